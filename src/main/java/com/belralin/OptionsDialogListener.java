/*
 * Routes a tapped options-list item by index: 0 calls showDetails, 1 calls confirmDeleteCurrent, 2
 * calls showRenameDialog with 0, and both 3 and 4 call toggleImportant. Any other index is
 * ignored.
 */
package com.belralin;

import android.content.DialogInterface;

class OptionsDialogListener implements android.content.DialogInterface.OnClickListener {
	final HYFFileExploreGridList activity;

	OptionsDialogListener(HYFFileExploreGridList hyffileexplorelist) {
		activity = hyffileexplorelist;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		switch (i) {
		default:
			break;
		case 0:
			activity.showDetails();
			break;
		case 1:
			activity.confirmDeleteCurrent();
			break;
		case 2:
			activity.showRenameDialog(0);
			break;
		case 3:
		case 4:
			activity.toggleImportant();
			break;
		}
	}
}
