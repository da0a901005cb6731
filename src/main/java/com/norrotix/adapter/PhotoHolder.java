/*
 * Caches the single image view of one album photo cell.
 */
package com.norrotix.adapter;

import android.widget.ImageView;

final class PhotoHolder {
    ImageView photoView;
}
