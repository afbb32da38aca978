package com.belralin.docviewer.powerpoint;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.belralin.docviewer.Constant;

/**
 * An auto shape whose outline is built in a 21600 by 21600 grid and scaled into the box at mposx,
 * mposy, mwidth by mhigh. Each Create method needs mshapeProp set, and CreateArcPath also needs
 * mshapeRect.
 */
public class PPTAutoShape extends PPTFill implements Cloneable {
	static int count = 0; 

	public static final int SHAPE_FLIPHOR = 1; // 水平翻转

	public static final int SHAPE_FLIPVER = 2; // 垂直翻转

	/**
	 * Grid size for shape geometry. A grid value v maps to left + v * width / 21600, so with width
	 * 200 a value of 10800 lands 100 pixels in.
	 */
	public static final int SHAPE_EMUS = 21600;

	/**
	 * Recomputed from mposx, mposy, mwidth and mhigh at the start of each Create method, so they
	 * only hold the box of the last path built.
	 */
	private float left, top, right, bottom;

	private int uiFlag = 0;// ui动作标记

	private int txBodyId = 0;

	private TextBox mTextBox = null;
	
	private Rect margin = null;

	private RectF TextBoxRect = null;

	private Rect mshapeRect = null;

	private PPTShapeProp mshapeProp = null;

	private float mshapeRotate = 0;

	private int tId = 0;

	private int mshapeID = 0;

	private int mshapeType = 0;

	private byte mshapeFlip = 0;

	private LineInfo mlineInfo = null;

	public PPTAutoShape() {
		type = 4;
	}
	
	/**
	 * Builds the arc path. The grid size comes from mshapeRect instead of the fixed 21600.
	 */
	private void CreateArcPath()
	{		
		PointF[]pts = new PointF[9];
		
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		
		PointF pfCenter = new PointF();
		pfCenter.x = left + (right - left) / 2;
		pfCenter.y = top + (bottom - top) / 2;
		
		// adjustRotateTextBox is skipped when Constant.TypeEx is 30. It runs before the width and
		// height are taken from left, top, right and bottom.
		if(Constant.TypeEx != 30)
		{
			adjustRotateTextBox(left, top, right, bottom, pfCenter);
		}
		
		float fShapeWidth  = right - left;
		float fShapeHeight = bottom - top;			
		
		float Shape_Emus_X = 21600,Shape_Emus_Y = 21600;;
		
		// A zero or negative extent falls back to 21600, so the scaling below never divides by
		// zero or by a negative size.
		Shape_Emus_X = mshapeRect.right - mshapeRect.left;
		if(Shape_Emus_X <= 0)
		{
			Shape_Emus_X = 21600;
		}
		
		Shape_Emus_Y = mshapeRect.bottom - mshapeRect.top;
		if(Shape_Emus_Y <= 0)
		{
			Shape_Emus_Y = 21600;
		}
		
		// The stored points are used only when there are exactly nine. Any other count uses the
		// fixed set below, whose values reach 43200.
		if(mshapeProp.geoPoint.size() == 9)
		{
			for(int i=0;i<9;i++)
			{
				pts[i] = new PointF();
				pts[i].x = ((PointF) mshapeProp.geoPoint.get(i)).x;
				pts[i].y = ((PointF) mshapeProp.geoPoint.get(i)).y;
			}			
		}else
		{
			pts[0]= new PointF(0, 0);
			pts[1]= new PointF(43200, 43200);
			pts[2]= new PointF(21600, 0);
			pts[3]= new PointF(43200, 21600);
			pts[4]= new PointF(0, 0);
			pts[5]= new PointF(43200, 43200);
			pts[6]= new PointF(21600, 0);
			pts[7]= new PointF(43200, 21600);			
			pts[8]= new PointF(21600, 21600);
		}
		
		// Scales all nine points into pixel space in place. Every use of pts below depends on this
		// step.
		for(int i=0;i<9;i++)
		{
			pts[i].x = left + pts[i].x * fShapeWidth / Shape_Emus_X;
			pts[i].y = top + pts[i].y * fShapeHeight / Shape_Emus_Y;
		}
		
        //arc
		m_Path.moveTo((float)pts[2].x, (float)pts[2].y);
		// The oval is spanned by points 0 and 1. The arc starts at point 2, and its sweep is
		// measured from point 2's angle to point 3's, both taken around the box center.
		RectF oval=new RectF(pts[0].x, pts[0].y, pts[1].x, pts[1].y);
		float start = calRotate(pts[2],pfCenter);
		float sweep = adjustRotate(start - calRotate(pts[3],pfCenter));
		m_Path.arcTo(oval, start,sweep);
		
		// Closes the arc back through point 8.
		m_Path.lineTo((float)pts[8].x, (float)pts[8].y);
		m_Path.close();
		if(mTextBox != null)
		{
			PointF pfTBstart = new PointF();
			PointF pfTB = new PointF();
			// The text box divides by 21600, not by the mshapeRect extent. 43200 puts its far
			// corner at left + 2 * width and top + 2 * height.
			pfTBstart.x = left  - 0 * fShapeWidth / 21600;
			pfTBstart.y = top   + 0 * fShapeHeight/ 21600;
		    pfTBstart = adjustShapeFlip(pfTBstart,pfCenter);
			
			pfTB.x = left   + 43200  * fShapeWidth / 21600;
			pfTB.y = top    + 43200  * fShapeHeight/ 21600;
			pfTB = adjustShapeFlip(pfTB,pfCenter);
			
			setShapeTbRect(pfTBstart.x,pfTBstart.y, pfTB.x, pfTB.y);
		}		
	}
	
