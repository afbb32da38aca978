/*
 * Passes GestureDetector callbacks to a SheetView: down, scroll and single-tap-up go to the host's
 * handlers, a fling starts only when the host allows move editing, and double taps post messages
 * to a Handler. Long press and show press are only logged. The host's return values tell the
 * detector whether each event was handled.
 */
package com.belralin.excel;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class TouchGestureListener
                implements 
                    GestureDetector.OnDoubleTapListener, 
                    GestureDetector.OnGestureListener {

    private SheetView host = null;
    /**
     * Flips on each double tap, so taps alternate between messages 138 and 139, starting with 138.
     */
    private boolean doubleTapToggle = true; //用于双击动作的 二次/一次 动作
    private Handler handler = null;
    
    public TouchGestureListener(SheetView host, Handler handler) {
        this.host = host;
        this.handler = handler;
    }

	// 每次双击交替发送两种消息
	@Override
	public boolean onDoubleTap(MotionEvent e) {
    	if (doubleTapToggle) 
		{
    		handler.sendEmptyMessage(138);
			doubleTapToggle = false;
    	}
		else 
		{
			handler.sendEmptyMessage(139);
			doubleTapToggle = true;
		}
    	
    	return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
    	com.belralin.DebugLog.log("TAG", "[onDown]");
    	// A null event is reported as handled without reaching the host.
    	if (null == e) 
    	{
			return true;
		}
    	return 
    		host.onTouchDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, float velocityY) {
		com.belralin.DebugLog.log("[onFling]", String.valueOf(velocityY));
		
		// A missing start or end event ends the fling as handled.
		if (null == e1 || null == e2) return true;
		
		boolean bret = false;

		final int av1 = e1.getAction() & MotionEvent.ACTION_MASK;
		final int av2 = e2.getAction() & MotionEvent.ACTION_MASK;

		int x1 = (int) e1.getX();
		int y1 = (int) e1.getY();
		int x2 = (int) e2.getX();
		int y2 = (int) e2.getY();

		// With move editing off no fling starts and false is returned.
		if (host.isMoveEditEnabled()) 
		{
			host.startFling(e1, e2, (int)velocityX, (int)velocityY);
			bret = true;
		} else 
		{
			bret = false;
		}

		return bret;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		com.belralin.DebugLog.log("TAG", "[onLongPress]");
		return;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		com.belralin.DebugLog.log("TAG", "[onScroll]");
		
		com.belralin.DebugLog.log("TAG", "[onScroll]22222");
		if (null == e1 || null == e2) return true;

		host.onTouchScroll(e1, e2);
		
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		com.belralin.DebugLog.log("TAG", "[onShowPress]");
		return;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// Single taps go through onSingleTapUp, so confirmation is left unhandled.
		return false;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		com.belralin.DebugLog.log("TAG", "[onSingleTapUp]");
		
		if (null == e) return true;

		return host.handleTouchRelease(e);
		
	}
}
