/*
 * Refreshes the message thread shown by a MessageDetailActivity. On success it marks the loading
 * view complete. A non-empty record.itemList then replaces the rows of messageList and pushes them
 * to the existing messageAdapter, while an empty itemList puts the loading view into its empty
 * state. On failure the loading view is marked failed and a network-error toast is shown.
 */
package com.norrotix.main;

import com.norrotix.model.MessageRecordModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 站内信头部刷新请求
 */
class MessageDetailResponseHandler extends JsonHttpResponseHandler{
	final MessageDetailActivity activity;
	
	MessageDetailResponseHandler(MessageDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		LogUtils.i(response.toString());
		// Runs before any parsing, so the loading view leaves its busy state even when the reply
		// has an error code or cannot be parsed.
		activity.loadingView.loadComplete();
		try {
			String strReturnCode = response.getString("returnCode");
			if (strReturnCode.equals("000000")) {//查询成功
				JSONObject store = response.getJSONObject("record");
				JSONArray array = store.getJSONArray("itemList");
				if(array.length()!=0){
					if(activity.messageList==null){
						activity.messageList = new ArrayList<MessageRecordModel>();
					}
					// The list is cleared and reused, not replaced, so a refresh shows only this
					// reply's rows. Each row arrives as a positional JSON array, not an object.
					activity.messageList.clear();
					for (int i = 0; i < array.length(); i++) {
						JSONArray itemArray = array.getJSONArray(i);
						MessageRecordModel model = new MessageRecordModel(itemArray);
						activity.messageList.add(model);
					}
					activity.messageAdapter.setData(activity.messageList);
				}else{
					activity.loadingView.loadEmpty();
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