	/**
	 * Builds the bent up arrow straight into m_Path. Each corner is mapped from the grid and then
	 * flipped about the box center.
	 */
	private void CreateBentUpArrowPath()
	{
		float adj1 = 0, adj2 = 0, adj3 = 0, adj4 = 0, adj5 = 0, adj6 = 0, adj7 = 0, adj8 = 0, adj9 = 0, adj10 = 0, adj11 = 0, adj12 = 0, adj13 = 0, adj14 = 0, adj15 = 0, adj16 = 0, adj17 = 0, adj18 = 0;

		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;

		PointF pfCenter = new PointF();
		pfCenter.x = left + (right - left) / 2;
		pfCenter.y = top + (bottom - top) / 2;
		
		if(Constant.TypeEx != 30)
		{
			adjustRotateTextBox(left, top, right, bottom, pfCenter);
		}

		float fShapeWidth = right - left;
		float fShapeHeight = bottom - top;

		PointF pts = new PointF();

		m_Opt.clear();
		m_Point.clear();

		// Adjust value i is taken from geoAdjust[i] only when its own flag bit is set; otherwise
		// the default is used. Bits 0x1, 0x2 and 0x4 select indexes 0, 1 and 2.
		if ((mshapeProp.geoAdjustFlag & 0x0001) == 1)
			adj1 = mshapeProp.geoAdjust[0];
		else
			adj1 = 9257;
		if ((mshapeProp.geoAdjustFlag & 0x0002) == 2)
			adj2 = mshapeProp.geoAdjust[1];
		else
			adj2 = 18514;
		if ((mshapeProp.geoAdjustFlag & 0x0004) == 4)
			adj3 = mshapeProp.geoAdjust[2];
		else
			adj3 = 7200;

		adj4 = shapeProd(adj1, 1, 2);

		adj5 = shapeSum(adj4, 10800, 0);
		adj6 = shapeSum(21600, adj1, adj2);

		adj7 = shapeSum(adj2, adj3, 0);

		adj8 = shapeProd(adj7, 1, 2);

		adj9 = shapeProd(adj2, 2, 1);

		adj10 = shapeSum(adj9, 0, 21600);

		adj11 = shapeProd(21600, adj1, adj2);
		adj12 = shapeProd(21600, adj5, adj2);
		adj13 = shapeProd(21600, adj6, adj2);
		adj14 = shapeProd(21600, adj8, adj2);
		adj15 = shapeProd(adj2, 1, 2);

		adj16 = shapeSum(adj6, 0, adj5);
		adj17 = shapeSum(adj1, 0, adj5);

		adj18 = shapeProd(adj3, adj16, adj17);

		// pts is reused for every corner. Each call to moveTo or lineTo reads its coordinates
		// before pts is overwritten.
		pts.x = left + adj5 * fShapeWidth / 21600;
		pts.y = top + 0 * fShapeHeight / 21600;
	    pts = this.adjustShapeFlip(pts,pfCenter);
		m_Path.moveTo((float) pts.x, (float) pts.y);

		pts.x = left + adj1 * fShapeWidth / 21600;
		pts.y = top + adj3 * fShapeHeight / 21600;
	    pts = this.adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo((float) pts.x, (float) pts.y);

		pts.x = left + adj6 * fShapeWidth / 21600;
		pts.y = top + adj3 * fShapeHeight / 21600;
	    pts = this.adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo((float) pts.x, (float) pts.y);

		pts.x = left + adj6 * fShapeWidth / 21600;
		pts.y = top + adj13 * fShapeHeight / 21600;
	    pts = this.adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo((float) pts.x, (float) pts.y);

		pts.x = left + 0 * fShapeWidth / 21600;
		pts.y = top + adj13 * fShapeHeight / 21600;
	    pts = this.adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo((float) pts.x, (float) pts.y);

		pts.x = left + 0 * fShapeWidth / 21600;
		pts.y = top + 21600 * fShapeHeight / 21600;
	    pts = this.adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo((float) pts.x, (float) pts.y);

		pts.x = left + adj2 * fShapeWidth / 21600;
		pts.y = top + 21600 * fShapeHeight / 21600;
	    pts = this.adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo((float) pts.x, (float) pts.y);

		pts.x = left + adj2 * fShapeWidth / 21600;
		pts.y = top + adj3 * fShapeHeight / 21600;
	    pts = this.adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo((float) pts.x, (float) pts.y);

		pts.x = left + 21600 * fShapeWidth / 21600;
		pts.y = top + adj3 * fShapeHeight / 21600;
	    pts = this.adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo((float) pts.x, (float) pts.y);

		m_Path.close();
        
		if(mTextBox != null)
		{
			PointF pfTBstart = new PointF();
			PointF pfTB = new PointF();
			// A flow value above zero selects a different text rectangle. Both rectangles end at
			// the bottom edge at x = adj2.
			if (mTextBox.getTextBoxFlow() > 0) {
				pfTBstart.x = left + adj6 * fShapeWidth / 21600;
				pfTBstart.y = top + adj18 * fShapeHeight / 21600;
				pfTBstart = adjustShapeFlip(pfTBstart,pfCenter);
				
				pfTB.x = left + adj2 * fShapeWidth / 21600;
				pfTB.y = top + 21600 * fShapeHeight / 21600;
				
				pfTB = adjustShapeFlip(pfTB, pfCenter);
			} else {
				pfTBstart.x = left + 0 * fShapeWidth / 21600;
				pfTBstart.y = top + adj13 * fShapeHeight / 21600;
				pfTBstart = adjustShapeFlip(pfTBstart,pfCenter);
				
				pfTB.x = left + adj2 * fShapeWidth / 21600;
				pfTB.y = top + 21600 * fShapeHeight / 21600;
				
				pfTB = adjustShapeFlip(pfTB,pfCenter);
			}
			
			setShapeTbRect(pfTBstart.x, pfTBstart.y,pfTB.x, pfTB.y);
		}
	}


