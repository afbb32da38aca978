/*
 * Routes gestures to an AnimView: a double tap calls doubleClick, a confirmed single tap calls
 * singleClick unless the view is autoplaying, and the other callbacks defer to the base listener.
 */
package com.belralin.effect;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class AnimGestureListener extends GestureDetector.SimpleOnGestureListener {

	private AnimView view;

	public AnimGestureListener(AnimView view) {
		this.view = view;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// The flag is set while doubleClick runs and cleared afterwards, since no single-tap
		// confirmation follows a double tap.
		view.isDoubleClick = true;
		view.doubleClick(e);
		view.isDoubleClick = false;
		return super.onDoubleTap(e);
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return super.onDoubleTapEvent(e);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return super.onDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return super.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		super.onLongPress(e);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return super.onScroll(e1, e2, distanceX, distanceY);
	}

	@Override
	public void onShowPress(MotionEvent e) {
		super.onShowPress(e);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// If isDoubleClick is still set, it is cleared and the tap is dropped, so the same tap
		// does not also reach singleClick.
		if (view.isDoubleClick) {
			view.isDoubleClick = false;
		} else {
			if (!view.isAutoPlay) {
				view.singleClick(e);
			}
		}
		// Returning false reports the event as not consumed, even when singleClick ran.
		return false;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return super.onSingleTapUp(e);
	}

}
