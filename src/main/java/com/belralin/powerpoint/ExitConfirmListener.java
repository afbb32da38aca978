/*
 * Handles confirmation of the exit dialog by taking the document session down in a fixed order. It
 * clears Constant.isNewPpt, saves the recent-file image, stops the reader, closes the shared
 * document, stops both surface view threads, and only then dismisses and finishes.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

import com.belralin.docviewer.Constant;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final PPTActivity activity;

    ExitConfirmListener(PPTActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        Constant.isNewPpt = false;
        activity.saveRecentFileImage();

        activity.stopReader();

        PPTActivity.currentDocument.Read_closeDocument();

        activity.surfaceView.StopBitmapThreadX();
        activity.surfaceView.StopPptSurfaceViewMThreadX();

        dialog.dismiss();
        activity.finish();
    }
}
