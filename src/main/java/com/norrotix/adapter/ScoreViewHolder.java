/*
 * Holds one score row's text views for course name, code, semester, exam number, exam count, score
 * and pass status, plus the owning adapter.
 */
package com.norrotix.adapter;

import android.widget.TextView;

final class ScoreViewHolder {

	/** 适配器对象 */
	final ScoreAdapter adapter;
	
	/** 课程名称 */
	TextView courseNameView;
	/** 课程编号 */
	TextView courseCodeView;
	/** 学期名称 */
	TextView semesterNameView;
	/** 修读性质或考试次数 */
	TextView examNumberView;
	/** 课程成绩 */
	TextView scoreView;
	/** 是否通过 */
	TextView examStatusView;
	/** 修读性质或考试次数 */
	TextView examCountView;
	
	ScoreViewHolder(ScoreAdapter adapter) {
        this.adapter = adapter;
    }
}
