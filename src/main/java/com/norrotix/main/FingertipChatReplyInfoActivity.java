/*
 * Compose screen for a reply to one chat record: it needs chatItem and recordType in the intent,
 * sends the typed text as a COMMENT_RECORD request, and on success returns the created reply as
 * RESULT_OK before closing. Cancel, the back key and missing extras all close with the slide-down
 * animation without setting a result, so the caller sees the default RESULT_CANCELED.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.norrotix.model.FingertipChatItem;
import com.norrotix.model.FingertipChatReplyItem;
import com.norrotix.ui.DefinedTitleView;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.ApiUtil.ApiRequestParams;
import com.norrotix.util.CommonUtil;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FingertipChatReplyInfoActivity extends Activity implements
		OnClickListener {

	private FingertipChatItem chatItem;
	private String recordType;

	private TextView cancelButton, sendButton;
	private EditText replyEditText;

	/**
	 * The cancel and send views are created here, so bindViews must run after this or it would
	 * attach listeners to null fields.
	 */
	private void setupTitleView() {
		DefinedTitleView titleView = new DefinedTitleView(this);
		titleView.setTitle("发评论");
		cancelButton = titleView.addLeftTextView("取消");
		sendButton = titleView.addRightTextView("评论");

		ActionBar actionBar = this.getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(titleView);
	}

	private void bindViews() {
		replyEditText = (EditText) findViewById(R.id.reply_info_text);
		cancelButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
	}

	/**
	 * The transition is set right after finish so it applies to this screen's closing.
	 */
	private void closeWithAnimation() {
		finish();
		overridePendingTransition(R.anim.activity_slide_down_behind,
				R.anim.activity_slide_down);
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by object identity because they are made in code rather than found
		// by id.
		if (v == cancelButton)
			closeWithAnimation();
		else if (v == sendButton) {
			if (!BaseApp.loggedIn) {
                FileUtil.showToast(this, "请先登录！");
				return;
			}

			String replyContent = replyEditText.getText().toString();
			// Only empty text is rejected; a single space has length 1 and is sent.
			if (replyContent.length() == 0) {
                FileUtil.showToast(this, "评论内容不能为空！");
				return;
			}

			// The loading dialog is dismissed first in both callbacks, before any parsing that
			// could throw.
			final Dialog loadingDialog = CommonUtil.showLoadingDialog(this,
					"数据处理中...", false);

			ApiRequestParams params = new ApiRequestParams(
					ApiCodeEnum.COMMENT_RECORD);
			params.put("recordId", chatItem.getRecordId());
			params.put("loginId", BaseApp.getInstance().getLoginId());
			params.put("replyContent", replyContent);

			// The reply text goes only in params; the template carries record id, login id and the
			// two unexpanded placeholders.
			String templateString = String
					.format("functionCode=${functionCode}&recordId=%1$s&loginId=%2$s&platformCodeKey=${platformCodeKey}",
							chatItem.getRecordId(), BaseApp.getInstance()
									.getLoginId());

			ApiUtil.sendTemplatedPostRequest(params, templateString,
					new JsonHttpResponseHandler() {

						@Override
						public void onFailure(int statusCode, Header[] headers, Throwable throwable,
								JSONObject errorResponse) {
							// On a network failure the editor stays open with the typed text, so
							// the user can try again.
							loadingDialog.dismiss();
							if (errorResponse != null)
								LogUtils.i(errorResponse.toString()); // 返回结果
							FileUtil.showToast(FingertipChatReplyInfoActivity.this, getString(R.string.net_failure));
						}

						@Override
						public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
							loadingDialog.dismiss();
							LogUtils.i(response.toString()); // 返回结果
							try {
								if (response.getString("returnCode").equals(
										"000000")) { // 成功
									// Must come before closing so the caller sees RESULT_OK and
									// refreshes, with the new reply for the post's preview. On a
									// failed returnCode the screen stays open with the text kept.
									setResult(RESULT_OK, new Intent().putExtra(FingertipChatReplyItem.class.getName(),
											new FingertipChatReplyItem(response.getJSONObject("record"))));

									FileUtil.showToast(FingertipChatReplyInfoActivity.this, response.getString("returnMessage"));
									closeWithAnimation();
								} else { // 失败
                                    FileUtil.showToast(FingertipChatReplyInfoActivity.this, response.getString("returnMessage"));
								}
							} catch (JSONException e) {
								// A JSON error leaves the screen open with no result set, as with
								// a failed returnCode.
								e.printStackTrace();
								LogUtils.i(getString(R.string.tip_json));
							}
						}
					});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_fingertip_chat_reply_info);

		if (getIntent() != null && getIntent().getExtras() != null) {
			chatItem = (FingertipChatItem) getIntent().getExtras()
					.getSerializable(FingertipChatItem.class.getName());
			recordType = getIntent().getExtras().getString("recordType");
		}
		// Both extras must be present; otherwise the screen closes before any view is bound.
		if (chatItem != null && recordType != null) {
			setupTitleView();
			bindViews();
		} else {
			closeWithAnimation();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back closes with the slide-down animation and no result, the same as cancel.
		if (event.getAction() == KeyEvent.ACTION_UP
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			closeWithAnimation();
			return true;
		} else
			return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();

		// 友盟分析
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("FingertipChatReplyInfoActivity");
	}

	@Override
	public void onResume() {
		super.onResume();

		// 友盟分析
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("FingertipChatReplyInfoActivity");
	}

}
