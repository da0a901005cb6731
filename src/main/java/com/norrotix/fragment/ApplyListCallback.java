/*
 * Handles the JSON reply to an apply-list request for ServerApplyFragment, writing into that
 * fragment's loadingView, items and adapter fields. On failure it shows the loading view's failure
 * state and a network-error toast. On success it hides the loading view, then with returnCode
 * "000000" rebuilds items from record.applyList and hands them to the adapter; with any other code
 * it toasts the server's returnMessage.
 */
package com.norrotix.fragment;

import com.norrotix.R;
import com.norrotix.model.ApplyModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ApplyListCallback extends JsonHttpResponseHandler {
	final ServerApplyFragment fragment;

	ApplyListCallback(ServerApplyFragment fragment) {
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
		ApplyModel exam;
		try {
			String returnCode = response.getString("returnCode");
			// Any other returnCode goes to the else branch and only shows returnMessage, leaving
			// items and the adapter untouched.
			if (returnCode.equals("000000")) {
				JSONObject jsonObj = response.getJSONObject("record");
				JSONArray jsonArray = jsonObj.getJSONArray("applyList");
				// An empty applyList leaves items and the adapter as they were; otherwise items is
				// created on first use and cleared, so a reply of three rows yields exactly three
				// models rather than old rows plus new ones.
				if (jsonArray.length() != 0) {
					if (fragment.items == null) {
						fragment.items = new ArrayList<ApplyModel>();
					}
					fragment.items.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						// Each row is itself a JSON array parsed by ApplyModel's constructor; a
						// JSONException on a row jumps to the catch after items was cleared and
						// partly refilled, before setItems runs.
						exam = new ApplyModel(jsonArray.getJSONArray(i));
						fragment.items.add(exam);
					}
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
