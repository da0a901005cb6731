/*
 * Opens the notice detail screen for the tapped row. The notice at the clicked position in
 * activity.notices goes into the intent under MassNoticeModel's class name. The position is used
 * directly as a list index, so notices must line up with the adapter's rows.
 */
package com.norrotix.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrotix.model.MassNoticeModel;

class MassGroupNoticeItemClickListener implements AdapterView.OnItemClickListener {
	
	final MassGroupNoticeActivity activity;
	
	MassGroupNoticeItemClickListener(MassGroupNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MassNoticeModel notice = (MassNoticeModel) this.activity.notices.get(position);

		Intent intent = new Intent(this.activity,
				MassGroupNoticeDetailActivity.class);
		intent.putExtra(MassNoticeModel.class.getName(), notice);
		this.activity.startActivity(intent);
	}

}
