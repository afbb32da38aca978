/*
 * Positive-button handler of the font color dialog: it opens CustomColorDialog with the same
 * caller listener and size settings, starting from the current color minus 0x1000000, then closes
 * the grid dialog.
 */
package com.belralin;

import android.content.DialogInterface;

class CustomColorButtonListener implements android.content.DialogInterface.OnClickListener{

	final ColorPickerDialog pickerDialog;
	
	CustomColorButtonListener(ColorPickerDialog colorPickerDialog){
		pickerDialog = colorPickerDialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		CustomColorDialog customColorDialog = new CustomColorDialog(pickerDialog.context, 
				pickerDialog.colorListener, pickerDialog.color - 0x1000000);
		customColorDialog.setPickerSize(ColorPickerDialog.pickerSize);
		CustomColorDialog.setLandscape(ColorPickerDialog.landscape);
		customColorDialog.showCustomColorDialog();
		pickerDialog.dialog.dismiss();
	}
}
