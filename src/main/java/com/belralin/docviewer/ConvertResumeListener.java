/*
 * Resume choice of the conversion warning. If conversion is still running it shows the viewer's
 * progress dialog again, then closes the warning and posts message 120 to the viewer handler.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

class ConvertResumeListener implements DialogInterface.OnClickListener
{
	final ConvertCancelListener parent;

	ConvertResumeListener(ConvertCancelListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (parent.parent.docViewer.mscreenView.isConverting) {
			if (parent.parent.docViewer.progressDialog != null) {
				parent.parent.docViewer.progressDialog.show();
			}
		}
		dialog.dismiss();
		// Message 120 is posted even when conversion has already finished.
		parent.parent.docViewer.mHandler.sendEmptyMessage(120);
	}
}
