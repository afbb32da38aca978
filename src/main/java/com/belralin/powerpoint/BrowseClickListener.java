/*
 * Browse-button handler: stores the shown path in the static lastPath, hands it with the typed
 * name and operation type to callback.saveFile, then hides the keyboard and dismisses the dialog.
 */
package com.belralin.powerpoint;

import android.view.View;

class BrowseClickListener implements View.OnClickListener {
	final FileNameDialog dialog;
	private final int mode;

	BrowseClickListener(FileNameDialog dialog2, int type) {
		dialog = dialog2;
		this.mode = type;
	}

	@Override
	public void onClick(View v) {

		FileNameDialog.lastPath = dialog.pathView.getText().toString();

		String saveName = null;
		saveName = dialog.nameEdit.getText().toString();
		dialog.callback.saveFile(FileNameDialog.lastPath, saveName, mode);

		dialog.hideKeyboard();
		dialog.dialog.dismiss();

	}
}
