/*
 * Leaves the activity without saving the recent-file image: clears Constant.isNewPpt, stops the
 * reader, closes the document, stops both surface view threads, dismisses the dialog and finishes.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

import com.belralin.docviewer.Constant;

class ExitDiscardRetryListener implements DialogInterface.OnClickListener {

	final PPTActivity activity;
	ExitDiscardRetryListener(PPTActivity activity) {
		this.activity = activity;
	}

		public void onClick(DialogInterface dialog, int which) {
			Constant.isNewPpt = false;
			this.activity.stopReader();
			PPTActivity.currentDocument.Read_closeDocument();
			this.activity.surfaceView.StopBitmapThreadX();
			this.activity.surfaceView.StopPptSurfaceViewMThreadX();
		    dialog.dismiss();
			this.activity.finish();
		}
	};
