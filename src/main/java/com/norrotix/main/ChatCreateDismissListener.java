/*
 * Sets FingertipChatCreateActivity's window alpha back to 1.0, fully opaque, whenever the popup is
 * dismissed, however it was closed.
 */
package com.norrotix.main;

import android.widget.PopupWindow;

import com.norrotix.util.ViewUtil;

class ChatCreateDismissListener implements PopupWindow.OnDismissListener {
	final FingertipChatCreateActivity activity;

	ChatCreateDismissListener(FingertipChatCreateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		ViewUtil.setWindowAlpha(activity.getWindow(), 1.0f);
	}

}
