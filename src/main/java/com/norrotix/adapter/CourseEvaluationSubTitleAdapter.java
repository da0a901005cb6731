/*
 * Supplies the sub-title lines under one evaluation question, one TextView row per
 * CourseEvaluationItem.SubTitle. The owning item adapter calls setSubTitles on each bind, which
 * swaps the list and redraws. getView reuses row views through a one-field ViewHolder.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrotix.main.R;
import com.norrotix.model.CourseEvaluationItem;

import java.util.List;

public class CourseEvaluationSubTitleAdapter extends BaseAdapter {

	private Context context;
	private List<CourseEvaluationItem.SubTitle> subTitles;
	
	public CourseEvaluationSubTitleAdapter(Context context) {
		this.context = context;
	}

	public void setSubTitles(List<CourseEvaluationItem.SubTitle> subTitles) {
		this.subTitles = subTitles;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Null is treated as an empty list, so setSubTitles(null) clears the rows instead of
		// failing.
		return subTitles != null ? subTitles.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return subTitles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_course_evaluation_item_sub_title, null);
			holder = new ViewHolder();
			holder.subTitleText = (TextView)convertView.findViewById(R.id.item_sub_title_text);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Rows only exist for indexes below getCount, so the list is non-null whenever this runs.
		CourseEvaluationItem.SubTitle subTitle = subTitles.get(position);
		holder.subTitleText.setText(subTitle.getContent());

		return convertView;
	}

	final class ViewHolder {
		TextView subTitleText;
	}
}
