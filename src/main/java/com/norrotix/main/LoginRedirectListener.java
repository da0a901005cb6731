/*
 * A dialog button handler that launches LoginActivity from HomeActivity; it does not dismiss the
 * dialog.
 */
package com.norrotix.main;

import android.content.DialogInterface;

import com.norrotix.util.FileUtil;

class LoginRedirectListener implements DialogInterface.OnClickListener {
	final HomeActivity activity;

	LoginRedirectListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		FileUtil.launchActivity(activity, LoginActivity.class);
	}

}
