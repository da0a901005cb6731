/*
 * Caches the cover ImageView and the name, semester, downloaded and size TextViews for one
 * CourseAdapter item, with a fixed adapter reference.
 */
package com.norrotix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 下载课程列表 [课程] 辅助类
 */
final class CourseViewHolder{
	ImageView cover;
	TextView nameText;
	TextView semesterText;
	TextView downloadedText;
	TextView sizeText;
	final CourseAdapter adapter;

	CourseViewHolder(CourseAdapter adapter) {
		this.adapter = adapter;
	}
}
