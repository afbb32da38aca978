/*
 * Row holder that FileListAdapter stores as a view tag to reuse the name and icon views.
 */
package com.belralin;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder2 {
	TextView nameView;
	ImageView iconView;
	final FileListAdapter adapter;

	ViewHolder2(FileListAdapter adapter) {
		this.adapter = adapter;
	}
}
