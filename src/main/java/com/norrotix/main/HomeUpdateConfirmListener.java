/*
 * Whichever dialog button it is attached to, a click starts HomeActivity's update service; the
 * which argument is not examined.
 */
package com.norrotix.main;

import android.content.DialogInterface;

class HomeUpdateConfirmListener implements DialogInterface.OnClickListener {
	final HomeActivity activity;

	HomeUpdateConfirmListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startUpdateService();
	}

}
