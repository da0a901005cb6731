/*
 * Caches one chat row's views: a time label, a left and a right block that each have an avatar,
 * name and content, plus a send-failure icon and a sending spinner.
 */
package com.norrotix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norrotix.view.CircularImageView;

/**
 * 聊天消息的UI监控
 */
final class ChatViewHolder {
	// 消息时间
	TextView timeText;
	// 左部布局
	View leftLayout;
	// 左部头像
	CircularImageView leftAvatar;
	// 左部姓名
	TextView leftName;
	// 左部内容
	TextView leftContent;
	// 右部布局
	View rightLayout;
	// 右部头像
	CircularImageView rightAvatar;
	// 右部姓名
	TextView rightName;
	// 右部内容
	TextView rightContent;
	// 发送失败图标
	ImageView failIcon;
	// 发送中提示
	ProgressBar sendProgress;
	final ChatMessageAdapter adapter;
	
	ChatViewHolder(ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}
}
