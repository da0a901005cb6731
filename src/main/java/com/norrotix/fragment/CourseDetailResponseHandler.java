/*
 * Handles the course detail reply for a CourseDetailFragment. Failure puts the loading view into
 * its failure state and shows a toast. On a "000000" returnCode it fills both intro views, adds a
 * one-shot layout listener that trims the short intro, and stores the video URL on the course. It
 * then rebuilds relatedCourses and catalogs, passes each list to its adapter and refreshes the
 * catalog list view. Other codes show returnMessage; a JSONException stops at the failing key and
 * leaves earlier steps in place.
 */
package com.norrotix.fragment;

import com.norrotix.R;
import com.norrotix.model.CatalogModel;
import com.norrotix.model.CourseModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取课程详细信息回调
 */
class CourseDetailResponseHandler extends JsonHttpResponseHandler {

	final CourseDetailFragment fragment;

	CourseDetailResponseHandler(CourseDetailFragment fragment) {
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

		// Dismissed before parsing, so the loading view closes even when the code does not match.
		fragment.loadingView.dismiss();
		try {
			String resultCode = response.getString("returnCode");
			if (resultCode.equals("000000")) {
				JSONObject record = response.getJSONObject("record");

				// Added before the text is set, so the layout pass caused by the new text runs it;
				// it removes itself and cuts introView to three lines ending in "...".
				fragment.introView.getViewTreeObserver().addOnGlobalLayoutListener(new DescriptionTruncateListener(this));

				// Both views get the same text with two full-width spaces in front, which indent
				// the first line.
				fragment.introView.setText("　　" + record.getString("introduce"));
				fragment.fullIntroView.setText("　　" + record.getString("introduce"));

				// Read under the key videUrl; CourseDetailPlayerCallback plays this URL when
				// remindCount is not 1.
				fragment.course.setVideoUrl(record.getString("videUrl"));
				// 解析相关课程
				JSONArray relatedCourse = record.getJSONArray("relatedCourse");
				// An empty related array leaves the previous relatedCourses and the adapter
				// untouched.
				if (relatedCourse.length() > 0) {
					if (null == fragment.relatedCourses) {
						fragment.relatedCourses = new ArrayList<CourseModel>();
					}
					fragment.relatedCourses.clear();
					CourseModel cxCourse = null;
					for (int i = 0; i < relatedCourse.length(); i++) {
						// Each related course arrives as its own JSON array and is read by
						// setRelatedData.
						JSONArray cxRecord = relatedCourse.getJSONArray(i);
						cxCourse = new CourseModel();
						cxCourse.setRelatedData(cxRecord);
						fragment.relatedCourses.add(cxCourse);
					}
					fragment.relatedAdapter.updateItems(fragment.relatedCourses);
				}
				// 解析目录
				JSONArray nodeList = record.getJSONArray("nodeList");
				// An empty nodeList keeps the previous catalogs; otherwise the list is created or
				// cleared, so a reload does not append.
				if (nodeList.length() != 0) {
					if (null == fragment.catalogs) {
						fragment.catalogs = new ArrayList<CatalogModel>();
					} else {
						fragment.catalogs.clear();
					}
					CatalogModel catalog = null;
					for (int i = 0; i < nodeList.length(); i++) {
						// Nodes here are JSON objects, while CourseNodeListHandler builds
						// CatalogModel from JSON arrays.
						catalog = new CatalogModel(nodeList.getJSONObject(i));
						fragment.catalogs.add(catalog);
					}
					// The image URL is set before the items so that rows bound by the update use
					// it.
					fragment.catalogAdapter.setImageUrl(fragment.course.getCourseImageSmallUrl());
					fragment.catalogAdapter.updateItems(fragment.catalogs);

					fragment.refreshCatalogView(fragment.catalogListView);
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
