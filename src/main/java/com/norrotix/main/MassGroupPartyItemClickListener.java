/*
 * Opens the party detail screen for the tapped row. The party at the clicked position in
 * activity.parties goes into the intent under MassPartyModel's class name.
 */
package com.norrotix.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norrotix.model.MassPartyModel;

class MassGroupPartyItemClickListener implements AdapterView.OnItemClickListener {
	
	final MassGroupPartyActivity activity;
	
	MassGroupPartyItemClickListener(MassGroupPartyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MassPartyModel party = (MassPartyModel) this.activity.parties.get(position);

		Intent intent = new Intent(this.activity,
				MassGroupPartyDetailActivity.class);
		intent.putExtra(MassPartyModel.class.getName(), party);
		// Started for a result with request code 0, unlike the notice and photo listeners, so the
		// party screen is called back when the detail screen finishes.
		this.activity.startActivityForResult(intent, 0);
	}

}
