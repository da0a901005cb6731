/*
 * Caches the title TextView for one EduAdapter item and keeps its adapter.
 */
package com.norrotix.adapter;

import android.widget.TextView;

final class EduViewHolder {
	TextView titleText;
	final EduAdapter adapter;

	EduViewHolder(EduAdapter adapter) {
		this.adapter = adapter;
	}
}
