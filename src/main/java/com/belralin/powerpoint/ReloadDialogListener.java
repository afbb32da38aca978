/*
 * Dialog handler that sets the saving flag, closes the dialog and shows dialog 3, then saves. New
 * presentations go through saveAs. Otherwise the reader and both surface-view threads are stopped
 * first, and a low-priority PptSaveThread writes the current document to the reader's file name.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

import com.belralin.docviewer.Constant;

class ReloadDialogListener implements DialogInterface.OnClickListener
{
	final PPTActivity activity;

	ReloadDialogListener(PPTActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface d, int arg1)
	{
		activity.saving = true;
		d.dismiss();
		activity.showDialog(3);
		if (Constant.isNewPpt)
		{
			activity.saveAs();
		}
		else
		{
			activity.stopReader();
			activity.surfaceView.StopBitmapThreadX();
			activity.surfaceView.StopPptSurfaceViewMThreadX();
			activity.saveThread = new PptSaveThread(activity.uiHandler,PPTActivity.currentDocument, activity.surfaceView.reader.GetFileNameX(), null, false);
			activity.saveThread.setPriority(Thread.MIN_PRIORITY);
			activity.saveThread.start();  
		}
	}
}
