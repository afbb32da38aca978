/*
 * Closes the dialog and clears the shared static drawConvertPdf flag, which
 * ConvertConfirmClickListener sets when a conversion starts.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

class CancelConvertClickListener implements DialogInterface.OnClickListener
{
	final HYFDocviewer docViewer;
	
	CancelConvertClickListener(HYFDocviewer docViewer)
	{
		this.docViewer = docViewer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		HYFDocviewer.drawConvertPdf = false;
	}
}
