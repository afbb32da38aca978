/*
 * Draws an ellipse or arc inside the box center ± radii, optionally rotated about its center and
 * shadowed. The outline is drawn only when the 0x1000000 bit of mlineColor is set. The fill needs
 * mfnouse > 0, mFillType > 0 and a closed shape. Image and gradient fills are clipped to the oval,
 * while a solid fill redraws the oval or arc. Zero start and end degrees mean a full, closed
 * ellipse.
 */
package com.belralin.docviewer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import java.util.Vector;

public class ElementGraphicEllipse extends ElementOfficeFill {
	public int xcenterPoint;
	public int ycenterPoint;
	public int verRadius;
	public int horRadius;
	public int startDegree;
	public int endDegree;
	public boolean	mbClosed;
	public float	mrotateAngle;
	
	public ElementGraphicEllipse()
	{
		objType = 3;
		GraType = 6;
	}
	public void setall(int ncxpt,int ncypt,int nverRadius,int nhorRadius,int nsdegree,int nedegree,int nlineW, 
		int nlineC, int nouse, float rotateAngle, int Closed)
	{
		xcenterPoint = ncxpt;
		ycenterPoint = ncypt;
		verRadius    = nverRadius;
		horRadius    = nhorRadius;
		startDegree  = nsdegree;
		endDegree    = nedegree;
		super.setall(nlineW, nlineC, nouse);
		mrotateAngle = rotateAngle;
		mbClosed     = Closed != 0 ? true : false;
		// Example: Closed 0 with both degrees 0 still gives a closed shape, so it can be filled.
		if (!mbClosed && startDegree == 0 && endDegree == 0) {// No start point and end point mean closed 
			mbClosed = true;
		}
	}
	@Override
	public int getRelativeOffsetV(int startParaY) {
		int offsetV = 3;
		// The bottom edge is ycenterPoint + verRadius; for example center 100, radius 30 and
		// startParaY 120 give 130 > 120, so 2.
		if (ycenterPoint + verRadius > startParaY) {
			offsetV = 2;
		}
		return offsetV;
	}
	@Override
	public void draw(Canvas canvas, Paint paint, int[] colorArray,
			Vector paths, Vector images) {
		boolean rotated = false;
		RectF f = new RectF(xcenterPoint - horRadius,ycenterPoint - verRadius,xcenterPoint + horRadius,ycenterPoint + verRadius);
		// Rotate or not
		rotated = (Math.abs(mrotateAngle) < 0.0001f ? false: true);
		// Add shadow
		if (mNouse > 0) {
			paint.setShadowLayer(0.1f, foffx,foffy, mSscolor);
		}
		if (rotated) {
			// This save is undone by the final restore, after all stroke and fill drawing.
			canvas.save();
			float centerX = (f.left + f.right)/2;
		    float centerY =	(f.top + f.bottom)/2;
		    canvas.rotate(mrotateAngle, centerX, centerY);
		}

		if (mlineWidth > 0 ) {
			paint.setStrokeWidth(mlineWidth);
		}
		if ((mlineColor & 0x1000000) != 0)
		{	
			paint.setColor(mlineColor|0xFF000000);
			paint.setStyle(Paint.Style.STROKE);
			if (startDegree == 0 && endDegree == 0) {
				canvas.drawOval(f, paint);
				// Setting mbClosed here lets the fill step below run for full ovals.
				mbClosed = true;
			}else {	
				// Android angles run clockwise, so start 360 - endDegree flips the range. Example:
				// 30 to 120 gives start 240, sweep 90, ending at 330; mbClosed draws through the
				// center as a slice.
				canvas.drawArc(f, 360 - endDegree, endDegree - startDegree, mbClosed, paint);
			}
			paint.setStyle(Paint.Style.FILL);
			}

			//Fill ellipse color
			if (mfnouse > 0 && mFillType > 0 && mbClosed) {
				paint.setStyle(Paint.Style.FILL);
				if (mFillType > 5) {
					canvas.save();
					Path subpath = new Path();
					subpath.addOval(f,Path.Direction.CW);
					// A clip to the oval keeps the rectangular image or gradient fill inside the
					// ellipse; the inner save/restore undoes only this clip.
					canvas.clipPath(subpath, Region.Op.INTERSECT);
					imageFill(canvas, paint, f, images);
					canvas.restore();
					
				}else if (mFillType > 1) {
					canvas.save();
					Path subpath = new Path();
					subpath.addOval(f,Path.Direction.CW);
					canvas.clipPath(subpath, Region.Op.INTERSECT);
					
					switch (mFillType) {
					case 3://conner gradient
						conerGradFill(canvas, paint, f);
						break;
					// Types 4 and 5 both take the radial fill here, unlike the background element.
					case 5://multi color radial fill
						radialGradFill(canvas, paint, f);
						break;
					case 4://shape 
						radialGradFill(canvas, paint, f);
						break;
					default://line gradiant on default 
						lineGradFill(canvas, paint, f);
						break;
					}
				    canvas.restore();
				}else {
					// The solid fill reuses the outline's geometry, so an arc fills as a slice or
					// chord that matches its outline.
					paint.setColor(mforecolor);
					
					if (startDegree == 0 && endDegree == 0) {
						canvas.drawOval(f, paint);
						mbClosed = true;
					}else {	
						canvas.drawArc(f, 360 - endDegree, endDegree - startDegree, mbClosed, paint);
					}
				}
			}
			// The shadow is cleared on the shared paint so later elements draw without it.
			if (mNouse > 0) {
				paint.setShadowLayer(0.0f, foffx, foffy, mSscolor);
			}
			if (rotated ) {
				canvas.restore();
			}
	}
	@Override
	public void clear() {
		
	}

}
