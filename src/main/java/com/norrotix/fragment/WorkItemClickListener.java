/*
 * Opens SignActivity for a tapped work item, passing the chosen CourseModel in a Bundle under the
 * key "com.norrotix.model.CourseModel".
 */
package com.norrotix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.norrotix.R;
import com.norrotix.main.SignActivity;
import com.norrotix.model.CourseModel;

class WorkItemClickListener implements AdapterView.OnItemClickListener {
	final ServerWorkFragment fragment;

	WorkItemClickListener(ServerWorkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is ignored and other rows map to index position - 1, so tapping position 3 in
		// unfinished_list sends firstWorks.get(2).
		if (position != 0) {
			CourseModel course = null;
			// The list view's id picks the source: unfinished_list reads firstWorks and
			// finished_list reads secondWorks.
			switch (parent.getId()) {
				case R.id.unfinished_list :
					course = (CourseModel) fragment.firstWorks.get(position - 1);
					break;
				case R.id.finished_list :
					course = (CourseModel) fragment.secondWorks.get(position - 1);
					break;
			}
			Intent intent = new Intent(fragment.context, SignActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("com.norrotix.model.CourseModel", course);
			intent.putExtras(bundle);
			fragment.startActivity(intent);
		}
	}
}
