/*
 * Handles the OK button of RegisterResultHandler's result "3" dialog (otheruser_already_purchase
 * message); the click runs no code of its own.
 */
package com.belralin;

import android.content.DialogInterface;

class OtherUserPurchasedDismissListener implements DialogInterface.OnClickListener {
	final RegisterResultHandler handler;

	OtherUserPurchasedDismissListener(RegisterResultHandler registerresulthandler) {
		super();
		handler = registerresulthandler;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		
	}
}
