/*
 * Cancel-button handler for showColorDialog that dismisses the picker's dialog without reporting
 * any color.
 */
package com.belralin;

import android.content.DialogInterface;

class ColorModeCancelListener implements android.content.DialogInterface.OnClickListener{

	final ColorPickerDialog pickerDialog;
	
	ColorModeCancelListener(ColorPickerDialog colorPickerDialog){
		pickerDialog = colorPickerDialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		pickerDialog.dialog.dismiss();
	}
}
