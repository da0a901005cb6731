package com.norrotix.main;

import android.text.TextUtils;

import com.norrotix.callback.LifecycleListener;
import com.norrotix.fragment.CourseDetailFragment;
import com.norrotix.fragment.NoticeMessageFragment;

class HomeActionListener extends LifecycleListener {
	final HomeActivity activity;

	HomeActionListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOpen() {
		activity.resolveBackTarget();
	}
	
	@Override
	public void onPause() {
		activity.switchTabByTag(activity.getString(R.string.tab_course));
	}
	
	@Override
	public void onResume() {
		if(TextUtils.equals(HomeActivity.currentFragmentTag, activity.getString(R.string.view_message))) {
			NoticeMessageFragment instance = (NoticeMessageFragment)activity.findFragment(HomeActivity.currentFragmentTag);
			instance.openMessageEditor();
		}
	}
	
	@Override
	public void onClose() {
		CourseDetailFragment instance = (CourseDetailFragment)activity.findFragment(HomeActivity.currentFragmentTag);
		instance.performTitleAction();
	}

}
