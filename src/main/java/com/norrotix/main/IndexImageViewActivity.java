/*
 * Shows one image and its HTML course description. onCreate requires a serialized image model and
 * closes without one. initViews sets up a WebView with JavaScript, file access and password saving
 * turned off. loadDetail then shows the image and sends a signed request by image id. On code
 * "000000" it loads the returned "content" HTML into the WebView.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.norrotix.model.IndexImageModel;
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
 * 图片详细页
 *
 */
public class IndexImageViewActivity extends Activity {
	/**
	 * Comes from the intent extras. It must be non-null for initTitle, initViews and loadDetail to
	 * run.
	 */
	private IndexImageModel model;
	private TitleView titleView; // 标题栏TitleView
	private ImageView imageView;
	/**
	 * Package-private, unlike the other fields. The response callbacks use both this and
	 * loadingView.
	 */
	WebView webView;
	ViewLoading loadingView;
	
	private void initTitle() {
		titleView = new TitleView(this);
		titleView.setTitle("课程简介");
		
		ActionBar ab = getActionBar(); 
		ab.setDisplayShowHomeEnabled(false);
		ab.setDisplayShowCustomEnabled(true);
		ab.setDisplayShowTitleEnabled(false);
		ab.setCustomView(titleView);
	}

	private void initViews()
	{
		imageView = (ImageView)findViewById(R.id.index_image_view);
		webView = (WebView)findViewById(R.id.index_view_content);
		
		// Color 0 is fully transparent, so the layout behind the WebView shows through.
		webView.setBackgroundColor(0);
		//清除存在安全漏洞的js接口
		try 
		{
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
			webView.removeJavascriptInterface("accessibility");
			webView.removeJavascriptInterface("accessibilityTraversal");
		} 
		catch (Throwable tr)
		{
		    tr.printStackTrace();
		} 
		
		// Settings are applied before any content is loaded, so the HTML body renders without
		// JavaScript.
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(false);
		settings.setAllowFileAccess(false);
		settings.setSavePassword(false);
		
		loadingView = (ViewLoading)findViewById(R.id.index_image_loading);
	}
	
	private void loadDetail()
	{
		// The image loads on its own through the shared loader with default options. It does not
		// wait for the detail request.
		BaseApp.imageLoader.displayImage(model.getImageUrl(), imageView);
		loadingView.showLoading();
		
		//获取服务器数据
		ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.INDEX_IMAGEDETAILCOURSE);
		// The image id goes both into the params and into the query suffix. For id 42 the suffix
		// is "&imageId=42".
		params.put("imageId", model.getImageId());
		ApiUtil.sendSignedRequest(params, String.format("&imageId=%1$s", model.getImageId()), new JsonHttpResponseHandler()
		{
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable,
					JSONObject errorResponse)
			{
				if (errorResponse != null)
					LogUtils.i(errorResponse.toString());
				
				// Reset on both paths, so the loading indicator never stays up after a reply.
				loadingView.reset();
				FileUtil.showToast(IndexImageViewActivity.this, getString(R.string.net_failure));
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				// Logs the whole response body before parsing.
				LogUtils.i(response.toString());
				loadingView.reset();

		        try 
		        {
					if (response.getString("returnCode").equals("000000"))
					{
						JSONObject record = response.getJSONObject("record");
						
						// getString throws if "content" is missing, and the catch below handles
						// that.
						String html = record.getString("content");
						webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
					}
					else
						FileUtil.showToast(IndexImageViewActivity.this, response.getString("returnMessage"));
				} 
		        catch (JSONException e)
		        {
					// Only logged: no toast is shown, and the WebView stays empty.
					e.printStackTrace();
					LogUtils.i(getString(R.string.tip_json));
				}
			}
		});
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_index_image_view);
		
		// getExtras() can be null even when an intent exists, so both are checked before reading.
		if (getIntent() != null && getIntent().getExtras() != null)
			model = (IndexImageModel)getIntent().getExtras().getSerializable("com.norrotix.model.IndexImageModel");
		
		// finish() does not return from onCreate; the else branch is what skips setup.
		if (model == null)	//处理非法访问
			finish();
		else
		{
			initTitle();
			initViews();
			
			loadDetail();
		}
	}

	/**
	 * Override onPause() to set source of page as SplashScreen.
	 * Otherwise,the source will be recognized as previous one.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("IndexImageViewActivity");
	}
	
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("IndexImageViewActivity");
	}
}
