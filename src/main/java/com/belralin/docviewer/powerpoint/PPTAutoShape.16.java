package com.belralin.docviewer.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.belralin.docviewer.Constant;

/**
 * Builds Android Paths for autoshapes from a box's corners. Each builder overwrites the
 * left/top/right/bottom fields, so they hold the box of the last shape built.
 */
public class PPTAutoShape extends PPTFill implements Cloneable
{
	private float bottom;
	private float left;
	private float right;
	private float top;
	private TextBox mTextBox = null;
	private PPTShapeProp mshapeProp = null;
	private PPTFill.LineInfo mlineInfo = null;

	/**
	 * Horizontal scroll path; guide values are in 21600-unit shape space.
	 */	
	private Path drawhorizontalscroll(int x1,int y1,int x2,int y2)
	{
		Path path2 = new Path();
		Path path = new Path();
		left =x1;
		top =y1;
		right=x2;
		bottom=y2;
		// Guide values live in a 21600-unit space and map to pixels as left + g * w / v. For
		// example, with w = 200, g = 2700 gives 25 px and g = 10800 gives mid-width.
		float v = 21600;
		float[] y=new float[15];
		PointF centerPoint = new PointF(left+(right-left)/2,top+(bottom-top)/2);
		// Text box rotation is adjusted unless Constant.TypeEx is 30. It uses the same box center
		// that every point below is flipped around.
		if(Constant.TypeEx!=30) 
			adjustRotateTextBox(left,top,right,bottom,centerPoint);
		float w = (right - left);
		float h = (bottom - top);
		// Bit 0 of geoAdjustFlag selects geoAdjust[0] as the adjust value; otherwise it defaults
		// to 2700. mshapeProp must be non-null by this point.
		if ((mshapeProp.geoAdjustFlag & 1) > 0) 
			y[1]=mshapeProp.geoAdjust[0];
		else y[1]=2700;
		
		y[0]=shapeSum(w, 0, y[1]);
		y[2]=shapeProd(y[1],1,2);
		y[3]=shapeProd(y[1],3,4);
		y[4]=shapeProd(y[1],5,4);
		y[5]=shapeProd(y[1],3,2);
		y[6]=shapeProd(y[1],2,1);
		y[7]=shapeSum(w,0,y[2]);
		y[8]=shapeSum(w,0,y[3]);
		y[9]=shapeSum(h,0,y[5]);
		y[10]=shapeSum(h,0,y[1]);
		y[11]=shapeSum(h,0,y[2]);
		y[12]=w;
		y[13]=shapeProd(w,1,2);
		y[14]=shapeProd(h,1,2);
		
		// Outline of the scroll
		PointF pt = adjustShapeFlip(new PointF(left + y[0] * w / v, top + y[5] * h / v),centerPoint);
		// Every point passes through adjustShapeFlip around the box center, so a flipped shape
		// mirrors as a whole.
		path.moveTo(pt.x, pt.y);
		PointF ctrl = adjustShapeFlip(new PointF(left + y[2] * w / v, top + y[5] * h / v),centerPoint);
		pt = adjustShapeFlip(new PointF(left + y[2] * w / v, top + y[1] * h / v),centerPoint);
		path.quadTo(ctrl.x, ctrl.y, pt.x, pt.y);
		pt = adjustShapeFlip(new PointF(left + y[0] * w / v, top + y[1] * h / v),centerPoint);
		path.lineTo(pt.x, pt.y);
		pt = adjustShapeFlip(new PointF(left + y[0] * w / v, top + y[2] * h / v),centerPoint);
		path.lineTo(pt.x, pt.y);
		ctrl = adjustShapeFlip(new PointF(left + y[2] * w / v, top + y[2] * h / v),centerPoint);
		pt = adjustShapeFlip(new PointF(left + y[2] * w / v, top + 0 * h / v),centerPoint);
		path.quadTo(ctrl.x, ctrl.y, pt.x, pt.y);
		ctrl = adjustShapeFlip(new PointF(left + v * w / v, top + 0 * h / v),centerPoint);
		pt = adjustShapeFlip(new PointF(left + v * w / v, top + y[2] * h / v),centerPoint);
		path.quadTo(ctrl.x, ctrl.y, pt.x, pt.y);
		pt = adjustShapeFlip(new PointF(left + v * w / v, top + y[9] * h / v),centerPoint);
		path.lineTo(pt.x, pt.y);
		ctrl = adjustShapeFlip(new PointF(left + y[7] * w / v, top + y[9] * h / v),centerPoint);
		pt = adjustShapeFlip(new PointF(left + y[7] * w / v, top + y[10] * h / v),centerPoint);
		path.quadTo(ctrl.x, ctrl.y, pt.x, pt.y);
		pt = adjustShapeFlip(new PointF(left + y[1] * w / v, top + y[10] * h / v),centerPoint);
		path.lineTo(pt.x, pt.y);
		pt = adjustShapeFlip(new PointF(left + y[1] * w / v, top + y[11] * h / v),centerPoint);
		path.lineTo(pt.x, pt.y);
		ctrl = adjustShapeFlip(new PointF(left + y[2] * w / v, top + y[11] * h / v),centerPoint);
		pt = adjustShapeFlip(new PointF(left + y[2] * w / v, top + v * h / v),centerPoint);
		path.quadTo(ctrl.x, ctrl.y, pt.x, pt.y);
		ctrl = adjustShapeFlip(new PointF(left + 0 * w / v, top + v * h / v),centerPoint);
		pt = adjustShapeFlip(new PointF(left + 0 * w / v, top + y[11] * h / v),centerPoint);
		path.quadTo(ctrl.x, ctrl.y, pt.x, pt.y);
		path.close();
		// The outline is appended first, and each roll detail is added afterwards as its own
		// contour. This keeps the open detail strokes from joining the closed outline.
		path2.addPath(path);
		
		// Left roll
		Path path3 = new Path();
		pt = adjustShapeFlip(new PointF(left + 0 * w / v, top + y[5] * h / v),centerPoint);
		path3.moveTo(pt.x, pt.y);
		ctrl = adjustShapeFlip(new PointF(left + y[2] * w / v, top + y[5] * h / v),centerPoint);
		pt = adjustShapeFlip(new PointF(left + y[2] * w / v, top + y[6] * h / v),centerPoint);
		path3.quadTo(ctrl.x, ctrl.y, pt.x, pt.y);
		ctrl = adjustShapeFlip(new PointF(left + y[1] * w / v, top + y[6] * h / v),centerPoint);
		pt = adjustShapeFlip(new PointF(left + y[1] * w / v, top + y[5] * h / v),centerPoint);
		path3.quadTo(ctrl.x, ctrl.y, pt.x, pt.y);
		ctrl = adjustShapeFlip(new PointF(left + y[3] * w / v, top + y[5] * h / v),centerPoint);
		pt = adjustShapeFlip(new PointF(left + y[3] * w / v, top + y[4] * h / v),centerPoint);
		path3.quadTo(ctrl.x, ctrl.y, pt.x, pt.y);
		ctrl = adjustShapeFlip(new PointF(left + y[2] * w / v, top + y[4] * h / v),centerPoint);
		pt = adjustShapeFlip(new PointF(left + y[2] * w / v, top + y[5] * h / v),centerPoint);
		path3.quadTo(ctrl.x, ctrl.y, pt.x, pt.y);
		pt = adjustShapeFlip(new PointF(left + y[2] * w / v, top + y[6] * h / v),centerPoint);
		path3.lineTo(pt.x, pt.y);
		path2.addPath(path3);
		
		Path path4 = new Path();
		pt = adjustShapeFlip(new PointF(left + y[1] * w / v, top + y[5] * h / v),centerPoint);
		path4.moveTo(pt.x, pt.y);
		pt = adjustShapeFlip(new PointF(left + y[1] * w / v, top + y[10] * h / v),centerPoint);
		path4.lineTo(pt.x, pt.y);
		path2.addPath(path4);
		
		// Right roll
		Path path5 = new Path();
		pt = adjustShapeFlip(new PointF(left + v * w / v, top + y[2] * h / v),centerPoint);
		path5.moveTo(pt.x, pt.y);
		ctrl = adjustShapeFlip(new PointF(left + y[7] * w / v, top + y[2] * h / v),centerPoint);
		pt = adjustShapeFlip(new PointF(left + y[7] * w / v, top + y[1] * h / v),centerPoint);
		path5.quadTo(ctrl.x, ctrl.y, pt.x, pt.y);
		pt = adjustShapeFlip(new PointF(left + y[0] * w / v, top + y[1] * h / v),centerPoint);
		path5.lineTo(pt.x, pt.y);
		path2.addPath(path5);
		
		Path path6 = new Path();
		pt = adjustShapeFlip(new PointF(left + y[0] * w / v, top + y[2] * h / v),centerPoint);
		path6.moveTo(pt.x, pt.y);
		ctrl = adjustShapeFlip(new PointF(left + y[8] * w / v, top + y[2] * h / v),centerPoint);
		pt = adjustShapeFlip(new PointF(left + y[8] * w / v, top + y[3] * h / v),centerPoint);
		path6.quadTo(ctrl.x, ctrl.y, pt.x, pt.y);
		ctrl = adjustShapeFlip(new PointF(left + y[7] * w / v, top + y[3] * h / v),centerPoint);
		pt = adjustShapeFlip(new PointF(left + y[7] * w / v, top + y[2] * h / v),centerPoint);
		path6.quadTo(ctrl.x, ctrl.y, pt.x, pt.y);
		pt = adjustShapeFlip(new PointF(left + y[7] * w / v, top + y[1] * h / v),centerPoint);
		path6.lineTo(pt.x, pt.y);
		path2.addPath(path6);
		
		// The text rectangle runs from (y[1], y[1]) to (y[7], y[10]) in guide space. Its corners
		// are flipped one at a time, so after a flip leftTopPt can lie right of or below
		// rightBtmPt.
		if(mTextBox!=null){
			PointF leftTopPt = new PointF();
			PointF rightBtmPt = new PointF();
			leftTopPt.x =  left + y[1] * w / v;
			leftTopPt.y =  top + y[1] * h / v;
			leftTopPt=adjustShapeFlip(leftTopPt,centerPoint);
			rightBtmPt.x =  w * y[7] / v + left;
			rightBtmPt.y =  top + h * y[10] / v;
			rightBtmPt=adjustShapeFlip(rightBtmPt,centerPoint);
			setShapeTbRect(leftTopPt.x, leftTopPt.y, rightBtmPt.x, rightBtmPt.y);
		}
		return path2;

	}
	/**
	 * Draws a line with an arrow head at its end.
	 */
	private void drawjt(Canvas canvas,Paint paint )
	{
		
		// The arrow head uses fixed pixel offsets, whatever the line's direction or width. For an
		// end at (100,100), the head strokes go to (95,90) and (90,105).
		PointF STARTPT = new PointF();
		PointF ENDPT=new PointF();
		PointF leftarrowhead= new PointF();
		PointF rightarrowhead = new PointF();
		STARTPT.x=mposx ;
		STARTPT.y=mposy;
		ENDPT.x=mposx + mwidth;
		ENDPT.y=mposy + mhigh;
		leftarrowhead.x=mposx + mwidth - 5;
		leftarrowhead.y=mposy + mhigh - 10;
		rightarrowhead.x=mposx + mwidth - 10 ;
		rightarrowhead.y=mposy + mhigh + 5;
		// Nothing is drawn when linePattern is 0 or negative. mlineInfo must be non-null.
		if (mlineInfo.linePattern > 0) {
			
			paint.setStrokeWidth(mlineInfo.linewidth );
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawLine(STARTPT.x, STARTPT.y,ENDPT.x, ENDPT.y, paint);
			canvas.drawLine(ENDPT.x, ENDPT.y,leftarrowhead.x, leftarrowhead.y, paint);
		    canvas.drawLine(ENDPT.x, ENDPT.y,rightarrowhead.x,rightarrowhead.y, paint);
			}
	}
	
	
	
	
	
