/*
 * Handles the JSON reply to a party join request on the detail screen. On a success code it parses
 * record as the new member and puts it first in activity.members. It then refreshes the adapter if
 * there is one, shows the divider, marks the party as joined, and rewrites the member count in the
 * model and both count views. Success and non-success both toast the server's returnMessage. HTTP
 * and JSON errors show a toast or log a string resource.
 */
package com.norrotix.main;

import android.view.View;

import com.norrotix.model.MassPartyMemberModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MassGroupPartyJoinResponse extends JsonHttpResponseHandler {
	
	final MassGroupPartyDetailActivity activity;
	
	MassGroupPartyJoinResponse(MassGroupPartyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		if (errorResponse != null) {
			LogUtils.i(errorResponse.toString());
		}
		// The error body is logged only when one was passed; the toast is shown either way.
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
				JSONObject partyMember = response.getJSONObject("record");
				MassPartyMemberModel member = new MassPartyMemberModel(partyMember);
				
				// The join may complete before the member list has loaded, so a missing list is
				// created rather than dereferenced.
				if (this.activity.members == null) {
					this.activity.members = new ArrayList<MassPartyMemberModel>();
				}
				
				// Index 0 places the new member at the top. The adapter sees it only because it
				// shares this list instance.
				this.activity.members.add(0, member);
				// The adapter exists only after the member list has loaded; without it, the member
				// is kept in the list but nothing is redrawn.
				if (this.activity.memberAdapter != null) {
					this.activity.memberAdapter.notifyDataSetChanged();
				}
				
				// The list always holds at least the member just added here, so in practice the
				// divider is made visible.
				if (this.activity.members.isEmpty()) {
					this.activity.divider.setVisibility(View.GONE);
				} else {
					this.activity.divider.setVisibility(View.VISIBLE);
				}
				// The count is recomputed from the local list, so it may differ from the server's
				// count if the list was never loaded. For example, an unloaded list gives "1".
				this.activity.party.setJoin(true);
				this.activity.party.setPartyMemberCount(String.valueOf(this.activity.members.size()));
				this.activity.memberCountText.setText(this.activity.party.getPartyMemberCount());
				this.activity.memberCountLabel.setText(this.activity.party.getPartyMemberCount() + "\u4EBA");
				
				FileUtil.showToast(this.activity,
						response.getString("returnMessage"));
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
