package com.belralin.docviewer.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.belralin.docviewer.Constant;

/**
 * Builds the outline paths for preset auto-shapes, fills and strokes them with the line settings
 * in mlineInfo, and keeps the attached text box positioned over the shape.
 */
public class PPTAutoShape extends PPTFill implements Cloneable{
	
	/**
	 * Scratch bounds of the shape currently being built; every path builder reassigns them.
	 */
	private float bottom;
	private float left;
	private float right;
	private float top;
	private TextBox mTextBox = null;
	private RectF TextBoxRect = null;
	private PPTFill.LineInfo mlineInfo = null;
	
	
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

}
