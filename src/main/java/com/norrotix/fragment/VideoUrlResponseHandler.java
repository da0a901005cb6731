/*
 * Handles the video address reply for one catalog of a CourseDetailFragment, in a mode fixed at
 * construction. With addToDownload set, the URL goes onto the catalog, the catalog and course go
 * to BaseApp.downloadHelper, and the download list is refreshed with a toast. Otherwise the URL
 * and the server's curTime go into the fragment's reused videoModel, which is given to the player.
 * Only playback mode puts the player into its error state, on network failure or a JSON error.
 */
package com.norrotix.fragment;

import com.norrotix.R;
import com.norrotix.main.BaseApp;
import com.norrotix.model.CatalogModel;
import com.norrotix.model.VideoModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取视频播放地址回调
 */
class VideoUrlResponseHandler extends JsonHttpResponseHandler {

	final CourseDetailFragment fragment;
	private final boolean addToDownload;
	/**
	 * Read only in download mode.
	 */
	private final CatalogModel catalog;

	VideoUrlResponseHandler(CourseDetailFragment fragment, boolean addToDownload, CatalogModel catalog) {
		this.fragment = fragment;
		this.addToDownload = addToDownload;
		this.catalog = catalog;
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, Throwable arg2, JSONObject json) {
		if (null != json) {
			LogUtils.i(json.toString());
		}

		FileUtil.showToast(fragment.context, fragment.a(R.string.prompt_connection_error));

		if (!addToDownload) {
			// 播放错误
			fragment.videoPlayer.showError();
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		LogUtils.i(response.toString());

		try {
			String resultCode = response.getString("returnCode");
			if (resultCode.equals("000000")) {
				JSONObject record = response.getJSONObject("record");

				String videoUrl = record.getString("videoUrl");
				// Read in both modes, so a missing curTime key throws even when only the download
				// URL is needed.
				String curTime = record.getString("curTime");

				if (addToDownload) {
					// 需要添加到下载列表
					catalog.setVideoUrl(videoUrl);
					// 将课程信息添加到下载列表
					BaseApp.downloadHelper.addDownload(catalog, fragment.course, true, false, null);
					// Redraws the download catalog rows after the catalog has been given its URL
					// and added.
					fragment.downloadCatalogAdapter.notifyDataSetChanged();
					FileUtil.showToast(fragment.context, "已成功添加到下载列表");
				} else {
					// Created once and then reused, so later replies overwrite the URL and curTime
					// on the same object.
					if (null == fragment.videoModel) {
						fragment.videoModel = new VideoModel();
					}
					fragment.videoModel.setVideoUrl(videoUrl);
					fragment.videoModel.setCurTime(curTime);
					// 设置视频播放
					fragment.videoPlayer.setVideoData(fragment.videoModel);
				}

			} else {
				// For a non-matching code either mode only shows returnMessage; the player is not
				// put into its error state.
				FileUtil.showToast(fragment.context, response.getString("returnMessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(fragment.a(R.string.prompt_integration_error));
			// In download mode a parse error leaves only the log entry, with no toast.
			if (!addToDownload) {
				// 播放错误
				fragment.videoPlayer.showError();
			}
		}
	}
}
