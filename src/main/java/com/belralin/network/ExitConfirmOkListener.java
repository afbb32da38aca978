/*
 * Confirms the exit: clears isSearching and finishes the activity that is reached through the
 * cancel listener.
 */
package com.belralin.network;

import android.content.DialogInterface;

class ExitConfirmOkListener implements DialogInterface.OnClickListener {
ExitConfirmCancelListener listener;
ExitConfirmOkListener(ExitConfirmCancelListener listener) {
this.listener = listener;
}
public void onClick(DialogInterface dialog, int id) {
	dialog.dismiss();
	listener.activity.isSearching = false;
	listener.activity.self.finish();
}
}
