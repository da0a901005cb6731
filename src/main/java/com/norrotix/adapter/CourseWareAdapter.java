/*
 * Shows study-progress rows for CourseWorkModel.Item entries, each with a name, the item's total
 * duration, the time studied and a colored status label. Items arrive only through setItems, so
 * until it is called getCount reports zero rows. getView recycles rows through a tagged
 * ViewHolder, formats both durations with formatDuration, and maps the status code to a label and
 * a text color.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrotix.main.R;
import com.norrotix.model.CourseWorkModel;

import java.text.DecimalFormat;
import java.util.List;

/**
 * @Func 学习详情适配器
 *
 */
public class CourseWareAdapter extends BaseAdapter {

    private List<CourseWorkModel.Item> items;

    /**
     * Pads minutes and seconds to two digits, so 5 becomes 05; one instance is shared by every
     * formatDuration call.
     */
    private DecimalFormat formatter = new DecimalFormat("00");

    private Context context;

    public CourseWareAdapter(Context context) {
        this.context = context;
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds, with null counting as 0. Example:
     * 3725 gives hour 1, minute (3725 - 3600) / 60 = 2 and second 5, so the text is 1小时02分05秒; 125
     * gives 02分05秒 with no hour part, and null gives 00分00秒.
     */
    private CharSequence formatDuration(Integer seconds) {
        int total = (null != seconds ? seconds : 0);
        int hour = total / 3600;
        int minute = (total - hour * 3600) / 60;
        int second = total % 60;

        StringBuilder builder = new StringBuilder();
        // The hour part is left out when it is zero and is never padded; minutes and seconds are
        // always written.
        if (hour > 0) {
            builder.append(hour);
            builder.append("小时");
        }
        builder.append(formatter.format(minute));
        builder.append("分");
        builder.append(formatter.format(second));
        builder.append("秒");
        return builder;
    }

    /**
     * Swaps in the new list and notifies, so the view asks for the count again and redraws;
     * passing null empties the list.
     */
    public void setItems(List<CourseWorkModel.Item> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // Only a fresh row is inflated and searched for its four text views; a recycled row brings
        // its holder in the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_sign_record_detail, null);
            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) view.findViewById(R.id.course_ware_name_text);
            viewHolder.durationView = (TextView) view.findViewById(R.id.course_ware_duration);
            viewHolder.studyDurationView = (TextView) view.findViewById(R.id.course_ware_study_duration);
            viewHolder.statusView = (TextView) view.findViewById(R.id.course_ware_status);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        CourseWorkModel.Item item = items.get(i);

        viewHolder.nameView.setText(item.getItemName());
        viewHolder.durationView.setText(formatDuration(item.getItemDuration()));
        viewHolder.studyDurationView.setText(formatDuration(item.getStudyDuration()));

        // Each status code is compared as a string with the literal first, so a null status falls
        // through to the last branch instead of throwing. Codes 0, 1 and 2 map to red, orange and
        // green labels.
        if ("0".equals(item.getStatus())) {
            viewHolder.statusView.setText("未学习");
            viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.red));
        } else if ("1".equals(item.getStatus())) {
            viewHolder.statusView.setText("学习中");
            viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.orange));
        } else if ("2".equals(item.getStatus())) {
            viewHolder.statusView.setText("已完成");
            viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.app_green));
        } else {
            // Unknown codes clear the text and reset the color to black, which also wipes any
            // label and color a recycled row kept from another item.
            viewHolder.statusView.setText(null);
            viewHolder.statusView.setTextColor(context.getResources().getColor(R.color.black));
        }

        return view;
    }

    final class ViewHolder {

        TextView nameView;

        TextView durationView;

        TextView studyDurationView;

        TextView statusView;
    }
}
