/*
 * A View that takes finger strokes over the shown document page and the page below it, and hands
 * finished drawings to the DocScreenView. Static InitFlag stores the page origin, scales and sizes
 * shared by every instance. The first ACTION_DOWN of a session turns these into two page
 * rectangles, and each touch is sent to one page with its coordinates made page-relative. In mode
 * 1 the pen path is drawn live in onDraw. In mode 2 a variable-width brush is painted straight
 * into an offscreen bitmap that show() creates and hide() recycles, and ACTION_UP saves the
 * collected blockFreeDraw and calls clearPath.
 */
package com.belralin.docviewer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belralin.DebugLog;

import java.util.ArrayList;

public class FingerPaint_hyf extends View{
	
	/**
	 * Results of getFlag: PRE_PAGE is the page whose origin is mPoint, NEXT_PAGE the page below
	 * it, OUTSIDE neither.
	 */
	private static final int PRE_PAGE = 0;
	private static final int NEXT_PAGE = 1;
	private static final int OUTSIDE = 2;
	
	private float mX, mY;
	private Paint mPaint;
	private Path mPath;
	private StrokeFreeDraw strokeElement;
	private blockFreeDraw blockfreedraws;
	public StrokeFreeDraw mainLineStroke;
	/**
	 * Per-axis move in pixels below which a point is skipped; a mode 1 stroke must also reach it
	 * to be kept.
	 */
	private static final float TOUCH_TOLERANCE = 4;
	private float middle_x,middle_y;
	private float last_width;
	private static int listViewWidth = 0;
	/**
	 * Static, so shared by all instances: the page origin in view coordinates, replaced by
	 * InitFlag.
	 */
	private static Point mPoint = new Point();
	/**
	 * mscale scales the current page; mnscale scales the next page when docType is 2.
	 */
	private static float mscale = 1.0f;
	private static float mnscale =1.0f ;
	public static int mPageNum = 1;
	/**
	 * Unscaled width and height of the current page; mnWidth_Height holds the same for the next
	 * page.
	 */
	private static float[] mWidth_Height = new float[2];
	private static float[] mnWidth_Height = new float[2];
	private static int mviewHeight = 0;
	private Bitmap mbit;
	private Bitmap mBmp;
	private RectF mcpageSize=new RectF();
	private RectF mnpageSize=new RectF();
	/**
	 * Set once the page rectangles are built; clearPath resets it, so the next ACTION_DOWN
	 * rebuilds them from the latest InitFlag values.
	 */
	private static boolean b_startDraw	=false;
	private DocScreenView mscreenView;
	public  RectF rectF=new RectF();
	private static boolean bDraw = false;
	private Picture mpicture;
	private Canvas mCanvas;
	/**
	 * In mode 2 this gets one single-point StrokeFreeDraw per brush step, and the same list is set
	 * on blockfreedraws.
	 */
	public ArrayList mainLine;
	public int Flag_page = OUTSIDE;
	
	public int mCurPageNum=0;
	/**
	 * Gap in pixels between the two pages; every offset to the next page adds it to the scaled
	 * page height.
	 */
	private int mPagespace = 30;
	private Boolean mChange=false;
	private int mHeight = 0;
	int Num = 0;
	public boolean isModifying = false;
	private Activity activity;
	
	PointF testPoint = new PointF();
	
		/**
		 * Counts mode 2 move steps since touch down; step 0 only sets the start and paints
		 * nothing.
		 */
		private int moveFlag = 0;
		/**
		 * 0 after a pen stroke, 1 after a brush stroke, passed on with the PDF annotation
		 * settings.
		 */
		private int brushOrPen = 0;
		private int mPreFlag = OUTSIDE;
		private int mNextFlag = OUTSIDE;
		private int paintColour=0xffff0000;
		private int paintStrokeWidth =2;
		private int paintAlpha = 0xff;
		
		private float smallX = 0;
		private float smallY = 0;
		
