/*
 * Handles a course list reply for one of CourseFragment's two grids, chosen by the type given at
 * construction. Failure calls onLoadFailure(type) and shows a connection toast. Success calls
 * onLoadSuccess(type), then parses only when returnCode is "000000". Each record.courseList entry,
 * itself a JSON array, becomes a CourseModel in secondCourses for type 0 or firstCourses for type
 * 1, and the matching grid adapter gets that list. CourseItemClickListener indexes these same
 * lists by position.
 */
package com.norrotix.fragment;

import com.norrotix.R;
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
 * 获取课程列表回调
 */
class CourseListResponseHandler extends JsonHttpResponseHandler {
	/** 请求类型 0：加载第二个课程列表 1：加载第一个课程列表 */
	private final int type;

	final CourseFragment fragment;

	CourseListResponseHandler(CourseFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, Throwable arg2,
			JSONObject json) {
		if (null != json) {
			LogUtils.i(json.toString());
		}
		this.fragment.onLoadFailure(type);

		FileUtil.showToast(this.fragment.context, fragment.a(R.string.prompt_connection_error));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		LogUtils.i(response.toString());

		// Called before returnCode is checked, so the loading state ends even for a rejected or
		// malformed reply.
		fragment.onLoadSuccess(type);

		try {
			String resultCode = response.getString("returnCode");
			if (resultCode.equals("000000")) {
				JSONObject record = response.getJSONObject("record");
				JSONArray courseList = record.getJSONArray("courseList");
				// An empty list calls onListEmpty but does not stop; the list below is still
				// cleared and the adapter updated with zero items.
				if (courseList.length() == 0) {
					fragment.onListEmpty(type);
				}
				// A type other than 0 or 1 parses nothing.
				if (type == 0) {
					if (null == fragment.secondCourses) {
						fragment.secondCourses = new ArrayList<CourseModel>();
					}
					// Cleared before the refill, so a reload replaces the courses instead of
					// appending.
					fragment.secondCourses.clear();
					CourseModel course = null;
					for (int i = 0; i < courseList.length(); i++) {
						// A JSONException partway through leaves the list partly filled and the
						// adapter not updated.
						JSONArray jsonArray = courseList.getJSONArray(i);
						course = new CourseModel(jsonArray);
						fragment.secondCourses.add(course);
					}
					fragment.secondGridAdapter.updateItems(fragment.secondCourses);
				} else if (type == 1) {
					if (null == fragment.firstCourses) {
						fragment.firstCourses = new ArrayList<CourseModel>();
					}
					fragment.firstCourses.clear();
					CourseModel course = null;
					for (int i = 0; i < courseList.length(); i++) {
						JSONArray jsonArray = courseList.getJSONArray(i);
						course = new CourseModel(jsonArray);
						fragment.firstCourses.add(course);
					}
					fragment.firstGridAdapter.updateItems(fragment.firstCourses);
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
