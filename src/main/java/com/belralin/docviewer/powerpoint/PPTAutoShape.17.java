package com.belralin.docviewer.powerpoint;

import android.graphics.Path;
import android.graphics.PointF;

import com.belralin.docviewer.Constant;

/**
 * Builds Android Path outlines for preset autoshapes inside a bounding box. Every point goes
 * through adjustShapeFlip about the box centre, so flips mirror the finished outline.
 */
public class PPTAutoShape extends PPTFill implements Cloneable {

	private TextBox mTextBox = null;
	private PPTShapeProp mshapeProp = null;
	/**
	 * Each draw method overwrites these edges, so afterwards they hold the box of the last shape
	 * drawn.
	 */
	private float left, top, right, bottom;
	
	private Path drawleftBrace(int iLeft, int iTop, int iRight, int iBottom){
		Path path = new Path();
		PointF center = new PointF();
		float[] adjdata = new float[4];
		this.left = iLeft; this.top = iTop; this.right = iRight; this.bottom = iBottom;
		center.x = this.left + (right - this.left) / 2;
		center.y = top + (bottom - top) / 2;
		if(Constant.TypeEx != 30)
			adjustRotateTextBox(left, top, right, bottom, center);
		
		PointF pt1, pt2;
		float w = right - this.left, h = bottom - top;
		float adj1, adj2, adj3, adj4;
		
		// Adjust values are read only when geoAdjustFlag is positive, so shapes with no
		// adjustments get the defaults below. mshapeProp must be non-null here, or this line
		// throws a NullPointerException.
		if(mshapeProp.geoAdjustFlag > 0){
			adjdata = mshapeProp.geoAdjust;	
			
			// The int cast means any stored value below 1, including fractions, falls back to the
			// default 1800.
			if(((int)adjdata[0]) > 0)
				adj1 = adjdata[0];
			else
				adj1 = 1800;
			
			if(((int)adjdata[1]) > 0)
				adj2 = adjdata[1];
			else
				adj2 = 10800;
		}else{
			adj1 = 1800;
			adj2 = 10800;
		}
		// adj3 and adj4 are used only for the text box rectangle below, never for the outline.
		adj3 = shapeProd(adj1, 9598, 32768);
		adj4 = shapeSum(21600, 0, adj3);
		
		// A box given with left past right is normalised by swapping the two edges, and the swap
		// is written back into the fields. The tips then point toward the larger x. w and h were
		// taken before the swap and keep their sign.
		if(this.left > right){
			float temp = this.left;
			this.left = right;
			right = temp;
			pt1 = adjustShapeFlip(new PointF((float)this.left, (float)top), center);
			path.moveTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - w / 2), (float)top), center);
			// Vertical positions are in 21600ths of the height. With h = 216, adj1 = 1800 and adj2
			// = 10800, the upper straight part runs from 18 to 90, the point sits at 108, and the
			// lower part runs from 126 to 198.
			pt2 = adjustShapeFlip(new PointF((float)(right - w / 2), (float)(top + adj1 * h / 21600)), center);
			path.quadTo(pt1.x, pt1.y, pt2.x, pt2.y);
			
			// Every segment starts with moveTo, so the brace is a set of open strokes. It is never
			// closed and encloses no fill area.
			path.moveTo(pt2.x, pt2.y);
			pt1 = adjustShapeFlip(new PointF((float)(right - w / 2), (float)(top + (adj2 - adj1) * h / 21600)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - w / 2), (float)(top + adj2 * h / 21600)), center);
			pt2 = adjustShapeFlip(new PointF((float)right, (float)(top + adj2 * h / 21600)), center);
			path.quadTo(pt1.x, pt1.y, pt2.x, pt2.y);
			
			path.moveTo(pt2.x, pt2.y);
			pt1 = adjustShapeFlip(new PointF((float)(right - w / 2), (float)(top + adj2 * h / 21600)), center);
			pt2 = adjustShapeFlip(new PointF((float)(right - w / 2), (float)(top + (adj1 + adj2) * h / 21600)), center);
			path.quadTo(pt1.x, pt1.y, pt2.x, pt2.y);
			
			path.moveTo(pt2.x, pt2.y);
			pt1 = adjustShapeFlip(new PointF((float)(right - w / 2), (float)(top + (21600 - adj1) * h / 21600)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - w / 2), (float)(top + 21600 * h / 21600)), center);
			pt2 = adjustShapeFlip(new PointF((float)this.left, (float)(top + 21600 * h / 21600)), center);
			path.quadTo(pt1.x, pt1.y, pt2.x, pt2.y);
		}else{
			pt1 = adjustShapeFlip(new PointF((float)right, (float)top), center);
			path.moveTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(this.left + w / 2), (float)top), center);
			pt2 = adjustShapeFlip(new PointF((float)(this.left + w / 2), (float)(top + adj1 * h / 21600)), center);
			path.quadTo(pt1.x, pt1.y, pt2.x, pt2.y);
			
			path.moveTo(pt2.x, pt2.y);
			pt1 = adjustShapeFlip(new PointF((float)(this.left + w / 2), (float)(top + (adj2 - adj1) * h / 21600)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(this.left + w / 2), (float)(top + adj2 * h / 21600)), center);
			pt2 = adjustShapeFlip(new PointF((float)this.left, (float)(top + adj2 * h / 21600)), center);
			path.quadTo(pt1.x, pt1.y, pt2.x, pt2.y);
			
			path.moveTo(pt2.x, pt2.y);
			pt1 = adjustShapeFlip(new PointF((float)(this.left + w / 2), (float)(top + adj2 * h / 21600)), center);
			pt2 = adjustShapeFlip(new PointF((float)(this.left + w / 2), (float)(top + (adj1 + adj2) * h / 21600)), center);
			path.quadTo(pt1.x, pt1.y, pt2.x, pt2.y);
			
			path.moveTo(pt2.x, pt2.y);
			pt1 = adjustShapeFlip(new PointF((float)(this.left + w / 2), (float)(top + (21600 - adj1) * h / 21600)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(this.left + w / 2), (float)(top + 21600 * h / 21600)), center);
			pt2 = adjustShapeFlip(new PointF((float)right, (float)(top + 21600 * h / 21600)), center);
			path.quadTo(pt1.x, pt1.y, pt2.x, pt2.y);
		}
		// The text rectangle starts 13963/21600 of the width in, about 139.6 when w = 216, and
		// reaches the right edge. Its top and bottom come from adj3 and adj4.
		if(mTextBox != null){
			pt1 = new PointF();
			pt2 = new PointF();
			
			pt1.x = (float)(this.left + w * 13963 / 21600);
			pt1.y = (float)(top + h * adj3 / 21600);
			pt1 = adjustShapeFlip(pt1, center);
			
			pt2.x = (float)(this.left + w * 21600 / 21600);
			pt2.y = (float)(top + h * adj4 / 21600);
			pt2 = adjustShapeFlip(pt2, center);
			
			setShapeTbRect(pt1.x, pt1.y, pt2.x, pt2.y);
		}	
		return path;
	}
	
	private Path drawleftBracket(int iLeft, int iTop, int iRight, int iBottom){
		Path path = new Path();
		PointF center = new PointF();
		this.left = iLeft; this.top = iTop; this.right = iRight; this.bottom = iBottom;
		center.x = this.left + (right - this.left) / 2;
		center.y = top + (bottom - top) / 2;
		if(Constant.TypeEx != 30)
			adjustRotateTextBox(left, top, right, bottom, center);
		
		PointF pt1, pt2;
		float w = right - this.left, h = bottom - top;
		
		pt1 = adjustShapeFlip(new PointF((float)right, (float)top), center);
		path.moveTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF((float)(this.left + w / 2), (float)top), center);
		// The bracket's curved ends span a fixed 10 units, not a share of the height. When h is
		// under 20, the straight spine runs upward and overlaps the curves.
		pt2 = adjustShapeFlip(new PointF((float)this.left, (float)(top + 10)), center);						
		path.quadTo(pt1.x, pt1.y, pt2.x, pt2.y);
		
		pt1 = adjustShapeFlip(new PointF((float)this.left, (float)(top + 10)), center);
		path.moveTo(pt1.x, pt1.y);
		pt1 = adjustShapeFlip(new PointF((float)this.left, (float)(bottom - 10)), center);
		path.lineTo(pt1.x, pt1.y);
		
		// The lower end is drawn as its own contour from the bottom-right corner. The bracket
		// stays open, like the brace.
		pt1 = adjustShapeFlip(new PointF((float)right, (float)bottom), center);
		path.moveTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF((float)(w / 2 + this.left), (float)bottom), center);					
		pt2 = adjustShapeFlip(new PointF((float)this.left, (float)(bottom - 10)), center);
		path.quadTo(pt1.x, pt1.y, pt2.x, pt2.y);
		
		return path;
	}

	
	private Path drawleftRightArrow(int iLeft, int iTop, int iRight, int iBottom){
		Path path  = new Path();
		PointF center = new PointF();
		this.left = iLeft; this.top = iTop; this.right = iRight; this.bottom = iBottom;
		center.x = this.left + (right - this.left) / 2;
		center.y = top + (bottom - top) / 2;
		if(Constant.TypeEx != 30)
			adjustRotateTextBox(left, top, right, bottom, center);
		PointF pt1;
		float w = right - this.left, h = bottom - top;
		
		// Both heads are h/2 long and the shaft spans h/4 to 3h/4. With h = 40 and w = 200, the
		// heads cover x 0..20 and 180..200 and the shaft covers y 10..30. When w < h the two heads
		// cross.
		pt1 = adjustShapeFlip(new PointF((float)this.left, (float)(top + h / 2)), center);
		path.moveTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF((float)(left + h / 2), (float)bottom), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF((float)(left + h / 2), (float)(bottom - h / 4)), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF((float)(right - h / 2), (float)(bottom - h / 4)), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF((float)(right - h / 2), (float)bottom), center);
		path.lineTo(pt1.x , pt1.y);
		
		pt1 = adjustShapeFlip(new PointF((float)right, (float)(top + h / 2)), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF((float)(right - h / 2), (float)top), center);
		path.lineTo(pt1.x, pt1.y);

		pt1 = adjustShapeFlip(new PointF((float)(right - h / 2), (float)(top + h / 4)), center);
		path.lineTo(pt1.x, pt1.y);

		pt1 = adjustShapeFlip(new PointF((float)(left + h / 2), (float)(top + h / 4)), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF((float)(left + h / 2), (float)top), center);
		path.lineTo(pt1.x, pt1.y);

		path.close();
		return path;
	}
	
	private Path drawleftrightArrowCallout1(int iLeft, int iTop, int iRight, int iBottom){
		Path path = new Path();
		PointF center = new PointF();
		this.left = iLeft; this.top = iTop; this.right = iRight; this.bottom = iBottom;
		center.x = this.left + (right - this.left) / 2;
		center.y = top + (bottom - top) / 2;
		if(Constant.TypeEx != 30)
			adjustRotateTextBox(left, top, right, bottom, center);
		
		PointF pt1;
		float w = right - this.left, h = bottom - top;
		
		// In a wide box, head depth and shaft offsets are taken from h. The central body spans w/4
		// to 3w/4 at full height, and the shaft lies between 3h/8 and 5h/8.
		if(w >= h)
		{
			pt1 = adjustShapeFlip(new PointF((float)this.left, (float)(top + h / 2)), center);
			path.moveTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(this.left + h / 4), (float)(top + h / 4)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(this.left + h / 4), (float)(top + h / 4 + h / 8)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(this.left + w / 4), (float)(top + h / 4 + h / 8)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(this.left + w / 4), (float)top), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - w / 4), (float)top), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - w / 4), (float)(top + h / 4 + h / 8)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - h / 4), (float)(top + h / 4 + h / 8)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - h / 4), (float)(top + h / 4)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)right, (float)(top + h / 2)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - h / 4), (float)(bottom - h / 4)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - h / 4), (float)(bottom - h / 4 - h / 8)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - w / 4), (float)(bottom - h / 4 - h / 8)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - w / 4), (float)bottom), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(this.left + w / 4), (float)bottom), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(this.left + w / 4), (float)(bottom - h / 4 - h / 8)), center);
			path.lineTo(pt1.x, pt1.y);
		
			pt1 = adjustShapeFlip(new PointF((float)(this.left + h / 4), (float)(bottom - h / 4 - h / 8)), center);
			path.lineTo(pt1.x, pt1.y);
			pt1 = adjustShapeFlip(new PointF((float)(this.left + h / 4), (float)(bottom - h / 4)), center);
			path.lineTo(pt1.x, pt1.y);
		}
		else if(w < h)
		{
			// In a tall box, w replaces h for the head and shaft offsets, and they are centred on
			// h/2. The 1-unit steps form a short stub where the shaft meets the body.
			pt1 = adjustShapeFlip(new PointF((float)this.left, (float)(top + h / 2)), center);
			path.moveTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(this.left + w / 4), (float)(top + h / 2 - w / 4)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(this.left + w / 4), (float)(top + h / 2 - w / 8)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(this.left + w / 4 + 1), (float)(top + h / 2 - w / 8)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(this.left + w / 4 + 1), (float)top), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - w / 4 - 1), (float)top), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - w / 4 - 1), (float)(top + h / 2 - w / 8)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - w / 4), (float)(top + h / 2 - w / 8)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - w / 4), (float)(top + h / 2 - w / 4)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)right, (float)(top + h / 2)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - w / 4), (float)((bottom - h / 2) + w / 4)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - w / 4), (float)((bottom - h / 2) + w / 8)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - w / 4 - 1), (float)((bottom - h / 2) + w / 8)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - w / 4 - 1), (float)bottom), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(this.left + w / 4 + 1), (float)bottom), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(this.left + w / 4 + 1), (float)((bottom - h / 2) + w / 8)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(this.left + w / 4), (float)((bottom - h / 2) + w / 8)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(this.left + w / 4), (float)((bottom - h / 2) + w / 4)), center);
			path.lineTo(pt1.x, pt1.y);
		}
		path.close();
		return path;
	}
	
	private Path drawlightningBolt(int iLeft, int iTop, int iRight, int iBottom){
		Path path = new Path();
		PointF center = new PointF();
		this.left = iLeft; this.top = iTop; this.right = iRight; this.bottom = iBottom;
		center.x = this.left + (right - this.left) / 2;
		center.y = top + (bottom - top) / 2;
		if(Constant.TypeEx != 30)
			adjustRotateTextBox(left, top, right, bottom, center);
		PointF pt1;
		float w = right - this.left, h = bottom - top;
		
		// An empty or inverted box returns an empty path. This happens only after the text box has
		// already been adjusted for rotation.
		if(this.left >= right || top >= bottom)
			return path;
		
		// The vertices are fixed fractions of the box, so the bolt scales with w and h but keeps
		// the same shape.
		pt1 = adjustShapeFlip(new PointF((float)(this.left + w / 10 * 4), (float)top), center);
		path.moveTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF((float)(right - w / 10 * 4), (float)(top + h / 4)), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF((float)(right - w / 48 * 23), (float)(top + h / 24 * 7)), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF((float)(right - w / 18 * 4), (float)(bottom - h / 24 * 11)), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF((float)(right - w / 36 * 11), (float)(bottom - h / 24 * 10)), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF((float)right, (float)bottom), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF((float)(this.left + w / 20 * 9), (float)(bottom - h / 40 * 13)), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF((float)(right - w / 24 * 10.5f), (float)(bottom - h / 24 * 9)), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF((float)(this.left + w / 24 * 5.5f), (float)(top + h / 24 * 11)), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF((float)(this.left + w / 18 * 6), (float)(top + h / 24 * 9.8f)), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF((float)this.left, (float)(top + h / 14 * 3)), center);
		path.lineTo(pt1.x, pt1.y);
		
		path.close();
		return path;
		
	}

	
	private Path drawnotchedRightArrow(int iLeft, int iTop, int iRight, int iBottom){
		Path path = new Path();
		PointF center = new PointF();
		this.left = iLeft; this.top = iTop; this.right = iRight; this.bottom = iBottom;
		center.x = this.left + (right - this.left) / 2;
		center.y = top + (bottom - top) / 2;
		if(Constant.TypeEx != 30)
			adjustRotateTextBox(left, top, right, bottom, center);
		
		float w = right - this.left, h = bottom - top;
		PointF pt1;
		
		// The head is half the shorter side long, and the notch is a quarter of it deep. With w =
		// 100 and h = 40, the head starts at x 80, the notch reaches x 10, and the shaft spans y
		// 10..30.
		if(w >= h){
			pt1 = adjustShapeFlip(new PointF((float)(right - h / 2), (float)top), center);
			path.moveTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)right, (float)(top + h / 2)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - h / 2), (float)bottom), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - h / 2), (float)(bottom - h / 4)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)this.left, (float)(bottom - h / 4)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(this.left + h / 4), (float)(top + h / 2)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)this.left, (float)(top + h / 4)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - h / 2), (float)(h / 4 + top)), center);
			path.lineTo(pt1.x, pt1.y);
		}
		else{
			pt1 = adjustShapeFlip(new PointF((float)(right - w / 2), (float)top), center);
			path.moveTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)right, (float)(top + h / 2)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - w / 2), (float)bottom), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - w / 2), (float)(bottom - h / 4)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)this.left, (float)(bottom - h / 4)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(this.left + w / 4), (float)(top + h / 2)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)this.left, (float)(top + h / 4)), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF((float)(right - w / 2), (float)(h / 4 + top)), center);
			path.lineTo(pt1.x, pt1.y);
		}
		path.close();
		return path;
	}	

}
