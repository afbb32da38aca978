/*
 * OK handler for the overwrite prompt: it passes the path already normalised by
 * FileOpenCallbackImpl.openFile to the activity's copyFile.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class OverwriteConfirmListener implements DialogInterface.OnClickListener {
	final FileOpenCallbackImpl parent;
	private final String filePath;

	OverwriteConfirmListener(final FileOpenCallbackImpl parent, String filePath) {
		this.parent = parent;
		this.filePath = filePath;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.copyFile(filePath);
	}	
}
