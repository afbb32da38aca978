/*
 * Click listener that calls SaveAsFile.insertSheetDlg, the same dialog CreateFolderListener
 * reopens on an empty name.
 */
package com.belralin;

import android.view.View;

class InsertSheetClickListener implements View.OnClickListener {
	final SaveAsFile saveAsFile;

	InsertSheetClickListener(SaveAsFile saveAsFile) {
		this.saveAsFile = saveAsFile;
	}

	@Override
	public void onClick(View v) {
		saveAsFile.insertSheetDlg();
	}

}
