/*
 * Shows a course detail page in one of two modes chosen by BaseApp.mode. Mode 1, the logged-in
 * mode, loads the course's node list into a selectable catalog, resumes the last watched node and
 * supports multi-select downloads; the other mode loads an introduction, related courses and a
 * chapter list, and plays a preview video. onCreateView takes course or courseInfo from BaseApp,
 * and initViews then wires the views and starts the load for the current mode. loadVideo fetches a
 * node's video URL and either hands it to the Player or starts a download. Player callbacks resize
 * the player for fullscreen, save watched time through TimeRecordDao, and upload stored records,
 * deleting each one the server accepts.
 */
package com.norrotix.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrotix.adapter.CatalogAdapter;
import com.norrotix.adapter.ChapterAdapter;
import com.norrotix.adapter.IndexCourseAdapter;
import com.norrotix.database.TimeRecordDao;
import com.norrotix.listener.CatalogListener;
import com.norrotix.listener.VideoPlayerListener;
import com.norrotix.main.BaseApp;
import com.norrotix.main.HomeActivity;
import com.norrotix.main.LoginActivity;
import com.norrotix.main.LoginCourseDetailActivity;
import com.norrotix.main.R;
import com.norrotix.media.Player;
import com.norrotix.model.CatalogModel;
import com.norrotix.model.CourseInfoModel;
import com.norrotix.model.CourseModel;
import com.norrotix.model.DBTimeRecordModel;
import com.norrotix.model.VideoModel;
import com.norrotix.ui.NoScrollBarListView;
import com.norrotix.ui.ViewLoading;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.ApiUtil.ApiRequestParams;
import com.norrotix.util.FileUtil;
import com.norrotix.view.HorizontalListView;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the four views that initViews registers with setOnClickListener(this).
 */
public class CourseDetailFragment extends BaseFragment implements View.OnClickListener {

	private HomeActivity homeActivity;
	/**
	 * In mode 1 this is built from courseInfo in onCreateView, so that downloads still have a
	 * CourseModel to pass along.
	 */
	private CourseModel course; //未登录模式下的课程
	private CourseInfoModel courseInfo; //已登录模式下的课程信息
	/**
	 * 未登录模式
	 */
	private TextView introduceTv;
	private TextView introduceFullTv;
	private ImageView arrowImage;
	/**
	 * Flipped by the arrow click; it decides which of the two introduction TextViews is visible.
	 */
	private boolean expanded = false;
	private TextView watchMoreTv;
	private HorizontalListView relatedListView;
	private IndexCourseAdapter relatedAdapter;
	/**
	 * Stays null until a response carries at least one related course.
	 */
	private List<CourseModel> relatedCourses;
	private NoScrollBarListView chapterListView;
	private ChapterAdapter chapterAdapter;
	
	/**
	 * 已登录模式
	 */
	private Button watchLastVideoButton;//按钮
	private ListView catalogListView; //选集列表
	private CatalogAdapter catalogAdapter;
	/**
	 * Nodes of the course. Both load methods hand this same list to their adapter, and
	 * catalogItemClickListener indexes it directly by click position; it is null until a load
	 * returns nodes.
	 */
	private List<CatalogModel> catalogs;
	/**
	 * The node now playing; onProgressReport keys saved time records by its node id and skips
	 * nodes already marked as finished.
	 */
	private CatalogModel selectedCatalog;
	
	/**
	 * 公共
	 */
	private VideoModel videoModel; //当前视频
	private Player player;
	private RelativeLayout playerLayout; //因为全屏播放的需要，重设置高度
	private View introduceLayout;
	private View catalogLayout;
	private View bottomLayout;
	private Button downloadButton;

	private ViewLoading loadingView; //加载进度图
	private Context context;
	private View rootView;
	
	/**
	 * Filled and emptied by catalogCheckListener as rows are checked and unchecked, then drained
	 * by downloadSelected.
	 */
	private List<CatalogModel> pendingDownloads = new ArrayList<>(); //待下载列表
	
