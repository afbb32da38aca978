/*
 * Cancel-button handler for the font color dialog; it closes the ColorPickerDialog's dialog, which
 * showFontColorDialog has already stored by the time the button is usable.
 */
package com.belralin;

import android.content.DialogInterface;

class ColorDialogCancelListener implements android.content.DialogInterface.OnClickListener{

	final ColorPickerDialog pickerDialog;
	
	ColorDialogCancelListener(ColorPickerDialog colorPickerDialog){
		pickerDialog = colorPickerDialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		pickerDialog.dialog.dismiss();
	}
}
