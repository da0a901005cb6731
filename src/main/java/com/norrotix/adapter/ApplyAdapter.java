/*
 * Binds a list of ApplyModel records to rows inflated from the news item layout, keeping each
 * row's views in a NewsItemViewHolder stored as its tag. BaseApp's platform value, read for every
 * row, picks which fields fill the five text views.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrotix.R;
import com.norrotix.main.BaseApp;
import com.norrotix.model.ApplyModel;

import java.util.List;

public class ApplyAdapter extends BaseAdapter {

    private Context context;
    /**
     * Raw list; getView casts each element to ApplyModel.
     */
    private List items;

    public ApplyAdapter(Context context, List list) {
        this.context = context;
        this.items = list;
    }

    /**
     * Keeps the caller's list by reference and asks attached views to redraw.
     */
    public void setItems(List list) {
        this.items = list;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsItemViewHolder holder = null;
        // Only a fresh row inflates and looks up views; recycled rows take the holder back from
        // their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_news_item, null);
            holder = new NewsItemViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_news_item_title);
            holder.authorView = (TextView) convertView.findViewById(R.id.tv_news_item_author);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_news_item_date);
            holder.countView = (TextView) convertView.findViewById(R.id.tv_news_item_count);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_notice_item_content);
            convertView.setTag(holder);
        } else {
            holder = (NewsItemViewHolder) convertView.getTag();
        }

        ApplyModel item = (ApplyModel) items.get(position);
        if (BaseApp.getInstance().platform == 0) {
            holder.titleView.setText(item.getStartTimeDate());
            // Made visible again because a recycled row may still be GONE from the other branch.
            holder.authorView.setVisibility(View.VISIBLE);
            // An end value v shows as --v.
            holder.authorView.setText("--" + item.getEndTimeDate());
            holder.dateView.setText(item.getApplyType());
            holder.countView.setText(item.getApplyTitle());
            holder.statusView.setText(item.getApplyStatus());

        } else if (BaseApp.getInstance().platform == 1) {
            holder.titleView.setText(item.getApplyTime());
            holder.authorView.setText("");
            holder.authorView.setVisibility(View.GONE);
            holder.dateView.setText(item.getApplyType());
            holder.countView.setText(item.getSemester());
            holder.statusView.setText(item.getApplyStatus());
        }

        return convertView;
    }

}
