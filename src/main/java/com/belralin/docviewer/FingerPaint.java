/*
 * Transparent SurfaceView overlay that captures finger strokes over one page, or two stacked
 * pages, and hands each finished stroke set to the DocScreenView. InitFlag supplies page sizes,
 * scales and the screen offset. calcRectF turns them into screen rectangles, and getFlag picks
 * which page a touch lands on. touch_down, touch_move (through moveEvent) and touch_up build a
 * blockFreeDraw from StrokeFreeDraw pieces while painting the live curve into the off-screen
 * bitmap mbit, either as a fixed-width pen or as a brush whose width follows finger speed. Touches
 * are ignored until show sets bDraw; show also creates mbit and mCanvas and starts a MyThread that
 * copies mbit to the surface whenever isRun is set, and hide turns drawing off and frees the
 * bitmap.
 */
package com.belralin.docviewer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Picture;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belralin.DebugLog;

import java.util.ArrayList;

public class FingerPaint extends SurfaceView implements SurfaceHolder.Callback{
	/**
	 * Layout values written only by InitFlag; they are static, so every FingerPaint instance reads
	 * the same scales and unscaled width/height for the current and next page.
	 */
	private static float mscale = 1f;
	private static float mnscale = 1f;
	private static float[] mWidth_Height = new float[2] ;
	private static float[] mnWidth_Height = new float[2] ;
	public static int mPageNum = 1 ;
	private static int mviewHeight = 0 ;
	private RectF mcpageSize = new RectF() ;
	private RectF mnpageSize = new RectF() ;
	public static boolean isRun = false;
	public static boolean bDraw = false;
	public static boolean clearScreen = false;
	
	private StrokeFreeDraw strokeElement = null ;
	private blockFreeDraw blockfreedraws  = null ;
    public RectF rectF = new RectF() ;
    
	private float mX,mY,last_width;	//滑过的点坐标,上次的触点坐标
	/**
	 * Results of getFlag: PRE_PAGE is the current page (mPageNum), NEXT_PAGE is the page drawn
	 * below it, and OUTSIDE is anything else.
	 */
	private static final int PRE_PAGE = 0;
	private static final int NEXT_PAGE = 1;
	private static final int OUTSIDE = 2;
	public int Flag_page = OUTSIDE;	//当前手写屏幕数 ，上一屏手写屏，下一屏手写屏

	public int mCurPageNum = 0 ;			//当前页码
	/**
	 * Vertical gap in pixels between the current page and the next page; calcRectF, drawStruck and
	 * the NEXT_PAGE offsets all add it, so they must agree.
	 */
	private int mPagespace = 30 ;
	private Boolean mChange = false ;
	Boolean clear = false;
	Boolean ifOpenFile = false;
	private int[] mArray = new int[4];
	
    private float middle_x,middle_y;	//两次触点的中间点
    private Paint mPaint; 	//内存画笔
    private Activity activity ;
    private Context context ;
    private Picture mpicture;
    private Path mPath;//内存路径
    private Point mPonitTh ;
    private Bitmap mBmp;
    SurfaceHolder mHolder;
    private int mHeight=0;
    private DocScreenView mscreenView;
    private int brushOrPen = 0;
    private Bitmap mbit ;
    private Canvas mCanvas;
    private long nextTime ;
    private long preTime ;
    int Num = 0;
    public boolean isModifying = false;
    PointF testPoint = new PointF() ;
    private static boolean b_startDraw = false; 
    
    public ArrayList mainLine ;
    public StrokeFreeDraw mainLineStroke ;
    
    private static int listViewWidth = 0 ;
    private static Point mPoint = new Point();
    private static final float TOUCH_TOLERANCE = 4; //容差
	private int moveFlag = 0 ;
	private Thread mDrawThread = null ;
	
	/**
	 * Stores the layout used by the next calcRectF. The offset is shifted right by listViewWidth
	 * to give the screen position of the current page's top-left corner, and the width/height
	 * arrays are kept by reference, so later changes to the caller's arrays are seen here.
	 */
	public  static void InitFlag(int viewHeightSep ,int docpagenum,Point offset,float curScale,float[] curW_H,float nextScale,float[] nextW_H)
    {
		mPageNum = docpagenum ;
		mPoint = new Point(offset.x + listViewWidth,offset.y);
		mscale = curScale ;
		mnscale = nextScale ;
		mWidth_Height = curW_H ;
		mnWidth_Height = nextW_H ;
		mviewHeight = viewHeightSep ;
    }
    private int mPreFlag = OUTSIDE; 
    private int mNextFlag = OUTSIDE; 
    
