/*
 * Fills LoginCourseDetailActivity from the course detail reply: the intro text in both the short
 * and the expanded view, the course's video URL, and the related-course list. The loading view is
 * hidden on success and shown as an error on failure. A layout listener is registered before the
 * intro text is set, so RelatedIntroLayoutListener can trim the short view once it has been
 * measured.
 */
package com.norrotix.main;

import com.norrotix.model.CourseModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CourseDetailHandler extends JsonHttpResponseHandler {
	final LoginCourseDetailActivity activity;

	CourseDetailHandler(LoginCourseDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		if(errorResponse != null) {
			LogUtils.i(errorResponse.toString());
		}
		activity.loadingView.showError();
		FileUtil.showToast(activity.activityContext, activity.getString(R.string.error_network));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		LogUtils.i(response.toString());
		
		activity.loadingView.hide();
		
		try {
			if(response.getString("returnCode").equals("000000")) {
				JSONObject obj = response.getJSONObject("record");
				
				/* 课程介绍 */
				activity.introTextView.getViewTreeObserver().addOnGlobalLayoutListener(new RelatedIntroLayoutListener(this));
				// Both views get the same intro; only introTextView is trimmed afterwards, by the
				// listener registered just above.
				activity.introTextView.setText(obj.getString("introduce"));
				activity.expandedText.setText(obj.getString("introduce"));
				activity.course.setVideoUrl(obj.getString("videUrl"));
				
				/* 相关专辑 */
				JSONArray array = obj.getJSONArray("relatedCourse");
				// With no related courses the method returns here, so relatedItems and the adapter
				// keep whatever they held before.
				if(array.length() == 0) {
					return;
				}
				
				if(activity.relatedItems == null) {
					activity.relatedItems = new ArrayList<>();
				}
				
				// Clearing before refilling means a repeated load replaces the related items
				// instead of adding duplicates.
				activity.relatedItems.clear();
				
				for(int i = 0; i < array.length(); i++) {
					CourseModel model = new CourseModel();
					model.setRelatedData(array.getJSONArray(i));
					activity.relatedItems.add(model);
				}
				
				activity.relatedAdapter.setData(activity.relatedItems);
			} else {
				FileUtil.showToast(activity.activityContext, response.getString("returnMessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(activity.getString(R.string.error_resolve));
		}
	}
}
