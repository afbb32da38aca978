/*
 * Caches the three views of one check-line row so CheckLineAdapter can rebind recycled rows
 * without new lookups.
 */
package com.belralin;

import android.widget.ImageView;
import android.widget.TextView;

class CheckLineViewHolder {
	final CheckLineAdapter adapter;

	CheckLineViewHolder(CheckLineAdapter adapter) {
		this.adapter = adapter;
	}

	TextView nameView;
	ImageView checkView;
	ImageView timeIconView;
}
