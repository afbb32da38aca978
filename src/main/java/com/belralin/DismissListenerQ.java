/*
 * Closes the no-network hint shown by ActivateClickListener. The listener reference it holds is
 * not used.
 */
package com.belralin;

import android.content.DialogInterface;

class DismissListenerQ implements DialogInterface.OnClickListener {

	final ActivateClickListener outer;

	DismissListenerQ(ActivateClickListener this$0) {
		outer = this$0;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
