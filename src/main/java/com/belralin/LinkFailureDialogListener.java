/*
 * Listens to the OK button of the server-link failure alert; its empty body means a press only
 * closes the alert, which AlertDialog does itself.
 */
package com.belralin;

import android.content.DialogInterface;

class LinkFailureDialogListener implements DialogInterface.OnClickListener{
	final private ActivationResultHandler owner;
	
	LinkFailureDialogListener(ActivationResultHandler handler) {
		owner = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
		
	}
}
