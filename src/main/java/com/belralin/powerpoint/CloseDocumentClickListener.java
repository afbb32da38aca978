/*
 * Dialog button handler that shuts down the open document and ends the activity.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

import com.belralin.docviewer.Constant;

class CloseDocumentClickListener implements DialogInterface.OnClickListener {
    final PPTActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        Constant.isNewPpt = false;
        // The reader is stopped before the shared document is closed, and both surface view
        // threads are stopped before the dialog is dismissed and the activity finishes.
        activity.stopReader();
        PPTActivity.currentDocument.Read_closeDocument();
        activity.surfaceView.StopBitmapThreadX();
        activity.surfaceView.StopPptSurfaceViewMThreadX();
        dialog.dismiss();
        activity.finish();
    }

    CloseDocumentClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }
}
