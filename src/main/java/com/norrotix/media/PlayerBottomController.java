package com.norrotix.media;

/**
 * Handles bottom bar events for the player. Every action sets hideMode to 1 and acts on the
 * player, then calls scheduleHideControls so the controls hide again later.
 */
class PlayerBottomController implements PlayerBottomListener {
	final Player player;

	PlayerBottomController(Player player) {
		this.player = player;
	}

	@Override
	public void onFullScreenClick() {
		player.toggleOrientation();
		player.scheduleHideControls();

	}

	@Override
	public void onStopClick() {
		// Stop means seeking to 0 and pausing. The bar's progress, time text and icon are reset to
		// match.
		player.hideMode = 1;
		player.seekTo(0);
		player.bottomView.setProgress(0);
		player.bottomView.setTimeView(0);
		player.bottomView.showPlayIcon();
		player.pause();
		player.scheduleHideControls();
	}

	@Override
	public void onPlayClick() {
		player.hideMode = 1;
		player.play();
		player.scheduleHideControls();

	}

	@Override
	public void onPauseClick() {
		player.hideMode = 1;
		player.pause();
		player.scheduleHideControls();
	}
}
