/*
 * Handles the reply to a score-list request for one of two semesters in ServerScoreFragment,
 * chosen by the semester value passed at construction. Failure calls showError for that semester
 * and toasts a network error. Success calls hideLoading for it, then with returnCode "000000"
 * parses record.scoreList with fastjson into ScoreModel objects and hands them to that semester's
 * adapter.
 */
package com.norrotix.fragment;

import com.alibaba.fastjson.JSON;
import com.norrotix.R;
import com.norrotix.model.ScoreModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ScoreListCallback extends JsonHttpResponseHandler {
	final ServerScoreFragment fragment;
	/**
	 * Semester 0 writes secondScores and secondAdapter, and 1 writes firstScores and firstAdapter;
	 * any other value skips both branches, so only the loading and empty-state calls take effect.
	 */
	private final int semester;

	ScoreListCallback(ServerScoreFragment fragment, int semester) {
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
		fragment.hideLoading(semester);
		try {
			String returnCode = response.getString("returnCode");
			if (returnCode.equals("000000")) {
				JSONObject jsonObj = response.getJSONObject("record");
				JSONArray jsonArray = jsonObj.getJSONArray("scoreList");
				// An empty scoreList still falls through: showEmptyMessage runs, then the chosen
				// adapter receives the empty parsed list.
				if (jsonArray.length() == 0) {
					fragment.showEmptyMessage(semester);
				}
				if (semester == 0) {
					if (fragment.secondScores == null) {
						fragment.secondScores = new ArrayList<ScoreModel>();
					}
					fragment.secondScores.clear();
					// The array is turned back into text so fastjson's JSON.parseArray can bind
					// each element to a ScoreModel, and the field is replaced by the list it
					// returns.
					fragment.secondScores = JSON.parseArray(jsonObj.getJSONArray("scoreList").toString(), ScoreModel.class);
					fragment.secondAdapter.setItems(fragment.secondScores);
				} else if (semester == 1) {
					if (fragment.firstScores == null) {
						fragment.firstScores = new ArrayList<ScoreModel>();
					}
					fragment.firstScores.clear();
					fragment.firstScores = JSON.parseArray(jsonObj.getJSONArray("scoreList").toString(), ScoreModel.class);
					fragment.firstAdapter.setItems(fragment.firstScores);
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
