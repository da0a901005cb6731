/*
 * Shows the outcome of a scanned QR code: onCreate binds the views, then handleScanIntent reads
 * the scanned text from the launching intent's "result" extra. Text that wholly matches the
 * apiFlag form is sent unchanged as qrText to the QRCODE_SCAN API. Text that matches the token
 * form is split into four fields and sent to USER_QRCODESCAN, and any other text is simply
 * displayed. Both requests go through ApiUtil.sendPlatformSignedRequest, and their callbacks hide
 * the in-progress panel and then either show the server's returnMessage or toast a network
 * failure. initViews must run before handleScanIntent, because the submit methods and their
 * callbacks write to the bound views.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norrotix.model.UserModel;
import com.norrotix.ui.TitleView;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫描结果：按二维码内容提交扫描请求，或直接显示扫描文本
 */
public class QrcodeScanResultActivity extends Activity {

	/**
	 * Captures four \w+ values (letters, digits and underscore only) and is used with matches(),
	 * so the whole text must fit; for example "token=ab1&date=d2&secret=s3&type=t4" yields ab1,
	 * d2, s3 and t4, while any extra character such as '-' sends the text to plain display.
	 */
	private static final Pattern tokenPattern = Pattern.compile("token=(\\w+)&date=(\\w+)&secret=(\\w+)&type=(\\w+)");
	/**
	 * Has no groups: a match only selects the QRCODE_SCAN path, which forwards the full scanned
	 * string.
	 */
	private static final Pattern apiFlagPattern = Pattern.compile("apiFlag=\\w+&tokenId=\\w+&t=\\w+&lockStr=\\w+");

	private TextView qrcodeResultText;

	View executeView;
	private TextView executeTipText;
	View executeResultView;
	TextView executeResultText;

	private void initActionBar() {
		TitleView titleView = new TitleView(this);
		titleView.setTitle("扫描结果");
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(titleView);
	}

	/**
	 * Sends the whole scanned string with the user's loginId and student name; returnCode is not
	 * examined, so whatever returnMessage the server sends is displayed.
	 */
	private void submitQrcodeScan(String text) {
		executeTipText.setText("正在执行扫描结果...");

		ApiUtil.ApiRequestParams requestParams = new ApiUtil.ApiRequestParams(ApiCodeEnum.QRCODE_SCAN);
		UserModel currentUser = BaseApp.getInstance().getCurrentUser();

		requestParams.put("loginId", BaseApp.getInstance().getLoginId());
		requestParams.put("trueName", currentUser.getStudentName());
		requestParams.put("qrText", text);

		// Repeats the same three fields in the same order as the params and is passed alongside
		// them to the signed request, so a change to one needs the matching change to the other.
		String message = String.format("&loginId=%1$s&trueName=%2$s&qrText=%3$s", BaseApp.getInstance().getLoginId(), currentUser.getStudentName(), text);

		ApiUtil.sendPlatformSignedRequest(requestParams, message, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
				if (jsonObject != null)
					LogUtils.i(jsonObject.toString());
				executeView.setVisibility(View.GONE);
				FileUtil.showToast(QrcodeScanResultActivity.this, getString(R.string.net_failure));
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
				executeView.setVisibility(View.GONE);
				executeResultView.setVisibility(View.VISIBLE);
				try {
					// If returnMessage is missing, the exception is only logged, leaving the
					// result panel visible but empty.
					executeResultText.setText(jsonObject.getString("returnMessage"));
				} catch (JSONException e) {
					e.printStackTrace();
					LogUtils.i(getString(R.string.tip_json));
				}
			}
		});
	}
	/**
	 * Same flow as submitQrcodeScan, but sends the four values captured by tokenPattern instead of
	 * the raw text, and needs no student name.
	 */
	private void submitUserQrcodeScan(String token, String date, String secret, String type) {
		executeTipText.setText("正在执行扫描结果...");

		ApiUtil.ApiRequestParams params = new ApiUtil.ApiRequestParams(ApiCodeEnum.USER_QRCODESCAN);
		params.put("loginId", BaseApp.getInstance().getLoginId());
		params.put("token", token);
		params.put("date", date);
		params.put("secret", secret);
		params.put("type", type);
		String message = String.format("&loginId=%1$s&token=%2$s&date=%3$s&secret=%4$s&type=%5$s",
				BaseApp.getInstance().getLoginId(), token ,date ,secret , type);
		ApiUtil.sendPlatformSignedRequest(params, message, new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonObject) {
				if (jsonObject != null)
					LogUtils.i(jsonObject.toString());
				executeView.setVisibility(View.GONE);
				FileUtil.showToast(QrcodeScanResultActivity.this, getString(R.string.net_failure));
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
				executeView.setVisibility(View.GONE);
				executeResultView.setVisibility(View.VISIBLE);
				try {
					executeResultText.setText(jsonObject.getString("returnMessage"));

				} catch (JSONException e) {
					e.printStackTrace();
					LogUtils.i(getString(R.string.tip_json));
				}
			}
		});
	}

	private void initViews() {
		initActionBar();
		qrcodeResultText = (TextView) findViewById(R.id.qrcode_scan_result);
		executeView = findViewById(R.id.execute_view);
		executeTipText = (TextView) findViewById(R.id.execute_text_tip);
		executeResultView = findViewById(R.id.execute_result_view);
		executeResultText = (TextView) findViewById(R.id.execute_text_result);
	}

	/**
	 * A null intent or a missing "result" extra ends the activity at once; any text that is found
	 * returns early and keeps the screen open.
	 */
	private void handleScanIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			String result = intent.getExtras().getString("result");
			if (result != null) {
				Matcher apiFlagMatcher = apiFlagPattern.matcher(result);
				if (apiFlagMatcher.matches()) {
					submitQrcodeScan(result);
				} else {
					Matcher tokenMatcher = tokenPattern.matcher(result);
					if (tokenMatcher.matches()) {
						submitUserQrcodeScan(tokenMatcher.group(1), tokenMatcher.group(2), tokenMatcher.group(3), tokenMatcher.group(4));
					} else {
						// Neither pattern matched, so nothing is submitted: the progress panel is
						// hidden and the raw text is shown.
						executeView.setVisibility(View.GONE);
						qrcodeResultText.setText(result);
					}
				}
				return;
			}
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_qrcode_scan_result);
		initViews();

		handleScanIntent();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("QrcodeScanResultActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("QrcodeScanResultActivity");
	}
}
