/*
 * Shows the signed-in user's courses as two pages in an indicator view pager: courses in progress
 * (semesterFlag 1) and past courses (semesterFlag 0). Each page holds a sticky-header list, filled
 * by a CourseSemesterAdapter, and a ViewLoading overlay. onCreateView inflates the pages and calls
 * initViews, which loads the learning page at once. Other pages load when they are selected. A
 * successful response is parsed into semesters, with any extra course list merged into the first
 * semester, and handed to the page's adapter. pageLoaded keeps each flag from being fetched again
 * while a request is in flight or after it succeeds.
 */
package com.norrotix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.norrotix.adapter.CourseSemesterAdapter;
import com.norrotix.listener.PositionListener;
import com.norrotix.main.BaseApp;
import com.norrotix.main.HomeActivity;
import com.norrotix.main.R;
import com.norrotix.model.CourseInfoModel;
import com.norrotix.model.CourseSemesterModel;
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

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CourseFragment extends BaseFragment {
	private HomeActivity homeActivity;
	
	private Context context;
	private View rootView;
	
	private IndicatorViewPager indicatorViewPager;
	private List<View> pageViews;
	private View learningView, historyView;
	private StickyListHeadersListView learningListView, historyListView;
	private ViewLoading learningLoading, historyLoading;
	
	private List<CourseSemesterModel> learningCourses;
	private List<CourseSemesterModel> historyCourses;
	
	private CourseSemesterAdapter learningAdapter;
	private CourseSemesterAdapter historyAdapter;
	
	private int pageCount = 2;
	/**
	 * One entry per semesterFlag, indexed by flag and not by pager page: index 0 is history and
	 * index 1 is learning.
	 */
	private boolean[] pageLoaded = new boolean[pageCount];
	
	private void initViews() {
		homeActivity = (HomeActivity) getActivity();
		
		indicatorViewPager = (IndicatorViewPager) rootView.findViewById(R.id.course_indicator_viewpager);
		// The titles are matched to pageViews by index, so their order must follow the
		// learning-then-history order set in onCreateView.
		indicatorViewPager.setTitles(AppConstants.COURSE_TYPE_NAMES, pageViews);
		
		learningListView = (StickyListHeadersListView) learningView.findViewById(R.id.course_learing_lv);
		learningAdapter = new CourseSemesterAdapter(context, itemClickListener);
		learningListView.setAdapter(learningAdapter);

		historyListView = (StickyListHeadersListView) historyView.findViewById(R.id.course_history_lv);
		historyAdapter = new CourseSemesterAdapter(context, itemClickListener);
		historyListView.setAdapter(historyAdapter);

		// The overlays must exist before the first loadCourses call below, which shows a spinner
		// on one of them.
		initLoadingViews();
		
		historyListView.setOnStickyHeaderChangedListener(new StickyListHeadersListView.OnStickyHeaderChangedListener() {
			@Override
			public void onStickyHeaderChanged(StickyListHeadersListView l,
					View header, int itemPosition, long headerId) {
				header.setBackgroundColor(getResources().getColor(R.color.apply_item_bg));
			}
		});
		
		// Page 0 is the learning view, and its flag is pageCount - 0 - 1 = 1, so the first request
		// fetches semesterFlag 1.
		loadCourses(pageCount - 1);
		indicatorViewPager.setOnIndexPageSelectedListener(new PositionListener() {
			@Override
			public void onPositionChanged(int position) {
				// Maps a pager page to its semesterFlag: page 0 (learning) gives 2-0-1 = 1, and
				// page 1 (history) gives 2-1-1 = 0.
				loadCourses(pageCount - position - 1);
			}
		});
	}
	
	private void initLoadingViews() {
		historyLoading = new ViewLoading(context);
		learningLoading = new ViewLoading(context);
		((RelativeLayout)learningView).addView(learningLoading, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		((RelativeLayout)historyView).addView(historyLoading, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	private void showLoading(int position) {
		ViewLoading loading = null;
		
		// Flag 0 selects the history overlay and flag 1 the learning overlay; any other value
		// returns with nothing shown.
		switch (position) {
		case 0:
			loading = historyLoading;
			break;
		case 1:
			loading = learningLoading;
			break;
		default:
			return;
		}
		
		loading.showLoading();
	}
	
	private void hideLoading(int position) {
		ViewLoading loading = null;
		
		switch (position) {
		case 0:
			loading = historyLoading;
			break;
		case 1:
			loading = learningLoading;
			break;
		default:
			return;
		}
		
		loading.reset();
	}
	
	private void showEmpty(int position) {
		ViewLoading loading = null;
		
		switch (position) {
		case 0:
			loading = historyLoading;
			break;
		case 1:
			loading = learningLoading;
			break;
		default:
			return;
		}
		
		loading.showEmpty();
	}
	
	private void showError(int position) {
		ViewLoading loading = null;
		
		switch (position) {
		case 0:
			loading = historyLoading;
			break;
		case 1:
			loading = learningLoading;
			break;
		default:
			return;
		}
		
		loading.showFailure();
	}
	
	/**
	 * Fetches the semester list for one semesterFlag, at most once per fragment instance unless
	 * a load fails.
	 */
	private void loadCourses(final int position) {
		// When signed out, the flag is not marked loaded, so a later page selection after sign-in
		// still sends the request.
		if (!BaseApp.loggedIn) return;
		
		if (pageLoaded[position]) return;
		
		// The flag is marked before the request is sent, so switching pages back and forth while
		// it is in flight sends no second request.
		pageLoaded[position] = true;
		showLoading(position);
		ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.VS_USERCOURSELIST);
		params.put("loginId", BaseApp.getInstance().getLoginId());
		params.put("semesterFlag", position);
		// Only %1$s (loginId) and %2$s (the flag) are filled here; the ${functionCode} and
		// ${platformCodeKey} markers stay in the string as literal text.
		String body = String.format("functionCode=${functionCode}&loginId=%1$s&semesterFlag=%2$s&platformCodeKey=${platformCodeKey}",
										BaseApp.getInstance().getLoginId(), position);
		ApiUtil.sendTemplatedPostRequest(params, body, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int code, Header[] h, Throwable e, JSONObject r) {
				//提交失败，提示用户
				if (r != null) LogUtils.i(r.toString());
				// Clearing the flag lets the next selection of this page try again.
				pageLoaded[position] = false;
				showError(position);
				FileUtil.showToast(context, context.getString(R.string.net_failure));
			}

			@Override
			public void onSuccess(int code, Header[] h, JSONObject r) {
				LogUtils.i(r.toString());
				// The spinner is reset before parsing, so an error returnCode leaves the page with
				// neither spinner nor empty view; a JSONException shows the failure view.
				hideLoading(position);
				try {
					if (r.getString("returnCode").equals("000000")) {// 提交成功
						JSONObject record = r.getJSONObject("record");
						JSONArray semesterList = record.getJSONArray("semesterList");
						
						JSONObject jzCourseInfo = null;
						if (record.has("jzCourseInfo")) {
							jzCourseInfo = record.getJSONObject("jzCourseInfo");
						}
						
						// An empty list shows the empty view, but parsing still goes on, so the
						// adapter still receives an empty semester list below.
						if (semesterList.length() == 0) {
							showEmpty(position);
						}
						
						List<CourseInfoModel> courses = new ArrayList<CourseInfoModel>();
						boolean insertTop = false;
						
						//jz课程合并到第一个学期的课程列表
						if (jzCourseInfo != null && jzCourseInfo.has("courseList")) {
							// Only the exact string "1" puts these courses at the head of the
							// list; a missing key or any other value appends them.
							if (jzCourseInfo.has("isTop") && "1".equals(jzCourseInfo.getString("isTop")))
								insertTop = true;
							
							JSONArray courseList = jzCourseInfo.getJSONArray("courseList");
							for (int i = 0; i < courseList.length(); i++) {
								CourseInfoModel course = new CourseInfoModel(courseList.getJSONObject(i));
								course.setJzType(true);
								courses.add(course);
							}
						}
						
						List<CourseSemesterModel> semesters = new ArrayList<CourseSemesterModel>();
						for (int i = 0; i < semesterList.length(); i++) {
							CourseSemesterModel semester = new CourseSemesterModel(semesterList.getJSONObject(i));
							semesters.add(semester);
						}
						
						// These courses go only into the first semester in the response. If there
						// are no semesters they are dropped. If the first semester has no list,
						// this list becomes its list.
						if (!courses.isEmpty() && !semesters.isEmpty()) {
							CourseSemesterModel currentSemester = semesters.get(0);
							if (currentSemester.getCourseList() != null) {
								if (insertTop) {
									currentSemester.getCourseList().addAll(0, courses);
								} else {
									currentSemester.getCourseList().addAll(courses);
								}
							} else {
								currentSemester.setCourseList(courses);
							}
						}
						
						// Each flag has its own list and adapter. The list is cleared and refilled
						// in place rather than replaced by a new one.
						if (position == 0) {
							if (historyCourses == null) 
								historyCourses = new ArrayList<CourseSemesterModel>();
							historyCourses.clear();
							historyCourses.addAll(semesters);
							historyAdapter.setSemesters(historyCourses);
						} else if (position == 1) {
							if (learningCourses == null)
								learningCourses = new ArrayList<CourseSemesterModel>();
							learningCourses.clear();
							learningCourses.addAll(semesters);
							learningAdapter.setSemesters(learningCourses);
						}
					} else {// 提交失败
						// Clearing the flag on an error returnCode lets the page retry the next
						// time it is selected.
						pageLoaded[position] = false;
						FileUtil.showToast(context, r.getString("returnMessage"));
					}
				} catch (JSONException e) {
					pageLoaded[position] = false;
					e.printStackTrace();
					LogUtils.i(getString(R.string.tip_json));
					showError(position);
				}
			}
		});
	}
	
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
			CourseInfoModel info = (CourseInfoModel) parent.getItemAtPosition(index);
			// A course the server marks as not learnable shows its message and goes no further.
			if (info != null && !info.isCourseCanLearn()) {
				FileUtil.showToast(context, info.getCourseCanLearnMessage());
				return;
			}
			
			// The chosen course is put in BaseApp's static fields before the tab switch, for the
			// course detail tab to use.
			BaseApp.mode = 1;
			BaseApp.currentCourseInfo = info;
			homeActivity.switchTab(getString(R.string.fg_course_detail));
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frg_course, container, false);
		// context must be set before initViews, which passes it to both adapters and both
		// overlays.
		context = getActivity();
		
		// The pages are inflated without a parent because the pager adds them itself. Their order
		// here fixes which page is learning (0) and which is history (1).
		learningView = inflater.inflate(R.layout.ly_course_learning, null);
		historyView = inflater.inflate(R.layout.ly_course_history, null);
		pageViews = new ArrayList<View>();
		pageViews.add(learningView);
		pageViews.add(historyView);

		initViews();
		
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
