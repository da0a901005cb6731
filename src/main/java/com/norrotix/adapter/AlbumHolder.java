/*
 * Caches the four child views of one AlbumAdapter row so recycled rows skip findViewById.
 */
package com.norrotix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AlbumHolder {
    ImageView coverView;
    TextView nameView;
    TextView countView;
    TextView dateView;
}
