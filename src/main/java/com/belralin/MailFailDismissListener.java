/*
 * Handles the OK button of MailSendHandler's mail-send failure alert; the click runs no code, so
 * the alert just closes.
 */
package com.belralin;

import android.content.DialogInterface;

class MailFailDismissListener implements DialogInterface.OnClickListener {
	final MailSendHandler handler;
	
	MailFailDismissListener(MailSendHandler mailsendhandler) {
		super();
		handler = mailsendhandler;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		
	}
}
