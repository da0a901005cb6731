/*
 * Handles the JSON reply to NoticeApi.loadMessages. Failures log any error body and show the
 * no-internet toast. A reply with the matching returnCode replaces the owner's messages with one
 * MessageModel per entry of record.messageList and notifies the listener. Any other returnCode
 * shows returnMessage as a toast.
 */
package com.norrotix.notice;

import com.norrotix.R;
import com.norrotix.model.MessageModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MessageResponseHandler extends JsonHttpResponseHandler {
	final NoticeApi owner;

	MessageResponseHandler(NoticeApi owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		if(errorResponse!=null)
			LogUtils.i(errorResponse.toString());
		FileUtil.showToast(owner.context, owner.context.getString(R.string.no_internet));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		LogUtils.i(response.toString());
		try {
			String result = response.getString("returnCode");
			//成功的时候才有
			if(result.equals("000000")){
				JSONObject recordObj = response.getJSONObject("record");
				JSONArray messageList = recordObj.getJSONArray("messageList");
				//重复覆写
				int len = messageList.length();
				// The same list instance is reused across loads and emptied first, so each reply
				// fully replaces the earlier contents.
				if(owner.messages==null){
					owner.messages = new ArrayList<MessageModel>();
				}
				owner.messages.clear();
				for(int i=0;i<messageList.length();i++){
					// Each messageList entry has to be a nested JSON array. An object entry
					// throws, ends parsing, and leaves the listener uncalled.
					JSONArray oneMessage = messageList.getJSONArray(i);
					MessageModel mm = new MessageModel(oneMessage);
					owner.messages.add(mm);
				}
				if(owner.listener!=null){
					owner.listener.onMessagesLoaded(owner.messages);
				}
			}else{
				FileUtil.showToast(owner.context, response.getString("returnMessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(owner.context.getString(R.string.json_error));
		}
	}
}
