package com.belralin.docviewer;

import android.content.DialogInterface;

/**
 * Find of the viewer's search dialog: searches for the typed text, case-sensitive when the box
 * is ticked, and remembers it for the search bar.
 */
class FindClickListener implements DialogInterface.OnClickListener {
	final HYFDocviewer docViewer;

	FindClickListener(HYFDocviewer docViewer) {
		this.docViewer = docViewer;
	}

	public void onClick(DialogInterface dialog, int which) {
		docViewer.string_searchInput = docViewer.mEtext.getText().toString();
		docViewer.casesen = docViewer.mCbox.isChecked();
		docViewer.whole_word = false;
		dialog.dismiss();
		docViewer.onSearchFile(docViewer.string_searchInput, true, docViewer.casesen);
	}
}
