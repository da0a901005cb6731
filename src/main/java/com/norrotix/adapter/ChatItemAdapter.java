/*
 * Binds a feed of chat posts, each a FingertipChatItem, into rows showing author avatar, name,
 * relative time, praise and reply counts, title, text, an image grid and a nested reply list. New
 * rows are inflated and their views cached in a ChatHolder along with a dedicated
 * ReplyListAdapter, and recycled rows are rebound from that holder. When a ChatItemListener is
 * present, taps on the praise, comment and share areas reach it through small listener classes
 * that read this adapter's listener and userId fields.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrotix.R;
import com.norrotix.callback.ChatItemListener;
import com.norrotix.main.BaseApp;
import com.norrotix.model.FingertipChatItem;
import com.norrotix.ui.FingertipChatImageGridView;
import com.norrotix.ui.NoScrollBarListView;
import com.norrotix.util.ViewUtil;
import com.norrotix.view.CircularImageView;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class ChatItemAdapter extends BaseAdapter {
    private Context context;
    private List items;
    /**
     * Package-private so the click listener classes can reach it; may be null, and then no click
     * handlers are attached.
     */
    ChatItemListener listener;
    /**
     * Passed unchanged to every listener callback together with the tapped item.
     */
    String userId;

    public ChatItemAdapter(Context context, List items,
                           ChatItemListener listener, String userId) {
        super();
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.userId = userId;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.chat_item, null);
            holder = new ChatHolder();
            holder.avatar = (CircularImageView) convertView
                    .findViewById(R.id.fingertip_chat_avatar);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.fingertip_chat_name);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.fingertip_chat_time);
            holder.praiseLayout = convertView
                    .findViewById(R.id.fingertip_chat_praise_layout);
            holder.praiseCountView = (TextView) convertView
                    .findViewById(R.id.fingertip_chat_praise_count);
            holder.commentLayout = convertView
                    .findViewById(R.id.fingertip_chat_comment_layout);
            holder.commentCountView = (TextView) convertView
                    .findViewById(R.id.fingertip_chat_comment_count);
            holder.shareLayout = convertView
                    .findViewById(R.id.fingertip_chat_share_layout);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.fingertip_chat_title);
            holder.contentView = (TextView) convertView
                    .findViewById(R.id.fingertip_chat_content);
            holder.imageGrid = (FingertipChatImageGridView) convertView
                    .findViewById(R.id.fingertip_chat_image_grid);
            holder.replyList = (NoScrollBarListView) convertView
                    .findViewById(R.id.fingertip_chat_reply_list);
            // Each row gets its own reply adapter, created with no data; later binds only call
            // setReplies on it.
            holder.replyAdapter = new ReplyListAdapter(context, null);
            holder.replyList.setAdapter(holder.replyAdapter);
            convertView.setTag(holder);
        } else {
            holder = (ChatHolder) convertView.getTag();
        }
        FingertipChatItem item = (FingertipChatItem) items.get(position);

        // Clears the avatar first so a recycled row does not keep showing the previous post's
        // picture.
        holder.avatar.setImageBitmap(null);
        BaseApp.imageLoader
                .a(item.getCreateUserPhotoUrl(), holder.avatar,
                        BaseApp.thumbnailOptions);
        holder.nameView.setText(item.getCreateUserName());
        try {
            Date date = ViewUtil.parseDate(item.getCreateDate());
            String dateText = ViewUtil.formatUpdateTime(context, date);
            holder.timeView.setText(dateText);
        } catch (ParseException e) {
            holder.timeView.setText(item.getCreateDate());
        }
        // Counts above 1000 are capped in the text: 1000 shows as "1000" and 1001 as "1000+".
        String strPraiseCount = item.getPariseCount() <= 1000 ? String
                .valueOf(item.getPariseCount()) : "1000+";
        holder.praiseCountView.setText(strPraiseCount);
        String strReplyCount = item.getReplyCount() <= 1000 ? String
                .valueOf(item.getReplyCount()) : "1000+";
        holder.commentCountView.setText(strReplyCount);
        holder.titleView.setText(item.getRecordTitle());
        holder.contentView.setText(item.getRecordContent());
        holder.imageGrid.setChatImageData(item.getRecordImages());
        // Handlers are replaced on every bind so they capture the current item and count views.
        // The listener classes dereference listener without a check, and this guard covers that.
        if (listener != null) {
            TextView praiseCount = holder.praiseCountView;
            TextView commentCount = holder.commentCountView;
            holder.praiseLayout.setOnClickListener(new PraiseClickListener(this, item, praiseCount));
            holder.commentLayout.setOnClickListener(new CommentClickListener(this, item, commentCount));
            // The share handler is also given the comment count view.
            holder.shareLayout.setOnClickListener(new ShareClickListener(this, item, commentCount));
        }
        // Hands the post's replies to the nested adapter, which notifies its list to redraw.
        holder.replyAdapter.setReplies(item.getReplyRecords());
        return convertView;
    }
}
