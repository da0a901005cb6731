/*
 * Shows one schedule slot's course text and the user's custom text, and saves edits to the server.
 * onCreate needs three extras (slot item, table cell, date) and finishes if any is missing.
 * setupTitleBar creates the back and edit buttons before bindViews wires them. The edit button
 * toggles: the first click unlocks the text field, the second saves. A save creates the entry by
 * date and slot tag when there is no custom id, and updates it by id otherwise; on success the
 * server's item and the cell return to the caller as RESULT_OK.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrotix.model.SuperScheduleArrangeItemModel;
import com.norrotix.model.TableCellModel;
import com.norrotix.ui.DefinedTitleView;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SuperScheduleArrangeActivity extends Activity implements View.OnClickListener {

	private TextView backButton;
	private TextView editButton;
	private View courseView;
	private TextView courseContentText;
	private EditText customContentEdit;
	
	/**
	 * Replaced by the server's scheduleModel after a successful save, so the result carries any
	 * new custom id.
	 */
	private SuperScheduleArrangeItemModel scheduleItem;
	/**
	 * Echoed back unchanged so the caller knows which grid cell to refresh.
	 */
	private TableCellModel tableCell;
	private String scheduleDate;
	
	private void setupTitleBar() {
		DefinedTitleView titleView = new DefinedTitleView(this);
		titleView.setTitle("日程详情");
		backButton = titleView.addLeftTextView("返回");
		editButton = titleView.addRightTextView("编辑");
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(titleView);
	}
	
	/**
	 * Needs scheduleItem set and the title buttons created, which onCreate guarantees by ordering.
	 */
	private void bindViews() {
		courseView = findViewById(R.id.arrange_course_view);
		courseContentText = (TextView) findViewById(R.id.arrange_course_content_text);
		// The course section is hidden when there is no course text.
		if (scheduleItem.getScheduleCourseContent() == null || scheduleItem.getScheduleCourseContent().length() == 0) {
			courseView.setVisibility(View.GONE);
		} else {
			courseContentText.setText(scheduleItem.getScheduleCourseContent());
		}
		customContentEdit = (EditText) findViewById(R.id.arrange_custom_content_text);
		customContentEdit.setText(scheduleItem.getScheduleCustomContent());
		backButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		// 没有自定义内容时直接进入编辑状态
		if (scheduleItem.getScheduleCustomContent() == null || scheduleItem.getScheduleCustomContent().length() == 0) {
			// Goes through onClick, which starts edit mode while the field is not yet focusable.
			editButton.performClick();
		}
	}
	
	@Override
	public void onClick(View view) {
		if (view == backButton) {
			finish();
		} else if (view == editButton) {
			// Focusability doubles as the mode flag: not focusable means view mode, focusable
			// means a click saves.
			if (!customContentEdit.isFocusable()) {
				editButton.setText("保存");
				customContentEdit.setFocusable(true);
				customContentEdit.setFocusableInTouchMode(true);
				customContentEdit.requestFocus();
				// Puts the caret after any existing text.
				customContentEdit.setSelection(customContentEdit.getEditableText().length());
			} else {
				String content = customContentEdit.getEditableText().toString();
				// Empty input is refused and the screen stays in edit mode.
				if (content.length() == 0) {
					FileUtil.showToast(this, "内容不能为空！");
				} else if (!content.equals(scheduleItem.getScheduleCustomContent())) {
					ApiUtil.ApiRequestParams requestParams = new ApiUtil.ApiRequestParams(ApiCodeEnum.SCHEDULE_SAVECUSTOMCONTENT);
					requestParams.put("loginId", BaseApp.getInstance().getLoginId());
					String requestString;
					// Create path: the server identifies the slot by date and tag, where tag is
					// the column as text; e.g. column 2 gives "2".
					if (scheduleItem.getScheduleCustomId() == null || scheduleItem.getScheduleCustomId().length() == 0) {
						String tag = null;
						if (tableCell.getColumn() == 0) {
							tag = "0";
						} else if (tableCell.getColumn() == 1) {
							tag = "1";
						} else if (tableCell.getColumn() == 2) {
							tag = "2";
						}
						requestString = String.format("functionCode=${functionCode}&loginId=%1$s&platformCodeKey=${platformCodeKey}&scheduleDate=%2$s&tag=%3$s", BaseApp.getInstance().getLoginId(), scheduleDate, tag);
						requestParams.put("scheduleDate", scheduleDate);
						requestParams.put("tag", tag);
					} else {
						// Update path: the existing custom id alone identifies the entry.
						requestString = String.format("functionCode=${functionCode}&scheduleCustomId=%1$s", scheduleItem.getScheduleCustomId());
						requestParams.put("scheduleCustomId", scheduleItem.getScheduleCustomId());
					}
					// The new text is added to the parameters on both paths.
					requestParams.put("customContent", content);
					ApiUtil.sendTemplatedPostRequest(requestParams, requestString, new JsonHttpResponseHandler() {

						@Override
			            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
							if (errorResponse != null) {
								LogUtils.i(errorResponse.toString());
							}
							FileUtil.showToast(SuperScheduleArrangeActivity.this, getString(R.string.net_failure));
			            }

						@Override
			            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
							LogUtils.i(response.toString());
							try{
								String returnCode = response.getString("returnCode");
								if(returnCode.equals("000000")){
									JSONObject record = response.getJSONObject("record");
									scheduleItem = new SuperScheduleArrangeItemModel(record.getJSONObject("scheduleModel"));
									Intent resultIntent = new Intent();
									resultIntent.putExtra(SuperScheduleArrangeItemModel.class.getName(), scheduleItem);
									resultIntent.putExtra(TableCellModel.class.getName(), tableCell);
									// Read by SuperScheduleActivity under request code 2.
									setResult(Activity.RESULT_OK, resultIntent);
									finish();
								} else {
									FileUtil.showToast(SuperScheduleArrangeActivity.this, response.getString("returnMessage"));
								}
							}catch(JSONException e){
								e.printStackTrace();
								LogUtils.i(getString(R.string.tip_json));
							}
			            }
						
					});
				} else {
					// Unchanged text closes with no request and no result, so the caller's cell
					// stays as it was.
					finish();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_super_schedule_arrange);
		if (getIntent() != null && getIntent().getExtras() != null) {
			scheduleItem = (SuperScheduleArrangeItemModel) getIntent().getExtras().getSerializable(SuperScheduleArrangeItemModel.class.getName());
			tableCell = (TableCellModel) getIntent().getExtras().getSerializable(TableCellModel.class.getName());
			scheduleDate = getIntent().getExtras().getString("scheduleDate");
		}
		// All three extras are required; a missing one closes the screen before any view setup.
		if (scheduleItem == null || tableCell == null || scheduleDate == null) {
			finish();
		} else {
			setupTitleBar();
			bindViews();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("SuperScheduleArrangeActivity");
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("SuperScheduleArrangeActivity");
	}

}
