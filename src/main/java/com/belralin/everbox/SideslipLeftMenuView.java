/*
 * Menu panel layout that paints a 20-pixel shadow strip inside its right edge and, while a finger
 * drags across it, clears a static flag on SideslipHorizontalScrollView.
 */
package com.belralin.everbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class SideslipLeftMenuView extends LinearLayout {

	private int height = 0;
	private int width = 0;
	
	public SideslipLeftMenuView(Context context,AttributeSet attrs) {
		super(context, attrs);
	}

	public SideslipLeftMenuView(Context context) {
		super(context);
	}

	@Override 
	protected void onDraw(Canvas canvas) { 
		super.onDraw(canvas);
		height = this.getHeight();
		width = this.getWidth();
		// shadow along the right edge, growing darker towards the border
		for (int i = 1; i < 21; i++){
			Paint pt = new Paint();
			// Alpha rises with i: at i=1 it is 0, at i=20 it is (50/20)*19 = 47.5, cast to 47, so
			// the line nearest the right border is the darkest.
			float blackColor = ((float)50/(40 - i)) * (i - 1);
			pt.setColor(Color.argb((int)blackColor, 0, 0, 0));
			canvas.drawLine((width - 20 + (i - 1)),0f,(width - 20 + i),height, pt);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_MOVE){
			// Each move event clears the shared static flag and is consumed here; every other
			// action goes to the default LinearLayout handling.
			SideslipHorizontalScrollView.isAllowMove = false;
			return true;
		}
		return super.onTouchEvent(event);
	}
}
