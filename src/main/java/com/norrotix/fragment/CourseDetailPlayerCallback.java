/*
 * Reacts to video player events for a CourseDetailFragment, with BaseApp.remindCount choosing the
 * mode. At 1, onPrepared loads through the fragment's loadVideo; otherwise it plays the course's
 * own video URL. Fullscreen changes swap the container height between MATCH_PARENT and a saved
 * height. While remindCount is non-zero, five-second time reports add watch time to a local record
 * per login and node, and start and stop events call submitTimeRecords.
 */
package com.norrotix.fragment;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.norrotix.callback.OnVideoPlayerListener;
import com.norrotix.main.BaseApp;
import com.norrotix.model.DBTimeRecordModel;
import com.norrotix.model.VideoModel;
import com.lidroid.xutils.util.LogUtils;

/**
 * 视频播放状态监听回调
 */
class CourseDetailPlayerCallback extends OnVideoPlayerListener {

	final CourseDetailFragment fragment;

	CourseDetailPlayerCallback(CourseDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPrepared() {
		if (BaseApp.remindCount == 1) {
			fragment.loadVideo();
		} else {
			// An empty course URL leaves the player without data.
			if (!TextUtils.isEmpty(fragment.course.getVideoUrl())) {
				// 直接使用课程自带的播放地址
				VideoModel video = new VideoModel();
				video.setVideoUrl(fragment.course.getVideoUrl());
				fragment.videoPlayer.setVideoData(video);
			}
		}
	}

	@Override
	public void onFullscreenChanged(int mMode) {
		ViewGroup.LayoutParams lp = fragment.playerContainer.getLayoutParams();
		// Mode 0 enters fullscreen. The current height is saved first so the other branch can
		// restore it; exiting without a prior entry applies whatever playerHeight already held.
		if (mMode == 0) {
			fragment.enterFullscreen();
			// 修改播放器容器高度
			fragment.playerHeight = lp.height;
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

		} else {
			fragment.exitFullscreen();
			lp.height = fragment.playerHeight;
		}
		fragment.playerContainer.setLayoutParams(lp);
	}

	@Override
	public void onStartPlay() {
		if (BaseApp.remindCount != 0) {
			LogUtils.i("startPlay()");
			fragment.submitTimeRecords();
		}
	}

	@Override
	public void onTimeReport(int curTime) {
		if (BaseApp.remindCount != 0) {

			// Divides by 1000, so a report of 12500 is stored as 12.5.
			float time = curTime / 1000.0f;
			LogUtils.i("onReportTime5秒--" + time);

			// 将时间添加到数据库
			DBTimeRecordModel timeRecord = fragment.timeRecordDao
					.query(BaseApp.getInstance().getLoginId(),
							fragment.currentCatalog.getNodeId());
			// One record per loginId and nodeId: the first report creates it with a count of 5 and
			// each later report adds 5, so three reports give 15. currentCatalog must be set by
			// this point.
			if (timeRecord == null) {
				// 数据库中没有，新记录
				DBTimeRecordModel t = new DBTimeRecordModel();
				t.setCountTime(5);
				t.setCurTime(time);
				t.setLoginId(BaseApp.getInstance().getLoginId());
				t.setNodeId(fragment.currentCatalog.getNodeId());
				fragment.timeRecordDao.save(t);
			} else {
				// 数据库中有，该条记录累加
				timeRecord.setCountTime(timeRecord.getCountTime() + 5);
				timeRecord.setCurTime(time);
				fragment.timeRecordDao.update(timeRecord);
			}
		}
	}

	@Override
	public void onStop2() {
		if (BaseApp.remindCount != 0) {
			LogUtils.i("onStop()");
			// 添加记录到服务器
			fragment.submitTimeRecords();
		}
	}
}
