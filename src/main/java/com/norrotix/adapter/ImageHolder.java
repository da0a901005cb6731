/*
 * Caches the picture and delete views of one selected-image cell.
 */
package com.norrotix.adapter;

import android.widget.ImageView;

final class ImageHolder {
    ImageView avatarView;
    ImageView deleteView;
}
