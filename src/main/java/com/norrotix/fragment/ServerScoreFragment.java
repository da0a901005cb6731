/*
 * A single loadScores routine serves both pages, and the semesterFlag it receives picks the
 * request parameter, the overlay and the list that its callback updates. onCreateView inflates the
 * two page layouts, registers them with the IndicatorViewPager with the current page first and the
 * history page second, and builds the adapters and overlays; onResume then issues the two
 * requests. A tap on a score row goes through evaluateListener, which either opens the course
 * evaluation screen or shows a toast.
 */
package com.norrotix.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.norrotix.adapter.ScoreAdapter;
import com.norrotix.listener.ScoreClickListener;
import com.norrotix.main.BaseApp;
import com.norrotix.main.CourseEvaluationActivity;
import com.norrotix.main.R;
import com.norrotix.model.ScoreModel;
import com.norrotix.ui.IndicatorViewPager;
import com.norrotix.ui.ViewLoading;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.AppConstants;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows scores on two pages, current semester and earlier ones. Each page has its own list,
 * adapter and overlay. Both are requested each time onResume() runs.
 */
public class ServerScoreFragment extends BaseFragment {
    private Context context;
    private View rootView;
    /**
     * Inflated in onCreateView before initViews, which looks up the list inside it and adds the
     * overlay; the root of each page layout must be a RelativeLayout for initLoading's cast.
     */
    private View currentView;
    private View historyView;
    private ListView currentListView;
    private ListView historyListView;
    private ScoreAdapter currentAdapter;
    private ScoreAdapter historyAdapter;
    private IndicatorViewPager tabPager;
    private List<View> pageViews;
    /**
     * Null until a successful response for its page; each success replaces it with a new list from
     * fastjson.
     */
    private List<ScoreModel> currentScores;
    private List<ScoreModel> historyScores;
    private ViewLoading currentLoading;
    private ViewLoading historyLoading;

    /**
     * Opens CourseEvaluationActivity only when both needEvaluation and evaluationStatus are the
     * string "1"; a null or any other value shows the toast instead. The ScoreModel travels as an
     * extra keyed by its class name, which requires it to be Serializable or Parcelable.
     */
    private ScoreClickListener evaluateListener = new ScoreClickListener() {
        @Override
        public void onScoreClick(ScoreModel score, View view) {
            if ("1".equals(score.getNeedEvaluation()) && "1".equals(score.getEvaluationStatus())) {
                Intent intent = new Intent(context, CourseEvaluationActivity.class);
                intent.putExtra(ScoreModel.class.getName(), score);
                context.startActivity(intent);
            } else {
                FileUtil.showToast(context, "课程暂时不支持评教");
            }
        }
    };

    private void initViews() {
        tabPager = (IndicatorViewPager) rootView.findViewById(R.id.server_score_indicator_viewpager);
        // pageViews must already hold both pages here, so onCreateView fills it before calling
        // initViews.
        tabPager.setTitles(AppConstants.TERM_NAMES, pageViews);
        currentListView = (ListView) currentView.findViewById(R.id.score_current_semester_lv);
        // Both adapters share evaluateListener and start with a null list.
        currentAdapter = new ScoreAdapter(getActivity(), currentScores, evaluateListener);
        currentListView.setAdapter(currentAdapter);
        historyListView = (ListView) historyView.findViewById(R.id.score_history_semester_lv);
        historyAdapter = new ScoreAdapter(getActivity(), historyScores, evaluateListener);
        historyListView.setAdapter(historyAdapter);
        initLoading();
    }

