/*
 * Ties a SuperScheduleNoticeActivity to a LifecycleListener: its onOpen override only calls the
 * activity's submitNotice.
 */
package com.norrotix.main;

import com.norrotix.callback.LifecycleListener;

class SuperScheduleNoticeCallback extends LifecycleListener {
	final SuperScheduleNoticeActivity activity;
	
	SuperScheduleNoticeCallback(SuperScheduleNoticeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOpen() {
		activity.submitNotice();
	}
}
