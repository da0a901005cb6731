/*
 * Finishes GuideActivity when the GuideActionCallback fires, without opening another screen.
 */
package com.norrotix.main;

import com.norrotix.adapter.GuideActionCallback;

class GuideFinishListener implements GuideActionCallback {
	final GuideActivity activity;

	GuideFinishListener(GuideActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAction() {
		activity.finish();
	}

}
