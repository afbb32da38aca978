package com.belralin.docviewer.powerpoint;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.FloatMath;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import com.belralin.docviewer.MResource;
import com.belralin.ToastHelper;
import java.util.Vector;

public class PPTSurfaceView extends View implements GestureDetector.OnGestureListener,GestureDetector.OnDoubleTapListener,View.OnTouchListener{

	private PPTSlide slide;
	private Rect mviewPos = new Rect();			//屏幕可视区大小
	public int mviewWidth = 0;
	public int mviewHeight = 0;
	private Rect morgPageSize = new Rect();
	private Rect mpageSize = new Rect();		//实际视部画面绘制区域的矩形
	public PagePicture mCurPicture = null;
	public PagePicture mNextPicture = null;
	public PagePicture mThreePicture = null;
	public PagePicture mTempPicture = null;
	public PPTDocument mdoc = null;
	public static Context context;
	private int mMargin = 0;
	private int mMarginFixed = 0;

	public int mcurrentSlideNumber = 1;			//当前幻灯片编号
	public float mZoom = 1.0f;					//缩放因子
	public float mZoom_Min = 1.0f;
	public int mbottom;                           //底部的底座坐标
	public Point pos = new Point(0,0);			//基准坐标
	public FlingRunnable mflingRun;
	PPTCursor mCursor = null;
    private Canvas canvas = null;
    private boolean misFirstLoad = true;
    public boolean misPptslide = false;
    private Paint mPaint = new Paint();

	//*****选择对象和模式
	public boolean selected;				//选择模式为true 浏览模式为false
	public TextBox selectedTextBox;			//包含选择文本的TextBox
	public TextBox autoShapeTextBox;
	String fname;
	public int mode;
	Bitmap bitmapScreen;
	boolean isFling;
	//***** animation slide ********
	Bitmap moutSlide;
	Bitmap minSlide;
	Rect moutSlidePos;
	Rect minSlidePos;
	
	Animation mCurrentAnimation;
	Transformation mTransformation;
	private int mPageSpace;
	public boolean ISSAVEBLOCK;
	public int mpagenum;
	Handler mhandler;
	private int currentPageNum;

	/**
	 * Animates the outgoing slide off to the left with the incoming one trailing it. The animation
	 * is sized once to the larger of the two slides and the visible area.
	 */
	private void OnDrawSlideHorz(Canvas canvas, Paint bufPaint){
		Log.i("PPTSurfaceView", "OnDrawSlideHorz");
		long curTime = SystemClock.uptimeMillis();
		if(!mCurrentAnimation.isInitialized()){					//第一次预加载
			int width = Math.max(minSlidePos.width(), moutSlidePos.width());
			int height = Math.max(minSlidePos.height(), moutSlidePos.height());
			int parentHeight = mviewPos.height();
			int parentWidth = mviewPos.width();
			mCurrentAnimation.initialize(width, height, parentWidth, parentHeight);
		}
		Matrix oldMatrix = null;
		boolean bMoreDraw = mCurrentAnimation.getTransformation(curTime, mTransformation);
		if(bMoreDraw)
		{
			oldMatrix = canvas.getMatrix();

			Matrix comMatrix = new Matrix(mTransformation.getMatrix());

			canvas.setMatrix(comMatrix);
			RectF rt = new RectF(moutSlidePos);
			comMatrix.mapRect(rt);
			// The outgoing slide is drawn only while its transformed left edge is still inside the
			// view width.
			if(rt.left < mviewPos.width())
			{
				canvas.drawBitmap(moutSlide, null, moutSlidePos, bufPaint);			//向左移动
			}

			// The incoming slide is offset by the outgoing slide's right edge so it follows
			// directly behind. Once that would carry it past its own right edge, it is drawn
			// untransformed.
			comMatrix.postTranslate(-moutSlidePos.right, 0.0f);
			rt.set(minSlidePos);
			comMatrix.mapRect(rt);
			if(rt.right < minSlidePos.right)
			{																		//向左移动
				canvas.setMatrix(comMatrix);
			}
			else
			{
				canvas.setMatrix(oldMatrix);
			}
			canvas.drawBitmap(minSlide, null, minSlidePos, bufPaint);

			// Restores the caller's matrix so later drawing on this canvas is not shifted.
			canvas.setMatrix(oldMatrix);
		}
		else
		{
			// Clearing the animation marks the transition finished. On this last frame only the
			// incoming slide is drawn, if present.
			mCurrentAnimation = null;

			if(minSlide != null)
			{
				canvas.drawBitmap(minSlide, null, minSlidePos, bufPaint);
			}
		}
	}
	
