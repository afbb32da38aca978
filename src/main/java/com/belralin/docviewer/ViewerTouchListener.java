/*
 * Routes each touch first to the screen view's gesture detector, unless word-open or select mode
 * is active. When the detector does not report the event as handled, the event goes to
 * HYFDocviewer.OnScreenViewTouch instead. Gesture-handled events are reported as consumed.
 */
package com.belralin.docviewer;

import android.view.MotionEvent;
import android.view.View;

public class ViewerTouchListener
        implements View.OnTouchListener {


    private HYFDocviewer hyf;

    public ViewerTouchListener() {
    }


    public ViewerTouchListener(HYFDocviewer hyfdocviewer) {
        this.hyf = hyfdocviewer;
    }

    public boolean onTouch(View v, MotionEvent event) {


        if (!Constant.isSdkVersionTwo) {
            // Outside the isSdkVersionTwo setting, every touch first sets the finger-paint
            // clearScreen flag.
            hyf.mscreenView.mfingerPaint.clearScreen = true;
        }
        // The gesture detector only gets the event outside word-open and select modes
        boolean isGesture = false;
        if ((!hyf.mscreenView.misOpenWord) && (!hyf.mscreenView.misSelectMode) &&
                (hyf.mscreenView.gestureDetector.onTouchEvent(event))) {
            isGesture = true;
        }

        boolean bRet;
        if (!isGesture) {
            bRet = hyf.OnScreenViewTouch(event);
        } else {
            bRet = true;
        }
        return bRet;
    }


}
