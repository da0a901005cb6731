/*
 * Shows an exam schedule with one row per exam: course name, course code, exam type, date, time
 * range and place. Each value is copied from the exam model into text views kept in a view holder.
 * setExamList swaps the list and refreshes the view; a null list shows no rows.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrotix.main.R;
import com.norrotix.model.ExamModel;

import java.util.List;

public class ExamAdapter extends BaseAdapter {
	
	private Context context;
	private List<ExamModel> examList;

	public ExamAdapter(Context context, List<ExamModel> examList) {
		this.context = context;
		this.examList = examList;
	}
	
	public void setExamList(List<ExamModel> examList) {
		this.examList = examList;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return examList == null ? 0 : examList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return examList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExamHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_exam, null);
			holder = new ExamHolder();
			holder.courseNameView = (TextView) convertView.findViewById(R.id.it_exam_course_name_tv);
			holder.courseCodeView = (TextView) convertView.findViewById(R.id.it_exam_course_code_tv);
			holder.examTypeView = (TextView) convertView.findViewById(R.id.it_exam_type_tv);
			holder.examDateView = (TextView) convertView.findViewById(R.id.it_exam_date_tv);
			holder.examTimeView = (TextView) convertView.findViewById(R.id.it_exam_time_tv);
			holder.placeView = (TextView) convertView.findViewById(R.id.it_exam_place_tv);
			convertView.setTag(holder);
		} else {
			holder = (ExamHolder) convertView.getTag();
		}
		
		ExamModel exam = examList.get(position);
		holder.courseNameView.setText(exam.getCourseName());
		// Prefixes the code with the label "课程编号：" (course code).
		holder.courseCodeView.setText("课程编号：" + exam.getCourseCode());
		holder.examTypeView.setText(exam.getExamType());
		holder.examDateView.setText(exam.getExamDate());
		// Joins the start and end values with a hyphen, e.g. start S and end E become "S-E".
		holder.examTimeView.setText(String.format("%1$s-%2$s", exam.getStartTimeTOMin(), exam.getEndTimeToMin()));
		holder.placeView.setText(exam.getPlace());
		return convertView;
	}

	final class ExamHolder {
		TextView courseNameView;
		TextView courseCodeView;
		TextView examTypeView;
		TextView examDateView;
		TextView examTimeView;
		TextView placeView;
	}

}
