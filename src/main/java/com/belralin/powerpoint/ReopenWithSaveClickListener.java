/*
 * Dialog button handler that saves the document the same way as ReopenDocumentClickListener, with
 * one extra step: it also saves the recent-file image before stopping the reader.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

import com.belralin.docviewer.Constant;

class ReopenWithSaveClickListener implements DialogInterface.OnClickListener {
    final PPTActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        activity.saving = true;
        dialog.dismiss();
        activity.showDialog(3);
        // saving is already true and dialog 3 is showing when a new document goes to saveAs and
        // returns.
        if (Constant.isNewPpt) {
            activity.saveAs();
            return;
        }
        // The recent-file image is saved while the reader and surface threads are still running,
        // before they are stopped.
        activity.saveRecentFileImage();
        activity.stopReader();
        activity.surfaceView.StopBitmapThreadX();
        activity.surfaceView.StopPptSurfaceViewMThreadX();
        activity.saveThread = new PptSaveThread(activity.uiHandler, PPTActivity.currentDocument, activity.surfaceView.reader.GetFileNameX(), null, false);
        activity.saveThread.setPriority(Thread.MIN_PRIORITY);
        activity.saveThread.start();
    }

    ReopenWithSaveClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }
}
