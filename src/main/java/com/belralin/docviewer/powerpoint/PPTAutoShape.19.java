package com.belralin.docviewer.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.PointF;
import android.graphics.RectF;

import com.belralin.docviewer.Constant;

/**
 * Builds outline paths for preset auto shapes. Each draw method stores its box in left, top, right
 * and bottom, so these fields always hold the box of the last shape drawn.
 */
public class PPTAutoShape extends PPTFill implements Cloneable {
	private float left;
	private float top;
	private float right;
	private float bottom;
	private TextBox mTextBox = null;
	private PPTShapeProp mshapeProp = null;
	private LineInfo mlineInfo = null;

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

}
