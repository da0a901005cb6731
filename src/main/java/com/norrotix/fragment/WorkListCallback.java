/*
 * Handles the reply to a work-list request for one of two lists in ServerWorkFragment, selected by
 * the semester value given at construction. Failure calls showError for that list and toasts a
 * network error. Success calls hideLoading, then with returnCode "000000" reads workList from the
 * top level of the response rather than from record. It either shows the empty message or rebuilds
 * that list's CourseModels via setWorkData and passes them to its adapter; other codes toast
 * returnMessage.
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

class WorkListCallback extends JsonHttpResponseHandler {
	final ServerWorkFragment fragment;
	/**
	 * 0 selects secondWorks and secondAdapter and 1 selects firstWorks and firstAdapter, which
	 * WorkItemClickListener reads for finished_list and unfinished_list respectively; other values
	 * update nothing after hideLoading.
	 */
	private final int semester;

	WorkListCallback(ServerWorkFragment fragment, int semester) {
		super();
		this.fragment = fragment;
		this.semester = semester;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		if (errorResponse != null) {
			LogUtils.i(errorResponse.toString());
		}
		fragment.showError(semester);
		FileUtil.showToast(fragment.context, fragment.getString(R.string.network_error));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		LogUtils.i(response.toString());
		// Hiding comes before parsing, so a parse error then shows the error state.
		fragment.hideLoading(semester);
		CourseModel course;
		JSONArray course_;
		try {
			String returnCode = response.getString("returnCode");
			if (returnCode.equals("000000")) {
				JSONArray jsonArray = response.getJSONArray("workList");
				// An empty workList leaves the selected list and its adapter with their previous
				// rows.
				if (jsonArray.length() == 0) {
					fragment.showEmptyMessage(semester);
				} else {
					if (semester == 0) {
						if (fragment.secondWorks == null) {
							fragment.secondWorks = new ArrayList<CourseModel>();
						}
						// Clearing before the loop keeps a reload from appending to old rows; a
						// JSONException mid-loop leaves the list partly filled and the adapter not
						// yet updated.
						fragment.secondWorks.clear();
						for (int i = 0; i < jsonArray.length(); i++) {
							course = new CourseModel();
							course_ = jsonArray.getJSONArray(i);
							course.setWorkData(course_);
							fragment.secondWorks.add(course);
						}
						fragment.secondAdapter.setItems(fragment.secondWorks);
					} else if (semester == 1) {
						if (fragment.firstWorks == null) {
							fragment.firstWorks = new ArrayList<CourseModel>();
						}
						fragment.firstWorks.clear();
						for (int i = 0; i < jsonArray.length(); i++) {
							course = new CourseModel();
							course_ = jsonArray.getJSONArray(i);
							course.setWorkData(course_);
							fragment.firstWorks.add(course);
						}
						fragment.firstAdapter.setItems(fragment.firstWorks);
					}
				}
			} else {
				FileUtil.showToast(fragment.context, response.getString("returnMessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(fragment.getString(R.string.json_parse_error));
			fragment.showError(semester);
		}

	}
}
