/*
 * Closes the dialog it is attached to when its button is pressed. The ActivateResultHandler it
 * holds is never read here.
 */
package com.belralin;

import android.content.DialogInterface;

class DismissListenerA implements android.content.DialogInterface.OnClickListener {

	final ActivateResultHandler outer;

	DismissListenerA(ActivateResultHandler this$0) {
		outer = this$0;
	}	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
