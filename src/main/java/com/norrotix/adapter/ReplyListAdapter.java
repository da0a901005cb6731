/*
 * Renders the replies nested under a chat post, one line per FingertipChatReplyItem, in a single
 * TextView. Each line is the replier's name in a colored span, then a full-width colon and the
 * reply text. ChatItemAdapter creates one of these per feed row and swaps its data through
 * setReplies on each bind.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrotix.R;
import com.norrotix.model.FingertipChatReplyItem;

import java.util.List;

final class ReplyListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw list; getView casts each element to FingertipChatReplyItem.
     */
    private List replies;

    public ReplyListAdapter(Context context, List replies) {
        super();
        this.context = context;
        this.replies = replies;
    }

    /**
     * Notifies observers so the nested list redraws; null is allowed and yields no rows.
     */
    public void setReplies(List replies) {
        this.replies = replies;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return replies != null ? replies.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.chat_reply_item, null);
            holder = new ReplyHolder();
            holder.contentView = (TextView) convertView
                    .findViewById(R.id.fingertip_chat_reply_item_name_content);
            convertView.setTag(holder);
        } else {
            holder = (ReplyHolder) convertView.getTag();
        }
        FingertipChatReplyItem item = (FingertipChatReplyItem) replies
                .get(position);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString userName = new SpannableString(item.getReplyUserName());
        // The span covers only the name, from 0 to its length, and its exclusive bounds keep the
        // text appended after it uncolored.
        userName.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.sky_blue)), 0, userName.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(userName);
        builder.append("：" + item.getReplyContent());

        holder.contentView.setText(builder);

        return convertView;
    }
}
