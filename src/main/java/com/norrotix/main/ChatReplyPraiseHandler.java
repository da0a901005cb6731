/*
 * Handles the reply to praising a chat and raises the local praise count on success. The new count
 * is computed here instead of read from the server, then shown in the list header when one exists.
 * Every outcome shows a toast, except a malformed reply, which is only logged.
 */
package com.norrotix.main;

import android.view.View;
import android.widget.TextView;

import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ChatReplyPraiseHandler extends JsonHttpResponseHandler {
	final FingertipChatReplyActivity activity;

	ChatReplyPraiseHandler(FingertipChatReplyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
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
				// Example: a stored count of 4 becomes 5 with no check against the server's total,
				// and dataChanged is raised.
				activity.chatItem.setPariseCount(activity.chatItem.getPariseCount() + 1);
				activity.dataChanged = true;
				
				View view = activity.replyAdapter.getHeaderView();
				if(view != null) {
					TextView pariseText = (TextView)view.findViewById(R.id.tv_chat_like);
					pariseText.setText(String.valueOf(activity.chatItem.getPariseCount()));
				}
				
				FileUtil.showToast(activity, response.getString("returnMessage"));
			} else {
				FileUtil.showToast(activity, response.getString("returnMessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(activity.getString(R.string.error_resolve));
		}
	}

}
