/*
 * Animates a fling on the sheet view. fling() turns the gesture's velocity and travel into a frame
 * count and a per-frame step for each axis, then posts this runnable to the view's message queue,
 * so each frame runs on the UI thread. Each run() shrinks the remaining distance by one step,
 * scrolls the cells by what is left and reposts itself until both axes have used up their frame
 * counts; it then calls finishTouch. stop() sets mbflying so that the next scheduled run ends
 * through finishTouch. isRunning reports the opposite of that flag.
 */
package com.belralin.excel;

import android.util.Log;
import android.view.MotionEvent;

class FlingRunnable implements Runnable {
    /**
     * A velocity of this size maps to a full 60 frames, and frame counts scale linearly with
     * speed.
     */
    private final int maxVelocity;
    private final int framesPerSecondY, framesPerSecondX;
    private float mcurFlyNumberx;
    float totalFramesX, stepX;
    private float mcurFlyNumber;
    float totalFramesY, stepY;
    /**
     * Distance still to scroll on each axis. Its sign is opposite to the velocity, and run()
     * scrolls by its negation.
     */
    private float mXRemaining;
    private float mYRemaining;
    /**
     * True once the animation has been stopped or has finished, not while it is moving.
     */
    private boolean mbflying;
    private int unusedCountX;
    private int unusedCountY;
    final SheetView owner;

    public FlingRunnable(SheetView owner) {
        this.owner = owner;
        totalFramesY = 0;
        totalFramesX = 0;
        mXRemaining = 0;
        mYRemaining = 0;
        mcurFlyNumber = 0;
        mcurFlyNumberx = 0;
        mbflying = false;
        maxVelocity = 4000;// 最大速度
        framesPerSecondX = 60;// 运动一次最大的帧数
        framesPerSecondY = 60;
        unusedCountX = 10;
        unusedCountY = 10;
        mbflying = false;
    }

    public void fling(MotionEvent upevent, MotionEvent downevent, float velocityX, float velocityY) {
        Log.i("fling velocity", String.valueOf(velocityY));
        // 滑动手势处理，速度处理
        float velocityYTemp = Math.abs(velocityY);
        // A positive velocity gives a negative remaining distance; run() negates it again when it
        // scrolls.
        int signY = 1;
        if (velocityY > 0)
            signY = -1;

        float velocityXTemp = Math.abs(velocityX);
        int signX = 1;
        if (velocityX > 0)
            signX = -1;

        // 速度转换向Y轴
        totalFramesY = velocityYTemp * framesPerSecondY / maxVelocity;
        // 手势在Y方向移动的像素
        mYRemaining = Math.abs((int) (upevent.getY() - downevent.getY()));
        // Example: a velocity of 2000 and a 250 px drag give 2000*60/4000 = 30 frames and a
        // remaining distance of 250*60/500 = 30. That is signed to -30, so stepY = -1.
        mYRemaining = mYRemaining * framesPerSecondY / 500;
        mYRemaining = signY * mYRemaining;
        // 每次运动像素位置
        stepY = mYRemaining / totalFramesY;

        // 速度转换向X轴
        totalFramesX = velocityXTemp * framesPerSecondX / maxVelocity;

        mXRemaining = Math.abs((int) (upevent.getX() - downevent.getX()));

        mXRemaining = mXRemaining * framesPerSecondX / 500;

        mXRemaining = signX * mXRemaining;

        stepX = mXRemaining / totalFramesX;

        // 运动处理对象
        owner.post(this);
    }

    public boolean isRunning() {
        return !this.mbflying;
    }

    public void stop() {
        mbflying = true;
    }

    // 具体的速度处理问题
    public void run() {

        // Reached after stop(): finishTouch runs and the runnable is not posted again.
        if (mbflying) {
            owner.finishTouch();
            Log.i("FlingRunnable run", "stop1111111");
        } else {
            mcurFlyNumber = mcurFlyNumber + 1;
            mcurFlyNumberx = mcurFlyNumberx + 1;

            float xRemaining = mXRemaining;
            float yRemaining = mYRemaining;
            // 每帧减去一个步长并保持原方向，不足一步时归零
            int signX = mXRemaining < 0 ? -1 : 1;
            // Continuing the example, remaining -30 with step -1 becomes -29, then -28, down to 0,
            // so scrollCells moves 29, 28 and so on pixels per frame, a linear slowdown.
            float restX = Math.abs(xRemaining) - Math.abs(stepX);
            if (restX < 0) {
                mXRemaining = 0;
            } else {
                mXRemaining = signX * restX;
            }

            int signY = -1;
            if (!(mYRemaining < 0))
                signY = 1;
            float restY = Math.abs(yRemaining) - Math.abs(stepY);
            if (restY < 0) {
                mYRemaining = 0;
            } else {
                mYRemaining = restY * signY;
            }

            Log.i("mcurFlyNumber run", String.valueOf(mcurFlyNumber));
            Log.i("flingNumber run", String.valueOf(totalFramesY));
            Log.i("mcurFlyNumberx run", String.valueOf(mcurFlyNumberx));
            Log.i("flingNumberx run", String.valueOf(totalFramesX));
            Log.i("onFling", "mcurFlyNumberx:" + String.valueOf(mcurFlyNumberx));
            Log.i("onFling", "flingNumberx:" + String.valueOf(totalFramesX));
            Log.i("onFling", "mcurFlyNumber:" + String.valueOf(mcurFlyNumber));
            Log.i("onFling", "flingNumber:" + String.valueOf(totalFramesY));
            Log.i("onFling", String.valueOf(mXRemaining));
            Log.i("onFling", String.valueOf(mYRemaining));
            // The cast truncates toward zero, so remaining distances under one pixel scroll
            // nothing.
            owner.scrollCells((int) (-mXRemaining), (int) -mYRemaining);
            owner.invalidate();
            // Both axes must reach their frame counts; an axis with fewer frames keeps running,
            // but its remaining distance stays at 0.
            if ((mcurFlyNumber >= totalFramesY) && (mcurFlyNumberx >= totalFramesX)) {
                // Drops any copy of this runnable that is still queued, so it cannot fire again
                // after finishing.
                owner.removeCallbacks(this);
                mbflying = true;
                Log.i("FlingRunnable run", "stop2222222");
                owner.finishTouch();
            } else {
                owner.post(this);
            }
        }
    }
}
