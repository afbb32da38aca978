/*
 * OK-button listener for RegisterResultHandler2's success dialog: it reaches the activity through
 * the handler's TrialDialog and starts Select_Pay.
 */
package com.belralin;

import android.content.DialogInterface;
import android.content.Intent;

class GoToPayListener implements DialogInterface.OnClickListener{

	final RegisterResultHandler2 handler;
	
	GoToPayListener(RegisterResultHandler2 registerResultHandler2){
		handler = registerResultHandler2;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Unlike PayRedirectDismissListener, it does not call dismiss on the clicked dialog.
		Intent intent = new Intent(handler.dialog.activity, Select_Pay.class);
		handler.dialog.activity.startActivity(intent);
	}

}
