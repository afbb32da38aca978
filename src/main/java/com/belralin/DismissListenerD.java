/*
 * Dismisses its dialog when the button is pressed. The ActivateResultHandler passed in is kept but
 * never read.
 */
package com.belralin;

import android.content.DialogInterface;

class DismissListenerD implements android.content.DialogInterface.OnClickListener {

	final ActivateResultHandler outer;

	DismissListenerD(ActivateResultHandler this$0) {
		outer = this$0;
	}	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		
	}

}
