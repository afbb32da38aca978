package com.belralin.docviewer.powerpoint;
import android.graphics.Path;
import android.graphics.PointF;

import com.belralin.docviewer.Constant;

/**
 * Builds Path outlines for auto shapes inside the box given to each draw method. Every point goes
 * through adjustShapeFlip with the box centre before it is added, so a new point must do the same
 * to match the rest.
 */
public class PPTAutoShape extends PPTFill implements Cloneable{

	private TextBox mTextBox = null;
	private PPTShapeProp mshapeProp = null;
	/**
	 * Every draw method overwrites these from its arguments. After a call they hold the last box
	 * drawn, and cen is derived from them.
	 */
	private float left,right,top,bottom;

	/**
	 * Builds an arrow that curves up from the bottom-left corner and comes down with its head at
	 * the bottom-right.
	 */
	private Path drawcurveddownArrow(int left,int top,int right,int bottom){
		Path path = new Path();
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		PointF cen = new PointF();
		cen.x = this.left + (this.right - this.left) / 2.0f;
		cen.y = this.top + (this.bottom - this.top) / 2.0f;
		// cen is computed first because the text box update and every adjustShapeFlip call use it.
		// A TypeEx of 30 skips the text box update.
		if (Constant.TypeEx != 30) {
			adjustRotateTextBox(this.left,this.top,this.right,this.bottom,cen);//旋转时更新文字框位置
		}
		float dw = this.right - this.left;
		float dh = this.bottom - this.top;
		PointF pt,ctrlpt;
		// A box without positive width and height leaves the path empty.
		if (this.left < this.right && this.top < this.bottom) {
			// the arrow size follows the shorter side; the curve peaks above the top edge
			if (dw >= dh) {
				// For a 200x100 box at the origin, the head spans x 150–200 at y 75 with its tip
				// at (175, 100). The shaft runs between 162.5 and 187.5, and both curve controls
				// sit at y -87.5.
				pt = new PointF(this.left, this.bottom);
				pt = this.adjustShapeFlip(pt,cen);
				path.moveTo(pt.x, pt.y);
				ctrlpt = new PointF(this.left + dw / 2 - dh / 8, this.top - dh + dh / 8);
				ctrlpt = this.adjustShapeFlip(ctrlpt,cen);
				pt = new PointF(this.right - dh / 2 + dh / 8, this.bottom - dh / 4);
				pt = this.adjustShapeFlip(pt,cen);
				path.quadTo(ctrlpt.x, ctrlpt.y, pt.x, pt.y);
				pt = new PointF(this.right - dh / 2, this.bottom - dh / 4);
				pt = this.adjustShapeFlip(pt,cen);
				path.lineTo(pt.x, pt.y);
				pt = new PointF(this.right - dh / 4, this.bottom);
				pt = this.adjustShapeFlip(pt,cen);
				path.lineTo(pt.x, pt.y);
				pt = new PointF(this.right, this.bottom - dh / 4);
				pt = this.adjustShapeFlip(pt,cen);
				path.lineTo(pt.x, pt.y);
				pt = new PointF(this.right - dh / 8, this.bottom - dh / 4);
				pt = this.adjustShapeFlip(pt,cen);
				path.lineTo(pt.x, pt.y);
				ctrlpt = new PointF(dw / 2 + this.left + dh / 8, this.top - dh + dh / 8);
				ctrlpt = this.adjustShapeFlip(ctrlpt,cen);
				pt = new PointF(dh / 4 + this.left, this.bottom);
				pt = this.adjustShapeFlip(pt,cen);
				path.quadTo(ctrlpt.x, ctrlpt.y, pt.x, pt.y);
			} else {
				pt = new PointF(this.left, this.bottom);
				pt = this.adjustShapeFlip(pt,cen);
				path.moveTo(pt.x, pt.y);
				// Here dw sets the arrow size, but the control points still rise by the full dh
				// above the top.
				ctrlpt = new PointF(this.left + dw / 2 - dw / 8, this.top - dh + dw / 8);
				ctrlpt = this.adjustShapeFlip(ctrlpt,cen);
				pt = new PointF(this.right - dw / 2 + dw / 8, this.bottom - dw / 4);
				pt = this.adjustShapeFlip(pt,cen);
				path.quadTo(ctrlpt.x, ctrlpt.y, pt.x, pt.y);
				pt = new PointF(this.right - dw / 2, this.bottom - dw / 4);
				pt = this.adjustShapeFlip(pt,cen);
				path.lineTo(pt.x, pt.y);
				pt = new PointF(this.right - dw / 4, this.bottom);
				pt = this.adjustShapeFlip(pt,cen);
				path.lineTo(pt.x, pt.y);
				pt = new PointF(this.right, this.bottom - dw / 4);
				pt = this.adjustShapeFlip(pt,cen);
				path.lineTo(pt.x, pt.y);
				pt = new PointF(this.right - dw / 8, this.bottom - dw / 4);
				pt = this.adjustShapeFlip(pt,cen);
				path.lineTo(pt.x, pt.y);
				ctrlpt = new PointF(this.left + dw / 2 + dw / 8, this.top - dh + dw / 8);
				ctrlpt = this.adjustShapeFlip(ctrlpt,cen);
				pt = new PointF(dw / 4 + this.left, this.bottom);
				pt = this.adjustShapeFlip(pt,cen);
				path.quadTo(ctrlpt.x, ctrlpt.y, pt.x, pt.y);
			}
		}
		path.close();
		return path;	
	}
	/**
	 * Draws an S-like connector of two quadratic curves meeting at the box centre.
	 */
	private Path drawcurveline(int left,int top,int right,int bottom){
		Path path = new Path();		
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		PointF cen = new PointF();
		cen.x = this.left + (this.right - this.left) / 2.0f;
		cen.y = this.top + (this.bottom - this.top) / 2.0f;
		if (Constant.TypeEx != 30) {
			adjustRotateTextBox(this.left,this.top,this.right,this.bottom,cen);//旋转时更新文字框位置
		}
		PointF curvept,endpt;	
		float dw = this.right - this.left;	
		float dh = this.bottom - this.top;	
		// A degenerate or inverted box gives an empty path.
		if (this.left < this.right && this.top < this.bottom) {
			if (dw >= dh) {
				curvept = new PointF(this.left, this.top);
				curvept = this.adjustShapeFlip(curvept,cen);
				// The second moveTo starts a new subpath at the same centre point, and the path is
				// left open with no close(). For a 200x100 box: (0,0) bends via (100,0) to
				// (100,50), then via (100,100) to (200,100).
				path.moveTo(curvept.x, curvept.y);
				curvept = new PointF(this.left + dw / 2, this.top);
				curvept = this.adjustShapeFlip(curvept,cen);
				endpt = new PointF(this.left + dw / 2, this.top + dh / 2);
				endpt = this.adjustShapeFlip(endpt,cen);
				path.quadTo(curvept.x, curvept.y, endpt.x, endpt.y);
				curvept = new PointF(this.left + dw / 2, dh / 2 + this.top);
				curvept = this.adjustShapeFlip(curvept,cen);
				path.moveTo(curvept.x, curvept.y);
				curvept = new PointF(dw / 2 + this.left, this.bottom);
				curvept = this.adjustShapeFlip(curvept,cen);
				endpt = new PointF(this.right, this.bottom);
				endpt = this.adjustShapeFlip(endpt,cen);
				path.quadTo(curvept.x, curvept.y, endpt.x, endpt.y);
			} else {
				// A taller box bends through the left and right edges instead of the top and
				// bottom.
				curvept = new PointF(this.left, this.top);
				curvept = this.adjustShapeFlip(curvept,cen);
				path.moveTo(curvept.x, curvept.y);
				curvept = new PointF(this.left, this.top + dh / 2);
				curvept = this.adjustShapeFlip(curvept,cen);
				endpt = new PointF(this.left + dw / 2, this.top + dh / 2);
				endpt = this.adjustShapeFlip(endpt,cen);
				path.quadTo(curvept.x, curvept.y, endpt.x, endpt.y);
				curvept = new PointF(dw / 2 + this.left, this.top + dh / 2);
				curvept = this.adjustShapeFlip(curvept,cen);
				path.moveTo(curvept.x, curvept.y);
				curvept = new PointF(this.right, dh / 2 + this.top);
				curvept = this.adjustShapeFlip(curvept,cen);
				endpt = new PointF(this.right, this.bottom);
				endpt = this.adjustShapeFlip(endpt,cen);
				path.quadTo(curvept.x, curvept.y, endpt.x, endpt.y);
			}
		}
		return path;
	}

