/*
 * Handles the server's reply to a message-record upload: a request failure shows a fixed toast,
 * and a reply whose returnCode is not 000000 shows its returnMessage.
 */
package com.norrotix.adapter;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.norrotix.util.FileUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

/**
 * 上传发送消息记录结果的回调
 */
class UploadResponseHandler extends JsonHttpResponseHandler {
	final MessageUploadTask uploadTask;
	
	UploadResponseHandler(MessageUploadTask uploadTask) {
		this.uploadTask = uploadTask;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		FileUtil.showToast(uploadTask.callback.adapter.context, "服务器接收消息记录失败！");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			if (!response.getString("returnCode").equals("000000")) {
				FileUtil.showToast(uploadTask.callback.adapter.context, response.getString("returnMessage"));		
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
