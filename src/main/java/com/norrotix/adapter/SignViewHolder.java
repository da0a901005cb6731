/*
 * Holds one sign-in row's course name, courseware name and sign-in time views, plus its owning
 * adapter.
 */
package com.norrotix.adapter;

import android.widget.TextView;

final class SignViewHolder {

	/** 适配器对象 */
	final SignAdapter adapter;
	
	/** 课程名称 */
	TextView courseNameView;
	/** 课件名称 */
	TextView coursewareNameView;
	/** 签到时间 */
	TextView signDateView;
	
	SignViewHolder(SignAdapter adapter) {
        this.adapter = adapter;
    }
}
