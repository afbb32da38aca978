package com.belralin.docviewer.powerpoint;

import android.util.Log;
import android.view.MotionEvent;

/**
 * Drives a fling as fixed steps on the view's message queue. Each run moves by mDelt and posts
 * itself again until the step count is reached, the page edge is hit, or endFling is called.
 */
public class PPTSurfaceView$FlingRunnable implements Runnable {
    final PPTSurfaceView surfaceView;
    private int flingNumber;
    private int mDelt;
    private int mcurFlyNumber;
    private final int MAX_VELOCITY_PIVOT = 4000;
    private final int MAX_VELOCITY_FLYNUMBER = 60;
    private final int MAX_VELOCITY_DELT = 60;
    private final int MIN_VELOCITY_DELT = 10;
    private float XY;
    boolean misStopFling = false;

    public PPTSurfaceView$FlingRunnable(final PPTSurfaceView pptSurfaceView) {
        this.surfaceView = pptSurfaceView;
        this.flingNumber = 0;
        this.mDelt = 0;
        this.mcurFlyNumber = 0;
        pptSurfaceView.isFling = true;
    }

    public void endFling() {
        this.misStopFling = true;
    }

    public boolean isfling() {
        return !this.misStopFling;
    }

    @Override
    public void run() {
        // endFling only sets the flag, so the stop takes effect on the next posted run, which
        // clears isFling and redraws.
        if (this.misStopFling) {
            this.surfaceView.isFling = false;
            this.surfaceView.invalidate();
            return;
        }
        ++this.mcurFlyNumber;
        // Near the end of the fling, keep only the direction and move by the minimum step.
        if (this.mcurFlyNumber + 20 >= this.flingNumber) {
            int sign;
            if (this.mDelt < 0) {
                sign = -1;
            }
            else {
                sign = 1;
            }
            // With 21 steps or fewer this holds from the first step, so every step is 10 px. A
            // zero mDelt becomes +10.
            this.mDelt = sign * 10;
        }
        if (this.surfaceView.isFirEndPage(-this.mDelt)) {
            Log.i("thwy_ll", " run 111");
            this.surfaceView.isFling = false;
            this.misStopFling = true;
            return;
        }
        this.surfaceView.movePos(0.0f, this.mDelt, -XY, false);
        // On the last step the view is not invalidated here. A page is created only if the cached
        // picture shows another slide.
        if (this.mcurFlyNumber == this.flingNumber) {
            this.misStopFling = true;
            this.surfaceView.isFling = false;
            if (this.surfaceView.mCurPicture.m_pagenum != this.surfaceView.mcurrentSlideNumber) {
                this.surfaceView.mdoc.createPage();
            }
        }
        else {
            this.surfaceView.invalidate();
            this.surfaceView.post(this);
        }
    }

    public void start(final MotionEvent startEvent, final MotionEvent endEvent, final int velocity, final float scale) {
        final int scaledVelocity = (int)(Math.abs(velocity) * scale);
        int direction;
        // Positive velocity moves content the opposite way.
        if (velocity > 0) {
            direction = -1;
        }
        else {
            direction = 1;
        }
        // Step count scales with velocity: |velocity| 2000 at scale 1.0 gives 2000*60/4000 = 30
        // steps, and never fewer than 1.
        this.flingNumber = scaledVelocity * 60 / 4000;
        if (this.flingNumber == 0) {
            this.flingNumber = 1;
        }
        XY = endEvent.getY() - startEvent.getY();
        this.mDelt = Math.abs((int)(startEvent.getY() - endEvent.getY()));
        // Step size from drag distance: 250 px gives 250*60/500 = 30 px per step. Integer division
        // makes drags under 9 px give 0.
        this.mDelt = this.mDelt * 60 / 500;
        this.mDelt = direction * this.mDelt;
        this.surfaceView.post(this);
    }
}
