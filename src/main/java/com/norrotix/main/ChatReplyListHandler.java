/*
 * Merges one batch of chat replies from the server into FingertipChatReplyActivity's list. The
 * type given at construction picks the direction. With "1" the handler also refreshes the chat's
 * last reply date and its praise and reply counts, and puts the new items at the top; with "0" it
 * appends them at the bottom. In onSuccess the finally block always stamps lastLoadTime and calls
 * listView.k(), and onFailure calls listView.k() as well.
 */
package com.norrotix.main;

import android.view.View;
import android.widget.TextView;

import com.norrotix.model.FingertipChatReplyItem;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChatReplyListHandler extends JsonHttpResponseHandler {
	final FingertipChatReplyActivity activity;
	
	private final String type;

	ChatReplyListHandler(FingertipChatReplyActivity activity, String type) {
		this.activity = activity;
		this.type = type;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		activity.listView.k();
		
		if(errorResponse != null) {
			LogUtils.i(errorResponse.toString());
		}
		FileUtil.showToast(activity, activity.getString(R.string.error_network));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		LogUtils.i(response.toString());
		
		try {
			if(response.getString("returnCode").equals("000000")) {
				JSONObject data = response.getJSONObject("record");
				JSONArray array = data.getJSONArray("replyList");
				
				// An empty replyList changes nothing and only tells the user there is nothing to
				// refresh or load.
				if(array.length() > 0) {
					if(type == "1") {
						String lastReplyDate = data.getString("lastReplyDate");
						int pariseCount = Integer.parseInt(data.getString("pariseCount"));
						int replyCount = Integer.parseInt(data.getString("replyCount"));
						
						activity.chatItem.setLastReplyDate(lastReplyDate);
						activity.chatItem.setPariseCount(pariseCount);
						activity.chatItem.setReplyCount(replyCount);
						// dataChanged is raised whenever this handler rewrites chatItem's counts;
						// ChatReplyPraiseHandler raises it too.
						activity.dataChanged = true;
						
						// The header view may be absent, so the count labels are updated only when
						// the adapter returns one.
						View view = activity.replyAdapter.getHeaderView();
						if(view != null) {
							TextView pariseText = (TextView)view.findViewById(R.id.tv_chat_like);
							TextView replyText = (TextView)view.findViewById(R.id.tv_chat_talk);
							pariseText.setText(String.valueOf(activity.chatItem.getPariseCount()));
							replyText.setText(String.valueOf(activity.chatItem.getReplyCount()));
						}
					}
					
					List<FingertipChatReplyItem> list = new ArrayList<>();
					for(int i = 0; i < array.length(); i++) {
						list.add(new FingertipChatReplyItem(array.getJSONObject(i)));
					}
					
					if(type == "1") {
						// Inserting at index 0 from the last item backwards keeps server order.
						// For new items A, B, C: C goes in first, then B, then A, which leaves A,
						// B, C ahead of the older replies.
						for(int i = list.size() - 1; i >= 0; i--) {
							activity.replyList.add(0, list.get(i));
						}
					} else if(type == "0") {
						activity.replyList.addAll(list);
					}
					activity.replyAdapter.notifyDataSetChanged();
				} else {
					if(type == "1") {
						FileUtil.showToast(activity, "没有可刷新的评论！");
					} else if(type == "0") {
						FileUtil.showToast(activity, "没有可加载的评论！");
					}
				}
			} else {
				FileUtil.showToast(activity, response.getString("returnMessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(activity.getString(R.string.error_resolve));
		} finally {
			activity.lastLoadTime = new Date();
			activity.listView.k();
		}
	}
	
}
