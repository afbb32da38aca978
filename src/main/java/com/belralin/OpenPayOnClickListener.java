/*
 * OK handler for MailSendHandler's success alert: it starts the Select_Pay activity from the
 * registration dialog's context, which it reaches through the stored handler.
 */
package com.belralin;

import android.content.DialogInterface;
import android.content.Intent;

class OpenPayOnClickListener implements DialogInterface.OnClickListener {
	final MailSendHandler handler;

	OpenPayOnClickListener(MailSendHandler mailsendhandler) {
		super();
		handler = mailsendhandler;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		// 跳转到购买界面
		Intent  intent = new Intent(handler.dialog.context, Select_Pay.class);
		handler.dialog.context.startActivity(intent);
	}
}
