/*
 * Caches the name and icon views of one inflated folder row; FolderListAdapter stores it as the
 * row's tag.
 */
package com.belralin;

import android.widget.ImageView;
import android.widget.TextView;

class FolderRowHolder {

	public TextView nameView;
	public ImageView iconView;
	final SaveAsDialog owner;

	FolderRowHolder(SaveAsDialog saveasdialog) {
		super();
		owner = saveasdialog;
	}
}
