/*
 * Shows a grid of mass entries fetched from the server and lets the user act on each one according
 * to its apply status. onCreate sets up the title bar and grid, then loadMassList posts a request
 * and parses record.massList into MassInfoModel objects. It binds them to a new MassInfoAdapter
 * that reports taps through itemClickListener. A tap posts a join request, shows a pending notice
 * or opens MassChatActivity, depending on the status code. massList and adapter are shared between
 * the load callback and the tap listener, and both are assigned only after a successful load.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.norrotix.adapter.MassInfoAdapter;
import com.norrotix.listener.IndexListener;
import com.norrotix.model.MassInfoModel;
import com.norrotix.ui.TitleView;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.ApiUtil.ApiRequestParams;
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

public class MassRollShowActivity extends Activity {
	List<MassInfoModel> massList;
	MassInfoAdapter adapter;
	private GridView gridView;

	/**
	 * Tap handler handed to the adapter. Indexes past the end of the current list are ignored, and
	 * status codes other than "0", "1" and "2" fall through with no action.
	 */
	IndexListener itemClickListener = new IndexListener() {
		@Override
		public void onIndexChanged(int index) {
			if (index < massList.size()) {
				final MassInfoModel massInfo = massList.get(index);
				if ("0".equals(massInfo.getApplyStatusCode())) {
					ApiRequestParams params = new ApiRequestParams(
							ApiCodeEnum.APPLY_JOINMASS);

					params.put("massId", massInfo.getMassId());
					params.put("loginId", BaseApp.getInstance().getLoginId());

					// String.format fills only the %1$s and %2$s slots, so the ${functionCode} and
					// ${platformCodeKey} tokens reach sendTemplatedPostRequest exactly as written.
					// It uses the same massId and loginId that were put into params above.
					String signatureString = String
							.format("functionCode=${functionCode}&massId=%1$s&loginId=%2$s&platformCodeKey=${platformCodeKey}",
									massInfo.getMassId(), BaseApp
											.getInstance().getLoginId());

					ApiUtil.sendTemplatedPostRequest(params,
							signatureString, new JsonHttpResponseHandler() {
								@Override
								public void onSuccess(int statusCode, Header[] headers,
										JSONObject response) {
									LogUtils.i(response.toString());
									try {
										// Only "000000" is treated as accepted. Any other code
										// shows the server's returnMessage and leaves the item's
										// status unchanged.
										if (response.getString("returnCode")
												.equals("000000")) {
											FileUtil.showToast(
													MassRollShowActivity.this,
													response.getString("returnMessage"));
											// Setting the status to "1" locally means the next tap
											// on this item shows the pending notice instead of
											// sending another join request. notifyDataSetChanged
											// redraws the grid with the new status.
											massInfo.setApplyStatusCode("1");
											adapter.notifyDataSetChanged();
										} else {
											FileUtil.showToast(
													MassRollShowActivity.this,
													response.getString("returnMessage"));
										}
									} catch (JSONException e) {
										e.printStackTrace();
										LogUtils.i(getString(R.string.tip_json));
									}
								}

								@Override
								public void onFailure(int statusCode, Header[] headers,
										Throwable throwable, JSONObject errorResponse) {
									if (errorResponse != null) {
										LogUtils.i(errorResponse.toString());
									}
									// On a network or HTTP failure the error body is logged when
									// present and a generic toast is shown. The status is left as
									// is, so the user can tap again to retry.
									FileUtil.showToast(
											MassRollShowActivity.this,
											getString(R.string.net_failure));
								}
							});
				} else if ("1".equals(massInfo.getApplyStatusCode())) {
					FileUtil.showToast(MassRollShowActivity.this, "申请已提交，当前处于待审核状态！");
				} else if ("2".equals(massInfo.getApplyStatusCode())) {
					Intent intent = new Intent(MassRollShowActivity.this,
							MassChatActivity.class);
					// The model is stored under its class name as the key, so the receiving screen
					// looks it up with that same key.
					intent.putExtra(MassInfoModel.class.getName(), massInfo);
					startActivity(intent);
				}
			}
		}
	};

	private void initTitleBar() {
		TitleView titleView = new TitleView(this);
		titleView.setTitle("校园翻滚秀");

		ActionBar ab = getActionBar();
		ab.setDisplayShowHomeEnabled(false);
		ab.setDisplayShowCustomEnabled(true);
		ab.setDisplayShowTitleEnabled(false);
		ab.setCustomView(titleView);
	}

	private void initView() {
		gridView = (GridView) findViewById(R.id.mass_list_grid_view);
	}

	/**
	 * Fetches the list for the current loginId. For example,
	 * {"returnCode":"000000","record":{"massList":[{..},{..}]}} yields two models and a two-cell
	 * grid.
	 */
	private void loadMassList() {
		ApiRequestParams params = new ApiRequestParams(
				ApiCodeEnum.MASS_LIST);

		params.put("loginId", BaseApp.getInstance().getLoginId());

		String signatureString = String
				.format("functionCode=${functionCode}&loginId=%1$s&platformCodeKey=${platformCodeKey}",
						BaseApp.getInstance().getLoginId());

		ApiUtil.sendTemplatedPostRequest(params, signatureString,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						LogUtils.i(response.toString());
						try {
							if (response.getString("returnCode").equals(
									"000000")) {
								JSONObject recordObject = response
										.getJSONObject("record");

								JSONArray massListArray = recordObject
										.getJSONArray("massList");

								// Each successful load builds a new list and a new adapter,
								// replacing whatever was bound before. On a non-success code or a
								// JSON error the grid keeps its previous adapter, which on the
								// first load means none.
								massList = new ArrayList<MassInfoModel>();

								for (int i = 0; i < massListArray.length(); i++) {
									JSONObject messageObject = massListArray
											.getJSONObject(i);
									MassInfoModel massInfo = new MassInfoModel(
											messageObject);
									massList.add(massInfo);
								}
								adapter = new MassInfoAdapter(
										MassRollShowActivity.this, massList,
										itemClickListener);
								gridView.setAdapter(adapter);
							} else {
								FileUtil.showToast(MassRollShowActivity.this,
										response.getString("returnMessage"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							LogUtils.i(getString(R.string.tip_json));
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						if (errorResponse != null) {
							LogUtils.i(errorResponse.toString());
						}
						FileUtil.showToast(MassRollShowActivity.this,
								getString(R.string.net_failure));
					}
				});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_mass_roll_show);
		initTitleBar();
		initView();
		loadMassList();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics session and page tracking, paired with onResume under the same page name.
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("MassRollShowScreen");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("MassRollShowScreen");
	}
}
