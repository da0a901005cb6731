/*
 * Renders each course-evaluation question as a row whose answer options, shared by every row,
 * appear as radio buttons. setData supplies both the questions and the option list. getView grows
 * or shrinks the row's option container to match the option count, relabels each button and checks
 * the one matching the question's selected option. Single selection is enforced by hand in the
 * click handler, because the container is a LinearLayout rather than a RadioGroup. The chosen
 * option is recorded on the question held in the container's tag.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norrotix.main.R;
import com.norrotix.model.CourseEvaluationItem;
import com.norrotix.model.CourseEvaluationOption;
import com.norrotix.util.CommonUtil;

import java.util.List;

public class CourseEvaluationOptionAdapter extends BaseAdapter {

	private Context context;
	private List<CourseEvaluationItem> items;
	private List<CourseEvaluationOption> options;
	
	public CourseEvaluationOptionAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<CourseEvaluationItem> items, List<CourseEvaluationOption> options) {
		this.items = items;
		this.options = options;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Both lists must be present before any row is drawn, because every row also indexes into
		// options.
		return items != null && options != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_course_evaluation_option, null);
			holder = new ViewHolder();
			holder.rowNumberText = (TextView)convertView.findViewById(R.id.evaluation_item_row);
			holder.itemContentText = (TextView)convertView.findViewById(R.id.evaluation_item_title);
			holder.optionGroup = (LinearLayout)convertView.findViewById(R.id.evaluation_item_check_group);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final CourseEvaluationItem item = items.get(position);
		holder.rowNumberText.setText(String.valueOf(position + 1));
		holder.itemContentText.setText(item.getItemContent());

		// Row views are recycled, so the container may still hold buttons from an earlier bind.
		// For example, 5 existing children with 3 options removes indexes 4 and 3; 2 children with
		// 4 options adds two new buttons.
		int childCount = holder.optionGroup.getChildCount();
		int optionsCount = options.size();
		if (childCount > optionsCount) { // 大于，移除多余的自动
			// Removal runs from the end, so the lower indexes still to be visited stay valid while
			// views are removed.
			for (int i = childCount - 1; i >= optionsCount; i--) {
				holder.optionGroup.removeViewAt(i);
			}
		}
		else if (childCount < optionsCount) { // 小于，自动添加
			// RadioGroup.LayoutParams extends LinearLayout.LayoutParams, so it fits this
			// LinearLayout container.
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			for (int i = childCount; i < optionsCount; i++) {
				RadioButton checkBox = new RadioButton(context);
				checkBox.setTextColor(context.getResources().getColor(R.color.black));
				checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				checkBox.setPadding(CommonUtil.dpToPx(context, 8), CommonUtil.dpToPx(context, 4), CommonUtil.dpToPx(context, 8), CommonUtil.dpToPx(context, 4));
				checkBox.setButtonDrawable(R.drawable.evaluation_check_selector);
				holder.optionGroup.addView(checkBox, params);
			}
		}
		// The container's tag carries the current question, so click handlers created on an
		// earlier bind still update whichever question the row now shows.
		holder.optionGroup.setTag(item);
		for (int i = 0; i < optionsCount; i++) {
			final CourseEvaluationOption option = options.get(i);
			final RadioButton radio = (RadioButton) holder.optionGroup.getChildAt(i);
			radio.setText(option.getOptionContent());
			// The check compares references, so the selected option must be the same object as an
			// entry in options, which is what the click handler stores.
			radio.setChecked(item.getSelectedOption() == option);
			
			radio.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// By the time the click arrives, the button is already checked. The loop then
					// unchecks every sibling and stores the option at the clicked button's index,
					// which relies on the container's children lining up with options by index.
					if (radio.isChecked()) {
						ViewGroup group = (ViewGroup) radio.getParent();
						for (int j = 0; j < group.getChildCount(); j++) {
							RadioButton tmp = (RadioButton) group.getChildAt(j);
							if (tmp != radio) { // 不是当前选中的单选按钮，需要将其置为未选中状态
								tmp.setChecked(false);
							}
							else {
								CourseEvaluationItem tmpItem = (CourseEvaluationItem)group.getTag();
								tmpItem.setSelectedOption(options.get(j)); // 设置选中的评分项
							}
						}
					}
				}
			});
		}

		return convertView;
	}

	/**
	 * 课程评价-每一列(视图)
	 */
	final class ViewHolder {
		TextView rowNumberText; // 行号
		TextView itemContentText; // 题目内容
		LinearLayout optionGroup; // 选项
	}
}
