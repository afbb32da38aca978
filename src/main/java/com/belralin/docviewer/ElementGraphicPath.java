/*
 * Holds a vector path as an opcode array plus a flat array of x,y floats, and replays it onto a
 * Canvas. setall copies the opcodes and points in. draw walks the opcodes, taking points as each
 * one needs them, and then either records the path as a clip in the shared pathBlocks vector or
 * fills and strokes it under the clips recorded earlier. When flag bit 0x20 is set, points also go
 * into per-stroke free-draw blocks collected in pagefdt, which getBlockFreeDraw returns after
 * draw. getGroupCenter and isBackgroudPath read the same arrays.
 */
package com.belralin.docviewer;

import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.belralin.DebugLog;

import java.util.Vector;

public class ElementGraphicPath extends ElementPen {
	// flag取值
	public final static int OPT_PATH_NONE = 0;// /< 无定义
	public final static int OPT_PATH_STROKE = 1;// /< 平滑有向线段
	public final static int OPT_PATH_FILL = 2;// /< 填充区域
	public final static int OPT_PATH_CLIP = 4;// /< 裁剪区域
	public final static int OPT_PATH_CLOSE = 8;// /< 封闭线段
	/**
	 * Used as a color filter only while Constant.isAnimDrawing is on and isColorMatrix is set.
	 */
	public ColorMatrix colorMatrix;//添加动画为改变颜色
	public boolean isColorMatrix;
	/**
	 * Point k sits at offsets 2k and 2k+1. The array can be longer than the data in use, because
	 * setall only ever grows it.
	 */
	private float []m_points = null;
	private int m_fillmode;
	private float m_fillOpacity;
	private float m_strokeOpacity;
	private int optCnt;
	private int flag;
	private int m_rotate,m_fwidth;
	private int m_fstyle;

	public int m_fcolor;
	public int[] m_opt = null;
	
	StrokeFreeDrawTemp strokeFreeDraw;
	pageFreeDrawTemp pagefdt = new pageFreeDrawTemp();

	public ElementGraphicPath() {
		super();
		
		DebugLog.log("HYF","ElementGraphicPath");
		
		// Starts with room for 96 floats (48 points) and 16 opcodes.
		m_points = new float[INITIAL_POINT_COUNT * 6];
		
		m_opt = new int[INITIAL_POINT_COUNT];
		objType = 4;
		GraType = 4;
	}

	@Override
	public void clear() {

	}
	
	@Override
	public int getRelativeOffsetV(int offsetY){

		return 0;
	}
	
	/**
	 * Given a point (x1,y1) and a box with left x2, top y2, right x3 and bottom y3, returns the
	 * box widened to take in the point. For example, point (5,1) with box (0,2,4,6) gives
	 * (0,1,5,6).
	 */
	public float[] compareCoordinates(float x1,float y1,float x2,float y2,float x3,float y3)
	{
		float x4 = (x1<x2)?x1:x2;
		float y4 = (y1<y2)?y1:y2;
		float x5 = (x1>x3)?x1:x3;
		float y5 = (y1>y3)?y1:y3;
		
		return new float[]{x4,y4,x5,y5};
	}
	
	protected static final int INITIAL_POINT_COUNT = 16;

