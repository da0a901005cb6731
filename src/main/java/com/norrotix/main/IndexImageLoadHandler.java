/*
 * Loads an HTML page from the server into IndexImageViewActivity's WebView. The loading view is
 * reset on both outcomes, before any parsing. A failure also shows a network toast, and a
 * returnCode other than "000000" shows the server's returnMessage.
 */
package com.norrotix.main;

import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class IndexImageLoadHandler extends JsonHttpResponseHandler {
	final IndexImageViewActivity activity;

	IndexImageLoadHandler(IndexImageViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		if(errorResponse != null) {
			LogUtils.i(errorResponse.toString());
		}
		activity.loadingView.reset();
		FileUtil.showToast(activity, activity.getString(R.string.net_failure));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		LogUtils.i(response.toString());
		
		activity.loadingView.reset();
		
		try {
			if(response.getString("returnCode").equals("000000")) {
				JSONObject obj = response.getJSONObject("record");
				String content = obj.getString("content");
				// content is HTML, loaded as a text/html page in UTF-8 with no base URL, the same
				// way AnnounceDetailHandler shows its note.
				activity.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
			} else {
				FileUtil.showToast(activity, response.getString("returnMessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(activity.getString(R.string.tip_json));
		}
	}

}
