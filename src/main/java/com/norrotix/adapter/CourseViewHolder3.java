/*
 * Holds the image, course name, teacher name and credit views of one course row; CourseAdapter4
 * creates it for each new row and reuses it from the row tag.
 */
package com.norrotix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CourseViewHolder3 {

	/** 适配器对象 */
	final CourseAdapter4 adapter;
	
	/** 课程通知首张图片 */
	ImageView imageView;
	/** 课程名称 */
	TextView courseNameView;
	/** 主讲老师姓名 */
	TextView teacherNameView;
	/** 学分 */
	TextView creditView;
	
	CourseViewHolder3(CourseAdapter4 adapter) {
        this.adapter = adapter;
    }
}
