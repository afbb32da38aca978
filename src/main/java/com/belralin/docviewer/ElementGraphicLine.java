/*
 * Draws one straight segment between two stored end points, optionally rotated about its midpoint.
 * setall fills the fields and draw renders them with the shared Paint, which keeps the stroke
 * width, color and shadow it was given for whatever is drawn next.
 */
package com.belralin.docviewer;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Vector;

public class ElementGraphicLine extends ElementPen{
	public int mxbgnLoc;
	public int mybgnLoc;
	public int mxendLoc;
	public int myendLoc;
	public int mlineColor;
	public int mPenStyle;
	public int mlineWidth;
	public float mrotateAngle;
	
	public ElementGraphicLine(){
		
		mxbgnLoc = 0;
		mybgnLoc = 0;
		mxendLoc = 0;
		myendLoc = 0;
		mlineColor = 0;
		mPenStyle = 0;
		mlineWidth = 0;
		mrotateAngle = 0;
		objType = 3;
		GraType = 1;
	}
	
	@Override
	public void draw(Canvas canvas, Paint paint, int[] pageClipIndex, Vector pathBlocks, Vector imageBlocks) {
		boolean isRotate = true;
		if (Math.abs(mrotateAngle) < 0.0001f) {
			isRotate = false;
		}
		if (mlineWidth > 0)
			paint.setStrokeWidth((int) mlineWidth);
		
		// Bit 24 of the color acts as an on switch: without it nothing is drawn, and with it the
		// low 24 bits are drawn fully opaque.
		if ((this.mlineColor&0x1000000) != 0) {
			paint.setColor(mlineColor | 0xff000000);

			if (isRotate) {
				canvas.save();
				// The midpoint is computed in int arithmetic before widening, so a begin x of 0
				// and an end x of 5 give a center of 2.
				float cenx = (mxbgnLoc + mxendLoc) / 2;
				float ceny = (mybgnLoc + myendLoc) / 2;
				canvas.rotate(mrotateAngle, cenx, ceny);
			}
			if(mNouse>0) {
		        paint.setShadowLayer(0.1f, foffx, foffy, mSscolor);
		    }
			else{
				paint.setShadowLayer(0, foffx, foffy, mSscolor);
			}
			canvas.drawLine(mxbgnLoc, mybgnLoc, mxendLoc, myendLoc, paint);
			if (isRotate) {
				canvas.restore();
			}
		}
	}

	@Override
	public void clear() {
		
	}
	
	@Override
	public int getRelativeOffsetV(int offsetY)
	{
		// Returns 2 when the lower end point (the larger y) lies below offsetY, otherwise 3.
		if(Math.max(mybgnLoc,myendLoc)>offsetY)
		{
			return 2;
		}
		else
			return 3;
		
	}
	
	public void setall(int xbgn,int ybgn, int xend,int yend,int lineColor,int etag,int linewidth,float rotateAngle){
		this.mxbgnLoc = xbgn;
		this.mybgnLoc = ybgn;
		this.mxendLoc = xend;
		this.myendLoc = yend;
		this.mlineColor = lineColor;
		this.mPenStyle = etag;
		this.mlineWidth = linewidth;
		// Any width above 1 is clamped to 1, so draw strokes at most one unit wide. A width of 0
		// or less passes through and leaves the paint's width unchanged.
		if(mlineWidth>1)
			mlineWidth = 1;
		this.mrotateAngle = rotateAngle;
	}
	

}
