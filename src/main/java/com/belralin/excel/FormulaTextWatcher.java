/*
 * Tracks edits to the formula field EditText02 and pushes them into the sheet. Android calls
 * beforeTextChanged, onTextChanged, then afterTextChanged for each edit, so suppressTextEvents
 * stays true only during the change and textPending is cleared after each one.
 */
package com.belralin.excel;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.belralin.docviewer.MResource;

class FormulaTextWatcher implements TextWatcher {
	final ExcelEditActivity activity;
	FormulaTextWatcher(ExcelEditActivity am) {
		activity = am;
	}
	/**
	 * Exact string match: =SUM() qualifies, but =sum() or =SUM(A1) do not.
	 */
	private boolean isNoArgFormula(String formula) {
	    return "=SUM()".equals(formula) ||
	           "=PI()".equals(formula) ||
	           "=FALSE()".equals(formula) ||
	           "=NOW()".equals(formula) ||
	           "=TRUE()".equals(formula) ||
	           "=TODAY()".equals(formula);
	}
	
	@Override
	public void afterTextChanged(Editable eText) {
	    activity.suppressTextEvents = false;
	    activity.textPending = false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		activity.sheetController.textChanged = true;
		activity.suppressTextEvents = true;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		EditText e = ((EditText) activity.findViewById(MResource.getIdByName(activity.getApplication(), "id", "EditText02")));
		String csText = e.getText().toString();		
	    
		if (activity.editFocused && activity.suppressTextEvents) {
		}

		activity.sheetController.getCurrentSheet().getmouseChooseInfo();
		// A pending no-argument formula is applied once, then formulaPending is cleared so later
		// edits skip this step.
		if (isNoArgFormula(csText) && activity.formulaPending ){
			activity.applyFormulaResult();
			activity.sheetController.formulaChanged = true;
			activity.formulaPending = false;
		}
		// Outside active focused input, a textPending flag set since the last change turns
		// inputActive on for the next edit.
		if (activity.sheetController.inputActive && activity.editFocused) {			
			activity.applyFormulaResult();
		} else if ( activity.textPending ){
			activity.sheetController.inputActive = true;
		}
	}
}
