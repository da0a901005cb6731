/*
 * Holds the role and content text views of one MessageRecordAdapter row.
 */
package com.norrotix.adapter;

import android.widget.TextView;

final class MessageRecordViewHolder {
    TextView roleText;
    TextView contentText;
    final MessageRecordAdapter adapter;

    MessageRecordViewHolder(MessageRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
