/*
 * Handles taps in IndexFragment's grids: it stores the tapped course in BaseApp.currentCourse and
 * shows a fragment through homeActivity, adding a fromWXYK flag for the second grid.
 */
package com.norrotix.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norrotix.R;
import com.norrotix.main.BaseApp;
import com.norrotix.util.FileUtil;

class IndexItemClickListener implements AdapterView.OnItemClickListener {

	final IndexFragment fragment;

	IndexItemClickListener(IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		Bundle bundle = null;
		// A value of 0 makes CourseDetailPlayerCallback play the course's own URL and skip time
		// recording, unlike taps in CourseFragment's grids, which set 1.
		BaseApp.remindCount = 0;
		switch (adapter.getId()) {
		case R.id.gv_index_nine:
			BaseApp.currentCourse = this.fragment.firstItems.get(position);
			break;
		case R.id.gv_index_ten:
			BaseApp.currentCourse = this.fragment.secondItems.get(position);
			bundle = new Bundle();
			bundle.putBoolean("fromWXYK", true);
			break;
		case R.id.gv_index_eleven:
			// 敬请期待
			FileUtil.showToast(this.fragment.context, "敬请期待");
			// The third grid only shows a toast and returns, though remindCount has already been
			// set to 0.
			return;
		default:
			break;
		}
		// Bundle stays null for the first grid or an unknown adapter id, which navigate without
		// arguments.
		if (null == bundle) {
			this.fragment.homeActivity.showFragment(this.fragment.a(R.string.prompt_permission));
		} else {
			this.fragment.homeActivity.showFragmentWithArgs(this.fragment.a(R.string.prompt_permission), bundle);
		}
	}
}