	/**
	 * Returns the bounding box {left, top, right, bottom}, not a center, and takes points per
	 * opcode exactly as draw does. The box starts at zeros and is widened by line and curve
	 * points. A moveTo (4) seeds the box only while left or top is still 0; otherwise it only
	 * lowers them. A rectangle (5) overwrites the box with its two corners.
	 */
	public float[] getGroupCenter(){
		float xleft,ytop,xright,ybottom;//组合图元的外接矩形：左上与右下
		xleft = ytop = xright = ybottom = 0;
		int moptn = this.optCnt ;
		float []pt = this.m_points;
		
		int index = 0;//m_points中点的下标，每取一个点加一
		int tmp;
		
		for (int i = 0; i<moptn;i++) {
			switch (m_opt[i]) {
			case 0: {
				tmp = index<<1;
				float [] tem1 = compareCoordinates(pt[tmp],pt[tmp+1],xleft,ytop,xright,ybottom);
				xleft = tem1[0];
				ytop = tem1[1];
				xright = tem1[2];
				ybottom = tem1[3];
				index += 1;
				break;
			}
			case 1: {
				tmp = index<<1;
				float px1 = pt[tmp];
				float py1 = pt[tmp+1];
				index += 1;
				tmp += 2;
				float px2 = pt[tmp];
				float py2 = pt[tmp+1];
				float [] tem1 = compareCoordinates(px1,py1,xleft,ytop,xright,ybottom);
				float [] tem2 = compareCoordinates(px2,py2,tem1[0],tem1[1],tem1[2],tem1[3]);
				xleft = tem2[0];
				ytop = tem2[1];
				xright = tem2[2];
				ybottom = tem2[3];
				index += 1;
				break;
			}
			case 2: {//三次贝塞尔曲线
				tmp = index<<1;
				float px1 = pt[tmp];
				float py1 = pt[tmp+1];
				index += 1;
				tmp += 2;
				float px2 = pt[tmp];
				float py2 = pt[tmp+1];
				tmp += 2;
				float px3 = pt[tmp];
				float py3 = pt[tmp+1];
				float [] tem1 = compareCoordinates(px1,py1,xleft,ytop,xright,ybottom);
				float [] tem2 = compareCoordinates(px2,py2,tem1[0],tem1[1],tem1[2],tem1[3]);
				float [] tem3 = compareCoordinates(px3,py3,tem2[0],tem2[1],tem2[2],tem2[3]);
				xleft = tem3[0];
				ytop = tem3[1];
				xright = tem3[2];
				ybottom = tem3[3];
				index += 1 + 1;
				break;
			}
			case 4: {
				tmp = index<<1;
				float px = pt[tmp];
				float py = pt[tmp+1];
				index += 1;
				// 起点：尚未取值(为0)时以此点作为初值，否则只更新左上角
				if (xleft != 0) {
					if (xleft > px) {
						xleft = px;
					}
				} else {
					xright = px;
					xleft = px;
				}
				if (ytop != 0) {
					if (ytop > py) {
						ytop = py;
					}
				} else {
					ybottom = py;
					ytop = py;
				}
				break;
			}
			case 5: {//矩形
				tmp = index<<1;
				xleft = pt[tmp];
				ytop = pt[tmp+1];
				index += 1;
				tmp += 2;
				xright = pt[tmp];
				ybottom = pt[tmp+1];
				index += 1;
				break;
			}
			default:
				break;
			}
		}
		return new float[]{xleft,ytop,xright,ybottom};
	}
	
