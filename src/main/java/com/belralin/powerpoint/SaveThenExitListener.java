/*
 * Finishes the activity after closing the surface view's document. For an existing file it first
 * saves the recent-file image and records Constant.fileName in a RecentFileStore.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

import com.belralin.docviewer.Constant;
import com.belralin.RecentFileStore;

class SaveThenExitListener implements DialogInterface.OnClickListener {

	final PPTActivity activity;
	SaveThenExitListener(PPTActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		if(!Constant.isNewPpt){
			this.activity.saveRecentFileImage();
			RecentFileStore store = new RecentFileStore();
			store.addRecentFile(Constant.fileName, 0);
			store.saveFiles();
		}
		// Cleared only after the check above, because that check reads it.
		Constant.isNewPpt = false;
		activity.surfaceView.mdoc.Read_closeDocument();
		activity.finish();
	}
}
