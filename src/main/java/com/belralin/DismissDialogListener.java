/*
 * Dialog button listener that just dismisses its dialog; the activity reference is kept but never
 * read.
 */
package com.belralin;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {

	final HYFFileExploreGridList activity;

	DismissDialogListener(HYFFileExploreGridList hyffileexplorelist) {
		activity = hyffileexplorelist;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