	private void OnDrawSlideVert(Canvas canvas, Paint bufPaint){
		Log.i("PPTSurfaceView", "OnDrawSlideVert");
		long curTime = SystemClock.uptimeMillis();
		// marginSize is the full display height. margin is the part of it outside this view, which
		// is added to the bound the incoming slide may reach.
		int marginSize = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
		
		int margin = marginSize - mviewPos.height();
		
		if(!mCurrentAnimation.isInitialized()){					//第一次预加载
			int width = Math.max(minSlidePos.width(), moutSlidePos.width());
			int height = Math.max(minSlidePos.height(), moutSlidePos.height());
			int parentHeight = mviewPos.height();
			int parentWidth = mviewPos.width();
			mCurrentAnimation.initialize(width, height, parentWidth, parentHeight);
		}
		Matrix oldMatrix = null;
		boolean bMoreDraw = mCurrentAnimation.getTransformation(curTime, mTransformation);
		if(bMoreDraw)
		{
			oldMatrix = canvas.getMatrix();

			Matrix comMatrix = new Matrix(mTransformation.getMatrix());

			canvas.setMatrix(comMatrix);
			RectF rt = new RectF(moutSlidePos);
			comMatrix.mapRect(rt);
			if(rt.top < marginSize)
			{
				canvas.drawBitmap(moutSlide, null, moutSlidePos, bufPaint);
			}

			comMatrix.postTranslate(0.0f, -moutSlidePos.bottom);
			rt.set(minSlidePos);
			comMatrix.mapRect(rt);
			if(rt.bottom < margin + minSlidePos.bottom)
			{
				canvas.setMatrix(comMatrix);
			}
			else
			{
				canvas.setMatrix(oldMatrix);
			}
			canvas.drawBitmap(minSlide, null, minSlidePos, bufPaint);

			canvas.setMatrix(oldMatrix);
		}
		else
		{
			mCurrentAnimation = null;

			if(minSlide != null)
			{
				canvas.drawBitmap(minSlide, null, minSlidePos, bufPaint);
			}
		}
	}
	
	private void OnDrawSlideOthers(Canvas canvas, Paint bufPaint){
		long curTime = SystemClock.uptimeMillis();

		if(!mCurrentAnimation.isInitialized()){					//第一次预加载
			int width = Math.max(minSlidePos.width(), moutSlidePos.width());
			int height = Math.max(minSlidePos.height(), moutSlidePos.height());
			int parentHeight = mviewPos.height();
			int parentWidth = mviewPos.width();
			mCurrentAnimation.initialize(width, height, parentWidth, parentHeight);
		}
		boolean bMoreDraw = mCurrentAnimation.getTransformation(curTime, mTransformation);
		if(bMoreDraw)
		{

			Matrix comMatrix = new Matrix(mTransformation.getMatrix());

			canvas.setMatrix(comMatrix);
			canvas.drawBitmap(minSlide, null, minSlidePos, bufPaint);
		}
		else
		{
			// After the animation ends the matrix is reset to identity instead of restored, so the
			// incoming slide is drawn unscaled at its position.
			canvas.setMatrix(new Matrix());

			canvas.drawBitmap(minSlide, null, minSlidePos, bufPaint);
		}
	}
	
