package com.belralin.docviewer.powerpoint;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import com.belralin.TtsEngine;
import com.belralin.docviewer.DocumentFreeDraw;
import com.belralin.docviewer.MResource;
import com.belralin.docviewer.pageFreeDraw;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

/**
 * View that draws presentation slides and takes touch, tap and fling gestures itself, since it
 * registers as its own touch listener and gesture listener.
 */
public class PPTSurfaceView extends View implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener, View.OnTouchListener 
{
	/**
	 * Static, so every constructor overwrites it and the most recently built view's context is the
	 * one all instances use. The animation builders cast it to Activity, so it must be one.
	 */
	public static Context context = null;
	private static final String TAG = "PPTSurfaceView";
	public boolean selected = false;
    private PPTSlide slide = null; 
	public static boolean misOpenTranslate = false;
	public static boolean misFoundFirst = false;
	private static final int PPT_SLIDE_FINISH = 1;
	public static boolean pptLoadFinish = false;
	private static final int LOAD_SPEC_SLIDE_FINISH = 0;
	private static final int SHOW_PAGE_NUMBER = 2;
	public static boolean showCart =false;
	private static final int MSG_TTS_PLAY_FINISH = 8;
	private static final int MSG_FIRST_DRAW = 7;
	private static final int MSG_SET_CHAR_FORMAT = 13;
	private static final int MSG_NO_FIND = 5;
	private static final int FIND_WAIT_FOR_DOCUMENT = 6;
	private static final int FIND_TEXT_CANCEL = 4;
	public static final int TOAST_CANCEL = 3;
	public static final int MENU_CUT = 100;
	public static final int MENU_COPY = 101;
	public static final int MENU_PASTE = 102;
	public static final int MENU_DELETE = 103;
	public static final String INSERT_IMAGE_FORM_FILE = "com.brisaria.action.INSERT_IMAGE_FORM_FILE";
	public static final String INSERT_RECT = "com.brisaria.action.INSERT_RECT";
	public static final String INSERT_SHAPE = "com.brisaria.action.INSERT_SHAPE";
	public static final String INSERT_TABLE = "com.brisaria.action.INSERT_TABLE";
	public static final String INSERT_TEXTBOX = "com.brisaria.action.INSERT_TEXTBOX";
	public int mtop, mright, mleft, mbottom;
	public int stationFlag = 0;
	private Rect mviewPos = new Rect();  
	public int mviewWidth = 0;      
    public int mviewHeight = 0;
    private Rect morgPageSize = new Rect();
    private Rect mpageSize = new Rect();
    public PagePicture mCurPicture = null;
    public PagePicture mNextPicture = null;
    public PagePicture mThreePicture = null;
    public PagePicture mTempPicture = null;
    public FlingRunnable mflingRun;
    public PPTDocument mdoc = null;
    private PaintFlagsDrawFilter pfd = null;
    private int mMargin = 0;
    private int mMarginFixed = 0;
    public int mcurrentSlideNumber = 1;
    public float mZoom = 1.0f;
    public float finalZoom = 1.0f;
    public float mZoom_Max = 2.0f;
    public float mZoom_Min = 1.0f;
    public Point pos = new Point(0,0);
    public Point mdownpos = new Point(0, 0);
    private static final int DRAG = 1;   
    private static final int ZOOM = 2;   
    private static final int AUTOZOOM = 3; 
    PPTCursor mCursor = null;
    private Canvas canvas = null;    
    private GestureDetector gestureDetector = null;
    private boolean isenter = false;
    private boolean mEditorMode = false;
    private boolean misFirstLoad = true;
    private boolean mcanStartOperate = false;
    public boolean misNeedToBeSave = false;
    private float minzoom = 1.0f;
	private float maxzoom = 1.0f; 
	
    public int mslideMoveDirection = 0;
    public static final int PPT_SLIDE_MOVE_NONE = 0;
    public static final int PPT_SLIDE_MOVE_RIGHT = 1;
    public static final int PPT_SLIDE_MOVE_LEFT =2;
    public boolean misSlideMove = false;
    
    public int mslideScaleDirection = 0;
    public static final int PPT_SLIDE_ZOOM_IN = 0;
    public static final int PPT_SLIDE_ZOOM_OUT = 1;
    
