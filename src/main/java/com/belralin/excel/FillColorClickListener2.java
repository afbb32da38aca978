/*
 * Opens a color picker seeded with the fill color in the dialog's format data, and sets
 * colorTarget to en_BoxColor to say the fill is being picked.
 */
package com.belralin.excel;

import android.view.View;

import com.belralin.ColorPickerDialog;

class FillColorClickListener2 implements View.OnClickListener {
	final cellFormatDlg dialog;

	FillColorClickListener2(cellFormatDlg dialogl) {
		dialog = dialogl;
	}

	@Override
	public void onClick(View v) {
		int color = dialog.formatData.mFillColor;
		new ColorPickerDialog(dialog, dialog, color).showColorDialog();
		dialog.colorTarget = ExcelColorTarget.en_BoxColor;
	}
}
