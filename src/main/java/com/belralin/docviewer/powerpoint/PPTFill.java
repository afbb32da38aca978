/*
 * Holds one shape's fill settings and paints them onto an Android Canvas. Callers load colors,
 * gradient settings and an image file name through setfill, append gradient stops through
 * setcolors or SetShadeColor, and fill m_Opt and m_Point with path opcodes and points.
 * CreateMyPathByOpt turns those lists into m_Path, which drawPathFill needs before it clips the
 * canvas to the path and dispatches on mFillType to a solid, linear, radial, shape-gradient, image
 * or texture painter. Each gradient painter gets its color stops from parseColorByFucos, which
 * reads m_shColor, the focus and the angle. When Constant.TypeEx equals 30, several painters take
 * a different branch.
 */
package com.belralin.docviewer.powerpoint;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader.TileMode;
import android.util.Log;

import com.belralin.docviewer.Constant;

import java.io.IOException;
import java.util.Vector;

public class PPTFill extends PPTObject implements Cloneable {

	private  final String TAG = "OfficeFill";

	/**
	 * Fill-type codes stored in mFillType; drawPathFill switches on them, and 0 returns before
	 * anything is drawn.
	 */
	public final static int HYF_NONE_FILL = 0;
	public final static int HYF_SOLID_FILL = 1;
	public final static int HYF_GRADSCALE_FILL = 2;
	public final static int HYF_GRADCENTER_FILL = 3;
	public final static int HYF_GRADSHAPE_FILL = 4;
	public final static int HYF_PATTERN_FILL = 5;
	public final static int HYF_TEXTURE_FILL = 6;
	public final static int HYF_IMAGE_FILL = 7;

	/**
	 * Values for m_shapeMode; shapeGradFill uses them to choose between the rectangle, circle and
	 * path painters.
	 */
	public final static int FILL_SHAPE_RECT = 0x0;
	public final static int FILL_SHAPE_CIRCLE = 0x1;
	public final static int FILL_SHAPE_PATH = 0x2;

	/**
	 * Opcodes stored in m_Opt. MOVE and LINE each take one point from m_Point, CUBIC takes three
	 * and CLOSE takes none.
	 */
	public final static int PATH_OPT_MOVE = 0x0;
	public final static int PATH_OPT_LINE = 0x1;
	public final static int PATH_OPT_CUBIC = 0x2;
	public final static int PATH_OPT_CLOSE = 0x3;

	public final static int PIC_FORMAT_NONE = 0x0;
	public final static int PIC_FORMAT_STRENCH = 0x1;
	public final static int PIC_FORMAT_STACKED = 0x2;
	public final static int PIC_FORMAT_STACKSCALED = 0x3;
	
	public int mNouse = 0;

	/**
	 * Every gradient painter builds stops and draws only when this is greater than zero; with 0 it
	 * only saves and restores the canvas.
	 */
	public int moffice2003 = 0;
	public int mFillType = 0;

	public int mforecolor = 0xffffff;
	public int mbackcolor = 0xffffff;
	public String mimageFilename = "";
	public int mpicFormat = 0; // 图片填充方式
	/**
	 * conerGradFill multiplies these edges by the shape's width and height to inset the gradient
	 * box. getGradFlag compares them, truncated to int, against fixed rectangles.
	 */
	public HYFRect m_gradRect = new HYFRect();
	public float m_ctAngle = 0;
	/**
	 * parseColorByFucos reads this focus and overwrites it when the angle is 0.
	 */
	public int m_ctFocus = 0;
	/**
	 * Keeps the focus as setfill last stored it. parseColorByFucos negates this copy rather than
	 * m_ctFocus, so repeated calls give the same sign.
	 */
	public int m_ctFoucs_original = m_ctFocus;

	public int m_shapeMode;
	/**
	 * Gradient stops as HYFSCOLOR objects, each with pos and sColor, in the order setcolors
	 * appended them.
	 */
	public Vector m_shColor;

	/**
	 * Built from m_Opt and m_Point by CreateMyPathByOpt. drawPathFill clips to it and computes its
	 * bounds.
	 */
	public Path m_Path;
	public Vector m_Opt;
	public Vector m_Point;

	public int mIsRotate;
	public float foffx;
	public float foffy;

	public int mSscolor;
	/**
	 * Direction code 1–5 written by getGradFlag and passed to radialFill or shapeRectFill.
	 */
	public int mFillGradType;
	/**
	 * Bounds cached by drawPathFill. imageFill draws into them while isEdit, isMove or isRotate is
	 * set.
	 */
	public RectF tmp_rc;

	/**
	 * Starts with a zero gradient rectangle, rectangle shape mode and empty collections, so the
	 * draw code can call size() and computeBounds without null checks.
	 */
	public PPTFill() {
		m_gradRect.left = 0;
		m_gradRect.top = 0;
		m_gradRect.right = 0;
		m_gradRect.bottom = 0;
		m_shapeMode = FILL_SHAPE_RECT;

		m_shColor = new Vector();
		m_Path = new Path();
		m_Opt = new Vector();
		m_Point = new Vector();
	}
	
	/**
	 * Maps the gradient rectangle to a direction code by exact equality with five fixed int
	 * rectangles; any other value falls back to 3. For example, (100000, 100000, -100000, -100000)
	 * gives 1. The fractional parts are dropped by the int casts before the comparison.
	 */
	private void getGradFlag(HYFRect shapeGradRect){
		Rect TypeRect1 = new Rect(100000,100000,-100000,-100000);//左上
		Rect TypeRect2 = new Rect(-100000,100000,100000,-100000);//右上
		Rect TypeRect3 = new Rect(50000,50000,50000,50000);//中间
		Rect TypeRect4 = new Rect(100000,-100000,-100000,100000);//左下
		Rect TypeRect5 = new Rect(-100000,-100000,100000,100000);//右下

		Rect getGradRect = new Rect((int)shapeGradRect.left,(int)shapeGradRect.top,(int)shapeGradRect.right,(int)shapeGradRect.bottom);
		if (getGradRect.equals(TypeRect1)) {
			mFillGradType = 1;
		}else if(getGradRect.equals(TypeRect2)){
			mFillGradType = 2;
		}else if(getGradRect.equals(TypeRect3)){
			mFillGradType = 3;
		}else if(getGradRect.equals(TypeRect4)){
			mFillGradType = 4;
		}else if(getGradRect.equals(TypeRect5)){
			mFillGradType = 5;
		}else {
			mFillGradType = 3;
		}	
	}

