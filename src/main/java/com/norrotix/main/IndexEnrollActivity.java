/*
 * Loads enrollment information for one education type and then shows it in four bottom tabs.
 * onCreate requires an "enrollType" extra. loadInfo maps that type to an API code, sends a
 * templated POST and shows a loading view while waiting. On success it fills up to four models
 * from the response "record" and only then builds the tabs. The models are kept as fields and
 * exposed through public getters.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.norrotix.fragment.IndexEnrollInfoFragment;
import com.norrotix.model.IndexEnrollInfoModel;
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

public class IndexEnrollActivity extends FragmentActivity {
	private String title;
	/**
	 * Only "wljy" and "crjy" lead to a request. A null value closes the activity, and any other
	 * value shows an unsupported-type toast.
	 */
	private String enrollType;
	private TitleView titleView;		// 标题栏TitleView
	private FragmentTabbedView tabbedView;
	private LoadingView loadingView;
	/**
	 * These four fields stay null until a successful response contains the matching key in
	 * "record".
	 */
	private IndexEnrollInfoModel zsjzInfo;
	private IndexEnrollInfoModel zyjsInfo;
	private IndexEnrollInfoModel zsyzInfo;
	private IndexEnrollInfoModel kqfdInfo;
	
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
		// Views are looked up here because both callbacks and initTabs rely on these fields being
		// set.
		tabbedView = (FragmentTabbedView)findViewById(R.id.tabbed_view);
		loadingView = (LoadingView)findViewById(R.id.loading_view);
		
		ApiCodeEnum apiCode = null;
		if ("wljy".equals(enrollType))			//网络教育
			apiCode = ApiCodeEnum.VT_WEBUCATION;
		else if ("crjy".equals(enrollType))	//成人教育
			apiCode = ApiCodeEnum.VT_ADULT_EDUCATION;
		
		// An unsupported type returns before the loading view is shown. No tabs are ever built, so
		// the page stays open with only its title.
		if (apiCode == null)
		{
			FileUtil.showToast(this, "不支持的类型！");
			return;
		}
		ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(apiCode);
		String urlSuffix;
		if(BaseApp.loggedIn){
			// String.format fills only %1$s, so the ${...} placeholders pass through unchanged.
			// For example, loginId "u1" gives
			// "functionCode=${functionCode}&loginId=u1&platformCodeKey=${platformCodeKey}". The
			// login id is also added to the request params.
			urlSuffix = String.format("functionCode=${functionCode}&loginId=%1$s&platformCodeKey=${platformCodeKey}", BaseApp.getInstance().getLoginId());
			params.add("loginId", BaseApp.getInstance().getLoginId());
		}else
			urlSuffix = "functionCode=${functionCode}&platformCodeKey=${platformCodeKey}";
		// Hidden again at the start of both onFailure and onSuccess.
		loadingView.setVisibility(View.VISIBLE);
		ApiUtil.sendTemplatedPostRequest(params, urlSuffix, new JsonHttpResponseHandler()
		{
        	@Override
        	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
        	{
        		loadingView.setVisibility(View.GONE);
        		if(errorResponse != null){
        			LogUtils.i(errorResponse.toString());
        		}
        		FileUtil.showToast(IndexEnrollActivity.this, getString(R.string.net_failure));
        	}
        	
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response)
			{
				loadingView.setVisibility(View.GONE);

		        try 
		        {
					// Only "000000" builds the tabs; any other code shows the server's message. A
					// missing "returnCode" or "record" throws JSONException, which is logged and shown.
					if (response.getString("returnCode").equals("000000"))
					{
						JSONObject record = response.getJSONObject("record");
						// Each key is optional. A missing key leaves the field unchanged, and its
						// getter then returns null.
						if (record.has("zsjz"))
							zsjzInfo = new IndexEnrollInfoModel(record.getJSONObject("zsjz"));
						if (record.has("zyjs"))
							zyjsInfo = new IndexEnrollInfoModel(record.getJSONObject("zyjs"));
						if (record.has("zsyz"))
							zsyzInfo = new IndexEnrollInfoModel(record.getJSONObject("zsyz"));
						if (record.has("kqfd"))
							kqfdInfo = new IndexEnrollInfoModel(record.getJSONObject("kqfd"));
						
						//加载页面Tab
						initTabs();
					}
					else
						FileUtil.showToast(IndexEnrollActivity.this, response.getString("returnMessage"));
				} 
		        catch (JSONException e)
		        {
					// Unlike the other detail screens, a parse failure here is also shown to the
					// user as a toast.
					e.printStackTrace();
					LogUtils.i(getString(R.string.tip_json));
					FileUtil.showToast(IndexEnrollActivity.this, getString(R.string.tip_json));
				}
			}
		});
	}
	
	private void initTabs() {
		// Tab order matches the record keys used in loadInfo: zsjz, zyjs, zsyz, kqfd.
		String[] tabs = {"招生简章", "专业介绍", "证书样张", "考前辅导"};
		Fragment[] fragments = new Fragment[tabs.length];
		
		for (int i = 0; i < fragments.length; i++)
		{
			IndexEnrollInfoFragment fragment = new IndexEnrollInfoFragment();
			
			Bundle args = new Bundle();
			// Every fragment gets the same enrollType plus its own viewType, which is the record
			// key for that tab.
			args.putString("enrollType", enrollType);
			String viewType;
			switch (i)
			{
			case 0: viewType = "zsjz"; args.putString("viewType", viewType); break;
			case 1: viewType = "zyjs"; args.putString("viewType", viewType); break;
			case 2: viewType = "zsyz"; args.putString("viewType", viewType); break;
			case 3: viewType = "kqfd"; args.putString("viewType", viewType); break;
			}
			
			fragment.setArguments(args);
			fragments[i] = fragment;
		}
		
		// The tab view is made visible only here, so it appears only after a response with code
		// "000000".
		tabbedView.setVisibility(View.VISIBLE);
		tabbedView.setupBottomTabs(this.getSupportFragmentManager(), tabs, fragments);
	}

	/**
	 * May return null if the response did not contain "zsjz" or no response has arrived yet.
	 */
	public IndexEnrollInfoModel getZsjzInfo() {
		return zsjzInfo;
	}

	public IndexEnrollInfoModel getZyjsInfo() {
		return zyjsInfo;
	}

	public IndexEnrollInfoModel getZsyzInfo() {
		return zsyzInfo;
	}

	public IndexEnrollInfoModel getKqfdInfo() {
		return kqfdInfo;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ac_index_enroll);
		if (getIntent() != null)
		{
			title = getIntent().getStringExtra("title");
			enrollType = getIntent().getStringExtra("enrollType");
		}

		// Only a missing enrollType closes the page; a missing title is allowed and gives a null
		// title.
		if (enrollType == null)	//处理非法访问
			finish();
		else
		{
			initTitle();
			loadInfo();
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
		MobclickAgent.onPageEnd("IndexEnrollActivity");
	}
	
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("IndexEnrollActivity");
	}
	
}
