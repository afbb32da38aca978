/*
 * Click handler that calls the viewer's fullScreen and does nothing else.
 */
package com.belralin.docviewer;

import android.view.View;

class FullScreenClickListener implements View.OnClickListener {
    final HYFDocviewer docViewer;

    FullScreenClickListener(HYFDocviewer viewer2) {
        docViewer = viewer2;
    }

    public void onClick(View v) {
        docViewer.fullScreen();
    }
}
