/*
 * Handles the JSON reply to a program-list request for ServerProgramFragment, filling its programs
 * list and adapter. Failure shows the loading view's failure state plus a network-error toast.
 * Success hides the loading view, then with returnCode "000000" builds one CourseModel per row of
 * record.programList; other codes toast returnMessage.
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

class ProgramListCallback extends JsonHttpResponseHandler {
	final ServerProgramFragment fragment;

	ProgramListCallback(ServerProgramFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		if (errorResponse != null) {
			LogUtils.i(errorResponse.toString());
		}
		fragment.loadingView.showFailure();
		FileUtil.showToast(fragment.context, fragment.getString(R.string.network_error));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		LogUtils.i(response.toString());
		fragment.loadingView.hide();
		CourseModel program;
		JSONArray program_;
		try {
			String returnCode = response.getString("returnCode");
			if (returnCode.equals("000000")) {
				JSONObject jsonObj = response.getJSONObject("record");
				JSONArray jsonArray = jsonObj.getJSONArray("programList");
				// An empty programList re-shows the just-hidden loading view in its empty state,
				// while programs and the adapter keep their previous contents.
				if (jsonArray.length() != 0) {
					if (fragment.programs == null) {
						fragment.programs = new ArrayList<CourseModel>();
					}
					fragment.programs.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						// CourseModel is built empty here and filled by setProgramData from the
						// row's JSON array, whereas WorkListCallback fills the same type with
						// setWorkData.
						program = new CourseModel();
						program_ = jsonArray.getJSONArray(i);
						program.setProgramData(program_);
						fragment.programs.add(program);
					}
					fragment.adapter.setItems(fragment.programs);
				} else {
					fragment.loadingView.showEmptyState();
				}
			} else {
				FileUtil.showToast(fragment.context, response.getString("returnMessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(fragment.getString(R.string.json_parse_error));
		}

	}
}
