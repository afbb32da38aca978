/*
 * Listens to the OK button of the not-paid alert; its empty body means a press only closes the
 * alert, which AlertDialog does itself.
 */
package com.belralin;

import android.content.DialogInterface;

class NoPayDialogListener implements DialogInterface.OnClickListener{
	final private ActivationResultHandler owner;
	
	NoPayDialogListener(ActivationResultHandler handler) {
		owner = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
		
	}
}