    /**
     * Keeps the owning DocScreenView for stroke storage and redraws, sets up the pen and an empty
     * path, and registers for surface callbacks; the drawing bitmap is created later by show.
     */
    public FingerPaint(DocScreenView docScreenView, Activity activity ,Bitmap bitmap ,int viewHieght)
    {
    	super(activity);
    	this.activity = activity ;
    	this.mscreenView = docScreenView ;
    	mArray = mArray ;
    	mBmp = bitmap ;
    	mHeight = viewHieght ;
        InitPaint();
        mPath = new Path();
        mPath.reset();
        mHolder = getHolder();
		mHolder.addCallback(this);
		setVisibility(SurfaceView.VISIBLE);
    }
    

    private float smallX = 0 ;
    private float smallY = 0 ;
    public static boolean getB_startDraw() {
		return b_startDraw;
	}

    private void InitPaint()
    {
        // paintColour and paintStrokeWidth are field initializers, so they already hold red and 2
        // when this runs from the constructor.
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setColor(paintColour);//Color.RED
        mPaint.setStyle(Paint.Style.STROKE);	//空心类型
        mPaint.setStrokeJoin(Paint.Join.ROUND);	//结合方式
		mPaint.setStrokeCap(Paint.Cap.ROUND);	//画笔接笔类型
		mPaint.setStrokeWidth(paintStrokeWidth);		//画笔宽度
		
		mPonitTh = new Point() ;
    }

    /**
     * Builds screen rectangles for the current page and the page below it. Example: width 600,
     * height 800, mscale 1.5 and mPoint (50, 0) give a current page of (50, 0, 950, 1200); outside
     * docType 2 the next page reuses that height 30 pixels lower, giving (50, 1230, 950, 2430).
     */
    private void calcRectF()
    {
        float mbitWidth = mWidth_Height[0];
        float mbitHeight = mWidth_Height[1];
        mbitWidth = mbitWidth * mscale;
        mbitHeight = mbitHeight* mscale;
        //设置当前页的区域
        mcpageSize.set(0, 0,mbitWidth, mbitHeight);
		// For docType 2 the next page has its own height and scale from mnWidth_Height and
		// mnscale, but it keeps the current page's width.
		if(Constant.docType == 2 && mnWidth_Height!= null)
		{
        	//设置下一页的区域
        	float cur_nextpagebHeight = mnWidth_Height[1]*mnscale;
        	mnpageSize.set(0,mcpageSize.bottom + mPagespace,mbitWidth,cur_nextpagebHeight + ( mcpageSize.bottom + mPagespace) );
		}
		else
		{
			mnpageSize.set(0,(int)(mcpageSize.bottom + mPagespace),mbitWidth,(int)(mcpageSize.bottom + mPagespace + mbitHeight));
		}
		  mcpageSize.offset(mPoint.x, mPoint.y);
		  mnpageSize.offset(mPoint.x, mPoint.y);
		  // An all-zero rectangle contains no point, so getFlag cannot return NEXT_PAGE for image
		  // files or for a docType 3 page shorter than the view.
		  if(Constant.isImageFile)
			{
				mnpageSize.set(0,0,0,0);
			}
			else
			{
		        if(((Constant.docType == 3)||(Constant.docType == 3))&&(mbitHeight < mviewHeight))
		        {
		        	mnpageSize.set(0,0,0,0);
		        }
		        
			}
		  // Asks the drawing thread for a frame.
		  isRun = true;
    }
    
    /**
     * Repaints saved strokes into mCanvas: the current page at mPonitTh, which starts at (0, 0)
     * because mCanvas is already shifted by mPoint, and page mPageNum + 1 one scaled page height
     * plus mPagespace lower.
     */
    private void drawStruck()
    {
    	ArrayList list = mscreenView.mdocumentfreed.getPageFreeDrawList();
		freeDrawPath(list,mPageNum,mCanvas,mPonitTh);
		freeDrawPath(list,mPageNum + 1,mCanvas,new Point(mPonitTh.x, (int) (mPonitTh.y + mWidth_Height[1] * mscale + mPagespace)));
    }
	
