/*
 * Handles a dialog button by opening Select_Pay from the activity held by the handler's dialog,
 * then dismissing the dialog.
 */
package com.belralin;

import android.content.DialogInterface;
import android.content.Intent;

class StartPayActivityListener implements android.content.DialogInterface.OnClickListener {

	final ActivateResultHandler outer;

	StartPayActivityListener(ActivateResultHandler this$0) {
		outer = this$0;
	}	

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Intent intent = new Intent(outer.dialog.activity,Select_Pay.class);
		outer.dialog.activity.startActivity(intent);

		dialog.dismiss();
	}

}
