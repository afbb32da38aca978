/*
 * Overlay view for freehand ink on two slides at once: page mPageNum and the page below it,
 * separated by a gap of mPagespace*mscale and shifted by the scroll offset mPoint. InitFlag and
 * setDocScreenView must run before touches arrive, and show must run before drawing so that the
 * off-screen bitmap and its canvas exist. On a press, the page rectangles are computed once, the
 * press is classified as current page, next page or outside, and the point is moved into
 * page-local coordinates. Each move extends a blockFreeDraw and paints the newest smoothed segment
 * into the bitmap. On release the block goes to the PPTSurfaceView with its page number, and
 * clearPath resets the shared static flags so the next press starts a new block.
 */
package com.belralin.docviewer.powerpoint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.DocumentFreeDraw;
import com.belralin.docviewer.StrokeFreeDraw;
import com.belralin.docviewer.blockFreeDraw;
import com.belralin.docviewer.pageFreeDraw;

import java.util.ArrayList;
import java.util.ListIterator;

public class PPTFingerPaint extends View {
	private static final int NEXT_PAGE = 1;
	private static final int OUTSIDE = 2;
	private static final int PRE_PAGE = 0;
    private static final float TOUCH_TOLERANCE = 4;
	
	private PPTSurfaceView docScreenView;
	/**
	 * Static, so every instance shares it; it is set on the first press after clearPath and makes
	 * calcRectF run only once per block.
	 */
	private static boolean b_startDraw = false;
    /**
     * Static; true while the overlay is shown and taking ink, and changed by show, hide, setbDraw
     * and clearPath.
     */
    private static boolean bDraw = false;
    
	//画布
	private Canvas mCanvas;
	
	//图片
	private Picture mpicture;
	
	//点
	public int Flag_page = OUTSIDE;
	/**
	 * mPoint, mscale, mWidth_Height and mPageNum are static, so all instances share them; InitFlag
	 * replaces them.
	 */
	private static Point mPoint = new Point();
	private static float mscale = 1;     //显示比例，正常大小为1
	/**
	 * In pen mode these hold the distance on each axis from the press point to the latest move;
	 * touch_up compares them with TOUCH_TOLERANCE and then zeroes them.
	 */
	private float smallX = 0;
	private float smallY = 0;
	
	private static float[] mWidth_Height = new float[2];
	public static int mPageNum=1;
	
	//页面
	private RectF mcpageSize = new RectF();
	private RectF mnpageSize = new RectF();
	
	//自由绘制类
	private StrokeFreeDraw strokeElement = null;
	private blockFreeDraw blockfreedraws = null;
	
	/**
	 * Rectangle of the page hit by the last press that landed on a page; moves outside it are
	 * ignored.
	 */
	public RectF rectF = new RectF();
	/**
	 * Page that the current block belongs to; a press outside both pages leaves it unchanged.
	 */
	public int mCurPageNum = 0;
	
	
	//页面间距
	private int mPagespace=30;
	
	private Boolean mChange =false;
	
	int Num = 0;
	
	/**
	 * When set, onDraw clears the bitmap and redraws all stored strokes; every press on a page
	 * clears it.
	 */
	public boolean isModifying = false;
	
	//绘制用的位图
	private Bitmap mbit;
	
	//人为赋值的点
	PointF testPoint = new PointF();
	
	//画笔
	private Paint mPaint;
	private Path mPath;
	
	private float downX, downY;
	/**
	 * Brush width of the previous segment, used to limit how fast the width can change.
	 */
	private float last_width;
	
	/**
	 * Number of moves in the current stroke; zero means the next segment starts at the press point
	 * rather than at the previous midpoint.
	 */
	private int moveFlag = 0;
	private float mX, mY;
	private int mPreFlag = OUTSIDE;
	private int mNextFlag = OUTSIDE;
	
