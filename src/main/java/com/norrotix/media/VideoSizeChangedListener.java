package com.norrotix.media;

import android.media.MediaPlayer;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.lidroid.xutils.util.LogUtils;

/**
 * Fits the video surface to the video's aspect ratio once the size is known. If the player is not
 * already playing, it then sets the bar's max to the duration, starts playback at the saved
 * position, hides the loading view and reports the start.
 */
class VideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {
	final Player player;

	VideoSizeChangedListener(Player player) {
		this.player = player;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mediaplayer, int w, int h) {
		if (w > 0 && h > 0) {
			player.videoWidth = w;
			player.videoHeight = h;
			// The surface width is kept and the height is scaled to match the video. For example,
			// a 640x360 video on a 1080-wide surface gives 360*1080/640 = 607. On a 1920-tall
			// surface, each margin is (1920-607)/2 = 656.
			int surfaceHeight = player.videoHeight * player.surfaceWidth / player.videoWidth;
			int topMargin = (player.surfaceHeight - surfaceHeight) / 2;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			params.setMargins(0, topMargin, 0, topMargin);
			player.displayHeight = surfaceHeight;
			player.surfaceView.setLayoutParams(params);
		} else {
			// 如果视频画面宽或高为0，则只有音频播放
			LogUtils.i("视频画面加载不出来，只有声音可以播放。");
		}
		// This check stops a later size change from starting or re-seeking playback that is
		// already running.
		if (player.mediaPlayer.isPlaying()) {
			return;
		}
		player.bottomView.setMax(player.mediaPlayer.getDuration());
		player.mediaPlayer.start();
		player.mediaPlayer.seekTo(player.currentPosition);// 设置开始位置，播放数据需要从多少毫秒开始播放。
		player.loadingView.hide();
		if (player.videoPlayerListener != null) {
			player.videoPlayerListener.onPlayStarted();
		}
	}
}
