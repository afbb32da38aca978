/*
 * Key listener for TrialDialog that returns false for every key, so each event, Back included, is
 * left to the dialog's normal handling.
 */
package com.belralin;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyIgnoreListener implements DialogInterface.OnKeyListener {
	final TrialDialog outer;

	KeyIgnoreListener(TrialDialog dialog) {
		outer = dialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return false;
	}

}
