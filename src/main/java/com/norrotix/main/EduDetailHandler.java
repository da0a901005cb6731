/*
 * Fills the education detail screen from one JSON reply. record.title and record.publishDate go
 * into the two text views, and record.note is loaded as HTML into the web view. The loading view
 * gets c() on failure and b() on success.
 */
package com.norrotix.main;

import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class EduDetailHandler extends JsonHttpResponseHandler {
    final EduDetailActivity activity;

    EduDetailHandler(EduDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
        if (errorResponse != null)
            LogUtils.i(errorResponse.toString());
        // c() is called before the toast, so the loading view is updated even when the activity's
        // context is used right after.
        this.activity.loadingView.c();
        FileUtil.showToast(this.activity.context, this.activity.getString(R.string.databaseerror));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        LogUtils.i(response.toString());
        // b() is called before the returnCode check, so it runs even when the reply is an error
        // code or fails to parse.
        this.activity.loadingView.b();
        try {
            String returnCode = response.getString("returnCode");
            if (returnCode.equals("000000")) {
                JSONObject record = response.getJSONObject("record");
                // A missing title, publishDate or note throws JSONException. Fields set before the
                // missing one keep their new text.
                this.activity.titleText.setText(record.getString("title"));
                this.activity.subtitleText
                        .setText(record.getString("publishDate"));
                String content = record.getString("note");
                // With a null base URL and history URL, the note has no origin, so relative links
                // or images inside it have nothing to resolve against.
                this.activity.contentWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            } else {
                FileUtil.showToast(this.activity.context, response.getString("returnMessage"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.i(this.activity.getString(R.string.jsonerror));
        }
    }
}
