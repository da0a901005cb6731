/*
 * Handles the JSON reply to the group notice request. On a success code it replaces
 * activity.notices with the entries of record.noticeList, binds a new adapter to the notice list,
 * and then attaches the item click listener. A non-success code shows returnMessage. An HTTP
 * failure shows a string resource, and malformed JSON is logged.
 */
package com.norrotix.main;

import com.norrotix.adapter.MassNoticeAdapter;
import com.norrotix.model.MassNoticeModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MassGroupNoticeResponse extends JsonHttpResponseHandler {
	
	final MassGroupNoticeActivity activity;
	
	MassGroupNoticeResponse(MassGroupNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		// The error body is logged only when one was passed; the toast is shown either way.
		if (errorResponse != null) {
			LogUtils.i(errorResponse.toString());
		}
		FileUtil.showToast(this.activity,
				this.activity.getString(2131230756));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		LogUtils.i(response.toString());

		try {
			// Only a returnCode of "000000" builds the list. A missing returnCode, record or
			// noticeList throws JSONException and is caught below.
			if (response.getString("returnCode").equals(
					"000000")) {
				JSONArray notices = response.getJSONObject("record")
						.getJSONArray("noticeList");
				// A fresh list replaces the old one each time. The click listener indexes into
				// this field, so it must be set before the listener is attached.
				this.activity.notices = new ArrayList<MassNoticeModel>();
				MassNoticeModel notice = null;

				for (int i = 0; i < notices.length(); i++) {
					notice = new MassNoticeModel(notices.getJSONObject(i));
					this.activity.notices.add(notice);
				}

				this.activity.noticeAdapter = new MassNoticeAdapter(this.activity,
						this.activity.notices);
				this.activity.noticeListView.setAdapter(this.activity.noticeAdapter);
				// The listener is attached after the adapter, and only on success, so clicks
				// always resolve against the list just loaded.
				this.activity.noticeListView
						.setOnItemClickListener(this.activity.itemClickListener);

			} else {
				FileUtil.showToast(this.activity,
						response.getString("returnMessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(this.activity.getString(2131230755));
		}
	}

}