	/**
	 * Draws an upper half ring whose thickness follows the shorter side.
	 */
	private Path drawdonut(int left, int top, int right, int bottom){
		Path path = new Path();
		
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		PointF cen = new PointF();
		cen.x = this.left + (this.right - this.left) / 2.0f;
		cen.y = this.top + (this.bottom - this.top) / 2.0f;
		if (Constant.TypeEx != 30) {
			adjustRotateTextBox(this.left,this.top,this.right,this.bottom,cen);//旋转时更新文字框位置
		}
		PointF curvept,endpt,ctrlpt;

		float dw = this.right - this.left;
		float dh = this.bottom - this.top;
		
		// There is no check that left < right and top < bottom, so an empty or inverted box still
		// yields an outline.
		if (dw >= dh) {
			curvept = new PointF(this.left, this.top + dh / 2);
			curvept = this.adjustShapeFlip(curvept,cen);
			path.moveTo(curvept.x, curvept.y);
			curvept = new PointF(this.left, this.top);
			curvept = this.adjustShapeFlip(curvept,cen);
			endpt = new PointF(this.right, this.top);
			endpt = this.adjustShapeFlip(endpt,cen);
			ctrlpt = new PointF(this.right, this.top + dh / 2);
			ctrlpt = this.adjustShapeFlip(ctrlpt,cen);
			// The third point pair (ctrlpt) is the curve's end point and the first two are its
			// controls. This draws only the upper outer arc, from left-middle to right-middle,
			// with the two top corners as controls.
			path.cubicTo(curvept.x, curvept.y, endpt.x, endpt.y, ctrlpt.x,
					ctrlpt.y);
			// The ring is a quarter of the shorter side thick. For a 200x100 box it steps in 25 to
			// (175, 50) and runs the inner arc back to (25, 50); close() then joins that point to
			// the start.
			curvept = new PointF(this.right - dh / 4, this.top + dh / 2);
			curvept = this.adjustShapeFlip(curvept,cen);
			path.lineTo(curvept.x, curvept.y);
			curvept = new PointF(this.right - dh / 4, this.top + dh / 4);
			curvept = this.adjustShapeFlip(curvept,cen);
			endpt = new PointF(this.left + dh / 4, this.top + dh / 4);
			endpt = this.adjustShapeFlip(endpt,cen);
			ctrlpt = new PointF(this.left + dh / 4, dh / 2 + this.top);
			ctrlpt = this.adjustShapeFlip(ctrlpt,cen);
			path.cubicTo(curvept.x, curvept.y, endpt.x, endpt.y, ctrlpt.x,
					ctrlpt.y);
		} else if (dw < dh) {
			curvept = new PointF(this.left, this.top + dh / 2);
			curvept = this.adjustShapeFlip(curvept,cen);
			path.moveTo(curvept.x, curvept.y);
			curvept = new PointF(this.left, this.top);
			curvept = this.adjustShapeFlip(curvept,cen);
			endpt = new PointF(this.right, this.top);
			endpt = this.adjustShapeFlip(endpt,cen);
			ctrlpt = new PointF(this.right, this.top + dh / 2);
			ctrlpt = this.adjustShapeFlip(ctrlpt,cen);
			path.cubicTo(curvept.x, curvept.y, endpt.x, endpt.y, ctrlpt.x,
					ctrlpt.y);
			curvept = new PointF(this.right - dw / 4, this.top + dh / 2);
			curvept = this.adjustShapeFlip(curvept,cen);
			path.lineTo(curvept.x, curvept.y);
			curvept = new PointF(this.right - dw / 4, this.top + dw / 4);
			curvept = this.adjustShapeFlip(curvept,cen);
			endpt = new PointF(this.left + dw / 4, this.top + dw / 4);
			endpt = this.adjustShapeFlip(endpt,cen);
			ctrlpt = new PointF(dw / 4 + this.left, dh / 2 + this.top);
			ctrlpt = this.adjustShapeFlip(ctrlpt,cen);
			path.cubicTo(curvept.x, curvept.y, endpt.x, endpt.y, ctrlpt.x,
					ctrlpt.y);
		}
		path.close();
		return path;
	}

