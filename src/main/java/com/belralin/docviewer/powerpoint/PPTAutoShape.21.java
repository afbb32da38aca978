package com.belralin.docviewer.powerpoint;

import android.graphics.Path;
import android.graphics.PointF;

import com.belralin.docviewer.Constant;

/**
 * Every draw method overwrites left, top, right and bottom, so these fields always hold the box of
 * the most recent shape drawn.
 */
public class PPTAutoShape extends PPTFill implements Cloneable {
	private PPTShapeProp mshapeProp = null;

	private TextBox mTextBox = null;
	private float left;
	private float top;
	private float right;
	private float bottom;
	
	/**
	 * Builds the vertical scroll outline from five subpaths on a 21600 by 21600 grid scaled to the
	 * box. mshapeProp is dereferenced without a null check, so it must be set before this is
	 * called.
	 */
	private Path drawverticalscroll(int pointLeft, int pointTop, int pointRight, int pointBottom){
		Path startPath = new Path();
		Path path = new Path();
		left = pointLeft; 
		top = pointTop;
		right = pointRight;
		bottom = pointBottom;
		float f1 = 2700f;
		float[] arrayOfFloat = new float[15];
		// The box centre is passed to every adjustShapeFlip call below; new points need the same
		// call to stay consistent with the rest of the outline.
		PointF localPoint = new PointF(left + (right - left) / 2.0f, top + (bottom - top) / 2.0f );
		// When Constant.TypeEx is 30 the rotation adjustment is skipped and only the flip per
		// point applies.
		if(Constant.TypeEx == 30)
        {
        	;
        }
        else
        {
        	adjustRotateTextBox (	pointLeft, 	//left
				pointTop, 		//top
				pointRight, 	//right
				pointBottom, 	//bottom
				localPoint);
        }

		// f4 and f5 are the box width and height. A grid x of 10800 with left 100 and f4 432 maps
		// to 100 + 432 * 10800 / 21600 = 316.
		float f4 = right - left;
		float f5 = bottom - top;
		
		// The adjust value is 2700 unless bit 0x1 of geoAdjustFlag is set.
		if ((0x1 & this.mshapeProp.geoAdjustFlag) > 0)
			f1 = this.mshapeProp.geoAdjust[0];
		// arrayOfFloat[1] has to be stored before the lines below, because every later entry is
		// derived from it.
		arrayOfFloat[1] = f1;
		arrayOfFloat[0] = shapeSum( f5,  0.0f,  arrayOfFloat[1] );
		arrayOfFloat[2] = shapeProd( arrayOfFloat[1],  1.0f,  2.0f );
		arrayOfFloat[3] = shapeProd( arrayOfFloat[1],  3.0f,  4.0f );
		arrayOfFloat[4] = shapeProd( arrayOfFloat[1],  5.0f,  4.0f );
		arrayOfFloat[5] = shapeProd( arrayOfFloat[1],  3.0f,  2.0f );
		arrayOfFloat[6] = shapeProd( arrayOfFloat[1],  2.0f,  1.0f );
		arrayOfFloat[7] = shapeSum( f5,  0.0f,  arrayOfFloat[2] );
		arrayOfFloat[8] = shapeSum( f5,  0.0f,  arrayOfFloat[3] );
		arrayOfFloat[9] = shapeSum( f4,  0.0f,  arrayOfFloat[5] );
		arrayOfFloat[10] = shapeSum( f4,  0.0f,  arrayOfFloat[1] );
		arrayOfFloat[11] = shapeSum( f4,  0.0f,  arrayOfFloat[2] );
		arrayOfFloat[12] = f5;
		arrayOfFloat[13] = shapeProd( f5,  1.0f,  2.0f );
		arrayOfFloat[14] = shapeProd( f4,  1.0f,  2.0f );
		
		// The first subpath is the only one that is closed; it carries the outer edge of the
		// scroll.
		PointF pt1 = new PointF(left + f4 * arrayOfFloat[5] / 21600.0f, top + f5 * 0/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, localPoint);
    	path.moveTo(pt1.x, pt1.y);
    	PointF p2 = new PointF(left + f4 * arrayOfFloat[5] / 21600.0f, top + f5 * arrayOfFloat[2]/ 21600.0f);
		p2 = adjustShapeFlip(p2, localPoint);
    	PointF p3 = new PointF(left + f4 * arrayOfFloat[1] / 21600.0f, top + f5 * arrayOfFloat[2]/ 21600.0f);
		p3 = adjustShapeFlip(p3, localPoint);
		path.quadTo(p2.x, p2.y, p3.x, p3.y);
		pt1 = new PointF(left + f4 * arrayOfFloat[1] / 21600.0f, top + f5 * arrayOfFloat[0]/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, localPoint);
		path.lineTo((float)pt1.x, (float)pt1.y);
		pt1 = new PointF(left + f4 *arrayOfFloat[2] / 21600.0f, top + f5 * arrayOfFloat[0]/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, localPoint);
		path.lineTo((float)pt1.x, (float)pt1.y);
		p2 = new PointF(left + f4 *arrayOfFloat[2] / 21600.0f, top + f5 * arrayOfFloat[7]/ 21600.0f);
		p2 = adjustShapeFlip(p2, localPoint);
		p3 = new PointF(left + f4 * 0 / 21600.0f, top + f5 * arrayOfFloat[7]/ 21600.0f);
		p3 = adjustShapeFlip(p3, localPoint);
		path.quadTo(p2.x, p2.y, p3.x, p3.y);
		p2 = new PointF(left + f4 * 0 / 21600.0f, top + f5 * 21600.0f / 21600.0f);
		p2 = adjustShapeFlip(p2, localPoint);
		p3 = new PointF(left + f4 * arrayOfFloat[2] / 21600.0f, top + f5 * 21600.0f / 21600.0f);
		p3 = adjustShapeFlip(p3, localPoint);
		path.quadTo(p2.x, p2.y, p3.x, p3.y);
		pt1 = new PointF(left + f4 * arrayOfFloat[9] / 21600.0f, top + f5 * 21600.0f / 21600.0f);
		pt1 = adjustShapeFlip(pt1, localPoint);
		path.lineTo((float)pt1.x, (float)pt1.y);
		pt1 = new PointF(left + f4 * arrayOfFloat[9] / 21600.0f, top + f5 * arrayOfFloat[7]/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, localPoint);
		p2 = new PointF(left + f4 * arrayOfFloat[10] / 21600.0f, top + f5 * arrayOfFloat[7]/ 21600.0f);
		p2 = adjustShapeFlip(p2, localPoint);
		path.quadTo(pt1.x, pt1.y, p2.x, p2.y);
		pt1 = new PointF(left + f4 * arrayOfFloat[10] / 21600.0f, top + f5 * arrayOfFloat[1]/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, localPoint);
		path.lineTo((float)pt1.x, (float)pt1.y);
		pt1 = new PointF(left + f4 * arrayOfFloat[11] / 21600.0f, top + f5 * arrayOfFloat[1]/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, localPoint);
		path.lineTo((float)pt1.x, (float)pt1.y);
		pt1 = new PointF(left + f4 * arrayOfFloat[11] / 21600.0f, top + f5 * arrayOfFloat[2]/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, localPoint);
		p2 = new PointF(left + f4 * 21600.0f / 21600.0f, top + f5 * arrayOfFloat[2]/ 21600.0f);
		p2 = adjustShapeFlip(p2, localPoint);
		path.quadTo(pt1.x, pt1.y, p2.x, p2.y);
		p2 = new PointF(left + f4 * 21600.0f / 21600.0f, top + f5 * 0/ 21600.0f);
		p2 = adjustShapeFlip(p2, localPoint);
		p3 = new PointF(left + f4 * arrayOfFloat[11] / 21600.0f, top + f5 * 0/ 21600.0f);
		p3 = adjustShapeFlip(p3, localPoint);
		path.quadTo(p2.x, p2.y, p3.x, p3.y);
		path.close();
		startPath.addPath(path);
		
		// Subpaths two to five are left open and are only appended to startPath, so they add curl
		// and fold lines on top of the outer edge.
		Path path2 = new Path();
		pt1 = new PointF(left + f4 * arrayOfFloat[5] / 21600.0f, top + f5 * 0/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, localPoint);
		path2.moveTo(pt1.x, pt1.y);
		p2 = new PointF(left + f4 * arrayOfFloat[5] / 21600.0f, top + f5 * arrayOfFloat[2]/ 21600.0f);
		p2 = adjustShapeFlip(p2, localPoint);		
		p3 = new PointF(left + f4 * arrayOfFloat[6] / 21600.0f, top + f5 * arrayOfFloat[2]/ 21600.0f);
		p3 = adjustShapeFlip(p3, localPoint);
		path2.quadTo(p2.x, p2.y, p3.x, p3.y);
		p2 = new PointF(left + f4 * arrayOfFloat[6] / 21600.0f, top + f5 * arrayOfFloat[1]/ 21600.0f);
		p2 = adjustShapeFlip(p2, localPoint);
		p3 = new PointF(left + f4 * arrayOfFloat[5] / 21600.0f, top + f5 * arrayOfFloat[1]/ 21600.0f);
		p3 = adjustShapeFlip(p3, localPoint);
		path2.quadTo(p2.x, p2.y, p3.x, p3.y);
		p2 = new PointF(left + f4 * arrayOfFloat[5] / 21600.0f, top + f5 * arrayOfFloat[3]/ 21600.0f);
		p2 = adjustShapeFlip(p2, localPoint);
		p3 = new PointF(left + f4 * arrayOfFloat[4] / 21600.0f, top + f5 * arrayOfFloat[3]/ 21600.0f);
		p3 = adjustShapeFlip(p3, localPoint);
		path2.quadTo(p2.x, p2.y, p3.x, p3.y);
		p2 = new PointF(left + f4 * arrayOfFloat[4] / 21600.0f, top + f5 * arrayOfFloat[2]/ 21600.0f);
		p2 = adjustShapeFlip(p2, localPoint);
		p3 = new PointF(left + f4 * arrayOfFloat[5] / 21600.0f, top + f5 * arrayOfFloat[2]/ 21600.0f);
		p3 = adjustShapeFlip(p3, localPoint);
		path2.quadTo(p2.x, p2.y, p3.x, p3.y);
		pt1 = new PointF(left + f4 * arrayOfFloat[6] / 21600.0f, top + f5 * arrayOfFloat[2]/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, localPoint);
		path2.lineTo((float)pt1.x, (float)pt1.y);
		startPath.addPath(path2);
		
		Path path3 = new Path();
		pt1 = new PointF(left + f4 * arrayOfFloat[5] / 21600.0f, top + f5 * arrayOfFloat[1]/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, localPoint);
		path3.moveTo(pt1.x, pt1.y);
		pt1 = new PointF(left + f4 * arrayOfFloat[10] / 21600.0f, top + f5 * arrayOfFloat[1]/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, localPoint);
		path3.lineTo((float)pt1.x, (float)pt1.y);
		startPath.addPath(path3);
		
		Path path4 = new Path();
		pt1 = new PointF(left + f4 * arrayOfFloat[2] / 21600.0f, top + f5 * 21600.0f / 21600.0f);
		pt1 = adjustShapeFlip(pt1, localPoint);
		path4.moveTo(pt1.x, pt1.y);
		p2 = new PointF(left + f4 * arrayOfFloat[2] / 21600.0f, top + f5 * arrayOfFloat[7]/ 21600.0f);
		p2 = adjustShapeFlip(p2, localPoint);		
		p3 = new PointF(left + f4 * arrayOfFloat[1] / 21600.0f, top + f5 * arrayOfFloat[7]/ 21600.0f);
		p3 = adjustShapeFlip(p3, localPoint);
		path4.quadTo(p2.x, p2.y, p3.x, p3.y);
		pt1 = new PointF(left + f4 * arrayOfFloat[1] / 21600.0f, top + f5 * arrayOfFloat[0]/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, localPoint);
		path4.lineTo((float)pt1.x, (float)pt1.y);
		startPath.addPath(path4);
		
		Path path5 = new Path();
		pt1 = new PointF(left + f4 * arrayOfFloat[2] / 21600.0f, top + f5 * arrayOfFloat[0]/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, localPoint);
		path5.moveTo(pt1.x, pt1.y);
		p2 = new PointF(left + f4 * arrayOfFloat[2] / 21600.0f, top + f5 * arrayOfFloat[8]/ 21600.0f);
		p2 = adjustShapeFlip(p2, localPoint);		
		p3 = new PointF(left + f4 * arrayOfFloat[3] / 21600.0f, top + f5 * arrayOfFloat[8]/ 21600.0f);
		p3 = adjustShapeFlip(p3, localPoint);
		path5.quadTo(p2.x, p2.y, p3.x, p3.y);
		p2 = new PointF(left + f4 * arrayOfFloat[3] / 21600.0f, top + f5 * arrayOfFloat[7]/ 21600.0f);
		p2 = adjustShapeFlip(p2, localPoint);
		p3 = new PointF(left + f4 * arrayOfFloat[2] / 21600.0f, top + f5 * arrayOfFloat[7]/ 21600.0f);
		p3 = adjustShapeFlip(p3, localPoint);
		path5.quadTo(p2.x, p2.y, p3.x, p3.y);
		pt1 = new PointF(left + f4 * arrayOfFloat[1] / 21600.0f, top + f5 * arrayOfFloat[7]/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, localPoint);
		path5.lineTo((float)pt1.x, (float)pt1.y);
		startPath.addPath(path5);
		
		// The text rectangle runs from grid (arrayOfFloat[1], arrayOfFloat[1]) to
		// (arrayOfFloat[10], arrayOfFloat[7]). It is only set when a text box exists.
		if (this.mTextBox != null)
	      {
			PointF pt2 = new PointF();
			PointF pt3 = new PointF();
			pt2.x = left + f4 * arrayOfFloat[1] / 21600.0f;
			pt2.y = top + f5 * arrayOfFloat[1]/ 21600.0f;
			pt2 = adjustShapeFlip(pt2, localPoint);
			pt3.x = left + f4 * arrayOfFloat[10] / 21600.0f;
			pt3.y = top + f5 * arrayOfFloat[7]/ 21600.0f;
			pt3 = adjustShapeFlip(pt3, localPoint);
	         this.setShapeTbRect( pt2.x,pt2.y,pt3.x, pt3.y);
	       }
		
		return startPath;
	}
	