	/**
	 * Draws every stored pageFreeDraw whose page number matches pageNum at point; for docType 2
	 * the next page uses mnscale, and every other case uses mscale.
	 */
	private void freeDrawPath(ArrayList list ,int pageNum,Canvas mCanvas ,Point point )
	{
		for(Object obj : list)
		{
			pageFreeDraw pageFD =  (pageFreeDraw)obj;
			if((pageFD.getPageNum() == pageNum))
			{
				if(Constant.docType == 2)
				{
					if(mPageNum == pageNum)
						pageFD.drawPath(mCanvas, point, mscale,mscreenView.chapterIndex,mscreenView.mcurPageNumber);
					else
						pageFD.drawPath(mCanvas, point, mnscale,mscreenView.chapterIndex,mscreenView.mcurPageNumber);
				}
				else
					pageFD.drawPath(mCanvas, point, mscale,mscreenView.chapterIndex,mscreenView.mcurPageNumber);
			}
		}
	}
	
	
	
	
	//按下屏幕
    private void touch_down(MotionEvent event)
    {
    	
    	// Clears isModifying so onDraw copies mbit as it is instead of wiping it and rebuilding it
    	// from stored strokes.
    	isModifying = false ;
    	testPoint.x = event.getX();
		testPoint.y = event.getY();
        // Converts the touch to coordinates relative to the touched page's top-left corner, which
        // is what stored strokes and the translated mCanvas use.
        if (Flag_page ==  PRE_PAGE)
        {       	
        	testPoint.offset(-mPoint.x, -mPoint.y);
        } 	
        else if(Flag_page == NEXT_PAGE)
        {
        	 	// Example: mPoint (50, 0), a page height of 800 at mscale 1.5 and a touch at (100,
        	 	// 1300) on the next page give (50, 70), since 1300 - 0 - 30 - 1200 = 70.
        	 	testPoint.offset(-mPoint.x, -mPoint.y-mPagespace-mWidth_Height[1] * mscale);
        }
 
        float x = testPoint.x;
        float y = testPoint.y;
        mX = x;
        mY = y;
        moveFlag = 0 ;
        smallX = 0 ;
        smallY = 0 ;
        if(mPath == null)
        	mPath = new Path();
        else
        	mPath.reset();
        // Pen mode: a single StrokeFreeDraw collects the points and keeps the user's width and
        // alpha; it is added to blockfreedraws only in touch_up.
        if(mscreenView.scraw_mode == 1)
        {
            mPaint.setAntiAlias(true);
            // Outside docType 2 the current scale is always used; in docType 2 the touched page's
            // scale is chosen, matching the scale freeDrawPath later redraws the page with.
            if(Constant.docType != 2)
                blockfreedraws = new blockFreeDraw(mscale) ;
            else
            {
            	if(Flag_page ==  PRE_PAGE)	
                    blockfreedraws = new blockFreeDraw(mscale) ;
                else if(Flag_page == NEXT_PAGE)
                    blockfreedraws = new blockFreeDraw(mnscale) ;
            }
            	
            blockfreedraws.mode = 1;
            blockfreedraws.setPaintWidth(paintStrokeWidth);
            blockfreedraws.setpColor(paintColour);               
            blockfreedraws.setPaintAlpha(paintAlpha);
            
            strokeElement = new StrokeFreeDraw();
            	
        	mPath.moveTo(testPoint.x, testPoint.y);
        	downX = x ;
        	downY = y ;
        	strokeElement.addPoint(mX, mY);
        }
        else
        {
            // Brush mode: the width starts at its maximum, 10 * Constant.multiple_flag, and
            // moveEvent narrows it as the finger speeds up. Each segment becomes its own
            // StrokeFreeDraw in blockfreedraws, while mainLine collects one point with its width
            // per segment.
            mPaint.setAntiAlias(false);
            last_width = 10*Constant.multiple_flag;	
            if(Constant.docType != 2)
        	    blockfreedraws = new blockFreeDraw(mscale) ;
            else
            {
            	if(Flag_page ==  PRE_PAGE)	
            	    blockfreedraws = new blockFreeDraw(mscale) ;
            	else if(Flag_page == NEXT_PAGE)
            		blockfreedraws = new blockFreeDraw(mnscale) ;
            }
            
            blockfreedraws.setpColor(paintColour);               
            // The brush shape is fixed fully opaque here; paintAlpha is not applied to it.
            blockfreedraws.setPaintAlpha(0xFF);
            blockfreedraws.mode = 2;	
            mainLine = new ArrayList();
            blockfreedraws.mainLine = mainLine ;
            mPath.moveTo(mX, mY);
            strokeElement = new StrokeFreeDraw()  ;
            strokeElement.addPoint(mX, mY);
            strokeElement.setpColor(paintColour);
            strokeElement.setPaintStrokeWidth(last_width);                

            mainLineStroke = new StrokeFreeDraw();
            mainLineStroke.addPoint(mX, mY);
            mainLineStroke.setPaintStrokeWidth(last_width);                
            mainLineStroke.setpColor(paintColour);
            mainLine.add(mainLineStroke);
            blockfreedraws.addStroke(strokeElement) ;
        }
    }

