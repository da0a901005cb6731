/*
 * Shows one notice's title, date and HTML body in a WebView with JavaScript, file access and
 * password saving turned off. The back key and the title view's listener both go through
 * markReadAndFinish. An already-read notice just closes. Otherwise the activity reports it read to
 * the server and closes when the response arrives, returning the notice as RESULT_OK only when the
 * server reports success.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrotix.listener.LifecycleAdapter;
import com.norrotix.model.SuperScheduleNoticeModel;
import com.norrotix.ui.TitleView;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SuperScheduleNoticeActivity extends Activity {

	private TextView titleText;
	private TextView createDateText;
	private WebView contentWebView;
	
	/**
	 * Required extra; onCreate finishes when it is absent.
	 */
	private SuperScheduleNoticeModel notice;
	
	private void setupTitleBar() {
		TitleView titleView = new TitleView(this);
		titleView.setTitle(notice.getItemTitle());
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(titleView);
		titleView.disableBackFinish();
		// Routes the title view's listener callback to markReadAndFinish.
		titleView.setOnTitleViewListener(titleViewListener);
	}

	private void bindViews() {
		titleText = (TextView) findViewById(R.id.notice_title_text);
		createDateText = (TextView) findViewById(R.id.notice_create_date_text);
		contentWebView = (WebView) findViewById(R.id.notice_content_text);
		// Color value 0 is fully transparent, so the page background shows through.
		contentWebView.setBackgroundColor(0);
        try {
            // 移除系统默认注入的 JavaScript 接口
            contentWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            contentWebView.removeJavascriptInterface("accessibility");
            contentWebView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        WebSettings webSettings = contentWebView.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setSavePassword(false);
    }
	
	private void fillViews() {
		titleText.setText(notice.getItemTitle());
		createDateText.setText(notice.getItemCreateDate());
		// The charset is given as the encoding so non-ASCII content decodes as UTF-8.
		contentWebView.loadDataWithBaseURL(null, notice.getItemContent(), "text/html", "utf-8", null);
    }
	
	/**
	 * Its onStart override sends the title view's event down the same path as the back key.
	 */
	LifecycleAdapter titleViewListener = new LifecycleAdapter() {

		@Override
		public void onStart() {
			markReadAndFinish();
		}
		
	};

	@Override
	public void onBackPressed() {
		markReadAndFinish();
	}
	
	private void markReadAndFinish() {
		// Read notices send no request and set no result, so the caller's list is left unchanged.
		if (notice.isRead()) {
			finish();
			return;
		}
		ApiUtil.ApiRequestParams requestParams = new ApiUtil.ApiRequestParams(ApiCodeEnum.SCHEDULE_ITEMISREAD);
		requestParams.put("itemId", notice.getItemId());
		requestParams.put("loginId", BaseApp.getInstance().getLoginId());
		String requesString = String.format("functionCode=${functionCode}&itemId=%1$s&loginId=%2$s&platformCodeKey=${platformCodeKey}", notice.getItemId(), BaseApp.getInstance().getLoginId());
		ApiUtil.sendTemplatedPostRequest(requestParams, requesString, new JsonHttpResponseHandler() {

			@Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
	            if (errorResponse != null) {
					LogUtils.i(errorResponse.toString());
				}
				// On failure the screen closes without a result, so the notice stays unread in the
				// caller.
				finish();
				FileUtil.showToast(SuperScheduleNoticeActivity.this, getString(R.string.net_failure));
            }

			@Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				LogUtils.i(response.toString());
	            try {
	            	String returnCode = response.getString("returnCode");
	            	if (returnCode.equals("000000")) {
	            		Intent resultIntent = new Intent();
	            		// The caller matches this notice by itemId and marks its own entry read.
	            		resultIntent.putExtra(SuperScheduleNoticeModel.class.getName(), notice);
	    				setResult(RESULT_OK, resultIntent);
	    				finish();
					} else {
	    				finish();
						FileUtil.showToast(SuperScheduleNoticeActivity.this, response.getString("returnMessage"));
					}
				} catch (JSONException e) {
					finish();
					e.printStackTrace();
					LogUtils.i(getString(R.string.tip_json));
				}
            }
			
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_super_schedule_notice);
		if (getIntent() != null && getIntent().getExtras() != null) {
			notice = (SuperScheduleNoticeModel) getIntent().getExtras().getSerializable(SuperScheduleNoticeModel.class.getName());
		}
		if (notice == null) {
			finish();
		} else {
			setupTitleBar();
			bindViews();
			fillViews();
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("SuperScheduleNoticeActivity");
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("SuperScheduleNoticeActivity");
	}
	
}
