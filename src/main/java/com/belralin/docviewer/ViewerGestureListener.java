/*
 * Turns detected gestures into viewer actions. For image files, scrolls and flings move the screen
 * view's image directly and force a redraw. For other documents, down, move and fling are handed
 * to HYFDocviewer's content methods. Double taps alternate between posting two handler messages,
 * and long presses are forwarded only for some document states.
 */
package com.belralin.docviewer;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.belralin.DebugLog;

public class ViewerGestureListener
        implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener {
    /**
     * Flips on each handled double tap; it starts true, so the first double tap posts 136, the
     * next 137, and so on.
     */
    private boolean docControl = true;
    private Handler handler;

    private HYFDocviewer hyfdv;

    public ViewerGestureListener(HYFDocviewer hyfdv, Handler handl) {
        this.hyfdv = hyfdv;
        this.handler = handl;
    }

    public boolean onDoubleTap(MotionEvent arg0) {
        // A double tap that HYFDocviewer reports as a click is left unhandled and does not flip
        // the toggle.
        if (hyfdv.isClick(arg0))
            return false;
        if (docControl) {
            handler.sendEmptyMessage(136);
            docControl = false;
        } else {
            handler.sendEmptyMessage(137);
            docControl = true;
        }
        return true;
    }

    public boolean onDoubleTapEvent(MotionEvent arg0) {
        return false;
    }

    public boolean onDown(MotionEvent arg0) {
        DebugLog.logInfo("TAG", "[onDown]");
        boolean b = false;
        if ((arg0 == null)) {
            // A null event is reported as handled without touching the view.
            return true;
        }

        // For image files only a fling already in progress is stopped, and false is returned;
        // otherwise the result comes from contentDown.
        if (Constant.isImageFile) {
            if (hyfdv.mscreenView.mDrawBitmapOver) {
                hyfdv.mscreenView.stopfiingView();
            }
        } else {
            b = hyfdv.contentDown(arg0);
        }

        return b;
    }

    public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
        if (Constant.isImageFile) {
            // The velocities are negated before they reach the image view, which then redraws.
            // Documents receive only the vertical velocity, truncated to an int.
            hyfdv.mscreenView.fiingImage(arg0, arg1, -arg2, -arg3);
            hyfdv.mscreenView.invalidate();
        } else {
            hyfdv.fiingView(arg0, arg1, (int) arg3);
            DebugLog.logInfo("[onFling]", String.valueOf(arg3));
        }

        return false;
    }

    public void onLongPress(MotionEvent arg0) {
        DebugLog.logInfo("TAG", "[onLongPress]");
        // Long presses are ignored for docTypes 14, 15 and 16, for image files and in fullscreen.
        if (Constant.docType != 15 && Constant.docType != 14 && Constant.docType != 16 && !Constant.isImageFile && !hyfdv.mscreenView.misFullscreen) {
            hyfdv.longPress(arg0);
        }
    }

    public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2, float arg3) {
        DebugLog.logInfo("TAG", "[onScroll]");
        if (Constant.isImageFile) {
            // GestureDetector reports scroll distance as previous position minus current, so
            // negating it makes the image follow the finger.
            hyfdv.mscreenView.scrollImage(-arg2, -arg3);
            hyfdv.mscreenView.invalidate();
        } else {
            hyfdv.contentMove(arg0, arg1);
        }
        return false;
    }

    public void onShowPress(MotionEvent arg0) {
        DebugLog.logInfo("TAG", "[onShowPress]");
    }

    public boolean onSingleTapConfirmed(MotionEvent arg0) {
        return false;
    }

    public boolean onSingleTapUp(MotionEvent arg0) {
        DebugLog.logInfo("TAG", "[onSingleTapUp]");
        return false;
    }

}