	//手指在屏幕上移动
    private void touch_move(MotionEvent event)
    {
    	testPoint.x = event.getX();
		testPoint.y = event.getY();
		DebugLog.log("onDraw-strokeElement", "event.getX():"+event.getX()+" event.getY():"+event.getY());
        // Touches that began outside both pages (Flag_page OUTSIDE) are neither converted nor
        // drawn.
        if (Flag_page ==  PRE_PAGE)
        {        	
        	testPoint.offset(-mPoint.x, -mPoint.y);
        	moveEvent();
        } 
        else if(Flag_page == NEXT_PAGE)
        {
        	testPoint.offset(-mPoint.x, -mPoint.y-mPagespace-mWidth_Height[1] * mscale);
        	moveEvent();
        }
    }
	
	/**
	 * Down point in page coordinates, set only in pen mode; smallX and smallY are measured from
	 * it.
	 */
	private float downX ,downY;
	/**
	 * Extends the live stroke to testPoint. Each call rebuilds only the newest smoothing segment:
	 * mPath is reset and runs from the previous midpoint, with the last accepted point as control,
	 * to the new midpoint, so successive segments join into one smooth curve on mbit.
	 */
	private void moveEvent()
	{
		float x = testPoint.x;  //获取触点坐标
        float y = testPoint.y;
    	if(mscreenView.scraw_mode == 2)
    	{
        	//起点坐标设置为上一次的触点坐标 
            //终点为本次触点坐标
    		mPath.reset();
    		// The first segment starts at the down point because no midpoint exists yet.
    		if(moveFlag == 0)
                mPath.moveTo(mX, mY);
    		else
                mPath.moveTo(middle_x, middle_y);
            middle_x = (mX + x)/2;		//取中间点
    		middle_y = (mY + y)/2;
            float smalldx = Math.abs(middle_x - mX);
            float smalldy = Math.abs(middle_y - mY);
            // The first move is always accepted; later moves only once the finger is at least
            // TOUCH_TOLERANCE from the last accepted point on one axis.
            if(moveFlag == 0 ||(Math.abs(x - mX) >= TOUCH_TOLERANCE || Math.abs(y - mY) >= TOUCH_TOLERANCE))
            {
                float ss = 100;
                // Width is 100 divided by the distance from the last point to the midpoint, so
                // faster moves draw thinner. Example with multiple_flag 1: last_width 10 and a 40
                // pixel step give a distance of 20 and a raw width of 5, which the one-per-step
                // limit turns into 9. A zero distance gives infinity, which the same limit and the
                // clamp below bound.
                float m_width = (float)(ss/Math.sqrt(smalldx*smalldx + smalldy*smalldy));
                //极值确定
                if(Math.abs(m_width - last_width) > 1)
                {
                	if(m_width - last_width >= 0)
                	{
                		m_width = last_width + 1 ;
                	}
                	else
                	{
                		m_width = last_width - 1 ;
                	}
                }
                // Keeps the width between 4 and 10 times Constant.multiple_flag.
                if(m_width > 10*Constant.multiple_flag)
                {
                    m_width = 10*Constant.multiple_flag;
                }
                else if(m_width < 4*Constant.multiple_flag)
                {
                    m_width = 4*Constant.multiple_flag;
                }
                last_width = m_width;
                mPaint.setStrokeWidth(m_width);
				mPath.quadTo(mX, mY, middle_x, middle_y);
				mainLineStroke = new StrokeFreeDraw();
                mainLineStroke.addPoint(mX, mY);
                mainLineStroke.setPaintStrokeWidth(m_width);               
                mainLine.add(mainLineStroke);
                // The down point already got a StrokeFreeDraw in touch_down, so segments are added
                // from the second accepted move on.
                if(moveFlag >0)                
                {
                    strokeElement = new StrokeFreeDraw();   
                    strokeElement.addPoint(mX, mY);
                    strokeElement.setPaintStrokeWidth(m_width);                
                    blockfreedraws.addStroke(strokeElement);
                }
                mX = x;
                mY = y;
			    mPaint.setAlpha(0xFF);
			    moveFlag ++  ;
            }
    	}
    	else
    	{
    		float dx = Math.abs(x - mX);	//当前触点与上一次触点之间的距离
            float dy = Math.abs(y - mY);
    		
    		// Distance from the down point, kept in smallX/smallY. touch_up uses the largest value
    		// seen during the stroke to drop taps that never left TOUCH_TOLERANCE.
    		float smalldx = Math.abs(x - downX);	//当前触点与按下点之间的距离
    	    float smalldy = Math.abs(y - downY);
    	    
    	    smallX = Math.max(smallX, smalldx) ;
    	    smallY = Math.max(smallY, smalldy) ;

            mPath.reset();
			if(moveFlag == 0)
                mPath.moveTo(mX, mY);
			else
                mPath.moveTo(middle_x, middle_y);
            middle_x = (mX + x)/2;		//取中间点
    		middle_y = (mY + y)/2;		
    		//两次触点间的距离大于容差时形成贝塞尔曲线
            if(dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE)
            { 
                mPaint.setStrokeWidth(paintStrokeWidth);
                mPaint.setAlpha(paintAlpha);
                strokeElement.addPoint(x,y);
                mPath.quadTo(mX, mY, middle_x, middle_y);
                mX = x;
                mY = y;               
            }     
			

			moveFlag ++ ;
    	}
        mPaint.setColor(paintColour);
        // Painting starts only once moveFlag has passed 1. NEXT_PAGE segments are shifted down by
        // the current page height plus mPagespace to undo the offset applied in touch_move.
        if(( Flag_page == PRE_PAGE)&&(moveFlag > 1))mCanvas.drawPath(mPath, mPaint);
        else if(( Flag_page == NEXT_PAGE)&&(moveFlag > 1))
        {
            mCanvas.save();
            mCanvas.translate(0, mWidth_Height[1]*mscale +mPagespace );
            mCanvas.drawPath(mPath, mPaint);
            mCanvas.restore();
        }
	}
    //手指在屏幕上抬起
    private void touch_up()
    {
    	// Brush finish: only a shape whose strokeList holds at least two entries is finished and
    	// stored; otherwise it stays in blockfreedraws until the next touch_down replaces it.
    	if(mscreenView.scraw_mode == 2)
    	{
    		brushOrPen = 1;
    		if(blockfreedraws.strokeList.size() >= 2)
    		{
        		if(mPath!=null)
                {
        			// Draws the final segment to the last accepted point and adds that point as
        			// the closing segment and main-line entry.
        			mPath.lineTo(mX, mY);
                    if(( Flag_page == PRE_PAGE))mCanvas.drawPath(mPath, mPaint);
                    else if(( Flag_page == NEXT_PAGE))
                    {
                        mCanvas.save();
                        mCanvas.translate(0, mWidth_Height[1]*mscale+mPagespace );
                        mCanvas.drawPath(mPath, mPaint);
                        mCanvas.restore();
                    }
                }
        		strokeElement = new StrokeFreeDraw();
        		strokeElement.addPoint(mX, mY);
                mainLineStroke = new StrokeFreeDraw();
                mainLineStroke.addPoint(mX, mY);
                mainLineStroke.setPaintStrokeWidth(last_width);                
                mainLine.add(mainLineStroke);
                
                smallX = 0 ;
            	smallY = 0 ;
            	if(blockfreedraws!=null)
            	{
            		blockfreedraws.addStroke(strokeElement) ;
                	// These blockFreeDraw processing calls run in this order before its outline
                	// line is built from the shared mainLine.
                	blockfreedraws.addPoints();
                	blockfreedraws.deletePoints();
                	blockfreedraws.computeMainLineCrossPoint();
                	blockFreeDraw line = null ;
                	if(Constant.docType != 2)
                		line = new blockFreeDraw(mscale) ;
                	else
                	{
                		if(Flag_page == PRE_PAGE)
                		{
                			line = new blockFreeDraw(mscale) ;
                		}
                		else if(Flag_page == NEXT_PAGE)
                		{
                			line = new blockFreeDraw(mnscale) ;
                		}
                	}
                	line.mainLine = blockfreedraws.mainLine;
                	blockfreedraws.mLines.add(line);	
                	blockfreedraws.getLinesOutline();
                	blockfreedraws.chapterIndex = mscreenView.chapterIndex;
                	// Image files are stored as page 1 with the unscaled page size; other
                	// documents go to the touched page mCurPageNum through the screen view.
                	if(Constant.isImageFile)
                	{
    			    	mscreenView.mdocumentfreed.addBlockFreeDraw(blockfreedraws,1,mWidth_Height[0],mWidth_Height[1]);
                	}
                	else
                	{
                    	mscreenView.addBlockFreeDraw(blockfreedraws,mCurPageNum);
                	}
                    // For docType 4 and 19 the same style is also passed on as an annotation;
                    // brushOrPen is 1 here and 0 for pen strokes.
                    if(Constant.docType == 4 || Constant.docType == 19)
                    {
    		        	mscreenView.mdocumentfreed.setPDFAnntoInkOrPolygon(paintStrokeWidth, paintColour, paintAlpha ,brushOrPen , mCurPageNum);
                    }
        			
            		DebugLog.log("docScreenView.addBlockFreeDraw","docScreenView.addBlockFreeDraw:"+mCurPageNum) ;
            		// Must come after the hand-off, since it drops the reference to
            		// blockfreedraws.
            		clearPath() ;
            	}
    		}
    	}
    	else
    	{
    		brushOrPen = 0;
    		if( Flag_page == PRE_PAGE)mPath.lineTo(mX, mY);
            else if( Flag_page == NEXT_PAGE)
            {
            	mPath.lineTo(mX, mY);
            }
            if(strokeElement != null)
            {
            	// Recreates blockfreedraws with the same scale rule as touch_down if it was
            	// cleared.
            	if(blockfreedraws == null)
			{
				if(Constant.docType != 2)
	    		{
	    			blockfreedraws = new blockFreeDraw(mscale) ;
	    		}
	    		else
	    		{
	    			if(Flag_page == PRE_PAGE)
	    			{
	    				blockfreedraws = new blockFreeDraw(mscale) ;
	    			}
	    			else if(Flag_page == NEXT_PAGE)
	    			{
	    				blockfreedraws = new blockFreeDraw(mnscale) ;
	    			}
	    		}
			}
            	strokeElement.setpColor(paintColour);
                strokeElement.setPaintAlpha(paintAlpha);
                strokeElement.setPaintStrokeWidth(paintStrokeWidth);  
                // A stroke is kept only if it ever moved TOUCH_TOLERANCE from the down point on
                // either axis, so a tap leaves blockfreedraws empty and nothing is stored.
                if(smallX >= TOUCH_TOLERANCE || smallY >= TOUCH_TOLERANCE)
                {
	                blockfreedraws.addStroke(strokeElement);
	                if(blockfreedraws!=null)
	                	blockfreedraws.isOpenScrawl = false;
                }
			}
            smallX = 0 ;
        	smallY = 0 ;
        	// An empty shape is not handed on; it stays in blockfreedraws until the next
        	// touch_down replaces it.
        	if((blockfreedraws!=null)&&(!isBlockFDEmpty()))
        	{
        		blockfreedraws.chapterIndex = mscreenView.chapterIndex;
        		if(Constant.isImageFile)
            	{
    		    	 mscreenView.mdocumentfreed.addBlockFreeDraw(blockfreedraws,1,mWidth_Height[0],mWidth_Height[1]);
            	}
            	else
            	{
            		
            		mscreenView.addBlockFreeDraw(blockfreedraws,mCurPageNum);
            	}
	            if(Constant.docType == 4|| Constant.docType == 19)
                {
		            mscreenView.mdocumentfreed.setPDFAnntoInkOrPolygon(paintStrokeWidth, paintColour, paintAlpha ,brushOrPen , mCurPageNum);
                }
		        	DebugLog.log("docScreenView.addBlockFreeDraw","docScreenView.addBlockFreeDraw:"+mCurPageNum) ;
		        	 clearPath() ;
        	}
        	
    	}
    }
    
