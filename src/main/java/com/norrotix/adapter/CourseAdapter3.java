/*
 * Binds a list of CourseModel records to rows inflated from the third course item layout, caching
 * the eight text views of each row in a CourseViewHolder2 stored as the row's tag. Each call to
 * getView writes every one of those views, so a recycled row keeps nothing of the course it showed
 * before.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrotix.R;
import com.norrotix.model.CourseModel;

import java.util.List;

public class CourseAdapter3 extends BaseAdapter {

    private Context context;
    /**
     * Raw list; getView casts each element to CourseModel.
     */
    private List items;

    public CourseAdapter3(Context context, List list) {
        this.context = context;
        this.items = list;
    }

    /**
     * Stores the given list as is, without copying, then triggers a redraw of attached views.
     */
    public void setItems(List list) {
        this.items = list;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null is treated as an empty list, giving zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item that moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseViewHolder2 holder = null;
        // Inflation and view lookups run once per new row; a reused row reads its holder from the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_course_item_3, null);
            holder = new CourseViewHolder2(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_course_item_name);
            holder.codeText = (TextView) convertView.findViewById(R.id.tv_course_item_code);
            holder.semesterText = (TextView) convertView.findViewById(R.id.tv_course_item_semester);
            holder.creditText = (TextView) convertView.findViewById(R.id.tv_course_item_credit);
            holder.requireTypeText = (TextView) convertView.findViewById(R.id.tv_course_item_require_type);
            holder.examTypeText = (TextView) convertView.findViewById(R.id.tv_course_item_assessment);
            holder.mainTeacherText = (TextView) convertView.findViewById(R.id.tv_course_item_main_teacher);
            holder.assistTeacherText = (TextView) convertView.findViewById(R.id.tv_course_item_assist_teacher);
            convertView.setTag(holder);
        } else {
            holder = (CourseViewHolder2) convertView.getTag();
        }

        CourseModel item = (CourseModel) items.get(position);
        holder.nameText.setText(item.getCourseName());
        // Fixed label text precedes the code and credit; string concatenation lets a credit of 3
        // show as the label followed by 3.
        holder.codeText.setText("课程编号：" + item.getCourseCode());
        holder.creditText.setText("学分：" + item.getCredit());
        holder.semesterText.setText(item.getSemesterName());
        holder.requireTypeText.setText(item.getRequireType());
        holder.examTypeText.setText(item.getExamType());
        holder.mainTeacherText.setText(item.getMainTeacherName());
        holder.assistTeacherText.setText(item.getAssistTeacherName());
        return convertView;
    }

}