	// Left arrow path
	private Path drawleftArrow(int x1,int y1,int x2,int y2)
	{
		Path path = new Path();
		left = x1;
		top = y1;
		right = x2;
		bottom = y2;
		
		PointF centerPoint = new PointF(left+(right-left)/2,top+(bottom-top)/2);
		if(Constant.TypeEx!=30) adjustRotateTextBox(left,top,right,bottom,centerPoint);

		
		float w = right - left;
		float h = bottom - top;
				
		// The tip sits at mid-left. The head takes the left quarter of the width, and the shaft
		// spans the middle half of the height. For w = 100 and h = 40, the head ends at x = 25 and
		// the shaft runs from y = 10 to y = 30.
		PointF p1 = new PointF(left, top + h / 2);
		p1=adjustShapeFlip(p1,centerPoint);
		path.moveTo(p1.x, p1.y);
		
		PointF p2 = new PointF(left + w / 4, top);
		p2=adjustShapeFlip(p2,centerPoint);
		path.lineTo(p2.x, p2.y);
		
		PointF p3 = new PointF(left + w / 4, top + h / 4);
		p3=adjustShapeFlip(p3,centerPoint);
		path.lineTo(p3.x, p3.y);
		
		PointF p4 = new PointF(right, top + h / 4);
		p4=adjustShapeFlip(p4,centerPoint);
		path.lineTo(p4.x, p4.y);
		
		PointF p5 = new PointF(right, bottom - h / 4);
		p5=adjustShapeFlip(p5,centerPoint);
		path.lineTo(p5.x, p5.y);
		
		PointF p6 = new PointF(left + w / 4, bottom - h / 4);
		p6=adjustShapeFlip(p6,centerPoint);
		path.lineTo(p6.x, p6.y);
		
		PointF p7 = new PointF(w / 4 + left, bottom);
		p7=adjustShapeFlip(p7,centerPoint);
		path.lineTo(p7.x, p7.y);
		path.close();
		
		return path;

	}
	
