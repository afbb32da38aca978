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
import com.belralin.docviewer.DocumentFreeDraw;
import com.belralin.docviewer.MResource;
import com.belralin.docviewer.pageFreeDraw;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Message;
import android.util.FloatMath;
import android.view.MotionEvent;
import com.belralin.ToastHelper;
import java.util.Vector;
import com.belralin.docviewer.Constant;
import com.belralin.speech.SpeechPlayer;
import com.belralin.docviewer.blockFreeDraw;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Display;
import android.view.WindowManager;
import android.view.ContextMenu;
import android.view.MenuItem;
import java.io.File;
import java.io.FileOutputStream;
import java.util.TimerTask;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.content.BroadcastReceiver;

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
    public ArrayList<NyBean> bulletMarks=null;
    public TextBox bulletTextBox=null;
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
    public PPTAutoShape bulletShape;
    public TextBox bulletShapeTextBox;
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

        mhandler = new PPTSurfaceViewHandler(this);
		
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
            	float a2 = mZoom_Min/mZoom;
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
	public SpeechPlayer tts = null;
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
	private ArrayList<DelteBean> listradd=new ArrayList<DelteBean>();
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
		Handler mhandler;				//选择模式为true 浏览模式为false
	public TextBox selectedTextBox;			//包含选择文本的TextBox
	public TextBox autoShapeTextBox;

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
				.replace(autoShapeTextBox.getmText().charAt(cpSelect-(autoShapeTextBox.getmLines().get(rowSelect).getmblocks().get(0).getmText().length())), (char)charCode)
				);		
		autoShapeTextBox.getmLines().get(rowSelect).getmblocks().get(0)
		.setmText(
				fname
				+autoShapeTextBox.getmLines().get(rowSelect).getmblocks().get(0)
				.getmText().substring(1,autoShapeTextBox.getmLines().get(rowSelect).getmblocks().get(0).getmText().length()));
	}
	
	private void setTextBoxText(int charCode,int cpSelect,int rowSelect){
		selectedTextBox.setmText(
				selectedTextBox.getmText()
				.replace(selectedTextBox.getmText().charAt(cpSelect-(selectedTextBox.getmLines().get(rowSelect).getmblocks().get(0).getmText().length())), (char)charCode)
				);
		selectedTextBox.getmLines().get(rowSelect).getmblocks().get(0)
		.setmText(
				fname
				+selectedTextBox.getmLines().get(rowSelect).getmblocks().get(0)
				.getmText().substring(1,selectedTextBox.getmLines().get(rowSelect).getmblocks().get(0).getmText().length()));
	}
	
	private void textBoxSetText(int charCode){
		// String.replace swaps every occurrence of the first character, not only position 0. The
		// first block of the first line then gets fname in place of its first character.
		selectedTextBox.setmText(selectedTextBox.getmText().replace(selectedTextBox.getmText().charAt(0), (char)charCode));
		selectedTextBox.getmLines().get(0).getmblocks().get(0).setmText(fname+selectedTextBox.getmLines().get(0).getmblocks().get(0).getmText().substring(1, selectedTextBox.getmLines().get(0).getmblocks().get(0).getmText().length()));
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

	/**
	 * Returns false only when nothing was edited and the file is not a new presentation. Only then
	 * is the reader thread stopped and the document closed; otherwise the document is left open
	 * and true is returned.
	 */
	public boolean CloseFile()
	{
		boolean isditorChanged = true;
		if (isChanged() == false && Constant.isNewPpt == false)
		{
			isditorChanged = false;
			if(reader!=null && reader.isAlive())
				reader.safeStop();
			mdoc.Read_closeDocument();
			return isditorChanged;
		}
		return true;
	}
	
	public void CreatePageBitmapInThread(int slide){
	}
	//return a bitmap by slide page number;
	public Bitmap CreateSlideBitmap(int page)
	{
		Bitmap bmp = null;
		if (page < 1 || page > mdoc.getSlideNumber())
			return bmp;
		Log.i("PPTSurfaceView", "HYF========CreateSlideBitmap pagewidth " + String.valueOf(mpageSize.width()));
		Log.i("PPTSurfaceView", "HYF========CreateSlideBitmap pageheight " + String.valueOf(mpageSize.height()));
		try{
			// RGB_565 uses 2 bytes per pixel, so an 800x600 page needs 960,000 bytes. A failed
			// allocation is logged and null is returned instead of the error spreading.
			bmp = Bitmap.createBitmap(mpageSize.width(),
					mpageSize.height(), Bitmap.Config.RGB_565);
		}catch(OutOfMemoryError e){
			Log.e("PPTSurfaceView", "Out of memory when create slide bitmap!");
			bmp = null;
		}
		if (bmp == null)
			return bmp;
		Canvas canvas = new Canvas(bmp);
		canvas.setDrawFilter(pfd);
		canvas.scale(mZoom, mZoom);

		if (page > 0)
		{
			PPTSlide slide = mdoc.getSlide(page);
			if (slide == null||slide.isDeleted)
				return null;
			PPTSlide masterslide = mdoc
					.getMasterSlideForSlide(slide.getMasterID());
			// When Constant.TypeEx is 30, a missing master does not block drawing, and slide.draw
			// receives null.
			if (Constant.TypeEx!=30&&masterslide == null)
				return null;
			slide.draw(canvas, masterslide, mdocumentfreedraw, 1);
		}
		return bmp;
	}
	public void CreateSlideBitmaps()
	{
		if (mdoc == null)
			return;
		long btime = System.currentTimeMillis();
		
		if(isCanCreateBitmap())
		{
			// Builds the cache only while slide 1 is shown and not yet cached. The cache is
			// cleared first, so it holds only this slide and its neighbours.
			if(mcurrentSlideNumber==1 && mhashmap.get(mcurrentSlideNumber) == null){
			
				mhashmap.clear();
				
				Bitmap bm = null;
				
				int page = mcurrentSlideNumber;
				
				if ((page - 1) >= 1 && (page - 1) <= mdoc.getSlideNumber())
				{
					try{
						bm = CreateSlideBitmap(page - 1);
					}catch(Exception e)
					{
						if (bm != null)
						{
							bm.recycle();
							bm = null;
						}
					}
					// A failed render stores null, so a lookup cannot tell a failed slide from one
					// never built.
					mhashmap.put(page - 1 , bm);
				}
				
				if (page >= 1 && page <= mdoc.getSlideNumber())
				{
					try{
						bm = CreateSlideBitmap(page);
					}catch(Exception e)
					{
						if (bm != null)
						{
							bm.recycle();
							bm = null;
						}
					}
					mhashmap.put(page , bm);
				}
				
				if ((page + 1) >= 1 && (page + 1) <= mdoc.getSlideNumber())
				{
					try{
						bm = CreateSlideBitmap(page + 1);
					}catch(Exception e)
					{
						if (bm != null)
						{
							bm.recycle();
							bm = null;
						}
					}
					mhashmap.put(page + 1, bm);
				}
				
				long ltime = System.currentTimeMillis() - btime;
			
				// Dividing by 1000 turns milliseconds into seconds, so 1500 ms logs as 1.5.
				Log.i("PPTSurfaceView", "CreateSlideBitmaps Time:" +String.valueOf((ltime*0.001)));
			}
		}
	}

	public void Find(String searxh)
	{
		getContext();
		showSearchBar();
	}

	public void Findreplace(String replaceStr)
	{
		getContext();
		showSearchBar();
	}

	public void FindNext()
	{
	}

	protected void OnDrawAutoZoomContent(Canvas canvas)
	{
		Bitmap mslideBitmap = null;
		if (mCurrentAnimation == null)

		{
			if (mdoc == null || mviewPos.isEmpty() || mZoom <= 0)
				return;

			int x = pos.x;
			int y = pos.y;

			// draw Prevslide or not;
			if (mcurrentSlideNumber - 1 > 0)
			{
				int nPrevSlideNum = mcurrentSlideNumber - 1;
				PPTSlide Prevslide = mdoc.getSlide(nPrevSlideNum);
				if (Prevslide != null)
				{
					mslideBitmap = Prevslide.GetBitmap();
				}

				if (mslideBitmap != null && mslideBitmap.isRecycled() == false)
				{
					// Slides are stacked vertically: the previous slide ends one bitmap height
					// plus the margin above pos.y.
					int Prev_Top = pos.y - mslideBitmap.getHeight() -mMargin;
					int Prev_Left = pos.x;

					canvas.save();
					canvas.setDrawFilter(pfd);
					canvas.translate(Prev_Left, Prev_Top);
					// The translation is in view pixels and the scale applies only to the bitmap.
					// For example, mZoom 2.0 with mZoom_Min 1.0 draws the cached bitmap at twice
					// its pixel size.
					canvas.scale(mZoom/mZoom_Min, mZoom/mZoom_Min);
					canvas.drawBitmap(mslideBitmap, 0, 0, mPaint);
					canvas.restore();
					mslideBitmap = null;
				}
			}

			// draw Current slide
			int curpage = mcurrentSlideNumber;
			if (curpage > 0)
			{
				PPTSlide slide = mdoc.getSlide(curpage);
				if (slide != null)
				{
					mslideBitmap = slide.GetBitmap();
				}

				if (mslideBitmap != null && mslideBitmap.isRecycled() == false)
				{
					int Cur_Top = pos.y;
					int Cur_Left = pos.x;
					canvas.save();
					canvas.setDrawFilter(pfd);
					canvas.translate(Cur_Left, Cur_Top);
					canvas.scale(mZoom/mZoom_Min, mZoom/mZoom_Min);
					canvas.drawBitmap(mslideBitmap, 0, 0, mPaint);
					canvas.restore();
					mslideBitmap = null;
				}
			}

			// draw Next slide
			if (mcurrentSlideNumber + 1 <= mdoc.getSlideNumber())
			{
				int nNextSlideNum = mcurrentSlideNumber + 1;
				PPTSlide slide = mdoc.getSlide(nNextSlideNum);
				if (slide != null)
				{
					mslideBitmap = slide.GetBitmap();
				}

				if (mslideBitmap != null && mslideBitmap.isRecycled() == false)
				{
					int Next_Top = pos.y + mslideBitmap.getHeight() + mMargin;
					int Next_Left = pos.x;
					canvas.save();
					canvas.setDrawFilter(pfd);
					canvas.translate(Next_Left, Next_Top);
					canvas.scale(mZoom/mZoom_Min, mZoom/mZoom_Min);

					canvas.drawBitmap(mslideBitmap, 0, 0, mPaint);
					canvas.restore();

				}
			}
			mslideBitmap = null;
		} else
		{
			long nTime = SystemClock.uptimeMillis();
			// context is cast to Activity here, so it must be set to an Activity before an
			// animated draw.
			int off =  ((Activity)context).getWindowManager()
					.getDefaultDisplay().getHeight() - mviewPos.height(); 
			// The animation is initialized once, with the page size as its own size and the view
			// size as its parent size.
			if (mCurrentAnimation.isInitialized() == false)
			{
				mCurrentAnimation
						.initialize(mpageSize.width(), mpageSize.height(),mviewPos.width(),mviewPos.height());
			}

			// This returns false once the animation has ended. The final zoom is then applied, the
			// animation is dropped and mode is reset, so later draws take the static branch.
			boolean isOk = mCurrentAnimation.getTransformation(nTime,
					mTransformation);
			if (isOk == false)
			{
				switch (mslideScaleDirection)
				{
				// Direction 0 zooms in to twice the minimum zoom, and direction 1 zooms back to
				// the minimum.
				case 0:
					viewZoom(mZoom, mZoom_Min*2, mid);
					break;
				case 1:
					viewZoom(mZoom, mZoom_Min, mid);
					break;
				default:
					break;
				}

				int x = pos.x;
				int y = pos.y;
				// draw current slide or not;
				int nCurrentSlideNum = mcurrentSlideNumber;
				if (nCurrentSlideNum > 0)
				{
					PPTSlide Curslide = mdoc.getSlide(nCurrentSlideNum);
					if (Curslide != null)
					{
						mslideBitmap = Curslide.GetBitmap();
					}

					if (mslideBitmap != null
							&& mslideBitmap.isRecycled() == false)
					{
						int Cur_Top =  pos.y;
						int Cur_Left =  pos.x;
						canvas.save();
						canvas.setDrawFilter(pfd);
						canvas.translate(Cur_Left, Cur_Top);
						canvas.scale(mZoom/mZoom_Min, mZoom/mZoom_Min);
						canvas.drawBitmap(mslideBitmap, 0, 0, mPaint);
						canvas.restore();
						mslideBitmap = null;
					}

				}
				mCurrentAnimation = null;
				mode = 0;
			} else
			{
				// setMatrix replaces the whole matrix rather than adding to it, so the current one
				// is kept here and put back after the three slides are drawn.
				Matrix temp = canvas.getMatrix();
				Matrix matrix = new Matrix(mTransformation.getMatrix());

				canvas.setMatrix(matrix);

				int x = pos.x;
				int y = pos.y;
				PointF critical = new PointF(x, y);
				// draw Prev_slide
				if (mcurrentSlideNumber - 1 > 0)
				{
					int nPrevSlideNum = mcurrentSlideNumber - 1;
					PPTSlide Prevslide = mdoc.getSlide(nPrevSlideNum);
					if (Prevslide != null)
					{
						mslideBitmap = Prevslide.GetBitmap();
					}

					if (mslideBitmap != null
							&& mslideBitmap.isRecycled() == false)
					{
						int Prev_Top = (int) (critical.y
								- mslideBitmap.getHeight() -mMargin);
						int Prev_Left = (int) critical.x;
						canvas.save();
						canvas.setDrawFilter(pfd);
						canvas.translate(Prev_Left, Prev_Top);
						canvas.scale(mZoom/mZoom_Min, mZoom/mZoom_Min);
						canvas.drawBitmap(mslideBitmap, 0, 0, mPaint);
						canvas.restore();
						mslideBitmap = null;
					}

				}

				// draw Curren_slide;
				int nCurrentSlideNum = mcurrentSlideNumber;
				if (nCurrentSlideNum > 0)
				{
					PPTSlide Curslide = mdoc.getSlide(nCurrentSlideNum);
					if (Curslide != null)
					{
						mslideBitmap = Curslide.GetBitmap();
					}

					if (mslideBitmap != null
							&& mslideBitmap.isRecycled() == false)
					{
						int Cur_Top = (int) critical.y;
						int Cur_Left = (int) critical.x;

						canvas.save();
						canvas.setDrawFilter(pfd);
						canvas.translate(Cur_Left, Cur_Top);
						canvas.scale(mZoom/mZoom_Min, mZoom/mZoom_Min);
						canvas.drawBitmap(mslideBitmap, 0, 0, mPaint);
						canvas.restore();
						mslideBitmap = null;
					}
				}

				// draw Next_slide;
				if ((mcurrentSlideNumber + 1) <= mdoc.getSlideNumber())
				{
					int nNextSlideNum = mcurrentSlideNumber + 1;
					PPTSlide Nextslide = mdoc.getSlide(nNextSlideNum);
					if (Nextslide != null)
					{
						mslideBitmap = Nextslide.GetBitmap();
					}

					if (mslideBitmap != null
							&& mslideBitmap.isRecycled() == false)
					{
						int Next_Top = (int) (critical.y + mslideBitmap
								.getHeight() + mMargin);
						int Next_Left = (int) critical.x;
						canvas.save();
						canvas.setDrawFilter(pfd);
						canvas.translate(Next_Left, Next_Top);
						canvas.scale(mZoom/mZoom_Min, mZoom/mZoom_Min);
						canvas.drawBitmap(mslideBitmap, 0, 0, mPaint);
						canvas.restore();
						mslideBitmap = null;
					}

				}

				canvas.setMatrix(temp);

			}
		}
	}

	protected void OnDrawContent(Canvas canvas)
	{
		if (mdoc == null || mviewPos.isEmpty() || mZoom <= 0)
			return;

		int x = pos.x;
		int y = pos.y;
		// The view is fitted only on the first draw, before the slide positions are used.
		if (misFirstLoad)
			matchFullView();
		// draw slide by page
		{
			// draw Prevslide or not;
			if (mcurrentSlideNumber - 1 > 0)
			{

				int PrevSlideNum = mcurrentSlideNumber - 1;

				PPTSlide slide = mdoc.getSlide(PrevSlideNum);
				if (slide== null||slide.isDeleted)
					return;

				PPTSlide masterslide = mdoc.getMasterSlideForSlide(slide
						.getMasterID());
				// When Constant.TypeEx is 30, a slide is drawn even without a master. Otherwise a
				// missing master stops the whole draw.
				if (Constant.TypeEx!=30&&masterslide == null)
					return;

				// The previous slide's top is one scaled slide height plus the margin above pos.y.
				// For example, pos.y 100, mSlideHigh 540, mZoom 0.5 and margin 0 give a top of
				// -170.
				int Prev_Top = (int) (pos.y - (slide.mSlideHigh) * mZoom -mMargin);
				int Prev_Left = pos.x;
				canvas.save();
				canvas.setDrawFilter(pfd);
				canvas.translate(Prev_Left, Prev_Top);
				canvas.scale(mZoom, mZoom);
				slide.draw(canvas, masterslide, mdocumentfreedraw,
						PrevSlideNum);
				canvas.restore();
			}

			// draw current page or not;
			int CurSlideNum = mcurrentSlideNumber;
			if (CurSlideNum > 0)
			{
				slide = mdoc.getSlide(CurSlideNum);
				if (slide == null||slide.isDeleted)
				{
					// A missing or deleted current slide steps the number back and aborts this
					// draw, so the next draw tries the slide before it. From slide 1 this reaches
					// 0, and then no current slide is drawn at all.
					mcurrentSlideNumber--;
					return;
				}

				PPTSlide masterslide = mdoc.getMasterSlideForSlide(slide
						.getMasterID());

				if (Constant.TypeEx!=30&&masterslide == null)
					return;

				int Cur_Top = pos.y;
				int Cur_Left = pos.x;
				canvas.save();
				canvas.setDrawFilter(pfd);
				canvas.translate(Cur_Left, Cur_Top);
				canvas.scale(mZoom, mZoom);
				slide.draw(canvas, masterslide, mdocumentfreedraw,CurSlideNum);
				// Free drawing is painted inside the same translate and scale as the slide, so it
				// follows the slide's position and zoom.
				DreaFreeDraw(canvas, pos, CurSlideNum, false);
				canvas.restore();
			}

			if (mcurrentSlideNumber + 1 <= mdoc.getSlideNumber())
			{

				int NextPage = mcurrentSlideNumber + 1;
				slide = mdoc.getSlide(NextPage);
				if (slide == null||slide.isDeleted)
					return;
				PPTSlide masterslide = mdoc.getMasterSlideForSlide(slide
						.getMasterID());
				if (Constant.TypeEx!=30&&masterslide == null)
					return;

				int Next_Top = (int) (pos.y + (slide.mSlideHigh) * mZoom +mMargin);
				int Next_Left = pos.x;
				canvas.save();
				canvas.setDrawFilter(pfd);
				canvas.translate(Next_Left, Next_Top);
				canvas.scale(mZoom, mZoom);
				Log.i("pageNum", " All mZoom:" + mZoom);
				slide.draw(canvas, masterslide, mdocumentfreedraw, NextPage);
				DreaFreeDraw(canvas, pos, NextPage, false);
				canvas.restore();
			}
			
		}
		
		// Any early return above skips this, so message 7 goes out after the first draw that gets
		// through every slide. The flag is cleared here, so it is sent only once.
		if(misFirstLoad){
			Message message = new Message();
			message.what = 7;
			mhandler.sendMessage(message);
			misFirstLoad = false;
		}
	}
	
	/**
	 * Draws the current slide with its neighbours stacked vertically. With no running animation it
	 * uses pos directly. Otherwise it draws through the animation matrix until the animation ends,
	 * then settles the slide number and clears the animation.
	 */
	protected void OnDrawDragContent(Canvas canvas) {
		if (mCurrentAnimation == null) {
			if (mdoc == null || mviewPos.isEmpty() || mZoom <= 0.0f) {
				return;
			}

			PointF postSlidePosition = new PointF(pos.x, pos.y);
			// 绘制上一张
			if (mcurrentSlideNumber - 1 > 0) {
				PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber - 1);
				Bitmap aBitmap = null;
				if (slide != null) {
					aBitmap = slide.GetBitmap();
				}

				if (aBitmap != null && !aBitmap.isRecycled()) {
					int preJndSlideLocaltionX = (int) postSlidePosition.x;
					// The previous slide sits above the current one by its bitmap height plus
					// mMargin. With pos.y 20, height 400 and margin 10, it starts at y = -390.
					int preJndSlideLocaltionY = (int) (postSlidePosition.y
							- aBitmap.getHeight() - mMargin);
					canvas.save();
					canvas.setDrawFilter(pfd);
					canvas.translate(preJndSlideLocaltionX,
							preJndSlideLocaltionY);
					// The cached bitmap is scaled by mZoom / mZoom_Min, while the direct-draw path
					// below scales by mZoom alone, so a bitmap is treated as already holding the
					// slide at mZoom_Min. With mZoom 2.0 and mZoom_Min 1.0, a bitmap is drawn
					// twice its size.
					canvas.scale(mZoom / mZoom_Min, mZoom / mZoom_Min);
					canvas.drawBitmap(aBitmap, 0, 0, mPaint);
					canvas.restore();
				}
			}

			// 绘制当前
			if (mcurrentSlideNumber > 0) {
				PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber);
				Bitmap aBitmap = null;
				if (slide != null) {
					aBitmap = slide.GetBitmap();
				}
				if (aBitmap != null && !aBitmap.isRecycled()) {
					int currentX = (int) postSlidePosition.x;
					int currentY = (int) postSlidePosition.y;
					canvas.save();
					canvas.setDrawFilter(pfd);
					canvas.translate(currentX, currentY);
					canvas.scale(mZoom / mZoom_Min, mZoom / mZoom_Min);
					canvas.drawBitmap(aBitmap, 0, 0, mPaint);
					DreaFreeDraw(canvas, pos, mcurrentSlideNumber, true);
					canvas.restore();
				}
			}

			// 绘制下一张
			if (mcurrentSlideNumber + 1 <= mdoc.getSlideNumber()) {
				PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber + 1);
				Bitmap aBitmap = null;
				if (slide != null) {
					aBitmap = slide.GetBitmap();
				}
				if (aBitmap != null && !aBitmap.isRecycled()) {
					int nextSlideLocaltionX = (int) postSlidePosition.x;
					// The next slide sits below the current one by the same height-plus-margin
					// step.
					int nextSlideLocaltionY = (int) (postSlidePosition.y
							+ aBitmap.getHeight() + mMargin);
					canvas.save();
					canvas.setDrawFilter(pfd);
					canvas.translate(nextSlideLocaltionX, nextSlideLocaltionY);
					canvas.scale(mZoom / mZoom_Min, mZoom / mZoom_Min);
					Log.i("pageNum", " drag mZoom:" + mZoom + " mZoom_Min:"
							+ mZoom_Min + " /:" + (mZoom / mZoom_Min));
					canvas.drawBitmap(aBitmap, 0, 0, mPaint);
					DreaFreeDraw(canvas, pos, mcurrentSlideNumber + 1, true);
					canvas.restore();
				}
			}
		} else {
			long nowTime = SystemClock.uptimeMillis();
			//屏高度-pos高度
			int disScreenToPos = ((Activity) context).getWindowManager()
					.getDefaultDisplay().getHeight()
					- mviewPos.height();
			// The animation is initialized only on its first frame, with the page size as its own
			// size and the view size as its parent size.
			if (!mCurrentAnimation.isInitialized()) {
				int mViewWidth = mpageSize.width();
				int mViewHeight = mpageSize.height();
				int parentHeight = mviewPos.height();
				int parentWidth = mviewPos.width();
				mCurrentAnimation.initialize(mViewWidth, mViewHeight,
						parentWidth, parentHeight);
			}
			// getTransformation returns false once the animation has finished, which sends drawing
			// to the settling branch.
			if (mCurrentAnimation.getTransformation(nowTime, mTransformation)) {

				// setMatrix replaces the canvas matrix rather than adding to it, so the original
				// is kept here and put back after the three slides are drawn.
				Matrix drawMatrix = canvas.getMatrix();
				canvas.setMatrix(new Matrix(mTransformation.getMatrix()));
				PointF postSlidePosition = new PointF(pos.x, pos.y);
				// 绘制上一张
				if (mcurrentSlideNumber - 1 > 0) {
					PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber - 1);
					PPTSlide master = mdoc.getMasterSlideForSlide(slide
							.getMasterID());
					Bitmap aBitmap = null;
					if (slide != null) {
						aBitmap = slide.GetBitmap();
					}
					if (aBitmap != null && !aBitmap.isRecycled()) {
						int preJndSlideLocaltionX = (int) postSlidePosition.x;
						int preJndSlideLocaltionY = (int) (postSlidePosition.y
								- aBitmap.getHeight() - mMargin);
						canvas.save();
						canvas.setDrawFilter(pfd);
						canvas.translate(preJndSlideLocaltionX,
								preJndSlideLocaltionY);
						canvas.scale(mZoom / mZoom_Min, mZoom / mZoom_Min);
						canvas.drawBitmap(aBitmap, 0, 0, mPaint);
						DreaFreeDraw(canvas, pos, mcurrentSlideNumber - 1, true);
						canvas.restore();
					}
				}
				// nowSlideBitmap
				if (mcurrentSlideNumber > 0) {
					PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber);
					PPTSlide master = mdoc.getMasterSlideForSlide(slide
							.getMasterID());
					Bitmap aBitmap = null;
					if (slide != null) {
						aBitmap = slide.GetBitmap();
					}
					if (aBitmap != null && !aBitmap.isRecycled()) {
						int currentX = (int) postSlidePosition.x;
						int currentY = (int) postSlidePosition.y;
						canvas.save();
						canvas.setDrawFilter(pfd);
						canvas.translate(currentX, currentY);
						canvas.scale(mZoom / mZoom_Min, mZoom / mZoom_Min);
						canvas.drawBitmap(aBitmap, 0, 0, mPaint);
						DreaFreeDraw(canvas, pos, mcurrentSlideNumber, true);
						canvas.restore();

					}
				}

				// nextSlideBitmap
				if (mcurrentSlideNumber + 1 <= mdoc.getSlideNumber()) {
					PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber + 1);
					PPTSlide master = mdoc.getMasterSlideForSlide(slide
							.getMasterID());
					Bitmap aBitmap = null;
					if (slide != null) {
						aBitmap = slide.GetBitmap();
					}
					if (aBitmap != null && !aBitmap.isRecycled()) {
						int nextSlideLocaltionX = (int) postSlidePosition.x;
						int nextSlideLocaltionY = (int) (postSlidePosition.y
								+ aBitmap.getHeight() + mMargin);
						canvas.save();
						canvas.setDrawFilter(pfd);
						canvas.translate(nextSlideLocaltionX,
								nextSlideLocaltionY);
						canvas.scale(mZoom / mZoom_Min, mZoom / mZoom_Min);
						canvas.drawBitmap(aBitmap, 0, 0, mPaint);
						DreaFreeDraw(canvas, pos, mcurrentSlideNumber + 1,
								true);
						canvas.restore();
					}
				}

				canvas.setMatrix(drawMatrix);
			} else {
				// Direction 1 only snaps pos.y back to mMargin. Direction 2 moves to the next
				// slide only when the page was left above the top (pos.y < 0). Both post message 2
				// to mhandler.
				switch (mslideMoveDirection) {
				case 1:
					pos.y = mMargin;
					Message msgInit = new Message();
					msgInit.what = 2;
					mhandler.sendMessage(msgInit);
					break;
				case 2:
					if (pos.y < 0) {
						mcurrentSlideNumber++;
					}
					Message msgSL = new Message();
					msgSL.what = 2;
					mhandler.sendMessage(msgSL);
					pos.y = mMargin;
					break;

				default:
					break;
				}

				int currentX = pos.x;
				int currentY = pos.y;
				if (mcurrentSlideNumber > 0) {
					this.slide = mdoc.getSlide(mcurrentSlideNumber);
					if (slide == null || slide.isDeleted)
						return;
					PPTSlide master = mdoc.getMasterSlideForSlide(slide
							.getMasterID());
					// When Constant.TypeEx is 30, a slide without a master is still drawn;
					// otherwise drawing stops.
					if (Constant.TypeEx != 30
							&& master == null)
						return;
					Bitmap aBitmap = slide.GetBitmap();
					canvas.save();
					canvas.setDrawFilter(pfd);
					// The translate is applied before the bitmap check so both the bitmap path and
					// the direct-draw path start at pos.
					canvas.translate(currentX, currentY);
					if (aBitmap != null && !aBitmap.isRecycled()) {

						canvas.scale(mZoom / mZoom_Min, mZoom / mZoom_Min);
						canvas.drawBitmap(aBitmap, 0, 0, mPaint);
						DreaFreeDraw(canvas, pos, mcurrentSlideNumber, true);

					} else {
						// no cached bitmap: render the slide directly
						canvas.scale(mZoom, mZoom);
						slide.draw(canvas, master,mdocumentfreedraw,mcurrentSlideNumber);
						DreaFreeDraw(canvas, pos, mcurrentSlideNumber, false);

					}
					canvas.restore();
				}
				// 结果当前绘制
				mCurrentAnimation = null;
				mode = 0;
			}

		}

	}

	protected void OnDrawMultiZoomContent(Canvas canvas) {
		// Nothing is drawn until both finger distances exceed 10 px, which keeps the ratio away
		// from a near-zero divisor.
		if (newDist > 10f && oldDist > 10f) {
			canvas.save();
			float mChangeScale = newDist / oldDist;
			// Pinch zoom is disabled for pps files by fixing the scale at 1.
			if(Constant.isPpsFile){
				mChangeScale = 1f;
			}
			
			// The background fills any area the scaled snapshot no longer covers when it shrinks.
			canvas.drawColor(Color.DKGRAY);
			// Translating by mid * (1 - scale) keeps the pinch midpoint fixed. With mid.x 100 and
			// scale 2, the shift is -100, and point 100 lands at -100 + 200 = 100.
			int currentX=(int)(mid.x*(1-mChangeScale));
			int currentY=(int)(mid.y*(1-mChangeScale));
			canvas.translate(currentX, currentY);
			canvas.scale(mChangeScale, mChangeScale);
			if (bitmapScreen != null) {
				canvas.drawBitmap(bitmapScreen, 0, 0, mPaint);
			}
			canvas.restore();
		}
	}

	
	public boolean copyObject() {
		Log.i("PPTSurfaceView", "copyObject");
		PPTObject outtestObject = mCursor.getCurrentSelectObject();
		if (outtestObject != null) {
			outtestObject.copy();
			return true;
		}
		return false;
	}

	public boolean cutObject() {
		Log.i("PPTSurfaceView", "cutObject");
		PPTObject outtestObject = mCursor.getCurrentSelectObject();
		if (outtestObject != null) {
			outtestObject.cut();
			return true;
		}
		return false;
	}

	/**
	 * Any slide copied earlier is undone before the current slide is copied. temp_num1 and
	 * temp_num2 record that a copy exists and which slide it came from.
	 */
	public boolean copySlide() {
		Log.i("PPTSurfaceView", "copySlide");
		temp_num1 = 1;
		if (newSlide != null) {
			newSlide.uncopy();
			newSlide = null;
		}
		PPTSlide currentSlide = mdoc.getSlide(mcurrentSlideNumber);
		try {
			((PPTSlide) currentSlide.clone()).copy();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		boolean copied;
		if (currentSlide != null) {
			currentSlide.copy();
			copied = true;
		} else {
			copied = false;
		}
		temp_num2 = currentSlide.getSlideNumber();
		return copied;
	}

	public void createPage(int i) {
		// The zoom is the requested width over slideW. For example, 960 / 720 gives about 1.333.
		// With slideW 0 the float division yields Infinity, or NaN when i is also 0.
		finalZoom = (float) i / slideW;
		mZoom = finalZoom;
		// The pages of a newly read document: the view is fitted as on its first drawing (zoom,
		// zoom limits, page size and position), which the pen and the slide show work from.
		if (misFirstLoad)
			matchFullView();
		mdoc.createPage();
	}

	public void createTmpPic() {
	}

	public void addBlockFreeDraw(blockFreeDraw Freepoint,int i) {
		mdocumentfreedraw.addBlockFreeDraw(Freepoint,i,mpageSize.width(),mpageSize.height());
	}

	public void addMfindResult(FindInfo info) {
		mfindResult.add(info);
	}

	/**
	 * The document and slide are marked changed only when the cursor reports that text was
	 * actually added.
	 */
	public void addStringInActivityBox(String s) {
		if (mCursor.addStringInActivityBox(s)) {
			misNeedToBeSave = true;
			mdoc.getSlide(mcurrentSlideNumber).isContentChanged = true;
		}
	}

	public void addStringInActivityBox1(int i, String s) {
		if (mCursor.addStringInActivityBox1(i, s)) {
			misNeedToBeSave = true;
			mdoc.getSlide(mcurrentSlideNumber).isContentChanged = true;
		}
	}

	public void cancelAllSelect() {
		if (mdoc != null && mdoc.getSlideNumber() > 0) {
			// Slides are numbered from 1 through getSlideNumber() inclusive.
			for (int i = 1; i <= mdoc.getSlideNumber(); i++) {
				PPTSlide aSlide = mdoc.getSlide(i);
				if (aSlide != null) {
					aSlide.cancelAllSelect();
				}
			}
		}
	}

	public void cancelEditorModeOfCart() {
		mEditorMode = false;
	}

	public void closeMessage() {
		if (mtoast != null) {
			mtoast.cancel();
		}
	}

	/**
	 * The page is centred in the view on each axis where it fits, and pinned to 0 where it is
	 * larger. A 720-wide page in a 1080-wide view gets left = 180.
	 */
	public void SetSlideBitmapPos(Rect rect) {
		int top = 0;
		Log.i("SetSlideBitmapPos", "SetSlideBitmapPos--------------");
		int left;
		// center the page inside the view when it is smaller than the view
		if (mpageSize.width() <= mviewPos.width()) {
			left = (mviewPos.width() - mpageSize.width()) / 2;
		} else {
			left = 0;
		}
		if (mpageSize.height() <= mviewPos.height()) {
			top = (mviewPos.height() - mpageSize.height()) / 2;
		}
		rect.left = left;
		rect.right = left + mpageSize.width();
		rect.top = top;
		rect.bottom = mpageSize.height() + top;
	}

	public boolean StopBitmapThreadX() {
		return true;
	}

	public boolean StopPptSurfaceViewMThreadX() {
		misRun = false;
		return true;
	}

	public void Suspendreading() {
		if (tts != null) {
			tts.stop();
		}
	}
	
	public void SetFlag() {
		mFingerPaint.InitFlag(mMargin, currentPageNum, pos, mZoom, new float[]{mpageSize.width(),mpageSize.height()});		
	}
	
	public void SaveAsFile(String filename) {

	}

	/**
	 * The text is inserted first. A non-empty string then becomes an undo entry, pushed onto both
	 * lists and lists3. listobject wins over listobejict, and only its first element is used. Only
	 * entries taken from listobject are given setKeshanchu(1).
	 */
	public synchronized void commitText(String inputString) {
		this.inputString = inputString;
		addStringInActivityBox(this.inputString);
		if (this.inputString.length() > 0) {
			del = new DelteBean();
			if (listobject == null) {
				if (listobejict != null && listobejict.size() > 0) {
					setondown = true;
					if (listobejict.get(0) instanceof TextBox) {
						dele = (TextBox) listobejict.get(0);
						del.setCup(dele.getcurserCP());
						del.setNstring(this.inputString);
						del.setObject(dele);
						lists.add(del);
						lists3.add(del);
					} else if (listobejict.get(0) instanceof PPTAutoShape) {
						ap = (PPTAutoShape) listobejict.get(0);
						del.setCup(ap.getmTextBox().getcurserCP());
						del.setNstring(this.inputString);
						del.setObject(ap);
						// A positive text-body id is reset to 0 once the shape's text has been
						// edited.
						if (ap.GetTxBodyId() > 0) {
							ap.SetTxBodyId(0);
						}
						lists.add(del);
						lists3.add(del);
					}
				}
			} else if (listobject.size() > 0) {
				setondown = true;
				if (listobject.get(0) instanceof TextBox) {
					TextBox box = (TextBox) listobject.get(0);
					del.setCup(box.getcurserCP());
					del.setNstring(this.inputString);
					del.setObject((PPTObject) listobject.get(0));
					del.setKeshanchu(1);
					lists.add(del);
					lists3.add(del);
				} else if (listobject.get(0) instanceof PPTAutoShape) {
					PPTAutoShape shape = (PPTAutoShape) listobject.get(0);
					del.setCup(shape.getmTextBox().getcurserCP());
					del.setNstring(this.inputString);
					del.setKeshanchu(1);
					del.setObject((PPTObject) listobject.get(0));
					if (shape.GetTxBodyId() > 0) {
						shape.SetTxBodyId(0);
					}
					lists.add(del);
					lists3.add(del);
				}
			}
		}
	}// 加载列表
	/**
	 * Returns early when nothing is selected. The old flag goes into lists and the new flag into
	 * lists3 before setStringFlag applies the change, so the old value is read before it is
	 * overwritten.
	 */
	public void SetFlag(int i) {
		if (isTmpObjEmpty(mCursor.getCurrentSelectObject())) {
			return;
		}
		isdelete = true;
		isadd = true;
		Log.i("baichaoqun6","sssssssssflg" +getstringfontsflag());
		if(secondsetsflag)
		{
			lists.clear();
			listradd.clear();//如果在撤销状态下，对列表中存在的事件进行清楚
		}
		// setflag is set just above, so the old-flag entry is recorded whenever listobejict is
		// non-null.
		setflag=true;
		Log.i("baichaoqun", "" + getstringfontsflag());
		if(listobejict!=null&&setflag)
		{
		del = new DelteBean(); 
		del.setSflag(getstringfontsflag());
		del.setObject((PPTObject)listobejict.get(0));
		del.setTypesflag(1);
		lists.add(del);
		setflag = false;
		romovesflag =true;
		}
		del= new DelteBean();
		if(listobejict!=null)
		{
		del.setObject((PPTObject)listobejict.get(0));
		del.setSflag(i);		
		del.setTypesflag(1);
		lists3.add(del);
		}
		
		setondown = true;
		setStringFlag(i);
	}

	public void SetFontUnderline() {

		PPTObject outtestObject = mCursor.getCurrentSelectObject();
		if (isTmpObjEmpty(outtestObject)) {
			return;
		}
		isdelete = true;
		isadd = true;
		setondown = true;
		setfontflag = true;
		if(secondsetflag)
		{
			lists.clear();
			listradd.clear();//如果在撤销状态下，对列表中存在的事件进行清楚
		}
		// The per-character flags of the selection are captured before the underline is applied,
		// from the end CP down to just past the begin CP. Begin 2 and end 5 give CPs 5, 4 and 3.
		// Both selection directions are handled with the same walk.
		if (setfontflag&&null!=outtestObject) {
			 ArrayList list = new ArrayList<Integer>();
			if (outtestObject instanceof TextBox) {
				TextBox object2 =  (TextBox)outtestObject;
				if (object2.getselectBeginCP()<=object2.getselectEndCP()) {
					for (int i = object2.getselectEndCP(); i >object2.getselectBeginCP(); i--) {
						list.add(getcurrentflag(i));
					}
					del = new DelteBean();
					del.setSelectBeginCP(object2.getselectBeginCP());
					del.setSelectEndCP(object2.getselectEndCP());
					del.setFlag(getcurrentflag(1));
					del.setFontflaglist(list);
					del.setObject(outtestObject);
					del.setTypeflag(1);
				} else {
					for (int i = object2.getselectBeginCP(); i >object2.getselectEndCP(); i--) {
						list.add(getcurrentflag(i));
					}
					del = new DelteBean();
					del.setSelectBeginCP(object2.getselectBeginCP());
					del.setSelectEndCP(object2.getselectEndCP());
					del.setFlag(getcurrentflag(1));
					del.setFontflaglist(list);
					del.setObject(outtestObject);
					del.setTypeflag(1);
				}
			} else if (outtestObject instanceof PPTAutoShape) {
				PPTAutoShape currentAutoShape = (PPTAutoShape)outtestObject ;
				  if(currentAutoShape.GetTxBodyId()>0)
				  {
				  currentAutoShape.SetTxBodyId(0);
				  }
				TextBox object2 =  currentAutoShape.getmTextBox();
				if (object2.getselectBeginCP()<=object2.getselectEndCP()) {
					for (int i = object2.getselectEndCP(); i > object2.getselectBeginCP(); i--) {
						list.add(getcurrentflag(i));
					}
					del = new DelteBean();
					del.setSelectBeginCP(object2.getselectBeginCP());
					del.setSelectEndCP(object2.getselectEndCP());
					del.setFlag(getcurrentflag(1));
					del.setFontflaglist(list);
					del.setObject(outtestObject);
					del.setTypeflag(1);
				} else {
					for (int i = object2.getselectBeginCP(); i >object2.getselectEndCP(); i--) {
						list.add(getcurrentflag(i));
					}
					del = new DelteBean();
					del.setSelectBeginCP(object2.getselectBeginCP());
					del.setSelectEndCP(object2.getselectEndCP());
					del.setFlag(getcurrentflag(1));
					del.setFontflaglist(list);
					del.setObject(outtestObject);
					del.setTypeflag(1);
				}
			}
			lists.add(del);
			setfontflag = false;
			romoveflag =true;
		}

		// The underline is applied only after the old flags are captured. The text box's resulting
		// del entry is then pushed onto lists3.
		updateStringUnderLineActivityBox(true);
		

		if (null!=outtestObject) {
			if (outtestObject instanceof TextBox) {
				TextBox object2 = (TextBox)outtestObject;
				if (object2.del!=null) {
					object2.del.setObject(outtestObject);
					lists3.add(object2.del);
				}
			} else if (outtestObject instanceof PPTAutoShape) {
				PPTAutoShape currentAutoShape = (PPTAutoShape) outtestObject;
				  if(currentAutoShape.GetTxBodyId()>0)
				  {
					  currentAutoShape.SetTxBodyId(0);
				  }
				if (currentAutoShape.getmTextBox().del!=null) {
					currentAutoShape.getmTextBox().del.setObject(outtestObject);
					lists3.add(currentAutoShape.getmTextBox().del);
				}
			}
			
		}
	}

	/**
	 * This acts on the document's current slide, unlike deleteSlide, which uses the cursor's
	 * selected slide. The save flag is set even when no slide is current.
	 */
	public boolean cutSlide()
	{
		Log.i("PPTSurfaceView","cutSlide");
		boolean flag = false;
	   PPTSlide selectSlide = mdoc.getCurrentSlide();
	   if(null != selectSlide){
	   	selectSlide.cut();
	   	flag = true;
	   }
	   misNeedToBeSave = true;
	   return flag;
	}
	

	/**
	 * Deletes the currently selected object, then shows the delete dialog.
	 */
	public boolean deleteObject()
	{
		// Returns true only if the cursor had a selected object. The dialog is shown after the
		// object is hidden: OK takes it off the slide, Cancel brings it back.
		Log.i("PPTSurfaceView","deleteObject");
		boolean flag = false;

		PPTObject selectObj = mCursor.getCurrentSelectObject();
		if (null != selectObj)
		{
			selectObj.delete();
			flag = true;
		}
		new AlertDialog.Builder(context)
	    .setIcon(MResource.getIdByName(context, "drawable", "icon_dialog_question_del"))
	    .setTitle(MResource.getIdByName(context, "string", "hyf_delete_dialog_title"))
	    .setMessage(MResource.getIdByName(context, "string", "hyf_delete_dialog_info"))
	    .setPositiveButton(MResource.getIdByName(context, "string", "alert_dialog_ok") , new DeleteConfirmListener(this))
	    .setNegativeButton(MResource.getIdByName(context, "string", "alert_dialog_cancel") , new UndeleteCancelListener(this))
	    .setCancelable(false)
	    .show();
		
		return flag;
	}

	public void deleteOneCharInActivityBox(int cp, String pathCursor)
	{
		// The save flag and the slide's change flag are set only when the cursor reports success.
		// The slide is looked up by mcurrentSlideNumber.
		Boolean check = mCursor.deleteOneCharInActivityBox(cp, pathCursor);
		if (true == check)
		{
			misNeedToBeSave = true;
			mdoc.getSlide(mcurrentSlideNumber).isContentChanged = true;
		}
	
	}
	public void deleteOneCharInActivityBox(int cp)
	{
		if(mCursor.deleteOneCharInActivityBox(cp))
		{
			misNeedToBeSave = true;
			mdoc.getSlide(mcurrentSlideNumber).isContentChanged=true;
		}
	}

	/**
	 * Records the character before the cursor for undo, then deletes it.
	 */
	public synchronized void deleteOneCharInActivityBox(boolean flag)
	{
		// Undo is recorded before the delete at the end, so the character at cp - 1 and its style
		// are still there to copy. If listobejict is null or iscurserCpone is false, the character
		// is still deleted but no undo entry is made.
		if (null != listobejict)
		{
			// This flag gates recording. Only the cp == 1 branch clears it, so once set it keeps
			// recording on every call until the cursor reaches position 1.
			if(true == iscurserCpone)
			{
			if (listobejict.get(0) instanceof TextBox)
			{

				TextBox currentTextBox = (TextBox) listobejict.get(0);
				{
					// Every recorded field is read at the same cursor position: the text position,
					// the character before it, and the font size, flags and color. Example: with
					// text "ab" and cp = 2, the entry holds cp 2 and the character "b".
					int cp = currentTextBox.getcurserCP();
					// The cp > 1 and cp == 1 branches record the same thing. They differ only in
					// clearing iscurserCpone. A cp of 0 or below records nothing, which keeps
					// charAt(cp - 1) from being called with -1.
					if (cp > 1)
					{
						// A '\r' is recorded as "\n", so undo restores a line break as "\n"
						// whichever of the two was deleted.
						if (currentTextBox.getmText().charAt(cp - 1) == '\n'
								|| currentTextBox.getmText().charAt(cp - 1) == '\r')
						{
							Log.i("PPTEditTrace6", "huiche");
							del = new DelteBean();
							del.setCup(currentTextBox.getcurserCP());
							del.setDeletechar("\n");
							del.setIsdelete(1);
							del.setDeletefontsize((short) getcurrentfontsize(currentTextBox.getcurserCP()));
							del.setObject((PPTObject) listobejict.get(0));
							del.setDeletefontflag(getcurrentflag(currentTextBox.getcurserCP()));
							del.setDeletefontsflag(getcurrentfontsflag(currentTextBox.getcurserCP()));
							del.setDeletefontcolor(getcurrentfontcolor(currentTextBox.getcurserCP()));
							// The same DelteBean instance goes into both lists. A change made to
							// it through one list shows in the other.
							lists.add(del);
							lists3.add(del);
						} else if (currentTextBox.getmText().charAt(cp - 1) == ' ')
						{

							del = new DelteBean();
							del.setCup(currentTextBox.getcurserCP());
							del.setDeletechar(" ");
							del.setIsdelete(1);
							del.setDeletefontsize((short) getcurrentfontsize(currentTextBox.getcurserCP()));
							del.setObject((PPTObject) listobejict.get(0));
							del.setDeletefontflag(getcurrentflag(currentTextBox.getcurserCP()));
							del.setDeletefontsflag(getcurrentfontsflag(currentTextBox.getcurserCP()));
							del.setDeletefontcolor(getcurrentfontcolor(currentTextBox.getcurserCP()));

							lists.add(del);
							lists3.add(del);
						} else
						{
							del = new DelteBean();
							del.setCup(currentTextBox.getcurserCP());
							del
									.setDeletechar(String
											.valueOf(currentTextBox
													.getmText()
													.charAt(
															currentTextBox
																	.getcurserCP() - 1)));
							del.setIsdelete(1);
							del.setDeletefontsize((short) getcurrentfontsize(currentTextBox.getcurserCP()));
							del.setObject((PPTObject) listobejict.get(0));
							del.setDeletefontflag(getcurrentflag(currentTextBox.getcurserCP()));
							del.setDeletefontsflag(getcurrentfontsflag(currentTextBox.getcurserCP()));
							del.setDeletefontcolor(getcurrentfontcolor(currentTextBox.getcurserCP()));
							lists.add(del);
							lists3.add(del);

						}
					} else if (cp == 1)
					{
						if (currentTextBox.getmText().charAt(cp - 1) == '\n'
								|| currentTextBox.getmText().charAt(cp - 1) == '\r')
						{
							del = new DelteBean();
							del.setCup(currentTextBox.getcurserCP());
							del.setDeletechar("\n");
							del.setIsdelete(1);
							del.setDeletefontsize((short) getcurrentfontsize(currentTextBox.getcurserCP()));
							del.setObject((PPTObject) listobejict.get(0));
							del.setDeletefontflag(getcurrentflag(currentTextBox.getcurserCP()));
							del.setDeletefontsflag(getcurrentfontsflag(currentTextBox.getcurserCP()));
							del.setDeletefontcolor(getcurrentfontcolor(currentTextBox.getcurserCP()));

							lists.add(del);
							lists3.add(del);
						} else if (currentTextBox.getmText().charAt(cp - 1) == ' ')
						{
							del = new DelteBean();
							del.setCup(currentTextBox.getcurserCP());
							del.setDeletechar(" ");
							del.setIsdelete(1);
							del.setDeletefontsize((short) getcurrentfontsize(currentTextBox.getcurserCP()));
							del.setObject((PPTObject) listobejict.get(0));
							del.setDeletefontflag(getcurrentflag(currentTextBox.getcurserCP()));
							del.setDeletefontsflag(getcurrentfontsflag(currentTextBox.getcurserCP()));
							del.setDeletefontcolor(getcurrentfontcolor(currentTextBox.getcurserCP()));

							lists.add(del);
							lists3.add(del);
						} else
						{
							del = new DelteBean();
							del.setCup(currentTextBox.getcurserCP());
							del
									.setDeletechar(String
											.valueOf(currentTextBox
													.getmText()
													.charAt(
															currentTextBox
																	.getcurserCP() - 1)));
							del.setIsdelete(1);
							del.setDeletefontsize((short) getcurrentfontsize(currentTextBox.getcurserCP()));
							del.setObject((PPTObject) listobejict.get(0));
							del.setDeletefontflag(getcurrentflag(currentTextBox.getcurserCP()));
							del.setDeletefontsflag(getcurrentfontsflag(currentTextBox.getcurserCP()));
							del.setDeletefontcolor(getcurrentfontcolor(currentTextBox.getcurserCP()));

							lists.add(del);
							lists3.add(del);
						}
						// Recording stops here because the character at position 1 is the last one
						// left before the cursor.
						iscurserCpone = false;
					}
				}
			}
			else if(listobejict.get(0) instanceof PPTAutoShape)
			{
				PPTAutoShape currentautoshape =(PPTAutoShape)listobejict.get(0);
				// A positive text body id is reset to 0 before the shape's text box is edited.
				if(currentautoshape.GetTxBodyId()>0){
					currentautoshape.SetTxBodyId(0);
				}
				TextBox currentTextBox =currentautoshape.getmTextBox();				
				
				{
					int cp = currentTextBox.getcurserCP();
					if (cp > 1)
					{
						if (currentTextBox.getmText().charAt(cp - 1) == '\n'
								|| currentTextBox.getmText().charAt(cp - 1) == '\r')
						{
							del = new DelteBean();
							del.setCup(currentTextBox.getcurserCP());
							del.setDeletechar("\n");
							del.setIsdelete(1);
							del.setDeletefontsize((short) getcurrentfontsize(currentTextBox.getcurserCP()));
							del.setObject((PPTObject) listobejict.get(0));
							del.setDeletefontflag(getcurrentflag(currentTextBox.getcurserCP()));
							del.setDeletefontsflag(getcurrentfontsflag(currentTextBox.getcurserCP()));
							del.setDeletefontcolor(getcurrentfontcolor(currentTextBox.getcurserCP()));
							lists.add(del);
							lists3.add(del);
						} else if (currentTextBox.getmText().charAt(cp - 1) == ' ')
						{

							del = new DelteBean();
							del.setCup(currentTextBox.getcurserCP());
							del.setDeletechar(" ");
							del.setIsdelete(1);
							del.setDeletefontsize((short) getcurrentfontsize(currentTextBox.getcurserCP()));
							del.setObject((PPTObject) listobejict.get(0));
							del.setDeletefontflag(getcurrentflag(currentTextBox.getcurserCP()));
							del.setDeletefontsflag(getcurrentfontsflag(currentTextBox.getcurserCP()));
							del.setDeletefontcolor(getcurrentfontcolor(currentTextBox.getcurserCP()));

							lists.add(del);
							lists3.add(del);
						} else
						{
							del = new DelteBean();
							del.setCup(currentTextBox.getcurserCP());
							del
									.setDeletechar(String
											.valueOf(currentTextBox
													.getmText()
													.charAt(
															currentTextBox
																	.getcurserCP() - 1)));
							del.setIsdelete(1);
							del.setDeletefontsize((short) getcurrentfontsize(currentTextBox.getcurserCP()));
							del.setObject((PPTObject) listobejict.get(0));
							del.setDeletefontflag(getcurrentflag(currentTextBox.getcurserCP()));
							del.setDeletefontsflag(getcurrentfontsflag(currentTextBox.getcurserCP()));
							del.setDeletefontcolor(getcurrentfontcolor(currentTextBox.getcurserCP()));
							lists.add(del);
							lists3.add(del);

						}
					} else if (cp == 1)
					{
						if (currentTextBox.getmText().charAt(cp - 1) == '\n'
								|| currentTextBox.getmText().charAt(cp - 1) == '\r')
						{
							del = new DelteBean();
							del.setCup(currentTextBox.getcurserCP());
							del.setDeletechar("\n");
							del.setIsdelete(1);
							del.setDeletefontsize((short) getcurrentfontsize(currentTextBox.getcurserCP()));
							del.setObject((PPTObject) listobejict.get(0));
							del.setDeletefontflag(getcurrentflag(currentTextBox.getcurserCP()));
							del.setDeletefontsflag(getcurrentfontsflag(currentTextBox.getcurserCP()));
							del.setDeletefontcolor(getcurrentfontcolor(currentTextBox.getcurserCP()));

							lists.add(del);
							lists3.add(del);
						} else if (currentTextBox.getmText().charAt(cp - 1) == ' ')
						{
							del = new DelteBean();
							del.setCup(currentTextBox.getcurserCP());
							del.setDeletechar(" ");
							del.setIsdelete(1);
							del.setDeletefontsize((short) getcurrentfontsize(currentTextBox.getcurserCP()));
							del.setObject((PPTObject) listobejict.get(0));
							del.setDeletefontflag(getcurrentflag(currentTextBox.getcurserCP()));
							del.setDeletefontsflag(getcurrentfontsflag(currentTextBox.getcurserCP()));
							del.setDeletefontcolor(getcurrentfontcolor(currentTextBox.getcurserCP()));

							lists.add(del);
							lists3.add(del);
						} else
						{
							del = new DelteBean();
							del.setCup(currentTextBox.getcurserCP());
							del
									.setDeletechar(String
											.valueOf(currentTextBox
													.getmText()
													.charAt(
															currentTextBox
																	.getcurserCP() - 1)));
							del.setIsdelete(1);
							del.setDeletefontsize((short) getcurrentfontsize(currentTextBox.getcurserCP()));
							del.setObject((PPTObject) listobejict.get(0));
							del.setDeletefontflag(getcurrentflag(currentTextBox.getcurserCP()));
							del.setDeletefontsflag(getcurrentfontsflag(currentTextBox.getcurserCP()));
							del.setDeletefontcolor(getcurrentfontcolor(currentTextBox.getcurserCP()));

							lists.add(del);
							lists3.add(del);
						}
						iscurserCpone = false;
					}
				}	
			}
			}
			}
		// The delete always runs, whether or not an entry was recorded above. The document and the
		// current slide are marked changed only when the cursor reports that it deleted something.
		if (mCursor.deleteOneCharInActivityBox())
		{
			misNeedToBeSave = true;
			mdoc.getSlide(mcurrentSlideNumber).isContentChanged = true;
		}
		return ;
	}

	/**
	 * The slide is deleted on itself first and then removed from the document.
	 */
	public boolean deleteSlide()
	{
		Log.i("PPTSurfaceView","deleteSlide");
		boolean flag = false;
		PPTSlide selectSlide = mCursor.getCurrentSelectSlide();
		if(null != selectSlide){
			selectSlide.delete();
			mdoc.deleteSlide(selectSlide);
			// When the last slide is removed, the document is flagged as empty so later code can
			// tell it has no slides.
			if (mdoc.getAllSlide().size() == 0) {
				mdoc.isEmptySlide = true;
			}
			flag = true;
		}
		
		
		// This is set even when no slide was selected and nothing was deleted.
		misNeedToBeSave = true;
		return flag;
	}
    // Undoes the most recent recorded edit and moves its record to listradd1.
    public void deletepre(){
    	// lists3 is popped on its own, before and regardless of the lists stack.
    	if(lists3.size()>0){
    		listradd.add((DelteBean)lists3.get(lists3.size()-1));
    		lists3.remove(lists3.size()-1);
    	}
    // Only the top record of lists is undone. An empty lists does nothing here, though lists3 may
    // still have been popped above.
    if(lists.size()>0) {
        ((DelteBean)lists.get(lists.size()-1)).getObject().setSelect();
        ((DelteBean)lists.get(lists.size()-1)).getObject().isEdit=true;
    if(((DelteBean)lists.get(lists.size()-1)).getObject() instanceof TextBox){

        // A record that neither moved nor rotated is treated as a text edit. Anything else
        // restores the saved geometry through onUp at the else branch.
        if(((DelteBean)lists.get(lists.size()-1)).isIsmove()==false&&((DelteBean)lists.get(lists.size()-1)).getMrorate()==0){
            // With a null Nstring and every marker at -1, the record stands for creating the box.
            // Undoing it takes the box off the current slide and keeps it in deleteobeject.
            if((((DelteBean)lists.get(lists.size()-1)).getNstring()==null)&&(((DelteBean)lists.get(lists.size()-1)).getFlag()==-1)&&(((DelteBean)lists.get(lists.size()-1)).getSflag()==-1)&&(((DelteBean)lists.get(lists.size()-1)).getCfontsize()==-1)&&(((DelteBean)lists.get(lists.size()-1)).getChangecolor()==-1)&&(((DelteBean)lists.get(lists.size()-1)).getIsdelete()==-1)&&(((DelteBean)lists.get(lists.size()-1)).isIsmove()==false)&&(((DelteBean)lists.get(lists.size()-1)).getMrorate()==0)) {
            	deleteobeject.add(((DelteBean)lists.get(lists.size()-1)).getObject());
                mdoc.getSlide(mcurrentSlideNumber).getobjs().remove(((DelteBean)lists.get(lists.size()-1)).getObject());
                addflag =false;
                addcolor =false;
                addfontsize =false;
                addsflag =false;
                addtymove=false;
            }else if(((DelteBean)lists.get(lists.size()-1)).getChangecolor()!=-1) {
            	((DelteBean)lists.get(lists.size()-1)).getObject().updateStringColor2(((DelteBean)lists.get(lists.size()-1)).getSelectBeginCP(), ((DelteBean)lists.get(lists.size()-1)).getSelectEndCP(), ((DelteBean)lists.get(lists.size()-1)).getColorlist());
            	setfontcolor=true;
            }else if(((DelteBean)lists.get(lists.size()-1)).getFlag()!=-1) {
            	((DelteBean)lists.get(lists.size()-1)).getObject().updateStringTextSkewX2(((DelteBean)lists.get(lists.size()-1)).getSelectBeginCP(), ((DelteBean)lists.get(lists.size()-1)).getSelectEndCP(), ((DelteBean)lists.get(lists.size()-1)).getFontflaglist());
            	setfontflag=true;
            }else if(((DelteBean)lists.get(lists.size()-1)).getSflag()!=-1) {
            	((DelteBean)lists.get(lists.size()-1)).getObject().setFlag(((DelteBean)lists.get(lists.size()-1)).getSflag());
            	setflag=true;
            }else if(((DelteBean)lists.get(lists.size()-1)).getCfontsize()!=-1) {
            	((DelteBean)lists.get(lists.size()-1)).getObject().updateStringFontSize2(((DelteBean)lists.get(lists.size()-1)).getSelectBeginCP(), ((DelteBean)lists.get(lists.size()-1)).getSelectEndCP(), ((DelteBean)lists.get(lists.size()-1)).getFontsizelist());
            	setfontsize=true;
            }
            else if(((DelteBean)lists.get(lists.size()-1)).getIsdelete()!=-1) {
            	// When Keshanchu is -1, the deleted text goes back into the record's own object.
            	// Otherwise it goes back through this view's activity-box methods.
            	if(((DelteBean)lists.get(lists.size()-1)).getKeshanchu()==-1){
            		((DelteBean)lists.get(lists.size()-1)).getObject().addStringInCurrentCp1(((DelteBean)lists.get(lists.size()-1)).getCup()-((DelteBean)lists.get(lists.size()-1)).getDeletechar().length(), ((DelteBean)lists.get(lists.size()-1)).getDeletechar());
            		((DelteBean)lists.get(lists.size()-1)).getObject().updateStringFontSize1(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(), ((DelteBean)lists.get(lists.size()-1)).getDeletefontsize());
            		((DelteBean)lists.get(lists.size()-1)).getObject().updateStringTextSkewX1(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(), ((DelteBean)lists.get(lists.size()-1)).getDeletefontflag());
            		((DelteBean)lists.get(lists.size()-1)).getObject().updateStringColor1(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(), ((DelteBean)lists.get(lists.size()-1)).getDeletefontcolor());
            		((DelteBean)lists.get(lists.size()-1)).getObject().updateStringSflg(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(),((DelteBean)lists.get(lists.size()-1)).getDeletefontsflag());
            	}else{
            		addStringInActivityBox1(((DelteBean)lists.get(lists.size()-1)).getCup()-((DelteBean)lists.get(lists.size()-1)).getDeletechar().length(), ((DelteBean)lists.get(lists.size()-1)).getDeletechar());
            		updateStringFontSizeActivityBox1(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(), ((DelteBean)lists.get(lists.size()-1)).getDeletefontsize());
            		updateStringTextSkewXActivityBox1(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(), ((DelteBean)lists.get(lists.size()-1)).getDeletefontflag());
            		updateStringColorActivityBox1(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(), ((DelteBean)lists.get(lists.size()-1)).getDeletefontcolor());
            		updateStringSflg(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(),((DelteBean)lists.get(lists.size()-1)).getDeletefontsflag());
            	}
            }else if(((DelteBean)lists.get(lists.size()-1)).getNstring().length()>1){
            	((DelteBean)lists.get(lists.size()-1)).getObject().deleteOneCharInActivityBox(((DelteBean)lists.get(lists.size()-1)).getCup(),((DelteBean)lists.get(lists.size()-1)).getNstring());
            }else if(((DelteBean)lists.get(lists.size()-1)).getNstring().length()==1){

                if(((DelteBean)lists.get(lists.size()-1)).getKeshanchu()==-1){
                	((DelteBean)lists.get(lists.size()-1)).getObject().deleteOneCharInActivityBox(((DelteBean)lists.get(lists.size()-1)).getCup());
                }else{
                	deleteOneCharInActivityBox(((DelteBean)lists.get(lists.size()-1)).getCup());
                }
            }
            	
            }else{
            ((DelteBean)lists.get(lists.size()-1)).getObject().onUp(((DelteBean)lists.get(lists.size()-1)).getMrorate(), ((DelteBean)lists.get(lists.size()-1)).isIsmove(),((DelteBean)lists.get(lists.size()-1)).getMspox(),((DelteBean)lists.get(lists.size()-1)).getMspoy(), ((DelteBean)lists.get(lists.size()-1)).getMwidth(), ((DelteBean)lists.get(lists.size()-1)).getMhigh(), ((DelteBean)lists.get(lists.size()-1)).getSposx(), ((DelteBean)lists.get(lists.size()-1)).getSposy(),((DelteBean)lists.get(lists.size()-1)).getSwidth(), ((DelteBean)lists.get(lists.size()-1)).getShigh());
            
            }
            
        }else if(((DelteBean)lists.get(lists.size()-1)).getObject() instanceof PPTAutoShape){
            // Only the move flag selects the geometry restore here. A rotation-only record falls
            // through to the text branches, where the creation test needs Mrorate 0.
            if(((DelteBean)lists.get(lists.size()-1)).isIsmove()==true){

                ((DelteBean)lists.get(lists.size()-1)).getObject().onUp(((DelteBean)lists.get(lists.size()-1)).getMrorate(), ((DelteBean)lists.get(lists.size()-1)).isIsmove(),((DelteBean)lists.get(lists.size()-1)).getMspox(),((DelteBean)lists.get(lists.size()-1)).getMspoy(), ((DelteBean)lists.get(lists.size()-1)).getMwidth(), ((DelteBean)lists.get(lists.size()-1)).getMhigh(), ((DelteBean)lists.get(lists.size()-1)).getSposx(), ((DelteBean)lists.get(lists.size()-1)).getSposy(),((DelteBean)lists.get(lists.size()-1)).getSwidth(), ((DelteBean)lists.get(lists.size()-1)).getShigh());
            }else{
            
                if((((DelteBean)lists.get(lists.size()-1)).getNstring()==null)&&(((DelteBean)lists.get(lists.size()-1)).getFlag()==-1)&&(((DelteBean)lists.get(lists.size()-1)).getSflag()==-1)&&(((DelteBean)lists.get(lists.size()-1)).getCfontsize()==-1)&&(((DelteBean)lists.get(lists.size()-1)).getChangecolor()==-1)&&(((DelteBean)lists.get(lists.size()-1)).getIsdelete()==-1)&&(((DelteBean)lists.get(lists.size()-1)).isIsmove()==false)&&(((DelteBean)lists.get(lists.size()-1)).getMrorate()==0)) {
                	deleteobeject1.add(((DelteBean)lists.get(lists.size()-1)).getObject());
                    mdoc.getSlide(mcurrentSlideNumber).getobjs().remove(((DelteBean)lists.get(lists.size()-1)).getObject());
                    addflag =false;
                    addcolor =false;
                    addfontsize =false;
                    addsflag =false;
                    addtymove=false;
                }else if(((DelteBean)lists.get(lists.size()-1)).getChangecolor()!=-1) {
                	((DelteBean)lists.get(lists.size()-1)).getObject().updateStringColor2(((DelteBean)lists.get(lists.size()-1)).getSelectBeginCP(), ((DelteBean)lists.get(lists.size()-1)).getSelectEndCP(), ((DelteBean)lists.get(lists.size()-1)).getColorlist());
                	setfontcolor=true;
                }else if(((DelteBean)lists.get(lists.size()-1)).getCfontsize()!=-1) {
                	((DelteBean)lists.get(lists.size()-1)).getObject().updateStringFontSize2(((DelteBean)lists.get(lists.size()-1)).getSelectBeginCP(), ((DelteBean)lists.get(lists.size()-1)).getSelectEndCP(), ((DelteBean)lists.get(lists.size()-1)).getFontsizelist());
                	setfontsize=true;
                }
                else if(((DelteBean)lists.get(lists.size()-1)).getFlag()!=-1) {
                	((DelteBean)lists.get(lists.size()-1)).getObject().updateStringTextSkewX2(((DelteBean)lists.get(lists.size()-1)).getSelectBeginCP(), ((DelteBean)lists.get(lists.size()-1)).getSelectEndCP(), ((DelteBean)lists.get(lists.size()-1)).getFontflaglist());
                	setfontflag=true;
                } else if(((DelteBean)lists.get(lists.size()-1)).getSflag()!=-1) {
                	((DelteBean)lists.get(lists.size()-1)).getObject().setFlag(((DelteBean)lists.get(lists.size()-1)).getSflag());
                	setflag=true;
                }
                else if(((DelteBean)lists.get(lists.size()-1)).getIsdelete()!=-1) {
                	if(((DelteBean)lists.get(lists.size()-1)).getKeshanchu()==-1){
                    	((DelteBean)lists.get(lists.size()-1)).getObject().addStringInCurrentCp1(((DelteBean)lists.get(lists.size()-1)).getCup()-((DelteBean)lists.get(lists.size()-1)).getDeletechar().length(), ((DelteBean)lists.get(lists.size()-1)).getDeletechar());
                		((DelteBean)lists.get(lists.size()-1)).getObject().updateStringFontSize1(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(), ((DelteBean)lists.get(lists.size()-1)).getDeletefontsize());
                		((DelteBean)lists.get(lists.size()-1)).getObject().updateStringTextSkewX1(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(), ((DelteBean)lists.get(lists.size()-1)).getDeletefontflag());
                	((DelteBean)lists.get(lists.size()-1)).getObject().setFlag(((DelteBean)lists.get(lists.size()-1)).getDeletefontsflag());
                		((DelteBean)lists.get(lists.size()-1)).getObject().updateStringColor1(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(), ((DelteBean)lists.get(lists.size()-1)).getDeletefontcolor());
                	}else{
                		addStringInActivityBox1(((DelteBean)lists.get(lists.size()-1)).getCup()-((DelteBean)lists.get(lists.size()-1)).getDeletechar().length(), ((DelteBean)lists.get(lists.size()-1)).getDeletechar());
                	updateStringFontSizeActivityBox1(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(), ((DelteBean)lists.get(lists.size()-1)).getDeletefontsize());
                	updateStringTextSkewXActivityBox1(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(), ((DelteBean)lists.get(lists.size()-1)).getDeletefontflag());
                	setStringFlag(((DelteBean)lists.get(lists.size()-1)).getDeletefontsflag());
                	updateStringColorActivityBox1(((DelteBean)lists.get(lists.size()-1)).getCup()-1, ((DelteBean)lists.get(lists.size()-1)).getCup(), ((DelteBean)lists.get(lists.size()-1)).getDeletefontcolor());
                }
                }else if(((DelteBean)lists.get(lists.size()-1)).getNstring().length()>1){
                	((DelteBean)lists.get(lists.size()-1)).getObject().deleteOneCharInActivityBox(((DelteBean)lists.get(lists.size()-1)).getCup(),((DelteBean)lists.get(lists.size()-1)).getNstring());
                }else if(((DelteBean)lists.get(lists.size()-1)).getNstring().length()==1){

                    if(((DelteBean)lists.get(lists.size()-1)).getKeshanchu()==-1){
                    	((DelteBean)lists.get(lists.size()-1)).getObject().deleteOneCharInActivityBox(((DelteBean)lists.get(lists.size()-1)).getCup());
                    }else{
                    	deleteOneCharInActivityBox(((DelteBean)lists.get(lists.size()-1)).getCup());
                    }
                }
                }
        }else if(((DelteBean)lists.get(lists.size()-1)).getObject() instanceof PPTImage){
            // For an image, no move and no rotation means a creation record, so the image is
            // removed into deleteobeject2. The add flags are not reset on this path.
            if(((DelteBean)lists.get(lists.size()-1)).isIsmove()==false&&(((DelteBean)lists.get(lists.size()-1)).getMrorate()==0)){


                deleteobeject2.add(((DelteBean)lists.get(lists.size()-1)).getObject());
                    mdoc.getSlide(mcurrentSlideNumber).getobjs().remove(((DelteBean)lists.get(lists.size()-1)).getObject());
            }else{
            	((DelteBean)lists.get(lists.size()-1)).getObject().onUp(((DelteBean)lists.get(lists.size()-1)).getMrorate(), ((DelteBean)lists.get(lists.size()-1)).isIsmove(),((DelteBean)lists.get(lists.size()-1)).getMspox(),((DelteBean)lists.get(lists.size()-1)).getMspoy(), ((DelteBean)lists.get(lists.size()-1)).getMwidth(), ((DelteBean)lists.get(lists.size()-1)).getMhigh(), ((DelteBean)lists.get(lists.size()-1)).getSposx(), ((DelteBean)lists.get(lists.size()-1)).getSposy(),((DelteBean)lists.get(lists.size()-1)).getSwidth(), ((DelteBean)lists.get(lists.size()-1)).getShigh());
            }
            }
        	// The record always leaves lists and goes to listradd1, whichever branch ran and even
        	// if none matched.
        	listradd1.add((DelteBean)lists.get(lists.size()-1));
        	lists.remove(lists.size()-1);
        }

    }

/**
 * Removes leading bullet characters (●, ■, ◆, ✓ or ➢) from the selected shape's text box or from
 * the selected text box, one deleteOneCharInActivityBox call per bullet. It then refreshes
 * isaddponit and bulletMarks. Other selected object types, or no selection, leave everything unchanged.
 */
public void delte(){
	// mCursor starts as null, so it must be set before this runs. PPTAutoShape is tested before
	// TextBox.
	PPTObject object = mCursor.getCurrentSelectObject();
	
	if (object != null) {
		if (object instanceof PPTAutoShape) {
			bulletShape = (PPTAutoShape) object;
		
			
	
			// A positive text body id is reset to 0 before the text is edited. Zero and negative
			// ids are left as they are.
			if (bulletShape.GetTxBodyId() > 0) {
				bulletShape.SetTxBodyId(0);
			}
			// bulletShapeTextBox is a public field, so it still refers to this box after the call returns.
			bulletShapeTextBox = bulletShape.getmTextBox();
			// Debug output: the line count and the index of every line with no blocks. Every line
			// visited below must have a block 0, since get(0) is read on it.
			Log.i("pptdebug",""+bulletShapeTextBox.getmLines().size());
			for (int i=0;i<bulletShapeTextBox.getmLines().size();i++){
				for(int j=0;j<bulletShapeTextBox.getmLines().get(i).getmblocks().size();j++){
				}
				if(bulletShapeTextBox.getmLines().get(i).getmblocks().size()==0)
					Log.i("pptdebug",""+i);
			}
		
			if (bulletShapeTextBox.getselectBeginCP() <= 0
					&& bulletShapeTextBox.getselectEndCP() <= 0) {
				// 当光标选择开始和结束位置都<=0时,说明没有选中任何内容

				int charnum = 0;
				for (int i = 0; i < bulletShapeTextBox.getmLines().size(); i++) {

					if (bulletShapeTextBox.getcurserCP() <= bulletShapeTextBox
							.getmLines().get(0).getmblocks().get(0).getmText()
							.length()) {
						// 光标位于第一行的第一个文本块内
						if (bulletShapeTextBox.getmLines().get(0).getmblocks()
								.get(0).getmText().length() == 0) {
							bulletShapeTextBox.getmLines().get(0).getmblocks()
									.get(0).setmText("");

						} else if (bulletShapeTextBox.getmLines().get(0)
								.getmblocks().get(0).getmText().substring(0, 1)
								.equals(String.valueOf('●'))) {

							// Position 1 is the first character of the whole box.
							deleteOneCharInActivityBox(1);

						} else if (bulletShapeTextBox.getmLines().get(0)
								.getmblocks().get(0).getmText().substring(0, 1)
								.equals(String.valueOf('■'))) {
							deleteOneCharInActivityBox(1);

						} else if (bulletShapeTextBox.getmLines().get(0)
								.getmblocks().get(0).getmText().substring(0, 1)
								.equals(String.valueOf('◆'))) {

							deleteOneCharInActivityBox(1);

						} else if (bulletShapeTextBox.getmLines().get(0)
								.getmblocks().get(0).getmText().substring(0, 1)
								.equals(String.valueOf('✓'))) {

							deleteOneCharInActivityBox(1);

						} else if (bulletShapeTextBox.getmLines().get(0)
								.getmblocks().get(0).getmText().substring(0, 1)
								.equals(String.valueOf('➢'))) {
							deleteOneCharInActivityBox(1);

						}
						break;
					} else {
						// charnum为到第i行为止(含第i行)的字符总数
						for (int j = 0; j < bulletShapeTextBox.getmLines().get(i)
								.getmblocks().size(); j++) {

							charnum += bulletShapeTextBox.getmLines().get(i)
									.getmblocks().get(j).getmText().length();
						}

						if (bulletShapeTextBox.getcurserCP() - charnum <= 0) {

							// A first block of at most one character counts as a bullet only when
							// its getLinelist() entry is true and the block is exactly one
							// character. The loop stops here whether or not anything was removed.
							if (bulletShapeTextBox.getmLines().get(i)
									.getmblocks().get(0).getmText().length() <= 1) {

								// The cast unboxes the entry, so getLinelist() must hold a
								// non-null Boolean at every line index read here.
								if (bulletShapeTextBox.getLinelist().get(i) == true) {

									if (bulletShapeTextBox.getmLines().get(i)
											.getmblocks().get(0).getmText()
											.length() == 0) {
										bulletShapeTextBox.getmLines().get(i)
												.getmblocks().get(0)
												.setmText("");
									} else if (bulletShapeTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().length() == 1) {
										int num = 0;
										for (int j = 0; j < bulletShapeTextBox
												.getmLines().get(i)
												.getmblocks().size(); j++) {

											num += bulletShapeTextBox.getmLines()
													.get(i).getmblocks().get(j)
													.getmText().length();
										}
										// substring(0, 1) is safe here because the block is
										// exactly one character long.
										if (bulletShapeTextBox.getmLines().get(i)
												.getmblocks().get(0).getmText()
												.substring(0, 1)
												.equals(String.valueOf('●'))) {

											// The argument is the 1-based position of line i's
											// first character. charnum counts every character
											// through line i and num counts line i alone, so with
											// lines of 4 and 6 characters and i = 1 it is 10 - 6 +
											// 1 = 5.
											deleteOneCharInActivityBox(charnum
													- num + 1);

										} else if (bulletShapeTextBox
												.getmLines().get(i)
												.getmblocks().get(0).getmText()
												.substring(0, 1)
												.equals(String.valueOf('■'))) {

											deleteOneCharInActivityBox(charnum
													- num + 1);

											break;
										} else if (bulletShapeTextBox
												.getmLines().get(i)
												.getmblocks().get(0).getmText()
												.substring(0, 1)
												.equals(String.valueOf('◆'))) {

											deleteOneCharInActivityBox(charnum
													- num + 1);

											break;
										} else if (bulletShapeTextBox
												.getmLines().get(i)
												.getmblocks().get(0).getmText()
												.substring(0, 1)
												.equals(String.valueOf('✓'))) {

											deleteOneCharInActivityBox(charnum
													- num + 1);

											break;
										} else if (bulletShapeTextBox
												.getmLines().get(i)
												.getmblocks().get(0).getmText()
												.substring(0, 1)
												.equals(String.valueOf('➢'))) {

											deleteOneCharInActivityBox(charnum
													- num + 1);

										}

									}

								}
								break;
							}
							// A first block longer than one character loses a leading bullet
							// whether or not its getLinelist() entry is true.
							int num = 0;
							for (int j = 0; j < bulletShapeTextBox.getmLines()
									.get(i).getmblocks().size(); j++) {

								num += bulletShapeTextBox.getmLines().get(i)
										.getmblocks().get(j).getmText()
										.length();
							}

							// substring(0, 1) relies on the first block holding more than one
							// character, which the test above ensures on this path.
							if (bulletShapeTextBox.getmLines().get(i)
									.getmblocks().get(0).getmText()
									.substring(0, 1)
									.equals(String.valueOf('●'))) {

								deleteOneCharInActivityBox(charnum - num + 1);

							} else if (bulletShapeTextBox.getmLines().get(i)
									.getmblocks().get(0).getmText()
									.substring(0, 1)
									.equals(String.valueOf('■'))) {

								deleteOneCharInActivityBox(charnum - num + 1);

								break;
							} else if (bulletShapeTextBox.getmLines().get(i)
									.getmblocks().get(0).getmText()
									.substring(0, 1)
									.equals(String.valueOf('◆'))) {

								deleteOneCharInActivityBox(charnum - num + 1);

								break;
							} else if (bulletShapeTextBox.getmLines().get(i)
									.getmblocks().get(0).getmText()
									.substring(0, 1)
									.equals(String.valueOf('✓'))) {

								deleteOneCharInActivityBox(charnum - num + 1);

								break;
							} else if (bulletShapeTextBox.getmLines().get(i)
									.getmblocks().get(0).getmText()
									.substring(0, 1)
									.equals(String.valueOf('➢'))) {

								deleteOneCharInActivityBox(charnum - num + 1);

							}

							break;
						}

					}

				}
			} else if (bulletShapeTextBox.getselectBeginCP() <= 0) {

				// 当光标选择开始位置<=0时

				int charnum = 0;
				for (int i = 0; i < bulletShapeTextBox.getmLines().size(); i++) {

					for (int j = 0; j < bulletShapeTextBox.getmLines().get(i)
							.getmblocks().size(); j++) {

						charnum += bulletShapeTextBox.getmLines().get(i)
								.getmblocks().get(j).getmText().length();
					}

					// Once the selection end reaches the running total, the whole of line i is
					// inside the selection. Its bullet is removed and the loop goes on to the next
					// line.
					if (bulletShapeTextBox.getselectEndCP() >= charnum) {
						if (i == 0) {
							if (bulletShapeTextBox.getmLines().get(0)
									.getmblocks().get(0).getmText()
									.substring(0, 1)
									.equals(String.valueOf('●'))) {

								deleteOneCharInActivityBox(1);
								charnum = charnum - 1;
							} else if (bulletShapeTextBox.getmLines().get(0)
									.getmblocks().get(0).getmText()
									.substring(0, 1)
									.equals(String.valueOf('■'))) {

								deleteOneCharInActivityBox(1);
								charnum = charnum - 1;

							} else if (bulletShapeTextBox.getmLines().get(0)
									.getmblocks().get(0).getmText()
									.substring(0, 1)
									.equals(String.valueOf('◆'))) {
								deleteOneCharInActivityBox(1);
								charnum = charnum - 1;

							} else if (bulletShapeTextBox.getmLines().get(0)
									.getmblocks().get(0).getmText()
									.substring(0, 1)
									.equals(String.valueOf('✓'))) {

								deleteOneCharInActivityBox(1);
								charnum = charnum - 1;

							} else if (bulletShapeTextBox.getmLines().get(0)
									.getmblocks().get(0).getmText()
									.substring(0, 1)
									.equals(String.valueOf('➢'))) {
								deleteOneCharInActivityBox(1);
								charnum = charnum - 1;
							}

						} else if (bulletShapeTextBox.getmLines().get(i)
								.getmblocks().get(0).getmText().length() <= 1) {
							if (bulletShapeTextBox.getLinelist().get(i) == true) {

								if (bulletShapeTextBox.getmLines().get(i)
										.getmblocks().get(0).getmText()
										.length() == 0) {
									bulletShapeTextBox.getmLines().get(i)
											.getmblocks().get(0).setmText("");
								} else if (bulletShapeTextBox.getmLines().get(i)
										.getmblocks().get(0).getmText()
										.length() == 1) {
									int num = 0;
									for (int j = 0; j < bulletShapeTextBox
											.getmLines().get(i).getmblocks()
											.size(); j++) {

										num += bulletShapeTextBox.getmLines()
												.get(i).getmblocks().get(j)
												.getmText().length();
									}
									if (bulletShapeTextBox.getmLines().get(i)
											.getmblocks().get(0).getmText()
											.substring(0, 1)
											.equals(String.valueOf('●'))) {

										deleteOneCharInActivityBox(charnum
												- num + 1);

										charnum = charnum - 1;
									} else if (bulletShapeTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().substring(0, 1)
											.equals(String.valueOf('■'))) {

										deleteOneCharInActivityBox(charnum
												- num + 1);

										charnum = charnum - 1;

									} else if (bulletShapeTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().substring(0, 1)
											.equals(String.valueOf('◆'))) {
										deleteOneCharInActivityBox(charnum
												- num + 1);

										charnum = charnum - 1;

									} else if (bulletShapeTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().substring(0, 1)
											.equals(String.valueOf('✓'))) {

										deleteOneCharInActivityBox(charnum
												- num + 1);

										charnum = charnum - 1;

									} else if (bulletShapeTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().substring(0, 1)
											.equals(String.valueOf('➢'))) {
										deleteOneCharInActivityBox(charnum
												- num + 1);

										charnum = charnum - 1;
									}
								}
							}

						} else {
							if (bulletShapeTextBox.getLinelist().get(i) == true) {

								int num = 0;
								for (int j = 0; j < bulletShapeTextBox
										.getmLines().get(i).getmblocks()
										.size(); j++) {

									num += bulletShapeTextBox.getmLines()
											.get(i).getmblocks().get(j)
											.getmText().length();
								}

								if (bulletShapeTextBox.getmLines().get(i)
										.getmblocks().get(0).getmText()
										.substring(0, 1)
										.equals(String.valueOf('●'))) {

									deleteOneCharInActivityBox(charnum - num
											+ 1);

									charnum = charnum - 1;
								} else if (bulletShapeTextBox.getmLines().get(i)
										.getmblocks().get(0).getmText()
										.substring(0, 1)
										.equals(String.valueOf('■'))) {

									deleteOneCharInActivityBox(charnum - num
											+ 1);

									charnum = charnum - 1;

								} else if (bulletShapeTextBox.getmLines().get(i)
										.getmblocks().get(0).getmText()
										.substring(0, 1)
										.equals(String.valueOf('◆'))) {
									deleteOneCharInActivityBox(charnum - num
											+ 1);

									charnum = charnum - 1;

								} else if (bulletShapeTextBox.getmLines().get(i)
										.getmblocks().get(0).getmText()
										.substring(0, 1)
										.equals(String.valueOf('✓'))) {

									deleteOneCharInActivityBox(charnum - num
											+ 1);

									charnum = charnum - 1;

								} else if (bulletShapeTextBox.getmLines().get(i)
										.getmblocks().get(0).getmText()
										.substring(0, 1)
										.equals(String.valueOf('➢'))) {
									deleteOneCharInActivityBox(charnum - num
											+ 1);

									charnum = charnum - 1;
								}

							}

						}
					} else {
						// 选择结束位置落在第i行之前

						if ((charnum - bulletShapeTextBox.getselectEndCP()) <= bulletShapeTextBox
								.getmLines().get(i).getmblocks().get(0)
								.getmText().length()) {

							if (bulletShapeTextBox.getmLines().get(i)
									.getmblocks().get(0).getmText().length() <= 1) {

								if (bulletShapeTextBox.getLinelist().get(i) == true) {
									int num = 0;
									for (int j = 0; j < bulletShapeTextBox
											.getmLines().get(i).getmblocks()
											.size(); j++) {

										num += bulletShapeTextBox.getmLines()
												.get(i).getmblocks().get(j)
												.getmText().length();
									}
									if (bulletShapeTextBox.getmLines().get(i)
											.getmblocks().get(0).getmText()
											.substring(0, 1)
											.equals(String.valueOf('●'))) {

										deleteOneCharInActivityBox(charnum
												- num + 1);
										charnum = charnum - 1;
									} else if (bulletShapeTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().substring(0, 1)
											.equals(String.valueOf('■'))) {

										deleteOneCharInActivityBox(charnum
												- num + 1);
										charnum = charnum - 1;
										break;
									} else if (bulletShapeTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().substring(0, 1)
											.equals(String.valueOf('◆'))) {
										deleteOneCharInActivityBox(charnum
												- num + 1);
										charnum = charnum - 1;
										break;
									} else if (bulletShapeTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().substring(0, 1)
											.equals(String.valueOf('✓'))) {

										deleteOneCharInActivityBox(charnum
												- num + 1);
										charnum = charnum - 1;
										break;
									} else if (bulletShapeTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().substring(0, 1)
											.equals(String.valueOf('➢'))) {
										deleteOneCharInActivityBox(charnum
												- num + 1);
										charnum = charnum - 1;
									}
								}
								break;
							} else {
								if (bulletShapeTextBox.getLinelist().get(i) == true) {
									int num = 0;
									for (int j = 0; j < bulletShapeTextBox
											.getmLines().get(i).getmblocks()
											.size(); j++) {

										num += bulletShapeTextBox.getmLines()
												.get(i).getmblocks().get(j)
												.getmText().length();
									}

									if (bulletShapeTextBox.getmLines().get(i)
											.getmblocks().get(0).getmText()
											.substring(0, 1)
											.equals(String.valueOf('●'))) {

										deleteOneCharInActivityBox(charnum
												- num + 1);
										charnum = charnum - 1;
									} else if (bulletShapeTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().substring(0, 1)
											.equals(String.valueOf('■'))) {

										deleteOneCharInActivityBox(charnum
												- num + 1);
										charnum = charnum - 1;

										break;
									} else if (bulletShapeTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().substring(0, 1)
											.equals(String.valueOf('◆'))) {
										deleteOneCharInActivityBox(charnum
												- num + 1);
										charnum = charnum - 1;

										break;
									} else if (bulletShapeTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().substring(0, 1)
											.equals(String.valueOf('✓'))) {

										deleteOneCharInActivityBox(charnum
												- num + 1);
										charnum = charnum - 1;

										break;
									} else if (bulletShapeTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().substring(0, 1)
											.equals(String.valueOf('➢'))) {
										deleteOneCharInActivityBox(charnum
												- num + 1);
										charnum = charnum - 1;
									}

								}

								break;
							}
						}

					}
				}

			}
			// fname must be non-null, because String.indexOf throws NullPointerException on null.
			// The flag is recomputed on each call from the box text as it stands after the bullet
			// edits.
			if (bulletShapeTextBox.getmText().indexOf(fname)>=0)  {
				isaddponit = true;
			} else{
				isaddponit = false;}


			// Each call leaves the field holding a new empty list.
			bulletMarks = new ArrayList();

		} else if (object instanceof TextBox) {
			// Same rules as the shape branch. Here num is the running total and num1 is the length
			// of line i.
			bulletTextBox = (TextBox) object;
			
		
			if (bulletTextBox.getselectBeginCP() <= 0
					&& bulletTextBox.getselectEndCP() <= 0) {

				int num = 0;
				for (int i = 0; i < bulletTextBox.getmLines().size(); i++) {

					if (bulletTextBox.getcurserCP() <= bulletTextBox
							.getmLines().get(0).getmblocks().get(0).getmText()
							.length()) {
						if (bulletTextBox.getmLines().get(0).getmblocks()
								.get(0).getmText().length() == 0) {
							bulletTextBox.getmLines().get(0).getmblocks()
									.get(0).setmText("");

						} else if (bulletTextBox.getmLines().get(0)
								.getmblocks().get(0).getmText().substring(0, 1)
								.equals(String.valueOf('●'))) {

							deleteOneCharInActivityBox(1);

						} else if (bulletTextBox.getmLines().get(0)
								.getmblocks().get(0).getmText().substring(0, 1)
								.equals(String.valueOf('■'))) {
							deleteOneCharInActivityBox(1);

						} else if (bulletTextBox.getmLines().get(0)
								.getmblocks().get(0).getmText().substring(0, 1)
								.equals(String.valueOf('◆'))) {

							deleteOneCharInActivityBox(1);

						} else if (bulletTextBox.getmLines().get(0)
								.getmblocks().get(0).getmText().substring(0, 1)
								.equals(String.valueOf('✓'))) {

							deleteOneCharInActivityBox(1);

						} else if (bulletTextBox.getmLines().get(0)
								.getmblocks().get(0).getmText().substring(0, 1)
								.equals(String.valueOf('➢'))) {
							deleteOneCharInActivityBox(1);

						}
						break;
					} else {

						for (int j = 0; j < bulletTextBox.getmLines().get(i)
								.getmblocks().size(); j++) {

							num += bulletTextBox.getmLines().get(i)
									.getmblocks().get(j).getmText().length();
						}

						// The first line whose running total num reaches the cursor holds it.
						if (bulletTextBox.getcurserCP() - num <= 0) {

							if (bulletTextBox.getmLines().get(i).getmblocks()
									.get(0).getmText().length() <= 1) {

								if (bulletTextBox.getLinelist().get(i) == true) {

									if (bulletTextBox.getmLines().get(i)
											.getmblocks().get(0).getmText()
											.length() == 0) {
										bulletTextBox.getmLines().get(i)
												.getmblocks().get(0)
												.setmText("");
									} else if (bulletTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().length() == 1) {
										int num1 = 0;
										for (int j = 0; j < bulletTextBox
												.getmLines().get(i).getmblocks()
												.size(); j++) {

											num1 += bulletTextBox.getmLines()
													.get(i).getmblocks().get(j)
													.getmText().length();
										}
										if (bulletTextBox.getmLines().get(i)
												.getmblocks().get(0).getmText()
												.substring(0, 1)
												.equals(String.valueOf('●'))) {

											// num - num1 + 1 is the 1-based position of line i's
											// first character. With lines of 4 and 6 characters
											// and i = 1 it is 10 - 6 + 1 = 5.
											deleteOneCharInActivityBox(num
													- num1 + 1);

										} else if (bulletTextBox
												.getmLines().get(i)
												.getmblocks().get(0).getmText()
												.substring(0, 1)
												.equals(String.valueOf('■'))) {

											deleteOneCharInActivityBox(num
													- num1 + 1);

											break;
										} else if (bulletTextBox
												.getmLines().get(i)
												.getmblocks().get(0).getmText()
												.substring(0, 1)
												.equals(String.valueOf('◆'))) {

											deleteOneCharInActivityBox(num
													- num1 + 1);

											break;
										} else if (bulletTextBox
												.getmLines().get(i)
												.getmblocks().get(0).getmText()
												.substring(0, 1)
												.equals(String.valueOf('✓'))) {

											deleteOneCharInActivityBox(num
													- num1 + 1);

											break;
										} else if (bulletTextBox
												.getmLines().get(i)
												.getmblocks().get(0).getmText()
												.substring(0, 1)
												.equals(String.valueOf('➢'))) {

											deleteOneCharInActivityBox(num
													- num1 + 1);

										}

									}

								}
								break;
							}
							int num1 = 0;
							for (int j = 0; j < bulletTextBox.getmLines()
									.get(i).getmblocks().size(); j++) {

								num1 += bulletTextBox.getmLines().get(i)
										.getmblocks().get(j).getmText()
										.length();
							}

							if (bulletTextBox.getmLines().get(i).getmblocks()
									.get(0).getmText().substring(0, 1)
									.equals(String.valueOf('●'))) {

								deleteOneCharInActivityBox(num - num1 + 1);

							} else if (bulletTextBox.getmLines().get(i)
									.getmblocks().get(0).getmText()
									.substring(0, 1)
									.equals(String.valueOf('■'))) {

								deleteOneCharInActivityBox(num - num1 + 1);

								break;
							} else if (bulletTextBox.getmLines().get(i)
									.getmblocks().get(0).getmText()
									.substring(0, 1)
									.equals(String.valueOf('◆'))) {

								deleteOneCharInActivityBox(num - num1 + 1);

								break;
							} else if (bulletTextBox.getmLines().get(i)
									.getmblocks().get(0).getmText()
									.substring(0, 1)
									.equals(String.valueOf('✓'))) {

								deleteOneCharInActivityBox(num - num1 + 1);

								break;
							} else if (bulletTextBox.getmLines().get(i)
									.getmblocks().get(0).getmText()
									.substring(0, 1)
									.equals(String.valueOf('➢'))) {

								deleteOneCharInActivityBox(num - num1 + 1);

							}

							break;
						}

					}

				}
			} else if (bulletTextBox.getselectBeginCP() <= 0) {

				// 当光标选择开始位置<=0时

				int num = 0;
				for (int i = 0; i < bulletTextBox.getmLines().size(); i++) {

					for (int j = 0; j < bulletTextBox.getmLines().get(i)
							.getmblocks().size(); j++) {

						num += bulletTextBox.getmLines().get(i).getmblocks()
								.get(j).getmText().length();
					}

					// A selection end at or past num covers the whole of line i. The loop then
					// continues with the next line.
					if (bulletTextBox.getselectEndCP() >= num) {
						if (i == 0) {
							if (bulletTextBox.getmLines().get(0).getmblocks()
									.get(0).getmText().substring(0, 1)
									.equals(String.valueOf('●'))) {

								deleteOneCharInActivityBox(1);
								// num falls by one per removed bullet, so later positions stay in
								// step with the shorter text.
								num = num - 1;

							} else if (bulletTextBox.getmLines().get(0)
									.getmblocks().get(0).getmText()
									.substring(0, 1)
									.equals(String.valueOf('■'))) {

								deleteOneCharInActivityBox(1);
								num = num - 1;

							} else if (bulletTextBox.getmLines().get(0)
									.getmblocks().get(0).getmText()
									.substring(0, 1)
									.equals(String.valueOf('◆'))) {
								deleteOneCharInActivityBox(1);
								num = num - 1;

							} else if (bulletTextBox.getmLines().get(0)
									.getmblocks().get(0).getmText()
									.substring(0, 1)
									.equals(String.valueOf('✓'))) {

								deleteOneCharInActivityBox(1);
								num = num - 1;

							} else if (bulletTextBox.getmLines().get(0)
									.getmblocks().get(0).getmText()
									.substring(0, 1)
									.equals(String.valueOf('➢'))) {
								deleteOneCharInActivityBox(1);
								num = num - 1;
							}
						} else if (bulletTextBox.getmLines().get(i)
								.getmblocks().get(0).getmText().length() <= 1) {
							if (bulletTextBox.getLinelist().get(i) == true) {
								if (bulletTextBox.getmLines().get(i)
										.getmblocks().get(0).getmText()
										.length() == 0) {
									bulletTextBox.getmLines().get(i)
											.getmblocks().get(0).setmText("");
								} else if (bulletTextBox.getmLines().get(i)
										.getmblocks().get(0).getmText()
										.length() == 1) {
									int num1 = 0;
									for (int j = 0; j < bulletTextBox
											.getmLines().get(i).getmblocks()
											.size(); j++) {

										num1 += bulletTextBox.getmLines()
												.get(i).getmblocks().get(j)
												.getmText().length();
									}
									if (bulletTextBox.getmLines().get(i)
											.getmblocks().get(0).getmText()
											.substring(0, 1)
											.equals(String.valueOf('●'))) {

										deleteOneCharInActivityBox(num - num1
												+ 1);

										num = num - 1;
									} else if (bulletTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().substring(0, 1)
											.equals(String.valueOf('■'))) {

										deleteOneCharInActivityBox(num - num1
												+ 1);

										num = num - 1;

									} else if (bulletTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().substring(0, 1)
											.equals(String.valueOf('◆'))) {
										deleteOneCharInActivityBox(num - num1
												+ 1);

										num = num - 1;

									} else if (bulletTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().substring(0, 1)
											.equals(String.valueOf('✓'))) {

										deleteOneCharInActivityBox(num - num1
												+ 1);

										num = num - 1;

									} else if (bulletTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().substring(0, 1)
											.equals(String.valueOf('➢'))) {
										deleteOneCharInActivityBox(num - num1
												+ 1);

										num = num - 1;
									}
								}
							}

						} else {
							if (bulletTextBox.getLinelist().get(i) == true) {

								int num1 = 0;
								for (int j = 0; j < bulletTextBox.getmLines()
										.get(i).getmblocks().size(); j++) {

									num1 += bulletTextBox.getmLines().get(i)
											.getmblocks().get(j).getmText()
											.length();
								}

								if (bulletTextBox.getmLines().get(i)
										.getmblocks().get(0).getmText()
										.substring(0, 1)
										.equals(String.valueOf('●'))) {

									deleteOneCharInActivityBox(num - num1 + 1);

									num = num - 1;
								} else if (bulletTextBox.getmLines().get(i)
										.getmblocks().get(0).getmText()
										.substring(0, 1)
										.equals(String.valueOf('■'))) {

									deleteOneCharInActivityBox(num - num1 + 1);

									num = num - 1;

								} else if (bulletTextBox.getmLines().get(i)
										.getmblocks().get(0).getmText()
										.substring(0, 1)
										.equals(String.valueOf('◆'))) {
									deleteOneCharInActivityBox(num - num1 + 1);

									num = num - 1;

								} else if (bulletTextBox.getmLines().get(i)
										.getmblocks().get(0).getmText()
										.substring(0, 1)
										.equals(String.valueOf('✓'))) {

									deleteOneCharInActivityBox(num - num1 + 1);

									num = num - 1;

								} else if (bulletTextBox.getmLines().get(i)
										.getmblocks().get(0).getmText()
										.substring(0, 1)
										.equals(String.valueOf('➢'))) {
									deleteOneCharInActivityBox(num - num1 + 1);

									num = num - 1;
								}

							}

						}
					} else {

						// Same test as in the shape branch: with num 10 and a first block of 4
						// characters, it holds for selectEndCP of 6 or more.
						if ((num - bulletTextBox.getselectEndCP()) <= bulletTextBox
								.getmLines().get(i).getmblocks().get(0)
								.getmText().length()) {

							if (bulletTextBox.getmLines().get(i).getmblocks()
									.get(0).getmText().length() <= 1) {

								if (bulletTextBox.getLinelist().get(i) == true) {
									int num1 = 0;
									for (int j = 0; j < bulletTextBox
											.getmLines().get(i).getmblocks()
											.size(); j++) {

										num1 += bulletTextBox.getmLines()
												.get(i).getmblocks().get(j)
												.getmText().length();
									}
									if (bulletTextBox.getmLines().get(i)
											.getmblocks().get(0).getmText()
											.substring(0, 1)
											.equals(String.valueOf('●'))) {

										deleteOneCharInActivityBox(num - num1
												+ 1);
										num = num - 1;
									} else if (bulletTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().substring(0, 1)
											.equals(String.valueOf('■'))) {

										deleteOneCharInActivityBox(num - num1
												+ 1);
										num = num - 1;
										break;
									} else if (bulletTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().substring(0, 1)
											.equals(String.valueOf('◆'))) {
										deleteOneCharInActivityBox(num - num1
												+ 1);
										num = num - 1;
										break;
									} else if (bulletTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().substring(0, 1)
											.equals(String.valueOf('✓'))) {

										deleteOneCharInActivityBox(num - num1
												+ 1);
										num = num - 1;
										break;
									} else if (bulletTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().substring(0, 1)
											.equals(String.valueOf('➢'))) {
										deleteOneCharInActivityBox(num - num1
												+ 1);
										num = num - 1;
									}
								}
								break;
							} else {
								if (bulletTextBox.getLinelist().get(i) == true) {
									int num1 = 0;
									for (int j = 0; j < bulletTextBox
											.getmLines().get(i).getmblocks()
											.size(); j++) {

										num1 += bulletTextBox.getmLines()
												.get(i).getmblocks().get(j)
												.getmText().length();
									}

									if (bulletTextBox.getmLines().get(i)
											.getmblocks().get(0).getmText()
											.substring(0, 1)
											.equals(String.valueOf('●'))) {

										deleteOneCharInActivityBox(num - num1
												+ 1);
										num = num - 1;
									} else if (bulletTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().substring(0, 1)
											.equals(String.valueOf('■'))) {

										deleteOneCharInActivityBox(num - num1
												+ 1);
										num = num - 1;

										break;
									} else if (bulletTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().substring(0, 1)
											.equals(String.valueOf('◆'))) {
										deleteOneCharInActivityBox(num - num1
												+ 1);
										num = num - 1;

										break;
									} else if (bulletTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().substring(0, 1)
											.equals(String.valueOf('✓'))) {

										deleteOneCharInActivityBox(num - num1
												+ 1);
										num = num - 1;

										break;
									} else if (bulletTextBox.getmLines()
											.get(i).getmblocks().get(0)
											.getmText().substring(0, 1)
											.equals(String.valueOf('➢'))) {
										deleteOneCharInActivityBox(num - num1
												+ 1);
										num = num - 1;
									}

								}

								break;
							}
						}

					}
				}
			}
			// fname must be non-null here as well.
			if (bulletTextBox.getmText().indexOf(fname)>=0)  {
				isaddponit = true;
			} else{
				isaddponit = false;}


			bulletMarks = new ArrayList();
		}
	}
};
	public PPTAutoShape autoShape;

	/**
	 * Removes bullets across the selected range of the current auto shape or text box and marks
	 * the slide as changed. Needs mCursor and mdoc to be set.
	 */
	public void delteBullet(){
		PPTObject tmpObj=mCursor.getCurrentSelectObject();
		if(!isTmpObjEmpty(tmpObj)){
			isaddponit=true;
			if (tmpObj!=null) {
					if(tmpObj instanceof PPTAutoShape){
						autoShape=(PPTAutoShape)tmpObj;
						if(autoShape.GetTxBodyId()>0){
							autoShape.SetTxBodyId(0);
						}
						autoShape.setMshapeID(0);
						autoShape.SetTxBodyId(0);
						autoShape.SetUiFlag(3);
						mdoc.getSlide(mcurrentSlideNumber).isContentChanged=true;
						autoShapeTextBox=autoShape.getmTextBox();
						Vector vector=autoShapeTextBox.getmParas();
						int begin=autoShapeTextBox.getselectBeginCP();
						int end=autoShapeTextBox.getselectEndCP();

						// The flag is cleared once an auto shape has been handled here.
						if(ispptautoshape){
							ispptautoshape=false;
						}
						//有选中范围时
						if(begin>0||end>0){
							// Walks the character positions strictly between begin and end. Each
							// successful delBullet lowers end, which also narrows this loop.
							for(int i=begin+1;i<end;i++){
								PPTParaGraph para=autoShapeTextBox.getCurrentPara(i);
								// Paragraphs whose getNumber() is 1 or less are left untouched.
								if(para.getNumber()>1){
									PptxBullet bullet=para.pBullet;
									int pos=vector.indexOf(para);
									PPTParaGraph paraend=autoShapeTextBox.getCurrentPara(begin+1);
									int pposition=vector.indexOf(paraend);
									int pptPosition1=0;
									// pptPosition1 sums getNumber() of every paragraph before the
									// one holding begin+1. For example, with earlier paragraphs of
									// 4 and 6 it is 10. When begin is 0 or lands exactly on that
									// sum, the selection keeps its start; otherwise the start
									// moves back by one.
									for(int t=0;t<pposition;t++){
										PPTParaGraph tempParagraph= (PPTParaGraph) vector.elementAt(t);
										pptPosition1+=tempParagraph.getNumber();
									}
									boolean k=autoShapeTextBox.delBullet(pos,bullet);
									if(k){
										// A removed bullet shortens the selection by one position,
										// so the end is pulled in to match.
										end--;
										if(begin==0||begin==pptPosition1){
											autoShapeTextBox.setDSelect(begin, end);
										}
										else {
											autoShapeTextBox.setDSelect(begin-1, end);
										}
									}
									// This runs for every paragraph that passed the getNumber()
									// check, whether or not delBullet reported a change.
									autoShapeTextBox.addParagraphBullet(pos, (char) 0,0,0,(short) 0,0,0,null,0);
								}
							}
						}
						// Runs even when nothing is selected, so the box is always reformatted
						// once a shape or text box is the selection.
						autoShapeTextBox.FormatBullet(false);
					}
					else if(tmpObj instanceof TextBox){
				        selectedTextBox=(TextBox)tmpObj;
                        selectedTextBox.setmshapeID(0);
                        mdoc.getSlide(mcurrentSlideNumber).isContentChanged=true;
                        Vector vector=selectedTextBox.getmParas();
                        int begin=selectedTextBox.getselectBeginCP();
                        int end=selectedTextBox.getselectEndCP();
                        //有选中范围时
                        if(selectedTextBox.getselectBeginCP()>0||selectedTextBox.getselectEndCP()>0){
                            for(int i=begin+1;i<end;i++){
                                PPTParaGraph para=selectedTextBox.getCurrentPara(i);
                                if(para.getNumber()>1){
                                    PptxBullet bullet=para.pBullet;
                                    int pos=vector.indexOf(para);
                                    PPTParaGraph paraend=selectedTextBox.getCurrentPara(begin+1);
                                    int pposition=vector.indexOf(paraend);
                                    int pptPosition1=0;
                                    for(int t=0;t<pposition;t++){
                                        PPTParaGraph tempParagraph= (PPTParaGraph) vector.elementAt(t);
                                        pptPosition1+=tempParagraph.getNumber();
                                    }
                                    boolean k=selectedTextBox.delBullet(pos,bullet);
                                    if(k){
                                        end--;
                                        if(begin==0||begin==pptPosition1){
                                            selectedTextBox.setDSelect(begin, end);
                                        }
                                        else {
                                            selectedTextBox.setDSelect(begin-1, end);
                                        }
                                    }
                                    selectedTextBox.addParagraphBullet(pos, (char) 0, 0, 0, (short) 0, 0, 0, null, 0);
                                }
                            }
                        }
			            selectedTextBox.FormatBullet(false);
			        }
					// Set for any non-null selection, including object types that neither branch
					// handles.
					misNeedToBeSave = true;
			}
		}
	}

	public void dhfakebold(PPTObject parentobj,int begincp, int endcp,int status) {
		// The save flag and the slide's changed mark are set only when the cursor reports an
		// actual update.
		boolean updated=mCursor.updateStringFakeBoldInActivityBox1(parentobj,begincp, endcp, status);
		if(updated){
			misNeedToBeSave = true;
			mdoc.getSlide(mcurrentSlideNumber).isContentChanged=true;
		}
	}
	
/*
 * 返回所有形状的文本块
 */
	public ArrayList getAllTextBlock() {
		// Returns null when there are no text boxes. Otherwise it returns only blocks whose text
		// is not blank.
		ArrayList blocks = null;
		ArrayList textBoxs = getAllTextBox();
		if (textBoxs != null && textBoxs.size() > 0) {
			blocks = new ArrayList();
			for (Object object : textBoxs) {
				TextBox box = (TextBox) object;
				Iterator linesIt = box.getmLines().iterator();
				while (linesIt.hasNext()) {
					Line line = (Line) linesIt.next();
					Iterator blockIt = line.getmblocks().iterator();
					while (blockIt.hasNext()) {
						TextBlock block = (TextBlock) blockIt.next();
						String blockStr = block.getmText();
						if (blockStr == null || blockStr.trim().equals(""))
							continue;
						blocks.add(block);
					}
				}
			}

		}
		return blocks;
	}
	
	/*
	 * 返回所有文本框
	 */
	public ArrayList getAllTextBox() {
		// Returns null only when the current slide cannot be fetched. Returns an empty list when
		// the slide number is past the last slide or no box has non-blank text.
		ArrayList textBoxs = null;
		int slideNum = this.mdoc.getSlideNumber();
		textBoxs = new ArrayList();
		if (this.mcurrentSlideNumber <= slideNum) {
			PPTSlide pptSlide = this.mdoc.getSlide(this.mcurrentSlideNumber);
			// While reading aloud, a missing slide ends playback instead of leaving it waiting.
			if (pptSlide == null) {
				if (mIsReading)
					infoTTSPlayedFinish();
				return null;
			}
			Vector pptObject = pptSlide.getobjs();
			Log.i("PPT--MSG", "ReadThread  pptObject.size() : " + pptObject.size());
			TextBox box;
			for (int j = 0; j < pptObject.size(); j++) {
				PPTObject obj = (PPTObject) pptObject.get(j);
				int objType = obj.getObjType();
				// 3: 文本框, 4: 自选图形, 5: 组合图形
				if (objType == 3
						|| objType == 4
                        || objType == 5) {
                    if(objType == 5){
                        PPTGroupShape groupshape = (PPTGroupShape) obj;
                        // Only one level of grouping is searched. A group nested inside a group is
                        // not added.
                        for (int i = 0; i < groupshape.objs.size(); i++) {
                            PPTObject obj1 = ((PPTObject) groupshape.objs.get(i));
                            int objType1 = obj1.getObjType();
                            if(objType1 == 3
                                    || objType1 == 4){
                                if (objType1 == 4) {
                                    box = ((PPTAutoShape) obj1).getmTextBox();
                                    if (box == null || box.getmText() == null
                                            || box.getmText().trim().equals(""))
                                        continue;
                                } else if (objType1 == 3) {
                                    box = (TextBox) obj1;
                                    if (box != null
                                            && (box.getmText() == null || box.getmText()
                                            .trim().equals("")))
                                        continue;
                                } else {
                                    box = null;
                                }
                                textBoxs.add(box);
                            }
                        }
                    }else{
                        if (objType == 4) {
                            box = ((PPTAutoShape) obj).getmTextBox();
                            if (box == null || box.getmText() == null
                                    || box.getmText().trim().equals(""))
                                continue;
                        } else {
                            box = (TextBox) obj;
                            if (box != null
                                    && (box.getmText() == null || box.getmText()
                                    .trim().equals("")))
                                continue;
                        }
                        textBoxs.add(box);
                    }
				}
			}
		}
		return textBoxs;
	}

	public boolean getCurSlideIsChanged() {
		// Returns false instead of failing when there is no document or the slide is missing.
		return ((mdoc == null || mdoc.getSlide(mcurrentSlideNumber) == null) ? false
				: mdoc.getSlide(mcurrentSlideNumber).isContentChanged);
	}

	/*
	 * 获取选中文字的颜色
	 */
	public int getCurrentCharColor() {
		new MECharFormat();
		return this.getStringFontColor();
	}

	public float getDistanceX(MotionEvent event) {
		// Needs at least two pointers in the event; with a single touch getX(1) throws.
		float res = event.getX(0) - event.getX(1);
		return res;
	}

	public float getDistanceY(MotionEvent event) {
		float res = event.getY(0) - event.getY(1);
		return res;
	}

	public String getFindText() {
		return findtext;
	}

	public int getImageType(String newFileName) {
		int fileType = 0;
		// The name must contain a dot, since lastIndexOf returns -1 and substring(-1) throws. The
		// suffix keeps its dot. Only all-lower or all-upper suffixes match, so ".Jpg" gives 0, as
		// does any unknown type.
		String postSuffix = newFileName.substring(newFileName.lastIndexOf("."));
		if (postSuffix.equals(".BMP") || postSuffix.equals(".bmp")) {
			fileType = 1;
		} else if (postSuffix.equals(".JPG") || postSuffix.equals(".jpg")) {
			fileType = 2;

		} else if (postSuffix.equals(".PNG") || postSuffix.equals(".png")) {
			fileType = 3;
		} else if (postSuffix.equals(".EMF") || postSuffix.equals(".emf")) {
			fileType = 4;

		} else if (postSuffix.equals(".WMF") || postSuffix.equals(".wmf")) {
			fileType = 5;

		} else if (postSuffix.equals(".PICT") || postSuffix.equals(".pict")) {
			fileType = 6;

		}
		return fileType;
	}

	public ArrayList getList2() {
		return list2;
	}

	public ArrayList getListradd() {
		return listradd;
	}

	public ArrayList getLists() {
		return lists;
	}

	public float getMaxZoom() {
		return maxzoom;
	}

	public List getMfindResult() {
		return mfindResult;
	}
	
	public float getMinZoom() {
		return minzoom;
	}
	
	public int getPPTInterval() {
		return mpptIntervalSeconds;
	}
	public Point getPoint() {
		return mdownpos;
	}

	
	public int getSlideEffect() {
		return mslideEffect;
	}

	public int getStringFontColor() {
		int color = 0;
		color = mCursor.getStringFontColor();
		return color;
	}
	
	/*
	 * 获取字体大小
	 */
	public int getStringFontSize() {
		return mCursor.getStringFontSize();
	}
	/**
	 * 得到截图
	 */
	public Bitmap getTransforBitmap() {
		// Sized to the current view. Before layout the width or height is 0, and createBitmap
		// throws.
		Bitmap bf= Bitmap.createBitmap(this.getWidth(),this.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas cv=new Canvas(bf);
		drawAllContent(cv);
		return bf;
	}
	/*
	 * 取得单词
	 */
	public String getTranslateWord() {
		String s = null;
		PPTObject tmpObj = mCursor.getCurrentSelectObject();
		if (tmpObj != null) {
			int tmpType = tmpObj.getObjType();
			if ((tmpType == 3)
					|| (tmpType == 4)
                    || (tmpType == 5)) {
				s = tmpObj.getTranslateWord();
			}
		}
		return s;
	}
	
	public float getZoom() {
		return mZoom;
	}

	public void getbeanlist() {
		if(lists.size()>0){
			// Adds the lists object itself, so later changes to lists also show up in this entry.
			lists2.add(lists);
		}
		
	}
	
	public int getcurrentflag(int flag) {
		return mCursor.getcurrentflag(flag);
	}
	/**
	 * 用户选择一个或多个字符，获取字体颜色
	 */
	public int getcurrentfontcolor(int flag) {
		return mCursor.getcurrentfontcolor(flag);
	}
	public int getcurrentfontsflag(int flag) {
		return mCursor.getcurrentfontsflag(flag);
	}
	public int getcurrentfontsize(int flag) {
		return mCursor.getcurrentfontsize(flag);
	}
	
	public int getstringfontsflag() {
		return mCursor.getstringfontsflag();
	}
	/**
	 * Page numbers are 1-based. Out-of-range requests are clamped to the first or last slide with
	 * a toast, the pages are recorded from that slide, and the handler is still notified with
	 * what = 0.
	 */
	public void goPage(int pageNo) {
		closeMessage();
		if (pageNo > this.mdoc.getSlideNumber()) {
			this.mcurrentSlideNumber = this.mdoc.getSlideNumber();
			// Uses the static context, which must be set before paging.
			Toast.makeText(context, MResource.getIdByName(context, "string",
				"viewer_msg_lastpage"), Toast.LENGTH_SHORT).show();
		} else if (pageNo <= 0) {
			this.mcurrentSlideNumber = 1;

			Toast.makeText(context, MResource.getIdByName(context, "string",
				"viewer_msg_firstpage"), Toast.LENGTH_SHORT).show();

		} else {
			this.mcurrentSlideNumber = pageNo;
		}
		// The pages shown are recorded again from the new current slide, as a scroll to it does.
		mdoc.createPage();
		if (mhandler != null) {
			Message msg = new Message();
			msg.what = 0;
			mhandler.sendMessage(msg);
		}
	}

	/**
	 * Takes the last entry of the restore list, applies its recorded edit to its object
	 * again and moves the entry to lists3.
	 */
	public void huifu()
	{
		// Runs on every call, even when both lists are empty.
		replaceOldObject();
		
		// The two lists are handled separately: an empty listradd1 does not stop the replay below,
		// and an empty listradd does not stop this move.
		if(listradd1.size()>0)
		{ 
		lists.add(listradd1.get(listradd1.size()-1));
		listradd1.remove(listradd1.size()-1);
		}
		if(listradd.size()>0)
		{
			listradd.get(listradd.size()-1).getObject().setSelect();
			listradd.get(listradd.size()-1).getObject().isEdit=true;
			// Puts the cursor one unit inside the object's own position, e.g. an object at (100,
			// 40) gets its cursor at (101, 41).
			listradd.get(listradd.size()-1).getObject().setCursorIny(listradd.get(listradd.size()-1).getObject().mposx+1, listradd.get(listradd.size()-1).getObject().mposy+1);
			if(listradd.size()>=1&&deleteobeject.size()>0)
			{
			if(listradd.get(listradd.size()-1).getObject()==deleteobeject.get(0))
			{
				// Any keshanchu other than -1 sends the text edits below through this view's
				// active-box methods instead of the object's own methods.
				listradd.get(listradd.size()-1).setKeshanchu(1);
			}
			}
		// Move and rotation are checked before any text edit, so an entry with ismove set or a
		// nonzero rotation only replays onUp, whatever its text fields hold.
		if(listradd.get(listradd.size()-1).getObject() instanceof TextBox)
		{
		if(listradd.get(listradd.size()-1).isIsmove())
		{
		listradd.get(listradd.size()-1).getObject().onUp(listradd.get(listradd.size()-1).getMrorate(),listradd.get(listradd.size()-1).isIsmove()
				, listradd.get(listradd.size()-1).getMspox(),listradd.get(listradd.size()-1).getMspoy(),listradd.get(listradd.size()-1).getMwidth(),
				listradd.get(listradd.size()-1).getMhigh(),listradd.get(listradd.size()-1).getSposx(),listradd.get(listradd.size()-1).getSposy(),
				listradd.get(listradd.size()-1).getSwidth(),listradd.get(listradd.size()-1).getShigh());
		}
		else if(listradd.get(listradd.size()-1).getMrorate()!=0)
		{
			listradd.get(listradd.size()-1).getObject().onUp(listradd.get(listradd.size()-1).getMrorate(),listradd.get(listradd.size()-1).isIsmove()
					, listradd.get(listradd.size()-1).getMspox(),listradd.get(listradd.size()-1).getMspoy(),listradd.get(listradd.size()-1).getMwidth(),
					listradd.get(listradd.size()-1).getMhigh(),listradd.get(listradd.size()-1).getSposx(),listradd.get(listradd.size()-1).getSposy(),
					listradd.get(listradd.size()-1).getSwidth(),listradd.get(listradd.size()-1).getShigh());			
		}
		else 
		{
			// Plain text insertion applies only when every other edit marker still has its unset
			// value -1 and no move or rotation is recorded.
			if(listradd.get(listradd.size()-1).getNstring()!=null&&listradd.get(listradd.size()-1).getFlag()==-1
					&&listradd.get(listradd.size()-1).getSflag()==-1&&listradd.get(listradd.size()-1).getCfontsize()==-1
					&&listradd.get(listradd.size()-1).getChangecolor()==-1&&
					listradd.get(listradd.size()-1).getIsdelete()==-1&&listradd.get(listradd.size()-1).isIsmove()==false
					&&listradd.get(listradd.size()-1).getMrorate()==0)
			{
				// The text goes back in at cup minus its length: cup 7 with "abc" inserts at 4. A
				// cup of 0 or less skips the insertion.
				if(listradd.get(listradd.size()-1).getCup()>0)
				{
					//直接添加
					if(listradd.get(listradd.size()-1).getKeshanchu()==-1)
					listradd.get(listradd.size()-1).getObject().addStringInCurrentCp1(listradd.get(listradd.size()-1).getCup()-listradd.get(listradd.size()-1).getNstring().length(),listradd.get(listradd.size()-1).getNstring());	 	
				    else
					addStringInActivityBox1(listradd.get(listradd.size()-1).getCup()-listradd.get(listradd.size()-1).getNstring().length(), listradd.get(listradd.size()-1).getNstring());
				}
			}
			else if(listradd.get(listradd.size()-1).getIsdelete()!=-1)
			{
				listradd.get(listradd.size()-1).getObject().deleteOneCharInActivityBox(listradd.get(listradd.size()-1).getCup(), listradd.get(listradd.size()-1).getDeletechar());
							
			}
			else if(listradd.get(listradd.size()-1).getFlag()!=-1)
			{
				// Only the first set marker in this chain is replayed. The autoshape branch tests
				// font size and color before flag, so an entry with several markers set replays
				// differently by object type.
				if(listradd.get(listradd.size()-1).getKeshanchu()==-1)
                  listradd.get(listradd.size()-1).getObject().updateStringTextSkewX2(listradd.get(listradd.size()-1).getSelectBeginCP(),
                		  listradd.get(listradd.size()-1).getSelectEndCP(), listradd.get(listradd.size()-1).getFontflaglist());	
				else
					updateStringTextSkewXActivityBox2(listradd.get(listradd.size()-1).getSelectBeginCP(), listradd.get(listradd.size()-1).getSelectEndCP(),listradd.get(listradd.size()-1).getFontflaglist());	
				
			}
			else if(listradd.get(listradd.size()-1).getSflag()!=-1)
			{
				if(listradd.get(listradd.size()-1).getKeshanchu()==-1)	
				listradd.get(listradd.size()-1).getObject().setFlag(listradd.get(listradd.size()-1).getSflag());
				else
				setStringFlag(listradd.get(listradd.size()-1).getSflag());
			}
			else if(listradd.get(listradd.size()-1).getCfontsize()!=-1)
			{
				if(listradd.get(listradd.size()-1).getKeshanchu()==-1)
				listradd.get(listradd.size()-1).getObject().updateStringFontSize2(listradd.get(listradd.size()-1).getSelectBeginCP(),listradd.get(listradd.size()-1).getSelectEndCP(),listradd.get(listradd.size()-1).getFontsizelist());	
				else
					updateStringFontSizeActivityBox2(listradd.get(listradd.size()-1).getSelectBeginCP(),listradd.get(listradd.size()-1).getSelectEndCP(),listradd.get(listradd.size()-1).getFontsizelist());	
			}
			else if(listradd.get(listradd.size()-1).getChangecolor()!=-1)
			{

				if(listradd.get(listradd.size()-1).getKeshanchu()==-1)
			{
				if(listradd.get(listradd.size()-1).getColorlist()!=null&&listradd.get(listradd.size()-1).getColorlist().size()>0)
				{
					// Logging only; it does not change what is replayed.
					Log.i("pptdebug9","color"+listradd.get(listradd.size()-1).getColorlist().size());

				}	
			listradd.get(listradd.size()-1).getObject().updateStringColor2(listradd.get(listradd.size()-1).getSelectBeginCP(), listradd.get(listradd.size()-1).getSelectEndCP(),listradd.get(listradd.size()-1).getColorlist());	
			}
				else
					updateStringColorActivityBox2(listradd.get(listradd.size()-1).getSelectBeginCP(), listradd.get(listradd.size()-1).getSelectEndCP(),listradd.get(listradd.size()-1).getColorlist());
			}
			else
			{

				//插入正文文本框
				inserttextbox(listradd.get(listradd.size()-1).getPosx(), listradd.get(listradd.size()-1).getPosy(),listradd.get(listradd.size()-1).getMdownposx(), listradd.get(listradd.size()-1).getMdownposy());
			
				// An entry with no edit marker stands for the creation of the box: a new box is
				// inserted at the recorded positions and the entry is repointed to it, so later
				// replays act on the new box.
				listradd.get(listradd.size()-1).setObject(newbox);
			}
		
		}
				
		}
		else if(listradd.get(listradd.size()-1).getObject() instanceof PPTAutoShape)
		{
		if(listradd.get(listradd.size()-1).isIsmove())
					{
						listradd.get(listradd.size()-1).getObject().onUp(listradd.get(listradd.size()-1).getMrorate(),listradd.get(listradd.size()-1).isIsmove()
								, listradd.get(listradd.size()-1).getMspox(),listradd.get(listradd.size()-1).getMspoy(),listradd.get(listradd.size()-1).getMwidth(),
								listradd.get(listradd.size()-1).getMhigh(),listradd.get(listradd.size()-1).getSposx(),listradd.get(listradd.size()-1).getSposy(),
								listradd.get(listradd.size()-1).getSwidth(),listradd.get(listradd.size()-1).getShigh());
					}
					else if(listradd.get(listradd.size()-1).getMrorate()!=0)
					{
						listradd.get(listradd.size()-1).getObject().onUp(listradd.get(listradd.size()-1).getMrorate(),listradd.get(listradd.size()-1).isIsmove()
								, listradd.get(listradd.size()-1).getMspox(),listradd.get(listradd.size()-1).getMspoy(),listradd.get(listradd.size()-1).getMwidth(),
								listradd.get(listradd.size()-1).getMhigh(),listradd.get(listradd.size()-1).getSposx(),listradd.get(listradd.size()-1).getSposy(),
								listradd.get(listradd.size()-1).getSwidth(),listradd.get(listradd.size()-1).getShigh());			
					}
					else 
					{
					if(listradd.get(listradd.size()-1).getNstring()!=null&&listradd.get(listradd.size()-1).getFlag()==-1
							&&listradd.get(listradd.size()-1).getSflag()==-1&&listradd.get(listradd.size()-1).getCfontsize()==-1
							&&listradd.get(listradd.size()-1).getChangecolor()==-1&&
							listradd.get(listradd.size()-1).getIsdelete()==-1&&listradd.get(listradd.size()-1).isIsmove()==false
							&&listradd.get(listradd.size()-1).getMrorate()==0)
					{
						if(listradd.get(listradd.size()-1).getCup()>0)
						{
                           //直接添加
							if(listradd.get(listradd.size()-1).getKeshanchu()==-1)
							listradd.get(listradd.size()-1).getObject().addStringInCurrentCp1(listradd.get(listradd.size()-1).getCup()-listradd.get(listradd.size()-1).getNstring().length(),listradd.get(listradd.size()-1).getNstring());	 
					    else
					    	addStringInActivityBox1(listradd.get(listradd.size()-1).getCup()-listradd.get(listradd.size()-1).getNstring().length(), listradd.get(listradd.size()-1).getNstring());
						}
			           }
					else if(listradd.get(listradd.size()-1).getIsdelete()!=-1)
					{
						listradd.get(listradd.size()-1).getObject().deleteOneCharInActivityBox(listradd.get(listradd.size()-1).getCup(), listradd.get(listradd.size()-1).getDeletechar());
									
					}
					else if(listradd.get(listradd.size()-1).getCfontsize()!=-1)
					{
						if(listradd.get(listradd.size()-1).getKeshanchu()==-1)
						listradd.get(listradd.size()-1).getObject().updateStringFontSize2(listradd.get(listradd.size()-1).getSelectBeginCP(),listradd.get(listradd.size()-1).getSelectEndCP(),listradd.get(listradd.size()-1).getFontsizelist());	
						else
							updateStringFontSizeActivityBox2(listradd.get(listradd.size()-1).getSelectBeginCP(),listradd.get(listradd.size()-1).getSelectEndCP(),listradd.get(listradd.size()-1).getFontsizelist());	
					}
					else if(listradd.get(listradd.size()-1).getChangecolor()!=-1)
					{

						if(listradd.get(listradd.size()-1).getKeshanchu()==-1)
					{
					listradd.get(listradd.size()-1).getObject().updateStringColor2(listradd.get(listradd.size()-1).getSelectBeginCP(), listradd.get(listradd.size()-1).getSelectEndCP(),listradd.get(listradd.size()-1).getColorlist());	
					}
						else
							updateStringColorActivityBox2(listradd.get(listradd.size()-1).getSelectBeginCP(), listradd.get(listradd.size()-1).getSelectEndCP(),listradd.get(listradd.size()-1).getColorlist());
					}
					else if(listradd.get(listradd.size()-1).getFlag()!=-1)
					{
						if(listradd.get(listradd.size()-1).getKeshanchu()==-1)
		                  listradd.get(listradd.size()-1).getObject().updateStringTextSkewX2(listradd.get(listradd.size()-1).getSelectBeginCP(),
		                		  listradd.get(listradd.size()-1).getSelectEndCP(), listradd.get(listradd.size()-1).getFontflaglist());	
						else
							updateStringTextSkewXActivityBox2(listradd.get(listradd.size()-1).getSelectBeginCP(), listradd.get(listradd.size()-1).getSelectEndCP(),listradd.get(listradd.size()-1).getFontflaglist());	
						
					}							
					else if(listradd.get(listradd.size()-1).getSflag()!=-1)
					{
						if(listradd.get(listradd.size()-1).getKeshanchu()==-1)	
						listradd.get(listradd.size()-1).getObject().setFlag(listradd.get(listradd.size()-1).getSflag());
						else
						setStringFlag(listradd.get(listradd.size()-1).getSflag());
					}
					
					else
					{				
						//插入自选图形
						insertnewpptautoshape(listradd.get(listradd.size()-1).getShapetype(), listradd.get(listradd.size()-1).getPosx(), listradd.get(listradd.size()-1).getPosy(),
				                	listradd.get(listradd.size()-1).getMdownposx(),listradd.get(listradd.size()-1).getMdownposy());
						// As with text boxes, the entry now refers to the newly inserted shape,
						// not the one it recorded.
						listradd.get(listradd.size()-1).setObject(newpt);
					}
					
				} 
		}
		else if(listradd.get(listradd.size()-1).getObject() instanceof PPTImage)
		{
		// For images, anything other than a move or a rotation is replayed as a fresh insertion of
		// the named picture.
		if(!listradd.get(listradd.size()-1).isIsmove()&&listradd.get(listradd.size()-1).getMrorate()==0)
				{
			    
				insertimage(listradd.get(listradd.size()-1).getPicturename(), listradd.get(listradd.size()-1).getPosx(), listradd.get(listradd.size()-1).getPosy(),listradd.get(listradd.size()-1).getMdownposx(),listradd.get(listradd.size()-1).getMdownposy());
				listradd.get(listradd.size()-1).setObject(newinsertImage);
				}
		else
		{
			listradd.get(listradd.size()-1).getObject().onUp(listradd.get(listradd.size()-1).getMrorate(),listradd.get(listradd.size()-1).isIsmove()
					, listradd.get(listradd.size()-1).getMspox(),listradd.get(listradd.size()-1).getMspoy(),listradd.get(listradd.size()-1).getMwidth(),
					listradd.get(listradd.size()-1).getMhigh(),listradd.get(listradd.size()-1).getSposx(),listradd.get(listradd.size()-1).getSposy(),
					listradd.get(listradd.size()-1).getSwidth(),listradd.get(listradd.size()-1).getShigh());
		}
		}
		// The entry moves to lists3 only after its edit has run, so an exception during replay
		// leaves it on listradd.
		lists3.add(listradd.get(listradd.size()-1));
		listradd.remove(listradd.size()-1);
		}
	}
	
	/**
	 * Sends code 8 to the handler. The handling runs later on the handler's thread, not inside
	 * this call.
	 */
	public void infoTTSPlayedFinish()
	{
		Message msgd= new Message();
		msgd.what=8;
		mhandler.sendMessage(msgd);
	}


/**
 * Applies bullet cbullet to each paragraph in the selection of the selected auto shape or text
 * box. Returns early without setting isaddponit when isTmpObjEmpty reports the object empty.
 */
public void insertBullet(int cbullet){
		
		PPTObject obj = mCursor.getCurrentSelectObject();
		
		if(isTmpObjEmpty(obj)) return;
		else isaddponit=true;
		
		if (obj!=null&&(obj instanceof PPTAutoShape)) {
			bulletShape = (PPTAutoShape) obj;
				if (bulletShape.GetTxBodyId()>0) {
					bulletShape.SetTxBodyId(0);
				}	
				bulletShape.setMshapeID(0);
				bulletShape.SetUiFlag(3);
				bulletShapeTextBox = bulletShape.getmTextBox();
				mdoc.getSlide(mcurrentSlideNumber).isContentChanged = true;
				Vector Paras = bulletShapeTextBox.getmParas();
				int startCount = bulletShapeTextBox.getselectBeginCP();
				int endCount = bulletShapeTextBox.getselectEndCP();
				if (ispptautoshape) {
					ispptautoshape = false;
				}
			
				// With both selection ends at 0, no paragraph is touched, but FormatBullet still
				// runs.
				if (startCount>0||endCount>0) {
					int end = endCount;

					// Visits positions startCount+1 through endCount; a selection 3..7 visits 4,
					// 5, 6 and 7.
					for (int i = startCount + 1; i < endCount + 1; i++) {
						PPTParaGraph para = bulletShapeTextBox.getCurrentPara(i);
						PPTCharater chara = bulletShapeTextBox.getCurrentCharater(i);
						PptxBullet	pptxBulle = para.pBullet;
						// Only paragraphs whose getNumber() exceeds 1 get a bullet; others are
						// left unchanged.
						if (para.getNumber()>1) 
						{
							if (pptxBulle==null||pptxBulle.buType==0) {
								int index = Paras.indexOf(bulletShapeTextBox.getCurrentPara(startCount+1));
								int sum = 0;								
								for (int j = 0; j < index; j++) {
									PPTParaGraph para1 = (PPTParaGraph) Paras
											.elementAt(j);
									int number = para1.getNumber();
									sum += number;
								}
					
								// Subtracting (end+1-endCount) from both sides leaves endCount <=
								// text length + 1, so each bullet-less paragraph extends end by
								// one more character; with endCount 10 and length 20, end becomes
								// 11, then 12.
								if (end+1<=bulletShapeTextBox.getmText().length()+1+(end+1-endCount)) {
									end++;									
								}					
								// sum is the getNumber() total of the paragraphs before the first
								// selected one; with totals 5 and 4, a start of 5 equals sum and
								// is kept, while any other nonzero start moves forward one.
								if (startCount==0||startCount==sum) {		
									bulletShapeTextBox.setDSelect(startCount, end);
								}
								else bulletShapeTextBox.setDSelect(startCount+1, end);		
							}
							// map the chosen bullet symbol to the bullet code stored in the paragraph
							switch (cbullet) {	
								case 0x25A0:
									bulletShapeTextBox.addParagraphBullet(Paras.indexOf(para), (char) 0x00, 0x02, 0x00, (short)0x6E, chara.getFontSize(),chara.getColor(), null, 0);
									break;
								case 0x25CF:
									bulletShapeTextBox.addParagraphBullet(Paras.indexOf(para), (char) 0x00, 0x02, 0x00, (short)0x6C, chara.getFontSize(),chara.getColor(), null, 0);
									break;
								case 0x27A2:
									bulletShapeTextBox.addParagraphBullet(Paras.indexOf(para), (char) 0x00, 0x02, 0x00, (short)0xD8, chara.getFontSize(),chara.getColor(), null, 0);
									break;
								case 0x25C6:
									bulletShapeTextBox.addParagraphBullet(Paras.indexOf(para), (char) 0x00, 0x02, 0x00, (short)0x75, chara.getFontSize(),chara.getColor(), null, 0);
									break;
								case 0x2713:
									bulletShapeTextBox.addParagraphBullet(Paras.indexOf(para), (char) 0x00, 0x02, 0x00, (short)0xFC, chara.getFontSize(),chara.getColor(), null, 0);
											break;
							}
							
						}
					}
				}
				bulletShapeTextBox.FormatBullet(false);
			
			}else if (obj!=null&&(obj instanceof TextBox)) {
				bulletTextBox = (TextBox) obj;
				bulletTextBox.setmshapeID(0);
				mdoc.getSlide(mcurrentSlideNumber).isContentChanged = true;
				Vector Paras = bulletTextBox.getmParas();
				int startCount = bulletTextBox.getselectBeginCP();
				int endCount = bulletTextBox.getselectEndCP();
				if (bulletTextBox.getselectBeginCP()>0||bulletTextBox.getselectEndCP()>0){
					int end = endCount;

					for (int i = startCount + 1; i < endCount+ 1; i++) {
						PPTParaGraph para = bulletTextBox.getCurrentPara(i);
						PPTCharater chara = bulletTextBox.getCurrentCharater(i);
						PptxBullet	pptxBulle = para.pBullet;
						if (para.getNumber()>1) 
						{
							if (pptxBulle==null||pptxBulle.buType==0) {
								int index = Paras.indexOf(bulletTextBox.getCurrentPara(startCount+1));
								int sum = 0;								
								for (int j = 0; j < index; j++) {
									PPTParaGraph para1 = (PPTParaGraph) Paras
											.elementAt(j);
									int number = para1.getNumber();
									sum += number;
								}				
								if (end+1<=bulletTextBox.getmText().length()+1+(end+1-endCount)) {
									end++;									
								}				
								if (startCount==0||startCount==sum) {										
									bulletTextBox.setDSelect(startCount, end);
								}
								else bulletTextBox.setDSelect(startCount+1, end);
							}
							switch (cbullet) {
								case 0x25A0:
									bulletTextBox.addParagraphBullet(Paras.indexOf(para), (char) 0x00, 0x02, 0x00, (short)0x6E, chara.getFontSize(),chara.getColor(), null, 0);
									break;
								case 0x25CF:
									bulletTextBox.addParagraphBullet(Paras.indexOf(para), (char) 0x00, 0x02, 0x00, (short)0x6C, chara.getFontSize(),chara.getColor(), null, 0);
									break;
								case 0x27A2:
									bulletTextBox.addParagraphBullet(Paras.indexOf(para), (char) 0x00, 0x02, 0x00, (short)0xD8, chara.getFontSize(),chara.getColor(), null, 0);
									break;
								case 0x25C6:
									bulletTextBox.addParagraphBullet(Paras.indexOf(para), (char) 0x00, 0x02, 0x00, (short)0x75, chara.getFontSize(),chara.getColor(), null, 0);
									break;
								case 0x2713:
									bulletTextBox.addParagraphBullet(Paras.indexOf(para), (char) 0x00, 0x02, 0x00, (short)0xFC, chara.getFontSize(),chara.getColor(), null, 0);
									break;
							}							
						}
					}	
				}
				bulletTextBox.FormatBullet(false);
									
			}
				
		// The save flag is set only when an object was selected.
		if (obj!=null) {
			misNeedToBeSave = true;
		}
	}
	
	
/**
 * Adds nothing unless inserted is set and insertBitmap is non-null.
 */
public void insertimage(String imagePath,int slideX,int slideY,int screenx,int screeny){
		
		
		WindowManager wm = ((Activity) context).getWindowManager();
		
		Display display = wm.getDefaultDisplay();
		
		int PICA_WIDTH = display.getWidth();
		int PICA_HEIGHT = display.getHeight();
		
		PPTSlide currentSlide=mdoc.getSlide(1);
		
		Rect rect = new Rect(slideX, slideY, slideX+currentSlide.getmSlideWidth(), slideY + currentSlide.getmSlideHigh());
		
		
		if (inserted) {
			
			if (insertBitmap!=null) {
				
				newinsertImage = new PPTImage();				
				
				Log.i("PPTName", "PPTName2:"+imagePath);
				
				if (rect.contains(screenx, screeny)) {
					
					// A tap inside the slide places a 300x200 image at the tap, in slide-relative
					// coordinates.
					newinsertImage.setImageInfo(screenx-slideX, screeny-slideY, screenx-slideX+300, screeny-slideY+200,
							(new String(imagePath)).getBytes(), 0, 0, getImageType(imagePath), 0, 0, (byte) 0);
					
				}else if(screenx!=0||screeny!=0){
					// Otherwise the image spans (w/2-200, h/2-150) to (w/2+100, h/2+50); on a
					// 1080x1920 display that is 340,810 to 640,1010.
					newinsertImage.setImageInfo(PICA_WIDTH/2-200, PICA_HEIGHT/2-150, PICA_WIDTH/2+100, PICA_HEIGHT/2+50,
							(new String(imagePath)).getBytes(), 0, 0, getImageType(imagePath), 0, 0, (byte) 0);
				}			
				
				
				mdoc.getSlide(mcurrentSlideNumber).getobjs().add(newinsertImage);
			}
			
		}
			
	}
	

	/**
	 * A tap inside the slide gives a 300x200 shape at the tap, with its text area inset 70 at
	 * left, right and bottom and 100 at the top. Any other nonzero tap gives a 200x150 shape
	 * ending at the display centre. A tap at (0,0) outside the slide shows a toast and adds
	 * nothing.
	 */
	public void insertnewpptautoshape(int style,int slideX,int slideY,int screenx,int screeny){
		WindowManager wm = ((Activity) context).getWindowManager();
		
		Display display = wm.getDefaultDisplay();
		
		int PICA_WIDTH = display.getWidth();
		int PICA_HEIGHT = display.getHeight();
		
		PPTSlide currentSlide=mdoc.getSlide(1);
		
		Rect rect = new Rect(slideX, slideY, slideX+currentSlide.getmSlideWidth(), slideY + currentSlide.getmSlideHigh());
		
		if (rect.contains(screenx, screeny)) {
			// The character and paragraph info calls below pass 2, the length of this placeholder.
			char[] tmp=new char[]{' ',' '};
			 newpt = new PPTAutoShape();
			newpt.addTextBoxString(tmp, 0, 0);				
			newpt.setGraphInfo(screenx-slideX, screeny-slideY, screenx-slideX+300, screeny-slideY+200, 0,style,0,(byte)0x00);
			newpt.setShapeTbRect(screenx-slideX+70, screeny-slideY+100, screenx-slideX+300-70, screeny-slideY+200-70);
			newpt.addTextBoxCharaterInfo(2, 0, 0xff00ff00, 25, -1);
			newpt.addTextBoxParaGraph(2, 0, 0, 0, 0, 1, 0, 0,0, 0);		
			new TextBlock(screenx-slideX, screeny-slideY);
		}else if(screenx!=0||screeny!=0){
			char[] tmp=new char[]{' ',' '};
			 newpt = new PPTAutoShape();
			newpt.addTextBoxString(tmp, 0, 0);				
			newpt.setGraphInfo(PICA_WIDTH/2-200, PICA_HEIGHT/2-150, PICA_WIDTH/2,
					PICA_HEIGHT/2, 0,style,0,(byte)0x00);
			newpt.setShapeTbRect(PICA_WIDTH/2-200+70, PICA_HEIGHT/2-150+70, PICA_WIDTH/2-70, PICA_HEIGHT/2-70);
			newpt.addTextBoxCharaterInfo(2, 0, 0xff00ff00, 25, -1);
			newpt.addTextBoxParaGraph(2, 0, 0, 0, 0, 1, 0, 0,0, 0); 			
			new TextBlock(PICA_WIDTH/2, PICA_HEIGHT/2);
		}else{
			 Toast.makeText(getContext(), "请选择插入位置", 2000).show();
			 return;
		}
		
		
		newpt.checkSelected(screenx, screeny);	
		
		newpt.addLineInfo(1.0F, 1, 1, 0, 0, 0);	
		
		mdoc.getSlide(mcurrentSlideNumber).getobjs().add(newpt);
	}
	public TextBox selectedTextBox2;//定义是否是对PPTAUTOSHAPE操作
public TextBox autoTextbox;
PPTAutoShape autoshape;
// Adds bullet markers or numbering to the lines of the selected auto shape or text box.
public void insertnum(ArrayList textlist) {
	
	PPTObject editobj = mCursor.getCurrentSelectObject();
	PPTObject selectobject = editobj;
	// Set on every call, including when nothing is selected.
	isaddponit=true;
	if (selectobject != null) {
		if(selectobject instanceof PPTAutoShape){
			
			autoshape=(PPTAutoShape)selectobject;
			
			if (autoshape.GetTxBodyId() > 0) {
				autoshape.SetTxBodyId(0);

			}
			autoTextbox=autoshape.getmTextBox();
			
			 if(ispptautoshape){
for (int k = 0; k < autoTextbox.getmLines().size(); k++) {
	if(autoTextbox.getLinelist().get(k)){
	if( autoTextbox.getmLines().get(k).getmblocks().get(0).getmText().length()>=1){
		// the marker at the start of the first line is only looked up here, nothing is changed
		if(autoTextbox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('\u25CF'))||autoTextbox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('\u25A0'))||autoTextbox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('\u25C6'))||autoTextbox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('\u2713'))||autoTextbox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('\u27A2'))){
		}
	}
	}
				 }
// The existing markers are removed once, and the flag is cleared so the next call does not remove
// them again.
delte();
ispptautoshape=false;
			 }
