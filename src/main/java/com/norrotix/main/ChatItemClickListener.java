/*
 * Opens the reply screen for a tapped chat row. It passes the row's item and a code from "0" to
 * "3" that says which of the activity's four pull-to-refresh lists was tapped.
 */
package com.norrotix.main;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.norrotix.model.FingertipChatItem;

/**
 * 聊天项点击处理
 */
class ChatItemClickListener implements AdapterView.OnItemClickListener {
	final FingertipChatActivity activity;
	ChatItemClickListener(FingertipChatActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long arg3) {
		Adapter adapter = parent.getAdapter();
		Object object = adapter.getItem(position);
		// Null items, and items of any other type, are ignored, so no screen opens for them.
		if (object != null && object instanceof FingertipChatItem) {
			FingertipChatItem chatItem = (FingertipChatItem) object;

			// The list is found by comparing the clicked view by reference with each list's inner
			// view. A click from a view that matches none of the four does nothing.
			if (parent == activity.pullRefreshList0.getRefreshableView()) {
				activity.openReplyActivity("0", chatItem);
			}
			else if (parent == activity.pullRefreshList1.getRefreshableView()) {
				activity.openReplyActivity("1", chatItem);
			}
			else if (parent == activity.pullRefreshList2.getRefreshableView()) {
				activity.openReplyActivity("2", chatItem);
			}
			else if (parent == activity.pullRefreshList3.getRefreshableView()) {
				activity.openReplyActivity("3", chatItem);
			}
		}
	}
}
