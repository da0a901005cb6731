/*
 * Lists announcements in two modes chosen by the BaseApp platform value: 0 shows the shared
 * BaseApp.announces through AnnouncesAdapter, and 1 fetches a list from the server with a signed
 * request and shows it through the nested AnnounceCjAdapter. onCreateView builds the root view and
 * a ViewLoading overlay, and onResume then calls initViews, which binds the adapter and, for value
 * 1, starts loadAnnounces. The response replaces the public announces field and the adapter's list
 * together. A tap on a row passes that row's model to AnnouncesDetailActivity under a key that
 * differs by platform.
 */
package com.norrotix.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norrotix.adapter.AnnouncesAdapter;
import com.norrotix.main.AnnouncesDetailActivity;
import com.norrotix.main.BaseApp;
import com.norrotix.main.R;
import com.norrotix.model.AnnounceModel_CJ;
import com.norrotix.ui.ViewLoading;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.Serializable;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告Fragment
 *
 */
public class NoticeAnnouncesFragment extends BaseFragment {
	/** 根view */
	private View rootView;

	/** ListView */
	private ListView listView;

	/**
	 * Host activity, set in onCreateView and used for toasts and intents.
	 */
	private Context context;

	/**
	 * Overlay over the list while a request runs; added to the root once in onCreateView.
	 */
	private ViewLoading loading;

	/** 适配器 */
	private AnnouncesAdapter adapter;

	/**
	 * Adapter for platform value 1; its list is replaced when the server answers.
	 */
	private AnnounceCjAdapter announceAdapter;

	/**
	 * Filled from the server response for platform 1 and read by the click listener; null until
	 * the first successful response.
	 */
	public List<AnnounceModel_CJ> announces;

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// Runs from onResume, so the adapter is rebuilt and, on platform 1, the list is fetched again
		// each time. Platform 0 shows the shared BaseApp.announces. Any other platform value sets
		// no adapter.
		listView = (ListView) rootView.findViewById(R.id.announces_lv);
		if (BaseApp.getInstance().platform == 0) {
			adapter = new AnnouncesAdapter(getActivity(), BaseApp.announces);
			listView.setAdapter(adapter);
		} else if (BaseApp.getInstance().platform == 1) {
			announceAdapter = new AnnounceCjAdapter(getActivity(), announces);
			listView.setAdapter(announceAdapter);
			loadAnnounces();
		}
		listView.setOnItemClickListener(onItemClickListener);

	}

	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			Intent intent;
			Bundle bundle;
			// The key and source list must match the branch taken in initViews, since position
			// indexes the list that adapter is showing.
			if (BaseApp.getInstance().platform == 0) {
				intent = new Intent(context, AnnouncesDetailActivity.class);
				bundle = new Bundle();
				bundle.putSerializable("com.norrotix.model.AnnouncesModel",
						(Serializable) BaseApp.announces.get(position));
			} else if (BaseApp.getInstance().platform == 1) {
				intent = new Intent(context, AnnouncesDetailActivity.class);
				bundle = new Bundle();
				bundle.putSerializable("com.norrotix.model.AnnouncesModelCJ",
						(Serializable) announces.get(position));
			} else {
				// Other platform values open nothing, matching initViews, which sets no adapter
				// for them.
				return;
			}
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};

	private void loadAnnounces() {
		// The loginId is sent both as a request parameter and in the string passed for signing, in
		// the same "&loginId=..." form.
		ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.NOTICE_INFORM_LIST);
		params.put("loginId", BaseApp.getInstance().getLoginId());
		String signstr = String.format("&loginId=%1$s", BaseApp.getInstance().getLoginId());
		// loading is created in onCreateView, so it must have run before this point.
		loading.showLoading();
		JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				LogUtils.i(response.toString());
				loading.reset();
				try {
					// getString throws JSONException when the key is missing, which the catch
					// below logs.
					String code = response.getString("returnCode");
					// 查询成功
					if (code.equals("000000")) {
						JSONArray array = response.getJSONObject("record")
								.getJSONArray("informList");
						// fastjson parses the informList text into AnnounceModel_CJ objects, and
						// the same list is handed to the adapter, so rows and taps use matching
						// positions.
						announces = JSON.parseArray(
								response.getJSONObject("record")
										.getJSONArray("informList").toString(),
								AnnounceModel_CJ.class);
						announceAdapter.setAnnounces(announces);

						array.length();
					} else {
						// 查询失败
						FileUtil.showToast(context,
								response.getString("returnMessage"));
					}
				} catch (JSONException e) {
					// A malformed response is only logged; the list keeps its previous contents.
					e.printStackTrace();
					LogUtils.i(context.getString(R.string.tip_json));
					loading.reset();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				// errorResponse may be null, so it is logged only when present.
				if (errorResponse != null) {
					LogUtils.i(errorResponse.toString());
				}
				FileUtil.showToast(context, context.getString(R.string.net_failure));
				loading.reset();
			}
		};
		ApiUtil.sendPlatformSignedRequest(params, signstr, handler);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frg_notice_announces, container,
				false);
		context = getActivity();
		loading = new ViewLoading(context);

		((RelativeLayout) rootView).addView(loading, -1, -1);
		return rootView;

	}

	@Override
	public void onResume() {
		super.onResume();
		initViews();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Adapter over AnnounceModel_CJ items; each row shows only the title with a fixed green state
	 * icon, and hides the read and content views.
	 */
	public class AnnounceCjAdapter extends BaseAdapter {
		private List<AnnounceModel_CJ> announces;
		private Context context;

		public AnnounceCjAdapter(Context context,
				List<AnnounceModel_CJ> mlist) {
			this.context = context;
			this.announces = mlist;
		}

		/**
		 * Replaces the list reference and redraws; the list is not copied, so the fragment and
		 * adapter share the same object.
		 */
		public void setAnnounces(List<AnnounceModel_CJ> announces) {
			this.announces = announces;
			super.notifyDataSetChanged();
		}

		public int getCount() {
			// A null list counts as empty, so the adapter can be built before the first response
			// arrives.
			return (announces == null) ? 0 : announces.size();
		}

		public Object getItem(int position) {
			return announces.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// Rows are inflated only when no recycled view is offered; the ViewHolder kept in the
			// tag saves the findViewById lookups on reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_announces, null);
				vh = new ViewHolder();

				vh.stateImage = (ImageView) convertView
						.findViewById(R.id.it_announces_state_img);
				vh.titleText = (TextView) convertView
						.findViewById(R.id.it_announces_title_tv);

				vh.readText = (TextView) convertView
						.findViewById(R.id.it_announces_read_tv);
				vh.contentText = (TextView) convertView
						.findViewById(R.id.it_announces_content_tv);

				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			AnnounceModel_CJ announce = announces.get(position);
			// Every shown field is set on each call, because a recycled row keeps whatever the
			// previous item left in it.
			vh.stateImage.setImageResource(R.drawable.ic_state_green);
			vh.readText.setVisibility(View.GONE);
			vh.contentText.setVisibility(View.GONE);
			vh.titleText.setText(announce.getInformTitle());
			return convertView;
		}

		final class ViewHolder {
			ImageView stateImage;
			TextView titleText;
			TextView readText;
			TextView contentText;
		}
	}
}
