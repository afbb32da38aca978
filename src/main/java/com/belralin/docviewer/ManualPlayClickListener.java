/*
 * Starts the slide animation in manual mode by posting a ManualPlayRunnable on the viewer's
 * handler, 500 ms after the click.
 */
package com.belralin.docviewer;

import android.view.View;

class ManualPlayClickListener implements View.OnClickListener {
    final HYFDocviewer docViewer;

    ManualPlayClickListener(HYFDocviewer viewer2) {
        docViewer = viewer2;
    }

    public void onClick(View v) {
        docViewer.mHandler.postDelayed(new ManualPlayRunnable(this), 500);
    }
}
