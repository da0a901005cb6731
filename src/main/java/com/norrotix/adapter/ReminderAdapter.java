/*
 * Lists ReminderModel entries, showing each reminder's note in an item_reminder row. setReminders
 * replaces the list and notifies the view, and rows are recycled through a one-field ViewHolder
 * held in the view tag.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrotix.main.R;
import com.norrotix.model.ReminderModel;

import java.util.List;

/**
 * 提醒界面适配器
 *
 */
public class ReminderAdapter extends BaseAdapter {
    private Context context;
    private List<ReminderModel> reminders;

    /**
     * 构造函数
     *
     * @param context   应用环境上下文（即Activity）
     * @param reminders 提醒模型数组
     */
    public ReminderAdapter(Context context, List<ReminderModel> reminders) {
        this.context = context;
        this.reminders = reminders;
    }

    /**
     * 设置提醒模型数组
     *
     * @param reminders 提醒模型数组
     */
    public void setReminders(List<ReminderModel> reminders) {
        this.reminders = reminders;
        // Notifying makes the list ask getCount again and rebind the visible rows to the new data.
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return reminders == null ? 0 : reminders.size();
    }

    @Override
    public Object getItem(int position) {
        return reminders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // The row is inflated and its title view looked up only when no recycled row is given;
        // recycled rows reuse the tagged holder.
        if (convertView == null) {
            //把item.xml布局转换成view对象
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_reminder, null);
            viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.it_reminder_title_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ReminderModel model = reminders.get(position);

        // The title view shows the model's note; it is set on every call, so a recycled row holds
        // no stale text.
        viewHolder.titleView.setText(model.getNote());

        return convertView;
    }

    final class ViewHolder {
        TextView titleView;
    }
}
