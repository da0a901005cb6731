/*
 * Fetches the logged-in user's exam list from the server once per view creation and shows it in a
 * ListView. A ViewLoading overlay sits over the list and reports loading, failure or completion.
 * onCreateView sets context, then builds the list and overlay in initViews, then starts the
 * request in loadExamList; this order matters because the overlay needs the context and the
 * request callbacks need the overlay. The asynchronous response refills examList and hands it to
 * the adapter.
 */
package com.norrotix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.norrotix.adapter.ExamAdapter;
import com.norrotix.main.BaseApp;
import com.norrotix.main.R;
import com.norrotix.model.ExamModel;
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

public class ServerExamFragment extends BaseFragment {
    private Context context;
    private View rootView;
    private ListView listView;
    private ExamAdapter examAdapter;
    /**
     * Stays null until the first successful response; the adapter is built with that null and
     * receives the list later through setExamList.
     */
    private List<ExamModel> examList;
    private ViewLoading loadingView;

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.exam_info_lv);
        examAdapter = new ExamAdapter(getActivity(), examList);
        listView.setAdapter(examAdapter);
        // The root of frg_server_exam_info must be a RelativeLayout for the cast below, and the
        // overlay is added last so it covers the whole list.
        loadingView = new ViewLoading(context);
        ((RelativeLayout) rootView).addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void loadExamList() {
        // Without a login nothing is requested and the overlay stays in its initial state.
        if (!BaseApp.loggedIn) return;
        loadingView.showLoading();
        ApiUtil.ApiRequestParams apiRequestParams = new ApiUtil.ApiRequestParams(ApiCodeEnum.SERVER_EXAM_LIST);
        apiRequestParams.put("loginId", BaseApp.getInstance().getLoginId());
        // loginId goes both into the params and into a query fragment; for a login id of abc the
        // fragment is "&loginId=abc".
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
                // The overlay is reset before parsing, so a non-success return code leaves it
                // cleared and only shows a toast with returnMessage.
                loadingView.reset();
                try {
                    if (response.getString("returnCode").equals("000000")) {
                        JSONArray data = response.getJSONObject("record").getJSONArray("examList");
                        if(examList == null) examList = new ArrayList<ExamModel>();
                        examList.clear();
                        for(int i = 0; i < data.length(); i++){
                            // Each element of examList is itself a JSON array, passed whole to
                            // ExamModel; an empty array leaves an empty list and shows no
                            // empty-state overlay.
                            ExamModel exam = new ExamModel(data.getJSONArray(i));
                            examList.add(exam);
                        }
                        examAdapter.setExamList(examList);
                    } else {
                        FileUtil.showToast(context, response.getString("returnMessage"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.i(getString(R.string.tip_json));
                    loadingView.showFailure();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_server_exam_info, container, false);
        context = getActivity();
        initViews();
        loadExamList();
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
