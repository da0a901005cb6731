/*
 * Handles the JSON reply of a record-list request for the info activity. Each entry of
 * record.recordList becomes a FingertipChatItem, the batch is merged into the activity's
 * recordList, and then the adapter is notified. The direction given by the caller picks the merge:
 * "1" prepends and "0" appends, which are the values BaskBadWrittenPullListener passes. After
 * parsing, whether it worked or not, the finally block stamps lastRefreshDate and calls k() on the
 * list view. The failure path also calls k() but leaves the date alone.
 */
package com.norrotix.main;

import com.norrotix.model.FingertipChatItem;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BaskBadWrittenInfoListHandler extends JsonHttpResponseHandler {
    final BaskBadWrittenInfoActivity activity;
    /**
     * Expected to be "1" or "0". Any other value still parses the records and notifies the
     * adapter, but adds nothing to the list and shows no empty-batch toast.
     */
    private final String direction;

    BaskBadWrittenInfoListHandler(BaskBadWrittenInfoActivity activity,
                                  String direction) {
        this.activity = activity;
        this.direction = direction;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
        // A failed request does not touch lastRefreshDate, so the pull label keeps the time of the
        // last onSuccess call.
        activity.listView.k();
        if (errorResponse != null)
            LogUtils.i(errorResponse.toString());
        FileUtil.showToast(this.activity, this.activity.getString(R.string.databaseerror));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        LogUtils.i(response.toString());
        try {
            String returnCode = response.getString("returnCode");
            // Only a returnCode of "000000" reaches the parsing branch. Every other code goes to
            // the returnMessage toast below.
            if (returnCode.equals("000000")) {
                JSONObject record = response.getJSONObject("record");
                JSONArray recordList = record.getJSONArray("recordList");
                int count = recordList.length();
                // Rows are built into a separate list first, so an entry that fails to parse
                // throws JSONException before anything is added to recordList.
                if (count > 0) {
                    List<FingertipChatItem> list = new ArrayList<FingertipChatItem>();
                    for (int i = 0; i < recordList.length(); i++) {
                        JSONObject json = recordList.getJSONObject(i);
                        FingertipChatItem item = new FingertipChatItem(
                                json);
                        list.add(item);
                    }
                    // Walking the batch backwards while inserting at index 0 keeps server order at
                    // the top. For example, [A, B, C] is inserted as C, then B, then A, leaving A,
                    // B, C ahead of the older rows.
                    if (direction == "1") {
                        for (int i = list.size() - 1; i >= 0; i--) {
                            // 新内容插入到列表的前部
                            this.activity.recordList.add(0, list.get(i));
                        }
                    } else if (direction == "0") {
                        // Appending for "0" puts the new batch after everything already shown.
                        this.activity.recordList.addAll(list);
                    }
                    // 刷新页面
                    this.activity.adapter.notifyDataSetChanged();
                } else {
                    // An empty recordList changes no rows and only shows a toast. The toast is
                    // worded differently for refresh ("1") and load-more ("0").
                    if (direction == "1")
                        FileUtil.showToast(this.activity, "没有可刷新的数据！");
                    else if (direction == "0")
                        FileUtil.showToast(this.activity, "没有可加载的数据！");
                }
            } else {
                // If returnMessage is missing, getString throws and the catch below only logs, so
                // no toast is shown.
                FileUtil.showToast(this.activity, response.getString("returnMessage"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.i(this.activity.getString(R.string.jsonerror));
        } finally {
            // Also runs on an error code, an empty batch or a parse error. This moves the time
            // read by BaskBadWrittenPullStateListener forward even when no rows were added.
            this.activity.lastRefreshDate = new Date();
            this.activity.listView.k();
        }
    }
}
