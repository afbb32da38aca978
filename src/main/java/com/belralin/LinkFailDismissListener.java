/*
 * Handles the OK button of MailSendHandler's server-connection failure alert; the click runs no
 * code, so the alert just closes.
 */
package com.belralin;

import android.content.DialogInterface;

class LinkFailDismissListener implements DialogInterface.OnClickListener {
	final MailSendHandler handler;

	LinkFailDismissListener(MailSendHandler mailsendhandler) {
		super();
		handler = mailsendhandler;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		
	}
}
