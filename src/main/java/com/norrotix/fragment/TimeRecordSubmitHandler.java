/*
 * Handles the reply to submitting one locally stored watch-time record from a
 * CourseDetailFragment. Only a "000000" returnCode deletes that record through the fragment's
 * timeRecordDao; failures, other codes and parse errors leave the row in the table.
 */
package com.norrotix.fragment;

import com.norrotix.R;
import com.norrotix.model.DBTimeRecordModel;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学习时长记录提交回调
 */
class TimeRecordSubmitHandler extends JsonHttpResponseHandler {

	final CourseDetailFragment fragment;
	/**
	 * The record object given at construction is the one deleted, so each submission needs its own
	 * handler.
	 */
	private final DBTimeRecordModel timeRecord;

	TimeRecordSubmitHandler(CourseDetailFragment fragment, DBTimeRecordModel timeRecord) {
		this.fragment = fragment;
		this.timeRecord = timeRecord;
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, Throwable arg2,
			JSONObject json) {
		// No toast here, so a failed submission shows only in the log.
		if (null != json) {
			LogUtils.i(json.toString());
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		LogUtils.i(response.toString());

		try {
			String resultCode = response.getString("returnCode");
			if (resultCode.equals("000000")) {
				LogUtils.i("提交成功");
				// 已成功提交，删除该数据
				fragment.timeRecordDao.delete(timeRecord);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(fragment.a(R.string.prompt_integration_error));
		}
	}
}
