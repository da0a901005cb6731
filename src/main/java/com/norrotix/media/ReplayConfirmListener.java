package com.norrotix.media;

import android.content.DialogInterface;

/**
 * Dialog button handler that closes the dialog and starts playback from a fixed position.
 */
class ReplayConfirmListener implements android.content.DialogInterface.OnClickListener {
	final Player player;
	/**
	 * Start position handed to playFrom, set when the listener is built.
	 */
	private final int position;

	ReplayConfirmListener(Player player, final int pos) {
		this.player = player;
		position = pos;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// 开始播放
		this.player.playFrom(position);

	}

}
