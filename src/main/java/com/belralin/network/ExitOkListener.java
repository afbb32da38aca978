/*
 * Dismisses the dialog and finishes the given activity when its button is pressed.
 */
package com.belralin.network;

import android.content.DialogInterface;

class ExitOkListener implements DialogInterface.OnClickListener {
ListAllFiles activity;
ExitOkListener(ListAllFiles activity) {
this.activity = activity;
}
public void onClick(DialogInterface dialog, int id) {
	dialog.dismiss();
	activity.finish();
}
}
