/*
 * Renders a conversation from MessageRecordModel entries, one bubble per record. getView picks the
 * item_message_right layout labelled as the student when the send type is me, and the
 * item_message_left layout labelled as the teacher otherwise. It then shows the content with its
 * HTML markup reduced to plain text. setRecords replaces the list and notifies the view.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrotix.main.R;
import com.norrotix.model.MessageRecordModel;

import java.util.List;

/**
 * 消息详情界面适配器
 *
 */
public class MessageRecordAdapter extends BaseAdapter {
    private Context context;
    private List<MessageRecordModel> records;

    /**
     * 构造函数
     *
     * @param context 应用环境上下文（即Activity）
     * @param records 消息详情模型数组
     */
    public MessageRecordAdapter(Context context, List<MessageRecordModel> records) {
        this.context = context;
        this.records = records;
    }

    /**
     * 设置消息详情模型数组
     *
     * @param records 消息详情模型数组
     */
    public void setRecords(List<MessageRecordModel> records) {
        this.records = records;
        // Notifying makes the list ask for the count again and rebuild the visible bubbles.
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero records.
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new holder and a new row are made on every call and convertView is never reused, so a
        // row inflated for one sender is never refilled for the other; nothing is stored as a tag.
        ViewHolder viewHolder = new ViewHolder();
        MessageRecordModel model = records.get(position);

        // Only the exact send type me selects the student layout; any other value selects the
        // teacher layout.
        if (model.getSendType().equals("me")) {
            //把item.xml布局转换成view对象
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_message_right, null);
            viewHolder.fromView = (TextView) convertView.findViewById(R.id.it_message_from);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.it_message_content);
            viewHolder.fromView.setText("学生");
        } else {
            //把item.xml布局转换成view对象
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_message_left, null);
            viewHolder.fromView = (TextView) convertView.findViewById(R.id.it_message_from);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.it_message_content);
            viewHolder.fromView.setText("老师");
        }
        // Html.fromHtml parses the content's tags and entities; toString drops the styling spans
        // and trim strips surrounding whitespace, so content such as <p>Hi</p> shows as just Hi.
        Spanned spanned = Html.fromHtml(model.getContent());
        viewHolder.contentView.setText(spanned.toString().trim());
        return convertView;
    }

    final class ViewHolder {
        TextView fromView;

        TextView contentView;
    }
}
