package com.norrotix.media;

/**
 * Runnable that calls the player's hideControls when it runs.
 */
class HideControlsTask implements Runnable {
	final Player player;

	HideControlsTask(Player player) {
		this.player = player;
	}

	@Override
	public void run() {
		player.hideControls();
	}
}
