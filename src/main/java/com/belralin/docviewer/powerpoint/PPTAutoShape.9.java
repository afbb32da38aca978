package com.belralin.docviewer.powerpoint;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.belralin.docviewer.Constant;

/**
 * This class draws one auto shape per call of its type-specific method. Each method fills the
 * shape path, strokes it when a line pattern is set, and then copies the shape bounds into the
 * attached text box.
 */
public class PPTAutoShape extends PPTFill implements Cloneable
{
	/**
	 * This starts null and every draw method reads it without a check, so it must be set before
	 * any shape is drawn.
	 */
	private PPTFill.LineInfo mlineInfo= null;
	private TextBox mTextBox = null;
	/**
	 * This starts null. The brace, seal, star and sun shapes read it whenever a text box exists,
	 * so it must be set before those shapes are drawn with text.
	 */
	private RectF TextBoxRect = null;

	private float left = 0;
	private float top = 0;
	private float right = 0;
	private float bottom = 0;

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

}
