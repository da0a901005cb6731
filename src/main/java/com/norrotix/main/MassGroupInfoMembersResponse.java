/*
 * Handles the JSON reply to the group info screen's member request. On a success code it rebuilds
 * the activity's member list from record.memberList, shows the count, and fills the grid with at
 * most one row of members. It attaches the grid's item listener and the arrow's click listener
 * only on that path. A non-success code shows the server's returnMessage, and an HTTP failure or
 * malformed JSON shows a toast or logs a string resource.
 */
package com.norrotix.main;

import android.view.View;

import com.norrotix.adapter.MassMemberAdapter;
import com.norrotix.model.MassMemberModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MassGroupInfoMembersResponse extends JsonHttpResponseHandler {
	
	final MassGroupInfoActivity activity;
	
	MassGroupInfoMembersResponse(MassGroupInfoActivity activity) {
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
			// Any returnCode other than "000000" goes to the else branch and shows returnMessage;
			// a missing key throws JSONException and lands in the catch.
			if (response.getString("returnCode").equals(
					"000000")) {
				JSONArray members = response.getJSONObject(
						"record").getJSONArray("memberList");
				// The list is replaced rather than appended to. If a member fails to parse midway,
				// the activity keeps the partly filled new list.
				this.activity.members = new ArrayList<MassMemberModel>();
				MassMemberModel member = null;

				for (int i = 0; i < members.length(); i++) {
					member = new MassMemberModel(members.getJSONObject(i));
					this.activity.members.add(member);
				}

				this.activity.memberCount.setText(this.activity.members
						.size() + "\u4EBA");
				
				// An empty list hides the grid instead of building an adapter for it.
				if (this.activity.members.isEmpty()) {
					this.activity.memberGridView.setVisibility(View.GONE);
				} else {
					// Only the first row of members is shown in the grid
					List<MassMemberModel> showingMembers = new ArrayList<MassMemberModel>();
					// Example: with 5 grid columns and 12 members the loop stops at i = 5 and
					// shows members 0 to 4; with 3 members it stops at i = 3.
					for (int i = 0; i < this.activity.memberGridView.getNumColumns()
							&& i < this.activity.members.size(); i++) {
						showingMembers.add(this.activity.members.get(i));
					}
					
					this.activity.memberAdapter = new MassMemberAdapter(this.activity,
							showingMembers);
					this.activity.memberGridView.setAdapter(this.activity.memberAdapter);
				}
				
				// These listeners are attached on every successful parse, the empty case included,
				// and never on failure or error replies.
				this.activity.memberGridView.setOnItemClickListener(this.activity.memberItemClickListener);
				this.activity.memberArrow.setOnClickListener(this.activity);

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
