/*
 * Button handler of the custom color dialog: it reports the view's current color, opens a new font
 * color grid from the stored color minus 0x1000000, then dismisses the custom dialog.
 */
package com.belralin;

import android.content.DialogInterface;

class CustomColorOkListener implements android.content.DialogInterface.OnClickListener{

	final CustomColorDialog customDialog;
	private final CustomeColorPickView colorPickView;
	
	CustomColorOkListener(CustomColorDialog colorDialog, CustomeColorPickView pickView){
		customDialog = colorDialog;
		colorPickView = pickView;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		customDialog.colorListener.colorChanged(colorPickView.getCurrentColor());
		new ColorPickerDialog(customDialog.context, customDialog.colorListener, 
				customDialog.color - 0x1000000).showFontColorDialog();
		customDialog.dialog.dismiss();
	}
	
	
}
