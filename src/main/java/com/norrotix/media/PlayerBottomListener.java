package com.norrotix.media;

/**
 * Callbacks for the bottom bar buttons. BottomViewClickListener fires them and
 * PlayerBottomController implements them.
 */
public interface PlayerBottomListener {

	/**
	 * 全屏切换事件
	 */
	public void onFullScreenClick();

	/**
	 * 停止播放事件
	 */
	public void onStopClick();

	/**
	 * 播放事件
	 */
	public void onPlayClick();

	/**
	 * 暂停事件
	 */
	public void onPauseClick();
}
