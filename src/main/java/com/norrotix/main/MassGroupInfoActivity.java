/*
 * Shows a group's detail page from a MassInfoModel passed in the intent, then fetches the group's
 * member list from the server. onCreate must read massInfo before initViews and loadMembers,
 * because both use it; if it is missing, the activity finishes. An opaque title bar fades in as
 * the page scrolls, while a transparent bar on top keeps the back button and group name visible.
 * The member row, arrow, notice, photo and party views each open another screen with the same
 * massInfo. The fetched members list is shared by the grid and openMemberList, which passes the
 * whole list on.
 */
package com.norrotix.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norrotix.adapter.MassMemberAdapter;
import com.norrotix.listener.ScrollWatcher;
import com.norrotix.model.MassInfoModel;
import com.norrotix.model.MassMemberModel;
import com.norrotix.model.UserModel;
import com.norrotix.ui.DefinedTitleView;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.FileUtil;
import com.norrotix.view.CircularImageView;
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
 *  微社团详情页
 */
public class MassGroupInfoActivity extends Activity implements View.OnClickListener {

	/**
	 * The group being shown, read from the intent extra keyed by the MassInfoModel class name.
	 * onCreate finishes the activity when it is absent, so the rest of the class can treat it as
	 * non-null.
	 */
	private MassInfoModel massInfo;

	private DefinedTitleView titleView;
	private RelativeLayout groupContainer;
	private ScrollView scrollContainer;
	private CircularImageView groupIcon;
	private TextView selfCard;
	TextView memberCount;
	GridView memberGridView;
	MassMemberAdapter memberAdapter;
	/**
	 * The full member list from the last successful load. It stays null until then and is handed
	 * on whole to the member list screen, while the grid shows only its first row.
	 */
	ArrayList<MassMemberModel> members;
	ImageView memberArrow;
	private View noticeView;
	private View photoView;
	private View partyView;
	
	private ImageView backView;
	
	/**
	 * Cached height of the group icon, which is the scroll distance over which the title fades in.
	 * It is zero until the icon has been laid out.
	 */
	private int iconHeight;

