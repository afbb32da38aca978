/*
 * Leaves the viewer once conversion is done: clears drawConvertPdf, reports RESULT_OK, clears the
 * screen view, posts message 135 and finishes the activity.
 */
package com.belralin.docviewer;

import android.app.Activity;
import android.content.DialogInterface;

class ExitAfterConvertClickListener implements DialogInterface.OnClickListener
{
	final HYFDocviewer docViewer;
	
	ExitAfterConvertClickListener(HYFDocviewer docViewer)
	{
		this.docViewer = docViewer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		HYFDocviewer.drawConvertPdf = false;
		// The result is set before finish so that the caller receives RESULT_OK.
		docViewer.setResult(Activity.RESULT_OK);
		docViewer.mscreenView.clearDocScreenC();
		docViewer.mHandler.sendEmptyMessage(135);
		docViewer.mSelf.finish();
	}
}
