/*
 * Fills a SignActivity's counters and sign-in records from the server reply. The loading view is
 * marked complete before parsing, or failed on a network failure. On the success code, the layout
 * depends on BaseApp's platform field. With 0 it shows effectCount then needSignCount, a tip with
 * the remaining count, and appends signRecordList rows. With 1 it shows needCount first,
 * effectCount second, and only the difference as the tip. Any other value leaves the views
 * untouched.
 */
package com.norrotix.main;

import com.norrotix.model.SignModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到信息展示响应函数
 */
class SignResponseHandler extends JsonHttpResponseHandler{
	final SignActivity activity;
	
	SignResponseHandler(SignActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		
		LogUtils.i(response.toString());
		activity.loadingView.loadComplete();
		try {
			String strReturnCode = response.getString("returnCode");
			if (strReturnCode.equals("000000")) {
				JSONObject store = response.getJSONObject("record");
				if(BaseApp.getInstance().platform==0){
					// Counts arrive as strings and are parsed to ints. For example, effectCount
					// "3" and needSignCount "10" display 3 and 10, and the tip is built from 10 -
					// 3 = 7.
					int count = Integer.parseInt(store.getString("effectCount"));
					int total = Integer.parseInt(store.getString("needSignCount"));
					activity.firstCountText.setText(count+"");
					activity.secondCountText.setText(total+"");
					activity.tipText.setText(String.format("您还需要签到%1s次",total-count));
					
					JSONArray array = store.getJSONArray("signRecordList");
					if(array.length()!=0){
						if(activity.signList==null){
							activity.signList = new ArrayList<SignModel>();
						}
						// Rows are appended to the existing signList rather than replacing it.
						// Each row is built from a positional JSON array.
						for (int i = 0; i < array.length(); i++) {
							JSONArray itemArray = array.getJSONArray(i);
							SignModel model = new SignModel(itemArray);
							activity.signList.add(model);
						}
						activity.signAdapter.setData(activity.signList);
					}
				}else if(BaseApp.getInstance().platform==1){
					int count = Integer.parseInt(store.getString("effectCount"));
					int total = Integer.parseInt(store.getString("needCount"));
					activity.firstCountText.setText(total+"");
					activity.secondCountText.setText(count+"");
					activity.tipText.setText(String.format("%1s",total-count));
				}
				
				
			} else {
				//提示信息
				FileUtil.showToast(activity.context, response.getString("returnMessage"));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(activity.getString(R.string.error_json_parse_error));
		}
		
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error,
			JSONObject response) {
		activity.loadingView.loadFailed();
		if(response!=null){
			LogUtils.i(response.toString());
		}
		FileUtil.showToast(activity.context, activity.getString(R.string.error_network_error));
		
	}

}
