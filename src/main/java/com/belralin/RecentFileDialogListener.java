/*
 * OK handler for the activation summary: it starts RecentFileActivity from the registration
 * dialog's context and then dismisses that dialog, reaching it through the handler's owner field.
 */
package com.belralin;

import android.content.DialogInterface;
import android.content.Intent;

class RecentFileDialogListener implements DialogInterface.OnClickListener{
	final private ActivationResultHandler owner;
	
	RecentFileDialogListener(ActivationResultHandler handler) {
		owner = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(owner.owner.context, RecentFileActivity.class);
		owner.owner.context.startActivity(intent);
		owner.owner.dismiss();
	}
}
