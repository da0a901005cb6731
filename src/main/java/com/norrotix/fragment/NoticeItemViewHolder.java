/*
 * Holds one announcement row's icon and three text views, plus the adapter passed in.
 */
package com.norrotix.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class NoticeItemViewHolder
{
  final AnnounceAdapter adapter;
  ImageView icon;
  TextView subtitleView;
  TextView titleView;
  TextView dateView;
  
  NoticeItemViewHolder(AnnounceAdapter adapt)
  {
    this.adapter = adapt;
  }
}
