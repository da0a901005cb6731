/*
 * Lists courses as a cover image with the course name, each taken from a CourseModel, and rows
 * reuse a CourseHolder from the view tag. A display mode set before binding changes the title text
 * color. A course with no small image URL gets a fixed drawable URI instead.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotix.R;
import com.norrotix.main.BaseApp;
import com.norrotix.model.CourseModel;

import java.util.List;

public class CourseAdapter2 extends BaseAdapter {
    private Context context;
    private List courses;
    /**
     * Defaults to 0; only the value 1 changes anything in getView.
     */
    private int displayMode;

    public CourseAdapter2(Context context, List courses) {
        super();
        this.context = context;
        this.courses = courses;
    }

    /**
     * Does not notify observers, so the new mode shows only on rows bound after the call.
     */
    public void setDisplayMode(int mode) {
        displayMode = mode;
    }

    public void setCourses(List courses) {
        this.courses = courses;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public Object getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.fingertip_course_item2, null);
            holder = new CourseHolder();
            holder.cover = (ImageView) convertView
                    .findViewById(R.id.fingertip_course_item_image);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.fingertip_course_item_title);
            convertView.setTag(holder);
        } else {
            holder = (CourseHolder) convertView.getTag();
        }
        // Mode 1 swaps in a color state list. Other modes leave the color untouched, so a recycled
        // row keeps whatever color it had.
        if (displayMode == 1) {
            ColorStateList style = context.getResources().getColorStateList(R.color.segment_normal_text_color);
            holder.titleView.setTextColor(style);
        }

        CourseModel course = (CourseModel) courses.get(position);
        holder.titleView.setText(course.getCourseName());

        String url;
        // Null and empty URLs both count as missing here.
        if (TextUtils.isEmpty(course.getCourseImageSmallUrl())) {
            url = "drawable://2130837528";
        } else {
            url = course.getCourseImageSmallUrl();
        }
        // The scale type is set on every bind so recycled rows always crop to fill the cover.
        holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        BaseApp.imageLoader.a(url, holder.cover, BaseApp.userImageOptions);

        return convertView;
    }
}
