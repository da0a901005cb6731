/*
 * Lists timetable entries from TimetableModel, filling ten text views per item_timetable row with
 * course, credit, time, teacher, location, mode and exam details. The list comes from the
 * constructor or setTimetables and is held by reference. getView reads the model first, then
 * inflates or recycles a row through a ViewHolder kept in the view tag, and binds every field on
 * each call.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrotix.main.R;
import com.norrotix.model.TimetableModel;

import java.util.List;

/**
 * 课表适配器
 *
 */
public class TimetableAdapter extends BaseAdapter {
    private Context context;
    private List<TimetableModel> timetables;

    /**
     * 构造函数
     *
     * @param context    应用环境上下文（即Activity）
     * @param timetables 课表模型数组
     */
    public TimetableAdapter(Context context, List<TimetableModel> timetables) {
        this.context = context;
        this.timetables = timetables;
    }

    /**
     * 设置课表模型数组
     *
     * @param timetables 课表模型数组
     */
    public void setTimetables(List<TimetableModel> timetables) {
        // Only swaps the list reference and sends no change notification, so the rows change when
        // the attached view next queries the adapter.
        this.timetables = timetables;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return timetables == null ? 0 : timetables.size();
    }

    @Override
    public Object getItem(int position) {
        return timetables.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position stands in as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The model is fetched before the row is prepared, so position must be below the list size
        // or get throws.
        TimetableModel model = timetables.get(position);
        ViewHolder holder;
        // A null convertView means there is no row to recycle; the ten lookups then run once and
        // the holder is cached as the tag.
        if (convertView == null) {
            // 把item.xml布局转换成view对象
            convertView = LayoutInflater.from(context).inflate(R.layout.item_timetable, null);
            holder = new ViewHolder();

            holder.courseNameView = (TextView) convertView.findViewById(R.id.courseName);
            holder.courseCodeView = (TextView) convertView.findViewById(R.id.courseCode);
            holder.creditView = (TextView) convertView.findViewById(R.id.credit);
            holder.weekTimeView = (TextView) convertView.findViewById(R.id.weekTime);
            holder.weekView = (TextView) convertView.findViewById(R.id.week);
            holder.sectionView = (TextView) convertView.findViewById(R.id.section);
            holder.teacherNameView = (TextView) convertView.findViewById(R.id.teacherName);
            holder.teachLocationView = (TextView) convertView.findViewById(R.id.teachLocation);
            holder.teachModeView = (TextView) convertView.findViewById(R.id.teachMode);
            holder.examTypeView = (TextView) convertView.findViewById(R.id.examType);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 在实体类添加源对象于findviewbyid对象
        holder.courseNameView.setText(model.getCourseName());
        // The course code is shown bare, with no label prefix.
        holder.courseCodeView.setText(model.getCourseCode());
        // Credit is converted with String.valueOf before display, unlike the other fields, which
        // are passed through as the model returns them.
        holder.creditView.setText(String.valueOf(model.getCredit()));
        holder.weekTimeView.setText(model.getWeekTime());
        holder.weekView.setText(model.getWeek());
        holder.sectionView.setText(model.getSection());
        holder.teacherNameView.setText(model.getTeacherName());
        holder.teachLocationView.setText(model.getTeachLocation());
        holder.teachModeView.setText(model.getTeachMode());
        holder.examTypeView.setText(model.getExamType());

        // Every field was set above, so a recycled row carries nothing over from its previous
        // entry.
        return convertView;
    }

    /**
     * Holds the ten text views of one row so binding can skip findViewById when the row is reused.
     */
    final class ViewHolder {
        // 此处内容为findbyid
        TextView courseNameView;
        TextView courseCodeView;
        TextView creditView;
        TextView weekTimeView;
        TextView weekView;
        TextView sectionView;
        TextView teacherNameView;
        TextView teachLocationView;
        TextView teachModeView;
        TextView examTypeView;
    }
}
