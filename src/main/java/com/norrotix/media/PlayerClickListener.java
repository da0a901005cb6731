package com.norrotix.media;

import android.app.Activity;
import android.view.View;

import com.norrotix.R;
import com.lidroid.xutils.util.LogUtils;

/**
 * Handles the play and back buttons. Play notifies the outer listener and then hides the overlay
 * play button and the preview image. Back finishes the hosting activity.
 */
class PlayerClickListener implements View.OnClickListener {
	final Player player;

	PlayerClickListener(Player player) {
		this.player = player;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_play:
			LogUtils.i("click点击ui组件");
			if (player.videoPlayerListener != null) {
				player.videoPlayerListener.onPlayButtonClick();
			}
			player.playButton.setVisibility(View.GONE);
			player.preScanImageView.setVisibility(View.GONE);
			break;
		// The cast means the player's context must be an Activity, or this throws
		// ClassCastException.
		case R.id.btn_back:
			((Activity) player.context).finish();
			break;
		}
	}
}
