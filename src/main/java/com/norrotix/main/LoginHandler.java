/*
 * Completes a login. On success it parses record into a UserModel on LoginActivity, saves the user
 * and the remember choice, and, when autoFill is set, also saves the account, password and
 * platform, then calls onLoginSuccess. Failures and rejected logins show toasts; a malformed reply
 * is only logged.
 */
package com.norrotix.main;

import com.alibaba.fastjson.JSON;
import com.norrotix.model.UserModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class LoginHandler extends JsonHttpResponseHandler {
	final LoginActivity activity;
	
	/**
	 * account and password are kept from the request so they can be saved after the server accepts
	 * them.
	 */
	private final String account;
	
	private final String password;

	LoginHandler(LoginActivity activity, String account, String password) {
		this.activity = activity;
		this.account = account;
		this.password = password;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		if(errorResponse != null) {
			LogUtils.i(errorResponse.toString());
		}
		FileUtil.showToast(activity, "登录失败！");
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		LogUtils.i(response.toString());
		
		try {
			if(response.getString("returnCode").equals("000000")) {
				String record = response.getJSONObject("record").toString();
				activity.userModel = JSON.parseObject(record, UserModel.class);
				// The same record JSON is both parsed for the activity and stored as a string by
				// BaseApp.
				BaseApp.getInstance().saveCurrentUser(record);
				BaseApp.getInstance().saveRemindState(activity.autoFill);
				
				if (activity.autoFill) {
					BaseApp.getInstance().saveLoginId(account);
					BaseApp.getInstance().savePassword(password);
					BaseApp.getInstance().savePlatform();
				}
				
				activity.onLoginSuccess();
			} else {
				FileUtil.showToast(activity, response.getString("returnMessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(activity.getString(R.string.error_resolve));
		}
	}

}
