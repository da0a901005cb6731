/*
 * Handles the course node list reply that feeds a CourseDetailFragment's download catalog. On a
 * "000000" returnCode it stores the video node id and the small image URL on the shared course. It
 * builds a CatalogModel from each nodeList entry, which here is a JSON array, adds them to
 * catalogs and updates downloadCatalogAdapter. Failure puts the loading view into its failure
 * state with a connection toast; other codes show returnMessage.
 */
package com.norrotix.fragment;

import com.norrotix.R;
import com.norrotix.model.CatalogModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取课程节点信息回调
 */
class CourseNodeListHandler extends JsonHttpResponseHandler {

	final CourseDetailFragment fragment;

	CourseNodeListHandler(CourseDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, Throwable arg2,
			JSONObject json) {
		if (null != json) {
			LogUtils.i(json.toString());
		}
		fragment.loadingView.showFailure();

		FileUtil.showToast(fragment.context, fragment.a(R.string.prompt_connection_error));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		LogUtils.i(response.toString());

		// Dismissed before parsing, so it closes whatever the returnCode.
		fragment.loadingView.dismiss();
		try {
			String resultCode = response.getString("returnCode");
			if (resultCode.equals("000000")) {
				JSONObject record = response.getJSONObject("record");

				// 课程视频节点Id
				String courseVideoNodeId = record.getString("courseVideoNodeId");
				fragment.course.setCourseVideoNodeId(courseVideoNodeId);
				// 图片地址
				String smallCourseImageUrl = record.getString("smallCourseImageUrl");
				fragment.course.setCourseImageSmallUrl(smallCourseImageUrl);
				// 解析目录
				JSONArray nodeList = record.getJSONArray("nodeList");
				// An empty nodeList leaves catalogs and the adapter as they were.
				if (nodeList.length() != 0) {
					// The list is created only when absent; new entries are added after any
					// already present, and the adapter gets the whole list.
					if (null == fragment.catalogs) {
						fragment.catalogs = new ArrayList<CatalogModel>();
					}
					CatalogModel catalog = null;
					for (int i = 0; i < nodeList.length(); i++) {
						JSONArray jsonArray = nodeList.getJSONArray(i);
						catalog = new CatalogModel(jsonArray);
						fragment.catalogs.add(catalog);
					}
					// Reads back the URL stored a few lines above, so that setter must run first.
					fragment.downloadCatalogAdapter.setImageUrl(fragment.course.getCourseImageSmallUrl());
					fragment.downloadCatalogAdapter.updateItems(fragment.catalogs);
				}
			} else {
				FileUtil.showToast(fragment.context, response.getString("returnMessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(fragment.a(R.string.prompt_integration_error));
		}
	}
}