	/**
	 * Builds the triangle through m_Opt and m_Point, which CreateMyPathByOpt reads after they are
	 * filled.
	 */
	private void CreateIsoTrianglePath()
	{
		float adj1 = 0, adj2 = 0, adj3 = 0;
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;

		PointF pfCenter = new PointF(mposx + mwidth / 2.0F, mposy + mhigh / 2.0F);
		if(Constant.TypeEx != 30)
		{
			adjustRotateTextBox(left, top, right, bottom, pfCenter);
		}
		float fShapeWidth = right - left, fShapeHeight = bottom - top;

		m_Opt.clear();
		m_Point.clear();
		// Any set flag bit selects geoAdjust[0], unlike the per-bit checks in the arrow shapes.
		// The default 10800 puts the apex at mid-width.
		if (mshapeProp.geoAdjustFlag > 0) {
			adj1 = mshapeProp.geoAdjust[0];
		} else {
			adj1 = 10800;
		}

		adj2 = shapeProd(adj1, 1, 2);
		adj3 = shapeSum(adj2, 10800, 0);

		PointF pts = new PointF();
		// Each point gets a new PointF because it stays in m_Point. Reusing one object would make
		// every list entry the same point.
		pts.x = left + adj1 * fShapeWidth / 21600;
		pts.y = top + 0 * fShapeHeight / 21600;
		pts = adjustShapeFlip(pts, pfCenter);
	    // Opcodes 0 and 1 are each added together with a point, and 3 is added alone at the end.
	    // The two lists have to stay in this paired order.
	    m_Opt.add(0);
		m_Point.add(pts);

		pts = new PointF();
		pts.x = left + 0 * fShapeWidth / 21600;
		pts.y = top + 21600 * fShapeHeight / 21600;
		pts = adjustShapeFlip(pts, pfCenter);		
	    m_Opt.add(1);
		m_Point.add(pts);

		pts = new PointF();
		pts.x = left + 21600 * fShapeWidth / 21600;
		pts.y = top + 21600 * fShapeHeight / 21600;
		pts = adjustShapeFlip(pts, pfCenter);
	    m_Opt.add(1);
		m_Point.add(pts);

	    m_Opt.add(3);
        CreateMyPathByOpt();
		
		if(mTextBox != null)
		{
			PointF pfTBstart = new PointF();
			PointF pfTB = new PointF();
			// The text box is the segment from adj2 to adj3 at half the height. With the default
			// adj1, that runs from 5400 to 16200 across the grid.
			pfTBstart.x = left + adj2 * fShapeWidth / 21600;
			pfTBstart.y = top + 10800 * fShapeHeight / 21600;			
			pfTBstart = adjustShapeFlip(pfTBstart, pfCenter);
			
			pfTB.x = left + adj3 * fShapeWidth / 21600;
			pfTB.y = top + 10800 * fShapeHeight / 21600;
			pfTB = adjustShapeFlip(pfTB, pfCenter);
			
			setShapeTbRect(pfTBstart.x, pfTBstart.y,pfTB.x, pfTB.y);
		}
	}


