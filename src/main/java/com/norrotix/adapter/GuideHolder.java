/*
 * Holds the image and button views of one guide page.
 */
package com.norrotix.adapter;

import android.widget.Button;
import android.widget.ImageView;

final class GuideHolder {
    ImageView imageView;
    Button button;
}
