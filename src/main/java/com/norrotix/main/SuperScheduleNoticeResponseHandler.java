/*
 * Closes a SuperScheduleNoticeActivity once its notice submission returns, whatever the outcome.
 * Only the success code sets RESULT_OK, returning the activity's noticeModel under the model's
 * class name. Any other code, a parse error or a network failure finishes without a result. Other
 * codes and network failures also show a toast, while a parse error is only logged.
 */
package com.norrotix.main;

import android.app.Activity;
import android.content.Intent;

import com.norrotix.model.SuperScheduleNoticeModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主席排版,通知信息查询响应函数
 */
class SuperScheduleNoticeResponseHandler extends JsonHttpResponseHandler{
	final SuperScheduleNoticeActivity activity;
	
	SuperScheduleNoticeResponseHandler(SuperScheduleNoticeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		LogUtils.i(response.toString());
		try {
			String strReturnCode = response.getString("returnCode");
			if (strReturnCode.equals("000000")) {
				Intent intent = new Intent();
				intent.putExtra(SuperScheduleNoticeModel.class.getName(), activity.noticeModel);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			} else {
				//提示信息
				activity.finish();
				// Comes after finish, so the screen closes even if reading returnMessage throws;
				// the catch below calls finish again for that case.
				FileUtil.showToast(activity, response.getString("returnMessage"));
			}
			
		} catch (JSONException e) {
			activity.finish();
			e.printStackTrace();
			LogUtils.i(activity.getString(R.string.error_json_parse_error));
		}
		
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error,
			JSONObject response) {
		if(response!=null){
			LogUtils.i(response.toString());
		}
		activity.finish();
		FileUtil.showToast(activity, activity.getString(R.string.error_network_error));
		
	}

}
