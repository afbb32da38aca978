/*
 * OK-button listener for RegisterResultHandler2's server-failure dialog; it holds the handler but
 * does nothing when clicked.
 */
package com.belralin;

import android.content.DialogInterface;

class ServerErrorListener implements DialogInterface.OnClickListener{
	
	final RegisterResultHandler2 handler;
	
	ServerErrorListener(RegisterResultHandler2 registerResultHandler2){
		handler = registerResultHandler2;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 什么也不做
	}

}
