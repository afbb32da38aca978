/*
 * Listens to the OK button of the no-network alert; its empty body means a press only closes the
 * alert, which AlertDialog does itself.
 */
package com.belralin;

import android.content.DialogInterface;

class NetworkErrorDialogListener implements DialogInterface.OnClickListener{
	final private SubmitMailClickListener owner;
	
	NetworkErrorDialogListener(SubmitMailClickListener listener) {
		owner = listener;
	}

	public void onClick(DialogInterface dialog, int which) {
		
	}
}
