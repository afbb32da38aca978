/*
 * Splits touches on the floating tools view. Touches inside its box are not consumed here, and all
 * others go to the viewer's screen-touch handler.
 */
package com.belralin.docviewer;

import android.view.MotionEvent;
import android.view.View;

class FlyToolsTouchListener implements View.OnTouchListener
{
	final HYFDocviewer docViewer;
	
	FlyToolsTouchListener(HYFDocviewer docViewer)
	{
		this.docViewer = docViewer;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent event)
	{
		int x = (int) event.getX();
		int y = (int) event.getY();
		// The box runs from flyPopOffXY up to the view's width and height. Example: offsets
		// (10,20) on a 200x100 view return false for (50,50) and forward (5,50).
		if (x >= docViewer.flyPopOffXY[0] && x < docViewer.flyTools.getWidth() && y >= docViewer.flyPopOffXY[1] && y < docViewer.flyTools.getHeight()) {
			return false;
		} else {
			return docViewer.OnScreenViewTouch(event);
		}
	}
}
