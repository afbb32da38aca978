/*
 * Holds one list row's name, description and icon views, plus the adapter that created it.
 */
package com.eg.anprint.Finder;

import android.widget.ImageView;
import android.widget.TextView;

class ViewMap {

	TextView name;
	TextView description;
	ImageView mIcon;
	final IconTextListAdapter adapter;

	ViewMap(IconTextListAdapter adapter) {

		this.adapter = adapter;
	}
}
