/*
 * Reports a color picked inside the custom view to the caller, then dismisses the custom color
 * dialog.
 */
package com.belralin;

class CustomColorDialogListener implements ColorChangeListener{

	final CustomColorDialog customDialog;
	
	CustomColorDialogListener(CustomColorDialog colorDialog){
		customDialog = colorDialog;
	}
	
	@Override
	public void colorChanged(int color) {
		customDialog.colorListener.colorChanged(color);
		customDialog.dialog.dismiss();
	}
	
}
