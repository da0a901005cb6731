/*
 * Loads research-and-training information with a fixed API code and then shows it in four bottom
 * tabs. The flow matches the enrollment screen: show a loading view, send a templated POST (adding
 * the login id when logged in), and on code "000000" fill up to four models from "record". Only
 * after that are the tabs built. Other activities can read the models through the public getters.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.norrotix.fragment.IndexHighResearchInfoFragment;
import com.norrotix.model.IndexHighResearchInfoModel;
import com.norrotix.ui.FragmentTabbedView;
import com.norrotix.ui.TitleView;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.mingle.widget.LoadingView;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexHighResearchActivity extends FragmentActivity{
	private String title;
	private TitleView titleView;		// 标题栏TitleView
	/**
	 * Looked up in loadInfo, then made visible and filled only after a successful response.
	 */
	private FragmentTabbedView tabbedView;
	private LoadingView loadingView;
	/**
	 * These four fields stay null until a successful response contains the matching key in
	 * "record".
	 */
	private IndexHighResearchInfoModel hytsInfo;
	private IndexHighResearchInfoModel gbpxInfo;
	private IndexHighResearchInfoModel qynxInfo;
	private IndexHighResearchInfoModel ztyxInfo;
	
	private void initTitle() {
		titleView = new TitleView(this);
		titleView.setTitle(title);
		
		ActionBar ab = getActionBar(); 
		ab.setDisplayShowHomeEnabled(false);
		ab.setDisplayShowCustomEnabled(true);
		ab.setDisplayShowTitleEnabled(false);
		ab.setCustomView(titleView);
	}

	private void loadInfo()
	{
		tabbedView = (FragmentTabbedView)findViewById(R.id.tabbed_view);
		loadingView = (LoadingView)findViewById(R.id.loading_view);
		
		ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.VT_HIGH_RESEARCH);
		String urlSuffix;
		if(BaseApp.loggedIn){
			// Only %1$s is replaced by String.format, so the ${...} placeholders remain in the
			// suffix as written. The login id is sent both in the suffix and as a param.
			urlSuffix = String.format("functionCode=${functionCode}&loginId=%1$s&platformCodeKey=${platformCodeKey}", BaseApp.getInstance().getLoginId());
			params.add("loginId", BaseApp.getInstance().getLoginId());
		}else
			urlSuffix = "functionCode=${functionCode}&platformCodeKey=${platformCodeKey}";
		// Both callbacks hide this again before doing anything else.
		loadingView.setVisibility(View.VISIBLE);
		ApiUtil.sendTemplatedPostRequest(params, urlSuffix, new JsonHttpResponseHandler()
		{
        	@Override
        	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
        	{
        		// Failure logs any error body and shows a network-failure toast. The tabs stay
        		// hidden.
        		loadingView.setVisibility(View.GONE);
        		if(errorResponse != null){
        			LogUtils.i(errorResponse.toString());
        		}
        		FileUtil.showToast(IndexHighResearchActivity.this, getString(R.string.net_failure));
        	}
        	
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				loadingView.setVisibility(View.GONE);

		        try 
		        {
					// Only "000000" builds the tabs; any other code shows the server's message. A
					// missing "returnCode" or "record" throws JSONException, which is only logged.
					if (response.getString("returnCode").equals("000000"))
					{
						JSONObject record = response.getJSONObject("record");
						// Missing keys are skipped, leaving that field unchanged and its getter
						// returning null.
						if (record.has("hyts"))
							hytsInfo = new IndexHighResearchInfoModel(record.getJSONObject("hyts"));
						if (record.has("gbpx"))
							gbpxInfo = new IndexHighResearchInfoModel(record.getJSONObject("gbpx"));
						if (record.has("qynx"))
							qynxInfo = new IndexHighResearchInfoModel(record.getJSONObject("qynx"));
						if (record.has("ztyx"))
							ztyxInfo = new IndexHighResearchInfoModel(record.getJSONObject("ztyx"));
						
						//加载页面Tab
						initTabs();
					}
					else
						FileUtil.showToast(IndexHighResearchActivity.this, response.getString("returnMessage"));
				} 
		        catch (JSONException e)
		        {
					// A parse failure is only logged. The loading view is already hidden, so the
					// user sees an empty page with no toast.
					e.printStackTrace();
					LogUtils.i(getString(R.string.tip_json));
				}
			}
		});
	}
	
	private void initTabs() {
		// Labels line up by index with the record keys hyts, gbpx, qynx and ztyx used in the
		// switch below.
		String[] tabs = {"行业特色", "干部培训", "企业内训", "专题研修"};
		Fragment[] fragments = new Fragment[tabs.length];
		
		for (int i = 0; i < fragments.length; i++)
		{
			IndexHighResearchInfoFragment fragment = new IndexHighResearchInfoFragment();
			
			Bundle args = new Bundle();
			String viewType;
			// Each fragment receives only its viewType, which is the record key for its tab. There
			// is no other argument.
			switch (i)
			{
			case 0: viewType = "hyts"; args.putString("viewType", viewType); break;
			case 1: viewType = "gbpx"; args.putString("viewType", viewType); break;
			case 2: viewType = "qynx"; args.putString("viewType", viewType); break;
			case 3: viewType = "ztyx"; args.putString("viewType", viewType); break;
			}
			
			fragment.setArguments(args);
			fragments[i] = fragment;
		}
		
		// Reached only from onSuccess on code "000000", so the tabs appear only after data has
		// arrived.
		tabbedView.setVisibility(View.VISIBLE);
		tabbedView.setupBottomTabs(this.getSupportFragmentManager(), tabs, fragments);
	}

	/**
	 * Returns null until a response containing "hyts" has been handled.
	 */
	public IndexHighResearchInfoModel getHytsInfo() {
		return hytsInfo;
	}

	public IndexHighResearchInfoModel getGbpxInfo() {
		return gbpxInfo;
	}

	public IndexHighResearchInfoModel getQynxInfo() {
		return qynxInfo;
	}

	public IndexHighResearchInfoModel getZtyxInfo() {
		return ztyxInfo;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ac_index_high_research);
		// There is no required extra here. A missing title just leaves the title null, and loading
		// always starts.
		if (getIntent() != null)
			title = getIntent().getStringExtra("title");

		initTitle();
		loadInfo();
	}
	
	/**
	 * Override onPause() to set source of page as SplashScreen.
	 * Otherwise,the source will be recognized as previous one.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("IndexHighResearchActivity");
	}
	
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("IndexHighResearchActivity");
	}
	
}
