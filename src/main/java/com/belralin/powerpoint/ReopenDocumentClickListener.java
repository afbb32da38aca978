/*
 * Dialog button handler that starts saving the document. It marks the activity as saving and shows
 * dialog 3. A new document then goes to saveAs; any other is saved on a background PptSaveThread
 * after rendering stops.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

import com.belralin.docviewer.Constant;

class ReopenDocumentClickListener implements DialogInterface.OnClickListener {
    final PPTActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        activity.saving = true;
        dialog.dismiss();
        activity.showDialog(3);
        // A new document takes the saveAs path and returns before the reader and surface threads
        // are stopped.
        if (Constant.isNewPpt) {
            activity.saveAs();
            return;
        }
        activity.stopReader();
        activity.surfaceView.StopBitmapThreadX();
        activity.surfaceView.StopPptSurfaceViewMThreadX();
        // The thread gets uiHandler, the shared document and the reader's file name, and runs at
        // minimum priority.
        activity.saveThread = new PptSaveThread(activity.uiHandler, PPTActivity.currentDocument, activity.surfaceView.reader.GetFileNameX(), null, false);
        activity.saveThread.setPriority(Thread.MIN_PRIORITY);
        activity.saveThread.start();
    }

    ReopenDocumentClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }
}
