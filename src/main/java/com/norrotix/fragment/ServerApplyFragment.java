/*
 * Shows the user's service applications as a table. onCreateView inflates the layout and a
 * five-column header, and initViews adds that header to a ListView backed by ApplyResultAdapter
 * and lays a ViewLoading over it. Each onResume relabels the header for BaseApp.platform and sends
 * a signed SERVER_APPLY_LIST request. The callback turns each entry of record.applyList, itself a
 * JSON array, into an ApplyModel and passes the refilled shared list to the adapter.
 */
package com.norrotix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrotix.adapter.ApplyResultAdapter;
import com.norrotix.main.BaseApp;
import com.norrotix.main.R;
import com.norrotix.model.ApplyModel;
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

public class ServerApplyFragment extends BaseFragment {

	private View rootView;

	private Context context;

	private View headerView;
	private TextView head1Tv;
	private TextView head2Tv;
	private TextView head3Tv;
	private TextView head4Tv;
	private TextView head5Tv;

	private ListView applyListView;
	/**
	 * Null until the first response with rows; the adapter is created with this null value.
	 */
	private List<ApplyModel> applyList;
	private ApplyResultAdapter applyAdapter;

	private ViewLoading loadingView;

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Platform 0 shows a start-time column plus a visible end-time column; platform 1 hides
		// the second column and labels the fourth column as term. Other platforms keep the
		// layout's own labels.
		if (BaseApp.getInstance().platform == 0) {
			head1Tv.setText("任务开始时间");
			head2Tv.setText("--结束时间");
			head2Tv.setVisibility(View.VISIBLE);
			head3Tv.setText("申请类别");
			head4Tv.setText("申请名称");
			head5Tv.setText("审核状态");
		} else if (BaseApp.getInstance().platform == 1) {
			head1Tv.setText("申请时间");
			head2Tv.setVisibility(View.GONE);
			head2Tv.setText("");
			head3Tv.setText("申请类别");
			head4Tv.setText("学期");
			head5Tv.setText("审核状态");
		}

		// Runs on every resume, so the list is fetched again whenever the fragment returns.
		loadApplyList();
	}

	private void initViews() {
		applyListView = (ListView) rootView.findViewById(R.id.apply_result_lv);

		// headerView must already exist, which onCreateView ensures by inflating it before calling
		// initViews. It is added before setAdapter, which older Android versions require.
		applyListView.addHeaderView(headerView);

		applyAdapter = new ApplyResultAdapter(getActivity(), applyList);
		applyListView.setAdapter(applyAdapter);

		loadingView = new ViewLoading(context);
		((RelativeLayout) rootView).addView(loadingView, -1, -1);
	}

	private void loadApplyList() {
		if (!BaseApp.loggedIn) {
			return;
		}

		// Shown before the request; onSuccess resets it and onFailure switches it to the failure
		// state.
		loadingView.showLoading();

		ApiUtil.ApiRequestParams requestParams = new ApiUtil.ApiRequestParams(ApiCodeEnum.SERVER_APPLY_LIST);
		requestParams.put("loginId", BaseApp.getInstance().getLoginId());

		ApiUtil.sendPlatformSignedRequest(requestParams,
				String.format("&loginId=%1$s", BaseApp.getInstance().getLoginId()), new JsonHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable,
							JSONObject errorResponse) {
						if (errorResponse != null) {
							LogUtils.i(errorResponse.toString());
						}

						loadingView.showFailure();

						FileUtil.showToast(context, context.getString(R.string.net_failure));
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						LogUtils.i(response.toString());

						// Hidden before parsing, so a JSONException then shows the failure state.
						loadingView.reset();

						try {
							if (response.getString("returnCode").equals("000000")) {

								JSONObject record = response.getJSONObject("record");

								JSONArray applyArray = record.getJSONArray("applyList");

								// An empty applyList clears the rows from an earlier load and
								// returns without showing an empty state.
								if (applyArray.length() == 0) {
									if (applyList != null) {
										applyList.clear();
										applyAdapter.setApplyList(applyList);
									}
									return;
								}

								if (applyList == null) {
									applyList = new ArrayList<ApplyModel>();
								}
								// Cleared so that each load replaces the previous rows instead of
								// appending to them.
								applyList.clear();

								for (int i = 0; i < applyArray.length(); i++) {
									JSONArray applyItem = applyArray.getJSONArray(i);
									ApplyModel apply = new ApplyModel(applyItem);
									applyList.add(apply);
								}

								applyAdapter.setApplyList(applyList);
							} else {
								// A non-success returnCode shows returnMessage as a toast and
								// leaves the previous rows in place.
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
		rootView = inflater.inflate(R.layout.frg_server_apply, container, false);

		// Inflated with a null parent because the ListView, not the fragment's container, becomes
		// its parent.
		headerView = inflater.inflate(R.layout.ly_head_apply, null);
		head1Tv = (TextView) headerView.findViewById(R.id.head_1);
		head2Tv = (TextView) headerView.findViewById(R.id.head_2);
		head3Tv = (TextView) headerView.findViewById(R.id.head_3);
		head4Tv = (TextView) headerView.findViewById(R.id.head_4);
		head5Tv = (TextView) headerView.findViewById(R.id.head_5);

		context = getActivity();

		initViews();

		return rootView;
	}
}
