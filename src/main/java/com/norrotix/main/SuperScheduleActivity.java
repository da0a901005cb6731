/*
 * Loads the logged-in user's schedule from the server and shows it as a notice list plus a table
 * with one row per day and three slot columns (morning, noon, evening). bindViews maps the table's
 * cells into the cellViews grid. loadSchedule then fills notices and arrangeList, writes slot text
 * into the grid and tags each cell with its TableCellModel(row, column). Tapping a notice opens
 * SuperScheduleNoticeActivity (request 1) and tapping a cell opens SuperScheduleArrangeActivity
 * (request 2). onActivityResult writes their results back into the list, the grid and arrangeList,
 * so all three have to stay index-aligned.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.norrotix.adapter.SuperScheduleNoticeAdapter;
import com.norrotix.model.SuperScheduleArrangeItemModel;
import com.norrotix.model.SuperScheduleArrangeModel;
import com.norrotix.model.SuperScheduleNoticeModel;
import com.norrotix.model.TableCellModel;
import com.norrotix.ui.NoScrollBarListView;
import com.norrotix.ui.TitleView;
import com.norrotix.util.ApiCodeEnum;
import com.norrotix.util.ApiUtil;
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

public class SuperScheduleActivity extends Activity {

	private NoScrollBarListView noticeListView;
	private TableLayout scheduleTable;
	/**
	 * Indexed [table row minus header][slot]: slot 0 is morning, 1 noon, 2 evening. Entries stay
	 * null for rows with three or fewer children.
	 */
	private TextView[][] cellViews;
	
	/**
	 * Null until the first successful load, which assigns a fresh list that the notice adapter
	 * shares.
	 */
	private List<SuperScheduleNoticeModel> notices;
	/**
	 * Index i is the day shown in table row i, so a cell's TableCellModel row picks its day here.
	 */
	private List<SuperScheduleArrangeModel> arrangeList;
	
	/**
	 * Created on a successful load; onActivityResult notifies it after marking a notice read.
	 */
	private SuperScheduleNoticeAdapter noticeAdapter;
	
	private void setupTitleBar() {
		TitleView titleView = new TitleView(this);
		titleView.setTitle("超级日程表");
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setCustomView(titleView);
	}
	
	/**
	 * Non-empty custom text takes precedence; e.g. custom "" with course "Math" shows "Math",
	 * while custom "Gym" shows "Gym".
	 */
	private void showScheduleContent(TextView cellView, SuperScheduleArrangeItemModel scheduleItem) {
		cellView.setText(scheduleItem.getScheduleCustomContent() != null && scheduleItem.getScheduleCustomContent().length() > 0 ? scheduleItem.getScheduleCustomContent() : scheduleItem.getScheduleCourseContent());
	}
	
	private void bindViews() {
		noticeListView = (NoScrollBarListView) findViewById(R.id.schedule_notice_list);
		scheduleTable = (TableLayout) findViewById(R.id.schedule_table);
		// 第一行为表头，每行第一列为日期，其后三列依次为上午、中午、晚上
		cellViews = new TextView[scheduleTable.getChildCount() - 1][3];
		// Starting at 1 skips the header row, and i - 1 is the grid index; e.g. a table with 8
		// children yields grid rows 0..6.
		for (int i = 1; i < scheduleTable.getChildCount(); i++) {
			ViewGroup tableRow = (ViewGroup) scheduleTable.getChildAt(i);
			// Only rows holding the date cell plus three slot cells are mapped; shorter rows leave
			// their grid entries null.
			if (tableRow.getChildCount() > 3) {
				for (int k = 1; k <= 3; k++) {
					cellViews[i - 1][k - 1] = (TextView) tableRow.getChildAt(k);
				}
			}
		}
	}
	
	/**
	 * Attached only after a successful load, so position always indexes the notices list the
	 * adapter was built from.
	 */
	AdapterView.OnItemClickListener noticeItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			SuperScheduleNoticeModel noticeModel = notices.get(position);
			Intent noticeIntent = new Intent(SuperScheduleActivity.this, SuperScheduleNoticeActivity.class);
			noticeIntent.putExtra(SuperScheduleNoticeModel.class.getName(), noticeModel);
			// Request code 1 is handled in onActivityResult, which marks the matching notice read.
			startActivityForResult(noticeIntent, 1);
		}
		
	};
	
	View.OnClickListener cellClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			Object tag = view.getTag();
			// The tag is set in loadSchedule, so cells are inert until data has arrived.
			if (tag != null && tag instanceof TableCellModel) {
				TableCellModel cellModel = (TableCellModel) tag;
				SuperScheduleArrangeItemModel scheduleItem = null;
				String scheduleDate = null;
				// Rows past the downloaded days have no data and open nothing.
				if (cellModel.getRow() < arrangeList.size()) {
					SuperScheduleArrangeModel arrangeModel = arrangeList.get(cellModel.getRow());
					if (cellModel.getColumn() == 0) {
						scheduleItem = arrangeModel.getMorningSchedule();
					} else if (cellModel.getColumn() == 1) {
						scheduleItem = arrangeModel.getNooningSchedule();
					} else if (cellModel.getColumn() == 2) {
						scheduleItem = arrangeModel.getEveningSchedule();
					}
					scheduleDate = arrangeModel.getScheduleDate();
				}
				// No activity starts when the row is out of range or the column is outside 0..2.
				if (scheduleItem != null) {
					Intent arrangeIntent = new Intent(SuperScheduleActivity.this, SuperScheduleArrangeActivity.class);
					arrangeIntent.putExtra(SuperScheduleArrangeItemModel.class.getName(), scheduleItem);
					arrangeIntent.putExtra(TableCellModel.class.getName(), cellModel);
					// The arrange screen finishes at once if this date is missing.
					arrangeIntent.putExtra("scheduleDate", scheduleDate);
					startActivityForResult(arrangeIntent, 2);
				}
			}
		}
		
	};
	
	private void loadSchedule() {
		ApiUtil.ApiRequestParams requestParams = new ApiUtil.ApiRequestParams(ApiCodeEnum.SUPER_SCHEDULE);
		requestParams.put("loginId", BaseApp.getInstance().getLoginId());
		// Only loginId is substituted here; the ${...} placeholders are passed to
		// sendTemplatedPostRequest as they stand, alongside requestParams.
		String requestString = String.format("functionCode=${functionCode}&loginId=%1$s&platformCodeKey=${platformCodeKey}", BaseApp.getInstance().getLoginId());
		ApiUtil.sendTemplatedPostRequest(requestParams, requestString, new JsonHttpResponseHandler() {

			@Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				if (errorResponse != null) {
					LogUtils.i(errorResponse.toString());
				}
				FileUtil.showToast(SuperScheduleActivity.this, getString(R.string.net_failure));
            }

			@Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				LogUtils.i(response.toString());
				try{
					String returnCode = response.getString("returnCode");
					// "000000" is the success code; any other code shows the server's
					// returnMessage instead.
					if(returnCode.equals("000000")){
						JSONObject record = response.getJSONObject("record");
						// Fresh lists replace any earlier ones before parsing.
						notices = new ArrayList<SuperScheduleNoticeModel>();
						arrangeList = new ArrayList<SuperScheduleArrangeModel>();
						// itemList is optional, but scheduleList below is required: without it
						// getJSONArray throws and the catch leaves the table unfilled.
						if (record.has("itemList")) {
							JSONArray jsonArrayNotices = record.getJSONArray("itemList");
							for (int i = 0; i < jsonArrayNotices.length(); i++) {
								JSONObject jsonObjectNotice = jsonArrayNotices.getJSONObject(i);
								SuperScheduleNoticeModel noticeModel = new SuperScheduleNoticeModel(jsonObjectNotice);
								notices.add(noticeModel);
							}
						}
						JSONArray jsonArrayArrange = record.getJSONArray("scheduleList");
						for (int i = 0; i < jsonArrayArrange.length(); i++) {
							JSONObject jsonObjectArrange = jsonArrayArrange.getJSONObject(i);
							SuperScheduleArrangeModel arrangeModel = new SuperScheduleArrangeModel();
							arrangeModel.setScheduleDate(jsonObjectArrange.getString("scheduleDate"));
							// Each day must carry all three slot objects, otherwise the
							// JSONException aborts the whole render.
							arrangeModel.setMorningSchedule(new SuperScheduleArrangeItemModel(jsonObjectArrange.getJSONObject("morningSchedule")));
							arrangeModel.setNooningSchedule(new SuperScheduleArrangeItemModel(jsonObjectArrange.getJSONObject("nooningSchedule")));
							arrangeModel.setEveningSchedule(new SuperScheduleArrangeItemModel(jsonObjectArrange.getJSONObject("eveningSchedule")));
							arrangeList.add(arrangeModel);
						}
						noticeAdapter = new SuperScheduleNoticeAdapter(SuperScheduleActivity.this, notices);
						noticeListView.setAdapter(noticeAdapter);
						noticeListView.setOnItemClickListener(noticeItemClickListener);
						
						// Iterates table rows, not days; rows without a matching day get no text,
						// tag or listener.
						for (int i = 0; i < cellViews.length; i++) {
							if (i < arrangeList.size()) {
								SuperScheduleArrangeModel arrangeModel = arrangeList.get(i);
								for (int k = 0; k < cellViews[i].length; k++) {
									SuperScheduleArrangeItemModel scheduleItem = null;
									if (k == 0) {
										scheduleItem = arrangeModel.getMorningSchedule();
									} else if (k == 1) {
										scheduleItem = arrangeModel.getNooningSchedule();
									} else if (k == 2) {
										scheduleItem = arrangeModel.getEveningSchedule();
									}
									if (scheduleItem != null) {
										showScheduleContent(cellViews[i][k], scheduleItem);
									}
									// The tag carries the grid coordinates to cellClickListener
									// and through the arrange screen back to onActivityResult.
									TableCellModel cellModel = new TableCellModel(i, k);
									cellViews[i][k].setTag(cellModel);
									cellViews[i][k].setOnClickListener(cellClickListener);
								}
							}
						}
					} else {
						FileUtil.showToast(SuperScheduleActivity.this, response.getString("returnMessage"));
					}
				}catch(JSONException e){
					e.printStackTrace();
					LogUtils.i(getString(R.string.tip_json));
				}
            }
			
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK && data != null) {
				// The notice comes back as a deserialized copy, so it is matched by itemId, not
				// reference; only the first match is marked read.
				SuperScheduleNoticeModel itemNoticeModel = (SuperScheduleNoticeModel) data.getExtras().getSerializable(SuperScheduleNoticeModel.class.getName());
				if (itemNoticeModel != null) {
					for (SuperScheduleNoticeModel noticeModel : notices) {
						if (noticeModel.getItemId() != null && noticeModel.getItemId().equals(itemNoticeModel.getItemId())) {
							noticeModel.setRead(true);
							noticeAdapter.notifyDataSetChanged();
							break;
						}
					}
				}
			}
			break;
		case 2:
			if (resultCode == Activity.RESULT_OK && data != null) {
				SuperScheduleArrangeItemModel arrangeItemModel = (SuperScheduleArrangeItemModel) data.getExtras().getSerializable(SuperScheduleArrangeItemModel.class.getName());
				TableCellModel cellModel = (TableCellModel) data.getExtras().getSerializable(TableCellModel.class.getName());
				// Bounds-checks the returned coordinates against the grid before touching a cell.
				if (cellModel.getRow() < cellViews.length && cellModel.getColumn() < cellViews[cellModel.getRow()].length) {
					showScheduleContent(cellViews[cellModel.getRow()][cellModel.getColumn()], arrangeItemModel);
					if (cellModel.getRow() < arrangeList.size()) {
						SuperScheduleArrangeItemModel scheduleItem = null;
						if (cellModel.getColumn() == 0) {
							scheduleItem = arrangeList.get(cellModel.getRow()).getMorningSchedule();
						} else if (cellModel.getColumn() == 1) {
							scheduleItem = arrangeList.get(cellModel.getRow()).getNooningSchedule();
						} else if (cellModel.getColumn() == 2) {
							scheduleItem = arrangeList.get(cellModel.getRow()).getEveningSchedule();
						}
						if (scheduleItem != null) {
							// Updating the stored slot means the next tap on this cell sends the
							// new custom id, so a later save updates rather than creates.
							scheduleItem.setScheduleCustomId(arrangeItemModel.getScheduleCustomId());
							scheduleItem.setScheduleCustomContent(arrangeItemModel.getScheduleCustomContent());
						}
					}
				}
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_super_schedule);
		setupTitleBar();
		// Must follow bindViews, because the response handler writes into noticeListView and
		// cellViews.
		bindViews();
		loadSchedule();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Each onPageEnd here pairs with the onPageStart in onResume under the same page name.
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("SuperScheduleActivity");
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("SuperScheduleActivity");
	}
	
}
