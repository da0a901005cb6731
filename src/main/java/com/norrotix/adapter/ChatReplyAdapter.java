/*
 * Lists a chat post followed by its replies. Position 0 is a header showing the post itself, and
 * positions 1 onward show replies, offset by one into the reply list. The header view is inflated
 * once, cached and returned for position 0 whatever convertView is, while reply rows use the usual
 * recycled-view-and-holder pattern. Dates in both parts are parsed and shown as relative update
 * times, falling back to the raw date string when parsing fails.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrotix.main.BaseApp;
import com.norrotix.main.R;
import com.norrotix.model.FingertipChatItem;
import com.norrotix.model.FingertipChatReplyItem;
import com.norrotix.ui.FingertipChatImageGridView;
import com.norrotix.util.CommonUtil;
import com.norrotix.view.CircularImageView;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class ChatReplyAdapter extends BaseAdapter {
	
	private Context context;
	private List<FingertipChatReplyItem> replyItems;
	private FingertipChatItem chatItem;
	/**
	 * Cached header row. It is null until position 0 has been bound, and it is never tagged.
	 */
	private View headerView;

	public ChatReplyAdapter(Context context, List<FingertipChatReplyItem> replyItems, FingertipChatItem chatItem) {
		this.context = context;
		this.replyItems = replyItems;
		this.chatItem = chatItem;
	}
	
	/**
	 * Returns null if getView has not yet been called for position 0.
	 */
	public View getHeaderView() {
		return headerView;
	}

	@Override
	public int getCount() {
		// One row is always added for the header, so a null or empty reply list still gives a
		// count of 1.
		return replyItems != null ? replyItems.size() + 1 : 1;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 maps to the post and position n maps to reply n-1, e.g. position 3 returns
		// the third reply.
		if (position == 0) {
			return chatItem;
		} else {
			return replyItems.get(position - 1);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			// convertView is ignored for the header. The same cached view is rebound each time, so
			// its child views are looked up again on every call.
			if (headerView == null) {
				headerView = LayoutInflater.from(context).inflate(R.layout.item_fingertip_chat_reply, null);
			}
			ImageView avatarView = (ImageView) headerView.findViewById(R.id.avatar_image_view);
			TextView createrView = (TextView) headerView.findViewById(R.id.creater_text_view);
			TextView dateView = (TextView) headerView.findViewById(R.id.datetime_text_view);
			TextView titleView = (TextView) headerView.findViewById(R.id.chat_title_text_view);
			TextView contentView = (TextView) headerView.findViewById(R.id.chat_content_text_view);
			FingertipChatImageGridView imageView = (FingertipChatImageGridView) headerView.findViewById(R.id.chat_image_grid_view);
			TextView replyCount = (TextView) headerView.findViewById(R.id.user_reply_count);
			TextView praiseCount = (TextView) headerView.findViewById(R.id.user_praise_count);
			BaseApp.imageLoader.displayImage(chatItem.getCreateUserPhotoUrl(), avatarView, BaseApp.avatarImageOptions);
			createrView.setText(chatItem.getCreateUserName());
			try {
				Date startTime = CommonUtil.parseDate(chatItem.getCreateDate());
				dateView.setText(CommonUtil.formatUpdateTime(context, startTime));
			} catch (ParseException e) {
				dateView.setText(chatItem.getCreateDate());
			}
			titleView.setText(chatItem.getRecordTitle());
			contentView.setText(chatItem.getRecordContent());
			imageView.setChatImageData(chatItem.getRecordImages());
			replyCount.setText(String.valueOf(chatItem.getReplyCount()));
			praiseCount.setText(String.valueOf(chatItem.getPariseCount()));
			return headerView;
		} else {
			ChatReplyHolder viewHolder;
			// A null tag means the recycled view is the untagged header, which has a different
			// layout, so a reply row is inflated instead.
			if (convertView == null || convertView.getTag() == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_fingertip_chat_reply_list, null);
				viewHolder = new ChatReplyHolder();
				viewHolder.avatarView = (CircularImageView) convertView.findViewById(R.id.avatar_image_view);
				viewHolder.replyerView = (TextView) convertView.findViewById(R.id.replyer_text_view);
				viewHolder.dateView = (TextView) convertView.findViewById(R.id.datetime_text_view);
				viewHolder.contentView = (TextView) convertView.findViewById(R.id.reply_content_text_view);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ChatReplyHolder) convertView.getTag();
			}
			// Subtracts one to skip the header slot.
			FingertipChatReplyItem replyItem = replyItems.get(position - 1);
			BaseApp.imageLoader.displayImage(replyItem.getReplyUserPhotoUrl(), viewHolder.avatarView, BaseApp.avatarImageOptions);
			viewHolder.replyerView.setText(replyItem.getReplyUserName());
			try {
				Date startTime = CommonUtil.parseDate(replyItem.getReplyDate());
				viewHolder.dateView.setText(CommonUtil.formatUpdateTime(context, startTime));
			} catch (ParseException e) {
				viewHolder.dateView.setText(replyItem.getReplyDate());
			}
			viewHolder.contentView.setText(replyItem.getReplyContent());
			return convertView;
		}
	}

	final class ChatReplyHolder {
		CircularImageView avatarView;
		TextView replyerView;
		TextView dateView;
		TextView contentView;
	}

}
