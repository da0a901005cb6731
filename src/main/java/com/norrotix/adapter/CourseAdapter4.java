/*
 * Shows a list of CourseModel entries as rows with course name, teacher, credit and image. getView
 * inflates a row only when no recycled view is given and keeps its views in a CourseViewHolder3 in
 * the row tag. It then fills every field again from the model at that position. setItems replaces
 * the list and asks for a redraw.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotix.main.BaseApp;
import com.norrotix.model.CourseModel;

import java.util.List;

/**
 * @ClassName: CourseAdapter4
 *
 */
public class CourseAdapter4 extends BaseAdapter {

	/** 上下文对象 */
	private Context context;
	/** 项目列表 */
	private List items;
	
	public CourseAdapter4(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
	}
	
	public void setItems(List items) {
		this.items = items;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list reads as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift whenever setItems changes the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CourseViewHolder3 holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(2130903134, null);
			holder = new CourseViewHolder3(this);
			
			holder.imageView = (ImageView) convertView.findViewById(2131100044);
			holder.courseNameView = (TextView) convertView.findViewById(2131100045);
			holder.teacherNameView = (TextView) convertView.findViewById(2131100046);
			holder.creditView = (TextView) convertView.findViewById(2131100047);
			
			convertView.setTag(holder);
		} else {
			holder = (CourseViewHolder3) convertView.getTag();
		}
		
		CourseModel model = (CourseModel) items.get(position);
		holder.courseNameView.setText(model.getCourseName());
		// Each value gets a fixed label prefix; for example, a credit of 3 shows as 学分：3.
		holder.teacherNameView.setText("主讲老师：" + model.getMainTeacherName());
		holder.creditView.setText("学分：" + model.getCredit());
		
		String url = model.getCourseImageUrl();
		// A null or empty course image URL is swapped for a fixed drawable URI before the image
		// call.
		if (TextUtils.isEmpty(url)) {
			url = "drawable://2130837528";
		}
		BaseApp.imageLoader.a(url, holder.imageView, BaseApp.imageOptions);
		
		return convertView;
	}

}