	//笔的属性
	private int paintColour = Color.RED;
	private int paintStrokeWidth = 2;
	private int paintAlpha = 255;
	
	/**
	 * Midpoint of the last two touch points; each smoothed segment ends here and the next one
	 * starts here.
	 */
	private float middle_x;
	private float middle_y;
	
	/**
	 * Origin passed to the stored strokes of the current page; it stays (0,0) as created in
	 * InitPaint.
	 */
	private Point mPonitTh;
	private DocumentFreeDraw mDocFreeDraw;
	
	public PPTFingerPaint(Context context, AttributeSet attr)
	{
		super(context,attr);
	}
	
	/**
	 * The view starts hidden; show later makes it visible and allocates the bitmap.
	 */
	public PPTFingerPaint(Context context, DocumentFreeDraw freedraw)
	{
		super(context);
		InitPaint();
		mPath = new Path();
		mPath.reset();
		mDocFreeDraw = freedraw;
		this.setVisibility(View.GONE);
	}
	
	//创建画笔
	private void InitPaint()
	{
		mPaint = new Paint();
		mPaint.setDither(true);
		mPaint.setColor(Color.RED);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(paintStrokeWidth);
		mPonitTh = new Point();
	}

	//初始化其他标志符
	public void InitFlag(int mpagespace,int pageNum,Point mpioint,float mmscale,float[] width_height)
	{
		Log.i("InitFlagInitFlag","scale:"+mmscale);
		// The Point and the array are kept by reference, not copied, so any later changes the
		// caller makes to them are seen here.
		mPagespace = mpagespace;
		mPageNum = pageNum;
		mPoint = mpioint;
		mscale = mmscale;
		mWidth_Height = width_height;
	}
	
	//计算当前页(mPageNum)和下一页(mPageNum+1)区域
	private void calcRectF()
	{
		float cwidth = mWidth_Height[0];
		float cheight = mWidth_Height[1];
		mcpageSize.set(0,0,cwidth,cheight);
		// The next page starts mPagespace * mscale below the current page. For example,
		// width_height {100,200}, space 30 and scale 1 give a next page from y=230 to y=430,
		// before the offset.
		mnpageSize.set(0,(int)(mcpageSize.bottom+mPagespace*mscale),cwidth,(int)(cheight+(mcpageSize.bottom+mPagespace*mscale)));
		// Both rectangles are shifted into view coordinates, which is what getFlag tests touches
		// against.
		mcpageSize.offset(mPoint.x, mPoint.y);
		mnpageSize.offset(mPoint.x, mPoint.y);
	}
	
	//onDraw里要画的内容
	private void drawStruck()
	{
		//当前页
		freeDrawPath(mDocFreeDraw.getPageFreeDrawList(),mPageNum, mCanvas,mPonitTh);
		//下一页
		freeDrawPath(mDocFreeDraw.getPageFreeDrawList(),mPageNum + 1, mCanvas, new Point(mPonitTh.x,(int)(mPonitTh.y+mWidth_Height[1]+ mPagespace*mscale)));
	}
	
	public Picture getPicture()
	{
	     return mpicture;
	}
	
    public float getTranlX()
    {
        return mPoint.x;
    }
    
    public float getTranlY()
    {
        return mPoint.y;
    }
    
    public blockFreeDraw getblockFreeDraw()
    {
    	return blockfreedraws;
    }
    
    public Boolean getmChange()
    {
    	return mChange;
    }
    
    public void setmChange(Boolean change)
    {
    	mChange = change;
    }
    
	//返回是否绘图
	public static boolean getB_startDraw()
	{
		return b_startDraw;
	}

	//返回是否打开触摸
	public static boolean getbDraw()
	{
		return bDraw;
	}

    //设置是否打开触摸事件
    public static void setbDraw(boolean draw)
    {
        bDraw=draw;
    }
    
