/*
 * Click listener that forwards every click to SaveAsFile.selectFile without checking the view.
 */
package com.belralin;

import android.view.View;

class SelectFileClickListener implements View.OnClickListener {
	final SaveAsFile saveAsFile;

	SelectFileClickListener(SaveAsFile saveAsFile) {
		this.saveAsFile = saveAsFile;
	}

	@Override
	public void onClick(View v) {
		saveAsFile.selectFile();
	}

}
