/*
 * Starts the slide animation in auto-play mode by posting an AutoPlayRunnable on the viewer's
 * handler, 500 ms after the click.
 */
package com.belralin.docviewer;

import android.view.View;

class AutoPlayClickListener implements View.OnClickListener {
    final HYFDocviewer docViewer;

    AutoPlayClickListener(HYFDocviewer viewer) {
        docViewer = viewer;
    }

    public void onClick(View v) {
        docViewer.mHandler.postDelayed(new AutoPlayRunnable(this), 500);
    }
}
