/*
 * Dialog button handler that closes the dialog it belongs to when clicked, whichever button was
 * pressed.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
	final PPTActivity activity;

	DismissDialogListener(PPTActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface d, int arg1)
	{
		d.dismiss();
	}
}
