/*
 * When the handler's dialog is cancelled, dismisses it and finishes the handler's activity through
 * its self field.
 */
package com.belralin.network;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {
FtpMessageHandler handler;
FinishOnCancelListener(FtpMessageHandler handler) {
this.handler = handler;
}
@Override
public void onCancel(DialogInterface dialog) {
	dialog.dismiss();
	handler.activity.self.finish();
}
}
