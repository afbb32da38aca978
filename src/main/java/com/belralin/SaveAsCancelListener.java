/*
 * Cancel button for SaveAsDialog2: it reports through saveAsCanceled, hides the soft keyboard,
 * then dismisses the dialog.
 */
package com.belralin;

import android.content.DialogInterface;

class SaveAsCancelListener implements DialogInterface.OnClickListener
{
	final SaveAsDialog2 dialog;

	SaveAsCancelListener(SaveAsDialog2 dialog){
	  this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int paramInt)
	{
		dialog.listener.saveAsCanceled();
		dialog.hideSoftKeyboard();
		dialogInterface.dismiss();
	}
}
