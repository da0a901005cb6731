/*
 * Maps LifecycleAdapter callbacks to HomeActivity actions. onStart resolves the back target and
 * onStop switches to the course tab. onResume opens the notice fragment's editor when that tab is
 * current, and onDestroy toggles edit mode on the current fragment.
 */
package com.norrotix.main;

import android.text.TextUtils;

import com.norrotix.listener.LifecycleAdapter;
import com.norrotix.fragment.CourseDetailFragment;
import com.norrotix.fragment.NoticeMessageFragment;

class HomeActionListener extends LifecycleAdapter {
	final HomeActivity activity;

	HomeActionListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		activity.resolveBackTarget();
	}
	
	@Override
	public void onStop() {
		activity.switchTab(activity.getString(R.string.fg_course));
	}
	
	@Override
	public void onResume() {
		if(TextUtils.equals(HomeActivity.currentFragmentTag, activity.getString(R.string.fg_notice_message))) {
			NoticeMessageFragment instance = (NoticeMessageFragment)activity.findFragment(HomeActivity.currentFragmentTag);
			instance.openEditor();
		}
	}
	
	@Override
	public void onDestroy() {
		// Unlike onResume, this makes no tag check; the current fragment is cast straight to
		// CourseDetailFragment.
		CourseDetailFragment instance = (CourseDetailFragment)activity.findFragment(HomeActivity.currentFragmentTag);
		instance.toggleEditMode();
	}

}
