/*
 * Opens a color picker seeded with the line color in the dialog's format data, and sets
 * colorTarget to en_LineColor to say the line is being picked.
 */
package com.belralin.excel;

import android.view.View;

import com.belralin.ColorPickerDialog;

class LineColorClickListener implements View.OnClickListener {
	final cellFormatDlg dialog;

	LineColorClickListener(cellFormatDlg dialogl) {
		dialog = dialogl;
	}

	@Override
	public void onClick(View v) {
		int color = dialog.formatData.mlineColor;
		new ColorPickerDialog(dialog, dialog, color).showColorDialog();
		dialog.colorTarget = ExcelColorTarget.en_LineColor;
	}
}