	/**
	 * Draws a double wave band from two adjust values, in 21600-unit coordinates.
	 */
	private Path drawdoublewave(int left, int top, int right, int bottom) {
		Path path = new Path();
		
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		float[] adj = new float[2];
		float[] guide = new float[53];
		PointF cen = new PointF();
		cen.x = this.left + (this.right - this.left) / 2.0f;
		cen.y = this.top + (this.bottom - this.top) / 2.0f;
		if (Constant.TypeEx != 30) {
			adjustRotateTextBox(this.left,this.top, this.right, this.bottom,cen);//旋转时更新文字框位置
		}
		PointF pt1 = new PointF();
		PointF pt2 = new PointF();
		PointF pt3 = new PointF();
		float dw = this.right -this.left;	
		float dh = this.bottom - this.top;	
		// mshapeProp is read without a null check, so shape properties must be set before drawing
		// or this throws NullPointerException. Flag value 1 enables geoAdjust[0] and flag value 2
		// enables geoAdjust[1]; an unset bit falls back to the default below.
		if ((mshapeProp.geoAdjustFlag & 1) > 0) {		
			adj[0] = mshapeProp.geoAdjust[0];
		}
		else {
			adj[0] = (float) 1404;
		}
		if ((mshapeProp.geoAdjustFlag & 2) > 0) {
			adj[1] = mshapeProp.geoAdjust[1];
		}
		else {
			adj[1] =(float) 10800;
		}
		// guide[52] holds adj[1] and is filled before the chain because guides 7, 8, 20–24 and 33
		// read it. Each later guide reads only entries already set, so reordering these lines
		// changes the result.
		guide[0] = adj[0];
		guide[52] = adj[1];

		guide[1] = this.shapeProd(guide[0], 41, 9);
		guide[2] = this.shapeProd(guide[0], 23, 9);
		guide[3] = this.shapeSum(0, 0, guide[2]);
		guide[4] = this.shapeSum(21600, 0, guide[0]);
		guide[5] = this.shapeSum(21600, 0, guide[1]);
		guide[6] = this.shapeSum(21600, 0, guide[3]);
		guide[7] = this.shapeSum(guide[52], 0, 10800);
		guide[8] = this.shapeSum(21600, 0, guide[52]);
		guide[9] = this.shapeProd(guide[8], 1, 3);
		guide[10] = this.shapeProd(guide[8], 2, 3);
		guide[11] = this.shapeProd(guide[8], 4, 3);
		guide[12] = this.shapeProd(guide[8], 5, 3);
		guide[13] = this.shapeProd(guide[8], 2, 1);
		guide[14] = this.shapeSum(21600, 0, guide[9]);
		guide[15] = this.shapeSum(21600, 0, guide[10]);
		guide[16] = this.shapeSum(21600, 0, guide[8]);
		guide[17] = this.shapeSum(21600, 0, guide[11]);
		guide[18] = this.shapeSum(21600, 0, guide[12]);
		guide[19] = this.shapeSum(21600, 0, guide[13]);
		guide[20] = this.shapeProd(guide[52], 1, 3);
		guide[21] = this.shapeProd(guide[52], 2, 3);
		guide[22] = this.shapeProd(guide[52], 4, 3);
		guide[23] = this.shapeProd(guide[52], 5, 3);
		guide[24] = this.shapeProd(guide[52], 2, 1);
		guide[25] = this.shapeSum(21600, 0, guide[20]);
		guide[26] = this.shapeSum(21600, 0, guide[21]);
		guide[27] = this.shapeSum(21600, 0, guide[22]);
		guide[28] = this.shapeSum(21600, 0, guide[23]);
		guide[29] = this.shapeSum(21600, 0, guide[24]);
		// Every shapeIf here keys on guide[7], so guides 30–43 switch together between their two
		// value sets.
		guide[30] = this.shapeIf(guide[7], guide[19], 0);
		guide[31] = this.shapeIf(guide[7], guide[18], guide[20]);
		guide[32] = this.shapeIf(guide[7], guide[17], guide[21]);
		guide[33] = this.shapeIf(guide[7], guide[16], guide[52]);
		guide[34] = this.shapeIf(guide[7], guide[15], guide[22]);
		guide[35] = this.shapeIf(guide[7], guide[14], guide[23]);
		guide[36] = this.shapeIf(guide[7], 21600, guide[24]);
		guide[37] = this.shapeIf(guide[7], 0, guide[29]);
		guide[38] = this.shapeIf(guide[7], guide[9], guide[28]);
		guide[39] = this.shapeIf(guide[7], guide[10], guide[27]);
		guide[40] = this.shapeIf(guide[7], guide[8], guide[8]);
		guide[41] = this.shapeIf(guide[7], guide[11], guide[26]);
		guide[42] = this.shapeIf(guide[7], guide[12], guide[25]);
		guide[43] = this.shapeIf(guide[7], guide[13], 21600);
		guide[44] = this.shapeSum(guide[36], 0, guide[30]);
		guide[45] = this.shapeSum(guide[4], 0, guide[0]);
		guide[46] = this.shapeMax(guide[30], guide[37]);
		guide[47] = this.shapeMin(guide[36], guide[43]);
		guide[48] = this.shapeProd(guide[0], 2, 1);
		guide[49] = this.shapeSum(21600, 0, guide[48]);
		guide[50] = this.shapeMid(guide[36], guide[43]);
		guide[51] = this.shapeMid(guide[30], guide[37]);


		// Guides live in a 21600-unit box scaled to the shape: x = left + g * dw / 21600. With dw
		// = 200, a guide of 10800 (the default adj[1], half of 21600) lands at left + 100.
		pt1.x = this.left + guide[43] * dw / 21600.0f;
		pt1.y = this.top + guide[0] * dh / 21600.0f;
		pt1 = this.adjustShapeFlip(pt1,cen);
		
		pt2.x = this.left + guide[42] * dw / 21600.0f;
		pt2.y = this.top + guide[1] * dh / 21600.0f;
		pt2 = this.adjustShapeFlip(pt2,cen);
		
		pt3.x = this.left + guide[41] * dw / 21600.0f;
		pt3.y = this.top + guide[3] * dh / 21600.0f;
		pt3 = this.adjustShapeFlip(pt3,cen);
		
		PointF pt4 = new PointF();
		pt4.x = this.left + guide[40] * dw / 21600.0f;
		pt4.y = this.top + guide[0] * dh / 21600.0f;
		pt4 = this.adjustShapeFlip(pt4,cen);
		
		// The top edge is two cubics from pt1. pt2–pt4 are reused, so each must be consumed by
		// cubicTo before it is reassigned.
		path.moveTo(pt1.x, pt1.y);
		path.cubicTo(pt2.x, pt2.y, pt3.x, pt3.y, pt4.x, pt4.y);

		pt2.x = this.left + guide[39] * dw / 21600.0f;
		pt2.y = this.top + guide[1] * dh / 21600.0f;
		pt2 = this.adjustShapeFlip(pt2,cen);
		
		pt3.x = this.left + guide[38] * dw / 21600.0f;
		pt3.y = this.top + guide[3] * dh / 21600.0f;
		pt3 = this.adjustShapeFlip(pt3,cen);
		
		pt4.x = this.left + guide[37] * dw / 21600.0f;
		pt4.y = this.top + guide[0] * dh / 21600.0f;
		pt4 = this.adjustShapeFlip(pt4,cen);
		
		path.cubicTo(pt2.x, pt2.y, pt3.x, pt3.y, pt4.x, pt4.y);

		PointF pt5 = new PointF();
		pt5.x = this.left + guide[30] * dw / 21600.0f;
		pt5.y = this.top + guide[4] * dh / 21600.0f;
		pt5 = this.adjustShapeFlip(pt5,cen);
		
		// Steps down to the lower edge, which repeats the two-cubic wave using the y guides 4–6.
		// close() joins its end back to pt1.
		path.lineTo(pt5.x, pt5.y);

		PointF pt6 = new PointF();
		pt6.x = this.left + guide[31] * dw / 21600.0f;
		pt6.y = this.top + guide[5] * dh / 21600.0f;
		pt6 = this.adjustShapeFlip(pt6,cen);
		
		PointF pt7 = new PointF();
		pt7.x = this.left + guide[32] * dw / 21600.0f;
		pt7.y = this.top + guide[6] * dh / 21600.0f;
		pt7 = this.adjustShapeFlip(pt7,cen);
		
		PointF pt8 = new PointF();
		pt8.x = this.left + guide[33] * dw / 21600.0f;
		pt8.y = this.top + guide[4] * dh / 21600.0f;
		pt8 = this.adjustShapeFlip(pt8,cen);
		
		path.cubicTo(pt6.x, pt6.y, pt7.x, pt7.y, pt8.x, pt8.y);


		pt6.x = this.left + guide[34] * dw / 21600.0f;
		pt6.y = this.top + guide[5] * dh / 21600.0f;
		pt6 = this.adjustShapeFlip(pt6,cen);
		
		pt7.x = this.left + guide[35] * dw / 21600.0f;
		pt7.y = this.top + guide[6] * dh / 21600.0f;
		pt7 = this.adjustShapeFlip(pt7,cen);
		
		pt8.x = this.left + guide[36] * dw / 21600.0f;
		pt8.y = this.top + guide[4] * dh / 21600.0f;
		pt8 = this.adjustShapeFlip(pt8,cen);
		
		path.cubicTo(pt6.x, pt6.y, pt7.x, pt7.y, pt8.x, pt8.y);
		path.close();
		
		// The text rectangle is set only when a text box exists. Its corners come from guides
		// 46–49 and go through adjustShapeFlip like the outline points.
		if (mTextBox != null) {
			PointF  _TLPt = new PointF();
			PointF  _BRPt = new PointF();
	
			_TLPt.x = this.left + guide[46] * dw / 21600.0f;
			_TLPt.y = this.top + guide[48] * dh / 21600.0f;
			_TLPt = this.adjustShapeFlip(_TLPt,cen);
			
			_BRPt.x = this.left + guide[47] * dw / 21600.0f;
			_BRPt.y = this.top + guide[49] * dh / 21600.0f;
			_BRPt = this.adjustShapeFlip(_BRPt,cen);
			this.setShapeTbRect(_TLPt.x,_TLPt.y,_BRPt.x, _BRPt.y );	
		}

		return path;
	} 

