/*
 * Lists the records of one category in a pull-to-refresh list and handles praise, reply and create
 * actions on them. onCreate reads the model and record type from the intent and finishes at once
 * if either is missing. Otherwise it sets up the title bar and the list, and bindViews starts a
 * first pull-down refresh that ends in loadRecords("1"). loadRecords pages relative to the first
 * or last loaded record: a refresh puts new records in front and a load-more adds them at the end.
 * Returning from the reply screen patches the matching item in place, and returning from the
 * create screen refreshes again. Leaving by the back key or the title bar calls finishWithResult,
 * which hands up to four titles back to the category list.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrotix.adapter.FingertipChatAdapter;
import com.norrotix.listener.ChatItemListener;
import com.norrotix.listener.LifecycleAdapter;
import com.norrotix.model.BaskBadWrittenModel;
import com.norrotix.model.FingertipChatItem;
import com.norrotix.ui.TitleView;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.CommonUtil;
import com.norrotix.util.FileUtil;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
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

public class BaskBadWrittenInfoActivity extends Activity {

	private PullToRefreshListView refreshList;

	/**
	 * Shared by the adapter, loadRecords, onActivityResult and finishWithResult; the adapter keeps
	 * this same list, so changes show after notifyDataSetChanged.
	 */
	private List<FingertipChatItem> chatItems;
	private FingertipChatAdapter adapter;
	private BaskBadWrittenModel model;
	/**
	 * One of "4" to "7" from the caller. It goes with every list request and is passed on to the
	 * reply and create screens.
	 */
	private String recordType;
	/**
	 * Stays null until the first list response arrives. bindViews starts the first refresh only
	 * while it is null, and the pull label shows how old it is.
	 */
	private Date lastUpdateTime;

	/**
	 * Handlers passed to the TitleView: its onStart callback ends this screen with a result, and
	 * its onResume callback opens the create screen for this category.
	 */
	LifecycleAdapter titleListener = new LifecycleAdapter() {
		@Override
		public void onStart() {
			finishWithResult();
		}

		@Override
		public void onResume() {
			openCreate(model.getBaskTitle());
		}
	};

	ChatItemListener itemActionListener = new ChatItemListener() {

		@Override
		public void onChatItemClick(String tag, final FingertipChatItem info, final TextView tv) {
			if (!BaseApp.loggedIn) {
				FileUtil.showToast(BaskBadWrittenInfoActivity.this, "请先登录！");
				return;
			}
			ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.PRAISE_RECORD);
			params.put("recordId", info.getRecordId());
			params.put("loginId", BaseApp.getInstance().getLoginId());
			// The numbered specifiers fill in the record id and the login id; the ${...} markers
			// pass through String.format unchanged.
			String url = String.format("functionCode=${functionCode}&recordId=%1$s&loginId=%2$s&platformCodeKey=${platformCodeKey}",
					info.getRecordId(), BaseApp.getInstance().getLoginId());
			ApiUtil.sendTemplatedPostRequest(params, url, new JsonHttpResponseHandler() {

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					if (errorResponse != null)
						LogUtils.i(errorResponse.toString());

					FileUtil.showToast(BaskBadWrittenInfoActivity.this, getString(R.string.net_failure));
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					LogUtils.i(response.toString());

					try {
						// Success raises the local praise count by one and writes it into the
						// tapped row's TextView without a reload, so 7 becomes 8. Both outcomes
						// show the server's returnMessage.
						if (response.getString("returnCode").equals("000000")) {
							// 更新点赞数
							info.setPariseCount(info.getPariseCount() + 1);
							tv.setText(String.valueOf(info.getPariseCount()));

							FileUtil.showToast(BaskBadWrittenInfoActivity.this, response.getString("returnMessage"));
						} else {
							FileUtil.showToast(BaskBadWrittenInfoActivity.this, response.getString("returnMessage"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
						LogUtils.i(getString(R.string.tip_json));
					}

				}
			});
		}

		@Override
		public void onChatItemLongClick(String tag, FingertipChatItem info, TextView tv) {
			// A long press opens the reply screen, the same as a plain row click.
			openReply(info);
		}

		@Override
		public void onChatItemBind(String tag, FingertipChatItem item, TextView view) {
			FileUtil.showToast(BaskBadWrittenInfoActivity.this, R.string.coming_soon);
		}
	};

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The item is looked up through the parent's adapter and its type is checked, so
			// positions that hold no FingertipChatItem open nothing.
			Object object = parent.getAdapter().getItem(position);
			if (object != null && object instanceof FingertipChatItem) {
				FingertipChatItem info = (FingertipChatItem) object;
				openReply(info);
			}
		}
	};

	private void setupTitleBar() {
		TitleView v = new TitleView(this);
		v.setTitle(model.getBaskTitle());
		// The plus button's state follows the login state at setup time only.
		v.setPlusBtnEanbled(BaseApp.loggedIn);
		v.disableBackFinish();

		ActionBar bar = getActionBar();
		bar.setDisplayShowHomeEnabled(false);
		bar.setDisplayShowCustomEnabled(true);
		bar.setDisplayShowTitleEnabled(false);
		bar.setCustomView(v);

		v.setOnTitleViewListener(titleListener);
	}

	private void openReply(FingertipChatItem info) {
		Intent intent = new Intent(BaskBadWrittenInfoActivity.this, FingertipChatReplyActivity.class);
		intent.putExtra(FingertipChatItem.class.getName(), info);
		intent.putExtra("recordType", recordType); // 4:考试信息；5：课程笔记；6：课程资源；7：题库；
		// Request code 1 makes onActivityResult patch the replied item.
		startActivityForResult(intent, 1);
	}

	private void loadRecords(final String loadType) {
		// sendRequestGetRecordList
		ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.SELECT_RECORD);
		params.put("loginId", BaseApp.getInstance().getLoginId());
		params.put("recordType", recordType); // 4:考试信息；5：课程笔记；6：课程资源；7：题库；
		params.put("loadType", loadType); // 1：刷新；0：加载更多；
		// A refresh anchors on the first item's id and a load-more on the last. For items A, B and
		// C, a refresh sends A's id and a load-more sends C's. With an empty list no
		// currentRecordId is sent.
		String id = null;
		if (chatItems != null && chatItems.size() > 0) {
			if (loadType == "1") {
				id = chatItems.get(0).getRecordId();
			} else if (loadType == "0") {
				id = chatItems.get(chatItems.size() - 1).getRecordId();
			}
		}
		if (id != null)
			params.put("currentRecordId", id);
		String url = String.format("functionCode=${functionCode}&recordType=%1$s&loadType=%2$s", recordType, loadType);
		ApiUtil.sendTemplatedPostRequest(params, url, new JsonHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// Every failure stops the spinner. Failures with a string body are forwarded to
				// this overload with a null error object.
				refreshList.onRefreshComplete();
				if (errorResponse != null)
					LogUtils.i(errorResponse.toString());

				FileUtil.showToast(BaskBadWrittenInfoActivity.this, getString(R.string.net_failure));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				LogUtils.i(response.toString());

				try {
					if (response.getString("returnCode").equals("000000")) {
						JSONObject record = response.getJSONObject("record");
						JSONArray recordList = record.getJSONArray("recordList");
						if (recordList.length() > 0) {
							List<FingertipChatItem> list = new ArrayList<FingertipChatItem>();
							for (int i = 0; i < recordList.length(); i++) {
								FingertipChatItem item = new FingertipChatItem(recordList.getJSONObject(i));
								list.add(item);
							}
							if (loadType == "1") {
								// Inserting at index 0 from the last item backwards keeps the
								// server's order above the old items, so receiving [X, Y] before
								// [A, B] gives [X, Y, A, B]. A load-more just appends.
								for (int i = list.size() - 1; i >= 0; i--) {
									chatItems.add(0, list.get(i));
								}
							} else if (loadType == "0") {
								chatItems.addAll(list);
							}
							adapter.notifyDataSetChanged();
						} else {
							// An empty page shows a message that depends on the load type and
							// leaves the list unchanged.
							if (loadType == "1")
								FileUtil.showToast(BaskBadWrittenInfoActivity.this, "没有可刷新的数据！");
							else if (loadType == "0")
								FileUtil.showToast(BaskBadWrittenInfoActivity.this, "没有可加载的数据！");
						}
					} else {
						FileUtil.showToast(BaskBadWrittenInfoActivity.this, response.getString("returnMessage"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					LogUtils.i(getString(R.string.tip_json));
				} finally {
					// This runs after every success callback, even for an error returnCode or a
					// parse failure, so the timestamp always moves and the spinner always stops.
					lastUpdateTime = new Date();
					refreshList.onRefreshComplete();
				}
			}
		});
	}

	private void bindViews() {
		refreshList = (PullToRefreshListView) findViewById(R.id.fingertip_chat_list);

		chatItems = new ArrayList<FingertipChatItem>();
		adapter = new FingertipChatAdapter(this, chatItems, itemActionListener, recordType);
		refreshList.setAdapter(adapter);
		refreshList.setOnItemClickListener(itemClickListener);

		// The start proxy sets the pull-down labels and the end proxy the pull-up labels; both
		// drop the loading drawable.
		ILoadingLayout loadingLayout = refreshList.getLoadingLayoutProxy(true, false);
		loadingLayout.setLoadingDrawable(null);
		loadingLayout.setPullLabel("下拉刷新数据");
		loadingLayout.setReleaseLabel("释放刷新数据");
		loadingLayout.setRefreshingLabel("正在刷新...");

		loadingLayout = refreshList.getLoadingLayoutProxy(false, true);
		loadingLayout.setLoadingDrawable(null);
		loadingLayout.setPullLabel("上滑加载更多");
		loadingLayout.setReleaseLabel("释放加载数据");
		loadingLayout.setRefreshingLabel("正在加载...");

		refreshList.getRefreshableView().setDivider(getResources().getDrawable(R.color.apply_item_bg));
		refreshList.getRefreshableView().setDividerHeight(1);
		refreshList.getRefreshableView().setSelector(getResources().getDrawable(R.color.transparent));
		
		refreshList.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {

			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
				// While a pull from the top is under way, the last-updated label shows
				// lastUpdateTime formatted by CommonUtil.
				if (direction == PullToRefreshBase.Mode.PULL_FROM_START && state == PullToRefreshBase.State.PULL_TO_REFRESH) {
					String label = CommonUtil.formatUpdateTime(BaskBadWrittenInfoActivity.this, lastUpdateTime);
					refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
				}
			}
		});

		refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			// Pull-down sends load type "1" for refresh and pull-up sends "0" for load-more, the
			// codes loadRecords compares against.
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadRecords("1");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadRecords("0");
			}
		});

		// On first bind, switching to pull-from-start mode and setting refreshing starts the first
		// load as a pull-down refresh.
		if (lastUpdateTime == null) {
			// 开始下滑刷新
			refreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
			refreshList.setRefreshing(true);
		}
	}

	private void openCreate(String name) {
		// Creating needs a login; request code 2 makes onActivityResult refresh when the create
		// screen returns OK.
		if (!BaseApp.loggedIn) {
			FileUtil.showToast(this, "请先登录！");
			return;
		}
		Intent intent = new Intent(this, FingertipChatCreateActivity.class);
		intent.putExtra("createType", recordType); // 4:考试信息；5：课程笔记；6：课程资源；7：题库；
		intent.putExtra("createName", name);
		startActivityForResult(intent, 2);
	}

	private void finishWithResult() {
		// Takes at most the first four titles, so 10 items give 4 and 2 items give 2. An empty
		// list is stored when nothing has loaded.
		List<String> titles = new ArrayList<String>();
		if (chatItems != null) {
			for (int i = 0; i < Math.min(chatItems.size(), 4); i++) {
				titles.add(chatItems.get(i).getRecordTitle());
			}
		}
		model.setBaskNewsList(titles);

		Intent intent = new Intent();
		Bundle data = new Bundle();
		// The model and the type go back under the same keys the list screen reads in its
		// onActivityResult.
		data.putSerializable(BaskBadWrittenModel.class.getName(), model);
		data.putString("recordType", recordType);
		intent.putExtras(data);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// Finds the first item with the returned record id and copies the reply date,
				// praise count, reply count and reply records onto it. Items with a null id never
				// match.
				FingertipChatItem result = (FingertipChatItem) data.getSerializableExtra(FingertipChatItem.class.getName());
				if (result != null && chatItems != null) {
					for (FingertipChatItem item : chatItems) {
						if (item.getRecordId() != null && item.getRecordId().equals(result.getRecordId())) {
							// 更新数据
							item.setLastReplyDate(result.getLastReplyDate());
							item.setPariseCount(result.getPariseCount());
							item.setReplyCount(result.getReplyCount());
							item.setReplyRecords(result.getReplyRecords());
							adapter.notifyDataSetChanged();
							break;
						}
					}
				}
				break;

			case 2:
				// 开始下滑刷新
				refreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
				refreshList.setRefreshing(true);
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_fingertip_chat_class);

		// setupTitleBar and bindViews both need the model and the record type, so the screen
		// finishes at once unless both arrived.
		if (getIntent() != null && getIntent().getExtras() != null) {
			Bundle data = getIntent().getExtras();
			model = (BaskBadWrittenModel) data.getSerializable(BaskBadWrittenModel.class.getName());
			recordType = data.getString("recordType"); // 4:考试信息；5：课程笔记；6：课程资源；7：题库；
		}
		if (model != null && recordType != null) {
			setupTitleBar();
			bindViews();
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The back key release goes through finishWithResult and is consumed, so the list screen
		// always gets a result.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				finishWithResult();
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onPause() {
		// Analytics session and page tracking run in pairs, with the class name as the page name;
		// onResume opens what onPause closes.
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("BaskBadWrittenInfoActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("BaskBadWrittenInfoActivity");
	}
}
