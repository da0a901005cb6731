/*
 * Lists message threads from MessageModel, showing each title beside a green or red state icon
 * chosen by the unread count. Rows are recycled through a ViewHolder kept in the view tag, and
 * setModels replaces the list and notifies the view so it redraws.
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
import com.norrotix.model.MessageModel;

import java.util.List;

/**
 * 消息界面适配器
 *
 */
public class MessageAdapter extends BaseAdapter {

    private Context context;
    private List<MessageModel> models;

    /**
     * 构造函数
     *
     * @param context 应用环境上下文（即Activity）
     * @param models  消息模型数组
     */
    public MessageAdapter(Context context, List<MessageModel> models) {
        this.context = context;
        this.models = models;
    }

    /**
     * 设置消息模型数组
     *
     * @param models 消息模型数组
     */
    public void setModels(List<MessageModel> models) {
        this.models = models;
        // Notifying makes the attached list ask getCount again and rebind the visible rows.
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            //把item.xml布局转换成view对象
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, null);
            viewHolder = new ViewHolder();

            // These lookups run once per inflated row; the holder is then stored as the tag for
            // reuse.
            viewHolder.stateImage = (ImageView) convertView.findViewById(R.id.it_message_state_img);
            viewHolder.titleTv = (TextView) convertView.findViewById(R.id.it_message_title_tv);
            viewHolder.readTv = (TextView) convertView.findViewById(R.id.it_message_read_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MessageModel model = models.get(position);

        // 没有未读信息时显示绿色状态，否则显示红色状态
        if (model.getUnreadCount().equals("0")) {
            // Only the exact string 0 picks green; any other unread value, such as 00 or 3, picks
            // the red icon.
            viewHolder.stateImage.setImageResource(R.drawable.ic_state_green);
        } else {
            viewHolder.stateImage.setImageResource(R.drawable.ic_state_red);
        }

        // Only the title text is bound per row; since both icon branches set an image, a recycled
        // row never keeps a stale state icon.
        viewHolder.titleTv.setText(model.getTitle());

        return convertView;
    }

    final class ViewHolder {

        ImageView stateImage;

        TextView titleTv;

        TextView readTv;
    }
}
