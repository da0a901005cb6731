package com.norrotix.main;

import android.app.Activity;

import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 站内信发送响应函数
 */
class MessageEditResponseHandler extends JsonHttpResponseHandler{
	final MessageEditActivity activity;
	
	MessageEditResponseHandler(MessageEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// The keyboard hides and the button re-enables before parsing, so both happen even on a
		// parse failure.
		activity.hideKeyboard();
		activity.sendButton.setEnabled(true);
		try {
			String strReturnCode = response.getString("returnCode");
			if (strReturnCode.equals("000000")) {//发送成功
				
				// RESULT_OK tells the caller the message was sent; the failure branches leave the
				// activity open.
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else {
				//提示信息
				FileUtil.showToast(activity, response.getString("returnMessage"));
			} 
			
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(activity.getString(R.string.tip_json));
		}
		
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error,
			JSONObject response) {
		
		// The keyboard is not hidden here, unlike in onSuccess.
		activity.sendButton.setEnabled(true);
		if(response!=null){
			LogUtils.i(response.toString());
		}
		FileUtil.showToast(activity, "站内信发送失败，请重试！");
		
	}

}
