/*
 * Requests the logged-in user's program list once per view creation and shows it through a
 * CourseAdapter, with a ViewLoading overlay covering the list during the request. onCreateView
 * must run initViews before loadProgramList because the request path calls into loadingView. The
 * response then takes one of four paths: it fills programList and passes it to the adapter, shows
 * an empty state, shows a toast with the server message, or marks the overlay as failed.
 */
package com.norrotix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.norrotix.adapter.CourseAdapter;
import com.norrotix.main.BaseApp;
import com.norrotix.main.R;
import com.norrotix.model.CourseModel;
import com.norrotix.ui.ViewLoading;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerProgramFragment extends BaseFragment {
    private Context context;
    private View rootView;
    private ListView listView;
    private CourseAdapter courseAdapter;
    /**
     * Null until the first non-empty successful response; the adapter starts with that null list.
     */
    private List<CourseModel> programList;
    private ViewLoading loadingView;

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.server_program_lv);
        courseAdapter = new CourseAdapter(context, programList);
        listView.setAdapter(courseAdapter);
        // The overlay is created from context, so context must be set before initViews, and the
        // cast below needs the layout's root to be a RelativeLayout.
        loadingView = new ViewLoading(context);
        ((RelativeLayout) rootView).addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void loadProgramList() {
        // Without a login the request is skipped and the overlay is never shown.
        if (!BaseApp.loggedIn) return;
        loadingView.showLoading();
        ApiUtil.ApiRequestParams apiRequestParams = new ApiUtil.ApiRequestParams(ApiCodeEnum.SERVER_PROGRAM_LIST);
        apiRequestParams.put("loginId", BaseApp.getInstance().getLoginId());
        // The same loginId is sent as a parameter and in the query fragment given to the signed
        // request; for id 42 the fragment is "&loginId=42".
        ApiUtil.sendPlatformSignedRequest(apiRequestParams, String.format("&loginId=%1$s", BaseApp.getInstance().getLoginId()), new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                if (response != null) LogUtils.i(response.toString());
                loadingView.showFailure();
                FileUtil.showToast(context, context.getString(R.string.net_failure));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtils.i(response.toString());
                loadingView.reset();
                try {
                    if (response.getString("returnCode").equals("000000")) {
                        JSONArray data = response.getJSONObject("record").getJSONArray("programList");
                        // An empty array shows the empty state and returns before programList or
                        // the adapter is touched, so both keep whatever they already held.
                        if(data.length() == 0){
                            loadingView.showEmpty();
                            return;
                        }
                        if(programList == null) programList = new ArrayList<CourseModel>();
                        programList.clear();
                        for(int i = 0; i < data.length(); i++){
                            // Each element is itself a JSON array, handed to setProgramData on a
                            // fresh CourseModel.
                            CourseModel course = new CourseModel();
                            course.setProgramData(data.getJSONArray(i));
                            programList.add(course);
                        }
                        courseAdapter.setCourses(programList);
                    } else {
                        FileUtil.showToast(context, response.getString("returnMessage"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.i(getString(R.string.tip_json));
                    // A malformed response after the reset switches the overlay to its failure
                    // state.
                    loadingView.showFailure();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_server_program, container, false);
        context = getActivity();
        initViews();
        loadProgramList();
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
