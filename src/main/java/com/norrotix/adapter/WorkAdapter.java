/*
 * Lists WorkModel entries as course rows showing the name, the lecturer, the credit and a course
 * image loaded through BaseApp.imageLoader. The list is set only through setWorks, so the adapter
 * shows no rows until then. Rows are recycled through a ViewHolder in the view tag, and every bind
 * starts a new image request for the row's image view.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotix.main.BaseApp;
import com.norrotix.main.R;
import com.norrotix.model.WorkModel;

import java.util.List;

public class WorkAdapter extends BaseAdapter {
    /**
     * Null until setWorks is first called; getCount reports zero rows meanwhile.
     */
    private List<WorkModel> works;
    private Context context;

    /**
     * 构造函数
     *
     * @param context 应用环境上下文（即Activity）
     */
    public WorkAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置任课模型数组
     *
     * @param workModels 任课模型数组
     */
    public void setWorks(List<WorkModel> workModels) {
        this.works = workModels;
        // Notifying makes the list ask for the count again and rebind the visible rows.
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return works == null ? 0 : works.size();
    }

    @Override
    public Object getItem(int position) {
        return works.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so ids track list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Inflation and lookups happen only for a new row; a reused row's holder comes from its
        // tag.
        if (convertView == null) {
            //把item.xml布局转换成view对象
            convertView = LayoutInflater.from(context).inflate(R.layout.item_work, null);
            viewHolder = new ViewHolder();
            viewHolder.courseImageView = (ImageView) convertView.findViewById(R.id.item_work_course_img);
            viewHolder.courseNameView = (TextView) convertView.findViewById(R.id.item_work_course_name_tv);
            // teacherView is bound to item_work_course_code_tv, so that view carries the lecturer
            // line.
            viewHolder.teacherView = (TextView) convertView.findViewById(R.id.item_work_course_code_tv);
            viewHolder.creditView = (TextView) convertView.findViewById(R.id.item_work_course_credit_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        WorkModel model = works.get(position);

        viewHolder.courseNameView.setText(model.getCourseName());
        // Lecturer and credit carry fixed label prefixes.
        viewHolder.teacherView.setText("主讲老师：" + model.getTeacherName());
        viewHolder.creditView.setText("学分：" + model.getCredit());

        // 没有课程图片时使用内置的默认图片
        String courseImageURL = TextUtils.isEmpty(model.getCourseImageUrl()) ? "drawable://2131034145"
                : model.getCourseImageUrl();

        BaseApp.imageLoader.displayImage(courseImageURL, viewHolder.courseImageView, BaseApp.exactImageOptions);

        return convertView;
    }

    final class ViewHolder {

        ImageView courseImageView;

        TextView courseNameView;

        TextView teacherView;

        TextView creditView;
    }
}
