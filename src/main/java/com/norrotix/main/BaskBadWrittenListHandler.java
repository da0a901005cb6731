/*
 * Fills the activity's four section lists from a single JSON reply. The record object holds the
 * arrays ksxx, kcbj, kczy and tk, which are passed to parseNewsList for dataList entries 0 to 3 in
 * that order. The adapter is then notified once for all sections. Only a returnCode of "000000" is
 * parsed; any other code shows returnMessage.
 */
package com.norrotix.main;

import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BaskBadWrittenListHandler extends JsonHttpResponseHandler {
    final BaskBadWrittenActivity activity;

    BaskBadWrittenListHandler(BaskBadWrittenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
        if (errorResponse != null)
            LogUtils.i(errorResponse.toString());
        // Failure only logs and toasts. No section is cleared, so the lists keep what they showed
        // before.
        FileUtil.showToast(this.activity, this.activity.getString(R.string.databaseerror));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        LogUtils.i(response.toString());
        try {
            String returnCode = response.getString("returnCode");
            if (returnCode.equals("000000")) {
                JSONObject record = response.getJSONObject("record");
                // All four arrays are read before any parsing. If the reply lacks any one of them,
                // JSONException is thrown here and no section changes.
                JSONArray zxqList = record.getJSONArray("ksxx");
                JSONArray fxkdList = record.getJSONArray("kcbj");
                JSONArray kczyList = record.getJSONArray("kczy");
                JSONArray tkList = record.getJSONArray("tk");
                // A section is filled only if dataList has that many entries. For example, with
                // two entries, kczy and tk are read but not used.
                if (this.activity.dataList.size() > 0)
                    this.activity.parseNewsList(this.activity.dataList.get(0), zxqList);
                if (this.activity.dataList.size() > 1)
                    this.activity.parseNewsList(this.activity.dataList.get(1), fxkdList);
                if (this.activity.dataList.size() > 2)
                    this.activity.parseNewsList(this.activity.dataList.get(2), kczyList);
                if (this.activity.dataList.size() > 3)
                    this.activity.parseNewsList(this.activity.dataList.get(3), tkList);
                // A single notify after all four sections saves a redraw per section.
                this.activity.adapter.notifyDataSetChanged();
            } else {
                FileUtil.showToast(this.activity, response.getString("returnMessage"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.i(this.activity.getString(R.string.jsonerror));
        }
    }
}
