package com.belralin.docviewer;

import android.view.MotionEvent;

import com.belralin.DebugLog;

/**
 * Scrolls in steps posted to the view's thread. Each step is smaller than the last by numX/numY,
 * until the step counters reach flingNumberx/flingNumber.
 */
class DocScreenView$FlingRunnable
  implements Runnable
{
  final DocScreenView docView;
  private float flingNumber = 0.0F;
  private float flingNumberx = 0.0F;
  private float mDelt = 0.0F;
  private float mDeltx = 0.0F;
  float numY;
  float numX;
  private float mcurFlyNumber = 0.0F;
  private float mcurFlyNumberx = 0.0F;
  private boolean misStopFling = false;
  private final int MAX_VELOCITY_PIVOT = 4000;
  private final int MAX_VELOCITY_FLYNUMBER = 60;
  private final int MAX_VELOCITY_DELT = 60;

  public DocScreenView$FlingRunnable(DocScreenView docView)
  {
    this.docView = docView;
    this.misStopFling = false;
  }

  public void endFling() { this.misStopFling = true; }

  public boolean isfling() {
    return !this.misStopFling;
  }

  @Override
  public void run() {
    if (this.misStopFling) {
      DebugLog.log("FlingRunnable run", "stop1111111");
      return;
    }
    this.mcurFlyNumber += 1.0F;
    this.mcurFlyNumberx += 1.0F;
    float localmcurFlyNumberx = this.mDeltx;
    float localmcurFlyNumber = this.mDelt;

    int deltartx = 1;
    if (this.mDeltx < 0.0F) {
      deltartx = -1;
    }
    int deltart = 1;
    if (this.mDelt < 0.0F) {
      deltart = -1;
    }

    // Each step loses |numX| in size, is clamped at 0 and keeps its original sign.
    float localdeltx = Math.abs(localmcurFlyNumberx) - Math.abs(this.numX);
    if (localdeltx < 0.0F)
      this.mDeltx = 0.0F;
    else {
      this.mDeltx = (deltartx * localdeltx);
    }
    float localdelt = Math.abs(localmcurFlyNumber) - Math.abs(this.numY);
    if (localdelt < 0.0F)
      this.mDelt = 0.0F;
    else {
      this.mDelt = (deltart * localdelt);
    }
    this.docView.scrollImage((int)this.mDeltx, (int)this.mDelt);

    this.docView.invalidate();

    // Reposts itself while either axis has steps left; endFling makes the next run return at once.
    if ((this.mcurFlyNumber < this.flingNumber) || (this.mcurFlyNumberx < this.flingNumberx)) {
      this.docView.post(this);
    } else {
      this.docView.removeCallbacks(this);
      this.misStopFling = true;
      DebugLog.log("FlingRunnable run", "stop2222222");
    }
  }

  public void start(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    DebugLog.log("fling velocity", String.valueOf(velocityY));

    float tempVY = Math.abs(velocityY);

    // fx comes from velocityY and fy from velocityX, each with the opposite sign to that velocity.
    int fx = velocityY > 0.0F ? -1 : 1;
    float tempVX = Math.abs(velocityX);
    int fy = velocityX > 0.0F ? -1 : 1;
    // The step count scales with speed: 4000 px/s gives 60 steps, and 2000 px/s gives 30.
    this.flingNumber = (60.0F * tempVY / 4000.0F);

    this.mDelt = Math.abs((int)(e1.getY() - e2.getY()));
    // The first step is the drag distance times 60/500. A 250 px drag gives 30, and with 30 steps
    // numY is 1, so the step reaches 0 at the end.
    this.mDelt = (60.0F * this.mDelt / 500.0F);
    this.mDelt *= fx;
    this.numY = (this.mDelt / this.flingNumber);

    this.flingNumberx = (60.0F * tempVX / 4000.0F);
    this.mDeltx = Math.abs((int)(e1.getX() - e2.getX()));
    this.mDeltx = (60.0F * this.mDeltx / 500.0F);
    this.mDeltx *= fy;
    this.numX = (this.mDeltx / this.flingNumberx);
    this.docView.post(this);
  }
}
