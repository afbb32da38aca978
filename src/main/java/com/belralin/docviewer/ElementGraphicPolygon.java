/*
 * Draws a closed polygon from a list of points, with an optional outline, a fill, and a rotation
 * about its bounds center. Points arrive one at a time through addobject, and line settings arrive
 * through setall. draw skips shapes with too many negative x values and turns line-like shapes
 * into one-unit lines. It then strokes the outline and fills the interior clipped to the polygon,
 * using the gradient or image fill chosen by mFillType.
 */
package com.belralin.docviewer;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import com.belralin.docviewer.powerpoint.HYFSCOLOR;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ElementGraphicPolygon extends ElementOfficeFill {
	public int pointCnt;
	public float mrotateAngle;

	public List points;// 点对象动态数组
	public List opts;// 预留的opt内容

	public ElementGraphicPolygon() {
		super();
		objType = 3;
		GraType = 3;
		points = new ArrayList();
		opts = new ArrayList();
	}
	
	/*
	 * 负x坐标的点少于三分之一时视为有效图形
	*/
	private boolean isValideGraphic(){
		// Counts points with negative x, skipping the first point. The shape is rejected when that
		// count is nonzero and at least size/3 (integer division). With 7 points the threshold is
		// 2, so two negatives reject the shape and one does not; with 2 points, one negative
		// rejects it.
		int vcount = points.size();
		int thresholdValue = vcount/3;
		int minusValueCount = 0;
		for (int i = 1; i < points.size(); i++) {
			if(((ElementPoint) points.get(i)).x<0)minusValueCount++;
		}
		if(minusValueCount>0 && minusValueCount>=thresholdValue)return false;
		return true;
	}
	
	private boolean isSingleLine(){
		int pointCount = points.size();;
		// True for 2 to 5 points that all share the first point's x, or all share its y, compared
		// exactly.
		if(pointCount>5||pointCount<2)return false;
		
		int a ,b;
		a = b = 0;
		
		//取第一个点的x值与其他x值作比较
		for( a = 1;a < pointCount;a++){
			if (((ElementPoint) points.get(0)).x != ((ElementPoint) points.get(a)).x) {
				break;
			}
		}
		
		if (a >= pointCount) {
			return true;
		}
		
		//取第一个点的y值与其它y值作比较
		for (b = 1;b < pointCount;b++) {
			if (((ElementPoint) points.get(0)).y != ((ElementPoint) points.get(b)).y) {
				break;
			}
		}
		
		if (b >= pointCount) {
			return true;
		}else{
			return false;
		}
		
	}
	
	/**
	 * mFillType==4时按多边形渐变填充：
	 * 每条边与中心点组成的三角形用从中心点到该边垂足的直线渐变绘制
	 * @param canvas
	 * @param paint
	 * @param drawRect
	 */
	private void polyShapeFill(Canvas canvas,Paint paint,RectF drawRect)
	{
		Vector colors = new Vector<HYFSCOLOR>();
		Path verPath;
		float[] colorP;
		canvas.save();
		// Every edge gradient starts at cenPoint, the center of the polygon's bounding box.
		PointF cenPoint = new PointF((float)(drawRect.left + drawRect.right)/2, (float)(drawRect.top + drawRect.bottom)/2);
		PointF othPoint = new PointF();//点的坐标
		// Nothing is painted unless moffice2003 is positive. colors is passed to
		// parseColorByFucos, and its entries are then read as HYFSCOLOR color stops.
		if(moffice2003 > 0)
		{
			parseColorByFucos(colors);
			float focusK,footY;
		    for(int i = 0;i < points.size();i++){
		    	verPath = new Path();
				float x1 = ((ElementPoint)points.get(i)).x;
				float y1 = ((ElementPoint)points.get(i)).y;
				
				float x2,y2;
				if(i == points.size()-1)
				{
					x2 = ((ElementPoint)points.get(0)).x;
					y2 = ((ElementPoint)points.get(0)).y;
				}
				else
				{
					x2 = ((ElementPoint)points.get(i+1)).x;//束点的坐标
					y2 = ((ElementPoint)points.get(i+1)).y;//束的坐标
				}
				
				if(Math.abs(x1-x2) < 0.01f) //此时与y轴平行，垂足的y与中心点相等
				{
					othPoint.set(x1, cenPoint.y);
				}
				else if(Math.abs(y1-y2) < 0.01f) //此时与x轴平行，垂足的x与中心点相等
				{
					othPoint.set(cenPoint.x,y1);
				}
				else
				{
					// Otherwise the foot is the projection of the center onto the edge's line of
					// slope k. For example, an edge from (0,0) to (2,2) has k 1, and center (0,2)
					// gives foot (1,1).
					focusK = (y2-y1)/(x2-x1);//求K值
					footY = (focusK*focusK*cenPoint.y + cenPoint.x*focusK + y2 - focusK*x2)/(focusK*focusK + 1);//垂足的y坐标
					othPoint.set((cenPoint.y*focusK + cenPoint.x + focusK*focusK*x2 - focusK*y2)/(focusK*focusK + 1),
							footY);
				}
				//建立线性渐变色
				int[] colorArray = new int[colors.size()];
				colorP = new float[colorArray.length];
				for(int j = 0;j < colors.size();j++)
				{
					HYFSCOLOR color = (HYFSCOLOR)colors.get(j);
					colorArray[j] = color.getsColor();
					colorP[j] = color.getpos();
				}
				// Color changes with distance from the center toward this edge and is clamped
				// beyond both ends. The last edge wraps from the final point back to the first
				// point.
				paint.setShader(new LinearGradient(cenPoint.x, cenPoint.y, othPoint.x, othPoint.y, colorArray, colorP, Shader.TileMode.CLAMP));
				//设定verPath
				float tem = (-y2-(-y1))*cenPoint.x + (x1-x2)*(-cenPoint.y) + ((-y1)*x2-(-y2)*x1);
				if(tem < 0)
				{
					verPath.moveTo(x1, y1);
					verPath.lineTo(cenPoint.x, cenPoint.y);
					verPath.lineTo(x2, y2);
				}else
				{
					verPath.moveTo(x2, y2);
					verPath.lineTo(cenPoint.x, cenPoint.y);
					verPath.lineTo(x1, y1);
				}
				// The triangle is filled and stroked with the shader, then the style and shader
				// are reset so the shared paint does not keep them.
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
				canvas.drawPath(verPath, paint);
				paint.setStyle(Paint.Style.FILL);
				paint.setShader(null);
			}
		}
		canvas.restore();
	}
	//判断矩形的坐标，获得左上和右下的坐标
	private RectF persepolyRect()
	{
		float x1,y1;
		float x2,y2;
		float x3,y3;
		
		float x4,y4;
		
			// Returns the points' bounding box and needs at least one point. A coordinate replaces
			// the running min or max only when it beats it by more than 0.001.
			x1 = ((ElementPoint)points.get(0)).x;
			y1 = ((ElementPoint)points.get(0)).y;
			
			x2 = x1; // max right x
			y2 = y1; // max right y
			
			x3 = x1;
			y3 = y1;
		for(int i = 1;i < points.size();i++){
			
			x4 = ((ElementPoint)points.get(i)).x;
			y4 = ((ElementPoint)points.get(i)).y;
			
			if(x3 - x4 > 0.001f){
				x3 = x4; //min left x
			}
			
			if(y3 - y4 > 0.001f){
				y3 = y4;  // min left  y
			}
			
			if(x4 - x2 > 0.001f){
				x2 = x4;
			}
			
			if(y4 - y2 > 0.001f){
				y2 = y4;
			}
		}
		RectF rect = new RectF(x3,y3,x2,y2);	
		return rect;
	}

	@Override
	public void draw(Canvas canvas, Paint paint,int[]pageClipIndex,Vector pathBlocks,Vector imageBlocks) {
		Path path = new Path();
		if (points.size() < 2) {
			return;
		}
		boolean isRotate =true;
		if(Math.abs(mrotateAngle)<0.0001f)
		{
			isRotate = false;
		}
		if(isValideGraphic())
		{
			// A line-like shape is drawn as a one-unit outline. The fill color becomes the line
			// color when the line color's bit 24 is clear, and the fill color is then zeroed.
			// These field changes remain after the draw.
			if(isSingleLine())
			{
				mlineWidth = 0x0001;
				if((mlineColor&0x1000000) == 0)
					mlineColor = mforecolor;
				mforecolor = 0;
			}
			if(mlineWidth == 0xffff)//0xffff视为无线宽
				mlineWidth = 0;
			path.moveTo(((ElementPoint) points.get(0)).x,
					((ElementPoint) points.get(0)).y);
			for (int i = 1; i < points.size(); i++) {
				path.lineTo(((ElementPoint) points.get(i)).x,
						((ElementPoint) points.get(i)).y);
			}
			path.lineTo(((ElementPoint) points.get(0)).x,
					((ElementPoint) points.get(0)).y);
			
			if (isRotate) {
				RectF rect = new RectF();
				canvas.save();
				path.computeBounds(rect, true);
				float cenx = (rect.left + rect.right) / 2;
				float ceny = (rect.top + rect.bottom) / 2;
				canvas.rotate(mrotateAngle, cenx, ceny);
			}
			
			if (mlineWidth > 0)
				paint.setStrokeWidth((int) mlineWidth);

			paint.setAntiAlias(Constant.mEnableAntiAlias);
		    // The outline is drawn only when it has width and bit 24 of its color is set. Because
		    // it is drawn before the shadow is turned on, the shadow falls on the fill only.
		    if(mlineWidth>0 && (mlineColor&0x1000000) != 0){
					  paint.setColor(mlineColor | 0xff000000);
     				  paint.setStyle(Paint.Style.STROKE);
					  
					   canvas.drawPath(path, paint);
						  paint.setStyle(Paint.Style.FILL);
						
		      }
		      if(mNouse > 0)
		        {
		    		  paint.setShadowLayer(0.1f, foffx, foffy, mSscolor);
				}
			 // Fill types: above 5 is an image fill, 3 a corner gradient, 4 a per-edge gradient,
			 // and 2 or 5 a linear gradient, all clipped to the polygon. Type 1 paints mforecolor
			 // with its own alpha byte.
			 if(mfnouse > 0 && mFillType>0)
		        {
		        	paint.setStyle(Paint.Style.FILL);
		        	
		        	RectF drawRect = persepolyRect();
	        		if(mFillType>5)
	        		{
	        			canvas.save();
	        			canvas.clipPath(path, Region.Op.INTERSECT);
	    	        	imageFill(canvas, paint, drawRect,imageBlocks);
	        			canvas.restore();	
	        		}
	        		else if(mFillType>1){
	    	        	canvas.save();
	        			canvas.clipPath(path, Region.Op.INTERSECT);
	    	        	switch (mFillType) {
						case 3:
								conerGradFill(canvas, paint,drawRect);
							break;
						case 4:	
							polyShapeFill(canvas,paint,drawRect);
							break;
						default:
							lineGradFill(canvas, paint,drawRect);
						}
	        			
	        			canvas.restore();
	        	    }else
	    	        {
	    	        	paint.setColor(mforecolor);
	    	        	canvas.drawPath(path, paint);
	    	        }
		        }
			 if(mNouse > 0)
		        {
					paint.setShadowLayer(0f, foffx, foffy, mSscolor);
				}
			if (isRotate) {
				canvas.restore();
			}
		}	
	}

	@Override
	public void clear() {

	}

	@Override
	public int getRelativeOffsetV(int offsetY)
	{
		// Returns 2 as soon as any point lies below offsetY, otherwise 3, including when points is
		// null.
		if(points!=null)
		{
			int size = points.size();
			for (int i = 0; i < size; i++) {
				if(((ElementPoint)points.get(i)).y>offsetY)
				{
					return 2;
				}
			}
		}
		return 3;
	}

	public void addobject(ElementPoint pt) {
		points.add(pt);
	}

	public void addopt(int opt) {
		opts.add(opt);
	}

	public void setall(int pointCnt, int lineColor, int lineStyle, int lineWidth,float rotateAngle) {
		this.pointCnt = pointCnt;
		super.setall(lineColor, lineStyle, lineWidth);
		mrotateAngle = rotateAngle;
	}
}
