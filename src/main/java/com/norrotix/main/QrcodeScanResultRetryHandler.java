/*
 * Reports the result of a retried request on a QrcodeScanResultActivity, and behaves exactly like
 * QrcodeScanResultQueryHandler. A success swaps executeView for executeResultView and shows
 * returnMessage whatever returnCode says. A failure hides executeView, logs any body and shows a
 * network-failure toast. A reply without returnMessage only logs a JSON tip and leaves the result
 * text unchanged.
 */
package com.norrotix.main;

import android.view.View;

import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码结果查询
 */
class QrcodeScanResultRetryHandler extends JsonHttpResponseHandler{
	final QrcodeScanResultActivity activity;
	
	QrcodeScanResultRetryHandler(QrcodeScanResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		activity.executeView.setVisibility(View.GONE);
		activity.executeResultView.setVisibility(View.VISIBLE);
		try {
			String strMessage = response.getString("returnMessage");
			activity.executeResultText.setText(strMessage);
			
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(activity.getString(R.string.tip_json));
		}
		
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error,
			JSONObject response) {
		if(response!=null){
			LogUtils.i(response.toString());
		}
		activity.executeView.setVisibility(View.GONE);
		FileUtil.showToast(activity, activity.getString(R.string.net_failure));
		
	}

}
