/*
 * Cancel listener that dismisses whichever dialog onCancel receives; the PrinterSettingDialog
 * passed in is only stored in owner.
 */
package com.belralin.print;

import android.content.DialogInterface;

/**
 * OnCancelListener to dismiss the dialog
 */
class DismissOnCancelListener implements DialogInterface.OnCancelListener
{
	final PrinterSettingDialog owner;
	DismissOnCancelListener(PrinterSettingDialog settingDialog)
	{
		owner = settingDialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) 
	{
		dialog.dismiss();
	}
}
