/*
 * Saves the open document to the activity's lastSavePath, using one of two routes chosen by
 * Constant.TypeEx.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

import com.belralin.docviewer.Constant;

class OpenFileListener implements DialogInterface.OnClickListener {
	final PPTActivity activity;
	OpenFileListener(PPTActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
			// When TypeEx is 30, it sets saving, shows dialog 3, saves the recent-file image, and
			// stops the reader and both surface view threads. It then starts a minimum-priority
			// PptSaveThread that reports to uiHandler. Otherwise it calls saveFile with true.
			if ((30 == Constant.TypeEx)) {
				this.activity.saving = true;
				this.activity.showDialog(3);
				this.activity.saveRecentFileImage();
				this.activity.stopReader();
				this.activity.surfaceView.StopBitmapThreadX();
				this.activity.surfaceView.StopPptSurfaceViewMThreadX();
				this.activity.saveThread = new PptSaveThread(this.activity.uiHandler, PPTActivity.currentDocument, this.activity.lastSavePath, null, false);
				this.activity.saveThread.setPriority(Thread.MIN_PRIORITY);
				this.activity.saveThread.start();
			} else {
				this.activity.saveFile(this.activity.lastSavePath, true);
			}

	}
}