	/**
	 * Builds a punched tape outline whose top and bottom edges are wavy cubic curves. No adjust
	 * values are read, so mshapeProp is not needed here.
	 */
	private Path drawvflowChartPunchedTape(int pointLeft, int pointTop, int pointRight, int pointBottom)
	{
		Path path = new Path();
		
		left = pointLeft;
		top = pointTop;
		right = pointRight;
		bottom = pointBottom;
		PointF localPoint = new PointF(left + (right - left) / 2.0f, top + (bottom - top) / 2.0f );
		if(Constant.TypeEx == 30)
        {
        	;
        }
        else
        {
        	adjustRotateTextBox (	pointLeft, 	//left
				pointTop, 		//top
				pointRight, 	//right
				pointBottom, 	//bottom
				localPoint);
        }
		
		float f4 = right - left;
		float f5 = bottom - top;
		
		//start point
		PointF pt = new PointF(left, top + f5 * 1.0f / 10.0f);
		pt = adjustShapeFlip(pt, localPoint);
		path.moveTo(pt.x, pt.y);
		
		PointF p1 = new PointF(left, top + f5 * 1.0f / 5.0f + f5 * 1.0f / 10.0f);
		p1 = adjustShapeFlip(p1, localPoint);
		PointF p2 = new PointF(left + f4 * 1.0f / 2.0f, top + f5 * 1.0f / 5.0f + f5 * 1.0f / 10.0f);
		p2 = adjustShapeFlip(p2, localPoint);
		pt = new PointF(left + f4 * 1.0f / 2.0f, top + f5 * 1.0f / 10.0f);
		pt = adjustShapeFlip(pt, localPoint);
		
		path.cubicTo(p1.x, p1.y, p2.x, p2.y, pt.x, pt.y);
		
		// These control points lie f5 / 10 above top. With f5 200 that is top - 20, so the curve
		// bulges toward the top edge while the end points stay inside the box.
		p1 = new PointF(left + f4 * 1.0f / 2.0f, top - f5 * 1.0f / 10.0f);
		p1 = adjustShapeFlip(p1, localPoint);
		 
		p2 = new PointF(right, top - f5 * 1.0f / 10.0f);
		p2 = adjustShapeFlip(p2, localPoint);
		 
		pt = new PointF(right, top + f5 * 1.0f / 10.0f);
		pt = adjustShapeFlip(pt, localPoint);
		path.cubicTo(p1.x, p1.y, p2.x, p2.y, pt.x, pt.y);
		
		pt = new PointF(right, bottom - f5 * 1.0f / 10.0f);
		pt = adjustShapeFlip(pt, localPoint);
		path.lineTo(pt.x, pt.y);
		
		p1 = new PointF(right, bottom - f5 * 1.0f / 5.0f - f5 * 1.0f / 10.0f);
		p1 = adjustShapeFlip(p1, localPoint);
		 
		p2 = new PointF(left + f4 * 1.0f / 2.0f, bottom - f5 * 1.0f / 5.0f - f5 * 1.0f / 10.0f);
		p2 = adjustShapeFlip(p2, localPoint);
		 
		pt = new PointF(left + f4 * 1.0f / 2.0f, bottom - f5 * 1.0f / 10.0f);
		pt = adjustShapeFlip(pt, localPoint);
		path.cubicTo(p1.x, p1.y, p2.x, p2.y, pt.x, pt.y);
		
		
		// As at the top, the control points sit f5 / 10 below bottom to mirror the upper wave.
		p1 = new PointF(f4 * 1.0f / 2.0f + left, bottom + f5 * 1.0f / 10.0f);
		p1 = adjustShapeFlip(p1, localPoint);
		 
		p2 = new PointF(left, bottom + f5 * 1.0f / 10.0f);
		p2 = adjustShapeFlip(p2, localPoint);
		 
		pt = new PointF(left, bottom - f5 * 1.0f / 10.0f);
		pt = adjustShapeFlip(pt, localPoint);
		path.cubicTo(p1.x, p1.y, p2.x, p2.y, pt.x, pt.y);
		
		
		path.close();
		
		return path;
	}
	
