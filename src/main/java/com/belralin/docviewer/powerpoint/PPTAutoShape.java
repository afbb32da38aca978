package com.belralin.docviewer.powerpoint;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.belralin.docviewer.Constant;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Color;
import android.graphics.Path;
import java.util.Vector;
import android.graphics.Paint.Style;
import android.graphics.Path.Direction;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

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
				pts[i].x = mshapeProp.geoPoint.get(i).x;
				pts[i].y = mshapeProp.geoPoint.get(i).y;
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
		m_Path.moveTo(pts[2].x, pts[2].y);
		// The oval is spanned by points 0 and 1. The arc starts at point 2, and its sweep is
		// measured from point 2's angle to point 3's, both taken around the box center.
		RectF oval=new RectF(pts[0].x, pts[0].y, pts[1].x, pts[1].y);
		float start = calRotate(pts[2],pfCenter);
		float sweep = adjustRotate(start - calRotate(pts[3],pfCenter));
		m_Path.arcTo(oval, start,sweep);
		
		// Closes the arc back through point 8.
		m_Path.lineTo(pts[8].x, pts[8].y);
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
		m_Path.moveTo(pts.x, pts.y);

		pts.x = left + adj1 * fShapeWidth / 21600;
		pts.y = top + adj3 * fShapeHeight / 21600;
	    pts = this.adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo(pts.x, pts.y);

		pts.x = left + adj6 * fShapeWidth / 21600;
		pts.y = top + adj3 * fShapeHeight / 21600;
	    pts = this.adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo(pts.x, pts.y);

		pts.x = left + adj6 * fShapeWidth / 21600;
		pts.y = top + adj13 * fShapeHeight / 21600;
	    pts = this.adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo(pts.x, pts.y);

		pts.x = left + 0 * fShapeWidth / 21600;
		pts.y = top + adj13 * fShapeHeight / 21600;
	    pts = this.adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo(pts.x, pts.y);

		pts.x = left + 0 * fShapeWidth / 21600;
		pts.y = top + 21600 * fShapeHeight / 21600;
	    pts = this.adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo(pts.x, pts.y);

		pts.x = left + adj2 * fShapeWidth / 21600;
		pts.y = top + 21600 * fShapeHeight / 21600;
	    pts = this.adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo(pts.x, pts.y);

		pts.x = left + adj2 * fShapeWidth / 21600;
		pts.y = top + adj3 * fShapeHeight / 21600;
	    pts = this.adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo(pts.x, pts.y);

		pts.x = left + 21600 * fShapeWidth / 21600;
		pts.y = top + adj3 * fShapeHeight / 21600;
	    pts = this.adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo(pts.x, pts.y);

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
			adj1 = mshapeProp.geoAdjust[0];
		else
			adj1 = (float) (6480.0);
		if ((mshapeProp.geoAdjustFlag & 0x0002) == 2)
			adj2 = mshapeProp.geoAdjust[1];
		else
			adj2 = (float) (8640.0);
		if ((mshapeProp.geoAdjustFlag & 0x0004) == 4)
			adj3 = mshapeProp.geoAdjust[2];
		else
			adj3 = (float) (6171.0);

		// adj4 and adj5 are taken from 21600 with adj1 and adj2, and the points below use them for
		// the mirrored right-hand side.
		adj4 = shapeSum(21600, 0, adj1);
		adj5 = shapeSum(21600, 0, adj2);

		adj6 = shapeProd(adj1, 21600, adj4);
		adj7 = shapeProd(adj2, 21600, adj4);
		adj8 = shapeProd(adj3, adj4, 21600);
		adj9 = shapeProd(10800, 21600, adj4);
		adj10 = shapeProd(adj5, 21600, adj4);

		adj11 = shapeSum(21600, 0, adj8);

		adj12 = shapeSum(adj6, 0, adj9);
		adj13 = shapeSum(adj7, 0, adj9);

		adj14 = shapeProd(adj13, adj8, adj12);

		adj15 = shapeSum(21600, 0, adj14);

		adj16 = shapeSum(adj1, 0, 10800);
		adj17 = shapeSum(adj2, 0, 10800);

		adj18 = shapeProd(adj3, adj17, adj16);

		pts.x = left + 10800 * fShapeWidth / 21600;
		pts.y = top + 0 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.moveTo(pts.x, pts.y);

		pts.x = left + adj1 * fShapeWidth / 21600;
		pts.y = top + adj3 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo(pts.x, pts.y);

		pts.x = left + adj2 * fShapeWidth / 21600;
		pts.y = top + adj3 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo(pts.x, pts.y);

		pts.x = left + adj2 * fShapeWidth / 21600;
		pts.y = top + adj7 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo(pts.x, pts.y);

		pts.x = left + adj8 * fShapeWidth / 21600;
		pts.y = top + adj7 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo(pts.x, pts.y);

		pts.x = left + adj8 * fShapeWidth / 21600;
		pts.y = top + adj6 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo(pts.x, pts.y);

		pts.x = left + 0 * fShapeWidth / 21600;
		pts.y = top + adj9 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo(pts.x, pts.y);

		pts.x = left + adj8 * fShapeWidth / 21600;
		pts.y = top + 21600 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo(pts.x, pts.y);

		pts.x = left + adj8 * fShapeWidth / 21600;
		pts.y = top + adj10 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo(pts.x, pts.y);

		pts.x = left + adj11 * fShapeWidth / 21600;
		pts.y = top + adj10 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo(pts.x, pts.y);

		pts.x = left + adj11 * fShapeWidth / 21600;
		pts.y = top + 21600 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo(pts.x, pts.y);

		pts.x = left + 21600 * fShapeWidth / 21600;
		pts.y = top + adj9 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo(pts.x, pts.y);

		pts.x = left + adj11 * fShapeWidth / 21600;
		pts.y = top + adj6 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo(pts.x, pts.y);

		pts.x = left + adj11 * fShapeWidth / 21600;
		pts.y = top + adj7 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo(pts.x, pts.y);

		pts.x = left + adj5 * fShapeWidth / 21600;
		pts.y = top + adj7 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo(pts.x, pts.y);

		pts.x = left + adj5 * fShapeWidth / 21600;
		pts.y = top + adj3 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo(pts.x, pts.y);

		pts.x = left + adj4 * fShapeWidth / 21600;
		pts.y = top + adj3 * fShapeHeight / 21600;
	    pts = adjustShapeFlip(pts,pfCenter);
		m_Path.lineTo(pts.x, pts.y);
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

    /**
     * Draws the left-up arrow straight onto m_Path with moveTo and lineTo. It closes the outline
     * after twelve points. If there is a text box, it then sets the text box rectangle.
     */
    private void CreateLeftUpArrowPath() {
        float[] adj = new float[13];

        // These fields are overwritten on every build. The centre below comes from the unflipped
        // box, so flips mirror each point about the middle of the shape.
        left = mposx;
        top = mposy;
        right = mposx + mwidth;
        bottom = mposy + mhigh;

        PointF centerPt = new PointF();
        centerPt.x = left + (right - left) / 2;
        centerPt.y = top + (bottom - top) / 2;

        if (Constant.TypeEx != 30)
            adjustRotateTextBox(left, top, right, bottom, centerPt);

        float wid = right - left;
        float hig = bottom - top;

        m_Opt.clear();
        m_Point.clear();

        // Each adjust value is read from geoAdjust only when its own bit in geoAdjustFlag is set.
        // Bit 0 controls adj[0], bit 1 controls adj[1] and bit 2 controls adj[2]; a clear bit
        // gives the built-in default.
        adj[0] = ((mshapeProp.geoAdjustFlag & 1) == 1) ? mshapeProp.geoAdjust[0] : 9257;
        adj[1] = ((mshapeProp.geoAdjustFlag & 2) == 2) ? mshapeProp.geoAdjust[1] : 18514;
        adj[2] = ((mshapeProp.geoAdjustFlag & 4) == 4) ? mshapeProp.geoAdjust[2] : 6171;
        adj[3] = shapeProd(adj[0], 1, 2);
        adj[4] = shapeSum(adj[3], 10800, 0);
        adj[5] = shapeSum(21600, adj[0], adj[1]);
        adj[6] = shapeSum(adj[1], adj[2], 0);
        adj[7] = shapeProd(adj[6], 1, 2);
        adj[8] = shapeProd(adj[1], 2, 1);
        adj[9] = shapeSum(adj[8], 0, 21600);
        adj[10] = shapeSum(adj[5], 0, adj[4]);
        adj[11] = shapeSum(adj[0], 0, adj[4]);
        adj[12] = shapeProd(adj[2], adj[10], adj[11]);

        // Start_Point
        PointF ptTmp1 = new PointF();
        // Shape units are mapped by value * wid / 21600. For example, with wid = 216 and adj[4] =
        // 10800, x = left + 108, which is the horizontal middle.
        ptTmp1.x = (left + adj[4] * wid / 21600);
        ptTmp1.y = (top + 0 * hig / 21600);
        // The flip is applied after scaling, so it works in page coordinates rather than shape
        // units.
        ptTmp1 = adjustShapeFlip(ptTmp1, centerPt);
        m_Path.moveTo(ptTmp1.x, ptTmp1.y);

        // Cur_Point
        PointF ptTmp = new PointF();
        ptTmp.x = (left + adj[0] * wid / 21600);
        ptTmp.y = (top + adj[2] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Path.lineTo(ptTmp.x, ptTmp.y);

        // Cur_Point
        ptTmp = new PointF();
        ptTmp.x = (left + adj[5] * wid / 21600);
        ptTmp.y = (top + adj[2] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Path.lineTo(ptTmp.x, ptTmp.y);

        // Cur_Point
        ptTmp = new PointF();
        ptTmp.x = (left + adj[5] * wid / 21600);
        ptTmp.y = (top + adj[5] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Path.lineTo(ptTmp.x, ptTmp.y);

        // Cur_Point
        ptTmp = new PointF();
        ptTmp.x = (left + adj[2] * wid / 21600);
        ptTmp.y = (top + adj[5] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Path.lineTo(ptTmp.x, ptTmp.y);

        // Cur_Point
        ptTmp = new PointF();
        ptTmp.x = (left + adj[2] * wid / 21600);
        ptTmp.y = (top + adj[0] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Path.lineTo(ptTmp.x, ptTmp.y);

        // Cur_Point
        ptTmp = new PointF();
        ptTmp.x = (left + 0 * wid / 21600);
        ptTmp.y = (top + adj[4] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Path.lineTo(ptTmp.x, ptTmp.y);

        // Cur_Point
        ptTmp = new PointF();
        ptTmp.x = (left + adj[2] * wid / 21600);
        ptTmp.y = (top + 21600 * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Path.lineTo(ptTmp.x, ptTmp.y);

        // Cur_Point
        ptTmp = new PointF();
        ptTmp.x = (left + adj[2] * wid / 21600);
        ptTmp.y = (top + adj[1] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Path.lineTo(ptTmp.x, ptTmp.y);

        // Cur_Point
        ptTmp = new PointF();
        ptTmp.x = (left + adj[1] * wid / 21600);
        ptTmp.y = (top + adj[1] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Path.lineTo(ptTmp.x, ptTmp.y);

        // Cur_Point
        ptTmp = new PointF();
        ptTmp.x = (left + adj[1] * wid / 21600);
        ptTmp.y = (top + adj[2] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Path.lineTo(ptTmp.x, ptTmp.y);

        // Cur_Point
        ptTmp = new PointF();
        ptTmp.x = (left + (mwidth * 21600 / 21600));
        ptTmp.y = (top + adj[2] * mhigh / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Path.lineTo(ptTmp.x, ptTmp.y);

        m_Path.close();

        if (mTextBox != null) {
            PointF tmpPt1 = new PointF();
            PointF tmpPt2 = new PointF();
            // A positive text flow swaps the x and y sources of the first corner. The second
            // corner is the same in both branches.
            if (mTextBox.getTextBoxFlow() > 0) {
                tmpPt1.x = left + adj[5] * wid / 21600;
                tmpPt1.y = top + adj[12] * hig / 21600;
                tmpPt1 = adjustShapeFlip(tmpPt1, centerPt);

                tmpPt2.x = left + adj[1] * wid / 21600;
                tmpPt2.y = top + adj[1] * hig / 21600;
                tmpPt2 = adjustShapeFlip(tmpPt2, centerPt);
            } else {
                tmpPt1.x = left + adj[12] * wid / 21600;
                tmpPt1.y = top + adj[5] * hig / 21600;
                tmpPt1 = adjustShapeFlip(tmpPt1, centerPt);

                tmpPt2.x = left + adj[1] * wid / 21600;
                tmpPt2.y = top + adj[1] * hig / 21600;
                tmpPt2 = adjustShapeFlip(tmpPt2, centerPt);
            }
            // Both corners have already been flipped, so they may arrive in either order.
            setShapeTbRect(tmpPt1.x, tmpPt1.y, tmpPt2.x, tmpPt2.y);
        }
    }

    /**
     * Draws the moon as two outer quarter arcs and one inner arc, then closes the path. If there
     * is a text box, it also sets the text box rectangle.
     */
    private void CreateMoonPath() {
        float[] adj = new float[17];

        left = mposx;
        top = mposy;
        right = mposx + mwidth;
        bottom = mposy + mhigh;

        PointF centerPt = new PointF();
        centerPt.x = left + (right - left) / 2;
        centerPt.y = top + (bottom - top) / 2;

        if (Constant.TypeEx != 30)
            adjustRotateTextBox(left, top, right, bottom, centerPt);

        float wid = right - left;
        float hig = bottom - top;

        m_Opt.clear();
        m_Point.clear();

        // Unlike the arrow, any nonzero flag makes this use geoAdjust[0]; otherwise it uses 10800.
        adj[0] = mshapeProp.geoAdjustFlag > 0 ? mshapeProp.geoAdjust[0] : 10800;
        adj[1] = shapeSum(21600, 0, adj[0]);
        adj[2] = shapeProd(adj[0], adj[0], adj[1]);
        adj[3] = shapeProd(21600, 21600, adj[1]);
        adj[4] = shapeProd(adj[3], 2, 1);
        adj[5] = shapeSum(adj[4], 0, adj[2]);
        adj[6] = shapeSum(adj[5], 0, adj[0]);
        adj[7] = shapeProd(adj[5], 1, 2);
        adj[8] = shapeSum(adj[7], 0, adj[0]);
        adj[9] = shapeProd(adj[8], 1, 2);
        adj[10] = shapeSum(10800, 0, adj[9]);
        adj[11] = shapeSum(adj[9], 10800, 0);
        adj[12] = shapeProd(adj[0], 9598, 32768);
        adj[13] = shapeSum(21600, 0, adj[12]);
        adj[14] = shapeEllipse(adj[13], 21600, 10800);
        adj[15] = shapeSum(10800, 0, adj[14]);
        adj[16] = shapeSum(adj[14], 10800, 0);

        // Start_Point
        PointF ptTmp1 = new PointF();
        ptTmp1.x = (left + (21600 * wid / 21600));
        ptTmp1.y = (top + (0 * hig / 21600));
        ptTmp1 = adjustShapeFlip(ptTmp1, centerPt);
        m_Path.moveTo(ptTmp1.x, ptTmp1.y);

        // pt_1
        RectF oval = new RectF();

        // The outer oval spans from left to left + 2 * wid, so before a flip its centre lies on
        // the right edge. The two 90 degree arcs then trace its left half.
        PointF ptTmp = new PointF();
        ptTmp.x = left;
        ptTmp.y = top;
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        PointF tmpPt1 = new PointF(ptTmp);

        ptTmp = new PointF();
        ptTmp.x = left + wid * 2;
        ptTmp.y = top + hig;
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        PointF tmpPt2 = new PointF(ptTmp);

        // After a flip, a corner can land on the opposite side. Sorting keeps the RectF ordered
        // with left <= right and top <= bottom.
        if (tmpPt1.x > tmpPt2.x) {
            oval.left = tmpPt2.x;
            oval.right = tmpPt1.x;
        } else {
            oval.left = tmpPt1.x;
            oval.right = tmpPt2.x;
        }
        if (tmpPt1.y > tmpPt2.y) {
            oval.top = tmpPt2.y;
            oval.bottom = tmpPt1.y;
        } else {
            oval.top = tmpPt1.y;
            oval.bottom = tmpPt2.y;
        }

        PointF ptCenter = new PointF();
        ptCenter.x = (oval.left + oval.right) / 2;
        ptCenter.y = (oval.top + oval.bottom) / 2;

        PointF ptStart1 = new PointF();
        ptStart1.x = (left + (21600 * wid / 21600));
        ptStart1.y = (top + (0 * hig / 21600));
        // calRotate measures the angle of the point around the oval centre. The result is
        // subtracted from 360 before it goes to arcTo.
        float szStartAngle1 = 360 - calRotate(adjustShapeFlip(ptStart1, centerPt), ptCenter);

        PointF ptSweep = new PointF();
        ptSweep.x = (left + (0 * wid / 21600));
        ptSweep.y = (top + (10800 * hig / 21600));
        float szStartAngle2 = 360 - calRotate(adjustShapeFlip(ptSweep, centerPt), ptCenter);
        float mSweep1 = -90;
        float mSweep = -90;
        // When mshapeFlip is 1 or 2, both outer sweeps become +90 so the arcs run the other way.
        if (mshapeFlip > 0 && mshapeFlip < 3) {
            mSweep = 90;
            mSweep1 = 90;
        }
        m_Path.arcTo(oval, szStartAngle1, mSweep1);
        m_Path.arcTo(oval, szStartAngle2, mSweep);

        // The inner oval is built from adj values and normalised in the same way as the outer one.
        oval = new RectF();

        ptTmp = new PointF();
        ptTmp.x = (left + (adj[0] * wid / 21600));
        ptTmp.y = (top + (adj[10] * hig / 21600));
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        tmpPt1 = new PointF(ptTmp);

        ptTmp = new PointF();
        ptTmp.x = (left + (adj[6] * wid / 21600));
        ptTmp.y = (top + (adj[11] * hig / 21600));
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        tmpPt2 = new PointF(ptTmp);

        if (tmpPt1.x > tmpPt2.x) {
            oval.left = tmpPt2.x;
            oval.right = tmpPt1.x;
        } else {
            oval.left = tmpPt1.x;
            oval.right = tmpPt2.x;
        }
        if (tmpPt1.y > tmpPt2.y) {
            oval.top = tmpPt2.y;
            oval.bottom = tmpPt1.y;
        } else {
            oval.top = tmpPt1.y;
            oval.bottom = tmpPt2.y;
        }

        ptCenter = new PointF();
        ptCenter.x = (oval.left + oval.right) / 2;
        ptCenter.y = (oval.top + oval.bottom) / 2;

        PointF ptSweep1 = new PointF();
        ptSweep1.x = (left + (21600 * wid / 21600));
        ptSweep1.y = (top + (21600 * hig / 21600));
        float szSweep1_1 = 360 - calRotate(adjustShapeFlip(ptSweep1, centerPt), ptCenter);

        ptSweep1 = new PointF();
        ptSweep1.x = (left + (21600 * wid / 21600));
        ptSweep1.y = (top + (0 * hig / 21600));
        float szSweep1_2 = 360 - calRotate(adjustShapeFlip(ptSweep1, centerPt), ptCenter);

        // The sweep runs from the bottom right corner to the top right corner. Bit 0 of the flip
        // adds or subtracts a full turn, depending on bit 1.
        float szSweepAngle = szSweep1_2 - szSweep1_1;
        // a horizontal flip reverses the sweep direction of the inner arc
        if ((mshapeFlip & 1) == 1) {
            if ((mshapeFlip & 2) == 2) {
                szSweepAngle += 360;
            } else {
                szSweepAngle -= 360;
            }
        }
        m_Path.arcTo(oval, szSweep1_1, szSweepAngle);

        m_Path.close();

        if (mTextBox != null) {
            tmpPt1 = new PointF();
            tmpPt2 = new PointF();
            tmpPt1.x = left + adj[12] * wid / 21600;
            tmpPt1.y = top + adj[15] * hig / 21600;
            tmpPt1 = adjustShapeFlip(tmpPt1, centerPt);

            tmpPt2.x = left + adj[0] * wid / 21600;
            tmpPt2.y = top + adj[16] * hig / 21600;
            tmpPt2 = adjustShapeFlip(tmpPt2, centerPt);

            setShapeTbRect(tmpPt1.x, tmpPt1.y, tmpPt2.x, tmpPt2.y);
        }
    }

    /**
     * Draws the shape from the stored vertex and segment lists. If either list is empty, nothing
     * is added to m_Path.
     */
    private void CreateNotchedCircularPath() {
        left = mposx;
        top = mposy;
        right = mposx + mwidth;
        bottom = mposy + mhigh;

        PointF centerPt = new PointF();
        centerPt.x = left + (right - left) / 2;
        centerPt.y = top + (bottom - top) / 2;

        if (Constant.TypeEx != 30)
            adjustRotateTextBox(left, top, right, bottom, centerPt);

        float wid = right - left;
        float hig = bottom - top;

        float fPathWidth, fPathHeight;

        if (mshapeProp.geoPoint.size() > 0 && mshapeProp.geoSegment.size() > 0) {
            // The vertex coordinate space is the size of mshapeRect. A zero or negative size falls
            // back to 21600 so the division below stays valid.
            fPathWidth = (float) (mshapeRect.right - mshapeRect.left);
            if (fPathWidth <= 0)
                fPathWidth = 21600;

            fPathHeight = (float) (mshapeRect.bottom - mshapeRect.top);
            if (fPathHeight <= 0)
                fPathHeight = 21600;

            // iPoint is shared by all segments. Each segment type uses up its own number of
            // vertices, in the order they are listed.
            int iPoint = 0;
            int pointCount = mshapeProp.geoPoint.size();
            PointF tmpPt1, tmpPt2, tmpPt3;
            // segment type in bits 13..15, count in the low 13 bits
            segments:
            for (int i = 0; i < mshapeProp.geoSegment.size(); i++) {
                // For example, the value 0x2003 gives type 1 (cubic curves) and count 3.
                switch ((mshapeProp.geoSegment.get(i) >> 13) & 7) {
                    case 0:// lines
                        for (int j = 0; j < (mshapeProp.geoSegment.get(i) & 8191); j++) {
                            // When there are too few vertices, the whole segment walk stops
                            // instead of reading past the end of geoPoint.
                            if (iPoint >= pointCount)
                                break segments;
                            tmpPt1 = new PointF();
                            tmpPt1.x = (left + mshapeProp.geoPoint.get(iPoint).x * wid / fPathWidth);
                            tmpPt1.y = (top + mshapeProp.geoPoint.get(iPoint).y * hig / fPathHeight);
                            tmpPt1 = adjustShapeFlip(tmpPt1, centerPt);

                            m_Path.lineTo(tmpPt1.x, tmpPt1.y);
                            iPoint++;
                        }
                        break;
                    case 1:// cubic curves
                        for (int j = 0; j < (mshapeProp.geoSegment.get(i) & 8191); j++) {
                            // Each cubic curve uses three vertices: two control points and an end
                            // point.
                            if (iPoint + 3 > pointCount)
                                break segments;
                            tmpPt1 = new PointF();
                            tmpPt1.x = (left + mshapeProp.geoPoint.get(iPoint).x * wid / fPathWidth);
                            tmpPt1.y = (top + mshapeProp.geoPoint.get(iPoint).y * hig / fPathHeight);
                            tmpPt1 = adjustShapeFlip(tmpPt1, centerPt);
                            iPoint++;
                            tmpPt2 = new PointF();
                            tmpPt2.x = (left + mshapeProp.geoPoint.get(iPoint).x * wid / fPathWidth);
                            tmpPt2.y = (top + mshapeProp.geoPoint.get(iPoint).y * hig / fPathHeight);
                            tmpPt2 = adjustShapeFlip(tmpPt2, centerPt);
                            iPoint++;
                            tmpPt3 = new PointF();
                            tmpPt3.x = (left + mshapeProp.geoPoint.get(iPoint).x * wid / fPathWidth);
                            tmpPt3.y = (top + mshapeProp.geoPoint.get(iPoint).y * hig / fPathHeight);
                            tmpPt3 = adjustShapeFlip(tmpPt3, centerPt);
                            iPoint++;

                            m_Path.cubicTo(tmpPt1.x, tmpPt1.y, tmpPt2.x, tmpPt2.y, tmpPt3.x, tmpPt3.y);
                        }
                        break;
                    case 2:// move
                        // A move uses exactly one vertex; a close uses none.
                        if (iPoint >= pointCount)
                            break segments;
                        tmpPt1 = new PointF();
                        tmpPt1.x = (left + mshapeProp.geoPoint.get(iPoint).x * wid / fPathWidth);
                        tmpPt1.y = (top + mshapeProp.geoPoint.get(iPoint).y * hig / fPathHeight);
                        tmpPt1 = adjustShapeFlip(tmpPt1, centerPt);
                        m_Path.moveTo(tmpPt1.x, tmpPt1.y);
                        iPoint++;
                        break;
                    case 3:// close
                        m_Path.close();
                        break;
                    case 4:
                        break;
                    case 5:// elliptical arc
                    {
                        // Only arc kinds 3 to 6 in bits 8 to 12 are drawn. Each one uses four
                        // vertices: two oval corners, a start point and an end point.
                        if (((mshapeProp.geoSegment.get(i) & 0x1f00) == 0x0300)
                                || ((mshapeProp.geoSegment.get(i) & 0x1f00) == 0x0400)
                                || ((mshapeProp.geoSegment.get(i) & 0x1f00) == 0x0500)
                                || ((mshapeProp.geoSegment.get(i) & 0x1f00) == 0x0600)) {
                            if (iPoint + 4 > pointCount)
                                break segments;
                            PointF pointOval[] = new PointF[4];
                            RectF oval;
                            for (int j = 0; j < 4; j++) {
                                pointOval[j] = new PointF();
                                pointOval[j].x = left + mshapeProp.geoPoint.get(iPoint).x * wid / fPathWidth;
                                pointOval[j].y = top + mshapeProp.geoPoint.get(iPoint).y * hig / fPathHeight;
                                pointOval[j] = adjustShapeFlip(pointOval[j], centerPt);
                                iPoint++;
                            }
                            oval = new RectF(pointOval[0].x, pointOval[0].y, pointOval[1].x, pointOval[1].y);
                            // Both angles are measured around the shape centre, not around the
                            // centre of the oval.
                            float szStartAngle = calRotate(pointOval[2], centerPt);
                            float szSweepStart = calRotate(pointOval[3], centerPt);
                            float szSweepAngle = adjustRotate(szStartAngle - szSweepStart);
                            m_Path.arcTo(oval, szStartAngle, szSweepAngle);
                        } else {
                            // Other arc kinds are not drawn. The vertex index still moves past
                            // them by the low 8 bits, so later segments stay aligned.
                            iPoint += mshapeProp.geoSegment.get(i) & 255;
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds the four-point star as opcode and point lists, then turns them into a path with
     * CreateMyPathByOpt.
     */
    private void CreateSeal4Path() {
        float[] adj = new float[4];

        left = mposx;
        top = mposy;
        right = mposx + mwidth;
        bottom = mposy + mhigh;

        PointF centerPt = new PointF();
        centerPt.x = left + (right - left) / 2;
        centerPt.y = top + (bottom - top) / 2;

        if (Constant.TypeEx != 30)
            adjustRotateTextBox(left, top, right, bottom, centerPt);

        float wid = right - left;
        float hig = bottom - top;

        m_Opt.clear();
        m_Point.clear();

        // Any nonzero flag makes this use geoAdjust[0]; otherwise it uses 8100.
        adj[0] = shapeSum(10800, 0, mshapeProp.geoAdjustFlag > 0 ? mshapeProp.geoAdjust[0] : 8100);
        adj[1] = shapeProd(adj[0], 23170, 32768);
        adj[2] = shapeSum(adj[1], 10800, 0);
        adj[3] = shapeSum(10800, 0, adj[1]);

        // Start_Point
        m_Opt.add(0);
        PointF ptTmp = new PointF();
        ptTmp.x = (left + 21600 * wid / 21600);
        ptTmp.y = (top + 10800 * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Point.add(ptTmp);

        // m_Opt and m_Point must stay in step. Each 0 or 1 opcode has exactly one matching point
        // in m_Point, in the same order.
        m_Opt.add(1);
        ptTmp = new PointF();
        ptTmp.x = (left + adj[2] * wid / 21600);
        ptTmp.y = (top + adj[3] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Point.add(ptTmp);

        m_Opt.add(1);
        ptTmp = new PointF();
        ptTmp.x = (left + 10800 * wid / 21600);
        ptTmp.y = (top + 0 * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Point.add(ptTmp);

        m_Opt.add(1);
        ptTmp = new PointF();
        ptTmp.x = (left + adj[3] * wid / 21600);
        ptTmp.y = (top + adj[3] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Point.add(ptTmp);

        m_Opt.add(1);
        ptTmp = new PointF();
        ptTmp.x = (left + 0 * wid / 21600);
        ptTmp.y = (top + 10800 * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Point.add(ptTmp);

        m_Opt.add(1);
        ptTmp = new PointF();
        ptTmp.x = (left + adj[3] * wid / 21600);
        ptTmp.y = (top + adj[2] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Point.add(ptTmp);

        m_Opt.add(1);
        ptTmp = new PointF();
        ptTmp.x = (left + 10800 * wid / 21600);
        ptTmp.y = (top + 21600 * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Point.add(ptTmp);

        m_Opt.add(1);
        ptTmp = new PointF();
        ptTmp.x = (left + adj[2] * wid / 21600);
        ptTmp.y = (top + adj[2] * hig / 21600);
        ptTmp = adjustShapeFlip(ptTmp, centerPt);
        m_Point.add(ptTmp);

        // Opcode 3 has no point, so this adds nine opcodes for eight points.
        m_Opt.add(3);

        CreateMyPathByOpt();

        if (mTextBox != null) {
            PointF tmpPt1 = new PointF();
            PointF tmpPt2 = new PointF();
            // The text box uses the inner square between the adj[3] and adj[2] corners.
            tmpPt1.x = left + adj[3] * wid / 21600;
            tmpPt1.y = top + adj[3] * hig / 21600;
            tmpPt1 = adjustShapeFlip(tmpPt1, centerPt);

            tmpPt2.x = left + adj[2] * wid / 21600;
            tmpPt2.y = top + adj[2] * hig / 21600;
            tmpPt2 = adjustShapeFlip(tmpPt2, centerPt);

            setShapeTbRect(tmpPt1.x, tmpPt1.y, tmpPt2.x, tmpPt2.y);
        }
    } 

	private void CreateStarPath(){
		float a, b, cx, cy;
		left  = mposx;
	    top   = mposy;
	    
	    right = mposx + mwidth;
	    bottom= mposy + mhigh;
	    cx = left + (right-left)/2; 
	    cy = top  + (bottom - top)/2;
	    PointF centerPf = new PointF(cx, cy);
	    // TypeEx 30 keeps the box unrotated.
	    if(Constant.TypeEx != 30){
	    	adjustRotateTextBox(left, top, right, bottom, centerPf);
	    }
	    // a and b must be read after adjustRotateTextBox, which may have swapped width and height
	    // in the fields. cx and cy were taken before it, so the flip centre stays the unrotated
	    // one.
	    a  = right - left;
	    b  = bottom - top;
	    // Both lists are rebuilt on every call. Each opt code up to the last pairs with one point,
	    // but the trailing 3 has no point.
	    m_Opt.clear();
	    m_Point.clear();	    
	    PointF pf = null;
	    //点1
	    m_Opt.add(0);
	    pf = new PointF();
	    // Geometry is written in a 0..21600 space scaled to the box. With a = 216, x 10800 maps to
	    // left + 108.
	    pf.x = left + 10800 * a / 21600;
	    pf.y = top  + 0 * b / 21600;
	    pf = adjustShapeFlip(pf, centerPf);
	    m_Point.add(pf);
	    //点2
	    m_Opt.add(1);
	    pf = new PointF();
	    pf.x = left + 8280 * a / 21600;
	    pf.y = top  + 8259 * b / 21600;
	    pf = adjustShapeFlip(pf, centerPf);
	    m_Point.add(pf);
	    //点3
	    m_Opt.add(1);
	    pf = new PointF();
	    pf.x = left + 0 * a / 21600;
	    pf.y = top  + 8259 * b / 21600;
	    pf = adjustShapeFlip(pf, centerPf);
	    m_Point.add(pf);
	    //点4
	    m_Opt.add(1);
	    pf = new PointF();
	    pf.x = left + 6720 * a / 21600;
	    pf.y = top  + 13405 * b / 21600;
	    pf = adjustShapeFlip(pf, centerPf);
	    m_Point.add(pf);
	    //点5
	    m_Opt.add(1);
	    pf = new PointF();
	    pf.x = left + 4200 * a / 21600;
	    pf.y = top  + 21600 * b / 21600;
	    pf = adjustShapeFlip(pf, centerPf);
	    m_Point.add(pf);
	    //点6
	    m_Opt.add(1);
	    pf = new PointF();
	    pf.x = left + 10800 * a / 21600;
	    pf.y = top  + 16581 * b / 21600;
	    pf = adjustShapeFlip(pf, centerPf);
	    m_Point.add(pf);
	    //点7
	    m_Opt.add(1);
	    pf = new PointF();
	    pf.x = left + 17400 * a / 21600;
	    pf.y = top  + 21600 * b / 21600;
	    pf = adjustShapeFlip(pf, centerPf);
	    m_Point.add(pf);
	    //点8
	    m_Opt.add(1);
	    pf = new PointF();
	    pf.x = left + 14480 * a / 21600;
	    pf.y = top  + 13405 * b / 21600;
	    pf = adjustShapeFlip(pf, centerPf);
	    m_Point.add(pf);
	    //点9
	    m_Opt.add(1);
	    pf = new PointF();
	    pf.x = left + 21600 * a / 21600;
	    pf.y = top  + 8259 * b / 21600;
	    pf = adjustShapeFlip(pf, centerPf);
	    m_Point.add(pf);
	    //点10
	    m_Opt.add(1);
	    pf = new PointF();
	    pf.x = left + 13320 * a / 21600;
	    pf.y = top  + 8259 * b / 21600;
	    pf = adjustShapeFlip(pf, centerPf);
	    m_Point.add(pf);
	    m_Opt.add(3);
	    
	    CreateMyPathByOpt();
	    PointF pf2 = new PointF();
	    // The star's text area runs from (6720, 8259) to (14880, 15628) in shape units.
	    pf2.x = left + 6720 * a / 21600;
	    pf2.y = top  + 8259 * b / 21600;
	    pf2 = adjustShapeFlip(pf2, centerPf);
	    PointF tempP = new PointF();
	    tempP.x = left + 14880 * a / 21600;
	    tempP.y = top  + 15628 * b / 21600;
	    tempP = adjustShapeFlip(tempP, centerPf);	    
 	    setShapeTbRect(
 	    		pf2.x, 
 	    		pf2.y, 
 	    		tempP.x, 
 	    		tempP.y);
	}
	private void CreateSunpath(){
    	float[] m = new float[21];
    	float a, b, cx, cy;
    	left = mposx;
    	top = mposy;
    	right = mposx + mwidth;
    	bottom= mposy + mhigh;
    	cx  = left + (right-left)/2;
    	cy  = top  + (bottom - top)/2;

    	PointF centerPf = new PointF(cx, cy);
    	if(Constant.TypeEx != 30){
    	    adjustRotateTextBox(left, top, right, bottom, centerPf);
    	}
    	a  = right - left;
    	b  = bottom - top;
    
    	m_Opt.clear();
    	m_Point.clear();
    	float sunAdjust = 0;
    	// A geoAdjustFlag of zero or less falls back to 5400 whatever geoAdjust holds.
    	if(mshapeProp.geoAdjustFlag > 0)
    		sunAdjust = mshapeProp.geoAdjust[0];
    	else
    	 	sunAdjust = 5400;
		//缺省调整值为5400
    	m[0] = shapeSum(10800, 0, sunAdjust);
    	// Fractions over 32768 keep these products in the same 21600 unit space as the other
    	// values.
    	m[1] = shapeProd(m[0], 30274, 32768);
    	m[2] = shapeProd(m[0], 12540, 32768);
    	m[3] = shapeSum(m[1], 10800, 0);
    	m[4] = shapeSum(m[2], 10800, 0);
    	m[5] = shapeSum(10800, 0, m[1]);
    	m[6] = shapeSum(10800, 0, m[2]);
    	m[7] = shapeProd(m[0], 23170, 32768);
    	m[8] = shapeSum(m[7], 10800, 0);
    	m[9] = shapeSum(10800, 0, m[7]);
    	m[10] = shapeProd(m[5], 3, 4);
    	m[11] = shapeProd(m[6], 3, 4);
    	m[12] = shapeSum(m[10], 791, 0);
    	m[13] = shapeSum(m[11], 791, 0);
    	m[14] = shapeSum(m[11], 2700, 0);
    	m[15] = shapeSum(21600, 0, m[10]);
    	m[16] = shapeSum(21600, 0, m[12]);
    	m[17] = shapeSum(21600, 0, m[13]);
    	m[18] = shapeSum(21600, 0, m[14]);
    	m[19] = sunAdjust;
    	m[20] = shapeSum(21600, 0, m[19]);
    
    	//点1
    	PointF tempP = new PointF();
    	tempP.x = left + 21600 * a / 21600;
    	tempP.y = top + 10800 * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.moveTo(
    			tempP.x, 
    			tempP.y
    			);
    	//点2
    	tempP = new PointF();
    	tempP.x = left + m[15] * a / 21600;
    	tempP.y = top + m[14] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x,
    			tempP.y
    			);
    	//点3
    	tempP = new PointF();
    	tempP.x = left + m[15] * a / 21600;
    	tempP.y = top + m[18] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x, 
    			tempP.y
    			);
    	m_Path.close();
    
    	//点1
    	tempP = new PointF();
    	tempP.x = left + 18436 * a / 21600;
    	tempP.y = top + 31631 * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.moveTo(
    			tempP.x, 
    			tempP.y
    			);
    	//点2
    	tempP = new PointF();
    	tempP.x = left + m[17] * a / 21600;
    	tempP.y = top + m[12] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x, 
    			tempP.y
    			);
    	//点3
    	tempP = new PointF();
    	tempP.x = left + m[16] * a / 21600;
    	tempP.y = top + m[13] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x, 
    			tempP.y
    			);
    	m_Path.close();
    	//点1
    	tempP = new PointF();
    	tempP.x = left + 10800 * a / 21600;
    	tempP.y = top + 0 * b / 21600;	
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.moveTo(
    			tempP.x, 
    			tempP.y
    			);
    	//点2
    	tempP = new PointF();
    	tempP.x = left + m[14] * a / 21600;
    	tempP.y = top + m[10] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x,
    			tempP.y
    			);
    	//点3
    	tempP = new PointF();
    	tempP.x = left + m[18] * a / 21600;
    	tempP.y = top + m[10] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x, 
    			tempP.y	
    			);
    	m_Path.close();
    	//点1
    	tempP = new PointF();
    	tempP.x = left + 3163 * a / 21600;
    	tempP.y = top + 31631 * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.moveTo(
    			tempP.x,
    			tempP.y		
    			);
    	//点2
    	tempP = new PointF();
    	tempP.x = left + m[12] * a / 21600;
    	tempP.y = top + m[13] * b / 21600;	
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x,
    			tempP.y		
    			);
    	//点3
    	tempP = new PointF();
    	tempP.x = left + m[13] * a / 21600;
    	tempP.y = top + m[12] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x, 
    			tempP.y
    			);
    	m_Path.close();
    	//点1
    	tempP = new PointF();
    	tempP.x = left + 0 * a / 21600;
    	tempP.y = top + 10800 * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.moveTo(
    			tempP.x,
    			tempP.y	
    			);
    	//点2
    	tempP = new PointF();
    	tempP.x = left + m[10] *  a / 21600;
    	tempP.y = top + m[18] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x,
    			tempP.y	
    			);
    	//点3
    	tempP = new PointF();
    	tempP.x = left + m[10] *  a / 21600;
    	tempP.y = top + m[14] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x,
    			tempP.y	
    			);
    	m_Path.close();
    	//点1
    	tempP = new PointF();
    	tempP.x = left + 3163 * a / 21600;
    	tempP.y = top + 18436 * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.moveTo(
    			tempP.x,
    			tempP.y	
    			);    	
    	//点2
    	tempP = new PointF();
    	tempP.x = left + m[13] * a / 21600;
    	tempP.y = top + m[16] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x,
    			tempP.y	
    			);
    	//点3
    	tempP = new PointF();
    	tempP.x = left + m[12] * a / 21600;
    	tempP.y = top + m[17] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x,
    			tempP.y	
    			);
    	m_Path.close();
    	//点1
    	tempP = new PointF();
    	tempP.x = left + 10800 * a / 21600;
    	tempP.y = top + 21600 * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.moveTo(
    			tempP.x,
    			tempP.y	
    			);
    	//点2
    	tempP = new PointF();
    	tempP.x = left + m[18] * a / 21600;
    	tempP.y = top + m[15] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x,
    			tempP.y	
    			);
    	//点3
    	tempP = new PointF();
    	tempP.x = left + m[14] * a / 21600;
    	tempP.y = top + m[15] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x,
    			tempP.y	
    			);
    	m_Path.close();
    	//点1
    	tempP = new PointF();
    	tempP.x = left + 18436 * a / 21600;
    	tempP.y = top + 18436 * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.moveTo(
    			tempP.x,
    			tempP.y	
    			);
    	//点2
    	tempP = new PointF();
    	tempP.x = left + m[16] * a / 21600;
    	tempP.y = top + m[17] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x,
    			tempP.y	
    			);
    	//点3
    	tempP = new PointF();
    	tempP.x = left + m[17] * a / 21600;
    	tempP.y = top + m[16] * b / 21600;
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.lineTo(
    			tempP.x,
    			tempP.y	
    			);
    	m_Path.close();
    	//点1
    	tempP = new PointF();
    	tempP.x = left + 10800 * a / 21600;
    	tempP.y = top + m[19] * b / 21600;	
    	tempP = adjustShapeFlip(tempP, centerPf);
    	m_Path.moveTo(
    			tempP.x,
    			tempP.y	
    			);
    
    	float angle = 0, sweep = 0, startAngle = 0;
    	RectF rectArc = new RectF();
    	PointF pf1    = new PointF();
    	PointF pf2    = new PointF();
    	PointF arcCenterPf = new PointF();
    	//起点1
    	pf1.x = left + m[19] * a / 21600;
    	pf1.y = top + m[19] * b / 21600;	
    	pf1 = adjustShapeFlip(pf1, centerPf);
    
    	pf2.x = left + m[20] * a / 21600;
    	pf2.y = top + m[20] * b / 21600;
    	pf2 = adjustShapeFlip(pf2, centerPf);
    	// Flipping may put pf1 right of or below pf2, so the rect is ordered here; arcTo needs
    	// left <= right and top <= bottom.
    	if( pf1.x > pf2 .x){
    		rectArc.left = pf2.x;
    		rectArc.right= pf1.x;
    	}
    	else{
    		rectArc.left = pf1.x;
    		rectArc.right= pf2.x;
    	}
    	if(pf1.y > pf2.y){
    		rectArc.top  = pf2.y;
    		rectArc.bottom= pf1.y;
    	}
    	else{
    		rectArc.top  = pf1.y;
    		rectArc.bottom= pf2.y;
    	}
    	arcCenterPf.x = (rectArc.left + rectArc.right)/2;
    	arcCenterPf.y = (rectArc.top + rectArc.bottom)/2;
    	pf1 = new PointF();
    	pf1.x = left + 10800 * a / 21600;
    	pf1.y = top + m[19] * b / 21600;
    	pf1 = adjustShapeFlip(pf1, centerPf);	
    	// arcTo takes the value 360 minus calRotate as its start angle.
    	startAngle =  calRotate(pf1, arcCenterPf);
    	startAngle = 360 - startAngle;
    	pf1 = new PointF();
    	pf1.x = left + m[19] * a / 21600;
    	pf1.y = top + 10800 * b / 21600;
    	pf1 = adjustShapeFlip(pf1, centerPf);	
    	angle = calRotate(pf1, arcCenterPf);
    	angle = 360 - angle;
    	
    	// Four quarter arcs of 90 degrees close the circle. Flip values 1 and 2 reverse the
    	// direction so the mirrored circle keeps its start points.
    	sweep =  -90;
    	if(mshapeFlip > 0 && mshapeFlip < 3){
    		sweep =  90;
    	}
    	// The first arc joins from the point set by the moveTo just above.
    	m_Path.arcTo(
    			rectArc, 	     
    			startAngle,
    			sweep
    			);
    
    	//点2	
    	pf2 = new PointF();
    	pf2.x = left + 10800 * a / 21600;
    	pf2.y = top + m[20] * b / 21600;
    	pf2 = adjustShapeFlip(pf2, centerPf);	
    	// The two angle variables alternate: each arcTo uses the one computed in the step before,
    	// while the other is refilled for the next arc.
    	startAngle = 360 - calRotate(pf2, arcCenterPf);
    	m_Path.arcTo(
    			rectArc, 	     
    			angle,
    			sweep
    			);
    
    	//点3
    	pf2 = new PointF();
    	pf2.x = left + m[20] * a / 21600;
    	pf2.y = top + 10800 * b / 21600;
    	pf2 = adjustShapeFlip(pf2, centerPf);	
    	angle = 360 - calRotate(pf2, arcCenterPf);
    	m_Path.arcTo(
    			rectArc, 	     
    			startAngle,
    			sweep
    			);
    
    	//点4
    	pf2 = new PointF();
    	pf2.x = left + 10800 * a / 21600;
    	pf2.y = top + m[19] * b / 21600;
    	pf2 = adjustShapeFlip(pf2, centerPf);	
    	startAngle = 360 - calRotate(pf2, arcCenterPf);
    	m_Path.arcTo(
    			rectArc, 	     
    			angle,
    			sweep
    			);
    
    	m_Path.close();
    	//以下是文本框
    	if(mTextBox != null){
	    	pf1 = new PointF();
	    	pf2 = new PointF();
	    	pf1.x = left + m[9] * a / 21600;
	    	pf1.y = top  + m[9] * b / 21600;
	    	pf1 = adjustShapeFlip(pf1, centerPf);
	    	
	    	pf2.x = left + m[8] * a / 21600;
	    	pf2.y = top  + m[8] * b / 21600;
	    	pf2 = adjustShapeFlip(pf2, centerPf);
	    	
	 	    // The sun's text box is the square between m[9] and m[8] on the diagonal.
	 	    setShapeTbRect(
	 	    		pf1.x, 
	 	    		pf1.y, 
	 	    		pf2.x,
	 	    		pf2.y);
    	}
	}
	/**
	 * The frame is drawn only for shapeType 1 with a line of at least 0.005 in width. Patterns
	 * other than 2..4 stroke solid.
	 */
	private void DrawBorder(Canvas canvas, Paint paint){
		if(mlineInfo == null) return;
    	if(mlineInfo.linewidth < 0.005f )
    		return;
    	if(mshapeType != 1)
    		return;
    	switch(mlineInfo.linePattern){
    	case 2:{
    		PathEffect effects = new DashPathEffect(
    				new float[]{5, 5, 5, 5}, 1);
            paint.setPathEffect(effects);
    		break;
    	}
    	case 3:
    	{
    		PathEffect effects = new DashPathEffect(
    				new float[]{5, 2, 5, 2}, 1);
            paint.setPathEffect(effects);
    		break;
    	}
    	case 4:{
    		PathEffect effects = new DashPathEffect(
    				new float[]{5, 2, 2}, 1);
            paint.setPathEffect(effects);
    		break;
    		}
    	default:
    		break;
    	}
    	paint.setColor(mlineInfo.lineColor);
    	paint.setStrokeWidth(mlineInfo.linewidth);
    	paint.setStyle(Paint.Style.STROKE);
    	canvas.drawRect(shapeRect, paint);
    	// The paint is shared, so the dash and width are cleared for the next shape.
    	paint.setPathEffect(null);
    	paint.setStrokeWidth(0);
	}
    /**
     * Brings any angle into 0..360. Exactly 360 is kept rather than wrapped to 0.
     */
    private float adjustRotate(float rotate){
    	while(rotate < 0)	rotate += 360;
    	while(rotate > 360) rotate -= 360;
    	return rotate;
    }
    /**
     * Turns the shape's box 90 degrees about centerPf when the rotation is near 90 or 270 degrees,
     * by writing this.left/top/right/bottom. The parameters shadow those fields, so reads use the
     * passed values and only the this. writes change state. It does nothing on a null centre or a
     * zero rotation.
     */
    private void adjustRotateTextBox(float left, float top, float right, float bottom,
    		PointF centerPf){
	    PointF tPf = new PointF();
	    if(centerPf == null) return;
    	int tRatate = 0;
    	if(mshapeRotate == 0) return;

		// The cast applies before the division, so the bucket is 0..8. For example, -90 becomes
		// 270, and 270 / 45 gives 6, so direct is 2; 89.9 becomes 89 / 45, which is 1.
		tRatate = (int)adjustRotate(mshapeRotate) / 45;
		int direct = 0;
	    switch(tRatate){
	    	case 0:
	    	case 3:
	    	case 4:
	    	case 7:
	    	case 8:
	    		direct = 1;
	    		tPf.x = left;
	    		tPf.y = top;
	    		break;
	    	case 1:
	    	case 2:
	    	case 5:
	    	case 6:
	    		direct = 2;
	    		tPf.x = right;
	    		tPf.y = top;
	    	    break;
	    	case 9:
	    	case 10:
	    	case 11:
	    	case 12:
	    	default:
	    		direct = 3;
	    		tPf.x = left;
	    		tPf.y = top;	    				
	    		break;	    			
	    }
	    // Only directions 1 and 2 of a 90 degree turn reach this block; every other bucket leaves
	    // the fields as the caller set them.
	    if(direct == 2){
		    float dis = 0;
		    float tmp = 0;
		    float deg = 0;
		    dis = tPf.x - centerPf.x;
		    deg = tPf.y - centerPf.y;
		    dis = (float)Math.sqrt(dis*dis + deg*deg);
			tmp = calRotate(tPf, centerPf);
			// 90 degrees are added to the corner's angle and then converted to radians. The y term
			// is subtracted because screen y grows downward.
			deg = (float)((tmp + 90)* 3.14159/180);
			tPf.x = (float)(centerPf.x + dis * Math.cos(deg));
			tPf.y = (float)(centerPf.y - dis * Math.sin(deg));
		    // The new corner is truncated to whole pixels.
		    this.left = (int)tPf.x;
		    this.top  = (int)tPf.y;
			
			if(direct == 2){
				// Width and height trade places, so a 200 x 100 box becomes 100 x 200 from the
				// rotated corner.
				this.right  = this.left + bottom - top;
				this.bottom = this.top + right - left;
			}
			
	    }
    }

    private void drawArrow(Canvas canvas, Paint paint){
    	m_shapeMode = 1;
    	// While editing, moving or rotating, the outlines at the current box and at the s-box are
    	// both appended to the existing path. Otherwise the path is replaced by the current
    	// outline alone.
    	if ( isEdit || isMove || isRotate ) {
			m_Path.addPath(drawarrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawarrow(sposx, sposy, sposx + swidth, sposy + shigh));
			
		} else
			m_Path = drawarrow(mposx, mposy, mposx + mwidth, mposy + mhigh);
    	drawPathFill(canvas, paint);
    	// A linePattern of 0 or less leaves the arrow unstroked.
    	if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
    	if (mTextBox != null) {
			// 宽度变化时文本框需重新排版
			if (mTextBox.mwidth != mwidth){
				mTextBox.bFormat = false;
			}
			// The text box is synced after its width is compared, so the comparison sees its old
			// width.
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
    }
    private void drawBentArrow(Canvas canvas, Paint paint){
    	m_shapeMode = 1;
		if (isEdit || isMove || isRotate){
			m_Path.addPath(drawbentArrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawbentArrow(sposx, sposy, sposx + swidth, sposy + shigh));
		} else
			m_Path = drawbentArrow(mposx, mposy, mposx + mwidth, mposy + mhigh);
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			// 宽度变化时文本框需重新排版
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
    }

	/**
	 * A connector with no arrowheads; the text box takes the whole frame.
	 */
	private void drawBentConnector2(Canvas canvas, Paint paint) {
		m_shapeMode = 0;
		// At rest, m_Path is replaced with a fresh outline. While editing, moving or rotating, the
		// outline at the m position and the one at the s position are both appended to the
		// existing path, so both frames are filled and stroked together.
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawbentConnector2(mposx, mposy, mposx + mwidth, mposy
					+ mhigh);
		} else {
			m_Path.addPath(drawbentConnector2(mposx, mposy, mposx + mwidth,
					mposy + mhigh));
			m_Path.addPath(drawbentConnector2(sposx, sposy, sposx + swidth,
					sposy + shigh));
		}
		drawPathFill(canvas, paint);

		// Patterns of zero or less draw no outline. The paint keeps the stroke style, width and
		// colour set here, so later draws with the same Paint inherit them.
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {

			// This comparison must run before mwidth is copied below. Clearing bFormat only when
			// the width changes makes the text box lay its text out again for the new width.
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}

			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;

			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawBentUpArrow(Canvas canvas, Paint paint) {
		m_shapeMode = 0;
		if (!isEdit && !isMove && !isRotate) {
			CreateBentUpArrowPath();
		} else {
			CreateBentUpArrowPath();
			CreateBentUpArrowPath();

		}
		drawPathFill(canvas, paint);

		if (mlineInfo.linePattern > 0) {
			paint.setAntiAlias(true);
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}

			// The text box takes the rectangle from TextBoxRect rather than the whole frame. The
			// int casts drop fractions, so a left of 10.9 becomes 10.
			mTextBox.mposx = (int) TextBoxRect.left;
			mTextBox.mposy = (int) TextBoxRect.top;
			mTextBox.mwidth = (int) (TextBoxRect.right - TextBoxRect.left);
			mTextBox.mhigh = (int) (TextBoxRect.bottom - TextBoxRect.top);
			mTextBox.setTextBoxAlig(4);

		}
	}

	private void drawBevel(Canvas canvas, Paint paint) {
		m_shapeMode = 0;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawbevel(mposx, mposy, mposx + mwidth, mposy + mhigh);
		} else {
			m_Path.addPath(drawbevel(mposx, mposy, mposx + mwidth, mposy
					+ mhigh));
			m_Path.addPath(drawbevel(sposx, sposy, sposx + swidth, sposy
					+ shigh));
		}
		drawPathFill(canvas, paint);

		// Outlines the shape in black after the fill, whatever the line pattern is; a line pattern
		// above zero then strokes m_Path over it.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLACK);
		canvas.drawPath(drawbevel(mposx, mposy, mposx + mwidth, mposy + mhigh),
				paint);
		if (!isEdit && !isMove && !isRotate) {
			canvas.drawPath(
					drawbevel(mposx, mposy, mposx + mwidth, mposy + mhigh),
					paint);
		} else {
			canvas.drawPath(
					drawbevel(mposx, mposy, mposx + mwidth, mposy + mhigh),
					paint);
			canvas.drawPath(
					drawbevel(sposx, sposy, sposx + swidth, sposy + shigh),
					paint);
		}

		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}

			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	/**
	 * Draws a cylinder. Each end ellipse is a quarter of the height tall, and the body runs
	 * between the ellipse centres. With mposy 0 and mhigh 80, the caps span 0 to 20 and 60 to 80,
	 * and the body spans 10 to 70.
	 */
	private void drawCan(Canvas canvas, Paint paint) {
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;

		float imgW = right - left;
		float imgH = bottom - top;
		m_shapeMode = 0;
		m_Path.addRect(left, top + imgH / 8, right, bottom - imgH / 8,
				Path.Direction.CCW);
		m_Path.addOval(new RectF(left, top, right, top + imgH / 4),
				Path.Direction.CCW);
		m_Path.addOval(
				new RectF(left, bottom - imgH / 4, right, bottom),
				Path.Direction.CCW);
		drawPathFill(canvas, paint);
		
		// The outline is built separately from the fill path: both full ellipses plus the two side
		// lines, so the inner seams of the filled rectangle are not stroked.
		Path path = new Path();
		path.addOval(new RectF(left, top, right, top + imgH / 4),
				Path.Direction.CCW);
		path.moveTo(right, top + imgH / 8);
		path.lineTo(right, bottom - imgH / 8);
		path.addOval(
				new RectF(left, bottom - imgH / 4, right, bottom),
				Path.Direction.CCW);
		path.moveTo(left, bottom - imgH / 8);
		path.lineTo(left, top + imgH / 8);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawChevron(Canvas canvas, Paint paint) {
		// The canvas state is saved here and restored at the end, so changes made in between do
		// not leak to later shapes.
		canvas.save();

		if (drawchevron(mposx, mposy, mposx + mwidth, mposy + mhigh) != null) {
			if (!isEdit && !isMove && !isRotate) {
				canvas.drawPath(
						drawchevron(mposx, mposy, mposx + mwidth, mposy + mhigh),
						paint);
			} else {
				canvas.drawPath(
						drawchevron(mposx, mposy, mposx + mwidth, mposy + mhigh),
						paint);
				canvas.drawPath(
						drawchevron(sposx, sposy, sposx + swidth, sposy + shigh),
						paint);

			}
		}
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;

		}
		canvas.restore();

	}

	private void drawCircularArrow(Canvas canvas, Paint paint) {
		m_shapeMode = 1;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawcircularArrow(mposx, mposy, mposx + mwidth, mposy
					+ mhigh);
		} else {
			m_Path.addPath(drawcircularArrow(mposx, mposy, mposx + mwidth,
					mposy + mhigh));
			m_Path.addPath(drawcircularArrow(sposx, sposy, sposx + swidth,
					sposy + shigh));
		}
		drawPathFill(canvas, paint);

		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {

			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}

			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;

		}

	}

	private void drawCube(Canvas canvas, Paint paint) {
		m_shapeMode = 0;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawcube(mposx, mposy, mposx + mwidth, mposy + mhigh);
		} else {
			m_Path.addPath(drawcube(mposx, mposy, mposx + mwidth, mposy
					+ mhigh));
			m_Path.addPath(drawcube(sposx, sposy, sposx + swidth, sposy
					+ shigh));
		}
		drawPathFill(canvas, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLACK);

		if (!isEdit && !isMove && !isRotate) {
			canvas.drawPath(drawcube(mposx, mposy, mposx + mwidth, mposy
					+ mhigh), paint);
		} else {
			canvas.drawPath(drawcube(mposx, mposy, mposx + mwidth, mposy
					+ mhigh), paint);
			canvas.drawPath(drawcube(sposx, sposy, sposx + swidth, sposy
					+ shigh), paint);
		}
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}

			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	/**
	 * Sets the paint to stroke and rebuilds m_Path the same way as the other shapes, but draws
	 * nothing on the canvas.
	 */
	private void drawCurvedConnector3(Canvas canvas, Paint paint) {
		canvas.save();
		paint.setStyle(Paint.Style.STROKE);
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawcurveline(mposx, mposy, mposx + mwidth, mposy + mhigh);

		} else {
			m_Path.addPath(drawcurveline(mposx, mposy, mposx + mwidth, mposy
					+ mhigh));
			m_Path.addPath(drawcurveline(sposx, sposy, sposx + swidth, sposy
					+ shigh));
		}
		canvas.restore();
	}

	private void drawCurvedDownArrow(Canvas canvas, Paint paint) {
		m_shapeMode = 1;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawcurveddownArrow(mposx, mposy, mposx + mwidth, mposy
					+ mhigh);
		} else {
			m_Path.addPath(drawcurveddownArrow(mposx, mposy, mposx + mwidth,
					mposy + mhigh));
			m_Path.addPath(drawcurveddownArrow(sposx, sposy, sposx + swidth,
					sposy + shigh));
		}
		drawPathFill(canvas, paint);

		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);

		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawCurvedLeftArrow(Canvas canvas, Paint paint) {
		m_shapeMode = 1;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawcurvedLeftArrow(mposx, mposy, mposx + mwidth, mposy
					+ mhigh);
		} else {
			m_Path.addPath(drawcurvedLeftArrow(mposx, mposy, mposx + mwidth,
					mposy + mhigh));
			m_Path.addPath(drawcurvedLeftArrow(sposx, sposy, sposx + swidth,
					sposy + shigh));
		}
		drawPathFill(canvas, paint);

		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);

		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawCurvedRightArrow(Canvas canvas, Paint paint) {

		m_shapeMode = 1;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawcurvedRightArrow(mposx, mposy, mposx + mwidth, mposy
					+ mhigh);
		} else {
			m_Path.addPath(drawcurvedRightArrow(mposx, mposy, mposx + mwidth,
					mposy + mhigh));
			m_Path.addPath(drawcurvedRightArrow(sposx, sposy, sposx + swidth,
					sposy + shigh));
		}
		drawPathFill(canvas, paint);

		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);

		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawCurvedUpArrow(Canvas canvas, Paint paint) {
		m_shapeMode = 1;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawcurvedUpArrow(mposx, mposy, mposx + mwidth, mposy
					+ mhigh);
		} else {
			m_Path.addPath(drawcurvedUpArrow(mposx, mposy, mposx + mwidth,
					mposy + mhigh));
			m_Path.addPath(drawcurvedUpArrow(sposx, sposy, sposx + swidth,
					sposy + shigh));
		}
		drawPathFill(canvas, paint);

		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);

		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawDiamond(Canvas canvas, Paint paint) {
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		// The centre is computed in float so odd sizes keep the half pixel. A width of 101 puts
		// the centre at mposx + 50.5.
		PointF center = new PointF(mposx + mwidth / 2.0f, mposy + mhigh / 2.0f);
		// The rotated text box is adjusted for every document type except 30.
		if (Constant.TypeEx != 30)
			adjustRotateTextBox(left, top, right, bottom, center);
		float imgW = right - left;
		float imgH = bottom - top;
		m_shapeMode = 2;
		// The point list is built only when both m_Opt and m_Point are empty, so a cached outline
		// is reused on later calls. The lists must be cleared elsewhere to pick up a new frame.
		if (m_Opt.size() <= 0 && m_Point.size() <= 0) {
			// m_Opt gets one 0 and then a 1 for each later point, so it ends with the same count
			// as m_Point: five of each.
			m_Opt.add(0);
			// The vertices are the edge midpoints: top, right, bottom, left, then the top again to
			// close the shape. With the frame at 0,0 and a size of 100 by 60, they are (50,0),
			// (100,30), (50,60), (0,30) and (50,0).
			PointF leftTop = new PointF(left + imgW / 2, top);
			PointF rightTop = new PointF(right, top + imgH / 2);
			PointF rightBottom = new PointF(right - imgW / 2, bottom);
			PointF leftBottom = new PointF(left, imgH / 2 + top);
			PointF leftA = new PointF(imgW / 2 + left, top);
			// Each vertex is mirrored about the centre by the shape's flip setting before it is
			// stored.
			leftTop = adjustShapeFlip(leftTop, center);
			m_Point.add(leftTop);
			m_Opt.add(1);
			rightTop = adjustShapeFlip(rightTop, center);
			m_Point.add(rightTop);
			m_Opt.add(1);
			rightBottom = adjustShapeFlip(rightBottom, center);
			m_Point.add(rightBottom);
			m_Opt.add(1);
			leftBottom = adjustShapeFlip(leftBottom, center);
			m_Point.add(leftBottom);
			m_Opt.add(1);
			leftA = adjustShapeFlip(leftA, center);
			m_Point.add(leftA);
			CreateMyPathByOpt();
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;

		}
	}

	private void drawDonut(Canvas canvas, Paint paint) {
		m_shapeMode = 0;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawdonut(mposx, mposy, mposx + mwidth, mposy + mhigh);
		} else {
			m_Path.addPath(drawdonut(mposx, mposy, mposx + mwidth, mposy
					+ mhigh));
			m_Path.addPath(drawdonut(sposx, sposy, sposx + swidth, sposy
					+ shigh));
		}
		drawPathFill(canvas, paint);

		if (mlineInfo.linePattern > 0) {

			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawDoubleWave(Canvas canvas, Paint paint) {
		m_shapeMode = 0;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawdoublewave(mposx, mposy, mposx + mwidth, mposy + mhigh);
		} else {
			m_Path.addPath(drawdoublewave(mposx, mposy, mposx + mwidth, mposy
					+ mhigh));
			m_Path.addPath(drawdoublewave(sposx, sposy, sposx + swidth, sposy
					+ shigh));
		}
		drawPathFill(canvas, paint);

		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {

			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}

			// Like the bent up arrow, the text box here uses TextBoxRect instead of the full
			// frame, with the same truncation to int.
			mTextBox.mposx = (int) TextBoxRect.left;
			mTextBox.mposy = (int) TextBoxRect.top;
			mTextBox.mwidth = (int) (TextBoxRect.right - TextBoxRect.left);
			mTextBox.mhigh = (int) (TextBoxRect.bottom - TextBoxRect.top);

		}

	}

	private void drawDownArrow(Canvas canvas, Paint paint) {
		m_shapeMode = 1;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawdownArrow(mposx, mposy, mposx + mwidth, mposy + mhigh);
		} else {
			m_Path.addPath(drawdownArrow(mposx, mposy, mposx + mwidth, mposy
					+ mhigh));
			m_Path.addPath(drawdownArrow(sposx, sposy, sposx + swidth, sposy
					+ shigh));
		}
		drawPathFill(canvas, paint);

		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);

		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawDownArrowCallout(Canvas canvas, Paint paint) {
		m_shapeMode = 1;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawdownArrowCallout1(mposx, mposy, mposx + mwidth, mposy
					+ mhigh);
		} else {
			m_Path.addPath(drawdownArrowCallout1(mposx, mposy, mposx + mwidth,
					mposy + mhigh));
			m_Path.addPath(drawdownArrowCallout1(sposx, sposy, sposx + swidth,
					sposy + shigh));
		}
		drawPathFill(canvas, paint);

		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);

		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawElipseCallout(Canvas canvas, Paint paint) {
		// 润饰类-椭圆形形标注
		canvas.save();
		paint.setStyle(Paint.Style.STROKE);
		// When the shape is not being edited, moved or rotated, m_Path is replaced by a fresh
		// outline. Otherwise the outline for the sposx/sposy/swidth/shigh box is appended as well,
		// so both are filled and stroked together.
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawelipseCallout(mposx, mposy, mposx + mwidth, mposy
					+ mhigh);
		} else {
			m_Path.addPath(drawelipseCallout(mposx, mposy, mposx + mwidth,
					mposy + mhigh));
			m_Path.addPath(drawelipseCallout(sposx, sposy, sposx + swidth,
					sposy + shigh));
		}
		// The fill is drawn before the stroke so the outline stays on top of it.
		drawPathFill(canvas, paint);
		// mlineInfo must be non-null before any draw method runs. A linePattern of zero or below
		// leaves the shape filled but unoutlined.
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			// This check must run before mwidth is overwritten below. Otherwise the width change
			// would go unnoticed and bFormat would stay set.
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			// TextBoxRect must be non-null whenever mTextBox is set. Each value is truncated to
			// int, so a left of 10.9 becomes 10.
			mTextBox.mposx = (int) (TextBoxRect.left);
			mTextBox.mposy = (int) (TextBoxRect.top);
			mTextBox.mwidth = (int) (TextBoxRect.right - TextBoxRect.left);
			mTextBox.mhigh = (int) (TextBoxRect.bottom - TextBoxRect.top);
		}

		canvas.restore();
	}

	private void drawEllipse(Canvas canvas, Paint paint) {
		// 流程线--椭圆形
		// 绘制椭圆形路径
		m_shapeMode = 1;
		// This method does not reset m_Path. Each call appends to whatever path it already holds.
		m_Path.addOval(new RectF(mposx, mposy, mposx + mwidth, mposy + mhigh),
				Path.Direction.CCW);
		if (!isEdit && !isMove && !isRotate) {
			m_Path.addOval(new RectF(mposx, mposy, mposx + mwidth, mposy
					+ mhigh), Path.Direction.CCW);
		} else {
			m_Path.addOval(new RectF(mposx, mposy, mposx + mwidth, mposy
					+ mhigh), Path.Direction.CCW);
			m_Path.addOval(new RectF(sposx, sposy, sposx + swidth, sposy
					+ shigh), Path.Direction.CCW);
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			// The text area is the middle two thirds of the width. With mwidth = 120 it starts 20
			// in and is 80 wide (integer division).
			mTextBox.mposx = mposx + mwidth / 6;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth * 2 / 3;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawEllipseRibbon(Canvas canvas, Paint paint) {
		// 润饰类:椭圆形彩带
		m_shapeMode = 0;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawellipseribbon(mposx, mposy, mposx + mwidth, mposy
					+ mhigh);
		} else {
			m_Path.addPath(drawellipseribbon(mposx, mposy, mposx + mwidth,
					mposy + mhigh));
			m_Path.addPath(drawellipseribbon(sposx, sposy, sposx + swidth,
					sposy + shigh));
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = (int) (TextBoxRect.left);
			mTextBox.mposy = (int) (TextBoxRect.top);
			mTextBox.mwidth = (int) (TextBoxRect.right - TextBoxRect.left);
			mTextBox.mhigh = (int) (TextBoxRect.bottom - TextBoxRect.top);

		}
	}

	private void drawEllipseRibbon2(Canvas canvas, Paint paint) {
		// 润饰类:倾斜的椭圆形彩带
		m_shapeMode = 0;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawellipseribbon2(mposx, mposy, mposx + mwidth, mposy
					+ mhigh);
		} else {
			m_Path.addPath(drawellipseribbon2(mposx, mposy, mposx + mwidth,
					mposy + mhigh));
			m_Path.addPath(drawellipseribbon2(sposx, sposy, sposx + swidth,
					sposy + shigh));
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = (int) (TextBoxRect.left);
			mTextBox.mposy = (int) (TextBoxRect.top);
			mTextBox.mwidth = (int) (TextBoxRect.right - TextBoxRect.left);
			mTextBox.mhigh = (int) (TextBoxRect.bottom - TextBoxRect.top);
		}
	}

	private void drawFlowChartAlternateProcess(Canvas canvas, Paint paint) {
		// 流程线--流程圈-替换过程
		m_shapeMode = 0;
		CreateNotchedCircularPath();
		RectF rect = new RectF(mposx, mposy, mposx + mwidth, mposy + mhigh);
		RectF selRect = new RectF(sposx, sposy, sposx + swidth, sposy + shigh);
		float dx = 0;
		// The corner radius is one eighth of the shorter side, so a 200 by 80 box gets a radius of
		// 10.
		if (mwidth >= mhigh)
			dx = (float) mhigh / 8.0F;
		else
			dx = (float) mwidth / 8.0F;
		// 绘制path.
		if (!isEdit && !isMove && !isRotate) {
			m_Path.addRoundRect(rect, dx, dx, Path.Direction.CCW);
		} else {
			m_Path.addRoundRect(rect, dx, dx, Path.Direction.CCW);
			m_Path.addRoundRect(selRect, dx, dx, Path.Direction.CCW);
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			// For these flowchart shapes the text box always takes the full shape box.
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawFlowChartCollate(Canvas canvas, Paint paint) {
		// 流程线--对照
		m_shapeMode = 0;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawflowChartCollate(mposx, mposy, mposx + mwidth, mposy
					+ mhigh);
		} else {
			m_Path.addPath(drawflowChartCollate(mposx, mposy, mposx + mwidth,
					mposy + mhigh));
			m_Path.addPath(drawflowChartCollate(sposx, sposy, sposx + swidth,
					sposy + shigh));
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartConnector(Canvas canvas, Paint paint) {
		// 流程线--流程圈-连接点
		m_shapeMode = 2;
		if (!isEdit && !isMove && !isRotate) {
			m_Path.addOval(new RectF(mposx, mposy, mposx + mwidth, mposy
					+ mhigh), Path.Direction.CCW);
		} else {
			m_Path.addOval(new RectF(mposx, mposy, mposx + mwidth, mposy
					+ mhigh), Path.Direction.CCW);
			m_Path.addOval(new RectF(sposx, sposy, sposx + swidth, sposy
					+ shigh), Path.Direction.CCW);
		}
		drawPathFill(canvas, paint);
		canvas.save();
		Path path = new Path();
		paint.setColor(Color.BLUE);
		if (!isEdit && !isMove && !isRotate) {
			m_Path.addOval(new RectF(mposx, mposy, mposx + mwidth, mposy
					+ mhigh), Path.Direction.CCW);
		} else {
			m_Path.addOval(new RectF(mposx, mposy, mposx + mwidth, mposy
					+ mhigh), Path.Direction.CCW);
			m_Path.addOval(new RectF(sposx, sposy, sposx + swidth, sposy
					+ shigh), Path.Direction.CCW);
		}
		canvas.drawPath(path, paint);
		canvas.restore();
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx + mwidth / 6;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth * 2 / 3;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartDecision(Canvas canvas, Paint paint) {
		// 流程线--决策
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		float h = bottom - top;
		float w = right - left;
		m_shapeMode = 2;
		// The outline is built only while both m_Opt and m_Point are empty, so it is computed on
		// the first draw and reused afterwards. Changing mposx, mposy, mwidth or mhigh later does
		// not reshape it unless both lists are cleared first.
		if ((m_Opt.size() <= 0) && (m_Point.size() <= 0)) {
			m_Opt.add(0);
			// The diamond runs through the four edge midpoints and returns to the first. With w =
			// 100 and h = 60 the points are (50,0), (100,30), (50,60), (0,30).
			m_Point.add(new PointF(left + w / 2, top));
			m_Opt.add(1);
			m_Point.add(new PointF(right, top + h / 2));
			m_Opt.add(1);
			m_Point.add(new PointF(right - w / 2, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left, h / 2 + top));
			m_Opt.add(1);
			m_Point.add(new PointF(w / 2 + left, top));
			CreateMyPathByOpt();
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartDelay(Canvas canvas, Paint paint) {
		// 流程线--延期
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		float h = bottom - top;
		float w = right - left;
		m_shapeMode = 2;
		if ((m_Opt.size() <= 0) && (m_Point.size() <= 0)) {
			m_Opt.add(0);
			m_Point.add(new PointF(left, top));
			m_Opt.add(1);
			m_Point.add(new PointF(left + w / 2, top));
			// This opcode 2 is followed by three points with no opcode of their own, so m_Opt and
			// m_Point have different lengths here. They are matched by order, so keep points in
			// exactly this sequence.
			m_Opt.add(2);
			// The delay curve is guided by points half a width beyond the right edge. For left = 0
			// and w = 100 they sit at x = 150.
			m_Point.add(new PointF(right + w / 2, top));
			m_Point.add(new PointF(right + w / 2, bottom));
			m_Point.add(new PointF(w / 2 + left, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left, top));
			CreateMyPathByOpt();
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartDisplay(Canvas canvas, Paint paint) {
		// 流程线--显示
		m_shapeMode = 0;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawflowChartDisplay(mposx, mposy, mposx + mwidth, mposy
					+ mhigh);
		} else {
			m_Path.addPath(drawflowChartDisplay(mposx, mposy, mposx + mwidth,
					mposy + mhigh));
			m_Path.addPath(drawflowChartDisplay(sposx, sposy, sposx + swidth,
					sposy + shigh));
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartDocument(Canvas canvas, Paint paint) {
		// 流程线--文档
		m_shapeMode = 1;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawflowChartDocument(mposx, mposy, mposx + mwidth, mposy
					+ mhigh);
		} else {
			m_Path.addPath(drawflowChartDocument(mposx, mposy, mposx + mwidth,
					mposy + mhigh));
			m_Path.addPath(drawflowChartDocument(sposx, sposy, sposx + swidth,
					sposy + shigh));
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartExtract(Canvas canvas, Paint paint) {
		// 流程线--提取
		m_shapeMode = 2;
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		if ((m_Opt.size() <= 0) && (m_Point.size() <= 0)) {
			m_Opt.add(0);
			// The triangle has its base along the bottom edge and its apex at the top centre.
			m_Point.add(new PointF(left, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(right, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left + (right - left) / 2, top));
			m_Opt.add(1);
			m_Point.add(new PointF(left, bottom));
			CreateMyPathByOpt();
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartInputOutput(Canvas canvas, Paint paint) {
		// 流程线--输入输出
		m_shapeMode = 2;
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		float w = right - left;
		float h = bottom - top;
		if ((m_Opt.size() <= 0) && (m_Point.size() <= 0)) {
			// A shape wider than tall gets a fixed slant of tan(0.26179...) ≈ 0.268 times the
			// height, so h = 40 moves each slanted corner about 10.7 inward. A taller shape uses a
			// quarter of the width instead, so the slant stays inside the box.
			if (Math.abs(w) > Math.abs(h)) {
				// 斜边倾斜约15度
				m_Opt.add(0);
				m_Point.add(new PointF((float) (right - h
						* Math.tan(0.2617916666666667)), bottom));
				m_Opt.add(1);
				m_Point.add(new PointF(left, bottom));
				m_Opt.add(1);
				m_Point.add(new PointF((float) (left + h
						* Math.tan(0.2617916666666667)), top));
				m_Opt.add(1);
				m_Point.add(new PointF(right, top));
				m_Opt.add(1);
				m_Point.add(new PointF((float) (right - h
						* Math.tan(0.2617916666666667)), bottom));
			} else {
				m_Opt.add(0);
				m_Point.add(new PointF(right - w / 4, bottom));
				m_Opt.add(1);
				m_Point.add(new PointF(left, bottom));
				m_Opt.add(1);
				m_Point.add(new PointF(left + w / 4, top));
				m_Opt.add(1);
				m_Point.add(new PointF(right, top));
				m_Opt.add(1);
				m_Point.add(new PointF(right - w / 4, bottom));
			}
			CreateMyPathByOpt();
		}
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartMagneticDisk(Canvas canvas, Paint paint) {
		// 流程线--磁盘
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		float w = right - left;
		float h = bottom - top;
		m_shapeMode = 0;
		// The body spans top + h/8 to bottom - h/8, and each cap is an ellipse h/4 tall centred on
		// those lines. With h = 80, the caps are 20 tall and the body runs from 10 to 70.
		m_Path.addRect(left, top + h / 8, right, bottom - h / 8, Path.Direction.CCW);
		m_Path.addOval(new RectF(left, top, right, top + h / 4), Path.Direction.CCW);
		m_Path.addOval(new RectF(left, bottom - h / 4, right, bottom),
				Path.Direction.CCW);
		drawPathFill(canvas, paint);
		// The stroke uses its own path of both cap ovals and the two side lines, so the body
		// rectangle's top and bottom edges are never outlined.
		Path path = new Path();
		path.addOval(new RectF(left, top, right, top + h / 4), Path.Direction.CCW);
		path.moveTo(right, top + h / 8);
		path.lineTo(right, bottom - h / 8);
		path.addOval(new RectF(left, bottom - h / 4, right, bottom),
				Path.Direction.CCW);
		path.moveTo(left, bottom - h / 8);
		path.lineTo(left, top + h / 8);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartMagneticDrum(Canvas canvas, Paint paint) {
		// 流程线--磁鼓
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		float w = right - left;
		float h = bottom - top;
		m_shapeMode = 0;
		// rectf is the left third of the box, and the arc starting at 90 degrees with a 180 sweep
		// keeps only its left half. rectf2 is the full right end.
		RectF rectf = new RectF(left, top, left + w / 3, bottom);
		RectF rectf2 = new RectF(right - w / 3, top, right, bottom);
		m_Path.addOval(rectf2, Path.Direction.CCW);
		m_Path.addArc(rectf, 90, 180);
		// The body joins the centres of the two end ellipses. With w = 90 it spans from 15 to 75.
		m_Path.addRect(left + w / 6, top, right - w / 6, bottom, Path.Direction.CCW);
		Path path = new Path();
		path.addOval(rectf2, Path.Direction.CCW);
		// The stroke path draws the top and bottom lines only between the ellipse centres, so the
		// hidden half of the left end is never outlined.
		path.moveTo(right - w / 6, top);
		path.lineTo(left + w / 6, top);
		path.addArc(rectf, 90, 180);
		path.moveTo(left + w / 6, bottom);
		path.lineTo(right - w / 6, bottom);
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0) {
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(path, paint);
		}

		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartMagneticTape(Canvas canvas, Paint paint) {
		m_shapeMode = 0;
		// When edit, move or rotate is set, the path holds two outlines: one for the current
		// bounds and one for the bounds in the s-prefixed fields.
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawflowChartMagneticTape(mposx, mposy, mposx + mwidth,
					mposy + mhigh);
		} else {
			m_Path.addPath(drawflowChartMagneticTape(mposx, mposy, mposx + mwidth,
					mposy + mhigh));
			m_Path.addPath(drawflowChartMagneticTape(sposx, sposy,
					sposx + swidth, sposy + shigh));
		}
		drawPathFill(canvas, paint);
		// mlineInfo starts null and is read here without a check, so it must be set before any
		// draw method runs. The outline is stroked only for a positive pattern; zero or below
		// skips this stroke.
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			// A width change clears bFormat so the text is laid out again. Changes to position or
			// height alone keep the current layout.
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawFlowChartManualInput(Canvas canvas, Paint paint) {
		m_shapeMode = 2;
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		float width = right - left;
		float high = bottom - top;
		// This uses the same build-once rule as the other point shapes. The first point sits a
		// sixth of the height below the top: height 60 gives top + 10, so the top edge slopes up
		// to the top-right corner.
		if (m_Opt.size() <= 0 && m_Point.size() <= 0) {

			m_Opt.add(0);
			m_Point.add(new PointF(left, high / 6.0f + top));
			m_Opt.add(1);
			m_Point.add(new PointF(right, top));
			m_Opt.add(1);
			m_Point.add(new PointF(right, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left, high / 6.0f + top));

			CreateMyPathByOpt();

		}
		drawPathFill(canvas, paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawFlowChartManualOperation(Canvas canvas, Paint paint) {
		m_shapeMode = 0;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawflowChartManualOperation(mposx, mposy, mposx + mwidth,
					mposy + mhigh);
		} else {
			m_Path.addPath(drawflowChartManualOperation(mposx, mposy,
					mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawflowChartManualOperation(sposx, sposy,
					sposx + swidth, sposy + shigh));
		}
		drawPathFill(canvas, paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}


	private void drawFlowChartMerge(Canvas canvas, Paint paint) {
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		float width = right - left;
		float high = bottom - top;
		m_shapeMode = 2;
		if (m_Opt.size() <= 0 && m_Point.size() <= 0) {

			m_Opt.add(0);
			m_Point.add(new PointF(left, top));
			m_Opt.add(1);
			m_Point.add(new PointF(right, top));
			m_Opt.add(1);
			// This is an inverted triangle: both top corners, then the bottom middle, then back to
			// the start.
			m_Point.add(new PointF(width / 2.0f + left, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left, top));

			CreateMyPathByOpt();
		}
		drawPathFill(canvas, paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawFlowChartMultidocument(Canvas canvas, Paint paint) {
		m_shapeMode = 1;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawflowChartMultidocument(mposx, mposy, mposx + mwidth,
					mposy + mhigh);
		} else {
			m_Path.addPath(drawflowChartMultidocument(mposx, mposy,
					mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawflowChartMultidocument(sposx, sposy,
					sposx + swidth, sposy + shigh));
		}
		drawPathFill(canvas,(paint));
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartOnlineStorage(Canvas canvas, Paint paint) {
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		float width = right - left;
		float high = bottom - top;

		m_shapeMode = 2;
		// Points are built only while both lists are empty, so the outline keeps the bounds of the
		// first draw until the lists are cleared. Opt 0 and opt 1 each take one point and opt 2
		// takes three, so this shape stores five opts against nine points. The two lists must stay
		// in that step.
		if (m_Opt.size() <= 0 && m_Point.size() <= 0) {

			m_Opt.add(0);
			m_Point.add(new PointF(right, top));
			m_Opt.add(2);
			m_Point.add(new PointF(right - width / 3.0f, top));
			m_Point.add(new PointF(right - width / 3.0f, bottom));
			m_Point.add(new PointF(right, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left + width / 6.0f, bottom));
			m_Opt.add(2);
			// These control points lie a sixth of the width left of the box, so the curve bulges
			// outside it. With left 0 and width 60, the curve runs from x 10 at the bottom through
			// controls at x -10.
			m_Point.add(new PointF(left - width / 6.0f, bottom));
			m_Point.add(new PointF(left - width / 6.0f, top));
			m_Point.add(new PointF(left + width / 6.0f, top));
			m_Opt.add(1);
			m_Point.add(new PointF(right, top));
			CreateMyPathByOpt();
		}
		drawPathFill(canvas, paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartPreparation(Canvas canvas, Paint paint) {
		m_shapeMode = 2;
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		float width = right - left;
		float high = bottom - top;

		if (m_Opt.size() <= 0 && m_Point.size() <= 0) {

			m_Opt.add(0);
			// This is a hexagon whose slanted sides cut in a fifth of the width. A width of 100
			// puts the top and bottom edges 20 in from each side.
			m_Point.add(new PointF(left, high / 2.0f + top));
			m_Opt.add(1);
			m_Point.add(new PointF(left + width / 5.0f, top));
			m_Opt.add(1);
			m_Point.add(new PointF(right - width / 5.0f, top));
			m_Opt.add(1);
			m_Point.add(new PointF(right, high / 2.0f + top));
			m_Opt.add(1);
			m_Point.add(new PointF(right - width / 5.0f, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(width / 5.0f + left, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left, high / 2.0f + top));
			CreateMyPathByOpt();
		}
		drawPathFill(canvas, paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawFlowChartProcess(Canvas canvas, Paint paint) {
		m_shapeMode = 0;
		Path path = new Path();
		if (!isEdit && !isMove && !isRotate) {
			path.addRect(new RectF(mposx, mposy, mposx + mwidth, mposy+ mhigh), Path.Direction.CCW);
		} else {
			path.addRect(new RectF(mposx, mposy, mposx + mwidth, mposy+ mhigh), Path.Direction.CCW);
			path.addRect(new RectF(sposx, sposy, sposx + swidth, sposy+ shigh), Path.Direction.CCW);
		}
		path.close();
		drawPathFill(canvas, paint);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(path, paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawFlowChartPunchedCard(Canvas canvas, Paint paint) {
		m_shapeMode = 2;
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		float width = right - left;
		float high = bottom - top;
		if (m_Opt.size() <= 0 && m_Point.size() <= 0) {

			m_Opt.add(0);
			// The top-left corner is cut from a fifth of the width along the top edge to a fifth
			// of the height down the left side.
			m_Point.add(new PointF(left + width / 5.0f, top));
			m_Opt.add(1);
			m_Point.add(new PointF(right, top));
			m_Opt.add(1);
			m_Point.add(new PointF(right, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left, high / 5.0f + top));
			m_Opt.add(1);
			m_Point.add(new PointF(width / 5.0f + left, top));
			CreateMyPathByOpt();
		}
		drawPathFill(canvas, paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawFlowChartSort(Canvas canvas, Paint paint) {
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		float width = right - left;
		float high = bottom - top;
		m_shapeMode = 2;
		if (m_Opt.size() <= 0 && m_Point.size() <= 0) {

			m_Opt.add(0);
			// This is a diamond through the midpoints of the four sides, closed back at the top
			// middle.
			m_Point.add(new PointF(width / 2.0f + left, top));
			m_Opt.add(1);
			m_Point.add(new PointF(right, high / 2.0f + top));
			m_Opt.add(1);
			m_Point.add(new PointF(right - width / 2.0f, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left, high / 2.0f + top));
			m_Opt.add(1);
			m_Point.add(new PointF(width / 2.0f + left, top));

			CreateMyPathByOpt();
		}
		drawPathFill(canvas, paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		// The divider always runs across the vertical middle in black, whatever the line colour.
		paint.setColor(Color.BLACK);
		canvas.drawLine(left, high / 2.0f + top, right, high / 2.0f + top,
				paint);
		// Stroking the outline again after the divider puts the border over the divider's ends.
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawFlowChartTerminator(Canvas canvas, Paint paint) {
		m_shapeMode = 0;
		CreateNotchedCircularPath();
		RectF rect1 = new RectF(mposx, mposy, mposx + mwidth, mposy + mhigh);
		RectF rect2 = new RectF(sposx, sposy, sposx + swidth, sposy + shigh);
		// corner radius: an eighth of the shorter side
		float chenamount;
		if (mwidth >= mhigh) {
			// For example, 80 by 40 gives 40 / 8 = 5.
			chenamount = mhigh / 8.0f;
		} else {
			chenamount = mwidth / 8.0f;
		}
		if (!isEdit && !isMove && !isRotate) {
			m_Path.addRoundRect(rect1, chenamount, chenamount,
					Path.Direction.CCW);
		} else {
			m_Path.addRoundRect(rect1, chenamount, chenamount,
					Path.Direction.CCW);
			m_Path.addRoundRect(rect2, chenamount, chenamount,
					Path.Direction.CCW);
		}
		drawPathFill(canvas, paint);
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
		
	}

	private void drawFoldedCorner(Canvas canvas, Paint paint) {
		m_shapeMode = 0;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawfoldedCorner(mposx, mposy, mposx + mwidth, mposy
					+ mhigh);
		} else {
			m_Path.addPath(drawfoldedCorner(mposx, mposy, mposx + mwidth, mposy
					+ mhigh));
			m_Path.addPath(drawfoldedCorner(sposx, sposy, sposx + swidth, sposy
					+ shigh));
		}
		drawPathFill(canvas, paint);
		paint.setStyle(Paint.Style.STROKE);
		// The folded-corner outline is stroked in black before the optional line-style stroke, so
		// it shows even when linePattern is zero or below.
		paint.setColor(Color.BLACK);

		if (!isEdit && !isMove && !isRotate) {

			canvas.drawPath(drawfoldedCorner(mposx, mposy, mposx + mwidth,
					mposy + mhigh), paint);
		} else {

			canvas.drawPath(drawfoldedCorner(mposx, mposy, mposx + mwidth,
					mposy + mhigh), paint);
			canvas.drawPath(drawfoldedCorner(sposx, sposy, sposx + swidth,
					sposy + shigh), paint);
		}
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}


	}

	private void drawHeart(Canvas canvas, Paint paint) {
		m_shapeMode = 0;
		if (!isEdit && !isMove && !isRotate) {
			m_Path = drawheart(mposx, mposy, mposx + mwidth, mposy + mhigh);
		} else {
			m_Path.addPath(drawheart(mposx, mposy, mposx + mwidth,
					mposy + mhigh));
			m_Path.addPath(drawheart(sposx, sposy, sposx + swidth, sposy
					+ shigh));
		}

		drawPathFill(canvas, paint);

		if (!isEdit && !isMove && !isRotate) {

			canvas.drawPath(
					drawheart(mposx, mposy, mposx + mwidth, mposy + mhigh),
					paint);
		} else {

			canvas.drawPath(
					drawheart(mposx, mposy, mposx + mwidth, mposy + mhigh),
					paint);
			canvas.drawPath(
					drawheart(sposx, sposy, sposx + swidth, sposy + shigh),
					paint);
		}
		if(mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null) {
			if (mTextBox.mwidth != mwidth) {
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	
	}

    /**
     * 六边形
     */
    private void drawHexagon(Canvas canvas, Paint paint) {
        m_shapeMode = 2;
        left = mposx;
        top = mposy;
        right = mposx + mwidth;
        bottom = mposy + mhigh;
        PointF centerPointF = new PointF(mposx + mwidth / 2.0f, mposy + mhigh / 2.0f);
        // adjustRotateTextBox is skipped when Constant.TypeEx is 30.
        if (Constant.TypeEx != 30) {
            adjustRotateTextBox(left, top, right, bottom, centerPointF);
        }
        float sweight = right - left;
        float sheigth = bottom - top;
        // roughly 30 degrees in radians
        double angle = 0.5235833333333334;
        // The outline is built only while both m_Opt and m_Point are empty. After that the cached
        // path is reused, so a changed position or size has no effect until both lists are
        // cleared. The two lists stay in step, with one opt entry per point.
        if (m_Opt.size() <= 0 && m_Point.size() <= 0) {
            PointF tmp = null;
            // When the shape is wider than tall, each slanted edge is inset by h/2 * tan(30°),
            // about 0.289*h. For a 200 x 100 box the top edge runs from left+28.9 to right-28.9.
            if (Math.abs(sweight) > Math.abs(sheigth)) {// 水平
                // Only the first point carries opt 0; every later point carries 1.
                m_Opt.add(Integer.valueOf(0));
                tmp = new PointF((float) (left + sheigth / 2.0f * Math.tan(angle)), top);
                // Each vertex is mirrored by adjustShapeFlip about the box center before it is
                // stored, so the cached points already include the flip.
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);

                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF((float) (right - sheigth / 2.0f * Math.tan(angle)), top);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);

                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF(right, top + sheigth / 2.0f);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);

                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF((float) (right - sheigth / 2.0f * Math.tan(angle)), bottom);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);

                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF((float) (left + sheigth / 2.0f * Math.tan(angle)), bottom);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);

                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF(left, top + sheigth / 2.0f);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);

                m_Opt.add(Integer.valueOf(1));
                // Repeats the first vertex so the outline ends where it started.
                tmp = new PointF((float) (left + sheigth / 2.0f * Math.tan(angle)), top);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);
            } else {
                // When the height is at least the width, a square included, the top and bottom
                // edges are inset by a quarter of the width. For width 80 that is 20 on each side.
                m_Opt.add(Integer.valueOf(0));
                tmp = new PointF(left + sweight / 4.0f, top);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);

                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF(right - sweight / 4.0f, top);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);

                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF(right, top + sheigth / 2.0f);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);

                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF(right - sweight / 4.0f, bottom);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);

                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF(left + sweight / 4.0f, bottom);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);

                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF(left, sheigth / 2.0f + top);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);

                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF(sweight / 4.0f + left, top);
                tmp = adjustShapeFlip(tmp, centerPointF);
                m_Point.add(tmp);
            }

            CreateMyPathByOpt();
        }

        drawPathFill(canvas, paint);
        // mlineInfo must be non-null here. The outline is stroked only when linePattern is
        // positive, and the paint keeps this stroke style, width and color afterwards.
        if (mlineInfo.linePattern > 0) {
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            // This width comparison must run before mwidth is overwritten below, or it would
            // always see equal values.
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            mTextBox.mposx = mposx;
            mTextBox.mposy = mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
        }
    }

    /**
     * 五边形
     */
    private void drawHomePlate(Canvas canvas, Paint paint) {
        left = mposx;
        top = mposy;
        right = mposx + mwidth;
        bottom = mposy + mhigh;
        PointF centerPointF = new PointF(left + (right - left) / 2.0f, top + (bottom - top) / 2.0f);
        if (Constant.TypeEx != 30) {
            adjustRotateTextBox(left, top, right, bottom, centerPointF);
        }
        float sweight = right - left;
        float sheigth = bottom - top;
        m_shapeMode = 2;
        if (m_Opt.size() <= 0 && m_Point.size() <= 0) {
            m_Opt.add(Integer.valueOf(0));
            PointF tmp = new PointF(left, top);
            tmp = adjustShapeFlip(tmp, centerPointF);
            m_Point.add(tmp);

            m_Opt.add(Integer.valueOf(1));
            // The tip sits on the right edge at mid-height. The shoulders are a quarter of the
            // width in from the right, e.g. at left+75 for width 100.
            tmp = new PointF(right - sweight / 4.0f, top);
            tmp = adjustShapeFlip(tmp, centerPointF);
            m_Point.add(tmp);

            m_Opt.add(Integer.valueOf(1));
            tmp = new PointF(right, sheigth / 2.0f + top);
            tmp = adjustShapeFlip(tmp, centerPointF);
            m_Point.add(tmp);

            m_Opt.add(Integer.valueOf(1));
            tmp = new PointF(right - sweight / 4.0f, bottom);
            tmp = adjustShapeFlip(tmp, centerPointF);
            m_Point.add(tmp);

            m_Opt.add(Integer.valueOf(1));
            tmp = new PointF(left, bottom);
            tmp = adjustShapeFlip(tmp, centerPointF);
            m_Point.add(tmp);

            m_Opt.add(Integer.valueOf(1));
            // Closes the outline on the first corner.
            tmp = new PointF(left, top);
            tmp = adjustShapeFlip(tmp, centerPointF);
            m_Point.add(tmp);
            CreateMyPathByOpt();
        }

        drawPathFill(canvas, paint);
        if (mlineInfo.linePattern > 0) {
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            mTextBox.mposx = mposx;
            mTextBox.mposy = mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
        }
    }

    /**
     * 水平卷轴
     */
    private void drawHorizontalScroll(Canvas canvas, Paint paint) {
        m_shapeMode = 0;
        // While editing, moving or rotating, the outline for the m-rectangle and the one for the
        // s-rectangle are both appended to the existing m_Path. Only the else branch replaces it.
        if (isEdit || isMove || isRotate) {
            m_Path.addPath(drawhorizontalscroll(mposx, mposy, mposx + mwidth, mposy + mhigh));
            m_Path.addPath(drawhorizontalscroll(sposx, sposy, sposx + swidth, sposy + shigh));
        } else {
            m_Path = drawhorizontalscroll(mposx, mposy, mposx + mwidth, mposy + mhigh);
        }

        drawPathFill(canvas, paint);
        if (mlineInfo.linePattern > 0) {
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            // TextBoxRect must already be set whenever a text box exists. The int casts truncate
            // its float edges.
            mTextBox.mposx = (int) TextBoxRect.left;
            mTextBox.mposy = (int) TextBoxRect.top;
            mTextBox.mwidth = (int) (TextBoxRect.right - TextBoxRect.left);
            mTextBox.mhigh = (int) (TextBoxRect.bottom - TextBoxRect.top);
        }
    }

    /**
     * 不规则印章
     */
    private void drawIrregularSeal1(Canvas canvas, Paint paint, Vector pPoint) {
        left = mposx;
        top = mposy;
        right = mposx + mwidth;
        bottom = mposy + mhigh;
        PointF centerPointF = new PointF(left + (right - left) / 2.0f, top + (bottom - top) / 2.0f);
        if (Constant.TypeEx != 30) {
            adjustRotateTextBox(left, top, right, bottom, centerPointF);
        }
        float sweight = right - left;
        float sheigth = bottom - top;
        m_shapeMode = 2;

        // There are 24 vertex pairs here, and the loops below run to index 23, so they must match
        // this length. Scaling by 0.5/2070 and 0.5/1440 maps the largest entries, 4140 and 2880,
        // to exactly the box width and height. The star therefore spans left..right and
        // top..bottom.
        float[] mX = {2070, 1601, 1401, 71, 887, 0, 713, 26, 1086, 913, 1479, 1626, 2019, 2539, 2687, 3478, 3327, 4140, 3375,
                4044, 3201, 3523, 2713, 2783};
        float[] mY = {773, 306, 843, 306, 1016, 1149, 1570, 1945, 1858, 2349, 2084, 2880, 1991, 2632, 1928, 2413, 1726, 1772,
                1397, 1085, 975, 594, 710, 0};
        PointF tmpRcv = null;
        int i = 0;
        // Points are scaled and flipped into mX and mY on every call, even when the cached path
        // below is kept.
        for (i = 0; i <= 23; i++) {
            tmpRcv = new PointF(mX[i] * 0.5f * (sweight) / 2070 + left, mY[i] * 0.5f * sheigth / 1440 + top);
            tmpRcv = adjustShapeFlip(tmpRcv, centerPointF);
            mX[i] = tmpRcv.x;
            mY[i] = tmpRcv.y;
        }
        if (m_Opt.size() <= 0 && m_Point.size() <= 0) {
            m_Opt.add(Integer.valueOf(0));
            PointF tmp = new PointF(mX[0], mY[0]);
            m_Point.add(tmp);
            for (i = 1; i <= 23; i++) {
                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF(mX[i], mY[i]);
                m_Point.add(tmp);
            }
            // Closes the outline on the first vertex.
            m_Opt.add(Integer.valueOf(1));
            tmp = new PointF(mX[0], mY[0]);
            m_Point.add(tmp);
            CreateMyPathByOpt();
        }

        drawPathFill(canvas, paint);
        if (mlineInfo.linePattern > 0) {
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            // Text sits in an inner rectangle: a quarter of the width in from the left, a sixth of
            // the height down, half the width wide and two thirds of the height tall. For a 200 x
            // 120 box that is offset 50,20 and size 100 x 80.
            mTextBox.mposx = (int) (mposx + mwidth / 4.0f);
            mTextBox.mposy = (int) (mposy + mhigh / 6.0f);
            mTextBox.mwidth = (int) (mwidth * 1.0f / 2);
            mTextBox.mhigh = (int) (mhigh * 2.0f / 3);
        }
    }

    /**
     * 不规则印章
     */
    private void drawIrregularSeal2(Canvas canvas, Paint paint) {
        left = mposx;
        top = mposy;
        right = mposx + mwidth;
        bottom = mposy + mhigh;
        PointF centerPointF = new PointF(left + (right - left) / 2.0f, top + (bottom - top) / 2.0f);
        if (Constant.TypeEx != 30) {
            adjustRotateTextBox(left, top, right, bottom, centerPointF);
        }
        float sweight = right - left;
        float sheigth = bottom - top;
        m_shapeMode = 2;

        // There are 28 vertex pairs, matching the loop bound 27. With 0.5/810 and 0.5/630 the
        // largest entries, 1620 and 1260, map to the full width and height.
        float[] mX = {860, 729, 641, 338, 403, 88, 295, 0, 250, 96, 360, 369, 565, 653, 740, 871, 914, 1121, 1098, 1416, 1229,
                1370, 1274, 1620, 1229, 1351, 1089, 1109};
        float[] mY = {253, 110, 372, 211, 456, 482, 676, 751, 897, 1040, 1064, 1260, 1057, 1150, 1013, 1099, 930, 1013, 837,
                912, 718, 659, 548, 388, 381, 185, 337, 0,};
        PointF tmpRcv = null;
        int i = 0;
        for (i = 0; i <= 27; i++) {
            tmpRcv = new PointF(mX[i] * 0.5f * (sweight) / 810 + left, mY[i] * 0.5f * sheigth / 630 + top);
            tmpRcv = adjustShapeFlip(tmpRcv, centerPointF);
            mX[i] = tmpRcv.x;
            mY[i] = tmpRcv.y;
        }
        if (m_Opt.size() <= 0 && m_Point.size() <= 0) {
            m_Opt.add(Integer.valueOf(0));
            PointF tmp = new PointF(mX[0], mY[0]);
            m_Point.add(tmp);
            for (i = 1; i <= 27; i++) {
                m_Opt.add(Integer.valueOf(1));
                tmp = new PointF(mX[i], mY[i]);
                m_Point.add(tmp);
            }
            m_Opt.add(Integer.valueOf(1));
            tmp = new PointF(mX[0], mY[0]);
            m_Point.add(tmp);

            CreateMyPathByOpt();
        }

        drawPathFill(canvas, paint);
        if (mlineInfo.linePattern > 0) {
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            mTextBox.mposx = (int) (mposx + mwidth / 4.0f);
            mTextBox.mposy = (int) (mposy + mhigh / 6.0f);
            mTextBox.mwidth = (int) (mwidth * 1.0f / 2);
            mTextBox.mhigh = (int) (mhigh * 2.0f / 3);
        }
    }

    /**
     * 等腰三角形
     */
    private void drawIsoTriangle(Canvas canvas, Paint paint) {
        m_shapeMode = 2;
        CreateIsoTrianglePath();
        drawPathFill(canvas, paint);
        if (mlineInfo.linePattern > 0) {
            // Antialiasing set here stays on the shared paint after return.
            paint.setAntiAlias(true);
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            mTextBox.mposx = (int) TextBoxRect.left;
            mTextBox.mposy = (int) TextBoxRect.top;
            mTextBox.mwidth = (int) (TextBoxRect.right - TextBoxRect.left);
            mTextBox.mhigh = (int) (TextBoxRect.bottom - TextBoxRect.top);

            // The text box's absolute geometry is copied from TextBoxRect before the alignment
            // code is applied.
            mTextBox.setTextBoxAlig(4);
        }
    }

    /**
     * 左箭头
     */
    private void drawLeftArrow(Canvas canvas, Paint paint) {
        m_shapeMode = 1;
        if (isEdit || isMove || isRotate) {
            m_Path.addPath(drawleftArrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
            m_Path.addPath(drawleftArrow(sposx, sposy, sposx + swidth, sposy + shigh));
        } else {
            m_Path = drawleftArrow(mposx, mposy, mposx + mwidth, mposy + mhigh);
        }

        drawPathFill(canvas, paint);
        if (mlineInfo.linePattern > 0) {
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            mTextBox.mposx = mposx;
            mTextBox.mposy = mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
        }
    }

    /**
     * 带箭头的左箭头标注
     */
    private void drawLeftArrowCallout(Canvas canvas, Paint paint) {
        m_shapeMode = 1;
        if (isEdit || isMove || isRotate) {
            m_Path.addPath(drawleftArrowCallout(mposx, mposy, mposx + mwidth, mposy + mhigh));
            m_Path.addPath(drawleftArrowCallout(sposx, sposy, sposx + swidth, sposy + shigh));
        } else {
            m_Path = drawleftArrowCallout(mposx, mposy, mposx + mwidth, mposy + mhigh);
        }

        drawPathFill(canvas, paint);
        if (mlineInfo.linePattern > 0) {
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            mTextBox.mposx = mposx;
            mTextBox.mposy = mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
        }
    }

    /**
     * 左大括号
     */
    private void drawLeftBrace(Canvas canvas, Paint paint) {
        // save and restore cover only the canvas matrix and clip. The STROKE style set on paint
        // stays after return.
        canvas.save();

        paint.setStyle(Paint.Style.STROKE);
        if (isEdit || isMove || isRotate) {
            m_Path.addPath(drawleftBrace(mposx, mposy, mposx + mwidth, mposy + mhigh));
            m_Path.addPath(drawleftBrace(sposx, sposy, sposx + swidth, sposy + shigh));
        } else {
            m_Path = drawleftBrace(mposx, mposy, mposx + mwidth, mposy + mhigh);
        }

        // Brackets and braces have no fill pass, so with linePattern 0 nothing is drawn.
        if (mlineInfo.linePattern > 0) {
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            // Unlike the bracket, the brace takes its text area from TextBoxRect, which must be
            // set beforehand.
            mTextBox.mposx = (int) TextBoxRect.left;
            mTextBox.mposy = (int) TextBoxRect.top;
            mTextBox.mwidth = (int) (TextBoxRect.right - TextBoxRect.left);
            mTextBox.mhigh = (int) (TextBoxRect.bottom - TextBoxRect.top);
        }

        canvas.restore();
    }

    /**
     * 左中括号
     */
    private void drawLeftBracket(Canvas canvas, Paint paint) {
        canvas.save();

        paint.setStyle(Paint.Style.STROKE);
        if (isEdit || isMove || isRotate) {
            m_Path.addPath(drawleftBracket(mposx, mposy, mposx + mwidth, mposy + mhigh));
            m_Path.addPath(drawleftBracket(sposx, sposy, sposx + swidth, sposy + shigh));
        } else {
            m_Path = drawleftBracket(mposx, mposy, mposx + mwidth, mposy + mhigh);
        }

        if (mlineInfo.linePattern > 0) {
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            mTextBox.mposx = mposx;
            mTextBox.mposy = mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
        }

        canvas.restore();
    }

    /**
     * 左右箭头
     */
    private void drawLeftRightArrow(Canvas canvas, Paint paint) {
        m_shapeMode = 1;
        if (isEdit || isMove || isRotate) {
            m_Path.addPath(drawleftRightArrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
            m_Path.addPath(drawleftRightArrow(sposx, sposy, sposx + swidth, sposy + shigh));
        } else {
            m_Path = drawleftRightArrow(mposx, mposy, mposx + mwidth, mposy + mhigh);
        }

        drawPathFill(canvas, paint);
        if (mlineInfo.linePattern > 0) {
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            mTextBox.mposx = mposx;
            mTextBox.mposy = mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
        }
    }

    /**
     * 带箭头的左右箭头标注
     */
    private void drawLeftRightArrowCallout(Canvas canvas, Paint paint) {
        // In edit, move or rotate mode both outlines are appended to m_Path, as in the other arrow
        // shapes.
        if (isEdit || isMove || isRotate) {
            m_Path.addPath(drawleftrightArrowCallout1(mposx, mposy, mposx + mwidth, mposy + mhigh));
            m_Path.addPath(drawleftrightArrowCallout1(sposx, sposy, sposx + swidth, sposy + shigh));
        } else {
            m_Path = drawleftrightArrowCallout1(mposx, mposy, mposx + mwidth, mposy + mhigh);
        }

        drawPathFill(canvas, paint);
        if (mlineInfo.linePattern > 0) {
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            mTextBox.mposx = mposx;
            mTextBox.mposy = mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
        }
    }

    /**
     * 左右上箭头
     */
    private void drawLeftRightUpArrow(Canvas canvas, Paint paint) {
        m_shapeMode = 0;
        // The outline and TextBoxRect come from CreateLeftRightUpArrowPath, so it must run before
        // the fill and before the text box copy below.
        CreateLeftRightUpArrowPath();
        drawPathFill(canvas, paint);
        if (mlineInfo.linePattern > 0) {
            paint.setAntiAlias(true);
            paint.setStrokeWidth(mlineInfo.linewidth);
            paint.setColor(mlineInfo.lineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(m_Path, paint);
        }

        // 文本框
        if (null != mTextBox) {
            if (mTextBox.mwidth != mwidth) {
                mTextBox.bFormat = false;
            }
            mTextBox.mposx = (int) TextBoxRect.left;
            mTextBox.mposy = (int) TextBoxRect.top;
            mTextBox.mwidth = (int) (TextBoxRect.right - TextBoxRect.left);
            mTextBox.mhigh = (int) (TextBoxRect.bottom - TextBoxRect.top);
            mTextBox.setTextBoxAlig(4);

        }
    }
	
	
	private void drawLeftUpArrow(Canvas canvas, Paint paint)
	{
		m_shapeMode = 0;
		CreateLeftUpArrowPath();
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0)
		{
			paint.setAntiAlias(true);
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		
		if(mTextBox!=null)
		{
			// The width check must run before mwidth is overwritten below. bFormat is cleared only
			// when the width actually changes.
			if(mTextBox.mwidth!=mwidth)
				mTextBox.bFormat = false;
			// The text box takes TextBoxRect instead of the shape bounds. The int casts drop any
			// fractions.
			mTextBox.mposx = (int)TextBoxRect.left;
			mTextBox.mposy = (int)TextBoxRect.top;
			mTextBox.mwidth = (int)(TextBoxRect.right - TextBoxRect.left);
			mTextBox.mhigh = (int)(TextBoxRect.bottom - TextBoxRect.top);
			mTextBox.setTextBoxAlig(4);
		}
	}
	
	private void drawLightningBolt(Canvas canvas, Paint paint)
	{
		m_shapeMode = 1;
		// While editing, moving or rotating, paths for both the m bounds and the s bounds are
		// appended. Both are then filled and stroked together.
		if(!isEdit&&!isMove&&!isRotate){
			m_Path = drawlightningBolt(mposx,mposy,mposx+mwidth,mposy+mhigh);
		}
		else{
			m_Path.addPath(drawlightningBolt(mposx,mposy,mposx+mwidth,mposy+mhigh));
			m_Path.addPath(drawlightningBolt(sposx,sposy,sposx+swidth,sposy+shigh));
		}
		drawPathFill(canvas, paint);

		if (mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if(mTextBox!=null){

			if(mTextBox.mwidth!=mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}
	
	private void drawLine(Canvas canvas, Paint paint)
	{
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		PointF center = new PointF(left + (right - left)/2, top + (bottom - top)/2);
		
		// The text box rotation is skipped when TypeEx is 30. The line itself is only flipped
		// here, not rotated.
		if(Constant.TypeEx != 30)
			adjustRotateTextBox(left, top, right, bottom, center);
		// Both end points are mirrored about the box center, so a flipped line swaps its diagonal.
		PointF p1= adjustShapeFlip(new PointF(left, top), center);
		PointF p2 = adjustShapeFlip(new PointF(right, bottom), center);
		if (mlineInfo.linePattern > 0)
		{
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint);
		}
		
	}
	
	private void drawLinePx(Canvas canvas, Paint paint)
	{
		if (mlineInfo.linePattern > 0)
		{
			float x1,x2,y1,y2;
			x1 = mposx;
			x2 = mposx + mwidth;
			y1 = mposy;
			y2 = mposy + mhigh;
			// swap the end points according to the flip mode
			switch(mshapeFlip){
			case 1:
				x1 = x2;
				x2 = mposx;
			    break;
			// Only the y coordinates swap here. The x coordinates are set back to their unflipped
			// values.
			case 2:
				y1 = y2;
				y2 = mposy;
				x1 = mposx;
				x2 = mposx + mwidth;
			    break;
			case 3:
				x1 = x2;
				x2 = mposx;
				y1 = y2;
				y2 = mposy;
			    break;
			}
			// Rotations within 0.1 of zero are ignored, and the end points are used as they are.
			if(mshapeRotate < -0.1f||mshapeRotate > 0.1f)
			{
		       SimpleLine line = new SimpleLine(x1, y1, x2,y2);
		       SimpleLine.rotate(line, mshapeRotate);
		       x1 = line.mX1;
		       x2 = line.mX2;
		       y1 = line.mY1;
		       y2 = line.mY2;
			}
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawLine(x1,y1, x2, y2, paint);
		}
	}
	
	private void drawMoon(Canvas canvas, Paint paint)
	{
		m_shapeMode = 0;
		CreateMoonPath();
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0)
		{
			paint.setAntiAlias(true);
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox!=null)
		{
			if(mTextBox.mwidth!=mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = (int)TextBoxRect.left;
			mTextBox.mposy = (int)TextBoxRect.top;
			mTextBox.mwidth = (int)(TextBoxRect.right - TextBoxRect.left);
			mTextBox.mhigh = (int)(TextBoxRect.bottom - TextBoxRect.top);
			mTextBox.setTextBoxAlig(4);
		}
	}
	
	private void drawNotchedCircularArrow(Canvas canvas, Paint paint)
	{
		m_shapeMode = 0;
		CreateNotchedCircularPath();
		drawPathFill(canvas, paint);
		// Unlike the other shapes, this outline is also drawn when linePattern is 0. It is skipped
		// only when TypeEx is 30 and linemode is 3.
		if (mlineInfo.linePattern >= 0 && !(Constant.TypeEx == 30&&mlineInfo.linemode == 3))
		{
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox!=null)
		{
			if(mTextBox.mwidth!=mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}
	
	private void drawNotchedRightArrow(Canvas canvas, Paint paint)
	{
		m_shapeMode = 1;
		if(!isEdit&&!isMove&&!isRotate){
			m_Path = drawnotchedRightArrow(mposx,mposy,mposx+mwidth,mposy+mhigh);
		}
		else{
			m_Path.addPath(drawnotchedRightArrow(mposx,mposy,mposx+mwidth,mposy+mhigh));
			m_Path.addPath(drawnotchedRightArrow(sposx,sposy,sposx+swidth,sposy+shigh));
		}
		drawPathFill(canvas, paint);

		if (mlineInfo.linePattern > 0){
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if(mTextBox!=null){

			if(mTextBox.mwidth!=mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}
	
	
	
	private void drawOctagon(Canvas canvas, Paint paint)
	{
		m_shapeMode = 2;
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		float offx = right - left;
		float offy = bottom - top;
		// The points are built only while both lists are empty. After that, changes to mposx,
		// mwidth and the rest have no effect until the lists are emptied again.
		if(m_Opt.size()<=0&&m_Point.size()<= 0)
		{
			// The corner cut is a quarter of the shorter side. For example, a 200x80 box cuts 20
			// at each corner, so the top edge runs from left+20 to right-20.
			if(Math.abs(offx)> Math.abs(offy))
			{
				m_Opt.add(0);
				m_Point.add(new PointF(left + offy/4, top));
				m_Opt.add(1);
				m_Point.add(new PointF(right - offy/4, top));
				m_Opt.add(1);
				m_Point.add(new PointF(right, top + offy/4));
				m_Opt.add(1);
				m_Point.add(new PointF(right, bottom - offy/4));
				m_Opt.add(1);
				m_Point.add(new PointF(right - offy/4, bottom));
				m_Opt.add(1);
				m_Point.add(new PointF(left + offy/4, bottom));
				m_Opt.add(1);
				m_Point.add(new PointF(left, bottom - offy/4));
				m_Opt.add(1);
				m_Point.add(new PointF(left, top + offy/4));
				m_Opt.add(1);
				m_Point.add(new PointF(left + offy/4, top));
			}
			else
			{
				m_Opt.add(0);
				m_Point.add(new PointF(left + offx/4, top));
				m_Opt.add(1);
				m_Point.add(new PointF(right - offx/4, top));
				m_Opt.add(1);
				m_Point.add(new PointF(right, top + offx/4));
				m_Opt.add(1);
				m_Point.add(new PointF(right, bottom - offx/4));
				m_Opt.add(1);
				m_Point.add(new PointF(right - offx/4, bottom));
				m_Opt.add(1);
				m_Point.add(new PointF(left + offx/4, bottom));
				m_Opt.add(1);
				m_Point.add(new PointF(left, bottom - offx/4));
				m_Opt.add(1);
				m_Point.add(new PointF(left, top + offx/4));
				m_Opt.add(0);
				m_Point.add(new PointF(left + offx/4, top));
			}
			CreateMyPathByOpt();
	    }
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0)
		{
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox!=null)
		{
			if(mTextBox.mwidth!=mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}
	
	private void drawParallelogram(Canvas canvas, Paint paint)
	{
		m_shapeMode = 2;
		// This is about 15 degrees in radians, with a tangent of about 0.268. A wide box 100 high
		// therefore slants its top and bottom edges about 26.8 apart.
		final double ANGEL = 0.2617916666666667;
	    left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		PointF center = new PointF(mposx + mwidth/2.0f,mposy + mhigh/2.0f);
		if(Constant.TypeEx != 30)
			adjustRotateTextBox(left, top, right, bottom, center);
		float offx = right - left;
		float offy = bottom - top;
		if(m_Opt.size()<=0&&m_Point.size()<= 0)
		{
			if(Math.abs(offx)> Math.abs(offy))
			{
				m_Opt.add(0);
				// Points are flipped before they are cached, so the cached path keeps the flip
				// that was set when it was built.
				PointF p1 = adjustShapeFlip(new PointF((float)(right - offy * Math.tan(ANGEL)), bottom), center);
				m_Point.add(p1);
				m_Opt.add(1);
				p1 = adjustShapeFlip(new PointF(left, bottom), center);
				m_Point.add(p1);
				m_Opt.add(1);
				p1 =adjustShapeFlip(new PointF((float)(left + offy * Math.tan(ANGEL)), top), center);
				m_Point.add(p1);
				m_Opt.add(1);
				p1 = adjustShapeFlip(new PointF(right, top), center);
				m_Point.add(p1);
				m_Opt.add(1);
				p1 = adjustShapeFlip(new PointF((float)(right - offy * Math.tan(ANGEL)), bottom), center);
				m_Point.add(p1);
			}
			else
			{
				// A box that is taller than it is wide uses a quarter of the width as the slant
				// instead.
				m_Opt.add(0);
				PointF p1 = adjustShapeFlip(new PointF(right - offx/4, bottom), center);
				m_Point.add(p1);
				m_Opt.add(1);
				p1 = adjustShapeFlip(new PointF(left, bottom), center);
				m_Point.add(p1);
				m_Opt.add(1);
				p1 =adjustShapeFlip(new PointF(left + offx/4, top), center);
				m_Point.add(p1);
				m_Opt.add(1);
				p1 = adjustShapeFlip(new PointF(right, top), center);
				m_Point.add(p1);
				m_Opt.add(1);
				p1 = adjustShapeFlip(new PointF(right - offx/4, bottom), center);
				m_Point.add(p1);
			}
			CreateMyPathByOpt();
	    }
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0)
		{
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox!=null)
		{
			if(mTextBox.mwidth!=mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}
	
	private void drawPentagon(Canvas canvas, Paint paint)
	{
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		PointF center = new PointF(mposx + mwidth /2.0f ,mposy + mhigh /2.0f);
		if(Constant.TypeEx != 30)
			adjustRotateTextBox(left, top, right, bottom, center);
		float offx = right - left;
		float offy = bottom - top;
		// For a 100x100 box, the bottom vertices sit 19.5 in from each side and the side vertices
		// sit 36.9 below the top.
		double cosa = 0.19522;
		double sina = 0.36927;
		float px1 = (float)(offx*cosa);
		float py1 = (float)(offy*sina);
		m_shapeMode = 2;
		if(m_Opt.size()<=0&&m_Point.size()<= 0)
			{
			m_Opt.add(0);
			PointF p1 = adjustShapeFlip(new PointF(left + offx/2, top), center);
			m_Point.add(p1);
			m_Opt.add(1);
			p1 = adjustShapeFlip(new PointF(right, top + py1), center);
			m_Point.add(p1);
			m_Opt.add(1);
			p1 = adjustShapeFlip(new PointF(right - px1,  bottom), center);
			m_Point.add(p1);
			m_Opt.add(1);
			p1 = adjustShapeFlip(new PointF(left + px1, bottom), center);
			m_Point.add(p1);
			m_Opt.add(1);
			p1 = adjustShapeFlip(new PointF(left, top + py1), center);
			m_Point.add(p1);
			m_Opt.add(1);
			p1 = adjustShapeFlip(new PointF(left + offx/2 , top), center);
			m_Point.add(p1);
			CreateMyPathByOpt();
	    }
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0)
		{
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox!=null)
		{
			if(mTextBox.mwidth!=mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}
	
	private void drawPlaque(Canvas canvas, Paint paint)
	{
		m_shapeMode = 2;
		left = mposx;
		top = mposy;
		right = mposx + mwidth;
		bottom = mposy + mhigh;
		float offx = right - left;
		float offy = bottom - top;
		float offset;
		if(m_Opt.size()<=0&&m_Point.size()<= 0)
		{
			// The offset is a sixth of the shorter side. For example, a 120x60 box gives 10.
			if(Math.abs(offx)>= Math.abs(offy))
				offset = offy/6;
			else
				offset = offx/6;
			m_Opt.add(0);
			m_Point.add(new PointF(right - offset, top));
			// Each op 2 is followed by three points, so m_Point ends up longer than m_Opt. The
			// path builder must consume them in that pairing.
			m_Opt.add(2);
			m_Point.add(new PointF(right - offset, top + offset/2));
			m_Point.add(new PointF(right - offset/2, top + offset));
			m_Point.add(new PointF(right, top + offset));
			m_Opt.add(1);
			m_Point.add(new PointF(right, bottom - offset));
			m_Opt.add(2);
			m_Point.add(new PointF(right - offset/2, bottom - offset));
			m_Point.add(new PointF(right - offset, bottom - offset/2));
			m_Point.add(new PointF(right - offset, bottom));
			m_Opt.add(1);
			m_Point.add(new PointF(left + offset, bottom));
			m_Opt.add(2);
			m_Point.add(new PointF(left + offset, bottom - offset/2));
			m_Point.add(new PointF(left + offset/2, bottom - offset));
			m_Point.add(new PointF(left, bottom - offset));
			m_Opt.add(1);
			m_Point.add(new PointF(left, top + offset));
			m_Opt.add(2);
			m_Point.add(new PointF(left + offset/2, top + offset));
			m_Point.add(new PointF(left + offset, top + offset/2));
			m_Point.add(new PointF(left + offset, top));
			m_Opt.add(1);
			m_Point.add(new PointF(right - offset, top));
			CreateMyPathByOpt();
	    }
		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern > 0)
		{
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if(mTextBox!=null)
		{
			if(mTextBox.mwidth!=mwidth)
				mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawPlus(Canvas canvas, Paint paint)
	{

		m_shapeMode = 2;

		left = this.mposx;
		top = this.mposy;
		right = this.mposx + this.mwidth;
		bottom = this.mposy + this.mhigh;
		float mWidth = right - left;
		float mHeight = bottom - top;
		// This adjustment changes only the sizes used to choose the arm thickness, not the box
		// that is drawn. For example, a 200x100 box becomes 270x30 here, so the offset is 30/4 =
		// 7.5.
		if (mWidth > mHeight)
		{
			mWidth = mWidth + 70;
			mHeight = mHeight - 70;
		}
		// The outline is built only when both lists are empty, so it is computed once from the
		// first box size and reused on later calls. Moving or resizing the shape does not rebuild
		// it unless the lists are cleared first.
		if (m_Opt.size() <= 0 && m_Point.size() <= 0)
		{
			// ----------填充-------------------//
			// the arm thickness is a quarter of the smaller side
			float offset;
			if (Math.abs(mWidth) >= Math.abs(mHeight))
			{
				offset = mHeight / 4.0F;
				m_Opt.add(0);
				// This is a closed twelve-corner outline traced clockwise from the top of the
				// upper arm. It ends on its starting point, so the stroked outline has no gap.
				m_Point.add(new PointF(left + offset, top));
				m_Opt.add(1);
				m_Point.add(new PointF(right - offset, top));
				m_Opt.add(1);
				m_Point.add(new PointF(right - offset, top + offset));
				m_Opt.add(1);
				m_Point.add(new PointF(right, top + offset));
				m_Opt.add(1);
				m_Point.add(new PointF(right, bottom - offset));
				m_Opt.add(1);
				m_Point.add(new PointF(right - offset, bottom - offset));
				m_Opt.add(1);
				m_Point.add(new PointF(right - offset, bottom));
				m_Opt.add(1);
				m_Point.add(new PointF(left + offset, bottom));
				m_Opt.add(1);
				m_Point.add(new PointF(left + offset, bottom - offset));
				m_Opt.add(1);
				m_Point.add(new PointF(left, bottom - offset));
				m_Opt.add(1);
				m_Point.add(new PointF(left, top + offset));
				m_Opt.add(1);
				m_Point.add(new PointF(left + offset, top + offset));
				m_Opt.add(1);
				m_Point.add(new PointF(left + offset, top));
			} else
			{
				offset = mWidth / 4.0F;
				m_Opt.add(0);
				m_Point.add(new PointF(left + offset, top));
				m_Opt.add(1);
				m_Point.add(new PointF(right - offset, top));
				m_Opt.add(1);
				m_Point.add(new PointF(right - offset, top + offset));
				m_Opt.add(1);
				m_Point.add(new PointF(right, top + offset));
				m_Opt.add(1);
				m_Point.add(new PointF(right, bottom - offset));
				m_Opt.add(1);
				m_Point.add(new PointF(right - offset, bottom - offset));
				m_Opt.add(1);
				m_Point.add(new PointF(right - offset, bottom));
				m_Opt.add(1);
				m_Point.add(new PointF(left + offset, bottom));
				m_Opt.add(1);
				m_Point.add(new PointF(left + offset, bottom - offset));
				m_Opt.add(1);
				m_Point.add(new PointF(left, bottom - offset));
				m_Opt.add(1);
				m_Point.add(new PointF(left, top + offset));
				m_Opt.add(1);
				m_Opt.add(1);
				m_Point.add(new PointF(left + offset, top));
			}

			CreateMyPathByOpt();

		}
		drawPathFill(canvas, paint);

		// 按线属性画线
		if (mlineInfo.linePattern>0)
		{
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		
		if (mTextBox != null)
		{
			// The width is compared before it is overwritten below, so a resized shape clears
			// bFormat and its text is laid out again. Assigning the width first would hide the
			// change. The other draw methods repeat this order.
			if (mTextBox.mwidth != this.mwidth) mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}

	}

	private void drawQuadArrow(Canvas canvas, Paint paint)
	{

		m_shapeMode = 1;
		// ----------填充-------------------//
		if (isEdit || isMove || isRotate)
		{
			// While the shape is being edited, moved or rotated, the outlines of both the m box
			// and the s box are appended to the same path, so the fill and the stroke cover both.
			// Otherwise the path is replaced by the m box alone.
			m_Path.addPath(drawquadArrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawquadArrow(sposx, sposy, sposx + swidth, sposy + shigh));

		} else
		{
			m_Path = drawquadArrow(mposx, mposy, mposx + mwidth, mposy + mhigh);
		}

		drawPathFill(canvas, paint);

		if (mlineInfo.linePattern>0)
		{
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null)
		{
			if (mTextBox.mwidth != this.mwidth) mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawQuadArrowCallout(Canvas canvas, Paint paint)
	{
		m_shapeMode = 1;
		// ----------填充-------------------//
		if (isEdit || isMove || isRotate)
		{
			m_Path.addPath(drawquadArrowCallout(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawquadArrowCallout(sposx, sposy, sposx + swidth, sposy + shigh));
		} else
			m_Path = drawquadArrowCallout(mposx, mposy, mposx + mwidth, mposy + mhigh);
		drawPathFill(canvas, paint);
		
		if (mlineInfo.linePattern>0)
		{
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null)
		{
			if (mTextBox.mwidth != this.mwidth) mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawRectAngle(Canvas canvas, Paint paint)
	{
		m_shapeMode = 0;
		shapeRectF.set(mposx, mposy, mposx + mwidth, mposy + mhigh);
		tmpshapeRectF.set(sposx, sposy, sposx + swidth, sposy + shigh);

		if (isEdit || isMove || isRotate)
		{
			// Unlike the other shapes, the rectangle is always appended with addRect, even when
			// the shape is not being edited.
			m_Path.addRect(tmpshapeRectF, Path.Direction.CCW);
			m_Path.addRect(shapeRectF, Path.Direction.CCW);
		} else
			m_Path.addRect(shapeRectF, Path.Direction.CCW);

		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern>0)
		{
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null)
		{
			if (mTextBox.mwidth != this.mwidth) mTextBox.bFormat = false;
			// The text box takes whole-pixel bounds from shapeRectF. Fractional coordinates are
			// truncated toward zero by the cast.
			mTextBox.mposx = (int) shapeRectF.left;
			mTextBox.mposy = (int) shapeRectF.top;
			mTextBox.mwidth = (int) (shapeRectF.right - shapeRectF.left);
			mTextBox.mhigh = (int) (shapeRectF.bottom - shapeRectF.top);
		}

	}

	private void drawRightArrowCallout(Canvas canvas, Paint paint)
	{

		m_shapeMode = 1;
		// ----------填充-------------------//
		if (isEdit || isMove || isRotate)
		{
			m_Path.addPath(drawrightArrowCallout(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawrightArrowCallout(sposx, sposy, sposx + swidth, sposy + shigh));
		} else
			m_Path = drawrightArrowCallout(mposx, mposy, mposx + mwidth, mposy + mhigh);

		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern>0)
		{
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null)
		{
			if (mTextBox.mwidth != this.mwidth) mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawRightBrace(Canvas canvas, Paint paint)
	{
		// The canvas is saved and restored around the drawing, so any matrix or clip changes made
		// during it do not reach later shapes. The brace is stroked only and has no fill.
		canvas.save();
		paint.setStyle(Paint.Style.STROKE);

		if (isEdit || isMove || isRotate)
		{
			m_Path.addPath(drawrightBrace(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawrightBrace(sposx, sposy, sposx + swidth, sposy + shigh));
		} else
			m_Path = drawrightBrace(mposx, mposy, mposx + mwidth, mposy + mhigh);
		
		if (mlineInfo.linePattern>0)
		{
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}

		if (mTextBox != null)
		{
			if (mTextBox.mwidth != this.mwidth) mTextBox.bFormat = false;
			mTextBox.mposx = (int) TextBoxRect.left;
			mTextBox.mposy = (int) TextBoxRect.top;
			mTextBox.mwidth = (int) (TextBoxRect.right - TextBoxRect.left);
			mTextBox.mhigh = (int) (TextBoxRect.bottom - TextBoxRect.top);
		}
		canvas.restore();
	}

	private void drawRightBracket(Canvas canvas, Paint paint)
	{
		// Like the brace, the bracket is stroked only and keeps the canvas state balanced with
		// save and restore.
		canvas.save();
		paint.setStyle(Paint.Style.STROKE);

		if (isEdit || isMove || isRotate)
		{
			m_Path.addPath(drawrightBracket(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawrightBracket(sposx, sposy, sposx + swidth, sposy + shigh));
		} else
			m_Path = drawrightBracket(mposx, mposy, mposx + mwidth, mposy + mhigh);
		
		if (mlineInfo.linePattern>0)
		{
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null)
		{
			if (mTextBox.mwidth != this.mwidth) mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
		canvas.restore();
	}

	private void drawRightTriangle(Canvas canvas, Paint paint)
	{

		left = this.mposx;
		top = this.mposy;
		right = this.mposx + this.mwidth;
		bottom = this.mposy + this.mhigh;
		// The center is taken from the unflipped box, and every corner below is flipped about this
		// same point.
		PointF center = new PointF(left + ((right - left) / 2), top + ((bottom - top) / 2));

		// The rotated text box is adjusted for every Constant.TypeEx value except 30.
		if (Constant.TypeEx != 30)
		{
			adjustRotateTextBox(left, top, right, bottom, center);
		}
		float width = right - left;
		float height = bottom - top;

		m_shapeMode = 2;
		if (m_Opt.size() <= 0 && m_Point.size() <= 0)
		{

			m_Opt.add(0);
			// The corners run top-left, bottom-right, bottom-left and back to top-left. This
			// closes a triangle whose right angle is at the bottom-left before any flip.
			PointF pointf1 = new PointF(left, top);
			PointF newpointf1 = adjustShapeFlip(pointf1, center);
			m_Point.add(newpointf1);
			m_Opt.add(1);
			PointF pointf2 = new PointF(right, bottom);
			PointF newpointf2 = adjustShapeFlip(pointf2, center);
			m_Point.add(newpointf2);
			m_Opt.add(1);
			PointF pointf3 = new PointF(left, bottom);
			PointF newpointf3 = adjustShapeFlip(pointf3, center);
			m_Point.add(newpointf3);
			m_Opt.add(1);
			PointF pointf4 = new PointF(left, top);
			PointF newpointf4 = adjustShapeFlip(pointf4, center);
			m_Point.add(newpointf4);

			CreateMyPathByOpt();

		}

		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern>0)
		{
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null)
		{
			if (mTextBox.mwidth != this.mwidth) mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawSeal4(Canvas canvas, Paint paint)
	{
		m_shapeMode = 2;
		// The star-like paths are rebuilt on every call, unlike the plus and triangle outlines,
		// which are cached in m_Opt and m_Point.
		CreateSeal4Path();

		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern>0)
		{
			// Anti-aliasing and the stroke settings stay on the caller's Paint after this returns,
			// so later shapes drawn with the same Paint inherit them.
			paint.setAntiAlias(true);
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null)
		{
			if (mTextBox.mwidth != this.mwidth) mTextBox.bFormat = false;
			mTextBox.mposx = (int) TextBoxRect.left;
			mTextBox.mposy = (int) TextBoxRect.top;
			mTextBox.mwidth = (int) (TextBoxRect.right - TextBoxRect.left);
			mTextBox.mhigh = (int) (TextBoxRect.bottom - TextBoxRect.top);
			// These shapes place their text inside TextBoxRect with alignment 4, rather than
			// inside the full shape box.
			mTextBox.setTextBoxAlig(4);
		}
	}

	private void drawSmileFace(Canvas canvas, Paint paint)
	{
		m_shapeMode = 1;
		// ----------填充-------------------//
		if (isEdit || isMove || isRotate)
		{
			m_Path.addPath(drawsmileFace(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawsmileFace(sposx, sposy, sposx + swidth, sposy + shigh));

		}

		else
		{
			m_Path = drawsmileFace(mposx, mposy, mposx + mwidth, mposy + mhigh);
		}

		// The paint is already in STROKE style when drawPathFill runs.
		paint.setStyle(Paint.Style.STROKE);

		
		drawPathFill(canvas, paint);

		paint.setStyle(Paint.Style.STROKE);
		// A black outline is always drawn here, whatever the line pattern. The line-pattern stroke
		// below is drawn over it only when linePattern is positive.
		paint.setColor(Color.BLACK);
		canvas.drawPath(m_Path, paint);
		// ----------END 填充------------------//
		if (mlineInfo.linePattern>0)
		{
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null)
		{
			if (mTextBox.mwidth != this.mwidth) mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawStar(Canvas canvas, Paint paint)
	{
		m_shapeMode = 2;
		CreateStarPath();

		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern>0)
		{
			paint.setAntiAlias(true);
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null)
		{
			if (mTextBox.mwidth != this.mwidth) mTextBox.bFormat = false;
			mTextBox.mposx = (int) TextBoxRect.left;
			mTextBox.mposy = (int) TextBoxRect.top;
			mTextBox.mwidth = (int) (TextBoxRect.right - TextBoxRect.left);
			mTextBox.mhigh = (int) (TextBoxRect.bottom - TextBoxRect.top);
			mTextBox.setTextBoxAlig(4);
		}
	}

	private void drawStraightConnector1(Canvas canvas, Paint paint)
	{
		drawLinePx(canvas, paint);

	}

	private void drawStripedRightArrow(Canvas canvas, Paint paint)
	{
		m_shapeMode = 1;
		// ----------填充-------------------//
		if (isEdit || isMove || isRotate)
		{
			m_Path.addPath(drawstripedRightArrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawstripedRightArrow(sposx, sposy, sposx + swidth, sposy + shigh));
		} else
			m_Path = drawstripedRightArrow(mposx, mposy, mposx + mwidth, mposy + mhigh);

		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern>0)
		{
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null)
		{
			if (mTextBox.mwidth != this.mwidth) mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawSun(Canvas canvas, Paint paint)
	{
		m_shapeMode = 0;
		// ----------填充-------------------//
		CreateSunpath();

		drawPathFill(canvas, paint);

		if (mlineInfo.linePattern>0)
		{
			paint.setAntiAlias(true);
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null)
		{
			if (mTextBox.mwidth != this.mwidth) mTextBox.bFormat = false;
			mTextBox.mposx = (int) TextBoxRect.left;
			mTextBox.mposy = (int) TextBoxRect.top;
			mTextBox.mwidth = (int) (TextBoxRect.right - TextBoxRect.left);
			mTextBox.mhigh = (int) (TextBoxRect.bottom - TextBoxRect.top);
			mTextBox.setTextBoxAlig(4);
		}
	}

	private void drawUpArrow(Canvas canvas, Paint paint)
	{
		m_shapeMode = 1;
		// ----------填充-------------------//
		if (isEdit || isMove || isRotate)
		{
			m_Path.addPath(drawupArrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawupArrow(sposx, sposy, sposx + swidth, sposy + shigh));
		} else
			m_Path = drawupArrow(mposx, mposy, mposx + mwidth, mposy + mhigh);

		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern>0)
		{
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null)
		{
			if (mTextBox.mwidth != this.mwidth) mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawUpArrowCallout(Canvas canvas, Paint paint)
	{
		m_shapeMode = 1;
		// ----------填充-------------------//
		if (isEdit || isMove || isRotate)
		{
			m_Path.addPath(drawupArrowCallout(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawupArrowCallout(sposx, sposy, sposx + swidth, sposy + shigh));
		} else
			m_Path = drawupArrowCallout(mposx, mposy, mposx + mwidth, mposy + mhigh);

		drawPathFill(canvas, paint);
		if (mlineInfo.linePattern>0)
		{
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null)
		{
			if (mTextBox.mwidth != this.mwidth) mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}

	private void drawUpDownArrow(Canvas canvas, Paint paint)
	{
		m_shapeMode = 1;
		// ----------填充-------------------//
		if (isEdit || isMove || isRotate)
		{
			m_Path.addPath(drawupDownArrow(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawupDownArrow(sposx, sposy, sposx + swidth, sposy + shigh));
		} else
			m_Path = drawupDownArrow(mposx, mposy, mposx + mwidth, mposy + mhigh);
		drawPathFill(canvas, paint);

		if (mlineInfo.linePattern>0)
		{
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path, paint);
		}
		if (mTextBox != null)
		{
			if (mTextBox.mwidth != this.mwidth) mTextBox.bFormat = false;
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh = mhigh;
		}
	}
	
	
	/************************************************************************************
	 *     U型箭头
	 */
	private void drawUturnArrow(Canvas canvas, Paint mPaint){
		m_shapeMode = 1;
		if(((!isEdit) && (!isMove) && (!isRotate))){
			m_Path = drawuturnArrow( mposx, mposy, mposx + mwidth, mposy + mhigh);       
        }else{
        	// While editing, moving or rotating, both outlines are appended to the existing m_Path
        	// rather than replacing it. One uses the current bounds and one the
        	// sposx/sposy/swidth/shigh bounds, so both are filled and stroked together.
        	m_Path.addPath(drawuturnArrow( mposx, mposy, mposx + mwidth, mposy + mhigh));   
        	m_Path.addPath(drawuturnArrow( sposx, sposy, sposx + swidth, sposy + shigh));   
        }	
		
		drawPathFill(canvas, mPaint);
		
		// mlineInfo must be assigned before drawing. The outline is stroked only when linePattern
		// is positive, and it is drawn after the fill so it sits on top.
		if(mlineInfo.linePattern > 0){
	        mPaint.setStrokeWidth(mlineInfo.linewidth);
	        mPaint.setColor(mlineInfo.lineColor);
	        mPaint.setStyle(Style.STROKE);
	        canvas.drawPath(m_Path, mPaint);
		}
	
		if(mTextBox != null){
			// The width check must run before the width is overwritten below. Any width change
			// clears bFormat.
			if(mTextBox.mwidth != mwidth){
				mTextBox.bFormat = false;
			}
			// This shape gives its text box the full shape bounds rather than TextBoxRect.
			mTextBox.mposx = mposx;
			mTextBox.mposy = mposy;
			mTextBox.mwidth = mwidth;
			mTextBox.mhigh =  mhigh;
		}
 	}
	
	/************************************************************************************
	 *     纵卷轴
	 */
	private void drawVerticalScroll(Canvas canvas, Paint mPaint){
		m_shapeMode = 0;
		if(((!isEdit) && (!isMove) && (!isRotate))){
			m_Path = drawverticalscroll( mposx, mposy, mposx + mwidth, mposy + mhigh);       
        }else{
        	m_Path.addPath(drawverticalscroll( mposx, mposy, mposx + mwidth, mposy + mhigh));   
        	m_Path.addPath(drawverticalscroll( sposx, sposy, sposx + swidth, sposy + shigh));   
        }	
		drawPathFill(canvas, mPaint);
	
		if(mlineInfo.linePattern > 0){
	        mPaint.setStrokeWidth(mlineInfo.linewidth);
	        mPaint.setColor(mlineInfo.lineColor);
	        mPaint.setStyle(Style.STROKE);
	        canvas.drawPath(m_Path, mPaint);
		}
		
		if(mTextBox != null){
			if(mTextBox.mwidth != mwidth){
				mTextBox.bFormat = false;
			}
			// TextBoxRect must be set whenever mTextBox is non-null. The casts truncate toward
			// zero, so 10.7 becomes 10.
			mTextBox.mposx = (int)TextBoxRect.left;
			mTextBox.mposy= (int)TextBoxRect.top;
			mTextBox.mwidth = (int)(TextBoxRect.right - TextBoxRect.left);
			mTextBox.mhigh = (int)(TextBoxRect.bottom - TextBoxRect.top);			
		}
	}
	
	/************************************************************************************
	 *     圆角矩形标注
	 */
	private void drawWedgeRRectCallout(Canvas canvas, Paint mPaint){
        // save and restore bracket the whole drawing, so canvas state changed in between is undone
        // before returning.
        canvas.save();	

        mPaint.setStyle(Style.STROKE);
		if(((!isEdit) && (!isMove) && (!isRotate))){
			m_Path = drawwedgerrectCallout( mposx, mposy, mposx + mwidth, mposy + mhigh);       
        }else{
        	m_Path.addPath(drawwedgerrectCallout( mposx, mposy, mposx + mwidth, mposy + mhigh));   
        	m_Path.addPath(drawwedgerrectCallout( sposx, sposy, sposx + swidth, sposy + shigh));  		
        }	
		drawPathFill(canvas, mPaint);
	
		if(mlineInfo.linePattern > 0){
	        mPaint.setStrokeWidth(mlineInfo.linewidth);
	        mPaint.setColor(mlineInfo.lineColor);
	        mPaint.setStyle(Style.STROKE);
	        canvas.drawPath(m_Path, mPaint);
		}
		
		if(mTextBox != null){
			if(mTextBox.mwidth != mwidth){
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = (int)TextBoxRect.left;
			mTextBox.mposy= (int)TextBoxRect.top;
			mTextBox.mwidth = (int)(TextBoxRect.right - TextBoxRect.left);
			mTextBox.mhigh= (int)(TextBoxRect.bottom - TextBoxRect.top);			
		}
        canvas.restore();	
	}

	/************************************************************************************
	 *     直角矩形标注
	 */
	private void drawWedgeRectCallout(Canvas canvas, Paint mPaint){
        canvas.save();	

        mPaint.setStyle(Style.STROKE);
		if(((!isEdit) && (!isMove) && (!isRotate))){
			m_Path = drawwedgerectCallout( mposx, mposy, mposx + mwidth, mposy + mhigh);       
        }else{
        	m_Path.addPath(drawwedgerectCallout( mposx, mposy, mposx + mwidth, mposy + mhigh));   
        	m_Path.addPath(drawwedgerectCallout( sposx, sposy, sposx + swidth, sposy + shigh));   
        }	
        
		drawPathFill(canvas, mPaint);
	
		if(mlineInfo.linePattern > 0){
	        mPaint.setStrokeWidth(mlineInfo.linewidth);
	        mPaint.setColor(mlineInfo.lineColor);
	        mPaint.setStyle(Style.STROKE);
	        canvas.drawPath(m_Path, mPaint);
		}

		if(mTextBox != null){
			if(mTextBox.mwidth != mwidth){
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = (int)TextBoxRect.left;
			mTextBox.mposy= (int)TextBoxRect.top;
			mTextBox.mwidth = (int)(TextBoxRect.right - TextBoxRect.left);
			mTextBox.mhigh= (int)(TextBoxRect.bottom - TextBoxRect.top);			
		}
        canvas.restore();	
	}

	/************************************************************************************
	 *     弧线
	 */
	private void drawarc(Canvas canvas, Paint mPaint){
		m_shapeMode = 1;
		if(((!isEdit) && (!isMove) && (!isRotate))){
			CreateArcPath( );       
        }else{
        	CreateArcPath( );       
        	CreateArcPath( );    
        }	
		drawPathFill(canvas, mPaint);
	
		if(mlineInfo.linePattern > 0){
			// Anti-aliasing is switched on only here for the arc outline, and it stays on in
			// mPaint after this method returns.
			mPaint.setAntiAlias(true);
	        mPaint.setStrokeWidth(mlineInfo.linewidth);
	        mPaint.setColor(mlineInfo.lineColor);
	        mPaint.setStyle(Style.STROKE);
	        canvas.drawPath(m_Path, mPaint);
		}
		
		if(mTextBox != null){
			if(mTextBox.mwidth != mwidth){
				mTextBox.bFormat = false;
			}
			mTextBox.mposx = (int)TextBoxRect.left;
			mTextBox.mposy= (int)TextBoxRect.top;
			mTextBox.mwidth = (int)(TextBoxRect.right - TextBoxRect.left);
			mTextBox.mhigh = (int)(TextBoxRect.bottom - TextBoxRect.top);	
			// The text box alignment is set to 0x04 on every draw of the arc.
			mTextBox.setTextBoxAlig(0x04);
		}
	}

	/************************************************************************************
	 *     箭头
	 * x, y, x1, y1 定义占位矩形
	 */
	private Path drawarrow(int x, int y, int x1, int y1){
 		// Each path builder overwrites the shared left/top/right/bottom fields with its argument
 		// rectangle, so after a call they hold the rectangle of the last path built.
 		Path drawPath = new Path();
 		left = x;
		top = y;
		right = x1;
		bottom = y1;

		// The center comes from the rectangle as given, before any swap below. Every point is
		// passed through adjustShapeFlip about this same center.
		PointF center = new PointF(left + (right - left)/2, top + (bottom - top)/2);
		// The text box rotation adjustment is skipped when Constant.TypeEx is 0x1E.
		if(Constant.TypeEx != 0x1E){
		    adjustRotateTextBox(left, top, right , bottom, center);// 调整文本框旋转
		}
	
		float w = right - left;
		float h = bottom - top;
		
		if(top > bottom){//垂直翻转
			float tmpTop = top;
			top = bottom;
			bottom = tmpTop;
		}
		if(left > right){//水平翻转
			float tmpLeft = left;
			left = right;
			right = tmpLeft;
			
			// When the box is flipped horizontally, the head is built at the left edge and the
			// shaft extends to the right.
			PointF pt = adjustShapeFlip(new PointF(right, top + h/4), center);
			drawPath.moveTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(left + w/4, top + h/4), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(left + w/4, top), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(left, top + h/2), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(left + w/4, bottom), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(w/4 + left, bottom - h/4), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(right, bottom - h/4), center);
			drawPath.lineTo(pt.x, pt.y);
		
		}else{
			// In the unflipped layout the shaft spans the middle half of the height and the head
			// takes the last quarter of the width. For 0,0,100,40 the shaft runs from y 10 to 30,
			// the head base sits at x 75 and the tip at (100, 20).
			PointF pt = adjustShapeFlip(new PointF(left, top + h/4), center);
			drawPath.moveTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(right - w/4, top + h/4), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(right - w/4, top), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(right, top + h/2), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(right - w/4, bottom), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(right - w/4, bottom - h/4), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(left, bottom - h/4), center);
			drawPath.lineTo(pt.x, pt.y);	
		}

		drawPath.close();

		return drawPath;
 	}	
	
	/*************************************************************************************
	 * 绘制弯箭头
	 */
	private Path drawbentArrow(int x, int y, int x1, int y1){
		Path drawPath = new Path();
		left = x;
		top = y;
		right = x1;
		bottom = y1;

		PointF center = new PointF(left + (right - left)/2, top + (bottom - top)/2);
		if(Constant.TypeEx != 0x1E){
		    adjustRotateTextBox(left, top, right , bottom, center);// 调整文本框旋转
		}
	
		float w = right - left;
		float h = bottom - top;
		// Nothing is added unless left < right and top < bottom, so a flipped or zero-size
		// rectangle yields an empty path.
		if(left < right && top <bottom){
			// Proportions follow the shorter side. For a 200 by 80 box the head starts 20 from the
			// right edge with its tip at top + 20, and the shaft runs from top + 10 to top + 30.
			if(w >= h){
				PointF pt = adjustShapeFlip(new PointF(right - h/4, top + h/8), center);
				drawPath.moveTo(pt.x, pt.y);
				pt = adjustShapeFlip(new PointF(right - h/4, top), center);
				drawPath.lineTo(pt.x, pt.y);
				pt = adjustShapeFlip(new PointF(right, top + h/4), center);
				drawPath.lineTo(pt.x, pt.y);
				pt = adjustShapeFlip(new PointF(right - h/4, top + h/2), center);
				drawPath.lineTo(pt.x, pt.y);
				pt = adjustShapeFlip(new PointF(right - h/4, top + h/2 - h/8), center);
				drawPath.lineTo(pt.x, pt.y);
				pt = adjustShapeFlip(new PointF(left + h/2, top + h/2 - h/8), center);
				drawPath.lineTo(pt.x, pt.y);
				
				PointF pt2 = adjustShapeFlip(new PointF(left + h/4 + h/8, top + h/8 + h/4), center);
				PointF pt3 = adjustShapeFlip(new PointF(left + h/4, top + h/8 + h/4 + h/8), center);
				PointF pt4 = adjustShapeFlip(new PointF(left + h/4, top + h/2 + h/8), center);
				drawPath.cubicTo(pt2.x, pt2.y, pt3.x, pt3.y, pt4.x, pt4.y);
				
				pt = adjustShapeFlip(new PointF(left + h/4, bottom), center);
				drawPath.lineTo(pt.x, pt.y);
				pt = adjustShapeFlip(new PointF(left, bottom), center);
				drawPath.lineTo(pt.x, pt.y);
				pt = adjustShapeFlip(new PointF(left, top + h/2 + h/8), center);
				drawPath.lineTo(pt.x, pt.y);
				
				pt2 = adjustShapeFlip(new PointF(left, top + h/8 + h/4), center);
				pt3 = adjustShapeFlip(new PointF(left + h/4, top + h/8), center);
				pt4 = adjustShapeFlip(new PointF(left + h/2, h/8 + top), center);
				drawPath.cubicTo(pt2.x, pt2.y, pt3.x, pt3.y, pt4.x, pt4.y);
				
			}else{
				PointF pt = adjustShapeFlip(new PointF(right - w/4, top + w/8), center);
				drawPath.moveTo(pt.x, pt.y);
				pt = adjustShapeFlip(new PointF(right - w/4, top), center);
				drawPath.lineTo(pt.x, pt.y);
				pt = adjustShapeFlip(new PointF(right, top + w/4), center);
				drawPath.lineTo(pt.x, pt.y);
				pt = adjustShapeFlip(new PointF(right - w/4, top + w/2), center);
				drawPath.lineTo(pt.x, pt.y);
				pt = adjustShapeFlip(new PointF(right - w/4, top + w/2 - w/8), center);
				drawPath.lineTo(pt.x, pt.y);
				pt = adjustShapeFlip(new PointF(left + w/2, top + w/2 - w/8), center);
				drawPath.lineTo(pt.x, pt.y);
				
				PointF pt2 = adjustShapeFlip(new PointF(left + w/4 + w/8, top + w/8 + w/4), center);
				PointF pt3 = adjustShapeFlip(new PointF(left + w/4, top + w/8 + w/4 + w/8), center);
				PointF pt4 = adjustShapeFlip(new PointF(left + w/4, top + w/2 + w/8), center);
				drawPath.cubicTo(pt2.x, pt2.y, pt3.x, pt3.y, pt4.x, pt4.y);
				
				pt = adjustShapeFlip(new PointF(left + w/4, bottom), center);
				drawPath.lineTo(pt.x, pt.y);
				pt = adjustShapeFlip(new PointF(left, bottom), center);
				drawPath.lineTo(pt.x, pt.y);
				pt = adjustShapeFlip(new PointF(left, top + w/2 + w/8), center);
				drawPath.lineTo(pt.x, pt.y);
				
				pt2 = adjustShapeFlip(new PointF(left, top + w/8 + w/4), center);
				pt3 = adjustShapeFlip(new PointF(left + w/4, top + w/8), center);
				pt4 = adjustShapeFlip(new PointF(left + w/2, w/8 + top), center);
				drawPath.cubicTo(pt2.x, pt2.y, pt3.x, pt3.y, pt4.x, pt4.y);
			}
		}
		
		drawPath.close();
		
		return drawPath;
	}
	
	/*************************************************************************************
	 * 绘制肘形连接符
	 */
	private Path drawbentConnector2(int x, int y, int x1, int y1){
		Path drawPath = new Path();
		left = x;
		top = y;
		right = x1;
		bottom = y1;
	
		PointF center = new PointF(left + (right - left)/2, top + (bottom - top)/2);
		if(Constant.TypeEx != 0x1E){
		    adjustRotateTextBox(left, top, right , bottom, center);// 调整文本框旋转
		}
			
		float w = right - left;
		float h = bottom - top;
		
		// The elbow runs down the left edge and then along the bottom edge.
		PointF pt = adjustShapeFlip(new PointF(left, top), center);
		drawPath.moveTo(pt.x, pt.y);
		pt = adjustShapeFlip(new PointF(left, bottom), center);
		drawPath.lineTo(pt.x, pt.y);
		pt = adjustShapeFlip(new PointF(right, bottom), center);
		drawPath.lineTo(pt.x, pt.y);
		
		
		// close() joins (right, bottom) back to (left, top), so a stroked path has three segments.
		drawPath.close();
	
		return drawPath;
	}
	
	private Path drawbevel(int x, int y, int x1, int y1){
		Path drawPath = new Path();	
		left = x;
		top = y;
		right = x1;
		bottom = y1;
	
		PointF center = new PointF(left + (right - left)/2, top + (bottom - top)/2);
		if(Constant.TypeEx != 0x1E){
		    adjustRotateTextBox(left, top, right , bottom, center);// 调整文本框旋转
		}
			
		float w = right - left;
		float h = bottom - top;
		
		// The bevel inset is one eighth of the shorter side, so a 160 by 80 box gets an inset of
		// 10. The result is four closed edge trapezoids plus a closed inner rectangle.
		if(w >= h){
			PointF pt = adjustShapeFlip(new PointF(left, top), center);
			drawPath.moveTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(right, top), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(right - h/8, top + h/8), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(left + h/8, top + h/8), center);
			drawPath.lineTo(pt.x, pt.y);			
			drawPath.close();
			
			pt = adjustShapeFlip(new PointF(right, top), center);
			drawPath.moveTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(right, bottom), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(right - h/8, bottom - h/8), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(right - h/8, top + h/8), center);
			drawPath.lineTo(pt.x, pt.y);			
			drawPath.close();
		
			pt = adjustShapeFlip(new PointF(right, bottom), center);
			drawPath.moveTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(left, bottom), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(left + h/8, bottom - h/8), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(right - h/8, bottom - h/8), center);
			drawPath.lineTo(pt.x, pt.y);			
			drawPath.close();
		
			pt = adjustShapeFlip(new PointF(left, bottom), center);
			drawPath.moveTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(left, top), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(left + h/8, top + h/8), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(left + h/8, bottom - h/8), center);
			drawPath.lineTo(pt.x, pt.y);			
			drawPath.close();
			
			pt = adjustShapeFlip(new PointF(left + h/8, top + h/8), center);
			drawPath.moveTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(right - h/8, top + h/8), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(right - h/8, bottom - h/8), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(left + h/8, bottom - h/8), center);
			drawPath.lineTo(pt.x, pt.y);			
			drawPath.close();
			
		}else{
			PointF pt = adjustShapeFlip(new PointF(left, top), center);
			drawPath.moveTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(right, top), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(right - w/8, top + w/8), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(left + w/8, top + w/8), center);
			drawPath.lineTo(pt.x, pt.y);
			drawPath.close();
		
			pt = adjustShapeFlip(new PointF(right, top), center);
			drawPath.moveTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(right, bottom), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(right - w/8, bottom - w/8), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(right - w/8, top + w/8), center);
			drawPath.lineTo(pt.x, pt.y);
			drawPath.close();
		
			pt = adjustShapeFlip(new PointF(right, bottom), center);
			drawPath.moveTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(left, bottom), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(left + w/8, bottom - w/8), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(right - w/8, bottom - w/8), center);
			drawPath.lineTo(pt.x, pt.y);
			drawPath.close();
		
			pt = adjustShapeFlip(new PointF(left, bottom), center);
			drawPath.moveTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(left, top), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(left + w/8, top + w/8), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(left + w/8, bottom - w/8), center);
			drawPath.lineTo(pt.x, pt.y);
			drawPath.close();
			
			pt = adjustShapeFlip(new PointF(left + w/8, top + w/8), center);
			drawPath.moveTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(right - w/8, top + w/8), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(right - w/8, bottom - w/8), center);
			drawPath.lineTo(pt.x, pt.y);
			pt = adjustShapeFlip(new PointF(left + w/8, bottom - w/8), center);
			drawPath.lineTo(pt.x, pt.y);			
			drawPath.close();
						
		}

		return drawPath;
	}

	/**
	 * Draws an open three-segment elbow from the top-left corner to the bottom-right corner. It
	 * returns an empty path if the box has zero or negative width or height. The path is never
	 * closed, so no line joins the end back to the start.
	 */
	private Path drawbrokenline(int l, int t, int r, int b) {
		Path path = new Path();
		float adjvals[] = new float[1];
		left = l;
		top = t;
		right = r;
		bottom = b;
		// The center comes from the raw bounds and is then passed, unchanged, to every
		// adjustShapeFlip call.
		PointF centerpt = new PointF((left + (right - left) / 2f), (top + (bottom - top) / 2f));
		if (Constant.TypeEx != 30)
			adjustRotateTextBox(left, top, right, bottom, centerpt);
		float width = (right - left);
		float height = (bottom - top);
		// The adjust value is read on a 0..21600 scale. When no adjust value is set, 10800 is
		// used, which puts the bend halfway.
		if (mshapeProp.geoAdjustFlag > 0) {
			adjvals[0] = mshapeProp.geoAdjust[0];
		} else {
			adjvals[0] = 10800f;
		}
		if (left < right && top < bottom) {
			// The bend runs along the longer side. A wide box gets a vertical middle segment; a
			// tall box gets a horizontal one.
			if (width >= height) {
				PointF p2 = adjustShapeFlip(new PointF(left, top), centerpt);
				path.moveTo(p2.x, p2.y);
				// Example: left=0, width=200, adjust 5400 gives x = 0 + 5400/21600*200 = 50.
				PointF p3 = adjustShapeFlip(new PointF(left + (adjvals[0] / 21600f) * width, top), centerpt);
				path.lineTo(p3.x, p3.y);
				PointF p4 = adjustShapeFlip(new PointF(left + (adjvals[0] / 21600f) * width, top + height), centerpt);
				path.lineTo(p4.x, p4.y);
				PointF p5 = adjustShapeFlip(new PointF(left + width, top + height), centerpt);
				path.lineTo(p5.x, p5.y);
			} else {
				PointF p2 = adjustShapeFlip(new PointF(left, top), centerpt);
				path.moveTo(p2.x, p2.y);
				PointF p3 = adjustShapeFlip(new PointF(left, top + (adjvals[0] / 21600f) * height), centerpt);
				path.lineTo(p3.x, p3.y);
				PointF p4 = adjustShapeFlip(new PointF(left + width, top + (adjvals[0] / 21600f) * height), centerpt);
				path.lineTo(p4.x, p4.y);
				PointF p5 = adjustShapeFlip(new PointF(left + width, top + height), centerpt);
				path.lineTo(p5.x, p5.y);
			}
		}
		return path;
	}

	private Path drawchevron(int l, int t, int r, int b) {
		return null;
	}

	/**
	 * This method has no bounds check. A zero-size or inverted box still yields a closed path,
	 * built from the same formulas.
	 */
	private Path drawcircularArrow(int l, int t, int r, int b) {
		Path path = new Path();
		left = l;
		top = t;
		right = r;
		bottom = b;
		PointF centerpt = new PointF((left + (right - left) / 2f), (top + (bottom - top) / 2f));
		if (Constant.TypeEx != 30)
			adjustRotateTextBox(left, top, right, bottom, centerpt);
		float width = (right - left);
		float height = (bottom - top);
		// The start point is given to moveTo as raw coordinates, not as the adjustShapeFlip
		// result.
		adjustShapeFlip(new PointF(right, top + height / 2f), centerpt);
		path.moveTo(right, top + height / 2f);
		// Arrow proportions scale with the shorter side, so a wide shape keeps a head sized from
		// its height.
		if (width >= height) {
			PointF p1 = adjustShapeFlip(new PointF(right - height / 10f, top + height / 2f + height / 10f), centerpt);
			path.lineTo(p1.x, p1.y);
			PointF p2 = adjustShapeFlip(new PointF(right - height / 5f, top + height / 2f), centerpt);
			path.lineTo(p2.x, p2.y);
			PointF p3 = adjustShapeFlip(new PointF(right - height / 10f - height / 20f, top + height / 2f), centerpt);
			path.lineTo(p3.x, p3.y);
			// The quadratic control points sit above the top edge (top - height/2 plus an offset),
			// so the arc bulges outside the box.
			PointF p4 = adjustShapeFlip(new PointF(left + height / 10 + (width - (height / 5f + height / 20f)) / 2f,
					top - height / 2f + height / 10f), centerpt);
			PointF p5 = adjustShapeFlip(new PointF(left + height / 10f, top + height / 2f), centerpt);
			path.quadTo(p4.x, p4.y, p5.x, p5.y);
			PointF p6 = adjustShapeFlip(new PointF(left, top + height / 2f), centerpt);
			path.lineTo(p6.x, p6.y);
			PointF p7 = adjustShapeFlip(new PointF((width - height / 20f) / 2f + left, top - height / 2f), centerpt);
			PointF p8 = adjustShapeFlip(new PointF(right - height / 20f, height / 2f + top), centerpt);
			path.quadTo(p7.x, p7.y, p8.x, p8.y);
		} else {
			if (width < height) {
				PointF p1 = adjustShapeFlip(new PointF(right - width / 10f, top + height / 2f + width / 10f), centerpt);
				path.lineTo(p1.x, p1.y);
				PointF p2 = adjustShapeFlip(new PointF(right - width / 5f, top + height / 2f), centerpt);
				path.lineTo(p2.x, p2.y);
				PointF p3 = adjustShapeFlip(new PointF(right - width / 10f - width / 20f, top + height / 2f), centerpt);
				path.lineTo(p3.x, p3.y);
				PointF p4 = adjustShapeFlip(new PointF(left + width / 10 + (width - (width / 5f + width / 20f)) / 2f,
						top - height / 2f + width / 10f), centerpt);
				PointF p5 = adjustShapeFlip(new PointF(left + width / 10f, top + height / 2f), centerpt);
				path.quadTo(p4.x, p4.y, p5.x, p5.y);
				PointF p6 = adjustShapeFlip(new PointF(left, top + height / 2f), centerpt);
				path.lineTo(p6.x, p6.y);
				PointF p7 = adjustShapeFlip(new PointF(left + (width - width / 20f) / 2f, top - height / 2f), centerpt);
				PointF p8 = adjustShapeFlip(new PointF(right - width / 20f, height / 2f + top), centerpt);
				path.quadTo(p7.x, p7.y, p8.x, p8.y);
			}
		}
		path.close();
		return path;
	}

	/**
	 * Draws three closed sub-paths: the top face, the front face and the side face. The depth is a
	 * quarter of the shorter side.
	 */
	private Path drawcube(int l, int t, int r, int b) {

		Path path = new Path();
		left = l;
		top = t;
		right = r;
		bottom = b;
		PointF centerpt = new PointF((left + (right - left) / 2f), (top + (bottom - top) / 2f));
		if (Constant.TypeEx != 30)
			adjustRotateTextBox(left, top, right, bottom, centerpt);
		float width = (right - left);
		float height = (bottom - top);
		if (left < right && top < bottom) {
			// Example: a 200x80 box gives a depth of 80/4 = 20. The top face runs from x=20 to
			// x=200 and spans the rows from top to top+20.
			if (width >= height) {
				PointF p2 = adjustShapeFlip(new PointF(left + (height / 4f), top), centerpt);
				path.moveTo(p2.x, p2.y);
				PointF p3 = adjustShapeFlip(new PointF(right, top), centerpt);
				path.lineTo(p3.x, p3.y);
				PointF p4 = adjustShapeFlip(new PointF(right - (height / 4f), top + (height / 4f)), centerpt);
				path.lineTo(p4.x, p4.y);
				PointF p5 = adjustShapeFlip(new PointF(left, top + (height / 4f)), centerpt);
				path.lineTo(p5.x, p5.y);
				path.close();
				// This corner repeats p5 because close() ended the previous sub-path. Each face
				// needs its own moveTo.
				PointF p6 = adjustShapeFlip(new PointF(left, top + (height / 4f)), centerpt);
				path.moveTo(p6.x, p6.y);
				PointF p7 = adjustShapeFlip(new PointF(right - (height / 4f), top + (height / 4f)), centerpt);
				path.lineTo(p7.x, p7.y);
				PointF p8 = adjustShapeFlip(new PointF((right - (height / 4f)), bottom), centerpt);
				path.lineTo(p8.x, p8.y);
				PointF p9 = adjustShapeFlip(new PointF(left, bottom), centerpt);
				path.lineTo(p9.x, p9.y);
				path.close();
				PointF p10 = adjustShapeFlip(new PointF(right, top), centerpt);
				path.moveTo(p10.x, p10.y);
				PointF p11 = adjustShapeFlip(new PointF(right, bottom - (height / 4f)), centerpt);
				path.lineTo(p11.x, p11.y);
				PointF p12 = adjustShapeFlip(new PointF(right - (height / 4f), bottom), centerpt);
				path.lineTo(p12.x, p12.y);
				PointF p13 = adjustShapeFlip(new PointF(right - (height / 4f), top + height / 4f), centerpt);
				path.lineTo(p13.x, p13.y);
				path.close();
			} else {
				PointF p2 = adjustShapeFlip(new PointF(left + (width / 4f), top), centerpt);
				path.moveTo(p2.x, p2.y);
				PointF p3 = adjustShapeFlip(new PointF(right, top), centerpt);
				path.lineTo(p3.x, p3.y);
				PointF p4 = adjustShapeFlip(new PointF(right - (width / 4f), top + (width / 4f)), centerpt);
				path.lineTo(p4.x, p4.y);
				PointF p5 = adjustShapeFlip(new PointF(left, top + (width / 4f)), centerpt);
				path.lineTo(p5.x, p5.y);
				path.close();
				PointF p6 = adjustShapeFlip(new PointF(left, top + (width / 4f)), centerpt);
				path.moveTo(p6.x, p6.y);
				PointF p7 = adjustShapeFlip(new PointF(right - (width / 4f), top + (width / 4f)), centerpt);
				path.lineTo(p7.x, p7.y);
				PointF p8 = adjustShapeFlip(new PointF((right - (width / 4f)), bottom), centerpt);
				path.lineTo(p8.x, p8.y);
				PointF p9 = adjustShapeFlip(new PointF(left, bottom), centerpt);
				path.lineTo(p9.x, p9.y);
				path.close();
				PointF p10 = adjustShapeFlip(new PointF(right, top), centerpt);
				path.moveTo(p10.x, p10.y);
				PointF p11 = adjustShapeFlip(new PointF(right, bottom - (width / 4f)), centerpt);
				path.lineTo(p11.x, p11.y);
				PointF p12 = adjustShapeFlip(new PointF(right - (width / 4f), bottom), centerpt);
				path.lineTo(p12.x, p12.y);
				PointF p13 = adjustShapeFlip(new PointF(right - (width / 4f), top + width / 4f), centerpt);
				path.lineTo(p13.x, p13.y);
				path.close();
			}
		}
		return path;
	}

	/**
	 * The arrowhead points left. Its size comes from the shorter side: the head is side/4 deep,
	 * and the shaft gap is side/8.
	 */
	private Path drawcurvedLeftArrow(int l, int t, int r, int b) {
		Path path = new Path();
		left = l;
		top = t;
		right = r;
		bottom = b;
		PointF centerpt = new PointF((left + (right - left) / 2f), (top + (bottom - top) / 2f));
		if (Constant.TypeEx != 30)
			adjustRotateTextBox(left, top, right, bottom, centerpt);
		float width = (right - left);
		float height = (bottom - top);
		// If the box has zero or negative width or height, no segments are added. close() still
		// runs on the empty path.
		if (left < right && top < bottom) {
			if (width >= height) {
				PointF p2 = adjustShapeFlip(new PointF(left, top), centerpt);
				path.moveTo(p2.x, p2.y);
				// The control x is right + width - side/8, about one width past the right edge.
				// This stretches the bend far right while the curve stays anchored at the left
				// edge.
				PointF p3 = adjustShapeFlip(new PointF(right + width - (height / 8f), top + height / 2f - (height / 8f)), centerpt);
				PointF p4 = adjustShapeFlip(new PointF(left + (height / 4f), bottom - (height / 2f) + (height / 8f)), centerpt);
				path.quadTo(p3.x, p3.y, p4.x, p4.y);
				PointF p5 = adjustShapeFlip(new PointF(left + height / 4f, bottom - height / 2f), centerpt);
				path.lineTo(p5.x, p5.y);
				PointF p6 = adjustShapeFlip(new PointF(left, bottom - height / 4f), centerpt);
				path.lineTo(p6.x, p6.y);
				PointF p7 = adjustShapeFlip(new PointF(left + height / 4f, bottom), centerpt);
				path.lineTo(p7.x, p7.y);
				PointF p8 = adjustShapeFlip(new PointF(left + height / 4f, bottom - height / 8f), centerpt);
				path.lineTo(p8.x, p8.y);
				// The second curve uses a control point mirrored about the middle row (+side/8
				// instead of -side/8). This makes the inner and outer edges of the band meet at
				// the head.
				PointF p9 = adjustShapeFlip(new PointF((width + right - (height / 8f)), top + height / 2f + height / 8f), centerpt);
				PointF p10 = adjustShapeFlip(new PointF(left, top + height / 4f), centerpt);
				path.quadTo(p9.x, p9.y, p10.x, p10.y);
			} else {
				PointF p2 = adjustShapeFlip(new PointF(left, top), centerpt);
				path.moveTo(p2.x, p2.y);
				PointF p3 = adjustShapeFlip(new PointF(right + width - (width / 8f), top + height / 2f - (width / 8f)), centerpt);
				PointF p4 = adjustShapeFlip(new PointF(left + (width / 4f), bottom - (width / 2f) + (width / 8f)), centerpt);
				path.quadTo(p3.x, p3.y, p4.x, p4.y);
				PointF p5 = adjustShapeFlip(new PointF(left + width / 4f, bottom - width / 2f), centerpt);
				path.lineTo(p5.x, p5.y);
				PointF p6 = adjustShapeFlip(new PointF(left, bottom - width / 4f), centerpt);
				path.lineTo(p6.x, p6.y);
				PointF p7 = adjustShapeFlip(new PointF(left + width / 4f, bottom), centerpt);
				path.lineTo(p7.x, p7.y);
				PointF p8 = adjustShapeFlip(new PointF(left + width / 4f, bottom - width / 8f), centerpt);
				path.lineTo(p8.x, p8.y);
				PointF p9 = adjustShapeFlip(new PointF((right + width - width / 8f), height / 2f + top + width / 8f), centerpt);
				PointF p10 = adjustShapeFlip(new PointF(left, width / 4f + top), centerpt);
				path.quadTo(p9.x, p9.y, p10.x, p10.y);
			}
		}
		path.close();
		return path;
	}

	/**
	 * This is the mirror of drawcurvedLeftArrow: the curve starts at the top-right corner and the
	 * head points right. The control points sit about one width left of the left edge.
	 */
	private Path drawcurvedRightArrow(int l, int t, int r, int b) {
		Path path = new Path();
		left = l;
		top = t;
		right = r;
		bottom = b;
		PointF centerpt = new PointF((left + (right - left) / 2f), (top + (bottom - top) / 2f));
		if (Constant.TypeEx != 30)
			adjustRotateTextBox(left, top, right, bottom, centerpt);
		float width = (right - left);
		float height = (bottom - top);
		if (left < right && top < bottom) {
			if (width >= height) {
				PointF p2 = adjustShapeFlip(new PointF(right, top), centerpt);
				path.moveTo(p2.x, p2.y);

				PointF p3 = adjustShapeFlip(new PointF(left - width + (height / 8f), top + height / 2f - (height / 8f)), centerpt);
				PointF p4 = adjustShapeFlip(new PointF(right - (height / 4f), bottom - (height / 2f) + (height / 8f)), centerpt);
				path.quadTo(p3.x, p3.y, p4.x, p4.y);

				PointF p5 = adjustShapeFlip(new PointF(right - height / 4f, bottom - height / 2f), centerpt);
				path.lineTo(p5.x, p5.y);

				PointF p6 = adjustShapeFlip(new PointF(right, bottom - height / 4f), centerpt);
				path.lineTo(p6.x, p6.y);

				PointF p7 = adjustShapeFlip(new PointF(right - height / 4f, bottom), centerpt);
				path.lineTo(p7.x, p7.y);

				PointF p8 = adjustShapeFlip(new PointF(right - height / 4f, bottom - height / 8f), centerpt);
				path.lineTo(p8.x, p8.y);

				PointF p9 = adjustShapeFlip(new PointF((left - width + (height / 8f)), top + height / 2f + height / 8f), centerpt);
				PointF p10 = adjustShapeFlip(new PointF(right, top + height / 4f), centerpt);
				path.quadTo(p9.x, p9.y, p10.x, p10.y);
			} else {
				PointF p2 = adjustShapeFlip(new PointF(right, top), centerpt);
				path.moveTo(p2.x, p2.y);

				// In the tall case the first control point has no -side/8 vertical offset, so both
				// curves share the middle row as their control y.
				PointF p3 = adjustShapeFlip(new PointF(left - width + (width / 8f), top + height / 2f), centerpt);
				PointF p4 = adjustShapeFlip(new PointF(right - (width / 4f), bottom - (width / 2f) + (width / 8f)), centerpt);
				path.quadTo(p3.x, p3.y, p4.x, p4.y);

				PointF p5 = adjustShapeFlip(new PointF(right - width / 4f, bottom - width / 2f), centerpt);
				path.lineTo(p5.x, p5.y);

				PointF p6 = adjustShapeFlip(new PointF(right, bottom - width / 4f), centerpt);
				path.lineTo(p6.x, p6.y);

				PointF p7 = adjustShapeFlip(new PointF(right - width / 4f, bottom), centerpt);
				path.lineTo(p7.x, p7.y);

				PointF p8 = adjustShapeFlip(new PointF(right - width / 4f, bottom - width / 8f), centerpt);
				path.lineTo(p8.x, p8.y);

				PointF p9 = adjustShapeFlip(new PointF((left - width + (width / 8f)), height / 2f + top), centerpt);
				PointF p10 = adjustShapeFlip(new PointF(right, width / 4f + top), centerpt);
				path.quadTo(p9.x, p9.y, p10.x, p10.y);
			}
		}
		path.close();
		return path;
	}

	/**
	 * The head points up at the right end. The control points lie below the box, at bottom +
	 * height - side/8, so the band dips downward between its two ends.
	 */
	private Path drawcurvedUpArrow(int l, int t, int r, int b) {
		Path path = new Path();
		left = l;
		top = t;
		right = r;
		bottom = b;
		PointF centerpt = new PointF((left + (right - left) / 2f), (top + (bottom - top) / 2f));
		if (Constant.TypeEx != 30)
			adjustRotateTextBox(left, top, right, bottom, centerpt);
		float width = (right - left);
		float height = (bottom - top);
		if (left < right && top < bottom) {
			if (width >= height) {
				PointF p2 = adjustShapeFlip(new PointF(left, top), centerpt);
				path.moveTo(p2.x, p2.y);
				PointF p3 = adjustShapeFlip(new PointF(left + width / 2f - height / 8f, bottom + height - height / 8f), centerpt);
				// The head base runs from right - side/2 to right, and its tip is at right -
				// side/4 on the top edge. Example: a 200x80 box gives side=80, so the base spans
				// x=160..200 and the tip is at x=180.
				PointF p4 = adjustShapeFlip(new PointF(right - (height / 2f) + (height / 8f), top + height / 4f), centerpt);
				path.quadTo(p3.x, p3.y, p4.x, p4.y);
				PointF p5 = adjustShapeFlip(new PointF(right - height / 2f, top + height / 4f), centerpt);
				path.lineTo(p5.x, p5.y);
				PointF p6 = adjustShapeFlip(new PointF(right - height / 4f, top), centerpt);
				path.lineTo(p6.x, p6.y);
				PointF p7 = adjustShapeFlip(new PointF(right, top + height / 4f), centerpt);
				path.lineTo(p7.x, p7.y);
				PointF p8 = adjustShapeFlip(new PointF(right - height / 8f, top + height / 4f), centerpt);
				path.lineTo(p8.x, p8.y);
				// The second control point is offset +side/8 from the middle column, while the
				// first is offset -side/8. These offsets set the band's thickness.
				PointF p9 = adjustShapeFlip(new PointF(width / 2f + left + height / 8f, bottom + height - height / 8f), centerpt);
				PointF p10 = adjustShapeFlip(new PointF(height / 4f + left, top), centerpt);
				path.quadTo(p9.x, p9.y, p10.x, p10.y);
			} else {
				PointF p2 = adjustShapeFlip(new PointF(left, top), centerpt);
				path.moveTo(p2.x, p2.y);
				PointF p3 = adjustShapeFlip(new PointF(left + width / 2f - width / 8f, bottom + height - width / 8f), centerpt);
				PointF p4 = adjustShapeFlip(new PointF(right - (width / 2f) + (width / 8f), top + width / 4f), centerpt);
				path.quadTo(p3.x, p3.y, p4.x, p4.y);
				PointF p5 = adjustShapeFlip(new PointF(right - width / 2f, top + width / 4f), centerpt);
				path.lineTo(p5.x, p5.y);
				PointF p6 = adjustShapeFlip(new PointF(right - width / 4f, top), centerpt);
				path.lineTo(p6.x, p6.y);
				PointF p7 = adjustShapeFlip(new PointF(right, top + width / 4f), centerpt);
				path.lineTo(p7.x, p7.y);
				PointF p8 = adjustShapeFlip(new PointF(right - width / 8f, top + width / 4f), centerpt);
				path.lineTo(p8.x, p8.y);
				PointF p9 = adjustShapeFlip(new PointF(left + width / 2f + width / 8f, height + bottom - width / 8f), centerpt);
				PointF p10 = adjustShapeFlip(new PointF(width / 4f + left, top), centerpt);
				path.quadTo(p9.x, p9.y, p10.x, p10.y);
			}
		}
		path.close();
		return path;
	}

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

	private void draweBentConnector3(Canvas canvas, Paint paint) {
		// save and restore bracket the drawing so the canvas state is unchanged when this returns.
		canvas.save();
	
		// Stroke settings are applied only when linePattern is positive; otherwise the paint is
		// used exactly as passed in.
		if (mlineInfo.linePattern > 0) {
			paint.setAntiAlias(true);
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
		}

		// While editing, moving or rotating, the connector is drawn for both the m* and the s*
		// frames; otherwise only the m* frame is drawn.
		if (isEdit || isMove || isRotate) {
			canvas.drawPath(drawbrokenline(mposx, mposy, mposx + mwidth, mposy
					+ mhigh), paint);
			canvas.drawPath(drawbrokenline(sposx, sposy, sposx + swidth, sposy
					+ shigh), paint);
		} else {
			canvas.drawPath(drawbrokenline(mposx, mposy, mposx + mwidth, mposy
					+ mhigh), paint);
		}
		canvas.restore();
	}
	
	private Path drawelipseCallout(int left, int top, int right,
			int bottom) {
		Path path = new Path();
		float w, h;
		float boundLeft, boundTop, boundRight, boundBottom;
		int number = 23;
		float[] result = new float[number];
		PointF centrePoint = null;
		// The fields are assigned first because the centre and all points below read this.left and
		// the other bounds, not the parameters.
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		centrePoint = new PointF(this.left + (this.right - this.left) / 2,
				this.top + (this.bottom - this.top) / 2);
		// The text box rotation is skipped when Constant.TypeEx is 30.
		if (Constant.TypeEx != 30)
			adjustRotateTextBox(this.left, this.top, this.right, this.bottom,
					centrePoint);
		w = this.right - this.left;
		h = this.bottom - this.top;

		// Bit 0 of geoAdjustFlag selects the stored first adjust value; without it the default
		// 1350 is used, and bit 1 does the same for the second value.
		if ((mshapeProp.geoAdjustFlag & 1) > 0) {
			result[0] = mshapeProp.geoAdjust[0];
		} else {
			result[0] = 1350;
		}

		if ((mshapeProp.geoAdjustFlag & 2) > 0) {
			result[1] = mshapeProp.geoAdjust[1];
		} else {
			result[1] = 25920;
		}
		result[2] = shapeSum(10800, 0, result[0]);
		result[3] = shapeSum(10800, 0, result[1]);
		result[4] = shapeATan2(result[2], result[3]);
		
		result[5] = shapeSumAngle(result[4], 11, 0);
		result[6] = shapeSumAngle(result[4], 0, 11);
		
		// degrees to radians
		result[4] = result[4] * 3.14159f / 180;
		result[5] = result[5] * 3.14159f / 180;
		result[6] = result[6] * 3.14159f / 180;
		
		result[7] = shapeCos(10800, result[4]);
		result[8] = shapeSin(10800, result[4]);
		result[9] = shapeCos(10800, result[5]);
		result[10] = shapeSin(10800, result[5]);
		result[11] = shapeCos(10800, result[6]);
		result[12] = shapeSin(10800, result[6]);

		result[13] = shapeSum(10800, 0, result[7]);
		result[14] = shapeSum(10800, 0, result[8]);
		result[15] = shapeSum(10800, 0, result[9]);
		result[16] = shapeSum(10800, 0, result[10]);
		result[17] = shapeSum(10800, 0, result[11]);
		result[18] = shapeSum(10800, 0, result[12]);
		result[19] = shapeMod(result[2], result[3], 0);
		result[20] = shapeSum(result[19], 0, 10800);
		// result[21] and result[22] are the tip coordinates, chosen by shapeIf on result[20]; the
		// tip is drawn from these.
		result[21] = shapeIf(result[20], result[0], result[13]);
		result[22] = shapeIf(result[20], result[1], result[14]);

		// bounding box of the ellipse, in 21600-unit shape coordinates
		PointF point1 = adjustShapeFlip(new PointF(this.left + 0, this.top
				+ 0), centrePoint);
		// 21600 * w / 21600 is just w, so this corner is the right/bottom of the frame and the
		// arc's oval fills the whole shape before flipping.
		PointF point2 = adjustShapeFlip(new PointF(this.left + 21600 * w
				/ 21600, this.top + 21600 * h / 21600), centrePoint);

		boundLeft = point1.x;
		boundTop = point1.y;
		boundRight = point2.x;
		boundBottom = point2.y;

		RectF stroke = new RectF(boundLeft, boundTop, boundRight, boundBottom);
		
		// arc start and end points
		PointF point3 = adjustShapeFlip(new PointF(this.left + result[15] * w
				/ 21600, this.top + result[16] * h / 21600), centrePoint);
		PointF point4 = adjustShapeFlip(new PointF(this.left + result[17] * w
				/ 21600, this.top + result[18] * h / 21600), centrePoint);
		
		PointF calpoint = point3;
		PointF calpoint2 = point4;

		// Start and sweep come from the flipped endpoints' angles around the centre, so the arc
		// follows a flip; swapping the subtraction order reverses the arc direction.
		float angleStart = (calRotate(calpoint, centrePoint));
		float angleSwip = adjustRotate(angleStart
				- calRotate(calpoint2, centrePoint));
		path.arcTo(stroke, angleStart, angleSwip);
		// callout tip
		PointF pt = adjustShapeFlip(new PointF(this.left + result[21] * w
				/ 21600, this.top + result[22] * h / 21600), centrePoint);

		// The line from the arc end to the tip, then close(), forms the callout pointer back to
		// the arc start.
		path.lineTo(pt.x, pt.y);

		path.close(); 

		// The text rectangle is only set when a text box exists; the outline is returned either
		// way.
		if (mTextBox != null) {
			PointF pt1 = new PointF(), pt2 = new PointF();
			// 3163 + 18437 = 21600, so the text rectangle is inset equally on both sides; with w =
			// 216 the left edge sits 31.63 in from the left and the right edge 31.63 in from the
			// right.
			pt1.x = this.left + 3163 * w / 21600;
			pt1.y = this.top + 3163 * h / 21600;
			pt1 = adjustShapeFlip(pt1, centrePoint);
			pt2.x = this.left + 18437 * w / 21600;
			pt2.y = this.top + 18437 * h / 21600;
			pt2 = adjustShapeFlip(pt2, centrePoint);

			setShapeTbRect(pt1.x, pt1.y, pt2.x, pt2.y);
		}

		return path;
	}
	
	// ellipse ribbon
	private Path drawellipseribbon(int left, int top, int right,
			int bottom) {
		Path path = new Path();
		Path path2 = new Path();
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;

		float w, h;
		int number = 48;
		float[] result = new float[number];
		PointF point1 = new PointF(), point2 = new PointF();
		PointF calPoint = null;
		PointF calPoint2 = null;
		PointF centrePoint = null;
		PointF[] PT = new PointF[5];
		// The centre mixes the field this.left with the parameters right, top and bottom; they
		// hold the same values after the assignments above.
		centrePoint = new PointF(this.left + (right - this.left) / 2,
				top + (bottom - top) / 2.0F);

		if (Constant.TypeEx != 30)
			adjustRotateTextBox(this.left, top, right, bottom, centrePoint);

		w = right - this.left;
		h = bottom - top;

		// Bits 0, 1 and 2 of geoAdjustFlag select stored adjust values 0, 1 and 2; otherwise
		// defaults 5400, 5400 and 18900 apply.
		if ((mshapeProp.geoAdjustFlag & 1) > 0) {
			result[0] = mshapeProp.geoAdjust[0];
		} else {
			result[0] = 5400;
		}

		if ((mshapeProp.geoAdjustFlag & 2) > 0) {
			result[1] = mshapeProp.geoAdjust[1];
		} else {
			result[1] = 5400;
		}

		if ((mshapeProp.geoAdjustFlag & 4) > 0) {
			result[2] = mshapeProp.geoAdjust[2];
		} else {
			result[2] = 18900;
		}

		result[3] = w;
		result[4] = h;
		result[5] = shapeProd(result[3], 1, 8);
		result[6] = shapeProd(result[3], 1, 2);
		result[7] = shapeProd(result[3], 7, 8);
		result[8] = shapeProd(result[3], 3, 2);
		
		result[9] = shapeSum(0, 0, result[6]);
		result[10] = shapeSum(result[4], 0, result[2]);
		result[11] = shapeProd(result[10], 30573, 4096);
		result[12] = shapeProd(result[11], 2, 1);
		result[13] = shapeSum(result[4], 0, result[12]);
		result[14] = shapeSum(result[11], result[2], 0);
		result[15] = shapeSum(result[11], result[4], result[1]);
		
		result[16] = shapeSum(result[4], 0, result[1]);
		result[17] = shapeProd(result[16], 1, 2);
		result[18] = shapeSum(result[11], result[17], 0);
		result[19] = shapeSum(result[14], result[1], result[4]);
		
		result[20] = shapeSum(result[0], result[5], 0);
		result[21] = shapeSum(result[3], 0, result[20]);
		result[22] = shapeSum(result[3], 0, result[0]);
		result[23] = shapeSum(result[6], 0, result[0]);
		
		result[24] = shapeEllipse(result[23], result[3], result[11]);
		result[25] = shapeSum(result[24], result[4], result[11]);
		result[26] = shapeSum(result[25], result[11], result[19]);
		result[27] = shapeSum(result[2], result[11], result[19]);
		
		result[28] = shapeProd(result[11], 2391, 32768);
		result[29] = shapeSum(result[6], 0, result[0]);
		result[30] = shapeEllipse(result[29], result[3], result[11]);
		result[31] = shapeSum(result[1], result[30], result[11]);
		
		result[32] = shapeSum(result[25], result[1], result[4]);
		result[33] = shapeSum(result[4], result[30], result[14]);
		result[34] = shapeSum(result[11], result[14], 0);
		result[35] = shapeSum(result[4], 0, result[34]);
		
		result[36] = shapeSum(result[35], result[19], result[11]);
		result[37] = shapeSum(result[10], result[15], result[11]);
		result[38] = shapeSum(result[35], result[15], result[11]);
		
		result[39] = shapeSum(result[28], result[14], result[18]);
		result[40] = shapeSum(result[4], 0, result[39]);
		
		result[41] = shapeSum(result[19], 0, result[18]);
		result[42] = shapeProd(result[41], 2, 3);
		
		result[43] = shapeSum(result[1], 0, result[42]);
		result[44] = shapeSum(result[2], 0, result[42]);
		result[45] = shapeMin(result[44], 20925);
		
		result[46] = shapeProd(result[3], 3, 8);
		result[47] = shapeSum(result[46], 0, 4);
		
		// Every point maps 21600-unit shape coordinates into the frame as left + v * w / 21600;
		// with w = 200 a value of 10800 lands at left + 100.
		point1 = new PointF(this.left + result[9] * w / 21600, top + result[38]
				* h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[8] * w / 21600, top + result[37]
				* h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[0] = point1;
		PT[1] = point2;
		point1 = new PointF(this.left + 0 * w / 21600, top + result[27] * h
				/ 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[0] * w / 21600, top
				+ result[26] * h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[2] = point1;
		PT[3] = point2;
		RectF arc11 = new RectF(PT[0].x, PT[0].y, PT[1].x, PT[1].y);
		
		// PT[4] is never read afterwards in this method.
		PT[4] = new PointF(PT[0].x + (PT[0].y - PT[0].x) / 2, PT[1].x
				+ (PT[1].y - PT[1].x)  / 2);
		calPoint = PT[2];
		calPoint2 = PT[3];

		float angStart11 = calRotate(calPoint, centrePoint);
		// This sweep is negated while arc3, arc4 and arc5 use start minus end; each arc's sign
		// fixes which way it runs, so the signs cannot be made uniform without changing the
		// outline.
		float angSwip11 = adjustRotate(-(angStart11 - calRotate(calPoint2,
				centrePoint)));
		//arc11
		path.arcTo(arc11, angStart11, angSwip11, true);
		point1 = new PointF(this.left + result[9] * w / 21600, top
				+ result[13] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[8] * w / 21600, top + result[4]
				* h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[0] = point1;
		PT[1] = point2;
		point1 = new PointF(this.left + result[0] * w / 21600, top
				+ result[25] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[22] * w / 21600, top
				+ result[25] * h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[2] = point1;
		PT[3] = point2;
		RectF arc21 = new RectF(PT[0].x, PT[0].y, PT[1].x, PT[1].y);
		PT[4] = new PointF(PT[0].x + (PT[0].y - PT[0].x) / 2, PT[1].x
				+ (PT[1].y - PT[1].x) / 2);

		calPoint = PT[2];
		calPoint2 = PT[3];
		
		float angStart21 = calRotate(calPoint, centrePoint);
		float angSwip21 = adjustRotate(-(angStart21 - calRotate(calPoint2,
				centrePoint)));
		path.arcTo(arc21, angStart21, angSwip21, true);
		point1 = new PointF(this.left + result[9] * w / 21600, top + result[38]
				* h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[8] * w / 21600, top + result[37]
				* h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[0] = point1;
		PT[1] = point2;
		point1 = new PointF(this.left + result[22] * w / 21600, top
				+ result[26] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[3] * w / 21600, top + result[27]
				* h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[2] = point1;
		PT[3] = point2;
		RectF arc12 = new RectF(PT[0].x, PT[0].y, PT[1].x, PT[1].y);
		PT[4] = new PointF(PT[0].x + (PT[0].y - PT[0].x) / 2, PT[1].x
				+ (PT[1].y - PT[1].x) / 2);

		calPoint = PT[2];
		calPoint2 = PT[3];
		
		float angStart12 = calRotate(calPoint, centrePoint);
		float angSwip12 = adjustRotate(-(angStart12 - calRotate(calPoint2,
				centrePoint)));
		//arc12
		path.arcTo(arc12, angStart12, angSwip12, true);
		PointF pt5 = adjustShapeFlip(new PointF(this.left + result[7] * w
				/ 21600, top + result[40] * h / 21600), centrePoint);
		path.lineTo(pt5.x, pt5.y);
		PointF pt6 = adjustShapeFlip(new PointF(this.left + result[3] * w
				/ 21600, top + 0 * h / 21600), centrePoint);
		path.lineTo(pt6.x, pt6.y);
		point1 = new PointF(this.left + result[9] * w / 21600, top
				+ result[35] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[8] * w / 21600, top + result[10]
				* h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[0] = point1;
		PT[1] = point2;
		point1 = new PointF(this.left + result[3] * w / 21600, top + 0 * h
				/ 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[21] * w / 21600, top
				+ result[33] * h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[2] = point1;
		PT[3] = point2;
		RectF arc3 = new RectF(PT[0].x, PT[0].y, PT[1].x, PT[1].y);
		PT[4] = new PointF(PT[0].x + (PT[0].y - PT[0].x) / 2, PT[1].x
				+ (PT[1].y - PT[1].x) / 2);

		calPoint = PT[2];
		calPoint2 = PT[3];
		
		float angStart3 = calRotate(calPoint, centrePoint);
		float angSwip3 = adjustRotate(angStart3
				- calRotate(calPoint2, centrePoint));
		// No forceMoveTo, so this arc is joined by a line from pt6 and continues the same outer
		// contour as the arcs before it.
		path.arcTo(arc3, angStart3, angSwip3);
		point1 = new PointF(this.left + result[9] * w / 21600, top
				+ result[36] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[8] * w / 21600, top + result[1]
				* h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[0] = point1;
		PT[1] = point2;
		point1 = new PointF(this.left + result[21] * w / 21600, top
				+ result[31] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[20] * w / 21600, top
				+ result[31] * h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[2] = point1;
		PT[3] = point2;
		RectF arc4 = new RectF(PT[0].x, PT[0].y, PT[1].x, PT[1].y);
		PT[4] = new PointF(PT[0].x + (PT[0].y - PT[0].x) / 2, PT[1].x
				+ (PT[1].y - PT[1].x) / 2);

		calPoint = PT[2];
		calPoint2 = PT[3];

		float angStart4 = calRotate(calPoint, centrePoint);
		float angSwip4 = adjustRotate(angStart4 - calRotate(calPoint2,
				centrePoint));
		path.arcTo(arc4, angStart4, angSwip4);
		point1 = new PointF(this.left + result[9] * w / 21600, top
				+ result[35] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[8] * w / 21600, top + result[10]
				* h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[0] = point1;
		PT[1] = point2;
		point1 = new PointF(this.left + result[20] * w / 21600, top
				+ result[33] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + 0 * w / 21600, top + 0 * h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[2] = point1;
		PT[3] = point2;
		RectF arc5 = new RectF(PT[0].x, PT[0].y, PT[1].x, PT[1].y);
		PT[4] = new PointF(PT[0].x + (PT[0].y - PT[0].x) / 2, PT[1].x
				+ (PT[1].y - PT[1].x) / 2);

		calPoint = PT[2];
		calPoint2 = PT[3];
		
		float angStart5 = calRotate(calPoint, centrePoint);
		float angSwip5 = adjustRotate(angStart5 - calRotate(calPoint2,
				centrePoint));
		path.arcTo(arc5, angStart5, angSwip5);
		PointF pt1 = adjustShapeFlip(new PointF(this.left + result[5] * w
				/ 21600, top + result[40] * h / 21600), centrePoint);
		path.lineTo(pt1.x, pt1.y);
		// Close before addPath so the closing edge is copied into path2; path is then reset and
		// reused as scratch for each later piece.
		path.close(); 
		path2.addPath(path);
		path.reset();
		point1 = new PointF(this.left + result[9] * w / 21600, top
				+ result[36] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[8] * w / 21600, top + result[1]
				* h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[0] = point1;
		PT[1] = point2;
		point1 = new PointF(this.left + result[20] * w / 21600, top
				+ result[31] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[0] * w / 21600, top + result[32]
				* h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[2] = point1;
		PT[3] = point2;
		RectF arc51 = new RectF(PT[0].x, PT[0].y, PT[1].x, PT[1].y);
		PT[4] = new PointF(PT[0].x + (PT[0].y - PT[0].x) / 2, PT[1].x
				+ (PT[1].y - PT[1].x) / 2);

		calPoint = PT[2];
		calPoint2 = PT[3];
		
		float angStart51 = calRotate(calPoint, centrePoint);
		float angSwip51 = adjustRotate(angStart51 - calRotate(calPoint2,
				centrePoint));
		path.arcTo(arc51, angStart51, angSwip51, true);
		point1 = new PointF(this.left + result[20] * w / 21600, top
				+ result[33] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		path.lineTo(point1.x, point1.y);
		path2.addPath(path);
		path.reset();
		point1 = new PointF(this.left + result[9] * w / 21600, top
				+ result[36] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[8] * w / 21600, top + result[1]
				* h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[0] = point1;
		PT[1] = point2;
		point1 = new PointF(this.left + result[21] * w / 21600, top
				+ result[31] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		point2 = new PointF(this.left + result[22] * w / 21600, top
				+ result[32] * h / 21600);
		point2 = adjustShapeFlip(point2, centrePoint);
		PT[2] = point1;
		PT[3] = point2;
		RectF arc52 = new RectF(PT[0].x, PT[0].y, PT[1].x, PT[1].y);
		PT[4] = new PointF(PT[0].x + (PT[0].y - PT[0].x) / 2, PT[1].x
				+ (PT[1].y - PT[1].x) / 2);

		calPoint = PT[2];
		calPoint2 = PT[3];
		
		float angStart52 = calRotate(calPoint, centrePoint);
		float angSwip52 = adjustRotate(-(angStart52 - calRotate(calPoint2,
				centrePoint)));
		path.arcTo(arc52, angStart52, angSwip52, true);
		point1 = new PointF(this.left + result[21] * w / 21600, top
				+ result[33] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		path.lineTo(point1.x, point1.y);
		path2.addPath(path);
		path.reset();
		// The vertical segments at x = result[0] and x = result[22] are added as separate
		// subpaths; only the first one is closed.
		point1 = new PointF(this.left + result[0] * w / 21600, top + result[26]
				* h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		path.moveTo(point1.x, point1.y);
		point1 = new PointF(this.left + result[0] * w / 21600, top + result[32]
				* h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		path.lineTo(point1.x, point1.y);
		path.close();
		path2.addPath(path);
		path.reset();
		point1 = new PointF(this.left + result[22] * w / 21600, top
				+ result[26] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		path.moveTo(point1.x, point1.y);
		point1 = new PointF(this.left + result[22] * w / 21600, top
				+ result[32] * h / 21600);
		point1 = adjustShapeFlip(point1, centrePoint);
		path.lineTo(point1.x, point1.y);
		// This last segment is added without close(), unlike the previous one.
		path2.addPath(path);
		if (mTextBox != null) {
			// The text area runs from (result[0], result[1]) to (result[22], result[25]) in 21600
			// units and is flipped like the outline.
			PointF pt3 = new PointF(), pt4 = new PointF();
			pt3.x = this.left + result[0] * w / 21600;
			pt3.y = top + result[1] * h / 21600;
			pt3 = adjustShapeFlip(pt3, centrePoint);
			pt4.x = this.left + result[22] * w / 21600;
			pt4.y = top + result[25] * h / 21600;
			pt4 = adjustShapeFlip(pt4, centrePoint);

			setShapeTbRect(pt3.x, pt3.y, pt4.x, pt4.y);
		}

		// path2 holds all pieces as separate subpaths; path itself was last reset before the final
		// segment and is not returned.
		return path2;
	} 

    private Path drawellipseribbon2(int l, int t, int r, int b) {
        Path path = new Path();
        Path path1 = new Path();
        left    = (float)l;
        top    = (float)t;
        right   = (float)r;
        bottom = (float)b;
        // Guide values live in a 21600-unit space and map to pixels as left + g * w / 21600 (or
        // top + g * h / 21600). With w = 200, a value of 10800 lands at left + 100.
        float gdFmla[] = new float[44];
        PointF CtrPt = new PointF(left + (right-left)/2.f, top + (bottom-top)/2.f);
        PointF CorPt[]  = new PointF[5]; 
        
        // The text box is adjusted for rotation except when Constant.TypeEx is 30.
        if(Constant.TypeEx != 30)
            adjustRotateTextBox(left,top,right,bottom,CtrPt);
        
        float templeft = left; 
        float temptop  = top; 
        float tempright  = right; 
        float tempbottom = bottom; 
        float w = tempright-templeft;
        float h = tempbottom-temptop;   
        
        // Bits 0, 1 and 2 of geoAdjustFlag say whether geoAdjust[0], [1] and [2] were supplied.
        // Otherwise the defaults 5400, 16200 and 2700 are used. mshapeProp is dereferenced here
        // without a null check, so it must be set before drawing.
        if((mshapeProp.geoAdjustFlag & 1) > 0)
        	gdFmla[0] = mshapeProp.geoAdjust[0];
        else
        	gdFmla[0] = 5400;
        
        if((mshapeProp.geoAdjustFlag & 2) > 0)
        	gdFmla[1] = mshapeProp.geoAdjust[1];
        else
        	gdFmla[1] = 16200;
        
        if((mshapeProp.geoAdjustFlag & 4) > 0)
        	gdFmla[2] = mshapeProp.geoAdjust[2];
        else
        	gdFmla[2] = 2700;
        
        gdFmla[3] = w;
        gdFmla[4] = h;
        gdFmla[5] = shapeProd(gdFmla[3], 1, 8);
        gdFmla[6] = shapeProd(gdFmla[3], 1, 2);
        gdFmla[7] = shapeProd(gdFmla[3], 7, 8);
        gdFmla[8] = shapeProd(gdFmla[3], 3, 2);
        gdFmla[9] = shapeSum(0, 0, gdFmla[6]);
        gdFmla[10] = shapeProd(gdFmla[2], 30573, 4096);
        gdFmla[11] = shapeProd(gdFmla[10], 2, 1);
        gdFmla[12] = shapeSum(gdFmla[10], gdFmla[4], gdFmla[2]);
        gdFmla[13] = shapeSum(gdFmla[10], gdFmla[1], 0);
        gdFmla[14] = shapeProd(gdFmla[1], 1, 2);
        gdFmla[15] = shapeSum(gdFmla[10], gdFmla[14], 0);
        gdFmla[16] = shapeSum(gdFmla[12], 0, gdFmla[1]);
        gdFmla[17] = shapeSum(gdFmla[0], gdFmla[5], 0);
        gdFmla[18] = shapeSum(gdFmla[3], 0, gdFmla[17]);
        gdFmla[19] = shapeSum(gdFmla[3], 0, gdFmla[0]);
        gdFmla[20] = shapeSum(gdFmla[6], 0, gdFmla[0]);
        gdFmla[21] = shapeEllipse(gdFmla[20], gdFmla[3], gdFmla[10]);
        gdFmla[22] = shapeSum(gdFmla[10], 0, gdFmla[21]);
        gdFmla[23] = shapeSum(gdFmla[22], gdFmla[16], gdFmla[10]);
        gdFmla[24] = shapeSum(gdFmla[2], gdFmla[16], gdFmla[10]);
        gdFmla[25] = shapeProd(gdFmla[10], 2391, 32768);
        gdFmla[26] = shapeSum(gdFmla[6], 0, gdFmla[17]);
        gdFmla[27] = shapeEllipse(gdFmla[26], gdFmla[3], gdFmla[10]);
        gdFmla[28] = shapeSum(gdFmla[10], gdFmla[1], gdFmla[27]);
        gdFmla[29] = shapeSum(gdFmla[22], gdFmla[1], 0);
        gdFmla[30] = shapeSum(gdFmla[12], 0, gdFmla[27]);
        gdFmla[31] = shapeSum(gdFmla[4], 0, gdFmla[2]);
        gdFmla[32] = shapeSum(gdFmla[10], gdFmla[12], 0);
        gdFmla[33] = shapeSum(gdFmla[32], gdFmla[10], gdFmla[16]);
        gdFmla[34] = shapeSum(gdFmla[31], gdFmla[10], gdFmla[13]);
        gdFmla[35] = shapeSum(gdFmla[32], gdFmla[10], gdFmla[13]);
        gdFmla[36] = shapeSum(gdFmla[25], gdFmla[12], gdFmla[15]);
        gdFmla[37] = shapeSum(gdFmla[16], 0, gdFmla[15]);
        gdFmla[38] = shapeProd(gdFmla[37], 2, 3);
        gdFmla[39] = shapeSum(gdFmla[1], gdFmla[38], 0);
        gdFmla[40] = shapeSum(gdFmla[2], gdFmla[38], 0);
        gdFmla[41] = shapeMax(gdFmla[40], 675);
        gdFmla[42] = shapeProd(gdFmla[3], 3, 8);
        gdFmla[43] = shapeSum(gdFmla[42], 0, gdFmla[4]);
        
        // Each arc is described by four points. CorPt[0] and CorPt[1] are opposite corners of the
        // oval's bounding rectangle, and CorPt[2] and CorPt[3] mark its start and end. Both angles
        // are measured about CtrPt, the shape center, and the sweep is their difference passed
        // through adjustRotate.
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[9] * w / 21600.0f, top + gdFmla[34] * h / 21600.0f),CtrPt);
        CorPt[1] = adjustShapeFlip(new PointF(left + gdFmla[8] * w / 21600.0f, top + gdFmla[35] * h / 21600.0f),CtrPt);            
        CorPt[2] = adjustShapeFlip(new PointF(left + 0 * w / 21600.0f, top + gdFmla[24] * h / 21600.0f),CtrPt);           
        CorPt[3] = adjustShapeFlip(new PointF(left + gdFmla[0] * w / 21600.0f, top + gdFmla[23] * h / 21600.0f),CtrPt);         
        RectF rectf = new RectF(CorPt[0].x , CorPt[0].y , CorPt[1].x , CorPt[1].y );             
        CorPt[4] = new PointF(CorPt[0].x+(CorPt[0].y -CorPt[0].x)/2.0f,CorPt[1].x +(CorPt[1].y -CorPt[1].x)/2.0f);            
        float angel1 = calRotate(CorPt[2], CtrPt);          
        // forceMoveTo is true, so each of the first three arcs starts its own contour rather than
        // being joined to the previous point by a straight line.
        path.arcTo(rectf, angel1,adjustRotate(angel1 - calRotate(CorPt[3], CtrPt)),true);           
        
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[9] * w / 21600.0f, top + 0 * h / 21600.0f),CtrPt);
        CorPt[1] = adjustShapeFlip(new PointF(left + gdFmla[8] * w / 21600.0f, top + gdFmla[11] * h / 21600.0f),CtrPt);           
        CorPt[2] = adjustShapeFlip(new PointF(left + gdFmla[0] * w / 21600.0f, top + gdFmla[22] * h / 21600.0f),CtrPt);            
        CorPt[3] = adjustShapeFlip(new PointF(left + gdFmla[19] * w / 21600.0f, top + gdFmla[22] * h / 21600.0f),CtrPt);         
        rectf = new RectF(CorPt[0].x , CorPt[0].y , CorPt[1].x , CorPt[1].y );            
        CorPt[4] = new PointF(CorPt[0].x+(CorPt[0].y-CorPt[0].x)/2.0f,CorPt[1].x +(CorPt[1].y-CorPt[1].x)/2.0f);            
        float angel2 = calRotate(CorPt[2], CtrPt);          
        path.arcTo(rectf, angel2,adjustRotate(angel2 - calRotate(CorPt[3], CtrPt)),true);   
        
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[9] * w / 21600.0f, top + gdFmla[34] * h / 21600.0f),CtrPt);
        CorPt[1] = adjustShapeFlip(new PointF(left + gdFmla[8] * w / 21600.0f, top + gdFmla[35] * h / 21600.0f),CtrPt);            
        CorPt[2] = adjustShapeFlip(new PointF(left + gdFmla[19] * w / 21600.0f, top + gdFmla[23] * h / 21600.0f),CtrPt);           
        CorPt[3] = adjustShapeFlip(new PointF(left + gdFmla[3] * w / 21600.0f, top + gdFmla[24] * h / 21600.0f),CtrPt);           
        rectf = new RectF(CorPt[0].x , CorPt[0].y , CorPt[1].x , CorPt[1].y );            
        CorPt[4] = new PointF(CorPt[0].x+(CorPt[0].y -CorPt[0].x)/2.0f,CorPt[1].x +(CorPt[1].y -CorPt[1].x)/2.0f);            
        float angel3 = calRotate(CorPt[2], CtrPt);          
        path.arcTo(rectf, angel3,adjustRotate(angel3 - calRotate(CorPt[3], CtrPt)),true);   
        
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[7] * w / 21600.0f, top + gdFmla[36] * h / 21600.0f),CtrPt);           
        path.lineTo(CorPt[0].x , CorPt[0].y);
        
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[3] * w / 21600.0f, top + gdFmla[4] * h / 21600.0f),CtrPt);         
        path.lineTo(CorPt[0].x , CorPt[0].y);
        
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[9] * w / 21600.0f, top + gdFmla[31] * h / 21600.0f),CtrPt);            
        CorPt[1] = adjustShapeFlip(new PointF(left + gdFmla[8] * w / 21600.0f, top + gdFmla[32] * h / 21600.0f),CtrPt);            
        CorPt[2] = adjustShapeFlip(new PointF(left + gdFmla[3] * w / 21600.0f, top + gdFmla[4] * h / 21600.0f),CtrPt);          
        CorPt[3] =  adjustShapeFlip(new PointF(left + gdFmla[18] * w / 21600.0f, top + gdFmla[30] * h / 21600.0f),CtrPt);          
        rectf = new RectF(CorPt[0].x , CorPt[0].y , CorPt[1].x , CorPt[1].y );               
        CorPt[4] = new PointF(CorPt[0].x+(CorPt[0].y -CorPt[0].x)/2.0f,CorPt[1].x +(CorPt[1].y -CorPt[1].x)/2.0f);           
        float angel4 = calRotate(CorPt[2], CtrPt);          
        // Without forceMoveTo, this arc is joined to the current point by a line. The sweep is
        // negated, so the three lower arcs run the opposite way to the upper three.
        path.arcTo(rectf, angel4,adjustRotate(0.0f-(angel4 - calRotate(CorPt[3], CtrPt))));
        
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[9] * w / 21600.0f, top + gdFmla[1] * h / 21600.0f),CtrPt);            
        CorPt[1] = adjustShapeFlip(new PointF(left + gdFmla[8] * w / 21600.0f, top + gdFmla[33] * h / 21600.0f),CtrPt);          
        CorPt[2] = adjustShapeFlip(new PointF(left + gdFmla[18] * w / 21600.0f, top + gdFmla[28] * h / 21600.0f),CtrPt);            
        CorPt[3] = adjustShapeFlip(new PointF(left + gdFmla[17] * w / 21600.0f, top + gdFmla[28] * h / 21600.0f),CtrPt);          
        rectf = new RectF(CorPt[0].x , CorPt[0].y , CorPt[1].x , CorPt[1].y );               
        CorPt[4] = new PointF(CorPt[0].x+(CorPt[0].y -CorPt[0].x)/2.0f,CorPt[1].x +(CorPt[1].y -CorPt[1].x)/2.0f);           
        float angel5 = calRotate(CorPt[2], CtrPt);          
        path.arcTo(rectf, angel5,adjustRotate(0.0f-(angel5 - calRotate(CorPt[3], CtrPt))));
        
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[9] * w / 21600.0f, top + gdFmla[31] * h / 21600.0f),CtrPt);            
        CorPt[1] = adjustShapeFlip(new PointF(left + gdFmla[8] * w / 21600.0f, top + gdFmla[32] * h / 21600.0f),CtrPt);            
        CorPt[2] = adjustShapeFlip(new PointF(left + gdFmla[17] * w / 21600.0f, top + gdFmla[30] * h / 21600.0f),CtrPt);            
        CorPt[3] = adjustShapeFlip(new PointF(left + 0 * w / 21600.0f, top + gdFmla[4] * h / 21600.0f),CtrPt);           
        rectf = new RectF(CorPt[0].x , CorPt[0].y , CorPt[1].x , CorPt[1].y );               
        CorPt[4] = new PointF(CorPt[0].x+(CorPt[0].y - CorPt[0].x)/2.0f,CorPt[1].x +(CorPt[1].y -CorPt[1].x)/2.0f);          
        float angel6 = calRotate(CorPt[2], CtrPt);          
        path.arcTo(rectf, angel6,adjustRotate(0.0f-(angel6 - calRotate(CorPt[3], CtrPt))));
        
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[5] * w / 21600.0f, top + gdFmla[36] * h / 21600.0f),CtrPt);            
        path.lineTo(CorPt[0].x , CorPt[0].y);   
        
        // The closed outline is added to path1 first. path2 to path5 are then appended to it as
        // separate contours.
        path.close();
        path1.addPath(path);
        
        Path path2 = new Path();
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[9] * w / 21600.0f, top + gdFmla[1] * h / 21600.0f),CtrPt);         
        CorPt[1] = adjustShapeFlip(new PointF(left + gdFmla[8] * w / 21600.0f, top + gdFmla[33] * h / 21600.0f),CtrPt);         
        CorPt[2] = adjustShapeFlip(new PointF(left + gdFmla[17] * w / 21600.0f, top + gdFmla[28] * h / 21600.0f),CtrPt);            
        CorPt[3] = adjustShapeFlip(new PointF(left + gdFmla[0] * w / 21600.0f, top + gdFmla[29] * h / 21600.0f),CtrPt);          
        rectf = new RectF(CorPt[0].x , CorPt[0].y ,CorPt[1].x , CorPt[1].y );               
        CorPt[4] = new PointF(CorPt[0].x+(CorPt[0].y-CorPt[0].x)/2.0f,CorPt[1].x +(CorPt[1].y-CorPt[1].x)/2.0f);            
        float angel7 = calRotate(CorPt[2], CtrPt);          
        path2.arcTo(rectf, angel7,adjustRotate(0.0f-(angel7 - calRotate(CorPt[3], CtrPt))),true);           
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[17] * w / 21600.0f, top + gdFmla[30] * h / 21600.0f),CtrPt);            
        path2.lineTo(CorPt[0].x , CorPt[0].y);  
        path1.addPath(path2);

        Path path3 = new Path();
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[9] * w / 21600.0f, top + gdFmla[1] * h / 21600.0f),CtrPt);            
        CorPt[1] = adjustShapeFlip(new PointF(left + gdFmla[8] * w / 21600.0f, top + gdFmla[33] * h / 21600.0f),CtrPt);            
        CorPt[2] = adjustShapeFlip(new PointF(left + gdFmla[18] * w / 21600.0f, top + gdFmla[28] * h / 21600.0f),CtrPt);          
        CorPt[3] = adjustShapeFlip(new PointF(left + gdFmla[19] * w / 21600.0f, top + gdFmla[29] * h / 21600.0f),CtrPt);         
        rectf = new RectF(CorPt[0].x , CorPt[0].y ,CorPt[1].x , CorPt[1].y );               
        CorPt[4] = new PointF(CorPt[0].x+(CorPt[0].y -CorPt[0].x)/2.0f, CorPt[1].x+(CorPt[1].y -CorPt[1].x)/2.0f);           
        float angel8 = calRotate(CorPt[2], CtrPt);         
        path3.arcTo(rectf, angel8,adjustRotate(angel8 - calRotate(CorPt[3], CtrPt)),true);          
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[18] * w / 21600.0f, top + gdFmla[30] * h / 21600.0f),CtrPt);          
        path3.lineTo(CorPt[0].x, CorPt[0].y);  
        path1.addPath(path3);
        
        // path4 and path5 each hold one vertical segment, at gdFmla[0] and gdFmla[19]. Only path4
        // is closed.
        Path path4 = new Path();
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[0] * w / 21600.0f, top + gdFmla[23] * h / 21600.0f),CtrPt);           
        path4.moveTo(CorPt[0].x, CorPt[0].y);
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[0] * w / 21600.0f, top + gdFmla[29] * h / 21600.0f),CtrPt);         
        path4.lineTo(CorPt[0].x, CorPt[0].y);
        path4.close();
        path1.addPath(path4);

        Path path5 = new Path();
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[19] * w / 21600.0f, top + gdFmla[23] * h / 21600.0f),CtrPt);           
        path5.moveTo(CorPt[0].x, CorPt[0].y);
        CorPt[0] = adjustShapeFlip(new PointF(left + gdFmla[19] * w / 21600.0f, top + gdFmla[29] * h / 21600.0f),CtrPt);         
        path5.lineTo(CorPt[0].x, CorPt[0].y);
        path1.addPath(path5);
        
        // The text rectangle is set only when a text box exists. It spans x from gdFmla[0] to
        // gdFmla[19] and y from gdFmla[22] to gdFmla[1], and is flipped the same way as the
        // outline.
        if(mTextBox != null) {
        	PointF textLeftTop = new PointF(0, 0);
        	PointF textRightBot = new PointF(0, 0);
        	textLeftTop.x = left + gdFmla[0] * w / 21600.f;
        	textLeftTop.y = top + gdFmla[22] * h / 21600.f;
        	textLeftTop = adjustShapeFlip(textLeftTop, CtrPt);
        	textRightBot.x = left + gdFmla[19] * w / 21600.f;
        	textRightBot.y = top + gdFmla[1] * h / 21600.f;
        	textRightBot = adjustShapeFlip(textRightBot, CtrPt);
        	setShapeTbRect(textLeftTop.x, textLeftTop.y, textRightBot.x, textRightBot.y);
        }       
        return path1;
    }
   
    //流程图, 对照
	private Path drawflowChartCollate(int l, int t, int r, int b) {
		// Two closed triangles, one on the top edge and one on the bottom edge, share the center
		// point as a vertex, giving an hourglass in a single path.
		Path path=new Path();
		left    = (float)l;
		top    = (float)t;
		right   = (float)r;
		bottom = (float)b;
		PointF CtrPt = new PointF(left + (right-left)/2.f, top + (bottom-top)/2.f);
		
		if(Constant.TypeEx != 30)
	        adjustRotateTextBox(left,top,right,bottom,CtrPt);
	    
		float w = right-left;
        float h = bottom-top;
		
	    PointF PointA = adjustShapeFlip(new PointF(left,top),CtrPt);  
		path.moveTo(PointA.x,PointA.y);
		 PointA=adjustShapeFlip(new PointF(right,top),CtrPt);  
		path.lineTo(PointA.x,PointA.y);
		 PointA=adjustShapeFlip(new PointF(left+w/2.0f,top+h/2.0f),CtrPt);  
		path.lineTo(PointA.x,PointA.y);
		path.close();
		
		 PointA=adjustShapeFlip(new PointF(left,bottom),CtrPt);
		path.moveTo(PointA.x,PointA.y);
		 PointA=adjustShapeFlip(new PointF(right,bottom),CtrPt);
		path.lineTo(PointA.x,PointA.y);
		 PointA=adjustShapeFlip(new PointF(w/2.0f+left,h/2.0f+top),CtrPt);
		path.lineTo(PointA.x,PointA.y);
		path.close();
		return path;
	}

    //流程图, 显示
    private Path drawflowChartDisplay(int l, int t, int r, int b) {
        Path path = new Path();
        left    = (float)l;
        top    = (float)t;
        right   = (float)r;
        bottom = (float)b;
        PointF CtrPt = new PointF(left + (right-left)/2.f, top + (bottom-top)/2.f);
        if(Constant.TypeEx != 30)
            adjustRotateTextBox(left,top,right,bottom,CtrPt);
        float w = right-left;
        float h = bottom-top;
        // Starts at the middle of the left edge, slants up to w/6 in from the left, and runs along
        // the top.
        PointF PointA = new PointF(left,top+h/2.0f);
        PointA = adjustShapeFlip(PointA,CtrPt);
        path.moveTo(PointA.x,PointA.y);
        PointA = adjustShapeFlip(new PointF(left+w/6.0f,top),CtrPt);
        path.lineTo(PointA.x,PointA.y);
        PointA = adjustShapeFlip(new PointF(right-w/6.0f,top),CtrPt);
        path.lineTo(PointA.x,PointA.y);
        // Both control points sit w/18 beyond the right edge, so the right side bulges outside the
        // bounds. With w = 180 they are 10 px outside.
        PointF PointB = new PointF(right+w/18.0f,top);
        PointF PointC = new PointF(right+w/18.0f,bottom);
        PointF PointD = new PointF(right-w/6.0f,bottom);
        // Control points are flipped as well as end points, so a flipped curve keeps its shape.
        PointB = adjustShapeFlip(PointB,CtrPt);
        PointC = adjustShapeFlip(PointC,CtrPt);
        PointD = adjustShapeFlip(PointD,CtrPt);
        path.cubicTo(PointB.x,PointB.y,PointC.x,PointC.y,PointD.x,PointD.y);
        PointA = adjustShapeFlip(new PointF(left+w/6.0f,bottom),CtrPt);
        path.lineTo(PointA.x,PointA.y);
        path.close();
       return path;
    }

	//流程图, 文档
	private Path drawflowChartDocument(int l, int t, int r, int b) {
		// The path is never closed. It starts and ends at the same point (right, bottom - h/6), so
		// the outline still meets itself.
		Path path=new Path();
		left	= (float)l;
		top    = (float)t;
		right	= (float)r;
		bottom = (float)b;
		PointF CtrPt = new PointF(left + (right-left)/2.f, top + (bottom-top)/2.f);
		if(Constant.TypeEx != 30)
	        adjustRotateTextBox(left,top,right,bottom,CtrPt);
		
	    float w = right-left;
        float h = bottom-top;
		
		PointF PointA = new PointF(right,bottom-h/6.0f);
		PointA = adjustShapeFlip(PointA,CtrPt);
		path.moveTo(PointA.x,PointA.y);
		PointA = adjustShapeFlip(new PointF(right,top),CtrPt);
		path.lineTo(PointA.x,PointA.y);
		PointA = adjustShapeFlip(new PointF(left,top),CtrPt);
		path.lineTo(PointA.x,PointA.y);
		PointA = adjustShapeFlip(new PointF(left,bottom-h/20.0f),CtrPt);
		path.lineTo(PointA.x,PointA.y);
		
		// The wave runs from the left edge at bottom - h/20 to the right edge at bottom - h/6,
		// with its first control point h/20 below the bottom. With h = 120, that is bottom - 6 on
		// the left, pulled toward bottom + 6, ending at bottom - 20.
		PointF PointA2 = new PointF(left+w/3.0f,(bottom+h/20.0f));
		PointF PointA3 = new PointF((right-w/4.0f),(bottom-h/4.0f));
		 PointF PointA4 = new PointF(right,bottom-h/6.0f);
		PointA2 = adjustShapeFlip(PointA2,CtrPt);
		PointA3 = adjustShapeFlip(PointA3,CtrPt);
		PointA4 = adjustShapeFlip(PointA4,CtrPt);
		path.cubicTo(PointA2.x,PointA2.y,PointA3.x,PointA3.y,PointA4.x,PointA4.y); 
		
		return path;
	}

	//流程图, 磁带
    private Path drawflowChartMagneticTape(int l, int t, int r, int b) {
    	Path path=new Path();
    	left	= (float)l;
		top    = (float)t;
		right	= (float)r;
		bottom = (float)b;
		PointF CtrPt = new PointF(left + (right-left)/2.f, top + (bottom-top)/2.f);
		if(Constant.TypeEx != 30)
	        adjustRotateTextBox(left,top,right,bottom,CtrPt);
		
	    float w = right-left;
        float h = bottom-top;
		
		// Starts at the bottom center. The first cubic draws the left half round to the top
		// center, with control points w/6 outside the left edge.
		PointF PointA = new PointF(left+w/2.0f,bottom);
		PointA=adjustShapeFlip(PointA,CtrPt);
		path.moveTo(PointA.x,PointA.y);
		
		PointF PointA2 = new PointF(left-w/6.0f,bottom);
		PointF PointA3 = new PointF(left-w/6.0f,top);
		
		 PointF PointA4 = new PointF(left+w/2.0f,top);
		PointA2 = adjustShapeFlip(PointA2,CtrPt);
		PointA3 = adjustShapeFlip(PointA3,CtrPt);
		PointA4 = adjustShapeFlip(PointA4,CtrPt);
		path.cubicTo(PointA2.x,PointA2.y,PointA3.x,PointA3.y,PointA4.x,PointA4.y); 
		
		// The second cubic ends at (right - w/8, bottom - h/8). The two lines then run to the
		// right edge and down to the bottom-right corner, and close() returns to the bottom
		// center.
		PointF PointA5 = new PointF(right+w/6.0f,top+h/8.0f);
		 PointF PointA6 = new PointF(right,bottom-h/8.0f);
		PointF PointA7 = new PointF(right-w/8.0f,bottom-h/8.0f);
		 PointA5 = adjustShapeFlip(PointA5,CtrPt);
		PointA6 = adjustShapeFlip(PointA6,CtrPt);
		PointA7 = adjustShapeFlip(PointA7,CtrPt);
		
		path.cubicTo(PointA5.x,PointA5.y,PointA6.x,PointA6.y,PointA7.x,PointA7.y); 
		 PointA = adjustShapeFlip(new PointF(right,bottom-h/8.0f),CtrPt);
		path.lineTo(PointA.x,PointA.y);
		PointA = adjustShapeFlip(new PointF(right,bottom),CtrPt);
		path.lineTo(PointA.x,PointA.y);
		path.close();
		
		return path;
	}
	
	
	// 手动操作
	private Path drawflowChartManualOperation(int left, int top, int right,
			int bottom) {
		Path path = new Path();
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		// The fields are float, so the center keeps its half pixel: left 0 and right 5 give cx
		// 2.5, where int math on the parameters would give 2.
		float cx = this.left + (this.right - this.left) / 2;
		float cy = this.top + (this.bottom - this.top) / 2;
		PointF center = new PointF(cx, cy);
		// The text box adjustment is skipped when Constant.TypeEx is 30. Every shape point below
		// goes through adjustShapeFlip about this center, and any point added later must do the
		// same.
		if (Constant.TypeEx != 30)
			adjustRotateTextBox(this.left, this.top, this.right,
					this.bottom, center);

		float w = this.right - this.left;
		float h = this.bottom - this.top;
		PointF ptf = adjustShapeFlip(new PointF(this.left, this.top), center);
		path.moveTo(ptf.x, ptf.y);
		ptf = adjustShapeFlip(new PointF(this.right, this.top), center);
		path.lineTo(ptf.x, ptf.y);
		// The bottom edge is inset by a fifth of the width on each side. With w 100 it runs from x
		// 80 back to x 20.
		ptf = adjustShapeFlip(new PointF(this.right - w / 5, this.bottom),
				center);
		path.lineTo(ptf.x, ptf.y);
		ptf = adjustShapeFlip(new PointF(w / 5 + this.left, this.bottom), center);
		path.lineTo(ptf.x, ptf.y);

		path.close();
		return path;
	}

	// 绘制多文档
	private Path drawflowChartMultidocument(int left, int top, int right,
			int bottom) {
		Path path = new Path();
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		float cx = this.left + (this.right - this.left) / 2;
		float cy = this.top + (this.bottom - this.top) / 2;
		PointF center = new PointF(cx, cy);
		if (Constant.TypeEx != 30)
			adjustRotateTextBox(this.left, this.top, this.right,
					this.bottom, center);

		float w = this.right - this.left;
		float h = this.bottom - this.top;
		// Three stacked pages, each one w/20 further left and h/12 lower than the one before. With
		// w 200 and h 120, the tops sit at y 0, 10 and 20 and the left edges at x 20, 10 and 0.
		PointF ptf = adjustShapeFlip(new PointF(this.right, this.top), center);
		path.moveTo(ptf.x, ptf.y);
		ptf = adjustShapeFlip(new PointF(this.left + 2 * w / 20, this.top),
				center);
		path.lineTo(ptf.x, ptf.y);
		ptf = adjustShapeFlip(new PointF(this.left + 2 * w / 20, this.bottom
				- h / 6 - h / 20), center);
		path.lineTo(ptf.x, ptf.y);
		ptf = adjustShapeFlip(new PointF(this.left + 2 * w / 20 + 17 * w / 40,
				this.bottom - h / 6 + h / 20), center);

		PointF ptf1 = adjustShapeFlip(new PointF(this.right - 17 * w / 40,
				this.bottom - h / 6 - 5 * h / 24), center);
		PointF ptf2 = adjustShapeFlip(new PointF(this.right, this.bottom - h
				/ 2 + h / 6), center);

		path.cubicTo(ptf.x, ptf.y, ptf1.x, ptf1.y, ptf2.x, ptf2.y);

		path.close();

		ptf = adjustShapeFlip(new PointF(this.right - w / 20, this.top + h / 12), center);
		path.moveTo(ptf.x, ptf.y);
		ptf = adjustShapeFlip(new PointF(this.left + w / 20, this.top + h / 12),
				center);
		path.lineTo(ptf.x, ptf.y);
		ptf = adjustShapeFlip(new PointF(this.left + w / 20, this.bottom - h / 6
				- h / 20 + h / 12), center);
		path.lineTo(ptf.x, ptf.y);
		ptf = adjustShapeFlip(new PointF(this.left + w / 20 + 17 * w / 40,
				this.bottom - h / 6 + h / 20 + h / 12), center);

		ptf1 = adjustShapeFlip(new PointF(this.right - 18 * w / 40, this.bottom
				- h / 6 - 5 * h / 24 + h / 12), center);
		ptf2 = adjustShapeFlip(new PointF(this.right - w / 20, this.bottom - h
				/ 2 + h / 6 + h / 12), center);

		path.cubicTo(ptf.x, ptf.y, ptf1.x, ptf1.y, ptf2.x, ptf2.y);
		path.close();

		ptf = adjustShapeFlip(new PointF(this.right - 2 * w / 20, this.top + h
				/ 6), center);
		path.moveTo(ptf.x, ptf.y);
		ptf = adjustShapeFlip(new PointF(this.left, this.top + h / 6), center);
		path.lineTo(ptf.x, ptf.y);
		ptf = adjustShapeFlip(new PointF(this.left, this.bottom - h / 6 - h /
				20 + h / 6), center);
		path.lineTo(ptf.x, ptf.y);
		ptf = adjustShapeFlip(new PointF(this.left + 17 * w / 40, this.bottom -
				h / 6 + h / 20 + h / 6), center);

		ptf1 = adjustShapeFlip(new PointF(this.right - 15 * w / 40, this.bottom -
				5 * h / 24), center);
		ptf2 = adjustShapeFlip(new PointF(this.right - w * 2 / 20, h / 6 + (this.bottom
				- h / 2 + h / 6)), center);

		path.cubicTo(ptf.x, ptf.y, ptf1.x, ptf1.y, ptf2.x, ptf2.y);
		path.close();

		return path;
	}
	
	//预定义过程
	private void drawflowChartPredefinedProcess(Canvas canvas,Paint paint)
	{
		m_shapeMode=0;
		// While editing, moving or rotating, the second rectangle is added to the same path, so it
		// is filled and stroked with the main one.
		if(isEdit||isMove||isRotate)
		{
			m_Path.addRect(new RectF(mposx, mposy, mposx+mwidth, mposy+mhigh), Path.Direction.CCW);
			m_Path.addRect(new RectF(sposx, sposy, sposx + swidth, sposy+shigh), Path.Direction.CCW);
		}
		else
		{	
			m_Path.addRect(new RectF(mposx, mposy, mposx+mwidth, mposy+mhigh), Path.Direction.CCW);		
		}
		
		// The fill is drawn before the outline so the stroke stays on top. mlineInfo starts out
		// null and must be set before this call.
		drawPathFill(canvas,paint);
		if(mlineInfo.linePattern>0)
		{
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(m_Path,paint);
		}
		if(mTextBox!=null)
		{
			// Compare before copying the width. Otherwise the change is never seen and bFormat
			// stays set.
			if(mTextBox.mwidth!=mwidth)
			{
				mTextBox.bFormat=false;
			}
			mTextBox.mposx=this.mposx;
			mTextBox.mposy=this.mposy;
			mTextBox.mwidth=this.mwidth;
			mTextBox.mhigh=this.mhigh;

		}
	}

	// 折角形
	private Path drawfoldedCorner(int left, int top, int right,
			int bottom) {
		Path path = new Path();
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		float cx = this.left + (this.right - this.left) / 2;
		float cy = this.top + (this.bottom - this.top) / 2;
		PointF center = new PointF(cx, cy);

		if (Constant.TypeEx != 30)
			adjustRotateTextBox(this.left, this.top, this.right, this.bottom, center);

		float w = this.right - this.left;
		float h = this.bottom - this.top;
		// A box with zero or negative width or height yields an empty path.
		if (this.left < this.right && this.top < this.bottom) {
			// The fold is one sixth of the shorter side. With w 120 and h 60 the corner is cut 10
			// in from the right and 10 up from the bottom.
			if (w >= h) {
				// outline with the cut corner
				PointF ptf = adjustShapeFlip(new PointF(this.left, this.top),
						center);
				path.moveTo(ptf.x, ptf.y);

				ptf = adjustShapeFlip(new PointF(this.right, this.top), center);
				path.lineTo(ptf.x, ptf.y);

				ptf = adjustShapeFlip(new PointF(this.right, this.bottom - h / 6), center);
				path.lineTo(ptf.x, ptf.y);

				ptf = adjustShapeFlip(new PointF(this.right - h / 6, this.bottom),center);
				path.lineTo(ptf.x, ptf.y);

				ptf = adjustShapeFlip(new PointF(this.left, this.bottom), center);
				path.lineTo(ptf.x, ptf.y);
				path.close();
				// folded flap
				ptf = adjustShapeFlip(new PointF(this.right, this.bottom - h / 6),
						center);
				path.moveTo(ptf.x, ptf.y);

				ptf = adjustShapeFlip(new PointF(this.right - h / 6, this.bottom),
						center);
				path.lineTo(ptf.x, ptf.y);

				ptf = adjustShapeFlip(new PointF(
						this.right - h / 6 + (float) ((h / 6) * Math.tan(0.2617916666666667)),
						(float) ((h / 6) * Math.tan(0.2617916666666667)) + (this.bottom - h / 6)),
						center);
				path.lineTo(ptf.x, ptf.y);
				path.close();
			} else {
				// outline with the cut corner
				PointF ptf = adjustShapeFlip(new PointF(this.left, this.top),center);
				path.moveTo(ptf.x, ptf.y);

				ptf = adjustShapeFlip(new PointF(this.right, this.top), center);
				path.lineTo(ptf.x, ptf.y);

				ptf = adjustShapeFlip(new PointF(this.right, this.bottom - w / 6),center);
				path.lineTo(ptf.x, ptf.y);

				ptf = adjustShapeFlip(new PointF(this.right - w / 6, this.bottom),center);
				path.lineTo(ptf.x, ptf.y);

				ptf = adjustShapeFlip(new PointF(this.left, this.bottom), center);
				path.lineTo(ptf.x, ptf.y);
				path.close();
				// folded flap
				ptf = adjustShapeFlip(new PointF(this.right, this.bottom - w / 6),
						center);
				path.moveTo(ptf.x, ptf.y);

				ptf = adjustShapeFlip(new PointF(this.right - w / 6, this.bottom),
						center);
				path.lineTo(ptf.x, ptf.y);

				ptf = adjustShapeFlip(new PointF(
						this.right - w / 6 + (float) ((w / 6) * Math.tan(0.2617916666666667)),
						(float) ((w / 6) * Math.tan(0.2617916666666667)) + (this.bottom - w / 6)),
						center);
				path.lineTo(ptf.x, ptf.y);
				path.close();
			}
		}

		return path;
	}

	// 爱心
	private Path drawheart(int left, int top, int right, int bottom) {
		Path path = new Path();

		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		float cx = this.left + (this.right - this.left) / 2;
		float cy = this.top + (this.bottom - this.top) / 2;
		PointF center = new PointF(cx, cy);
	
		if (Constant.TypeEx != 30)
			adjustRotateTextBox(this.left, this.top, this.right, this.bottom, center);

		float w = this.right - this.left;
		float h = this.bottom - this.top;

		// Starts 1 unit above the one-third line and steps down to it. The path is never closed
		// and ends 2 units above that line.
		PointF ptf = adjustShapeFlip(new PointF(this.left, this.top + h / 3 - 1),center);
		path.moveTo(ptf.x, ptf.y);

		ptf = adjustShapeFlip(new PointF(this.left, this.top + h / 3), center);
		path.lineTo(ptf.x, ptf.y);

		PointF ptf1 = adjustShapeFlip(new PointF(this.left, this.top), center);
		PointF ptf2 = adjustShapeFlip(new PointF(this.left + w / 2, this.top),center);
		// Both lobes meet at the horizontal middle, one third of the way down. With h 90 that is
		// 30 below the top.
		PointF ptf3 = adjustShapeFlip(new PointF(this.left + w / 2, this.top + h / 3), center);
		path.cubicTo(ptf1.x, ptf1.y, ptf2.x, ptf2.y, ptf3.x, ptf3.y);

		ptf1 = adjustShapeFlip(new PointF(this.left + w / 2, this.top), center);
		ptf2 = adjustShapeFlip(new PointF(this.right, this.top), center);
		ptf3 = adjustShapeFlip(new PointF(this.right, this.top + h / 3), center);
		path.cubicTo(ptf1.x, ptf1.y, ptf2.x, ptf2.y, ptf3.x, ptf3.y);

		// right lobe down to the bottom tip
		ptf1 = adjustShapeFlip(new PointF(this.right, this.top + h / 2 + h / 10), center);
		ptf2 = adjustShapeFlip(new PointF(this.right - w / 2 + w / 20,this.bottom), center);
		ptf3 = adjustShapeFlip(new PointF(this.left + w / 2, this.bottom), center);
		path.cubicTo(ptf1.x, ptf1.y, ptf2.x, ptf2.y, ptf3.x, ptf3.y);

		ptf1 = adjustShapeFlip(new PointF(this.left + w / 2 - w / 20,this.bottom), center);
		ptf2 = adjustShapeFlip(new PointF(this.left, this.top + h / 2 + h / 10),
						center);
		ptf3 = adjustShapeFlip(new PointF(this.left, h / 3 + this.top - 2),
						center);
		path.cubicTo(ptf1.x, ptf1.y, ptf2.x, ptf2.y, ptf3.x, ptf3.y);
		return path;
	}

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
			pt1 = adjustShapeFlip(new PointF(this.left, top), center);
			path.moveTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - w / 2, top), center);
			// Vertical positions are in 21600ths of the height. With h = 216, adj1 = 1800 and adj2
			// = 10800, the upper straight part runs from 18 to 90, the point sits at 108, and the
			// lower part runs from 126 to 198.
			pt2 = adjustShapeFlip(new PointF(right - w / 2, top + adj1 * h / 21600), center);
			path.quadTo(pt1.x, pt1.y, pt2.x, pt2.y);
			
			// Every segment starts with moveTo, so the brace is a set of open strokes. It is never
			// closed and encloses no fill area.
			path.moveTo(pt2.x, pt2.y);
			pt1 = adjustShapeFlip(new PointF(right - w / 2, top + (adj2 - adj1) * h / 21600), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - w / 2, top + adj2 * h / 21600), center);
			pt2 = adjustShapeFlip(new PointF(right, top + adj2 * h / 21600), center);
			path.quadTo(pt1.x, pt1.y, pt2.x, pt2.y);
			
			path.moveTo(pt2.x, pt2.y);
			pt1 = adjustShapeFlip(new PointF(right - w / 2, top + adj2 * h / 21600), center);
			pt2 = adjustShapeFlip(new PointF(right - w / 2, top + (adj1 + adj2) * h / 21600), center);
			path.quadTo(pt1.x, pt1.y, pt2.x, pt2.y);
			
			path.moveTo(pt2.x, pt2.y);
			pt1 = adjustShapeFlip(new PointF(right - w / 2, top + (21600 - adj1) * h / 21600), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - w / 2, top + 21600 * h / 21600), center);
			pt2 = adjustShapeFlip(new PointF(this.left, top + 21600 * h / 21600), center);
			path.quadTo(pt1.x, pt1.y, pt2.x, pt2.y);
		}else{
			pt1 = adjustShapeFlip(new PointF(right, top), center);
			path.moveTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(this.left + w / 2, top), center);
			pt2 = adjustShapeFlip(new PointF(this.left + w / 2, top + adj1 * h / 21600), center);
			path.quadTo(pt1.x, pt1.y, pt2.x, pt2.y);
			
			path.moveTo(pt2.x, pt2.y);
			pt1 = adjustShapeFlip(new PointF(this.left + w / 2, top + (adj2 - adj1) * h / 21600), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(this.left + w / 2, top + adj2 * h / 21600), center);
			pt2 = adjustShapeFlip(new PointF(this.left, top + adj2 * h / 21600), center);
			path.quadTo(pt1.x, pt1.y, pt2.x, pt2.y);
			
			path.moveTo(pt2.x, pt2.y);
			pt1 = adjustShapeFlip(new PointF(this.left + w / 2, top + adj2 * h / 21600), center);
			pt2 = adjustShapeFlip(new PointF(this.left + w / 2, top + (adj1 + adj2) * h / 21600), center);
			path.quadTo(pt1.x, pt1.y, pt2.x, pt2.y);
			
			path.moveTo(pt2.x, pt2.y);
			pt1 = adjustShapeFlip(new PointF(this.left + w / 2, top + (21600 - adj1) * h / 21600), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(this.left + w / 2, top + 21600 * h / 21600), center);
			pt2 = adjustShapeFlip(new PointF(right, top + 21600 * h / 21600), center);
			path.quadTo(pt1.x, pt1.y, pt2.x, pt2.y);
		}
		// The text rectangle starts 13963/21600 of the width in, about 139.6 when w = 216, and
		// reaches the right edge. Its top and bottom come from adj3 and adj4.
		if(mTextBox != null){
			pt1 = new PointF();
			pt2 = new PointF();
			
			pt1.x = this.left + w * 13963 / 21600;
			pt1.y = top + h * adj3 / 21600;
			pt1 = adjustShapeFlip(pt1, center);
			
			pt2.x = this.left + w * 21600 / 21600;
			pt2.y = top + h * adj4 / 21600;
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
		
		pt1 = adjustShapeFlip(new PointF(right, top), center);
		path.moveTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF(this.left + w / 2, top), center);
		// The bracket's curved ends span a fixed 10 units, not a share of the height. When h is
		// under 20, the straight spine runs upward and overlaps the curves.
		pt2 = adjustShapeFlip(new PointF(this.left, top + 10), center);						
		path.quadTo(pt1.x, pt1.y, pt2.x, pt2.y);
		
		pt1 = adjustShapeFlip(new PointF(this.left, top + 10), center);
		path.moveTo(pt1.x, pt1.y);
		pt1 = adjustShapeFlip(new PointF(this.left, bottom - 10), center);
		path.lineTo(pt1.x, pt1.y);
		
		// The lower end is drawn as its own contour from the bottom-right corner. The bracket
		// stays open, like the brace.
		pt1 = adjustShapeFlip(new PointF(right, bottom), center);
		path.moveTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF(w / 2 + this.left, bottom), center);					
		pt2 = adjustShapeFlip(new PointF(this.left, bottom - 10), center);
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
		pt1 = adjustShapeFlip(new PointF(this.left, top + h / 2), center);
		path.moveTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF(left + h / 2, bottom), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF(left + h / 2, bottom - h / 4), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF(right - h / 2, bottom - h / 4), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF(right - h / 2, bottom), center);
		path.lineTo(pt1.x , pt1.y);
		
		pt1 = adjustShapeFlip(new PointF(right, top + h / 2), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF(right - h / 2, top), center);
		path.lineTo(pt1.x, pt1.y);

		pt1 = adjustShapeFlip(new PointF(right - h / 2, top + h / 4), center);
		path.lineTo(pt1.x, pt1.y);

		pt1 = adjustShapeFlip(new PointF(left + h / 2, top + h / 4), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF(left + h / 2, top), center);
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
			pt1 = adjustShapeFlip(new PointF(this.left, top + h / 2), center);
			path.moveTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(this.left + h / 4, top + h / 4), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(this.left + h / 4, top + h / 4 + h / 8), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(this.left + w / 4, top + h / 4 + h / 8), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(this.left + w / 4, top), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - w / 4, top), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - w / 4, top + h / 4 + h / 8), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - h / 4, top + h / 4 + h / 8), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - h / 4, top + h / 4), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right, top + h / 2), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - h / 4, bottom - h / 4), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - h / 4, bottom - h / 4 - h / 8), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - w / 4, bottom - h / 4 - h / 8), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - w / 4, bottom), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(this.left + w / 4, bottom), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(this.left + w / 4, bottom - h / 4 - h / 8), center);
			path.lineTo(pt1.x, pt1.y);
		
			pt1 = adjustShapeFlip(new PointF(this.left + h / 4, bottom - h / 4 - h / 8), center);
			path.lineTo(pt1.x, pt1.y);
			pt1 = adjustShapeFlip(new PointF(this.left + h / 4, bottom - h / 4), center);
			path.lineTo(pt1.x, pt1.y);
		}
		else if(w < h)
		{
			// In a tall box, w replaces h for the head and shaft offsets, and they are centred on
			// h/2. The 1-unit steps form a short stub where the shaft meets the body.
			pt1 = adjustShapeFlip(new PointF(this.left, top + h / 2), center);
			path.moveTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(this.left + w / 4, top + h / 2 - w / 4), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(this.left + w / 4, top + h / 2 - w / 8), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(this.left + w / 4 + 1, top + h / 2 - w / 8), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(this.left + w / 4 + 1, top), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - w / 4 - 1, top), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - w / 4 - 1, top + h / 2 - w / 8), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - w / 4, top + h / 2 - w / 8), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - w / 4, top + h / 2 - w / 4), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right, top + h / 2), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - w / 4, (bottom - h / 2) + w / 4), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - w / 4, (bottom - h / 2) + w / 8), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - w / 4 - 1, (bottom - h / 2) + w / 8), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - w / 4 - 1, bottom), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(this.left + w / 4 + 1, bottom), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(this.left + w / 4 + 1, (bottom - h / 2) + w / 8), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(this.left + w / 4, (bottom - h / 2) + w / 8), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(this.left + w / 4, (bottom - h / 2) + w / 4), center);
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
		pt1 = adjustShapeFlip(new PointF(this.left + w / 10 * 4, top), center);
		path.moveTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF(right - w / 10 * 4, top + h / 4), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF(right - w / 48 * 23, top + h / 24 * 7), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF(right - w / 18 * 4, bottom - h / 24 * 11), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF(right - w / 36 * 11, bottom - h / 24 * 10), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF(right, bottom), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF(this.left + w / 20 * 9, bottom - h / 40 * 13), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF(right - w / 24 * 10.5f, bottom - h / 24 * 9), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF(this.left + w / 24 * 5.5f, top + h / 24 * 11), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF(this.left + w / 18 * 6, top + h / 24 * 9.8f), center);
		path.lineTo(pt1.x, pt1.y);
		
		pt1 = adjustShapeFlip(new PointF(this.left, top + h / 14 * 3), center);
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
			pt1 = adjustShapeFlip(new PointF(right - h / 2, top), center);
			path.moveTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right, top + h / 2), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - h / 2, bottom), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - h / 2, bottom - h / 4), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(this.left, bottom - h / 4), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(this.left + h / 4, top + h / 2), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(this.left, top + h / 4), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - h / 2, h / 4 + top), center);
			path.lineTo(pt1.x, pt1.y);
		}
		else{
			pt1 = adjustShapeFlip(new PointF(right - w / 2, top), center);
			path.moveTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right, top + h / 2), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - w / 2, bottom), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - w / 2, bottom - h / 4), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(this.left, bottom - h / 4), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(this.left + w / 4, top + h / 2), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(this.left, top + h / 4), center);
			path.lineTo(pt1.x, pt1.y);
			
			pt1 = adjustShapeFlip(new PointF(right - w / 2, h / 4 + top), center);
			path.lineTo(pt1.x, pt1.y);
		}
		path.close();
		return path;
	}
	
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

	/**
	 * Right arrow callout: a box on the left with an arrow on the right. The arrow is sized from
	 * the shorter side. For a 800x400 box, the body ends at left+500 (5/8 of the width), the stem
	 * is 100 tall, and the head is 100 deep and 200 tall.
	 */
	private Path drawrightArrowCallout(int l ,int t ,int r ,int b){
		Path m_Path = new Path();
		left = l;
		top = t;
		right = r;
		bottom = b;
		PointF centerPoint = new PointF(left + (right - left) / 2, top + (bottom - top) / 2);
		// The text box is rotated for every TypeEx except 30. Each vertex below passes through
		// adjustShapeFlip around the same centre.
		if(Constant.TypeEx != 30){
			this.adjustRotateTextBox(left, top, right, bottom, centerPoint);
			}
		PointF PointPos = null;
		float width = right - left;
		float high = bottom - top;
		if (width >= high) {
			PointPos = this.adjustShapeFlip(new PointF(left, top), centerPoint);
			m_Path.moveTo(PointPos.x, PointPos.y);
			PointPos = this.adjustShapeFlip(new PointF(right - width / 2 + width / 8, top), centerPoint);
			m_Path.lineTo(PointPos.x, PointPos.y);
			PointPos = this.adjustShapeFlip(new PointF(right - width / 2 + width / 8, top + high / 2 - high / 8),centerPoint);
			m_Path.lineTo(PointPos.x, PointPos.y);
			PointPos = this.adjustShapeFlip(new PointF(right - high / 4, top + high / 2 - high / 8), centerPoint);
			m_Path.lineTo(PointPos.x, PointPos.y);
			PointPos = this.adjustShapeFlip(new PointF(right - high / 4, top + high / 2 - high / 4), centerPoint);
			m_Path.lineTo(PointPos.x, PointPos.y);
			PointPos = this.adjustShapeFlip(new PointF(right, top + high / 2), centerPoint);
			m_Path.lineTo(PointPos.x, PointPos.y);
			PointPos = this.adjustShapeFlip(new PointF(right - high / 4, bottom - high / 2 + high / 4), centerPoint);
			m_Path.lineTo(PointPos.x, PointPos.y);
			PointPos = this.adjustShapeFlip(new PointF(right - high / 4, bottom - high / 2 + high / 8), centerPoint);
			m_Path.lineTo(PointPos.x, PointPos.y);
			PointPos = this.adjustShapeFlip(new PointF(right - width / 2 + width / 8, high / 8 + (bottom - high / 2)),centerPoint);
			m_Path.lineTo(PointPos.x, PointPos.y);
			PointPos = this.adjustShapeFlip(new PointF(width / 8 + (right - width / 2), bottom), centerPoint);
			m_Path.lineTo(PointPos.x, PointPos.y);
			PointPos = this.adjustShapeFlip(new PointF(left, bottom), centerPoint);
			m_Path.lineTo(PointPos.x, PointPos.y);
		} else {
			PointPos = this.adjustShapeFlip(new PointF(left, top), centerPoint);
			m_Path.moveTo(PointPos.x, PointPos.y);
			PointPos = this.adjustShapeFlip(new PointF(right - width / 2 + width / 8, top), centerPoint);
			m_Path.lineTo(PointPos.x, PointPos.y);
			PointPos = this.adjustShapeFlip(new PointF(right - width / 2 + width / 8, top + high / 2 - width / 8),centerPoint);
			m_Path.lineTo(PointPos.x, PointPos.y);
			PointPos = this.adjustShapeFlip(new PointF(right - width / 4, top + high / 2 - width / 8), centerPoint);
			m_Path.lineTo(PointPos.x, PointPos.y);
			PointPos = this.adjustShapeFlip(new PointF(right - width / 4, top + high / 2 - width / 4), centerPoint);
			m_Path.lineTo(PointPos.x, PointPos.y);
			PointPos = this.adjustShapeFlip(new PointF(right, top + high / 2), centerPoint);
			m_Path.lineTo(PointPos.x, PointPos.y);
			PointPos = this.adjustShapeFlip(new PointF(right - width / 4, bottom - high / 2 + width / 4), centerPoint);
			m_Path.lineTo(PointPos.x, PointPos.y);
			PointPos = this.adjustShapeFlip(new PointF(right - width / 4, bottom - high / 2 + width / 8), centerPoint);
			m_Path.lineTo(PointPos.x, PointPos.y);
			PointPos = this.adjustShapeFlip(new PointF(right - width / 2 + width / 8, bottom - high / 2 + width / 8),centerPoint);
			m_Path.lineTo(PointPos.x, PointPos.y);
			PointPos = this.adjustShapeFlip(new PointF(width / 8 + (right - width / 2), bottom), centerPoint);
			m_Path.lineTo(PointPos.x, PointPos.y);
			PointPos = this.adjustShapeFlip(new PointF(left, bottom), centerPoint);
			m_Path.lineTo(PointPos.x, PointPos.y);
		}
		m_Path.close();
		return m_Path;
	}	
	/**
	 * Right brace. The curve goes top curl, middle tip, bottom curl, in 21600-unit shape
	 * coordinates scaled to the box height.
	 */
	private Path drawrightBrace(int l ,int t ,int r ,int b){
		Path m_Path = new Path();
		PointF PointPos = null;
		float[] adjv = new float[4];
		left = l;
		top = t;
		right = r;
		bottom = b;
		PointF centerPoint = new PointF(left + (right - left) / 2, top	+ (bottom - top) / 2);
		if(Constant.TypeEx != 30){
		this.adjustRotateTextBox(left, top, right, bottom, centerPoint);
		}
		float width = right - left;
		float high = bottom - top;
		// 起始点的顺序：上->中->下
		if (mshapeProp.geoAdjustFlag > 0) {
			adjv[0] = (int) mshapeProp.geoAdjust[0] > 0 ? mshapeProp.geoAdjust[0]: 1800;
			adjv[1] = (int) mshapeProp.geoAdjust[1] > 0 ? mshapeProp.geoAdjust[1] : 10800;
		} else {
			adjv[0] = 1800;
			adjv[1] = 10800;
		}
		// adjv[2] and adjv[3] are used only for the top and bottom of the text rectangle.
		adjv[2] = shapeProd(adjv[0], 9598, 32768);
		adjv[3] = shapeSum(21600, 0, adjv[2]);
		// 判断flip水平方向
		if (left > right) {
			float temp = left;
			left = right;
			right = temp;
			PointPos = this.adjustShapeFlip(new PointF(right, top), centerPoint);

			m_Path.moveTo(PointPos.x, PointPos.y);

			PointF point1 = this.adjustShapeFlip(new PointF(right - (width / 2), top),centerPoint);
			PointF point2 = this.adjustShapeFlip(new PointF(right - (width / 2), top + (adjv[0] * high / 21600)),centerPoint);
			m_Path.quadTo(point1.x, point1.y, point2.x, point2.y);
			// Each segment starts a new contour at the end of the previous one. The brace is never
			// closed.
			m_Path.moveTo(point2.x, point2.y);
			PointF point3 = this.adjustShapeFlip(new PointF(right - (width / 2),top + ((adjv[1] - adjv[0]) * high / 21600)), centerPoint);
			m_Path.lineTo(point3.x, point3.y);
			PointF point4 = this.adjustShapeFlip(new PointF(right - (width / 2),top + (adjv[1] * high / 21600)), centerPoint);
			PointF point5 = this.adjustShapeFlip(new PointF(left, point4.y), centerPoint);
			m_Path.quadTo(point4.x, point4.y, point5.x, point5.y);
			m_Path.moveTo(point5.x, point5.y);
			PointF point6 = this.adjustShapeFlip(new PointF(right - (width / 2),top + (adjv[1] * high / 21600)), centerPoint);
			PointF point7 = this.adjustShapeFlip(new PointF(right - (width / 2),top + ((adjv[0] + adjv[1]) * high / 21600)),centerPoint);
			m_Path.quadTo(point6.x, point6.y, point7.x, point7.y);
			m_Path.moveTo(point7.x, point7.y);
			PointF point8 = this.adjustShapeFlip(new PointF(right - (width / 2),top + ((21600 - adjv[0]) * high / 21600)),centerPoint);
			m_Path.lineTo(point8.x, point8.y);
			PointF point9 = this.adjustShapeFlip(
					new PointF(right - (width / 2), top + (21600 * high / 21600)), centerPoint);
			PointF point10 = this.adjustShapeFlip(new PointF(right, point9.y),
					centerPoint);
			m_Path.quadTo(point9.x, point9.y, point10.x, point10.y);
		
		} else {
			PointPos = this.adjustShapeFlip(new PointF(left, top), centerPoint);

			m_Path.moveTo(PointPos.x, PointPos.y);

			PointF point1 = this.adjustShapeFlip(new PointF(left + (width / 2),top), centerPoint);
			PointF point2 = this.adjustShapeFlip(new PointF(left + (width / 2),top + (adjv[0] * high / 21600)),centerPoint);
			m_Path.quadTo(point1.x, point1.y, point2.x, point2.y);
			m_Path.moveTo(point2.x, point2.y);

			PointF point3 = this.adjustShapeFlip(new PointF(left + (width / 2),top + ((adjv[1] - adjv[0]) * high / 21600)), centerPoint);
						m_Path.lineTo(point3.x, point3.y);

			PointF point4 = this.adjustShapeFlip(new PointF(left + (width / 2),top + (adjv[1] * high / 21600)), centerPoint);

			PointF point5 = this.adjustShapeFlip(new PointF(right, point4.y),centerPoint);
			m_Path.quadTo(point4.x, point4.y, point5.x, point5.y);
			
			m_Path.moveTo(point5.x, point5.y);
			PointF point6 = this.adjustShapeFlip(new PointF(left + (width / 2),top + (adjv[1] * high / 21600)), centerPoint);

						PointF point7 = this.adjustShapeFlip(new PointF(left + (width / 2),top + ((adjv[0] + adjv[1]) * high / 21600)),centerPoint);
			m_Path.quadTo(point6.x, point6.y, point7.x, point7.y);
			m_Path.moveTo(point7.x, point7.y);

			PointF point8 = this.adjustShapeFlip(new PointF(left + (width / 2),top + ((21600 - adjv[0]) * high / 21600)),centerPoint);
			m_Path.lineTo(point8.x, point8.y);

			PointF point9 = this.adjustShapeFlip(
					new PointF(left + (width / 2), top + (21600 * high / 21600)), centerPoint);

                      PointF point10 = this.adjustShapeFlip(new PointF(left, point9.y),centerPoint);
			m_Path.quadTo(point9.x, point9.y, point10.x, point10.y);
		
		}
		if (mTextBox != null) {
			PointF rectLTPoint = new PointF();
			PointF rectRBPoint = new PointF();
			
			rectLTPoint.x = left + 0 * width /21600 ;
			rectLTPoint.y = top + adjv[2] * high /21600;
			PointF rectLTPoints = this.adjustShapeFlip(rectLTPoint, centerPoint);
			
			// The text rectangle spans 7637/21600 of the width from left. For a width of 216, that
			// is about 76.
			rectRBPoint.x = width * 7637 /21600 + left;
			rectRBPoint.y = top + high * adjv[3] /21600;
			PointF rectRBPoins = this.adjustShapeFlip(rectRBPoint, centerPoint);

			this.setShapeTbRect(rectLTPoints.x, rectLTPoints.y, rectRBPoins.x, rectRBPoins.y);
		}

		return m_Path;
	
	}

	/**
	 * Right bracket. The 10-unit corner offsets are fixed and do not scale with the box, and the
	 * path is left open.
	 */
	private Path drawrightBracket(int l ,int t ,int r ,int b){
		Path m_Path = new Path();
		PointF PointPos = null;
		left = l;
		top = t;
		right = r;
		bottom = b;
		PointF centerPoint = new PointF(left + (right - left) / 2,top + (bottom - top) / 2);
		
		if(Constant.TypeEx != 30){
		this.adjustRotateTextBox(left, top, right, bottom, centerPoint);
		}
		float width = right - left;
		float high = bottom - top;

		// 起始点的顺序：上->中->下
		PointPos = this.adjustShapeFlip(new PointF(left, top), centerPoint);

		m_Path.moveTo(PointPos.x, PointPos.y);

		PointF point1 = this.adjustShapeFlip(new PointF(left + (width / 2), top),centerPoint);
		PointF point2 = this.adjustShapeFlip(new PointF(right, top + 10), centerPoint);
		m_Path.quadTo(point1.x, point1.y, point2.x, point2.y);

		PointF MoveTopoint = this.adjustShapeFlip(new PointF(right, top + 10),centerPoint);
		m_Path.moveTo(MoveTopoint.x, MoveTopoint.y);

		PointF pEndPoint = this.adjustShapeFlip(new PointF(right, bottom - 10),centerPoint);
		m_Path.lineTo(pEndPoint.x, pEndPoint.y);

		PointF MoveMiddle = this.adjustShapeFlip(new PointF(width / 2 + left, bottom),
				centerPoint);
		PointF pBottom = this.adjustShapeFlip(new PointF(left, bottom), centerPoint);
		m_Path.quadTo(MoveMiddle.x, MoveMiddle.y, pBottom.x, pBottom.y);
		
		return m_Path;
	}
	/**
	 * Draws into the shared m_Path, adding to whatever it already holds. The corner radius is 1/8
	 * of the shorter side, so a 400x200 shape gets a radius of 25.
	 */
	private void drawroundrect(Canvas canvas, Paint paint){	
		m_shapeMode = 0;
    	RectF rect = new RectF(mposx, mposy, mposx + mwidth, mposy + mhigh);
    	RectF sRect = new RectF(sposx, sposy, sposx + swidth, sposy + shigh);
        float r = 0;
        if(mwidth >= mhigh){
            r = mhigh/8;
        }else{
            r = mwidth/8;
        }
    	// While the shape is being edited, moved or rotated, the sRect outline is added as well. A
    	// plain static draw adds only rect.
    	if(isEdit){
    		m_Path.addRoundRect(rect, r, r, Direction.CCW);
    		m_Path.addRoundRect(sRect, r, r, Direction.CCW);
    	}else if(isMove){
    		m_Path.addRoundRect(rect, r, r, Direction.CCW);
    		m_Path.addRoundRect(sRect, r, r, Direction.CCW);
    	}else{
    		if(!isRotate){
      		m_Path.addRoundRect(rect, r, r, Direction.CCW);
    		}else{
    		m_Path.addRoundRect(rect, r, r, Direction.CCW);
    		m_Path.addRoundRect(sRect, r, r, Direction.CCW);
    		}
    	}
		
    	drawPathFill(canvas, paint);
 		// The stroke is drawn after the fill so the outline stays on top. It is drawn only when
 		// linePattern is positive.
 		if(mlineInfo.linePattern > 0)
		{
			paint.setStrokeWidth(mlineInfo.linewidth);
			paint.setColor(mlineInfo.lineColor);
			paint.setStyle(Paint.Style.STROKE);
 			canvas.drawPath(m_Path, paint);
		}
        if ( mTextBox != null){
            // A change in width clears bFormat so the text is laid out again. The text box then
            // takes this shape's position and size.
            if (mTextBox.mwidth != mwidth){
                mTextBox.bFormat = false;
            }
            mTextBox.mposx = mposx;
            mTextBox.mposy = mposy;
            mTextBox.mwidth = mwidth;
            mTextBox.mhigh = mhigh;
        }
	}

	/**
	 * Smiley face. Unlike the other shapes, no point here passes through adjustShapeFlip.
	 */
	private Path drawsmileFace(int l ,int t ,int r ,int b){
		Path m_Path = new Path();
		left = l;
		top = t;
		right = r;
		bottom = b;
		PointF centerPoint = new PointF(left + (right - left) / 2,
				top + (bottom - top) / 2);
		if(Constant.TypeEx != 30){
		this.adjustRotateTextBox(left, top, right, bottom, centerPoint);
		}
		float width = right - left;
		float high = bottom - top;

		// 轮廓轨迹：RectF(front edges),RectF(left eye),RectF(right eye),

		m_Path.addOval(new RectF(left, top, right, bottom), Direction.CCW);

		// Each eye is 1/10 of the box, between 30% and 40% of the height. The left eye spans
		// 30-40% of the width and the right eye 60-70%.
		m_Path.addOval(new RectF(left + (width / 10) * 3, top + (high / 10)* 3, left + (width / 10) * 4, top + (high / 10) * 4),
				Direction.CCW);
		
		m_Path.addOval(new RectF(left + (width / 10) * 6, top + (high / 10)* 3, right - (width / 10) * 3, top + (high / 10) * 4),
				Direction.CCW);
		
		m_Path.moveTo(left + (width / 4), bottom - (high / 4));
		// The mouth runs from 1/4 to 3/4 of the width at 3/4 of the height. With the control point
		// on the bottom edge, its lowest point is at 7/8 of the height.
		m_Path.quadTo(left + (width / 2), bottom, right - (width / 4), bottom- (high / 4));
		
		return m_Path;
   
	}
	/**
	 * Striped right arrow: two stripes and an arrow, each closed as its own contour. All stripe
	 * and gap sizes come from the shorter side.
	 */
	private Path drawstripedRightArrow(int l ,int t ,int r ,int b){
		Path m_Path = new Path();
		PointF PointPos = null;
		left = l;
		top = t;
		right = r;
		bottom = b;
		PointF centerPoint = new PointF(left + (right - left) / 2,
				top + (bottom - top) / 2);
		if(Constant.TypeEx != 30){
			this.adjustRotateTextBox(left, top, right, bottom, centerPoint);
			}
		float width = right - left;
		float high = bottom - top;
		// With high 80, the stripes span 0-4 and 5-13 from left, and the body starts at 14. The
		// head is high/2 deep, and the stem covers the middle half of the height.
		if (width > high) {
			// 宽度大于高度
			PointPos = this.adjustShapeFlip(new PointF(left, top + (high / 4)),
					centerPoint);

			m_Path.moveTo(PointPos.x, PointPos.y);

			PointF point1 = this.adjustShapeFlip(new PointF(
					left + (high / 20), top + (high / 4)), centerPoint);
			m_Path.lineTo(point1.x, point1.y);

			PointF point2 = this.adjustShapeFlip(new PointF(
					left + (high / 20), bottom - (high / 4)), centerPoint);
			m_Path.lineTo(point2.x, point2.y);

			PointF point3 = this.adjustShapeFlip(new PointF(left, bottom
					- (high / 4)), centerPoint);
			m_Path.lineTo(point3.x, point3.y);
			m_Path.close();

			PointF point4 = this.adjustShapeFlip(new PointF(left
					+ (high / 20) + (high / 80), top + (high / 4)),
					centerPoint);
			m_Path.moveTo(point4.x, point4.y);

			PointF point5 = this.adjustShapeFlip(new PointF(left
					+ (high / 20) + (high / 80) + (high / 10), top
					+ (high / 4)), centerPoint);
			m_Path.lineTo(point5.x, point5.y);

			PointF point6 = this.adjustShapeFlip(new PointF(left
					+ (high / 20) + (high / 80) + (high / 10), bottom
					- (high / 4)), centerPoint);
			m_Path.lineTo(point6.x, point6.y);

			PointF point7 = this.adjustShapeFlip(new PointF(left
					+ (high / 20) + (high / 80), bottom - (high / 4)),
					centerPoint);
			m_Path.lineTo(point7.x, point7.y);
			m_Path.close();

			PointF point8 = this.adjustShapeFlip(new PointF(left
					+ (high / 20) + (high / 40) + (high / 10), top
					+ (high / 4)), centerPoint);
			m_Path.moveTo(point8.x, point8.y);

			PointF point9 = this.adjustShapeFlip(new PointF(right
					- (high / 2), top + (high / 4)), centerPoint);
			m_Path.lineTo(point9.x, point9.y);

			PointF point10 = this.adjustShapeFlip(new PointF(right
					- (high / 2), top), centerPoint);
			m_Path.lineTo(point10.x, point10.y);

			PointF point11 = this.adjustShapeFlip(new PointF(right, top
					+ (high / 2)), centerPoint);
			m_Path.lineTo(point11.x, point11.y);

			PointF point12 = this.adjustShapeFlip(new PointF(right
					- (high / 2), bottom), centerPoint);
			m_Path.lineTo(point12.x, point12.y);

			PointF point13 = this.adjustShapeFlip(new PointF(right
					- (high / 2), bottom - (high / 4)), centerPoint);
			m_Path.lineTo(point13.x, point13.y);

			PointF point14 = this.adjustShapeFlip(new PointF(left
					+ (high / 20) + (high / 40) + (high / 10), bottom
					- (high / 4)), centerPoint);
			m_Path.lineTo(point14.x, point14.y);
			m_Path.close();

		} else if (width <= high) {
			// 箭头的高度大于宽度
			PointPos = this.adjustShapeFlip(new PointF(left, top + (high / 4)),
					centerPoint);

			m_Path.moveTo(PointPos.x, PointPos.y);

			PointF point1 = this.adjustShapeFlip(new PointF(
					left + (width / 20), top + (high / 4)), centerPoint);
			m_Path.lineTo(point1.x, point1.y);

			PointF point2 = this.adjustShapeFlip(new PointF(left
					+ (width / 20), bottom - (high / 4)), centerPoint);
			m_Path.lineTo(point2.x, point2.y);

			PointF point3 = this.adjustShapeFlip(new PointF(left, bottom
					- (high / 4)), centerPoint);
			m_Path.lineTo(point3.x, point3.y);
			m_Path.close();

			PointF point4 = this.adjustShapeFlip(new PointF(left
					+ (width / 20) + (width / 80), top + (high / 4)),
					centerPoint);
			m_Path.moveTo(point4.x, point4.y);

			PointF point5 = this.adjustShapeFlip(new PointF(left
					+ (width / 20) + (width / 80) + (width / 10), top
					+ (high / 4)), centerPoint);
			m_Path.lineTo(point5.x, point5.y);

			PointF point6 = this.adjustShapeFlip(new PointF(left
					+ (width / 20) + (width / 80) + (width / 10), bottom
					- (high / 4)), centerPoint);
			m_Path.lineTo(point6.x, point6.y);

			PointF point7 = this.adjustShapeFlip(new PointF(left
					+ (width / 20) + (width / 80), bottom - (high / 4)),
					centerPoint);
			m_Path.lineTo(point7.x, point7.y);
			m_Path.close();

			PointF point8 = this.adjustShapeFlip(new PointF(left
					+ (width / 20) + (width / 40) + (width / 10), top
					+ (high / 4)), centerPoint);
			m_Path.moveTo(point8.x, point8.y);

			PointF point9 = this.adjustShapeFlip(new PointF(left
					+ (width / 2), top + (high / 4)), centerPoint);
			m_Path.lineTo(point9.x, point9.y);

			PointF point10 = this.adjustShapeFlip(new PointF(left
					+ (width / 2), top), centerPoint);
			m_Path.lineTo(point10.x, point10.y);

			PointF point11 = this.adjustShapeFlip(new PointF(right, top
					+ (high / 2)), centerPoint);
			m_Path.lineTo(point11.x, point11.y);

			PointF point12 = this.adjustShapeFlip(new PointF(left
					+ (width / 2), bottom), centerPoint);
			m_Path.lineTo(point12.x, point12.y);

			PointF point13 = this.adjustShapeFlip(new PointF(left
					+ (width / 2), bottom - (high / 4)), centerPoint);
			m_Path.lineTo(point13.x, point13.y);

			PointF point14 = this.adjustShapeFlip(new PointF((width / 10)
					+ (left + (width / 20) + (width / 40)),
					bottom - (high / 4)), centerPoint);
			m_Path.lineTo(point14.x, point14.y);
			m_Path.close();

		}
		return m_Path;
  
	}
	/**
	 * Up arrow. The head fills the top quarter of the height, and the stem is the middle half of
	 * the width. For a 100x200 box, the head base is at top+50 and the stem runs from left+25 to
	 * left+75.
	 */
	private Path drawupArrow(int l ,int t ,int r ,int b){
		Path m_Path = new Path();
		PointF PointPos = null;
		left = l;
		top = t;
		right = r;
		bottom = b;
		PointF centerPoint = new PointF(left + (right - left) / 2,
				top + (bottom - top) / 2);
		if(Constant.TypeEx != 30){
			this.adjustRotateTextBox(left, top, right, bottom, centerPoint);
			}
		float width = right - left;
		float high = bottom - top;

		PointPos = this.adjustShapeFlip(new PointF(left + (width / 2), top),
				centerPoint);

		m_Path.moveTo(PointPos.x, PointPos.y);

		PointF point1 = this.adjustShapeFlip(new PointF(right, top
				+ (high / 4)), centerPoint);
		m_Path.lineTo(point1.x, point1.y);

		PointF point2 = this.adjustShapeFlip(new PointF(right
				- (width / 4), top + (high / 4)), centerPoint);
		m_Path.lineTo(point2.x, point2.y);

		PointF point3 = this.adjustShapeFlip(new PointF(right
				- (width / 4), bottom), centerPoint);
		m_Path.lineTo(point3.x, point3.y);

		PointF point4 = this.adjustShapeFlip(new PointF(left + (width / 4),
				bottom), centerPoint);
		m_Path.lineTo(point4.x, point4.y);

		PointF point5 = this.adjustShapeFlip(new PointF(width / 4 + left,
				top + (high / 4)), centerPoint);
		m_Path.lineTo(point5.x, point5.y);

		PointF point6 = this.adjustShapeFlip(new PointF(left,
				high / 4 + top), centerPoint);
		m_Path.lineTo(point6.x, point6.y);
		m_Path.close();
		
		return m_Path;
   
	}

	//上箭头标注
	private Path drawupArrowCallout(int left, int top, int right, int bottom)
	{
		Path p = new Path();
		this.left = (float)left;
		this.top = (float)top;
		this.right = (float)right;
		this.bottom = (float)bottom;

		// The center is taken from the box before adjustRotateTextBox runs, and every flipped
		// point below mirrors about this one point.
		PointF center = new PointF(this.left + (this.right - this.left)/2, this.top + (this.bottom - this.top)/2);
		if(Constant.TypeEx != 30)
			adjustRotateTextBox(this.left, this.top, this.right, this.bottom, center);
		float textWidth = this.right - this.left;
		float textHeight = this.bottom - this.top;
		// The arrow is sized by the shorter side. Here offsets use textHeight, so the head keeps
		// its size while the box gets wider. Example: 200 wide, 80 high gives a shaft from left+90
		// to left+110, a head base from left+80 to left+120 at bottom-60, and the tip at the top
		// center.
		if(textWidth >= textHeight){
			PointF tp0 = adjustShapeFlip(new PointF(this.left, this.bottom), center);
			p.moveTo(tp0.x, tp0.y);

			// The body runs from bottom up to bottom - 5/8 of the height; the shaft and head rise
			// from its middle.
			PointF tp1 = adjustShapeFlip(new PointF(this.left, this.bottom - textHeight/2f - textHeight/8f), center);
			p.lineTo(tp1.x, tp1.y);
			PointF tp2 = adjustShapeFlip(new PointF(this.left + textWidth/2f - textHeight/8f, this.bottom - textHeight/2f - textHeight/8f), center);
			p.lineTo(tp2.x, tp2.y);
			PointF tp3 = adjustShapeFlip(new PointF(this.left + textWidth/2f - textHeight/8f, this.bottom - textHeight/2f - textHeight/4f), center);
			p.lineTo(tp3.x, tp3.y);
			PointF tp4 = adjustShapeFlip(new PointF(this.left + textWidth/2f - textHeight/4f, this.bottom - textHeight/2f - textHeight/4f), center);
			p.lineTo(tp4.x, tp4.y);
			PointF tp5 = adjustShapeFlip(new PointF(this.left + textWidth/2f, this.top), center);
			p.lineTo(tp5.x, tp5.y);
			PointF tp6 = adjustShapeFlip(new PointF(this.right - textWidth/2f + textHeight/4f, this.bottom - textHeight/2f - textHeight/4f), center);
			p.lineTo(tp6.x, tp6.y);
			PointF tp7 = adjustShapeFlip(new PointF(this.right - textWidth/2f + textHeight/8f, this.bottom - textHeight/2f - textHeight/4f), center);
			p.lineTo(tp7.x, tp7.y);
			PointF tp8 = adjustShapeFlip(new PointF(this.right - textWidth/2f + textHeight/8f, this.bottom - textHeight/2f - textHeight/8f), center);
			p.lineTo(tp8.x, tp8.y);
			PointF tp9 = adjustShapeFlip(new PointF(this.right, this.bottom - textHeight/2f - textHeight/8f), center);
			p.lineTo(tp9.x, tp9.y);
			PointF tp10 = adjustShapeFlip(new PointF(this.right, this.bottom), center);
			p.lineTo(tp10.x, tp10.y);
		}
		else if(textWidth < textHeight){
			PointF tp0 = adjustShapeFlip(new PointF(this.left, this.bottom), center);
			p.moveTo(tp0.x, tp0.y);

			PointF tp1 = adjustShapeFlip(new PointF(this.left, this.bottom - textHeight/2f - textHeight/8f), center);
			p.lineTo(tp1.x, tp1.y);
			PointF tp2 = adjustShapeFlip(new PointF(this.left + textWidth/2f - textWidth/8f, this.bottom - textHeight/2f - textHeight/8f), center);
			p.lineTo(tp2.x, tp2.y);
			PointF tp3 = adjustShapeFlip(new PointF(this.left + textWidth/2f - textWidth/8f, this.top + textWidth/4f), center);
			p.lineTo(tp3.x, tp3.y);
			PointF tp4 = adjustShapeFlip(new PointF(this.left + textWidth/2f - textWidth/4f, this.top + textWidth/4f), center);
			p.lineTo(tp4.x, tp4.y);
			PointF tp5 = adjustShapeFlip(new PointF(this.left + textWidth/2f, this.top), center);
			p.lineTo(tp5.x, tp5.y);
			PointF tp6 = adjustShapeFlip(new PointF(this.right - textWidth/2f + textWidth/4f, this.top + textWidth/4f), center);
			p.lineTo(tp6.x, tp6.y);
			PointF tp7 = adjustShapeFlip(new PointF(this.right - textWidth/2f + textWidth/8f, this.top + textWidth/4f), center);
			p.lineTo(tp7.x, tp7.y);
			PointF tp8 = adjustShapeFlip(new PointF(this.right - textWidth/2f + textWidth/8f, this.bottom - textHeight/2f - textHeight/8f), center);
			p.lineTo(tp8.x, tp8.y);
			PointF tp9 = adjustShapeFlip(new PointF(this.right, this.bottom - textHeight/2f - textHeight/8f), center);
			p.lineTo(tp9.x, tp9.y);
			PointF tp10 = adjustShapeFlip(new PointF(this.right, this.bottom), center);
			p.lineTo(tp10.x, tp10.y);
		}
		
		// Closing draws the bottom edge from the bottom-right corner back to tp0.
		p.close();
		return p;
		
	}
	
	//上下箭头
	private Path drawupDownArrow(int left, int top, int right, int bottom)
	{
		Path p = new Path();
		this.left = (float)left;
		this.top = (float)top;
		this.right = (float)right;
		this.bottom = (float)bottom;
		PointF center = new PointF(this.left + (this.right - this.left)/2, this.top + (this.bottom - this.top)/2);
		if(Constant.TypeEx != 30)
			adjustRotateTextBox(this.left, this.top, this.right, this.bottom, center);
		
		float textWidth = this.right - this.left;
		float textHeight = this.bottom - this.top;
		// A wider-than-tall box is narrowed by a fixed 70 for the arrow math. Example: 200 by 100
		// gives a working width of 130, so each head is 65 deep and the shaft is inset 32.5 on
		// each side.
		if(textWidth > textHeight){
			textWidth -= 70;
			textHeight += 70;
		}

		// Heads are textWidth/2 deep at both ends, and the shaft is inset textWidth/4 from each
		// side. Example: 100 by 300 gives 50-deep heads and a shaft from left+25 to right-25.
		PointF tp0 = adjustShapeFlip(new PointF(this.left + textWidth/2, this.top), center);
		p.moveTo(tp0.x, tp0.y);
		
		PointF tp1 = adjustShapeFlip(new PointF(this.right, this.top + textWidth/2), center);
		p.lineTo(tp1.x, tp1.y);
		
		PointF tp2 = adjustShapeFlip(new PointF(this.right - textWidth/4, this.top + textWidth/2), center);
		p.lineTo(tp2.x, tp2.y);
		
		PointF tp3 = adjustShapeFlip(new PointF(this.right - textWidth/4, this.bottom - textWidth/2), center);
		p.lineTo(tp3.x, tp3.y);
		
		PointF tp4 = adjustShapeFlip(new PointF(this.right, this.bottom - textWidth/2), center);
		p.lineTo(tp4.x, tp4.y);
		
		PointF tp5 = adjustShapeFlip(new PointF(this.left + textWidth/2, this.bottom), center);
		p.lineTo(tp5.x, tp5.y);
		
		PointF tp6 = adjustShapeFlip(new PointF(this.left, this.bottom - textWidth/2), center);
		p.lineTo(tp6.x, tp6.y);
		
		PointF tp7 = adjustShapeFlip(new PointF(this.left + textWidth/4, this.bottom - textWidth/2), center);
		p.lineTo(tp7.x, tp7.y);
		PointF tp8 = adjustShapeFlip(new PointF(this.left + textWidth/4, this.top + textWidth/2), center);
		p.lineTo(tp8.x, tp8.y);
		PointF tp9 = adjustShapeFlip(new PointF(this.left, textWidth/2 + this.top), center);
		p.lineTo(tp9.x, tp9.y);
		p.close();
		return p;
	}
	
	//U形箭头
	private Path drawuturnArrow(int left, int top, int right, int bottom)
	{
		Path p = new Path();
		this.left = (float)left;
		this.top = (float)top;
		this.right = (float)right;
		this.bottom = (float)bottom;
		PointF center = new PointF(this.left + (this.right - this.left)/2, this.top + (this.bottom - this.top)/2);
		if(Constant.TypeEx != 30)
			adjustRotateTextBox(this.left, this.top, this.right, this.bottom, center);
		float textWidth = this.right - this.left;
		float textHeight = this.bottom - this.top;
		// An empty or inverted box returns an empty path that was never closed.
		if(this.left >= this.right || this.top >= this.bottom)		//无区域
			return p;
		
		// This branch needs exact float equality of width and height. Because they are equal, tp9
		// can mix textWidth and textHeight and still sit at top + 7/16 of the height.
		if(textWidth == textHeight){	//宽高相同
			PointF tp0 = adjustShapeFlip(new PointF(this.right, this.top + textHeight/2 - textHeight/16), center);
			p.moveTo(tp0.x, tp0.y);
			PointF tp1 = adjustShapeFlip(new PointF(this.right - textWidth/4, this.top + textHeight/2 + textHeight/4), center);
			p.lineTo(tp1.x, tp1.y);
			PointF tp2 = adjustShapeFlip(new PointF(this.right - textWidth/2, this.top + textHeight/2 - textHeight/16), center);
			p.lineTo(tp2.x, tp2.y);
			PointF tp3 = adjustShapeFlip(new PointF(this.right - textWidth/2 + textWidth/8, this.top + textHeight/2 - textHeight/16), center);
			p.lineTo(tp3.x, tp3.y);
			PointF tp4 = adjustShapeFlip(new PointF(this.right - textWidth/2 + textWidth/8, this.top + textHeight/4 - 2*textWidth/16), center);
			PointF tp5 = adjustShapeFlip(new PointF(this.left + textWidth/4, this.top + textHeight/4 - 2*textWidth/16), center);
			PointF tp6 = adjustShapeFlip(new PointF(this.left + textWidth/4, this.top + textHeight/2 - textHeight/16), center);
			p.cubicTo(tp4.x, tp4.y, tp5.x, tp5.y, tp6.x, tp6.y);
			
			PointF tp7 = adjustShapeFlip(new PointF(this.left + textWidth/4, this.bottom), center);
			p.lineTo(tp7.x, tp7.y);
			PointF tp8 = adjustShapeFlip(new PointF(this.left, this.bottom), center);
			p.lineTo(tp8.x, tp8.y);
			PointF tp9 = adjustShapeFlip(new PointF(this.left, this.top + textWidth/2 - textHeight/16), center);
			p.lineTo(tp9.x, tp9.y);
			
			// Both control points sit 3/16 of the width above the box. A cubic only reaches 3/4 of
			// the way to its controls, so with a 160 square the endpoints sit at top+70, the
			// controls at top-30, and the arc peaks at top-5.
			PointF tp10 = adjustShapeFlip(new PointF(this.left, this.top - 3*textWidth/16), center);
			PointF tp11 = adjustShapeFlip(new PointF(this.right - textWidth/8, this.top - 3*textWidth/16), center);
			PointF tp12 = adjustShapeFlip(new PointF(this.right - textWidth/8, this.top + textHeight/2 - textHeight/16), center);
			p.cubicTo(tp10.x, tp10.y, tp11.x, tp11.y, tp12.x, tp12.y);
		}
		else if(textWidth > textHeight){	//宽 大于 高
			PointF tp0 = adjustShapeFlip(new PointF(this.right, this.top + textHeight/2), center);
			p.moveTo(tp0.x, tp0.y);
			
			PointF tp1 = adjustShapeFlip(new PointF(this.right - textHeight/4, this.top + textHeight/2 + textHeight/4), center);
			p.lineTo(tp1.x, tp1.y);
			PointF tp2 = adjustShapeFlip(new PointF(this.right - textHeight/2, this.top + textHeight/2), center);
			p.lineTo(tp2.x, tp2.y);
			PointF tp3 = adjustShapeFlip(new PointF(this.right - textHeight/2 + textHeight/8, this.top + textHeight/2), center);
			p.lineTo(tp3.x, tp3.y);
			
			PointF tp4 = adjustShapeFlip(new PointF(this.right - textHeight/4 - textHeight/8, this.top + textHeight/4 + textHeight/8), center);
			PointF tp5 = adjustShapeFlip(new PointF(this.right - textHeight/4 - textHeight/8 - textHeight/8, this.top + textHeight/4), center);
			PointF tp6 = adjustShapeFlip(new PointF(this.right - textHeight/2 - textHeight/8, this.top + textHeight/4), center);
			p.cubicTo(tp4.x, tp4.y, tp5.x, tp5.y, tp6.x, tp6.y);
			
			PointF tp7 = adjustShapeFlip(new PointF(this.left + textHeight/2, this.top + textHeight/4), center);
			p.lineTo(tp7.x, tp7.y);
			
			PointF tp8 = adjustShapeFlip(new PointF(this.left + textHeight/4 + textHeight/8, this.top + textHeight/4), center);
			PointF tp9 = adjustShapeFlip(new PointF(this.left + textHeight/4, this.top + textHeight/4 + textHeight/8), center);
			PointF tp10 = adjustShapeFlip(new PointF(this.left + textHeight/4, this.top + textHeight/2), center);
			p.cubicTo(tp8.x, tp8.y, tp9.x, tp9.y, tp10.x, tp10.y);
			
			PointF tp11 = adjustShapeFlip(new PointF(this.left + textHeight/4, this.bottom), center);
			p.lineTo(tp11.x, tp11.y);
			
			PointF tp12 = adjustShapeFlip(new PointF(this.left, this.bottom), center);
			p.lineTo(tp12.x, tp12.y);
			
			// This pair of lines and curves rounds the upper-left bend, mirroring the bend on the
			// right.
			PointF tp13 = adjustShapeFlip(new PointF(this.left, this.top + textHeight/2), center);
			p.lineTo(tp13.x, tp13.y);
			PointF tp14 = adjustShapeFlip(new PointF(this.left, this.top + textHeight/4), center);
			
			PointF tp15 = adjustShapeFlip(new PointF(this.left + textHeight/4, this.top), center);
			PointF tp16 = adjustShapeFlip(new PointF(this.left + textHeight/2, this.top), center);
			p.cubicTo(tp14.x, tp14.y, tp15.x, tp15.y, tp16.x, tp16.y);
			
			PointF tp17 = adjustShapeFlip(new PointF(this.right - textHeight/2 - textHeight/8, this.top), center);
			p.lineTo(tp17.x, tp17.y);
			
			PointF tp18 = adjustShapeFlip(new PointF(this.right - textHeight/4 - textHeight/8, this.top), center);
			PointF tp19 = adjustShapeFlip(new PointF(this.right - textHeight/8, this.top + textHeight/4), center);
			PointF tp20 = adjustShapeFlip(new PointF(this.right - textHeight/8, textHeight/2 + this.top), center);
			
			p.cubicTo(tp18.x, tp18.y, tp19.x, tp19.y, tp20.x, tp20.y);
		}
		else if(textWidth < textHeight){	//宽 小于 高
			PointF tp0 = adjustShapeFlip(new PointF(this.right - textWidth/8, this.bottom - textHeight/4 - textWidth/4), center);
			p.moveTo(tp0.x, tp0.y);
			PointF tp1 = adjustShapeFlip(new PointF(this.right, this.bottom - textHeight/4 - textWidth/4), center);
			p.lineTo(tp1.x, tp1.y);
			PointF tp2 = adjustShapeFlip(new PointF(this.right - textWidth/4, this.bottom - textHeight/4), center);
			p.lineTo(tp2.x, tp2.y);
			
			PointF tp3 = adjustShapeFlip(new PointF(this.left + textWidth/2, this.bottom - textHeight/4 - textWidth/4), center);
			p.lineTo(tp3.x, tp3.y);
			
			PointF tp4 = adjustShapeFlip(new PointF(this.right - textWidth/2 + textWidth/8, this.bottom - textHeight/4 - textWidth/4), center);
			p.lineTo(tp4.x, tp4.y);
			PointF tp5 = adjustShapeFlip(new PointF(this.right - textWidth/2 + textWidth/8, this.top + 7*textWidth/16), center);
			p.lineTo(tp5.x, tp5.y);
			
			PointF tp6 = adjustShapeFlip(new PointF(this.right - textWidth/2 + textWidth/8, this.top + textWidth/4 - 2*textWidth/16), center);
			PointF tp7 = adjustShapeFlip(new PointF(this.left + textWidth/4, this.top + textWidth/4 - 2*textWidth/16), center);
			PointF tp8 = adjustShapeFlip(new PointF(this.left + textWidth/4, this.top + 7*textWidth/16), center);
			p.cubicTo(tp6.x, tp6.y, tp7.x, tp7.y, tp8.x, tp8.y);
			
			PointF tp9 = adjustShapeFlip(new PointF(this.left + textWidth/4, this.bottom), center);
			p.lineTo(tp9.x, tp9.y);
			
			PointF tp10 = adjustShapeFlip(new PointF(this.left, this.bottom), center);
			p.lineTo(tp10.x, tp10.y);
			PointF tp11 = adjustShapeFlip(new PointF(this.left, this.top + 7*textWidth/16), center);
			p.lineTo(tp11.x, tp11.y);
			
			PointF tp12 = adjustShapeFlip(new PointF(this.left, this.top - 3*textWidth/16), center);
			PointF tp13 = adjustShapeFlip(new PointF(this.right - textWidth/8, this.top - 3*textWidth/16), center);
			// 7/16f is float division; an int 7/16 would be 0 and would drop the end to the top
			// edge.
			PointF tp14 = adjustShapeFlip(new PointF(this.right - textWidth/8, textWidth * (7/16f) + this.top), center);
			
			p.cubicTo(tp12.x, tp12.y, tp13.x, tp13.y, tp14.x, tp14.y);
		}
		p.close();
		return p;
	}

	/**
	 * This method always sets m_shapeMode to 0 before building the path.
	 */
	private void drawvFlowChartPunchedTape(Canvas canvas, Paint paint)
	{
		m_shapeMode = 0;
		// When the shape is not being edited, moved or rotated, the path is rebuilt from the m box
		// alone and replaces m_Path.
		if(!isEdit && !isMove && !isRotate)
		{
			m_Path = drawvflowChartPunchedTape(mposx, mposy, mposx + mwidth, mposy + mhigh);
		}
		else
		{
			// Otherwise the m box and the s box outlines are added to the existing m_Path, so
			// m_Path must already be non-null.
			m_Path.addPath(drawvflowChartPunchedTape(mposx, mposy, mposx + mwidth, mposy + mhigh));
			m_Path.addPath(drawvflowChartPunchedTape(sposx, sposy, sposx + swidth, sposy + shigh));
		}
		drawPathFill(canvas,paint);
	}
	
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
		float adjust = 2700f;
		float[] guide = new float[15];
		// The box centre is passed to every adjustShapeFlip call below; new points need the same
		// call to stay consistent with the rest of the outline.
		PointF center = new PointF(left + (right - left) / 2.0f, top + (bottom - top) / 2.0f );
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
				center);
        }

		// w and h are the box width and height. A grid x of 10800 with left 100 and w 432 maps
		// to 100 + 432 * 10800 / 21600 = 316.
		float w = right - left;
		float h = bottom - top;
		
		// The adjust value is 2700 unless bit 0x1 of geoAdjustFlag is set.
		if ((0x1 & this.mshapeProp.geoAdjustFlag) > 0)
			adjust = this.mshapeProp.geoAdjust[0];
		// guide[1] has to be stored before the lines below, because every later entry is
		// derived from it.
		guide[1] = adjust;
		guide[0] = shapeSum( h,  0.0f,  guide[1] );
		guide[2] = shapeProd( guide[1],  1.0f,  2.0f );
		guide[3] = shapeProd( guide[1],  3.0f,  4.0f );
		guide[4] = shapeProd( guide[1],  5.0f,  4.0f );
		guide[5] = shapeProd( guide[1],  3.0f,  2.0f );
		guide[6] = shapeProd( guide[1],  2.0f,  1.0f );
		guide[7] = shapeSum( h,  0.0f,  guide[2] );
		guide[8] = shapeSum( h,  0.0f,  guide[3] );
		guide[9] = shapeSum( w,  0.0f,  guide[5] );
		guide[10] = shapeSum( w,  0.0f,  guide[1] );
		guide[11] = shapeSum( w,  0.0f,  guide[2] );
		guide[12] = h;
		guide[13] = shapeProd( h,  1.0f,  2.0f );
		guide[14] = shapeProd( w,  1.0f,  2.0f );
		
		// The first subpath is the only one that is closed; it carries the outer edge of the
		// scroll.
		PointF pt1 = new PointF(left + w * guide[5] / 21600.0f, top + h * 0/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, center);
    	path.moveTo(pt1.x, pt1.y);
    	PointF p2 = new PointF(left + w * guide[5] / 21600.0f, top + h * guide[2]/ 21600.0f);
		p2 = adjustShapeFlip(p2, center);
    	PointF p3 = new PointF(left + w * guide[1] / 21600.0f, top + h * guide[2]/ 21600.0f);
		p3 = adjustShapeFlip(p3, center);
		path.quadTo(p2.x, p2.y, p3.x, p3.y);
		pt1 = new PointF(left + w * guide[1] / 21600.0f, top + h * guide[0]/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, center);
		path.lineTo(pt1.x, pt1.y);
		pt1 = new PointF(left + w *guide[2] / 21600.0f, top + h * guide[0]/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, center);
		path.lineTo(pt1.x, pt1.y);
		p2 = new PointF(left + w *guide[2] / 21600.0f, top + h * guide[7]/ 21600.0f);
		p2 = adjustShapeFlip(p2, center);
		p3 = new PointF(left + w * 0 / 21600.0f, top + h * guide[7]/ 21600.0f);
		p3 = adjustShapeFlip(p3, center);
		path.quadTo(p2.x, p2.y, p3.x, p3.y);
		p2 = new PointF(left + w * 0 / 21600.0f, top + h * 21600.0f / 21600.0f);
		p2 = adjustShapeFlip(p2, center);
		p3 = new PointF(left + w * guide[2] / 21600.0f, top + h * 21600.0f / 21600.0f);
		p3 = adjustShapeFlip(p3, center);
		path.quadTo(p2.x, p2.y, p3.x, p3.y);
		pt1 = new PointF(left + w * guide[9] / 21600.0f, top + h * 21600.0f / 21600.0f);
		pt1 = adjustShapeFlip(pt1, center);
		path.lineTo(pt1.x, pt1.y);
		pt1 = new PointF(left + w * guide[9] / 21600.0f, top + h * guide[7]/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, center);
		p2 = new PointF(left + w * guide[10] / 21600.0f, top + h * guide[7]/ 21600.0f);
		p2 = adjustShapeFlip(p2, center);
		path.quadTo(pt1.x, pt1.y, p2.x, p2.y);
		pt1 = new PointF(left + w * guide[10] / 21600.0f, top + h * guide[1]/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, center);
		path.lineTo(pt1.x, pt1.y);
		pt1 = new PointF(left + w * guide[11] / 21600.0f, top + h * guide[1]/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, center);
		path.lineTo(pt1.x, pt1.y);
		pt1 = new PointF(left + w * guide[11] / 21600.0f, top + h * guide[2]/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, center);
		p2 = new PointF(left + w * 21600.0f / 21600.0f, top + h * guide[2]/ 21600.0f);
		p2 = adjustShapeFlip(p2, center);
		path.quadTo(pt1.x, pt1.y, p2.x, p2.y);
		p2 = new PointF(left + w * 21600.0f / 21600.0f, top + h * 0/ 21600.0f);
		p2 = adjustShapeFlip(p2, center);
		p3 = new PointF(left + w * guide[11] / 21600.0f, top + h * 0/ 21600.0f);
		p3 = adjustShapeFlip(p3, center);
		path.quadTo(p2.x, p2.y, p3.x, p3.y);
		path.close();
		startPath.addPath(path);
		
		// Subpaths two to five are left open and are only appended to startPath, so they add curl
		// and fold lines on top of the outer edge.
		Path path2 = new Path();
		pt1 = new PointF(left + w * guide[5] / 21600.0f, top + h * 0/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, center);
		path2.moveTo(pt1.x, pt1.y);
		p2 = new PointF(left + w * guide[5] / 21600.0f, top + h * guide[2]/ 21600.0f);
		p2 = adjustShapeFlip(p2, center);		
		p3 = new PointF(left + w * guide[6] / 21600.0f, top + h * guide[2]/ 21600.0f);
		p3 = adjustShapeFlip(p3, center);
		path2.quadTo(p2.x, p2.y, p3.x, p3.y);
		p2 = new PointF(left + w * guide[6] / 21600.0f, top + h * guide[1]/ 21600.0f);
		p2 = adjustShapeFlip(p2, center);
		p3 = new PointF(left + w * guide[5] / 21600.0f, top + h * guide[1]/ 21600.0f);
		p3 = adjustShapeFlip(p3, center);
		path2.quadTo(p2.x, p2.y, p3.x, p3.y);
		p2 = new PointF(left + w * guide[5] / 21600.0f, top + h * guide[3]/ 21600.0f);
		p2 = adjustShapeFlip(p2, center);
		p3 = new PointF(left + w * guide[4] / 21600.0f, top + h * guide[3]/ 21600.0f);
		p3 = adjustShapeFlip(p3, center);
		path2.quadTo(p2.x, p2.y, p3.x, p3.y);
		p2 = new PointF(left + w * guide[4] / 21600.0f, top + h * guide[2]/ 21600.0f);
		p2 = adjustShapeFlip(p2, center);
		p3 = new PointF(left + w * guide[5] / 21600.0f, top + h * guide[2]/ 21600.0f);
		p3 = adjustShapeFlip(p3, center);
		path2.quadTo(p2.x, p2.y, p3.x, p3.y);
		pt1 = new PointF(left + w * guide[6] / 21600.0f, top + h * guide[2]/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, center);
		path2.lineTo(pt1.x, pt1.y);
		startPath.addPath(path2);
		
		Path path3 = new Path();
		pt1 = new PointF(left + w * guide[5] / 21600.0f, top + h * guide[1]/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, center);
		path3.moveTo(pt1.x, pt1.y);
		pt1 = new PointF(left + w * guide[10] / 21600.0f, top + h * guide[1]/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, center);
		path3.lineTo(pt1.x, pt1.y);
		startPath.addPath(path3);
		
		Path path4 = new Path();
		pt1 = new PointF(left + w * guide[2] / 21600.0f, top + h * 21600.0f / 21600.0f);
		pt1 = adjustShapeFlip(pt1, center);
		path4.moveTo(pt1.x, pt1.y);
		p2 = new PointF(left + w * guide[2] / 21600.0f, top + h * guide[7]/ 21600.0f);
		p2 = adjustShapeFlip(p2, center);		
		p3 = new PointF(left + w * guide[1] / 21600.0f, top + h * guide[7]/ 21600.0f);
		p3 = adjustShapeFlip(p3, center);
		path4.quadTo(p2.x, p2.y, p3.x, p3.y);
		pt1 = new PointF(left + w * guide[1] / 21600.0f, top + h * guide[0]/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, center);
		path4.lineTo(pt1.x, pt1.y);
		startPath.addPath(path4);
		
		Path path5 = new Path();
		pt1 = new PointF(left + w * guide[2] / 21600.0f, top + h * guide[0]/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, center);
		path5.moveTo(pt1.x, pt1.y);
		p2 = new PointF(left + w * guide[2] / 21600.0f, top + h * guide[8]/ 21600.0f);
		p2 = adjustShapeFlip(p2, center);		
		p3 = new PointF(left + w * guide[3] / 21600.0f, top + h * guide[8]/ 21600.0f);
		p3 = adjustShapeFlip(p3, center);
		path5.quadTo(p2.x, p2.y, p3.x, p3.y);
		p2 = new PointF(left + w * guide[3] / 21600.0f, top + h * guide[7]/ 21600.0f);
		p2 = adjustShapeFlip(p2, center);
		p3 = new PointF(left + w * guide[2] / 21600.0f, top + h * guide[7]/ 21600.0f);
		p3 = adjustShapeFlip(p3, center);
		path5.quadTo(p2.x, p2.y, p3.x, p3.y);
		pt1 = new PointF(left + w * guide[1] / 21600.0f, top + h * guide[7]/ 21600.0f);
		pt1 = adjustShapeFlip(pt1, center);
		path5.lineTo(pt1.x, pt1.y);
		startPath.addPath(path5);
		
		// The text rectangle runs from grid (guide[1], guide[1]) to
		// (guide[10], guide[7]). It is only set when a text box exists.
		if (this.mTextBox != null)
	      {
			PointF pt2 = new PointF();
			PointF pt3 = new PointF();
			pt2.x = left + w * guide[1] / 21600.0f;
			pt2.y = top + h * guide[1]/ 21600.0f;
			pt2 = adjustShapeFlip(pt2, center);
			pt3.x = left + w * guide[10] / 21600.0f;
			pt3.y = top + h * guide[7]/ 21600.0f;
			pt3 = adjustShapeFlip(pt3, center);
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
		PointF center = new PointF(left + (right - left) / 2.0f, top + (bottom - top) / 2.0f );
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
				center);
        }
		
		float w = right - left;
		float h = bottom - top;
		
		//start point
		PointF pt = new PointF(left, top + h * 1.0f / 10.0f);
		pt = adjustShapeFlip(pt, center);
		path.moveTo(pt.x, pt.y);
		
		PointF p1 = new PointF(left, top + h * 1.0f / 5.0f + h * 1.0f / 10.0f);
		p1 = adjustShapeFlip(p1, center);
		PointF p2 = new PointF(left + w * 1.0f / 2.0f, top + h * 1.0f / 5.0f + h * 1.0f / 10.0f);
		p2 = adjustShapeFlip(p2, center);
		pt = new PointF(left + w * 1.0f / 2.0f, top + h * 1.0f / 10.0f);
		pt = adjustShapeFlip(pt, center);
		
		path.cubicTo(p1.x, p1.y, p2.x, p2.y, pt.x, pt.y);
		
		// These control points lie h / 10 above top. With h 200 that is top - 20, so the curve
		// bulges toward the top edge while the end points stay inside the box.
		p1 = new PointF(left + w * 1.0f / 2.0f, top - h * 1.0f / 10.0f);
		p1 = adjustShapeFlip(p1, center);
		 
		p2 = new PointF(right, top - h * 1.0f / 10.0f);
		p2 = adjustShapeFlip(p2, center);
		 
		pt = new PointF(right, top + h * 1.0f / 10.0f);
		pt = adjustShapeFlip(pt, center);
		path.cubicTo(p1.x, p1.y, p2.x, p2.y, pt.x, pt.y);
		
		pt = new PointF(right, bottom - h * 1.0f / 10.0f);
		pt = adjustShapeFlip(pt, center);
		path.lineTo(pt.x, pt.y);
		
		p1 = new PointF(right, bottom - h * 1.0f / 5.0f - h * 1.0f / 10.0f);
		p1 = adjustShapeFlip(p1, center);
		 
		p2 = new PointF(left + w * 1.0f / 2.0f, bottom - h * 1.0f / 5.0f - h * 1.0f / 10.0f);
		p2 = adjustShapeFlip(p2, center);
		 
		pt = new PointF(left + w * 1.0f / 2.0f, bottom - h * 1.0f / 10.0f);
		pt = adjustShapeFlip(pt, center);
		path.cubicTo(p1.x, p1.y, p2.x, p2.y, pt.x, pt.y);
		
		
		// As at the top, the control points sit h / 10 below bottom to mirror the upper wave.
		p1 = new PointF(w * 1.0f / 2.0f + left, bottom + h * 1.0f / 10.0f);
		p1 = adjustShapeFlip(p1, center);
		 
		p2 = new PointF(left, bottom + h * 1.0f / 10.0f);
		p2 = adjustShapeFlip(p2, center);
		 
		pt = new PointF(left, bottom - h * 1.0f / 10.0f);
		pt = adjustShapeFlip(pt, center);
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
		float[] guide = new float[36];
		// Default adjust values, used unless bits 0x1 and 0x2 of geoAdjustFlag are set. 25920 is
		// larger than the 21600 grid extent, 1.2 times the height.
		float adj1 = 1350f;
		float adj2 = 25920f;
		
		left = pointLeft;
		top = pointTop;
		right = pointRight;
		bottom = pointBottom;
		PointF center = new PointF(left + (right - left) / 2.0f, top + (bottom - top) / 2.0f );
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
				center);
        }

		float w = right - left;
		float h = bottom - top;
		
		if ((0x1 & this.mshapeProp.geoAdjustFlag) > 0)
			adj1 = this.mshapeProp.geoAdjust[0];
		// The adjust values are kept at indices 34 and 35. Each entry from 0 to 33 reads only
		// earlier entries or these two, so the computation order below must be kept.
		guide[34] = adj1;
		if ((0x2 & this.mshapeProp.geoAdjustFlag) > 0)
			adj2 = this.mshapeProp.geoAdjust[1];
		guide[35] = adj2;
		guide[0] = shapeSum( 10800.0F,  0.0F,  guide[34] );
		guide[1] = shapeSum( 10800.0F,  0.0F,  guide[35] );
		guide[2] = shapeSum( guide[34],  0.0F,  guide[35] );
		guide[3] = shapeSum( guide[0],  guide[1],  0.0F );
		guide[4] = shapeSum( 21600.0F,  0.0F,  guide[34] );
		guide[5] = shapeSum( 21600.0F,  0.0F,  guide[35] );
		// Entries 6 to 9 give the grid positions where the tail leaves an edge: 3600 to 9000, or
		// 12600 to 18000.
		guide[6] = shapeIf( guide[0],  3600.0F,  12600.0F );
		guide[7] = shapeIf( guide[0],  9000.0F,  18000.0F );
		guide[8] = shapeIf( guide[1],  3600.0F,  12600.0F );
		guide[9] = shapeIf( guide[1],  9000.0F,  18000.0F );
		guide[10] = shapeIf( guide[2],  0.0F,  guide[34]);
		guide[11] = shapeIf( guide[3],  guide[10],  0.0F );
		guide[12] = shapeIf( guide[34],  0.0F,  guide[11] );
		guide[13] = shapeIf( guide[2],  guide[6],  guide[34] );
		guide[14] = shapeIf( guide[3],  guide[6],  guide[13] );
		guide[15] = shapeIf( guide[5],  guide[6],  guide[14] );
		guide[16] = shapeIf( guide[2],  guide[34],  21600.0F );
		guide[17] = shapeIf( guide[3],  21600.0F,  guide[16] );
		guide[18] = shapeIf( guide[4],  21600.0F,  guide[17] );
		guide[19] = shapeIf( guide[2],  guide[34],  guide[6] );
		guide[20] = shapeIf( guide[3],  guide[19],  guide[6] );
		guide[21] = shapeIf( guide[35],  guide[6],  guide[20] );
		guide[22] = shapeIf( guide[2],  guide[8],  guide[35] );
		guide[23] = shapeIf( guide[3],  guide[22],  guide[8] );
		guide[24] = shapeIf( guide[34],  guide[8],  guide[23] );
		guide[25] = shapeIf( guide[2],  21600.0F,  guide[35] );
		guide[26] = shapeIf( guide[3],  21600.0F,  guide[25] );
		guide[27] = shapeIf( guide[5],  21600.0F,  guide[26] );
		guide[28] = shapeIf( guide[2],  guide[35],  guide[8] );
		guide[29] = shapeIf( guide[3],  guide[8],  guide[28] );
		guide[30] = shapeIf( guide[4],  guide[8],  guide[29] );
		guide[31] = shapeIf( guide[2],  guide[35],  0.0F );
		guide[32] = shapeIf( guide[3],  guide[31],  0.0F );
		guide[33] = shapeIf( guide[35],  0.0F,  guide[32] );
		
		//start point
		PointF pt = new PointF(left, top);
		pt = adjustShapeFlip(pt, center);
		
		path.moveTo(pt.x, pt.y);
		
		pt = new PointF(left, top + h * guide[8]/ 21600.0f);
		pt = adjustShapeFlip(pt, center);
		path.lineTo(pt.x, pt.y);
		
		// The tail tip on the left edge is set by entries 12 and 24. The bottom, right and top
		// edges use entries 15 and 27, 18 and 30, and 21 and 33.
		pt = new PointF(left + w * guide[12]/ 21600.0f, top + h * guide[24]/ 21600.0f);
		pt = adjustShapeFlip(pt, center);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left, top + h * guide[9]/ 21600.0f);
		pt = adjustShapeFlip(pt, center);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left, top + h * 21600.0f/ 21600.0f);
		pt = adjustShapeFlip(pt, center);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left + w * guide[6]/ 21600.0f, top + h * 21600.0f/ 21600.0f);
		pt = adjustShapeFlip(pt, center);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left + w * guide[15]/ 21600.0f, top + h * guide[27]/ 21600.0f);
		pt = adjustShapeFlip(pt, center);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left + w * guide[7]/ 21600.0f, top + h * 21600.0f/ 21600.0f);
		pt = adjustShapeFlip(pt, center);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left + w * 21600.0f/ 21600.0f, top + h * 21600.0f/ 21600.0f);
		pt = adjustShapeFlip(pt, center);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left + w * 21600.0f/ 21600.0f, top + h * guide[9]/ 21600.0f);
		pt = adjustShapeFlip(pt, center);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left + w * guide[18]/ 21600.0f, top + h * guide[30]/ 21600.0f);
		pt = adjustShapeFlip(pt, center);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left + w * 21600.0f/ 21600.0f, top + h * guide[8]/ 21600.0f);
		pt = adjustShapeFlip(pt, center);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left + w * 21600.0f/ 21600.0f, top);
		pt = adjustShapeFlip(pt, center);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left + w * guide[7]/ 21600.0f, top);
		pt = adjustShapeFlip(pt, center);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left + w * guide[21]/ 21600.0f, top + h * guide[33]/ 21600.0f);
		pt = adjustShapeFlip(pt, center);
		path.lineTo(pt.x, pt.y);
		
		pt = new PointF(left + w * guide[6]/ 21600.0f, top);
		pt = adjustShapeFlip(pt, center);
		path.lineTo(pt.x, pt.y);
		path.close();
		
		
		// The text rectangle is inset 791 grid units on every side, and 791 + 20809 = 21600 keeps
		// it centred. With w 432 the inset is 432 * 791 / 21600, about 15.8.
		if (this.mTextBox != null)
	      {
			PointF pt2 = new PointF();
			PointF pt3 = new PointF();
			pt2.x = left + w *  791.0f / 21600.0f;
			pt2.y = top + h * 791.0f / 21600.0f;
			pt2 = adjustShapeFlip(pt2, center);
			pt3.x = left + w * 20809.0f / 21600.0f;
			pt3.y = top + h * 20809.0f / 21600.0f;
			pt3 = adjustShapeFlip(pt3, center);
	         this.setShapeTbRect( pt2.x,pt2.y,pt3.x, pt3.y);
	       }
		return path;
	}

	public void addParagraphBullet(int cpStart, char bulletChar,int bulletType, 
			int bulletFont, short sbulletSize, int bulletColor, int leftShift,char[] bulletPrefix, int bulletSchemeClr) {
		if (mTextBox == null) {
			return;
		}
		mTextBox.addParagraphBullet(cpStart,bulletChar,bulletType, bulletFont, sbulletSize, 
				bulletColor, leftShift,bulletPrefix, bulletSchemeClr);
	}
	public void addTextBoxCharaterInfo(int cpStart, int cpLen,int fontIndex, int textSize, 
			int textColor) {
		if (mTextBox == null) {
			return;
		}
		mTextBox.addCharaterInf(cpStart,cpLen,fontIndex,textSize,textColor);
	}

	public void addTextBoxMargin(int marginLeft, int marginTop, int marginRight, int marginBottom) {
		margin = new Rect(marginLeft, marginTop, marginRight, marginBottom);
	}

	public void addTextBoxParaGraph(int cpStart, int cpLen, int horzAlign,
			int vertAlign, int lftIdent, int rgIdent, int indentLvl,
			int spacBef, int spacAft, int f) {
		if (mTextBox == null) {
			return;
		}
		mTextBox.addParaGraph(cpStart, cpLen, horzAlign, vertAlign, lftIdent,
				rgIdent, indentLvl, spacBef, spacAft, f);
	}

	/**
	 * A null or empty string becomes a single space, so mTextBox is never null after this call.
	 * Until then the text add and edit methods do nothing.
	 */
	public void addTextBoxString(char[] utfString, int fontSize, int sizeHeight) {
		if (utfString != null
				&& utfString.length > 0) {
			mTextBox = new TextBox(utfString,0,0,0,-1,-1,0,fontSize,0,sizeHeight);
		} else{
			char[] space = new char[1];
			space[0] = ' ';
			mTextBox = new TextBox(space,0,0,0,-1,-1,0,fontSize,0,sizeHeight);
		}
		
	}

	@Override
	public boolean addStringInCurrentCp1(int position, String str) {
		if(mTextBox != null){
			return mTextBox.addStringInCurrentCp1(position,str);
		}
		return false;
	}
	@Override
	public boolean addStringInCurrentCp(String str){
		if(mTextBox != null){
			return mTextBox.addStringInCurrentCp(str);
		}
		return false;
	}
	@Override
	public boolean deleteOneCharInActivityBox(){
		if(mTextBox != null){
			return mTextBox.deleteOneCharInActivityBox();
		}
		return false;
	}
	@Override
	public boolean deleteOneCharInActivityBox(int position){
		if(mTextBox != null){
			return mTextBox.deleteOneCharInActivityBox(position);
		}
		return false;
	}
	
	@Override
	public boolean deleteOneCharInActivityBox(int length, String currentCpDataString){
		if(mTextBox != null){
			return mTextBox.deleteOneCharInActivityBox(length, currentCpDataString);
		}
		return false;
	}


	/**
	 * mshapeProp must already be set, or this throws a NullPointerException.
	 */
	public void addgeoPoint(float x, float y) {
		PointF temp = new PointF(x, y);
		mshapeProp.geoPoint.add(temp);
	}

	public void addgeoSegment(int type) {
		mshapeProp.geoSegment.add(type);
	}

	public void ReadTId(int id) {
		tId = id;
	}

	public int WriteTId(int ID) {
		return tId;
	}

	public void SetTxBodyId(int id) {
		txBodyId = id;
	}

	public int GetTxBodyId() {

		return txBodyId;
	}

	public void SetUiFlag(int flag) {
		uiFlag = flag;
	}

	public int GetUiFlag() {
		return uiFlag;
	}
	
	// Applies the shape's flip and rotation to pt around shapeCenter; pt is modified and returned.
	public PointF adjustShapeFlip(PointF pt,PointF shapeCenter) {
		float length = 0.0f;
		length = (float) Math.sqrt((pt.x - shapeCenter.x) * (pt.x - shapeCenter.x)+ (pt.y - shapeCenter.y) * (pt.y - shapeCenter.y));
		if ((mshapeFlip & 1) == 1) {
			pt.x = 2 * shapeCenter.x - pt.x;
		}
		if ((mshapeFlip & 2) == 2) {
			pt.y = 2 * shapeCenter.y - pt.y;
		}
		if (mshapeRotate != 0) {
			float r = (float) (3.14159 * adjustRotate(calRotate(pt, shapeCenter) - mshapeRotate) / 180);
			pt.x = (float) (shapeCenter.x + length * Math.cos(r));
			pt.y = (float) (shapeCenter.y - length * Math.sin(r));
		}
		return pt;
	}

	/**
	 * Returns the angle of pt around the center in degrees, counter-clockwise on screen, because Y
	 * is negated. Points within 1 unit of an axis snap to 90, -90, 0 or 180.
	 */
	public float calRotate(PointF pt, PointF shapeCenter) {
		float rotatealpha = 0.0f;
		float componentX = pt.x - shapeCenter.x;
		float componentY = pt.y - shapeCenter.y;
		if (Math.abs(componentX) < 1) {
			rotatealpha = -componentY / (Math.abs(componentY)) * 90;
		} else if (Math.abs(componentY) < 1) {
			if (componentX < 0) {
				rotatealpha = 180;
			} else {
				rotatealpha = 0;
			}
		} else {
			rotatealpha = (float) (-Math.atan(componentY / componentX) / 3.14159 * 180);
			// atan only covers the right half-plane. Example: offset (-10,-10) gives -45, then
			// +180 gives 135.
			if (componentX < 0) {
				rotatealpha += 180;
				
			}
		}
		return  adjustRotate(rotatealpha);
	}

	public void addLineInfo(float lineWidth, int ClineMode, int Csprit,
			int Calpha, int CoffsetIndex, int lineColor) {

		if (mlineInfo == null) {
			mlineInfo = new PPTFill.LineInfo();
		}
		// The narrowing casts keep only the low 8 bits of the mode and pattern.
		mlineInfo.linewidth = lineWidth;
		mlineInfo.linemode = (byte) ClineMode;
		mlineInfo.linePattern = (byte) Csprit;
		mlineInfo.lineColor = lineColor;
	}

	/**
	 * Coordinates are in 21600 units per side, scaled by the box width and height. The method also
	 * overwrites the left, top, right and bottom fields.
	 */
	private Path drawwedgerrectCallout(int xl, int yT, int xR, int yB) {
		Path path = new Path();
		float adj[] = new float[36];
		left = xl;
		top = yT;
		right = xR;
		bottom = yB;

		PointF shapeCenter = new PointF(left + (right - left) / 2,top + (bottom - top) / 2);
		if(Constant.TypeEx != 30){
			adjustRotateTextBox(left, top, right, bottom, shapeCenter);
		}
		
		PointF tempPt = new PointF();
		float w = right - left;
		float h = bottom - top;

		// Flag bits 1 and 2 decide whether the stored adjust values replace the defaults. The
		// default tip Y of 25920 lies below the box, beyond 21600.
		if ((mshapeProp.geoAdjustFlag & 1) > 0) {
			adj[34] = mshapeProp.geoAdjust[0];
		} else {
			adj[34] = 1350;
		}
		if ((mshapeProp.geoAdjustFlag & 2) > 0) {
			adj[35] = mshapeProp.geoAdjust[1];
		} else {
			adj[35] = 25920;
		}
		// Later entries read earlier ones, so these must stay in index order.
		adj[0] = shapeSum(10800, 0, adj[34]);
		adj[1] = shapeSum(10800, 0, adj[35]);

		adj[2] = shapeSum(adj[34], 0, adj[35]);
		adj[3] = shapeSum(adj[0], adj[1], 0);
		adj[4] = shapeSum(21600, 0, adj[34]);
		adj[5] = shapeSum(21600, 0, adj[35]);

		adj[6] = shapeIf(adj[0], 3600, 12600);
		adj[7] = shapeIf(adj[0], 9000, 18000);
		adj[8] = shapeIf(adj[1], 3600, 12600);
		adj[9] = shapeIf(adj[1], 9000, 18000);

		adj[10] = shapeIf(adj[2], 0, adj[34]);
		adj[11] = shapeIf(adj[3], adj[10], 0);
		adj[12] = shapeIf(adj[34], 0, adj[11]);

		adj[13] = shapeIf(adj[2], adj[6], adj[34]);
		adj[14] = shapeIf(adj[3], adj[6], adj[13]);
		adj[15] = shapeIf(adj[5], adj[6], adj[14]);
		adj[16] = shapeIf(adj[2], adj[34], 21600);
		adj[17] = shapeIf(adj[3], 21600, adj[16]);
		adj[18] = shapeIf(adj[4], 21600, adj[17]);
		adj[19] = shapeIf(adj[2], adj[34], adj[6]);
		adj[20] = shapeIf(adj[3], adj[19], adj[6]);
		adj[21] = shapeIf(adj[35], adj[6], adj[20]);

		adj[22] = shapeIf(adj[2], adj[8], adj[35]);
		adj[23] = shapeIf(adj[3], adj[22], adj[8]);
		adj[24] = shapeIf(adj[34], adj[8], adj[23]);
		adj[25] = shapeIf(adj[2], 21600, adj[35]);
		adj[26] = shapeIf(adj[3], 21600, adj[25]);
		adj[27] = shapeIf(adj[5], 21600, adj[26]);
		adj[28] = shapeIf(adj[2], adj[35], adj[8]);
		adj[29] = shapeIf(adj[3], adj[8], adj[28]);
		adj[30] = shapeIf(adj[4], adj[8], adj[29]);

		adj[31] = shapeIf(adj[2], adj[35], 0);
		adj[32] = shapeIf(adj[3], adj[31], 0);
		adj[33] = shapeIf(adj[35], 0, adj[32]);

		tempPt.x = left + 3600 * w / 21600;
		tempPt.y = top + 0;

		PointF tempPt2 = adjustShapeFlip(tempPt, shapeCenter);
		// Each side is a rounded corner followed by straight segments. The segment through
		// adj[12]/adj[24] and its counterparts reaches out to the tip.
		path.moveTo(tempPt2.x, tempPt2.y);

		tempPt.x = left + 0;
		tempPt.y = top + 0;

		PointF tempPt3 = adjustShapeFlip(tempPt, shapeCenter);

		// adjustShapeFlip modifies its argument, so the quad end point needs its own object
		tempPt = new PointF();
		tempPt.x = left + 0;
		tempPt.y = top + (3600 * h) / 21600;

		PointF tempPt4 = adjustShapeFlip(tempPt, shapeCenter);

		path.quadTo(tempPt3.x, tempPt3.y, tempPt4.x, tempPt4.y);
		// moveTo starts a new contour at the curve's end. Because of this, close() at the end only
		// joins tempPt25 back to tempPt22.
		path.moveTo(tempPt4.x, tempPt4.y);
		// Reusing tempPt here is fine, because lineTo has already read the previous result.
		tempPt.x = left + 0;
		tempPt.y = top + adj[8] * h / 21600;
		PointF tempPt5 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt5.x, tempPt5.y);

		tempPt.x = left + adj[12] * w / 21600;
		tempPt.y = top + adj[24] * h / 21600;
		PointF tempPt6 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt6.x, tempPt6.y);

		tempPt.x = left + 0;
		tempPt.y = top + adj[9] * h / 21600;
		PointF tempPt7 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt7.x, tempPt7.y);

		tempPt.x = left + 0;
		tempPt.y = top + 18000 * h / 21600;
		PointF tempPt8 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt8.x, tempPt8.y);

		tempPt.x = left + 0;
		tempPt.y = top + 21600 * h / 21600;
		PointF tempPt9 = adjustShapeFlip(tempPt, shapeCenter);

		tempPt = new PointF();
		tempPt.x = left + 3600 * w / 21600;
		tempPt.y = top + 21600 * h / 21600;
		PointF tempPt10 = adjustShapeFlip(tempPt, shapeCenter);

		path.quadTo(tempPt9.x, tempPt9.y, tempPt10.x, tempPt10.y);

		path.moveTo(tempPt10.x, tempPt10.y);

		tempPt.x = left + adj[6] * w / 21600;
		tempPt.y = top + 21600 * h / 21600;
		PointF tempPt11 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt11.x, tempPt11.y);

		tempPt.x = left + adj[15] * w / 21600;
		tempPt.y = top + adj[27] * h / 21600;
		PointF tempPt12 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt12.x, tempPt12.y);

		tempPt.x = left + adj[7] * w / 21600;
		tempPt.y = top + 21600 * h / 21600;
		PointF tempPt13 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt13.x, tempPt13.y);

		tempPt.x = left + 18000 * w / 21600;
		tempPt.y = top + 21600 * h / 21600;
		PointF tempPt14 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt14.x, tempPt14.y);

		tempPt.x = left + 21600 * w / 21600;
		tempPt.y = top + 21600 * h / 21600;
		PointF tempPt15 = adjustShapeFlip(tempPt, shapeCenter);

		tempPt = new PointF();
		tempPt.x = left + 21600 * w / 21600;
		tempPt.y = top + 18000 * h / 21600;
		PointF tempPt16 = adjustShapeFlip(tempPt, shapeCenter);

		path.quadTo(tempPt15.x, tempPt15.y, tempPt16.x, tempPt16.y);

		path.moveTo(tempPt16.x, tempPt16.y);

		tempPt.x = left + 21600 * w / 21600;
		tempPt.y = top + adj[9] * h / 21600;
		PointF tempPt17 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt17.x, tempPt17.y);

		tempPt.x = left + adj[18] * w / 21600;
		tempPt.y = top + adj[30] * h / 21600;
		PointF tempPt18 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt18.x, tempPt18.y);

		tempPt.x = left + 21600 * w / 21600;
		tempPt.y = top + adj[8] * h / 21600;
		PointF tempPt19 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt19.x, tempPt19.y);

		tempPt.x = left + 21600 * w / 21600;
		tempPt.y = top + 3600 * h / 21600;
		PointF tempPt20 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt20.x, tempPt20.y);

		tempPt.x = left + 21600 * w / 21600;
		tempPt.y = top + 0;
		PointF tempPt21 = adjustShapeFlip(tempPt, shapeCenter);

		tempPt = new PointF();
		tempPt.x = left + 18000 * w / 21600;
		tempPt.y = top + 0;
		PointF tempPt22 = adjustShapeFlip(tempPt, shapeCenter);

		path.quadTo(tempPt21.x, tempPt21.y, tempPt22.x, tempPt22.y);

		path.moveTo(tempPt22.x, tempPt22.y);

		tempPt.x = left + adj[7] * w / 21600;
		tempPt.y = top + 0;
		PointF tempPt23 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt23.x, tempPt23.y);

		tempPt.x = left + adj[21] * w / 21600;
		tempPt.y = top + adj[33] * h / 21600;
		PointF tempPt24 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt24.x, tempPt24.y);

		tempPt.x = left + adj[6] * w / 21600;
		tempPt.y = top + 0;
		PointF tempPt25 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt25.x, tempPt25.y);

		path.close();

		// The text rectangle is inset 791 units on each side. Example: w = 216 gives an inset of
		// 7.91 pixels.
		if (mTextBox != null) {
			PointF start = new PointF();
			PointF stop = new PointF();
			start.x = left + 791*w/21600;
			start.y = top + 791*h/21600;
			
			PointF tempPt26 = adjustShapeFlip(start, shapeCenter);

			stop.x =  20809*w/21600 + left;
			stop.y = top + 20809*h/21600;
			
			PointF tempPt27 = adjustShapeFlip(stop, shapeCenter);
			this.setShapeTbRect(tempPt26.x, tempPt26.y, tempPt27.x,
					tempPt27.y);
		}
		return path;

	}
	
	/**
	 * Mutable members are copied so that edits to the clone leave the original untouched.
	 * Primitive fields come from super.clone. The static count stays shared between all instances.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		PPTAutoShape temp = (PPTAutoShape) super.clone();
		if(this.mTextBox != null){
			temp.mTextBox = (TextBox) this.mTextBox.clone();
		}
		
		if(this.margin != null){
			temp.margin = new Rect(this.margin);
		}
		
		if(this.TextBoxRect != null){
			temp.TextBoxRect = new RectF(this.TextBoxRect);
		}
		
		if(this.mshapeRect != null){
			temp.mshapeRect = new Rect(this.mshapeRect);
		}
		
		if(this.mshapeProp != null){
			temp.mshapeProp = (PPTShapeProp) this.mshapeProp.clone();
		}
		
		if(this.mlineInfo != null){
			temp.mlineInfo = (PPTFill.LineInfo) this.mlineInfo.clone();
		}
		return temp;
	}
	
	/**
	 * The input is drawn at the origin without scaling onto a 1024x768 RGB_565 bitmap, so anything
	 * larger is cropped. Each call writes a new JPEG at quality 50, named from the shared counter.
	 */
	public void createtempic(Bitmap bitmap){
		if(null!=bitmap){
			Bitmap mem =	Bitmap.createBitmap(1024, 768, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(mem);
		Paint paint = new Paint();
		
		canvas.drawBitmap(bitmap, new Matrix(), paint);
		
		File	file = new File(Constant.getRootdir() +"/.ppteditor/"+"autoshap" +  count++ + ".jpeg");
		FileOutputStream fTempOutputStream = null;
		try  { 
			fTempOutputStream = new FileOutputStream(file);
	        } catch (FileNotFoundException e) { 
	        		e.printStackTrace(); 
	        }
	        // If the stream could not be opened, the image is simply not written.
	        if(null != mem && null != fTempOutputStream)
		mem.compress(Bitmap.CompressFormat.JPEG, 50, fTempOutputStream);
		
		}
		
		
		
	}
	
	@Override
	public boolean cancelCursor(){
		if(mTextBox != null){
			return mTextBox.cancelCursor();
		}
		return false;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		 
		// The screen rectangles are rebuilt from the current position on every draw, so a move or
		// resize shows up on the next frame with nothing else to update.
		shapeRect.set(mposx,mposy,mposx+mwidth,mposy+mhigh);
		shapeRectF.set(mposx,mposy,mposx+mwidth,mposy+mhigh);
		tmpshapeRect.set(sposx,sposy,sposx+swidth,sposy+shigh);
		tmpshapeRectF.set(sposx,sposy,sposx+swidth,sposy+shigh);
	   
		// Paired with the restore at the end of draw. Any transform a shape routine applies
		// therefore stays out of later drawing.
		canvas.save();
		if(Constant.TypeEx == 30)
			DrawBorder(canvas, paint);
		if(isSelect&&(!PPTSurfaceView.misOpenTranslate))
		{
			drawSelectBox(canvas, shapeRect, 1);
			drawSelectBox(canvas,tmpshapeRect,0);
		}
	
		// Only patterns 2, 3 and 4 install a dash effect. Any other pattern keeps whatever effect
		// the paint already carries for this shape.
		if (mlineInfo!=null){
			switch(mlineInfo.linePattern)
			{
			case 2:
				paint.setPathEffect(new DashPathEffect(new float[]{5,5,5,5}, 1));
				break;
			case 3:
				paint.setPathEffect(new DashPathEffect(new float[]{5,2,5,2}, 1));
				break;
			case 4:
				paint.setPathEffect(new DashPathEffect(new float[]{5,2,2}, 1));
				break;
			
			}
		}
		// Shape types with no case here draw no outline, but the text box is still drawn.
		switch (mshapeType) {
		// Types 0 and 100 share the notched circular arrow routine.
		case 0:
		case 100:
			if (!isEdit&&!isMove&& !isRotate) {
				drawNotchedCircularArrow(canvas, paint);
			} else {
				drawNotchedCircularArrow(canvas, paint);
				drawNotchedCircularArrow(canvas, paint);
			}
			break;
		case 1:
			drawRectAngle(canvas, paint);
			break;
		case 2:
			drawroundrect(canvas, paint);
			break;
		case 3:
			drawEllipse(canvas, paint);
			break;
		case 4:
			if (!isEdit&&!isMove&& !isRotate) {
				drawDiamond(canvas, paint);
			} else {
				drawDiamond(canvas, paint);
				drawDiamond(canvas, paint);
			}
			break;
		case 5:
			if (!isEdit&&!isMove&& !isRotate) {
				drawIsoTriangle(canvas, paint);
			} else {
				drawIsoTriangle(canvas, paint);
				drawIsoTriangle(canvas, paint);
			}
			break;
		case 6:
			if (!isEdit&&!isMove&& !isRotate) {
				drawRightTriangle(canvas, paint);
			} else {
				drawRightTriangle(canvas, paint);
				drawRightTriangle(canvas, paint);
			}
			break;
		case 7:
			if (!isEdit&&!isMove&& !isRotate) {
				drawParallelogram(canvas, paint);
			} else {
				drawParallelogram(canvas, paint);
				drawParallelogram(canvas, paint);
			}

			break;
		case 9:
			if (!isEdit&&!isMove&& !isRotate) {
				drawHexagon (canvas, paint);
			} else {
				drawHexagon (canvas, paint);
				drawHexagon (canvas, paint);
			}

			break;
		case 10:
			if (!isEdit&&!isMove&& !isRotate) {
				drawOctagon(canvas, paint);
			} else {
				drawOctagon (canvas, paint);
				drawOctagon (canvas, paint);
			}

			break;
		case 11:
			if (!isEdit&&!isMove&& !isRotate) {
				drawPlus(canvas, paint);
			} else {
				drawPlus(canvas, paint);
				drawPlus(canvas, paint);
			}

			break;
		case 12:
			if (!isEdit&&!isMove&& !isRotate) {
				drawStar (canvas, paint);
			} else {
				drawStar (canvas, paint);
				drawStar (canvas, paint);
			}

			break;
		case 13:
			drawArrow (canvas, paint);
			break;
		case 15:
			if (!isEdit&&!isMove&& !isRotate) {
				drawHomePlate (canvas, paint);
			} else {
				drawHomePlate (canvas, paint);
				drawHomePlate (canvas, paint);
			}
			break;
		case 16:
			drawCube(canvas, paint);
			break;
		case 19:
			drawarc(canvas, paint);
			break;
		case 20:
			if(Constant.TypeEx == 30)
				drawLinePx(canvas, paint);
			else if (!isEdit&&!isMove && !isRotate) {
				drawLine(canvas, paint);
			} else {
				drawLine(canvas, paint);
				drawLine(canvas, paint);
			}
			break;
		case 21:
			if (!isEdit&&!isMove && !isRotate) {
				drawPlaque(canvas, paint);
			} else {
				drawPlaque(canvas, paint);
				drawPlaque(canvas, paint);
			}
			break;
		case 22:
			if (!isEdit&&!isMove && !isRotate) {
				drawCan(canvas, paint);
			} else {
				drawCan(canvas, paint);
				drawCan(canvas, paint);
			}
			break;
		case 38:
			drawStraightConnector1(canvas, paint);
			break;
		// Type 32 is drawn as a connector only when Constant.TypeEx is 30. Otherwise it is drawn
		// as a plain line.
		case 32:
			if(Constant.TypeEx == 30)
				drawStraightConnector1(canvas, paint);
			else
				drawLine(canvas, paint);
			break;
		case 188:
			if (!isEdit&&!isMove&& !isRotate) {
				drawDoubleWave(canvas, paint);
			} else {
				drawDoubleWave(canvas, paint);
				drawDoubleWave(canvas, paint);
			}
			break;
		case 33:
			drawBentConnector2(canvas, paint);
			break;
		case 34:
			draweBentConnector3(canvas, paint);
			break;
		case 55:
			drawChevron(canvas, paint);
			break;
		case 56:
			if (!isEdit&&!isMove&& !isRotate) {
				drawPentagon(canvas, paint);
			} else {
				drawPentagon(canvas, paint);
				drawPentagon(canvas, paint);
			}
			break;
		case 61:
			drawWedgeRectCallout(canvas, paint);
			break;
		case 62:
			drawWedgeRRectCallout(canvas, paint);
			break;
		case 63:
			drawElipseCallout(canvas, paint);
			break;
		case 65:
			drawFoldedCorner(canvas, paint);
			break;
		case 66:
			drawLeftArrow(canvas, paint);
			break;
		case 67:
			drawDownArrow(canvas, paint);
			break;
		case 68:
			drawUpArrow(canvas, paint);
			break;
		case 69:
			drawLeftRightArrow(canvas, paint);
			break;
		case 70:
			drawUpDownArrow(canvas, paint);
			break;
		case 71:
			if (!isEdit&&!isMove&& !isRotate) {
				drawIrregularSeal1(canvas, paint, mshapeProp.geoPoint);
			} else {
				drawIrregularSeal1(canvas, paint, mshapeProp.geoPoint);
				drawIrregularSeal1(canvas, paint, mshapeProp.geoPoint);
			}
			break;
		case 72:
			if (!isEdit&&!isMove&& !isRotate) {
				drawIrregularSeal2(canvas, paint);
			} else {
				drawIrregularSeal2(canvas, paint);
				drawIrregularSeal2(canvas, paint);
			}
			break;
		case 73:
			drawLightningBolt(canvas, paint);
			break;
		case 74:
			drawHeart(canvas, paint);
			break;
		case 76:
			drawQuadArrow(canvas, paint);
			break;
		case 77:
			drawLeftArrowCallout(canvas, paint);
			break;
		case 78:
			drawRightArrowCallout(canvas, paint);
			break;
		case 79:
			drawUpArrowCallout(canvas, paint);
			break;
		case 80:
			drawDownArrowCallout(canvas, paint);
			break;
		case 81:
			drawLeftRightArrowCallout(canvas, paint);
			break;
		case 83:
			drawQuadArrowCallout(canvas, paint);
			break;
		case 84:
			drawBevel(canvas, paint);
			break;
		case 85:
			drawLeftBracket(canvas, paint);
			break;
		case 86:
			drawRightBracket(canvas, paint);
			break;
		case 87:
			drawLeftBrace(canvas, paint);
			break;
		case 88:
			drawRightBrace(canvas, paint);
			break;
		case 89:
			if (!isEdit&&!isMove&& !isRotate) {
				drawLeftUpArrow(canvas, paint);
			} else {
				drawLeftUpArrow(canvas, paint);
				drawLeftUpArrow(canvas, paint);
			}
			break;
		case 90:
			drawBentUpArrow(canvas, paint);
			break;
		case 91:
			drawBentArrow(canvas, paint);
			break;
		case 93:
			drawStripedRightArrow(canvas, paint);
			break;
		case 94:
			drawNotchedRightArrow(canvas, paint);
			break;
		case 95:
			drawDonut(canvas, paint);
			break;
		case 96:
			drawSmileFace(canvas, paint);
			break;
		case 97:
			if (!isEdit&&!isMove&& !isRotate) {
				drawVerticalScroll(canvas, paint);
			} else {
				drawVerticalScroll(canvas, paint);
				drawVerticalScroll(canvas, paint);
			}
			break;
		case 98:
			if (!isEdit&&!isMove&& !isRotate) {
				drawHorizontalScroll(canvas, paint);
			} else {
				drawHorizontalScroll(canvas, paint);
				drawHorizontalScroll(canvas, paint);
			}
			break;
		case 99:
			drawCircularArrow (canvas, paint);
			break;
		case 101:
			drawUturnArrow(canvas, paint);
			break;
		case 102:
			drawCurvedRightArrow(canvas, paint); 
			break;
		case 103:
			drawCurvedLeftArrow(canvas, paint);
			break;
		case 104:
			drawCurvedUpArrow(canvas, paint);
			break;
		case 105:
			drawCurvedDownArrow(canvas, paint);
			break;
		case 107:
			if (!isEdit&&!isMove&& !isRotate) {
				drawEllipseRibbon(canvas, paint);
			} else {
				drawEllipseRibbon(canvas, paint);
				drawEllipseRibbon(canvas, paint);
			}
			break;
		case 108:
			if (!isEdit&&!isMove&& !isRotate) {
				drawEllipseRibbon2(canvas, paint);
			} else {
				drawEllipseRibbon2(canvas, paint);
				drawEllipseRibbon2(canvas, paint);
			}
			break;
		case 109:
			drawFlowChartProcess(canvas, paint);
			break;
		case 110:
			if (!isEdit&&!isMove&& !isRotate) {
				drawFlowChartDecision  (canvas, paint);
			} else {
				drawFlowChartDecision  (canvas, paint);
				drawFlowChartDecision  (canvas, paint);
			}
			break;
		case 111:
			if (!isEdit&&!isMove&& !isRotate) {
				drawFlowChartInputOutput(canvas, paint);
			} else {
				drawFlowChartInputOutput(canvas, paint);
				drawFlowChartInputOutput(canvas, paint);
			}
			break;
		case 112:
			drawflowChartPredefinedProcess(canvas, paint);
			break;
		case 114:
			drawFlowChartDocument(canvas, paint);
			break;
		case 115:
			drawFlowChartMultidocument(canvas, paint);
			break;
		case 116:
			drawFlowChartTerminator(canvas, paint);
			break;
		case 117:
			if (!isEdit&&!isMove&& !isRotate) {
				drawFlowChartPreparation(canvas, paint);
			} else {
				drawFlowChartPreparation(canvas, paint);
				drawFlowChartPreparation(canvas, paint);
			}
			break;
		case 118:
			if (!isEdit&&!isMove&& !isRotate) {
				drawFlowChartManualInput(canvas, paint);
			} else {
				drawFlowChartManualInput(canvas, paint);
				drawFlowChartManualInput(canvas, paint);
			}
			break;
		case 119:
			drawFlowChartManualOperation(canvas, paint);
			break;
		case 120:
			drawFlowChartConnector(canvas, paint);
			break;
		case 121:
			if (!isEdit&&!isMove&& !isRotate) {
				drawFlowChartPunchedCard(canvas, paint);
			} else {
				drawFlowChartPunchedCard(canvas, paint);
				drawFlowChartPunchedCard(canvas, paint);
			}
			break;
		case 122:
			drawvFlowChartPunchedTape(canvas, paint);
			break;
		case 125:
			drawFlowChartCollate(canvas, paint);
			break;
		case 126:
			if (!isEdit&&!isMove&& !isRotate) {
				drawFlowChartSort(canvas, paint);
			} else { 
				drawFlowChartSort(canvas, paint);
				drawFlowChartSort(canvas, paint);
			}
			break;
		case 127:
			if (!isEdit&&!isMove&& !isRotate) {
				drawFlowChartExtract(canvas, paint);
			} else {
				drawFlowChartExtract(canvas, paint);
				drawFlowChartExtract(canvas, paint);
			}
			break;
		case 128:
			if (!isEdit&&!isMove&& !isRotate) {
				drawFlowChartMerge(canvas, paint);
			} else {
				drawFlowChartMerge(canvas, paint);
				drawFlowChartMerge(canvas, paint);
			}
			break;
		case 130:
			if (!isEdit&&!isMove&& !isRotate) {
				drawFlowChartOnlineStorage(canvas, paint);
			} else {
				drawFlowChartOnlineStorage(canvas, paint);
				drawFlowChartOnlineStorage(canvas, paint);
			}
			break;
		case 131:
			drawFlowChartMagneticTape(canvas, paint);
			break;
		case 132:
			if (!isEdit&&!isMove&& !isRotate) {
				drawFlowChartMagneticDisk(canvas, paint);
			} else {
				drawFlowChartMagneticDisk(canvas, paint);
				drawFlowChartMagneticDisk(canvas, paint);
			}
			break;
		case 133:
			if (!isEdit&&!isMove&& !isRotate) {
				drawFlowChartMagneticDrum(canvas, paint);
			} else {
				drawFlowChartMagneticDrum(canvas, paint);
				drawFlowChartMagneticDrum(canvas, paint);
			}
			break;
		case 134:
			drawFlowChartDisplay(canvas, paint);
			break;
		case 135:
			if (!isEdit&&!isMove&& !isRotate) {
				drawFlowChartDelay(canvas, paint);
			} else {
				drawFlowChartDelay(canvas, paint);
				drawFlowChartDelay(canvas, paint);
			}
			break;
		case 176:
			drawFlowChartAlternateProcess(canvas, paint);
			break;
		case 182:
			if (!isEdit&&!isMove&& !isRotate) {
				drawLeftRightUpArrow(canvas, paint);
			} else {
				drawLeftRightUpArrow(canvas, paint);
				drawLeftRightUpArrow(canvas, paint);
			}
			break;
		case 183:
			if (!isEdit&&!isMove&& !isRotate) {
				drawSun(canvas, paint);
			} else {
				drawSun(canvas, paint);
				drawSun(canvas, paint);
			}
			break;
		case 184:
			 
			if (!isEdit&&!isMove&& !isRotate) {
				drawMoon(canvas, paint);
			} else {
				drawMoon(canvas, paint);
				drawMoon(canvas, paint);
			}
			break;
		case 187:
			drawSeal4(canvas, paint);
			if (!isEdit&&!isMove&& !isRotate) {
				drawSeal4(canvas, paint);
			} else {
				drawSeal4(canvas, paint);
				drawSeal4(canvas, paint);
			}
			break;
		case 203:
			if (!isEdit&&!isMove&& !isRotate) {
				drawjt(canvas, paint);
			} else {
				drawjt(canvas, paint);
				drawjt(canvas, paint);
			}
			 
		default:

			break;
		}
		 
		// The path and point lists are shared fields, so they are cleared after each shape.
		// Without this the next shape would begin with leftover geometry.
		m_Path.reset();
		m_Opt.clear();
		m_Point.clear();
		// The dash effect is removed before the text is drawn. Otherwise the text box and later
		// shapes sharing this paint would be dashed.
		if (mlineInfo!=null)
			paint.setPathEffect(null);
	
		// The text is drawn after the outline, so it sits above the fill.
		if (mTextBox!=null)
			mTextBox.draw(canvas, paint);

		canvas.restore(); 
	}
	
	public RectF getTextBoxRect() {
		return TextBoxRect;
	}

	@Override
	public String getTranslateWord() {
		String mWord = "";
		mWord= mTextBox.getTranslateWord();
		return mWord;
	}
	
	/**
	 * Each coordinate getter returns -1 when there is no text box. Other forwarded calls return 0
	 * or false in that case.
	 */
	@Override
	public int getX1() {
		if (mTextBox != null) {
			return mTextBox.getX1();
		}
		return -1;
	}

	@Override
	public int getX2() {
		if (mTextBox != null) {
			return mTextBox.getX2();
		}
		return -1;
	}

	@Override
	public int getY1() {
		if (mTextBox != null) {
			return mTextBox.getY1();
		}
		return -1;
	}

	@Override
	public int getY2() {
		if (mTextBox != null) {
			return mTextBox.getY2();
		}
		return -1;
	}

	@Override
	public int getcurrentflag(int pos) {
		if (mTextBox != null) {
			return mTextBox.getcurrentflag(pos);
		}
		return 0;
	}

	@Override
	public int getcurrentfontcolor(int pos) {
		if (mTextBox != null) {
			return mTextBox.getcurrentfontcolor(pos);
		}
		return 0;
	}

	@Override
	public int getcurrentfontsflag(int pos) {
		if (mTextBox != null) {
			return mTextBox.getcurrentfontsflag(pos);
		}
		return 0;
	}

	@Override
	public int getcurrentfontsize(int pos){
		if (mTextBox != null) {
			return mTextBox.getcurrentfontsize(pos);
		}
		return 0;
	}

	@Override
	public int getmFontColor() {
		if (mTextBox != null) {
			return mTextBox.getmFontColor();
		}
		return 0;
	}

	@Override
	public int getmFontSize() {
		if (mTextBox != null) {
			return mTextBox.getmFontSize();
		}
		return 0;
	}

	public TextBox getmTextBox() {
		return mTextBox;
	}

	public Rect getmargin() {
		return margin;
	}

	public LineInfo getmlineInfo() {
		return mlineInfo;
	}

	public byte getmshapeFlip() {
		return mshapeFlip;
	}

	public int getmshapeID() {
		return mshapeID;
	}

	public PPTShapeProp getmshapeProp() {
		return mshapeProp;
	}

	public Rect getmshapeRect() {
		return mshapeRect;
	}

	public float getmshapeRotate() {
		return mshapeRotate;
	}

	public int getmshapeType() {
		return mshapeType;
	}

	@Override
	public int getstringfontsflag() {
		if (mTextBox != null) {
			return mTextBox.getstringfontsflag();
		}
		return 0;
	}

	@Override
	public boolean moveCurserPostionInActivityBox(int eventType) {
		if (mTextBox != null) {
			return mTextBox.moveCurserPostionInActivityBox(eventType);
		}
		return false;
	}

	@Override
	public int setCursorIny(int x, int y) {
		if (mTextBox != null) {
			return mTextBox.setCursorIny(x, y);
		}
		return 0;
	}

	@Override
	public int setDCursor(int pos) {
		if (mTextBox != null) {
			return mTextBox.setDCursor(pos);
		}
		return 0;
	}

	@Override
	public int setDSelect(int startdown, int senddown) {
		if (mTextBox != null) {
			return mTextBox.setDSelect(startdown, senddown);
		}
		return 0;
	}

	@Override
	public void setFlag(int flag) {
		if (mTextBox!=null)
			mTextBox.setFlag(flag);
	}

	/**
	 * Callers pass edges; width and height are derived from them. For example, left 10 and right
	 * 110 give mwidth 100.
	 */
	public void setGraphInfo(int left, int top, int right, int bottom,
			int shapeID, int shapeType, int shapeRotate, byte shapeFlip) {
		 
		mposx = left;
		mposy = top;
		mwidth = right - left;
		mhigh = bottom - top;
		mshapeID = shapeID;
		mshapeType = shapeType;
		mshapeRotate = shapeRotate;
		mshapeFlip = shapeFlip;	 
		// A new PPTShapeProp replaces any earlier one, which drops adjust values set before this
		// call. setGraphProp therefore has to run after this method, because before the first call
		// mshapeProp is null.
		mshapeProp = new PPTShapeProp();
		shapeRect.set(mposx,mposy,mwidth,mhigh);
		shapeRectF.set(mposx,mposy,mwidth,mhigh);
		tmpshapeRect.set(sposx,sposy,swidth,shigh);
		tmpshapeRectF.set(sposx,sposy,swidth,shigh);
	}
 
	/**
	 * The array is stored as given, so later changes by the caller are seen by the shape.
	 */
	public void setGraphProp(int geoAdjustFlag,float[] geoAdjust) {
		mshapeProp.geoAdjustFlag=geoAdjustFlag;
		mshapeProp.geoAdjust=geoAdjust;
	}
	 
	
	public void setGraphRect(int left,int top,int right,int bottom) {
		// A new Rect is created each time, so earlier callers of getmshapeRect keep their old
		// rectangle.
		mshapeRect=new Rect(left,top,right,bottom);
	}
	
	public void setMshapeID(int mshapeID) {
		this.mshapeID = mshapeID;
	}

	@Override
	public boolean setSelectDownIny(int x, int y) {
		if (mTextBox != null) {
			return mTextBox.setSelectDownIny(x, y);
		}
		return false;
	}

	@Override
	public int setSelectIny(int x, int y) {
		if (mTextBox != null) {
			return mTextBox.setSelectIny(x, y);
		}
		return 0;
	}

	@Override
	public int setSelectMoveIny(int x, int y) {
		if (mTextBox != null) {
			return mTextBox.setSelectMoveIny(x, y);
		}
		return 0;
	}

	public void setShapeTbRect(float left,float top,float right,float bottom) {
		TextBoxRect=new RectF(left,top,right,bottom);	 
	}
	@Override
	public boolean setSingleTapSelect(int x, int y) {
		boolean  ret= checkSelected(x,y);
		if(mTextBox!=null)
		mTextBox.isSelect=isSelect;
		return ret;
	}

	/**
	 * Returns degrees, with the sign flipped from Math.atan2, and then passes the result through
	 * adjustRotate. For example, x 10 and y 10 give about -45 before adjustRotate. A magnitude
	 * below 1 on either axis is treated as lying on the other axis. So x 0.5 with y 5 gives -90,
	 * and y 0.5 with x -5 gives 180.
	 */
	public float shapeATan2(float x, float y) {
		float ret = 180.0f;
		if (shapeAbs(x) < 1)
			ret= -y / shapeAbs(y) * 90.0f;
		else if (shapeAbs(y) < 1) {
			if (x < 0)
				ret= 180;
			else
				ret= 0;
		} else
			ret= ret * (-(float) Math.atan2(y, x) / 3.14159f);
		ret=adjustRotate(ret);
		return ret;
	}
	public float shapeAbs(float  x) {
		return Math.abs(x);
	}
	/**
	 * The angle y is in radians, as Math.cos expects; x scales the result.
	 */
	public float shapeCos(float x, float y) {
		return (float) (x * Math.cos(y));
	}
 

	/**
	 * Gives the other coordinate on an ellipse: sqrt(1 - (x/y)^2) * w. For example, x 3, y 5 and w
	 * 10 give 10 * sqrt(0.64) = 8. A y of 0 gives 0. The input is expected to satisfy |x| <= |y|,
	 * so that the square root stays real.
	 */
	public float shapeEllipse(float x, float y, float w) {
		float ret = 0;
		if (y != 0) {
			ret= x / y;
			ret = 1 - ret * ret;
		} else
			ret= 0;
		ret= (float) Math.sqrt(ret) * w;
		return ret;
	}

 

	/**
	 * Only a strictly positive ifVal picks trueVal. Zero and negative values pick falseVal.
	 */
	public float shapeIf(float ifVal, float trueVal, float falseVal) {
		float ret;
		if (ifVal > 0)
			ret= trueVal;
		else
			ret= falseVal;
		return ret;
	}
	public float shapeMax(float a, float b) {
		return Math.max(a, b);
	}

	public float shapeMid(float a, float b) {
		return (a + b) / 2;
	}

	public float shapeMin(float a, float b) {
		return Math.min(a, b);
	}

	/**
	 * Despite the name, this returns the length of the vector (a, b, c). For example, 3, 4 and 0
	 * give 5.
	 */
	public float shapeMod(float a, float b, float c) {
		float ret, d;
		d = a * a;
		d += b * b;
		d += c * c;
		ret= (float) Math.sqrt(d);
		return ret;
	}

	/**
	 * Computes a * b / c, and returns 1 when c is 0 so the division never happens. For example, 6,
	 * 4 and 8 give 3.
	 */
	public float shapeProd(float a, float b, float c) {
		return c != 0 ? (a * b / c) : 1;

	}
	/**
	 * The angle y is in radians, as Math.sin expects; x scales the result.
	 */
	public float shapeSin(float x, float y) {
		return (float) (x * Math.sin(y));
	}

	public float shapeSqrt(float x) {
		return (float) Math.sqrt(x);
	}

	/**
	 * Adds the first two values and subtracts the third. For example, 5, 3 and 2 give 6.
	 */
	public float shapeSum(float x, float y, float z) {
		return x + y - z;
	}
	/**
	 * Uses the same formula as shapeSum and applies no wrapping. For example, 350, 20 and 0 give
	 * 370.
	 */
	public float shapeSumAngle(float x, float y, float z) {
		return x + y - z;
	}
	
	/**
	 * Scales atgle by the tangent of m1. Math.tan takes radians, so atgle = 2 and m1 = 0.7853982
	 * (a quarter of pi) give about 2.0. Near odd multiples of pi/2 the tangent grows without bound
	 * before the result is narrowed to float.
	 */
	public float shapeTan(float atgle, float m1)
	{
		return (float) (atgle * Math.tan((double) m1));
	}
	
	@Override
	public boolean updateLineSpace(boolean ispt, String paint) {
		boolean result = false;
		if (mTextBox != null) {
			return mTextBox.updateLineSpace(ispt, paint);
		}
		return result;
	}
	
	@Override
	public boolean updateLineSpacerise(boolean isptRised) {
		boolean result = false;
		if (mTextBox != null) {
			result = mTextBox.updateLineSpacerise(isptRised);
		} 
		return result;
	}
	
	@Override
	public boolean updateLineSpaceshort(boolean isptShort) {
		boolean result = false;
		if (mTextBox != null) {
			result = mTextBox.updateLineSpaceshort(isptShort);
		} 
		return result;
	}
	
	@Override
	public boolean updateStringColor(int color) {
		boolean result = false;
		if (mTextBox != null) {
			result = mTextBox.updateStringColor(color);
		} 
		return result;
	}

	@Override
	public boolean updateStringColor1(int color, int start, int end) {
		boolean result = false;
		if (mTextBox != null) {
			return mTextBox.updateStringColor1(color, start, end);
		}
		return result;
	}
	
	@Override
	public boolean updateStringColor2(int color, int start, ArrayList spans) {
		boolean result = false;
		if (mTextBox != null) {
			return mTextBox.updateStringColor2(color, start, spans);
		}
		return result;
	}
	
	@Override
	public boolean updateStringFakeBold(boolean isBold) {
		boolean result = false;
		if (mTextBox != null) {
			result = mTextBox.updateStringFakeBold(isBold);
		} 
		return result;
	}

	@Override
	public boolean updateStringFakeBold1(int flg, int start, int end) {
		boolean result = false;
		if (mTextBox != null) {
			return mTextBox.updateStringFakeBold1(flg, start, end);
		}
		return result;
	}
	
	@Override
	public boolean updateStringFontSize(short size) {
		boolean result = false;
		if (mTextBox != null) {
			result = mTextBox.updateStringFontSize(size);
		}
		return result;
	}

	@Override
	public boolean updateStringFontSize1(int size, int start, short end) {
		boolean result = false;
		if (mTextBox != null) {
			return mTextBox.updateStringFontSize1(size, start, end);
		}
		return result;
	}
	
	@Override
	public boolean updateStringFontSize2(int lineIndex, int usedChar,
			ArrayList fontSizePrID) {
		boolean result = false;
		if (mTextBox != null) {
			return mTextBox.updateStringFontSize2(lineIndex, usedChar, fontSizePrID);
		}
		return result;
    }
	
	@Override
	public boolean updateStringSflg(int lineIndex, int usedChar, int flag) {
		boolean result = false;
		if (mTextBox != null) {
			return mTextBox.updateStringSflg(lineIndex, usedChar, flag);
		}
		return result;
	}
	
	@Override
	public boolean updateStringTextSkewX(boolean updated) {
		boolean result = false;
		if (mTextBox != null) {
			result = mTextBox.updateStringTextSkewX(updated);
		} 
		return result;
	}
	
	@Override
	public boolean updateStringTextSkewX1(int typeface, int start, int end) {
		boolean result = false;
		if (mTextBox != null) {
			return mTextBox.updateStringTextSkewX1(typeface, start, end);
		}
		return result;
	}
	
	@Override
	public boolean updateStringTextSkewX2(int lineIndex, int usedChar,
			ArrayList spans) {
		boolean result = false;
		if (mTextBox != null) {
			return mTextBox.updateStringTextSkewX2(lineIndex, usedChar, spans);
		}
		return result;
	}
	
	@Override
	public boolean updateStringUnderLine(boolean isUnLine) {
		boolean result = false;
		if (mTextBox != null) {
			result = mTextBox.updateStringUnderLine(isUnLine);
		} 
		return result;
	}
	
	@Override
	public boolean updateStringUnderLine1(int flg, int start, int end) {
		boolean result = false;
		if (mTextBox != null) {
			return mTextBox.updateStringUnderLine1(flg, start, end);
		}
		return result;
	}
}
