/*
 * Displays one course announcement, with title, publish date and HTML body fetched from the server
 * by announcement id. onCreate picks the model type from BaseApp.platform: 0 reads an
 * AnnouncesModel, 1 an AnnounceModel_CJ, and the activity finishes if it is absent. It then sets
 * up the views and calls the matching loader. Both loaders send a platform-signed request and fill
 * the same three views from the response's record object; they differ only in API code and where
 * the id comes from. Page start and end are reported to Umeng analytics on resume and pause.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrotix.model.AnnounceModel_CJ;
import com.norrotix.model.AnnouncesModel;
import com.norrotix.ui.TitleView;
import com.norrotix.ui.ViewLoading;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告详情Activity
 */
public class AnnouncesDetailActivity extends Activity {

	Context context;

	/** 公告标题 */
	TextView titleTextView;
	/** 公告更新时间 */
	TextView timeTextView;
	/** 公告内容 */
	WebView contentWebView;
	ViewLoading loadingView;

	private AnnouncesModel announcesModel;
	private AnnounceModel_CJ announceModelCJ;

	/**
	 * Replaces the action bar's home icon and title with a custom TitleView, so it needs a theme
	 * that supplies an action bar.
	 */
	private void setupTitleBar() {
		TitleView titleView = new TitleView(this);
		titleView.setTitle("课程公告");
		ActionBar bar = getActionBar();
		bar.setDisplayShowHomeEnabled(false);
		bar.setDisplayShowCustomEnabled(true);
		bar.setDisplayShowTitleEnabled(false);
		bar.setCustomView(titleView);
	}

	private void initViews() {
		setupTitleBar();

		titleTextView = (TextView) this.findViewById(R.id.announces_title_tv);
		timeTextView = (TextView) this.findViewById(R.id.announces_time_tv);
		contentWebView = (WebView) this.findViewById(R.id.announces_content_tv);

		// Color 0 is fully transparent, letting the layout background show behind the HTML.
		contentWebView.setBackgroundColor(0);

		// removeJavascriptInterface exists only from API level 11, so on older devices the call
		// throws an Error rather than an Exception. Catching Throwable covers both.
		try {
			contentWebView
					.removeJavascriptInterface("searchBoxJavaBridge_");
			contentWebView.removeJavascriptInterface("accessibility");
			contentWebView
					.removeJavascriptInterface("accessibilityTraversal");
		} catch (Throwable tr) {
			tr.printStackTrace();
		}

		// With JavaScript and file access off, the note HTML is rendered as markup only.
		WebSettings settings = contentWebView.getSettings();
		settings.setJavaScriptEnabled(false);
		settings.setAllowFileAccess(false);
		settings.setSavePassword(false);

		// Found last, but both loaders use it, so initViews must run before loadDetail or
		// loadDetailCJ.
		loadingView = (ViewLoading) this.findViewById(R.id.announces_viewloading);
	}

	private void loadDetailCJ() {
		if (!BaseApp.loggedIn)
			return;

		loadingView.showLoading();

		ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.INFORM_DETAIL);
		params.put("loginId", BaseApp.getInstance().getLoginId());
		// The CJ model's informId is sent under the same informId key that loadDetail uses for the
		// pcnId.
		params.put("informId", announceModelCJ.getInformId());

		String requestSrc = String
				.format("&loginId=%1$s&informId=%2$s",
						BaseApp.getInstance().getLoginId(),announceModelCJ.getInformId());
		ApiUtil.sendPlatformSignedRequest(params, requestSrc,
				new JsonHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						if (errorResponse != null)
							LogUtils.i(errorResponse.toString());
						loadingView.showFailure();
						FileUtil.showToast(context, getString(R.string.net_failure));
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						LogUtils.i(response.toString());
						// Reset happens before parsing, so a JSONException leaves the overlay
						// cleared and the views empty, with only a log line.
						loadingView.reset();
						try {
							if (response.getString("returnCode").equals(
									"000000")) {
								JSONObject object = response
										.getJSONObject("record");
								titleTextView
										.setText(object.getString("title"));
								timeTextView.setText(object
										.getString("publishDate"));
								String html = object.getString("note");
                                // A null base URL loads the HTML with no origin for relative
                                // links, and the note text is read as UTF-8.
                                contentWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
							} else {
								FileUtil.showToast(context,
										response.getString("returnMessage"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							LogUtils.i(getString(R.string.tip_json));
						}
					}

				});
	}

	private void loadDetail() {
		if (!BaseApp.loggedIn)
			return;

		loadingView.showLoading();

		ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.NOTICE_DETAIL);
		params.put("loginId", BaseApp.getInstance().getLoginId());
		// On this platform the id comes from the model's pcnId, sent as informId.
		params.put("informId", announcesModel.getPcnId());

		String requestSrc = String
				.format("&loginId=%1$s&informId=%2$s",
						BaseApp.getInstance().getLoginId(),
						announcesModel.getPcnId());
		ApiUtil.sendPlatformSignedRequest(params, requestSrc,
				new JsonHttpResponseHandler() {
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						if (errorResponse != null)
							LogUtils.i(errorResponse.toString());
						loadingView.showFailure();
						FileUtil.showToast(context, getString(R.string.net_failure));
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						LogUtils.i(response.toString());
						loadingView.reset();
						try {
							if (response.getString("returnCode").equals(
									"000000")) {
								JSONObject object = response
										.getJSONObject("record");
								titleTextView
										.setText(object.getString("title"));
								timeTextView.setText(object
										.getString("publishDate"));
								String html = object.getString("note");
                                contentWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
							} else {
								FileUtil.showToast(context,
										response.getString("returnMessage"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							LogUtils.i(getString(R.string.tip_json));
						}
					}

				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_announces_detail);

		Bundle bundle = getIntent().getExtras();
		
		// Platform values other than 0 and 1 skip both branches: no model is read, the views are
		// still set up, and no request is sent.
		if(BaseApp.getInstance().platform == 0){
			// The extra keys are fixed strings, so the sending screen must use exactly these.
			announcesModel = (AnnouncesModel) bundle.getSerializable("com.norrotix.model.AnnouncesModel");
			if (announcesModel == null) {
				finish();
				return;
			}
		}else if(BaseApp.getInstance().platform == 1){
			announceModelCJ = (AnnounceModel_CJ) bundle.getSerializable("com.norrotix.model.AnnouncesModelCJ");
			if (announceModelCJ ==null) {
				finish();
				return;
			}
		}
		

		// Set here, after the early finish() returns, because only the loaders and their callbacks
		// use it.
		context = this;

		initViews();
		if(BaseApp.getInstance().platform == 0){
			loadDetail();
		}else if(BaseApp.getInstance().platform == 1){
			loadDetailCJ();
		}
	}

	/**
	 * Same tracking as BaseActivity but with a fixed page name, since this class extends Activity
	 * directly.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("AnnouncesDetailActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("AnnouncesDetailActivity");
	}

}
