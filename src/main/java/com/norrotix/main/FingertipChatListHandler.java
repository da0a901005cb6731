/*
 * Handles the JSON reply of a list request for one of the chat activity's four tabs. tab, from "0"
 * to "3", selects which records list, adapter, pull-refresh view and refresh timestamp are
 * touched. direction, "1" or "0", selects prepending or appending. Failures that arrive as plain
 * text are passed into the JSON failure path, so both kinds log, call k() on the tab's view and
 * show the same toast.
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

class FingertipChatListHandler extends JsonHttpResponseHandler {
    final FingertipChatActivity activity;
    /**
     * Must be "0" to "3". Any other value still parses the records but touches no list, adapter,
     * timestamp or view, and failures then only toast.
     */
    private final String tab;
    /**
     * Either "1" or "0". Any other value adds nothing but still notifies the tab's adapter, and an
     * empty batch then shows no toast.
     */
    private final String direction;

    FingertipChatListHandler(FingertipChatActivity activity,
                             String tab, String direction) {
        super();
        this.activity = activity;
        this.tab = tab;
        this.direction = direction;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
        // The failure path calls k() on the tab's view but leaves that tab's lastRefreshDate
        // unchanged.
        if (tab == "0") {
            this.activity.pullRefreshList0.k();
        } else if (tab == "1") {
            this.activity.pullRefreshList1.k();
        } else if (tab == "2") {
            this.activity.pullRefreshList2.k();
        } else if (tab == "3") {
            this.activity.pullRefreshList3.k();
        }
        if (errorResponse != null)
            LogUtils.i(errorResponse.toString());

        FileUtil.showToast(this.activity, this.activity.getString(R.string.databaseerror));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        // The raw text is logged here because it is not passed on to the JSON overload.
        if (responseString != null)
            LogUtils.i(responseString);
        // The null is cast so the call resolves to the JSONObject overload rather than the
        // JSONArray one. Without the cast, the call with a bare null is ambiguous.
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        LogUtils.i(response.toString());
        try {
            String returnCode = response.getString("returnCode");
            // Only "000000" parses the records. Any other code shows returnMessage, and if that
            // key is missing the catch only logs.
            if (returnCode.equals("000000")) {
                JSONObject record = response.getJSONObject("record");
                JSONArray recordList = record.getJSONArray("recordList");
                int count = recordList.length();
                if (count > 0) {
                    List<FingertipChatItem> list = new ArrayList<FingertipChatItem>();
                    // The whole batch is built before any list changes, so a bad entry throws
                    // before any row is added.
                    for (int i = 0; i < recordList.length(); i++) {
                        JSONObject json = recordList.getJSONObject(i);
                        FingertipChatItem item = new FingertipChatItem(
                                json);
                        list.add(item);
                    }
                    // Each of the four tab branches repeats the same merge against its own records
                    // and adapter pair. A change to the merge rule must be made in all four.
                    if (tab == "0") {
                        if (direction == "1") {
                            // Walking backwards while inserting at 0 keeps server order at the
                            // top. For example, [A, B, C] lands as A, B, C ahead of the older
                            // rows.
                            for (int i = list.size() - 1; i >= 0; i--) {
                                // 新内容插入到列表的前部
                                this.activity.records0.add(0, list.get(i));
                            }
                        } else if (direction == "0") {
                            // Appending for "0" puts the batch after the rows already shown in
                            // that tab.
                            this.activity.records0.addAll(list);
                        }
                        // 刷新页面
                        this.activity.adapter0.notifyDataSetChanged();
                    } else if (tab == "1") {
                        if (direction == "1") {
                            for (int i = list.size() - 1; i >= 0; i--) {
                                // 新内容插入到列表的前部
                                this.activity.records1.add(0, list.get(i));
                            }
                        } else if (direction == "0") {
                            this.activity.records1.addAll(list);
                        }
                        // 刷新页面
                        this.activity.adapter1.notifyDataSetChanged();
                    } else if (tab == "2") {
                        if (direction == "1") {
                            for (int i = list.size() - 1; i >= 0; i--) {
                                // 新内容插入到列表的前部
                                this.activity.records2.add(0, list.get(i));
                            }
                        } else if (direction == "0") {
                            this.activity.records2.addAll(list);
                        }
                        // 刷新页面
                        this.activity.adapter2.notifyDataSetChanged();
                    } else if (tab == "3") {
                        if (direction == "1") {
                            for (int i = list.size() - 1; i >= 0; i--) {
                                // 新内容插入到列表的前部
                                this.activity.records3.add(0, list.get(i));
                            }
                        } else if (direction == "0") {
                            this.activity.records3.addAll(list);
                        }
                        // 刷新页面
                        this.activity.adapter3.notifyDataSetChanged();
                    }
                } else {
                    // The empty-batch toast names no tab, and no list is changed.
                    if (direction == "1")
                        FileUtil.showToast(this.activity, "没有可刷新的数据！");
                    else if (direction == "0")
                        FileUtil.showToast(this.activity, "没有可加载的数据！");
                }
            } else {
                FileUtil.showToast(this.activity, response.getString("returnMessage"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.i(this.activity.getString(R.string.jsonerror));
        } finally {
            // Runs after a good batch, an empty batch, an error code or a parse error alike. Once
            // the try is entered, the tab's timestamp always moves to now and its view gets k().
            if (tab == "0") {
                this.activity.lastRefreshDate0 = new Date();
                this.activity.pullRefreshList0.k();
            } else if (tab == "1") {
                this.activity.lastRefreshDate1 = new Date();
                this.activity.pullRefreshList1.k();
            } else if (tab == "2") {
                this.activity.lastRefreshDate2 = new Date();
                this.activity.pullRefreshList2.k();
            } else if (tab == "3") {
                this.activity.lastRefreshDate3 = new Date();
                this.activity.pullRefreshList3.k();
            }
        }
    }
}
