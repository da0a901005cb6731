/*
 * Hands the course's video URL to the player when the player asks for it, and resizes the player
 * container when orientation changes. Landscape (0) hides the system UI, saves the container's
 * height in pageIndex and sets the height to fill the parent. Any other value shows the system UI
 * and restores the saved height.
 */
package com.norrotix.main;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.norrotix.callback.OnVideoPlayerListener;
import com.norrotix.model.VideoModel;

class CourseDetailVideoListener extends OnVideoPlayerListener {
	final LoginCourseDetailActivity activity;

	CourseDetailVideoListener(LoginCourseDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRequestVideo() {
		// If the URL is empty, the player is given no data.
		if(!TextUtils.isEmpty(activity.course.getVideoUrl())) {
			VideoModel video = new VideoModel();
			video.setVideoUrl(activity.course.getVideoUrl());
			activity.videoPlayer.setVideoData(video);
		}
	}
	
	@Override
	public void onOrientationChanged(int orientation) {
		ViewGroup.LayoutParams layout = activity.playerContainer.getLayoutParams();
		if(orientation == 0) { /* 横屏 */
			activity.hideSystemUi();
			activity.pageIndex = layout.height;
			layout.height = ViewGroup.LayoutParams.MATCH_PARENT;
		} else { /* 竖屏 */
			activity.showSystemUi();
			layout.height = activity.pageIndex;
		}
		activity.playerContainer.setLayoutParams(layout);
	}

}
