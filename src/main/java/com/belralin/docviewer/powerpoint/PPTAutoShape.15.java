package com.belralin.docviewer.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.belralin.docviewer.Constant;

/**
 * Builds preset shape outlines as Paths from a bounding box. Each draw method stores its box in
 * the float fields below, so they hold only the most recent call's bounds.
 */
public class PPTAutoShape extends PPTFill implements Cloneable{
	
	private TextBox mTextBox=null;
	
	private LineInfo mlineInfo=null;
	
	

	private float left;
	private float right;
	private float top;
	private float bottom;
	
	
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

}
