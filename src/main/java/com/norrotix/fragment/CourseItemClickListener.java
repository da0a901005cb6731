/*
 * Handles taps in CourseFragment's two course grids. It stores the tapped course in
 * BaseApp.currentCourse and passes prompt_permission through the fragment's a method to
 * homeActivity.showFragment.
 */
package com.norrotix.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.norrotix.R;
import com.norrotix.main.BaseApp;

/**
 * 课程项点击事件
 */
class CourseItemClickListener implements AdapterView.OnItemClickListener {

	final CourseFragment fragment;

	CourseItemClickListener(CourseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, final View view,
			final int position, long id) {

		// A value of 1 sends CourseDetailPlayerCallback.onPrepared to loadVideo and turns on time
		// recording.
		BaseApp.remindCount = 1;

		// gv_add_course reads secondCourses and gv_share_course reads firstCourses; any other grid
		// keeps the old currentCourse but still navigates.
		switch (adapter.getId()) {
		case R.id.gv_add_course:
			BaseApp.currentCourse = this.fragment.secondCourses.get(position);
			break;
		case R.id.gv_share_course:
			BaseApp.currentCourse = this.fragment.firstCourses.get(position);
			break;
		default:
			break;
		}

		fragment.homeActivity.showFragment(this.fragment.a(R.string.prompt_permission));
	}
}
