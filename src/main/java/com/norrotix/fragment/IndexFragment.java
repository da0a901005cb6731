/*
 * Builds the home screen: when the view is created it wires a carousel, four horizontal course
 * rows, two rows of four image shortcuts and a loading overlay, then requests the index data once.
 * The success callback rebuilds the carousel list, with three fixed enrollment banners first and
 * the server images after them, and replaces each row's course list, tagging the courses 1 to 4 by
 * row. A course tap stores the chosen course in BaseApp and asks HomeActivity to show the
 * course-detail tab, while a shortcut tap starts an activity directly. Two shortcuts need login;
 * when LoginActivity returns OK with the view id in "forward", the fragment replays the click on
 * that view.
 */
package com.norrotix.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.norrotix.adapter.IndexCourseAdapter;
import com.norrotix.listener.IndexImageListener;
import com.norrotix.main.BaseApp;
import com.norrotix.main.BaskBadWrittenActivity;
import com.norrotix.main.FingertipChatActivity;
import com.norrotix.main.HomeActivity;
import com.norrotix.main.IndexCostumeTrainingActivity;
import com.norrotix.main.IndexEnrollActivity;
import com.norrotix.main.IndexHighResearchActivity;
import com.norrotix.main.IndexImageViewActivity;
import com.norrotix.main.LoginActivity;
import com.norrotix.main.MassRollShowActivity;
import com.norrotix.main.R;
import com.norrotix.main.SuperScheduleActivity;
import com.norrotix.model.CourseModel;
import com.norrotix.model.IndexImageModel;
import com.norrotix.ui.TopViewPager;
import com.norrotix.ui.ViewLoading;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.ApiUtil.ApiRequestParams;
import com.norrotix.util.FileUtil;
import com.norrotix.view.HorizontalListView;
import com.jauker.widget.BadgeView;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页模块
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener {

	private Context context;
	private HomeActivity homeActivity;

	private TopViewPager topViewPager;// 首页轮播图片

	private ViewLoading loadingView;// 首页数据加载

	private HorizontalListView szwyListView;
	private HorizontalListView wxykListView;
	private HorizontalListView jxblListView;
	private HorizontalListView jcfxListView;

	private IndexCourseAdapter szwyAdapter;
	private IndexCourseAdapter wxykAdapter;
	private IndexCourseAdapter jxblAdapter;
	private IndexCourseAdapter jcfxAdapter;

	private List<IndexImageModel> imageList = new ArrayList<IndexImageModel>();// 首页轮播图片

	/**
	 * These lists are null until the first successful response, and the adapters are built with
	 * them while they are still null. The click listener reads them by position, so each list must
	 * stay the same one its adapter was given through setCourseList.
	 */
	private List<CourseModel> szwyCourses;
	private List<CourseModel> wxykCourses;
	private List<CourseModel> jxblCourses;
	private List<CourseModel> jcfxCourses;

	private ImageView zsxxImage1;// 网络教育
	private ImageView zsxxImage2;// 成人教育
	private ImageView zsxxImage3;// 服装培训
	private ImageView zsxxImage4;// 高端研修

	private ImageView jcfxImage1;
	private ImageView jcfxImage2;// 群展播
	private ImageView jcfxImage3;// 超级课表
	private ImageView jcfxImage4;

	/**
	 * Attached to jcfxImage1 in initJcfxImages; setHideOnNull keeps it hidden while it has no
	 * text, and this fragment never sets any.
	 */
	private BadgeView badgeView;// 角标提示

	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The layout root must be a RelativeLayout because initListViews casts it to add the
		// loading overlay.
		rootView = inflater.inflate(R.layout.frg_index, container, false);

		context = getActivity();

		// The host must be a HomeActivity or this cast throws; the course click listener relies on
		// it to switch tabs.
		homeActivity = (HomeActivity) getActivity();

		initListViews();

		// Must run after initListViews, because the request uses loadingView and the response
		// handler fills the adapters created there.
		loadIndexData();

		return rootView;
	}

	/**
	 * 初始化四个表单列表
	 */
	private void initListViews() {
		// 首页轮播图像
		topViewPager = (TopViewPager) rootView
				.findViewById(R.id.index_top_viewpager);

		// Added last and sized to match the parent, so it is drawn on top of every child of the
		// layout.
		loadingView = new ViewLoading(context);
		((RelativeLayout) rootView).addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		szwyListView = (HorizontalListView) rootView
				.findViewById(R.id.index_szwy_lv);
		szwyAdapter = new IndexCourseAdapter(context, szwyCourses);
		szwyListView.setAdapter(szwyAdapter);

		wxykListView = (HorizontalListView) rootView
				.findViewById(R.id.index_wxyk_lv);
		wxykAdapter = new IndexCourseAdapter(context, wxykCourses);
		wxykListView.setAdapter(wxykAdapter);

		jxblListView = (HorizontalListView) rootView
				.findViewById(R.id.index_jxbl_lv);
		jxblAdapter = new IndexCourseAdapter(context, jxblCourses);
		jxblListView.setAdapter(jxblAdapter);

		jcfxListView = (HorizontalListView) rootView
				.findViewById(R.id.index_jcfx_lv);
		jcfxAdapter = new IndexCourseAdapter(context, jcfxCourses);
		jcfxListView.setAdapter(jcfxAdapter);

		// item点击监听器
		szwyListView.setOnItemClickListener(courseItemClickListener);
		// All four rows share one listener, which tells them apart by the parent view's id.
		wxykListView.setOnItemClickListener(courseItemClickListener);
		jxblListView.setOnItemClickListener(courseItemClickListener);
		jcfxListView.setOnItemClickListener(courseItemClickListener);

		initZsxxImages();// 初始化'招生信息'栏目图片

		initJcfxImages();// 初始化jcfx栏目图片
	}

	/**
	 * 初始化'招生信息'栏目图片
	 */
	private void initZsxxImages() {
		zsxxImage1 = (ImageView) rootView.findViewById(R.id.index_zsxx_img1);
		zsxxImage2 = (ImageView) rootView.findViewById(R.id.index_zsxx_img2);
		zsxxImage3 = (ImageView) rootView.findViewById(R.id.index_zsxx_img3);
		zsxxImage4 = (ImageView) rootView.findViewById(R.id.index_zsxx_img4);

		zsxxImage1.setOnClickListener(this);
		zsxxImage2.setOnClickListener(this);
		zsxxImage3.setOnClickListener(this);
		zsxxImage4.setOnClickListener(this);
	}

	/**
	 * 初始化jcfx栏目图片
	 */
	private void initJcfxImages() {
		jcfxImage1 = (ImageView) rootView
				.findViewById(R.id.index_jcfx_img1);
		jcfxImage2 = (ImageView) rootView.findViewById(R.id.index_jcfx_img2);
		jcfxImage3 = (ImageView) rootView.findViewById(R.id.index_jcfx_img3);
		jcfxImage4 = (ImageView) rootView.findViewById(R.id.index_jcfx_img4);
		
		// 设置角标提示
		badgeView = new BadgeView(context);
		badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
		badgeView.setHideOnNull(true);
		badgeView.setBackgroundResource(R.drawable.badge_view_cell);
		badgeView.setTargetView(jcfxImage1);

		jcfxImage1.setOnClickListener(this);
		jcfxImage2.setOnClickListener(this);
		jcfxImage3.setOnClickListener(this);
		jcfxImage4.setOnClickListener(this);
	}

	/**
	 * 初始化默认图片
	 */
	private void initDefaultImages() {
		// Appends without clearing, so the caller clears imageList first. The imageType values are
		// the keys that imageClickListener routes to the enrollment and training screens.
		IndexImageModel imageModel1 = new IndexImageModel();
		imageModel1.setImageUrl("drawable://2131034309");
		imageModel1.setImageType("zsxx_wljy");
		imageList.add(imageModel1);

		IndexImageModel imageModel2 = new IndexImageModel();
		imageModel2.setImageUrl("drawable://2131034307");
		imageModel2.setImageType("zsxx_crjy");
		imageList.add(imageModel2);

		IndexImageModel imageModel3 = new IndexImageModel();
		imageModel3.setImageUrl("drawable://2131034308");
		imageModel3.setImageType("zsxx_fzpx");
		imageList.add(imageModel3);		
	}

	/**
	 * 请求服务器，获取首页信息
	 */
	private void loadIndexData() {
		// Shown before the request; the success handler calls reset and the failure handler calls
		// showFailure.
		loadingView.showLoading();

		ApiRequestParams requestParams = new ApiRequestParams(
				ApiCodeEnum.APP_INDEX);
		String key = "";
		ApiUtil.sendDatedSignedRequest(requestParams, key,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject json) {

						LogUtils.i(json.toString());
						
						// Reset runs before the return code is checked, so the overlay is
						// dismissed even when the server reports an error.
						loadingView.reset();

						try {
							String returnCode = json.getString("returnCode");
							// "000000" marks success; any other code shows the server's
							// returnMessage as a toast and leaves the current data in place.
							if (returnCode.equals("000000")) {
								// All five arrays are read before anything is changed, so if any
								// key is missing the JSONException below skips every update and
								// the old carousel and rows stay as they were.
								JSONObject record = json
										.getJSONObject("record");
								JSONArray imgArray = record
										.getJSONArray("indexSCImages");
								JSONArray szwyArray = record
										.getJSONArray("szwy");
								JSONArray wxykArray = record
										.getJSONArray("wxyk");
								JSONArray jxblArray = record
										.getJSONArray("jxbl");
								JSONArray jcfxArray = record
										.getJSONArray("jcfx");

								// An empty image array leaves the carousel untouched. For example,
								// two server images give a list of five: the three defaults, then
								// those two.
								if (imgArray.length() != 0) {
									imageList.clear();

									// 填充默认数据
									initDefaultImages();

									for (int i = 0; i < imgArray.length(); i++) {
										IndexImageModel imageModel = JSON
												.parseObject(imgArray
														.getJSONObject(i)
														.toString(),
														IndexImageModel.class);
										imageList.add(imageModel);
									}

									topViewPager.setData(imageList,
											imageClickListener);
								}

								// The flag strings follow parseCourses' mapping: 1 is szwy, 2
								// wxyk, 3 jxbl, 4 jcfx. Only the szwy list is also shared app-wide
								// through BaseApp.courseList.
								szwyCourses = parseCourses(szwyArray, "1");
								szwyAdapter.setCourseList(szwyCourses);
								BaseApp.courseList = szwyCourses;

								wxykCourses = parseCourses(wxykArray, "2");
								wxykAdapter.setCourseList(wxykCourses);

								jxblCourses = parseCourses(jxblArray, "3");
								jxblAdapter.setCourseList(jxblCourses);

								jcfxCourses = parseCourses(jcfxArray, "4");
								jcfxAdapter.setCourseList(jcfxCourses);
							} else {
								FileUtil.showToast(context,
										json.getString("returnMessage"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							LogUtils.i(context.getString(R.string.tip_json));
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						// errorResponse is null when the failed response had no JSON body, so it
						// is logged only when present.
						if (errorResponse != null) {
							LogUtils.i(errorResponse.toString());
						}

						loadingView.showFailure();

						FileUtil.showToast(context, context.getString(R.string.net_failure));
					}
				});
	}

	/**
	 * 解析课程JSONArray
	 * 
	 * @param coursesArray
	 *            课程JSONArray
	 * @param flagType
	 *            课程分类，1：szwy 2：wxyk 3：jxbl 4：jcfx
	 */
	private List<CourseModel> parseCourses(JSONArray coursesArray,
			String flagType) {
		// Each element must carry the string keys ptcId, ptcName, ptcImage and ptcSmallImage. At
		// the first element that lacks one, the loop stops and the courses built so far are
		// returned. For example, with three elements where the second has no ptcSmallImage, the
		// list holds only the first.
		List<CourseModel> courseList = new ArrayList<CourseModel>();

		try {
			for (int i = 0; i < coursesArray.length(); i++) {
				CourseModel course = new CourseModel();
				course.setPtcId(coursesArray.getJSONObject(i).getString(
						"ptcId"));
				course.setCourseName(coursesArray.getJSONObject(i).getString(
						"ptcName"));
				course.setCourseImageUrl(coursesArray.getJSONObject(i)
						.getString("ptcImage"));
				course.setCourseImageSmallUrl(coursesArray.getJSONObject(i)
						.getString("ptcSmallImage"));
				course.setFlagType(flagType);

				courseList.add(course);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return courseList;
	}

	/**
	 * 首页广告图片监听器
	 */
	IndexImageListener imageClickListener = new IndexImageListener() {

		@Override
		public void onImageClick(IndexImageModel clickedImage) {
			// An image with no type opens the full image viewer and receives the model as an extra
			// keyed by IndexImageModel's class name. A known type opens its enrollment or training
			// screen, and any other type only shows a toast.
			if (clickedImage.getImageType() == null) {
				Intent intentForward = new Intent(getActivity(),
						IndexImageViewActivity.class);
				intentForward
						.putExtra(IndexImageModel.class.getName(), clickedImage);
				startActivity(intentForward);
			} else {
				if ("zsxx_wljy".equals(clickedImage.getImageType())) {// 网络教育
					openWljyEnroll();
				} else if ("zsxx_crjy".equals(clickedImage.getImageType())) {// 成人教育
					openCrjyEnroll();
				} else if ("zsxx_fzpx".equals(clickedImage.getImageType())) {// 服装培训
					openCostumeTraining();
				} else {
					FileUtil.showToast(context, "敬请期待");
				}
			}
		}
	};

	/**
	 * 课程item点击监听器
	 */
	AdapterView.OnItemClickListener courseItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Set before the row is checked, so it is reset even for the jxbl row, which returns
			// early.
			BaseApp.mode = 0;

			Bundle bundle = null;
			// position indexes the list that belongs to the tapped row. The jxbl row only shows a
			// toast and returns, so no tab is switched and currentCourse keeps its old value.
			switch (parent.getId()) {
			case R.id.index_szwy_lv:
				BaseApp.currentCourse = szwyCourses.get(position);

				break;
			case R.id.index_wxyk_lv:
				bundle = new Bundle();
				bundle.putBoolean("fromWXYK", true);
				BaseApp.currentCourse = wxykCourses.get(position);
				break;
			case R.id.index_jxbl_lv:
				FileUtil.showToast(context, "敬请期待");
				return;
			case R.id.index_jcfx_lv:
				BaseApp.currentCourse = jcfxCourses.get(position);
				break;
			}

			// 切换底部导航栏
			if (bundle == null) {
				homeActivity.switchTab(getString(R.string.fg_course_detail));
			} else {
				homeActivity
						.selectTab(getString(R.string.fg_course_detail), bundle);
			}
		}
	};

	
	/**
	 * 打开网络教育
	 */
	private void openWljyEnroll() {
		Intent intent = new Intent(getActivity(), IndexEnrollActivity.class);
		intent.putExtra("title", "网络教育");
		intent.putExtra("enrollType", "wljy");
		startActivity(intent);
	}

	/**
	 * 打开成人教育
	 */
	private void openCrjyEnroll() {
		Intent intent = new Intent(getActivity(), IndexEnrollActivity.class);
		intent.putExtra("title", "成人教育");
		intent.putExtra("enrollType", "crjy");
		startActivity(intent);
	}

	/**
	 * 打开服装培训
	 */
	private void openCostumeTraining() {
		Intent intent = new Intent(getActivity(),
				IndexCostumeTrainingActivity.class);
		intent.putExtra("title", "服装培训");
		startActivity(intent);
	}
	
	/**
	 * 打开高端研修
	 */
	private void openHighResearch() {
		Intent intent = new Intent(getActivity(),
				IndexHighResearchActivity.class);
		intent.putExtra("title", "高端研修");
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {

		// The first three enrollment images open the same screens as the matching carousel
		// banners; the high-end research screen is reached only from the fourth image.
		switch (v.getId()) {
		/**
		 * 招生信息
		 */
		case R.id.index_zsxx_img1:
			openWljyEnroll();
			break;
		case R.id.index_zsxx_img2:
			openCrjyEnroll();
			break;
		case R.id.index_zsxx_img3:
			openCostumeTraining();
			break;
		case R.id.index_zsxx_img4:
			openHighResearch();
			break;

		/**
		 * jcfx栏目
		 */
		case R.id.index_jcfx_img1:
			Intent starIntent = new Intent(getActivity(), FingertipChatActivity.class);
			startActivity(starIntent);
			break;
		case R.id.index_jcfx_img2:
			// 群展播
			if (BaseApp.loggedIn) {
				startActivity(new Intent(getActivity(), MassRollShowActivity.class));
			} else {
				Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
				loginIntent.putExtra("forward", R.id.index_jcfx_img2);
				startActivityForResult(loginIntent, 0);
			}
			break;
		case R.id.index_jcfx_img3:
			// 超级课表
			if (BaseApp.loggedIn) {
				startActivity(new Intent(getActivity(), SuperScheduleActivity.class));
			} else {
				Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
				loginIntent.putExtra("forward", R.id.index_jcfx_img3);
				startActivityForResult(loginIntent, 0);
			}
			break;
		case R.id.index_jcfx_img4:
			startActivity(new Intent(getActivity(), BaskBadWrittenActivity.class));
			break;

		default:
			FileUtil.showToast(getActivity(), getString(R.string.coming_soon));
			break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both login routes share request code 0 and are told apart by the "forward" id returned
		// in the result data.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK
				&& data != null) {
			int viewId = data.getExtras().getInt("forward");

			switch (viewId) {
			case R.id.index_jcfx_img2:
				// 群展播
				jcfxImage2.performClick();
				break;
			case R.id.index_jcfx_img3:
				// 超级课表
				jcfxImage3.performClick();
				break;
			}
		}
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
