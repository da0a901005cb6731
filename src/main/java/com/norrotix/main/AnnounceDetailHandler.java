/*
 * Handles the JSON reply for one announcement's detail and fills AnnouncesDetailActivity's views
 * with it. On failure it shows the loading view's failure state and a network toast. On success it
 * resets the loading view, then either fills the title, publish date and HTML body, or shows the
 * server's returnMessage.
 */
package com.norrotix.main;

import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AnnounceDetailHandler extends JsonHttpResponseHandler {
	final AnnouncesDetailActivity activity;

	AnnounceDetailHandler(AnnouncesDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		if(errorResponse != null) {
			LogUtils.i(errorResponse.toString());
		}
		activity.loadingView.showFailure();
		FileUtil.showToast(activity.context, activity.getString(R.string.net_failure));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		LogUtils.i(response.toString());
		
		activity.loadingView.reset();
		
		try {
			// Only a returnCode of "000000" reads record; any other code goes to the toast below.
			if(response.getString("returnCode").equals("000000")) {
				JSONObject obj = response.getJSONObject("record");
				
				activity.titleTextView.setText(obj.getString("title"));
				activity.timeTextView.setText(obj.getString("publishDate"));
				String content = obj.getString("note");
				// note holds HTML, so it is loaded as a text/html page in UTF-8 with no base URL
				// instead of being set as plain text.
				activity.contentWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
			} else {
				FileUtil.showToast(activity.context, response.getString("returnMessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(activity.getString(R.string.tip_json));
		}
	}

}
