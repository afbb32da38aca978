package com.belralin.docviewer.powerpoint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.belralin.docviewer.Constant;

/**
 * Draws preset auto shapes. Each drawX method builds the outline into m_Path, fills it through
 * drawPathFill, strokes it only when the line pattern is above zero, and then moves any attached
 * text box onto the shape's frame.
 */
public class PPTAutoShape extends PPTFill implements Cloneable {

	/**
	 * Scratch frame edges shared by drawCan and drawDiamond. Each call overwrites them from mposx,
	 * mposy, mwidth and mhigh, so they hold only the last shape drawn.
	 */
	private float left, top, right, bottom;

	/**
	 * Read by drawBentUpArrow and drawDoubleWave for the text area. It must be non-null before
	 * either method runs while a text box is attached.
	 */
	private RectF TextBoxRect = null;
	private LineInfo mlineInfo = null;
	private TextBox mTextBox = null;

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
}
