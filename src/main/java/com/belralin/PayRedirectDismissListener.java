/*
 * OK-button listener for ActivateResultHandler's success dialog: it dismisses the clicked dialog,
 * then starts Select_Pay from the activity held by the handler's TrialDialog.
 */
package com.belralin;

import android.content.DialogInterface;
import android.content.Intent;

class PayRedirectDismissListener implements DialogInterface.OnClickListener{

	final ActivateResultHandler handler;
	
	PayRedirectDismissListener(ActivateResultHandler activateResultHandler){
		handler = activateResultHandler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(handler.dialog.activity, Select_Pay.class);
		handler.dialog.activity.startActivity(intent);
	}

}
