/*
 * Shows the signed-in user's work list in two swipeable pages, current semester first and history
 * second. Each page is a ListView with its own WorkAdapter and a ViewLoading overlay on top.
 * onCreateView inflates both pages, wires them into the IndicatorViewPager, then sends one list
 * request per semester. Each response carries its semesterFlag, so it updates only its own page's
 * list, adapter and overlay. Tapping a row opens a detail activity for that WorkModel, or shows a
 * toast when the row does not allow details.
 */
package com.norrotix.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.norrotix.adapter.WorkAdapter;
import com.norrotix.main.BaseApp;
import com.norrotix.main.R;
import com.norrotix.main.SignActivity;
import com.norrotix.main.SignRecordActivity;
import com.norrotix.model.WorkModel;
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
 * 作业Fragment
 */
public class ServerWorkFragment extends BaseFragment {

	/**
	 * Set from getActivity() in onCreateView before initViews runs, because the loading overlays
	 * and every toast use it.
	 */
	private Context context;

	private View rootView;

	private IndicatorViewPager viewPager;

	/** 历史学期作业项视图 */
	private View historyView;
	private ViewLoading historyLoading;
	private ListView historyListView;
	private WorkAdapter historyAdapter;
	private List<WorkModel> historyList;

	/** 本学期作业项视图 */
	private View currentView;
	private ViewLoading currentLoading;
	private ListView currentListView;
	private WorkAdapter currentAdapter;
	private List<WorkModel> currentList;

	private List<View> pageViews;

	/**
	 * Needs rootView, currentView and historyView already inflated. Page order here (current at
	 * index 0, history at 1) is paired by position with the titles passed to setTitles.
	 */
	private void initViews() {

		pageViews = new ArrayList<View>();
		pageViews.add(currentView);
		pageViews.add(historyView);
		viewPager = (IndicatorViewPager) rootView
				.findViewById(R.id.server_work_indicator_viewpager);
		viewPager.setTitles(
				AppConstants.COURSE_LIST_TYPES, pageViews);

		currentListView = (ListView) currentView
				.findViewById(R.id.work_current_semester_lv);
		currentAdapter = new WorkAdapter(getActivity());
		currentListView.setAdapter(currentAdapter);

		historyListView = (ListView) historyView
				.findViewById(R.id.work_history_semester_lv);
		historyAdapter = new WorkAdapter(getActivity());
		historyListView.setAdapter(historyAdapter);
		
		// One shared listener serves both lists; it reads the item from whichever adapter raised
		// the click.
		currentListView.setOnItemClickListener(itemClickListener);
		historyListView.setOnItemClickListener(itemClickListener);

		// Must follow the page setup, since it adds overlays into the page roots.
		initLoadingViews();
	}

