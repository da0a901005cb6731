/*
 * Shows courses as rows with a cover image, name and main teacher, and reuses row views through
 * CourseViewHolder4. setCourses swaps in a whole new list and redraws, and a null list shows no
 * rows.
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

import com.norrotix.R;
import com.norrotix.main.BaseApp;
import com.norrotix.model.CourseModel;

import java.util.List;

/**
 * 课程列表的适配器
 */
public class CourseAdapter5 extends BaseAdapter {
	private Context context;
	private List courses;

	public CourseAdapter5(Context context, List courses) {
		this.context = context;
		this.courses = courses;
	}

	public void setCourses(List models) {
		courses = models;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return courses == null ? 0 : courses.size();
	}

	@Override
	public Object getItem(int position) {
		return courses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CourseViewHolder4 holder;
		
		// Views are looked up once, when a row is inflated, and recycled rows reuse the holder
		// kept in the view tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_course5, null);
			holder = new CourseViewHolder4(this);
			holder.coverImage = (ImageView) convertView.findViewById(R.id.course_cover_image);
			holder.nameView = (TextView) convertView.findViewById(R.id.course_name_text);
			holder.teacherView = (TextView) convertView.findViewById(R.id.teacher_name_text);
			convertView.setTag(holder);
		} else {
			holder = (CourseViewHolder4) convertView.getTag();
		}
		
		CourseModel course = (CourseModel) courses.get(position);
		holder.nameView.setText(course.getCourseName());
		holder.teacherView.setText("主讲：" + course.getMainTeacherName());
		String coverUrl = TextUtils.isEmpty(course.getCourseImageSmallUrl()) ? "drawable://" + R.drawable.course_default : course.getCourseImageSmallUrl();
		BaseApp.imageLoader.displayImage(coverUrl, holder.coverImage, BaseApp.userImageOptions);
	
		return convertView;
	}
}
