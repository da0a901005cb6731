/*
 * Shows the activities of one group, passed in as a serialized MassInfoModel extra, fetching them
 * with one POST request and listing them in a ListView. onCreate closes the screen at once when
 * the extra is missing. Otherwise it sets up the custom title, looks up the list view and starts
 * the load. The success callback builds partyList and the adapter, and only then attaches the
 * click listener. A tap opens the detail screen for a result with request code 0. onActivityResult
 * then copies the returned member count and join flag onto the matching entry, so the row updates
 * without a reload.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norrotix.adapter.MassPartyAdapter;
import com.norrotix.model.MassInfoModel;
import com.norrotix.model.MassPartyModel;
import com.norrotix.ui.TitleView;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MassGroupPartyActivity extends Activity {
	
	/**
	 * Set once in onCreate from the launching intent; every request on this screen reads its mass
	 * id, so nothing may run before the null check there.
	 */
	private MassInfoModel massInfo;
	private ListView partyListView;
	private MassPartyAdapter partyAdapter;
	/**
	 * Replaced wholesale on each successful load and shared by the adapter, the click listener and
	 * onActivityResult, so list view positions index straight into it.
	 */
	private List<MassPartyModel> partyList;

	private void setupActionBar() {
		TitleView titleView = new TitleView(this);
		titleView.setTitle("社团活动");
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(titleView);
	}
	
	private void initListView() {
		partyListView = (ListView) findViewById(R.id.mass_party_list_view);
	}
	
	private void loadPartyList() {
		ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.MASS_PARTYLIST);
		params.put("massId", massInfo.getMassId());
		params.put("loginId", BaseApp.getInstance().getLoginId());
		// The template repeats massId and loginId in query form next to ${...} placeholders that
		// are not filled here; a field added to params must also be added to this string.
		ApiUtil.sendTemplatedPostRequest(params, String.format("functionCode=${functionCode}&massId=%1$s&loginId=%2$s&platformCodeKey=${platformCodeKey}", massInfo.getMassId(), BaseApp.getInstance().getLoginId()), new JsonHttpResponseHandler() {
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				if (errorResponse != null) {
					LogUtils.i(errorResponse.toString());
				}
				FileUtil.showToast(MassGroupPartyActivity.this, getString(R.string.net_failure));
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				LogUtils.i(response.toString());
				try {
					String returnCode = response.getString("returnCode");
					// Any other return code counts as failure and only its returnMessage is
					// toasted; a missing key throws JSONException and ends in the catch below with
					// the list left empty.
					if (returnCode.equals("000000")) {
						JSONObject record = response.getJSONObject("record");
						JSONArray partyArray = record.getJSONArray("partyList");
						partyList = new ArrayList<MassPartyModel>();
						for (int i = 0; i < partyArray.length(); i++) {
							MassPartyModel item = new MassPartyModel(partyArray.getJSONObject(i));
							partyList.add(item);
						}
						partyAdapter = new MassPartyAdapter(MassGroupPartyActivity.this, partyList);
						partyListView.setAdapter(partyAdapter);
						// The listener is attached only after a successful load, so a tap can
						// never reach partyList while it is still null.
						partyListView.setOnItemClickListener(onItemClickListener);
					} else {
						String message = response.getString("returnMessage");
						FileUtil.showToast(MassGroupPartyActivity.this, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					LogUtils.i(getString(R.string.tip_json));
				}
			}
		});
	}
	
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			MassPartyModel item = partyList.get(position);
			Intent intent = new Intent(MassGroupPartyActivity.this, MassGroupPartyDetailActivity.class);
			intent.putExtra(MassPartyModel.class.getName(), item);
			// Request code 0 is the value onActivityResult checks; change both together.
			startActivityForResult(intent, 0);
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result comes back only when the detail screen finishes with RESULT_OK and an extra;
		// any other return leaves the list as it was.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
			MassPartyModel item = (MassPartyModel) data.getExtras().getSerializable(MassPartyModel.class.getName());
			if (item == null) {
				return;
			}
			Iterator<MassPartyModel> iterator = partyList.iterator();
			while (iterator.hasNext()) {
				MassPartyModel next = iterator.next();
				// Matches by partyId, skips entries whose id is null, and stops at the first
				// match, so at most one row is updated and the adapter is refreshed once.
				if (next.getPartyId() != null && next.getPartyId().equals(item.getPartyId())) {
					next.setPartyMemberCount(item.getPartyMemberCount());
					next.setJoin(item.isJoin());
					partyAdapter.notifyDataSetChanged();
					break;
				}
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_mass_group_party);
		
		if (getIntent() != null && getIntent().getExtras() != null) {
			massInfo = (MassInfoModel) getIntent().getExtras().getSerializable(MassInfoModel.class.getName());
		}
		if (massInfo == null) {
			finish();
		} else {
			setupActionBar();
			initListView();
			loadPartyList();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// The page name matches the one given in onResume, so start and end mark the same page.
		MobclickAgent.onPageEnd("MassGroupPartyActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("MassGroupPartyActivity");
	}
}
