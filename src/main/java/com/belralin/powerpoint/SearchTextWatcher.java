/*
 * Watches the find field: it stores each new text in the view's lastText, shows the max-length
 * toast once the text reaches 32 characters, and cuts the text at its first line break.
 */
package com.belralin.powerpoint;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

	final SearchReplaceView view;

	SearchTextWatcher(SearchReplaceView view) {
		this.view = view;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		view.lastText = s.toString();
		if (s.length() >= 32)// the max length is 32
		{
			view.showMaxLengthToast();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// keep only the text before the first line break
		if (view.lastText.contains("\n")) {
			int indext = view.lastText.indexOf("\n");
			// setText fires this watcher again; the shortened text holds no line break, so the
			// second pass leaves it alone.
			view.findEdit.setText(view.lastText.subSequence(
					0, indext).toString());
		}
	}
}
