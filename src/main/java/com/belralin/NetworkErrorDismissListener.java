/*
 * Closes the no-network hint that RegisterClickListener shows before any request. The listener
 * reference it keeps is never read.
 */
package com.belralin;

import android.content.DialogInterface;

class NetworkErrorDismissListener implements android.content.DialogInterface.OnClickListener {

	final RegisterClickListener outer;

	NetworkErrorDismissListener(RegisterClickListener this$0) {
		outer = this$0;
	}	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		
	}

}
