/*
 * On confirm, PDF-translate and image documents get a conversion progress dialog and the
 * drawConvertPdf flag is set. Any other document type gets the exit dialog from AppLogger instead.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

import com.belralin.ConvertDialog;
import com.belralin.AppLogger;

class ConvertConfirmClickListener implements DialogInterface.OnClickListener
{
	final HYFDocviewer docViewer;

	ConvertConfirmClickListener(HYFDocviewer docViewer)
	{
		this.docViewer = docViewer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		if (Constant.isPDFTranslate || Constant.isImageFile) {
			// Any earlier ConvertDialog reference is always replaced by a fresh one, which back
			// presses and outside touches cannot cancel.
			if (docViewer.convertDialog != null) {
				docViewer.convertDialog = null;
			}
			docViewer.convertDialog = new ConvertDialog(docViewer.mSelf, 4, 0);
			docViewer.convertDialog.setCancelable(false);
			docViewer.convertDialog.setCanceledOnTouchOutside(false);
			docViewer.convertDialog.show();
			// CancelConvertClickListener and ExitAfterConvertClickListener later reset this static
			// flag to false.
			HYFDocviewer.drawConvertPdf = true;
		} else {
			AppLogger.createExitDialog(docViewer.mSelf, docViewer.mHandler).show();
		}
	}
}
