/*
 * Holds a row's name text, thumbnail view and delete button so that recycled rows skip
 * findViewById lookups.
 */
package com.belralin;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

	final RecentFileActivity activity;

	public TextView fileName;
	public NewMainItemImageView thumbnail;
	public ImageView deleteButton;

	ViewHolder(RecentFileActivity recentFileActivity) {
		activity = recentFileActivity;
	}
}