	private void TextBoxSetText(int charCode,int cpSelect,int rowSelect){
		// The character index is cpSelect minus the length of the row's first block.
		selectedTextBox.setmText(
				autoShapeTextBox.getmText()
				.replace(autoShapeTextBox.getmText().charAt(cpSelect-(((TextBlock) ((Line) autoShapeTextBox.getmLines().get(rowSelect)).getmblocks().get(0)).getmText().length())), (char)charCode)
				);		
		((TextBlock) ((Line) autoShapeTextBox.getmLines().get(rowSelect)).getmblocks().get(0))
		.setmText(
				fname
				+((TextBlock) ((Line) autoShapeTextBox.getmLines().get(rowSelect)).getmblocks().get(0))
				.getmText().substring(1,((TextBlock) ((Line) autoShapeTextBox.getmLines().get(rowSelect)).getmblocks().get(0)).getmText().length()));
	}
	
	private void setTextBoxText(int charCode,int cpSelect,int rowSelect){
		selectedTextBox.setmText(
				selectedTextBox.getmText()
				.replace(selectedTextBox.getmText().charAt(cpSelect-(((TextBlock) ((Line) selectedTextBox.getmLines().get(rowSelect)).getmblocks().get(0)).getmText().length())), (char)charCode)
				);
		((TextBlock) ((Line) selectedTextBox.getmLines().get(rowSelect)).getmblocks().get(0))
		.setmText(
				fname
				+((TextBlock) ((Line) selectedTextBox.getmLines().get(rowSelect)).getmblocks().get(0))
				.getmText().substring(1,((TextBlock) ((Line) selectedTextBox.getmLines().get(rowSelect)).getmblocks().get(0)).getmText().length()));
	}
	
	private void textBoxSetText(int charCode){
		// String.replace swaps every occurrence of the first character, not only position 0. The
		// first block of the first line then gets fname in place of its first character.
		selectedTextBox.setmText(selectedTextBox.getmText().replace(selectedTextBox.getmText().charAt(0), (char)charCode));
		((TextBlock) ((Line) selectedTextBox.getmLines().get(0)).getmblocks().get(0)).setmText(fname+((TextBlock) ((Line) selectedTextBox.getmLines().get(0)).getmblocks().get(0)).getmText().substring(1, ((TextBlock) ((Line) selectedTextBox.getmLines().get(0)).getmblocks().get(0)).getmText().length()));
	}
	
	private void drawAllContent() {
		try {
			// In save mode the cached screen bitmap is shown as is and the slide show is stopped.
			if(ISSAVEBLOCK)
			{
				canvas.drawBitmap(bitmapScreen, 0, 0, null);
				stopSlide();
				return;
			}
			if(mdoc.isEmptySlide)
			{
				if(misFirstLoad) matchFullView();
				// CLEAR wipes the canvas to transparent. SRC is restored so the later fills
				// replace pixels directly.
				mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
				canvas.drawPaint(mPaint);
				mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
				mPaint.setTextSize(30);
				float  fSize = 0;
				float[] widths = new float[12];
				mPaint.getTextWidths(getResources().getString(MResource.getIdByName(PPTSurfaceView.context, "string", "viewer_msg_addppt")),widths);
				// The message width is the sum of up to twelve character widths and is used to
				// centre it horizontally.
				for (int i=0; i<widths.length;i++){
					fSize+=widths[i];
				}
				mPaint.setColor(Color.DKGRAY);
				canvas.drawRect(new Rect(0, mviewPos.height()/4, mviewPos.width(), mviewPos.height()/4*3), mPaint);
				mPaint.setColor(Color.WHITE);
				canvas.drawText(getResources().getString(MResource.getIdByName(PPTSurfaceView.context,"string", "viewer_msg_addppt")),
						(mviewPos.width()-fSize)/2, mviewPos.height()/2, mPaint);
				return;
			}
			if(canvas != null){			
				canvas.drawColor(Color.DKGRAY);
				if( misPptslide )
				{
					if(minSlide == null) return;
					canvas.drawColor(Color.BLACK);
					reSetPos();
					
					OnDrawPptSlide(canvas, mPaint);
				}
				else if(mode == 1)
				{
					if(mZoom == mZoom_Min)
					{
						OnDrawDragContent(canvas);
					}
					else
					{
						OnDrawContent(canvas);
					}
				}
				else if(mode == 2)
				{
					OnDrawMultiZoomContent(canvas);			//双指缩放
				}
				else if(mode == 3)
				{
					OnDrawAutoZoomContent(canvas);			//双击（放大，平） 缩至适应
				}
				else
				{
					OnDrawContent(canvas);
					
				}
				currentPageNum = mcurrentSlideNumber;
			}else{
				Log.i("can't get canvas", "get canvas");
			}
		} catch (NullPointerException e) {
			Log.v("msurfaceHolder", "draw is Error!");
		} finally {        
			if( canvas != null) {
				Log.i("msurfaceHolder", "unlockCanvasAndPost(canvas)");
				
			}       
		}
	}
	
