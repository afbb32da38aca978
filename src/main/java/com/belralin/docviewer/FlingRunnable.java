/*
 * Scrolls the screen view vertically, one step for each post to its message queue, after a fling.
 * start turns the fling's velocity into a frame count and its drag distance into a step size. run
 * then moves the content by that step each frame until the count is used up, isstopfiingView
 * reports a stop, or endFling sets the stop flag. Every finishing path calls onTouch at the start
 * point and refreshes the page if isrefreshPage asks for it.
 */
package com.belralin.docviewer;

import android.view.MotionEvent;

class FlingRunnable implements Runnable {
    /**
     * The step size is forced to this value near the end of the fling. The frame count is scaled
     * by these two constants as 10 frames per 4000 units of scaled velocity.
     */
    private final int MAX_VELOCITY_DELT = 100;
    private final int MAX_VELOCITY_FLYNUMBER = 10;
    private final int MAX_VELOCITY_PIVOT = 4000;
    private int flingNumber = 0;
    private int mDelt = 0;
    private int mcurFlyNumber = 0;
    private boolean misStopFling = false;
    final HYFDocviewer docViewer;

    public FlingRunnable(HYFDocviewer viewer2) {
        docViewer = viewer2;
        misStopFling = false;
        viewer2.mscreenView.setIsFling(isfling());
    }

    public void endFling() {
        misStopFling = true;
        docViewer.mscreenView.setIsFling(isfling());
    }

    public boolean isfling() {
        return !misStopFling;
    }

    public void run() {
        // While a slide animation runs, run returns without posting itself again, so the fling
        // stops without the final onTouch.
        if (!docViewer.mAnimView.misPptslideAnim) {
            // A stop set by endFling or by a blocked step on the previous frame finishes the fling
            // here.
            if (misStopFling) {
                docViewer.onTouch(docViewer.mstartx, docViewer.mstarty);
                if (docViewer.mscreenView.isrefreshPage()) {
                    docViewer.mscreenView.refreshPage();
                    return;
                }
                return;
            }
            mcurFlyNumber++;
            // Once within 20 frames of the end, the step keeps its sign but becomes 100. For a
            // 30-frame fling, frames 10 to 30 move 100 each; a fling of 20 frames or fewer uses
            // 100 from the first frame.
            if (mcurFlyNumber + 20 >= flingNumber) {
                mDelt = (mDelt < 0 ? -1 : 1) * MAX_VELOCITY_DELT;
            }
            // A blocked step only sets the flag. If more frames remain the runnable is posted
            // again, and the next run takes the finishing branch.
            if (docViewer.isstopfiingView(0, -mDelt)) {
                misStopFling = true;
                docViewer.mscreenView.setIsFling(isfling());
            } else {
                docViewer.mscreenView.moveContent(0, -mDelt, true);
            }
            if (mcurFlyNumber == flingNumber) {
                docViewer.mscreenView.removeCallbacks(this);
                misStopFling = true;
                docViewer.mscreenView.setIsFling(isfling());
                docViewer.onTouch(docViewer.mstartx, docViewer.mstarty);
                if (docViewer.mscreenView.isrefreshPage()) {
                    docViewer.mscreenView.refreshPage();
                }
            } else {
                docViewer.mscreenView.post(this);
            }
        }
    }

    public void start(MotionEvent startEvent, MotionEvent endEvent, int VelocityX, float FLING_RATIO) {
        docViewer.mscreenView.stopThumbThread();
        // Example: velocity -8000 with ratio 1 gives 8000*10/4000 = 20 frames, and the direction
        // is 1. The count is raised to 1 when it rounds to 0.
        int number = ((int) (Math.abs(VelocityX) * FLING_RATIO)) * MAX_VELOCITY_FLYNUMBER / MAX_VELOCITY_PIVOT;
        int direction = VelocityX > 0 ? -1 : 1;
        flingNumber = number;
        if (flingNumber == 0) {
            flingNumber = 1;
        }
        // The step is twice a fifth of the vertical drag distance, signed by direction. A
        // 250-pixel drag gives 50, then 100.
        mDelt = Math.abs((int) (startEvent.getY() - endEvent.getY()));
        mDelt = (mDelt * MAX_VELOCITY_DELT) / 500;
        mDelt = direction * 2 * mDelt;
        docViewer.mscreenView.post(this);
    }
}
