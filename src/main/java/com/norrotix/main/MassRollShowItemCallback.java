/*
 * Reacts to a chosen position in the group roll by branching on that group's apply status code.
 * Status "0" sends a join request whose reply is handled by MassRollShowJoinResponse. Status "1"
 * shows a toast, and status "2" opens the group chat. Any other status, or a position past the end
 * of massList, does nothing.
 */
package com.norrotix.main;

import android.content.Intent;

import com.norrotix.callback.PositionListener;
import com.norrotix.model.MassInfoModel;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.ApiUtil.ApiRequestParams;
import com.norrotix.util.FileUtil;

class MassRollShowItemCallback implements PositionListener {
	
	final MassRollShowActivity activity;
	
	MassRollShowItemCallback(MassRollShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositionChanged(int position) {
		// Positions at or beyond the list size are ignored; a negative position is not checked.
		if (position < this.activity.massList.size()) {
			MassInfoModel info = (MassInfoModel) this.activity.massList.get(position);
			// The join reply handler sets this code to "1" on success, so a second selection of
			// the same group takes the toast branch.
			if ("0".equals(info.getApplyStatusCode())) {
				ApiRequestParams params = new ApiUtil.ApiRequestParams(
						ApiCodeEnum.APPLY_JOINMASS);
				params.put("massId", info.getMassId());
				params.put("loginId", BaseApp.getInstance().getLoginId());
				// The placeholder tokens are left in the template for sendTemplatedPostRequest to fill;
				// only the group and login ids are filled here.
				String platformRowId = String.format(
						"functionCode=${functionCode}&massId=%1$s&loginId=%2$s&platformCodeKey=${platformCodeKey}",
						info.getMassId(), BaseApp.getInstance().getLoginId());
				// The reply handler receives this callback and the same model instance so that it
				// can update the status and refresh the activity's adapter.
				ApiUtil.sendTemplatedPostRequest(params, platformRowId,
						new MassRollShowJoinResponse(this, info));
			} else if ("1".equals(info.getApplyStatusCode())) {
				FileUtil.showToast(this.activity,
						"\u7533\u8bf7\u5df2\u63d0\u4ea4\uff0c\u5f53\u524d\u5904\u4e8e\u5f85\u5ba1\u6838\u72b6\u6001\uff01");
			} else if ("2".equals(info.getApplyStatusCode())) {
				// Status "2" opens the chat screen with the group model in the intent under
				// MassInfoModel's class name.
				Intent intent = new Intent(this.activity, MassChatActivity.class);
				intent.putExtra(MassInfoModel.class.getName(), info);

				this.activity.startActivity(intent);
			}
		}
	}

}
