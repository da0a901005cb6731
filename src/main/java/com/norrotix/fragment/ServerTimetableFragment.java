/*
 * Fetches the logged-in user's course timetable once per view creation and shows it through a
 * TimetableAdapter. Unlike the other service pages it has no loading overlay: a network failure
 * only shows a toast, and a malformed response is only logged, so the list keeps whatever it
 * already showed. onCreateView sets context and builds the adapter before loadTimetable runs, and
 * its callback replaces timetableList and refreshes the adapter.
 */
package com.norrotix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.norrotix.adapter.TimetableAdapter;
import com.norrotix.main.BaseApp;
import com.norrotix.main.R;
import com.norrotix.model.TimetableModel;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerTimetableFragment extends BaseFragment {
    private Context context;
    private View rootView;
    private ListView listView;
    private TimetableAdapter timetableAdapter;
    /**
     * Null until the first successful response; the adapter is created with that null list.
     */
    private List<TimetableModel> timetableList;

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.server_timetable_lv);
        timetableAdapter = new TimetableAdapter(context, timetableList);
        listView.setAdapter(timetableAdapter);
    }

    private void loadTimetable() {
        // Without a login no request is sent, and nothing on screen signals it.
        if (!BaseApp.loggedIn) return;
        ApiUtil.ApiRequestParams apiRequestParams = new ApiUtil.ApiRequestParams(ApiCodeEnum.SERVER_TIME_TABLE);
        apiRequestParams.put("loginId", BaseApp.getInstance().getLoginId());
        // loginId is sent as a parameter and in the query fragment; for login id abc that fragment
        // is "&loginId=abc".
        ApiUtil.sendPlatformSignedRequest(apiRequestParams, String.format("&loginId=%1$s", BaseApp.getInstance().getLoginId()), new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                if (response != null) LogUtils.i(response.toString());
                FileUtil.showToast(context, context.getString(R.string.net_failure));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtils.i(response.toString());
                try {
                    if (response.getString("returnCode").equals("000000")) {
                        // The array is read from record.courseTimetableList; a missing key throws
                        // JSONException, which is only logged.
                        JSONArray data = response.getJSONObject("record").getJSONArray("courseTimetableList");
                        // fastjson maps each array element to a TimetableModel. The field gets a
                        // new list on every success, so an empty array clears the rows.
                        timetableList = JSON.parseArray(data.toString(), TimetableModel.class);
                        timetableAdapter.setTimetables(timetableList);
                        // notifyDataSetChanged is called explicitly after setTimetables, and the
                        // ListView redraws from the adapter when notified.
                        timetableAdapter.notifyDataSetChanged();
                    } else {
                        // A non-success return code shows the server's returnMessage and leaves
                        // the previous rows in place.
                        FileUtil.showToast(context, response.getString("returnMessage"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.i(getString(R.string.tip_json));
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_server_timetable, container, false);
        context = getActivity();
        initViews();
        // initViews must run before loadTimetable, since the callback uses timetableAdapter.
        loadTimetable();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
