/*
 * Exits in this order: clears Constant.isNewPpt, saves the recent-file image, stops reading,
 * closes the current document, stops both surface view threads, dismisses the dialog and finishes
 * the activity.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

import com.belralin.docviewer.Constant;

class ExitAfterCloseListener implements DialogInterface.OnClickListener {

	final PPTActivity activity;
	ExitAfterCloseListener(PPTActivity activity) {
		this.activity = activity;
	}

		public void onClick(DialogInterface dialog, int which) {
			Constant.isNewPpt = false;
			this.activity.saveRecentFileImage();
			this.activity.stopReader();
			PPTActivity.currentDocument.Read_closeDocument();
			this.activity.surfaceView.StopBitmapThreadX();
			this.activity.surfaceView.StopPptSurfaceViewMThreadX();
		    dialog.dismiss();
			this.activity.finish();
		}
	};
