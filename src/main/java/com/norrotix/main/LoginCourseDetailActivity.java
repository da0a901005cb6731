/*
 * Shows one course as a video player, a collapsible introduction and a horizontal row of related
 * courses. onCreate reads a CourseModel from the intent extras and finishes at once if it is
 * missing. Otherwise initViews wires the widgets and ends by calling loadCourseDetail, which
 * fetches the introduction, the video URL and the related list. The fetched URL is written back
 * onto the shared course object, and the player listener reads it from there when the player asks
 * to load. The same listener switches full screen on and off by hiding the action bar and resizing
 * the player layout.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrotix.adapter.IndexCourseAdapter;
import com.norrotix.listener.LifecycleAdapter;
import com.norrotix.listener.VideoPlayerListener;
import com.norrotix.media.Player;
import com.norrotix.model.CourseModel;
import com.norrotix.model.VideoModel;
import com.norrotix.ui.TitleView;
import com.norrotix.ui.ViewLoading;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.FileUtil;
import com.norrotix.view.HorizontalListView;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程播放界面
 */
public class LoginCourseDetailActivity extends Activity implements View.OnClickListener {
    /**
     * Set in onCreate before any request starts, so the asynchronous callbacks can show toasts
     * with it.
     */
    private Context context;
    // 详情布局
    private View introduceLayout;
    // 目录布局
    private View catalogLayout;
    // 展开后的课程简介主体
    private TextView fullIntroduceText;
    // 文字被截取的课程简介主体
    private TextView shortIntroduceText;
    // 查看全部目录按钮
    private TextView watchMoreText;
    // 相关课程
    private HorizontalListView relatedList;
    private IndexCourseAdapter relatedAdapter;
    /**
     * Stays null until the first response with a non-empty related array. The adapter is built
     * with this initial value, and later filled lists are handed over through setCourseList.
     */
    private List<CourseModel> relatedCourses;
    // 展开/收起箭头
    private ImageView downUpArrow;
    // 播放器
    private Player videoPlayer;
    /**
     * Its height is swapped between a fixed value and MATCH_PARENT when the screen mode changes.
     */
    private RelativeLayout playerLayout;
    // 进度条,仅用作提示
    private ViewLoading loadingView;

    /**
     * Supplies the request parameters and the preview image, and receives the video URL once the
     * detail response arrives.
     */
    private CourseModel course;

    // 是否已展开
    private boolean expanded = false;
    // 非全屏时播放器布局的高度
    private int savedPlayerHeight = 0;

    /**
     * 播放器监听，监测切换到全屏或非全屏界面
     */
    VideoPlayerListener videoPlayerListener = new VideoPlayerListener() {

        // Returns without giving the player any data while the URL is empty, for example before
        // the detail response has arrived.
        @Override
        public void onLoadVideo() {
            if (TextUtils.isEmpty(course.getVideoUrl())) {
                return;
            }

            VideoModel vm = new VideoModel();
            vm.setVideoUrl(course.getVideoUrl());
            videoPlayer.setVideoData(vm);
        }

        @Override
        public void onScreenModeChanged(final int type) {
            final ViewGroup.LayoutParams lp = playerLayout.getLayoutParams();
            // In this code, type 0 means entering full screen; any other value is treated as
            // leaving it.
            if (type == 0) {
                enterFullScreen();

                // The height must be saved before it is overwritten. If the order were reversed,
                // MATCH_PARENT would be saved, and leaving full screen would keep the player at
                // full height. Example: a 400px player saves 400, fills the screen, then goes back
                // to 400.
                savedPlayerHeight = lp.height;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                exitFullScreen();

                lp.height = savedPlayerHeight;
            }
            // The modified params are set again so the layout change is applied.
            playerLayout.setLayoutParams(lp);
        }
    };

    /**
     * Needs course to be set already, because setPreScanImage and loadCourseDetail read it. The
     * request is started last so every view its callbacks update already exists.
     */
    private void initViews() {
        // 初始化顶部操作栏
        initTitle();

        // 初始化其它控件
        introduceLayout = findViewById(R.id.course_introduce_ly);
        catalogLayout = findViewById(R.id.course_catalog_ly);
        catalogLayout.setVisibility(View.GONE);

        shortIntroduceText = (TextView) findViewById(R.id.course_introduce_tv);
        fullIntroduceText = (TextView) findViewById(R.id.course_introduce_tv_2);
        watchMoreText = (TextView) findViewById(R.id.course_watch_more_tv);
        // 初始化相关系列列表
        relatedList = (HorizontalListView) findViewById(R.id.course_related_lv);
        relatedAdapter = new IndexCourseAdapter(this, relatedCourses);
        relatedList.setAdapter(relatedAdapter);
        // Stays hidden until a response brings at least one related course.
        relatedList.setVisibility(View.INVISIBLE);

        // 下拉箭头
        downUpArrow = (ImageView) findViewById(R.id.down_up_arrow);
        downUpArrow.setOnClickListener(this);
        // 为你猜的布局暂不显示
        findViewById(R.id.guess_like).setVisibility(View.INVISIBLE);

        // 播放器
        videoPlayer = (Player) findViewById(R.id.course_video_player);
        videoPlayer.setOnVideoPlayerListener(videoPlayerListener);
        playerLayout = (RelativeLayout) findViewById(R.id.course_player_ly);

        // 进度条
        loadingView = (ViewLoading) findViewById(R.id.course_detail_loading);

        // 隐藏查看全部目录按钮
        watchMoreText.setVisibility(View.GONE);

        videoPlayer.setPreScanImage(course.getCourseImageUrl());

        loadCourseDetail();
    }

