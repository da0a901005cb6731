/*
 * Shows one type of costume training module as a two-column pull-to-refresh grid that is loaded in
 * pages of pageSize items. Pulling down reloads page 1 and replaces the items. Pulling up asks for
 * the page after currentPage and appends the results. The mode changes on each success so pull-up
 * is offered only while a full page came back. The first lazyLoad starts a refresh in code, and a
 * tap opens the item's detail screen.
 */
package com.norrotix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norrotix.adapter.CostumeTrainingAdapter;
import com.norrotix.main.BaseApp;
import com.norrotix.main.IndexCostumeTrainingActivity;
import com.norrotix.main.IndexCostumeTrainingInfoActivity;
import com.norrotix.main.R;
import com.norrotix.model.IndexCostumeTrainingInfoModel;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.CommonUtil;
import com.norrotix.util.FileUtil;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexCostumeTrainingInfoFragment extends LazyFragment {
	private View rootView;
	private IndexCostumeTrainingActivity activity;
	private PullToRefreshGridView listView;
	private CostumeTrainingAdapter adapter;
	private List<IndexCostumeTrainingInfoModel> items;
	/**
	 * Set after every response the success callback handles. It also marks that a load has
	 * completed, which lazyLoad checks before it refreshes on its own.
	 */
	private Date lastUpdated;
	/**
	 * The last page number loaded successfully. It changes only on success, so a failed load-more
	 * asks for the same page again.
	 */
	private int currentPage;
	private int pageSize = 10;
	private String viewType;
	
	Handler handler = new Handler();
	
	enum LoadType { REFRESH, LOADMORE };
	
	private void initViews() {
		activity = (IndexCostumeTrainingActivity) getActivity();
		
		//初始化列表
		listView = (PullToRefreshGridView) rootView.findViewById(R.id.training_grid_view);
		adapter = new CostumeTrainingAdapter(activity);
		items = new ArrayList<IndexCostumeTrainingInfoModel>();
		adapter.setItems(items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		
		initPullToRefresh();
	}
	
	private void initPullToRefresh() {
		ILoadingLayout loadingBefore = listView.getLoadingLayoutProxy(true, false);
		loadingBefore.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
		loadingBefore.setReleaseLabel("释放刷新数据");// 下拉达到一定距离时，显示的提示
		loadingBefore.setRefreshingLabel("正在刷新...");// 刷新时
		
		ILoadingLayout loadingAfter = listView.getLoadingLayoutProxy(false, true);
		loadingAfter.setPullLabel("加载更多");// 刚上拉时，显示的提示
		loadingAfter.setReleaseLabel("释放加载数据");// 上拉达到一定距离时，显示的提示
		loadingAfter.setRefreshingLabel("正在加载...");// 加载时

		// Uses 10dp for padding and for both spacings. Clip-to-padding is turned off so items
		// scroll through the padding and are not cut at its edge.
		listView.getRefreshableView().setNumColumns(2);
		int padding = CommonUtil.dpToPx(activity, 10.0F);
		listView.getRefreshableView().setPadding(padding, padding, padding, padding);
		listView.getRefreshableView().setHorizontalSpacing(padding);
		listView.getRefreshableView().setVerticalSpacing(padding);
		listView.getRefreshableView().setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		listView.getRefreshableView().setSelector(getResources().getDrawable(R.color.transparent));
		listView.getRefreshableView().setClipToPadding(false);
		listView.getRefreshableView().setScrollBarStyle(GridView.SCROLLBARS_OUTSIDE_OVERLAY);
		
		listView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<GridView>() {
			@Override
			public void onPullEvent(PullToRefreshBase<GridView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
				// Only a pull from the top refreshes the "last updated" text, at the moment the
				// pull starts.
				if (direction == PullToRefreshBase.Mode.PULL_FROM_START) {
					if (state == PullToRefreshBase.State.PULL_TO_REFRESH) {
		        		refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(
		        		CommonUtil.formatUpdateTime(activity, lastUpdated));
					}
				}
			}
		});
		
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				loadData(LoadType.REFRESH);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				loadData(LoadType.LOADMORE);
			}
		});
	}
	
	private void loadData(final LoadType type) {
		// REFRESH always asks for page 1. LOADMORE asks for currentPage + 1, so with currentPage 2
		// it asks for page 3.
		int page = 0;
		switch (type) {
		case REFRESH:
			break;
		case LOADMORE:
			page = currentPage;
			break;
		}
		page += 1;
		
		String body;
		ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.VT_COSTUME_TRAINING);
		// When signed out, loginId is left out of both the templated body and the params.
		if (!BaseApp.loggedIn) {
			body = String.format("functionCode=${functionCode}&type=%1$s&page=%2$d&pageSize=%3$d&platformCodeKey=${platformCodeKey}",
					viewType, page, pageSize);
		} else {
			body = String.format("functionCode=${functionCode}&loginId=%1$s&type=%2$s&page=%3$d&pageSize=%4$d&platformCodeKey=${platformCodeKey}",
					BaseApp.getInstance().getLoginId(), viewType, page, pageSize);
			params.add("loginId", BaseApp.getInstance().getLoginId());
		}
		params.add("type", viewType);
		params.add("page", page + "");
		params.add("pageSize", pageSize + "");
		
		// A final copy of the page number for the callback, which stores it in currentPage only if
		// the server reports success.
		final int cPage = page;
		ApiUtil.sendTemplatedPostRequest(params, body, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int code, Header[] h, Throwable e, JSONObject r) {
				// Ends the pull animation so the grid can be pulled again. lastUpdated is left
				// unchanged, so lazyLoad still treats the data as never loaded.
				listView.onRefreshComplete();
				//提交失败，提示用户
				if (r != null) LogUtils.i(r.toString());
				FileUtil.showToast(activity, activity.getString(R.string.net_failure));
			}

			@Override
			public void onSuccess(int code, Header[] h, JSONObject r) {
				try {
					if (r.getString("returnCode").equals("000000")) {// 提交成功
						currentPage = cPage;
						
						JSONArray list = r.getJSONObject("record").getJSONArray("moduleList");
						List<IndexCostumeTrainingInfoModel> localList = new ArrayList<IndexCostumeTrainingInfoModel>();
						
						for (int i = 0; i < list.length(); i++) {
							IndexCostumeTrainingInfoModel item = new IndexCostumeTrainingInfoModel(list.getJSONObject(i));
							localList.add(item);
						}
						
						// The new page is parsed completely before anything changes, so a
						// JSONException leaves the old items on screen.
						switch (type) {
						case REFRESH:
							items.clear();
							break;
						case LOADMORE:
							break;
						}
						
						items.addAll(localList);
						adapter.notifyDataSetChanged();
						
						// A short page means the last page has been reached. For example, 7
						// results against a pageSize of 10 leave only pull-down active, while 10
						// results turn pull-up back on.
						if (localList.size() < pageSize) {
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						} else {
							listView.setMode(PullToRefreshBase.Mode.BOTH);
						}
					} else {
						FileUtil.showToast(activity, r.getString("returnMessage"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					LogUtils.i(getString(R.string.tip_json));
				} finally {
					// Runs for an error returnCode and for a JSONException too, so the refresh
					// header always closes.
					lastUpdated = new Date();
					listView.onRefreshComplete();
				}
			}
		});
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
			IndexCostumeTrainingInfoModel item = (IndexCostumeTrainingInfoModel) parent.getItemAtPosition(index);
			if (item != null) {
				Intent intent = new Intent(activity, IndexCostumeTrainingInfoActivity.class);
				// The model is passed as an extra keyed by its class name.
				intent.putExtra(IndexCostumeTrainingInfoModel.class.getName(), item);
				activity.startActivity(intent);
			}
		}
	};

	@Override
	public boolean lazyLoad() {
		// Only before the first handled response: this shows the header in its refreshing state
		// and starts a REFRESH load through the refresh listener. The 100 ms delay posts the call
		// to the handler so it runs later.
		if (lastUpdated == null) {
	    	handler.postDelayed(new Runnable() {
				public void run() {
					listView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
					listView.setRefreshing(true);
		    	}
	    	}, 100);
		}
		return true;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is built once and reused. On later calls it is removed from its old
		// parent, since a view can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frg_index_costume_training_info, container, false);
			
			if (getArguments() != null) {
				viewType = getArguments().getString("viewType");
			}
			
			initViews();
		} else {
			ViewGroup parent = (ViewGroup)rootView.getParent();
			if(parent != null){
				parent.removeView(rootView);
		    }
		}
		return rootView;
	}
}
