/*
 * Shows one education notice passed in by the launching intent, with its title, publish date and
 * HTML body. onCreate reads a serialized EduModel from the extras under the class's own name and
 * finishes at once if none is found. Otherwise it builds the views and sends the detail request,
 * whose callback fills the views or reports the error. The loading view shows loading while the
 * request runs, then resets on a reply or shows failure. onPause and onResume bracket the
 * analytics page timing.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.norrotix.model.EduModel;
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

public class EduDetailActivity extends Activity {
	
	private Context context;
	/**
	 * Holds the notice from the intent. It is non-null once onCreate gets past its check, and
	 * loadEduDetail reads its id.
	 */
	private EduModel edu;
	
	private void setupActionBar(){
		TitleView titleView = new TitleView(this);
		titleView.setTitle("教务信息");
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(titleView);
	}
	
	private TextView eduTitleView;
	private TextView eduTimeView;
	private WebView eduContentView;
	private ViewLoading loadingView;
	
	private void initViews(){
		setupActionBar();
		eduTitleView = (TextView) findViewById(R.id.edu_title_tv);
		eduTimeView = (TextView) findViewById(R.id.edu_time_tv);
		eduContentView = (WebView) findViewById(R.id.edu_content_tv);
		// A color of 0 is fully transparent, so the layout's background shows behind the HTML.
		eduContentView.setBackgroundColor(0);
		// Remove the bridges that older WebViews expose to page scripts
		try {
			eduContentView.removeJavascriptInterface("searchBoxJavaBridge_");
			eduContentView.removeJavascriptInterface("accessibility");
			eduContentView.removeJavascriptInterface("accessibilityTraversal");
		} catch(Throwable e){
			e.printStackTrace();
		}
		WebSettings setting = eduContentView.getSettings();
		setting.setJavaScriptEnabled(false);
		setting.setAllowFileAccess(false);
		setting.setSavePassword(false);
		loadingView = (ViewLoading) findViewById(R.id.edu_viewloading);
	}
	
	private void loadEduDetail(){
		// When logged out, it returns before showing loading, so no request is sent and the title,
		// time and body stay empty.
		if(!(BaseApp.loggedIn)){
			return;
		}
		loadingView.showLoading();
		ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(
				ApiCodeEnum.NOTICE_EDU_DETAIL);
		params.put("loginId", BaseApp.getInstance().getLoginId());
		params.put("eduId", edu.getEduId());
		// The same two values go in again as a formatted string next to params; for example,
		// loginId "u1" and eduId "7" give "&loginId=u1&eduId=7".
		ApiUtil.sendPlatformSignedRequest(params, String.format(
				"&loginId=%1$s&eduId=%2$s", BaseApp.getInstance()
						.getLoginId(), edu.getEduId()),
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						LogUtils.i(response.toString());
						loadingView.reset();
						try {
							String returnCode = response
									.getString("returnCode");
							// Only "000000" takes the display branch. Any other code shows the
							// server's returnMessage as a toast. A missing key throws
							// JSONException, which is only logged.
							if (returnCode.equals("000000")) {
								JSONObject record = response
										.getJSONObject("record");
								eduTitleView.setText(record.getString("title"));
								eduTimeView.setText(record.getString("publishDate"));
								String mimeType = "text/html;charset=utf-8";
								String encoding = "utf-8";
								String content = record.getString("note");
								// The base URL is null, and the note is rendered as HTML with
								// JavaScript and file access turned off in initViews.
								eduContentView.loadDataWithBaseURL(null, content, mimeType, encoding, null);
							} else {
								String returnMessage = response
										.getString("returnMessage");
								FileUtil.showToast(context, returnMessage);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							LogUtils.i(getString(R.string.tip_json));
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable error, JSONObject errorResponse) {
						if (errorResponse != null) {
							LogUtils.i(errorResponse.toString());
						}
						loadingView.showFailure();
						FileUtil.showToast(context,
								getString(R.string.net_failure));
					}

				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_edu_detail);
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			edu = (EduModel) bundle.getSerializable(EduModel.class.getName());
		}
		if(edu==null){
			finish();
			return;
		}
		
		// Set before initViews and loadEduDetail because the response callbacks use it for their
		// toasts.
		context = this;
		
		initViews();
		loadEduDetail();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("EduDetailActivity");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("EduDetailActivity");
	}
}
