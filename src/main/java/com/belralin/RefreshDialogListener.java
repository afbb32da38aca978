/*
 * Dialog button listener that hides the keyboard and dismisses the activity's renameDialog, rather
 * than the dialog interface it receives.
 */
package com.belralin;

import android.content.DialogInterface;

class RefreshDialogListener implements android.content.DialogInterface.OnClickListener
{

	final HYFFileExploreGridList activity;

	RefreshDialogListener(HYFFileExploreGridList hyffileexplorelist)
	{
		activity = hyffileexplorelist;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		activity.hideKeyboard();
        activity.renameDialog.dismiss();
	}
}
