/*
 * On the guide's action, opens HomeActivity and then finishes GuideActivity, so pressing back does
 * not return to the guide.
 */
package com.norrotix.main;

import com.norrotix.adapter.GuideActionCallback;
import com.norrotix.util.FileUtil;

class GuideHomeListener implements GuideActionCallback {
	final GuideActivity activity;

	GuideHomeListener(GuideActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAction() {
		FileUtil.startActivity(activity, HomeActivity.class);
		activity.finish();
	}

}
