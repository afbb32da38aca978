/*
 * Switches the formula field EditText02 between an editing and an idle layout as focus moves. On
 * focus it grows to up to three lines, refreshes the sheets, selects all text and sets
 * editFocused; on losing focus it clears suppressTextEvents and inputActive and returns the field
 * to one line.
 */
package com.belralin.excel;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.belralin.docviewer.MResource;

class EditTextFocusListener implements View.OnFocusChangeListener {
	final ExcelEditActivity activity;
	EditTextFocusListener(ExcelEditActivity am) {
		activity = am;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (v.getId() == MResource.getIdByName(activity.getApplication(), "id", "EditText02")) {
				EditText e1 = ((EditText) activity.findViewById(MResource.getIdByName(activity.getApplication(), "id", "EditText02")));
				final InputMethodManager imm2 = (InputMethodManager) e1.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				e1.setSingleLine(false);
				e1.setMaxLines(3);
				activity.refreshSheets();
				e1.selectAll();
				activity.editFocused = true;
				// The keyboard is forced open only when a touch has already set inputActive, as
				// ExcelEditTouchListener does.
				if (activity.sheetController.inputActive) {
					imm2.showSoftInput(v, InputMethodManager.SHOW_FORCED);
				}
			}
		} else {
			activity.suppressTextEvents = false;
			// editFocused is cleared only when input was active; otherwise it stays true after
			// focus leaves.
			if (activity.sheetController.inputActive && activity.editFocused) {
				activity.editFocused = false;
			}
			activity.sheetController.inputActive = false;
			EditText e = (EditText) activity.findViewById(MResource.getIdByName(activity.getApplication(), "id", "EditText02"));

			if (v.getId() == MResource.getIdByName(activity.getApplication(), "id", "EditText02")) {
				e.setSingleLine(true);
				e.setMinLines(1);
			}
		}
	}
}
