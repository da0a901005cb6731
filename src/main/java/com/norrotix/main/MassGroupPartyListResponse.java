/*
 * Handles the JSON reply to the group party list request. On a success code it replaces
 * activity.parties with the entries of record.partyList, binds a new adapter to the party list
 * view, and then attaches the item click listener. A non-success code shows returnMessage. An HTTP
 * failure shows a string resource toast, and malformed JSON is logged.
 */
package com.norrotix.main;

import com.norrotix.adapter.MassPartyAdapter;
import com.norrotix.model.MassPartyModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MassGroupPartyListResponse extends JsonHttpResponseHandler {
	
	final MassGroupPartyActivity activity;
	
	MassGroupPartyListResponse(MassGroupPartyActivity activity) {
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
			// Only "000000" counts as success; a missing record or partyList throws JSONException
			// and is caught below.
			if (response.getString("returnCode").equals(
					"000000")) {
				JSONArray parties = response.getJSONObject("record")
						.getJSONArray("partyList");
				// A fresh list replaces the old one each time; the click listener indexes into
				// this field by position.
				this.activity.parties = new ArrayList<MassPartyModel>();
				MassPartyModel party = null;

				for (int i = 0; i < parties.length(); i++) {
					party = new MassPartyModel(parties.getJSONObject(i));
					this.activity.parties.add(party);
				}

				this.activity.partyAdapter = new MassPartyAdapter(this.activity,
						this.activity.parties);
				this.activity.partyListView.setAdapter(this.activity.partyAdapter);
				// The listener is attached after the adapter, and only on success, so positions
				// match the rows just bound.
				this.activity.partyListView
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