    /**
     * Replaces the default action bar title with a custom TitleView. Its listener, titleListener,
     * closes the activity.
     */
    private void initTitle() {
        TitleView tv = new TitleView(this);
        tv.setTitle("课程播放");
        tv.setHomeBtnEanbled(true);
        tv.setOnTitleViewListener(titleListener);

        ActionBar ab = getActionBar();
        ab.setDisplayShowHomeEnabled(false);
        ab.setDisplayShowCustomEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        ab.setCustomView(tv);
    }

    /**
     * 请求课程数据
     * 课程id：ptcId
     * 课程类型：flagType
     */
    private void loadCourseDetail() {
        // Shows the loading state until the request ends. The success path resets it and the
        // failure path switches it to the failure view.
        loadingView.showLoading();
        ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.COURSE_INTRODUCE);
        params.put("flagType", course.getFlagType());
        params.put("ptcId", course.getPtcId());

        // The same two values go in both as params and as a preformatted query string, in flagType
        // then ptcId order. Keep the two in sync when adding a parameter.
        ApiUtil.sendDatedSignedRequest(params, String.format("&flagType=%1$s&ptcId=%2$s", course.getFlagType(), course.getPtcId()), new JsonHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // The error body can be null when the server did not return JSON, so it is logged
                // only when present.
                if (errorResponse != null) {
                    LogUtils.i(errorResponse.toString());
                }

                loadingView.showFailure();
                FileUtil.showToast(context, getString(R.string.net_failure));
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtils.i(response.toString());

                // Reset before parsing, so the spinner clears even if the JSON turns out to be
                // malformed.
                loadingView.reset();

                try {
                    // Only the code "000000" takes the success branch. Any other code shows the
                    // server's returnMessage as a toast.
                    if (response.getString("returnCode").equals("000000")) {
                        JSONObject record = response.getJSONObject("record");
                        // Registered before setText so it sees the layout pass the new text
                        // triggers. It removes itself on its first call, so its own setText does
                        // not run the truncation again.
                        shortIntroduceText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                // 取消监听
                                shortIntroduceText.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                                // 简介过长则截断
                                if (shortIntroduceText.getLineCount() > 3) {
                                    // Example: text that wraps to 5 lines gets the end index of
                                    // the third line, say 72. Characters 0 to 68 are kept and
                                    // "..." is added, so the ellipsis stays inside the third line.
                                    int lineEndIndex = shortIntroduceText.getLayout().getLineEnd(2);
                                    String text = shortIntroduceText.getText().subSequence(0, lineEndIndex - 3) + "...";
                                    shortIntroduceText.setText(text);
                                }
                            }
                        });
                        shortIntroduceText.setText(record.getString("introduce"));
                        fullIntroduceText.setText(record.getString("introduce"));
                        course.setVideoUrl(record.getString("videUrl"));

                        // 加载相关系列
                        JSONArray rArray = record.getJSONArray("relatedCourse");
                        // An empty array ends parsing here, leaving the related row hidden and any
                        // earlier list unchanged.
                        if (rArray.length() == 0) {
                            return;
                        }

                        if (relatedCourses == null) {
                            relatedCourses = new ArrayList<CourseModel>();
                        }
                        // Cleared so a repeated load replaces the list instead of appending to it.
                        relatedCourses.clear();

                        for (int k = 0; k < rArray.length(); k++) {
                            CourseModel cm = new CourseModel();
                            JSONArray rCourse = rArray.getJSONArray(k);
                            cm.setRelatedData(rCourse);

                            relatedCourses.add(cm);
                        }
                        relatedAdapter.setCourseList(relatedCourses);
                        relatedList.setVisibility(View.VISIBLE);
                    } else {// 请求发送成功但服务器返回错误
                        FileUtil.showToast(context, response.getString("returnMessage"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtils.i(getString(R.string.tip_json));
                }
            }
        });
    }

    /**
     * Closes the page with RESULT_OK when the title view calls onStop.
     */
    LifecycleAdapter titleListener = new LifecycleAdapter() {
        @Override
        public void onStop() {
            setResult(RESULT_OK);
            finish();
        }
    };

    private void enterFullScreen() {
        // 全屏
        getActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void exitFullScreen() {
        // 取消全屏
        getActionBar().show();
        android.view.WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // The full-screen flag is cleared through the window attributes, and FLAG_LAYOUT_NO_LIMITS
        // is cleared as well.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.down_up_arrow:
                // Both text views hold the same introduction; only the short one may be truncated.
                // The flag records which one is showing, so each tap swaps them and the arrow
                // icon.
                if (!expanded) {
                    // 切换到展开后
                    shortIntroduceText.setVisibility(View.GONE);
                    fullIntroduceText.setVisibility(View.VISIBLE);
                    downUpArrow.setImageResource(R.drawable.ic_up);
                    expanded = true;
                } else {// 切换到收起
                    shortIntroduceText.setVisibility(View.VISIBLE);
                    fullIntroduceText.setVisibility(View.GONE);
                    downUpArrow.setImageResource(R.drawable.ic_down_2);
                    expanded = false;
                }

                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frg_course_detail);

        // The caller must store the course under the CourseModel class name as the key.
        course = (CourseModel) getIntent().getExtras().getSerializable(CourseModel.class.getName());
        if (course == null) {
            finish();
            return;
        }

        context = this;
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("LoginCourseDetailActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("LoginCourseDetailActivity");
    }

    @Override
    protected void onDestroy() {
        if (videoPlayer != null) {
            // Releases the player when the page is destroyed.
            videoPlayer.release(); //离开页面时停止播放
        }
        super.onDestroy();
    }

}
