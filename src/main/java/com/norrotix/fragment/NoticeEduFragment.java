/*
 * Shows campus education items fetched from the server. onCreateView stores the context, initViews
 * binds an EduAdapter and adds a ViewLoading overlay, and loadEdus then requests the list only
 * when BaseApp.loggedIn is set. A success with a non-empty eduList rebuilds edus from its nested
 * arrays and hands it to the adapter. An empty list shows the overlay's empty state, and a JSON or
 * network error shows its failure state. A tap opens EduDetailActivity with the tapped EduModel.
 */
package com.norrotix.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.norrotix.adapter.EduAdapter;
import com.norrotix.main.BaseApp;
import com.norrotix.main.EduDetailActivity;
import com.norrotix.main.R;
import com.norrotix.model.EduModel;
import com.norrotix.ui.ViewLoading;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校园教育Fragment
 *
 */
public class NoticeEduFragment extends BaseFragment {
	/** 根view */
	private View rootView;

	/** ListView */
	private ListView listView;

	private Context context;

	private ViewLoading loading;

	/** 适配器 */
	private EduAdapter adapter;

	/**
	 * Null until the first non-empty response; later loads reuse it and clear it in place, so the
	 * adapter and click listener index the same list.
	 */
	private List<EduModel> edus;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		listView = (ListView) rootView.findViewById(R.id.edu_lv);
		adapter = new EduAdapter(context, edus);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(onItemClickListener);

		// The overlay must exist before loadEdus runs, since loadEdus shows it right away.
		loading = new ViewLoading(context);
		((RelativeLayout) rootView).addView(loading, -1, -1);
	}

	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			Intent intent = new Intent(context, EduDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("com.norrotix.model.EduModel",
					(Serializable) edus.get(position));
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};

	private void loadEdus() {
		// Without a login no request is sent and the overlay is never shown.
		if (!BaseApp.loggedIn)
			return;
		loading.showLoading();

		ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.NOTICE_EDU_LIST);
		params.put("loginId", BaseApp.getInstance().getLoginId());
		String signstr = String.format("&loginId=%1$s", BaseApp.getInstance().getLoginId());
		JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				LogUtils.i(response.toString());
				loading.reset();
				try {
					String code = response.getString("returnCode");
					// 查询成功
					if (code.equals("000000")) {
						JSONArray array = response.getJSONObject("record")
								.getJSONArray("eduList");
						int length = array.length();
						// An empty array shows the empty state and leaves edus unchanged.
						if (length == 0) {
							loading.showEmpty();
						} else {
							if (edus == null)
								edus = new ArrayList<EduModel>();
							edus.clear();

							for (int i = 0; i < length; ++i) {
								// Each entry of eduList must itself be a JSON array, which the
								// EduModel constructor reads; a non-array entry throws
								// JSONException and ends in the failure state.
								JSONArray email = array.getJSONArray(i);
								EduModel model = new EduModel(email);
								edus.add(model);
							}

							adapter.setEduList(edus);
						}
					} else {
						// 查询失败
						FileUtil.showToast(context,
								response.getString("returnMessage"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					LogUtils.i(NoticeEduFragment.this.getString(R.string.tip_json));
					// A malformed response ends in the failure state rather than the empty one.
					loading.showFailure();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				if (errorResponse != null) {
					LogUtils.i(errorResponse.toString());
				}
				loading.showFailure();
				FileUtil.showToast(context, context.getString(R.string.net_failure));
			}
		};
		ApiUtil.sendPlatformSignedRequest(params, signstr, handler);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frg_notice_edu, container, false);
		context = getActivity();

		initViews();
		loadEdus();
		return rootView;

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
