/*
 * Dialog button handler that only dismisses the dialog. The ViewerEventHandler parent is stored
 * but not used.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

class OuterDismissListener implements DialogInterface.OnClickListener
{
	final ViewerEventHandler parent;
	
	OuterDismissListener(ViewerEventHandler parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