	private TimeRecordDao timeRecordDao;

	
	/**
	 * 根据 fromWXYK 参数显示或隐藏章节列表
	 */
	private void applyChapterVisibility() {
		// Runs from both onCreateView and onActivityCreated; missing arguments, or a false or
		// absent fromWXYK, hide the chapter list.
		if (chapterListView != null) {
			Bundle bundle = getArgs();
			if (bundle != null && bundle.getBoolean("fromWXYK", false)) {
				chapterListView.setVisibility(View.VISIBLE);
			} else {
				chapterListView.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		// The cast throws ClassCastException if the fragment is hosted by any other activity.
		homeActivity = (HomeActivity) getActivity();
		
		introduceLayout = rootView.findViewById(R.id.course_introduce_ly); //简介
		catalogLayout = rootView.findViewById(R.id.course_catalog_ly); //播放列表栏
		introduceTv = (TextView) rootView.findViewById(R.id.course_introduce_tv); //课程介绍
		introduceFullTv = (TextView) rootView.findViewById(R.id.course_introduce_tv_2); //课程介绍全文
		arrowImage = (ImageView) rootView.findViewById(R.id.down_up_arrow); //上下箭头
		watchMoreTv = (TextView) rootView.findViewById(R.id.course_watch_more_tv); //观看更多
		relatedListView = (HorizontalListView) rootView.findViewById(R.id.course_related_lv); //相关课程
		// relatedCourses is still null on first creation; loadIntroduce later supplies the real
		// list through setCourseList.
		relatedAdapter = new IndexCourseAdapter(context, relatedCourses);
		relatedListView.setAdapter(relatedAdapter);
		chapterListView = (NoScrollBarListView) rootView.findViewById(R.id.course_chapter_list);
		chapterAdapter = new ChapterAdapter(context, catalogs);
		chapterListView.setAdapter(chapterAdapter);
		
		watchLastVideoButton = (Button) rootView.findViewById(R.id.course_watch_last_video_btn); //继续观看
		catalogListView = (ListView) rootView.findViewById(R.id.course_catalog_lv); //播放列表
		catalogAdapter = new CatalogAdapter(context, catalogs);
		// Row check boxes report to catalogCheckListener, which keeps pendingDownloads in step.
		catalogAdapter.setCheckListener(catalogCheckListener);
		catalogListView.setAdapter(catalogAdapter);
		
		player = (Player) rootView.findViewById(R.id.course_video_player);
		player.setOnVideoPlayerListener(playerListener);
		playerLayout = (RelativeLayout) rootView.findViewById(R.id.course_player_ly); //因为全屏播放控件视图的需要，重设置高度
		bottomLayout = rootView.findViewById(R.id.course_bottom_ly); //底部布局
		// The bottom bar with the download button stays hidden until toggleEditMode turns edit
		// mode on.
		bottomLayout.setVisibility(View.GONE); 
		downloadButton = (Button) rootView.findViewById(R.id.course_download_btn); //下载按钮
		
		loadingView = (ViewLoading) rootView.findViewById(R.id.course_detail_loading);
		
		watchMoreTv.setOnClickListener(this);
		watchLastVideoButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		arrowImage.setOnClickListener(this);

		//选集列表与章节列表公用回调
		catalogListView.setOnItemClickListener(catalogItemClickListener);
		chapterListView.setOnItemClickListener(catalogItemClickListener);
		relatedListView.setOnItemClickListener(relatedItemClickListener);
		timeRecordDao = new TimeRecordDao(context);

		// Mode 1 reads courseInfo here, and every other mode reads course, so onCreateView must
		// have set the matching field before initViews runs.
		if (BaseApp.mode == 1) {
			player.setPreScanImage(courseInfo.getCourseImageUrl());
			introduceLayout.setVisibility(View.GONE);
			catalogLayout.setVisibility(View.VISIBLE);
			loadCatalogs();
		} else {
			player.setPreScanImage(course.getCourseImageUrl());
			introduceLayout.setVisibility(View.VISIBLE);
			catalogLayout.setVisibility(View.GONE);
			loadIntroduce();
		}
		

	}


	/**
	 * 未登录模式
	 */
	private void loadIntroduce() {
		// The spinner stays up until a response arrives; success resets it and failure switches it
		// to the failure view.
		loadingView.showLoading();
		ApiRequestParams params = new ApiRequestParams(ApiCodeEnum.COURSE_INTRODUCE);
		params.put("flagType", course.getFlagType());
		params.put("ptcId", course.getPtcId());
		// The same two values go into a query-string fragment passed alongside params, so the two
		// must be changed together.
		String signParams = String.format("&flagType=%1$s&ptcId=%2$s", 
				course.getFlagType(), course.getPtcId());
		ApiUtil.sendDatedSignedRequest(params, signParams, new JsonHttpResponseHandler() {
			
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				if (errorResponse != null) {
					LogUtils.i(errorResponse.toString());
				} 
				loadingView.showFailure();
				FileUtil.showToast(context, context.getString(R.string.net_failure));
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				LogUtils.i(response.toString());
				loadingView.reset();
				try {
					String returnCode = response.getString("returnCode");
					// Only "000000" counts as success; any other code shows the server's
					// returnMessage as a toast.
					if (returnCode.equals("000000")) {
						JSONObject record = response.getJSONObject("record");
						//布局完成后截断为前几行
						introduceTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
							
							@SuppressWarnings("deprecation")
							@Override
							public void onGlobalLayout() {
								// The listener removes itself first, so it runs only once;
								// otherwise the setText below would trigger another layout pass
								// and run it again.
								introduceTv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
								// Example: the text wraps to 5 lines and the third line ends at
								// offset 60; the text is cut to offsets 0..57 and "..." is
								// appended, so it fits in three lines. The index >= 3 check keeps
								// subSequence from getting a negative end.
								if (introduceTv.getLineCount() > 3) {
									int index = introduceTv.getLayout().getLineEnd(2);
									if (index >= 3) {
										CharSequence msg = introduceTv.getText().subSequence(0,
												index - 3);
										msg = msg + "...";
										introduceTv.setText(msg);
									}
								}
							}
						});

						// The listener is registered before this setText, so it acts on the layout
						// that follows the new text; the leading full-width spaces indent the
						// first line.
						introduceTv.setText("　　" + record.getString("introduce"));
						introduceFullTv.setText("　　" + record.getString("introduce"));
						// The key is spelled "videUrl" as the response carries it; onLoadVideo
						// plays whatever is stored here as the preview.
						course.setVideoUrl(record.getString("videUrl")); //预览视频地址
						JSONArray relatedArray = record.getJSONArray("relatedCourse");
						// An empty related array leaves the earlier list and adapter untouched.
						if (relatedArray.length() > 0) {
							if (relatedCourses == null) {
								relatedCourses = new ArrayList<CourseModel>();
							}
							relatedCourses.clear();
							for (int i = 0; i < relatedArray.length(); i++) {
								// This local shadows the course field inside the loop only; the
								// setImageUrl call after the loop uses the field again.
								CourseModel course = new CourseModel();
								JSONArray array = relatedArray.getJSONArray(i);
								course.setRelatedData(array);
								relatedCourses.add(course);
							}
							relatedAdapter.setCourseList(relatedCourses);
						}
						JSONArray nodeList = record.getJSONArray("nodeList");
						// An empty nodeList returns before catalogs is cleared, so the chapter
						// list keeps whatever it showed before.
						if (nodeList.length() == 0) {
							return;
						}
						if (catalogs == null) {
							catalogs = new ArrayList<CatalogModel>();
						} else {
							catalogs.clear();
						}
						for (int i = 0; i < nodeList.length(); i++) {
							JSONObject c = nodeList.getJSONObject(i);
							CatalogModel catalog = new CatalogModel(c);
							catalogs.add(catalog);
						}
						chapterAdapter.setImageUrl(course.getCourseImageSmallUrl());
						chapterAdapter.setChapterList(catalogs);
					} else {
						String msg = response.getString("returnMessage");
						FileUtil.showToast(context, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					LogUtils.i(CourseDetailFragment.this.getString(R.string.tip_json));
				}
			}
			
		});
	}

	/**
	 * 已登录模式
	 */
	private void loadCatalogs() {
		// Does nothing when not logged in, and the loading view is not shown.
		if (!BaseApp.loggedIn) {
			return;
		}
		// Cleared before the request because the success handler appends nodes without clearing,
		// so a reload would otherwise show each node twice.
		if (catalogs != null) {
			catalogs.clear();
		}
		loadingView.showLoading();
		ApiRequestParams params = new ApiRequestParams(ApiCodeEnum.VS_COURSEINFO);
		params.put("loginId", BaseApp.getInstance().getLoginId());
		params.put("courseCode", courseInfo.getCourseCode());
		params.put("semesterCode", courseInfo.getSemesterCode());
		params.put("isGoLearningCourse", courseInfo.getIsGoLearningCourse());
		// ${functionCode} and ${platformCodeKey} are left as literal placeholders in the template
		// given to sendTemplatedPostRequest; the %n$s values must match the params put above.
		String commonParams = String.format("functionCode=${functionCode}&loginId=%1$s" +
				"&courseCode=%2$s&semesterCode=%3$s&isGoLearningCourse=%4$s&platformCodeKey=${platformCodeKey}",
				BaseApp.getInstance().getLoginId(), courseInfo.getCourseCode(), 
				courseInfo.getSemesterCode(), courseInfo.getIsGoLearningCourse());
		ApiUtil.sendTemplatedPostRequest(params, commonParams, new JsonHttpResponseHandler() {
			
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				if (errorResponse != null) {
					LogUtils.i(errorResponse.toString());
				}
				loadingView.showFailure();
				FileUtil.showToast(context, context.getString(R.string.net_failure));
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				LogUtils.i(response.toString());
				loadingView.reset();
				try {
					String returnCode = response.getString("returnCode");
					if (returnCode.equals("000000")) {
						JSONObject jsonObject = response.getJSONObject("record");
						// prevNodeId is optional; when it is absent, courseInfo keeps any earlier
						// value.
						if (jsonObject.has("prevNodeId")) {
							courseInfo.setPrevNodeId(jsonObject.getString("prevNodeId"));
						}
						JSONArray arr = jsonObject.getJSONArray("nodeList");
						if (arr.length() == 0) {
							return;
						}
						if (catalogs == null) {
							catalogs = new ArrayList<CatalogModel>();
						}
						for (int i = 0; i < arr.length(); i++) {
							JSONObject c = arr.getJSONObject(i);
							CatalogModel catalog = new CatalogModel(c);
							catalogs.add(catalog);
						}
						catalogAdapter.setCatalogList(catalogs);
					} else {
						String msg = response.getString("returnMessage");
						FileUtil.showToast(context, msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					LogUtils.i(CourseDetailFragment.this.getString(R.string.tip_json));
				}
				
			}
		});
	}
	
	
	/**
	 * 已登录模式，继续播放上次观看的视频
	 */
	private void playLastWatched() {
		// Does nothing before nodes have loaded, or when the list is empty.
		if (catalogs == null) {
			return;
		}
		if (!catalogs.isEmpty()) {
			//继续观看上次视频
			if (courseInfo.getPrevNodeId() != null && courseInfo.getPrevNodeId().length() > 0) {
				for (int i = 0; i < catalogs.size(); i++) {
					CatalogModel catalog = catalogs.get(i);
					if (courseInfo.getPrevNodeId().equals(catalog.getNodeId())) {
						selectedCatalog = catalogs.get(i);
						catalogAdapter.setSelectedPosition(i);
						catalogListView.setSelection(i);
						break;
					}
				}
			}
			//如果没有上次观看的记录
			if (selectedCatalog == null) {
				selectedCatalog = catalogs.get(0);
			}
			
			//播放选中的课程
			if (selectedCatalog != null) {
				loadVideo(selectedCatalog, false);
			}
		}
	}
	
	
	/**
	 * Hides the action bar and the host's bottom bar, and sets the window's fullscreen flag;
	 * exitFullscreen undoes each of these steps.
	 */
	private void enterFullscreen() {
		getActivity().getActionBar().hide();
		homeActivity.setBottomVisible(false);
		((Activity) context).getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	private void exitFullscreen() {
		getActivity().getActionBar().show();
		homeActivity.setBottomVisible(true);
		final WindowManager.LayoutParams attrs = 
				((Activity) context).getWindow().getAttributes();
		// Clears the fullscreen bit in a copy of the window attributes, writes them back, and then
		// also clears FLAG_LAYOUT_NO_LIMITS.
		attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		((Activity) context).getWindow().setAttributes(attrs);
		((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}
	
	/**
	 * Holds the player height saved on the latest entry into fullscreen; it is restored on exit.
	 */
	private int savedPlayerHeight = 0; //播放控件原始高度
	
	VideoPlayerListener playerListener = new VideoPlayerListener() {
		
		@Override
		public void onScreenModeChanged(int state) {
			ViewGroup.LayoutParams lp = playerLayout.getLayoutParams();
			int height = ViewGroup.LayoutParams.MATCH_PARENT;
			// State 0 enters fullscreen and every other value exits. The current height is saved
			// before lp.height is replaced, so exiting can restore it.
			switch (state) {
			case 0:
				enterFullscreen();
				savedPlayerHeight = lp.height;
				height = ViewGroup.LayoutParams.MATCH_PARENT;
				break;
			default:
				exitFullscreen();
				height = savedPlayerHeight;
				break;
			}
			lp.height = height;
			playerLayout.setLayoutParams(lp);
		}
		
		@Override
		public void onLoadVideo() { //点击开始回调: 未登录模式播放预览视频；已登录模式继续观看
			// Mode 1 resumes the last watched node or the first one; every other mode plays the
			// preview.
			if (BaseApp.mode == 1) {
				playLastWatched();
			} else { //未登录，播放预览视频
				// Playing the preview needs the URL saved by loadIntroduce. Until that arrives,
				// a tap on start does nothing.
				if (TextUtils.isEmpty(course.getVideoUrl())) {
					return;
				}
				VideoModel video = new VideoModel();
				video.setVideoUrl(course.getVideoUrl());
				player.setVideoData(video);
			}
		}

		/**
		 * 仅在已登录状态下上传播放记录
		 */
		@Override
		public void onPlayStart() { //点开始回调
			// Uploads are skipped only in mode 0; any other mode value uploads.
			if (BaseApp.mode == 0) 
				return;
			LogUtils.i("startPlay()");
			uploadTimeRecords();
		}

		@Override
		public void onProgressReport(int time) { //计时回调
			if (BaseApp.mode == 0) 
				return;
			if (selectedCatalog != null) {
				// Once a node is marked as finished, further play on it is no longer counted.
				if (selectedCatalog.isFlagCourseEnd()) //播放结束，不需要计时
					return;
			}
			// The callback reports milliseconds and the record stores seconds: 12500 becomes 12.5.
			float playTime = 1.0f * time / 1000;
			LogUtils.i("onReportTime5秒" + "--" + playTime);
			DBTimeRecordModel record = timeRecordDao.findByLoginAndNode(BaseApp.getInstance().getLoginId(),
					selectedCatalog.getNodeId());
			// Each report stands for 5 s of play: a new row starts countTime at 5, and each later
			// report adds 5, so three reports give 15. curTime always holds the latest position.
			if (record == null) {
				record = new DBTimeRecordModel();
				record.setCountTime(5);
				record.setCurTime(playTime);
				record.setLoginId(BaseApp.getInstance().getLoginId());
				record.setNodeId(selectedCatalog.getNodeId());
				timeRecordDao.save(record);
			} else {
				int count = record.getCountTime();
				record.setCountTime(count + 5);
				record.setCurTime(playTime);
				timeRecordDao.saveOrUpdate(record);
			}
		}
		@Override
		public void onSurfaceDestroyed() {
			if (BaseApp.mode == 0) 
				return; 
			LogUtils.i("onStop()");
			uploadTimeRecords();
		}
		
	};
	

	/**
	 * 上传本地保存的播放记录
	 */
	private void uploadTimeRecords() { //上传数据
		// Uploads every stored record, for any login and node, each with its own request. A record
		// is deleted only when the server returns "000000", so records that fail stay stored and
		// are sent again on the next upload.
		List<DBTimeRecordModel> records = timeRecordDao.findAll();
		LogUtils.i(records.toString());
		// Declared final so each callback deletes the exact record that it sent.
		for (final DBTimeRecordModel record : records) {
			ApiRequestParams params = new ApiRequestParams(ApiCodeEnum.VS_VIDEOTIMERECORD);
			params.put("loginId", record.getLoginId());
			params.put("nodeId", record.getNodeId());
			params.put("countTime", record.getCountTime());
			params.put("curTime", record.getCurTime());
			String signParams = null;
			// The course fields are added, to both the params and the template, only when
			// courseInfo is set.
			if (courseInfo != null) {
				params.put("courseCode", courseInfo.getCourseCode());
				params.put("semesterCode", courseInfo.getSemesterCode());
				params.put("isGoLearningCourse", courseInfo.getIsGoLearningCourse());
				signParams = String.format("functionCode=${functionCode}&loginId=%1$s&nodeId=%2$s"
						+ "&countTime=%3$s&curTime=%4$s&courseCode=%5$s" +
						"&semesterCode=%6$s&isGoLearningCourse=%7$s&platformCodeKey=${platformCodeKey}",
						record.getLoginId(), record.getNodeId(), record.getCountTime(), record.getCurTime(),
						courseInfo.getCourseCode(), courseInfo.getSemesterCode(), courseInfo.getIsGoLearningCourse());
			} else {
				signParams = String.format("functionCode=${functionCode}&loginId=%1$s&nodeId=%2$s"
						+ "&countTime=%3$s&curTime=%4$s&platformCodeKey=${platformCodeKey}",
						record.getLoginId(), record.getNodeId(), record.getCountTime(), record.getCurTime());
			}
			ApiUtil.sendTemplatedPostRequest(params, signParams, new JsonHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					if (errorResponse != null) {
						LogUtils.i(errorResponse.toString());
					}
				}
				
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					LogUtils.i(response.toString());
					try {
						String code = response.getString("returnCode");
						if (code.equals("000000")) {
							LogUtils.i("提交成功");
							timeRecordDao.delete(record);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						LogUtils.i(CourseDetailFragment.this.getString(R.string.tip_json));
					}
				}
			});
		}
	}
	
	/**
	 * 选集点击，获取视频地址并播放
	 */
	AdapterView.OnItemClickListener catalogItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int p, long id) {
			// p indexes catalogs directly; the chapter list uses this same listener, and its
			// clicks also move the catalog adapter's highlighted row.
			selectedCatalog = catalogs.get(p);
			catalogAdapter.setSelectedPosition(p);
			loadVideo(selectedCatalog, false);
		}
	};
	
	CatalogListener catalogCheckListener = new CatalogListener() {
		
		@Override
		public void onCatalogSelected(boolean checked, CatalogModel catalog) {
			// An unchecked catalog is removed by equals, so a catalog that was never added leaves
			// the list unchanged.
			if (checked) {
				pendingDownloads.add(catalog);
			} else {
				pendingDownloads.remove(catalog);
			}
		}
	};
	
	/**
	 * 从服务器相应接口获取视频播放地址
	 * @param catalog
	 * @param isDownload
	 */
	private void loadVideo(final CatalogModel catalog, final boolean isDownload) {
		// With isDownload false the URL goes to the player; with true it starts a download, and
		// the player's spinner is left alone.
		ApiRequestParams params = new ApiRequestParams(ApiCodeEnum.VS_INFOVIDEO);
		params.put("loginId", BaseApp.getInstance().getLoginId());
		params.put("nodeId", catalog.getNodeId());
		String commonSignParams;
		// isGoLearningCourse is sent, and added to the template, only when courseInfo is set.
		if (courseInfo != null) {
			params.put("isGoLearningCourse", courseInfo.getIsGoLearningCourse());
			commonSignParams = String.format("functionCode=${functionCode}&loginId=%1$s" +
					"&nodeId=%2$s&isGoLearningCourse=%3$s" +
					"&platformCodeKey=${platformCodeKey}",
					BaseApp.getInstance().getLoginId(), catalog.getNodeId(), courseInfo.getIsGoLearningCourse());
		} else {
			commonSignParams = String.format("functionCode=${functionCode}&loginId=%1$s" +
					"&nodeId=%2$s&platformCodeKey=${platformCodeKey}",
					BaseApp.getInstance().getLoginId(), catalog.getNodeId());
		}
		// Every path after this that ends in failure hides the spinner again, but only in playback
		// mode.
		if (!isDownload) {
			player.showLoading();
		}
		ApiUtil.sendTemplatedPostRequest(params, commonSignParams, new JsonHttpResponseHandler() {
			
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				if (errorResponse != null) {
					LogUtils.i(errorResponse.toString());
				}
				FileUtil.showToast(context, context.getString(R.string.net_failure));
				if (!isDownload) {
					player.hideLoading();
				}
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				LogUtils.i(response.toString());
				String msg = null;
				try {
					String code = response.getString("returnCode");
					if (code.equals("000000")) {
						JSONObject jsonObject = response.getJSONObject("record");
						String videoUrl = jsonObject.getString("videoUrl");
						String curTime = jsonObject.getString("curTime");
						if (!isDownload) {
							if (videoModel == null) {
								videoModel = new VideoModel();
							}

							videoModel.setVideoUrl(videoUrl);
							videoModel.setCurTime(curTime);
							player.setVideoData(videoModel);
							// A node whose status is "0" becomes "1" as soon as its URL is handed
							// to the player, and the list is redrawn to show it.
							if ("0".equals(catalog.getStatus())) {
								catalog.setStatus("1"); //播放记录变为已看
								catalogAdapter.notifyDataSetChanged();
							}
						} else {
							catalog.setVideoUrl(videoUrl);
							// Passes the course field, which in mode 1 is the CourseModel built
							// from courseInfo in onCreateView.
							BaseApp.downloadService.startDownload(catalog, course, true, false, null);
							catalogAdapter.notifyDataSetChanged();
							msg = "已成功添加到下载列表";
							FileUtil.showToast(context, msg);
						}
					} else {
						msg = response.getString("returnMessage");
						FileUtil.showToast(context, msg);
						if (!isDownload) {
							player.hideLoading();
						}
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					LogUtils.i(CourseDetailFragment.this.getString(R.string.tip_json));
					if (!isDownload) {
						player.hideLoading();
					}
					return;
				}
				
			}
		});
	}
	
	AdapterView.OnItemClickListener relatedItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int p, long id) {
			// Only clicks from the related-courses list are handled; any other parent id is
			// ignored.
			switch (parent.getId()) {
			case R.id.course_related_lv:
				Intent intent = new Intent(getActivity(), LoginCourseDetailActivity.class);
				Bundle bunlde = new Bundle();
				// Stores the clicked related course under its class's full name as the key and
				// opens LoginCourseDetailActivity with it.
				bunlde.putSerializable("com.norrotix.model.CourseModel", (Serializable) relatedCourses.get(p));
				intent.putExtras(bunlde);
				startActivityForResult(intent, 0);
				break;
			}
		}
	};

	
	/**
	 * Flips edit mode, which hides the bottom bar when it was showing, and then requests a
	 * download URL for each checked node. Clearing the list after the loop is fine because each
	 * loadVideo call already holds its own catalog reference.
	 */
	private void downloadSelected() {
		toggleEditMode();
		course.setLoginId(BaseApp.getInstance().getLoginId());
		for (CatalogModel catalog : pendingDownloads) {
			catalog.setLoginId(BaseApp.getInstance().getLoginId());
			catalog.setParentCourseCode(course.getCourseCode());
			catalog.setParentSemesterCode(course.getSemesterCode());
			catalog.setSelected(false);
			loadVideo(catalog, true);
		}
		pendingDownloads.clear();
	}

	private void setBottomVisible(boolean visible) {
		bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Returns whatever player.handleBackPress reports, and false when no player has been bound
	 * yet.
	 */
	public boolean isVideoPlaying() { 
		if (player != null) {
			return player.handleBackPress();
		} else {
			return false;
		}
	}
	
	/**
	 * Edit mode and the bottom bar always change together, so the download button shows only while
	 * rows can be checked.
	 */
	public void toggleEditMode() { //切换编辑模式并显示或隐藏底部布局
		boolean isEdit = catalogAdapter.isEditMode();
		catalogAdapter.setEditMode(!isEdit);
		setBottomVisible(!isEdit);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frg_course_detail, container, false);
		context = getActivity();
		// In mode 1 the course is taken from BaseApp.currentCourseInfo, and otherwise from
		// BaseApp.currentCourse; if that global is null, the field stays null.
		if (BaseApp.mode == 1) {
			if (BaseApp.currentCourseInfo != null) {
				courseInfo = BaseApp.currentCourseInfo;
				course = new CourseModel(); //已登录模式下载时记录的课程
				course.setCourseName(courseInfo.getCourseName());
				course.setCourseCode(courseInfo.getCourseCode());
				course.setSemesterName(courseInfo.getSemesterName());
				course.setSemesterCode(courseInfo.getSemesterCode());
				course.setCourseImageUrl(courseInfo.getCourseImageUrl());
			}
		} else {
			if (BaseApp.currentCourse != null) {
				course = BaseApp.currentCourse;
			}
		}
		// initViews needs rootView and context to be set first, and course or courseInfo to match
		// the mode.
		initViews();
		applyChapterVisibility();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Chapter visibility is applied again once the activity exists, using the same fromWXYK
		// argument.
		applyChapterVisibility();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the player when the fragment is destroyed, which stops playback on leaving the
		// page.
		player.release(); //离开页面时停止播放
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.course_watch_more_tv: //观看更多
			// A logged-in user is switched to the course tab, and anyone else is sent to the login
			// screen.
			if (BaseApp.loggedIn) {
				homeActivity.switchTab(getString(R.string.fg_course));
			} else {
				FileUtil.launchActivity(context, LoginActivity.class);
			}
			break;
		case R.id.course_watch_last_video_btn: //继续观看上次视频
			playLastWatched();
			break;
		case R.id.course_download_btn: //下载
			downloadSelected();
			break;
		case R.id.down_up_arrow: //展开或折叠全文
			// Swaps between the truncated and the full introduction, and sets the arrow to match
			// the new state.
			if (!expanded) {
				introduceTv.setVisibility(View.GONE);
				introduceFullTv.setVisibility(View.VISIBLE);
				arrowImage.setImageResource(R.drawable.ic_up);
				expanded = true;
			} else {
				introduceTv.setVisibility(View.VISIBLE);
				introduceFullTv.setVisibility(View.GONE);
				arrowImage.setImageResource(R.drawable.ic_down_2);
				expanded = false;
			}
			break;
		}
	}

}