    /**
     * Assumes blockfreedraws is not null; touch_up checks that before calling.
     */
    public boolean isBlockFDEmpty()
    {
    	if(blockfreedraws.Size() == 0)
    		return true;
    	return false;
    }
    
    /**
     * Ends the current shape: marks it with isOpenScrawl, resets the live path, drops the shape,
     * stops MOVE/UP handling until the next down on a page, and makes that down recompute the page
     * rectangles.
     */
    public void clearPath()
    {
    	if(blockfreedraws!=null)
    	{
    		blockfreedraws.isOpenScrawl = true;
    	}
    	if(mPath != null)
    	{   		
    		mPath.reset();
    	}	
    	
    	blockfreedraws = null ;
    	mChange = false ;
    	b_startDraw = false ;
    }
 
    /**
     * Style for new strokes, read when strokes are built in touch_down and touch_up.
     */
    private int paintColour = 0xFFFF0000;
    private int paintStrokeWidth = 2;
    private int paintAlpha = 0xFF;
    public void setPaintColour(int paintColour) {
		this.paintColour = paintColour;
	}

	public void setPaintStrokeWidth(int paintStrokeWidth) {
		this.paintStrokeWidth = paintStrokeWidth;
	}

	public void setPaintAlpha(int paintAlpha) {
		this.paintAlpha = paintAlpha;
	}

