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
		activity.loadingView.showError();
		FileUtil.showToast(activity.context, activity.getString(R.string.error_network));
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		LogUtils.i(response.toString());
		
		activity.loadingView.hide();
		
		try {
			if(response.getString("returnCode").equals("000000")) {
				JSONObject obj = response.getJSONObject("record");
				
				activity.titleText.setText(obj.getString("title"));
				activity.timeText.setText(obj.getString("publishDate"));
				String content = obj.getString("note");
				activity.contentWebView.loadData(content, "text/html;charset=utf-8", "utf-8");
			} else {
				FileUtil.showToast(activity.context, response.getString("returnMessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(activity.getString(R.string.error_resolve));
		}
	}

}
