/*
 * Dialog button listener that only dismisses the dialog it belongs to; the stored activity is
 * never read.
 */
package com.belralin;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener
{

	final HYFFileExploreGridList activity;

	CancelDialogListener(HYFFileExploreGridList hyffileexplorelist)
	{
		activity = hyffileexplorelist;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
        dialoginterface.dismiss();
    }
}
