/*
 * Handles the reply to a course timetable request for ServerTimetableFragment. It does no
 * loading-view handling: failure only logs any error body and toasts a network error. Success with
 * returnCode "000000" parses record.courseTimetableList with fastjson into TimetableModel objects,
 * stores them in timetables and refreshes the adapter; other codes toast returnMessage.
 */
package com.norrotix.fragment;

import com.alibaba.fastjson.JSON;
import com.norrotix.R;
import com.norrotix.model.TimetableModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TimetableCallback extends JsonHttpResponseHandler {
	final ServerTimetableFragment fragment;

	TimetableCallback(ServerTimetableFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		if (errorResponse != null) {
			LogUtils.i(errorResponse.toString());
		}
		FileUtil.showToast(fragment.context, fragment.getString(R.string.network_error));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		LogUtils.i(response.toString());
		try {
			String returnCode = response.getString("returnCode");
			if (returnCode.equals("000000")) {
				JSONObject jsonObj = response.getJSONObject("record");
				JSONArray jsonArray = jsonObj.getJSONArray("courseTimetableList");
				// An empty courseTimetableList leaves timetables and the adapter unchanged.
				if (jsonArray.length() != 0) {
					// timetables is replaced by the new list from JSON.parseArray rather than
					// cleared and refilled.
					fragment.timetables = JSON.parseArray(jsonObj.getJSONArray("courseTimetableList").toString(), TimetableModel.class);
					fragment.adapter.setItems(fragment.timetables);
					fragment.adapter.notifyDataSetChanged();
				}
			} else {
				FileUtil.showToast(fragment.context, response.getString("returnMessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(fragment.getString(R.string.json_parse_error));
		}

	}
}