	/** 成员item点达监听器 */
	AdapterView.OnItemClickListener memberItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			openMemberList();
		}
	};

	private void initViews() {
		groupContainer = (RelativeLayout) findViewById(R.id.mass_group_container);
		scrollContainer = (ScrollView) findViewById(R.id.mass_scroll_container);
		groupIcon = (CircularImageView) findViewById(R.id.mass_group_icon_image);
		selfCard = (TextView) findViewById(R.id.mass_self_card);
		memberCount = (TextView) findViewById(R.id.mass_member_count);
		memberGridView = (GridView) findViewById(R.id.mass_member_grid_view);
		memberArrow = (ImageView) findViewById(R.id.mass_member_arrow);
		noticeView = findViewById(R.id.mass_notice_view);
		photoView = findViewById(R.id.mass_photo_view);
		partyView = findViewById(R.id.mass_party_view);

		// This title bar starts fully transparent and is faded in by updateTitleAlpha. Its height
		// comes from the action bar height, so it matches a normal title bar.
		titleView = new DefinedTitleView(this);
		titleView.setAlpha(0f);
		RelativeLayout.LayoutParams tLp = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				titleView.getActionBarHeight());
		tLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		groupContainer.addView(titleView, tLp);
		
		// Added after titleView, so it is drawn above it. The back arrow and group name stay
		// visible while the background behind them fades.
		DefinedTitleView backTitleView = new DefinedTitleView(this);
		backTitleView.setTitleViewBackgroundTransparent();
		backTitleView.setTitle(massInfo.getMassName());
		backView = new ImageView(this);
		backView.setImageResource(R.drawable.ic_pre);
		backTitleView.addLeftView(backView);
		RelativeLayout.LayoutParams tbLp = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				backTitleView.getActionBarHeight());
		tbLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		groupContainer.addView(backTitleView, tbLp);

		BaseApp.imageLoader.displayImage(massInfo.getMassIconImageUrl(), groupIcon);
		
		// With no signed-in user, the card keeps whatever text the layout gives it.
		UserModel user = BaseApp.getInstance().getCurrentUser();
		if (user != null) {
			selfCard.setText(user.getStudentName());
		}

		// The watcher is only constructed here. Each scroll position it reports is turned into a
		// title alpha.
		new ScrollWatcher(this, scrollContainer) {

			@Override
			public void onScrolled(int scrollY) {

				updateTitleAlpha(scrollY);
			}
		};

		backView.setOnClickListener(this);
		noticeView.setOnClickListener(this);
		photoView.setOnClickListener(this);
		partyView.setOnClickListener(this);
	}

	/**
	 * 更新title栏背景透明度
	 * 
	 * @param scrollY
	 */
	private void updateTitleAlpha(int scrollY) {

		// The icon has no height before layout, so the height is read on the first scroll that
		// finds it measured and then kept.
		if (iconHeight <= 0) {
			iconHeight = groupIcon.getHeight();
		}

		if (iconHeight > 0) {

			// Scrolling past the icon clamps to its height, so alpha stays between 0 and 1. With a
			// 200 px icon, scrollY 50 gives 0.25 and scrollY 300 gives 1.
			scrollY = Math.min(iconHeight, scrollY);
			float alpha = scrollY * 1.0f / iconHeight;
			titleView.setAlpha(alpha);
		}
	}

	/**
	 * 加载成员
	 */
	private void loadMembers() {

		// massId is put in the params and also filled into the template string, whose
		// ${functionCode} placeholder is passed through as is.
		ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.MASS_MEMBERS);
		params.put("massId", massInfo.getMassId());

		ApiUtil.sendTemplatedPostRequest(params, String.format("functionCode=${functionCode}&massId=%1$s", massInfo.getMassId()), new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				if (errorResponse != null) {
					LogUtils.i(errorResponse.toString());
				}

				FileUtil.showToast(MassGroupInfoActivity.this, getString(R.string.net_failure));
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				LogUtils.i(response.toString());
				JSONObject dataJson = response;
				try {
					// Only this returnCode fills the grid. Any other code shows the server's
					// returnMessage as a toast, and a missing key lands in the JSONException
					// handler, which only logs.
					if (dataJson.getString("returnCode").equals("000000")) {
						JSONObject infoJson = dataJson.getJSONObject("record");
						JSONArray membersArray = infoJson.getJSONArray("memberList");
						members = new ArrayList<MassMemberModel>();
						for (int i = 0; i < membersArray.length(); i++) {
							members.add(new MassMemberModel(membersArray.getJSONObject(i)));
						}

						// The count covers every member, even though the grid below holds at most
						// one row of them.
						memberCount.setText(members.size() + "人");

						if (members.isEmpty()) {
							memberGridView.setVisibility(View.GONE);
						} else {
							// Copies at most getNumColumns() members so the grid fills one row.
							// With 4 columns and 10 members, the first 4 are shown; with 2
							// members, both are.
							List<MassMemberModel> memberList = new ArrayList<MassMemberModel>();
							for (int i = 0; i < memberGridView
									.getNumColumns(); i++) {
								if (i >= members.size()) {
									break;
								}

								memberList.add(members.get(i));
							}
							memberAdapter = new MassMemberAdapter(
									MassGroupInfoActivity.this, memberList);
							memberGridView.setAdapter(memberAdapter);
						}

						// These listeners are set only after a successful response, so before then
						// neither the grid nor the arrow opens the member list. The arrow still
						// works when the grid is hidden for an empty list.
						memberGridView.setOnItemClickListener(memberItemClickListener);
						memberArrow.setOnClickListener(MassGroupInfoActivity.this);
					}else {
						FileUtil.showToast(MassGroupInfoActivity.this, dataJson.getString("returnMessage"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					LogUtils.i(getString(R.string.tip_json));
				}
			}
		});
	}
	
	/**
	 * Passes both the group and the full members list. MassGroupMemberActivity finishes itself if
	 * either extra is missing.
	 */
	void openMemberList() {
		Intent memberIntent = new Intent(this, MassGroupMemberActivity.class);
		memberIntent.putExtra(MassInfoModel.class.getName(), massInfo);
		memberIntent.putExtra("massMemberList", members);
		startActivity(memberIntent);
	}

	@Override
	public void onClick(View v) {
		
		// Views are matched by identity against the fields set in initViews. The notice, photo and
		// party views each open their own screen with the same group extra.
		if (v == backView) {
			onBackPressed();
		} else if (v == memberArrow) {
			openMemberList();
		} else if (v == noticeView) {
			Intent intent = new Intent(this, MassGroupNoticeActivity.class);
			intent.putExtra(MassInfoModel.class.getName(), massInfo);
			startActivity(intent);
		} else if (v == photoView) {
			Intent intent = new Intent(this, MassGroupPhotoActivity.class);
			intent.putExtra(MassInfoModel.class.getName(), massInfo);
			startActivity(intent);
		} else if (v == partyView) {
			Intent intent = new Intent(this, MassGroupPartyActivity.class);
			intent.putExtra(MassInfoModel.class.getName(), massInfo);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_mass_group_info);

		// The group must be read before initViews, which uses its name and icon URL.
		if (getIntent() != null && getIntent().getExtras() != null) {
			massInfo = (MassInfoModel) getIntent().getExtras().getSerializable(MassInfoModel.class.getName());
		}
		
		if (massInfo == null) {
			finish();
			return;
		}

		initViews();
		loadMembers();
	}

	/**
	 * Pairs the analytics session with a page named after this class, so onPause ends what
	 * onResume started.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("MassGroupInfoActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("MassGroupInfoActivity");
	}
}