    private void initLoading() {
        currentLoading = new ViewLoading(context);
        historyLoading = new ViewLoading(context);
        ((RelativeLayout) currentView).addView(currentLoading, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((RelativeLayout) historyView).addView(historyLoading, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    // semesterFlag 1 is the current semester, 0 the earlier ones
    private void showLoading(int semesterFlag) {
        // Flags other than 0 or 1 match no case, so these helpers then leave both overlays
        // unchanged.
        switch (semesterFlag) {
            case 0:
                historyLoading.showLoading();
                break;
            case 1:
                currentLoading.showLoading();
                break;
        }
    }

    private void hideLoading(int semesterFlag) {
        switch (semesterFlag) {
            case 0:
                historyLoading.reset();
                break;
            case 1:
                currentLoading.reset();
                break;
        }
    }

    private void showEmpty(int semesterFlag) {
        switch (semesterFlag) {
            case 0:
                historyLoading.showEmptyMessage("无成绩信息");
                break;
            case 1:
                currentLoading.showEmptyMessage("无成绩信息");
                break;
        }
    }

    private void showError(int semesterFlag) {
        switch (semesterFlag) {
            case 0:
                historyLoading.showFailure();
                break;
            case 1:
                currentLoading.showFailure();
                break;
        }
    }

    private void loadScores(final int semesterFlag) {
        if (!BaseApp.loggedIn) return;
        // Each call drives only the overlay for its own flag, so the two requests from onResume
        // can run side by side without touching each other's page.
        showLoading(semesterFlag);
        ApiUtil.ApiRequestParams apiRequestParams = new ApiUtil.ApiRequestParams(ApiCodeEnum.SERVER_SCORE_LIST);
        apiRequestParams.put("loginId", BaseApp.getInstance().getLoginId());
        apiRequestParams.put("semesterFlag", semesterFlag);
        // semesterFlag is sent twice, as a parameter and in the query fragment; for login id abc
        // and flag 1 the fragment is "&loginId=abc&semesterFlag=1".
        ApiUtil.sendPlatformSignedRequest(apiRequestParams, String.format("&loginId=%1$s&semesterFlag=%2$s", BaseApp.getInstance().getLoginId(), semesterFlag), new JsonHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                if (response != null) LogUtils.i(response.toString());
                showError(semesterFlag);
                FileUtil.showToast(context, context.getString(R.string.net_failure));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtils.i(response.toString());
                // The overlay is reset before parsing, so a non-success return code leaves the
                // page without an overlay and only shows the returnMessage toast.
                hideLoading(semesterFlag);
                try {
                    if (response.getString("returnCode").equals("000000")) {
                        JSONArray data = response.getJSONObject("record").getJSONArray("scoreList");
                        // There is no return here: after the empty message is shown, the empty
                        // array is still parsed and handed to the adapter, which clears any old
                        // rows.
                        if (data.length() == 0) {
                            showEmpty(semesterFlag);
                        }
                        switch (semesterFlag) {
                            case 0:
                                if (historyScores == null) historyScores = new ArrayList<ScoreModel>();
                                // clear() empties the previous list object, then the field is
                                // pointed at a new list that fastjson parses from the same
                                // scoreList array.
                                historyScores.clear();
                                historyScores = JSON.parseArray(response.getJSONObject("record").getJSONArray("scoreList").toString(), ScoreModel.class);
                                historyAdapter.setScores(historyScores);
                                break;
                            case 1:
                                if (currentScores == null) currentScores = new ArrayList<ScoreModel>();
                                currentScores.clear();
                                currentScores = JSON.parseArray(response.getJSONObject("record").getJSONArray("scoreList").toString(), ScoreModel.class);
                                currentAdapter.setScores(currentScores);
                                break;
                        }
                    } else {
                        FileUtil.showToast(context, response.getString("returnMessage"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.i(context.getString(R.string.tip_json));
                    showError(semesterFlag);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_server_score, container, false);
        context = getActivity();
        // Inflated with a null parent; the views reach the pager through pageViews rather than
        // being attached to this container.
        currentView = inflater.inflate(R.layout.ly_score_current, null);
        historyView = inflater.inflate(R.layout.ly_score_history, null);
        pageViews = new ArrayList<View>();
        pageViews.add(currentView);
        pageViews.add(historyView);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The current semester is requested first, but the callbacks may arrive in either order,
        // and each one captures its own final semesterFlag.
        loadScores(1);
        loadScores(0);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
