/*
 * When onPause fires, LoginCourseDetailActivity finishes with RESULT_OK, so the
 * startActivityForResult call that opened it receives success.
 */
package com.norrotix.main;

import android.app.Activity;

import com.norrotix.callback.LifecycleListener;

class CourseDetailFinishListener extends LifecycleListener {
	final LoginCourseDetailActivity activity;

	CourseDetailFinishListener(LoginCourseDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPause() {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