	/**
	 * Created along with the fragment instance, so it already exists when initViews attaches it.
	 */
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View convertView,
				int position, long id) {
			Intent intent;
			Bundle bundle;
			final WorkModel workModel = (WorkModel) parent.getAdapter()
					.getItem(position);
			if (workModel == null) {
				return;
			} else {
				// Only the exact string "1" allows details. Null or any other value shows the
				// model's unallowed hint, or a fixed default message when that hint is null.
				if(!"1".equals(workModel.getAllowShowDetail())){
					FileUtil.showToast(context, workModel.getUnallowedHint()==null?"课程不支持查看考勤详情":workModel.getUnallowedHint());
					return;
				}
				// Flag "1" opens SignRecordActivity; anything else, null included, opens
				// SignActivity. Both receive the model keyed by the WorkModel class name.
				if ("1".equals(workModel.getFlagLearningCourse())) {
					intent = new Intent(context, SignRecordActivity.class);
					bundle = new Bundle();
				} else {
					intent = new Intent(context, SignActivity.class);
					bundle = new Bundle();
				}
				bundle.putSerializable(WorkModel.class.getName(), workModel);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	};

	/**
	 * Casts the page roots to RelativeLayout, so both page layouts must have a RelativeLayout
	 * root. The -1, -1 arguments are MATCH_PARENT for width and height, so each overlay covers its
	 * whole page.
	 */
	private void initLoadingViews() {
		currentLoading = new ViewLoading(context);
		historyLoading = new ViewLoading(context);
		((RelativeLayout) currentView).addView(currentLoading, -1, -1);
		((RelativeLayout) historyView).addView(historyLoading, -1, -1);
	}

	/**
	 * semesterFlag 1 loads the current semester and 0 the history; showLoading, hideLoading and
	 * showLoadError handle only these two values. Does nothing while BaseApp.loggedIn is false.
	 */
	private void loadWorkList(final int semesterFlag) {
		if (!BaseApp.loggedIn)
			return;

		showLoading(semesterFlag);

		ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(
				ApiCodeEnum.VS_USER_WORK_LIST);
		params.put("loginId", BaseApp.getInstance().getLoginId());
		params.put("semesterFlag", semesterFlag);

		// The ${...} placeholders go to sendTemplatedPostRequest as literal text. Only loginId and
		// semesterFlag are filled in here, in the same order as in params.
		String requestSrc = String.format(
				"functionCode=${functionCode}&platformCodeKey=${platformCodeKey}&loginId=%1$s&semesterFlag=%2$s",
				BaseApp.getInstance().getLoginId(), semesterFlag);
		ApiUtil.sendTemplatedPostRequest(params, requestSrc,
				new JsonHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						if (errorResponse != null)
							LogUtils.i(errorResponse.toString());
						showLoadError(semesterFlag);
						FileUtil.showToast(context, context.getString(R.string.net_failure));
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						LogUtils.i(response.toString());
						// The overlay is cleared before parsing. A JSONException then puts it into
						// the failure state, while a non-matching returnCode keeps the old list
						// and only toasts returnMessage.
						hideLoading(semesterFlag);

						try {
							if (response.getString("returnCode").equals(
									"000000")) {
								JSONArray array = response
										.getJSONObject("record").getJSONArray(
												"itemList");
								// fastjson parses the itemList text, and the new list replaces the
								// previous one rather than being appended. For example, a history
								// response with three items sets historyList to those three and
								// hands them to historyAdapter.
								if (semesterFlag == 0) {
									historyList = com.alibaba.fastjson.JSONArray.parseArray(
											array.toString(), WorkModel.class);
									historyAdapter.setWorks(historyList);
								} else if (semesterFlag == 1) {
									currentList = com.alibaba.fastjson.JSONArray.parseArray(
											array.toString(), WorkModel.class);
									currentAdapter.setWorks(currentList);
								}
							} else {
								FileUtil.showToast(context,
										response.getString("returnMessage"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							LogUtils.i(getString(R.string.tip_json));
							showLoadError(semesterFlag);
						}
					}

				});
	}

	/**
	 * Any value other than 0 or 1 falls through the switch and changes nothing.
	 */
	private void showLoading(int i) {
		switch (i) {
		case 1:
			currentLoading.showLoading();
			break;
		case 0:
			historyLoading.showLoading();
			break;
		}
	}

	private void hideLoading(int i) {
		switch (i) {
		case 1:
			currentLoading.reset();
			break;
		case 0:
			historyLoading.reset();
			break;
		}
	}

	private void showLoadError(int i) {
		switch (i) {
		case 1:
			currentLoading.showFailure();
			break;
		case 0:
			historyLoading.showFailure();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with attachToRoot false because the returned view is attached by the fragment
		// manager, not here.
		rootView = inflater.inflate(R.layout.frg_server_work, container, false);
		context = getActivity();

		// Inflated without a parent, since these pages are handed to the view pager in initViews
		// rather than to a container here.
		currentView = inflater.inflate(R.layout.ly_work_current, null);
		historyView = inflater.inflate(R.layout.ly_work_history, null);

		initViews();
		// The two requests run concurrently and may answer in either order, which is why each
		// callback keys on its own semesterFlag.
		loadWorkList(1);
		loadWorkList(0);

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
