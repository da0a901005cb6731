/*
 * Shows one activity, passed in as a serialized MassPartyModel, lists its members and lets the
 * user join it. initViews must run before loadMembers, because both network callbacks write into
 * the views it looks up. Two title bars sit over the top of the scroll container. A transparent
 * one holds the back icon, and an overlay starts invisible and fades in as the page scrolls past
 * the cover image. The member load and the join request both keep party's member count and join
 * flag in step with memberList. Leaving by the back key or the back icon returns that party to the
 * caller with RESULT_OK.
 */
package com.norrotix.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norrotix.adapter.MassPartyMemberAdapter;
import com.norrotix.listener.ScrollWatcher;
import com.norrotix.model.MassPartyMemberModel;
import com.norrotix.model.MassPartyModel;
import com.norrotix.ui.DefinedTitleView;
import com.norrotix.ui.NoScrollBarListView;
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

public class MassGroupPartyDetailActivity extends Activity implements
		View.OnClickListener {

	private ScrollView scrollContainer;
	private RelativeLayout containerLayout;
	private DefinedTitleView overlayTitleView;
	private ImageView backIcon;
	/**
	 * Cover height cached on first use, because the image reports 0 before layout; it stays 0 and
	 * is re-read until the image has been measured.
	 */
	private int coverHeight;

	private MassPartyModel party;
	private ImageView coverImage;
	private TextView titleText;
	private TextView locationText;
	private TextView timeText;
	private TextView countText;
	private Button joinButton;
	private TextView introduceText;

	private View memberView;
	private TextView memberCountText;
	private NoScrollBarListView memberListView;

	/**
	 * Null until the member list first loads; the join callback uses that null to decide whether
	 * the count can come from the list or must be fetched again.
	 */
	private List<MassPartyMemberModel> memberList;
	private MassPartyMemberAdapter memberAdapter;

	private void initViews() {
		containerLayout = (RelativeLayout) findViewById(R.id.mass_party_container);
		scrollContainer = (ScrollView) findViewById(R.id.mass_party_scroll_container);
		coverImage = (ImageView) findViewById(R.id.mass_party_image_view);
		titleText = (TextView) findViewById(R.id.mass_party_title);
		locationText = (TextView) findViewById(R.id.mass_party_location);
		timeText = (TextView) findViewById(R.id.mass_party_time);
		countText = (TextView) findViewById(R.id.mass_party_count);
		joinButton = (Button) findViewById(R.id.mass_party_join_party);
		introduceText = (TextView) findViewById(R.id.mass_party_introduce);

		memberView = findViewById(R.id.mass_party_member_view);
		memberCountText = (TextView) findViewById(R.id.mass_party_count_text);
		memberListView = (NoScrollBarListView) findViewById(R.id.mass_party_member_list_view);

		BaseApp.imageLoader.displayImage(party.getPartyImageUrl(), coverImage);
		titleText.setText(party.getPartyTitle());
		locationText.setText(party.getPartyLocation());
		timeText.setText(party.getPartyDate());
		countText.setText(party.getPartyMemberCount());
		// The introduction is rendered as HTML, so tags in it become formatting rather than
		// literal text.
		introduceText.setText(Html.fromHtml(party.getPartyIntroduce()));

		memberCountText.setText(party.getPartyMemberCount() + "人");
		joinButton.setText(party.isJoin() ? "已参加" : "报名参加");

		// The overlay is added before the bar with the back icon, so in the RelativeLayout the
		// icon bar is drawn above the fading overlay.
		overlayTitleView = new DefinedTitleView(this);
		overlayTitleView.setAlpha(0.0f);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				overlayTitleView.getActionBarHeight());
		// -1 is RelativeLayout.TRUE, which pins the bar to the top edge of the container.
		titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		containerLayout.addView(overlayTitleView, titleParams);

		DefinedTitleView titleView = new DefinedTitleView(this);
		titleView.setTitleViewBackgroundTransparent();
		titleView.setTitle("社团活动");
		backIcon = new ImageView(this);
		backIcon.setImageResource(R.drawable.ic_pre);
		titleView.addLeftView(backIcon);
		RelativeLayout.LayoutParams titleParams2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				titleView.getActionBarHeight());
		titleParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
		containerLayout.addView(titleView, titleParams2);

		// Each scroll position the watcher reports drives the overlay's opacity.
		new ScrollWatcher(this, scrollContainer) {

			@Override
			public void onScrolled(int scrollY) {
				updateTitleAlpha(scrollY);
			}
		};

		backIcon.setOnClickListener(this);
		joinButton.setOnClickListener(this);
	}

	/**
	 * Maps scroll offset to overlay alpha, with the offset capped at the cover height. With a 400
	 * px cover, a scroll of 100 gives 0.25, and 400 or more gives 1.0. Nothing changes while the
	 * height is still unknown.
	 */
	void updateTitleAlpha(int scrollY) {
		if (coverHeight <= 0) {
			coverHeight = coverImage.getHeight();
		}
		if (coverHeight > 0) {
			int lengthY = Math.min(coverHeight, scrollY);
			// The 1.0f factor forces float division; integer division would only ever yield 0 or
			// 1.
			float titleAlpha = lengthY * 1.0f / coverHeight;
			overlayTitleView.setAlpha(titleAlpha);
		}
	}

	private void loadMembers() {
		ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(
				ApiCodeEnum.MASS_PARTYMEMBERLIST);
		params.put("partyId", party.getPartyId());
		// Only partyId is sent here; unlike the join request, this template has no loginId or
		// platformCodeKey.
		ApiUtil.sendTemplatedPostRequest(
				params,
				String.format(
						"functionCode=${functionCode}&partyId=%1$s",
						party.getPartyId()
								), new JsonHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						if (errorResponse != null) {
							LogUtils.i(errorResponse.toString());
						}
						FileUtil.showToast(MassGroupPartyDetailActivity.this,
								getString(R.string.net_failure));
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						LogUtils.i(response.toString());
						try {
							String returnCode = response
									.getString("returnCode");
							if (returnCode.equals("000000")) {
								JSONObject record = response
										.getJSONObject("record");
								JSONArray memberArray = record
										.getJSONArray("memberList");
								memberList = new ArrayList<MassPartyMemberModel>();
								for (int i = 0; i < memberArray.length(); i++) {
									MassPartyMemberModel item = new MassPartyMemberModel(
											memberArray.getJSONObject(i));
									memberList.add(item);
								}
								memberAdapter = new MassPartyMemberAdapter(
										MassGroupPartyDetailActivity.this,
										memberList);
								memberListView.setAdapter(memberAdapter);
								// The whole member section is hidden when the loaded list is
								// empty.
								if (memberList.isEmpty()) {
									memberView.setVisibility(View.GONE);
								} else {
									memberView.setVisibility(View.VISIBLE);
								}
								// The count from the intent extra is replaced by the loaded list's
								// size, and both text views are refreshed from it.
								party.setPartyMemberCount(String
										.valueOf(memberList.size()));
								countText.setText(party.getPartyMemberCount());
								memberCountText.setText(party
										.getPartyMemberCount() + "人");
							} else {
								String message = response
										.getString("returnMessage");
								FileUtil.showToast(
										MassGroupPartyDetailActivity.this,
										message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							LogUtils.i(getString(R.string.tip_json));
						}
					}
				});
	}

	/**
	 * Returns the possibly updated party under its class name, the key MassGroupPartyActivity
	 * reads in onActivityResult.
	 */
	private void finishWithResult() {
		Intent data = new Intent();
		data.putExtra(MassPartyModel.class.getName(), party);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back always finishes with a result instead of the default finish, so join and count
		// changes reach the list screen.
		finishWithResult();
	}

	@Override
	public void onClick(View v) {
		if (v == backIcon) {
			onBackPressed();
		} else if (v == joinButton) {
			// A party already joined is not sent again; the user only gets a toast.
			if (party.isJoin()) {
				FileUtil.showToast(MassGroupPartyDetailActivity.this,
						"您已经报名参加此活动！");
			} else {
				ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(
						ApiCodeEnum.JOIN_MASSPARTY);
				params.put("partyId", party.getPartyId());
				params.put("loginId", BaseApp.getInstance().getLoginId());
				ApiUtil.sendTemplatedPostRequest(
						params,
						String.format(
								"functionCode=${functionCode}&partyId=%1$s&loginId=%2$s&platformCodeKey=${platformCodeKey}",
								party.getPartyId(), BaseApp.getInstance()
										.getLoginId()), new JsonHttpResponseHandler() {

							@Override
							public void onFailure(int statusCode,
									Header[] headers, Throwable throwable,
									JSONObject errorResponse) {
								if (errorResponse != null) {
									LogUtils.i(errorResponse.toString());
								}
								FileUtil.showToast(
										MassGroupPartyDetailActivity.this,
										getString(R.string.net_failure));
							}

							@Override
							public void onSuccess(int statusCode,
									Header[] headers, JSONObject response) {
								LogUtils.i(response.toString());
								try {
									String returnCode = response
											.getString("returnCode");
									if (returnCode.equals("000000")) {
										JSONObject record = response
												.getJSONObject("record");
										// The join response's record is parsed as a member entry
										// and put at the head of the list.
										MassPartyMemberModel item = new MassPartyMemberModel(
												record);
										// Must be read before the list is created below, since
										// memberList is never null after that.
										boolean membersLoaded = memberList != null;
										if (memberList == null) {
											memberList = new ArrayList<MassPartyMemberModel>();
										}
										memberList.add(0, item);
										// the member list may not have loaded yet
										if (memberAdapter == null) {
											memberAdapter = new MassPartyMemberAdapter(
													MassGroupPartyDetailActivity.this,
													memberList);
											memberListView.setAdapter(memberAdapter);
										} else {
											memberAdapter.notifyDataSetChanged();
										}
										if (memberList.isEmpty()) {
											memberView.setVisibility(View.GONE);
										} else {
											memberView
													.setVisibility(View.VISIBLE);
										}
										party.setJoin(true);
										// If members had already loaded, the new size is the right
										// count: 5 loaded plus the new entry gives 6. Otherwise
										// the list holds only the new entry, so the full list is
										// fetched again and its callback sets the count.
										if (membersLoaded) {
											party.setPartyMemberCount(String
													.valueOf(memberList.size()));
											countText.setText(party
													.getPartyMemberCount());
											memberCountText.setText(party
													.getPartyMemberCount() + "人");
										} else {
											loadMembers();
										}
										// The server's message is toasted on success as well as on
										// failure.
										FileUtil.showToast(
												MassGroupPartyDetailActivity.this,
												response.getString("returnMessage"));
									} else {
										FileUtil.showToast(
												MassGroupPartyDetailActivity.this,
												response.getString("returnMessage"));
									}
								} catch (JSONException e) {
									e.printStackTrace();
									LogUtils.i(getString(R.string.tip_json));
								}
							}
						});
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_mass_group_party_detail);

		if (getIntent() != null && getIntent().getExtras() != null) {
			party = (MassPartyModel) getIntent().getExtras().getSerializable(
					MassPartyModel.class.getName());
		}
		// Without a party extra there is nothing to show, so the screen closes before initViews
		// can read the null model.
		if (party == null) {
			finish();
		} else {
			initViews();
			loadMembers();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("MassGroupPartyDetailActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("MassGroupPartyDetailActivity");
	}
}
