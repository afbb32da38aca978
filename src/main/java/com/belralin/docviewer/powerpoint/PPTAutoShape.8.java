package com.belralin.docviewer.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.graphics.RectF;

import com.belralin.docviewer.Constant;

/**
 * Draws the autoshape outlines on a Canvas. The point-list shapes build m_Opt and m_Point once,
 * and later calls reuse them.
 */
public class PPTAutoShape extends PPTFill implements Cloneable
{
	private TextBox mTextBox = null;
	private RectF TextBoxRect = null;
	private float mshapeRotate = 0f;
	/**
	 * drawLinePx reads 1 as swapping x, 2 as swapping y and 3 as swapping both. Any other value
	 * leaves the end points as they are.
	 */
	private byte mshapeFlip = 0;
	private float left;
	private float right;
	private float top;
	private float bottom;
	private LineInfo mlineInfo = null;
	
	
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
	
	
}
