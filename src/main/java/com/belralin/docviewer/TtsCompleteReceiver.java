/*
 * Drives continuous text-to-speech reading. When the TTS-complete broadcast arrives while a screen
 * view exists and its ISREAD flag is set, it advances to the next passage. It uses readNextInPage
 * when Constant.docType is 3 and readNextInPDF otherwise.
 */
package com.belralin.docviewer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TtsCompleteReceiver extends BroadcastReceiver {
    final HYFDocviewer docViewer;

    TtsCompleteReceiver(HYFDocviewer viewer2) {
        docViewer = viewer2;
    }

    public void onReceive(Context context, Intent intent) {
        // The null check on mscreenView comes before ISREAD is read, so a broadcast that arrives
        // with no screen view is ignored.
        if (intent.getAction().equals("com.sinovoice.action.OnTTSCompleteBroadcast")
                && docViewer.mscreenView != null && docViewer.mscreenView.ISREAD) {
            if (Constant.docType == 3) {
                docViewer.mscreenView.readNextInPage();
            } else {
                docViewer.mscreenView.readNextInPDF();
            }
        }
    }
}
