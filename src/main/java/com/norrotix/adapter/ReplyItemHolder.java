/*
 * Caches the avatar, name, time and content views of one ChatDetailAdapter reply row.
 */
package com.norrotix.adapter;

import android.widget.TextView;

import com.norrotix.view.CircularImageView;

final class ReplyItemHolder {
    CircularImageView avatar;
    TextView nameView;
    TextView timeView;
    TextView contentView;
}
