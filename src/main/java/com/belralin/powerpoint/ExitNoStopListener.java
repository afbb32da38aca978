/*
 * Clears Constant.isNewPpt, saves the recent-file image, closes the current document and finishes
 * the activity. It does not stop the reader or the surface view threads, and it does not dismiss
 * the dialog.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

import com.belralin.docviewer.Constant;

class ExitNoStopListener implements DialogInterface.OnClickListener {

	final PPTActivity activity;
	ExitNoStopListener(PPTActivity activity) {
		this.activity = activity;
	}

		public void onClick(DialogInterface dialog, int which) {
			Constant.isNewPpt = false;
			this.activity.saveRecentFileImage();
			PPTActivity.currentDocument.Read_closeDocument();
			this.activity.finish();
		}
	};
