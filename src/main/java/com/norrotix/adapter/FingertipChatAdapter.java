/*
 * Shows a feed of chat posts. Each row has the author's avatar and name, a relative post time,
 * praise and reply counts, title, content, an image grid and a short inline list of replies. Each
 * inflated row owns its own ReplyListAdapter, created once with no data and rebound to the current
 * post's replies on every getView. When a ChatItemListener is given, the praise, reply and share
 * areas pass the user id, the row's post and a count view to it, so the listener can update the
 * shown count in place.
 */
package com.norrotix.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norrotix.listener.ChatItemListener;
import com.norrotix.main.BaseApp;
import com.norrotix.main.R;
import com.norrotix.model.FingertipChatItem;
import com.norrotix.model.FingertipChatReplyItem;
import com.norrotix.ui.FingertipChatImageGridView;
import com.norrotix.ui.NoScrollBarListView;
import com.norrotix.util.CommonUtil;
import com.norrotix.view.CircularImageView;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class FingertipChatAdapter extends BaseAdapter {

	private Context context;
	private List<FingertipChatItem> chatItems;
	/**
	 * Passed unchanged to every listener call.
	 */
	private String userId;
	private ChatItemListener actionListener;

	public FingertipChatAdapter(Context context, List<FingertipChatItem> chatItems, ChatItemListener listener, String userId) {
		this.context = context;
		this.chatItems = chatItems;
		this.actionListener = listener;
		this.userId = userId;
	}

	@Override
	public int getCount() {
		return chatItems != null ? chatItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return chatItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FingertipChatHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_fingertip_chat_list, null);
			viewHolder = new FingertipChatHolder();
			viewHolder.avatarView = (CircularImageView) convertView.findViewById(R.id.avatar_image_view);
			viewHolder.createrView = (TextView) convertView.findViewById(R.id.creater_text_view);
			viewHolder.dateView = (TextView) convertView.findViewById(R.id.datetime_text_view);
			viewHolder.praiseView = convertView.findViewById(R.id.user_praise_view);
			viewHolder.praiseCountView = (TextView) convertView.findViewById(R.id.user_praise_count);
			viewHolder.replyView = convertView.findViewById(R.id.user_reply_view);
			viewHolder.replyCountView = (TextView) convertView.findViewById(R.id.user_reply_count);
			viewHolder.shareView = convertView.findViewById(R.id.user_share_view);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.chat_title_text_view);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.chat_content_text_view);
			viewHolder.imageGridView = (FingertipChatImageGridView) convertView.findViewById(R.id.chat_image_grid_view);
			viewHolder.replyListView = (NoScrollBarListView) convertView.findViewById(R.id.chat_reply_list_view);
			// Created once per inflated row and kept in the holder, so a recycled row reuses its
			// nested adapter instead of building a new one.
			viewHolder.replyAdapter = new ReplyListAdapter(context, null);
			viewHolder.replyListView.setAdapter(viewHolder.replyAdapter);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FingertipChatHolder) convertView.getTag();
		}

		final FingertipChatItem chatItem = chatItems.get(position);
		// Clears the avatar first so that a recycled row does not keep showing the previous post's
		// avatar while the new one loads.
		viewHolder.avatarView.setImageBitmap(null);
		BaseApp.imageLoader.displayImage(chatItem.getCreateUserPhotoUrl(), viewHolder.avatarView, BaseApp.avatarImageOptions);
		viewHolder.createrView.setText(chatItem.getCreateUserName());
		try {
			Date startTime = CommonUtil.parseDate(chatItem.getCreateDate());
			viewHolder.dateView.setText(CommonUtil.formatUpdateTime(context, startTime));
		} catch (ParseException e) {
			viewHolder.dateView.setText(chatItem.getCreateDate());
		}

		// Counts above 1000 are shown as "1000+": 1000 shows "1000", while 1001 shows "1000+".
		viewHolder.praiseCountView.setText(chatItem.getPariseCount() <= 1000 ? String.valueOf(chatItem.getPariseCount()) : "1000+");
		viewHolder.replyCountView.setText(chatItem.getReplyCount() <= 1000 ? String.valueOf(chatItem.getReplyCount()) : "1000+");
		viewHolder.titleView.setText(chatItem.getRecordTitle());
		viewHolder.contentView.setText(chatItem.getRecordContent());
		viewHolder.imageGridView.setChatImageData(chatItem.getRecordImages());
		if (actionListener != null) {
			// Final copies let the anonymous listeners capture this row's views.
			final TextView praiseCountView = viewHolder.praiseCountView;
			final TextView replyCountView = viewHolder.replyCountView;
			// Listeners are set on every bind so that a recycled row calls back with its current
			// post rather than the one it showed before.
			viewHolder.praiseView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					actionListener.onChatItemClick(userId, chatItem, praiseCountView);
				}

			});
			viewHolder.replyView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					actionListener.onChatItemLongClick(userId, chatItem, replyCountView);
				}

			});
			viewHolder.shareView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The share handler passes the reply count view, the same view the reply
					// handler passes.
					actionListener.onChatItemBind(userId, chatItem, replyCountView);
				}

			});
		}

		// Rebinds the row's nested adapter to this post's replies and refreshes it; a null reply
		// list shows no reply lines.
		viewHolder.replyAdapter.setReplyItems(chatItem.getReplyRecords());
		return convertView;
	}

	final class FingertipChatHolder {
		CircularImageView avatarView;
		TextView createrView;
		TextView dateView;
		View praiseView;
		TextView praiseCountView;
		View replyView;
		TextView replyCountView;
		View shareView;
		TextView titleView;
		TextView contentView;
		FingertipChatImageGridView imageGridView;
		NoScrollBarListView replyListView;
		ReplyListAdapter replyAdapter;
	}

	/**
	 * Inner adapter for the inline replies under one post. Each line is the replier's name in the
	 * app green colour, a full-width colon, then the reply text.
	 */
	final class ReplyListAdapter extends BaseAdapter {
		
		private Context context;
		private List<FingertipChatReplyItem> replyItems;
		
		public ReplyListAdapter(Context context, List<FingertipChatReplyItem> replyItems) {
			this.context = context;
			this.replyItems = replyItems;
		}
		
		/**
		 * Swaps the reply list and notifies the nested list view to redraw.
		 */
		public void setReplyItems(List<FingertipChatReplyItem> replyItems) {
			this.replyItems = replyItems;
			super.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return replyItems != null ? replyItems.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return replyItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ReplyContentHolder viewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_fingertip_chat_reply_simple_list, null);
				viewHolder = new ReplyContentHolder();
				viewHolder.contentView = (TextView) convertView.findViewById(R.id.chat_reply_content);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ReplyContentHolder) convertView.getTag();
			}
			
			FingertipChatReplyItem replyItem = replyItems.get(position);
			SpannableStringBuilder builder = new SpannableStringBuilder();
			SpannableString style = new SpannableString(replyItem.getReplyUserName());
			// Colours only the name span, from 0 to its length. The exclusive bounds keep text
			// appended after it from taking the colour.
			style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_green)), 0, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(style);
			// E.g. name "A" and content "ok" render as "A：ok", with only "A" in green.
			builder.append("：" + replyItem.getReplyContent());
			viewHolder.contentView.setText(builder);
			return convertView;
		}
		
		final class ReplyContentHolder {
			TextView contentView;
		}
			
	}

}