	public boolean isBackgroudPath()
	{
		// True only when the first opcode is a rectangle whose size matches Constant.pptWidth by
		// pptHeight within one unit either way; for a pptWidth of 960 the width must be 959 to
		// 961. Height is the first y minus the second y, so the first corner needs the larger y.
		if(m_opt!=null && m_opt[0] == 5)
		{
			float width = m_points[2] - m_points[0];
			float height = m_points[1] - m_points[3];
			if((width >= (Constant.pptWidth-1) && width<=(Constant.pptWidth+1)) && (height >= (Constant.pptHeight-1)) && (height <= (Constant.pptHeight+1)))
			{
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void draw(Canvas canvas, Paint paint,int[]pageClipIndex,Vector pathBlocks,Vector imageBlocks) {
		Paint shadowPaint = new Paint(paint);
		shadowPaint.setAntiAlias(true);
		if (optCnt > 0) {
			int index = 0;
			Path path = new Path();
			// A fresh free-draw container on each pass, so getBlockFreeDraw returns only the
			// strokes built by the latest draw.
			pagefdt = new pageFreeDrawTemp();
			if(mNouse > 0)
	        {
	        	paint.setShadowLayer(0.1f, foffx, foffy, mSscolor);
			}
			
			// 绘制路径
			canvas.save();
			paint.setAntiAlias(true);
			
			float[] pt = m_points;
			int tmp;
			for (int i = 0; i < optCnt; i++) {
				switch (m_opt[i]) {
				case 0:
					tmp = index;
					tmp<<=1;
					float cx = pt[tmp ];
					float cy = pt[tmp + 1];
					index += 1;
					// In free-draw mode, line points go to the current stroke instead of to path.
					if ((flag & 0x20)>0) {//钢笔图元
						strokeFreeDraw.addPoint(cx, cy);
					}else{
						path.lineTo(cx, cy);
					}
					break;
				case 1:
					tmp = index;
					tmp<<=1;
					float qx = pt[tmp];
					float qy = pt[tmp + 1];
					index += 1;
					
					//贝塞尔曲线，两个控制点都取第一个点
					tmp += 2;
					path.cubicTo(qx, qy, qx, qy, pt[tmp], pt[tmp + 1]);
					index += 1;
					break;
				case 2:
					tmp = index;
					tmp<<=1;
					float cx1 = pt[tmp ];
					float cy1 = pt[tmp + 1];
					
					//贝塞尔曲线的控制点
					tmp += 2;
					float cx2 = pt[tmp];
					float cy2 = pt[tmp + 1];
					
					tmp += 2;
					float cx3 = pt[tmp];
					float cy3 = pt[tmp + 1];
					
					//贝塞尔曲线
					path.cubicTo(cx1, cy1, cx2, cy2, cx3, cy3);
					// Takes three points: two control points and the end point.
					index += 1 + 1 + 1;
					break;
				case 3:
					path.close();
					break;
				case 4:
					tmp = index;
					tmp<<=1;
					float mx = pt[tmp];
					float my = pt[tmp + 1];
					index += 1;
					path.moveTo(mx, my);
					if ((flag & 0x20) > 0) {//钢笔图元：开始新的一笔
						strokeFreeDraw = new StrokeFreeDrawTemp(1.0f);
						strokeFreeDraw.setPaintStrokeWidth(m_fwidth);
						strokeFreeDraw.setpColor(m_fcolor);
						strokeFreeDraw.setPaintAlpha(255);
						strokeFreeDraw.addPoint(mx, my);
						if (m_fillmode == 1) {
							strokeFreeDraw.setBrush(true);
						} else {
							strokeFreeDraw.setBrush(false);
						}
						pagefdt.addBlock(strokeFreeDraw);
					}
					break;
				case 5:
					tmp = index;
					tmp<<=1;
					
					float cx4= pt[tmp];
					float cy4 = pt[tmp + 1];
					index += 1;
					
					tmp += 2;
					float cx5 = pt[tmp];
					float cy5 = pt[tmp + 1];
					index += 1;
					
					// Angles that are multiples of 90, including 0 and -90, give an axis-aligned
					// rectangle whose opposite corners are the two points.
					if (m_rotate % 90 == 0) {// Rect(矩形)
						path.moveTo(cx4, cy4);
						path.lineTo(cx5, cy4);
						path.lineTo(cx5, cy5);
						path.lineTo(cx4, cy5);
					}else{//旋转矩形
						// The two points are opposite corners. The diagonal is rotated by -angle
						// into the rectangle's own axes, giving its width temx1 and height temy1.
						// The other corners are P1 moved by temx1 along the rotated x axis and by
						// temy1 along the rotated y axis. For example, m_rotate 30 gives rotate
						// 330.
						int rotate = (360 + (-m_rotate)) % 360;
						float angle = (float) (rotate / 180.0 * Math.PI);
						float temx1 = (float) ((cx5-cx4) * Math.cos(-angle) -(cy5-cy4)*Math.sin(-angle));
						float temy1 = (float) ((cx5-cx4) * Math.sin(-angle)+(cy5-cy4)*Math.cos(-angle));
						float cx6 = (float) (temx1 * Math.cos(angle) + cx4);
						float cy6 = (float) (temx1 * Math.sin(angle) + cy4);
						
						float cx7 = (float) (cx4 - temy1 * Math.sin(angle));
						float cy7 = (float) (temy1 * Math.cos(angle) + cy4);
						
						// Rotated Rect
						path.moveTo(cx4, cy4);// P1
						path.lineTo(cx7, cy7);// P2'
						path.lineTo(cx5, cy5);// P4
						path.lineTo(cx6, cy6);// P3'
						
					}
					path.close();
					break;
				default:
					break;
				}
			}
			// Ordinary paths are clipped by every recorded clip path, starting at block
			// min(pageClipIndex[0]-1, size-1) and going down to block 0, newest path first within
			// each block. For example, pageClipIndex[0] of 3 with two blocks starts at block 1.
			if ((flag & ElementGraphicPath.OPT_PATH_CLIP) == 0
					&& pageClipIndex[0] > 0 && pathBlocks.size() > 0) {
				// ClipPath
				int index1 = ((pageClipIndex[0] - 1) < pathBlocks.size()) ? (pageClipIndex[0] - 1): pathBlocks.size() - 1;
				int index2 = 0;
				
				do {
					// 循环用户裁剪区域的历史区域组（ClipPath）
					ClipPath clp = (ClipPath) pathBlocks.get(index1);
					index2 = clp.cPath.size() - 1;
					
					while (index2 >= 0) {
						// 循环裁剪区域的历史路径组
						Path clPath = (Path) clp.cPath.get(index2);
						canvas.clipPath(clPath);
						index2 -= 1;
					}
					index1 -= 1;
				} while (index1 >= 0);
			}

			// A clip path is only recorded in block pageClipIndex[0]-1, never drawn. The Vector is
			// grown with empty blocks so that slot exists.
			if ((flag & ElementGraphicPath.OPT_PATH_CLIP) != 0) {
				// add ClipPath
				while (pathBlocks.size() < pageClipIndex[0]) {
					pathBlocks.add(new ClipPath());
				}
				// pageClipIndex[0] must be at least 1 here, because it selects block
				// pageClipIndex[0]-1.
				ClipPath clp = (ClipPath) pathBlocks.get(pageClipIndex[0] - 1);
				clp.cPath.add(path);
			} else {
				if ((flag & ElementGraphicPath.OPT_PATH_CLOSE) != 0) {
					// close
					path.close();
				}

				// For stroke plus fill, the fill is painted here. The paint is then switched to
				// stroke settings, so the shared drawPath below draws the outline over the fill.
				if ((flag & ElementGraphicPath.OPT_PATH_STROKE) != 0
						&& (flag & ElementGraphicPath.OPT_PATH_FILL) != 0) {
					// stroke and fill
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(this.m_fcolor | 0xff000000);
					// setAlpha overrides the forced opaque alpha; an opacity of 0.5 gives alpha
					// 127.
					paint.setAlpha((int)(m_fillOpacity * 255));
					 
					canvas.drawPath(path, paint);
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(mlineWidth);
					paint.setColor(this.mlineColor | 0xff000000);
					paint.setAlpha((int)(m_strokeOpacity * 255));
				} else if ((flag & ElementGraphicPath.OPT_PATH_FILL) != 0) {
					// fill only
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(this.m_fcolor | 0xff000000);
					paint.setAlpha((int)(m_fillOpacity * 255));
					// bstyle 2 selects even-odd filling, so overlapping subpaths leave holes; any
					// other value uses nonzero winding.
					if(m_fstyle==2){
						path.setFillType(Path.FillType.EVEN_ODD);
					}else{
						path.setFillType(Path.FillType.WINDING);
					}
						
				} else {
					// stroke only
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(mlineWidth);
					paint.setColor(this.mlineColor | 0xff000000);
					paint.setAlpha((int)(m_strokeOpacity * 255));
				}
				
				if(Constant.isAnimDrawing&&isColorMatrix&&colorMatrix!=null){
					
					ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
					paint.setColorFilter(colorMatrixFilter);
				}
				canvas.drawPath(path, paint);
				// The filter is removed whenever isColorMatrix is set, so the shared paint does
				// not carry it into later elements.
				if(isColorMatrix){
					
					paint.setColorFilter(null);
				}
			}
			if(mNouse > 0)
	        {
		        paint.setShadowLayer(0f, foffx, foffy, mSscolor);
			}
			
			// Restoring drops the clip regions added above, so they stop applying once this
			// element is done.
			canvas.restore();
		}
	}

	/**
	 * fillType is stored as the rectangle rotation (m_rotate). bwidth is both the base line width
	 * and the free-draw stroke width. pt and opt are copied in; the arrays grow only when they
	 * exceed the current capacity.
	 */
	public void setall(float[] pt, int[] opt, int pcnt, int optn, int flag,
			int bcolor, int bstyle, int bwidth, int lineStyle, int lineColor,
			int fillType,float fillOpacity ,float strokeOpacity,int m_fillmode) { 
		super.setall(lineColor, lineStyle, bwidth);
		this.flag = flag;
		this.optCnt = optn;
		m_fcolor = bcolor;
		m_fstyle = bstyle;
		m_rotate = fillType;
		m_fwidth = bwidth;
		m_fillOpacity = fillOpacity;
		m_strokeOpacity = strokeOpacity;
		this.m_fillmode = m_fillmode;

		// For example, pcnt 60 needs 120 floats, more than the initial 96, so a new array is made.
		// A smaller set reuses the old array and leaves older values past the copied range.
		if (pcnt * 2 > m_points.length) {
			m_points = new float[pcnt * 2];
		}
		System.arraycopy(pt, 0, m_points, 0, pcnt * 2);

		// 图源类型的数值
		if (optn > m_opt.length) {
			m_opt = new int[optn];
		}
		System.arraycopy(opt, 0, m_opt, 0, optn);
	 
	}

	public void addopt(int opt) {
	}

	public void addobject(ElementPoint pt) {
	}
	
	/**
	 * Returns the container built by the last draw; before any draw, this is the empty one created
	 * with the object.
	 */
	public pageFreeDrawTemp getBlockFreeDraw(){
		if (pagefdt != null) {
			return pagefdt;
		}else {
			return null;
		}
	}

	/**
	 * Raw flag bits: 1 stroke, 2 fill, 4 clip, 8 close, 0x20 free-draw.
	 */
	public int getFlag() {
		return flag;
	}
}
