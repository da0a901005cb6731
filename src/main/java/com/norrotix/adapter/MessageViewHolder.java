/*
 * Holds one MessageAdapter row's icon image, title text and badge text.
 */
package com.norrotix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MessageViewHolder {
    ImageView iconImage;
    TextView titleText;
    TextView badgeText;
    final MessageAdapter adapter;

    MessageViewHolder(MessageAdapter adapter) {
        this.adapter = adapter;
    }
}
