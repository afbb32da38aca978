/*
 * Dialog button handler that only dismisses the dialog. The stored viewer reference is not used in
 * the click.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

class CloseClickListener implements DialogInterface.OnClickListener
{
	final HYFDocviewer docViewer;
	
	CloseClickListener(HYFDocviewer docViewer)
	{
		this.docViewer = docViewer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
