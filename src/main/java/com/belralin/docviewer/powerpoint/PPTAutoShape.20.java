package com.belralin.docviewer.powerpoint;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.belralin.docviewer.Constant;

/**********************************************
* 自选形状类 PPTAutoShape
* 基类为PPT填充类 PPTFill
*
*************************************************
*/

public class PPTAutoShape extends PPTFill implements Cloneable
{
	/**
	 * Every draw method below overwrites these with its own box, so they only ever hold the box of
	 * the last shape built on this instance.
	 */
	private float left, top, right, bottom;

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
}
