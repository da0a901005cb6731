/*
 * Takes the JSON reply for one announcement and fills the title, date and content views of the
 * activity given at construction. A failed request puts the loading view into its failure state
 * and shows a network-error toast. A successful reply resets the loading view, then either shows
 * the record or toasts the server's returnMessage.
 */
package com.norrotix.main;

import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AnnouncesDetailHandler extends JsonHttpResponseHandler {

	private final AnnouncesDetailActivity activity;
	
	AnnouncesDetailHandler(AnnouncesDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		if (errorResponse != null) {
			LogUtils.i(errorResponse.toString());
		}
		this.activity.loadingView.showFailure();
		FileUtil.showToast(activity.context, activity.getString(R.string.net_failure));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		LogUtils.i(response.toString());
		activity.loadingView.reset();
		try {
			// Any missing key here or below throws JSONException, which is only logged. The
			// loading view was already reset, so no failure state shows, and a record that lacks
			// publishDate keeps the title already set.
			String code = response.getString("returnCode");
			if (code.equals("000000")) {
				JSONObject record = response.getJSONObject("record");
				activity.titleTextView.setText(record.getString("title"));
				activity.timeTextView.setText(record.getString("publishDate"));
				
				String note = record.getString("note");
				// The note is treated as an HTML page with no base URL.
				activity.contentWebView.loadDataWithBaseURL(null, note, "text/html", "utf-8", null);
			}else {
				FileUtil.showToast(activity.context, response.getString("returnMessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(activity.getString(R.string.tip_json));
		}
	}

}
