/*
 * Holds one MassPartyAdapter row's cover image plus its title, location, date and member count
 * texts.
 */
package com.norrotix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MassPartyViewHolder {
    ImageView coverImage;
    TextView titleText;
    TextView locationText;
    TextView dateText;
    TextView memberCountText;
    final MassPartyAdapter adapter;

    MassPartyViewHolder(MassPartyAdapter adapter) {
        this.adapter = adapter;
    }
}
