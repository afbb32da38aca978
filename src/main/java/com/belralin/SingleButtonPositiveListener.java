/*
 * Click handler for the lone button when a positive action is set: it passes the dialog and
 * BUTTON_POSITIVE to the builder's positive listener and dismisses if autoDismiss is set.
 */
package com.belralin;

import android.content.DialogInterface;
import android.view.View;

class SingleButtonPositiveListener implements View.OnClickListener {

	final DialogBuilder builder;
	private final ThemedDialog dialog;

	SingleButtonPositiveListener(DialogBuilder builder, ThemedDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		if (builder.autoDismiss) dialog.dismiss();
	}

}
