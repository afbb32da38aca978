/*
 * Confirms overwriting an existing file. It stores the save path in Constant.repeatIcon, passes it
 * to the path listener, then closes both the prompt and the Save As dialog.
 */
package com.belralin;

import android.content.DialogInterface;

import com.belralin.docviewer.Constant;

class OverwriteOkListener implements DialogInterface.OnClickListener {
	final SaveAsDialog owner;

	OverwriteOkListener(SaveAsDialog saveasdialog) {
		super();
		owner = saveasdialog;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		Constant.repeatIcon = owner.savePath;
		owner.listener.pathChangedListener(owner.savePath);
		dialoginterface.dismiss();
		owner.dialog.dismiss();
	}
}
