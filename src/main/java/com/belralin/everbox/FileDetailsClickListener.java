/*
 * Dialog item listener: index 0 opens details for the captured item through
 * activity.onFileDetails. Every other index, including the negative codes Android uses for
 * buttons, does nothing.
 */
package com.belralin.everbox;

import android.content.DialogInterface;

import com.belralin.everbox.entity.ListItemData;

class FileDetailsClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	private final ListItemData itemData;
	
	FileDetailsClickListener(MainActivity activity, ListItemData itemData) {
		this.activity = activity;
		this.itemData = itemData;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			this.activity.onFileDetails(this.itemData);
			break;
		default:
			break;
		}
	}
}
