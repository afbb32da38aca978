/*
 * Caches a row's child views for FileExploreAdapter; viewType 1 means grid cell and 2 list row,
 * and only that layout's views are set while the rest stay null.
 */
package com.belralin;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

class ItemViewHolder {

	final FileExploreAdapter adapter;

	ItemViewHolder(final FileExploreAdapter fileExploreAdapter) {
		adapter = fileExploreAdapter;
	}

	int viewType;
	TextView textView;
	ImageView iconView;
	CheckBox checkBox;
	TextView dateView;
	TextView sizeView;
	ToggleButton starButton;
	ImageView deleteView;
	ImageView importantView;

}
