/*
 * Caches the cover image and title view of one CourseAdapter2 row.
 */
package com.norrotix.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CourseHolder {
    ImageView cover;
    TextView titleView;
}