	/**
	 * Walks the opcodes and appends the matching Path calls to m_Path, which is never reset here,
	 * so a second call adds the same contours again. For opcodes MOVE, LINE, CUBIC, CLOSE and
	 * points p0..p4, the path moves to p0, draws a line to p1, draws a cubic through p2, p3 and
	 * p4, then closes.
	 */
	public void CreateMyPathByOpt() {
		// If either list is empty, m_Path stays as it is.
		if (m_Opt.size() <= 0 || m_Point.size() <= 0)
			return;

		int pointNum = 0;
		int optNum = m_Opt.size();

		PointF point;
		int tempOpt = 0;
		for (int i = 0; i < optNum; i++) {
			tempOpt = (Integer) m_Opt.get(i);
			switch (tempOpt) {
			case PATH_OPT_MOVE:
				point = (PointF) m_Point.get(pointNum);
				m_Path.moveTo(point.x, point.y);
				// The point index advances only while another point remains. When points run
				// short, the last point is reused instead of indexing past the end.
				if (pointNum + 1 < m_Point.size())
					pointNum++;
				break;
			case PATH_OPT_LINE:
				point = (PointF) m_Point.get(pointNum);
				m_Path.lineTo(point.x, point.y);
				if (pointNum + 1 < m_Point.size())
					pointNum++;
				break;
			case PATH_OPT_CUBIC:
				// A cubic takes the control points and the end point from three consecutive
				// entries.
				PointF point1 = (PointF) m_Point.get(pointNum);
				if (pointNum + 1 < m_Point.size())
					pointNum++;
				point = (PointF) m_Point.get(pointNum);
				if (pointNum + 1 < m_Point.size())
					pointNum++;
				PointF point3 = (PointF) m_Point.get(pointNum);
				m_Path.cubicTo(point1.x, point1.y, point.x, point.y,
						point3.x, point3.y);
				if (pointNum + 1 < m_Point.size())
					pointNum++;
				break;
			case PATH_OPT_CLOSE:
				m_Path.close();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Appends the first sNum position/color pairs in order through setcolors. Both arrays need at
	 * least sNum entries, or indexing throws.
	 */
	public void SetShadeColor(int sNum, int[] colors, float[] positions) {
		for (int i = 0; i < sNum; i++) {
			if(30 == Constant.TypeEx){
				setcolors(positions[i], colors[i]);
			}else{
				setcolors(positions[i], colors[i]);
			}
		}
	}

	/**
	 * Gives the copy its own gradient rectangle, stop list, path, opcode list and point list, so
	 * editing the clone's geometry leaves this object untouched. Other reference fields, such as
	 * tmp_rc, are still shared through super.clone().
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		PPTFill clone = (PPTFill) super.clone();
		if (m_gradRect != null) {
			clone.m_gradRect = (HYFRect) this.m_gradRect.clone();
		}
		HYFSCOLOR t_hyfcolor;
		if (m_shColor != null) {
			clone.m_shColor = new Vector();
			for (int i = 0; i < m_shColor.size(); i++) {
				t_hyfcolor = (HYFSCOLOR) ((HYFSCOLOR) m_shColor.get(i)).clone();
				if (t_hyfcolor != null)
					clone.m_shColor.add(t_hyfcolor);
			}
		}

		Path t_path;
		if (m_Path != null) {
			t_path = new Path(this.m_Path);
			clone.m_Path = t_path;
		}

		Integer t_opt;
		if (m_Opt != null) {
			clone.m_Opt = new Vector();
			for (int i = 0; i < m_Opt.size(); i++) {
				t_opt = new Integer(((Integer) m_Opt.get(i)).intValue());
				clone.m_Opt.add(t_opt);
			}
		}
		PointF t_point;
		if (m_Point != null) {
			clone.m_Point = new Vector();
			for (int i = 0; i < m_Point.size(); i++) {
				t_point = new PointF(((PointF) m_Point.get(i)).x,
						((PointF) m_Point.get(i)).y);
				if (t_point != null)
					clone.m_Point.add(t_point);
			}
		}
		return clone;
	}

	/**
	 * Left empty; this class paints through drawPathFill and the fill methods it calls.
	 */
	@Override
	public void draw(Canvas canvas, Paint paint) {

	}

	// conerGradFill 角度渐变填充
	public void conerGradFill(Canvas canvas, Paint paint, RectF shapeRc) {
		int[] colors = null;
		float[] positions = null;

		PointF s_point = new PointF();
		PointF t_point = new PointF();
		Vector pColor = new Vector();
		Path clipPath = new Path();
		// Insets the gradient box from the shape by fractions of its size. On a shape 200 wide,
		// left = 0.25 and right = 0.25 give a box from x = 50 to x = 150; all zeros give the shape
		// itself.
		float shapeWidth = shapeRc.right - shapeRc.left;
		float shapeHeight = shapeRc.bottom - shapeRc.top;
		float shapeGradLeft = shapeRc.left + (m_gradRect.left * shapeWidth);
		float shapeGradTop = shapeRc.top + (m_gradRect.top * shapeHeight);
		float shapeGradRight = shapeRc.right - (m_gradRect.right * shapeWidth);
		float shapeGradBottom = shapeRc.bottom
				- (m_gradRect.bottom * shapeHeight);
		canvas.save();
		// Without the 2003 flag nothing is drawn, and only the outer save/restore runs.
		if (moffice2003 > 0) {
			parseColorByFucos(pColor);
			paint.setAntiAlias(true);
			s_point.set(shapeGradLeft, shapeGradTop);
			t_point.set(shapeGradRight, shapeGradTop);
			colors = new int[pColor.size()];
			positions = new float[pColor.size()];
			for (int i = 0; i < pColor.size(); i++) {
				HYFSCOLOR hfColor = (HYFSCOLOR) pColor.get(i);
				colors[i] = hfColor.sColor;
				positions[i] = hfColor.pos;
			}
			// The first pass fills the whole shape with a horizontal ramp along the top edge of
			// the gradient box.
			paint.setShader(new LinearGradient(s_point.x, s_point.y, t_point.x,
					t_point.y, colors, positions, TileMode.CLAMP));
			canvas.drawRect(shapeRc, paint);

			canvas.save();
			// Clips to the triangle made by the box's top-left, bottom-left and bottom-right
			// corners, then overpaints that triangle with a vertical ramp from the same stops.
			clipPath.moveTo(shapeGradLeft, shapeGradTop);
			clipPath.lineTo(shapeGradLeft, shapeGradBottom);
			clipPath.lineTo(shapeGradRight, shapeGradBottom);
			clipPath.lineTo(shapeGradLeft, shapeGradTop);
			canvas.clipPath(clipPath, Region.Op.INTERSECT);
			s_point.set(shapeGradLeft, shapeGradTop);
			t_point.set(shapeGradLeft, shapeGradBottom);
			paint.setShader(new LinearGradient(s_point.x, s_point.y, t_point.x,
					t_point.y, colors, positions, TileMode.CLAMP));
			canvas.drawRect(shapeRc, paint);
			// Clears the shader so later draws with the shared paint are not shaded.
			paint.setShader(null);
			canvas.restore();
		}

		canvas.restore();
	}

	/**
	 * Main fill entry point. m_Path must already be built; an empty path has zero bounds and an
	 * empty clip, so nothing would show. Every painter draws within the path clip set here.
	 */
	public void drawPathFill(Canvas canvas, Paint paint) {
		if (mFillType == HYF_NONE_FILL)
			return;
		canvas.save();
		canvas.clipPath(m_Path, Region.Op.INTERSECT);
		paint.setStyle(Paint.Style.FILL);
		RectF tempRC = new RectF();
		m_Path.computeBounds(tempRC, true);

		// tmp_rc is replaced only on the first draw or once a move finishes, so it keeps the
		// earlier bounds while a move is in progress.
		if (tmp_rc == null)
			tmp_rc = tempRC;
		if(isMoveFinish)
			tmp_rc = tempRC;
		switch (mFillType) {
		case HYF_SOLID_FILL:
			paint.setColor(mforecolor);
			canvas.drawPath(m_Path, paint);
			break;
		case HYF_GRADSCALE_FILL:
			lineGradFill(canvas, paint, tempRC);
			break;
		case HYF_GRADCENTER_FILL:
			// When TypeEx is 30, a radial fill is used, centered by getGradFlag's direction;
			// otherwise the corner two-ramp fill is used.
			if(30 == Constant.TypeEx){
				getGradFlag(m_gradRect);
				radialFill(canvas, paint, tempRC, mFillGradType);		
			}else{
				conerGradFill(canvas, paint, tempRC);
			}
			break;
		case HYF_GRADSHAPE_FILL:
			shapeGradFill(canvas, paint);
			break;
		case HYF_PATTERN_FILL:
			// When TypeEx is 30, a pattern becomes a solid fill in the fore color; otherwise it is
			// decoded as an image and recolored.
			if(30 == Constant.TypeEx){
				paint.setColor(mforecolor);
				canvas.drawPath(m_Path, paint);
			}else{
				imageFill(canvas, paint, tempRC);
			}
			break;
		case HYF_TEXTURE_FILL:
			imageFill(canvas, paint, tempRC);
			break;
		case HYF_IMAGE_FILL:
			imageFill(canvas, paint, tempRC);
			break;
		default:
			break;
		}
		// Matches the save before the path clip and removes that clip.
		canvas.restore();
	}

	public int getmFillType() {
		return mFillType;
	}

	public Vector getm_Opt() {
		return m_Opt;
	}

	public Path getm_Path() {
		return m_Path;
	}

	public Vector getm_Point() {
		return m_Point;
	}

	public float getm_ctAngle() {
		return m_ctAngle;
	}

	public int getm_ctFocus() {
		return m_ctFocus;
	}

	public HYFRect getm_gradRect() {
		return m_gradRect;
	}

	public Vector getm_shColor() {
		return m_shColor;
	}

	public int getm_shapeMode() {
		return m_shapeMode;
	}

	public int getmbackcolor() {
		return mbackcolor;
	}

	public int getmforecolor() {
		return mforecolor;
	}

	/**
	 * Copies the name's bytes, in the platform default charset, into the caller's buffer only when
	 * the buffer is strictly longer, and returns the count copied. For "abc", a 4-byte buffer
	 * receives 3 bytes and 3 is returned; a 3-byte buffer is left untouched and 0 is returned.
	 */
	public int getmimageFilename(byte[] filename) {
		int i = 0;
		Log.i("load image begin", mimageFilename);
		byte[] wFi = mimageFilename.getBytes();
		if (filename.length > wFi.length) {
			for (i = 0; i < wFi.length; i++)
				filename[i] = wFi[i];
			i = wFi.length;
		}
		return i;
	}

	public String getmimageFilename() {
		return mimageFilename;
	}

	public int getmoffice2003() {
		return moffice2003;
	}

	public int getmpicFormat() {
		return mpicFormat;
	}

	/**
	 * Texture fills are tiled by textureFill. Other fills read the whole file, recolor pattern
	 * data through Constant.EnableColorTable, decode the image at reduced size and stretch it over
	 * the shape bounds.
	 */
	public void imageFill(Canvas canvas, Paint paint, RectF shapeRc) {
		if (mFillType == HYF_TEXTURE_FILL) {
			textureFill(canvas, paint, shapeRc);
		} else {
			canvas.save();
			canvas.clipRect(shapeRc, Region.Op.INTERSECT);
			// Names shorter than 9 characters are skipped. The restore before each early return
			// keeps the canvas save/restore calls balanced.
			if (mimageFilename.length() < 9) {
				canvas.restore();
				return;
			}
			byte[] dataArry = null;
			try{
				dataArry = Constant.ReadFileToArray(mimageFilename);
			}catch(IOException e){
				canvas.restore();
				return;
			}
			
			if (mFillType == HYF_PATTERN_FILL) {
				Constant.EnableColorTable(dataArry, mforecolor, mbackcolor);
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inInputShareable = true;
			options.inPurgeable = true;
			Bitmap bmp = null;
			// A sample size of 4 decodes a quarter of the width and height, so 800×600 gives
			// 200×150. If decoding throws an Exception, it is retried once at 8.
			options.inSampleSize = 4;
			try {
				bmp = BitmapFactory.decodeByteArray(dataArry, 0,
						dataArry.length, options);
			} catch (Exception e) {	
				if(bmp != null){
					bmp.recycle();
					bmp = null;
				}
				options.inSampleSize = 8;
				try{
					bmp = BitmapFactory.decodeByteArray(dataArry, 0,dataArry.length, options);
				}catch (Exception ex) {
					if(bmp != null) {
						bmp.recycle();
						bmp = null;
					}
					
				}
			}
			Paint imagePaint = new Paint();
			imagePaint.setColor(0xffffffff);
			
			// If decoding gives no bitmap, nothing is drawn and only the clip is restored.
			if (bmp != null){
				// While the shape is edited, moved or rotated, the image goes into the cached
				// tmp_rc bounds instead of the current ones.
				if(isEdit || isMove || isRotate){				
					canvas.drawBitmap(bmp, null, tmp_rc, imagePaint);
				}else{
					canvas.drawBitmap(bmp, null, shapeRc, imagePaint);
				}	
				// The bitmap is recycled right after drawing, so each draw reads and decodes the
				// file again.
				bmp.recycle();
				System.gc();
			}
			
			canvas.restore();
		}
	}

	// lineGradFill 角度渐变填充
	public void lineGradFill(Canvas canvas, Paint paint, RectF shapeRc) {

		Vector pColor = new Vector();
		HYFSCOLOR hfColor;

		float shapeWidth = shapeRc.right - shapeRc.left;
		float shapeHeight = shapeRc.bottom - shapeRc.top;
		PointF s_point = new PointF(shapeRc.left, shapeRc.top);
		PointF t_point = new PointF(shapeRc.right, shapeRc.bottom);
		PointF rectCenter = new PointF(
				(float) ((shapeRc.left + shapeRc.right) / 2.0),
				(float) ((shapeRc.top + shapeRc.bottom) / 2.0));
		// Stops and endpoints are set only when the 2003 flag is on; otherwise pColor stays empty
		// and the method returns before drawing.
		if (moffice2003 > 0) {
			parseColorByFucos(pColor);
			if(30 == Constant.TypeEx){
				// Angle is the angle of the box diagonal, atan(height/width). For a 100×100 box at
				// the origin, the 45 case gives x and y offsets of 0.5 × 200 = 100, which runs the
				// ramp from (0,0) to (100,100).
				float Angle = (float) Math.atan(shapeRc.height()/shapeRc.width());
				// The angle is truncated to whole degrees. Exact multiples of 45 from 0 to 315
				// pick fixed endpoints: 0 runs left to right along the top, 90 runs top to bottom,
				// 180 runs right to left, and 270 runs bottom to top.
				if((int)m_ctAngle==0){
					s_point.set(shapeRc.left, shapeRc.top);
					t_point.set(shapeRc.right, shapeRc.top);
				}else if ((int)m_ctAngle==45) {
					 t_point.x = (float) (shapeRc.left+Math.sin(Angle)*Math.cos(Angle)*(shapeRc.height()+Math.tan(Angle)*(shapeRc.width()))) ;
					 t_point.y = (float) (shapeRc.top+Math.cos(Angle)*Math.cos(Angle)*(shapeRc.height()+Math.tan(Angle)*(shapeRc.width()))) ;
					 s_point.set(shapeRc.left, shapeRc.top);
				}else if ((int)m_ctAngle==90) {
					 s_point.set(shapeRc.left, shapeRc.top);
					 t_point.set(shapeRc.left, shapeRc.bottom);
				}else if ((int)m_ctAngle==135) {
					s_point.set(shapeRc.right, shapeRc.top);
					t_point.x = (float) (shapeRc.right-Math.sin(Angle)*Math.cos(Angle)*(shapeRc.height()+Math.tan(Angle)*(shapeRc.width()))) ;
					t_point.y = (float) (shapeRc.top+Math.cos(Angle)*Math.cos(Angle)*(shapeRc.height()+Math.tan(Angle)*(shapeRc.width()))) ;
				}else if ((int)m_ctAngle==180) {
					 s_point.set(shapeRc.right,shapeRc.top);
					 t_point.set(shapeRc.left, shapeRc.top);
				}else if ((int)m_ctAngle==225) {
					 s_point.set(shapeRc.right, shapeRc.bottom);
					 t_point.x = (float) (shapeRc.right-Math.sin(Angle)*Math.cos(Angle)*(shapeRc.height()+Math.tan(Angle)*(shapeRc.width()))) ;
					 t_point.y = (float) (shapeRc.bottom-Math.cos(Angle)*Math.cos(Angle)*(shapeRc.height()+Math.tan(Angle)*(shapeRc.width()))) ;
				}else if ((int)m_ctAngle==270) {
					 s_point.set(shapeRc.left, shapeRc.bottom);
					 t_point.set(shapeRc.left, shapeRc.top);
				}else if ((int)m_ctAngle==315) {
					 s_point.set(shapeRc.left, shapeRc.bottom);
					 t_point.x = (float) (shapeRc.left+Math.sin(Angle)*Math.cos(Angle)*(shapeRc.height()+Math.tan(Angle)*(shapeRc.width()))) ;
					 t_point.y = (float) (shapeRc.bottom-Math.cos(Angle)*Math.cos(Angle)*(shapeRc.height()+Math.tan(Angle)*(shapeRc.width()))) ;
				}else {
					float t_right = 0;
					float t_bottom = 0;
					float s_left = 0;
					float s_top = 0;
					float count = -shapeWidth/shapeHeight;
					if((int)m_ctAngle>0&&(int)m_ctAngle<90){
						 t_right =  shapeRc.right;
						 t_bottom =  shapeRc.bottom;
						 s_left =  shapeRc.left;
						 s_top =  shapeRc.top;
					}else if ((int)m_ctAngle>90&&(int)m_ctAngle<180) {
						 t_right =  shapeRc.left;
						 t_bottom =  shapeRc.bottom;
						 s_left =  shapeRc.right;
						 s_top =  shapeRc.top;
					}else if ((int)m_ctAngle>180&&(int)m_ctAngle<270) {
						 t_right =  shapeRc.left;
						 t_bottom =  shapeRc.top;
						 s_left =  shapeRc.right;
						 s_top =  shapeRc.bottom;
					}else if ((int)m_ctAngle>270&&(int)m_ctAngle<360) {
						 t_right =  shapeRc.right;
						 t_bottom =  shapeRc.top;
						 s_left =  shapeRc.left;
						 s_top =  shapeRc.bottom;
					}
					s_point.set(s_left, s_top);
					t_point.set(t_right, t_bottom);
				}	
			}else{
				// Outside TypeEx 30, -90 runs the ramp left to right along the horizontal midline.
				if (m_ctAngle == -90) {
					s_point.set(shapeRc.left, (float) ((shapeRc.top + shapeRc.bottom) / 2.0));
					t_point.set(shapeRc.right, (float) ((shapeRc.top + shapeRc.bottom) / 2.0));
				} else if (m_ctAngle == -135) {
					float acount = shapeWidth / shapeHeight;
					float s_b = rectCenter.y - acount * rectCenter.x;
	
					float s2_left = (acount * shapeRc.top + shapeRc.left - acount * s_b)
							/ (acount * acount + 1);
					float s2_top = (acount * acount * shapeRc.top + acount * shapeRc.left + s_b)
							/ (acount * acount + 1);
					float t2_right = (acount * shapeRc.bottom + shapeRc.right - acount
							* s_b)
							/ (acount * acount + 1);
					float t2_bottom = (acount * acount * shapeRc.bottom + acount
							* shapeRc.right + s_b)
							/ (acount * acount + 1);
					s_point.set(s2_left, s2_top);
					t_point.set(t2_right, t2_bottom);
				} else if (m_ctAngle == -45) {
					float acount = -shapeWidth / shapeHeight;
					float s_b = rectCenter.y - acount * rectCenter.x;
	
					float s2_left = (acount * shapeRc.bottom + shapeRc.left - acount * s_b)
							/ (acount * acount + 1);
					float s2_top = (acount * acount * shapeRc.bottom + acount
							* shapeRc.left + s_b)
							/ (acount * acount + 1);
					float t2_right = (acount * shapeRc.top + shapeRc.right - acount
							* s_b)
							/ (acount * acount + 1);
					float t2_bottom = (acount * acount * shapeRc.top + acount
							* shapeRc.right + s_b)
							/ (acount * acount + 1);
	
					s_point.set(s2_left, s2_top);
					t_point.set(t2_right, t2_bottom);
				} else
				{
					// Any other angle runs a vertical ramp through the center, from top to bottom.
					s_point.set((float) ((shapeRc.left + shapeRc.right) / 2.0), shapeRc.top);
					t_point.set((float) ((shapeRc.left + shapeRc.right) / 2.0),
							shapeRc.bottom);
				}	
			}
		}

		// Nothing is drawn when no stops were built.
		if (pColor.isEmpty())
			return;
		paint.setAntiAlias(true);
		// Android gradient shaders need at least two colors and a positions array of the same
		// length. The stop list built above must therefore hold two or more entries.
		int[] colors = new int[pColor.size()];
		float[] positions = new float[pColor.size()];
		for (int i = 0; i < pColor.size(); i++) {
			hfColor = (HYFSCOLOR) pColor.get(i);
			colors[i] = hfColor.sColor;
			positions[i] = hfColor.pos;
		}
		paint.setShader(new LinearGradient(s_point.x, s_point.y, t_point.x,
				t_point.y, colors, positions, TileMode.CLAMP));
		// Fills the whole bounds rectangle; the path clip from drawPathFill keeps the paint inside
		// the shape.
		canvas.drawRect(shapeRc, paint);
		paint.setShader(null);
	}

	/**
	 * Rebuilds pColor from m_shColor according to the focus and assumes the stored positions rise
	 * from 0 to 1. With angle 0, the stored focus is negated first, so a stored 50 is handled as
	 * -50.
	 */
	public void parseColorByFucos(Vector pColor) {

		int foucs;
		HYFSCOLOR hfColor;

		pColor.clear();
		if (m_ctAngle == 0) {
			m_ctFocus = -m_ctFoucs_original;
		}
		foucs = m_ctFocus;

		switch (foucs) {
		// Squeezes the stops into [0, 0.5] and mirrors them back without repeating the last one.
		// Stored (0,A),(1,B) become (0,A),(0.5,B),(1,A).
		case -50: // 得到的是半个,再次补全
		{
			if (m_shColor.size() > 0) {
				for (int i = 0; i < m_shColor.size(); i++) {
					hfColor = new HYFSCOLOR();
					hfColor.pos = ((HYFSCOLOR) m_shColor.get(i)).pos / 2;
					hfColor.sColor = ((HYFSCOLOR) m_shColor.get(i)).sColor;
					pColor.add(hfColor);
				}
				for (int i = m_shColor.size() - 1; i > 0; i--) {
					hfColor = new HYFSCOLOR();
					hfColor.pos = 1 - ((HYFSCOLOR) m_shColor.get(i - 1)).pos / 2;
					hfColor.sColor = ((HYFSCOLOR) m_shColor.get(i - 1)).sColor;
					pColor.add(hfColor);
				}
			} else {// 默认处理好的
				hfColor = new HYFSCOLOR();
				hfColor.pos = 0;
				hfColor.sColor = mforecolor;
				pColor.add(hfColor);
				hfColor = new HYFSCOLOR();
				hfColor.pos = 0.5f;
				hfColor.sColor = mbackcolor;
				pColor.add(hfColor);
				hfColor = new HYFSCOLOR();
				hfColor.pos = 1;
				hfColor.sColor = mforecolor;
				pColor.add(hfColor);
			}
		}
			break;
		// Reverses the stops with positions 1 - pos, so (0,A),(1,B) become (0,B),(1,A).
		case 0: {
			if (m_shColor.size() > 0) {
				for (int i = m_shColor.size(); i > 0; i--) {
					hfColor = new HYFSCOLOR();
					hfColor.pos = 1 - ((HYFSCOLOR) m_shColor.get(i - 1)).pos;
					hfColor.sColor = ((HYFSCOLOR) m_shColor.get(i - 1)).sColor;
					pColor.add(hfColor);
				}
			} else {
				hfColor = new HYFSCOLOR();
				hfColor.pos = 0;
				hfColor.sColor = mbackcolor;
				pColor.add(hfColor);
				hfColor = new HYFSCOLOR();
				hfColor.pos = 1;
				hfColor.sColor = mforecolor;
				pColor.add(hfColor);
			}

		}
			break;
		// Puts the reversed, halved stops in [0, 0.5], then the stored stops from the second one
		// on in [0.5, 1]. Stored (0,A),(1,B) become (0,B),(0.5,A),(1,B).
		case 50: {
			if (m_shColor.size() > 0) {
				for (int i = m_shColor.size(); i > 0; i--) {
					hfColor = new HYFSCOLOR();
					hfColor.pos = (1 - ((HYFSCOLOR) m_shColor.get(i - 1)).pos) / 2;
					hfColor.sColor = ((HYFSCOLOR) m_shColor.get(i - 1)).sColor;
					pColor.add(hfColor);
				}
				for (int i = 1; i < m_shColor.size(); i++) {
					hfColor = new HYFSCOLOR();
					hfColor.pos = (float) (0.5 + ((HYFSCOLOR) m_shColor.get(i)).pos / 2);
					hfColor.sColor = ((HYFSCOLOR) m_shColor.get(i)).sColor;
					pColor.add(hfColor);
				}
			} else {
				hfColor = new HYFSCOLOR();
				hfColor.pos = 0;
				hfColor.sColor = mbackcolor;
				pColor.add(hfColor);
				hfColor = new HYFSCOLOR();
				hfColor.pos = 0.5f;
				hfColor.sColor = mforecolor;
				pColor.add(hfColor);
				hfColor = new HYFSCOLOR();
				hfColor.pos = 1;
				hfColor.sColor = mbackcolor;
				pColor.add(hfColor);
			}
		}
			break;
		default:
		{
			// Any other focus passes the stored stop objects through unchanged, not as copies. An
			// empty list becomes a fore-to-back ramp.
			if (m_shColor.size() > 0) {
				for (int i = 0; i < m_shColor.size(); i++) {
					pColor.add((HYFSCOLOR) m_shColor.get(i));
				}
			} else {
				hfColor = new HYFSCOLOR();
				hfColor.pos = 0;
				hfColor.sColor = mforecolor;
				pColor.add(hfColor);
				hfColor = new HYFSCOLOR();
				hfColor.pos = 1;
				hfColor.sColor = mbackcolor;
				pColor.add(hfColor);
			}
		}
			break;
		}
	}

	// radialFill 方向填充
	public void radialFill(Canvas canvas, Paint paint, RectF shapeRc, int direction) {
		int[] colors = null;
		float[] positions = null;
		HYFSCOLOR hfColor;
		Vector pColor = new Vector();
		canvas.save();
		paint.setAntiAlias(true);
		PointF tmp_point = null;
		float radius = 0.0f;
		tmp_point = null;
		if (direction == 1) {// right,down
			// The radius is half the box diagonal, and the shader doubles it. For a 300×400 box, a
			// corner-centered gradient reaches 500, the full diagonal, which is the farthest
			// opposite corner.
			radius = (float) Math.sqrt((shapeRc.width() / 2) * (shapeRc.width() / 2) + (shapeRc.height() / 2) * (shapeRc.height() / 2));
			tmp_point = new PointF(shapeRc.right, shapeRc.bottom);
		} else if (direction == 2) // left,bottom
		{
			radius = (float) Math.sqrt((shapeRc.width() / 2) * (shapeRc.width() / 2) + (shapeRc.height() / 2) * (shapeRc.height() / 2));
			tmp_point = new PointF(shapeRc.left, shapeRc.bottom);
		} else if (direction == 3) // center
		{
		
			// The center case halves the radius first, so after doubling it reaches exactly to the
			// corners: 250 for a 300×400 box.
			radius = (float) Math.sqrt((shapeRc.width() / 2) * (shapeRc.width() / 2) + (shapeRc.height() / 2) * (shapeRc.height() / 2)) / 2;
			tmp_point = new PointF((float) ((shapeRc.left + shapeRc.right) / 2.0),
					(float) ((shapeRc.top + shapeRc.bottom) / 2.0));

		} else if (direction == 4) // right-top
		{
			radius = (float) Math.sqrt((shapeRc.width() / 2) * (shapeRc.width() / 2) + (shapeRc.height() / 2) * (shapeRc.height() / 2));
			tmp_point = new PointF(shapeRc.right, shapeRc.top);
		} else if (direction == 5) // left-top
		{
			radius = (float) Math.sqrt((shapeRc.width() / 2) * (shapeRc.width() / 2) + (shapeRc.height() / 2) * (shapeRc.height() / 2));
			tmp_point = new PointF(shapeRc.left, shapeRc.top);
		}
		if (moffice2003 > 0) {
			parseColorByFucos(pColor);
			colors = new int[pColor.size()];
			positions = new float[pColor.size()];
			for (int i = 0; i < pColor.size(); i++) {
				hfColor = (HYFSCOLOR) pColor.get(i);
				colors[i] = hfColor.sColor;
				positions[i] = hfColor.pos;
			}
			paint.setShader(new RadialGradient(tmp_point.x, tmp_point.y, radius * 2, colors, positions, TileMode.CLAMP));
			canvas.drawRect(shapeRc, paint);
			paint.setShader(null);
		}
		canvas.restore();
	}

	// radialGradFill 方向填充
	public void radialGradFill(Canvas canvas, Paint paint, RectF shapeRc) {
		int[] colors = null;
		float[] positions = null;
		HYFSCOLOR hfColor;
		Vector pColor = new Vector();
		canvas.save();
		paint.setAntiAlias(true);
		PointF tmp_point = null;
		float radius = 0.0f;
		// Centers the gradient on the box and uses the smaller half-side as the radius: 50 for a
		// 200×100 box. Areas beyond that radius keep the last stop's color because of CLAMP.
		tmp_point = new PointF((float) ((shapeRc.left + shapeRc.right) / 2.0),
				(float) ((shapeRc.top + shapeRc.bottom) / 2.0));
		radius = (shapeRc.right - shapeRc.left) / 2;
		float tradius = (shapeRc.bottom - shapeRc.top) / 2;
		if (!(radius < tradius)) {
			radius = tradius;
		}
		if (moffice2003 > 0) {
			parseColorByFucos(pColor);
			colors = new int[pColor.size()];
			positions = new float[pColor.size()];
			for (int i = 0; i < pColor.size(); i++) {
				hfColor = (HYFSCOLOR) pColor.get(i);
				colors[i] = hfColor.sColor;
				positions[i] = hfColor.pos;
			}
			paint.setShader(new RadialGradient(tmp_point.x, tmp_point.y,
					radius, colors, positions, TileMode.CLAMP));
			canvas.drawRect(shapeRc, paint);
			paint.setShader(null);
		}

		canvas.restore();
	}

	/**
	 * Appends one stop without sorting or removing duplicates; stop order is the order of calls.
	 */
	public void setcolors(float pos, int color) {
		HYFSCOLOR hfcolor = new HYFSCOLOR();
		hfcolor.pos = pos;
		hfcolor.sColor = color;
		m_shColor.add(hfcolor);
	}

	// setfill 参数处理函数
	public void setfill(int type, int forecolor, int backcolor,byte[] imageFilename, int picsize, int picfmt, float ctangle, int ctfocus,
			int rectleft, int recttop, int rectright, int rectbottom,int hyf2003_on, int nouse, int isRotate, float Foffx, float Foffy, int sscolor) {

		moffice2003 = hyf2003_on;
		mFillType = type;
		mforecolor = forecolor;
		mbackcolor = backcolor;
		// A null name keeps the previous file name. Bytes are decoded with the platform default
		// charset.
		if (imageFilename != null) {
			mimageFilename = new String(imageFilename);
		}
		mpicFormat = picfmt;

		m_ctAngle = ctangle;
		m_ctFocus = ctfocus;
		// Keeps the unmodified focus so parseColorByFucos can re-derive the sign on every draw.
		m_ctFoucs_original = m_ctFocus;

		m_gradRect.left = rectleft;
		m_gradRect.top = recttop;
		m_gradRect.right = rectright;
		m_gradRect.bottom = rectbottom;

		mNouse = nouse;
		mIsRotate = isRotate;
		foffx = Foffx;
		foffy = Foffy;
		// Forces the alpha byte to opaque, so 0x123456 is stored as 0xff123456. The fore and back
		// colors are stored exactly as given.
		mSscolor = sscolor | 0xff000000;

		if (mFillType > 4) { // 图片无处理
		}
	}

	// shapeCircleFill 形状渐变填充
	public void shapeCircleFill(Canvas canvas, Paint paint, RectF shapeRc) {
		int[] colors = null;
		float[] positions = null;
		HYFSCOLOR hfColor;
		Vector pColor = new Vector();
		canvas.save();
		paint.setAntiAlias(true);
		PointF tmp_point = null;
		float radius = 0.0f;
		tmp_point = new PointF((float) ((shapeRc.left + shapeRc.right) / 2.0),
				(float) ((shapeRc.top + shapeRc.bottom) / 2.0));
		radius = (shapeRc.right - shapeRc.left) / 2;
		float tradius = (shapeRc.bottom - shapeRc.top) / 2;
		if (!(radius < tradius)) {
			radius = tradius;
		}
		if (moffice2003 > 0) { 
			parseColorByFucos(pColor);
			colors = new int[pColor.size()];
			positions = new float[pColor.size()];
			for (int i = 0; i < pColor.size(); i++) {
				hfColor = (HYFSCOLOR) pColor.get(i);
				colors[i] = hfColor.sColor;
				positions[i] = hfColor.pos;
			}
			paint.setShader(new RadialGradient(tmp_point.x, tmp_point.y,
					radius, colors, positions, TileMode.CLAMP));
			canvas.drawRect(shapeRc, paint);
			paint.setShader(null);
		}

		canvas.restore();
	}

	// shapeGradFill 形状渐变填充
	public void shapeGradFill(Canvas canvas, Paint paint) {

		// Uses the path bounds as the gradient box, then dispatches on m_shapeMode; an unknown
		// mode draws nothing.
		RectF tempRC = new RectF();
		m_Path.computeBounds(tempRC, true);
		switch (m_shapeMode) {
		case FILL_SHAPE_RECT:
			// When TypeEx is 30, the rectangle direction comes from getGradFlag; otherwise the
			// center-out direction 3 is used.
			if(30 == Constant.TypeEx){
				getGradFlag(m_gradRect);
				shapeRectFill(canvas, paint, tempRC, mFillGradType);
			}else{
				shapeRectFill(canvas, paint, tempRC);
			}	
			break;
		case FILL_SHAPE_CIRCLE:
			shapeCircleFill(canvas, paint, tempRC);
			break;
		case FILL_SHAPE_PATH:
			shapePathFill(canvas, paint);
			break;
		default:
			break;
		}

	}

	// shapePathFill 形状渐变填充
	public void shapePathFill(Canvas canvas, Paint paint) {
		// Splits the path into triangles, each formed by the bounds center and one edge, and
		// shades each triangle with a linear ramp from the center to the nearest point on that
		// edge. This produces stops that spread outward toward every edge.
		HYFSCOLOR hfColor;
		Vector pColor = new Vector();
		canvas.save();
		paint.setAntiAlias(true);

		RectF temRC = new RectF();
		m_Path.computeBounds(temRC, true);
		PointF pCenter = null;
		pCenter = new PointF((float) ((temRC.left + temRC.right) / 2.0),
				(float) ((temRC.top + temRC.bottom) / 2.0));

		PointF t_point = null;
		t_point = new PointF();
		if (moffice2003 > 0) {
			parseColorByFucos(pColor);
			int Opt;
			float lastX = 0, lastY = 0;
			float preX = 0, preY = 0;
			int pointNum = 0;
			int firstOpt = 0;
			// Unlike CreateMyPathByOpt, point indices advance without bounds checks: MOVE and LINE
			// need one point and CUBIC needs three, or get() throws.
			for (int i = 0; i < m_Opt.size(); i++) {
				Opt = (Integer) m_Opt.get(i);
				switch (Opt) {
				case PATH_OPT_MOVE:
					lastX = ((PointF) m_Point.get(pointNum)).x;
					lastY = ((PointF) m_Point.get(pointNum)).y;
					firstOpt = pointNum;
					pointNum++;
					break;
				case PATH_OPT_LINE:
					preX = ((PointF) m_Point.get(pointNum)).x;
					preY = ((PointF) m_Point.get(pointNum)).y;
					pointNum++;
					break;
				case PATH_OPT_CUBIC:
					PointF point1 = (PointF) m_Point.get(pointNum + 2);
					// After using its three points, a cubic's edge goes straight to the curve's
					// end point.
					pointNum += 3;
					preX = point1.x;
					preY = point1.y;
					break;
				case PATH_OPT_CLOSE:
					// CLOSE makes an edge back to the point of the most recent MOVE.
					preX = ((PointF) m_Point.get(firstOpt)).x;
					preY = ((PointF) m_Point.get(firstOpt)).y;
					break;
				default:
					break;
				}

				// The first opcode only sets the start point; each later opcode completes an edge
				// from (lastX, lastY) to (preX, preY).
				if (i > 0) {

					// Near-vertical or near-horizontal edges, within 0.01, take the perpendicular
					// foot directly; this also avoids dividing by an almost-zero run in the slope
					// below.
					if (Math.abs(lastX - preX) < 0.01f) {
						t_point.set(lastX, pCenter.y);
					} else if (Math.abs(lastY - preY) < 0.01f) {
						t_point.set(pCenter.x, lastY);
					} else {
						// foot of the perpendicular from the center onto the edge
						float y = (preY - lastY) / (preX - lastX); // 系数k
						// Projects the center onto the edge line y = k·x + (preY - k·preX). With
						// center (0,0) and an edge from (100,0) along slope -1, the foot is
						// (50,50).
						float y1 = (float) ((y * y * pCenter.y + pCenter.x * y
								+ preY - y * preX)
								/ (y * y + 1));
						float x1 = (float) ((pCenter.y * y + pCenter.x + y * y
								* preX - y * preY)
								/ (y * y + 1));

						t_point.set(x1, y1);
					}

					canvas.save();
					Path clipPath = new Path();
					int[] colors1 = new int[pColor.size()];
					float[] positions1 = new float[pColor.size()];
					for (int k = 0; k < pColor.size(); k++) {
						hfColor = (HYFSCOLOR) pColor.get(k);
						colors1[k] = hfColor.sColor;
						positions1[k] = hfColor.pos;
					}
					clipPath.moveTo(lastX, lastY);
					clipPath.lineTo(pCenter.x, pCenter.y);
					clipPath.lineTo(preX, preY);
					clipPath.lineTo(lastX, lastY);
					canvas.clipPath(clipPath, Region.Op.INTERSECT);
					// Draws the whole path, but the triangle clip limits the paint to one wedge.
					paint.setShader(new LinearGradient(pCenter.x, pCenter.y,
							t_point.x, t_point.y, colors1, positions1,
							TileMode.CLAMP));
					paint.setStyle(Paint.Style.FILL);
					canvas.drawPath(m_Path, paint);
					paint.setShader(null);
					canvas.restore();
					// The end of this edge becomes the start of the next.
					lastY = preY;
					lastX = preX;
				}
			}
		}

		canvas.restore();
	}

	// shapeRectFill 形状渐变填充
	public void shapeRectFill(Canvas canvas, Paint paint, RectF shapeRc) {
		// Uses direction 3, the ramps from the center out to all four sides.
		shapeRectFill(canvas, paint, shapeRc, 3);
	}

	// shapeRectFill 形状渐变填充,一共五个方向的传参（作为方向处理）
	public void shapeRectFill(Canvas canvas, Paint paint, RectF shapeRc, int direction) {

		int[] colors = null;
		float[] positions = null;
		PointF s_point = new PointF();
		PointF t_point = new PointF();
		Vector pColor = new Vector();
		Path clipPath = new Path();
		RectF lineRC = new RectF();
		canvas.save();
		paint.setAntiAlias(true);
		PointF centerPoint = new PointF(
				(float) ((shapeRc.left + shapeRc.right) / 2.0),
				(float) ((shapeRc.top + shapeRc.bottom) / 2.0));

		if (moffice2003 > 0) {
			parseColorByFucos(pColor);
			colors = new int[pColor.size()];
			positions = new float[pColor.size()];
			for (int i = 0; i < pColor.size(); i++) {
				HYFSCOLOR hfColor = (HYFSCOLOR) pColor.get(i);
				colors[i] = hfColor.sColor;
				positions[i] = hfColor.pos;
			}
			// Fills the rectangle with a bottom-to-top ramp, then overpaints the lower-left
			// triangle below the top-left to bottom-right diagonal with a right-to-left ramp.
			if (direction == 1) { // 左上角到右上角UPDOWN
				s_point.set(shapeRc.right, shapeRc.bottom);
				t_point.set(shapeRc.right, shapeRc.top);

				lineRC.set(shapeRc.left, shapeRc.top, shapeRc.right,
						shapeRc.bottom);
				paint.setShader(new LinearGradient(s_point.x, s_point.y,
						t_point.x, t_point.y, colors, positions, TileMode.CLAMP));
				canvas.drawRect(lineRC, paint);

				canvas.save();
				clipPath.moveTo(shapeRc.left, shapeRc.top);
				clipPath.lineTo(shapeRc.right, shapeRc.bottom);
				clipPath.lineTo(shapeRc.left, shapeRc.bottom);
				clipPath.lineTo(shapeRc.left, shapeRc.top);
				canvas.clipPath(clipPath, Region.Op.INTERSECT);
				s_point.set(shapeRc.right, shapeRc.bottom);
				t_point.set(shapeRc.left, shapeRc.bottom);
				lineRC.set(shapeRc.left, shapeRc.top, shapeRc.right,
						shapeRc.bottom);
				paint.setShader(new LinearGradient(s_point.x, s_point.y,
						t_point.x, t_point.y, colors, positions, TileMode.CLAMP));
				canvas.drawRect(lineRC, paint);
				canvas.restore();

			} else if (direction == 2) {// 左下角到右上角
				s_point.set(shapeRc.right, shapeRc.bottom);
				t_point.set(shapeRc.right, shapeRc.top);

				lineRC.set(shapeRc.left, shapeRc.top, shapeRc.right,
						shapeRc.bottom);
				paint.setShader(new LinearGradient(s_point.x, s_point.y,
						t_point.x, t_point.y, colors, positions, TileMode.CLAMP));
				canvas.drawRect(lineRC, paint);

				canvas.save();
				clipPath.moveTo(shapeRc.left, shapeRc.bottom);
				clipPath.lineTo(shapeRc.right, shapeRc.bottom);
				clipPath.lineTo(shapeRc.right, shapeRc.top);
				clipPath.lineTo(shapeRc.left, shapeRc.bottom);
				canvas.clipPath(clipPath, Region.Op.INTERSECT);
				s_point.set(shapeRc.left, shapeRc.bottom);
				t_point.set(shapeRc.right, shapeRc.bottom);

				lineRC.set(shapeRc.left, shapeRc.top, shapeRc.right,
						shapeRc.bottom);
				paint.setShader(new LinearGradient(s_point.x, s_point.y,
						t_point.x, t_point.y, colors, positions, TileMode.CLAMP));
				canvas.drawRect(lineRC, paint);
				canvas.restore();

			} else if (direction == 3) { // 从中间到四个角

				// 以左上角到右下角为界,分为上下部分
				// 上半部分
				t_point.set(centerPoint.x, shapeRc.top);
				lineRC.set(shapeRc.left, shapeRc.top, shapeRc.right,
						centerPoint.y);
				paint.setShader(new LinearGradient(centerPoint.x, centerPoint.y,
						t_point.x, t_point.y, colors, positions, TileMode.CLAMP));
				canvas.drawRect(lineRC, paint);

				// 下半部分
				t_point.set(centerPoint.x, shapeRc.bottom);
				lineRC.set(shapeRc.left, centerPoint.y, shapeRc.right,
						shapeRc.bottom);
				paint.setShader(new LinearGradient(centerPoint.x, centerPoint.y,
						t_point.x, t_point.y, colors, positions, TileMode.CLAMP));
				canvas.drawRect(lineRC, paint);

				// 再以右上角到左下角为界,分为左右部分 left
				canvas.save();
				clipPath.moveTo(shapeRc.left, shapeRc.top);
				clipPath.lineTo(centerPoint.x, centerPoint.y);
				clipPath.lineTo(shapeRc.left, shapeRc.bottom);
				clipPath.lineTo(shapeRc.left, shapeRc.top);
				canvas.clipPath(clipPath, Region.Op.INTERSECT);
				t_point.set(shapeRc.left, centerPoint.y);
				lineRC.set(shapeRc.left, shapeRc.top, centerPoint.x,
						shapeRc.bottom);
				paint.setShader(new LinearGradient(centerPoint.x, centerPoint.y,
						t_point.x, t_point.y, colors, positions, TileMode.CLAMP));
				canvas.drawRect(lineRC, paint);
				canvas.restore();

				// right
				canvas.save();
				// clipPath is not reset, so this clip holds both the left and right triangles.
				// Only the right half, lineRC, is painted, which leaves the left wedge as it was.
				clipPath.moveTo(shapeRc.right, shapeRc.top);
				clipPath.lineTo(centerPoint.x, centerPoint.y);
				clipPath.lineTo(shapeRc.right, shapeRc.bottom);
				clipPath.lineTo(shapeRc.right, shapeRc.top);
				canvas.clipPath(clipPath, Region.Op.INTERSECT);
				t_point.set(shapeRc.right, centerPoint.y);
				lineRC.set(centerPoint.x, shapeRc.top, shapeRc.right,
						shapeRc.bottom);
				paint.setShader(new LinearGradient(centerPoint.x, centerPoint.y,
						t_point.x, t_point.y, colors, positions, TileMode.CLAMP));
				canvas.drawRect(lineRC, paint);
				canvas.restore();

			} else if (direction == 4) { // 从右下角到左上角

				s_point.set(shapeRc.right, shapeRc.top);
				t_point.set(shapeRc.right, shapeRc.bottom);

				lineRC.set(shapeRc.left, shapeRc.top, shapeRc.right,
						shapeRc.bottom);
				paint.setShader(new LinearGradient(s_point.x, s_point.y,
						t_point.x, t_point.y, colors, positions, TileMode.CLAMP));
				canvas.drawRect(lineRC, paint);

				canvas.save();
				clipPath.moveTo(shapeRc.left, shapeRc.bottom);
				clipPath.lineTo(shapeRc.right, shapeRc.top);
				clipPath.lineTo(shapeRc.left, shapeRc.top);
				clipPath.lineTo(shapeRc.left, shapeRc.bottom);
				canvas.clipPath(clipPath, Region.Op.INTERSECT);
				s_point.set(shapeRc.right, shapeRc.top);
				t_point.set(shapeRc.left, shapeRc.top);
				lineRC.set(shapeRc.left, shapeRc.top, shapeRc.right,
						shapeRc.bottom);
				paint.setShader(new LinearGradient(s_point.x, s_point.y,
						t_point.x, t_point.y, colors, positions, TileMode.CLAMP));
				canvas.drawRect(lineRC, paint);
				canvas.restore();

			} else if (direction == 5) { // 左上角到左下角 upright
				s_point.set(shapeRc.left, shapeRc.top);
				t_point.set(shapeRc.left, shapeRc.bottom);

				lineRC.set(shapeRc.left, shapeRc.top, shapeRc.right,
						shapeRc.bottom);
				paint.setShader(new LinearGradient(s_point.x, s_point.y,
						t_point.x, t_point.y, colors, positions, TileMode.CLAMP));
				canvas.drawRect(lineRC, paint);

				canvas.save();
				clipPath.moveTo(shapeRc.left, shapeRc.top);
				clipPath.lineTo(shapeRc.right, shapeRc.top);
				clipPath.lineTo(shapeRc.right, shapeRc.bottom);
				clipPath.lineTo(shapeRc.left, shapeRc.top);
				canvas.clipPath(clipPath, Region.Op.INTERSECT);
				s_point.set(shapeRc.left, shapeRc.top);
				t_point.set(shapeRc.right, shapeRc.top);
				lineRC.set(shapeRc.left, shapeRc.top, shapeRc.right,
						shapeRc.bottom);
				paint.setShader(new LinearGradient(s_point.x, s_point.y,
						t_point.x, t_point.y, colors, positions, TileMode.CLAMP));
				canvas.drawRect(lineRC, paint);
				canvas.restore();
			}
			// Directions outside 1–5 reach this point having drawn nothing.
			paint.setShader(null);
		}

		canvas.restore();
	}

	// textureFill 贴图填充
	public void textureFill(Canvas canvas, Paint paint, RectF shapeRc) {

		// Names shorter than 9 characters draw nothing, and the canvas is not saved in that case.
		if (mimageFilename.length() >= 9) {
			canvas.save();
			canvas.clipRect(shapeRc, Region.Op.INTERSECT);

			Bitmap bmp = null;
			// decode bound:
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, this call only fills outWidth and outHeight and returns
			// no bitmap.
			bmp = BitmapFactory.decodeFile(mimageFilename, options);
			options.inJustDecodeBounds = false;
			int nWMax = options.outWidth;
			int nHMax = options.outHeight;
			options.inInputShareable = true;
			options.inPurgeable = true;

			// Images no larger than 32×32 are decoded at full size; larger ones are decoded at a
			// quarter of each side.
			if ((nWMax <= 32) && (nHMax <= 32)){
				options.inSampleSize = 1;
			}
			else{
				options.inSampleSize = 4;
			}

			// Tiles use the image's full pixel size, so a bitmap decoded at a quarter size is
			// stretched back up when drawn.
			int imageWidth = options.outWidth * 100 / 100;
			int imageHeight = options.outHeight * 100 / 100;
			byte[] dataArry = null;
			try {
				dataArry = Constant.ReadFileToArray(mimageFilename);
			} catch (IOException e1) {
				canvas.restore();
				return;
			}
			try {
				bmp = BitmapFactory.decodeByteArray(dataArry, 0,
						dataArry.length, options);
			} catch (Exception e) {
				if (bmp != null) {
					bmp.recycle();
					bmp = null;
				}
			}
			if (bmp != null) {

				Paint imagePaint = new Paint();
				RectF desRc = new RectF();

				int top = 0;
				int left = 0;
				imagePaint.setColor(0xffffffff);
				// Tiles start at canvas (0,0), not at the shape's corner, and the clip keeps only
				// the part inside shapeRc. With a 64×48 image and shapeRc.right at 150, the
				// columns fall at 0, 64 and 128 before the next row starts. The loop ends only if
				// both tile sizes are positive.
				while (true) {
					desRc.left = left;
					desRc.right = left + imageWidth;
					desRc.bottom = top + imageHeight;
					desRc.top = top;
					canvas.drawBitmap(bmp, null, desRc, imagePaint);
					left += imageWidth;
					if (left > shapeRc.right) {
						top += imageHeight;
						if (top > shapeRc.bottom) {
							break;
						} else {
							left = 0;
						}
					}
				}
				bmp.recycle();
			}
			System.gc();
			canvas.restore();
		}
	}

	/**
	 * Line style values (mode, width, pattern, start, end and color) linked to the enclosing fill
	 * through owner.
	 */
	public class LineInfo implements Cloneable {
		public LineInfo() {
			linemode = 0;
			linewidth = 0;
			linePattern = 0;
			lineStart = 0;
			lineEnd = 0;
			lineColor = 0;
			this.owner = PPTFill.this;
		}

		@Override
		public Object clone() throws CloneNotSupportedException {
			// The clone is a field copy, so it keeps the same owner fill.
			LineInfo clone = (LineInfo) super.clone(); // 调用父类的方法
			return clone;
		}

		final PPTFill owner;
		public byte linemode;
		public float linewidth;
		public byte linePattern;
		public byte lineStart;
		public byte lineEnd;
		public int lineColor;

		public byte getLineEnd() {
			return lineEnd;
		}

		public byte getLineStart() {
			return lineStart;
		}

		public int getlineColor() {
			return lineColor;
		}

		public byte getlinePattern() {
			return linePattern;
		}

		public byte getlinemode() {
			return linemode;
		}

		public float getlinewidth() {
			return linewidth;
		}
	}
}
