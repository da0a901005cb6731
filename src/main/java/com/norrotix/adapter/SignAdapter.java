/*
 * Lists check-in records from SignModel, each row giving the course name, the courseware name and
 * the check-in date as the model provides them. setSigns swaps the list and notifies the attached
 * view, and getView recycles rows through a ViewHolder kept as the view's tag.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrotix.main.R;
import com.norrotix.model.SignModel;

import java.util.List;

/**
 * 签到适配器
 *
 */
public class SignAdapter extends BaseAdapter {

    private Context context;
    private List<SignModel> signs;

    /**
     * 构造函数
     *
     * @param context 应用环境上下文（即Activity）
     * @param signs   签到模型数组
     */
    public SignAdapter(Context context, List<SignModel> signs) {
        this.context = context;
        this.signs = signs;
    }

    /**
     * 更新签到模型数组
     *
     * @param signs 签到模型数组
     */
    public void setSigns(List<SignModel> signs) {
        this.signs = signs;
        // Without this notify call the list would keep its old row count and content until
        // something else forced a redraw.
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the adapter can be attached before any records load.
        return signs == null ? 0 : signs.size();
    }

    @Override
    public Object getItem(int position) {
        return signs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so ids follow list order rather than identifying a
        // record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Inflation and the three lookups happen only for a new row; a recycled row supplies its
        // holder through the tag.
        if (convertView == null) {
            //把item.xml布局转换成view对象
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_sign, null);
            viewHolder = new ViewHolder();

            viewHolder.courseNameView = (TextView) convertView.findViewById(R.id.it_sign_course_name_tv);
            viewHolder.coursewareNameView = (TextView) convertView.findViewById(R.id.it_sign_courseware_name_tv);
            viewHolder.signDateView = (TextView) convertView.findViewById(R.id.it_sign_date_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SignModel model = signs.get(position);

        // All three fields are rewritten on each bind, so a recycled row shows only the current
        // record; the date is displayed as the string the model returns.
        viewHolder.courseNameView.setText(model.getCourseName());
        viewHolder.coursewareNameView.setText(model.getCoursewareName());
        viewHolder.signDateView.setText(model.getSignDate());

        return convertView;
    }

    final class ViewHolder {

        TextView courseNameView;

        TextView coursewareNameView;

        TextView signDateView;
    }
}
