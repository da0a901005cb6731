/*
 * Holds one MassAlbumAdapter row's date text, photo grid and the grid's AlbumPhotoAdapter, kept
 * together for row reuse.
 */
package com.norrotix.adapter;

import android.widget.TextView;

import com.norrotix.ui.NoScrollBarGridView;

final class MassAlbumViewHolder {
    TextView dateText;
    NoScrollBarGridView photoGrid;
    AlbumPhotoAdapter photoAdapter;
    final MassAlbumAdapter adapter;

    MassAlbumViewHolder(MassAlbumAdapter adapter) {
        this.adapter = adapter;
    }
}