		/**
		 * The bitmap and height are only stored; the view starts GONE and stays so until show() is
		 * called.
		 */
		public FingerPaint_hyf(DocScreenView screenView,Activity context,Bitmap bit,int HEIGHT) {
			super(context);	
			activity = context;
			mscreenView = screenView;
			mBmp = bit;
			mHeight = HEIGHT;
			InitPaint();
			mPath = new Path();
			mPath.reset();
			this.setVisibility(View.GONE);
			
		}
		
		public FingerPaint_hyf(Context context, AttributeSet attrs) {
			super(context, attrs);
						
		}
		
		/**
		 * Must run before the first touch of a session, since calcRectF reads these values; the
		 * arrays are kept by reference, so later changes by the caller show up here.
		 */
		public static void InitFlag(int height,int pageNum,Point Pointer,float scale,float[] WidthAndHeight,float nscale,float[] nWidthAndHeight)
		{
			DebugLog.log("InitFlagInitFlag", "scale:" + scale);
			mPageNum = pageNum;
			mPoint = new Point(Pointer.x + listViewWidth,Pointer.y);
			mscale = scale;
			mnscale = nscale;
			mWidth_Height = WidthAndHeight;
			mnWidth_Height = nWidthAndHeight;
			mviewHeight = height;
		}
		
		public int getCurrentPage() {
			return mCurPageNum;
		}
		
		public void setDocScreenView(DocScreenView screenView)
		{
			mscreenView = screenView;
		}
		
		public void setPaintColour(int color)
		{
			paintColour = color;
		}
		
		public int getPaintColour()
		{
			return paintColour;
		}
		
		public void setPaintStrokeWidth(int Width)
		{
			paintStrokeWidth = Width;
		}
		
		public int getPaintStrokeWidth()
		{
			return paintStrokeWidth;
		}
		
		public void setPaintAlpha(int alpha)
		{
			paintAlpha = alpha;
		}
		
		public int getPaintAlpha()
		{
			return paintAlpha;
		}
		
