/*
 * Shows sign-in progress for one course, passed in as a WorkModel extra: onCreate overlays a
 * loading view, setupListView builds a header and list for the current platform, and
 * loadSignDetail fetches the course detail and fills them in. BaseApp's platform value drives
 * every step: 0 and 1 use different header layouts, request keys and response fields, and only
 * platform 0 shows the per-record sign list. setupListView and the response handler both rely on
 * fields set earlier in onCreate (workModel, loadingView, context), so the call order there
 * matters.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrotix.adapter.SignAdapter;
import com.norrotix.model.SignModel;
import com.norrotix.model.WorkModel;
import com.norrotix.ui.TitleView;
import com.norrotix.ui.ViewLoading;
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

/**
 * 主要功能：
 * 获得签到列表
 */
public class SignActivity extends Activity {
	
	/**
	 * Set once from the intent in onCreate; the activity finishes if it is absent, so later
	 * methods assume it is non-null.
	 */
	private WorkModel workModel;
	
	private ViewLoading loadingView;
	private Context context;
	
	private View headerView;
	private TextView effectCountText;
	private TextView needCountText;
	private TextView messageText;
	
	private SignAdapter adapter;
	/**
	 * Starts null and is handed to the adapter that way; the success callback creates the list on
	 * first use and passes it back through setSigns.
	 */
	private List<SignModel> signRecords;
	private ListView listView;

	private void initActionBar() {
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		TitleView titleView = new TitleView(this);
		titleView.setTitle(workModel.getCourseName());
		actionBar.setCustomView(titleView);
	}
	
	/**
	 * Both known platforms build the same header fields from different layouts; any other platform
	 * value returns before setAdapter, leaving the list and the count fields unset.
	 */
	private void setupListView() {
		initActionBar();
		if (BaseApp.getInstance().platform == 0) {
			headerView = LayoutInflater.from(this).inflate(R.layout.ly_head_sign, null);
			effectCountText = (TextView) headerView.findViewById(R.id.sign_effect_count_tv);
			needCountText = (TextView) headerView.findViewById(R.id.sign_need_count_tv);
			messageText = (TextView) headerView.findViewById(R.id.sign_msg_tv);
			
			listView = (ListView) findViewById(R.id.sign_lv);
			// The header is added before setAdapter, which older ListView versions require.
			listView.addHeaderView(headerView);
			adapter = new SignAdapter(this, signRecords);
		} else if (BaseApp.getInstance().platform == 1) {
			headerView = LayoutInflater.from(this).inflate(R.layout.ly_head_sign_2, null);
			effectCountText = (TextView) headerView.findViewById(R.id.sign_effect_count_tv);
			needCountText = (TextView) headerView.findViewById(R.id.sign_need_count_tv);
			messageText = (TextView) headerView.findViewById(R.id.sign_msg_tv);
			
			listView = (ListView) findViewById(R.id.sign_lv);
			listView.addHeaderView(headerView);
			adapter = new SignAdapter(this, signRecords);
		} else {
			return;
		}
		listView.setAdapter(adapter);
	}

	private void loadSignDetail() {
		if (!BaseApp.loggedIn)
			return ;
		
		loadingView.showLoading();
		ApiUtil.ApiRequestParams requestParams = new ApiUtil.ApiRequestParams(ApiCodeEnum.SERVER_WORK_DETAIL);
		requestParams.put("loginId", BaseApp.getInstance().getLoginId());

		// Stays empty for platforms other than 0 or 1, and in that case no course key is added to
		// the params either.
		String message = "";
		if (BaseApp.getInstance().platform == 0) {
			requestParams.put("ptcId", workModel.getCourseId());
			message = String.format("&loginId=%1$s&ptcId=%2$s", BaseApp.getInstance().getLoginId(), workModel.getCourseId());
		} else if (BaseApp.getInstance().platform == 1) {
			requestParams.put("ptcCode", workModel.getCourseCode());
			requestParams.put("ptcSemester", workModel.getSemesterName());
			message = String.format("&loginId=%1$s&ptcCode=%2$s&ptcSemester=%3$s",
					BaseApp.getInstance().getLoginId(), workModel.getCourseCode(), workModel.getSemesterName());
		}
		ApiUtil.sendPlatformSignedRequest(requestParams, message, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
				if (jsonObject != null)
					LogUtils.i(jsonObject.toString());
				loadingView.showFailure();
				FileUtil.showToast(context, getString(R.string.net_failure));
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
				LogUtils.i(jsonObject.toString());
				// The loading view is reset before parsing, so a non-success returnCode or a parse
				// error still clears it.
				loadingView.reset();
				try {
					if (jsonObject.getString("returnCode").equals("000000")) {
						JSONObject record = jsonObject.getJSONObject("record");
						if (BaseApp.getInstance().platform == 0) {
							int effectCount = Integer.parseInt(record.getString("effectCount"));
							int needCount = Integer.parseInt(record.getString("needSignCount"));
							effectCountText.setText(effectCount + "");
							needCountText.setText(needCount + "");
							// Remaining sign-ins: for example, needCount 10 and effectCount 7 give
							// 3 and the text "您还需要签到3次"; 0 or less shows the completed message
							// instead.
							int discount = needCount - effectCount;
							messageText.setText(discount > 0 ? String.format("您还需要签到%1s次", discount): "您已经完成教学任务所规定的要求");
							JSONArray jsonArray = record.getJSONArray("signRecordList");
							// An empty record list leaves the counts on screen but skips the
							// adapter update.
							if (jsonArray.length() == 0)
								return;
							if (signRecords == null)
								signRecords = new ArrayList<SignModel>();
							for (int i = 0; i < jsonArray.length(); i++) {
								SignModel signModel = new SignModel(jsonArray.getJSONArray(i));
								signRecords.add(signModel);
							}
							adapter.setSigns(signRecords);
						} else if (BaseApp.getInstance().platform == 1) {
							int effectCount = Integer.parseInt(record.getString("effectCount"));
							int needCount = Integer.parseInt(record.getString("needCount"));
							effectCountText.setText(effectCount + "");
							needCountText.setText(needCount + "");
							// Platform 1 shows the bare difference with no floor; for example,
							// need 4 and effect 6 shows "-2".
							messageText.setText(String.format("%1s", needCount - effectCount));
						}
					} else
						FileUtil.showToast(context, jsonObject.getString("returnMessage"));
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
		// Inflated by hand so the root can be cast to RelativeLayout and have the full-size
		// loading view laid over it below.
		View contentView = LayoutInflater.from(this).inflate(R.layout.ac_sign, null);
		setContentView(contentView);
		if (getIntent() != null)
			workModel = (WorkModel) getIntent().getSerializableExtra(WorkModel.class.getName());

		if (workModel == null) {
			finish();
			return;
		}

		loadingView = new ViewLoading(this);
		((RelativeLayout) contentView).addView(loadingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		context = this;
		
		setupListView();
		
		loadSignDetail();
	}

	@Override
	public void onPause() {
		// Pairs with onResume, using the same page name for analytics.
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("SignActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("SignActivity");
	}
}
