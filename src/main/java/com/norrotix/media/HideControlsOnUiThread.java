package com.norrotix.media;

import android.view.View;

/**
 * Hides the player's control panels, using the same conditions under which ShowControlsOnUiThread
 * shows them.
 */
class HideControlsOnUiThread implements Runnable {
	final Player player;

	HideControlsOnUiThread(Player player) {
		this.player = player;
	}

	@Override
	public void run() {
		player.bottomView.setVisibility(View.GONE);
		// The right panel is only shown in full screen for non-local video, so only that case
		// hides it.
		if (player.isFullScreen && !player.isLocal) {
			player.rightView.setVisibility(View.GONE);
		}
		// 只有播放本地视频时才隐藏顶部面板
		if (player.isLocal) {
			player.topView.setVisibility(View.GONE);
		}
	}
}
