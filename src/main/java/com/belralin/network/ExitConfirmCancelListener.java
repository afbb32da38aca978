/*
 * Turns cancelling the login dialog into an exit confirmation, but only while no connection
 * exists. Its OK and No listeners reach the activity through this object's activity field.
 */
package com.belralin.network;

import android.content.DialogInterface;

import com.belralin.DialogBuilder;
import com.belralin.docviewer.MResource;

class ExitConfirmCancelListener implements DialogInterface.OnCancelListener {
ListAllFiles activity;

ExitConfirmCancelListener(ListAllFiles activity) {
this.activity = activity;
}

public void onCancel(DialogInterface dialog) {
	if (!activity.connected) {
		if (activity.self.loginDialog != null && activity.self.loginDialog.isShowing()) {
			activity.self.loginDialog.dismiss();
		}
		DialogBuilder dialogBuilder = new DialogBuilder(activity.self);
		 dialogBuilder.setTitle(MResource.getIdByName(activity.getApplication(),"string","hint")).setMessage(MResource.getIdByName(activity.getApplication(),"string","exit_message"));
		 dialogBuilder.setPositiveButton(MResource.getIdByName(activity.getApplication(),"string","ok"), new ExitConfirmOkListener(this))
				.setNegativeButton(MResource.getIdByName(activity.getApplication(),"string","cancel"), new ExitConfirmNoListener(this));
		// Raising isSearching keeps ConnectionWatchdogThread from posting its failure message
		// while the confirmation is open. Both buttons clear it again.
		activity.isSearching = true;
		// Not cancelable, so only the two buttons can close it.
		dialogBuilder.setCancelable(false);
		dialogBuilder.show();
	}
}
}
