/*
 * Holds one MassMemberOrderedAdapter row's views: three divider views, a sort-key text, a circular
 * avatar and a name text, cached for reuse.
 */
package com.norrotix.adapter;

import android.view.View;
import android.widget.TextView;

import com.norrotix.view.CircularImageView;

final class MassMemberOrderedViewHolder {

    View topDivider;
    View sectionDivider;
    TextView sortKeyText;
    CircularImageView avatar;
    TextView nameText;
    View bottomDivider;

    final MassMemberOrderedAdapter adapter;

    MassMemberOrderedViewHolder(MassMemberOrderedAdapter adapter) {
        this.adapter = adapter;
    }
}
