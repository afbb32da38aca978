/*
 * Button listener that dismisses the logon failure dialog and finishes the handler's activity.
 */
package com.belralin.network;

import android.content.DialogInterface;

class FtpLogonExitListener implements DialogInterface.OnClickListener {
FtpMessageHandler handler;
FtpLogonExitListener(FtpMessageHandler handler) {
this.handler = handler;
}
@Override
public void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
	handler.activity.finish();
}
}
