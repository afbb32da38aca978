/*
 * Cancel handler for the overwrite prompt; it does nothing, so the dialog closes and no file is
 * copied.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class OverwriteCancelListener implements DialogInterface.OnClickListener {
	final FileOpenCallbackImpl parent;
	
	OverwriteCancelListener(FileOpenCallbackImpl parent) {
		this.parent = parent;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