    //判断按下的点在当前页、下一页还是页外
	private int getFlag(float x_down,float y_down)
	{
		if(mcpageSize.contains(x_down, y_down))
		{
			mCurPageNum = mPageNum;
			Flag_page = PRE_PAGE;
		}
		else if(mnpageSize.contains(x_down, y_down))
		{
			mCurPageNum = mPageNum + 1;
			Flag_page = NEXT_PAGE;
			
		}
		else
		{
			Flag_page = OUTSIDE;
		}
		return Flag_page;
	}

	public int getCurrentPage()
	{
	    return mCurPageNum;
	}
	
	public void eraseBitmap()
	{
		if(mbit!=null){
			mbit.eraseColor(Color.TRANSPARENT);
		}
	}
	
	/**
	 * The bitmap is allocated only when absent, so a show after hide recreates it and repaints the
	 * stored strokes of both pages. Its canvas is translated by mPoint, so the page-local points
	 * from touch_down land in the right place.
	 */
	public void show(int width,int height) {
		if (!isShown()) {
			this.setVisibility(View.VISIBLE);
			bDraw=true;
		}
		if(mbit == null){
			mbit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
			mCanvas = new Canvas(this.mbit);
			mCanvas.translate(mPoint.x, mPoint.y);
			drawStruck();
		}
	}
	
	/**
	 * Releases the bitmap and its canvas; they exist again only after the next show.
	 */
	public void hide() {
		if (this.isShown()) {
			this.setVisibility(View.GONE);
			bDraw=false;
		}
		if (mCanvas != null) {
			mbit.recycle();
			mbit = null;
			mCanvas = null;
		}
	}
	
	//画路径
    public void freeDrawPath(ArrayList pageFDList,int curPageNumber,Canvas canvas,Point pt){
    	// The raw list is walked as pageFreeDraw entries, and each entry whose page number matches
    	// is drawn at pt with the current scale.
    	ListIterator<pageFreeDraw> pageFD_iter = pageFDList.listIterator();
    	while(pageFD_iter.hasNext()){
    		pageFreeDraw pageFD = pageFD_iter.next();
    		if(pageFD.getPageNum() == curPageNumber){
    			pageFD.drawPath(canvas, pt,mscale, 0, 0);
    		}
    	}
    }
    
    //按下时换算到页内坐标并开始一笔
	private void touch_down(MotionEvent event)
	{
	    isModifying = false;
		testPoint.x = event.getX();
		testPoint.y = event.getY();
		
		// To get page-local coordinates, the current page subtracts the offset; the next page also
		// subtracts the page height and the scaled gap, so both pages share one local origin.
		if(Flag_page == PRE_PAGE)
		{
			testPoint.offset(-mPoint.x, -mPoint.y);
		}
		else if(Flag_page == NEXT_PAGE)
		{
			testPoint.offset(-mPoint.x, -mPoint.y-mPagespace*mscale-mWidth_Height[1]);
		}
		mX = testPoint.x;
		mY = testPoint.y;
		moveFlag = 0;
		
		if(mPath == null)
		{
			mPath = new Path();
		}
		else
		{
			mPath.reset();
		}
		
		// Mode 1 is a constant-width pen, where one StrokeFreeDraw collects every point of the
		// line. Any other mode is a brush whose width follows speed and whose segments are stored
		// as separate StrokeFreeDraw entries.
		if(docScreenView.scraw_mode == 1)
		{
			mPaint.setAntiAlias(true);
			mPath.moveTo(testPoint.x, testPoint.y);
			blockfreedraws = new blockFreeDraw(mscale);
			blockfreedraws.mode = 1;
			blockfreedraws.setPaintWidth(paintStrokeWidth);
			blockfreedraws.setpColor(paintColour);
			blockfreedraws.setPaintAlpha(paintAlpha);
			
			strokeElement = new StrokeFreeDraw();
			
			downX = mX;
			downY = mY;
			strokeElement.addPoint(mX, mY);
			blockfreedraws.addStroke(strokeElement);
		}
		else
		{
			mPaint.setAntiAlias(false);
			// The brush starts at its widest, 10 times Constant.multiple_flag.
			last_width = Constant.multiple_flag*10;
			blockfreedraws = new blockFreeDraw(mscale);
			blockfreedraws.setpColor(paintColour);
			blockfreedraws.setPaintAlpha(255);
			blockfreedraws.mode = 2;
			mPath.moveTo(mX, mY);
			strokeElement = new StrokeFreeDraw();
			strokeElement.addPoint(mX, mY);
			strokeElement.setpColor(paintColour);
			strokeElement.setPaintStrokeWidth(last_width);
			blockfreedraws.addStroke(strokeElement);
		}
	}
	
