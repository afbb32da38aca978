/*
 * Listens to the OK button of the no-network alert; its empty body means a press only closes the
 * alert, which AlertDialog does on its own.
 */
package com.belralin;

import android.content.DialogInterface;

class ActivationNetDialogListener implements DialogInterface.OnClickListener{
	final private ActivationClickListener owner;
	
	ActivationNetDialogListener(ActivationClickListener listener) {
		owner = listener;
	}

	public void onClick(DialogInterface dialog, int which) {
		
	}
}
