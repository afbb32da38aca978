/*
 * Stop choice of the conversion warning. It raises the cancelConvert flag on the screen view
 * rather than stopping anything itself, then closes the warning.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

class ConvertStopListener implements DialogInterface.OnClickListener
{
	final ConvertCancelListener parent;
	
	ConvertStopListener(ConvertCancelListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		parent.parent.docViewer.mscreenView.cancelConvert = true;
		dialog.dismiss();
	}
}
