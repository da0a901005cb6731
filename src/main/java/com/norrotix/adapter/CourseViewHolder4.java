/*
 * Keeps one course row's cover, name and teacher views so binding can skip repeated view lookups.
 */
package com.norrotix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 课程视图的监控
 */
final class CourseViewHolder4 {
	// 课程封面图片
	ImageView coverImage;
	// 课程名称
	TextView nameView;
	// 老师姓名
	TextView teacherView;
	
	final CourseAdapter5 adapter;
	
	CourseViewHolder4(CourseAdapter5 adapter) {
		this.adapter = adapter;
	}
}
