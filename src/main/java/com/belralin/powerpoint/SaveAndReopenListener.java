/*
 * Marks the activity as saving, dismisses this dialog and shows dialog 3. New documents then go to
 * saveAs, and existing ones are saved in the background to their current file.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

import com.belralin.docviewer.Constant;

class SaveAndReopenListener implements DialogInterface.OnClickListener {

	final PPTActivity activity;
	SaveAndReopenListener(PPTActivity activity) {
		this.activity = activity;
	}

		public void onClick(DialogInterface dialog, int which) {

			this.activity.saving = true;
		    dialog.dismiss();
			this.activity.showDialog(3);
			if (Constant.isNewPpt) {
				this.activity.saveAs();
			}else {
				this.activity.saveRecentFileImage();
				this.activity.stopReader();
				this.activity.surfaceView.StopBitmapThreadX();
				this.activity.surfaceView.StopPptSurfaceViewMThreadX();
				// The path comes from reader.GetFileNameX(). The thread is started only after the
				// reader and both surface view threads have been stopped.
				this.activity.saveThread = new PptSaveThread(this.activity.uiHandler, PPTActivity.currentDocument, this.activity.surfaceView.reader.GetFileNameX(), null, false);
				this.activity.saveThread.setPriority(Thread.MIN_PRIORITY);
				this.activity.saveThread.start();
			}
		}
	};
