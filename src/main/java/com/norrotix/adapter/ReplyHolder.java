/*
 * Caches the single text view of one nested reply row.
 */
package com.norrotix.adapter;

import android.widget.TextView;

final class ReplyHolder {
    TextView contentView;
}
