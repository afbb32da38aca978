package com.belralin.docviewer.powerpoint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.belralin.docviewer.Constant;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class PPTAutoShape extends PPTFill implements Cloneable{

	static int count = 0;
	private float bottom;
	private float left;
	private float right;
	private float top;
	private int uiFlag = 0;
	private int txBodyId = 0;
	// textbox
	private TextBox mTextBox = null;
	private Rect margin = null;
	private RectF TextBoxRect = null;
	private Rect mshapeRect = null;
	private PPTShapeProp mshapeProp = null;
	private float mshapeRotate = 0.0f;
	private int tId = 0;
	private byte mshapeFlip = 0;

	private PPTFill.LineInfo mlineInfo = null;

	public void addParagraphBullet(int cpStart, char bulletChar,int bulletType, 
			int bulletFont, short sbulletSize, int bulletColor, int leftShift,char[] bulletPrefix, int bulletSchemeClr) {
		if (mTextBox == null) {
			return;
		}
		mTextBox.addParagraphBullet(cpStart,bulletChar,bulletType, bulletFont, sbulletSize, 
				bulletColor, leftShift,bulletPrefix, bulletSchemeClr);
	}
	public void addTextBoxCharaterInfo(int cpStart, int cpLen,int fontIndex, int textSize, 
			int textColor) {
		if (mTextBox == null) {
			return;
		}
		mTextBox.addCharaterInf(cpStart,cpLen,fontIndex,textSize,textColor);
	}

	public void addTextBoxMargin(int marginLeft, int marginTop, int marginRight, int marginBottom) {
		margin = new Rect(marginLeft, marginTop, marginRight, marginBottom);
	}

	public void addTextBoxParaGraph(int cpStart, int cpLen, int horzAlign,
			int vertAlign, int lftIdent, int rgIdent, int indentLvl,
			int spacBef, int spacAft, int f) {
		if (mTextBox == null) {
			return;
		}
		mTextBox.addParaGraph(cpStart, cpLen, horzAlign, vertAlign, lftIdent,
				rgIdent, indentLvl, spacBef, spacAft, f);
	}

	/**
	 * A null or empty string becomes a single space, so mTextBox is never null after this call.
	 * Until then the text add and edit methods do nothing.
	 */
	public void addTextBoxString(char[] utfString, int fontSize, int sizeHeight) {
		if (utfString != null
				&& utfString.length > 0) {
			String str = new String(utfString,0,utfString.length);
			mTextBox = new TextBox(utfString,0,0,0,-1,-1,0,fontSize,0,sizeHeight);
		} else{
			char[] space = new char[1];
			space[0] = ' ';
			mTextBox = new TextBox(space,0,0,0,-1,-1,0,fontSize,0,sizeHeight);
		}
		
	}

	@Override
	public boolean addStringInCurrentCp1(int position, String str) {
		if(mTextBox != null){
			return mTextBox.addStringInCurrentCp1(position,str);
		}
		return false;
	}
	@Override
	public boolean addStringInCurrentCp(String str){
		if(mTextBox != null){
			return mTextBox.addStringInCurrentCp(str);
		}
		return false;
	}
	@Override
	public boolean deleteOneCharInActivityBox(){
		if(mTextBox != null){
			return mTextBox.deleteOneCharInActivityBox();
		}
		return false;
	}
	@Override
	public boolean deleteOneCharInActivityBox(int position){
		if(mTextBox != null){
			return mTextBox.deleteOneCharInActivityBox(position);
		}
		return false;
	}
	
	@Override
	public boolean deleteOneCharInActivityBox(int length, String currentCpDataString){
		if(mTextBox != null){
			return mTextBox.deleteOneCharInActivityBox(length, currentCpDataString);
		}
		return false;
	}


	/**
	 * mshapeProp must already be set, or this throws a NullPointerException.
	 */
	public void addgeoPoint(float x, float y) {
		PointF temp = new PointF(x, y);
		mshapeProp.geoPoint.add(temp);
	}

	public void addgeoSegment(int type) {
		mshapeProp.geoSegment.add(type);
	}

	public void ReadTId(int id) {
		tId = id;
	}

	public int WriteTId(int ID) {
		return tId;
	}

	public void SetTxBodyId(int id) {
		txBodyId = id;
	}

	public int GetTxBodyId() {

		return txBodyId;
	}

	public void SetUiFlag(int flag) {
		uiFlag = flag;
	}

	public int GetUiFlag() {
		return uiFlag;
	}
	
	// Applies the shape's flip and rotation to pt around shapeCenter; pt is modified and returned.
	public PointF adjustShapeFlip(PointF pt,PointF shapeCenter) {
		PointF CenterPoint = shapeCenter;
		PointF ajustPt = new PointF();
		float length = 0.0f;
		length = (float) Math.sqrt((pt.x - CenterPoint.x) * (pt.x - CenterPoint.x)+ (pt.y - CenterPoint.y) * (pt.y - CenterPoint.y));
		if ((mshapeFlip & 1) == 1) {
			pt.x = 2 * CenterPoint.x - pt.x;
		}
		if ((mshapeFlip & 2) == 2) {
			pt.y = 2 * CenterPoint.y - pt.y;
		}
		if (mshapeRotate != 0) {
			float r = (float) (3.14159 * adjustRotate(calRotate(pt, CenterPoint) - mshapeRotate) / 180);
			pt.x = (float) (CenterPoint.x + length * Math.cos(r));
			pt.y = (float) (CenterPoint.y - length * Math.sin(r));
		}
		return pt;
	}

	/**
	 * Returns the angle of pt around the center in degrees, counter-clockwise on screen, because Y
	 * is negated. Points within 1 unit of an axis snap to 90, -90, 0 or 180.
	 */
	public float calRotate(PointF pt, PointF shapeCenter) {
		float rotatealpha = 0.0f;
		PointF CenterPoint = shapeCenter;
		float componentX = pt.x - CenterPoint.x;
		float componentY = pt.y - CenterPoint.y;
		if (Math.abs(componentX) < 1) {
			rotatealpha = -componentY / (Math.abs(componentY)) * 90;
		} else if (Math.abs(componentY) < 1) {
			if (componentX < 0) {
				rotatealpha = 180;
			} else {
				rotatealpha = 0;
			}
		} else {
			rotatealpha = (float) (-Math.atan(componentY / componentX) / 3.14159 * 180);
			// atan only covers the right half-plane. Example: offset (-10,-10) gives -45, then
			// +180 gives 135.
			if (componentX < 0) {
				rotatealpha += 180;
				
			}
		}
		return  adjustRotate(rotatealpha);
	}

	public void addLineInfo(float lineWidth, int ClineMode, int Csprit,
			int Calpha, int CoffsetIndex, int lineColor) {

		if (mlineInfo == null) {
			mlineInfo = new PPTFill.LineInfo();
		}
		// The narrowing casts keep only the low 8 bits of the mode and pattern.
		mlineInfo.linewidth = lineWidth;
		mlineInfo.linemode = (byte) ClineMode;
		mlineInfo.linePattern = (byte) Csprit;
		mlineInfo.lineColor = lineColor;
	}

	/**
	 * Coordinates are in 21600 units per side, scaled by the box width and height. The method also
	 * overwrites the left, top, right and bottom fields.
	 */
	private Path drawwedgerrectCallout(int xl, int yT, int xR, int yB) {
		Path path = new Path();
		float adj[] = new float[36];
		left = xl;
		top = yT;
		right = xR;
		bottom = yB;

		PointF shapeCenter = new PointF(left + (right - left) / 2,top + (bottom - top) / 2);
		if(Constant.TypeEx != 30){
			adjustRotateTextBox(left, top, right, bottom, shapeCenter);
		}
		
		PointF tempPt = new PointF();
		float w = right - left;
		float h = bottom - top;

		// Flag bits 1 and 2 decide whether the stored adjust values replace the defaults. The
		// default tip Y of 25920 lies below the box, beyond 21600.
		if ((mshapeProp.geoAdjustFlag & 1) > 0) {
			adj[34] = mshapeProp.geoAdjust[0];
		} else {
			adj[34] = 1350;
		}
		if ((mshapeProp.geoAdjustFlag & 2) > 0) {
			adj[35] = mshapeProp.geoAdjust[1];
		} else {
			adj[35] = 25920;
		}
		// Later entries read earlier ones, so these must stay in index order.
		adj[0] = shapeSum(10800, 0, adj[34]);
		adj[1] = shapeSum(10800, 0, adj[35]);

		adj[2] = shapeSum(adj[34], 0, adj[35]);
		adj[3] = shapeSum(adj[0], adj[1], 0);
		adj[4] = shapeSum(21600, 0, adj[34]);
		adj[5] = shapeSum(21600, 0, adj[35]);

		adj[6] = shapeIf(adj[0], 3600, 12600);
		adj[7] = shapeIf(adj[0], 9000, 18000);
		adj[8] = shapeIf(adj[1], 3600, 12600);
		adj[9] = shapeIf(adj[1], 9000, 18000);

		adj[10] = shapeIf(adj[2], 0, adj[34]);
		adj[11] = shapeIf(adj[3], adj[10], 0);
		adj[12] = shapeIf(adj[34], 0, adj[11]);

		adj[13] = shapeIf(adj[2], adj[6], adj[34]);
		adj[14] = shapeIf(adj[3], adj[6], adj[13]);
		adj[15] = shapeIf(adj[5], adj[6], adj[14]);
		adj[16] = shapeIf(adj[2], adj[34], 21600);
		adj[17] = shapeIf(adj[3], 21600, adj[16]);
		adj[18] = shapeIf(adj[4], 21600, adj[17]);
		adj[19] = shapeIf(adj[2], adj[34], adj[6]);
		adj[20] = shapeIf(adj[3], adj[19], adj[6]);
		adj[21] = shapeIf(adj[35], adj[6], adj[20]);

		adj[22] = shapeIf(adj[2], adj[8], adj[35]);
		adj[23] = shapeIf(adj[3], adj[22], adj[8]);
		adj[24] = shapeIf(adj[34], adj[8], adj[23]);
		adj[25] = shapeIf(adj[2], 21600, adj[35]);
		adj[26] = shapeIf(adj[3], 21600, adj[25]);
		adj[27] = shapeIf(adj[5], 21600, adj[26]);
		adj[28] = shapeIf(adj[2], adj[35], adj[8]);
		adj[29] = shapeIf(adj[3], adj[8], adj[28]);
		adj[30] = shapeIf(adj[4], adj[8], adj[29]);

		adj[31] = shapeIf(adj[2], adj[35], 0);
		adj[32] = shapeIf(adj[3], adj[31], 0);
		adj[33] = shapeIf(adj[35], 0, adj[32]);

		tempPt.x = left + 3600 * w / 21600;
		tempPt.y = top + 0;

		PointF tempPt2 = adjustShapeFlip(tempPt, shapeCenter);
		// Each side is a rounded corner followed by straight segments. The segment through
		// adj[12]/adj[24] and its counterparts reaches out to the tip.
		path.moveTo(tempPt2.x, tempPt2.y);

		tempPt.x = left + 0;
		tempPt.y = top + 0;

		PointF tempPt3 = adjustShapeFlip(tempPt, shapeCenter);

		// adjustShapeFlip modifies its argument, so the quad end point needs its own object
		tempPt = new PointF();
		tempPt.x = left + 0;
		tempPt.y = top + (3600 * h) / 21600;

		PointF tempPt4 = adjustShapeFlip(tempPt, shapeCenter);

		path.quadTo(tempPt3.x, tempPt3.y, tempPt4.x, tempPt4.y);
		// moveTo starts a new contour at the curve's end. Because of this, close() at the end only
		// joins tempPt25 back to tempPt22.
		path.moveTo(tempPt4.x, tempPt4.y);
		// Reusing tempPt here is fine, because lineTo has already read the previous result.
		tempPt.x = left + 0;
		tempPt.y = top + adj[8] * h / 21600;
		PointF tempPt5 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt5.x, tempPt5.y);

		tempPt.x = left + adj[12] * w / 21600;
		tempPt.y = top + adj[24] * h / 21600;
		PointF tempPt6 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt6.x, tempPt6.y);

		tempPt.x = left + 0;
		tempPt.y = top + adj[9] * h / 21600;
		PointF tempPt7 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt7.x, tempPt7.y);

		tempPt.x = left + 0;
		tempPt.y = top + 18000 * h / 21600;
		PointF tempPt8 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt8.x, tempPt8.y);

		tempPt.x = left + 0;
		tempPt.y = top + 21600 * h / 21600;
		PointF tempPt9 = adjustShapeFlip(tempPt, shapeCenter);

		tempPt = new PointF();
		tempPt.x = left + 3600 * w / 21600;
		tempPt.y = top + 21600 * h / 21600;
		PointF tempPt10 = adjustShapeFlip(tempPt, shapeCenter);

		path.quadTo(tempPt9.x, tempPt9.y, tempPt10.x, tempPt10.y);

		path.moveTo(tempPt10.x, tempPt10.y);

		tempPt.x = left + adj[6] * w / 21600;
		tempPt.y = top + 21600 * h / 21600;
		PointF tempPt11 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt11.x, tempPt11.y);

		tempPt.x = left + adj[15] * w / 21600;
		tempPt.y = top + adj[27] * h / 21600;
		PointF tempPt12 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt12.x, tempPt12.y);

		tempPt.x = left + adj[7] * w / 21600;
		tempPt.y = top + 21600 * h / 21600;
		PointF tempPt13 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt13.x, tempPt13.y);

		tempPt.x = left + 18000 * w / 21600;
		tempPt.y = top + 21600 * h / 21600;
		PointF tempPt14 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt14.x, tempPt14.y);

		tempPt.x = left + 21600 * w / 21600;
		tempPt.y = top + 21600 * h / 21600;
		PointF tempPt15 = adjustShapeFlip(tempPt, shapeCenter);

		tempPt = new PointF();
		tempPt.x = left + 21600 * w / 21600;
		tempPt.y = top + 18000 * h / 21600;
		PointF tempPt16 = adjustShapeFlip(tempPt, shapeCenter);

		path.quadTo(tempPt15.x, tempPt15.y, tempPt16.x, tempPt16.y);

		path.moveTo(tempPt16.x, tempPt16.y);

		tempPt.x = left + 21600 * w / 21600;
		tempPt.y = top + adj[9] * h / 21600;
		PointF tempPt17 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt17.x, tempPt17.y);

		tempPt.x = left + adj[18] * w / 21600;
		tempPt.y = top + adj[30] * h / 21600;
		PointF tempPt18 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt18.x, tempPt18.y);

		tempPt.x = left + 21600 * w / 21600;
		tempPt.y = top + adj[8] * h / 21600;
		PointF tempPt19 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt19.x, tempPt19.y);

		tempPt.x = left + 21600 * w / 21600;
		tempPt.y = top + 3600 * h / 21600;
		PointF tempPt20 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt20.x, tempPt20.y);

		tempPt.x = left + 21600 * w / 21600;
		tempPt.y = top + 0;
		PointF tempPt21 = adjustShapeFlip(tempPt, shapeCenter);

		tempPt = new PointF();
		tempPt.x = left + 18000 * w / 21600;
		tempPt.y = top + 0;
		PointF tempPt22 = adjustShapeFlip(tempPt, shapeCenter);

		path.quadTo(tempPt21.x, tempPt21.y, tempPt22.x, tempPt22.y);

		path.moveTo(tempPt22.x, tempPt22.y);

		tempPt.x = left + adj[7] * w / 21600;
		tempPt.y = top + 0;
		PointF tempPt23 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt23.x, tempPt23.y);

		tempPt.x = left + adj[21] * w / 21600;
		tempPt.y = top + adj[33] * h / 21600;
		PointF tempPt24 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt24.x, tempPt24.y);

		tempPt.x = left + adj[6] * w / 21600;
		tempPt.y = top + 0;
		PointF tempPt25 = adjustShapeFlip(tempPt, shapeCenter);
		path.lineTo(tempPt25.x, tempPt25.y);

		path.close();

		// The text rectangle is inset 791 units on each side. Example: w = 216 gives an inset of
		// 7.91 pixels.
		if (mTextBox != null) {
			PointF start = new PointF();
			PointF stop = new PointF();
			start.x = left + 791*w/21600;
			start.y = top + 791*h/21600;
			
			PointF tempPt26 = adjustShapeFlip(start, shapeCenter);

			stop.x =  20809*w/21600 + left;
			stop.y = top + 20809*h/21600;
			
			PointF tempPt27 = adjustShapeFlip(stop, shapeCenter);
			this.setShapeTbRect(tempPt26.x, tempPt26.y, tempPt27.x,
					tempPt27.y);
		}
		return path;

	}
	
	/**
	 * Mutable members are copied so that edits to the clone leave the original untouched.
	 * Primitive fields come from super.clone. The static count stays shared between all instances.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		PPTAutoShape temp = (PPTAutoShape) super.clone();
		if(this.mTextBox != null){
			temp.mTextBox = (TextBox) this.mTextBox.clone();
		}
		
		if(this.margin != null){
			temp.margin = new Rect(this.margin);
		}
		
		if(this.TextBoxRect != null){
			temp.TextBoxRect = new RectF(this.TextBoxRect);
		}
		
		if(this.mshapeRect != null){
			temp.mshapeRect = new Rect(this.mshapeRect);
		}
		
		if(this.mshapeProp != null){
			temp.mshapeProp = (PPTShapeProp) this.mshapeProp.clone();
		}
		
		if(this.mlineInfo != null){
			temp.mlineInfo = (PPTFill.LineInfo) this.mlineInfo.clone();
		}
		return temp;
	}
	
	/**
	 * The input is drawn at the origin without scaling onto a 1024x768 RGB_565 bitmap, so anything
	 * larger is cropped. Each call writes a new JPEG at quality 50, named from the shared counter.
	 */
	public void createtempic(Bitmap bitmap){
		if(null!=bitmap){
			Bitmap mem =	Bitmap.createBitmap(1024, 768, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(mem);
		Paint paint = new Paint();
		
		canvas.drawBitmap(bitmap, new Matrix(), paint);
		
		File	file = new File(Constant.getRootdir() +"/.ppteditor/"+"autoshap" +  count++ + ".jpeg");
		FileOutputStream fTempOutputStream = null;
		try  { 
			fTempOutputStream = new FileOutputStream(file);
	        } catch (FileNotFoundException e) { 
	        		e.printStackTrace(); 
	        }
	        // If the stream could not be opened, the image is simply not written.
	        if(null != mem && null != fTempOutputStream)
		mem.compress(Bitmap.CompressFormat.JPEG, 50, fTempOutputStream);
		
		}
		
		
		
	}
	
	@Override
	public boolean cancelCursor(){
		if(mTextBox != null){
			return mTextBox.cancelCursor();
		}
		return false;
	}
}
