/*
 * Click handler for the dialog's yes button. It re-lays out an existing sketch without centring,
 * or opens one with true as for an unchanged page size, then dismisses the dialog.
 */
package com.belralin.print;

import android.view.View;

/**
 * Handles the "yes" button of the use-current-watermark dialog.
 */
class UseWatermarkYesListener implements View.OnClickListener{
	final PrinterSettingDialog owner;

	UseWatermarkYesListener(PrinterSettingDialog settingDialog){
		owner = settingDialog;
	}

	@Override
	public void onClick(View v) {
		if (owner.watermarkTab.sketchCreated)	
			owner.reLayoutSketchView(false);
		else
		{	
			owner.watermarkTab.openSketch(true);
		}
		owner.watermarkDialog.dismiss();
	}
};
