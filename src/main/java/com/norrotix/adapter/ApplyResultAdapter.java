/*
 * Binds a list of application records to list rows, reusing each row's views through a holder
 * stored as the view's tag. Which fields fill a row depends on the app-wide platform value read
 * from the BaseApp singleton on every bind. Platform 0 shows a start date, an end date and the
 * record's title. Platform 1 shows the application time and the semester, with the end-date view
 * hidden.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrotix.main.BaseApp;
import com.norrotix.main.R;
import com.norrotix.model.ApplyModel;

import java.util.List;

public class ApplyResultAdapter extends BaseAdapter {

	private Context context;
	
	private List<ApplyModel> applyList;
	
	public ApplyResultAdapter(Context context, List<ApplyModel> applyList) {
		this.context = context;
		this.applyList = applyList;
	}
	
	/**
	 * Replaces the whole list and redraws; a null list is allowed and gives zero rows.
	 */
	public void setApplyList(List<ApplyModel> applyList) {
		this.applyList = applyList;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return applyList == null ? 0 : applyList.size();
	}

	@Override
	public Object getItem(int position) {
		// Only called for positions below getCount, so with a null list (count 0) it is never
		// reached.
		return applyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_apply_result, null);
			holder = new ViewHolder();
			holder.startTimeText = (TextView) convertView.findViewById(R.id.it_apply_start_time_tv);//开始时间
			holder.endTimeText = (TextView) convertView.findViewById(R.id.it_apply_end_time_tv);//结束时间
			holder.typeText = (TextView) convertView.findViewById(R.id.it_apply_type_tv);//申请类型
			holder.titleText = (TextView) convertView.findViewById(R.id.it_apply_title_tv);//申请标题
			holder.statusText = (TextView) convertView.findViewById(R.id.it_apply_status_tv);//申请状态
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		ApplyModel model = applyList.get(position);
		// The platform is read on each bind rather than stored, so a change shows at the next
		// redraw.
		if (BaseApp.getInstance().platform == 0) {
			holder.startTimeText.setText(model.getStartTimeDate());//开始时间
			// Made visible here because a recycled row may come from the platform 1 branch, which
			// hides this view.
			holder.endTimeText.setVisibility(View.VISIBLE);
			holder.endTimeText.setText("--" + model.getEndTimeDate());//结束时间
			holder.typeText.setText(model.getApplyType());
			holder.titleText.setText(model.getApplyTitle());
			
		} else if (BaseApp.getInstance().platform == 1) {
			holder.startTimeText.setText(model.getApplyTime());
			holder.endTimeText.setText("");
			holder.endTimeText.setVisibility(View.GONE);
			holder.typeText.setText(model.getApplyType());
			holder.titleText.setText(model.getSemester());
		} else {
			// other platforms leave the item unfilled
			return convertView;
		}
		// Reached only from the two filled branches above.
		holder.statusText.setText(model.getApplyStatus());
		return convertView;
	}

	final class ViewHolder {

		TextView startTimeText;//开始时间
		TextView endTimeText;//结束时间
		TextView typeText;//申请类型
		TextView titleText;//申请标题
		TextView statusText;//申请状态
	}
}
