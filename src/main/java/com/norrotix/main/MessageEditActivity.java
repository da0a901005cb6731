/*
 * Composes a new message with a title and a body and posts it to the server. The send button calls
 * sendMessage, which checks both fields, disables the button and posts a signed request. On the
 * success code the activity returns RESULT_OK to its caller and finishes. Otherwise it stays open
 * with the button enabled again. Touching the root layout hides the soft keyboard.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrotix.ui.TitleView;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.ApiUtil.ApiRequestParams;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageEditActivity extends Activity implements View.OnClickListener,
		View.OnTouchListener {
	private RelativeLayout rootLayout;
	private EditText sendToEditText;
	private EditText sendNoteEditText;
	TextView sendButton;

	private void initTitleBar() {
		TitleView titleView = new TitleView(this);
		titleView.setTitle("新建站内信");

		ActionBar ab = getActionBar();
		ab.setDisplayShowHomeEnabled(false);
		ab.setDisplayShowCustomEnabled(true);
		ab.setDisplayShowTitleEnabled(false);
		ab.setCustomView(titleView);
	}

	private void initView() {
		initTitleBar();

		rootLayout = (RelativeLayout) findViewById(R.id.message_edit_lv);

		rootLayout.setOnTouchListener(this);

		sendToEditText = (EditText) findViewById(R.id.send_to_et);
		sendNoteEditText = (EditText) findViewById(R.id.send_note_et);

		sendButton = (TextView) findViewById(R.id.send_btn);

		sendButton.setOnClickListener(this);
	}

	private void sendMessage() {
		// The title is trimmed before both the empty check and the send, so "  a  " is sent as "a"
		// and a blank title is rejected. The note is checked and sent untrimmed.
		String sendTo = sendToEditText.getEditableText().toString().trim();

		if (sendTo.length() == 0) {
			FileUtil.showToast(MessageEditActivity.this, "标题不能为空！");
			return;
		}

		String sendNote = sendNoteEditText.getEditableText().toString();

		if (sendNote.length() == 0) {
			FileUtil.showToast(MessageEditActivity.this, "发送内容不能为空！");
			return;
		}

		// Blocks duplicate sends while the request is in flight. Both response callbacks enable
		// the button again.
		sendButton.setEnabled(false);

		ApiRequestParams params = new ApiRequestParams(
				ApiCodeEnum.NOTICE_MESSAGE_CREAT);

		params.put("loginId", BaseApp.getInstance().getLoginId());
		params.put("title", sendTo);
		params.put("note", sendNote);

		// The signature string covers loginId and the trimmed title only. The note travels in
		// params but is not part of this string.
		String signatureString = String.format(
				"&loginId=%1$s&title=%2$s", BaseApp
						.getInstance().getLoginId(), sendTo);

		ApiUtil.sendSignedPostRequest(params, signatureString,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						hideKeyboard();
						sendButton.setEnabled(true);
						try {
							if (response.getString("returnCode").equals("000000")) {
								// RESULT_OK tells a caller that started this screen for a result
								// that a message was created. finish then closes the screen
								// straight away.
								setResult(Activity.RESULT_OK);
								MessageEditActivity.this.finish();
								return;
							} else {
								FileUtil.showToast(
										MessageEditActivity.this,
										response.getString("returnMessage"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
							LogUtils.i(getString(R.string.tip_json));
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						// The inputs are kept on failure, so the user can retry without retyping.
						sendButton.setEnabled(true);
						if (errorResponse != null) {
							LogUtils.i(errorResponse.toString());
						}
						FileUtil.showToast(MessageEditActivity.this, "站内信发送失败，请重试！");
					}
				});
	}

	void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(MessageEditActivity.this.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	@Override
	public void onClick(View arg0) {
		if (arg0.getId() == R.id.send_btn) {
			sendMessage();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_message_edit);

		initView();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("MessageEditActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("MessageEditActivity");
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (view == rootLayout && event.getAction() == MotionEvent.ACTION_DOWN) {
			hideKeyboard();
		}
		// Returning false leaves the touch unconsumed, so child views still receive it.
		return false;
	}
}
