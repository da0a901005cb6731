/*
 * Holds the title, username, date and content text views of one MassNoticeAdapter row.
 */
package com.norrotix.adapter;

import android.widget.TextView;

final class MassNoticeViewHolder {
    TextView titleText;
    TextView usernameText;
    TextView dateText;
    TextView contentText;
    final MassNoticeAdapter adapter;

    MassNoticeViewHolder(MassNoticeAdapter adapter) {
        this.adapter = adapter;
    }
}
