/*
 * Handles the OK button of RegisterResultHandler's result "1" dialog (user_already_purchase
 * message); the click runs no code of its own.
 */
package com.belralin;

import android.content.DialogInterface;

class UserPurchasedDismissListener implements DialogInterface.OnClickListener {
	final RegisterResultHandler handler;

	UserPurchasedDismissListener(RegisterResultHandler registerresulthandler) {
		super();
		handler = registerresulthandler;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		
	}
}