	/**
	 * Builds the left, right and up arrow as a closed run of 16 corners in m_Path. Each corner is
	 * mapped from the grid and then flipped about the box center.
	 */
	private void CreateLeftRightUpArrowPath()
	{		
		float adj1 = 0, adj2 = 0, adj3 = 0, adj4 = 0, adj5 = 0, adj6 = 0, adj7 = 0, adj8 = 0, adj9 = 0, adj10 = 0, adj11 = 0, adj12 = 0, adj13 = 0, adj14 = 0, adj15 = 0, adj16 = 0, adj17 = 0, adj18 = 0;

		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;

		PointF pfCenter = new PointF();
		pfCenter.x = left + (right - left) / 2;
		pfCenter.y = top + (bottom - top) / 2;
		if(Constant.TypeEx != 30)
		{
			adjustRotateTextBox(left, top, right, bottom, pfCenter);
		}

		float fShapeWidth = right - left;
		float fShapeHeight = bottom - top;

		PointF pts = new PointF();

		m_Opt.clear();
		m_Point.clear();

		// Flag bits 0x1, 0x2 and 0x4 each select their own geoAdjust entry; otherwise the defaults
		// 6480, 8640 and 6171 are used.
		if ((mshapeProp.geoAdjustFlag & 0x0001) == 1)
			adj1 = (float) (mshapeProp.geoAdjust[0]);
		else
			adj1 = (float) (6480.0);
		if ((mshapeProp.geoAdjustFlag & 0x0002) == 2)
			adj2 = (float) (mshapeProp.geoAdjust[1]);
		else
			adj2 = (float) (8640.0);
		if ((mshapeProp.geoAdjustFlag & 0x0004) == 4)
			adj3 = (float) (mshapeProp.geoAdjust[2]);
		else
			adj3 = (float) (6171.0);

		// adj4 and adj5 are taken from 21600 with adj1 and adj2, and the points below use them for
		// the mirrored right-hand side.
		adj4 = shapeSum(21600, 0, adj1);
		adj5 = shapeSum(21600, 0, adj2);

		adj6 = shapeProd(adj1, 21600, adj4);
		adj7 = (float) (shapeProd(adj2, 21600, adj4));
		adj8 = (float) (shapeProd(adj3, adj4, 21600));
		adj9 = (float) (shapeProd(10800, 21600, adj4));
		adj10 = (float) (shapeProd(adj5, 21600, adj4));

		adj11 = (float) (shapeSum(21600, 0, adj8));

		adj12 = (float) (shapeSum(adj6, 0, adj9));
		adj13 = (float) (shapeSum(adj7, 0, adj9));

		adj14 = (float) (shapeProd(adj13, adj8, adj12));

		adj15 = (float) (shapeSum(21600, 0, adj14));

		adj16 = (float) (shapeSum(adj1, 0, 10800));
		adj17 = (float) (shapeSum(adj2, 0, 10800));

		adj18 = (float) (shapeProd(adj3, adj17, adj16));

		pts.x = left + 10800 * fShapeWidth / 21600;
		pts.y = top + 0 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.moveTo((float) pts.x, (float) pts.y);

		pts.x = left + adj1 * fShapeWidth / 21600;
		pts.y = top + adj3 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo((float) pts.x, (float) pts.y);

		pts.x = left + adj2 * fShapeWidth / 21600;
		pts.y = top + adj3 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo((float) pts.x, (float) pts.y);

		pts.x = left + adj2 * fShapeWidth / 21600;
		pts.y = top + adj7 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo((float) pts.x, (float) pts.y);

		pts.x = left + adj8 * fShapeWidth / 21600;
		pts.y = top + adj7 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo((float) pts.x, (float) pts.y);

		pts.x = left + adj8 * fShapeWidth / 21600;
		pts.y = top + adj6 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo((float) pts.x, (float) pts.y);

		pts.x = left + 0 * fShapeWidth / 21600;
		pts.y = top + adj9 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo((float) pts.x, (float) pts.y);

		pts.x = left + adj8 * fShapeWidth / 21600;
		pts.y = top + 21600 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo((float) pts.x, (float) pts.y);

		pts.x = left + adj8 * fShapeWidth / 21600;
		pts.y = top + adj10 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo((float) pts.x, (float) pts.y);

		pts.x = left + adj11 * fShapeWidth / 21600;
		pts.y = top + adj10 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo((float) pts.x, (float) pts.y);

		pts.x = left + adj11 * fShapeWidth / 21600;
		pts.y = top + 21600 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo((float) pts.x, (float) pts.y);

		pts.x = left + 21600 * fShapeWidth / 21600;
		pts.y = top + adj9 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo((float) pts.x, (float) pts.y);

		pts.x = left + adj11 * fShapeWidth / 21600;
		pts.y = top + adj6 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo((float) pts.x, (float) pts.y);

		pts.x = left + adj11 * fShapeWidth / 21600;
		pts.y = top + adj7 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo((float) pts.x, (float) pts.y);

		pts.x = left + adj5 * fShapeWidth / 21600;
		pts.y = top + adj7 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo((float) pts.x, (float) pts.y);

		pts.x = left + adj5 * fShapeWidth / 21600;
		pts.y = top + adj3 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo((float) pts.x, (float) pts.y);

		pts.x = left + adj4 * fShapeWidth / 21600;
		pts.y = top + adj3 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo((float) pts.x, (float) pts.y);
		m_Path.close();
		
		if(mTextBox != null)
		{
			PointF pfTBstart = new PointF();
			PointF pfTB = new PointF();

			// A flow value above zero uses the rectangle from adj2 to adj5 across. Otherwise adj14
			// and adj15 set its left and right edges.
			if (mTextBox.getTextBoxFlow() > 0) {
				pfTBstart.x = left + adj2 * fShapeWidth / 21600;
				pfTBstart.y = top + adj18 * fShapeHeight / 21600;
				pfTBstart = adjustShapeFlip(pfTBstart, pfCenter);
				
				pfTB.x = left + adj5 * fShapeWidth / 21600;
				pfTB.y = top + adj10 * fShapeHeight / 21600;
				pfTB = adjustShapeFlip(pfTB, pfCenter);
			} else {
				pfTBstart.x = left + adj14 * fShapeWidth / 21600;
				pfTBstart.y = top + adj7 * fShapeHeight / 21600;
				pfTBstart = adjustShapeFlip(pfTBstart, pfCenter);
				
				pfTB.x = left + adj15 * fShapeWidth / 21600;
				pfTB.y = top + adj10 * fShapeHeight / 21600;
				pfTB = adjustShapeFlip(pfTB, pfCenter);
			}
			
			setShapeTbRect(pfTBstart.x, pfTBstart.y,pfTB.x, pfTB.y);
		}
	}
}
