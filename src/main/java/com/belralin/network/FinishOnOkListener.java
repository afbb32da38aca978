/*
 * Button listener that dismisses the dialog and finishes the activity held by the given
 * FtpMessageHandler.
 */
package com.belralin.network;

import android.content.DialogInterface;

class FinishOnOkListener implements DialogInterface.OnClickListener {
FtpMessageHandler handler;
FinishOnOkListener(FtpMessageHandler handler) {
	this.handler = handler;
}

public void onClick(DialogInterface dialog, int id) {
	dialog.dismiss();
	handler.activity.finish();
}
}
