/*
 * Cancel handler for the version-check progress dialog; it does nothing, and that dialog is built
 * non-cancelable.
 */
package com.belralin;

import android.content.DialogInterface;

class VersionCheckCancelListener implements DialogInterface.OnCancelListener{

	final VersionCheckTask checkThread;
	
	VersionCheckCancelListener(VersionCheckTask versionCheckTask){
		checkThread = versionCheckTask;
	}
	
	@Override
	public void onCancel(DialogInterface arg0) {
	}
	
}
