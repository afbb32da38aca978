/*
 * Like the other save-and-reopen listeners, but the existing-file branch skips
 * saveRecentFileImage. It sets saving, dismisses the dialog and shows dialog 3, and sends new
 * documents to saveAs.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

import com.belralin.docviewer.Constant;

class SaveAndReopenNoCloseListener implements DialogInterface.OnClickListener {

		final PPTActivity activity;
		SaveAndReopenNoCloseListener(PPTActivity activity) {
			this.activity = activity;
		}

		public void onClick(DialogInterface dialog, int which) {
			this.activity.saving = true;
		    dialog.dismiss();
			this.activity.showDialog(3);
			if (Constant.isNewPpt) {
				this.activity.saveAs();
			}else {
				this.activity.stopReader();
				this.activity.surfaceView.StopBitmapThreadX();
				this.activity.surfaceView.StopPptSurfaceViewMThreadX();
				// The save targets the reader's file name on a minimum-priority thread reporting
				// to uiHandler, started after the reader and both surface view threads are
				// stopped.
				this.activity.saveThread = new PptSaveThread(this.activity.uiHandler, PPTActivity.currentDocument, this.activity.surfaceView.reader.GetFileNameX(), null, false);
				this.activity.saveThread.setPriority(Thread.MIN_PRIORITY);
				this.activity.saveThread.start();
			}
		}
	};