	/**
	 * Variant for a supplied canvas. Every non-slide mode draws through OnDrawContent, and slide
	 * mode skips reSetPos.
	 */
	private void drawAllContent(Canvas ncanvas) {
		try {
			if(ncanvas != null){			
				ncanvas.drawColor(Color.DKGRAY);
				if( misPptslide )
				{
					if(minSlide == null) return;
					
					ncanvas.drawColor(Color.BLACK);
					OnDrawPptSlide(ncanvas, mPaint);
				}
				else if(mode == 1)
				{
					if(mZoom == mZoom_Min)
					{
						OnDrawContent(ncanvas);
					}
					else
					{
						OnDrawContent(ncanvas);
					}
				}
				else if(mode == 2)
				{
					OnDrawContent(ncanvas);
				}
				else if(mode == 3)
				{
					OnDrawContent(ncanvas);
				}
				else
				{
					OnDrawContent(ncanvas);
				}
			}else{
				Log.i("can't get canvas", "get canvas");
			}
		} catch (NullPointerException e) {
			Log.v("msurfaceHolder", "draw is Error!");
		}
	}
	
	/**
	 * A text object with selectEndCP below zero, or no object at all, counts as empty and posts
	 * message 22.
	 */
	private boolean isTmpObjEmpty(PPTObject obj) {
		boolean isEmpty = true;
		if(obj!=null)
		{
			if ( obj instanceof TextBox ) {
				if(((TextBox)obj).getselectEndCP()<0)
				{
					mhandler.sendEmptyMessage(22);
				}
				else
				{
					isEmpty = false;
				}
				
			}else if ( obj instanceof PPTAutoShape ) {
				if(((PPTAutoShape)obj).getmTextBox().getselectEndCP()<0)
				{
					mhandler.sendEmptyMessage(22);
				}else
				{
					isEmpty = false;
				}
				
			}else {
				isEmpty = false;
			}
		}else
		{
			mhandler.sendEmptyMessage(22);
		}
			
		
		return isEmpty;
	}

