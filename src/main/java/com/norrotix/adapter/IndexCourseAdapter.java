/*
 * Shows course tiles on an index screen, each with a cover image and the course name. Covers use
 * the course's small image URL, or a fixed drawable URI when that URL is empty, and are cropped to
 * fill their view. A highlight mode set on the adapter switches the name text to white for every
 * row.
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
import com.norrotix.main.R;
import com.norrotix.model.CourseModel;

import java.util.List;

public class IndexCourseAdapter extends BaseAdapter {

	private Context context;
	private List<CourseModel> courseList;
	/**
	 * Defaults to 0, which leaves the layout's text colour unchanged.
	 */
	private int highlightMode;

	public IndexCourseAdapter(Context context, List<CourseModel> courseList) {
		this.context = context;
		this.courseList = courseList;
	}
	
	/**
	 * 
	 * @param highlightMode
	 * 1：课程名称显示为白色
	 */
	public void setHighlightMode(int highlightMode) {
		// Does not notify the view; the new mode applies to rows bound after this call.
		this.highlightMode = highlightMode;
	}

	public void setCourseList(List<CourseModel> courseList) {
		this.courseList = courseList;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return courseList == null ? 0 : courseList.size();
	}

	@Override
	public Object getItem(int position) {
		return courseList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndexCourseHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_index_course, null);
			holder = new IndexCourseHolder();
			holder.coverView = (ImageView) convertView.findViewById(R.id.it_index_course_cover);
			holder.nameView = (TextView) convertView.findViewById(R.id.it_index_course_name);
			convertView.setTag(holder);
		} else {
			holder = (IndexCourseHolder) convertView.getTag();
		}
		
		// Only mode 1 sets a colour. Other values set none, leaving whatever colour the view
		// already has.
		if (highlightMode == 1) {
			holder.nameView.setTextColor(context.getResources().getColorStateList(R.color.white));
		}
		CourseModel course = courseList.get(position);
		holder.nameView.setText(course.getCourseName());
		String coverUrl = "";
		// isEmpty treats null and empty URLs alike.
		if (TextUtils.isEmpty(course.getCourseImageSmallUrl())) {
			coverUrl = "drawable://2131034145";
		} else {
			coverUrl = course.getCourseImageSmallUrl();
		}
		// Set on each bind so the cover fills its view and is cropped, whatever scale type the
		// layout gives.
		holder.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		BaseApp.imageLoader.displayImage(coverUrl, holder.coverView, BaseApp.defaultImageOptions);
		return convertView;
	}

	final class IndexCourseHolder {
		ImageView coverView;
		TextView nameView;
	}

}