	@Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
    	super.onSizeChanged(w, h, oldw, oldh);
    }
    
	public void setDocScreenView(DocScreenView mdobDocScreenView)
	{
		mscreenView = mdobDocScreenView ;
	}

	public Boolean getmChange() {
		return mChange;
	}

	public void setmChange(Boolean mChange) {
		this.mChange = mChange;
	}

	public static boolean getbDraw() {
		return bDraw;
	}

	public static void setbDraw(boolean bDraw) {
		FingerPaint.bDraw = bDraw;
	}

	public int getPaintColour() {
		return paintColour;
	}

	public int getPaintStrokeWidth() {
		return paintStrokeWidth;
	}

	public int getPaintAlpha() {
		return paintAlpha;
	}

	//获得当前页
	public int getCurrentPage()
	{
	    return mCurPageNum ;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		DebugLog.log("surfaceView", "surfaceCreated");
	}


	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		DebugLog.log("surfaceView", "surfaceDestroyed");
	}


	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		// Clears isRun so the drawing thread skips frames until a touch, show or eraseBitmap asks
		// for one again.
		isRun = false;
		DebugLog.log("surfaceView", "surfaceChanged");
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		// Called by the drawing thread with the surface canvas. When isModifying is set, mbit is
		// wiped and rebuilt from the stored strokes before it is copied; otherwise the live
		// drawing in mbit is copied as it is.
		DebugLog.log("Hand", "HandDraw>>"+(++Num));
		canvas.drawColor(Color.TRANSPARENT) ;
		canvas.save();
		if(isModifying)
		{
			mbit.eraseColor(Color.TRANSPARENT);
			drawStruck();
		}
		canvas.drawBitmap(mbit,0,0,null);
		canvas.restore();
	}
	
	/**
	 * Background loop that copies mbit to the surface. It runs while ifOpenFile is true, drawing
	 * one frame each time isRun is set and then clearing isRun.
	 */
	class MyThread implements Runnable {  
	    final FingerPaint owner;
		MyThread(FingerPaint fgP){
			owner = fgP;
		}
        public void run() {  
        	Canvas c = null;  
            while (ifOpenFile) {
				if (bDraw) {
		            if(isRun)
					{
			            try {     
			            	// The whole surface is cleared with a CLEAR transfer mode before
			            	// onDraw copies mbit, so removed strokes do not linger. Any exception
			            	// is swallowed and isRun is reset in finally, so a failed frame is not
			            	// retried until isRun is set again.
			            	c = owner.mHolder.lockCanvas();
			    			Paint p = new Paint();
			    			PorterDuffXfermode mXfermode = new PorterDuffXfermode(
			    					PorterDuff.Mode.CLEAR);
			    			p.setXfermode(mXfermode);
			    			c.drawPaint(p);
			    			p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
			    			owner.onDraw(c);	
			          	} 
			            catch (Exception e)
			          	{
			          		
			          	} 
			          	finally
			          	{  
			          	 	if (c != null) 
			              	{  
			          	 		owner.mHolder.unlockCanvasAndPost(c);	
			              	}  
			          	 	isRun = false;
			          	} 
					}
		            // Records that a drawing pass ran, which the shutdown branch below needs.
		            clear = true;
				}
				else{
					// After bDraw is turned off, the loop ends only once clear and clearScreen are
					// both true: it blanks the surface once and sets ifOpenFile false. Until then
					// it keeps looping without drawing.
					if (clear&&clearScreen) {
						c = owner.mHolder.lockCanvas();
						
						if(c != null){
							Paint p = new Paint();
							PorterDuffXfermode mXfermode = new PorterDuffXfermode(
									PorterDuff.Mode.CLEAR);
							p.setXfermode(mXfermode);
							c.drawPaint(p);
							p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
							owner.mHolder.unlockCanvasAndPost(c);
						}
						clear = false;
						clearScreen = false;
						ifOpenFile = false;
						DebugLog.log("thwy", " Thread stop");
					}
				}
			}
        }  
   
    }  
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		
		// Returning false while drawing is off lets the touch reach views below.
		if(!bDraw)
		return false;
		clearScreen = false;
		switch(event.getAction())
		{
     	case MotionEvent.ACTION_DOWN:			//按下屏幕
     		if(blockfreedraws != null)
     		{
     			blockfreedraws.isOpenScrawl = true;
     		}
     		// Page rectangles are computed once per shape, on the first down after clearPath, so
     		// they use the layout InitFlag stored most recently.
     		if(b_startDraw == false)
    		{
     			calcRectF() ;
     			b_startDraw = true ;
    		}
     		int flag = getFlag(event.getX(),event.getY()) ;
     		// mPreFlag holds this touch's page and mNextFlag the previous touch's page.
     		mNextFlag = mPreFlag ;
     		mPreFlag = flag ;
     		
     		switch(flag)
     		{
     			case PRE_PAGE :
                    mChange = true ;
                    rectF.set(mcpageSize);
     				touch_down(event);
     				break ;
     			case NEXT_PAGE :
                    mChange = true ;
                    rectF.set(mnpageSize);
     				touch_down(event);
     				break ;
     				default:break;
     		}
     		isRun = true;
    		break;
     		
   		case MotionEvent.ACTION_MOVE:			//移动手指
            // Moves are handled only after a down on a page (mChange) and only while the finger
            // stays inside that page's rectangle.
            if((mChange)&&(rectF.contains(event.getX(), event.getY())))
            {
            	mChange = true ;
            	touch_move(event);
            }
            isRun = true;
   			break;
   			
   		case MotionEvent.ACTION_UP:
            // A lift outside the page rectangle leaves the shape unfinished and not stored.
            if(mChange&&(rectF.contains(event.getX(), event.getY())))
            {
                touch_up();
                mscreenView.showPathSize();
            }
            isRun = true;
   			break;
		}
		
		return true;
	}
	
	
	/**根据X Y判断当前触点在那个范围内*/
	private int getFlag(float X,float Y)
	{
		// Sets mCurPageNum to the touched page number, while an OUTSIDE touch leaves it unchanged.
		// The current page is tested first, so a point inside both rectangles counts as the
		// current page.
		if(mcpageSize.contains(X, Y))
		{
			mCurPageNum = mPageNum ;
			Flag_page = PRE_PAGE ;
		}
		else if(mnpageSize.contains(X, Y))
		{
			mCurPageNum = mPageNum +1;
			Flag_page = NEXT_PAGE ;
		}
		else
		{
			Flag_page = OUTSIDE ;
		}
		return  Flag_page ;
	}

	
	public blockFreeDraw getblockFreeDraw()
	{
		return blockfreedraws;
	}
	public Path getPath() {
		return mPath;
	}

	public float getTranlX()
	{
		return mPoint.x;
	}
	
	public Picture getPicture()
	{
		return mpicture;
	}
	public float getTranlY()
	{
		return mPoint.y;
	}
	
	/**
	 * Turns drawing and touch handling off and frees mbit; show creates a new bitmap and redraws
	 * the stored strokes when drawing resumes.
	 */
	public void hide()
	{
		isShown();
		bDraw = false ;
		if(mCanvas != null)
		{
			mbit.recycle();
			mbit = null ;
			mCanvas = null ;
		}
		isRun = false;
	}
	/**
	 * Must run before drawing: it sets ifOpenFile so the drawing thread keeps running, and sets
	 * isRun to request a frame.
	 */
	public void show(int width, int height) 
	{
		clearScreen = false;

		if(isShown())
		{
			
		}
	
		if(mbit == null)
		{
			// The bitmap is created only if none exists, so a repeated show keeps the current
			// drawing, and bDraw is turned on only on this path.
			mbit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
			mCanvas = new Canvas(mbit);
			// Shifts mCanvas by mPoint so page-relative stroke coordinates land on the page.
			mCanvas.translate(mPoint.x,mPoint.y);
			drawStruck();	
			bDraw = true;	
		}
		isRun = true;
		
		ifOpenFile = true;
		 // A drawing thread is started only when none is running; it runs while ifOpenFile is true.
		 if(mDrawThread == null || !mDrawThread.isAlive())
		 {
			 mDrawThread = new Thread(new MyThread(this));
			 mDrawThread.start();
		 }
	}

	/**
	 * Wipes the live drawing without rebuilding the stored strokes and asks the thread for a
	 * frame; before show there is no bitmap to wipe.
	 */
	public void eraseBitmap() {
		if(mbit != null)
		{
			mbit.eraseColor(Color.TRANSPARENT);
		}
		isRun = true;
	}
}
