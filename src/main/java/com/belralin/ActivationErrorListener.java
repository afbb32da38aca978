/*
 * Click listener for the button of the activation-error dialog that ActivationHandler builds; it
 * keeps that handler as its parent.
 */
package com.belralin;

import android.content.DialogInterface;

class ActivationErrorListener implements  DialogInterface.OnClickListener {
	final ActivationHandler parent;
	
	ActivationErrorListener(ActivationHandler parent){
		this.parent=parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		
	}
}
