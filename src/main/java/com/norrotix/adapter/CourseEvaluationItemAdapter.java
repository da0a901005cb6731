/*
 * Shows one row per course-evaluation question, with its row number, question text, maximum score,
 * a nested list of sub-titles and a ScoreSeekBar for entering a mark. setItems replaces the list
 * and redraws. getView builds a ViewHolder once per row view, including that row's own
 * CourseEvaluationSubTitleAdapter, and rebinds it when the view is reused. A user drag on the bar
 * writes the chosen mark straight back into the CourseEvaluationItem, so the item list itself
 * holds the user's answers.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrotix.listener.ScoreSeekListener;
import com.norrotix.main.R;
import com.norrotix.model.CourseEvaluationItem;
import com.norrotix.ui.NoScrollBarListView;
import com.norrotix.ui.ScoreSeekBar;

import java.util.List;

public class CourseEvaluationItemAdapter extends BaseAdapter {

	private Context context;
	private List<CourseEvaluationItem> items;
	
	public CourseEvaluationItemAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List<CourseEvaluationItem> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_course_evaluation_item, null);
			holder = new ViewHolder();
			holder.rowNumberText = (TextView)convertView.findViewById(R.id.evaluation_item_row);
			holder.itemContentText = (TextView)convertView.findViewById(R.id.evaluation_item_title);
			holder.topicScoreText = (TextView)convertView.findViewById(R.id.evaluation_item_topic_score);
			holder.subTitleList = (NoScrollBarListView)convertView.findViewById(R.id.item_content_list);
			// Each row view owns its own sub-title adapter. It is created once and refilled on
			// every bind, so recycled rows never share a sub-title adapter.
			holder.subTitleAdapter = new CourseEvaluationSubTitleAdapter(context);
			holder.subTitleList.setAdapter(holder.subTitleAdapter);
			holder.markScoreText = (TextView)convertView.findViewById(R.id.evaluation_item_score);
			holder.scoreSeekBar = (ScoreSeekBar)convertView.findViewById(R.id.score_seek_bar);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		CourseEvaluationItem item = items.get(position);
		// Row numbers are 1-based: position 0 shows "1".
		holder.rowNumberText.setText(String.valueOf(position + 1));
		holder.itemContentText.setText(item.getItemContent());
		// A missing maximum score clears the suffix text; for example, a maximum of 10 yields
		// （10分）.
		holder.topicScoreText.setText(item.getMaxScore() != null ? "（" + item.getMaxScore() + "分）" : null);
		
		holder.subTitleAdapter.setSubTitles(item.getSubTitleList());
		
		// Items that have no mark yet show 未评分 instead of a number.
		holder.markScoreText.setText(item.getMarkScore() != null ? (item.getMarkScore() + "分") : "未评分");
		// Without a maximum the bar's range defaults to 10, and an item with no mark starts at 0.
		holder.scoreSeekBar.setMax(item.getMaxScore() != null ? item.getMaxScore() : 10);
		holder.scoreSeekBar.setProgress(item.getMarkScore() != null ? item.getMarkScore() : 0);
		// The item rides on the bar's tag, and the listener reads it back from there, so a drag
		// always updates the item the bar is currently bound to.
		holder.scoreSeekBar.setTag(item);
		holder.scoreSeekBar.setScoreSeekBarChangeListener(new ScoreSeekListener() {
			
			@Override
			public void onProgressChanged(ScoreSeekBar scoreSeekBar, int progress, boolean fromUser) {
				// Only user drags update the model. Progress changes made by code while binding
				// are ignored, so the default of 0 is never stored as a mark.
				if (fromUser) {
					CourseEvaluationItem scoredItem = (CourseEvaluationItem)scoreSeekBar.getTag();
					scoredItem.setMarkScore(progress);
					holder.markScoreText.setText(progress + "分");
				}
			}
		});
		
		return convertView;
	}

	final class ViewHolder {
		TextView rowNumberText;
		TextView itemContentText;
		TextView topicScoreText;
		NoScrollBarListView subTitleList;
		CourseEvaluationSubTitleAdapter subTitleAdapter;
		TextView markScoreText;
		ScoreSeekBar scoreSeekBar;
	}
}
