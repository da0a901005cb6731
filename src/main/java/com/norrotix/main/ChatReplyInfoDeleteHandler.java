/*
 * Handles the reply to deleting a chat reply, and closes FingertipChatReplyInfoActivity when the
 * server accepts the deletion. The progress dialog is dismissed first on both success and failure.
 * A network failure or a rejected request only shows a toast and leaves the screen open.
 */
package com.norrotix.main;

import android.app.Activity;
import android.app.Dialog;

import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ChatReplyInfoDeleteHandler extends JsonHttpResponseHandler {
	final FingertipChatReplyInfoActivity activity;

	private final Dialog dialog;
	
	ChatReplyInfoDeleteHandler(FingertipChatReplyInfoActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		dialog.dismiss();
		
		if(errorResponse != null) {
			LogUtils.i(errorResponse.toString());
		}
		FileUtil.showToast(activity, activity.getString(R.string.error_network));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		dialog.dismiss();
		
		LogUtils.i(response.toString());
		
		try {
			if(response.getString("returnCode").equals("000000")) {
				// RESULT_OK is set before closeActivity so the caller sees the deletion. The
				// server's message is shown in both branches.
				activity.setResult(Activity.RESULT_OK);
				FileUtil.showToast(activity, response.getString("returnMessage"));
				activity.closeActivity();
			} else {
				FileUtil.showToast(activity, response.getString("returnMessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(activity.getString(R.string.error_resolve));
		}
	}

}
