/*
 * Completes an arrangement edit in a SuperScheduleArrangeActivity. On the success code it rebuilds
 * arrangeItem from record.scheduleModel, returns it with the activity's cellModel as RESULT_OK,
 * then finishes. Any other code keeps the screen open and shows returnMessage. A network failure
 * also keeps the screen open, logs any body and shows the network-error toast.
 */
package com.norrotix.main;

import android.app.Activity;
import android.content.Intent;

import com.norrotix.model.SuperScheduleArrangeItemModel;
import com.norrotix.model.TableCellModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主席排班响应函数
 */
class SuperScheduleArrangeResponseHandler extends JsonHttpResponseHandler{
	final SuperScheduleArrangeActivity activity;
	
	SuperScheduleArrangeResponseHandler(SuperScheduleArrangeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		
		LogUtils.i(response.toString());
		try {
			String strReturnCode = response.getString("returnCode");
			if (strReturnCode.equals("000000")) {
				
				JSONObject store = response.getJSONObject("record");
				activity.arrangeItem = new SuperScheduleArrangeItemModel(store.getJSONObject("scheduleModel"));
				Intent intent = new Intent();
				// Extras are keyed by class names, the same keys SuperScheduleCellClickListener
				// uses when it opens this screen. The caller can therefore read the updated item
				// and its cell under those names.
				intent.putExtra(SuperScheduleArrangeItemModel.class.getName(), activity.arrangeItem);
				intent.putExtra(TableCellModel.class.getName(), activity.cellModel);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			} else {
				//提示信息
				FileUtil.showToast(activity, response.getString("returnMessage"));
			}
			
		} catch (JSONException e) {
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
		FileUtil.showToast(activity, activity.getString(R.string.error_network_error));
		
	}

}
