/*
 * Click handler for the dialog's no button. It re-lays out an existing sketch centered, or opens
 * one with false, the same calls the tab change makes when there is no watermark content, then
 * dismisses the dialog.
 */
package com.belralin.print;

import android.view.View;

/**
 * Handles the "no" button of the use-current-watermark dialog.
 */
class UseWatermarkNoListener implements View.OnClickListener{
	final PrinterSettingDialog owner;

	UseWatermarkNoListener(PrinterSettingDialog settingDialog){
		owner = settingDialog;
	}

	@Override
	public void onClick(View v) {
		if (owner.watermarkTab.sketchCreated)	
			owner.reLayoutSketchView(true);
		else {	
			owner.watermarkTab.openSketch(false);
		}
		owner.watermarkDialog.dismiss();
	}
};
