/*
 * Supplies a list view with one row per CourseModel, inflating item_program and filling eight text
 * fields per row. The list is held by reference from the constructor or setCourses. getCount
 * treats a null list as empty, while getItem and getView index it directly and so rely on
 * positions below getCount. Rows are recycled: the first inflation caches the text views in a
 * ViewHolder stored as the view's tag, and later calls reuse that holder.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrotix.main.R;
import com.norrotix.model.CourseModel;

import java.util.List;

/**
 * 课程界面适配器
 *
 */
public class CourseAdapter extends BaseAdapter {
    private List<CourseModel> courses;

    private Context context;

    /**
     * 构造函数
     *
     * @param context 应用环境上下文（即Activity）
     * @param courses 课程模型数组
     */
    public CourseAdapter(Context context, List<CourseModel> courses) {
        this.context = context;
        this.courses = courses;
    }

    /**
     * 设置课程模型数组
     *
     * @param courses 课程模型数组
     */
    public void setCourses(List<CourseModel> courses) {
        this.courses = courses;
        // Tells attached views the data changed, so they ask getCount again and rebind the visible
        // rows; without it the list keeps showing the old rows.
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows rather than a NullPointerException, so the adapter can be
        // attached before any courses arrive.
        return courses == null ? 0 : courses.size();
    }

    @Override
    public Object getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than identifying a
        // particular course.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A null convertView means there is no recycled row to reuse; inflating with a null parent
        // skips the parent's layout params.
        if (convertView == null) {
            //把item.xml布局转换成view对象
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_program, null);
            viewHolder = new ViewHolder();

            viewHolder.courseNameView = (TextView) convertView.findViewById(R.id.it_program_course_name_tv);
            viewHolder.courseCodeView = (TextView) convertView.findViewById(R.id.it_program_course_code_tv);
            viewHolder.semesterNameView = (TextView) convertView.findViewById(R.id.it_program_semester_name_tv);
            viewHolder.creditView = (TextView) convertView.findViewById(R.id.it_program_credit_tv);
            viewHolder.requireTypeView = (TextView) convertView.findViewById(R.id.it_program_require_type_tv);
            viewHolder.examTypeView = (TextView) convertView.findViewById(R.id.it_program_exam_type_tv);
            viewHolder.mainTeacherView = (TextView) convertView.findViewById(R.id.it_program_main_teacher_tv);
            viewHolder.assistTeacherView = (TextView) convertView.findViewById(R.id.it_program_assist_teacher_tv);

            // Storing the holder as the tag lets the else branch recover all eight text views
            // without calling findViewById again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every field is set on every call, so a recycled row never shows text left over from the
        // course it showed before.
        CourseModel model = courses.get(position);

        viewHolder.courseNameView.setText(model.getCourseName());

        // Course code and credit get a fixed label prefix; the other fields are shown exactly as
        // the model returns them.
        viewHolder.courseCodeView.setText("课程编号：" + model.getCourseCode());
        viewHolder.creditView.setText("学分：" + model.getCredit());
        viewHolder.semesterNameView.setText(model.getSemesterName());
        viewHolder.requireTypeView.setText(model.getRequireType());
        viewHolder.examTypeView.setText(model.getExamType());
        viewHolder.mainTeacherView.setText(model.getMainTeacherName());
        viewHolder.assistTeacherView.setText(model.getAssistTeacherName());
        return convertView;
    }

    /**
     * Caches one row's child views; one instance lives on each inflated row as its tag.
     */
    final class ViewHolder {

        TextView courseNameView;
        TextView courseCodeView;
        TextView semesterNameView;
        TextView creditView;
        TextView requireTypeView;
        TextView examTypeView;
        TextView mainTeacherView;
        TextView assistTeacherView;

    }
}
