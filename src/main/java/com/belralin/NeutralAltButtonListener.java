/*
 * Click handler for the neutral action in the positive-and-neutral layout: it passes the dialog
 * and BUTTON_NEUTRAL to the builder's neutral listener and dismisses only if autoDismiss is set.
 */
package com.belralin;

import android.content.DialogInterface;
import android.view.View;

class NeutralAltButtonListener implements View.OnClickListener {


	final DialogBuilder builder;
	private final ThemedDialog dialog;

	NeutralAltButtonListener(DialogBuilder builder, ThemedDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		builder.neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
		if (builder.autoDismiss) dialog.dismiss();
	}

}
