/*
 * OK handler for RegisterResultHandler's success ("0") dialog: it starts the Select_Pay activity
 * from the registration dialog's context, which it reaches through the stored handler.
 */
package com.belralin;

import android.content.DialogInterface;
import android.content.Intent;

class OpenPayFromRegisterListener implements DialogInterface.OnClickListener {
	final RegisterResultHandler handler;

	OpenPayFromRegisterListener(RegisterResultHandler registerresulthandler) {
		super();
		handler = registerresulthandler;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		// 跳转到购买界面
		Intent  intent = new Intent(handler.dialog.context, Select_Pay.class);
		handler.dialog.context.startActivity(intent);
	}
}