// No selection, only a caret: just the line holding the caret gets the marker.
if(autoTextbox.getselectBeginCP()<=0&&autoTextbox.getselectEndCP()<=0){
	int tongji=0;
	argoc:
	for (int p=0;p< autoTextbox.getmLines().size();p++){
		if(autoTextbox.getcurserCP()>autoTextbox.getmLines().get(0).getmblocks().get(0).getmText().length()){
		
		for (int n = 0; n < autoTextbox.getmLines().get(p).getmblocks()
				.size(); n++) {
		tongji+=autoTextbox.getmLines().get(p).getmblocks().get(n)
		.getmText().length();
		}
		if((autoTextbox.getcurserCP()-tongji<=0)
		&&autoTextbox.getLinelist().get(p)){
		 
		// The empty check has to come before substring(0, 1), which throws on an empty string.
		if(autoTextbox.getmLines().get(p).getmblocks().get(0).getmText().length()==0){
			autoTextbox.getmLines().get(p).getmblocks().get(0).setmText(fname);
			break argoc;
		}
		else if(autoTextbox.getmLines().get(p).getmblocks().get(0).getmText().substring(0, 1).equals(fname)){
			
				break argoc;
		
		}
		else{
			autoTextbox.getmLines().get(p).getmblocks().get(0).setmText(fname+autoTextbox.getmLines().get(p).getmblocks().get(0).getmText());
			
			break argoc;
	
			}
		}
		else {
			continue;
		}
		}
		else{
			// getLinelist() decides whether a line may take a marker; a line whose entry is false
			// is left unchanged.
			if(autoTextbox.getLinelist().get(0)){
				if(!autoTextbox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(fname)){
					
					autoTextbox.getmLines().get(0).getmblocks().get(0).setmText(fname+autoTextbox.getmLines().get(0).getmblocks().get(0).getmText());
				}
				
			}
			break argoc;
		}
	}
}
else if(autoTextbox.getselectBeginCP()<=0){
	int tongji=0;
	for (int p=0;p< autoTextbox.getmLines().size();p++){
		for (int n = 0; n < autoTextbox.getmLines().get(p).getmblocks()
				.size(); n++) {
			tongji+=autoTextbox.getmLines().get(p).getmblocks().get(n)
			.getmText().length();
		}
		if(autoTextbox.getselectEndCP()>=tongji){
			if(p==0){
				if(autoTextbox.getLinelist().get(0)){
					
					if(!autoTextbox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(fname)){
										
										autoTextbox.getmLines().get(0).getmblocks().get(0).setmText(fname+autoTextbox.getmLines().get(0).getmblocks().get(0).getmText());
												
									}
				}
			}
			else{
				if(autoTextbox.getLinelist().get(p)){
				if(autoTextbox.getmLines().get(p).getmblocks().get(0).getmText().length()==0){
					autoTextbox.getmLines().get(p).getmblocks().get(0).setmText(fname);
				}
				else if(!autoTextbox.getmLines().get(p).getmblocks().get(0).getmText().substring(0, 1).equals(fname)){
					autoTextbox.getmLines().get(p).getmblocks().get(0).setmText(fname+autoTextbox.getmLines().get(p).getmblocks().get(0).getmText());
				}
			}
			}
		}
		else if(tongji-autoTextbox.getselectEndCP()<autoTextbox.getmLines().get(p).getmblocks().get(0).getmText().length()){
			if(autoTextbox.getLinelist().get(p)){
				if(autoTextbox.getmLines().get(p).getmblocks().get(0).getmText().length()==0){
					autoTextbox.getmLines().get(p).getmblocks().get(0).setmText(fname);
				}
				else if(!autoTextbox.getmLines().get(p).getmblocks().get(0).getmText().substring(0, 1).equals(fname)){
					autoTextbox.getmLines().get(p).getmblocks().get(0).setmText(fname+autoTextbox.getmLines().get(p).getmblocks().get(0).getmText());
				}
				
			}
		}
	}
}
// bulletMarks is rebuilt from scratch on each call and records, for every line starting with one of the
// five bullet characters, that character and the line index.
bulletMarks = new ArrayList();
for (int k = 0; k < autoTextbox.getmLines().size(); k++) {
	if( autoTextbox.getmLines().get(k).getmblocks().get(0).getmText().length()!=0){
		
		if(autoTextbox.getmLines().get(k).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('\u25CF'))){
			
			ny=new NyBean();
			ny.setFname(String.valueOf('\u25CF'));
			ny.setNumber(k);
			bulletMarks.add(ny);
			
				
		}
		else if(autoTextbox.getmLines().get(k).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('\u25A0'))){
			
			ny=new NyBean();
			ny.setFname(String.valueOf('\u25A0'));
			ny.setNumber(k);
			bulletMarks.add(ny);
			
		}
		else if(autoTextbox.getmLines().get(k).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('\u25C6'))){
			
			ny=new NyBean();
			ny.setFname(String.valueOf('\u25C6'));
			ny.setNumber(k);
			bulletMarks.add(ny);
			
		}
		else if(autoTextbox.getmLines().get(k).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('\u2713'))){
			
			ny=new NyBean();
			ny.setFname(String.valueOf('\u2713'));
			ny.setNumber(k);
			bulletMarks.add(ny);
			
		}
		else if(autoTextbox.getmLines().get(k).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('\u27A2'))){
			
			ny=new NyBean();
			ny.setFname(String.valueOf('\u27A2'));
			ny.setNumber(k);
			bulletMarks.add(ny);
			
		}
	
	}
}
for (int k = 0; k < bulletMarks.size(); k++) {
	Log.i("pptnumbering", "fname"+bulletMarks.get(k).getFname()+"number"+bulletMarks.get(k).getNumber());
}
			
			
		}
		else if(selectobject instanceof TextBox){
			
				selectedTextBox2=(TextBox) selectobject;
				ArrayList<Integer> num2=new ArrayList<Integer>();
				
					// num2 collects, in ascending order, every line whose first block contains any
					// entry of textlist. A line matching two entries is added twice.
					for (int p = 0; p < selectedTextBox2.getmLines().size(); p++) {
						for (int k=0;k<textlist.size();k++) {
							if(selectedTextBox2.getmLines().get(p).getmblocks().get(0).getmText().contains(textlist.get(k).toString())){
								num2.add(p);
							}
						}
					}
				if(selectedTextBox2.getselectBeginCP()<=0&&selectedTextBox2.getselectEndCP()<=0){
					int tongji=0;
					for (int p=0;p< selectedTextBox2.getmLines().size();p++){
					            if(selectedTextBox2.getcurserCP()>selectedTextBox2.getmLines().get(0).getmblocks().get(0).getmText().length()){
					
					for (int n = 0; n < selectedTextBox2.getmLines().get(p).getmblocks()
							.size(); n++) {
					tongji+=selectedTextBox2.getmLines().get(p).getmblocks().get(n)
					.getmText().length();
					}
					if((selectedTextBox2.getcurserCP()-tongji<=0)
					&&selectedTextBox2.getLinelist().get(p)){
					 
						if(num2.size()==0){
							selectedTextBox2.getmLines().get(p).getmblocks().get(0).setmText("1"+"."+selectedTextBox2.getmLines().get(p).getmblocks().get(0).getmText());
						}
						else if(num2.size()==1){
							
							if(num2.get(0).intValue()==p){
								selectedTextBox2.getmLines().get(p).getmblocks().get(0).setmText("1"+"."+selectedTextBox2.getmLines().get(p).getmblocks().get(0).getmText());
							}
							else if(num2.get(0).intValue()>p){
								
								selectedTextBox2.getmLines().get(p).getmblocks().get(0).setmText("1"+"."+selectedTextBox2.getmLines().get(p).getmblocks().get(0).getmText());
								for (int k = 0; k < num2.size(); k++) {
									
										selectedTextBox2.getmLines().get(num2.get(k)).getmblocks().get(0).setmText("2"+"."+selectedTextBox2.getmLines().get(num2.get(0)).getmblocks().get(0).getmText());
										
										
								}
							}
							else if(num2.get(0).intValue()<p){
								
								selectedTextBox2.getmLines().get(p).getmblocks().get(0).setmText("2"+"."+selectedTextBox2.getmLines().get(p).getmblocks().get(0).getmText());
								for (int k = 0; k < num2.size(); k++) {
									
									selectedTextBox2.getmLines().get(num2.get(k)).getmblocks().get(0).setmText("1"+"."+selectedTextBox2.getmLines().get(num2.get(0)).getmblocks().get(0).getmText());
								}
							}
							
						}
						else{
							for (int k = 0; k < num2.size(); k++) {
								if(p==num2.get(k).intValue()){
								selectedTextBox2.getmLines().get(num2.get(k).intValue()).getmblocks().get(0).setmText(1+k+"."+selectedTextBox2.getmLines().get(num2.get(k).intValue()).getmblocks().get(0).getmText());
								}
							}
							if(num2.get(0).intValue()>p){
								selectedTextBox2.getmLines().get(p).getmblocks().get(0).setmText("1"+"."+selectedTextBox2.getmLines().get(p).getmblocks().get(0).getmText());
								for (int k = 0; k < num2.size(); k++) {
									
									selectedTextBox2.getmLines().get(num2.get(k)).getmblocks().get(0).setmText(2+k+"."+selectedTextBox2.getmLines().get(num2.get(k)).getmblocks().get(0).getmText());
									
									
								}
							}
							else if(num2.get(num2.size()-1)<p){
								
									for (int k = 0; k < num2.size(); k++) {
										
											selectedTextBox2.getmLines().get(num2.get(k)).getmblocks().get(0).setmText(k+1+"."+selectedTextBox2.getmLines().get(num2.get(k)).getmblocks().get(0).getmText());
											
											
									}
									selectedTextBox2.getmLines().get(p).getmblocks().get(0).setmText(num2.size()+1+"."+selectedTextBox2.getmLines().get(p).getmblocks().get(0).getmText());
								
							}
							else if(p>num2.get(0)&&p<num2.get(num2.size()-1)){
								// m keeps the index in num2 of the first numbered line below the
								// caret line; the caret line takes that number and the numbered
								// lines from m onward are shifted up by one.
								int m = 0;
								for (int k = 0; k < num2.size(); k++) {
								
									selectedTextBox2.getmLines().get(num2.get(k)).getmblocks().get(0).setmText(1+k+"."+selectedTextBox2.getmLines().get(num2.get(k)).getmblocks().get(0).getmText());
									if(num2.get(k)>p){
										m=k;
										selectedTextBox2.getmLines().get(p).getmblocks().get(0).setmText(1+k+"."+selectedTextBox2.getmLines().get(p).getmblocks().get(0).getmText());
										break ;
									}
									
									
									
								}
								for (int k = m; k < num2.size(); k++) {
									selectedTextBox2.getmLines().get(num2.get(k)).getmblocks().get(0).setmText(2+k+"."+selectedTextBox2.getmLines().get(num2.get(k)).getmblocks().get(0).getmText());
								}
								
							}
						}
						
						// Only the caret line is numbered per call, so the loop stops here.
						return;
				}
					            }
					            else{
					            	if(selectedTextBox2.getmLines().get(0).getmblocks().get(0).getmText().contains(textlist.get(0).toString())){
					            		return;
					            	}
					            	if(selectedTextBox2.getLinelist().get(0)){
					            		selectedTextBox2.getmLines().get(0).getmblocks().get(0).setmText(textlist.get(0).toString()+selectedTextBox2.getmLines().get(0).getmblocks().get(0).getmText());
					            		return;
					            	}
					            }
					}
					return;
				}
				// A selection starting at or before 0 adds fname to the fully covered lines and
				// the line where the selection ends.
				if(selectedTextBox2.getselectBeginCP()<=0){
					int tongji=0;
					for (int p=0;p< selectedTextBox2.getmLines().size();p++){
						for (int n = 0; n < selectedTextBox2.getmLines().get(p).getmblocks()
								.size(); n++) {
							tongji+=selectedTextBox2.getmLines().get(p).getmblocks().get(n)
							.getmText().length();
						}
						if(selectedTextBox2.getselectEndCP()>=tongji){
							if(p==0){
								if(selectedTextBox2.getLinelist().get(0)&&!selectedTextBox2.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(fname)){
									selectedTextBox2.getmLines().get(0).getmblocks().get(0).setmText(fname+selectedTextBox2.getmLines().get(0).getmblocks().get(0).getmText());
								}
							}
							else if(selectedTextBox2.getLinelist().get(p)&&!selectedTextBox2.getmLines().get(p).getmblocks().get(0).getmText().substring(0, 1).equals(fname)){
								selectedTextBox2.getmLines().get(p).getmblocks().get(0).setmText(fname+selectedTextBox2.getmLines().get(p).getmblocks().get(0).getmText());
							}
						}
						else if(tongji-selectedTextBox2.getselectEndCP()<selectedTextBox2.getmLines().get(p).getmblocks().get(0).getmText().length()
								&&selectedTextBox2.getLinelist().get(p)&&!selectedTextBox2.getmLines().get(p).getmblocks().get(0).getmText().substring(0, 1).equals(fname)){
							selectedTextBox2.getmLines().get(p).getmblocks().get(0).setmText(fname+selectedTextBox2.getmLines().get(p).getmblocks().get(0).getmText());
						}
					}
				}
				return;
			    }
			
		}
	}
  
  // Puts the chosen bullet symbol in front of the lines reached by the cursor or the selection
  // of the selected auto shape or text box, then records which lines start with a bullet.
  public void insertpoint(int symbol)
  {
    // mCursor must be set before this call, since it is dereferenced here with no null check.
    PPTObject selectedObject = this.mCursor.getCurrentSelectObject();
    
    // When isTmpObjEmpty reports the selection as empty, nothing changes: no flag, no text, and
    // bulletMarks keeps its old contents.
    if (!isTmpObjEmpty(selectedObject))
    {
      // This is set as soon as a non-empty object is selected, before it is known whether any line
      // will change.
      this.isaddponit = true;
      
      if (!this.isinsertpoint && !this.isinsertjx && !this.isinsertlx && !this.isinsertdh) {}
      
      // At most one of the five flags is true after a recognised symbol. An unrecognised value
      // leaves all five as they were, yet fname is still built from it and inserted into the text.
      if (symbol == 9679)
      {
        this.isinsertpoint = true;
        this.isinsertjx = false;
        this.isinsertlx = false;
        this.isinsertdh = false;
        this.isinsertfdh = false;
      }
      else if (symbol == 9632)
      {
        this.isinsertjx = true;
        this.isinsertpoint = false;
        this.isinsertlx = false;
        this.isinsertdh = false;
        this.isinsertfdh = false;
      }
      else if (symbol == 9670)
      {
        this.isinsertjx = false;
        this.isinsertpoint = false;
        this.isinsertlx = true;
        this.isinsertdh = false;
        this.isinsertfdh = false;
      }
      else if (symbol ==10003)//✓
      {
        this.isinsertjx = false;
        this.isinsertpoint = false;
        this.isinsertlx = false;
        this.isinsertdh = true;
        this.isinsertfdh = false;
      }
      else if (symbol ==10146)//➢
      {
        this.isinsertjx = false;
        this.isinsertpoint = false;
        this.isinsertlx = false;
        this.isinsertdh = false;
        this.isinsertfdh = true;
      }
      
      // The cast keeps the low 16 bits of symbol, so fname is always a single character. The
      // offset++ steps and the plus-one positions below rely on the inserted text being exactly
      // one character long.
      fname = String.valueOf((char)symbol);
      
      if (selectedObject != null)
      {
        if ((selectedObject instanceof PPTAutoShape))
        {
          bulletShape = ((PPTAutoShape)selectedObject);
          
          // A positive body id is reset to 0 before the text box is edited; ids of 0 or below are
          // left alone.
          if (bulletShape.GetTxBodyId() > 0) {
            bulletShape.SetTxBodyId(0);
          }
          // bulletShape and bulletShapeTextBox are public fields, so the shape and its text box stay reachable after the
          // call returns.
          bulletShapeTextBox = bulletShape.getmTextBox();
          if (this.ispptautoshape)
          {
            for (int i = 0; i < bulletShapeTextBox.getmLines().size(); i++)
            {
              if (bulletShapeTextBox.getLinelist().get(i).booleanValue())
              {
                bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().length();
              }
            }
            
            // The scan above runs only while this flag is true, and the flag is cleared here, so
            // it runs once per setting.
            this.ispptautoshape = false;
          }
          
          // Both ends at zero or below means there is no selection. The bullet goes on the single
          // line that holds the cursor, and every path that changes a line leaves the loop right
          // after.
          if ((bulletShapeTextBox.getselectBeginCP() <= 0) && (bulletShapeTextBox.getselectEndCP() <= 0))
          {
            int offset = 0;
            for (int i = 0; i < bulletShapeTextBox.getmLines().size(); i++)
            {
              if ( bulletShapeTextBox.getcurserCP() > (bulletShapeTextBox.getmLines().get(0).getmblocks().get(0)).getmText().length())
              {
                for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                {
                  int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                  offset += blockLength;
                }
                
                // offset is now the end position of line i. Lines that end before the cursor are
                // skipped, and so is a line not flagged true in getLinelist(). In that case the
                // cursor - offset test stays at or below zero, so the next flagged line after the
                // cursor is the one that gets the bullet.
                if ((bulletShapeTextBox.getcurserCP() - offset > 0) || (!bulletShapeTextBox.getLinelist().get(i).booleanValue())) continue;
                // An empty first block is given the symbol directly through setmText instead of by
                // an insertion at a position.
                if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().length() == 0)
                {
                  bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).setmText(this.fname);
                  
                  break;
                }
                
                // A one-character first block that already holds one of the five bullet symbols
                // goes to TextBoxSetText with the line's end position and index, instead of having
                // a second symbol inserted in front of it.
                if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().length() == 1)
                {
                  if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('●')))
                  {
                    TextBoxSetText(symbol, offset, i);
                    
                    break;
                  }
                  
                  if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('■')))
                  {
                    TextBoxSetText(symbol, offset, i);
                    
                    break;
                  }
                  
                  if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('◆')))
                  {
                    TextBoxSetText(symbol, offset, i);
                    
                    break;
                  }
                  if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('✓')))
                  {
                    TextBoxSetText(symbol, offset, i);
                    
                    break;
                  }
                  if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('➢')))
                  {
                    TextBoxSetText(symbol, offset, i);
                    
                    break;
                  }
                  
                  // A line whose first character is a line break gets no bullet, but the loop
                  // still stops here.
                  if ((bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().charAt(0) != '\n') && (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().charAt(0) != '\n'))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    addStringInActivityBox1(offset - lineLength, this.fname);
                  }
                  
                  break;
                }
                else
                {
                  if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('●')))
                  {
                    TextBoxSetText(symbol, offset, i);
                    
                    break;
                  }
                  
                  if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('■')))
                  {
                    TextBoxSetText(symbol, offset, i);
                    
                    break;
                  }
                  
                  if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('◆')))
                  {
                    TextBoxSetText(symbol, offset, i);
                    
                    break;
                  }
                  if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('✓')))
                  {
                    TextBoxSetText(symbol, offset, i);
                    
                    break;
                  }
                  if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('➢')))
                  {
                    TextBoxSetText(symbol, offset, i);
                    
                    break;
                  }
                  
                  int lineLength = 0;
                  for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                  {
                    int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                    
                    lineLength += blockLength;
                  }
                  addStringInActivityBox1(offset - lineLength, this.fname);
                  
                  break;
                }
              }
              else if (bulletShapeTextBox.getLinelist().get(0).booleanValue())
              {
                // A non-empty first block is tested for an existing bullet. An empty one is set to
                // the symbol prepended to its text, which for an empty text is just the symbol.
                if (bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().length() > 0)
                {
                  if (bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('●')))
                  {
                    // An existing bullet at position 0 is swapped. One character is deleted with
                    // argument 1, the position just after it, and the new symbol goes in at 0, so
                    // the text length stays the same.
                    deleteOneCharInActivityBox(1);
                    addStringInActivityBox1(0, this.fname);
                    
                    break;
                  }
                  if (bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('■')))
                  {
                    deleteOneCharInActivityBox(1);
                    addStringInActivityBox1(0, this.fname);
                    
                    break;
                  }
                  if (bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('◆')))
                  {
                    deleteOneCharInActivityBox(1);
                    addStringInActivityBox1(0, this.fname);
                    
                    break;
                  }
                  if (bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('✓')))
                  {
                    deleteOneCharInActivityBox(1);
                    addStringInActivityBox1(0, this.fname);
                    
                    break;
                  }
                  if (bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('➢')))
                  {
                    deleteOneCharInActivityBox(1);
                    addStringInActivityBox1(0, this.fname);
                    
                    break;
                  }
                  if ((bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().charAt(0) != '\n') && (bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().charAt(0) != '\r'))
                  {
                    addStringInActivityBox1(0, this.fname);
                  }
                  
                  break;
                }
                bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).setmText(new StringBuilder(String.valueOf(this.fname)).append(bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText()).toString());
                
                break;
              }
            }
          }
          else if (bulletShapeTextBox.getselectBeginCP() <= 0)
          {
            int offset = 0;
            for (int i = 0; i < bulletShapeTextBox.getmLines().size(); i++)
            {
              bulletShapeTextBox.getmLines().get(i).getmblocks().size();
              
              for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
              {
                int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                
                offset += blockLength;
              }

              if ( bulletShapeTextBox.getselectEndCP() < offset)
              {
                int currentLineLength = 0;
                for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                {
                  int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                  
                  currentLineLength += blockLength;
                }
                
                // offset - selectEndCP >= currentLineLength is the same as line start >= selection
                // end, so a line that starts at or after the selection end is skipped, as is an
                // unflagged line. For a line spanning 5 to 9 (offset 9, length 4) with the end at
                // 7, 9 - 7 = 2 is below 4, so the line is handled.
                if ((offset - bulletShapeTextBox.getselectEndCP() >= currentLineLength) || (!bulletShapeTextBox.getLinelist().get(i).booleanValue()))
                  continue;
                if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().length() == 0)
                {
                  bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).setmText(this.fname);
                }
                else if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().length() == 1)
                {
                  if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('●')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    // This swaps the old bullet for the new one. The delete gets the line start
                    // plus one and the insert gets the line start, since offset - 1 - lineLength +
                    // 1 equals offset - lineLength. For a line spanning 5 to 9 these are 6 and 5.
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    // One character is removed and one added, so the running offset keeps its
                    // value; this assignment leaves it unchanged.
                    offset = offset - 1 + 1;
                  }
                  else if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('■')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();

                      lineLength += blockLength;
                    }
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('◆')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('✓')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('➢')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().charAt(0) != '\n' && bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().charAt(0) != '\r')
                  {
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    addStringInActivityBox1(offset - lineLength, this.fname);

                    // The inserted symbol is one character, so offset moves up by one to stay at
                    // the end of line i in the text that now holds it.
                    offset++;
                  }
                }
                else
                {
                  if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('●')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('■')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('◆')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('✓')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('➢')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else
                  {
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    addStringInActivityBox1(offset - lineLength, this.fname);

                    offset++;
                  }
                }
              }
              else if (i == 0)
              {
                if (bulletShapeTextBox.getLinelist().get(0).booleanValue())
                {
                  if (bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().length() > 0)
                  {
                    if (bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('●')))
                    {
                      if ((bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().charAt(0) == '\n') || bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().charAt(0) == '\r') continue;
                      // This is the same swap as at the start of the text: delete with argument 1,
                      // insert at 0, with the length unchanged.
                      deleteOneCharInActivityBox(1);
                      addStringInActivityBox1(0, this.fname);

                      offset = offset - 1 + 1;
                    }
                    else if (bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('■')))
                    {
                      if ((bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().charAt(0) == '\n') || bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().charAt(0) == '\r') continue;
                      deleteOneCharInActivityBox(1);
                      addStringInActivityBox1(0, this.fname);
                      
                      offset = offset - 1 + 1;
                    }
                    else if (bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('◆')))
                    {
                      if ((bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().charAt(0) == '\n') || bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().charAt(0) == '\r') continue;
                      deleteOneCharInActivityBox(1);
                      addStringInActivityBox1(0, this.fname);
                      
                      offset = offset - 1 + 1;
                    }
                    else if (bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('✓')))
                    {
                      if ((bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().charAt(0) == '\n') || bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().charAt(0) == '\r') continue;
                      deleteOneCharInActivityBox(1);
                      addStringInActivityBox1(0, this.fname);
                      
                      offset = offset - 1 + 1;
                    }
                    else if (bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('➢')))
                    {
                      if ((bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().charAt(0) == '\n') || bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().charAt(0) == '\r') continue;
                      deleteOneCharInActivityBox(1);
                      addStringInActivityBox1(0, this.fname);
                      
                      offset = offset - 1 + 1;
                    }
                    else if ((bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().charAt(0) != '\n') && (bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText().charAt(0) != '\r')) {
                      addStringInActivityBox1(0, this.fname);
                      offset++;
                    }
                  }
                  else
                  {
                    bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).setmText(new StringBuilder(String.valueOf(this.fname)).append(bulletShapeTextBox.getmLines().get(0).getmblocks().get(0).getmText()).toString());
                  }
                }
              }
              else if (bulletShapeTextBox.getLinelist().get(i).booleanValue())
              {
                if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().length() == 0)
                {
                  bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).setmText(this.fname);
                }
                else if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().length() == 1)
                {
                  if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('●')))
                  {
                    if ((bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().charAt(0) == '\n') || bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().charAt(0) == '\r') continue;
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('■')))
                  {
                    if ((bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().charAt(0) == '\n') || bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().charAt(0) == '\r') continue;
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('◆')))
                  {
                    if ((bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().charAt(0) == '\n') || bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().charAt(0) == '\r') continue;
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('✓')))
                  {
                    if ((bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().charAt(0) == '\n') || bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().charAt(0) == '\r') continue;
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('➢')))
                  {
                    if ((bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().charAt(0) == '\n') || bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().charAt(0) == '\r') continue;
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if ((bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().charAt(0) != '\n') && (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().charAt(0) != '\r'))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    addStringInActivityBox1(offset - lineLength, this.fname);

                    offset++;
                  }
                }
                else
                {
                  if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('●')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('■')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('◆')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('✓')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('➢')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }

                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else
                  {
                    int lineLength = 0;
                    for (int j = 0; j < bulletShapeTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletShapeTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    addStringInActivityBox1(offset - lineLength, this.fname);

                    offset++;
                  }
                }
              }
            }
          }
          // bulletMarks is replaced by a new list on every call that reaches this point, so a reference
          // kept from an earlier call does not see these entries. There is one NyBean per line
          // whose first block starts with one of the five symbols, holding that symbol and the
          // line index.
          this.bulletMarks = new ArrayList();
          for (int i = 0; i < bulletShapeTextBox.getmLines().size(); i++)
          {
            // Lines with an empty first block are skipped before substring(0, 1), which throws
            // StringIndexOutOfBoundsException on an empty text.
            if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().length() != 0)
            {
              if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('●')))
              {
                // ny is reassigned for every match, so each list entry is its own object and the
                // field ends up holding the last one added.
                this.ny = new NyBean();
                this.ny.setFname(String.valueOf('●'));
                this.ny.setNumber(i);
                this.bulletMarks.add(this.ny);
              }
              else if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('■')))
              {
                this.ny = new NyBean();
                this.ny.setFname(String.valueOf('■'));
                this.ny.setNumber(i);
                this.bulletMarks.add(this.ny);
              }
              else if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('◆')))
              {
                this.ny = new NyBean();
                this.ny.setFname(String.valueOf('◆'));
                this.ny.setNumber(i);
                this.bulletMarks.add(this.ny);
              }
              else if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('✓')))
              {
                this.ny = new NyBean();
                this.ny.setFname(String.valueOf('✓'));
                this.ny.setNumber(i);
                this.bulletMarks.add(this.ny);
              }
              else if (bulletShapeTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('➢')))
              {
                this.ny = new NyBean();
                this.ny.setFname(String.valueOf('➢'));
                this.ny.setNumber(i);
                this.bulletMarks.add(this.ny);
              }
            }
          }
          for (int i = 0; i < this.bulletMarks.size(); i++)
          {
            // This logs each recorded symbol with its line index.
            Log.i("pptdebug", "fname" + this.bulletMarks.get(i).getFname() + "number" + this.bulletMarks.get(i).getNumber());
          }
        }
        else if ((selectedObject instanceof TextBox))
        {
          // This is the same bullet logic for a plain text box. It uses setTextBoxText and
          // textBoxSetText instead of TextBoxSetText and has no text body id reset.
          bulletTextBox = ((TextBox)selectedObject);
          Log.i("pptdebug", "lineliset:" + bulletTextBox.getLinelist().size() + "mlines" + bulletTextBox.getmLines().size());
          
          if ((bulletTextBox.getselectBeginCP() <= 0) && (bulletTextBox.getselectEndCP() <= 0))
          {
            int offset = 0;
            for (int i = 0; i < bulletTextBox.getmLines().size(); i++)
            {
              if ( bulletTextBox.getcurserCP() > (bulletTextBox.getmLines().get(0).getmblocks().get(0)).getmText().length())
              {
                for (int j = 0; j < bulletTextBox.getmLines().get(i).getmblocks().size(); j++)
                {
                  int blockLength = bulletTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                  
                  offset += blockLength;
                }
                
                // Lines that end before the cursor are skipped, and the first line reaching it is
                // the only one considered.
                if ( bulletTextBox.getcurserCP() - offset > 0) {
                  continue;
                }
                
                // Unlike the auto shape branch, an unflagged cursor line ends the loop through the
                // break below with no change.
                if (bulletTextBox.getLinelist().get(i).booleanValue())
                {
                  if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().length() == 1)
                  {
                    if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('●')))
                    {
                      setTextBoxText(symbol, offset, i);
                      
                      break;
                    }
                    
                    if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('■')))
                    {
                      setTextBoxText(symbol, offset, i);
                      
                      break;
                    }
                    
                    if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('◆')))
                    {
                      setTextBoxText(symbol, offset, i);
                      
                      break;
                    }
                    if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('✓')))
                    {
                      setTextBoxText(symbol, offset, i);
                      
                      break;
                    }
                    if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('➢')))
                    {
                      setTextBoxText(symbol, offset, i);
                      
                      break;
                    }
                    
                    if ((bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().charAt(0) != '\n') && (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().charAt(0) != '\r'))
                    {
                      // The position is offset minus the first block's length. For a single-block
                      // line of 3 characters ending at 10 that is 7, the line start.
                      addStringInActivityBox1(offset - bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().length(), this.fname);
                    }
                    
                    break;
                  }
                  
                  // This covers a first block of two or more characters; an empty one falls
                  // through to the break with no change.
                  if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().length() > 0)
                  {
                    if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('●')))
                    {
                      setTextBoxText(symbol, offset, i);
                      
                      break;
                    }
                    
                    if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('■')))
                    {
                      setTextBoxText(symbol, offset, i);
                      
                      break;
                    }
                    
                    if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('◆')))
                    {
                      setTextBoxText(symbol, offset, i);
                      
                      break;
                    }
                    
                    if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('✓')))
                    {
                      setTextBoxText(symbol, offset, i);
                      
                      break;
                    }
                    
                    if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('➢')))
                    {
                      setTextBoxText(symbol, offset, i);
                      
                      break;
                    }
                    
                    int lineLength = 0;
                    for (int j = 0; j < bulletTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    addStringInActivityBox1(offset - lineLength, this.fname);
                  }
                }
                
                // This is reached for the cursor's line whatever happened above, so at most one
                // line changes in cursor mode.
                break;
              }
              else if ((bulletTextBox.getmLines().get(0).getmblocks().get(0).getmText().length() > 0) && (bulletTextBox.getLinelist().get(0).booleanValue()))
              {
                if (bulletTextBox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('●')))
                {
                  // textBoxSetText takes only the symbol, with no position or line index.
                  textBoxSetText(symbol);
                  
                  break;
                }
                if (bulletTextBox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('■')))
                {
                  textBoxSetText(symbol);
                  
                  break;
                }
                if (bulletTextBox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('◆')))
                {
                  textBoxSetText(symbol);
                  
                  break;
                }
                if (bulletTextBox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('✓')))
                {
                  textBoxSetText(symbol);
                  
                  break;
                }
                if (bulletTextBox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('➢')))
                {
                  textBoxSetText(symbol);
                  
                  break;
                }
                if ((bulletTextBox.getmLines().get(0).getmblocks().get(0).getmText().charAt(0) != '\n') && (bulletTextBox.getmLines().get(0).getmblocks().get(0).getmText().charAt(0) != '\r'))
                {
                  addStringInActivityBox1(0, this.fname);
                }
                
                break;
              }
            }
          }
          else if (bulletTextBox.getselectBeginCP() <= 0)
          {
            int offset = 0;
            for (int i = 0; i < bulletTextBox.getmLines().size(); i++)
            {
              for (int j = 0; j < bulletTextBox.getmLines().get(i).getmblocks().size(); j++)
              {
                int blockLength = bulletTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                
                offset += blockLength;
              }
              
              if ( bulletTextBox.getselectEndCP() < offset)
              {
                int currentLineLength = 0;
                for (int j = 0; j < bulletTextBox.getmLines().get(i).getmblocks().size(); j++)
                {
                  int blockLength = bulletTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                  
                  currentLineLength += blockLength;
                }
                
                // As in the auto shape branch, this skips lines starting at or after the selection
                // end and unflagged lines.
                if ((offset - bulletTextBox.getselectEndCP() >= currentLineLength) || (!bulletTextBox.getLinelist().get(i).booleanValue())) continue;
                if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().length() == 1)
                {
                  if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('●')))
                  {
                    setTextBoxText(symbol, offset, i);
                    
                    // The loop uses continue, not break, so every flagged line touching the
                    // selection is processed, not only the first.
                    continue;
                  }
                  
                  if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('■')))
                  {
                    setTextBoxText(symbol, offset, i);
                    continue;
                  }
                  
                  if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('◆')))
                  {
                    setTextBoxText(symbol, offset, i);
                    
                    continue;
                  }
                  
                  if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('✓')))
                  {
                    setTextBoxText(symbol, offset, i);
                    
                    continue;
                  }
                  
                  if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('➢')))
                  {
                    setTextBoxText(symbol, offset, i);
                    
                    continue;
                  }
                  
                  if ((bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().charAt(0) != '\n') && (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().charAt(0) != '\r'))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < bulletTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    addStringInActivityBox1(offset - lineLength, this.fname);

                    // The single inserted character moves the end of line i up by one.
                    offset++;
                  }
                }
                else
                {
                  // An empty first block gets nothing in a text box, unlike the auto shape branch,
                  // which writes the symbol into it.
                  if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().length() <= 0) continue;
                  if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('●')))
                  {
                    setTextBoxText(symbol, offset, i);
                    
                    continue;
                  }
                  
                  if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('■')))
                  {
                    setTextBoxText(symbol, offset, i);

                    continue;
                  }
                  
                  if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('◆')))
                  {
                    setTextBoxText(symbol, offset, i);
                    Log.i("pptdebug6", "sssssssfdfds");
                    
                    continue;
                  }
                  if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('✓')))
                  {
                    setTextBoxText(symbol, offset, i);
                    Log.i("pptdebug6", "sssssssfdfds");
                    
                    continue;
                  }
                  if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('➢')))
                  {
                    setTextBoxText(symbol, offset, i);
                    
                    continue;
                  }
                  else
                  {
                    int lineLength = 0;
                    for (int j = 0; j < bulletTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    addStringInActivityBox1(offset - lineLength, this.fname);
                    offset++;
                  }
                }
              }
              else if (i == 0)
              {
                if (bulletTextBox.getLinelist().get(0).booleanValue())
                {
                  if (bulletTextBox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('●')))
                  {
                    textBoxSetText(symbol);
                  }
                  else if (bulletTextBox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('■')))
                  {
                    textBoxSetText(symbol);
                  }
                  else if (bulletTextBox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('◆')))
                  {
                    textBoxSetText(symbol);
                  }
                  else if (bulletTextBox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('✓')))
                  {
                    textBoxSetText(symbol);
                  }
                  else if (bulletTextBox.getmLines().get(0).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('➢')))
                  {
                    textBoxSetText(symbol);
                  }
                  else if ((bulletTextBox.getmLines().get(0).getmblocks().get(0).getmText().charAt(0) != '\n') && (bulletTextBox.getmLines().get(0).getmblocks().get(0).getmText().charAt(0) != '\r'))
                  {
                    addStringInActivityBox1(0, this.fname);

                    offset++;
                  }
                }
              }
              else if (bulletTextBox.getLinelist().get(i).booleanValue())
              {
                if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().length() == 1)
                {
                  if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('●')))
                  {
                    setTextBoxText(symbol, offset, i);
                  }
                  else if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('■')))
                  {
                    setTextBoxText(symbol, offset, i);
                  }
                  else if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('◆')))
                  {
                    setTextBoxText(symbol, offset, i);
                  }
                  else if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('✓')))
                  {
                   setTextBoxText(symbol, offset, i);
                  }
                  else if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('➢')))
                  {
                   setTextBoxText(symbol, offset, i);
                  }
                  else if ((bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().charAt(0) != '\n') && (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().charAt(0) != '\r'))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < bulletTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    addStringInActivityBox1(offset - lineLength, this.fname);

                    offset++;
                  }
                }
                else if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().length() > 0)
                {
                  if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('●')))
                  {
                    setTextBoxText(symbol, offset, i);
                  }
                  else if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('■')))
                  {
                    setTextBoxText(symbol, offset, i);
                  }
                  else if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('◆')))
                  {
                    setTextBoxText(symbol, offset, i);
                  }
                  else if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('✓')))
                  {
                    setTextBoxText(symbol, offset, i);
                  }
                  else if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('➢')))
                  {
                    setTextBoxText(symbol, offset, i);
                  }
                  else
                  {
                    int lineLength = 0;
                    for (int j = 0; j < bulletTextBox.getmLines().get(i).getmblocks().size(); j++)
                    {
                      int blockLength = bulletTextBox.getmLines().get(i).getmblocks().get(j).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    addStringInActivityBox1(offset - lineLength, this.fname);
                    offset++;
                  }
                }
              }
            }
          }
          // This rebuilds bulletMarks from the text box lines, one entry per line starting with one of
          // the five symbols.
          this.bulletMarks = new ArrayList();
          for (int i = 0; i < bulletTextBox.getmLines().size(); i++)
          {
            if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().length() == 0) continue;
            if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('●')))
            {
              this.ny = new NyBean();
              this.ny.setFname(String.valueOf('●'));
              this.ny.setNumber(i);
              this.bulletMarks.add(this.ny);
            }
            else if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('■')))
            {
              this.ny = new NyBean();
              this.ny.setFname(String.valueOf('■'));
              this.ny.setNumber(i);
              this.bulletMarks.add(this.ny);
            }
            else if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('◆')))
            {
              this.ny = new NyBean();
              this.ny.setFname(String.valueOf('◆'));
              this.ny.setNumber(i);
              this.bulletMarks.add(this.ny);
            }
            else if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('✓')))
            {
              this.ny = new NyBean();
              this.ny.setFname(String.valueOf('✓'));
              this.ny.setNumber(i);
              this.bulletMarks.add(this.ny);
            }
            else if (bulletTextBox.getmLines().get(i).getmblocks().get(0).getmText().substring(0, 1).equals(String.valueOf('➢')))
            {
              this.ny = new NyBean();
              this.ny.setFname(String.valueOf('➢'));
              this.ny.setNumber(i);
              this.bulletMarks.add(this.ny);
            }
          }
        }
      }
    }
  }

	public boolean newObject() {
		Log.i("PPTSurfaceView", "newObject");
		return false;
	}

	public boolean isIsdiycatshpe() {
		return isdiycatshpe;
	}// 记录插入或删除的实体

	public void insertshape(int line) {
		Toast to;
		WindowManager windowManager = ((Activity)context).getWindowManager(); 
		Display display = windowManager.getDefaultDisplay();           
		int screenWidth = display.getWidth();  
		int screenHeight = display.getHeight();
		PPTSlide mslide = mdoc.getSlide(1);
		PPTAutoShape autoShape;
		// The hit test uses slide 1's unzoomed size at the page offset. Inside it, the shape is
		// 400x200 at the touch point in slide coordinates. Its text rect is inset 70, with 100 at
		// the top. E.g. touch (500,300) with pos (100,50) gives the shape (400,250)-(800,450) and
		// text (470,350)-(730,380).
		if (new Rect(pos.x, pos.y, pos.x + mslide.getmSlideWidth(), pos.y
				+ mslide.getmSlideHigh()).contains(mdownpos.x, mdownpos.y)) {
			char[] text = { ' ', ' ' };
			autoShape = new PPTAutoShape();
			autoShape.addTextBoxString(text, 0, 0);
			autoShape.setGraphInfo(mdownpos.x - pos.x, mdownpos.y - pos.y,
					(mdownpos.x - pos.x) + 400, (mdownpos.y - pos.y) + 200, 0,
					line, 0, (byte) 0);
			autoShape.setShapeTbRect((mdownpos.x - pos.x) + 70,
					(mdownpos.y - pos.y) + 100, (mdownpos.x - pos.x) + 400 - 70,
					(mdownpos.y - pos.y) + 200 - 70);
			autoShape.addTextBoxCharaterInfo(2, 0, 0xff00ff00, 25, 0xffffffff);
			autoShape.addTextBoxParaGraph(2, 0, 0, 0, 0, 1, 0, 0, 0, 0);
			TextBlock blocl = new TextBlock(mdownpos.x - pos.x, mdownpos.y
					- pos.y);
		} else {
			// (0,0) is the initial touch position, meaning nothing was touched yet, so nothing is
			// inserted.
			if (mdownpos.x == 0 && mdownpos.y == 0) {
				to = Toast.makeText(this.getContext(), "请选择插入位置", 2000);
				to.show();
				return;
			}
			char[] text = { ' ', ' ' };
			autoShape = new PPTAutoShape();
			autoShape.addTextBoxString(text, 0, 0);
			// Outside the slide, the shape spans from 200 left and 150 above the screen centre to
			// the centre.
			autoShape.setGraphInfo(screenWidth / 2 - 200, screenHeight / 2
					- 150, screenWidth / 2, screenHeight / 2, 0, line, 0,
					(byte) 0);
			autoShape.setShapeTbRect(screenWidth / 2 - 200 + 70, screenHeight
					/ 2 - 150 + 70, screenWidth / 2 - 70, screenHeight / 2 - 70);
			autoShape.addTextBoxCharaterInfo(2, 0, 0xff00ff00, 25, 0xffffffff);
			autoShape.addTextBoxParaGraph(2, 0, 0, 0, 0, 1, 0, 0, 0, 0);
			TextBlock blocl = new TextBlock(screenWidth / 2, screenHeight / 2);
		}
		autoShape.checkSelected(mdownpos.x, mdownpos.y);// 会选中
		autoShape.addLineInfo(1, 1, 1, 0, 0, 0);
		mdoc.getSlide(mcurrentSlideNumber).getobjs().add(autoShape);
		mdoc.getSlide(mcurrentSlideNumber).isContentChanged = true;
		misNeedToBeSave = true;// 设置文档为需要保存
		autoShape.setSelect();
		listobject = new ArrayList();
		listobject.add(autoShape);
		del = new DelteBean();
		del.setObject(autoShape);
		del.setPosx(pos.x);
		del.setPosy(pos.y);
		del.setMdownposx(mdownpos.x);
		del.setMdownposy(mdownpos.y);
		del.setKeshanchu(1);
		del.setShapetype(line);
		lists.add(del);
		lists3.add(del);
	}

	public void inserttextbox(int x2, int y2, int xx, int yy) {
		WindowManager windowManager = ((Activity)context).getWindowManager(); 
		Display display = windowManager.getDefaultDisplay();           
		int screenWidth = display.getWidth();   
		int screenHeight = display.getHeight(); 
		PPTSlide mslide = mdoc.getSlide(1);
		TextBlock block = null;
		// The text box is placed at the touch point relative to x2,y2 and is 300x200.
		if (new Rect(x2, y2, x2 + mslide.getmSlideWidth(), y2
				+ mslide.getmSlideHigh()).contains(xx, yy)) {
			char[] text = { ' ', ' ' };
			newbox = new TextBox(text, 0, xx - x2, yy - y2 - 0, xx - x2 + 300,
					(yy - y2 - 0) + 200, 0.0f, 0, 0, 0);
			block = new TextBlock(xx, yy);
		} else {
			if (xx != 0 || yy != 0) {
				char[] text = { ' ', ' ' };
				newbox = new TextBox(text, 0, screenWidth / 2 - 200, screenHeight
						/ 2 - 150 - 0, screenWidth / 2, (screenHeight / 2 - 0),
						0.0f, 0, 0, 0);
				block = new TextBlock(screenWidth / 2, screenHeight / 2);
			}
		}
		Line blockline = new Line(true);
		blockline.addBlock(block);
		Vector vector = new Vector();
		vector.add(blockline);
		newbox.setLines(vector);
		newbox.addCharaterInf(2, 0, 0, 20, 0xffffffff);
		newbox.addParaGraph(2, 0, 0, 0, 0, 1, 5, 0, 0, 0);

		newbox.checkSelected(xx, yy - 1);// 会选中
		mdoc.getSlide(mcurrentSlideNumber).getobjs().add(newbox);

	}

	public boolean isInBox(int x, int y) {
		if (mCursor != null) {
			PPTObject po = mCursor.getCurrentSelectObject();
			if (po != null)
				return po.isInBox(x, y);
		}
		return false;
	}

	public boolean isSelectDown(int x1, int y1) {
		PPTObject po = mCursor.getCurrentSelectObject();

		if (po != null) {
			po.isInBox(x1, y1);
		}
		// The result is the selection flag; the hit-test return value is ignored.
		return po != null && po.isSelect;
	}

	public void key_enter() {
		// The flag is set before inserting so the context menu that follows this key press is
		// suppressed once.
		isenter = true;
		if (isaddponit)
			addStringInActivityBox("\r" + fname);
		else
			addStringInActivityBox("\r");
	}

	public void makeUpPictureForZoom() {
		try {
			if (bitmapScreen != null) {
				bitmapScreen.recycle();
				bitmapScreen = null;
			}
			// The old bitmap is recycled first so two full-screen bitmaps are not held at once.
			// RGB_565 uses half the memory of ARGB_8888.
			bitmapScreen = Bitmap.createBitmap(this.getWidth(),
					this.getHeight(), Bitmap.Config.RGB_565);
			Canvas c = new Canvas(bitmapScreen);
			c.drawColor(Color.DKGRAY);
			this.OnDrawDragContent(c);
		} catch (OutOfMemoryError e) {
			if (bitmapScreen != null) {
				bitmapScreen.recycle();
				bitmapScreen = null;
			}
		}
	}

	public void nextPage() {
		closeMessage();

		// Past the last slide: stop reading aloud, and unless slides loop, stop the show and stay
		// on the last slide. With looping, the counter is set to 0 so the increment below lands on
		// slide 1 (e.g. 5 slides, on 5: 5→0→1).
		if (mcurrentSlideNumber + 1 > mdoc.getSlideNumber()) {
			Log.i("Last", "Last page");
			Message msg = new Message();
			msg.what = 13;
			if (mIsReading)
				this.stopRead();
			if (!mpptSlideRepeat) {
				this.stopSlide();
				return;
			}
			mcurrentSlideNumber = 0;
		}
		mcurrentSlideNumber++;
		if (mcurrentSlideNumber <= mdoc.getSlideNumber()) {

			if (mhandler != null) {
				Message msg = new Message();
				msg.what = 0;
				mhandler.sendMessage(msg);
			}
			mhandler.sendEmptyMessage(2);

		}
	}

	public boolean isCanMoveY() {
		if (!mviewPos.isEmpty() && !morgPageSize.isEmpty()
				&& mpageSize.height() * mZoom > mviewPos.height()) {
			return true;
		}
		return false;
	}

	public boolean isCanMoveX() {
		if (!mviewPos.isEmpty() && !morgPageSize.isEmpty()
				&& mpageSize.width() > mviewPos.width())
			return true;
		return false;
	}

	public boolean isCanCreateBitmap() {
		// Exact float equality: bitmaps are made only at exactly the minimum zoom.
		if (mZoom == mZoom_Min) {
			return true;
		}
		return false;
	}

	public boolean isChanged() {
		if (mdoc != null) {
			// With no document loaded there is never anything to save.
			return misNeedToBeSave;
		}
		return false;
	}
	public void makeImageForRecentFile(String fileName) {
	}

	public void loadPrintImage(String fileName, int pageNum, int[] MemorySize) {
		PPTSlide mslide = mdoc.getSlide(pageNum);
		PPTSlide mmslide = mdoc.getMasterSlideForSlide(mslide.getMasterID());
		// The slide is drawn at its native size, then scaled to MemorySize[0] x MemorySize[1] and
		// written as PNG.
		Bitmap bitmap = Bitmap.createBitmap(mslide.mSlideWidth,
				mslide.mSlideHigh, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);
		mslide.draw(c, mmslide, mdocumentfreedraw, 1);
		File file = new File(fileName);
		try {
			FileOutputStream out = new FileOutputStream(file);
			Bitmap bitmaps = Bitmap.createScaledBitmap(bitmap,MemorySize[0],MemorySize[1], true);
			bitmaps.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (Exception e) {
			Log.i("PPTSurfaceView", "makeImageForRecentFile", e);
		}
	}

	public void movePostion(float x, float y, float f, float g) {
		int tempx = (int) x, tempy = (int) y;
		PPTObject po = mCursor.getCurrentSelectObject();
		if (po != null) {
			// stationFlag is sticky: once a resize (1) or move (2) starts, later moves keep doing
			// it even after the finger leaves the corner or box. The corner test wins over the box
			// test.
			if (stationFlag == 1 || po.isInCorner(x, y)) {
				po.changeBox(x, y, f, g);
				stationFlag = 1;
			} else if (stationFlag == 2 || po.isInBox(tempx, tempy)) {
				po.movePostion(f, g);
				stationFlag = 2;
			}
		}
	}

	/**
	 * Moves the text cursor of the edited box by keyCode characters (-1 left, 1 right); the cursor
	 * timer draws it at its new place.
	 */
	public void moveCurserPostion(int keyCode) {
		mCursor.moveCurserPostion(keyCode);
	}

	@Override
	/** 当用户在一个已经被选择的项目上展开菜单 */
	protected void onCreateContextMenu(ContextMenu menu) {
		// Consume the one-shot flag set by key_enter and show no menu this time.
		if (isenter){
			isenter = false;
			return;
		}
		Log.i("PPTSurfaceView", "onCreateContextMenu");
		super.onCreateContextMenu(menu);
		if (input.isActive())
			input.hideSoftInputFromWindow(this.getWindowToken(), 0);
		switch (PPTMode.mode) {
		case 1:
			String[] menu_pptedit = getResources().getStringArray(
					MResource.getIdByName(context, "array", "menu_pptedit"));
			Log.d("PPT--Error", "touchMove : " + touchMove);
			// Edit items appear only with a selection and when the last gesture was not a drag.
			// Paste needs a copied or cut object.
			if (mCursor.getCurrentSelectObject() != null && !touchMove) {
				menu.add(0, 100, 0, menu_pptedit[0]);//剪切
				menu.add(0, 101, 1, menu_pptedit[1]);//复制
				menu.add(0, 103, 3, menu_pptedit[3]);//删除
				PPTObject copyObject = mCursor.getCurrentCopiedObject();
				PPTObject cutObject = mCursor.getCurrentCutObject();
				if (copyObject != null || cutObject != null) {
					menu.add(0, 102, 2, menu_pptedit[2]);//粘贴 
				}
			}
			break;
		default:
			break;
		}

	}

	/** 上下文菜单项被选中时 */
	public boolean onContextItemSelected(MenuItem item) {
		boolean isActived = false;
		Log.i("PPTSurfaceView", "onContextItemSelected");
		switch (PPTMode.mode) {
		case 1:
			switch (item.getItemId()) {
			case 100:
				cutObject();
				misNeedToBeSave = true;
				break;
			case 101:
				copyObject();
				break;
			case 102:
				pasteObject();
				misNeedToBeSave = true;
				break;
			case 103:
				deleteObject();
				misNeedToBeSave = true;
				break;

			default:
				break;
			}
			isActived = true;
			// Every edit-mode item marks the slide changed, copy included, though copy does not
			// set misNeedToBeSave.
			mdoc.getSlide(mcurrentSlideNumber).isContentChanged = true;
			break;
		default:
			break;
		}
		return isActived;
	}

	public boolean isClick(MotionEvent ev) {
		boolean bool = false;

        WindowManager windowManager = ((Activity)context).getWindowManager(); 
        Display display = windowManager.getDefaultDisplay();           
        int screenWidth = display.getWidth();   

		// The outer 10% of the screen width on each side counts as a page-turn tap. E.g. width
		// 1080: x<108 is left, x>972 is right.
		if (ev.getX() < screenWidth * 0.1) {
			isLeft = true;
			isRight = false;
			bool = true;
		} else if (ev.getX() > (screenWidth - screenWidth * 0.1)) {

			isLeft = false;
			isRight = true;
			bool = true;
			Log.i("thwy11", "bool: Y");
		} else {
			bool = false;
			isLeft = false;
			isRight = false;

		}

		return bool;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		boolean isActived = false;
		Log.i("PPTSurfaceView", "onDoubleTap");
		switch (PPTMode.mode) {
		case 1:
			// Convert the touch from view pixels to unzoomed slide coordinates: subtract the page
			// offset, then divide by zoom. E.g. x=300, pos.x=100, zoom 2 gives 100.
			float x = (e.getX() - pos.x) / mZoom;
			float y = (e.getY() - pos.y) / mZoom;
			int X = (int) x, Y = (int) y;
			setSingleTapSelect(X, Y);
			PPTObject po = mCursor.getCurrentSelectObject();
			if (po != null) {
				edit_mode = 2;
				setSelect(X, Y);

			} else {

				edit_mode = 0;
			}
			isActived = true;
			break;
		default:
			break;
		}
		return isActived;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		boolean isActived = false;
		Log.i("PPTSurfaceView", "onDoubleTapEvent");
		return isActived;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		boolean isActived = false;
		Log.i("PPTSurfaceView", "onDown");

		// A touch during a fling stops it. If the shown picture belongs to another slide, the page
		// is rebuilt.
		if (mflingRun != null && mflingRun.misStopFling == false) {
			mflingRun.endFling();
			if (mCurPicture.m_pagenum != mcurrentSlideNumber) {
				mdoc.createPage();
			}
		}

		mdownpos.x = (int) e.getX();
		mdownpos.y = (int) e.getY();

		if (misPptslide) {
			if(this.slideAuto)
			this.stopSlide();
		}
		switch (PPTMode.mode) {
		case 1:
			float x = (e.getX() - pos.x) / mZoom;
			float y = (e.getY() - pos.y) / mZoom;

			int X = (int) x, Y = (int) y;
			if (misPptslide)
				this.stopSlide();
			// In edit_mode 2 (set by a double tap on an object), a press on the selection is tried
			// first. Only a miss reselects.
			if (edit_mode == 2) {
				if (!setSelectDown(X, Y)) {
					setSingleTapSelect(X, Y);
					PPTObject po1 = mCursor.getCurrentSelectObject();
					if (po1 != null) {
						// 旋转过的对象先把触点换算到未旋转的坐标
						if (po1.lastDegree != 0) {
							po1.onDown(CoordExcursion.getX(x, y, PPTObject.mmPonit.x, PPTObject.mmPonit.y, po1.lastDegree),
									CoordExcursion.getY(x, y, PPTObject.mmPonit.x, PPTObject.mmPonit.y, po1.lastDegree),po1);
						} else if (po1.mrorate_c != 0) {
							po1.onDown(CoordExcursion.getX(x, y, PPTObject.mmPonit.x, PPTObject.mmPonit.y, (float) Math.toRadians(po1.mrorate_c)),
									CoordExcursion.getY(x, y, PPTObject.mmPonit.x, PPTObject.mmPonit.y, (float) Math.toRadians(po1.mrorate_c)),po1);
						}else{
						po1.onDown(x, y, po1);
						}

					
						// Selecting an object raises edit_mode from 0 to 1; mode 2 is kept.
						if (edit_mode == 0) {
							edit_mode = 1;
						}
					} else {
						edit_mode = 0;
					}
				}
			} else {
				setSingleTapSelect(X, Y);
				PPTObject po1 = mCursor.getCurrentSelectObject();
				if (po1 != null) {
					if (po1.lastDegree != 0) {
						po1.onDown(CoordExcursion.getX(x, y, PPTObject.mmPonit.x, PPTObject.mmPonit.y, po1.lastDegree),
								CoordExcursion.getY(x, y, PPTObject.mmPonit.x, PPTObject.mmPonit.y, po1.lastDegree),po1);
					} else if (po1.mrorate_c != 0) {
						po1.onDown(CoordExcursion.getX(x, y, PPTObject.mmPonit.x, PPTObject.mmPonit.y, (float) Math.toRadians(po1.mrorate_c)),
								CoordExcursion.getY(x, y, PPTObject.mmPonit.x, PPTObject.mmPonit.y, (float) Math.toRadians(po1.mrorate_c)),po1);
					}else{
					po1.onDown(x, y, po1);
				}
			
					if (edit_mode == 0) {
						edit_mode = 1;
					}
				}
			}
			isActived = true;
			break;
		default:
			break;
		}
	invalidate();
		return isActived;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		if (mCurPicture.m_pagepic != null) {
			y = pos.y;
			x = pos.x;
			canvas.save();
			canvas.setDrawFilter(pfd);
			canvas.translate(x, y);
			canvas.scale(mZoom, mZoom);
			canvas.drawPicture(mCurPicture.m_pagepic);
			DreaFreeDraw(canvas, pos, mcurrentSlideNumber, false);

			canvas.restore();
		}
		// 绘制下一页
		if (mNextPicture.m_pagepic != null) {
			// The next page sits below the current one by its zoomed height plus mPageSpace. E.g.
			// height 600, zoom 1.5, space 10 puts it at pos.y+910.
			y = (int) (pos.y + mNextPicture.m_pagepic.getHeight() * mZoom + mPageSpace);
			x = pos.x;
			canvas.save();
			canvas.setDrawFilter(pfd);
			canvas.translate(x, y);
			canvas.scale(mZoom, mZoom);
			canvas.drawPicture(mNextPicture.m_pagepic);
			DreaFreeDraw(canvas, pos, mcurrentSlideNumber + 1, false);

			canvas.restore();
		}

		// 绘制后页
		if (mThreePicture.m_pagepic != null) {
			// The third page is offset by twice its own zoomed height plus spacing, so the
			// stacking only lines up when pages share one height.
			y = (int) (pos.y + (mThreePicture.m_pagepic.getHeight() * mZoom  + mPageSpace) * 2);
			x = pos.x;
			canvas.save();
			canvas.setDrawFilter(pfd);
			canvas.translate(x, y);
			canvas.scale(mZoom, mZoom);
			canvas.drawPicture(mThreePicture.m_pagepic);
			DreaFreeDraw(canvas, pos, mcurrentSlideNumber + 2, false);

			canvas.restore();
		}

		canvas.restore();

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		Log.i("PPTSurfaceView", "onFling");
		mflingRun = new FlingRunnable(this);
		// Only vertical velocity drives the fling.
		mflingRun.start(e1, e2, (int) velocityY, mZoom);
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		Log.i("PPTSurfaceView", "onLayout");
		super.onLayout(changed, left, top, right, bottom);
		mleft=left;
		mtop=top;
		mright=right;
		mbottom=bottom;
		// The visible area that the fits (matchFullView, matchWidthView) and the slide show size
		// the slides to.
		mviewPos.set(left, top, right, bottom);
		mviewWidth = right - left;
		mviewHeight = bottom - top;
		// Refit only after onLayout may operate and the size actually changed. misFirstLoad is set
		// just before the check, so matchFullView always runs in this branch.
		if (mcanStartOperate && changed) {
			misFirstLoad = true;
			if (misFirstLoad) {
				matchFullView();
			}
		}

	}

	@Override
	public void onLongPress(MotionEvent e) {
		Log.i("PPTSurfaceView", "onLongPress");
	}

	public void nextVocie() {
		setNoReading();

		nextPage();
		readBlocks = getAllTextBlock();
		// Reading starts at the first text block of the new slide. With no text, a short pause
		// comes before finish is reported.
		if (readBlocks != null && readBlocks.size() > 0) {
			((TextBlock) readBlocks.get(0)).setIsReading(true);
			String rs = ((TextBlock) readBlocks.get(0)).getmText();

			readRectIndex++;
			tts.speak(rs);
		} else {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			infoTTSPlayedFinish();
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distancex,
			float distancey) {
		boolean result = false;

		isIndexPage = false;
		isEndPage = false;
		switch (PPTMode.mode) {
		case 0:
			if (inputKeyboardIn) {
				inputKeyboardIn = false;
			}
			if (mode == 1)
			{
				int preslide = mcurrentSlideNumber - 1;
				int nxtslide = mcurrentSlideNumber + 1;
				if (preslide != 0) {
					if (mdoc.getSlide(preslide) != null) {
						mdoc.getSlide(preslide).cancelAllSelect();
						mdoc.getSlide(preslide).cancelCursorInTextBox();
					}
				}
				if (nxtslide <= mdoc.getSlideNumber()) {
					if (mdoc.getSlide(nxtslide) != null) {
						mdoc.getSlide(nxtslide).cancelAllSelect();
						mdoc.getSlide(nxtslide).cancelCursorInTextBox();
					}
				}

				// Drag in view mode clears selection and text cursors on the neighbouring slides
				// so nothing stays selected on a slide scrolled into view. Slide 1 has no previous
				// slide, and the last slide has no next one.
				movePos(distancex, distancey, distancey, true);
			}
			break;
		case 1:
			touchMove = true;
			if (pos != null) {
				// Screen points become slide coordinates by removing the view offset and the zoom,
				// e.g. x 300, pos.x -100, zoom 2 gives (300 + 100) / 2 = 150.
				float oldX = (e1.getX() - pos.x) / mZoom, oldY = (e1.getY() - pos.y)
						/ mZoom;
				float x = (e2.getX() - pos.x) / mZoom, y = (e2.getY() - pos.y)
						/ mZoom;
				if (edit_mode == 1) {
					PPTObject o = mCursor.getCurrentSelectObject();
					if (o != null && o.isEdit == false
							&& (oldX <= o.mposx / mZoom
									|| oldX >= (o.mposx + o.mwidth) / mZoom
									|| oldY <= o.mposy / mZoom
									|| oldY >= o.mposy + o.mhigh)) {
						// Rotated objects get the extra onMove call that takes the object, then
						// always the plain one.
						if (o.lastDegree != 0f || o.mrorate_c != 0f) {
							o.onMove(oldX, oldY, distancex / mZoom,
									distancey / mZoom, x, y, o);
						}

						o.onMove(oldX, oldY, distancex / mZoom,
								distancey / mZoom, x, y);
						if (o instanceof PPTAutoShape) {
							PPTAutoShape ps = (PPTAutoShape) o;
							// A moved shape or image with UI flag 1 is set to 3, and the slide is
							// marked changed so it gets saved.
							if (ps.GetUiFlag() == 1) {
								ps.SetUiFlag(3);
							}
						} else if (o instanceof PPTImage) {
							PPTImage pi = (PPTImage) o;
							if (pi.GetUiFlag() == 1) {
								pi.SetUiFlag(3);
							}
						}
						misNeedToBeSave = true;
						mdoc.getSlide(mcurrentSlideNumber).isContentChanged = true;
					} else {

						if (o != null && o.isEdit == false) {
							if (o.lastDegree != 0f || o.mrorate_c != 0f) {
								o.onMove(oldX, oldY, distancex / mZoom,
										distancey / mZoom, x, y, o);
							}
							o.onMove(oldX, oldY, distancex / mZoom,
									distancey / mZoom, x, y);
							if (o instanceof PPTAutoShape) {
								PPTAutoShape ps = (PPTAutoShape) o;
								if (ps.GetUiFlag() == 1) {
									ps.SetUiFlag(3);
								}
							} else if (o instanceof PPTImage) {
								PPTImage pi = (PPTImage) o;
								if (pi.GetUiFlag() == 1) {
									pi.SetUiFlag(3);
								}
							}
							misNeedToBeSave = true;
							mdoc.getSlide(mcurrentSlideNumber).isContentChanged = true;
						}
					}
				} else if (edit_mode == 2) {
					setSelectMove((int) x, (int) y);
				}
			} else {
				return result;
			}
			break;
		default:
			break;
		}
		invalidate();

		return true;
	}

	@Override
	public void onShowPress(MotionEvent e1) {
		Log.i("PPTSurfaceView", "onShowPress");
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		Log.i("PPTSurfaceView", "onSingleTapConfirmed");
		return false;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = true;
		// Every touch sends message 144 to the activity before any other handling.
		pptActivityHandler.sendEmptyMessage(144);
		if (misOpenTranslate) {
			onTouchSelectTranslateWord(event);
		} else {
			isFling = false;
			float x = (event.getX() - pos.x) / mZoom, y = (event.getY() - pos.y)
					/ mZoom;
			mx = x;
			my = y;

			int actionCode = event.getAction() & MotionEvent.ACTION_MASK;
			// In edit mode an empty document only reacts to lifting the finger, which sends
			// message 150.
			if (mdoc.isEmptySlide && PPTMode.mode == 1) {
				if (actionCode == MotionEvent.ACTION_UP) {
					pptActivityHandler.sendEmptyMessage(150);
				}
			} else {
				// Until operations are allowed, the touch is reported as not consumed and the
				// gesture detector never sees it.
				if (!mcanStartOperate) {
					result = false;
				} else {
					switch (actionCode) {
					case MotionEvent.ACTION_DOWN:
						isClick(event);
						Log.i("PPTSurfaceView", "ACTION_DOWN");
						{
							mode = 0;
							if (mIsReading) {
								pptActivityHandler.sendEmptyMessage(143);
							}
							switch (PPTMode.mode) {
							case 0:

								mode = 1;

								break;
							case 1:
								if (input.isActive()) {
									if (inputKeyboardIn) {
										pos.y += mMargin;
										inputKeyboardIn = false;
									}
									input.hideSoftInputFromWindow(getWindowToken(), 0);
								}
								mEditorMode = true;
								break;
							default:
								break;
							}
						}

						break;
					case MotionEvent.ACTION_POINTER_DOWN:
						Log.i("PPTSurfaceView", "ACTION_POINTER_DOWN");
						// The 10 pixel floor keeps the later scale newDist / oldDist from dividing
						// by a near zero finger gap. zoomdown keeps the zoom at the start of the
						// pinch.
						oldDist = spacing(event);
						zoomdown = mZoom;
						if (oldDist > 10f) {
							midPoint(mid, event);
							mode = 2;
							makeUpPictureForZoom();

						}
						break;
					case MotionEvent.ACTION_UP:
						Log.i("PPTSurfaceView", "ACTION_UP");
						if (isIndexPage) {
							ToastHelper
									.getInstance(context)
									.showRes(
											MResource.getIdByName(context,
													"string",
													"viewer_msg_firstpage"));
						} else if (isEndPage) {
							ToastHelper
									.getInstance(context)
									.showRes(
											MResource.getIdByName(context,
													"string",
													"viewer_msg_lastpage"));
						}
						switch (PPTMode.mode) {
						case 0:
							if (isLeft) {
								if (null == mCurrentAnimation) {
									Animation animation = new TranslateAnimation(
											0, 0, 0, 0);
									animation
											.setInterpolator(new AccelerateDecelerateInterpolator());
									animation.setDuration(1000);
									setAnimation(animation);
								}
								if (isClick(event)) {
									isLeft = false;
									prevPage();
								}
							}

							if (isRight) {
								if (null == mCurrentAnimation) {
									Animation animation = new TranslateAnimation(
											0, 0, 0, 0);
									animation
											.setInterpolator(new AccelerateDecelerateInterpolator());
									animation.setDuration(1000);
									setAnimation(animation);
								}
								if (isClick(event)) {
									isRight = false;
									nextPage();
								}
							}
							break;
						default:
							break;
						}
						// lifting the last finger also finishes the gesture like a pointer up
					case MotionEvent.ACTION_POINTER_UP:
						Log.i("PPTSurfaceView", "ACTION_POINTER_UP");
					{
						switch (PPTMode.mode) {
						case 0:
							// Horizontal clamp: the left edge may not move right of the screen,
							// and the right edge may not move left of it. E.g. slideW 800, zoom
							// 1.5, screenW 1000 gives pos.x from -200 to 0.
							if (pos.x > 0) {
								pos.x = 0;
							}
							if (slideW * mZoom + pos.x < screenW) {
								pos.x = -(int) (slideW * mZoom - screenW);
							}
							if (mcurrentSlideNumber == 1) {
								// Only the first slide may be pulled down, and at most one page
								// space.
								if (pos.y > mPageSpace) {
									pos.y = mPageSpace;
								}
							}
							if (mcurrentSlideNumber + 2 >= mpagenum) {
								// Near the end the view holds three pages, so the bottom is pinned
								// at mbottom. E.g. height 500, zoom 1, space 20, mbottom 800 gives
								// pos.y = -(1500 + 40 - 800) = -740.
								if ((mCurPicture.m_pagepic.getHeight()
										* mZoom + mPageSpace)
										* 3
										- java.lang.Math.abs(pos.y) < mbottom) {
									pos.y = -(int) (mCurPicture.m_pagepic
											.getHeight()
											* mZoom
											* 3
											+ mPageSpace
											* 2
											- mbottom);

									ToastHelper.getInstance(context).showText(
											"最后一页");
								}
							}

							if (mode == 1) // drag
							{
								if (mZoom == mZoom_Min) // when at the
														// initial view status
								{
									CreateOnMoveUpAnimation();
								}
							} else if (mode == 2) // zoom
							{
								mode = 0;
								// A pinch that crossed the minimum zoom in either direction snaps
								// back to exactly mZoom_Min before the view is rezoomed.
								if (zoomdown < mZoom_Min && mZoom >= mZoom_Min) {
									mZoom = mZoom_Min;
								} else if (zoomdown > mZoom_Min
										&& mZoom <= mZoom_Min) {
									mZoom = mZoom_Min;
								}
								viewZoom(zoomdown, mZoom, mid);
							}
							pptActivityHandler.sendEmptyMessage(114);
							break;
						case 1:
							if (mode == 2) {
								mode = 0;
								if (zoomdown < mZoom_Min && mZoom >= mZoom_Min) {
									mZoom = mZoom_Min;
								} else if (zoomdown > mZoom_Min
										&& mZoom <= mZoom_Min) {
									mZoom = mZoom_Min;
								}
								viewZoom(zoomdown, mZoom, mid);

							} else {
								PPTObject o = mCursor.getCurrentSelectObject();
								if (o != null) {
									o.onUp(x, y, o);
									listobejict = new ArrayList();
									listobejict.add(o);

									// After a move, the object's bean goes onto lists3 and any
									// delete entry onto lists, so the move can be undone.
									if (o.isMovening()) {
										if (o.del != null) {
											lists.add(o.del);
											setondown = false;
											romovetymove = true;

										}
										lists3.add(o.getbean());

										Log.i("baichaoqun6", "obeject"
												+ o.getbean());

										o.setMovening(false);
										setondown = true;
										isdelete = true;
										isadd = true;

									}

									setflag = true;
									setfontcolor = true;
									setfontsize = true;
									setondown = true;
								}
							}
							break;
						default:
							break;
						}
						// The cursor is placed from slide coordinates after every up, in both
						// modes.
						setCursor((int) x, (int) y);

						touchMove = false;
					}

						break;
					case MotionEvent.ACTION_MOVE:
						if (mode == 1) // 滑动视图
						{
							if (mZoom == mZoom_Min) {

								CreateOnMoveUpAnimation();
							}
						} else if (mode == 2) // 放大
						{
							newDist = spacing(event);
							if (newDist > 10f) {
								// Zoom is scaled from the value at pinch start, not from the last
								// move. E.g. zoomdown 1.0 and fingers 100 to 150 pixels apart give
								// 1.5, shown as 150%.
								float scale = (newDist / oldDist);

								if ((mZoom < mZoom_Min)
										&& (zoomdown * scale >= mZoom_Min)) {
									mZoom = mZoom_Min;
								} else {
									// Zoom is capped at mZoom_Max and never drops below finalZoom
									// during a pinch.
									if ((zoomdown * scale) >= mZoom_Max) {
										mZoom = mZoom_Max;
									} else if ((mZoom > mZoom_Min)
											&& (zoomdown * scale <= mZoom_Min)) {
										mZoom = mZoom_Min;
									} else {
										if ((zoomdown * scale) <= finalZoom) {
											mZoom = finalZoom;
										} else {
											mZoom = scale * zoomdown;
										}
									}
								}

								int oldP = (int) (mZoom * 100);
								String txt = getResources()
										.getString(
												MResource.getIdByName(
														context, "string",
														"viewer_menu_zoom_view"));
								ToastHelper.getInstance(context).showText(
										txt + ":" + oldP + "%");
							}
						}
						break;
					default:
						break;
					}
					// The gesture detector sees the event only after the view's own handling, so
					// onScroll reads the mode set here.
					if (null!=gestureDetector) {
					
						gestureDetector.onTouchEvent(event);
					}
					invalidate();
					result = false;
				}
			}
		}
		return result;
	}

	public boolean pasteObject() {
		Log.i("PPTSurfaceView", "pasteObject");

		PPTObject o = mCursor.getCurrentCopiedObject();
		if (o != null) {
			PPTObject obeject = null;
			try {
				// The copied object is cloned, so the source object stays where it is.
				obeject = (PPTObject) o.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			PPTSlide pptSlide = mdoc.getSlide(mcurrentSlideNumber);

			if (obeject != null && pptSlide != null) {
				if (null!=pptSlide.objs) {
					
					// the pasted copy gets a fresh shape id
					if (o instanceof PPTAutoShape)
					{
						((PPTAutoShape) obeject).setMshapeID(0);
					} else if (o instanceof PPTImage)
					{
						((PPTImage) obeject).setMshapeID(0);
					}
					pptSlide.objs.add(obeject);// added to the current slide
				}

			}
			// mdownpos is in screen pixels and is turned into slide coordinates the same way as
			// touch points.
			obeject.paste((float) (mdownpos.x - pos.x) / mZoom,
					(float) (mdownpos.y - pos.y) / mZoom);// paste at the last
															// touch-down position
			o.uncopy();
			// Both copies drop their copy mark after pasting.
			obeject.uncopy();
		}
		o = mCursor.getCurrentCutObject();
		if (o != null) {
			// A cut object is not cloned. The original itself moves to the touch-down point.
			o.paste((float) (mdownpos.x - pos.x) / mZoom,
					(float) (mdownpos.y - pos.y) / mZoom);// paste at the last
															// touch-down position
			o.uncut();
		}
		return true;
	}

	public boolean pasteSlide() {
		Log.i("PPTSurfaceView", "pasteSlide");

		PPTSlide o = mdoc.getCurrentCopiedSlide();
		if (o != null) {
			int seletSlide = 0;

			try {
				newSlide = (PPTSlide) o.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}// create a new slide
			newSlide.setSlideID(0);
			// An empty current slide sends the paste to position 1.
			if (mdoc.getCurrentSlide().objs.size() == 0) {
				seletSlide = 1;
			} else {
				if (null!=mdoc.getCurrentSlide()) {
					// temp_num2 holds the slide pasted after, and temp_num1 counts pastes after
					// it. While the current slide keeps that number, each paste lands further
					// along. The first paste after slide 3 goes to 4.
					if (temp_num2 == mdoc.getCurrentSlide().getSlideNumber()) {
						seletSlide = mcurrentSlideNumber + temp_num1;

					} else {
						temp_num1 = 0;
						seletSlide = mcurrentSlideNumber + 1;
						temp_num2 = mcurrentSlideNumber;
					}
				} else {
					seletSlide = 1;
				}
			}

			mdoc.addSlide(newSlide, seletSlide);
			mdoc.getSlide(seletSlide).isContentChanged = true;
			setFlag(newSlide);
			temp_num1++;
			// The copy mark moves from the source to the new slide.
			o.uncopy();
			newSlide.copy();
		}
		o = mdoc.getCurrentCutSlide();
		if (o != null) {
			o.uncut();
		}
		misNeedToBeSave = true;
		return true;
	}

	public void pptSlideView() {
		if (!misPptslide) {
			// Turning the slide show off only stops the timer. Nothing here releases the wake
			// lock.
			mtimer.cancel();
		} else {
			// keep the screen on while the slide show runs
			if (mpw != null) {
				// The screen stays bright for the whole slide show.
				mwl = mpw.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "OffReader");
			}
			if (mwl != null) {
				mwl.acquire();
			}
			matchFullView();
			try {
				minSlide = CreateSlideBitmap(mcurrentSlideNumber);
			} catch (Exception e) {
				// If the slide bitmap cannot be built, any partial bitmap is freed and minSlide
				// stays null.
				if (minSlide != null) {
					minSlide.recycle();
					minSlide = null;
				}
			}
			SetSlideBitmapPos(minSlidePos);
			mtimer = new Timer();
			mtimer.schedule(new TimerTask() {
				@Override
				public void run() {
					// advance the slide show on the UI thread
					post(new Runnable() {
						@Override
						public void run() {
							nextPage();
						}
					});
				}
			}, mpptIntervalSeconds, mpptIntervalSeconds);
		}
	}

	public void prevPage() {
		closeMessage();
		// Slide 1 is the lower bound. Message 0 then message 2 go to mhandler.
		if (mcurrentSlideNumber > 1) {
			mcurrentSlideNumber--;
			if (mhandler != null) {
				Message message = new Message();
				message.what = 0;
				mhandler.sendMessage(message);
			}
			mhandler.sendEmptyMessage(2);
		}
	}

	public void reSetPos() {
		SetSlideBitmapPos(minSlidePos);
		SetSlideBitmapPos(moutSlidePos);
		// Slide type 0 turns on automatic advance after the positions are reset.
		if (currentSlideType == 0) {
			slideAuto = true;
		}
	}

	public void readNextInPage() {
		setNoReading();
		// The index moves past the block before speaking, so the next call reads the following
		// block.
		if (readRectIndex < readBlocks.size()) {
			TextBlock block = (TextBlock) readBlocks.get(readRectIndex);
			block.setIsReading(true);
			String text = block.getmText();
			readRectIndex++;
			tts.speak(text);
		} else {
			// At the end the index goes back to 0 so a new reading starts from the first block.
			readRectIndex = 0;
			infoTTSPlayedFinish();
		}
	}

	public void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			bitmap.recycle();
			System.gc();
			try {
				finalize();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	// points the latest undo entries at the newly created objects instead of the deleted ones
	public void replaceOldObject() {
		// Only the newest entry of listradd and of listradd1 is checked. Whenever a delete list is
		// non-empty, listradd1 must also hold at least one entry.
		if (listradd.size() >= 1) {
			if (deleteobeject.size() > 0) {
				if (deleteobeject.get(0) != null && newbox != null) {
					for (int j = 0; j < deleteobeject.size(); j++) {
						if (listradd.get(listradd.size() - 1).getObject() == deleteobeject.get(j)) {
							listradd.get(listradd.size() - 1).setObject(newbox);
						}
					}
				}
				if (deleteobeject.get(0) != null && newbox != null) {
					for (int j = 0; j < deleteobeject.size(); j++) {
						if (((DelteBean) listradd1.get(listradd1.size() - 1)).getObject() == deleteobeject.get(j)) {
							((DelteBean) listradd1.get(listradd1.size() - 1)).setObject(newbox);
						}
					}
				}
			}
			// Same replacement for deleted shapes, using newpt.
			if (deleteobeject1.size() > 0) {
				if (deleteobeject1.get(0) != null && newpt != null) {
					for (int j = 0; j < deleteobeject1.size(); j++) {
						if (listradd.get(listradd.size() - 1).getObject() == deleteobeject1.get(j)) {
							listradd.get(listradd.size() - 1).setObject(newpt);
						}
					}
				}
				if (deleteobeject1.get(0) != null && newpt != null) {
					for (int j = 0; j < deleteobeject1.size(); j++) {
						if (((DelteBean) listradd1.get(listradd1.size() - 1)).getObject() == deleteobeject1.get(j)) {
							((DelteBean) listradd1.get(listradd1.size() - 1)).setObject(newpt);
						}
					}
				}
			}
			// Same replacement for deleted images, using newinsertImage.
			if (deleteobeject2.size() > 0) {
				if (deleteobeject2.get(0) != null && newinsertImage != null) {
					for (int j = 0; j < deleteobeject2.size(); j++) {
						if (listradd.get(listradd.size() - 1).getObject() == deleteobeject2.get(j)) {
							listradd.get(listradd.size() - 1).setObject(newinsertImage);
						}
					}
				}
				if (deleteobeject2.get(0) != null && newinsertImage != null) {
					for (int j = 0; j < deleteobeject2.size(); j++) {
						if (((DelteBean) listradd1.get(listradd1.size() - 1)).getObject() == deleteobeject2.get(j)) {
							((DelteBean) listradd1.get(listradd1.size() - 1)).setObject(newinsertImage);
						}
					}
				}
			}
		}
	}

	/**
	 * Renders the whole view into an RGB_565 bitmap at two bytes per pixel; for example, 480x800
	 * needs 768,000 bytes. After a failure it waits one second, requests a GC and retries once. A
	 * second failure propagates to the caller.
	 */
	public Bitmap saveScreenshot() {// 保存当前的图片

		Bitmap bitmap = null;

		try {
			bitmap = Bitmap.createBitmap(mviewPos.width(), mviewPos.height(), Bitmap.Config.RGB_565);
		} catch (Exception e) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
				System.gc();
			} else {
				System.gc();
			}
			// 生成小图片过大影响页面的内存释放策略等
			BitmapFactory.Options newOpts = new BitmapFactory.Options();
			newOpts.inSampleSize = 8;
			bitmap = Bitmap.createBitmap(mviewPos.width(), mviewPos.height(), Bitmap.Config.RGB_565);
		}

		Canvas canvas = new Canvas(bitmap);
		drawAllContent(canvas);
		return bitmap;
	}

	/**
	 * Uses the static context, which must be set before this is called.
	 */
	public void sendOnCompleteBroadcast() {

		Intent tts_intent = new Intent("com.sinovoice.action.OnTTSCompleteBroadcast");
		context.sendBroadcast(tts_intent);

	}

	@Override
	public void setAnimation(Animation anim) {
		mCurrentAnimation = anim;
		// Reset so the animation starts from its beginning.
		if (mCurrentAnimation != null) {
			mCurrentAnimation.reset();
		}
	}

	public void setCursor(int x, int y) {
		PPTObject obj = null;
		obj = mCursor.getCurrentSelectObject();
		// obj is read before the cursor moves, so edit() goes to the object that was selected
		// before this call.
		if (mCursor.setCursor(this.mcurrentSlideNumber, x, y) == true) {
			obj.edit();
		}
	}

	/**
	 * This must run before any cursor or selection method, since it creates mCursor. It also
	 * passes the free-draw layer to the document.
	 */
	public void setDocument(PPTDocument doc) {
		mdoc = doc;
		mdoc.setDocumentFreeD(mdocumentfreedraw);
		// set Cursor object;
		mCursor = new PPTCursor(mdoc);

		// Smooths scaled bitmaps and edges when drawing.
		pfd = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
	}

	public void setFindText(String text) {
		findtext = text;
	}

	/**
	 * Toggles bold on the selected text, first recording its old per-character flags in lists so
	 * the change can be undone.
	 */
	public void setFontBold() {
		if (isTmpObjEmpty(mCursor.getCurrentSelectObject())) {
			return;
		} else {
			isdelete = true;
			isadd = true;
			setondown = true;
			setfontflag = true;
			// On a repeated call, lists and listradd are cleared before the new snapshot is
			// recorded.
			if (secondsetflag) {
				lists.clear();
				listradd.clear();
			}

			cf = new MECharFormat();
			// 切换粗体
			if ((cf.charformatmask & 1) != 0x00) {
				if (cf.bBold == true) {
					cf.bBold = false;
				} else {
					cf.bBold = true;
				}
			} else {
				cf.bBold = true;
			}
			PPTObject obj = mCursor.getCurrentSelectObject();

			if (setfontflag) {
				if (obj != null) {
					// 存储当前的状态
					ArrayList array = new ArrayList();
					if (obj instanceof TextBox) {
						TextBox box = (TextBox) obj;
						if (box.getselectBeginCP() <= box.getselectEndCP()) {
							// Flags are gathered from the selection end down to just past its
							// start, so begin 2 and end 5 record positions 5, 4, 3. A reversed
							// selection walks the same range from the other bound.
							for (int i = box.getselectEndCP(); i > box.getselectBeginCP(); i--) {
								array.add(getcurrentflag(i));
							}
							del = new DelteBean();
							del.setSelectBeginCP(box.getselectBeginCP());
							del.setSelectEndCP(box.getselectEndCP());
							del.setFlag(getcurrentflag(1));
							del.setFontflaglist(array);
							del.setObject(obj);
							del.setTypeflag(1);
						} else {
							for (int i = box.getselectBeginCP(); i > box.getselectEndCP(); i--) {
								array.add(getcurrentflag(i));
							}
							del = new DelteBean();
							del.setSelectBeginCP(box.getselectBeginCP());
							del.setSelectEndCP(box.getselectEndCP());
							del.setFlag(getcurrentflag(1));
							del.setFontflaglist(array);
							del.setObject(obj);
							del.setTypeflag(1);
						}
					} else {
						if (obj instanceof PPTAutoShape) {
							PPTAutoShape shpe = (PPTAutoShape) obj;
							// The shape's text body id is reset to 0 before its text box is read
							// or changed.
							if (shpe.GetTxBodyId() > 0) {
								shpe.SetTxBodyId(0);
							}
							TextBox box = shpe.getmTextBox();
							if (box.getselectBeginCP() <= box.getselectEndCP()) {
								for (int i = box.getselectEndCP(); i > box.getselectBeginCP(); i--) {
									array.add(getcurrentflag(i));
								}
								del = new DelteBean();
								del.setSelectBeginCP(box.getselectBeginCP());
								del.setSelectEndCP(box.getselectEndCP());
								del.setFlag(getcurrentflag(1));
								del.setFontflaglist(array);
								del.setObject(obj);
								del.setTypeflag(1);
							} else {
								for (int i = box.getselectBeginCP(); i > box.getselectEndCP(); i--) {
									array.add(getcurrentflag(i));
								}
								del = new DelteBean();
								del.setSelectBeginCP(box.getselectBeginCP());
								del.setSelectEndCP(box.getselectEndCP());
								del.setFlag(getcurrentflag(1));
								del.setFontflaglist(array);
								del.setObject(obj);
								del.setTypeflag(1);
							}
						}
					}
					// The snapshot goes into lists before the update below, so lists keeps the
					// state from before the change.
					lists.add(del);
					setfontflag = false;
					romoveflag = true;
				}

			}
			updateStringFakeBoldActivityBox(true);
			// Mask 1 marks the bold attribute for the format sent with message 13.
			cf.charformatmask = 1;

			sendMessage(13);

			if (obj != null) {

				// Any box.del present after the update is tied back to its object and kept in
				// lists3.
				if (obj instanceof TextBox) {
					TextBox box = (TextBox) obj;
					if (box.del != null) {
						box.del.setObject(obj);
						lists3.add(box.del);
					}
				} else {
					if (obj instanceof PPTAutoShape) {
						PPTAutoShape shpe = (PPTAutoShape) obj;
						if (shpe.GetTxBodyId() > 0) {
							shpe.SetTxBodyId(0);
						}
						if (shpe.getmTextBox().del != null) {
							shpe.getmTextBox().del.setObject(obj);
							lists3.add(shpe.getmTextBox().del);
						}
					}
				}

			}
			return;
		}
	}

	/**
	 * Applies italic (text skew) the same way as setFontBold. It records the old flags in lists
	 * before applying the change, but sends no message 13.
	 */
	public void setFontItalic() {

		if (isTmpObjEmpty(mCursor.getCurrentSelectObject())) {
			return;
		} else {

			isdelete = true;
			isadd = true;
			setondown = true;
			setfontflag = true;
			if (secondsetflag) {
				lists.clear();
				listradd.clear();
			}

			PPTObject obj = mCursor.getCurrentSelectObject();

			if (setfontflag) {
				if (obj != null) {
					// 存储当前的状态
					ArrayList array = new ArrayList();
					if (obj instanceof TextBox) {
						TextBox box = (TextBox) obj;
						if (box.getselectBeginCP() <= box.getselectEndCP()) {
							for (int i = box.getselectEndCP(); i > box.getselectBeginCP(); i--) {
								array.add(getcurrentflag(i));
							}
							del = new DelteBean();
							del.setSelectBeginCP(box.getselectBeginCP());
							del.setSelectEndCP(box.getselectEndCP());
							del.setFlag(getcurrentflag(1));
							del.setFontflaglist(array);
							del.setObject(obj);
							del.setTypeflag(1);
						} else {
							for (int i = box.getselectBeginCP(); i > box.getselectEndCP(); i--) {
								array.add(getcurrentflag(i));
							}
							del = new DelteBean();
							del.setSelectBeginCP(box.getselectBeginCP());
							del.setSelectEndCP(box.getselectEndCP());
							del.setFlag(getcurrentflag(1));
							del.setFontflaglist(array);
							del.setObject(obj);
							del.setTypeflag(1);
						}
					} else {
						if (obj instanceof PPTAutoShape) {
							PPTAutoShape shpe = (PPTAutoShape) obj;
							if (shpe.GetTxBodyId() > 0) {
								shpe.SetTxBodyId(0);
							}
							TextBox box = shpe.getmTextBox();
							if (box.getselectBeginCP() <= box.getselectEndCP()) {
								for (int i = box.getselectEndCP(); i > box.getselectBeginCP(); i--) {
									array.add(getcurrentflag(i));
								}
								del = new DelteBean();
								del.setSelectBeginCP(box.getselectBeginCP());
								del.setSelectEndCP(box.getselectEndCP());
								del.setFlag(getcurrentflag(1));
								del.setFontflaglist(array);
								del.setObject(obj);
								del.setTypeflag(1);
							} else {
								for (int i = box.getselectBeginCP(); i > box.getselectEndCP(); i--) {
									array.add(getcurrentflag(i));
								}
								del = new DelteBean();
								del.setSelectBeginCP(box.getselectBeginCP());
								del.setSelectEndCP(box.getselectEndCP());
								del.setFlag(getcurrentflag(1));
								del.setFontflaglist(array);
								del.setObject(obj);
								del.setTypeflag(1);
							}
						}
					}
					lists.add(del);
					setfontflag = false;
					romoveflag = true;
				}

			}

			updateStringTextSkewXActivityBox(true);

			if (obj != null) {
				if (obj instanceof TextBox) {
					TextBox box = (TextBox) obj;
					if (box.del != null) {
						box.del.setObject(obj);
						lists3.add(box.del);
					}
				} else {
					if (obj instanceof PPTAutoShape) {
						PPTAutoShape shpe = (PPTAutoShape) obj;
						if (shpe.GetTxBodyId() > 0) {
							shpe.SetTxBodyId(0);
						}
						if (shpe.getmTextBox().del != null) {
							shpe.getmTextBox().del.setObject(obj);
							lists3.add(shpe.getmTextBox().del);
						}
					}
				}

			}
			return;
		}
	}

	/**
	 * Records the current font size of each selected character in lists. It only snapshots;
	 * setFontSizeImp applies the new size.
	 */
	public void setFontSize() {

		isdelete = true;
		isadd = true;
		setfontsize = true;
		setondown = true;
		if (secondsetfontsize) {
			lists.clear();
			listradd.clear();
		}
		// 字号根据选择的进行设置
		int dwzdefont = getStringFontSize();
		// A size of 0 falls back to 16.
		if (dwzdefont == 0) {
			dwzdefont = 16;
		}

		if (setfontsize) {

			if (listobejict != null) {
				ArrayList array = new ArrayList();
				if (listobejict.get(0) instanceof TextBox) {
					TextBox box = (TextBox) listobejict.get(0);
					if (box.getselectBeginCP() <= box.getselectEndCP()) {
						// Reads positions begin+1 to end in ascending order, so begin 2 and end 5
						// store sizes 3, 4, 5. Only the first object in listobejict is recorded.
						for (int i = box.getselectBeginCP(); i < box.getselectEndCP(); i++) {
							array.add((short) getcurrentfontsize(i + 1));
						}
						del = new DelteBean();
						del.setObject((PPTObject) listobejict.get(0));
						del.setCfontsize((short) dwzdefont);
						del.setSelectBeginCP(box.getselectBeginCP());
						del.setSelectEndCP(box.getselectEndCP());
						del.setFontsizelist(array);
						del.setTypefontsize(1);
					} else {
						for (int i = box.getselectEndCP(); i < box.getselectBeginCP(); i++) {
							array.add((short) getcurrentfontsize(i + 1));
						}
						del = new DelteBean();
						del.setObject((PPTObject) listobejict.get(0));
						del.setCfontsize((short) dwzdefont);
						del.setSelectBeginCP(box.getselectBeginCP());
						del.setSelectEndCP(box.getselectEndCP());
						del.setFontsizelist(array);
						del.setTypefontsize(1);
					}
				} else {
					if (listobejict.get(0) instanceof PPTAutoShape) {
						PPTAutoShape shpe = (PPTAutoShape) listobejict.get(0);
						if (shpe.GetTxBodyId() > 0) {
							shpe.SetTxBodyId(0);
						}
						TextBox box = shpe.getmTextBox();
						if (box.getselectBeginCP() <= box.getselectEndCP()) {
							for (int i = box.getselectBeginCP(); i < box.getselectEndCP(); i++) {
								array.add((short) getcurrentfontsize(i + 1));
							}
							del = new DelteBean();
							del.setObject((PPTObject) listobejict.get(0));
							del.setCfontsize((short) dwzdefont);
							del.setSelectBeginCP(box.getselectBeginCP());
							del.setSelectEndCP(box.getselectEndCP());
							del.setFontsizelist(array);
							del.setTypefontsize(1);
						} else {
							for (int i = box.getselectEndCP(); i < box.getselectBeginCP(); i++) {
								array.add((short) getcurrentfontsize(i + 1));
							}
							del = new DelteBean();
							del.setObject((PPTObject) listobejict.get(0));
							del.setCfontsize((short) dwzdefont);
							del.setSelectBeginCP(box.getselectBeginCP());
							del.setSelectEndCP(box.getselectEndCP());
							del.setFontsizelist(array);
							del.setTypefontsize(1);
						}
					}
				}

				lists.add(del);
			}

			setfontsize = false;
			romovefontsize = true;
		}

	}

	/**
	 * The snapshot is taken before the new size is applied, so undo sees the old sizes. Mask 4
	 * marks the font size attribute.
	 */
	public void setFontSizeImp(float fontSize) {
		PPTObject obj = mCursor.getCurrentSelectObject();
		if (isTmpObjEmpty(obj)) {
			return;
		} else {
			setFontSize();
			cf = new MECharFormat();
			cf.fontsize = fontSize;
			updateStringFontSizeActivityBox((short) fontSize);
			cf.charformatmask = 4;
			sendMessage(13);
			if (listobejict != null && listobejict.size() > 0) {
				if (listobejict.get(0) instanceof TextBox) {
					TextBox box = (TextBox) listobejict.get(0);
					if (box != null && box.del != null) {
						box.del.setObject((PPTObject) listobejict.get(0));
						lists3.add(box.del);
					}
				} else {
					if (listobejict.get(0) instanceof PPTAutoShape) {
						PPTAutoShape shpe = (PPTAutoShape) listobejict.get(0);
						if (shpe.GetTxBodyId() > 0)
							shpe.SetTxBodyId(0);
						if (shpe != null && shpe.getmTextBox().del != null) {
							shpe.getmTextBox().del.setObject((PPTObject) listobejict.get(0));
							lists3.add(shpe.getmTextBox().del);
						}
					}
				}

			}
		}
	}

	public void setInputBoard() {
		// Both branches toggle the soft keyboard, and inputKeyboardIn tracks which state it is in.
		// Showing it also makes this view non-focusable.
		if (input.isActive()) {
			if (inputKeyboardIn) {
				inputKeyboardIn = false;
				input.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			} else {
				inputKeyboardIn = true;
				input.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				setFocusable(false);
			}

		}
	}

	public void setIsdiycatshpe(boolean isdiycatshpe) {
		this.isdiycatshpe = isdiycatshpe;
	}

	public void setKeyBoardNo() {
		if (input.isActive()) {
			if (inputKeyboardIn) {
				// Undoes the margin shift made while the keyboard was shown, before hiding it.
				pos.y = pos.y + mMargin;
				inputKeyboardIn = false;
			}
			input.hideSoftInputFromWindow(this.getWindowToken(), 0);
		}
	}

	/**
	 * A null selection or a negative selection end sends message 22 and returns false. Objects
	 * that are neither text boxes nor shapes return false with no message.
	 */
	public boolean setLineSpace(String value) {
		boolean isMeasure = false;
		PPTObject obj = null;
		obj = mCursor.getCurrentSelectObject();
		if (obj != null) {
			if (obj instanceof TextBox) {
				if (((TextBox) obj).getselectEndCP() < 0) {
					mhandler.sendEmptyMessage(22);
					return isMeasure;
				}
				return updateLineSpaceActivityBox(true, value);
			} else {
				if (obj instanceof PPTAutoShape) {

					TextBox tempBox = ((PPTAutoShape) obj).getmTextBox();
					if (((PPTAutoShape) obj).GetTxBodyId() > 0) {
						((PPTAutoShape) obj).SetTxBodyId(0);
					}
					((PPTAutoShape) obj).SetUiFlag(3);

					if (tempBox.getselectEndCP() < 0) {
						mhandler.sendEmptyMessage(22);
						return isMeasure;
					}
					return updateLineSpaceActivityBox(true, value);
				}
			}
		} else {
			mhandler.sendEmptyMessage(22);
		}
		return false;
	}

	public boolean setLineSpacerise() {
		boolean isMeasure = false;
		PPTObject obj = null;
		obj = mCursor.getCurrentSelectObject();
		if (obj != null) {
			if (obj instanceof TextBox) {
				if (((TextBox) obj).getselectEndCP() < 0) {
					mhandler.sendEmptyMessage(22);
					return isMeasure;
				}
				return updateLineSpaceriseActivityBox(true);
			} else {
				if (obj instanceof PPTAutoShape) {

					TextBox tempBox = ((PPTAutoShape) obj).getmTextBox();
					if (((PPTAutoShape) obj).GetTxBodyId() > 0) {
						((PPTAutoShape) obj).SetTxBodyId(0);
					}
					if (tempBox.getselectEndCP() < 0) {
						mhandler.sendEmptyMessage(22);
						return isMeasure;
					}
					return updateLineSpaceriseActivityBox(true);
				}
			}
		} else {
			mhandler.sendEmptyMessage(22);
		}
		return false;
	}

	public boolean setLineSpaceshort() {
		boolean isMeasure = false;
		PPTObject obj = null;
		obj = mCursor.getCurrentSelectObject();
		if (obj != null) {
			if (obj instanceof TextBox) {
				if (((TextBox) obj).getselectEndCP() < 0) {
					mhandler.sendEmptyMessage(22);
					return isMeasure;
				}
				return updateLineSpaceshortActivityBox(true);
			} else {
				if (obj instanceof PPTAutoShape) {

					TextBox tempBox = ((PPTAutoShape) obj).getmTextBox();
					if (((PPTAutoShape) obj).GetTxBodyId() > 0) {
						((PPTAutoShape) obj).SetTxBodyId(0);
					}
					if (tempBox.getselectEndCP() < 0) {
						mhandler.sendEmptyMessage(22);
						return isMeasure;
					}
					return updateLineSpaceshortActivityBox(true);
				}
			}
		} else {
			mhandler.sendEmptyMessage(22);
		}
		return false;
	}

	public void setListradd(ArrayList listradd) {
		this.listradd = listradd;
	}

	public void setLists(ArrayList lists) {
		this.lists = lists;
	}

	public void setMfindResult(List findResult) {
		mfindResult = findResult;
	}

	/**
	 * The maximum zoom is four times the minimum, so 0.5 gives 2.0.
	 */
	public void setMinAndMaxZoom(float zoom) {
		minzoom = zoom;
		maxzoom = zoom * 4.0f;
	}

	/**
	 * Picks which way this view leaves the screen (1 = down, 2 = up, 0 = stays) from how much of
	 * the page is still visible. The result is only stored in mslideMoveDirection; the method
	 * always returns false.
	 */
	public boolean setMoveDirection(float distanceX, float distanceY, boolean isFirst, boolean isLast) {

		// Visible page length below the view top. For example, pos.y = -200, page height 1000 and
		// margin 0 give 800; with a view height of 800 the scale is 1.0.
		float pageLen = Math.abs(pos.y + mpageSize.height() + mMargin);
		float viewLen = mviewPos.height();

		float scale = pageLen * 1.0f / viewLen;

		if (distanceY > 0) {
			// Scrolling forward on the last slide, or when isLast is set, always gives 1.
			// Otherwise more than 75% of the view still covered means 1, and less means 2.
			if (mcurrentSlideNumber != mdoc.getSlideNumber() && !isLast) {
				if (scale > 0.75f) {
					mslideMoveDirection = 1;
				} else {
					mslideMoveDirection = 2;
				}
			} else {
				mslideMoveDirection = 1;
			}
		} else {
			if (distanceY < 0) {
				// Scrolling back on the first slide with isFirst set always gives 2. Otherwise
				// less than 25% covered means 2.
				if (mcurrentSlideNumber == 1 && isFirst) {
					mslideMoveDirection = 2;
				} else {
					if (scale < 0.25f) {
						mslideMoveDirection = 2;
					} else {
						mslideMoveDirection = 1;
					}
				}
			} else {
				// No vertical movement means the view stays in place.
				mslideMoveDirection = 0;
			}
		}

		return false;
	}

	public void setNoReading() {

		// With no blocks read, there is nothing to clear. Otherwise every block loses its reading
		// mark.
		if(readBlocks == null)
			return ;
		if (readBlocks != null && readBlocks.size() > 0) {

			for (TextBlock block : (ArrayList<TextBlock>) readBlocks) {

				block.setIsReading(false);

			}
		}
	}

	public void setSelect(int x, int y) {
		PPTObject obj = null;
		obj = mCursor.getCurrentSelectObject();

		if (obj != null) {
			obj.isInBox(x, y);
		}

		// obj was read before setSelect runs, so edit() applies to the previous selection.
		if (mCursor.setSelect(this.mcurrentSlideNumber, x, y) == true) {
			obj.edit();
		}
	}

	public boolean setSelectDown(int x, int y) {
		PPTObject obj = null;
		boolean isMeasure = false;
		obj = mCursor.getCurrentSelectObject();
		if (mCursor.setSelectDown(mcurrentSlideNumber, x, y) == true) {
			obj.edit();
			isMeasure = true;
		}
		return isMeasure;
	}

	public void setSelectMove(int x, int y) {
		PPTObject obj = null;
		obj = mCursor.getCurrentSelectObject();
		if (mCursor.setSelectMove(mcurrentSlideNumber, x, y) == true) {
			obj.edit();
		}
	}

    public int setSingleTapSelect(int x, int y) {
        // A negative state from the cursor means nothing was hit, and the cursor is cancelled.
        int selectState = mCursor.setSingleTapSelect(mcurrentSlideNumber, x, y);
        if (selectState < 0) {
            mCursor.cancelCursor();
        }
        return selectState;
    }

    public void setStringFlag(int flag) {
        // The document and the current slide are marked changed only when the cursor reports that
        // something changed. The update methods below all follow this rule.
        if (mCursor.setStringFlag(flag)) {
            misNeedToBeSave = true;
            PPTSlide slide = mdoc.getSlide(mcurrentSlideNumber);
            slide.isContentChanged = true;
        }
    }

    public void setZoom(float zoom) {
        mZoom = zoom;
    }

    public void setcanStartOperate(boolean canStartOperate) {
        mcanStartOperate = canStartOperate;
    }

    public void setfontcolor(int color) {
        PPTObject obj = mCursor.getCurrentSelectObject();
        // Nothing is recorded or changed when no object is selected. listobejict must hold at
        // least one element whenever it is non-null, because element 0 is read without a size
        // check.
        if (!isTmpObjEmpty(obj)) {
            isdelete = true;
            isadd = true;
            setfontcolor = true;
            // 只有第二次改变文字颜色时，将lists记录全部清除
            if (secondsetcolor) {
                lists.clear();
                listradd.clear();
            }
            // The old colours of the selection are captured before updateStringColorActivityBox
            // applies the new one, so this undo record holds the previous colours.
            if (setfontcolor && listobejict != null) {
                ArrayList listColor = new ArrayList();
                if (listobejict.get(0) instanceof TextBox) {
                    TextBox tb = (TextBox) listobejict.get(0);
                    if (tb.getselectBeginCP() <= tb.getselectEndCP()) {
                        // There is one entry per selected character, read at t + 1. For example, a
                        // selection from 3 to 6 records the colours at 4, 5 and 6.
                        for (int t = tb.getselectBeginCP(); t < tb.getselectEndCP(); t++) {
                            int spColor = getcurrentfontcolor(t + 1);
                            listColor.add(spColor);
                        }
                        del = new DelteBean();
                        del.setMcolor(getStringFontColor());
                        del.setObject((PPTObject) tb);
                        del.setChangecolor(1);
                        del.setColorlist(listColor);
                        del.setSelectBeginCP(tb.getselectBeginCP());
                        del.setSelectEndCP(tb.getselectEndCP());
                        del.setTypefontcolor(1);
                        lists.add(del);
                    } else {
                        for (int t = tb.getselectEndCP(); t < tb.getselectBeginCP(); t++) {
                            int spColor = getcurrentfontcolor(t + 1);
                            listColor.add(spColor);
                        }
                        del = new DelteBean();
                        del.setMcolor(getStringFontColor());
                        del.setObject((PPTObject) tb);
                        del.setChangecolor(1);
                        del.setColorlist(listColor);
                        del.setSelectBeginCP(tb.getselectBeginCP());
                        del.setSelectEndCP(tb.getselectEndCP());
                        del.setTypefontcolor(1);
                        lists.add(del);
                    }
                    Log.i("baichaoqun6", "ddfeflegth" + tb.getselectBeginCP());
                    Log.i("baichaoqun6", "ddddcolor" + tb.getselectEndCP());
                } else if (listobejict.get(0) instanceof PPTAutoShape) {
                    PPTAutoShape lot = (PPTAutoShape) listobejict.get(0);
                    if (lot.GetTxBodyId() > 0)
                        lot.SetTxBodyId(0);
                    TextBox tb = lot.getmTextBox();
                    if (tb.getselectBeginCP() <= tb.getselectEndCP()) {
                        for (int t = tb.getselectBeginCP(); t < tb.getselectEndCP(); t++) {
                            int spColor = getcurrentfontcolor(t + 1);
                            listColor.add(spColor);
                        }
                        del = new DelteBean();
                        del.setMcolor(getStringFontColor());
                        del.setObject((PPTObject) tb);
                        del.setChangecolor(1);
                        del.setColorlist(listColor);
                        del.setSelectBeginCP(tb.getselectBeginCP());
                        del.setSelectEndCP(tb.getselectEndCP());
                        del.setTypefontcolor(1);
                        lists.add(del);
                    } else {
                        for (int t = tb.getselectEndCP(); t < tb.getselectBeginCP(); t++) {
                            int spColor = getcurrentfontcolor(t + 1);
                            listColor.add(spColor);
                        }
                        del = new DelteBean();
                        del.setMcolor(getStringFontColor());
                        del.setObject((PPTObject) tb);
                        del.setChangecolor(1);
                        del.setColorlist(listColor);
                        del.setSelectBeginCP(tb.getselectBeginCP());
                        del.setSelectEndCP(tb.getselectEndCP());
                        del.setTypefontcolor(1);
                        lists.add(del);
                    }
                }
                setfontcolor = false;
                romovecolor = true;
            }
            updateStringColorActivityBox(color);
            Log.i("baichaoqun", "color" + color);
            // 记录撤销恢复
            if (listobejict != null) {
                if (listobejict.get(0) instanceof TextBox) {
                    TextBox tb = (TextBox) listobejict.get(0);
                    if (tb.del != null) {
                        tb.del.setObject((PPTObject) listobejict.get(0));
                        lists3.add(tb.del);
                    }
                } else if (listobejict.get(0) instanceof PPTAutoShape) {
                    PPTAutoShape lot = (PPTAutoShape) listobejict.get(0);
                    // 清除已经加载过的
                    if (lot.GetTxBodyId() > 0)
                        lot.SetTxBodyId(0);
                    if (lot.getmTextBox().del != null) {
                        lot.getmTextBox().del.setObject((PPTObject) listobejict.get(0));
                        lists3.add(lot.getmTextBox().del);
                    }
                }
            }
            setondown = true;
        }
    }

    public void showFindNextReplaceAllToolBar(boolean isNeedToShow) {
        showfindreplace = isNeedToShow;
    }

    public void showMessage(int stringId) {
        if (toast != null) {
            toast.cancel();
        }
        if (mtoast != null) {
            mtoast.cancel();
        }
        // For the first-page and last-page messages no new toast is built, so the previous mtoast
        // is shown again.
        if ((MResource.getIdByName(context, "string",
                "viewer_msg_lastpage") != stringId)
                && (MResource.getIdByName(context, "string",
                "viewer_msg_firstpage") != stringId)) {
            mtoast = Toast.makeText(getContext(), stringId, 2000);
        }

        mtoast.show();
    }

    public void showSearchBar() {
        pptActivityHandler.sendEmptyMessage(145);
    }

    @Override
    public void startAnimation(Animation anim) {
        // A start time of -1 makes the animation start on its first drawn frame. setAnimation does
        // not invalidate the view, so it runs on the next draw.
        anim.setStartTime(-1);
        setAnimation(anim);
    }

    /*
     *  正常阅读模式
     */
    public boolean startRead() {
        readRectIndex = 0;
        mIsReading = true;
        ArrayList<TextBlock> blocks = getAllTextBlock();

        if (null != blocks && blocks.size() > 0) {
            readBlocks = blocks;

            TextBlock block = blocks.get(0);
            block.setIsReading(true);

            String text = block.getmText();
            // readRectIndex now points at the next block to speak, because block 0 has already
            // been handed to the engine.
            readRectIndex++;
            tts.speak(text);
        } else {
            infoTTSPlayedFinish();
        }
        return true;
    }

    public void stopRead() {
        // tts may be null here, so it is checked before it is stopped. Reading marks and
        // the block list are reset in every case.
        if(tts != null)
            tts.stop();
        setNoReading();
        readBlocks = null;
        ToastHelper.getInstance(context).showRes(MResource.getIdByName(context,"string","Voice_close"));
        mIsReading = false;
    }

    public void stopSlide() {
        Log.i("stopSlide", "1");

        // The timer is cancelled even when no slide show is running. The wake lock is released and
        // the handler notified only when misPptslide was set.
        if (mtimer != null) {
            mtimer.cancel();
        }

        Message msg = null;
        if (misPptslide) {

            Log.i("stopSlide", "2");

            misPptslide = false;

            Log.i("stopSlide", "3");

            if (mwl != null) {

                mwl.release();
            }
            mwl = null;

            msg = new Message();
            // Message code 1 on mhandler signals that slide show mode has ended.
            msg.what = 1;
            mhandler.sendMessage(msg);
        } else {
            msg = new Message();
        }

    }

    public void unDeleteInSlide(PPTSlide tmpSlide) {
        Vector<PPTObject> objs= null;
        // A null slide means the current slide. Only objects marked deleted are restored.
        if(tmpSlide == null)
        	objs = mdoc.getSlide(mcurrentSlideNumber).objs;
        else
        	objs = tmpSlide.objs;
        for (int i = 0; i < objs.size(); ++i) {
            PPTObject object = objs.elementAt(i);
            if (object.isDeleted) {
                object.undelete();
            }
        }
    }

    public void updataCarte() {
        // showCart is static, so toggling it here affects every instance. Outside editor mode it
        // does not change.
        if (mEditorMode) {
            if (showCart) {
                showCart = false;
            } else {
                showCart = true;
            }
        }
    }

    public boolean updateLineSpaceActivityBox(boolean plus, String value) {
        // Returns whether the cursor changed the line spacing. Only then are the document and the
        // current slide marked for saving.
        if (mCursor.updateLineSpaceInActivityBox(plus, value)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
            return true;
        } else {
            return false;
        }
    }

    public boolean updateLineSpaceriseActivityBox(boolean plus) {
        if (mCursor.updateLineSpaceriseInActivityBox(plus)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
            return true;
        } else {
            return false;
        }
    }

    public boolean updateLineSpaceshortActivityBox(boolean plus) {
        if (mCursor.updateLineSpaceshortInActivityBox(plus)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
            return true;
        } else {
            return false;
        }
    }

    public void updateStringColorActivityBox(int color) {
        if (mCursor.updateStringColorInActivityBox(color)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
        }

    }

    public void updateStringColorActivityBox1(int start, int end, int color) {
        if (mCursor.updateStringColorInActivityBox1(start, end, color)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
        }

    }

    public void updateStringColorActivityBox2(int start, int end, ArrayList str) {
        if (mCursor.updateStringColorInActivityBox2(start, end, str)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
        }

    }

    public void updateStringFakeBoldActivityBox(boolean fakeBold) {
        if (mCursor.updateStringFakeBoldInActivityBox(fakeBold)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
        }

    }

    public void updateStringFontSizeActivityBox(short size) {
        if (mCursor.updateStringFontSizeInActivityBox(size)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
        }

    }

    public void updateStringFontSizeActivityBox1(int start, int end, short size) {
        if (mCursor.updateStringFontSizeInActivityBox1(start, end, size)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
        }

    }

    public void updateStringFontSizeActivityBox2(int start, int end,
                                                 ArrayList size) {
        if (mCursor.updateStringFontSizeInActivityBox2(start, end, size)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
        }

    }

    public void updateStringSflg(int nstart, int nstop, int sflg) {
        if (mCursor.updateStringSflg(nstart, nstop, sflg)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
        }

    }


    public void updateStringTextSkewXActivityBox(boolean skewx) {
        if (mCursor.updateStringTextSkewXInActivityBox(skewx)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
        }
    }


    // 在段落开头插入给定的符号
    public void updateStringTextSkewXActivityBox1(int end) {
        PPTObject obj = mCursor.getCurrentSelectObject();
        isaddponit = true;
        // The int argument is used as a character code, and that single character is the symbol
        // inserted.
        char cap = (char) end;
        fname = String.valueOf(cap);
        if (obj != null) {
            if (obj instanceof PPTAutoShape) {

                PPTAutoShape lot = (PPTAutoShape) obj;
                // 清除已经加载过的
                if (lot.GetTxBodyId() > 0)
                    lot.SetTxBodyId(0);

                int n = 0;
                for (int i = 0; i < lot.getmTextBox().getmText().length(); i++) {
                    char cur = lot.getmTextBox().getmText().charAt(i);
                    if (cur == '\r' || cur == '\n') {
                        n++;
                    }
                }
                return;
            }
            if (obj instanceof TextBox) {
                TextBox tb = (TextBox) obj;
                int n = 0;
                for (int i = 0; i < tb.getmText().length(); i++) {
                    char cur = tb.getmText().charAt(i);
                    if (cur == '\r' || cur == '\n') {
                        n++;
                    }
                }
                // 没有选择文字，在光标所在段落的开头插入
                if (tb.getselectBeginCP() <= 0 && tb.getselectEndCP() <= 0) {
                    int l = 0;
                    for (int k = 0; k < tb.getmLines().size(); k++) {
                        TextBlock first = tb.getmLines().get(0).getmblocks().get(0);
                        if (tb.getcurserCP() <= first.getmText().length()) {
                            // 当开头已存在一个这样的符号后，不应该加入
                            if (!first.getmText().substring(0, 1).equals(fname)) {
                                addStringInActivityBox1(0, fname);
                                first.setmText(fname + first.getmText());
                            }
                            return;
                        }
                        // Block lengths are summed until the cursor falls inside a block. For
                        // example, with blocks of 5 and 7 characters and the cursor at 9, the
                        // symbol is inserted at offset 12 - 7 = 5.
                        TextBlock block = tb.getmLines().get(k).getmblocks().get(0);
                        l = l + block.getmText().length();
                        if (!block.getmText().substring(0, 1).equals(fname)
                                && tb.getcurserCP() - l <= 0) {
                            addStringInActivityBox1(l - block.getmText().length(), fname);
                            block.setmText(fname + block.getmText());
                            return;
                        }
                    }
                    return;
                }
                // 有一段文字被选择后。
                if (tb.getselectBeginCP() <= 0) {
                    int l = 0;
                    for (int k = 0; k < tb.getmLines().size(); k++) {
                        TextBlock block = tb.getmLines().get(k).getmblocks().get(0);
                        l = l + block.getmText().length();
                        if (tb.getselectEndCP() >= l) {
                            if (k == 0) {
                                if (!block.getmText().substring(0, 1).equals(fname)) {
                                    addStringInActivityBox1(0, fname);
                                    block.setmText(fname + block.getmText());
                                }
                                //其他段落的开头
                            } else if (!block.getmText().substring(0, 1).equals(fname)) {
                                l++;
                                addStringInActivityBox1(l - block.getmText().length(), fname);
                                block.setmText(fname + block.getmText());
                            }
                            // 某行段落中包含了结束位置。
                        } else if (l - tb.getselectEndCP() < block.getmText().length()
                                && !block.getmText().substring(0, 1).equals(fname)) {
                            l++;
                            addStringInActivityBox1(l - block.getmText().length(), fname);
                            block.setmText(fname + block.getmText());
                        }
                    }
                }
                return;
            }
        }
    }

    public void updateStringTextSkewXActivityBox1(int start, int end, int skewx) {
        if (mCursor.updateStringTextSkewXInActivityBox1(start, end, skewx)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
        }

    }

    public void updateStringTextSkewXActivityBox2(int start, int end,
                                                  ArrayList skewx) {
        if (mCursor.updateStringTextSkewXInActivityBox2(start, end, skewx)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
        }

    }

    public void updateStringUnderLineActivityBox(boolean underline) {
        if (mCursor.updateStringUnderLineInActivityBox(underline)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;

        }
    }

    public void updateStringUnderLineActivityBox1(int start, int end,
                                                  int underline) {
        if (mCursor.updateStringUnderLineInActivityBox1(start, end, underline)) {
            misNeedToBeSave = true;
            PPTSlide slidePPT = mdoc.getSlide(mcurrentSlideNumber);
            slidePPT.isContentChanged = true;
        }


    }

    public void viewZoom(float zoom) {

        // The zoom is stored before the early returns, so it takes effect even when there is no
        // document or layout yet. Every slide is sized from slide 1.
        mZoom = zoom;
        if (mdoc == null || mdoc.getSlideNumber() <= 0)
            return;
        if (mviewPos.isEmpty())
            return;


        PPTSlide page = mdoc.getSlide(1);
        if (page == null || page.mSlideWidth <= 0 || page.mSlideHigh <= 0)
            return;

        morgPageSize.set(0, 0, page.mSlideWidth, page.mSlideHigh);
        mpageSize.set(0, 0, (int) (page.mSlideWidth * mZoom), (int) (page.mSlideHigh * mZoom));

        // This overload only centres or pulls pos back to 0. The right and bottom edges are not
        // clamped here, unlike the pinch overload.
        if ((page.mSlideWidth * mZoom) < mviewWidth) pos.x = ((int) (mviewWidth - (page.mSlideWidth * mZoom))) / 2;
        else {
            if (pos.x > 0) pos.x = 0;
        }

        if ((page.mSlideHigh * mZoom) < mviewHeight) pos.y = ((int) (mviewHeight - (page.mSlideHigh * mZoom))) / 2;
        else {
            if (pos.y > 0) pos.y = 0;
        }
    }

    public void viewZoom(float fromZoom, float toZoom, PointF mid) {

        mZoom = toZoom;
        if (mdoc == null || mdoc.getSlideNumber() <= 0)
            return;
        if (mviewPos.isEmpty())
            return;


        PPTSlide page = mdoc.getSlide(1);
        if (page == null || page.mSlideWidth <= 0 || page.mSlideHigh <= 0)
            return;

        morgPageSize.set(0, 0, page.mSlideWidth, page.mSlideHigh);
        mpageSize.set(0, 0, (int) (page.mSlideWidth * mZoom), (int) (page.mSlideHigh * mZoom));

        Log.i("PointF mid", String.valueOf(mid.x));
        Log.i("PointF mid", String.valueOf(mid.y));

        PointF startmid = new PointF(mid.x, mid.y);
        startmid.offset(-pos.x, -pos.y);
        Log.i("PointF startmid", String.valueOf(startmid.x));
        Log.i("PointF startmid", String.valueOf(startmid.y));
        // The point under the pinch is taken relative to the slide origin and rescaled, and pos
        // moves by the difference. For example, startmid.x 100 going from zoom 1 to 2 gives
        // endmid.x 200, so pos.x is offset by 100.
        PointF endmid = new PointF((startmid.x / fromZoom) * toZoom,
                (startmid.y / fromZoom) * toZoom);
        Log.i("PointF endmid", String.valueOf(endmid.x));
        Log.i("PointF endmid", String.valueOf(endmid.y));
        pos.offset((int) (endmid.x - startmid.x), (int) (endmid.y - startmid.y));

        // 边界检查
        if ((page.mSlideWidth * mZoom) <= mviewWidth) {
            pos.x = ((int) (mviewWidth - (page.mSlideWidth * mZoom))) / 2;
        } else {
            if (pos.x >= 0) {
                pos.x = 0;
            } else if (pos.x + (page.mSlideWidth * mZoom) < mviewWidth) {
                pos.x = ((int) (mviewWidth - (page.mSlideWidth * mZoom)));
            }
        }

        if ((page.mSlideHigh * mZoom) <= mviewHeight) {
            pos.y = ((int) (mviewHeight - (page.mSlideHigh * mZoom))) / 2;
        } else {
            if (pos.y >= 0) {
                pos.y = 0;
            } else if (pos.y + (page.mSlideHigh * mZoom) < mviewHeight) {
                pos.y = ((int) (mviewHeight - (page.mSlideHigh * mZoom)));
            }
        }
    }

	/**
	 * Drives a fling as fixed steps on the view's message queue. Each run moves by mDelt and posts
	 * itself again until the step count is reached, the page edge is hit, or endFling is called.
	 */
	public static class FlingRunnable implements Runnable {
	    final PPTSurfaceView surfaceView;
	    private int flingNumber;
	    private int mDelt;
	    private int mcurFlyNumber;
	    private final int MAX_VELOCITY_PIVOT = 4000;
	    private final int MAX_VELOCITY_FLYNUMBER = 60;
	    private final int MAX_VELOCITY_DELT = 60;
	    private final int MIN_VELOCITY_DELT = 10;
	    private float XY;
	    boolean misStopFling = false;

	    public FlingRunnable(final PPTSurfaceView pptSurfaceView) {
	        this.surfaceView = pptSurfaceView;
	        this.flingNumber = 0;
	        this.mDelt = 0;
	        this.mcurFlyNumber = 0;
	        pptSurfaceView.isFling = true;
	    }

	    public void endFling() {
	        this.misStopFling = true;
	    }

	    public boolean isfling() {
	        return !this.misStopFling;
	    }

	    @Override
	    public void run() {
	        // endFling only sets the flag, so the stop takes effect on the next posted run, which
	        // clears isFling and redraws.
	        if (this.misStopFling) {
	            this.surfaceView.isFling = false;
	            this.surfaceView.invalidate();
	            return;
	        }
	        ++this.mcurFlyNumber;
	        // Near the end of the fling, keep only the direction and move by the minimum step.
	        if (this.mcurFlyNumber + 20 >= this.flingNumber) {
	            int sign;
	            if (this.mDelt < 0) {
	                sign = -1;
	            }
	            else {
	                sign = 1;
	            }
	            // With 21 steps or fewer this holds from the first step, so every step is 10 px. A
	            // zero mDelt becomes +10.
	            this.mDelt = sign * 10;
	        }
	        if (this.surfaceView.isFirEndPage(-this.mDelt)) {
	            Log.i("thwy_ll", " run 111");
	            this.surfaceView.isFling = false;
	            this.misStopFling = true;
	            return;
	        }
	        this.surfaceView.movePos(0.0f, this.mDelt, -XY, false);
	        // On the last step the view is not invalidated here. A page is created only if the cached
	        // picture shows another slide.
	        if (this.mcurFlyNumber == this.flingNumber) {
	            this.misStopFling = true;
	            this.surfaceView.isFling = false;
	            if (this.surfaceView.mCurPicture.m_pagenum != this.surfaceView.mcurrentSlideNumber) {
	                this.surfaceView.mdoc.createPage();
	            }
	        }
	        else {
	            this.surfaceView.invalidate();
	            this.surfaceView.post(this);
	        }
	    }

	    public void start(final MotionEvent startEvent, final MotionEvent endEvent, final int velocity, final float scale) {
	        final int scaledVelocity = (int)(Math.abs(velocity) * scale);
	        int direction;
	        // Positive velocity moves content the opposite way.
	        if (velocity > 0) {
	            direction = -1;
	        }
	        else {
	            direction = 1;
	        }
	        // Step count scales with velocity: |velocity| 2000 at scale 1.0 gives 2000*60/4000 = 30
	        // steps, and never fewer than 1.
	        this.flingNumber = scaledVelocity * 60 / 4000;
	        if (this.flingNumber == 0) {
	            this.flingNumber = 1;
	        }
	        XY = endEvent.getY() - startEvent.getY();
	        this.mDelt = Math.abs((int)(startEvent.getY() - endEvent.getY()));
	        // Step size from drag distance: 250 px gives 250*60/500 = 30 px per step. Integer division
	        // makes drags under 9 px give 0.
	        this.mDelt = this.mDelt * 60 / 500;
	        this.mDelt = direction * this.mDelt;
	        this.surfaceView.post(this);
	    }
	}

	/**
	 * Handles the insert broadcasts for an image, text box, table or shape on the current slide. Every
	 * action first clears the selection and the text cursor.
	 */
	public class MyReceiver extends BroadcastReceiver {
	    final PPTSurfaceView surfaceView;

	    public MyReceiver() {
	        this.surfaceView = PPTSurfaceView.this;
	    }

	    @Override
	    public void onReceive(final Context context, final Intent intent) {
	        final String action = intent.getAction();
	        // The display is the one of the editor activity that holds this view (the context that
	        // registers this receiver).
	        final Display defaultDisplay = ((Activity) this.surfaceView.getContext()).getWindowManager().getDefaultDisplay();
	        final int width = defaultDisplay.getWidth();
	        final int height = defaultDisplay.getHeight();
	        final PPTSlide slide = this.surfaceView.mdoc.getSlide(1);
	        // Slide bounds on screen use slide 1's size at the current scroll offset pos. This size is
	        // applied to whichever slide is current.
	        final Rect rect = new Rect(this.surfaceView.pos.x, this.surfaceView.pos.y, slide.getmSlideWidth() + this.surfaceView.pos.x, slide.getmSlideHigh() + this.surfaceView.pos.y);
	        this.surfaceView.cancelAllSelect();
	        this.surfaceView.mdoc.getSlide(this.surfaceView.mcurrentSlideNumber).cancelCursorInTextBox();
	        if ("com.brisaria.action.INSERT_IMAGE_FORM_FILE".equals(action)) {
	            // Shape extra 1 gives a 100x100 image with no deletion record. Otherwise the image is
	            // 300x200 and is recorded below.
	            if (intent.getIntExtra("shape", 0) == 1) {
	                if (!this.surfaceView.inserted && this.surfaceView.insertBitmap != null) {
	                    final PPTImage image = new PPTImage();
	                    final String mPicturename = this.surfaceView.mPicturename;
	                    Log.i("PPTName", "PPTName2:" + mPicturename);
	                    // A tap inside the slide anchors the image there, converted to slide
	                    // coordinates by subtracting pos. A tap outside places it near screen centre.
	                    // A tap at (0,0) counts as none and leaves the image info unset.
	                    if (rect.contains(this.surfaceView.mdownpos.x, this.surfaceView.mdownpos.y)) {
	                        image.setImageInfo(this.surfaceView.mdownpos.x - this.surfaceView.pos.x, this.surfaceView.mdownpos.y - this.surfaceView.pos.y, this.surfaceView.mdownpos.x - this.surfaceView.pos.x + 100, this.surfaceView.mdownpos.y - this.surfaceView.pos.y + 100, new String(mPicturename).getBytes(), 0, 0, this.surfaceView.getImageType(mPicturename), 0, 0, (byte)0);
	                    }
	                    else if (this.surfaceView.mdownpos.x != 0 || this.surfaceView.mdownpos.y != 0) {
	                        image.setImageInfo(width / 2 - 200, height / 2 - 150, width / 2 - 100, height / 2 - 50, new String(mPicturename).getBytes(), 0, 0, this.surfaceView.getImageType(mPicturename), 0, 0, (byte)0);
	                    }
	                    this.surfaceView.mdoc.getSlide(this.surfaceView.mcurrentSlideNumber).getobjs().add(image);
	                    this.surfaceView.mdoc.getSlide(this.surfaceView.mcurrentSlideNumber).isContentChanged = true;
	                    this.surfaceView.misNeedToBeSave = true;
	                }
	            }
	            else if (!this.surfaceView.inserted && this.surfaceView.insertBitmap != null) {
	                final PPTImage image = new PPTImage();
	                final String mPicturename = this.surfaceView.mPicturename;
	                Log.i("PPTName", "PPTName2:" + mPicturename);
	                if (rect.contains(this.surfaceView.mdownpos.x, this.surfaceView.mdownpos.y)) {
	                    image.setImageInfo(this.surfaceView.mdownpos.x - this.surfaceView.pos.x, this.surfaceView.mdownpos.y - this.surfaceView.pos.y, this.surfaceView.mdownpos.x - this.surfaceView.pos.x + 300, this.surfaceView.mdownpos.y - this.surfaceView.pos.y + 200, new String(mPicturename).getBytes(), 0, 0, this.surfaceView.getImageType(mPicturename), 0, 0, (byte)0);
	                }
	                else if (this.surfaceView.mdownpos.x != 0 || this.surfaceView.mdownpos.y != 0) {
	                    image.setImageInfo(width / 2 - 200, height / 2 - 150, width / 2 + 100, height / 2 + 50, new String(mPicturename).getBytes(), 0, 0, this.surfaceView.getImageType(mPicturename), 0, 0, (byte)0);
	                }
	                this.surfaceView.mdoc.getSlide(this.surfaceView.mcurrentSlideNumber).getobjs().add(image);
	                this.surfaceView.mdoc.getSlide(this.surfaceView.mcurrentSlideNumber).isContentChanged = true;
	                this.surfaceView.misNeedToBeSave = true;
	                // Records the insertion for later deletion. The DelteBean holds the object,
	                // picture name, scroll offset and tap position, and goes into both lists and
	                // lists3.
	                this.surfaceView.listobject = new ArrayList<>();
	                this.surfaceView.listobject.add(image);
	                this.surfaceView.del = new DelteBean();
	                this.surfaceView.del.setObject(image);
	                this.surfaceView.del.setPicturename(mPicturename);
	                this.surfaceView.del.setPosx(this.surfaceView.pos.x);
	                this.surfaceView.del.setKeshanchu(1);
	                this.surfaceView.del.setPosy(this.surfaceView.pos.y);
	                this.surfaceView.del.setMdownposx(this.surfaceView.mdownpos.x);
	                this.surfaceView.del.setMdownposy(this.surfaceView.mdownpos.y);
	                this.surfaceView.lists.add(this.surfaceView.del);
	                this.surfaceView.lists3.add(this.surfaceView.del);
	            }
	            // Set even when no image was added, which stops further image inserts while it stays
	            // true.
	            this.surfaceView.inserted = true;
	        }
	        else if ("com.brisaria.action.INSERT_TEXTBOX".equals(action)) {
	            TextBox box = null;
	            TextBlock block = null;
	            if (rect.contains(this.surfaceView.mdownpos.x, this.surfaceView.mdownpos.y)) {
	                box = new TextBox(new char[] { ' ', ' ' }, 0, this.surfaceView.mdownpos.x - this.surfaceView.pos.x, this.surfaceView.mdownpos.y - this.surfaceView.pos.y, this.surfaceView.mdownpos.x - this.surfaceView.pos.x + 300, this.surfaceView.mdownpos.y - this.surfaceView.pos.y + 200, 0.0f, 0, 0, 0);
	                block = new TextBlock(this.surfaceView.mdownpos.x, this.surfaceView.mdownpos.y);
	            }
	            else if (this.surfaceView.mdownpos.x != 0 || this.surfaceView.mdownpos.y != 0) {
	                box = new TextBox(new char[] { ' ', ' ' }, 0, width / 2 - 200, height / 2 - 150, width / 2, height / 2, 0.0f, 0, 0, 0);
	                block = new TextBlock(width / 2, height / 2);
	            }
	            // The text box gets one line holding one block at the anchor, plus default character
	            // and paragraph info.
	            final Line line = new Line(true);
	            line.addBlock(block);
	            final Vector lines = new Vector<>();
	            lines.add(line);
	            box.setLines(lines);
	            box.addCharaterInf(2, 0, 0, 20, -1);
	            box.addParaGraph(2, 0, 0, 0, 0, 1, 5, 0, 0, 0);
	            box.checkSelected(this.surfaceView.mdownpos.x, this.surfaceView.mdownpos.y - 1);
	            this.surfaceView.mdoc.getSlide(this.surfaceView.mcurrentSlideNumber).getobjs().add(box);
	            this.surfaceView.mdoc.getSlide(this.surfaceView.mcurrentSlideNumber).isContentChanged = true;
	            this.surfaceView.misNeedToBeSave = true;
	            this.surfaceView.listobject = new ArrayList<>();
	            this.surfaceView.listobject.add(box);
	            this.surfaceView.del = new DelteBean();
	            this.surfaceView.del.setObject(box);
	            this.surfaceView.del.setPosx(this.surfaceView.pos.x);
	            this.surfaceView.del.setPosy(this.surfaceView.pos.y);
	            this.surfaceView.del.setKeshanchu(1);
	            this.surfaceView.del.setMdownposx(this.surfaceView.mdownpos.x);
	            this.surfaceView.del.setMdownposy(this.surfaceView.mdownpos.y);
	            this.surfaceView.lists.add(this.surfaceView.del);
	            this.surfaceView.lists3.add(this.surfaceView.del);
	            // Leaves the same flag state as a shape insert.
	            this.surfaceView.setfontsize = true;
	            this.surfaceView.setfontcolor = true;
	            this.surfaceView.setflag = true;
	            this.surfaceView.setfontflag = true;
	            this.surfaceView.setondown = true;
	            this.surfaceView.secondsetcolor = false;
	            this.surfaceView.secondsetflag = false;
	            this.surfaceView.secondsetfontsize = false;
	            this.surfaceView.secondsetsflag = false;
	            this.surfaceView.inserted = true;
	        }
	        else if ("com.brisaria.action.INSERT_TABLE".equals(action)) {
	            TextBox tableBox = null;
	            char[] charArray = new char[2];
	            charArray[0] = ' ';
	            charArray[1] = ' ';
	            if (rect.contains(this.surfaceView.mdownpos.x, this.surfaceView.mdownpos.y)) {
	                tableBox = new TextBox(charArray, 0, this.surfaceView.mdownpos.x - this.surfaceView.pos.x, this.surfaceView.mdownpos.y - this.surfaceView.pos.y, this.surfaceView.mdownpos.x - this.surfaceView.pos.x + 400, this.surfaceView.mdownpos.y - this.surfaceView.pos.y + 200, 0.0f, 0, 0, 0);
	            }
	            else if (this.surfaceView.mdownpos.x != 0 || this.surfaceView.mdownpos.y != 0) {
	                tableBox = new TextBox(charArray, 0, width / 2 - 200, height / 2 - 150, width / 2, height / 2, 0.0f, 0, 0, 0);
	                tableBox.addLineInfo(3.0f, 1, 1, 0, 0, 0);
	            }
	            else {
	                // No tap was recorded, so nothing is inserted.
	                Toast.makeText(this.surfaceView.getContext(), "\u8bf7\u9009\u62e9\u63d2\u5165\u4f4d\u7f6e", 2000).show();
	                return;
	            }
	            // Row and column counts come from two string extras, rows under returnmEtext01 and
	            // columns under returnmEtext02 as InsertTable sends them. Integer.parseInt throws
	            // NumberFormatException for null as well as non-numeric text, and both return before
	            // anything is added.
	            final int columns;
	            final int rows;
	            try {
	                columns = Integer.parseInt(intent.getStringExtra("returnmEtext02"));
	                rows = Integer.parseInt(intent.getStringExtra("returnmEtext01"));
	            }
	            catch (NumberFormatException e) {
	                return;
	            }
	            // Each cell must be at least 1 px, so counts above the inner size (mwidth-2, mhigh-2)
	            // are rejected.
	            if (columns <= 0 || rows <= 0 || columns > tableBox.mwidth - 2 || rows > tableBox.mhigh - 2) {
	                return;
	            }
	            // The outer box is added to the slide before its cells, gets numid as its id, and has
	            // that id recorded in listid.
	            tableBox.checkSelected(this.surfaceView.mdownpos.x, this.surfaceView.mdownpos.y);
	            tableBox.addLineInfo(1.0f, 1, 1, 0, 0, 0);
	            tableBox.id = this.surfaceView.numid;
	            tableBox.setSelect();
	            this.surfaceView.listid.add(this.surfaceView.numid);
	            this.surfaceView.mdoc.getSlide(this.surfaceView.mcurrentSlideNumber).getobjs().add(tableBox);
	            // Cells tile a 2 px inset. For example, an inner width of 398 with 4 columns gives 99
	            // px cells, and the 2 px remainder stays empty at the right.
	            final int cellWidth = (tableBox.mwidth - 2) / columns;
	            final int cellHeight = (tableBox.mhigh - 2) / rows;
	            final int mposx = tableBox.mposx;
	            final int mposy = tableBox.mposy;
	            Vector objs = null;
	            // With TypeEx 30 the slide's object list is fetched once and reused. Otherwise it is
	            // fetched per cell. Both paths add to the same slide.
	            if (30 == Constant.TypeEx) {
	                objs = this.surfaceView.mdoc.getSlide(this.surfaceView.mcurrentSlideNumber).getobjs();
	            }
	            for (int i = 0; i < rows; ++i) {
	                for (int j = 0; j < columns; ++j) {
	                    final TextBox cell = new TextBox(charArray, 0, mposx + 2 + j * cellWidth, mposy + 2 + i * cellHeight, mposx + 2 + (j + 1) * cellWidth, mposy + 2 + (i + 1) * cellHeight, 0.0f, 0, 0, 0);
	                    cell.addLineInfo(1.0f, 1, 1, 0, 0, 0);
	                    final TextBlock cellBlock = new TextBlock(mposx + 2 + j * cellWidth, mposy + 2 + i * cellHeight);
	                    final Line cellLine = new Line(true);
	                    cellLine.addBlock(cellBlock);
	                    final Vector cellLines = new Vector<>();
	                    cellLines.add(cellLine);
	                    cell.setLines(cellLines);
	                    cell.addCharaterInf(2, 0, 0, 20, -1);
	                    cell.addParaGraph(2, 0, 0, 0, 0, 1, 0, 0, 0, 0);
	                    cell.checkSelected(this.surfaceView.mdownpos.x, this.surfaceView.mdownpos.y);
	                    cell.setSelect();
	                    if (30 == Constant.TypeEx) {
	                        objs.add(cell);
	                    }
	                    else {
	                        this.surfaceView.mdoc.getSlide(this.surfaceView.mcurrentSlideNumber).getobjs().add(cell);
	                    }
	                    // Each cell is recorded in listtext as its own one-item list.
	                    final ArrayList cellList = new ArrayList<>();
	                    cellList.add(cell);
	                    this.surfaceView.listtext.add(cellList);
	                }
	            }
	            this.surfaceView.mdoc.getSlide(this.surfaceView.mcurrentSlideNumber).isContentChanged = true;
	            this.surfaceView.misNeedToBeSave = true;
	            this.surfaceView.inserted = true;
	        }
	        else if ("com.brisaria.action.INSERT_RECT".equals(action)) {
	            this.surfaceView.insertshape(intent.getIntExtra("shapetype", 0));
	            this.surfaceView.setfontsize = true;
	            this.surfaceView.setfontcolor = true;
	            this.surfaceView.setflag = true;
	            this.surfaceView.setfontflag = true;
	            this.surfaceView.setondown = true;
	            this.surfaceView.secondsetcolor = false;
	            this.surfaceView.secondsetflag = false;
	            this.surfaceView.secondsetfontsize = false;
	            this.surfaceView.secondsetsflag = false;
	            this.surfaceView.inserted = true;
	        }
	    }
	}
}
