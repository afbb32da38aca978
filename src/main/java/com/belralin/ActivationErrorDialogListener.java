/*
 * Listens to the OK button of the activation-error alert; its empty body means a press only closes
 * the alert, which AlertDialog does on its own.
 */
package com.belralin;

import android.content.DialogInterface;

class ActivationErrorDialogListener implements DialogInterface.OnClickListener{
	final private ActivationResultHandler owner;
	
	ActivationErrorDialogListener(ActivationResultHandler handler) {
		owner = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
		
	}
}
