/*
 * A dialog button handler that only dismisses the dialog it was clicked in.
 */
package com.norrotix.main;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final HomeActivity activity;

	DialogDismissListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
