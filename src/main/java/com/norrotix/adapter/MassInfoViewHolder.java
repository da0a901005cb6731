/*
 * Holds one MassInfoAdapter row's circular avatar, title text and action button, kept with the row
 * for reuse.
 */
package com.norrotix.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.norrotix.view.CircularImageView;

final class MassInfoViewHolder {
    CircularImageView avatar;
    TextView titleText;
    Button actionButton;
    final MassInfoAdapter adapter;

    MassInfoViewHolder(MassInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
