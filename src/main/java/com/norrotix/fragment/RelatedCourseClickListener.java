/*
 * Opens LoginCourseDetailActivity for a tapped related course of a CourseDetailFragment, passing
 * the CourseModel from relatedCourses under its class name.
 */
package com.norrotix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norrotix.R;
import com.norrotix.main.LoginCourseDetailActivity;
import com.norrotix.model.CourseModel;

/**
 * 相关课程点击事件
 */
class RelatedCourseClickListener implements AdapterView.OnItemClickListener {

	final CourseDetailFragment fragment;

	RelatedCourseClickListener(CourseDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// Only the gv_course_related grid reacts; taps from any other adapter are ignored.
		switch (adapter.getId()) {
		case R.id.gv_course_related:
			Intent intent = new Intent(fragment.h(), LoginCourseDetailActivity.class);
			Bundle bundle = new Bundle();
			// relatedCourses is the list CourseDetailResponseHandler rebuilds and passes to
			// relatedAdapter, so positions match rows.
			CourseModel course = fragment.relatedCourses.get(position);
			bundle.putSerializable(CourseModel.class.getName(), course);
			intent.putExtras(bundle);
			// Passes request code 0 with the intent to the fragment's a method.
			fragment.a(intent, 0);
			break;

		default:
			break;
		}
	}

}