	//触摸事件
	private void touch_move(MotionEvent event)
	{
		testPoint.x = event.getX();
		testPoint.y = event.getY();
		Log.i("onDraw-strokeElement", "event.getX():"+event.getX()+" event.getY():"+event.getY());
		if(Flag_page == PRE_PAGE)
		{
			testPoint.offset(-mPoint.x, -mPoint.y);
			moveEvent();
		}
		else if(Flag_page == NEXT_PAGE)
		{
			testPoint.offset(-mPoint.x, -mPoint.y-mPagespace*mscale-mWidth_Height[1]);
			moveEvent();
		}
	}
	
	//画
	private void moveEvent()
	{
		float x = testPoint.x;
		float y = testPoint.y;
		float dx,dy;
		if(docScreenView.scraw_mode == 1)
		{
				dx = Math.abs(x - mX);
				dy = Math.abs(y - mY);
				dx = Math.abs(x - downX);
				dy = Math.abs(y - downY);
				// smallX and smallY end up as the distance from the press point, not from the
				// previous point.
				smallX = dx;
				smallY = dy;
					// The path is rebuilt on each move so it holds only the newest segment; that
					// segment is drawn straight into the bitmap, so earlier segments stay painted.
					mPath.reset();
					if(moveFlag == 0)
						mPath.moveTo(mX, mY);
					else
						mPath.moveTo(middle_x, middle_y);
					// For smoothing, the segment runs from the previous midpoint, with the
					// previous point as control, to the new midpoint; a move from (0,0) to (10,0)
					// gives a midpoint of (5,0).
					middle_x = (mX + x)/2;
					middle_y = (mY + y)/2;
					
					mPaint.setStrokeWidth(paintStrokeWidth);
					mPaint.setAlpha(paintAlpha);
					
					//创建一个点，插入笔中
					StrokeFreeDraw _element = new StrokeFreeDraw();
					_element.addPoint(x,y);
					strokeElement.addPoint(x, y);
					blockfreedraws.addStroke(_element);
					
					mPath.quadTo(mX, mY, middle_x, middle_y);
					mX = x;
					mY = y;
			
		}
		else
		{
			float lineWidth;
			mPath.reset();
			if(moveFlag == 0)
				mPath.moveTo(mX, mY);
			else
				mPath.moveTo(middle_x, middle_y);
			
			middle_x = (mX + x)/2;
			middle_y = (mY + y)/2;
			dx = Math.abs(middle_x - mX);
			dy = Math.abs(middle_y - mY);
			// Width is 100 divided by half the move distance. It then changes by at most 1 per
			// move and is clamped between 4 and 10 times multiple_flag. With multiple_flag 1 and
			// last_width 10, a 100 px move puts the midpoint 50 away, giving 100/50 = 2, which the
			// step limit raises to 9. A zero-length move gives an infinite ratio, which the step
			// limit turns into last_width + 1.
			lineWidth = (float) (100/Math.sqrt(dx*dx+dy*dy));
			
			if(Math.abs(lineWidth - last_width) > 1)
			{
				if(lineWidth-last_width>= 0) lineWidth = last_width+1;
				else lineWidth = last_width -1;
			}
			if(lineWidth > 10*Constant.multiple_flag)
			{
				lineWidth = 10*Constant.multiple_flag;
			}
			else if(lineWidth < 4*Constant.multiple_flag)
			{
				lineWidth = 4*Constant.multiple_flag;
			}
			last_width = lineWidth;
			
			mPaint.setStrokeWidth(lineWidth);
			mPath.quadTo(mX, mY, middle_x, middle_y);
			// From the second move on, each segment is stored as its own StrokeFreeDraw, starting
			// at the previous point and carrying this segment's width.
			if(moveFlag > 0)
			{
				strokeElement = new StrokeFreeDraw();
				strokeElement.addPoint(mX, mY);
				strokeElement.setPaintStrokeWidth(lineWidth);
				blockfreedraws.addStroke(strokeElement);
			}
			mX = x;
			mY = y;
			mPaint.setAlpha(255);
		}
		moveFlag++;
		mPaint.setColor(paintColour);
		// The next page is drawn by shifting the canvas down by the page height plus the scaled
		// gap, matching the offset removed in touch_down; save and restore keep the mPoint
		// translation intact.
		if(Flag_page == PRE_PAGE)
		{
			mCanvas.drawPath(mPath, mPaint);
		}
		else if(Flag_page == NEXT_PAGE)
		{
			mCanvas.save();
			mCanvas.translate(0, mWidth_Height[1]+mPagespace*mscale);
			mCanvas.drawPath(mPath, mPaint);
			mCanvas.restore();
		}
	}
	
