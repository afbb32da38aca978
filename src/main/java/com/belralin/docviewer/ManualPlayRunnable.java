/*
 * Runs 500 ms after the manual-play click: it clears auto-play on the animation view, starts the
 * slide animation, and closes the pop-up.
 */
package com.belralin.docviewer;

class ManualPlayRunnable implements Runnable {
    final ManualPlayClickListener parent;

    ManualPlayRunnable(ManualPlayClickListener manualPlayClickListener) {
        parent = manualPlayClickListener;
    }

    public void run() {
        parent.docViewer.mAnimView.isAutoPlay = false;
        parent.docViewer.startPPTSlideAnim();
        parent.docViewer.pop.dismiss();
    }
}
