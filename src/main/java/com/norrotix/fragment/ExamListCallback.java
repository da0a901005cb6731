/*
 * Handles the JSON reply to an exam-list request for ServerExamFragment. A failure shows the
 * loading view's failure state and a network-error toast. A success hides the loading view first;
 * with returnCode "000000" it replaces the fragment's items with one ExamModel per row of
 * record.examList and pushes them to the adapter, and with any other code it toasts returnMessage.
 */
package com.norrotix.fragment;

import com.norrotix.R;
import com.norrotix.model.ExamModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExamListCallback extends JsonHttpResponseHandler {
	final ServerExamFragment fragment;

	ExamListCallback(ServerExamFragment fragment) {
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
		ExamModel exam;
		try {
			String returnCode = response.getString("returnCode");
			if (returnCode.equals("000000")) {
				JSONObject jsonObj = response.getJSONObject("record");
				JSONArray jsonArray = jsonObj.getJSONArray("examList");
				// An empty examList clears the old items.
				if (jsonArray.length() != 0) {
					// items is created on first use and cleared before refilling, so repeated
					// loads don't pile up rows.
					if (fragment.items == null) {
						fragment.items = new ArrayList<ExamModel>();
					}
					fragment.items.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						exam = new ExamModel(jsonArray.getJSONArray(i));
						fragment.items.add(exam);
					}
					fragment.adapter.setItems(fragment.items);
				} else if (fragment.items != null) {
					fragment.items.clear();
					fragment.adapter.setItems(fragment.items);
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