	//触摸事件的离开
	private void touch_up()
	{
		if(docScreenView.scraw_mode == 1)
		{
			if(Flag_page == PRE_PAGE)
			{
				mPath.lineTo(mX, mY);
			}
			else if(Flag_page == NEXT_PAGE)
			{
				mPath.lineTo(mX, mY);
			}
			// In pen mode, the collected line gets the pen colour, the pen alpha and twice the pen
			// width. A movement of at least TOUCH_TOLERANCE on either axis clears isOpenScrawl.
			if(strokeElement != null)
			{
				if(blockfreedraws == null)
					blockfreedraws = new blockFreeDraw(mscale);
				
				strokeElement.setpColor(paintColour);
				strokeElement.setPaintAlpha(paintAlpha);
				strokeElement.setPaintStrokeWidth(paintStrokeWidth*2);
				
				if(smallX >= TOUCH_TOLERANCE || smallY >= TOUCH_TOLERANCE){
					if(blockfreedraws!=null){
						blockfreedraws.isOpenScrawl = false;
					}
				}
			}
			smallX = 0;
			smallY = 0;
			// A non-empty block goes to the surface view under mCurPageNum, a message is sent to
			// its activity handler, and clearPath then drops the block.
			if(blockfreedraws != null){
				if(!isBlockFDEmpty()){
					docScreenView.addBlockFreeDraw(blockfreedraws, mCurPageNum);
					docScreenView.pptActivityHandler.sendEmptyMessage(146);
		            clearPath();
				}
			}
        }
		else
		{
			if(mPath != null)
			{
				mPath.lineTo(mX, mY);
				if(Flag_page == PRE_PAGE)
				{
					mCanvas.drawPath(mPath, mPaint);
				}
				else if(Flag_page == NEXT_PAGE)
				{
					mCanvas.save();
					mCanvas.translate(0, mWidth_Height[1]+mPagespace*mscale);
					mCanvas.drawPath(mPath, mPaint);
					mCanvas.restore();
				}
			}
			// Brush mode ends with a one-point stroke at the last position, which is added only
			// when the block already holds strokes.
			strokeElement = new StrokeFreeDraw();
			strokeElement.addPoint(mX, mY);
			
			smallX = 0;
			smallY = 0;
			
			if(blockfreedraws != null){
				if(!isBlockFDEmpty()){
					blockfreedraws.addStroke(strokeElement);
					docScreenView.addBlockFreeDraw(blockfreedraws, mCurPageNum);
					docScreenView.pptActivityHandler.sendEmptyMessage(146);
		            clearPath();
				}
			}
		}
	}
	
