package com.norrotix.media;

import android.content.DialogInterface;

/**
 * Dialog button handler that closes the dialog and hides the player's loading view, without
 * touching playback.
 */
class CancelPlaybackListener implements android.content.DialogInterface.OnClickListener {
	final Player player;

	CancelPlaybackListener(Player player) {
		this.player = player;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.player.loadingView.hide();
	}
}
