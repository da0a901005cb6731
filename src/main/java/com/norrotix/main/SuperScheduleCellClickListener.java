/*
 * Opens the arrangement editor for a tapped cell in the SuperScheduleActivity grid. The cell's
 * TableCellModel tag, set by SuperScheduleResponseHandler, gives its row and column. The row picks
 * a day from scheduleList, and the column picks that day's morning, nooning or evening item. Only
 * when an item is found does it start SuperScheduleArrangeActivity for a result, with request code
 * 2, the item, the cell and the day's date.
 */
package com.norrotix.main;

import android.content.Intent;
import android.view.View;

import com.norrotix.model.SuperScheduleArrangeItemModel;
import com.norrotix.model.SuperScheduleArrangeModel;
import com.norrotix.model.TableCellModel;

/**
 * 主席排班CELL点击事件
 */
class SuperScheduleCellClickListener implements View.OnClickListener {
	final SuperScheduleActivity activity;
	
	SuperScheduleCellClickListener(SuperScheduleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		Object object = view.getTag();
		if(object==null)return;
		if(!(object instanceof TableCellModel))return;
		TableCellModel model = (TableCellModel)object;
		SuperScheduleArrangeItemModel morningModel = null;
		String strScheduleDate = null;
		// A row past the end of scheduleList, or a column other than 0 to 2, leaves the item null,
		// so the tap is ignored. For example, row 1, column 2 opens the evening item of the second
		// day.
		if(model.getRow() < activity.scheduleList.size()){
			SuperScheduleArrangeModel dayModel = activity.scheduleList.get(model.getRow());
			if(model.getColumn()==0){
				morningModel = dayModel.getMorningSchedule();
			}else if(model.getColumn()==1){
				morningModel = dayModel.getNooningSchedule();
			}else if(model.getColumn()==2){
				morningModel = dayModel.getEveningSchedule();
			}
			strScheduleDate = dayModel.getScheduleDate();
		}
		if(morningModel !=null){
			Intent intent = new Intent(this.activity,SuperScheduleArrangeActivity.class);
			intent.putExtra(SuperScheduleArrangeItemModel.class.getName(), morningModel);
			intent.putExtra(TableCellModel.class.getName(), model);
			intent.putExtra("scheduleDate", strScheduleDate);
			this.activity.startActivityForResult(intent, 2);
		}
	}

}
