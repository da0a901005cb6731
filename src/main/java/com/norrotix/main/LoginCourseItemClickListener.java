/*
 * Opens LoginCourseDetailActivity for a course tapped in the gv_course_content grid, passing the
 * course as a serializable extra.
 */
package com.norrotix.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class LoginCourseItemClickListener implements AdapterView.OnItemClickListener {
	final LoginActivity activity;
	
	LoginCourseItemClickListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (parent.getId()) {
		case R.id.gv_course_content:
			Intent intent = new Intent(activity, LoginCourseDetailActivity.class);
			Bundle bundle = new Bundle();
			// position indexes BaseApp.courseList directly, so the grid must show that list in the
			// same order. Request code 0 lets a result, such as CourseDetailFinishListener's
			// RESULT_OK, return to LoginActivity.
			bundle.putSerializable("com.norrotix.model.CourseModel", (Serializable)BaseApp.courseList.get(position));
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}

}
