package com.norrotix.media;

import android.app.Activity;

/**
 * Top bar handler that closes the screen by finishing the Activity held as the player's context.
 */
class PlayerTopController implements PlayerTopActionListener {
	final Player player;

	PlayerTopController(Player player) {
		this.player = player;
	}

	@Override
	public void onAction() {
		((Activity) player.context).finish();
	}
}
