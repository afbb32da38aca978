package com.belralin.docviewer;

import android.text.Editable;
import android.text.TextWatcher;

/** What is typed in the search dialog becomes the text the search bar repeats. */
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
		docViewer.string_searchInput = s.toString();
	}
}
