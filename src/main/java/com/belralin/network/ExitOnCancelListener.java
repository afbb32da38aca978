/*
 * When the dialog is cancelled, dismisses it and finishes the activity through its self field.
 */
package com.belralin.network;

import android.content.DialogInterface;

class ExitOnCancelListener implements DialogInterface.OnCancelListener {
ListAllFiles activity;
ExitOnCancelListener(ListAllFiles activity) {
this.activity = activity;
}
public void onCancel(DialogInterface dialog) {
	dialog.dismiss();
	activity.self.finish();
}
}
