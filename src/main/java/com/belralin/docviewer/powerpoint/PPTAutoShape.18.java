package com.belralin.docviewer.powerpoint;

import android.graphics.Path;
import android.graphics.PointF;

import com.belralin.docviewer.Constant;

/**
 * Builds Android Path outlines for four-way arrow auto shapes. Every vertex is passed through
 * adjustShapeFlip about the box center before it is added, so flips act on the finished outline.
 */
public class PPTAutoShape extends PPTFill implements Cloneable
{
	
	/**
	 * Working box for the draw methods. Each drawing call overwrites all four edges, so after a
	 * draw they hold the last box drawn.
	 */
	private float left=0;
	private float top =0;
	private float right=0;
	private float bottom=0;
	
	/**
	 * Outlines a four-way arrow as one closed 24-vertex polygon. It starts at the top tip and runs
	 * clockwise on screen (y grows downward): top head, right arm, right tip, bottom, left, and
	 * back up. Arm thickness and head size scale with the smaller of the two adjusted sides, so
	 * the heads fit both ways.
	 */
	private Path drawquadArrow(int inLeft, int inTop, int inRight, int inBottom)
	{
		Path path = new Path();
		PointF point =null; 
		
		// The int arguments become floats here, so the /5 and /8 divisions below keep their
		// fractions instead of truncating.
		left = inLeft;
		top = inTop;
		right = inRight;
		bottom = inBottom;
		
		// The center comes from the box as passed in. It is taken before the width and height
		// adjustment below and is used as the pivot for every flipped vertex.
		PointF mRotation = new PointF();
		mRotation.x = (right - left) / 2.0f + left;
		mRotation.y = (bottom - top) / 2.0f + top;
		
		// Rotation adjustment of the text box is skipped only when Constant.TypeEx equals 30.
		if(Constant.TypeEx != 30)
		{
			adjustRotateTextBox(left, top, right, bottom, mRotation);
		}
		
		float width = right - left;
		float height = bottom - top;

		// wide shapes: shift 70 units from width to height before sizing the arrow heads
		if (width > height) {
			width = width - 70;
			height = height +70;
		}
		// After the shift, this branch is taken only when the original width exceeds the height by
		// at least 140. Example: a 200x100 box becomes 130x170 and goes to the else branch, sized
		// by width. A 300x100 box becomes 230x170 and stays here. The adjusted width also sets the
		// vertical shaft position, left + width/2, while right and bottom remain the box edges.
		if (width >= height) {
			//路径开始
			point = new PointF(left + width/2, top);
			// The point is replaced by the flipped result, and only that result goes into the
			// path.
			point = adjustShapeFlip(point, mRotation);
			path.moveTo(point.x , point.y);
			
			// Head half-width is height/5 and shaft half-width is height/8. With height 100, each
			// head reaches 20 out from the arm's center line, and each arm is 25 wide.
			point = new PointF(left + width/2 + height/5, top + height/5);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 + height/8, top + height/5);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 + height/8, top + height/2 - height/8);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			// The right arm ends height/5 before the right edge, which leaves room for the head
			// whose tip sits exactly on right.
			point = new PointF(right - height/5, top + height/2 - height/8);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - height/5, top + height/2 - height/5);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right, top + height/2);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - height/5, top + height/2 + height/5);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - height/5, top + height/2 + height/8);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 + height/8, top + height/2 + height/8);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 + height/8, bottom - height/5);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 + height/5, bottom - height/5);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2, bottom );
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 - height/5, bottom - height/5);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 - height/8, bottom - height/5);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 - height/8, top + height/2 + height/8);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + height/5, top + height/2 + height/8);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + height/5, top + height/2 + height/5);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left, top + height/2);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + height/5, top + height/2 - height/5);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + height/5, top + height/2 - height/8);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 - height/8, top + height/2 - height/8);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 - height/8, top +  height/5);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			// This is the last explicit vertex, the left shoulder of the top head. close()
			// supplies the edge back to the top tip.
			point = new PointF(width/2 + left - height/5, height/5 + top);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
	    }
		else 
		{
			//路径开始
			point = new PointF(left + width/2, top);
			point = adjustShapeFlip(point, mRotation);
			path.moveTo(point.x , point.y);
			
			// Tall variant, in which width drives every head and arm offset. With width 100, the
			// heads are 20 deep and the arms 25 wide, whatever the height.
			point = new PointF(left + width/2 + width/5, top + width/5);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 + width/8, top + width/5);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 + width/8, top + height/2 - width/8);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/5, top + height/2 - width/8);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/5, top + height/2 - width/5);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right, top + height/2);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/5, top + height/2 + width/5);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/5, top + height/2 + width/8);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 + width/8, top + height/2 + width/8);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 + width/8, bottom - width/5);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 + width/5, bottom - width/5);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2, bottom );
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 - width/5, bottom - width/5);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 - width/8, bottom - width/5);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 - width/8, top + height/2 + width/8);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/5, top + height/2 + width/8);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/5, top + height/2 + width/5);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left, top + height/2);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/5, top + height/2 - width/5);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/5, top + height/2 - width/8);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 - width/8, height/2 + top - width/8);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 - width/8, top + width/5);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 - width/5, width/5 + top);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
		}

		// Closing makes the 24 vertices a single filled contour. Leaving it open would leave the
		// final edge back to the top tip out of any stroke.
		path.close();
		return path;
	}

	/**
	 * Outlines a four-way arrow callout. A central body spans the middle half of the box, from
	 * width/4 to 3·width/4 and from height/4 to 3·height/4, and an arrow runs from each side of it
	 * to the box edge. There is no 70-unit adjustment here, so the branch depends only on width >=
	 * height.
	 */
	private Path drawquadArrowCallout(int inLeft, int inTop, int inRight, int inBottom)
	{
		Path path = new Path();
		PointF point =null; 
		
		left = inLeft;
		top = inTop;
		right = inRight;
		bottom = inBottom;
		
		PointF mRotation = new PointF();
		mRotation.x = (right - left) / 2.0f + left;
		mRotation.y = (bottom - top) / 2.0f + top;
		
		if(Constant.TypeEx != 30)
		{
			adjustRotateTextBox(left, top, right, bottom, mRotation);
		}
		
		float width = right - left;
		float height = bottom - top;

		// Wide or square boxes size the heads with height/6 and the shaft half-widths with
		// height/12. Example: for a 200x100 box, the body spans x 50..150 and y 25..75 from the
		// corner. The heads are about 16.7 deep, and the shafts are about 16.7 wide.
		if (width >= height) {
			//路径开始
			point = new PointF(left + width/2, top);
			point = adjustShapeFlip(point, mRotation);
			path.moveTo(point.x , point.y);
			
			// right - width/2 is the same x as left + width/2, so the top arrow stays centered on
			// the box.
			point = new PointF(right - width/2 + height/6, top + height/6);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/2 + height/12, top + height/6);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/2 + height/12, top + height/4);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			// The arrow shaft meets the body at the corner right - width/4, top + height/4. The
			// body's edges always follow the quarter lines, in both branches.
			point = new PointF(right - width/4, top + height/4);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/4, top + height/2 - height/12);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - height/6, top + height/2 - height/12);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - height/6, top + height/2 - height/6);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right, top + height/2 );
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			// bottom - height/2 is the vertical center, the same as top + height/2 used for the
			// tip.
			point = new PointF(right - height/6, bottom - height/2 + height/6);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - height/6, bottom - height/2 + height/12);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/4, bottom - height/2 + height/12);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/4, bottom - height/4);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/2 + height/12, bottom - height/4);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/2 + height/12, bottom - height/6);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/2 + height/6, bottom - height/6);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2, bottom );
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 - height/6, bottom - height/6);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 - height/12, bottom - height/6);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 - height/12, bottom - height/4);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/4, bottom - height/4);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/4, bottom - height/2 + height/12);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + height/6, bottom - height/2 + height/12);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + height/6, bottom - height/2 + height/6);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left, top + height/2);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + height/6, top + height/2 - height/6);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + height/6, top + height/2 - height/12);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/4, top + height/2 - height/12);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/4, top + height/4);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 - height/12, top + height/4);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 - height/12, top +  height/6);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(width/2 + left - height/6, height/6 + top);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
		} 
		else 
		{
			//路径开始
			point = new PointF(left + width/2, top);
			point = adjustShapeFlip(point, mRotation);
			path.moveTo(point.x , point.y);
			
			// Tall variant: head and shaft sizes come from width (width/6, width/12), but the body
			// edges still use height/4 vertically. With 100x300, the body spans y 75..225, and the
			// heads are about 16.7 deep.
			point = new PointF(right - width/2 + width/6, top + width/6);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/2 + width/12, top + width/6);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/2 + width/12, top + height/4);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/4, top + height/4);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/4, top + height/2 - width/12);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/6, top + height/2 - width/12);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/6, top + height/2 - width/6);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right, top + height/2 );
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/6, bottom - height/2 + width/6);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/6, bottom - height/2 + width/12);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/4, bottom - height/2 + width/12);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/4, bottom - height/4);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/2 + width/12, bottom - height/4);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/2 + width/12, bottom - width/6);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(right - width/2 + width/6, bottom - width/6);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2, bottom );
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 - width/6, bottom - width/6);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 - width/12, bottom - width/6);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 - width/12, bottom - height/4);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/4, bottom - height/4);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/4, bottom - height/2 + width/12);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/6, bottom - height/2 + width/12);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/6, bottom - height/2 + width/6);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left, top + height/2);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/6, top + height/2 - width/6);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/6, top + height/2 - width/12);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/4, top + height/2 - width/12);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/4, top + height/4);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 - width/12, height/4 + top );
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 - width/12, top +  width/6);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
			
			point = new PointF(left + width/2 - width/6, width/6 +top);
			point = adjustShapeFlip(point, mRotation);
			path.lineTo(point.x , point.y);
		}

		// Closes back to the top tip, making this a single polygon just like the plain arrow.
		path.close();
		return path;
	}

}
