/*
 * Dialog button handler whose click only dismisses the dialog. It keeps a viewer reference that it
 * never uses.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener
{
	final HYFDocviewer docViewer;
	
	DismissClickListener(HYFDocviewer docViewer)
	{
		this.docViewer = docViewer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
