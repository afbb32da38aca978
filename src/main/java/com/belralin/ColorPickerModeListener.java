/*
 * Used by showColorDialog: reports the picked color to the caller's listener first, then dismisses
 * the picker dialog.
 */
package com.belralin;

class ColorPickerModeListener implements ColorChangeListener{

	final ColorPickerDialog pickerDialog;
	
	ColorPickerModeListener(ColorPickerDialog colorPickerDialog){
		pickerDialog = colorPickerDialog;
	}
	
	@Override
	public void colorChanged(int color) {
		pickerDialog.colorListener.colorChanged(color);
		pickerDialog.dialog.dismiss();
	}
	
}