		/**
		 * Colour and width set here are overwritten from paintColour, paintAlpha and the stroke
		 * width each time a path is drawn.
		 */
		private void InitPaint()
		{
			mPaint = new Paint();
			mPaint.setDither(true);
			mPaint.setColor(0xFFFF0000);

			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setStrokeJoin(Paint.Join.ROUND);
			mPaint.setStrokeCap(Paint.Cap.ROUND);
			mPaint.setStrokeWidth(paintStrokeWidth);
			mPonitTh = new Point();
		}
		
		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
		}

		private Point mPonitTh;
		/**
		 * Example: size {600, 800}, scale 0.5, mPoint (10, 20), gap 30 give a current page (10,
		 * 20, 310, 420) and a next page (10, 450, 310, 850).
		 */
		private void calcRectF()
		{
			float wf = mWidth_Height[0];
			float hf = mWidth_Height[1];
			float width = wf * mscale; 
			float hight = hf * mscale;
			
			mcpageSize.set(0, 0, width, hight);
			
			// For docType 2 the next page uses its own height and scale, but still takes the
			// current page's width.
			if(Constant.docType == 2 && mnWidth_Height != null)
			{
				float nhf = mnWidth_Height[1];
				float nhight = nhf * mnscale;
				mnpageSize.set(0, mcpageSize.bottom + mPagespace, width, mcpageSize.bottom + mPagespace + nhight);
			}else
				mnpageSize.set(0, mcpageSize.bottom + mPagespace, width, mcpageSize.bottom + mPagespace + hight);
			
			mcpageSize.offset(mPoint.x, mPoint.y);
			mnpageSize.offset(mPoint.x, mPoint.y);
				
			// For an image file, or docType 3 when the scaled page is shorter than the view, the
			// next-page rectangle is emptied, so contains() is false and getFlag never picks
			// NEXT_PAGE.
			if(Constant.isImageFile || ((Constant.docType == 3 || Constant.docType == 3) && hight < mviewHeight))
			{
				mnpageSize.set(0, 0,0, 0);
			}
		}
		
		/**
		 * mCanvas was already shifted by mPoint in show(), so the current page is drawn at
		 * mPonitTh, which stays (0, 0), and the next page one scaled page height plus the gap
		 * lower.
		 */
		private void drawStruck()
		{
			int curPageNum = mPageNum;
			ArrayList pageFreeDrawList = mscreenView.mdocumentfreed.getPageFreeDrawList();
			Point pt = mPonitTh;
			
			freeDrawPath(pageFreeDrawList, curPageNum, mCanvas, pt);
			
			pt = new Point(mPonitTh.x, (int)(mPonitTh.y + mWidth_Height[1] * mscale + mPagespace));
			freeDrawPath(pageFreeDrawList, curPageNum + 1, mCanvas, pt);
		}
		
		/**
		 * Scans the whole list and draws only entries for curPageNum; for docType 2 the next page
		 * is drawn with mnscale.
		 */
		private void freeDrawPath(ArrayList pageFreeDrawList,int curPageNum,Canvas can,Point pt)
		{
			for(Object object : pageFreeDrawList)
			{
				pageFreeDraw freeDraw = (pageFreeDraw)object;
				if(freeDraw.getPageNum() == curPageNum)
				{
					
					if(Constant.docType == 2)
					{
						if(mPageNum == curPageNum)
							freeDraw.drawPath(can, pt,mscale,mscreenView.chapterIndex,mscreenView.mcurPageNumber);
						else
							freeDraw.drawPath(can, pt,mnscale,mscreenView.chapterIndex,mscreenView.mcurPageNumber);
					}else{
						freeDraw.drawPath(can, pt,mscale,mscreenView.chapterIndex,mscreenView.mcurPageNumber);
					}
				}
			}
		}
		
		
		/**
		 * The bitmap is built once, with saved drawings already painted in; later calls only make
		 * the view visible.
		 */
		public void show(int width,int height)
		{
			if (!isShown())
			{
				setVisibility(View.VISIBLE);
				bDraw = true;
			}
			if(mbit == null){
				mbit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
				mCanvas = new Canvas(mbit);
				mCanvas.translate(mPoint.x, mPoint.y);
				drawStruck();
		  }
		}
		
		/**
		 * Recycling drops the bitmap, so the next show() rebuilds it and redraws the saved
		 * drawings.
		 */
		public void hide()
		{
			if(isShown())
			{
				setVisibility(View.GONE);
				bDraw = false;
			}
			if(mCanvas != null)
			{
				mbit.recycle();
				mbit = null;
				mCanvas = null;
			}
		}
		public static void setbDraw(boolean draw)
		{
			bDraw = draw;
		}
		
		public static boolean getbDraw()
		{
			return bDraw;
		}
		
		public static boolean getB_startDraw(){
			return b_startDraw;
		}
		
		private float downX;
		private float downY;
		/**
		 * Mode 1 draws the live path and the saved drawings directly each frame; otherwise the
		 * bitmap is drawn, after being repainted from saved drawings when isModifying is set.
		 */
		@Override
		protected void onDraw(Canvas canvas) {
			
			DebugLog.log("Hand", "HandDraw>>" + ++Num);
			canvas.drawColor(0);
			canvas.save();
			
			
			if(mscreenView.scraw_mode == 1)
			{

				if(Flag_page == NEXT_PAGE){
					// Live path points are page-relative, so the canvas moves to the origin of the
					// page that was touched.
					canvas.translate(mPoint.x, (float)(mPoint.y + mWidth_Height[1]*mscale + mPagespace));
				}
				else
					canvas.translate(mPoint.x, mPoint.y);
				
				if(blockfreedraws != null)
					blockfreedraws.drawPath(canvas, mPaint, mscale,false);
				if(mPath != null)
				{
					mPaint.setColor(paintColour);
					mPaint.setAlpha(paintAlpha);
					// The pen is shown at twice the set width, the same width touch_up saves it
					// with.
					mPaint.setStrokeWidth(paintStrokeWidth * 2 );
					canvas.drawPath(mPath, mPaint);
				}
				// Restored before the saved drawings, which get their origin from the point passed
				// to freeDrawPath.
				canvas.restore();
				
				ArrayList pageFreeDrawList = mscreenView.mdocumentfreed.getPageFreeDrawList();
				freeDrawPath(pageFreeDrawList, mPageNum, canvas, mPoint);
				
				Point point = new Point(mPoint.x, (int)(mPoint.y + mWidth_Height[1]*mscale + mPagespace));
				freeDrawPath(pageFreeDrawList, mPageNum + 1, canvas, point);
			}else{
				if(isModifying)
				{
					// Needs mbit from show(); this branch draws the bitmap without checking it.
					mbit.eraseColor(0);
					drawStruck();
				}
				canvas.drawBitmap(mbit, 0, 0, null);
				canvas.restore();
			}
		}
		
		public float getTranlX()
		{
			return mPoint.x;
		}
		public float getTranlY(){
			return mPoint.y;
		}
		public void eraseBitmap(){
			if(mbit != null)
				mbit.eraseColor(0);
		}
		
		/**
		 * Also sets mCurPageNum on a hit; on OUTSIDE mCurPageNum keeps its old value.
		 */
		private int getFlag(float x,float y)
		{
			if(mcpageSize.contains(x, y)){
				mCurPageNum = mPageNum;
				Flag_page =PRE_PAGE;
				}
			else if(mnpageSize.contains(x, y))
			{
				mCurPageNum = mPageNum + 1;
				Flag_page = NEXT_PAGE;
			}
			else{
				Flag_page = OUTSIDE;
			}
				
			return Flag_page;
		}
		
		public void  setmChange(Boolean change)
		{
			mChange = change;
		}
		
		public Boolean getmChange()
		{
			return mChange;
		}
		
		/**
		 * Example of the shift to page coordinates: with mPoint (10, 20), scale 0.5, height 800
		 * and gap 30, a touch at (50, 500) on the next page becomes (40, 50).
		 */
		private void touch_down(MotionEvent event) {
			isModifying = false;
			testPoint.x = event.getX();
			testPoint.y = event.getY();
			if(Flag_page == PRE_PAGE){
				testPoint.offset(-mPoint.x, -mPoint.y);
			}
			else if(Flag_page == NEXT_PAGE){
				testPoint.offset(-mPoint.x, -mPoint.y -mPagespace - mWidth_Height[1]*mscale);
			}
			
			float x = testPoint.x;
			float y = testPoint.y;


			mX = x;
			mY = y;
			if(mscreenView.scraw_mode == 1)
			{
				mPaint.setAntiAlias(true);
				// Each pen touch starts a new path and a new StrokeFreeDraw holding the down
				// point.
				mPath = new Path();
				strokeElement = new StrokeFreeDraw();
				mPath.moveTo(testPoint.x, testPoint.y);
				downX = x;
				downY = y;
				strokeElement.addPoint(mX, mY);
			}else
			{
				mPaint.setAntiAlias(false);
				// The brush starts at the widest width moveEvent allows.
				last_width = 10 * Constant.multiple_flag;
				// For docType 2 the brush uses the scale of the page it is on.
				if(Constant.docType != 2){
					blockfreedraws = new blockFreeDraw(mscale);
				}else{
					if(Flag_page == PRE_PAGE){
						blockfreedraws = new blockFreeDraw(mscale);
					}else if(Flag_page == NEXT_PAGE){
						blockfreedraws = new blockFreeDraw(mnscale);
					}
				}
				blockfreedraws.setpColor(paintColour);
				blockfreedraws.setPaintAlpha(255);
				// Brush drawings get mode 2; pen drawings get mode 1 in touch_up.
				blockfreedraws.mode = 2;
				moveFlag = 0;
				mainLine = new ArrayList();
				blockfreedraws.mainLine = mainLine;
				if( mPath == null)
					mPath = new Path();
				else
					mPath.reset();
				mPath.moveTo(mX, mY);

				strokeElement = new StrokeFreeDraw();
				strokeElement.addPoint(mX, mY);
				strokeElement.setpColor(paintColour);
				strokeElement.setPaintStrokeWidth(last_width);
				
				mainLineStroke = new StrokeFreeDraw();
				mainLineStroke.addPoint(mX, mY);
				mainLineStroke.setPaintStrokeWidth(last_width);
				mainLineStroke.setpColor(paintColour);
				mainLine.add(mainLineStroke);
				
				// The down point is the first stroke, so blockfreedraws holds one stroke before
				// any move.
				blockfreedraws.addStroke(strokeElement);
			}
		
		}
		
		private void touch_move(MotionEvent event) {
			
			testPoint.x = event.getX();
			testPoint.y = event.getY();
			DebugLog.log("onDraw-strokeElement", "event.getX():" + event.getX() + " event.getY():" + event.getY());
			if(Flag_page == PRE_PAGE){
				testPoint.offset(-mPoint.x, -mPoint.y);
				moveEvent();
			}
			else if(Flag_page == NEXT_PAGE){
				testPoint.offset(-mPoint.x, -mPoint.y -mPagespace - mWidth_Height[1]*mscale);
				moveEvent();
			}
			
		}
		
		/**
		 * In mode 2 each step rebuilds mPath as one quadratic from the previous midpoint to the
		 * new midpoint through the last touch point, and paints it into the bitmap at once.
		 */
		private void moveEvent()
		{
			
			
			float x = testPoint.x;
			float y = testPoint.y;
			
			if(mscreenView.scraw_mode == 2)
			{
				mPath.reset();
				if(moveFlag == 0)
					mPath.moveTo(mX, mY);
				else
					mPath.moveTo(middle_x, middle_y);
				// Example: last point (0, 0), new point (20, 0) give midpoint (10, 0) and distance
				// 10, so the raw width is 100 / 10 = 10.
				middle_x = (mX + x)/2;
				middle_y = (mY + y)/2;
				float dx = Math.abs(middle_x - mX);
				float dy = Math.abs(middle_y - mY);
				// The first step is never skipped, so the path start and first midpoint are always
				// set.
				if(moveFlag != 0 && Math.abs(x - mX) < TOUCH_TOLERANCE && Math.abs(y - mY) < TOUCH_TOLERANCE)
					return ;
				// stroke width shrinks as the pen moves faster, changing by at most 1 per step
				float width = (float)(100 / Math.sqrt(dx * dx + dy * dy));
				// Example: last width 6 and raw width 10 give 7. A zero distance gives an infinite
				// raw width, which this step also turns into last width + 1.
				if(Math.abs(width - last_width ) > 1)
				{
					if((width - last_width) >= 0)
						width = last_width + 1;
					else
						width = last_width - 1;
				}
				if(width > (10 * Constant.multiple_flag))
				{
					width = 10 * Constant.multiple_flag;
				}
				else if(width < (4 * Constant.multiple_flag))
				{
					width = 4 * Constant.multiple_flag;
				}
				last_width = width;
				mPaint.setStrokeWidth(last_width);
				
				mPath.quadTo(mX, mY, middle_x,middle_y );
				

				mainLineStroke = new StrokeFreeDraw();
				mainLineStroke.addPoint(mX, mY);
				mainLineStroke.setPaintStrokeWidth(last_width);
				mainLine.add(mainLineStroke);
				
					// Step 0 adds no stroke, since touch_down already added the down point.
					if(moveFlag > 0){
						strokeElement = new StrokeFreeDraw();
						strokeElement.addPoint(mX, mY);
						strokeElement.setPaintStrokeWidth(width);
						blockfreedraws.addStroke(strokeElement);
					}

				mX = x;
				mY = y;
				
				mPaint.setAlpha(paintAlpha);
				mPaint.setColor(paintColour);
				
				if(Flag_page == PRE_PAGE && moveFlag > 0)
					mCanvas.drawPath(mPath, mPaint);
				else if(Flag_page == NEXT_PAGE  && moveFlag > 0){
					mCanvas.save();
					// mCanvas is already shifted to the current page, so the next page needs a
					// further scaled page height plus the gap.
					mCanvas.translate(0,(float)(mWidth_Height[1] * mscale + mPagespace));
					mCanvas.drawPath(mPath, mPaint);
					mCanvas.restore();
				}
				moveFlag++;
				
				
			}else
			{
				// In mode 1 a point is added only after at least TOUCH_TOLERANCE on one axis, and
				// the curve ends at the midpoint, so touch_up closes it with lineTo.
				float dx = Math.abs(x - mX);
				float dy = Math.abs(y - mY);
				// smallX/smallY hold the largest distance from the down point. touch_up uses them to
				// keep only strokes that moved at least TOUCH_TOLERANCE.
				float ms_x = Math.abs(x - downX);
				float ms_y = Math.abs(y - downY);
				smallX = Math.max(smallX, ms_x);
				smallY = Math.max(smallY, ms_y);
				
				if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
					strokeElement.addPoint(x, y);
					mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
					mX = x;
					mY = y;
				}	
			}
					
		}
		
		private void touch_up() {
			
			if(mscreenView.scraw_mode == 2)
			{
				brushOrPen = 1;
				
				// The brush is saved only with two or more strokes, that is after at least two
				// move steps past step 0; otherwise nothing is saved and clearPath is not called.
				if(blockfreedraws.strokeList.size()>=2){
	 			if(mPath != null)
	 			{
	 				mPath.lineTo(mX, mY);
	 				if(Flag_page == PRE_PAGE)
						mCanvas.drawPath(mPath, mPaint);
					else if(Flag_page == NEXT_PAGE)
					{
						mCanvas.save();
						mCanvas.translate(0,(float)(mWidth_Height[1] * mscale + mPagespace));
						mCanvas.drawPath(mPath, mPaint);
						mCanvas.restore();
					}
	 			}

	 			// The lift point is added as a last stroke before the point and outline processing
	 			// runs on the list.
	 			strokeElement = new StrokeFreeDraw();
	 			strokeElement.addPoint(mX, mY);
	 			smallX = 0;
	 			smallY = 0;
	 			
	 			if(blockfreedraws != null){
	 				blockfreedraws.addStroke(strokeElement);
					
					blockfreedraws.addPoints();
					blockfreedraws.deletePoints();
					
					blockfreedraws.computeMainLineCrossPoint();
					blockFreeDraw blockFD = new blockFreeDraw(mscale);
					blockFD.mainLine = blockfreedraws.mainLine;
					blockfreedraws.mLines.add(blockFD);
					
					blockfreedraws.getLinesOutline();

					blockfreedraws.chapterIndex = mscreenView.chapterIndex;
					if(Constant.isImageFile){
						// Image files are saved as page 1 with the current page size; other
						// documents under the page that was touched.
						mscreenView.mdocumentfreed.addBlockFreeDraw(blockfreedraws, 1,mWidth_Height[0],mWidth_Height[1]);
					}else{
						mscreenView.addBlockFreeDraw(blockfreedraws,mCurPageNum);
					}
					// docType 4 and 19 also receive the current width, colour, alpha and pen or
					// brush choice.
					if(Constant.docType == 4 || Constant.docType == 19){
						mscreenView.mdocumentfreed.setPDFAnntoInkOrPolygon(paintStrokeWidth,paintColour,paintAlpha,brushOrPen,mCurPageNum);
					}
					 
					DebugLog.log("docScreenView.addBlockFreeDraw", "docScreenView.addBlockFreeDraw:"+mCurPageNum);
					clearPath();
	 			}
	 		}
			}else{
				brushOrPen = 0;
				
				if(Flag_page == PRE_PAGE){
					mPath.lineTo(mX, mY);
				}
				else if(Flag_page == NEXT_PAGE)
					mPath.lineTo(mX, mY);
				
				if(strokeElement != null){
					
					// Pen touch_down never creates a blockFreeDraw, so after clearPath it is made
					// here.
					if(blockfreedraws == null){
						if(Constant.docType != 2){
							blockfreedraws = new blockFreeDraw(mscale);
						}else{
							if(Flag_page == PRE_PAGE){
								blockfreedraws = new blockFreeDraw(mscale);
							}else if(Flag_page == NEXT_PAGE){
								blockfreedraws = new blockFreeDraw(mnscale);
							}
						}
					}
					blockfreedraws.mode = 1;
					strokeElement.setpColor(paintColour);
					strokeElement.setPaintAlpha(paintAlpha);
					strokeElement.setPaintStrokeWidth(paintStrokeWidth *2);
					
					// Example: a touch moving at most 3 pixels on each axis stays below 4, so the
					// stroke is dropped, isBlockFDEmpty stays true and nothing is saved.
					if(smallX >= TOUCH_TOLERANCE || smallY >= TOUCH_TOLERANCE)
						{
						blockfreedraws.addStroke(strokeElement);
						if(blockfreedraws != null){
							blockfreedraws.isOpenScrawl = false;
						}
					}
				}
				smallX = 0;
				smallY = 0;

				if((blockfreedraws != null) && (!isBlockFDEmpty()) ){
					blockfreedraws.chapterIndex = mscreenView.chapterIndex;
					if(Constant.isImageFile){
						mscreenView.mdocumentfreed.addBlockFreeDraw(blockfreedraws, 1,mWidth_Height[0],mWidth_Height[1]);
					}else{
						mscreenView.addBlockFreeDraw(blockfreedraws,mCurPageNum);
					}
					if(Constant.docType == 4 || Constant.docType == 19){
						mscreenView.mdocumentfreed.setPDFAnntoInkOrPolygon(paintStrokeWidth,paintColour,paintAlpha,brushOrPen,mCurPageNum);
					}
					 
					DebugLog.log("docScreenView.addBlockFreeDraw", "docScreenView.addBlockFreeDraw:"+mCurPageNum);
					clearPath();
				}
			}
	 			
		}
		
		public blockFreeDraw getblockFreeDraw(){
			return blockfreedraws;
		}
		
		/**
		 * Ends the session: the next ACTION_DOWN rebuilds the rectangles, and mChange blocks moves
		 * and ups until a page is hit again.
		 */
		public void clearPath() {
			if(blockfreedraws != null)
				blockfreedraws.isOpenScrawl = true;
			if(mPath != null)
				mPath.reset();
			blockfreedraws = null;
			mChange = false;
			b_startDraw = false;
			bDraw = false;
	    }
		
		/**
		 * Always returns true to keep getting the rest of the gesture. Moves and ups count only
		 * inside the page picked at down, so an up off that page saves nothing.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if(blockfreedraws != null)
						blockfreedraws.isOpenScrawl = true;
					if(!b_startDraw){
						calcRectF();
						b_startDraw = true;
					}
					int pageFlag = getFlag(event.getX(), event.getY());
					// Keeps the page flags of the last two downs.
					mNextFlag =mPreFlag;
					mPreFlag = pageFlag;
					switch(pageFlag)
					{
					case PRE_PAGE:
						mChange=true;
						rectF.set(mcpageSize);
						touch_down(event);
						break;
					case NEXT_PAGE:
						mChange=true;
						rectF.set(mnpageSize);
						touch_down(event);
						break;
					default:
						break;
					
					}
					this.invalidate();
					break;
				case MotionEvent.ACTION_MOVE:
					if(mChange && rectF.contains(event.getX(),event.getY()))
					{
						mChange = true;
						touch_move(event);
					}
					this.invalidate();
					break;
				case MotionEvent.ACTION_UP:
					if(mChange && rectF.contains(event.getX(),event.getY()))
					{
						touch_up();
						mscreenView.showPathSize();
						this.invalidate();
					}
					break;
				default:
					break;
			}
			return true;
		}
		
		public Picture getPicture(){
			return mpicture;
		}

		public  Path getPath(){
			return mPath;
		}
    
		/**
		 * True when there is no drawing or it holds zero items.
		 */
		public boolean isBlockFDEmpty(){
			if((blockfreedraws == null) || (blockfreedraws.Size() == 0)){
				return true;
			}
			return false;
		}
}