    public int mpptIntervalSeconds = 5000;
    public boolean misPpteffect = true;
    public int mslideEffect = 1;
    public static final int PPT_SLIDE_FADE = 1;
    public static final int PPT_SLIDE_HORZ = 2;
    public static final int PPT_SLIDE_VERT = 3;
    public static final int PPT_SLIDE_RIGHT_DOWN = 4;
    public static final int PPT_SLIDE_SHRINK = 5;
    public boolean misPptslide = false;
    private Timer mtimer = null;
    public boolean mpptSlideRepeat = false;
    PowerManager mpw = null;
    PowerManager.WakeLock mwl = null;
    
    
    private Paint mPaint = new Paint();
    
    final private int SEACHER_DRAW_END = 21;
	final private int TEXT_NOT_FOR_SELECT = 22;
    
    private boolean misRun = true;
    
    public int temp_num1=0;
    public int temp_num2=0;
    public PPTSlide newSlide=null;
    public int numid=1;
    ArrayList listtext=new ArrayList();
    ArrayList listid=new ArrayList();
    public boolean misSearching=false;
	public boolean misFinding = false;
    public FindThread mfindThread=null;
    public boolean misfirstFind=false;    
    public List mfindResult = null;	
	PPTAutoShape ap=null;
	TextBox dele=null;
	private ArrayList listobejict=null;
	boolean  setondown = true;
	private boolean iscurserCpone=true;
	boolean  setfontflag=true;
	private boolean isdelete=false; 
	private boolean isadd=false; 
	boolean secondsetflag=false;
	boolean secondsetsflag=false;
	boolean secondsetcolor=false;
	boolean secondsetfontsize=false;
	
	private boolean romoveflag=false;
	private boolean romovecolor=false;
	private boolean romovefontsize=false;
	private boolean romovesflag=false;
	private boolean romovetymove=false;
	
	private boolean addflag=false;
	private boolean addcolor=false;
	private boolean addfontsize=false;
	private boolean addsflag=false;
	private boolean addtymove=false;
	
	ArrayList lists3=new ArrayList();
	private ArrayList listradd1=new ArrayList();
    private HashMap mhashmap=new HashMap();
  	public PPTFingerPaint mFingerPaint=null;
    public boolean inserted=true;
    private int currentPageNum=1;
    public ArrayList list1=null;
    public TextBox f=null;
    public TextBox f2=null;
    public boolean isaddponit=false;
    String fname="";
    private boolean isinsertpoint=false;
    private boolean isinsertjx=false;
    private boolean isinsertlx=false;
    private boolean isinsertdh=false;
    private boolean isinsertfdh=false;
    private boolean ispptautoshape=true;
    private boolean isdiycatshpe=false;
    public PPTAutoShape s;
    public TextBox f1;
    NyBean ny;
    private int fontnum=0;
  	private int mPageSpace = 20;
    public ArrayList alist=new ArrayList();
    PPTAutoShape d=null;
    private ArrayList list2=null;
    boolean setfontcolor=true; 
    ArrayList lists=new ArrayList();
    private ArrayList lists1=new ArrayList();
    private ArrayList lists2=new ArrayList();
    ArrayList listobject=null;
    DelteBean del=null;
    private String inputString=null;  
    public Bitmap insertBitmap;
    public TextBox insertTextBox;
    public boolean mIsReading;
    String pagenuminfo;
    ArrayList readBlocks;
    public Toast toast;
    
    /**
     * Both chained constructors end in this one, which stores the handler used to post back to the
     * hosting activity.
     */
    public PPTSurfaceView(Context context, AttributeSet attrs,
			int defStyle, Handler handler) {
		super(context, attrs, defStyle);
		PPTSurfaceView.context = context;
		this.pptActivityHandler = handler;
	}
	public PPTSurfaceView(Context context, AttributeSet attrs, Handler handler) {
		this(context, attrs, 0, handler);
		PPTSurfaceView.context = context;
	}
	private int x, y;
    public PPTSurfaceView(Context context, PPTFingerPaint fingerPaint,
			int screenW, int screenH,DocumentFreeDraw mdocumentfreedraw, Handler handler) {
		// Chains through the three-argument constructor to the four-argument one, so the static
		// context and handler are set before the fields below.
		this(context, null,handler);

		PPTSurfaceView.context = context;
		this.mFingerPaint = fingerPaint;
        setFocusable(true);
        setFocusableInTouchMode(true);
        setLongClickable(true);
        
        setOnTouchListener(this);
        this.mdocumentfreedraw=mdocumentfreedraw;
        this.screenW = screenW;
		this.screenH = screenH;

		
		input = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);


       
        // This view is its own listener, so taps, double taps, flings and long presses arrive in
        // its own callbacks.
        gestureDetector = new GestureDetector(this);
		gestureDetector.setIsLongpressEnabled(true);
        
