package com.belralin.docviewer;

import android.text.Editable;
import android.text.TextWatcher;

/** The search dialog's Find button is enabled only while there is text to find. */
class FindTextWatcher implements TextWatcher {
	final HYFDocviewer docViewer;

	FindTextWatcher(HYFDocviewer docViewer) {
		this.docViewer = docViewer;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		if (docViewer.officeDialog != null) {
			android.widget.Button find = docViewer.officeDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE);
			if (find != null)
				find.setEnabled(s.length() > 0);
		}
	}
}
