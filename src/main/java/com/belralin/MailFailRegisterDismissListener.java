/*
 * Handles the OK button of RegisterResultHandler's mail-send failure dialog; the click runs no
 * code of its own.
 */
package com.belralin;

import android.content.DialogInterface;

class MailFailRegisterDismissListener implements DialogInterface.OnClickListener {
	final RegisterResultHandler handler;

	MailFailRegisterDismissListener(RegisterResultHandler registerresulthandler) {
		super();
		handler = registerresulthandler;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		
	}
}
