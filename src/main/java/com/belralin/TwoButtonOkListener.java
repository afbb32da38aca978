/*
 * Click handler for the positive button in the positive-and-negative layout: it passes the dialog
 * and BUTTON_POSITIVE to the builder's positive listener and dismisses only if autoDismiss is set.
 */
package com.belralin;

import android.content.DialogInterface;
import android.view.View;

class TwoButtonOkListener implements View.OnClickListener {


	final DialogBuilder builder;
	private final ThemedDialog dialog;

	TwoButtonOkListener(DialogBuilder builder, ThemedDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		if (builder.autoDismiss) dialog.dismiss();
	}

}
