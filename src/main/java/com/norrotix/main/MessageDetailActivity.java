/*
 * Shows one message thread and lets the user reply to it. onCreate reads a MessageModel from the
 * intent extras and finishes at once if it is absent, then builds the views and loads the thread.
 * Every later method relies on message being non-null. loadMessageDetail replaces messageRecords
 * with the server's itemList, and sendReply appends the server's copy of a new reply to that list.
 * Both hand the list to messageAdapter through setRecords. Touching the list or completing a send
 * hides the soft keyboard.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norrotix.adapter.MessageRecordAdapter;
import com.norrotix.model.MessageModel;
import com.norrotix.model.MessageRecordModel;
import com.norrotix.ui.TitleView;
import com.norrotix.ui.ViewLoading;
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

public class MessageDetailActivity extends Activity implements View.OnClickListener,
		View.OnTouchListener {
	/**
	 * Assigned once in onCreate from the intent. If it is null there, the activity finishes before
	 * any other method runs.
	 */
	private MessageModel message;
	private ViewLoading loadingView;
	private ListView messageListView;
	private MessageRecordAdapter messageAdapter;
	private EditText replyEditText;
	private TextView sendButton;
	/**
	 * Null until the first non-empty load or successful reply. Both callbacks create it on demand.
	 */
	private List<MessageRecordModel> messageRecords;
	/**
	 * This activity, kept for toasts shown from inside the anonymous response handlers. It is
	 * assigned in onCreate before initView and the first load.
	 */
	private Context context;

	private void initTitleBar() {
		TitleView titleView = new TitleView(this);
		if (message != null) {
			titleView.setTitle(message.getTitle());
		}

		ActionBar ab = getActionBar();
		ab.setDisplayShowHomeEnabled(false);
		ab.setDisplayShowCustomEnabled(true);
		ab.setDisplayShowTitleEnabled(false);
		ab.setCustomView(titleView);
	}

	private void initView() {
		initTitleBar();

		messageListView = (ListView) findViewById(R.id.message_record_lv);
		messageListView.setOnTouchListener(this);

		// messageRecords is still null here, so the adapter starts without data and receives its
		// list later through setRecords.
		messageAdapter = new MessageRecordAdapter(this, messageRecords);
		messageListView.setAdapter(messageAdapter);

		replyEditText = (EditText) findViewById(R.id.message_et);
		sendButton = (TextView) findViewById(R.id.send_btn);

		loadingView = (ViewLoading) findViewById(R.id.detail_message_viewloading);
		sendButton.setOnClickListener(this);
	}

	private void loadMessageDetail() {
		// Without a login nothing is requested and the loading view is never shown.
		if (!BaseApp.loggedIn) {
			return;
		}

		loadingView.showLoading();

		ApiRequestParams params = new ApiRequestParams(ApiCodeEnum.NOTICE_MESSAGE_DETAIL);

		params.put("loginId", BaseApp.getInstance().getLoginId());
		params.put("messageId", message.getMessageId());

		// This string starts with "&" and covers only loginId and messageId, in that order. It
		// goes to sendPlatformSignedRequest, whereas the reply uses sendSignedPostRequest.
		String signatureString = String.format(
				"&loginId=%1$s&messageId=%2$s", BaseApp
						.getInstance().getLoginId(), message.getMessageId());

		ApiUtil.sendPlatformSignedRequest(params, signatureString,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						LogUtils.i(response.toString());
						// The loading state is reset before parsing, so the empty, filled and
						// error outcomes all start from the same view state.
						loadingView.reset();
						try {
							if (response.getString("returnCode").equals(
									"000000")) {
								JSONObject recordObject = response
										.getJSONObject("record");

								JSONArray listArray = recordObject
										.getJSONArray("itemList");

								// An empty itemList shows the empty state and returns early,
								// leaving any records already on screen in place.
								if (listArray.length() == 0) {
									loadingView.showEmpty();
									return;
								}
								if (messageRecords == null) {
									messageRecords = new ArrayList<MessageRecordModel>();
								}
								// Clearing first means a reload replaces the thread instead of
								// appending duplicate records.
								messageRecords.clear();
								for (int i = 0; i < listArray.length(); i++) {
									// Each item is a positional JSONArray rather than an object,
									// and MessageRecordModel reads it by index.
									JSONArray messageObject = listArray
											.getJSONArray(i);
									MessageRecordModel messageRecord = new MessageRecordModel(messageObject);
									messageRecords.add(messageRecord);
								}

								messageAdapter.setRecords(messageRecords);
							} else {
								FileUtil.showToast(
										context,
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
						loadingView.showFailure();
						FileUtil.showToast(context,
								getString(R.string.net_failure));
					}
				});
	}

	private void sendReply() {
		String reply = replyEditText.getEditableText().toString();

		// The check is on the raw text, so a reply made only of spaces passes it.
		if (reply.length() == 0) {
			FileUtil.showToast(context,"回复信息不能为空！");
			return;
		}

		// Disabled so that a second tap cannot send a duplicate while the request is pending. Both
		// callbacks enable it again.
		sendButton.setEnabled(false);

		ApiRequestParams params = new ApiRequestParams(
				ApiCodeEnum.NOTICE_MESSAGE_REPLY);

		params.put("loginId", BaseApp.getInstance().getLoginId());
		// The server field is documentId, filled with the thread's messageId.
		params.put("documentId", message.getMessageId());
		params.put("note", reply);

		String signatureString = String.format(
				"&loginId=%1$s&documentId=%2$s", BaseApp
						.getInstance().getLoginId(), message.getMessageId());

		ApiUtil.sendSignedPostRequest(params, signatureString,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						// Hiding the keyboard, clearing the input and enabling the button all
						// happen before the returnCode check. They therefore also run when the
						// server rejects the reply.
						hideKeyboard();
						replyEditText.setText(null);
						sendButton.setEnabled(true);
						try {
							if (response.getString("returnCode")
									.equals("000000")) {
								JSONObject object = response
										.getJSONObject("record");
								// Rebuilds the returned record in the same nine-slot positional
								// layout as the items in loadMessageDetail, with returnId in slot
								// 0 through messageType in slot 8. This lets one
								// MessageRecordModel constructor handle both sources.
								JSONArray array = new JSONArray();
								array.put(0, object.getString("returnId"));
								array.put(1, object.getString("ssoId"));
								array.put(2, object.getString("title"));
								array.put(3, object.getString("sendUser"));
								array.put(4, object.getString("note"));
								array.put(5, object.getString("sendDate"));
								array.put(6, object.getString("read"));
								array.put(7, object.getString("sendLoginId"));
								array.put(8, object.getString("messageType"));

								MessageRecordModel messageRecord = new MessageRecordModel(
										array);

								if (messageRecords == null) {
									messageRecords = new ArrayList<MessageRecordModel>();
								}
								messageRecords.add(messageRecord);
								messageAdapter.setRecords(messageRecords);
								// Scrolls to the reply just added; with three records this selects
								// index 2.
								messageListView.setSelection(messageRecords.size() - 1);
							} else {
								FileUtil.showToast(
										context,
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
						sendButton.setEnabled(true);
						if (errorResponse != null) {
							LogUtils.i(errorResponse.toString());
						}
						FileUtil.showToast(context,
								"站内信发送失败，请重试！");
					}
				});
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(MessageDetailActivity.this.INPUT_METHOD_SERVICE);
		// Asks the input method to hide only when it is active, using the window token of the
		// currently focused view.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	@Override
	public void onClick(View arg0) {
		if (arg0.getId() == R.id.send_btn) {
			sendReply();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_message_detail);

		message = (MessageModel) getIntent().getExtras().getSerializable(
				MessageModel.class.getName());

		if (message == null) {
			finish();
			return;
		}

		context = this;

		initView();
		loadMessageDetail();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("MessageDetailActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("MessageDetailActivity");
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (view == messageListView && event.getAction() == MotionEvent.ACTION_DOWN) {
			hideKeyboard();
		}
		// Returning false leaves the event unconsumed, so the list still scrolls and takes clicks
		// after the keyboard is hidden.
		return false;
	}
}
