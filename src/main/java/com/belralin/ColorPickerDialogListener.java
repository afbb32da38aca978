/*
 * Forwards the color picked in the font color dialog to the caller's listener, then closes that
 * dialog, so the caller sees the color first.
 */
package com.belralin;

class ColorPickerDialogListener implements ColorChangeListener{

	final ColorPickerDialog pickerDialog;
	
	ColorPickerDialogListener(ColorPickerDialog colorPickerDialog){
		pickerDialog = colorPickerDialog;
	}
	
	@Override
	public void colorChanged(int color) {
		pickerDialog.colorListener.colorChanged(color);
		pickerDialog.dialog.dismiss();
	}
	
}
