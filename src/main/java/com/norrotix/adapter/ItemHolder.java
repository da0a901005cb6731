/*
 * Caches an image, name, time and content view for one list row.
 */
package com.norrotix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemHolder {
    ImageView imageView;
    TextView nameView;
    TextView timeView;
    TextView contentView;
}