	/**
	 * Builds a rectangular callout with a tail whose tip comes from two adjust values. mshapeProp
	 * must be set before this is called.
	 */
	private Path drawwedgerectCallout(int pointLeft, int pointTop, int pointRight, int pointBottom){
		Path path = new Path();
		float[] arrayOfFloat = new float[36];
		// Default adjust values, used unless bits 0x1 and 0x2 of geoAdjustFlag are set. 25920 is
		// larger than the 21600 grid extent, 1.2 times the height.
		float f1 = 1350f;
		float f2 = 25920f;
		
		left = pointLeft;
		top = pointTop;
		right = pointRight;
		bottom = pointBottom;
		PointF localPoint = new PointF(left + (right - left) / 2.0f, top + (bottom - top) / 2.0f );
		if(Constant.TypeEx == 30)
        {
        	;
        }
        else
        {
        	adjustRotateTextBox (	pointLeft, 	//left
				pointTop, 		//top
				pointRight, 	//right
				pointBottom, 	//bottom
				localPoint);
        }

		float f4 = right - left;
		float f5 = bottom - top;
		
		if ((0x1 & this.mshapeProp.geoAdjustFlag) > 0)
			f1 = this.mshapeProp.geoAdjust[0];
		// The adjust values are kept at indices 34 and 35. Each entry from 0 to 33 reads only
		// earlier entries or these two, so the computation order below must be kept.
		arrayOfFloat[34] = f1;
		if ((0x2 & this.mshapeProp.geoAdjustFlag) > 0)
			f2 = this.mshapeProp.geoAdjust[1];
		arrayOfFloat[35] = f2;
		arrayOfFloat[0] = shapeSum( 10800.0F,  0.0F,  arrayOfFloat[34] );
		arrayOfFloat[1] = shapeSum( 10800.0F,  0.0F,  arrayOfFloat[35] );
		arrayOfFloat[2] = shapeSum( arrayOfFloat[34],  0.0F,  arrayOfFloat[35] );
		arrayOfFloat[3] = shapeSum( arrayOfFloat[0],  arrayOfFloat[1],  0.0F );
		arrayOfFloat[4] = shapeSum( 21600.0F,  0.0F,  arrayOfFloat[34] );
		arrayOfFloat[5] = shapeSum( 21600.0F,  0.0F,  arrayOfFloat[35] );
		// Entries 6 to 9 give the grid positions where the tail leaves an edge: 3600 to 9000, or
		// 12600 to 18000.
		arrayOfFloat[6] = shapeIf( arrayOfFloat[0],  3600.0F,  12600.0F );
		arrayOfFloat[7] = shapeIf( arrayOfFloat[0],  9000.0F,  18000.0F );
		arrayOfFloat[8] = shapeIf( arrayOfFloat[1],  3600.0F,  12600.0F );
		arrayOfFloat[9] = shapeIf( arrayOfFloat[1],  9000.0F,  18000.0F );
		arrayOfFloat[10] = shapeIf( arrayOfFloat[2],  0.0F,  arrayOfFloat[34]);
		arrayOfFloat[11] = shapeIf( arrayOfFloat[3],  arrayOfFloat[10],  0.0F );
		arrayOfFloat[12] = shapeIf( arrayOfFloat[34],  0.0F,  arrayOfFloat[11] );
		arrayOfFloat[13] = shapeIf( arrayOfFloat[2],  arrayOfFloat[6],  arrayOfFloat[34] );
		arrayOfFloat[14] = shapeIf( arrayOfFloat[3],  arrayOfFloat[6],  arrayOfFloat[13] );
		arrayOfFloat[15] = shapeIf( arrayOfFloat[5],  arrayOfFloat[6],  arrayOfFloat[14] );
		arrayOfFloat[16] = shapeIf( arrayOfFloat[2],  arrayOfFloat[34],  21600.0F );
		arrayOfFloat[17] = shapeIf( arrayOfFloat[3],  21600.0F,  arrayOfFloat[16] );
		arrayOfFloat[18] = shapeIf( arrayOfFloat[4],  21600.0F,  arrayOfFloat[17] );
		arrayOfFloat[19] = shapeIf( arrayOfFloat[2],  arrayOfFloat[34],  arrayOfFloat[6] );
		arrayOfFloat[20] = shapeIf( arrayOfFloat[3],  arrayOfFloat[19],  arrayOfFloat[6] );
		arrayOfFloat[21] = shapeIf( arrayOfFloat[35],  arrayOfFloat[6],  arrayOfFloat[20] );
		arrayOfFloat[22] = shapeIf( arrayOfFloat[2],  arrayOfFloat[8],  arrayOfFloat[35] );
		arrayOfFloat[23] = shapeIf( arrayOfFloat[3],  arrayOfFloat[22],  arrayOfFloat[8] );
		arrayOfFloat[24] = shapeIf( arrayOfFloat[34],  arrayOfFloat[8],  arrayOfFloat[23] );
		arrayOfFloat[25] = shapeIf( arrayOfFloat[2],  21600.0F,  arrayOfFloat[35] );
		arrayOfFloat[26] = shapeIf( arrayOfFloat[3],  21600.0F,  arrayOfFloat[25] );
		arrayOfFloat[27] = shapeIf( arrayOfFloat[5],  21600.0F,  arrayOfFloat[26] );
		arrayOfFloat[28] = shapeIf( arrayOfFloat[2],  arrayOfFloat[35],  arrayOfFloat[8] );
		arrayOfFloat[29] = shapeIf( arrayOfFloat[3],  arrayOfFloat[8],  arrayOfFloat[28] );
		arrayOfFloat[30] = shapeIf( arrayOfFloat[4],  arrayOfFloat[8],  arrayOfFloat[29] );
		arrayOfFloat[31] = shapeIf( arrayOfFloat[2],  arrayOfFloat[35],  0.0F );
		arrayOfFloat[32] = shapeIf( arrayOfFloat[3],  arrayOfFloat[31],  0.0F );
		arrayOfFloat[33] = shapeIf( arrayOfFloat[35],  0.0F,  arrayOfFloat[32] );
		
		//start point
		PointF pt = new PointF(left, top);
		pt = adjustShapeFlip(pt, localPoint);
		
		path.moveTo(pt.x, pt.y);
		
		pt = new PointF(left, top + f5 * arrayOfFloat[8]/ 21600.0f);
		pt = adjustShapeFlip(pt, localPoint);
		path.lineTo(pt.x, pt.y);
		
		// The tail tip on the left edge is set by entries 12 and 24. The bottom, right and top
		// edges use entries 15 and 27, 18 and 30, and 21 and 33.
		pt = new PointF(left + f4 * arrayOfFloat[12]/ 21600.0f, top + f5 * arrayOfFloat[24]/ 21600.0f);
		pt = adjustShapeFlip(pt, localPoint);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left, top + f5 * arrayOfFloat[9]/ 21600.0f);
		pt = adjustShapeFlip(pt, localPoint);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left, top + f5 * 21600.0f/ 21600.0f);
		pt = adjustShapeFlip(pt, localPoint);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left + f4 * arrayOfFloat[6]/ 21600.0f, top + f5 * 21600.0f/ 21600.0f);
		pt = adjustShapeFlip(pt, localPoint);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left + f4 * arrayOfFloat[15]/ 21600.0f, top + f5 * arrayOfFloat[27]/ 21600.0f);
		pt = adjustShapeFlip(pt, localPoint);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left + f4 * arrayOfFloat[7]/ 21600.0f, top + f5 * 21600.0f/ 21600.0f);
		pt = adjustShapeFlip(pt, localPoint);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left + f4 * 21600.0f/ 21600.0f, top + f5 * 21600.0f/ 21600.0f);
		pt = adjustShapeFlip(pt, localPoint);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left + f4 * 21600.0f/ 21600.0f, top + f5 * arrayOfFloat[9]/ 21600.0f);
		pt = adjustShapeFlip(pt, localPoint);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left + f4 * arrayOfFloat[18]/ 21600.0f, top + f5 * arrayOfFloat[30]/ 21600.0f);
		pt = adjustShapeFlip(pt, localPoint);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left + f4 * 21600.0f/ 21600.0f, top + f5 * arrayOfFloat[8]/ 21600.0f);
		pt = adjustShapeFlip(pt, localPoint);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left + f4 * 21600.0f/ 21600.0f, top);
		pt = adjustShapeFlip(pt, localPoint);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left + f4 * arrayOfFloat[7]/ 21600.0f, top);
		pt = adjustShapeFlip(pt, localPoint);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left + f4 * arrayOfFloat[21]/ 21600.0f, top + f5 * arrayOfFloat[33]/ 21600.0f);
		pt = adjustShapeFlip(pt, localPoint);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left + f4 * arrayOfFloat[6]/ 21600.0f, top);
		pt = adjustShapeFlip(pt, localPoint);
		path.lineTo(pt.x, pt.y);
		path.close();
		
		
		// The text rectangle is inset 791 grid units on every side, and 791 + 20809 = 21600 keeps
		// it centred. With f4 432 the inset is 432 * 791 / 21600, about 15.8.
		if (this.mTextBox != null)
	      {
			PointF pt2 = new PointF();
			PointF pt3 = new PointF();
			pt2.x = left + f4 *  791.0f / 21600.0f;
			pt2.y = top + f5 * 791.0f / 21600.0f;
			pt2 = adjustShapeFlip(pt2, localPoint);
			pt3.x = left + f4 * 20809.0f / 21600.0f;
			pt3.y = top + f5 * 20809.0f / 21600.0f;
			pt3 = adjustShapeFlip(pt3, localPoint);
	         this.setShapeTbRect( pt2.x,pt2.y,pt3.x, pt3.y);
	       }
		return path;
	}
	

}