	/**
	 * Resets the UI flag and shape ids of every object on the slide to 0.
	 */
	private void setFlag(PPTSlide slide) {
		Vector<PPTObject> obj= slide.getobjs();
		for(int i=0;i<obj.size();i++)
		{
			if(obj.get(i) instanceof PPTAutoShape){
				PPTAutoShape shape=(PPTAutoShape)obj.get(i);
				shape.SetUiFlag(0);
				shape.setMshapeID(0);
				shape.SetTxBodyId(0);
			}
			if(obj.get(i) instanceof PPTImage){
				PPTImage image=(PPTImage)obj.get(i);
				image.SetUiFlag(0);
				image.setMshapeID(0);
			}
			if(obj.get(i) instanceof TextBox){
				((TextBox)obj.get(i)).setmshapeID(0);
			}
		}
	}
	private float matchFullView() {
		Log.i("PPTSurfaceView", "matchFullView");
		float scale = 1.0f;
		if(mdoc== null || mdoc.getSlideNumber() <= 0)
			return scale;
		if (mviewPos.isEmpty())
			return scale;
		PPTSlide slide = mdoc.getSlide(1);
		if (slide == null || slide.mSlideWidth <= 0 || slide.mSlideHigh <= 0)
			return scale;
		float scalex = 1.0f * (mviewWidth - mMarginFixed * 2)
				/ slide.mSlideWidth;
		float scaley = 1.0f * (mviewHeight - mMarginFixed * 2)
				/ slide.mSlideHigh;
		// The smaller scale fits both axes. A height-limited fit is shrunk a further 5%. For
		// example, an 800x480 view, no fixed margin and a 720x540 slide give scaley 0.889, scale
		// 0.844, pos (96, 12).
		if (scalex < scaley) {
			scale = scalex;
		} else {
			scale = scaley * 0.95f;
		}
		mZoom = scale;								//设置缩放因子
		// mZoom_Min records the fitted zoom. Drawing compares mZoom against it to tell the fitted
		// state from a zoomed one.
		mZoom_Min = mZoom;
		if (slide.mSlideWidth * scale < mviewWidth)
			pos.x = (int) (mviewWidth - slide.mSlideWidth * scale) / 2;
		else
			pos.x = 0;
		if (slide.mSlideHigh * scale < mviewHeight)
			pos.y = (int) (mviewHeight - slide.mSlideHigh * scale) / 2;
		else
			pos.y = 0;
		morgPageSize.set(0, 0, (slide.mSlideWidth), (slide.mSlideHigh));
		mpageSize.set(0, 0, (int) (slide.mSlideWidth * scale),
				(int) (slide.mSlideHigh * scale));
		// mMargin is the vertical space left above the page at this zoom. It is negative when the
		// page is taller than the view.
		mMargin = (int) ((mviewHeight - morgPageSize.height() * mZoom) / 2);
		Log.i("PPTSurfaceView", "Position1 x:" + String.valueOf(pos.x)+ " y: " + String.valueOf(pos.y));
		setMinAndMaxZoom(scale);
		return scale;
	}

	//按宽度缩至适应
	private float matchWidthView(){
		float scale = 1.0f;
		if(mdoc== null || mdoc.getSlideNumber() <= 0 || mviewPos.isEmpty()) return scale;
	
		
		PPTSlide slide = mdoc.getSlide(1);
		// This uses mMargin from the previous fit, then recomputes it below, so the order of fits
		// affects the result.
		float scalex = (1.0f * mviewWidth - mMargin) / (slide.mSlideWidth );
		scale = scalex;

		mZoom = scale;								//设置缩放因子
		mZoom_Min = mZoom;
		if ( slide.mSlideWidth * scale < mviewWidth ) pos.x = (int) ( mviewWidth - slide.mSlideWidth * scale ) / 2;
		else pos.x = 0;
		if ( slide.mSlideHigh * scale < mviewHeight ) pos.y = (int) ( mviewHeight - slide.mSlideHigh * scale ) / 2;
		else pos.y = 0;
		morgPageSize.set(0, 0, (slide.mSlideWidth ), (slide.mSlideHigh ));
		mpageSize.set(0, 0, (int)(slide.mSlideWidth * scale), (int)(slide.mSlideHigh * scale));
		mMargin = (int) ((mviewHeight - morgPageSize.height() * mZoom) / 2);
		setMinAndMaxZoom(scale);
		return scale;
	}
	
	
	
	private float matchHeightView(){
		float scale = 1.0f;
		if(mdoc== null || mdoc.getSlideNumber() <= 0 || mviewPos.isEmpty()) return scale;
	
		
		PPTSlide slide = mdoc.getSlide(1);
		float scaley = (1.0f * mviewHeight - mMargin) / (slide.mSlideHigh ); 
		scale = scaley;

		mZoom = scale;								//设置缩放因子
		mZoom_Min = mZoom;
		if ( slide.mSlideWidth * scale < mviewWidth ) pos.x = (int) ( mviewWidth - slide.mSlideWidth * scale ) / 2;
		else pos.x = 0;
		if ( slide.mSlideHigh * scale < mviewHeight ) pos.y = (int) ( mviewHeight - slide.mSlideHigh * scale ) / 2;
		else pos.y = 0;
		morgPageSize.set(0, 0, (slide.mSlideWidth ), (slide.mSlideHigh ));
		mpageSize.set(0, 0, (int)(slide.mSlideWidth * scale), (int)(slide.mSlideHigh * scale));
		mMargin = (int) ((mviewHeight - morgPageSize.height() * mZoom) / 2);
		setMinAndMaxZoom(scale);
		return scale;
	}
	
