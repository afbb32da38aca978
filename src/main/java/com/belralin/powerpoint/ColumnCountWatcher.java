package com.belralin.powerpoint;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Repaints the table grid of InsertTable from the typed column count.
 */
class ColumnCountWatcher implements TextWatcher {
	final InsertTable owner;

	ColumnCountWatcher(InsertTable table) {
		owner = table;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.onInsertClicked();
	}
}
