/*
 * Shows the whole reply thread for one chat record received through the intent, and lets a
 * logged-in user praise the record or open the reply editor. Pulling down calls loadReplies with
 * "1", which sends the first shown reply's id, puts the returned replies at the top and refreshes
 * the praise and reply counts. Pulling up calls it with "0", which sends the last shown reply's id
 * and adds the returned replies at the bottom. replyItems is shared with the adapter, so each load
 * changes the list in place and then notifies the adapter. Changes to counts or preview replies
 * set dataChanged, and finishWithResult then hands the updated chatItem and recordType back to the
 * caller as RESULT_OK.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norrotix.adapter.ChatReplyAdapter;
import com.norrotix.listener.LifecycleAdapter;
import com.norrotix.model.FingertipChatItem;
import com.norrotix.model.FingertipChatReplyItem;
import com.norrotix.ui.TitleView;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.ApiUtil.ApiRequestParams;
import com.norrotix.util.CommonUtil;
import com.norrotix.util.FileUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FingertipChatReplyActivity extends Activity implements
		OnClickListener {

	/**
	 * Record read from the intent under the class-name key; counts and preview replies are changed
	 * on this object in place, and it is returned to the caller when dataChanged is set.
	 */
	private FingertipChatItem chatItem;
	/**
	 * Passed unchanged to the reply editor and back in the result.
	 */
	private String recordType;

	/**
	 * Owned here and shared by reference with the adapter, so every load edits this list and then
	 * calls notifyDataSetChanged.
	 */
	private List<FingertipChatReplyItem> replyItems;
	private ChatReplyAdapter adapter;
	/**
	 * Set in onSuccess's finally block, so it is set whenever a response reaches onSuccess, even
	 * with an empty list or a failed returnCode; null means no such response yet, which initViews
	 * uses to start the first load.
	 */
	private Date lastUpdateTime;

	/**
	 * Without this flag finishWithResult only finishes, and the caller gets the default
	 * RESULT_CANCELED with no data.
	 */
	private boolean dataChanged;

	private PullToRefreshListView replyListView;
	private Button replyButton, praiseButton;

	/**
	 * The title view reports through these hooks: onStart leaves through finishWithResult so a
	 * changed record is returned, and onResume opens the reply editor, which applies the same
	 * login check as the reply button.
	 */
	LifecycleAdapter titleListener = new LifecycleAdapter() {

		@Override
		public void onStart() {
			finishWithResult();
		}

		@Override
		public void onResume() {
			openReplyEditor();
		}

	};

	private void setupTitleView() {
		TitleView titleView = new TitleView(this);
		// Titles over 12 characters are cut to their first 12 plus "…", so a 15-character title
		// shows 12 characters and the ellipsis; a null title leaves the title unset.
		if (chatItem.getRecordTitle() != null) {
			titleView
					.setTitle(chatItem.getRecordTitle().length() <= 12 ? chatItem
							.getRecordTitle() : chatItem.getRecordTitle()
							.substring(0, 12) + "…");
		}
		// Login state is read once here; logging in later does not re-enable the plus button on
		// this screen.
		titleView.setPlusBtnEanbled(BaseApp.loggedIn);
		titleView.disableBackFinish();

		ActionBar actionBar = this.getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(titleView);

		titleView.setOnTitleViewListener(titleListener);
	}

	private void loadReplies(final String loadType) {
		ApiRequestParams params = new ApiRequestParams(
				ApiCodeEnum.REPLY_RECORD);
		params.put("recordId", chatItem.getRecordId());
		params.put("loginId", BaseApp.getInstance().getLoginId());
		params.put("loadType", loadType);
		// The cursor is the first item's id for a pull-down and the last item's id for a pull-up;
		// with an empty list, as on the first load, no currentReplyId is sent.
		String currentReplyId = null;
		if (replyItems != null && replyItems.size() > 0) {
			if (loadType == "1")
				currentReplyId = replyItems.get(0).getReplyId();
			else if (loadType == "0")
				currentReplyId = replyItems.get(replyItems.size() - 1)
						.getReplyId();
		}

		if (currentReplyId != null)
			params.put("currentReplyId", currentReplyId);

		// Only functionCode, recordId and loadType go into the template; String.format leaves
		// ${functionCode} as written, while loginId and currentReplyId travel only in params.
		String templateString = String.format(
				"functionCode=${functionCode}&recordId=%1$s&loadType=%2$s",
				chatItem.getRecordId(), loadType);

		ApiUtil.sendTemplatedPostRequest(params, templateString,
				new JsonHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						// Ending the refresh state here lets the user pull again after a network
						// failure.
						replyListView.onRefreshComplete();
						if (errorResponse != null)
							LogUtils.i(errorResponse.toString()); // 返回结果
						FileUtil.showToast(FingertipChatReplyActivity.this, getString(R.string.net_failure));
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						// Failures with a plain-text body are routed into the JSON overload with a
						// null body so both share one handling path.
						onFailure(statusCode, headers, throwable, (JSONObject) null);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						LogUtils.i(response.toString()); // 返回结果
						try {
							// "000000" is the success code; any other code shows the server's
							// returnMessage and leaves the list unchanged.
							if (response.getString("returnCode").equals(
									"000000")) { // 成功

								JSONObject jsonObj = response
										.getJSONObject("record");
								JSONArray replyList = jsonObj
										.getJSONArray("replyList");
								if (replyList.length() > 0) {

									// Only a pull-down refresh copies lastReplyDate and the counts
									// from the record object onto chatItem; the counts arrive as
									// strings and are parsed with Integer.parseInt.
									if (loadType == "1") {
										String lastReplyDate = jsonObj
												.getString("lastReplyDate");
										int pariseCount = Integer.parseInt(jsonObj
												.getString("pariseCount")), replyCount = Integer.parseInt(jsonObj
												.getString("replyCount"));

										chatItem.setLastReplyDate(lastReplyDate);
										chatItem.setPariseCount(pariseCount);
										chatItem.setReplyCount(replyCount);

										dataChanged = true;

										View headerView = adapter
												.getHeaderView();
										// With no header view the counts change only on chatItem,
										// and the visible numbers stay as they were.
										if (headerView != null) {
											TextView pariseCountTV = (TextView) headerView
													.findViewById(R.id.user_praise_count), replyCountTV = (TextView) headerView
													.findViewById(R.id.user_reply_count);

											pariseCountTV.setText(String
													.valueOf(chatItem
															.getPariseCount()));
											replyCountTV.setText(String
													.valueOf(chatItem
															.getReplyCount()));
										}
									}

									// All replies are parsed before any is added, so a
									// JSONException on one entry leaves replyItems untouched.
									List<FingertipChatReplyItem> newReplies = new ArrayList<FingertipChatReplyItem>();
									for (int i = 0; i < replyList.length(); i++)
										newReplies
												.add(new FingertipChatReplyItem(
														replyList
																.getJSONObject(i)));

									// Inserting at index 0 in reverse keeps the server's order:
									// with new [A, B, C] and list [X], the list goes [C, X], then
									// [B, C, X], then [A, B, C, X].
									if (loadType == "1")
										for (int i = newReplies.size() - 1; i >= 0; i--)
											replyItems.add(0, newReplies
													.get(i));
									else if (loadType == "0")
										replyItems.addAll(newReplies);

									adapter.notifyDataSetChanged();
								} else {
									// An empty replyList changes nothing; the toast depends on
									// direction, one for nothing to refresh and one for nothing
									// more to load.
									if (loadType == "1")
										FileUtil.showToast(FingertipChatReplyActivity.this, "没有可刷新的评论！");
									else if (loadType == "0")
										FileUtil.showToast(FingertipChatReplyActivity.this, "没有可加载的评论！");
								}
							} else { // 失败
								FileUtil.showToast(FingertipChatReplyActivity.this, response.getString("returnMessage"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							LogUtils.i(getString(R.string.tip_json));
						} finally {
							// Runs after success, a failed returnCode and a JSON error alike, so
							// the spinner always stops once onSuccess is reached.
							lastUpdateTime = new Date();
							replyListView.onRefreshComplete();
						}
					}
				});
	}

	private void initViews() {

		replyListView = (PullToRefreshListView) findViewById(R.id.fingertip_chat_reply_list);
		replyButton = (Button) findViewById(R.id.user_reply_button);
		praiseButton = (Button) findViewById(R.id.user_praise_button);

		// The list must exist before the adapter is built, because the adapter keeps this same
		// list object.
		replyItems = new ArrayList<FingertipChatReplyItem>();
		adapter = new ChatReplyAdapter(this, replyItems, chatItem);
		replyListView.setAdapter(adapter);

		replyButton.setOnClickListener(this);
		praiseButton.setOnClickListener(this);

		setupPullToRefresh();

		// On first creation this shows the top refresh state, which runs onPullDownToRefresh and
		// so loadReplies("1") with an empty list and no cursor.
		if (lastUpdateTime == null) {
			replyListView.setCurrentMode(Mode.PULL_FROM_START);
			replyListView.setRefreshing(true);
		}
	}

	private void setupPullToRefresh() {

		// The proxy flags pick header only (true, false) or footer only (false, true), so each end
		// gets its own labels.
		com.handmark.pulltorefresh.library.ILoadingLayout headerLoadingLayout = replyListView
				.getLoadingLayoutProxy(true, false);
		headerLoadingLayout.setLoadingDrawable(null);
		headerLoadingLayout.setPullLabel("下拉刷新评论");
		headerLoadingLayout.setReleaseLabel("释放刷新评论");
		headerLoadingLayout.setRefreshingLabel("正在刷新...");

		com.handmark.pulltorefresh.library.ILoadingLayout footerLoadingLayout = replyListView
				.getLoadingLayoutProxy(false, true);
		footerLoadingLayout.setLoadingDrawable(null);
		footerLoadingLayout.setPullLabel("上滑加载更多");
		footerLoadingLayout.setReleaseLabel("释放加载评论");
		footerLoadingLayout.setRefreshingLabel("正在加载...");

		replyListView.getRefreshableView().setDivider(getResources().getDrawable(R.color.apply_item_bg));
		replyListView.getRefreshableView().setDividerHeight(1);
		replyListView.getRefreshableView().setSelector(getResources().getDrawable(R.color.transparent));
		replyListView
				.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {

					@Override
					public void onPullEvent(PullToRefreshBase<ListView> refreshView,
							State state, Mode direction) {
						// The last-updated label is refreshed only as a pull-down enters
						// PULL_TO_REFRESH; before any load lastUpdateTime is still null when
						// passed to formatUpdateTime.
						if (direction == Mode.PULL_FROM_START
								&& state == State.PULL_TO_REFRESH)
							refreshView
									.getLoadingLayoutProxy(true, false)
									.setLastUpdatedLabel(
											CommonUtil
													.formatUpdateTime(
															FingertipChatReplyActivity.this,
															lastUpdateTime));
					}

				});

		replyListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					// The top pull maps to loadType "1" and the bottom pull to "0"; loadReplies
					// relies on these exact strings.
					@Override
					public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
						loadReplies("1");
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
						loadReplies("0");
					}

				});
	}

	private void openReplyEditor() {
		if (!BaseApp.loggedIn) {
            FileUtil.showToast(this, "请先登录！");
			return;
		}

		// Request code 1 is the one onActivityResult checks to take in the new reply.
		Intent intent = new Intent(this, FingertipChatReplyInfoActivity.class);
		intent.putExtra(FingertipChatItem.class.getName(), chatItem);
		intent.putExtra("recordType", recordType);
		startActivityForResult(intent, 1);
		overridePendingTransition(R.anim.activity_slide_up,
				R.anim.activity_slide_up_behind);
	}

	/**
	 * On success the praise count is raised by one locally rather than read back from the server,
	 * and the header label is updated if the header exists.
	 */
	private void praiseRecord() {
		if (!BaseApp.loggedIn) {
            FileUtil.showToast(this, "请先登录！");
			return;
		}

		ApiRequestParams params = new ApiRequestParams(
				ApiCodeEnum.PRAISE_RECORD);
		params.put("recordId", chatItem.getRecordId());
		params.put("loginId", BaseApp.getInstance().getLoginId());

		// Unlike the reply load, this template also carries loginId and a ${platformCodeKey}
		// placeholder.
		String templateString = String
				.format("functionCode=${functionCode}&recordId=%1$s&loginId=%2$s&platformCodeKey=${platformCodeKey}",
						chatItem.getRecordId(), BaseApp.getInstance()
								.getLoginId());

		ApiUtil.sendTemplatedPostRequest(params, templateString,
				new JsonHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable,
							JSONObject errorResponse) {
						if (errorResponse != null)
							LogUtils.i(errorResponse.toString()); // 返回结果
						FileUtil.showToast(FingertipChatReplyActivity.this, getString(R.string.net_failure));
					}

					@Override
					public void onSuccess(int statusCode,Header[] headers, JSONObject response) {

						LogUtils.i(response.toString()); // 返回结果
						try {
							if (response.getString("returnCode").equals(
									"000000")) { // 成功

								chatItem.setPariseCount(chatItem
										.getPariseCount() + 1);

								dataChanged = true;

								View headerView = adapter.getHeaderView();
								if (headerView != null)
									((TextView) headerView
											.findViewById(R.id.user_praise_count))
											.setText(String.valueOf(chatItem
													.getPariseCount()));

								// The server's returnMessage is shown on success as well as on
								// failure.
								FileUtil.showToast(FingertipChatReplyActivity.this, response.getString("returnMessage"));
							} else { // 失败
                                FileUtil.showToast(FingertipChatReplyActivity.this, response.getString("returnMessage"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							LogUtils.i(getString(R.string.tip_json));
						}
					}
				});
	}

	private void finishWithResult() {

		// Only the changed record and its type are returned; the caller gets no result data when
		// nothing changed.
		if (dataChanged) { // 如果有数据改变，则返回修改后的数据
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable(FingertipChatItem.class.getName(), chatItem);
			bundle.putString("recordType", recordType);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
		}

		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// New reply goes to the front of chatItem's preview list, which is then cut to 2: [R1, R2]
		// plus N gives [N, R1, R2], then [N, R1].
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) { // 评论
				if (data != null) {
					FingertipChatReplyItem reply = (FingertipChatReplyItem) data
							.getExtras().getSerializable(
									FingertipChatReplyItem.class.getName());
					if (chatItem.getReplyRecords() == null)
						chatItem.setReplyRecords(new ArrayList<FingertipChatReplyItem>());
					chatItem.getReplyRecords().add(0, reply);
					while (chatItem.getReplyRecords().size() > 2)
						chatItem.getReplyRecords().remove(
								chatItem.getReplyRecords().size() - 1);
					dataChanged = true;
				}

				// The thread is reloaded even when no reply came back, using the first shown reply
				// as the cursor.
				replyListView.setCurrentMode(Mode.PULL_FROM_START);
				replyListView.setRefreshing(true);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_reply_button:
			openReplyEditor();
			break;
		case R.id.user_praise_button:
			praiseRecord();
			break;
		}
	}

	/**
	 * Both extras are required; without either the screen finishes at once and no views or
	 * listeners are set up.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_fingertip_chat_reply);

		if (getIntent() != null && getIntent().getExtras() != null) {
			chatItem = (FingertipChatItem) getIntent().getExtras()
					.getSerializable(FingertipChatItem.class.getName());
			recordType = getIntent().getExtras().getString("recordType");
		}

		if (chatItem != null && recordType != null) {
			setupTitleView();
			initViews();
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Consuming the back key here sends the exit through finishWithResult, so a changed record
		// is returned instead of the default back handling.
		if (event.getAction() == KeyEvent.ACTION_UP
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		} else
			return super.onKeyUp(keyCode, event);
	}

	/**
	 * Page-end and page-start analytics calls are paired across onPause and onResume.
	 */
	@Override
	public void onPause() {
		super.onPause();

		// 友盟分析
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("FingertipChatReplyActivity");
	}

	@Override
	public void onResume() {
		super.onResume();

		// 友盟分析
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("FingertipChatReplyActivity");
	}

}