	/**
	 * Draws a straight down arrow filling the box. There is no size check, so a degenerate box
	 * still emits all seven points.
	 */
	private Path drawdownArrow(int left, int top, int right, int bottom){
		Path path = new Path();
		
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		PointF cen = new PointF();
		cen.x = this.left + (this.right - this.left) / 2.0f;
		cen.y = this.top + (this.bottom - this.top) / 2.0f;
		if (Constant.TypeEx != 30) {
			adjustRotateTextBox(this.left,this.top, this.right, this.bottom, cen);//旋转时更新文字框位置
		}
		float dw = this.right - this.left;
		float dh =this.bottom - this.top;
		
		// Points run tip, left wing, shaft left, top edge, shaft right, right wing. The head is
		// the bottom quarter of the height and the shaft is the middle half of the width. For
		// 100x200 at the origin: tip (50, 200), wings at y 150, shaft x 25–75.
		PointF pt = new PointF(this.left + dw / 2, this.bottom);
		pt = this.adjustShapeFlip(pt,cen);
		path.moveTo(pt.x, pt.y);
		
		pt = new PointF(this.left, bottom - dh / 4);
		pt = this.adjustShapeFlip(pt,cen);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(this.left + dw / 4, bottom - dh / 4);
		pt = this.adjustShapeFlip(pt,cen);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(this.left + dw / 4, this.top);
		pt = this.adjustShapeFlip(pt,cen);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(this.right - dw / 4, this.top);
		pt = this.adjustShapeFlip(pt,cen);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(right - dw / 4, bottom - dh / 4);
		pt = this.adjustShapeFlip(pt,cen);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(right, bottom - dh / 4);
		pt = this.adjustShapeFlip(pt,cen);
		path.lineTo(pt.x, pt.y);
		
		path.close();
		return path;
	}
	/**
	 * Draws a callout box with a down arrow hanging from its lower edge.
	 */
	private Path drawdownArrowCallout1(int left, int top, int right, int bottom){
		Path path = new Path();
		
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		PointF cen = new PointF();
		cen.x = this.left + (this.right - this.left) / 2.0f;
		cen.y = this.top + (this.bottom - this.top) / 2.0f;
		if (Constant.TypeEx != 30) {
			adjustRotateTextBox(this.left,this.top,this.right,this.bottom,cen);//旋转时更新文字框位置
		}
		
		PointF pt1,pt2,pt3;
		
		float dw = this.right - this.left,dh = this.bottom -this.top;
		// ss is the shorter side and sets the arrow size in both branches.
		float ss = (dw < dh ? dw : dh);

		// For a wide 200x100 box at the origin, the callout box ends at y 62.5 and the shaft spans
		// x 87.5–112.5 down to y 75. The head spans x 75–125 with its tip at (100, 100).
		if (dw >= dh) {
			pt1 = new PointF(this.left, this.top);
			pt1 = this.adjustShapeFlip(pt1,cen);
			pt2 = new PointF(this.left, this.top+ ss / 2 + ss/8);
			pt2 = this.adjustShapeFlip(pt2,cen);
			pt3 = new PointF(this.left+ 
					 (dw / 2) - ss / 8, this.top + ss / 2 + ss/8);
			pt3 = this.adjustShapeFlip(pt3,cen);
			path.moveTo(pt1.x, pt1.y);
			path.lineTo(pt2.x, pt2.y);
			path.lineTo(pt3.x, pt3.y);
			pt3 = new PointF(this.left+ 
					 (dw / 2) - ss / 8, this.top +ss/2+ss/4);
			pt3 = this.adjustShapeFlip(pt3,cen);
			path.lineTo(pt3.x, pt3.y);
			pt3 = new PointF(this.left + (dw / 2) - ss / 4, this.top + ss / 2 + ss/4);
			pt3 = this.adjustShapeFlip(pt3,cen);
			path.lineTo(pt3.x, pt3.y);
			pt3 = new PointF(this.left + dw / 2,this.bottom);
			pt3 = this.adjustShapeFlip(pt3,cen);
			path.lineTo(pt3.x, pt3.y);
			pt3 = new PointF(this.right - dw / 2 + ss / 4, top + ss / 2 + ss / 4);
			pt3 = this.adjustShapeFlip(pt3,cen);
			path.lineTo(pt3.x, pt3.y);
			pt3 = new PointF(this.right - dw / 2 + ss / 8, top + ss / 2 + ss / 4);
			pt3 = this.adjustShapeFlip(pt3,cen);
			path.lineTo(pt3.x, pt3.y);
			pt3 = new PointF(this.right - dw / 2 + ss / 8, top + ss / 2 + ss / 8);
			pt3 = this.adjustShapeFlip(pt3,cen);
			path.lineTo(pt3.x, pt3.y);
			pt3 = new PointF(this.right, ss / 8 + (this.top + ss / 2));
			pt3 = this.adjustShapeFlip(pt3,cen);
			path.lineTo(pt3.x, pt3.y);
			pt3 = new PointF(this.right, top);
			pt3 = this.adjustShapeFlip(pt3,cen);
			path.lineTo(pt3.x, pt3.y);
		} else if (dw < dh) {
			pt1 = new PointF(this.left, this.top);
			pt1 = this.adjustShapeFlip(pt1,cen);
			pt2 = new PointF(this.left, this.top + dh / 2 + dh / 8);
			pt2 = this.adjustShapeFlip(pt2,cen);
			pt3 = new PointF(this.left + (ss / 2) - ss / 8, this.top + dh / 2
					+ dh / 8);
			pt3 = this.adjustShapeFlip(pt3,cen);
			path.moveTo(pt1.x, pt1.y);
			path.lineTo(pt2.x, pt2.y);
			path.lineTo(pt3.x, pt3.y);
			pt3 = new PointF(this.left + (ss / 2) - ss / 8, this.bottom
					- ss / 4);
			pt3 = this.adjustShapeFlip(pt3,cen);
			path.lineTo(pt3.x, pt3.y);
			pt3 = new PointF(this.left + (ss / 2) - ss / 4, this.bottom
					- ss / 4);
			pt3 = this.adjustShapeFlip(pt3,cen);
			path.lineTo(pt3.x, pt3.y);
			pt3 = new PointF(this.left + ss / 2, this.bottom);
			pt3 = this.adjustShapeFlip(pt3,cen);
			path.lineTo(pt3.x, pt3.y);
			pt3 = new PointF(this.right - ss / 2 + ss / 4, bottom - ss / 4);
			pt3 = this.adjustShapeFlip(pt3,cen);
			path.lineTo(pt3.x, pt3.y);
			pt3 = new PointF(this.right - ss / 2 + ss / 8, bottom - ss / 4);
			pt3 = this.adjustShapeFlip(pt3,cen);
			path.lineTo(pt3.x, pt3.y);
			pt3 = new PointF(right - ss / 2 + ss / 8, this.top + dh / 2
					+ dh / 8);
			pt3 = this.adjustShapeFlip(pt3,cen);
			path.lineTo(pt3.x, pt3.y);
			pt3 = new PointF(this.right, dh / 8 + (this.top + dh / 2));
			pt3 = this.adjustShapeFlip(pt3,cen);
			path.lineTo(pt3.x, pt3.y);
			pt3 = new PointF(this.right, top);
			pt3 = this.adjustShapeFlip(pt3,cen);
			path.lineTo(pt3.x, pt3.y);
		}
		path.close();
		return path;
	}

}
