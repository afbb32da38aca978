package com.belralin.excel;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Warns once a sheet tab's name reaches the longest length its filter lets through.
 */
class SheetNameWatcher implements TextWatcher {
	final SheetTabEditText tab;

	SheetNameWatcher(SheetTabEditText tab) {
		this.tab = tab;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (count > 0 && s.length() >= tab.maxLength) {
			tab.showNameFullWarning();
		}
	}

	public void afterTextChanged(Editable s) {
	}
}
