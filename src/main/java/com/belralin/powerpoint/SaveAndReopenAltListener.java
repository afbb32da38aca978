/*
 * Sets saving, dismisses the dialog and shows dialog 3, then saves. Documents with isNewPpt set go
 * through saveAs. Others are written to the reader's file name on a background thread.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

import com.belralin.docviewer.Constant;

class SaveAndReopenAltListener implements DialogInterface.OnClickListener {

	final PPTActivity activity;
	SaveAndReopenAltListener(PPTActivity activity) {
		this.activity = activity;
	}
		public void onClick(DialogInterface dialog, int which) {
			this.activity.saving = true;
	        dialog.dismiss();
			this.activity.showDialog(3);
			if (!Constant.isNewPpt) {
				this.activity.saveRecentFileImage();
				this.activity.stopReader();
				this.activity.surfaceView.StopBitmapThreadX();
				this.activity.surfaceView.StopPptSurfaceViewMThreadX();
				// The thread runs at minimum priority and reports to uiHandler. Before it starts,
				// the recent-file image is saved and the reader and both surface view threads are
				// stopped.
				this.activity.saveThread = new PptSaveThread(this.activity.uiHandler, PPTActivity.currentDocument, this.activity.surfaceView.reader.GetFileNameX(), null, false);
				this.activity.saveThread.setPriority(Thread.MIN_PRIORITY);
				this.activity.saveThread.start();
			}else{
				this.activity.saveAs();
			}
		}
	};
