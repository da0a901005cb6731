/*
 * Handles the JSON reply to the party detail member request. On a success code it replaces
 * activity.members with record.memberList, binds a new adapter, and shows the divider only when
 * there are members. It then writes the member count into the party model and both count views, so
 * the model and the screen agree. A non-success code shows returnMessage; HTTP and JSON errors
 * show a toast or log a string resource.
 */
package com.norrotix.main;

import android.view.View;

import com.norrotix.adapter.MassPartyMemberAdapter;
import com.norrotix.model.MassPartyMemberModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MassGroupPartyDetailMembersResponse extends JsonHttpResponseHandler {
	
	final MassGroupPartyDetailActivity activity;
	
	MassGroupPartyDetailMembersResponse(MassGroupPartyDetailActivity activity) {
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
			if (response.getString("returnCode").equals(
					"000000")) {
				JSONArray members = response.getJSONObject("record")
						.getJSONArray("memberList");
				// The list is replaced, not merged. The join handler later inserts into this same
				// list, so the adapter must keep this instance.
				this.activity.members = new ArrayList<MassPartyMemberModel>();

				for (int i = 0; i < members.length(); i++) {
					this.activity.members
							.add(new MassPartyMemberModel(members
									.getJSONObject(i)));
				}

				this.activity.memberAdapter = new MassPartyMemberAdapter(
						this.activity, this.activity.members);
				this.activity.memberListView
						.setAdapter(this.activity.memberAdapter);
				
				// The divider is set on both branches, so a reload that returns no members hides a
				// divider shown earlier.
				if (this.activity.members.isEmpty()) {
					this.activity.divider.setVisibility(View.GONE);
				} else {
					this.activity.divider.setVisibility(View.VISIBLE);
				}
				// The count comes from the parsed list, not from the server. For example, 4
				// entries store "4" in the party and show "4" followed by a suffix on the label.
				this.activity.party.setPartyMemberCount(String.valueOf(this.activity.members.size()));
				this.activity.memberCountText.setText(this.activity.party.getPartyMemberCount());
				this.activity.memberCountLabel.setText(this.activity.party.getPartyMemberCount() + "\u4EBA");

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
