/*
 * Click handler for the negative button of the three-button layout: it passes the dialog and
 * BUTTON_NEGATIVE to the builder's negative listener and dismisses only if autoDismiss is set.
 */
package com.belralin;

import android.content.DialogInterface;
import android.view.View;

class CancelButtonListener implements View.OnClickListener {

	
	final DialogBuilder builder;
	private final ThemedDialog dialog;

	CancelButtonListener(DialogBuilder builder, ThemedDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		if (builder.autoDismiss) dialog.dismiss();
	}

}
