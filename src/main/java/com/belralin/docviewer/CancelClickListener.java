package com.belralin.docviewer;

import android.content.DialogInterface;

/** Cancel of the viewer's search dialog: closes it and leaves search mode. */
class CancelClickListener implements DialogInterface.OnClickListener {
	final HYFDocviewer docViewer;

	CancelClickListener(HYFDocviewer docViewer) {
		this.docViewer = docViewer;
	}

	public void onClick(DialogInterface dialog, int which) {
		docViewer.mscreenView.misFinding = false;
		dialog.dismiss();
	}
}
