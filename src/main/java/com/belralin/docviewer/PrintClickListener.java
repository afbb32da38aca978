/*
 * When Constant.isPrint is set, a click closes the pop-up, hides the bars and opens the print
 * settings. Otherwise it shows the dialog from AppLogger.createExitDialog, built with the viewer
 * and its handler.
 */
package com.belralin.docviewer;

import android.view.View;

import com.belralin.AppLogger;

class PrintClickListener implements View.OnClickListener {
    final HYFDocviewer docViewer;

    PrintClickListener(HYFDocviewer viewer2) {
        docViewer = viewer2;
    }

    public void onClick(View v) {
        if (Constant.isPrint) {
            docViewer.pop.dismiss();
            docViewer.hideAllBar();
            docViewer.OpenPrintSetting();
            return;
        }
        AppLogger.createExitDialog(docViewer.mSelf, docViewer.mHandler).show();
    }
}
