/*
 * Listens to the OK button of the empty-mail alert; its empty body means a press only closes the
 * alert, which AlertDialog does itself.
 */
package com.belralin;

import android.content.DialogInterface;

class EmptyMailDialogListener implements DialogInterface.OnClickListener{
	final private SubmitMailClickListener owner;
	
	EmptyMailDialogListener(SubmitMailClickListener listener) {
		owner = listener;
	}

	public void onClick(DialogInterface dialog, int which) {
		
	}
}
