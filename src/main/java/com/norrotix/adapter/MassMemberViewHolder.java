/*
 * Holds the single avatar image of one MassMemberAdapter row.
 */
package com.norrotix.adapter;

import android.widget.ImageView;

final class MassMemberViewHolder {
    ImageView avatar;
    final MassMemberAdapter adapter;

    MassMemberViewHolder(MassMemberAdapter adapter) {
        this.adapter = adapter;
    }
}
