/*
 * Fills the mass-notice list of a MassRollShowActivity from a server reply. On the code the
 * handlers treat as success, it rebuilds the activity's massList from record.massList, creates a
 * MassInfoAdapter with the activity's adapterOptions and attaches it to massListView. Any other
 * code shows returnMessage as a toast. A network failure logs any body and shows the generic
 * network-error toast.
 */
package com.norrotix.main;

import com.norrotix.adapter.MassInfoAdapter;
import com.norrotix.model.MassInfoModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大宗通知滚动条显示响应函数
 */
class MassRollShowResponseHandler extends JsonHttpResponseHandler{
	final MassRollShowActivity activity;
	
	MassRollShowResponseHandler(MassRollShowActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		
		LogUtils.i(response.toString());
		try {
			String strReturnCode = response.getString("returnCode");
			if (strReturnCode.equals("000000")) {//请求成功
				JSONObject store = response.getJSONObject("record");
				JSONArray array = store.getJSONArray("massList");
				// A new list is made on every successful reply, so earlier entries are dropped
				// rather than merged. An empty massList produces an adapter with no rows.
				activity.massList = new ArrayList<MassInfoModel>();
				for (int i = 0; i < array.length(); i++) {
					MassInfoModel model = new MassInfoModel(array.getJSONObject(i));
					activity.massList.add(model);
				}
				activity.massAdapter = new MassInfoAdapter(activity,activity.massList,
						activity.adapterOptions);
				activity.massListView.setAdapter(activity.massAdapter);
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
