/*
 * Click handler for the lone button when only a negative action is set: it passes the dialog and
 * BUTTON_NEGATIVE to the builder's negative listener and dismisses if autoDismiss is set.
 */
package com.belralin;

import android.content.DialogInterface;
import android.view.View;

class SingleButtonNegativeListener implements View.OnClickListener {

	final DialogBuilder builder;
	private final ThemedDialog dialog;

	SingleButtonNegativeListener(DialogBuilder builder, ThemedDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		if (builder.autoDismiss) dialog.dismiss();
	}

}
