/*
 * Generic button handler that just dismisses the dialog it belongs to.
 */
package com.belralin;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {
	
	public void onClick(DialogInterface dialog, int arg1) {
		dialog.dismiss();
	}
};
