/*
 * Turns a view click on the outline dialog's close button into a negative-button callback: it
 * passes the built MenuDialog and BUTTON_NEGATIVE to the builder's listener, which is read at
 * click time.
 */
package com.belralin;

import android.content.DialogInterface;
import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final OutlineDialogBuilder builder;
	private final MenuDialog dialog;

	CloseClickListener(OutlineDialogBuilder outlinedialogbuilder, MenuDialog menudialog) {
		super();
		builder = outlinedialogbuilder;
		dialog = menudialog;
	}

	public void onClick(View view) {
		builder.negativeListener.onClick(dialog,
				DialogInterface.BUTTON_NEGATIVE);
	}
}
