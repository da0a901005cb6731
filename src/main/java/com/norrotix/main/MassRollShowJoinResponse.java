/*
 * Handles the reply to a join request sent from the group roll. It reaches the activity through
 * the callback that sent the request and keeps the group model that request was for. On success it
 * toasts returnMessage, marks the model's status "1", and refreshes the roll adapter. Other
 * outcomes only toast or log.
 */
package com.norrotix.main;

import com.norrotix.model.MassInfoModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MassRollShowJoinResponse extends JsonHttpResponseHandler {
	
	final MassRollShowItemCallback owner;
	private final MassInfoModel infoModel;

	MassRollShowJoinResponse(MassRollShowItemCallback owner, MassInfoModel infoModel) {
		this.owner = owner;
		this.infoModel = infoModel;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		if (errorResponse != null) {
			LogUtils.i(errorResponse.toString());
		}
		// The error body is logged only when one was passed; the toast is shown either way.
		FileUtil.showToast(this.owner.activity,
				this.owner.activity.getString(2131230756));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		LogUtils.i(response.toString());

		try {
			if (response.getString("returnCode").equals(
					"000000")) {
				FileUtil.showToast(this.owner.activity,
						response.getString("returnMessage"));
				// Changing the shared model in place, then notifying the adapter, lets the roll
				// show the new status without a reload.
				infoModel.setApplyStatusCode("1");
				this.owner.activity.adapter.notifyDataSetChanged();
			} else {
				FileUtil.showToast(this.owner.activity,
						response.getString("returnMessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(this.owner.activity.getString(2131230755));
		}
	}

}
