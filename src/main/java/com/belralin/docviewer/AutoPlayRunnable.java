/*
 * Runs on the viewer's handler after the auto-play click: it turns auto-play on, starts the slide
 * animation, then closes the pop-up.
 */
package com.belralin.docviewer;

class AutoPlayRunnable implements Runnable {
    final AutoPlayClickListener parent;

    AutoPlayRunnable(AutoPlayClickListener autoPlayClickListener) {
        parent = autoPlayClickListener;
    }

    public void run() {
        parent.docViewer.mAnimView.isAutoPlay = true;
        parent.docViewer.startPPTSlideAnim();
        parent.docViewer.pop.dismiss();
    }
}
