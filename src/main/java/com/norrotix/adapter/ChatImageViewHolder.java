/*
 * Caches one ImageView for a ChatImageAdapter item and keeps a fixed reference to that adapter.
 */
package com.norrotix.adapter;

import android.widget.ImageView;

final class ChatImageViewHolder{
	ImageView image;
	final ChatImageAdapter adapter;

	ChatImageViewHolder(ChatImageAdapter adapter) {
		this.adapter = adapter;
	}
}