	/**
	 * Needs two pointers. With only one, getX(1) throws and the distance is returned as 0.
	 */
	private float spacing(MotionEvent event) {
		float x = 0;
		float y = 0;
		float sqrt = 0;
		try {
			x = event.getX(0) - event.getX(1);
			y = event.getY(0) - event.getY(1);
			sqrt = FloatMath.sqrt(x * x + y * y);
		} catch (IllegalArgumentException e) {
			Log.i("spacing", e.getStackTrace().toString());
			e.printStackTrace();
		}
		return sqrt;
	}

	/**
	 * Unlike spacing, nothing guards here, so callers must ensure two pointers are down.
	 */
	private void midPoint(PointF point, MotionEvent event) {
		float x = 0;
		float y = 0;

			x = event.getX(0) + event.getX(1);
			y = event.getY(0) + event.getY(1);
			point.set(x / 2, y / 2);

	}

	//判断第一张和最后一张
	final boolean isFirEndPage(int py)
	{
		boolean flag = false;												//是否超出屏幕 true为超出
		if(mcurrentSlideNumber == 1 && pos.y > mPageSpace)					//当前为第一张，上加多余部分
		{
			pos.y = mPageSpace;
			flag = true;
		}
		else if(mcurrentSlideNumber + 2 >= mpagenum
				&& (mCurPicture.m_pagepic.getHeight()) * mZoom * 3 + mPageSpace*2 - Math.abs(pos.y) < mbottom )	//当前最后一张，下加多余部分
		{
			pos.y =  -(int) (((mCurPicture.m_pagepic.getHeight()) * mZoom * 3 + mPageSpace*2 - mbottom));
			flag = true;
		}
		return flag;
	}
	
	private int isFirAndEndPage(int py,float velocityY)
	{
		// Only downward flings (velocityY >= 0) can report 0 or 2, and only upward ones can report
		// 1. Code 0 means the last pages are showing, and movePos then skips changepage.
		int flag = -1;			// -1：正常 0：已到最后几张 1：越过第一张 2：越过最后一张
		if(velocityY < 0)
		{
			if(mcurrentSlideNumber == 1)										//当前为第一张
			{
				if (py > mPageSpace) 											//上加多余部分
				{
					pos.y = mPageSpace;
					flag = 1;
				} 
			}
		}
		else
		{
			if(mcurrentSlideNumber+2 >= mpagenum) flag = 0;
			if(mcurrentSlideNumber+2 >= mpagenum && (mCurPicture.m_pagepic.getHeight()) * mZoom * 3 + mPageSpace*2 - Math.abs(pos.y) < mbottom )	//下加多余部分
			{
				pos.y =  -(int) (((mCurPicture.m_pagepic.getHeight()) * mZoom * 3 + mPageSpace*2 - mbottom));
				flag = 2;
			}
		}
		return flag;
	}
	/**
	 * 移动视图
	 */
	final void movePos(float dx,float py,float velocityY,boolean isL)
	{
		if (isL) {
			pos.x = (int)(pos.x -dx);
			pos.y = (int)(pos.y -py);
		
		} else {
			if(velocityY > 0)
			{
				pos.y = (int)(pos.y - py);
			}
			else{
				pos.y = (int)(pos.y + -py);
			}
		}
		// Both movement branches shift pos.y by -py. Horizontal movement happens only when isL is
		// set.
		int flag = this.isFirAndEndPage(pos.y, velocityY);
		Log.i("thwy_lll", ""+flag);
		switch (flag) {
		case 0:
			break;
		case 1:
			ToastHelper.getInstance(context).showRes(MResource.getIdByName(PPTSurfaceView.context,"string", "viewer_msg_firstpage"));
			if(mflingRun != null)
			{
				mflingRun.endFling();
			}
			if( isFling && mCurPicture.m_pagenum != mcurrentSlideNumber )
			{
				mdoc.createPage();
			}
			break;
		case 2:
			ToastHelper.getInstance(context).showRes(MResource.getIdByName(PPTSurfaceView.context,"string", "viewer_msg_lastpage"));
			if(mflingRun != null)
			{
				mflingRun.endFling();
			}
			if( isFling && mCurPicture.m_pagenum != mcurrentSlideNumber )
			{
				mdoc.createPage();
			}
			break;
		default:
			changepage(velocityY);
			break;
		}
	}

