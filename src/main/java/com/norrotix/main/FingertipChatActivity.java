/*
 * Shows four categories of chat records as swipeable pages. Each page is a pull-to-refresh list
 * with its own cached item list and adapter, and a tab row and a sliding bar follow the ViewPager.
 * Pulling down calls loadRecords with loadType "1", which asks for records after the first cached
 * one and adds them at the head; pulling up uses "0", which anchors on the last cached item and
 * adds the results at the tail. The first visit to a tab, while that category's last-refresh date
 * is still null, starts a pull-down load by itself. Reply and create screens return through
 * onActivityResult with request codes 1 and 2, which patch a cached item or refresh a category.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.norrotix.adapter.DefaultPagerAdapter;
import com.norrotix.adapter.FingertipChatAdapter;
import com.norrotix.listener.ChatItemListener;
import com.norrotix.listener.LifecycleAdapter;
import com.norrotix.model.FingertipChatItem;
import com.norrotix.ui.TitleView;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.CommonUtil;
import com.norrotix.util.FileUtil;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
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

public class FingertipChatActivity extends Activity implements OnPageChangeListener, OnClickListener {
	
	/**
	 * Holds the four category pages in the order 0 to 3. A page index matches the recordType
	 * string that loadRecords, the adapters and onActivityResult use for the same category.
	 */
	private ViewPager chatClassPager;
	private DefaultPagerAdapter pagerAdapter;
	
	/**
	 * One pull-to-refresh list per category page. initViews inflates a separate copy of the same
	 * layout for each one.
	 */
	private PullToRefreshListView listDhys;
	private PullToRefreshListView listShwx;
	private PullToRefreshListView listWxwx;
	private PullToRefreshListView listYzzc;
	/**
	 * Each stays null until a load for that category reaches the success callback. selectTab uses
	 * null to start an automatic first load, and onActivityResult skips a refresh while it is
	 * still null.
	 */
	private Date lastRefreshDhys;	// 最近一次加载分类“0”的时间
	private Date lastRefreshShwx;	// 最近一次加载分类“1”的时间
	private Date lastRefreshWxwx;	// 最近一次加载“美员超人”的时间
	private Date lastRefreshYzzc;	// 最近一次加载“心情随拍”的时间
	/**
	 * These same list objects are handed to the adapters, so an add here shows after
	 * notifyDataSetChanged. The first element anchors pull-down refreshes and the last anchors
	 * pull-up loads.
	 */
	private List<FingertipChatItem> itemsDhys = null;	// 缓存分类“0”的数据
	private List<FingertipChatItem> itemsShwx = null;	// 缓存分类“1”的数据
	private List<FingertipChatItem> itemsWxwx = null;	// 缓存“美员超人”的数据
	private List<FingertipChatItem> itemsYzzc = null;	// 缓存“心情随拍”的数据
	/**
	 * All four adapters share itemActionListener and differ only in their list and category
	 * string.
	 */
	private FingertipChatAdapter adapterDhys;
	private FingertipChatAdapter adapterShwx;
	private FingertipChatAdapter adapterWxwx;
	private FingertipChatAdapter adapterYzzc;
	
	private TitleView titleView;
	
	private View tabDhys;
	private View tabShwx;
	private View tabWxwx;
	private View tabYzzc;
	private TextView textDhys;
	private TextView textShwx;
	private TextView textWxwx;
	private TextView textYzzc;
	/**
	 * The tab label now coloured as selected. selectTab turns it back to black before it colours
	 * the new one.
	 */
	private TextView selectedTabView;
	private View slideBar;
	/**
	 * Screen width divided by the page count. For example, 1080 px over 4 pages gives 270 px per
	 * tab, which onPageScrolled uses to move slideBar.
	 */
	private int tabWidth;	// Tab栏每项的宽度
	
	/**
	 * The popup content is inflated once and reused. classPopupWindow, by contrast, is built anew
	 * each time it is shown.
	 */
	private View classPopupView;
	private View classWxwxView;
	private View classYzzcView;
	private PopupWindow classPopupWindow;
	
	/**
	 * Title view callback that shows the create-category popup as a drop-down under the title
	 * view's plus button.
	 */
	LifecycleAdapter titleViewListener = new LifecycleAdapter() {

		@Override
		public void onResume() {
			// The layout is inflated only on the first call, and its two entries are wired to this
			// activity's onClick. Later calls reuse that view.
			if (classPopupView == null) {
				classPopupView = getLayoutInflater().inflate(R.layout.pop_fingertip_chat_class, null);
				classWxwxView = classPopupView.findViewById(R.id.fingertip_chat_class_for_wxwx);
				classYzzcView = classPopupView.findViewById(R.id.fingertip_chat_class_for_yzzc);
				
				classWxwxView.setOnClickListener(FingertipChatActivity.this);
				classYzzcView.setOnClickListener(FingertipChatActivity.this);
			}
			classPopupWindow = new PopupWindow(classPopupView,
					224, LayoutParams.WRAP_CONTENT);
			// Focusable plus a background drawable let a touch outside close the popup, and
			// closing it fires the dismiss listener set below.
			classPopupWindow.setFocusable(true);
			classPopupWindow.setTouchable(true);
			classPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_cornor_bg));
			// The window is dimmed to half opacity while the popup shows. The dismiss listener
			// brings it back to 1 however the popup closes, including the explicit dismiss in
			// openCreateActivity.
			CommonUtil.setWindowAlpha(getWindow(), 0.5f);
			classPopupWindow.showAsDropDown(titleView.get_plusBtn(), 0, 0);
			classPopupWindow.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss() {
					// 点击弹出菜单外面，使菜单消失，点击菜单项，同样会使菜单消失
					CommonUtil.setWindowAlpha(getWindow(), 1);
				}
			});
		}
		
	};
	
	/**
	 * Shared by all four adapters. The recordType argument tells which category the tapped item
	 * belongs to.
	 */
	ChatItemListener itemActionListener = new ChatItemListener() {

		@Override
		public void onChatItemClick(final String recordType, final FingertipChatItem item, final TextView tvParise) {
			// Praising needs a logged-in user. Otherwise a toast is shown and no request is sent.
			if (!BaseApp.loggedIn) {
				FileUtil.showToast(FingertipChatActivity.this, "请先登录！");
				return;
			}
			
			ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.PRAISE_RECORD);
			params.put("recordId", item.getRecordId());
			params.put("loginId", BaseApp.getInstance().getLoginId());
			// The format call fills only the two %n$s slots and leaves the ${...} tokens in the
			// text as written.
			ApiUtil.sendTemplatedPostRequest(params, 
					String.format("functionCode=${functionCode}&recordId=%1$s&loginId=%2$s&platformCodeKey=${platformCodeKey}", 
							item.getRecordId(), BaseApp.getInstance().getLoginId()),
					new JsonHttpResponseHandler() {
						
						@Override
						public void onFailure(int statusCode, Header[] headers, Throwable throwable,
								JSONObject errorResponse) {
							if (errorResponse != null) {
								LogUtils.i(errorResponse.toString());
							}
							FileUtil.showToast(FingertipChatActivity.this, FingertipChatActivity.this.getString(R.string.net_failure));
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							LogUtils.i(response.toString());
							try {
								// Only returnCode "000000" counts as success. The local count then
								// goes up by one and the passed TextView is updated directly, so 5
								// shows as 6 without an adapter refresh. The server message is
								// shown either way.
								if (response.getString("returnCode").equals("000000")) {
									item.setPariseCount(item.getPariseCount() + 1);
									tvParise.setText(String.valueOf(item.getPariseCount()));
									
									FileUtil.showToast(FingertipChatActivity.this, response.getString("returnMessage"));
								} else {
									FileUtil.showToast(FingertipChatActivity.this, response.getString("returnMessage"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
								LogUtils.i(FingertipChatActivity.this.getString(R.string.tip_json));
							}
						}
						
					}
			);
		}

		@Override
		public void onChatItemLongClick(final String recordType, final FingertipChatItem item, final TextView tvReply) {
			startReplyActivity(recordType, item);
		}

		@Override
		public void onChatItemBind(final String recordType, final FingertipChatItem item, final TextView tvBind) {
			FileUtil.showToast(FingertipChatActivity.this, R.string.coming_soon);
		}
		
	};
	
	/**
	 * 点击项目，直接进入回复列表界面
	 */
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The item is read through the parent's own adapter. That way the position also fits
			// when the ListView wraps the adapter with header views.
			Object object = parent.getAdapter().getItem(position);
			if (object != null && object instanceof FingertipChatItem) {
				String recordType = null;
				FingertipChatItem item = (FingertipChatItem)object;
				
				// The category is chosen by which of the four inner ListViews raised the event. An
				// event from any other view is ignored.
				if (parent == listDhys.getRefreshableView()) {
					recordType = "0";
				} else if (parent == listShwx.getRefreshableView()) {
					recordType = "1";
				} else if (parent == listWxwx.getRefreshableView()) {
					recordType = "2";
				} else if (parent == listYzzc.getRefreshableView()) {
					recordType = "3";
				} else {
					return;
				}
				
				startReplyActivity(recordType, item);
			}
		}
		
	};

	/**
	 * Replaces the action bar's home, title and icon with the custom TitleView. The plus button is
	 * enabled only if the user is logged in when the screen is created.
	 */
	private void setupTitleView() {
		titleView = new TitleView(this);
		titleView.setTitle("美员集结地");
		titleView.setPlusBtnEanbled(BaseApp.loggedIn);
		
		final ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(titleView);
		
		titleView.setOnTitleViewListener(titleViewListener);
	}
	
	/**
	 * Sends the item and its category to the reply screen. Request code 1 routes its result to the
	 * first case of onActivityResult.
	 */
	private void startReplyActivity(String recordType, FingertipChatItem item) {
		Intent intent = new Intent(this, FingertipChatReplyActivity.class);
		intent.putExtra(FingertipChatItem.class.getName(), item);
		intent.putExtra("recordType", recordType);
		startActivityForResult(intent, 1);
	}
	
	/**
	 * 加载众聊记录
	 * @param recordType 记录分类的类别
	 * @param loadType 加载方式，1向下刷新最新记录，0向上加载旧记录
	 */
	private void loadRecords(final String recordType, final String loadType) {
		// Builds one SELECT_RECORD request for a single category and direction. Its callbacks
		// later update that category's cache, adapter, spinner and last-refresh date.
		ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.SELECT_RECORD);
		params.put("recordType", recordType);
		params.put("loadType", loadType);
		
		// The anchor record depends on the direction: "1" uses the first cached item and "0" the
		// last. With cached ids [r9, r8, r7], a pull down sends r9 and a pull up sends r7. On an
		// empty cache no currentRecordId is sent.
		String currentRecordId = null;
		if (recordType == "0") {
			if (itemsDhys != null && itemsDhys.size() > 0) {
				if (loadType == "1") {
					currentRecordId = itemsDhys.get(0).getRecordId();
				} else if (loadType == "0") {
					currentRecordId = itemsDhys.get(itemsDhys.size() - 1).getRecordId();
				}
			}
		} else if (recordType == "1") {
			if (itemsShwx != null && itemsShwx.size() > 0) {
				if (loadType == "1") {
					currentRecordId = itemsShwx.get(0).getRecordId();
				} else if (loadType == "0") {
					currentRecordId = itemsShwx.get(itemsShwx.size() - 1).getRecordId();
				}
			}
		} else if (recordType == "2") {
			if (itemsWxwx != null && itemsWxwx.size() > 0) {
				if (loadType == "1") {
					currentRecordId = itemsWxwx.get(0).getRecordId();
				} else if (loadType == "0") {
					currentRecordId = itemsWxwx.get(itemsWxwx.size() - 1).getRecordId();
				}
			}
		} else if (recordType == "3") {
			if (itemsYzzc != null && itemsYzzc.size() > 0) {
				if (loadType == "1") {
					currentRecordId = itemsYzzc.get(0).getRecordId();
				} else if (loadType == "0") {
					currentRecordId = itemsYzzc.get(itemsYzzc.size() - 1).getRecordId();
				}
			}
		}
		if (currentRecordId != null) {
			params.put("currentRecordId", currentRecordId);
		}
		
		// The string form carries only recordType and loadType. currentRecordId goes only in
		// params.
		ApiUtil.sendTemplatedPostRequest(params, 
				String.format("functionCode=${functionCode}&recordType=%1$s&loadType=%2$s", recordType, loadType),
				new JsonHttpResponseHandler() {
					
					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable,
							JSONObject errorResponse) {
						// Ends that list's refreshing state so the user can pull again. The
						// last-refresh date is left unchanged, so a never-loaded tab still
						// auto-loads on its next visit.
						if (recordType == "0") {
							listDhys.onRefreshComplete();
						} else if (recordType == "1") {
							listShwx.onRefreshComplete();
						} else if (recordType == "2") {
							listWxwx.onRefreshComplete();
						} else if (recordType == "3") {
							listYzzc.onRefreshComplete();
						}
						
						if (errorResponse != null) {
							LogUtils.i(errorResponse.toString());
						}
						FileUtil.showToast(FingertipChatActivity.this, FingertipChatActivity.this.getString(R.string.net_failure));
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
						// A failure with a plain-text body is sent to the JSON failure path with a
						// null body. Both kinds then stop the spinner and show the same toast.
						onFailure(statusCode, headers, throwable, (JSONObject) null);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						LogUtils.i(response.toString());
						try {
							if (response.getString("returnCode").equals("000000")) {
								JSONObject objRecord = response.getJSONObject("record");
								JSONArray objList = objRecord.getJSONArray("recordList");
								if (objList.length() > 0) {
									// Every array element is parsed before the cache is touched. A
									// JSONException partway through leaves the cached list as it
									// was.
									List<FingertipChatItem> items = new ArrayList<FingertipChatItem>();
									for (int i = 0; i < objList.length(); i++) {
										FingertipChatItem item = new FingertipChatItem(objList.getJSONObject(i)); 
										items.add(item);
									}
									
									if (recordType == "0") {
										if (loadType == "1") {
											// Inserting at index 0 from the last parsed item
											// backwards keeps the server's order at the head. New
											// [a, b] on top of [c, d] gives [a, b, c, d].
											for (int i = items.size() - 1; i >= 0; i--) {
												itemsDhys.add(0, items.get(i));
											}
										} else if (loadType == "0") {
											// Older records are added at the tail in the order the
											// server sent them.
											itemsDhys.addAll(items);
										}
										
										adapterDhys.notifyDataSetChanged();
									} else if (recordType == "1") {
										if (loadType == "1") {
											for (int i = items.size() - 1; i >= 0; i--) {
												itemsShwx.add(0, items.get(i));
											}
										} else if (loadType == "0") {
											itemsShwx.addAll(items);
										}
										
										adapterShwx.notifyDataSetChanged();
									} else if (recordType == "2") {
										if (loadType == "1") {
											for (int i = items.size() - 1; i >= 0; i--) {
												itemsWxwx.add(0, items.get(i));
											}
										} else if (loadType == "0") {
											itemsWxwx.addAll(items);
										}
										
										adapterWxwx.notifyDataSetChanged();
									} else if (recordType == "3") {
										if (loadType == "1") {
											for (int i = items.size() - 1; i >= 0; i--) {
												itemsYzzc.add(0, items.get(i));
											}
										} else if (loadType == "0") {
											itemsYzzc.addAll(items);
										}
										
										adapterYzzc.notifyDataSetChanged();
									}
									
								} else {
									// An empty recordList leaves the cache alone. A toast matching
									// the pull direction is shown instead.
									if (loadType == "1") {
										FileUtil.showToast(FingertipChatActivity.this, "没有可刷新的数据！");
									} else if (loadType == "0") {
										FileUtil.showToast(FingertipChatActivity.this, "没有可加载的数据！");
									}
								}
							} else {
								FileUtil.showToast(FingertipChatActivity.this, response.getString("returnMessage"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							LogUtils.i(FingertipChatActivity.this.getString(R.string.tip_json));
						} finally {
							// Runs after success, after a non-success returnCode and after a parse
							// error. Each time it stamps the last-refresh date and ends the
							// spinner, so the category counts as loaded even when the server
							// rejected the request.
							if (recordType == "0") {
								lastRefreshDhys = new Date();
								listDhys.onRefreshComplete();
							} else if (recordType == "1") {
								lastRefreshShwx = new Date();
								listShwx.onRefreshComplete();
							} else if (recordType == "2") {
								lastRefreshWxwx = new Date();
								listWxwx.onRefreshComplete();
							} else if (recordType == "3") {
								lastRefreshYzzc = new Date();
								listYzzc.onRefreshComplete();
							}
						}
					}
					
				}
		);
		
	}
	
	/**
	 * Must run after setContentView, because it looks up the tab views and the pager.
	 */
	private void initViews() {
		tabDhys = findViewById(R.id.tab_for_dhys);
		tabShwx = findViewById(R.id.tab_for_shwx);
		tabWxwx = findViewById(R.id.tab_for_wxwx);
		tabYzzc = findViewById(R.id.tab_for_yzzc);
		textDhys = (TextView) findViewById(R.id.text_for_dhys);
		textShwx = (TextView) findViewById(R.id.text_for_shwx);
		textWxwx = (TextView) findViewById(R.id.text_for_wxwx);
		textYzzc = (TextView) findViewById(R.id.text_for_yzzc);
		slideBar = findViewById(R.id.slide_bar);
		
		chatClassPager = (ViewPager) findViewById(R.id.chat_class_pager);
		
		// All four pages inflate the same layout. Each list is found inside its own page view, not
		// through the activity.
		View viewDhys = LayoutInflater.from(this).inflate(R.layout.item_fingertip_chat_class, null);
		listDhys = (PullToRefreshListView) viewDhys.findViewById(R.id.fingertip_chat_list);
		
		View viewShwx = LayoutInflater.from(this).inflate(R.layout.item_fingertip_chat_class, null);
		listShwx = (PullToRefreshListView) viewShwx.findViewById(R.id.fingertip_chat_list);
		
		View viewWxwx = LayoutInflater.from(this).inflate(R.layout.item_fingertip_chat_class, null);
		listWxwx = (PullToRefreshListView) viewWxwx.findViewById(R.id.fingertip_chat_list);
		
		View viewYzzc = LayoutInflater.from(this).inflate(R.layout.item_fingertip_chat_class, null);
		listYzzc = (PullToRefreshListView) viewYzzc.findViewById(R.id.fingertip_chat_list);
		
		itemsDhys = new ArrayList<FingertipChatItem>();
		adapterDhys = new FingertipChatAdapter(this, itemsDhys, itemActionListener, "0");
		listDhys.setAdapter(adapterDhys);
		
		itemsShwx = new ArrayList<FingertipChatItem>();
		adapterShwx = new FingertipChatAdapter(this, itemsShwx, itemActionListener, "1");
		listShwx.setAdapter(adapterShwx);
		
		itemsWxwx = new ArrayList<FingertipChatItem>();
		adapterWxwx = new FingertipChatAdapter(this, itemsWxwx, itemActionListener, "2");
		listWxwx.setAdapter(adapterWxwx);
		
		itemsYzzc = new ArrayList<FingertipChatItem>();
		adapterYzzc = new FingertipChatAdapter(this, itemsYzzc, itemActionListener, "3");
		listYzzc.setAdapter(adapterYzzc);
		
		// The order of this list sets the page indices, and they must match the "0" to "3" strings
		// given to the adapters above.
		ArrayList<View> views = new ArrayList<View>();
		views.add(viewDhys);
		views.add(viewShwx);
		views.add(viewWxwx);
		views.add(viewYzzc);
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Guards the division. The list always holds four views here, so tabWidth is a quarter of
		// the screen width.
		if (!views.isEmpty()) {
			tabWidth = metrics.widthPixels / views.size();
		}
		
		pagerAdapter = new DefaultPagerAdapter(views);
		chatClassPager.setAdapter(pagerAdapter);
		
		tabDhys.setOnClickListener(this);
		tabShwx.setOnClickListener(this);
		tabWxwx.setOnClickListener(this);
		tabYzzc.setOnClickListener(this);
		
		chatClassPager.setOnPageChangeListener(this);
		
		listDhys.setOnItemClickListener(itemClickListener);
		listShwx.setOnItemClickListener(itemClickListener);
		listWxwx.setOnItemClickListener(itemClickListener);
		listYzzc.setOnItemClickListener(itemClickListener);
		
		setupPullToRefresh();

		// Comes last because selectTab reads pagerAdapter and starts a refresh through the
		// listeners that setupPullToRefresh installs. On first open this auto-loads category "0".
		selectTab(0);
	}
	
	/**
	 * Opens the create screen for one category. Request code 2 makes onActivityResult refresh that
	 * category on return.
	 */
	private void openCreateActivity(String createType, String createName) {
		if (!BaseApp.loggedIn) {
			FileUtil.showToast(FingertipChatActivity.this, "请先登录！");
			return;
		}
		
		// Closing the popup first also runs its dismiss listener, which restores the window's
		// opacity.
		if (classPopupWindow != null && classPopupWindow.isShowing()) {
			classPopupWindow.dismiss();
		}
		
		Intent intent = new Intent(this, FingertipChatCreateActivity.class);
		intent.putExtra("createType", createType);
		intent.putExtra("createName", createName);
		startActivityForResult(intent, 2);
	}
	
	private void setupPullToRefresh() {
		// 分类0
		ILoadingLayout proxyLoadingLayout = listDhys.getLoadingLayoutProxy(true, false);
		proxyLoadingLayout.setLoadingDrawable(null);
		proxyLoadingLayout.setPullLabel("下拉刷新数据");
		proxyLoadingLayout.setReleaseLabel("释放刷新数据");
		proxyLoadingLayout.setRefreshingLabel("正在刷新...");
		proxyLoadingLayout = listDhys.getLoadingLayoutProxy(false, true);
		proxyLoadingLayout.setLoadingDrawable(null);
		proxyLoadingLayout.setPullLabel("上滑加载更多");
		proxyLoadingLayout.setReleaseLabel("释放加载数据");
		proxyLoadingLayout.setRefreshingLabel("正在加载...");
		
		listDhys.getRefreshableView().setDivider(getResources().getDrawable(R.color.apply_item_bg));
		listDhys.getRefreshableView().setDividerHeight(1);
		listDhys.getRefreshableView().setSelector(getResources().getDrawable(R.color.transparent));
		
		listDhys.setOnPullEventListener(new OnPullEventListener<ListView>() {

			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView,
					State state, Mode direction) {
				// The last-updated label is refreshed only when a pull from the top enters
				// PULL_TO_REFRESH. It is formatted from this category's last-refresh date, which
				// is null until the first load.
				if (direction == Mode.PULL_FROM_START && state == State.PULL_TO_REFRESH) {
					refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(CommonUtil.formatUpdateTime(FingertipChatActivity.this, lastRefreshDhys));
				}
			}
			
		});
		// OnRefreshListener2 tells the two directions apart. Pull down asks for newer records
		// ("1") and pull up for older ones ("0").
		listDhys.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadRecords("0", "1");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadRecords("0", "0");
			}
			
		});
		
		// 分类1
		proxyLoadingLayout = listShwx.getLoadingLayoutProxy(true, false);
		proxyLoadingLayout.setLoadingDrawable(null);
		proxyLoadingLayout.setPullLabel("下拉刷新数据");
		proxyLoadingLayout.setReleaseLabel("释放刷新数据");
		proxyLoadingLayout.setRefreshingLabel("正在刷新...");
		proxyLoadingLayout = listShwx.getLoadingLayoutProxy(false, true);
		proxyLoadingLayout.setLoadingDrawable(null);
		proxyLoadingLayout.setPullLabel("上滑加载更多");
		proxyLoadingLayout.setReleaseLabel("释放加载数据");
		proxyLoadingLayout.setRefreshingLabel("正在加载...");
		
		listShwx.getRefreshableView().setDivider(getResources().getDrawable(R.color.apply_item_bg));
		listShwx.getRefreshableView().setDividerHeight(1);
		listShwx.getRefreshableView().setSelector(getResources().getDrawable(R.color.transparent));
		
		listShwx.setOnPullEventListener(new OnPullEventListener<ListView>() {

			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView,
					State state, Mode direction) {
				if (direction == Mode.PULL_FROM_START && state == State.PULL_TO_REFRESH) {
					refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(CommonUtil.formatUpdateTime(FingertipChatActivity.this, lastRefreshShwx));
				}
			}
			
		});
		listShwx.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadRecords("1", "1");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadRecords("1", "0");
			}
			
		});
		
		// 美员超人
		proxyLoadingLayout = listWxwx.getLoadingLayoutProxy(true, false);
		proxyLoadingLayout.setLoadingDrawable(null);
		proxyLoadingLayout.setPullLabel("下拉刷新数据");
		proxyLoadingLayout.setReleaseLabel("释放刷新数据");
		proxyLoadingLayout.setRefreshingLabel("正在刷新...");
		proxyLoadingLayout = listWxwx.getLoadingLayoutProxy(false, true);
		proxyLoadingLayout.setLoadingDrawable(null);
		proxyLoadingLayout.setPullLabel("上滑加载更多");
		proxyLoadingLayout.setReleaseLabel("释放加载数据");
		proxyLoadingLayout.setRefreshingLabel("正在加载...");
		
		listWxwx.getRefreshableView().setDivider(getResources().getDrawable(R.color.apply_item_bg));
		listWxwx.getRefreshableView().setDividerHeight(1);
		listWxwx.getRefreshableView().setSelector(getResources().getDrawable(R.color.transparent));
		
		listWxwx.setOnPullEventListener(new OnPullEventListener<ListView>() {

			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView,
					State state, Mode direction) {
				if (direction == Mode.PULL_FROM_START && state == State.PULL_TO_REFRESH) {
					refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(CommonUtil.formatUpdateTime(FingertipChatActivity.this, lastRefreshWxwx));
				}
			}
			
		});
		listWxwx.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadRecords("2", "1");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadRecords("2", "0");
			}
			
		});
		
		// 心情随拍
		proxyLoadingLayout = listYzzc.getLoadingLayoutProxy(true, false);
		proxyLoadingLayout.setLoadingDrawable(null);
		proxyLoadingLayout.setPullLabel("下拉刷新数据");
		proxyLoadingLayout.setReleaseLabel("释放刷新数据");
		proxyLoadingLayout.setRefreshingLabel("正在刷新...");
		proxyLoadingLayout = listYzzc.getLoadingLayoutProxy(false, true);
		proxyLoadingLayout.setLoadingDrawable(null);
		proxyLoadingLayout.setPullLabel("上滑加载更多");
		proxyLoadingLayout.setReleaseLabel("释放加载数据");
		proxyLoadingLayout.setRefreshingLabel("正在加载...");
		
		listYzzc.getRefreshableView().setDivider(getResources().getDrawable(R.color.apply_item_bg));
		listYzzc.getRefreshableView().setDividerHeight(1);
		listYzzc.getRefreshableView().setSelector(getResources().getDrawable(R.color.transparent));
		
		listYzzc.setOnPullEventListener(new OnPullEventListener<ListView>() {

			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView,
					State state, Mode direction) {
				if (direction == Mode.PULL_FROM_START && state == State.PULL_TO_REFRESH) {
					refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(CommonUtil.formatUpdateTime(FingertipChatActivity.this, lastRefreshYzzc));
				}
			}
			
		});
		listYzzc.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadRecords("3", "1");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadRecords("3", "0");
			}
			
		});
	}
	
	/**
	 * Highlights a tab, starts a first load if needed and keeps the pager in step. Both tab clicks
	 * and onPageSelected arrive here.
	 */
	private void selectTab(int position) {
		int count = pagerAdapter.getCount();
		if (count > 0) {
			// The position wraps around the page count, so with 4 pages 5 becomes 1. With no pages
			// it is left as given.
			position %= count;
		}
		
		if (selectedTabView != null) {
			selectedTabView.setTextColor(getResources().getColor(R.color.black));
		}
		
		switch (position) {
		case 0:
			textDhys.setTextColor(getResources().getColor(R.color.app_green));
			selectedTabView = textDhys;
			if (lastRefreshDhys == null) {
				// The mode is set to PULL_FROM_START before setRefreshing. This way the refresh
				// listener sends a pull-down load ("1"), not a pull-up one.
				listDhys.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
				listDhys.setRefreshing(true);
			}
			break;
		case 1:
			textShwx.setTextColor(getResources().getColor(R.color.app_green));
			selectedTabView = textShwx;
			if (lastRefreshShwx == null) {
				listShwx.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
				listShwx.setRefreshing(true);
			}
			break;
		case 2:
			textWxwx.setTextColor(getResources().getColor(R.color.app_green));
			selectedTabView = textWxwx;
			if (lastRefreshWxwx == null) {
				listWxwx.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
				listWxwx.setRefreshing(true);
			}
			break;
		case 3:
			textYzzc.setTextColor(getResources().getColor(R.color.app_green));
			selectedTabView = textYzzc;
			if (lastRefreshYzzc == null) {
				listYzzc.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
				listYzzc.setRefreshing(true);
			}
			break;
		default:
			break;
		}
		
		// setCurrentItem fires onPageSelected, which calls back into selectTab. This check stops
		// that second call from setting the page again.
		if (position != chatClassPager.getCurrentItem()) {
			chatClassPager.setCurrentItem(position);
		}
	}
	
	/**
	 * 记录分类切换时选择tab
	 */
	@Override
	public void onPageSelected(int position) {
		selectTab(position);
	}

	/**
	 * 记录分类滑动时移动底部动画条
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// The bar's x is (position + offset) × tabWidth. At page 1, halfway to page 2, with a 270
		// px tab width, that gives (1 + 0.5) × 270 = 405.
		slideBar.setX((int) (position * tabWidth + positionOffset * tabWidth));
	}

	@Override
	public void onPageScrollStateChanged(int state) { }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) {
		// Only RESULT_OK results are handled. Cancelled returns change nothing.
		if (resultCode == Activity.RESULT_OK) {
			PullToRefreshListView listView = null;
			switch (requestCode) {
			case 1:	// 查看留言列表
				// Both extras must be present. The returned item is matched by recordId against
				// the category's cache.
				FingertipChatItem item = (FingertipChatItem) i.getSerializableExtra(FingertipChatItem.class.getName());
				if (item == null) {
					return;
				}
				String type = i.getStringExtra("recordType");
				if (type == null) {
					return;
				}
				
				if ("0".equals(type)) {
					if (itemsDhys == null) {
						return;
					}
					// Reply date, praise count, reply count and reply records are copied into the
					// cached instance, which stays in the list. Only the first match is updated,
					// and no match means no change.
					for (FingertipChatItem d : itemsDhys) {
						if (d.getRecordId() != null && d.getRecordId().equals(item.getRecordId())) {
							d.setLastReplyDate(item.getLastReplyDate());
							d.setPariseCount(item.getPariseCount());
							d.setReplyCount(item.getReplyCount());
							d.setReplyRecords(item.getReplyRecords());
							
							adapterDhys.notifyDataSetChanged();
							break;
						}
					}
				} else if ("1".equals(type)) {
					if (itemsShwx == null) {
						return;
					}
					for (FingertipChatItem d : itemsShwx) {
						if (d.getRecordId() != null && d.getRecordId().equals(item.getRecordId())) {
							d.setLastReplyDate(item.getLastReplyDate());
							d.setPariseCount(item.getPariseCount());
							d.setReplyCount(item.getReplyCount());
							d.setReplyRecords(item.getReplyRecords());
							
							adapterShwx.notifyDataSetChanged();
							break;
						}
					}
				} else if ("2".equals(type)) {
					if (itemsWxwx == null) {
						return;
					}
					for (FingertipChatItem d : itemsWxwx) {
						if (d.getRecordId() != null && d.getRecordId().equals(item.getRecordId())) {
							d.setLastReplyDate(item.getLastReplyDate());
							d.setPariseCount(item.getPariseCount());
							d.setReplyCount(item.getReplyCount());
							d.setReplyRecords(item.getReplyRecords());
							
							adapterWxwx.notifyDataSetChanged();
							break;
						}
					}
				} else if ("3".equals(type)) {
					if (itemsYzzc == null) {
						return;
					}
					for (FingertipChatItem d : itemsYzzc) {
						if (d.getRecordId() != null && d.getRecordId().equals(item.getRecordId())) {
							d.setLastReplyDate(item.getLastReplyDate());
							d.setPariseCount(item.getPariseCount());
							d.setReplyCount(item.getReplyCount());
							d.setReplyRecords(item.getReplyRecords());
							
							adapterYzzc.notifyDataSetChanged();
							break;
						}
					}
				}
				
				break;
			case 2:	// 创建记录并返回
				// The category comes from the create screen's result extras.
				Bundle extras = i.getExtras();
				String createType = extras.getString("createType");
				
				if ("0".equals(createType)) {
					// A category that has never loaded is skipped, since its first tab visit will
					// load it anyway. A loaded one gets a pull-down refresh so the new record can
					// appear.
					if (lastRefreshDhys == null) {
						return;
					}
					listView = listDhys;
				} else if ("1".equals(createType)) {
					if (lastRefreshShwx == null) {
						return;
					}
					listView = listShwx;
				} else if ("2".equals(createType)) {
					if (lastRefreshWxwx == null) {
						return;
					}
					listView = listWxwx;
				} else if ("3".equals(createType)) {
					if (lastRefreshYzzc == null) {
						return;
					}
					listView = listYzzc;
				} else {
					return;
				}
				
				listView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
				listView.setRefreshing(true);
				
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		// The four tab views select pages 0 to 3. The two popup entries open the create screen for
		// categories "2" and "3".
		switch (view.getId()) {
		case R.id.tab_for_dhys:
			selectTab(0);
			break;
		case R.id.tab_for_shwx:
			selectTab(1);
			break;
		case R.id.tab_for_wxwx:
			selectTab(2);
			break;
		case R.id.tab_for_yzzc:
			selectTab(3);
			break;
		case R.id.fingertip_chat_class_for_wxwx:
			openCreateActivity("2", "美员超人");
			
			break;
		case R.id.fingertip_chat_class_for_yzzc:
			openCreateActivity("3", "心情随拍");
			
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before setupTitleView and initViews, which both use views from
		// it.
		setContentView(R.layout.ac_fingertip_chat);
		
		setupTitleView();
		
		initViews();
	}
	
	@Override
	public void onPause() {
	    // Each onPause ends the analytics page that onResume starts, under the same page name.
	    super.onPause();
	    MobclickAgent.onPause(this);
	    MobclickAgent.onPageEnd("FingertipChatActivity");
	}

	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	    MobclickAgent.onPageStart("FingertipChatActivity");
	}
	
}
