/*
 * Fetches a group's notices from the server and lists them; tapping one opens
 * MassGroupNoticeDetailActivity with that notice. The group comes from the intent, and without it
 * the activity finishes before any request is sent. The success callback fills the notices field
 * and binds it to the adapter. It also sets the item click listener, which reads notices by
 * position.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norrotix.adapter.MassNoticeAdapter;
import com.norrotix.model.MassInfoModel;
import com.norrotix.model.MassNoticeModel;
import com.norrotix.ui.TitleView;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MassGroupNoticeActivity extends Activity {

	private MassInfoModel massInfo;
	/**
	 * Set only after a successful response and bound to the adapter in the same order, so a row
	 * position indexes it directly.
	 */
	private List<MassNoticeModel> notices;
	
	private ListView noticeListView;
	private MassNoticeAdapter noticeAdapter;
	
	private void initTitleBar() {

		TitleView titleView = new TitleView(this);
		titleView.setTitle("公告");
		
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(titleView);
	}
	
	private void bindViews() {
		noticeListView = (ListView) findViewById(R.id.mass_notice_list_view);
	}
	
	private void loadNotices() {
		
		ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.MASS_NOTICELIST);
		params.put("massId", massInfo.getMassId());
		
		// massId goes both into the params and into the template string, while ${functionCode} is
		// passed through as is.
		ApiUtil.sendTemplatedPostRequest(params, String.format("functionCode=${functionCode}&massId=%1$s", massInfo.getMassId()), new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// A null errorResponse only skips the log; the failure toast is shown either way.
				if (errorResponse != null) {
					LogUtils.i(errorResponse.toString());
				}
				
				FileUtil.showToast(MassGroupNoticeActivity.this, getString(R.string.net_failure));
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				LogUtils.i(response.toString());
				JSONObject dataJson = response;
				try {
					// Only this returnCode fills the list. Any other code shows the server's
					// returnMessage, and a missing key is caught below and only logged.
					if (dataJson.getString("returnCode").equals("000000")) {
						JSONObject infoJson = dataJson.getJSONObject("record");
						JSONArray noticesArray = infoJson.getJSONArray("noticeList");
						notices = new ArrayList<MassNoticeModel>();
						for (int i = 0; i < noticesArray.length(); i++) {
							notices.add(new MassNoticeModel(noticesArray.getJSONObject(i)));
						}
						noticeAdapter = new MassNoticeAdapter(MassGroupNoticeActivity.this, notices);
						noticeListView.setAdapter(noticeAdapter);
						// Registered only after the list exists, so taps cannot reach notices
						// while it is still null.
						noticeListView.setOnItemClickListener(noticeItemClickListener);
					}else {
						FileUtil.showToast(MassGroupNoticeActivity.this, dataJson.getString("returnMessage"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					LogUtils.i(getString(R.string.tip_json));
				}
			}
		});
	}
	
	AdapterView.OnItemClickListener noticeItemClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Sends the whole notice under its class name, which is the key
			// MassGroupNoticeDetailActivity reads.
			MassNoticeModel notice = notices.get(position);
			Intent intent = new Intent(MassGroupNoticeActivity.this, MassGroupNoticeDetailActivity.class);
			intent.putExtra(MassNoticeModel.class.getName(), notice);
			startActivity(intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_mass_group_notice);
		
		if (getIntent() != null && getIntent().getExtras() != null) {
			massInfo = (MassInfoModel) getIntent().getExtras().getSerializable(MassInfoModel.class.getName());
		}
		
		if (massInfo == null) {
			finish();
			return;
		}
		
		initTitleBar();
		bindViews();
		loadNotices();
	}
	
	/**
	 * Pairs the analytics session with a page named after this class, so onPause ends what
	 * onResume started.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("MassGroupNoticeActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("MassGroupNoticeActivity");
	}
}