	private void onTouchSelectTranslateWord(MotionEvent event){
		int action = event.getAction();				//得到事件类型
		float x = event.getX();
		float y = event.getY();
		// Screen to page coordinates: for example, touch x 300, pos.x 100 and zoom 0.5 give 400.
		float poX = (event.getX() - pos.x)/mZoom;	//取得该点基于基准点的真实坐标
		float poY = (event.getY() - pos.y)/mZoom;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if(selected)
			{
				// If the existing selection cannot be adjusted from this point, a fresh single-tap
				// selection is tried, and selection mode stays on only if it found an object.
				if(!setSelectDown((int)poX, (int)poY))
				{
					selected = false;
					setSingleTapSelect((int)poX, (int)poY);
					if(mCursor.getCurrentSelectObject() != null)
					{
						setSelect((int)poX,  (int)poY);
						selected = true;
					}
					else
						selected = false;
				}		
			}
			else
			{
				setSingleTapSelect((int)poX, (int)poY);
				if(mCursor.getCurrentSelectObject() != null)
				{
					setSelect((int)poX,  (int)poY);
					selected = true;
				}
				else
					selected = false;
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		case MotionEvent.ACTION_MOVE:
			setSelectMove((int)poX, (int)poY);
			break;
		}
	}
	private void sendMessage(int what) {
		Message message = new Message();
		message.what = what;
	}
	/**
	 * Pages are kept as three stacked pictures (current, next, third) plus a spare. Scrolling
	 * forward past the current picture's scaled height rotates them up one slot and increments the
	 * slide number. Scrolling back past the top gap rotates them down one slot. Each assignment
	 * reads its slot before that slot is overwritten, so the order matters.
	 */
	private void changepage(float py)
	{
		if (py > 0) {
	    	if(mCurPicture.m_pagepic != null && (int) ((mCurPicture.m_pagepic.getHeight()) * mZoom) < Math.abs(pos.y) )
	    	{
	    		Log.i("thwy_ll", " changepage ----run 111:");
	    		// The overshoot is carried into the new page. For example, with height 400, zoom
	    		// 1, gap 10 and pos.y -430, the new pos.y is 10 - (430 - 400) = -20.
	    		pos.y = mPageSpace - (Math.abs(pos.y)
						- (int) ((mCurPicture.m_pagepic.getHeight()) * mZoom)); 													// 还原位置	
				mCurPicture.m_pagepic = mNextPicture.m_pagepic; 															// 产生下一页桌面
				mNextPicture.m_pagepic = mThreePicture.m_pagepic;
				mThreePicture.m_pagepic = mTempPicture.m_pagepic;
				mcurrentSlideNumber += 1; 																					// 页面变化处理
				mdoc.createPage();
	    	}
		} else {
			if (mCurPicture.m_pagepic != null && mcurrentSlideNumber != 1) {
				if ( pos.y > mPageSpace) {
					Log.i("thwy_ll", " changepage ----run 222:");
					// For example, with pos.y 30, height 400, zoom 1 and gap 10, the new pos.y is
					// -(400 + 10 - 30) = -380, so the previous page sits just above.
					pos.y = -(((int) ((mCurPicture.m_pagepic.getHeight()) * mZoom)) + mPageSpace - pos.y);
					mThreePicture.m_pagepic = mNextPicture.m_pagepic;
					mNextPicture.m_pagepic = mCurPicture.m_pagepic;
					mCurPicture.m_pagepic = mTempPicture.m_pagepic;
					mcurrentSlideNumber -= 1;
					mdoc.createPage();
				}
			}
		}
	}
}
