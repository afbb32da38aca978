/*
 * Options-list listener where only index 0 does anything, calling showDetails. Every other index
 * is ignored, and the dialog is not dismissed here.
 */
package com.belralin;

import android.content.DialogInterface;

class SelectionDialogListener implements android.content.DialogInterface.OnClickListener {
	final HYFFileExploreGridList activity;

	SelectionDialogListener(HYFFileExploreGridList hyffileexplorelist) {
		activity = hyffileexplorelist;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		switch (i) {
		default:
			break;
		case 0:
			activity.showDetails();
			break;
		}
	}
}
