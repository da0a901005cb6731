/*
 * Feeds a chat thread view whose first row is the original post and whose remaining rows are its
 * replies. Position 0 is bound from chatItem into a single cached header view. Positions from 1 on
 * map to items at position minus one and use recycled reply rows with a ReplyItemHolder. Post and
 * reply times both go through ViewUtil.parseDate and formatUpdateTime, and the raw date string is
 * shown when parsing fails.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotix.R;
import com.norrotix.main.BaseApp;
import com.norrotix.model.FingertipChatItem;
import com.norrotix.model.FingertipChatReplyItem;
import com.norrotix.ui.FingertipChatImageGridView;
import com.norrotix.util.ViewUtil;
import com.norrotix.view.CircularImageView;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class ChatDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw list of FingertipChatReplyItem; getView casts each element.
     */
    private List items;
    private View headerView;
    private FingertipChatItem chatItem;

    public ChatDetailAdapter(Context context, List items, FingertipChatItem chatItem) {
        super();
        this.context = context;
        this.items = items;
        this.chatItem = chatItem;
    }

    /**
     * Returns null until getView has been asked for position 0 once, because the header is
     * inflated lazily there.
     */
    public View getHeaderView() {
        return headerView;
    }

    @Override
    public int getCount() {
        // Adds one row for the header: three replies give a count of four, and a null list still
        // yields the header alone.
        return items != null ? (items.size() + 1) : 1;
    }

    @Override
    public Object getItem(int position) {
        // Shifts positions by one past the header, so position 2 returns items.get(1).
        return position == 0 ? chatItem : items.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // The header is inflated once and kept, so each call for position 0 rebinds the same
            // view and ignores convertView.
            if (headerView == null) {
                headerView = LayoutInflater.from(context).inflate(
                        R.layout.chat_header, null);
            }
            ImageView avatarView = (ImageView) headerView.findViewById(R.id.fingertip_chat_avatar);
            TextView nameView = (TextView) headerView.findViewById(R.id.fingertip_chat_name);
            TextView timeView = (TextView) headerView.findViewById(R.id.fingertip_chat_time);
            TextView titleView = (TextView) headerView.findViewById(R.id.fingertip_chat_title);
            TextView contentView = (TextView) headerView.findViewById(R.id.fingertip_chat_content);
            FingertipChatImageGridView imageGrid = (FingertipChatImageGridView) headerView.findViewById(R.id.fingertip_chat_image_grid);
            TextView replyCountView = (TextView) headerView.findViewById(R.id.fingertip_chat_comment_count);
            TextView praiseCountView = (TextView) headerView.findViewById(R.id.fingertip_chat_praise_count);

            BaseApp.imageLoader.a(chatItem.getCreateUserPhotoUrl(), avatarView, BaseApp.thumbnailOptions);
            nameView.setText(chatItem.getCreateUserName());
            try {
                Date date = ViewUtil.parseDate(chatItem.getCreateDate());
                String dateText = ViewUtil.formatUpdateTime(context, date);
                timeView.setText(dateText);
            } catch (ParseException e) {
                timeView.setText(chatItem.getCreateDate());
            }
            titleView.setText(chatItem.getRecordTitle());
            contentView.setText(chatItem.getRecordContent());
            imageGrid.setChatImageData(chatItem.getRecordImages());
            replyCountView.setText(String.valueOf(chatItem.getReplyCount()));
            praiseCountView.setText(String.valueOf(chatItem.getPariseCount()));
            convertView = headerView;
        } else {
            ReplyItemHolder holder;

            // The header view never gets a tag. The tag check keeps a recycled header from being
            // cast to ReplyItemHolder, and such a view is replaced by a fresh reply row.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ReplyItemHolder)convertView.getTag();
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.chat_detail_reply_item, null);
                holder = new ReplyItemHolder();
                holder.avatar = (CircularImageView)convertView.findViewById(R.id.fingertip_chat_avatar);
                holder.nameView = (TextView)convertView.findViewById(R.id.fingertip_chat_reply_name);
                holder.timeView = (TextView)convertView.findViewById(R.id.fingertip_chat_time);
                holder.contentView = (TextView)convertView.findViewById(R.id.fingertip_chat_reply_content);
                convertView.setTag(holder);
            }
            // Position minus one skips the header row.
            FingertipChatReplyItem item = (FingertipChatReplyItem)items.get(position - 1);
            BaseApp.imageLoader.a(item.getReplyUserPhotoUrl(), holder.avatar, BaseApp.thumbnailOptions);
            holder.nameView.setText(item.getReplyUserName());
            try {
                Date date = ViewUtil.parseDate(item.getReplyDate());
                String dateText = ViewUtil.formatUpdateTime(context, date);
                holder.timeView.setText(dateText);
            } catch (ParseException e) {
                holder.timeView.setText(item.getReplyDate());
            }
            holder.contentView.setText(item.getReplyContent());
        }
        return convertView;
    }
}
