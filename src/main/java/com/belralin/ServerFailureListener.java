/*
 * Click listener for the button of the server-failure dialog; it keeps the ActivationHandler that
 * built that dialog.
 */
package com.belralin;

import android.content.DialogInterface;

class ServerFailureListener implements  DialogInterface.OnClickListener {
	final ActivationHandler parent;
	
	ServerFailureListener(ActivationHandler parent){
		this.parent=parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