        // The current, next and third page buffers are created up front so drawing code can use
        // them without null checks.
        this.mCurPicture = new PagePicture();
        this.mNextPicture = new PagePicture();
        this.mThreePicture = new PagePicture();

        mhandler = new MainHandler(this);
		
	}
    
    
	public int screenW;
	public int screenH;

	final void CreateAnimation()
    {
    	int DocHigh = ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
        // This is the display height minus the view height, i.e. the space above the view. The
        // horizontal slide keeps its y fixed at this offset, and the vertical slide moves from it
        // down to the full display height.
        int TitleHeight = DocHigh - mviewPos.height();
    	Log.i("CreateAnimation TitleHeight",String.valueOf(TitleHeight));
    	
    	Animation animation = null;
    	
        // Fade lasts 1000 ms and the translate effects last 2000 ms. The two resource-based
        // effects take their duration from the loaded animation resource.
        switch(mslideEffect)
        {
            case PPT_SLIDE_FADE:
               animation = new AlphaAnimation(1.0f, 0.0f);
               animation.setDuration(1000);
               break;
            case PPT_SLIDE_HORZ:
                animation = new TranslateAnimation(0, mviewPos.width(), TitleHeight, TitleHeight);
                animation.setDuration(2000);
                break;
            case PPT_SLIDE_VERT:
                animation = new TranslateAnimation(0, 0, TitleHeight, DocHigh);
                animation.setDuration(2000);
                break;
            case PPT_SLIDE_RIGHT_DOWN:
            	animation = AnimationUtils.loadAnimation(context,MResource.getIdByName(context, "anim" , "slide_in_left_up"));
            	break;
            case PPT_SLIDE_SHRINK:
            	animation = AnimationUtils.loadAnimation(context,MResource.getIdByName(context, "anim" , "zoom_enter"));
            	break;
        }

        startAnimation(animation);
    }
	private void CreateDoubleTapAnimation()
    {
    	int DocHigh = ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
        int TitleHeight = DocHigh - mviewPos.height();
    	Log.i("CreateAnimation TitleHeight",String.valueOf(0));
    	
    	
    	Animation animation = null;
    	// At or below the minimum zoom, a double tap zooms in. Any higher zoom makes it zoom back
    	// out.
    	if(mZoom <= mZoom_Min)
    		mslideScaleDirection = PPTSurfaceView.PPT_SLIDE_ZOOM_IN;
    	else
    		mslideScaleDirection = PPTSurfaceView.PPT_SLIDE_ZOOM_OUT;
    	
    	// Both scale animations pivot on the last recorded gesture midpoint.
    	float mx = mid.x;
    	float my = mid.y;
        switch(mslideScaleDirection)
        {
            case PPT_SLIDE_ZOOM_IN:
            	// Scales relative to the current zoom so the end state is twice the minimum. For
            	// example, mZoom_Min 1 and mZoom 1 scale by 2.0, which matches the default
            	// mZoom_Max.
            	float finalZoom = (float)2 * mZoom_Min/mZoom;
            	float finalZoom_ = (float)2* mZoom_Min/mZoom;
            	
            	animation = new ScaleAnimation(1.0f,finalZoom, 1.0f,finalZoom_,mx,my);
            	animation.setInterpolator(new AccelerateDecelerateInterpolator());
            	float a1 = (float)1;
            	animation.setDuration((int)(a1 * 1000));
                break;
            case PPT_SLIDE_ZOOM_OUT:
            	// Shrinks back to the minimum zoom. For example, mZoom 2 with mZoom_Min 1 scales
            	// by 0.5.
            	float a2 = (float)mZoom_Min/mZoom;
            	animation = new ScaleAnimation(1.0f, a2,1.0f,a2,mx,my);
            	animation.setInterpolator(new AccelerateDecelerateInterpolator());
            	float a3 = (float)1;
            	animation.setDuration((int)(a3 * 1000));
            	break;
        }

        if (animation != null) {
        	startAnimation(animation);
        }
    }
	private MECharFormat cf=null;
    InputMethodManager input=null;
    public int mode = 0;
    private float oldDist;   
    private float newDist;
    PointF mid = new PointF();  
    Bitmap bitmapScreen=null;
    
    float zoomdown=1;
    boolean touchMove=false;
    boolean touchDown=false;
    public int edit_mode = EDIT_MODE_NONE;
	public static final int EDIT_MODE_NONE = 0;
	public static final int EDIT_MODE_MOVE = 1;
	public static final int EDIT_MODE_EDIT = 2;
	
	public static final int NONE = 0;

	boolean isFling = false;
	boolean isIndexPage = false;
	boolean isEndPage = false;
	
	private String findtext = null;
	
	boolean mInReplaceMode = false;
	
	boolean bCaseSenstive = false;    
	short[] findcontent = null;
	int findcontentlen = 0;
	Toast mtoast = null;
	
	int readRectIndex = 0;
	public TtsEngine tts = null;
	boolean inputKeyboardIn = false;
	
	boolean setflag=true;
	boolean setfontsize=true;
	Bitmap moutSlide = null;
	Bitmap minSlide = null;
	Rect moutSlidePos = new Rect();
	Rect minSlidePos = new Rect();
	Animation mCurrentAnimation = null;
	Transformation mTransformation = new Transformation();
	private boolean isNext = false;
	private boolean misStopSlide = false;
	public boolean misRotate = false;
	
	public int scraw_mode = 1;
	TextBox newbox=null;
	PPTAutoShape newpt=null;
	PPTImage newinsertImage=null;
	private ArrayList listradd=new ArrayList();
	private ArrayList deleteobeject=new ArrayList();
	private ArrayList deleteobeject1 = new ArrayList();
	private ArrayList deleteobeject2 = new ArrayList();


	PPTObject poj=null;
	private DocumentFreeDraw mdocumentfreedraw = null;
	private float[] thFloat = new float[2];
	public String mPicturename = null;
	public boolean ISSAVEBLOCK = false;
	float mx, my; 
	
	private void CreateOnMoveUpAnimation()
    {
		// Holds the view's monitor while the animation is built from pos, mpageSize and mMargin.
		synchronized(this)
		{
    	int DocHigh = ((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
        int TitleHeight = DocHigh - mviewPos.height();
    	Log.i("CreateAnimation TitleHeight",String.valueOf(0));
    	
    	
    	Animation animation = null;
    	
        switch(mslideMoveDirection)
        {
            case PPTSurfaceView.PPT_SLIDE_MOVE_RIGHT:
            {
            	int source;
            	int height = mviewPos.height();
            	// This is the gap between the page bottom plus margin and the view bottom. The
            	// page travels down by this gap.
            	source = Math.abs(height - (pos.y + mpageSize.height() + mMargin));
                float f1 , f2;
                // Duration is proportional to the distance as a fraction of view height. For
                // example, a 300 px gap in a 1200 px view gives 0.25 and 250 ms.
                f1 =(float)source* 1.0f / mviewPos.height();
                f2 = Math.abs(mviewPos.height() - (pos.y + mpageSize.height() + mMargin));
            	animation = new TranslateAnimation(0,0,0,f2);
                animation.setInterpolator(new AccelerateDecelerateInterpolator());
                float f3;
                f3 = (float)1000 * f1 ;
                animation.setDuration((int)f3);
                break;
            }
            case PPTSurfaceView.PPT_SLIDE_MOVE_LEFT:
            {
            	float f1 ,f2 ;
            	float f3, f4;
            	// When the page is scrolled above the top, it animates upward by the visible
            	// remainder of the page. Otherwise it animates from its offset below the margin
            	// back to 0.
            	if(pos.y < 0)
            	{
            		f1 = pos.y + mpageSize.height() + mMargin;
            		f1 = Math.abs(f1);
            		f1 = f1 * 1.0f/ (mviewPos.height());
            		f3 = 0; 
                	f4 = -Math.abs(mpageSize.height() + pos.y) * 1.0f;
            	}else
            	{
            		// Uses the same distance-over-view-height rule for the duration. For example,
            		// a 600 px offset in a 1200 px view takes 500 ms.
            		f1 =(float)mMargin - (float) pos.y;  
            		f1 = Math.abs(f1);
            		f1 = f1 * 1.0f/ (mviewPos.height());
            		f2 = Math.abs(mMargin - pos.y) * 1.0f;
                	f3 = f2;
                	f4 = 0;
            	}
            	animation = new TranslateAnimation(0,0,f3,f4);
                animation.setInterpolator(new AccelerateDecelerateInterpolator());
                animation.setDuration((int)(f1 * 1000));
                break;
            }
        }

        if (animation != null) {
        	this.startAnimation(animation);
		}
		}
     }
	private void DreaFreeDraw(Canvas canvas, Point point, int page,boolean istrue) {
		// Nothing is overlaid while drawScreen or ISSAVEBLOCK is set, or when there is no
		// free-draw document.
		if(drawScreen==true){
			return;
		}
		if (mdocumentfreedraw == null||ISSAVEBLOCK) {
			 return;
		}else{
			ArrayList list=mdocumentfreedraw.getPageFreeDrawList();
			Iterator iterator=list.iterator();	  
			while(iterator.hasNext()){
				pageFreeDraw pagefreedraw=(pageFreeDraw) iterator.next();
				// Every free-draw entry whose page number matches is drawn, not just the first one
				// found.
				if (pagefreedraw.getPageNum()==page) {
					
					// When istrue is set, paths are scaled by the current zoom. Otherwise they are
					// drawn at scale 1. Both draw from origin (0,0).
					if (istrue) {
						pagefreedraw.drawPath(canvas, new Point(0,0), mZoom, 0, 0);
					}
					else {
						pagefreedraw.drawPath(canvas, new Point(0,0)
								, 1, 0, 0);
					}
	
				}
			}
	
		}
	}

	private void OnDrawPptSlide(Canvas canvas, Paint paint)
	{
		// With no transition running, only the incoming slide is drawn, and only if one exists.
		if (mCurrentAnimation == null)
		{
			if (minSlide != null)
			{
				canvas.drawBitmap(minSlide, null, minSlidePos, paint);
				Log.i(TAG, "mCurrentAnimation == null" + String.valueOf(minSlidePos.left));
				Log.i(TAG, "mCurrentAnimation == null" + String.valueOf(minSlidePos.top));
			}
		}
		else if (mslideEffect == PPT_SLIDE_HORZ)
		{
			OnDrawSlideHorz(canvas, paint);
		}
		else if (mslideEffect == PPT_SLIDE_VERT)
		{
			OnDrawSlideVert(canvas, paint);
		}
		else if (mslideEffect == PPT_SLIDE_RIGHT_DOWN)
		{
			// The right-down and shrink effects share one drawing path.
			OnDrawSlideOthers(canvas, paint);
		}
		else if (mslideEffect == PPT_SLIDE_SHRINK)
		{
			OnDrawSlideOthers(canvas, paint);
		}
		else
		{
			// PPT_SLIDE_FADE, and any effect value not matched above, is drawn as a cross-fade.
			OnDrawSlideFade(canvas, paint);
		}
	}

	// Cross-fades from the outgoing slide to the incoming one while the animation runs
	private void OnDrawSlideFade(Canvas canvas, Paint paint)
	{
		Log.i(TAG, "OnDrawSlideFade");
		Log.i(TAG, "OnDrawSlideFade" + String.valueOf(minSlidePos.left));
		Log.i(TAG, "OnDrawSlideFade" + String.valueOf(minSlidePos.top));
		long now = SystemClock.uptimeMillis();
		// Initialized lazily on the first frame, using the larger of the two slide sizes and the
		// view as parent.
		if (!mCurrentAnimation.isInitialized())
		{
			int width = Math.max(minSlidePos.width(), moutSlidePos.width());
			int height = Math.max(minSlidePos.height(), moutSlidePos.height());
			int parentHeight = mviewPos.height();
			int parentWidth = mviewPos.width();
			mCurrentAnimation.initialize(width, height, parentWidth, parentHeight);
		}
		// A false return means the animation has ended.
		if (mCurrentAnimation.getTransformation(now, mTransformation))
		{
			float alpha = mTransformation.getAlpha();
			// Outgoing alpha follows the animation and incoming alpha is its complement. With a
			// 1-to-0 fade, the outgoing slide goes from 255 to 0 while the incoming one goes from
			// 0 to 255. moutSlide is drawn without a null check, so it must be set whenever a
			// transition is running.
			paint.setAlpha((int) (alpha * 255.0f));
			canvas.drawBitmap(moutSlide, null, moutSlidePos, paint);
			paint.setAlpha((int) ((1.0f - alpha) * 255.0f));
			canvas.drawBitmap(minSlide, null, minSlidePos, paint);
			// The paint is the caller's, so its alpha is restored for later draws.
			paint.setAlpha(255);
		}
		else
		{
			// Clearing the animation sends later frames down the static branch in OnDrawPptSlide.
			mCurrentAnimation = null;
			if (minSlide != null)
			{
				canvas.drawBitmap(minSlide, null, minSlidePos, paint);
			}
		}
	}

		public boolean slideAuto = true; 
		public int currentSlideType = -1;
		public PPTReadFileThread reader = null;
		public boolean isLeft=false;
		public boolean isRight=false;
		
		private int slideW=720;
		private int slideH=540;
		public int mpagenum=0;
		public int msearchCount=0;
		public boolean showfindreplace=false;
		public boolean drawScreen=false;

		public Handler pptActivityHandler;
		Handler mhandler;
		
}
