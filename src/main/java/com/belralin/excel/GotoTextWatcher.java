package com.belralin.excel;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the typed cell address in capitals, the way columns are named.
 */
class GotoTextWatcher implements TextWatcher {
	final GotoCellDialog gotoDialog;

	GotoTextWatcher(GotoCellDialog gotoDialog) {
		this.gotoDialog = gotoDialog;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		String text = s.toString();
		String upper = text.toUpperCase();
		if (!upper.equals(text)) {
			s.replace(0, s.length(), upper);
		}
	}
}
