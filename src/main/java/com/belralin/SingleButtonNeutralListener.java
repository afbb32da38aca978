/*
 * Click handler for the lone button when only a neutral action is set: it forwards the click and
 * the dialog to the builder's neutral listener and dismisses if autoDismiss is set.
 */
package com.belralin;

import android.content.DialogInterface;
import android.view.View;

class SingleButtonNeutralListener implements View.OnClickListener {

	final DialogBuilder builder;
	private final ThemedDialog dialog;

	SingleButtonNeutralListener(DialogBuilder builder, ThemedDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		builder.neutralListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		if (builder.autoDismiss) dialog.dismiss();
	}

}
