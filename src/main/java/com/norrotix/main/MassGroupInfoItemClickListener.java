/*
 * Click listener for the group info member grid: a click on any item, whatever its position or id,
 * opens the activity's full member list.
 */
package com.norrotix.main;

import android.view.View;
import android.widget.AdapterView;

class MassGroupInfoItemClickListener implements AdapterView.OnItemClickListener {
	
	final MassGroupInfoActivity activity;
	
	MassGroupInfoItemClickListener(MassGroupInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.openMemberList();
	}

}
