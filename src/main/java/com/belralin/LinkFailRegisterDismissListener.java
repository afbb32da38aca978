/*
 * Handles the OK button of RegisterResultHandler's server-connection failure dialog; the click
 * runs no code of its own.
 */
package com.belralin;

import android.content.DialogInterface;

class LinkFailRegisterDismissListener implements DialogInterface.OnClickListener {
	final RegisterResultHandler handler;

	LinkFailRegisterDismissListener(RegisterResultHandler registerresulthandler) {
		super();
		handler = registerresulthandler;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		
	}
}
