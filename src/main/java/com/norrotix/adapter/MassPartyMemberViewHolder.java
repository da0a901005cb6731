/*
 * Holds one MassPartyMemberAdapter row's circular avatar, name text and divider view, cached so
 * recycled rows skip view lookups.
 */
package com.norrotix.adapter;

import android.view.View;
import android.widget.TextView;

import com.norrotix.view.CircularImageView;

final class MassPartyMemberViewHolder {

    CircularImageView avatar;
    TextView nameText;
    View dividerView;

    final MassPartyMemberAdapter adapter;

    MassPartyMemberViewHolder(MassPartyMemberAdapter adapter) {
        this.adapter = adapter;
    }

}
