/*
 * Handles the reply to a message sent from a MessageDetailActivity. Every success callback first
 * dismisses the progress dialog, clears the input and re-enables the send button, whatever the
 * reply contains. On the success code, the returned record becomes a new row that is appended to
 * messageList, pushed to the adapter and scrolled into view. A failure only re-enables the button,
 * keeps the typed text and asks the user to retry.
 */
package com.norrotix.main;

import com.norrotix.model.MessageRecordModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 站内信发送响应函数
 */
class MessageSendResponseHandler extends JsonHttpResponseHandler{
	final MessageDetailActivity activity;
	
	MessageSendResponseHandler(MessageDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		activity.dismissProgressDialog();
		activity.messageInput.setText(null);
		activity.sendButton.setEnabled(true);
		try {
			String strReturnCode = response.getString("returnCode");
			if (strReturnCode.equals("000000")) {//发送成功
				JSONObject store = response.getJSONObject("record");
				// MessageRecordModel is built from a positional JSONArray, as the rows in
				// MessageDetailResponseHandler are. Here returnId goes to index 0 and the fields
				// follow in order up to messageType at index 8. A missing key throws before any
				// row is added.
				JSONArray array = new JSONArray();
				array.put(0, store.getString("returnId"));
				array.put(1, store.getString("ssoId"));
				array.put(2, store.getString("title"));
				array.put(3, store.getString("sendUser"));
				array.put(4, store.getString("note"));
				array.put(5, store.getString("sendDate"));
				array.put(6, store.getString("read"));
				array.put(7, store.getString("sendLoginId"));
				array.put(8, store.getString("messageType"));
				MessageRecordModel model = new MessageRecordModel(array);
				activity.messageList.add(model);
				activity.messageAdapter.setData(activity.messageList);
				activity.messageListView.setSelection(activity.messageList.size()-1);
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
		
		activity.sendButton.setEnabled(true);
		if(response!=null){
			LogUtils.i(response.toString());
		}
		FileUtil.showToast(activity.context, "站内信发送失败，请重试！");
		
	}

}
