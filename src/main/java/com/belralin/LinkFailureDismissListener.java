/*
 * Closes the server link failure dialog shown by ActivationResultHandler2. The handler stored in
 * outer is never read.
 */
package com.belralin;

import android.content.DialogInterface;

class LinkFailureDismissListener implements android.content.DialogInterface.OnClickListener {

	final ActivationResultHandler2 outer;

	LinkFailureDismissListener(ActivationResultHandler2 this$0) {
		outer = this$0;
	}	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		
	}

}
