/*
 * Receives the raw string reply to a chat-creation request made through ChatCreateClickListener,
 * and closes the creation screen on success. Every outcome first dismisses the progress dialog. A
 * network failure or an unparsable body shows an error toast, and any other server code shows
 * returnMessage.
 */
package com.norrotix.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.norrotix.util.FileUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ChatCreateCallback extends RequestCallBack {
	final ChatCreateClickListener activity;
	
	private final Dialog dialog;
	
	ChatCreateCallback(ChatCreateClickListener activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		dialog.dismiss();
		
		LogUtils.i(msg);
		
		FileUtil.showToast(activity.activity, activity.activity.getString(R.string.error_network));
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		dialog.dismiss();
		
		// The result is treated as a String, so a null or empty body ends here with no toast.
		if(responseInfo.result == null || ((String)responseInfo.result).length() == 0) {
			return;
		}
		
		try {
			JSONObject json = new JSONObject((String)responseInfo.result);
			if(json.getString("returnCode").equals("000000")) {
				// On success the screen's createType goes back as an extra with RESULT_OK before
				// finish, so the opener can tell which kind of chat was created.
				Intent intent = new Intent();
				intent.putExtra("createType", activity.activity.createType);
				activity.activity.setResult(Activity.RESULT_OK, intent);
				
				FileUtil.showToast(activity.activity, json.getString("returnMessage"));
				activity.activity.finish();
			} else {
				FileUtil.showToast(activity.activity, json.getString("returnMessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(activity.activity.getString(R.string.error_resolve));
			FileUtil.showToast(activity.activity, activity.activity.getString(R.string.error_resolve));
		}
	}
	
}
