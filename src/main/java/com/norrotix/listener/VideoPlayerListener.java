package com.norrotix.listener;

/**
 * Description：播放器回调，由Player调用
 * Every hook is empty, so subclasses override only what they need.
 */
public abstract class VideoPlayerListener {

    /**
     * The centre start image was tapped: the listener hands the player its video with
     * Player.setVideoData.
     */
    public void onLoadVideo() {
    }

    /**
     * Called before the player turns: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE (0) when it goes
     * full screen, SCREEN_ORIENTATION_PORTRAIT (1) when it leaves full screen.
     */
    public void onScreenModeChanged(int type) {
    }

    /**
     * Playback has started (the video size is known).
     */
    public void onPlayStart() {
    }

    /**
     * About every 5 s of playback, with the position in milliseconds.
     */
    public void onProgressReport(int position) {
    }

    /**
     * The video surface is gone; playback stops.
     */
    public void onSurfaceDestroyed() {
    }

}
