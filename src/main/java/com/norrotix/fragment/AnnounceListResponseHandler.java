/*
 * Handles the JSON reply for a NoticeAnnouncesFragment's announcement list. On failure it logs any
 * error body, shows the connection-error toast and dismisses the loading view. On success it
 * dismisses the loading view first. When returnCode is "000000" it parses record.informList with
 * fastjson into AnnounceModel_CJ objects, stores them on the fragment and gives them to its
 * adapter; any other code shows returnMessage as a toast.
 */
package com.norrotix.fragment;

import com.alibaba.fastjson.JSON;
import com.norrotix.R;
import com.norrotix.model.AnnounceModel_CJ;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取公告列表回调
 */
class AnnounceListResponseHandler extends JsonHttpResponseHandler {

	final NoticeAnnouncesFragment fragment;

	AnnounceListResponseHandler(NoticeAnnouncesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, Throwable arg2,
			JSONObject json) {
		if (null != json) {
			LogUtils.i(json.toString());
		}
		FileUtil.showToast(fragment.context, fragment.context.getString(R.string.prompt_connection_error));
		fragment.loadingView.dismiss();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		LogUtils.i(response.toString());

		// Dismissed before parsing, so the loading view goes away whether the code matches,
		// differs or the JSON is malformed.
		fragment.loadingView.dismiss();

		try {
			String resultCode = response.getString("returnCode");
			if (resultCode.equals("000000")) {
				JSONArray informList = response.getJSONObject("record").getJSONArray("informList");

				// The fragment's list is replaced, not filled in place; the click listener reads
				// the same field, so the adapter and the listener see one list.
				fragment.announces = JSON.parseArray(response.getJSONObject("record").getJSONArray("informList").toString(), AnnounceModel_CJ.class);
				fragment.noticeAdapter.updateItems(fragment.announces);

				if (informList.length() != 0) {

				}
			} else {
				FileUtil.showToast(fragment.context, response.getString("returnMessage"));
			}
		} catch (JSONException e) {
			// A missing returnCode, record or informList key lands here; the adapter keeps its
			// previous items.
			e.printStackTrace();
			LogUtils.i(fragment.context.getString(R.string.prompt_integration_error));
			fragment.loadingView.dismiss();
		}
	}
}
