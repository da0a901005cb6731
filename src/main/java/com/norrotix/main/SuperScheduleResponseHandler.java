/*
 * Builds the schedule screen of a SuperScheduleActivity from the server reply. On the success code
 * it replaces noticeList and scheduleList, attaches a new notice adapter and the activity's
 * itemClickListener, then walks the cellViews grid. Each grid row that has a matching day shows
 * that day's morning, nooning and evening items in columns 0 to 2, and each of its cells gets a
 * TableCellModel tag and the cellClickListener. Both click listeners are attached only here, so
 * they read lists and tags that are already in place.
 */
package com.norrotix.main;

import com.norrotix.adapter.SuperScheduleNoticeAdapter;
import com.norrotix.model.SuperScheduleArrangeItemModel;
import com.norrotix.model.SuperScheduleArrangeModel;
import com.norrotix.model.SuperScheduleNoticeModel;
import com.norrotix.model.TableCellModel;
import com.norrotix.util.FileUtil;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主席排版响应函数
 */
class SuperScheduleResponseHandler extends JsonHttpResponseHandler{
	final SuperScheduleActivity activity;
	
	SuperScheduleResponseHandler(SuperScheduleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		
		LogUtils.i(response.toString());
		try {
			String strReturnCode = response.getString("returnCode");
			if (strReturnCode.equals("000000")) {
				
				JSONObject store = response.getJSONObject("record");
				
				// Fresh lists are made on every successful reply, so a reload drops earlier
				// notices and days instead of adding to them.
				activity.noticeList = new ArrayList<SuperScheduleNoticeModel>();
				activity.scheduleList = new ArrayList<SuperScheduleArrangeModel>();
				// itemList is optional, and without it noticeList stays empty. A missing
				// scheduleList, or a day missing one of its keys, throws before the adapter and
				// grid are set.
				if(store.has("itemList")){
					JSONArray listItems = store.getJSONArray("itemList");
					for (int i = 0; i < listItems.length(); i++) {
						SuperScheduleNoticeModel noticeModel = new SuperScheduleNoticeModel(listItems.getJSONObject(i));
						activity.noticeList.add(noticeModel);
					}
				}
				JSONArray array = store.getJSONArray("scheduleList");
				for (int i = 0; i < array.length(); i++) {
					JSONObject itemArray = array.getJSONObject(i);
					SuperScheduleArrangeModel model = new SuperScheduleArrangeModel();
					model.setScheduleDate(itemArray.getString("scheduleDate"));
					model.setMorningSchedule(new SuperScheduleArrangeItemModel(itemArray.getJSONObject("morningSchedule")));
					model.setNooningSchedule(new SuperScheduleArrangeItemModel(itemArray.getJSONObject("nooningSchedule")));
					model.setEveningSchedule(new SuperScheduleArrangeItemModel(itemArray.getJSONObject("eveningSchedule")));
					activity.scheduleList.add(model);
				}
				activity.noticeAdapter = new SuperScheduleNoticeAdapter(this.activity,this.activity.noticeList);
				activity.noticeListView.setAdapter(activity.noticeAdapter);
				//设置item单击事件
				activity.noticeListView.setOnItemClickListener(activity.itemClickListener);
				// Grid rows beyond the number of days get no tag or listener and stay inert. For
				// example, with 5 days and 7 rows, rows 5 and 6 are skipped. Columns past 2 still
				// get a tag and listener but show no item, and tapping them does nothing.
				for (int i = 0; i < activity.cellViews.length; i++) {
					if(i < activity.scheduleList.size()){
						SuperScheduleArrangeModel model = activity.scheduleList.get(i);
						for (int j = 0; j < activity.cellViews[i].length; j++) {
							SuperScheduleArrangeItemModel morningModel = null;
							if(j==0){
								morningModel = model.getMorningSchedule();
							}else if(j==1){
								morningModel = model.getNooningSchedule();
							}else if(j==2){
								morningModel = model.getEveningSchedule();
							}
							if(morningModel !=null){
								activity.showArrangeItem(activity.cellViews[i][j], morningModel);
							}
							TableCellModel cellModel = new TableCellModel(i,j);
							activity.cellViews[i][j].setTag(cellModel);
							activity.cellViews[i][j].setOnClickListener(activity.cellClickListener);
						}
					}
				}
			} else {
				//提示信息
				FileUtil.showToast(activity, response.getString("returnMessage"));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.i(activity.getString(R.string.error_json_parse_error));
		}
		
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error,
			JSONObject response) {
		if(response!=null){
			LogUtils.i(response.toString());
		}
		FileUtil.showToast(activity, activity.getString(R.string.error_network_error));
		
	}

}
