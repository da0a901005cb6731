/*
 * Handles the JSON reply to NoticeApi.loadReminders. Failures and any returnCode other than the
 * matching one behave as in the other notice handlers. Parsing of record.warnList differs: each
 * entry is parsed in its own try block. That way one bad reminder is dropped without losing the
 * rest.
 */
package com.norrotix.notice;

import com.norrotix.R;
import com.norrotix.model.ReminderModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReminderResponseHandler extends JsonHttpResponseHandler {
	final NoticeApi owner;

	ReminderResponseHandler(NoticeApi owner) {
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
				JSONArray reminderList = recordObj.getJSONArray("warnList");
				int len = reminderList.length();
				// The owner's reminders list is created lazily, then reused and cleared on every
				// reply.
				if(owner.reminders==null){
					owner.reminders = new ArrayList<ReminderModel>();
				}
				owner.reminders.clear();
				for(int i=0;i<reminderList.length();i++){
					// Example: with three entries where the second is malformed, the list ends
					// with two reminders and the listener still receives it.
					try {
						JSONObject oneReminder = reminderList.getJSONObject(i);
						ReminderModel rm = new ReminderModel(oneReminder);
						owner.reminders.add(rm);
					} catch (JSONException e) {
						// A malformed entry is logged and skipped.
						LogUtils.i(owner.context.getString(R.string.json_error));
					}
				}
				// Reached even when every entry failed, so the listener can receive an empty list.
				if(owner.listener!=null){
					owner.listener.onRemindersLoaded(owner.reminders);
				}
			}else{
				FileUtil.showToast(owner.context, response.getString("returnMessage"));
			}
		} catch (JSONException e) {
			// A malformed body is only logged and the listener is not called.
			e.printStackTrace();
			LogUtils.i(owner.context.getString(R.string.json_error));
		}
	}
}
