/*
 * Caches six TextViews for one ExamAdapter item: course name and code, exam date and time, place
 * and exam type.
 */
package com.norrotix.adapter;

import android.widget.TextView;

final class ExamViewHolder {

	TextView courseNameText;
	TextView courseCodeText;
	
	TextView examDateText;
	TextView examTimeText;
	
	TextView placeText;
	TextView examTypeText;

	final ExamAdapter adapter;

	ExamViewHolder(ExamAdapter adapter) {
		this.adapter = adapter;
	}
}
