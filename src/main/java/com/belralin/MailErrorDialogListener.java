/*
 * Listens to the OK button of the bad-address alert; its empty body means a press only closes the
 * alert, which AlertDialog does itself.
 */
package com.belralin;

import android.content.DialogInterface;

class MailErrorDialogListener implements DialogInterface.OnClickListener{
	final private SubmitMailClickListener owner;
	
	MailErrorDialogListener(SubmitMailClickListener listener) {
		owner = listener;
	}

	public void onClick(DialogInterface dialog, int which) {
		
	}
}
