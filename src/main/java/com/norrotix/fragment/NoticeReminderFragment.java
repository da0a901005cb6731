/*
 * Shows the logged-in user's reminder list. onCreateView inflates the layout, initViews connects a
 * ListView to a ReminderAdapter and lays a ViewLoading over it, then loadReminders sends one
 * signed NOTICE_REMINDER_LIST request. The callback turns record.warnList into ReminderModel
 * objects, refills the shared reminderList and passes it to the adapter, while the loading view
 * moves between its loading, empty and failure states. The list loads once per view creation, not
 * on resume.
 */
package com.norrotix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.norrotix.adapter.ReminderAdapter;
import com.norrotix.main.BaseApp;
import com.norrotix.main.R;
import com.norrotix.model.ReminderModel;
import com.norrotix.ui.ViewLoading;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeReminderFragment extends BaseFragment {

	private View rootView;

	private Context context;

	private ListView listView;
	private ReminderAdapter adapter;
	private List<ReminderModel> reminderList;

	private ViewLoading loadingView;

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initViews() {
		listView = (ListView) rootView.findViewById(R.id.reminder_lv);

		// reminderList is still null at this point, so the adapter receives its rows later through
		// setReminders.
		adapter = new ReminderAdapter(context, reminderList);
		listView.setAdapter(adapter);

		// The overlay is added to the root at -1 by -1 (match parent both ways), so the layout's
		// root must be a RelativeLayout.
		loadingView = new ViewLoading(context);
		((RelativeLayout) rootView).addView(loadingView, -1, -1);
	}

	private void loadReminders() {
		// Without a login no request is sent and the loading view stays as initViews left it.
		if (!BaseApp.loggedIn) {
			return;
		}

		loadingView.showLoading();

		ApiUtil.ApiRequestParams requestParams = new ApiUtil.ApiRequestParams(ApiCodeEnum.NOTICE_REMINDER_LIST);
		// loginId goes into the params and also into the extra query string given to
		// sendPlatformSignedRequest.
		requestParams.put("loginId", BaseApp.getInstance().getLoginId());

		ApiUtil.sendPlatformSignedRequest(requestParams,
				String.format("&loginId=%1$s", BaseApp.getInstance().getLoginId()), new JsonHttpResponseHandler() {

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable,
							JSONObject errorResponse) {
						if (errorResponse != null) {
							LogUtils.i(errorResponse.toString());
						}

						loadingView.showFailure();

						FileUtil.showToast(context, context.getString(R.string.net_failure));
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						LogUtils.i(response.toString());

						// The loading view is hidden before parsing; a JSONException below
						// shows the failure state.
						loadingView.reset();

						try {
							// Any other returnCode shows the server's returnMessage as a toast,
							// with the loading view already reset.
							if (response.getString("returnCode").equals("000000")) {

								JSONObject record = response.getJSONObject("record");

								JSONArray warnArray = record.getJSONArray("warnList");

								// An empty warnList shows the empty state and leaves reminderList
								// and the adapter unchanged.
								if (warnArray.length() == 0) {
									loadingView.showEmpty();
									return;
								}

								if (reminderList == null) {
									reminderList = new ArrayList<ReminderModel>();
								}
								// Cleared so that a reload replaces the earlier rows instead of
								// appending to them.
								reminderList.clear();

								for (int i = 0; i < warnArray.length(); i++) {
									JSONObject warnObject = warnArray.getJSONObject(i);
									ReminderModel reminder = new ReminderModel(warnObject);
									reminderList.add(reminder);
								}

								adapter.setReminders(reminderList);
							} else {
								FileUtil.showToast(context, response.getString("returnMessage"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							loadingView.showFailure();
							LogUtils.i(getString(R.string.tip_json));
						}
					}
				});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frg_notice_reminder, container, false);

		context = getActivity();

		initViews();

		loadReminders();

		return rootView;
	}
}
