/*
 * OK handler for RegisterResultHandler's email-already-registered ("2") dialog: it starts
 * Select_Pay from the registration dialog's context, which it reaches through the stored handler.
 */
package com.belralin;

import android.content.DialogInterface;
import android.content.Intent;

class RegMailExistOpenPayListener implements DialogInterface.OnClickListener {
	final RegisterResultHandler handler;

	RegMailExistOpenPayListener(RegisterResultHandler registerresulthandler) {
		super();
		handler = registerresulthandler;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		//跳转到支付选择界面
		Intent  intent = new Intent(handler.dialog.context, Select_Pay.class);
		handler.dialog.context.startActivity(intent);
	}
}
