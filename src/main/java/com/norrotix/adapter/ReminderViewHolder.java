/*
 * Holds the single note text view of one reminder row, together with its owning adapter.
 */
package com.norrotix.adapter;

import android.widget.TextView;

final class ReminderViewHolder {

	/** 适配器对象 */
	final ReminderAdapter adapter;
	
	/** 事务 */
	TextView noteView;
	
	ReminderViewHolder(ReminderAdapter adapter) {
        this.adapter = adapter;
    }
}
