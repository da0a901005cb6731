/*
 * Lists course notices from SuperScheduleNoticeModel, each with a title and a read-state icon,
 * green when read and red when unread. The list is set only in the constructor, and rows are
 * recycled through a tagged ViewHolder.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotix.main.R;
import com.norrotix.model.SuperScheduleNoticeModel;

import java.util.List;

/**
 * 课程通知适配器
 *
 */
public class SuperScheduleNoticeAdapter extends BaseAdapter {

    private List<SuperScheduleNoticeModel> notices;

    private Context context;

    /**
     * Stores the list reference as given; a null list shows no rows.
     */
    public SuperScheduleNoticeAdapter(Context context, List<SuperScheduleNoticeModel> notices) {
        this.context = context;
        this.notices = notices;
    }

    @Override
    public int getCount() {
        return notices != null ? notices.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return notices.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;

        // Only new rows are inflated and searched for their views; reused rows get the holder from
        // the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_super_schedule_notice, null);
            viewHolder = new ViewHolder();
            viewHolder.readImage = (ImageView) view.findViewById(R.id.image_is_read);
            viewHolder.titleView = (TextView) view.findViewById(R.id.notice_title_text);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        SuperScheduleNoticeModel model = notices.get(i);
        viewHolder.titleView.setText(model.getItemTitle());
        // Both branches set a drawable, so a recycled row never keeps the other state's icon; the
        // drawable is loaded from resources on each bind.
        if (model.isRead()) {
            viewHolder.readImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_state_green));
        } else {
            viewHolder.readImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_state_red));
        }

        return view;
    }

    final class ViewHolder {
        ImageView readImage;
        TextView titleView;

    }

}
