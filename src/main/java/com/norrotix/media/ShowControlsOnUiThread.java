package com.norrotix.media;

import android.view.View;

/**
 * Makes the player's control panels visible, under the same conditions that HideControlsOnUiThread
 * uses to hide them.
 */
class ShowControlsOnUiThread implements Runnable {
	final Player player;

	ShowControlsOnUiThread(Player player) {
		this.player = player;
	}

	@Override
	public void run() {
		player.bottomView.setVisibility(View.VISIBLE);
		// 只有全屏模式才显示右边面板，本地视频不显示右边面板
		if (player.isFullScreen && !player.isLocal) {
			player.rightView.setVisibility(View.VISIBLE);
		}
		// 只有播放本地视频才显示顶部面板
		if (player.isLocal) {
			player.topView.setVisibility(View.VISIBLE);
		}
	}
}