	// Left arrow callout path
	private Path drawleftArrowCallout(int x1,int y1,int x2,int y2)
	{
		Path path = new Path();
		left = x1;
		top = y1;
		right = x2;
		bottom = y2;
		PointF centerPoint = new PointF(left+(right-left)/2,top+(bottom-top)/2);
		if(Constant.TypeEx!=30) adjustRotateTextBox(left,top,right,bottom,centerPoint);

		
		float w = right - left;
		float h = bottom - top;

		// For a wide or square box, the head depth and shaft offsets come from h so the arrow
		// keeps its shape as width grows. The callout box starts at 3w/8. For w = 200 and h = 80,
		// the box starts at x = 75, the head is 20 deep, the shaft spans y = 30..50 and the head
		// spans y = 20..60.
		if (w >= h) {
			PointF p1 = new PointF(right, top);
			p1=adjustShapeFlip(p1,centerPoint);
			path.moveTo(p1.x, p1.y);
			
			PointF p2 = new PointF(left + w / 2 - w / 8, top);
			p2=adjustShapeFlip(p2,centerPoint);
			path.lineTo(p2.x, p2.y);
			
			PointF p3 = new PointF(left + w / 2 - w / 8, top + h / 2 - h / 8);
			p3=adjustShapeFlip(p3,centerPoint);
			path.lineTo(p3.x, p3.y);
			
			PointF p4 = new PointF(left + h / 4, top + h / 2 - h / 8);
			p4=adjustShapeFlip(p4,centerPoint);
			path.lineTo(p4.x, p4.y);

			PointF p5 = new PointF(left + h / 4, top + h / 2 - h / 4);
			p5=adjustShapeFlip(p5,centerPoint);
			path.lineTo(p5.x, p5.y);
			
			PointF p6 = new PointF(left, top + h / 2);
			p6=adjustShapeFlip(p6,centerPoint);
			path.lineTo(p6.x, p6.y);

			PointF p7 = new PointF(left + h / 4, bottom - h / 2 + h / 4);
			p7=adjustShapeFlip(p7,centerPoint);
			path.lineTo(p7.x, p7.y);
			
			PointF p8 = new PointF(left + h / 4, bottom - h / 2 + h / 8);
			p8=adjustShapeFlip(p8,centerPoint);
			path.lineTo(p8.x, p8.y);

			PointF p9 = new PointF(left + w / 2 - w / 8, bottom - h / 2 + h / 8);
			p9=adjustShapeFlip(p9,centerPoint);
			path.lineTo(p9.x, p9.y);
			
			PointF p10 = new PointF(left + w / 2 - w / 8, bottom);
			p10=adjustShapeFlip(p10,centerPoint);
			path.lineTo(p10.x, p10.y);

			PointF p11 = new PointF(right, bottom);
			p11=adjustShapeFlip(p11,centerPoint);
			path.lineTo(p11.x, p11.y);


		} else {
			PointF p1 = new PointF(right, top);
			p1=adjustShapeFlip(p1,centerPoint);
			path.moveTo(p1.x, p1.y);
			
			PointF p2 = new PointF(left + w / 2 - w / 8, top);
			p2=adjustShapeFlip(p2,centerPoint);
			path.lineTo(p2.x, p2.y);
			
			PointF p3 = new PointF(left + w / 2 - w / 8, top + h / 2 - w / 8);
			p3=adjustShapeFlip(p3,centerPoint);
			path.lineTo(p3.x, p3.y);
			
			PointF p4 = new PointF(left + w / 4, top + h / 2 - w / 8);
			p4=adjustShapeFlip(p4,centerPoint);
			path.lineTo(p4.x, p4.y);

			PointF p5 = new PointF(left + w / 4, top + h / 2 - w / 4);
			p5=adjustShapeFlip(p5,centerPoint);
			path.lineTo(p5.x, p5.y);
			
			PointF p6 = new PointF(left, top + h / 2);
			p6=adjustShapeFlip(p6,centerPoint);
			path.lineTo(p6.x, p6.y);

			PointF p7 = new PointF(left + w / 4, bottom - h / 2 + w / 4);
			p7=adjustShapeFlip(p7,centerPoint);
			path.lineTo(p7.x, p7.y);
			
			PointF p8 = new PointF(left + w / 4, bottom - h / 2 + w / 8);
			p8=adjustShapeFlip(p8,centerPoint);
			path.lineTo(p8.x, p8.y);

			PointF p9 = new PointF(left + w / 2 - w / 8, bottom - h / 2 + w
					/ 8);
			p9=adjustShapeFlip(p9,centerPoint);
			path.lineTo(p9.x, p9.y);

			PointF p10 = new PointF(left + w / 2 - w / 8, bottom);
			p10=adjustShapeFlip(p10,centerPoint);
			path.lineTo(p10.x, p10.y);

			PointF p11 = new PointF(right, bottom);
			p11=adjustShapeFlip(p11,centerPoint);
			path.lineTo(p11.x, p11.y);
		}

		// Closing returns to (right, top), which draws the callout's right edge.
		path.close();

		return path;
	}

}