	/**
	 * Callers check blockfreedraws for null before calling; this method dereferences it.
	 */
	public boolean isBlockFDEmpty(){
		if(blockfreedraws.Size() == 0){
			return true;
		}
		return false;
	}
	
	/**
	 * Reopens isOpenScrawl on the block being released, and resets the static flags so the next
	 * press recomputes the page rectangles and bDraw reads false.
	 */
	public void clearPath()
	{
		if(blockfreedraws != null){
			blockfreedraws.isOpenScrawl = true;
		}
		if(mPath != null)
		{
	    	mPath.reset();
		}
		blockfreedraws = null;
		mChange = false;
		
		b_startDraw = false;
        bDraw = false;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT);
		canvas.save();
		// Stored strokes are redrawn only when isModifying is set; otherwise the bitmap already
		// holds the live ink. mbit must exist here, so show has to run before the first draw.
		if(isModifying){
			mbit.eraseColor(Color.TRANSPARENT);
			drawStruck();
		}
		canvas.drawBitmap(mbit, 0, 0, mPaint);
		canvas.restore();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()) {
	        case MotionEvent.ACTION_DOWN: {
	
	        	if(blockfreedraws != null){
	    			blockfreedraws.isOpenScrawl = true;
	    		}
	            if(!b_startDraw) {
	                calcRectF();
	                b_startDraw = true;
	            }
	
	            int flag = getFlag(event.getX(),event.getY());
	            // mPreFlag holds this press's classification and mNextFlag the one before it.
	            mNextFlag = mPreFlag;
	            mPreFlag = flag;
	            switch(flag)
	            {
	            	case PRE_PAGE:
	            		mChange = true;
	            		rectF.set(mcpageSize);
	            		touch_down(event);
	            		break;
	            	case NEXT_PAGE:
	            		mChange = true;
	            		rectF.set(mnpageSize);
	            		touch_down(event);
	            		break;
	            	case OUTSIDE:
	            		break;
	            	default:
	            			break;
	            }
	            Log.i("li","Flag>>" + Flag_page);
	            invalidate();
	            break;
	        }
	        case MotionEvent.ACTION_MOVE: {
	            // Moves count only inside the page hit by the press. After a press outside both
	            // pages, touch_move does nothing because Flag_page is OUTSIDE.
	            if(rectF.contains(event.getX(), event.getY())) {
	            	mChange = true;
	                touch_move(event);
	            }
              
	        	invalidate();
	                
	        	break;
	        }
	            
	        case MotionEvent.ACTION_UP:
	        {
	            // touch_up runs on every release, including one that follows a press outside both
	            // pages.
	            touch_up();
	            invalidate();
	            break;
	        }
	            
	        default:
	        {
	        	break;
	        }
        }

        // Every event is consumed, including touches outside the pages.
        return true;
	}
	
	//设置笔的属性
	public void setPaintAlpha(int paintAlpha)
	{
		this.paintAlpha = paintAlpha;
	}
	
	public void setPaintColour(int colour)
	{
		this.paintColour = colour;
	}
	
	public void setPaintStrokeWidth(int paintWidth)
	{
		this.paintStrokeWidth = paintWidth;
	}
	
	public int getPaintAlpha()
	{
		return this.paintAlpha;
	}
	
	public int getPaintColour()
	{
		return this.paintColour;
	}
	
	public int getPaintStrokeWidth()
	{
		return this.paintStrokeWidth;
	}
	
	public Path getPath()
	{
		return this.mPath;
	}
	
	public void setDocScreenView(PPTSurfaceView docScreenView) {
		this.docScreenView = docScreenView;
	}
}
