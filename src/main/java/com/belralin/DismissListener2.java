/*
 * Dialog button listener that only dismisses its own dialog; the stored helper is never read here.
 */
package com.belralin;

import android.content.DialogInterface;

class DismissListener2 implements DialogInterface.OnClickListener {
	
	final MobileSecurePayHelper helper;
	
	DismissListener2(final MobileSecurePayHelper mobilesecurepayhelper){
		helper=mobilesecurepayhelper;
	}

	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
	}
}
