package com.belralin.excel;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Renames the focused sheet as its tab's text is edited. A name that is not valid is refused by
 * SheetManager.validateSheetInput when the user goes back to the sheet.
 */
class SheetNameTextWatcher implements TextWatcher {
	final SheetNameFocusListener owner;
	private final SheetTabEditText tab;

	SheetNameTextWatcher(SheetNameFocusListener owner, SheetTabEditText tab) {
		this.owner = owner;
		this.tab = tab;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		String name = s.toString();
		int index = tab.getindex();
		if (tab.isFocused() && !name.equals(owner.owner.sheetModel.getSheetNameAt(index))
				&& owner.owner.sheetModel.isSheetNameUnique(name) && name.length() > 0) {
			owner.owner.renameSheet(name, index);
		}
	}
}
