/*
 * Displays a document or picture and drives everything around it: page loading, zoom, text search,
 * slide shows, reading aloud, free drawing, thumbnails and export. The native viewer (jni_viewer)
 * renders the pages. mContent lays out and draws the pages, and mpagePictures builds page
 * pictures. Background threads such as LoadDocumentThread, FindTextThread and the picture threads
 * report progress as numbered messages to mhandler. mhandler updates page counts and redraws, and
 * passes UI requests to the host activity as other numbered messages on mainHandler. Loading works
 * through layout: setDocument or refreshScreen stores a cause in mlayoutType, and onLayout acts on
 * it and resets it to 0. The shared state is mcurPageNumber, msumPageCount, pageCounter.range and
 * the global Constant fields (docType, reflowMode, zoom limits). destroyDocument has to run before
 * the same view loads another document.
 */
package com.belralin.docviewer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;
import android.util.Xml;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belralin.DebugLog;
import com.belralin.DeviceIdProvider;
import com.belralin.ToastHelper;
import com.belralin.chm.ChmDocument;
import com.belralin.docviewer.epub.EpubDocument;
import com.belralin.model.DocInfo;
import com.belralin.speech.SpeechPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xmlpull.v1.XmlSerializer;

/**
 * GifAction supplies the parseOk callback, which the GifDecoder made in setGifDecoderImage calls
 * as frames are decoded.
 */
public class DocScreenView extends View implements GifAction 
{
	/**
	 * Filled from the native viewer's getPDFBuff() after each document load finishes in
	 * LoadDocumentThread.run.
	 */
	public byte[] animData;	
	/**
	 * Index into mFileList of the chapter being shown. seekChapter moves it by one, and
	 * LoadDocumentThread reads it to choose which page file to load.
	 */
	public int chapterIndex;
	/**
	 * Chapter titles in outline order, built by throughOutlines the first time a type 14 or 15
	 * document fills mFileList.
	 */
	public List chapters;
	
	/**
	 * Page file list taken from mDoc. It is fetched only while null, so it is kept across chapter
	 * loads of the same document.
	 */
	public ArrayList mFileList;
	/**
	 * isConverting is true while the excConvert worker runs. isConverted holds the last page or
	 * save result. cancelConvert is polled by the conversion loop before each page.
	 */
	public boolean	isConverting;
	public boolean isConverted;
	public boolean cancelConvert;
	/**
	 * True while a MonitorThread is waiting, so message 101 does not start a second one.
	 */
	public boolean isMonitoring;
	public boolean thumbScrolling;
	/**
	 * 1-based page the conversion loop is working on. It is reset to 1 before and after each run.
	 */
	int convertCurNum = 1;
	MonitorThread monitorThread;
	
	/**
	 * mtitleName is the document path passed to loadPagePictures, reloads and chapter loads. The
	 * two other paths are folders that LoadDocumentThread prefixes to chapter file names.
	 */
	public String mtitleName,chmFilePath,epubFilePath;	

	public boolean drawScreen;
	private String m_imagePath;
	/**
	 * Set only for document types 14 and 15. When destroyDocument finds it non-null, it empties
	 * this folder on a separate thread.
	 */
	private String mfileTempFolder;
	
	public boolean isShowFirstPage = true;
	public int mVoicePage = 1;
	/**
	 * Drawing tool mode. closeFreeDraw always puts it back to SCRAW_MODE_PEN.
	 */
	public int scraw_mode= 1;
	/**
	 * Page width used for type 2 documents. zoomContent_xls keeps it between the view width and
	 * twice that width.
	 */
	public int scaleWidth_xls;
	public DocumentFreeDraw mdocumentfreed = new DocumentFreeDraw();

	/**
	 * Transition ids kept in mslideEffect. readPptSlideSetting and PPTsettingWrite map them to and
	 * from the strings fade, horz, vert, right_down and shrink.
	 */
	public final static int PPT_SLIDE_FADE = 1;
	public final static int PPT_SLIDE_HORZ = 2;
	public final static int PPT_SLIDE_VERT = 3;
	public final static int PPT_SLIDE_RIGHT_DOWN = 4;
	public final static int PPT_SLIDE_SHRINK = 5;
	/**
	 * A message code for mhandler, not a transition id. Its value equals PPT_SLIDE_HORZ, but the
	 * two are never compared with each other.
	 */
	private static final int PPT_SLIDE_FINISH = 2;
	
	/**
	 * Message codes of the page picture pipeline. mhandler's switch handles most of them by their
	 * literal values.
	 */
	public final static int ANALYIZE_DOCUMENT_FINISHED = 107;
	public final static int CREATE_ALL_PAGE_PIC_FINISH    = 101; 
	public final static int CREATE_SPEC_PAGE_PIC_FINISH   = 102; 
	public final static int ERR_LOAD_PAGECOUNT   = 103;// 加载文档页数时出错
	public final static int WORD_CRESTE_IMAGE   = 104;        // 正在生成图片的内容
	public final static int CREATE_ALL_THUMB_IMAGE = 106;       // 创建所有缩略图
	public final static int CANCELL_HANDLERDRAW = 108;

	public final static int	CREATE_THUMB_IMAGE   = 105;        // 创建缩略图
	public final static int DISMISS_LOADING_DIALOG = 206;
	public final static int LOAD_DOCUMENT_FINISH = 201;
	public final static int LOAD_PPT_SLIDE_ERROR = 204;
	public final static int	REFLOW_RELOAD = 207;
	/**
	 * These private codes match the literals that FindTextThread sends: 3 when the search runs off
	 * the first or last page, 4 when it is stopped, 5 when a match is found.
	 */
	private static final int FIND_TEXT_NOT_FIND = 3;     
	private static final int FIND_TEXT_CANCEL = 4;
	private static final int PAINT_ERROR = 1;
	static int PAINT_FINISH  = 0 ;      
	private static final int PAINT_FIND_OK  = 5;      
	
	public static final int SCRAW_MODE_PEN = 1;
	public static final int SCRAW_MODE_BRUSH = 2;

	/**
	 * Values stored in mlayoutType. onLayout handles 1 (fullscreen), 2 (slide toggle), 3
	 * (re-layout after rotation), 4 (load the file in mtitleName) and 5 (test load). Any other
	 * value, 6 included, is only reset to 0.
	 */
	public static final int LAYOUT_CAUSE_SYSTEM = 0;
	public static final int LAYOUT_CAUSE_FULLSCREEN = 1;
	public static final int LAYOUT_CAUSE_SLIDE = 2;
	public static final int LAYOUT_CAUSE_ROTATE = 3;
	public static final int LAYOUT_CAUSE_LOADDOCUMENT = 4;
	public static final int LAYOUT_CAUSE_TEST = 5;
	public static final int LAYOUT_CAUSE_ROTATE_SCREEN = 6;

	/**
	 * Gesture modes. onDraw draws the pinch preview only when mode equals 2.
	 */
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	
	/**
	 * Page count fetched in message 107. startThumbThread uses it as the upper bound for thumbnail
	 * generation.
	 */
	int totalCount;
	private float mScreenWidth;
	private float mScreenHeight;

	/**
	 * A local timestamp given through setDateFromLocal. While offline, validateDate fails if the
	 * system clock reads earlier than this value.
	 */
	private long localDate;
	/**
	 * expiredTD is filled by the load thread from the native viewer. expire_flag becomes 131 on a
	 * date failure and 132 on a device mismatch, and showExpiredTip passes it on.
	 */
	ExpiredTD	expiredTD;
	int expire_flag;
	/**
	 * Makes applyRotation start its animations only once per view.
	 */
	private boolean isRotated; 

	/**
	 * Created in initLoadingDialog and dropped again by cancelLoadDialogTimer.
	 * startLoadDialogTimer needs it to be non-null.
	 */
	private Timer loading_timer = null;
	public ProgressDialog loadDialog;

	/**
	 * When true, the next message 101 reads the size of every page once. clear() sets it back to
	 * true for the next document.
	 */
	public boolean misFirstGetPagesize = true;	// 第一次刷新屏幕时，读取所有页的大小
	public boolean misLoadZoom = true;    //是否载入默认缩放比例
	public boolean misMapview = false;	// 显示或隐藏缩略图
	public boolean misFullscreen = false;// 显示或隐藏菜单栏
	public boolean misPptslide = false;  // 是否为幻灯片模式
	public boolean misRotate = false;
	public boolean mpptSlideRepeat = false;  // 幻灯片放映是否重复
	public boolean misSearching = false;    // 查找文字窗口是否显示
	public boolean misFinding = false;
	public boolean misSelectMode = false;   // 文字选择模式
	public boolean misOpenWord = false;     // 是否为OpenWord模式
	public boolean misTxtOpenFromBk = false;
	public boolean misTxtPrevPage = false;
	
	public boolean mbDrawBox = false;
	public RectF mBoxRect = new RectF();
	public RectF mOriRect = new RectF();
	
	public static boolean countslide = false;                        // 是否放映幻灯片的标志

	public boolean ISREAD = false;
	public boolean isLoadFileFinish = false;
	public SpeechPlayer tts;
	private RectF selectRect = new RectF();
	private String[] readStr;                                        // 朗读的文本片段

	/**
	 * Interval between automatic slide changes, in milliseconds despite the name.
	 * readPptSlideSetting sets 5000, 10000, 15000 or 20000.
	 */
	public int mpptIntervalSeconds = 5000;  // 幻灯片放映间隔毫秒数
	public boolean misPpteffect = false;
	public int mslideEffect = PPT_SLIDE_FADE; // 幻灯片放映效果
	/**
	 * onLayout reads this cause and always resets it to 0, so each value acts on one layout pass
	 * only.
	 */
	public int mlayoutType = 0;             // 布局方式（0：默认；1：全屏；2：放映；3：重新布局：4载入文件）
	/**
	 * Zoom as a percentage, where 100 is unscaled. LoadDocument receives it, and reflow reloads
	 * keep it.
	 */
	int mzoomValue = 100;                   // 缩放比例
	private Timer mtimer = null;

	/**
	 * One native viewer instance, shared by mpagePictures, mContent, the load thread and the
	 * search thread.
	 */
	ViewNative  jni_viewer = new ViewNative();    // 底层操作类

	private DocumentMapView mmapview = null;      // 缩略图
	private LoadDocumentThread mdocReadThread = null;  // 读取文档线程

	/**
	 * 1-based number of the page on screen. moveContent and zoom read it back from mContent after
	 * they change the view.
	 */
	public int mcurPageNumber = 1;          // 当前页
	public int mttscurPageNumber = 1;
	/**
	 * Page of the last search hit, or 0 when there is none. findTextNext compares it with
	 * mcurPageNumber to decide whether to restart the search.
	 */
	public int mfindedPageNumber = 0;       // 当前查找到的页
	private Paint mPaint = new Paint();    
	/**
	 * Set by FindTextThread while it walks pages, and cleared on every exit path of that thread.
	 */
	boolean misRendering = false;           // 是否在求文档页面图片中

	/**
	 * Raised during teardown and cleared at the start of LoadDocumentThread.run. ReFormatText
	 * spins until the new load thread clears it.
	 */
	boolean misDestory = false;
	
	boolean misTest = false;
	/**
	 * Keeps destroyDocument from running twice for one load. loadDocument clears it again.
	 */
	public boolean misDestoryed = false;
	/**
	 * Guards destroyPage against reentry while it is aborting a page render.
	 */
	private boolean misPageDestorying = false;      // 页面是否正在销毁
	/**
	 * Set when the native loader throws EBRESULT 8. The page count is then forced to 1 and message
	 * 102 only repaints the background.
	 */
	boolean misEmptyTxt = false;

	/**
	 * Password passed to every LoadDocument call, and passed on again on reflow reloads.
	 */
	String mPassword = null;
	/**
	 * Holds the search hits and draws them with the shared mPaint. FindTextThread saves and
	 * restores it around its page walk.
	 */
	SearchTextResult mSearchData = new SearchTextResult(mPaint);
	
	/**
	 * Bounds from the last onLayout call. getIntArray returns them in the order left, top, right,
	 * bottom.
	 */
	int mleft = 0;
	int mtop = 0;
	int mright = 0;
	int mbottom = 0;
	
	Activity activity;
	public DocScreenContent mContent = null;      // 比较底层的绘图函数
	private FindTextThread findTread = null;
	public boolean misSelScreen = false;          //是否处于文字选择模式
	public CreatePagePictures mpagePictures = null; // 生成页面图片、缩略图类
	/**
	 * Created by the no-argument Handler constructor, so it runs on the looper of the thread that
	 * built the view. Background threads post their numbered progress messages here.
	 */
	Handler mhandler;
	/**
	 * CANCELL_HANDLERDRAW dismisses loadDialog. Every other message only invalidates the view.
	 * startLoadDialogTimer also posts the dialog's show call through it.
	 */
	private Handler mpaintHandler; 
	boolean mstartPaint = false;
	public boolean mrusumeflag = false;
	boolean mcanstartMove = false;

	ConvertibleGallery container;
	ListView mThumbListView;
	ThumbAdapter thumbAdapter;
	/**
	 * Owned by the host activity. Dialogs, toasts, page indicators and thumbnail panes are all
	 * requested through numbered messages sent here.
	 */
	public Handler mainHandler;				// mainActivity的Handler;
	private boolean mOldGravityState =false;
	
	Timer testTimer = null;
	boolean misTestPage = false;
	protected GestureDetector gestureDetector = null; //手势事件
	Context pcontext = null;
	View v;
	/**
	 * msumPageCount counts pages as the document handles them, while totalPageNum rises by one for
	 * every message 0. excConvert converts pages 1 to totalPageNum.
	 */
	public int msumPageCount = 0;	              // 总页数
	public int totalPageNum = 0;	              // 总页数
	/**
	 * Page saved before a reflow or attachment reload. For type 4 documents, message 6 jumps back
	 * to it.
	 */
	int mcurPageNumber_PDF = 1;

	/**
	 * Screen wake lock, held only while a slide show is running, and released when it stops or the
	 * slide layout is left.
	 */
	PowerManager mpw = null;
	PowerManager.WakeLock mwl = null;

	private HVRDIB hvr;
	private boolean misFirstLayout = true;        // 是否第一次显示文档
	PDFOutlineTable mpdfOutlineTbl = null;   // 目录表

	/**
	 * Full-view snapshot made by makeUpPictureForZoom. onDraw scales it during a pinch and draws
	 * it unchanged while ISSAVEBLOCK is set.
	 */
	Bitmap bitmapScreen = null;                   // 屏幕刷新相应的位图
	/**
	 * Pinch state from setFingerZoomParm. zoomdown is the zoom percent when the pinch began, and
	 * oldDist and newDist are finger distances in pixels.
	 */
	PointF mid = null;
	int zoomdown = 0;
	float oldDist;                                // 双指手势开始时的距离
	float newDist;                                // 双指手势当前的距离
	int mode = 0;
	int min_zoom_value;
	public int ZOOM_MAX = 250;
	public int ZOOM_MIN = 50;
	public boolean hasRotated = false;

	/**
	 * Touch areas and pictures of the two selection handles. getCursor fills them lazily, so the
	 * hit tests return false until a selection has been drawn.
	 */
	RectF rectCursorL = null;
	RectF rectCursorR = null;

	Bitmap rectCursorL_B = null;
	Bitmap rectCursorR_B = null;


	public boolean misStopSlide = false;          //是否停止放映幻灯片

	private boolean isShowLastPage = true;
	boolean isFling = false;

	/**
	 * Selection indexes from mContent.getSelectionPos: x is the piece that gets the start handle
	 * and y the piece that gets the end handle.
	 */
	Point posSE;
	/**
	 * minSlide is the incoming slide and moutSlide the outgoing one, each drawn into its own
	 * target rectangle during a transition.
	 */
	Bitmap moutSlide = null;                      // 幻灯片放映时的显示换页的相应位图
	Bitmap minSlide = null;
	Rect moutSlidePos = new Rect();               // 幻灯片模式时位图的Rect区域
	Rect minSlidePos = new Rect();
	

	/**
	 * Slide transition driven by this view instead of the framework. The overridden setAnimation
	 * stores animations here when the document is not a picture.
	 */
	Animation mCurrentAnimation = null;           // 幻灯片的动画对象
	
	Transformation mTransformation = new Transformation(); // 转换对象的实现采用Transformation来实现对象的平移旋转等
	public boolean isPress = false;
	public short totalPageAnimFile = -1;
	public boolean isrunning = false;
	public int readRectIndex = 0;

	/**
	 * Text scroll offsets. Message 102 applies them once when misTxtOpenFromBk is set.
	 */
	public int mtxtOffsetx = 0;                // 文本显示模式时的X位移偏量
	public int mtxtOffsety = 0;                // 文本显示模式时的Y位移偏量
	
	public boolean misSearchRepeat = false;
	/**
	 * While true, onLayout with cause 4 waits in 100 ms steps before it loads the file.
	 */
	public boolean misWriteStream = false;     //是否正在写数据流到文件
	FingerPaint mfingerPaint = null;
	FingerPaint_hyf mfingerPaint_hyf = null;
	ArrayList thumbs = new ArrayList();


	private boolean morientation = false;
	DocumentMapView mmapView = null; // 显示ThumbNail的view
	private long time = 1000L;
	
	Bitmap m_Bitmap =null;
	
	public float m_fDelta = 1.3f;
	
	/**
	 * Screen position of the picture's top-left corner, in pixels. It is used together with
	 * m_fScale when a single image is shown.
	 */
	public float m_fOriginX = 0.0f;		// 显示的图片的绘制原点
	public float m_fOriginY = 0.0f;
	
	public float m_fScale = 1.0f;
	boolean mDrawBitmapOver = false;

	
	Timer m_timer = null;
	TimerTask m_timerTask = null;
	
	FlingRunnable mflingRun = null;
	
	/**
	 * Set only by setGifImage(InputStream). onDraw then takes its first frame from gifDecoder when
	 * m_Bitmap is still empty.
	 */
	private boolean isGifFile = false;
	// Set while a free-draw block is being saved: the frozen page picture is shown meanwhile.
	public boolean ISSAVEBLOCK = false;
	// Set when the document is reopened on the way back from one of its attachments.
	private boolean isAttachBack = false;
	GifDecoder gifDecoder = null;
	/**
	 * Loop condition of DrawThread. pause keeps the thread alive but idle, sleeping in 10 ms
	 * steps.
	 */
	public boolean isRun = true;
	
	boolean pause = false;
	private DrawThread drawThread = null;
	
	/**
	 * How parseOk reacts to decoded frames. setGifImageType changes it only while no decoder
	 * exists.
	 */
	private GifImageType animationType = GifImageType.SYNC_DECODER;
	
	/**
	 * Lets DrawThread, which has no looper, trigger invalidate on the thread that created this
	 * handler.
	 */
	Handler redrawHandler = new Handler() {  
	    @Override  
	    public void handleMessage(Message msg) {  
	        DocScreenView.this.invalidate();  
	    }
	};

	/**
	 * Set by loadDocument to an EpubDocument for type 14 files and a ChmDocument for type 15
	 * files. LoadDocumentThread reads page lists and outlines from it.
	 */
	IDocument mDoc = null;
	/**
	 * Set when a chapter's page file turns out empty. Error message 1 is sent at the same time.
	 */
	boolean formaterror = false;
	public int flip_page_type = 0;  // 翻页方式 0：翻屏； 1：翻页； 2：上下翻页
	/**
	 * Reading position from the native viewer. It is passed to LoadDocument for types other than
	 * 14, 15 and 16, so a reload resumes where reading stopped.
	 */
	int mCurrDocumentPos = 1;
	/**
	 * When true, message 6 loads pictures for mcurPageNumber instead of jumping, and clears the
	 * flag.
	 */
	boolean misBookmarkOpen = false;

	/**
	 * Must be built on a thread with a Looper, because both handlers made here bind to it. The
	 * listener receives every gesture that gestureDetector recognises.
	 */
	public DocScreenView(Context context,Activity activity, Handler handler, GestureDetector.OnGestureListener listener )
	{
		super(context);
		this.activity = activity;
		
		// 设置该组件可以获得输入焦点 
		setFocusable(false);
		
		pcontext = context;
		mainHandler = handler;
		DebugLog.log("DocScreenView", "docviewer");
		
		gestureDetector = new GestureDetector(listener);	
		DebugLog.log("DocScreenView", "gestureDetector");

		mpw =(PowerManager)pcontext.getSystemService(Context.POWER_SERVICE);

		// 文档页面消息处理器
		mhandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				// mhandler's dispatcher. Load, picture, search and reading threads send these
				// codes.
				switch (msg.what)
				{
				// One page has been formatted by the native loader.
				case 0:
					totalPageNum += 1;
					// For types 4 and 19 only the first message counts. It stores the native page
					// count everywhere as the document's total, and later messages only raise
					// totalPageNum.
					if ((Constant.docType == 4) || (Constant.docType == 19))
					{
						if ((msumPageCount == 0) && (!(misDestoryed)))
						{
							int total = getTotalPageCount();
							DebugLog.log("scale", new StringBuilder().append("scale_totalCnt=").append(total).toString());
							pageCounter.range = total;
							msumPageCount = total;
							updateTotalPage();
							setTotalPage(total);
							mpagePictures.setFormatedPages(total);
							setCurrentPage();
						}
						break;
					}
					// For types 15, 14 and 16 the total goes to mpagePictures only once. msumPageCount instead
					// counts formatted pages, one per msg.
					if ((Constant.docType == 15) || (Constant.docType == 14) || (Constant.docType == 16))
					{
						if ((msumPageCount == 0) && (!(misDestoryed)))
						{
							mpagePictures.setTotalPages(getTotalPageCount());
						}
						mpagePictures.addFormatedPages();
						msumPageCount += 1;
						setTotalPage(msumPageCount);
						setCurrentPage();
						break;
					}
					// For the remaining types the total is registered once (not for type 5), then
					// each message adds one formatted page. After three messages msumPageCount is
					// 3 and setTotalPage(3) is sent.
					if ((msumPageCount == 0) && (!(misDestoryed)) && (Constant.docType != 5))
					{
						int total = getTotalPageCount();
						mpagePictures.setTotalPages(total);
						setTotalPage(total);
					}
					mpagePictures.addFormatedPages();
					msumPageCount += 1;
					setTotalPage(msumPageCount);
					// Keeps one thumbnail slot per formatted page for types 3 and 17. The null
					// entries are filled later by message 105.
					if ((!(misDestoryed)) && ((Constant.docType == 3) || (Constant.docType == 17)) && (thumbs != null))
					{
						thumbs.add(null);
						thumbAdapter.changeThumbsData(thumbs, msumPageCount);
					}
					break;
				// Load failure. With no page formatted the activity shows message 4, otherwise
				// dialog 2, and the viewer is closed either way.
				case 1:
					dissmissDialog(1);
					if (msumPageCount < 1)
						showMessage(4);
					else
						showDialog(2);
					closeViewer();
					break;
				case PPT_SLIDE_FINISH:
					SlideorStop();
					pptSlideStop();
					break;
				// Search reached the first or last page without a match. The thread loaded other
				// pages, so the current page's content is reloaded and the saved view position
				// restored.
				case 3:
					showMessage(6);
					try
					{
						if (Constant.docType == 5)
							mContent.loadTextPageContent(mcurPageNumber);
						if ((Constant.docType == 4) || (Constant.docType == 19) || (Constant.docType == 16))
							mContent.restorePos();
						invalidate();
					}
					catch (HVException e)
					{
						e.printStackTrace();
					}
					setSearchBarFindable(true);
					break;
				// Search was stopped. The same reload as in case 3 is done, without the "not
				// found" message.
				case 4:
					try
					{
						if (Constant.docType == 5)
							mContent.loadTextPageContent(mcurPageNumber);
						else
							mContent.loadPageContent(mcurPageNumber, false);
						if ((Constant.docType == 4) || (Constant.docType == 19) || (Constant.docType == 16))
							mContent.restorePos();
					}
					catch (HVException e)
					{
						e.printStackTrace();
					}
					setSearchBarFindable(true);
					break;
				// FindTextThread found a hit on mcurPageNumber and reset the iterator, so
				// findNext(true) returns the first rectangle. The view scrolls to it where the
				// type supports that.
				case 5:
				{
					Rect rect = mSearchData.findNext(true);
					DebugLog.log("FindThread 5", String.valueOf(misRendering));
					setSearchBarFindable(true);
					if (Constant.isPpsFile)
					{
						minSlide = mContent.CreateSlideBitmap(null);
						mContent.SetSlideBitmapPos(minSlidePos);
					}
					else if ((Constant.docType == 5) || (Constant.docType == 1) || (Constant.docType == 4) || (Constant.docType == 19) || (Constant.docType == 16))
					{
						mContent.moveContent(rect);
						moveContent(0, 0, false);
						refreshPage();
					}
					else if (Constant.docType == 3)
					{
						mContent.resetpos();
					}
					scrollToPage(mcurPageNumber);
					invalidate();
					mContent.setMapContent();
					mContent.paintMap();
					break;
				}
				// Reload target after a document is loaded again: a bookmark page, the saved page
				// for type 4, or otherwise the last formatted page.
				case 6:
					if (misBookmarkOpen)
					{
						mpagePictures.loadPagePictures(mtitleName, mcurPageNumber);
						misBookmarkOpen = false;
						break;
					}
					if (Constant.docType == 4)
					{
						goPage(mcurPageNumber_PDF);
						break;
					}
					goPage(msumPageCount);
					break;
				case 7:
					parseHtmlImage();
					break;
				case 13:
					ToastHelper.getInstance(pcontext).showRes(MResource.getIdByName(pcontext, "string", "nextpage_finsh"));
					break;
				case 14:
					ToastHelper.getInstance(pcontext).showRes(MResource.getIdByName(pcontext, "string", "prepage_finsh"));
					break;
				case 15:
					ToastHelper.getInstance(pcontext).showRes(MResource.getIdByName(pcontext, "string", "Paging_exceeded"));
					break;
				// Reading the page has finished: it moves on while a next page exists
				// (mcurPageNumber + 1 <= msumPageCount). At the last page it stops.
				case 29:
					if (mcurPageNumber + 1 <= msumPageCount)
					{
						if (Constant.docType == 3)
						{
							NextVocieForPPT();
							break;
						}
						NextVocieForPDF();
						break;
					}
					StopVocie();
					break;
				// Pictures for the requested page are done. For type 3 the thumbnail list first
				// highlights the current page, at 0-based position mcurPageNumber − 1.
				case 101:
					if ((Constant.docType == 3) && (thumbs.size() >= mcurPageNumber))
					{
						thumbAdapter.selectedPosition = (mcurPageNumber - 1);
						thumbAdapter.notifyDataSetChanged();
						mThumbListView.setSelection(mcurPageNumber - 1);
					}
					// Starts a MonitorThread only for types 3 and 17 with the thumbnail list on,
					// thumbnails unfinished, no monitor running, no load running and no
					// page-to-image conversion in progress.
					if (((Constant.docType == 3) || (Constant.docType == 17)) && (Constant.isShowThumbnailList) && (!(getThumbIsFinished())) && (!(isMonitoring)) && (!(isrunning)) && (!(mpagePictures.isPageToImage)))
					{
						monitorThread = new MonitorThread(DocScreenView.this);
						monitorThread.start();
					}
					// Both size variants of every page are fetched only on the first 101 msg. The flag set
					// around the loop marks the fetch as unfinished while it runs.
					if (misFirstGetPagesize)
					{
						long startTime = System.currentTimeMillis();
						mContent.setisFinishedGetPagesize(false);
						// query both page dimensions of every page once
						for (int pageIndex = 1; pageIndex <= pageCounter.range; ++pageIndex)
						{
							mContent.getPageSize(pageIndex, true);
							mContent.getPageSize(pageIndex, false);
						}
						DebugLog.log("CREATE_ALL_PAGE_PIC_FINISH", new StringBuilder().append("getPageSize=============time: ").append(String.valueOf(System.currentTimeMillis() - startTime)).toString());
						misFirstGetPagesize = false;
						mContent.setisFinishedGetPagesize(true);
					}
					// Clearing isPress here allows seekChapter to change chapter again once the
					// new chapter has been drawn.
					dissmissDialog(4);
					isPress = false;
					mpagePictures.loadPageFinish = false;
					break;
				// Picture for one page is ready. Painting and moving are allowed from now on.
				case 102:
					mstartPaint = true;
					mcanstartMove = true;
					if (!(mContent.setPageSize()))
						DebugLog.log("CREATE_SPEC_PAGE_PIC_FINISH", "failed to set PageSize for mContent!");
					// With a transition enabled, the slide on screen becomes the outgoing one
					// before the new slide is made, and CreateAnimation then plays between the
					// two.
					if (misPptslide)
					{
						if (misPpteffect)
						{
							moutSlide = minSlide;
							moutSlidePos.set(minSlidePos);
							minSlide = mContent.CreateSlideBitmap(null);
							mContent.SetSlideBitmapPos(minSlidePos);
							CreateAnimation();
						}
						else
						{
							minSlide = mContent.CreateSlideBitmap(null);
							mContent.SetSlideBitmapPos(minSlidePos);
							invalidate();
						}
					}
					else if (Constant.isPpsFile)
					{
						mContent.pptOneSlideView();
						minSlide = mContent.CreateSlideBitmap(null);
						dissmissDialog(1);
						invalidate();
					}
					else
					{
						// An empty text document has no page to place, so only the background is
						// repainted.
						if (misEmptyTxt)
						{
							invalidate();
							break;
						}
						DebugLog.log("mpaintHandler 1", String.valueOf(misRendering));
						if (misTxtOpenFromBk)
						{
							mContent.moveContent(mtxtOffsetx, mtxtOffsety, false);
							misTxtOpenFromBk = false;
						}
						else if (misTxtPrevPage)
						{
							mContent.moveContentEnd();
							misTxtPrevPage = false;
						}
						// Types outside the listed set, and types 14, 15 and 16 outside reflow
						// mode 1, are simply repainted. The others get a fit-to-screen zoom
						// computed once.
						if ((Constant.docType != 3) && (Constant.docType != 4) && (Constant.docType != 19) && (Constant.docType != 1) && (Constant.docType != 5) && (Constant.docType != 2) && ((Constant.reflowMode != 1) || ((Constant.docType != 15) && (Constant.docType != 14) && (Constant.docType != 16))))
						{
							invalidate();
						}
						else if (misLoadZoom)
						{
							misLoadZoom = false;
							if ((Constant.reflowMode == 0) && (Constant.docType != 5))
								min_zoom_value = (int)(mContent.matchFullView() * 100F);
							else
								min_zoom_value = (int)(mContent.matchWidthView() * 100F);
							Constant.ZOOM_MIN = min_zoom_value;
							DebugLog.log("CREATE_SPEC_PAGE_PIC_FINISH-min_zoom_value:", String.valueOf(min_zoom_value));
							DebugLog.log("CREATE_SPEC_PAGE_PIC_FINISH-docviewer.ZOOM_MIN:", String.valueOf(Constant.ZOOM_MIN));
							if ((Constant.reflowMode == 0) && (Constant.docType != 5))
							{
								Constant.mzoomContinue = Constant.ZOOM_MIN;
								pptResetZoomControls();
							}
							// Passing false applies the fitted zoom directly without starting a
							// reflow reload, even in reflow modes.
							viewZoom(min_zoom_value, false);
							if ((Constant.reflowMode == 1) || (Constant.docType == 5) || (Constant.reflowMode == 2))
								dissmissDialog(4);
						}
						else
						{
							invalidate();
						}
						if (!(misPptslide))
							setCurrentPage();
						mContent.setMapContent();
						mContent.paintMap();
						if ((!(misPptslide)) && (!(misTest)))
						{
							DebugLog.log("mpaintHandler 2", "dismissDialog");
							if ((Constant.docType != 3) && (Constant.docType != 17))
								dissmissDialog(1);
						}
					}
					// Test mode only: testpage runs every 8 seconds after a 3 second delay,
					// stepping through pages until the last one closes the activity.
					if ((!(misTestPage)) && (misTest))
					{
						testTimer = new Timer();
						testTimer.schedule(new TimerTask()
						{
							@Override
							public void run()
							{
								testpage();
							}
						}, 3000L, 8000L);
						misTestPage = true;
					}
					break;
				case 103:
					dissmissDialog(1);
					showMessage(30);
					break;
				case 104:
				{
					String fileName = msg.getData().getString("makeFileName");
					makeInvertedImage(fileName);
					break;
				}
				// Thumbnail for page arg1 is ready, looked up in mpagePictures by page number. It
				// is appended when the list is shorter than arg1, otherwise it fills the empty
				// slot at index arg1 − 1.
				case 105:
					if (Constant.docType == 3)
					{
						if (thumbs == null)
							thumbs = new ArrayList();
						int pageIndex = msg.arg1;
						if (pageIndex > thumbs.size())
						{
							Bitmap thumbBitmap = (Bitmap)mpagePictures.getThumbBitmaps().get(pageIndex);
							thumbs.add(thumbBitmap);
							thumbAdapter.changeThumbsData(thumbs, msumPageCount);
							break;
						}
						if (thumbs.get(pageIndex - 1) == null)
						{
							try
							{
								Bitmap thumbBitmap = (Bitmap)mpagePictures.getThumbBitmaps().get(pageIndex);
								ArrayList thumbList = thumbs;
								pageIndex -= 1;
								thumbList.set(pageIndex, thumbBitmap);
								thumbAdapter.changeThumbsData(thumbs, msumPageCount);
							}
							catch (Exception e)
							{
							}
						}
					}
					break;
				case 106:
					DebugLog.logEvent("createThumbThread", "all thumbs finished!!!");
					break;
				// Sent by LoadDocumentThread.run when analysis ends. The document type is derived
				// again from mtitleName before it is used here.
				case 107:
					Constant.docType(mtitleName);
					if ((Constant.docType != 15) && (Constant.docType != 14))
					{
						if ((!(misDestoryed)) && (Constant.docType != 5))
							totalCount = getTotalPageCount();
						if (((Constant.docType == 3) || (Constant.docType == 17)) && (Constant.isShowThumbnailList) && (mpagePictures.isfinishLoadPicture()))
							startThumbThread();
					}
					else
					{
						mContent.setpictureOff();
						refreshPage();
					}
					if ((Constant.reflowMode == 1) || (Constant.docType == 5) || (Constant.reflowMode == 2))
						Constant.REFLOW_ISLOADING = false;
					isLoadFileFinish = true;
					if (Constant.g_isGravity)
						activity.setRequestedOrientation(4);
					if (((Constant.docType == 3) || (Constant.docType == 17)) && (isLoadFileFinish))
						dissmissDialog(1);
					break;
				case 201:
					if ((Constant.docType != 4) && (Constant.isShowThumbnailList))
						DebugLog.log("PPT--MSG", "PPT  DOCUMENT  load  finish");
					break;
				case 204:
					Toast.makeText(pcontext, new StringBuilder().append("All Total Pages is ").append(msg.arg2).append(",Current Total Pages is ").append(msg.arg1).toString(), 100);
					break;
				case 206:
					DebugLog.log("PPT--MSG", "DISMISS_LOADING_DIALOG");
					dissmissDialog(1);
					break;
				// Queued by onLayout cause 3 in reflow modes. The whole document is reformatted at
				// the new size.
				case REFLOW_RELOAD:
					reflowScale();
					break;
				default:
					break;
				}
			}
		};	
		
		// 加载对话框及重绘消息处理器
		mpaintHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				// Only CANCELL_HANDLERDRAW is special here; any other code is a plain repaint
				// request.
				if (msg.what == CANCELL_HANDLERDRAW)
				{
					if (loadDialog != null && loadDialog.isShowing())
					{
						loadDialog.dismiss();
					}
				}
				else
				{
					invalidate();
				}
			}
		};

		// The native loader reports formatted pages through this callback. Its range field is used
		// everywhere as the page count for bounds checks.
		pageCounter = new HVCallBack(mhandler);
		mpagePictures = new CreatePagePictures(mhandler, jni_viewer);

		// mContent shares the native viewer, the picture builder and the counter with this view,
		// so all of them see the same document state.
		mContent = new DocScreenContent(jni_viewer, mpagePictures, pageCounter,pcontext,this);

		boolean isReading = Constant.isReading;

	}

	HVCallBack pageCounter;

	/**
	 * @Title: initTTS
	 * @Description: 初始化文字转语音
	 * @param @param voiceSuffix   语音类型
	 * @return void    
	 * @throws
	 */
	public void initTTS(String voiceSuffix, Handler ttsHandler)
	{
		tts = new SpeechPlayer( pcontext, voiceSuffix, ttsHandler);
	}
	
	/**
	 * @Title: selectGravitySenser
	 * @Description: 选择是否启动重力感应
	 * @param    
	 * @return void    
	 * @throws
	 */
	public void selectGravitySenser()
	{
		Message msg = mainHandler.obtainMessage();
		msg.what = 113;
		mainHandler.sendMessage(msg);
	}
	
   
   /**
	 * @Title: destroyDocument
	 * @Description: 销毁文档
	 * @return void    
	 * @throws
	 */
	public void destroyDocument(boolean reflow) 
	{
		// Runs only once per load. loadDocument clears misDestoryed, which allows the next
		// teardown.
		if ((mdocReadThread != null && !misDestoryed))
		{			
			misDestoryed = true;
			clearSelection();
			if(reflow){
				Constant.REFLOW_ISLOADING = true;
			}
			try
			{
				DebugLog.log("destroyDocument","1");
				// Polls every 50 ms until the native viewer reports an open document, so teardown
				// never begins while a load is still opening the file. The call does not return
				// before that happens, unless the load thread has ended without opening it.
				while(true)
				{
					if(jni_viewer.IsOpenDocument() || !mdocReadThread.isAlive())
					{
						break;
					}
					else
					{
						Thread.sleep(50);
					}
				}

				// Types 3 and 17 build thumbnails on their own thread. It is asked to stop and
				// then polled every 100 ms until it has ended, before its reference is dropped.
				if(Constant.docType == 3 ||Constant.docType == 17){
					if(mpagePictures.mcreateThumbhread != null)
					{

						mpagePictures.mcreateThumbhread.safeStopThumbsThread();
						while(mpagePictures.mcreateThumbhread.isAlive())
						{
							Log.i("scale", "scale_mcreateThumbhread.isAlive()="+mpagePictures.mcreateThumbhread.isAlive());
							try{
								Thread.sleep(100);
							}catch(InterruptedException e){
								e.printStackTrace();
							}
							
						}
						Log.i("scale", "scale_mcreateThumbhread.isAlive()="+mpagePictures.mcreateThumbhread.isAlive());
						mpagePictures.mcreateThumbhread = null;				
					}
				}
				
				// isrunning is still true while the load thread is inside the native load, so the
				// native viewer is asked to end that load early.
				if(isrunning){
					jni_viewer.SetExit();
				}

				mpagePictures.stopLoadPagePictures();	       //停掉正在生成图片的线程
				DebugLog.log("destroyDocument","2");
			}
			catch (HVException e)
			{
				e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			DebugLog.log("destroyDocument","3");

			// The load thread checks misDestory before it calls LoadDocument, so a load that has
			// not started yet is skipped.
			misDestory = true;
			DissmissProgressBar();
			
			DebugLog.log("destroyDocument","4");

			// safeStop and run are synchronized on the thread object, so safeStop returns only
			// after run has finished.
			if(mdocReadThread != null)
			{
				mdocReadThread.safeStop(); // 停掉载入文档的线程
			}

			try
			{
				DebugLog.log("destroyDocument","closePage");

				// The current page is closed before the native document is destroyed, because
				// mContent still holds page data from the viewer.
				mContent.closePage();
				
				DebugLog.log("destroyDocument","DestroyDocument");

				jni_viewer.DestroyDocument();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			DebugLog.log("destroyDocument","end");

			// The counters are reset so the first message 0 of the next load is again treated as
			// the first page.
			pageCounter.clear();
			
			msumPageCount = 0;
			totalPageNum = 0;
			mContent.clearContent(reflow);

			jni_viewer.clear();

			// The slide timer is cancelled only when the show is on. clear() below drops the timer
			// reference in any case.
			if (misPptslide && mtimer != null)
			{
				mtimer.cancel();
			}

			// reflow = true keeps the zoom, text spacing, fullscreen state and title, because a
			// reflow reload reopens the same file.
			clear(reflow);
			// Pending toast and page-count messages of this document are removed, so they cannot
			// reach the next one.
			mhandler.removeMessages(13);
			mhandler.removeMessages(14);
			mhandler.removeMessages(0);
			
			if(mfileTempFolder != null){
				new EmptyTempFileThread(mfileTempFolder).start();
			}
		}
	}

	/**
	 * @Title: nextPage
	 * @Description: 下一页
	 * @return void    
	 * @throws
	 */
	public void nextPage()
	{
		mContent.setpictureOff();
		closeMessage();
		// 若该文档为幻灯片模式，并且当前页已为最后一页
		
		if (misPptslide && ( mcurPageNumber+1 > pageCounter.range))
		{
			if (!mpptSlideRepeat)
			{
				stopSlide();
				return;
			}
			else
			{
				mcurPageNumber = 0;
			}
		}
		if (misPptslide)
		{
			goPage(mcurPageNumber + 1);
		}
		else
		{
			// Outside a slide show, "next" scrolls up by one page height (a negative y move). A
			// new picture is requested only when mContent reports that the visible page changed.
			moveContent(0, -mContent.getPageHeight(true), false);
			if (isrefreshPage())
			{
				refreshPage();
			}
			else if (!misPptslide && !misTest && Constant.docType != 5)
			{
				DebugLog.log("mpaintHandler 2","dismissDialog");
				DissmissProgressBar();
			}
		}
	}
	
	/**
	 * @Title: prevPage
	 * @Description: 上一页
	 * @return void    
	 * @throws
	 */
	public void prevPage()
	{
		mContent.setpictureOff();
		closeMessage();

		// On the first page, message 14 only shows the "first page" toast.
		if (mcurPageNumber <= 1)
		{
			Message msg = new Message();
			msg.what = 14;								
			mhandler.sendMessage(msg);
			return;
		}
		// For text documents, message 102 uses this flag to show the end of the previous page
		// rather than its top.
		if(Constant.docType == 5){
			misTxtPrevPage = true;
		}
		if (misPptslide)
		{
			goPage(mcurPageNumber - 1);
		}
		else
		{
			moveContent(0, mContent.getPageHeight(false), false);
			if (isrefreshPage())
			{
				refreshPage();
			}
			else if (!misPptslide && !misTest)
			{
				DebugLog.log("mpaintHandler 2","dismissDialog");
				DissmissProgressBar();
			}
		}
	}
	
	/**
	 * @Title: refreshPage
	 * @Description: 刷新当前页
	 * @return void    
	 * @throws
	 */
	public void refreshPage()
	{
		closeMessage();
		// 若正在求页面图片和幻灯片模式时，不进行别的操作
		if (misStopSlide || mpagePictures.isRendering())
		{
			return;
		}
		cleanMsgType();
		mContent.setCurrentPageNumber(mcurPageNumber);
		mContent.setShowPagenumInfo(false);
		activity.setProgressBarIndeterminateVisibility(true);
		mpagePictures.loadPagePictures(mtitleName, mcurPageNumber);
	}
	
	public boolean isrefreshPage()
	{
		return mContent.isrefreshPage();
	}
	
	public void cleanMsgType()
	{
		Message msg = mainHandler.obtainMessage();
		msg.what = 110;

		mainHandler.sendMessage(msg);
	}
	
	/**
	 * @Title: testGoPage
	 * @Description: 跳转到指定页，不清除查找和选择状态
	 * @param @param goPageValue    当前页
	 * @return void    
	 * @throws
	 */
	private void testGoPage(int goPageValue)
	{
		if (misStopSlide || mpagePictures.isRendering())
		{
			return;
		}
		
		// The page count is pageCounter.range. Out-of-range targets only cause message 15, the
		// "page out of range" toast.
		if(goPageValue > this.pageCounter.range||goPageValue<1)
		{
			Message msg = new Message();
			msg.what = 15;
			mhandler.sendMessage(msg);
			return;
		}
		DebugLog.log("HYF=========testGoPage",String.valueOf(goPageValue));
		mcurPageNumber = goPageValue;
		mContent.setCurrentPageNumber(mcurPageNumber);
		mpagePictures.loadPagePictures(mtitleName, mcurPageNumber);		
	}

	/**
	 * Called from the test timer. Past the last page it tears the document down and finishes the
	 * activity with RESULT_OK.
	 */
	final void testpage()
	{
		if (mcurPageNumber + 1 > pageCounter.range)
		{
			destroyDocument(false);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
		else
		{
			testGoPage(mcurPageNumber + 1);
		}
	}
	
	/**
	 * mpagePictures.goPage is set before the checks, so it stays set even when the jump is
	 * rejected. With range 10, goPage(11) leaves the page unchanged and sends message 15.
	 */
	public void goPage(int goPageValue)
	{
		mpagePictures.goPage = true;
		closeMessage();
		if (misStopSlide || mpagePictures.isRendering())
		{
			return;
		}
		
		if(goPageValue > this.pageCounter.range||goPageValue<1)
		{
			Message msg = new Message();
			msg.what = 15;
			mhandler.sendMessage(msg);
			return;
		}
		cleanMsgType();
		// A jump clears search hits and the selection, because both belong to the page being left.
		mSearchData.clean();
		mfindedPageNumber = 0;
		clearSelection();

		mcurPageNumber = goPageValue;
		misSearchRepeat = true;

		if(!misPptslide && !misTest && Constant.docType != 5)
		{
			activity.setProgressBarIndeterminateVisibility(true);
			DebugLog.log("goPage","showDialog");
		}
		try
		{
			// A 10 ms pause on the calling thread before the picture request starts.
			Thread.sleep(10);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		mContent.setCurrentPageNumber(mcurPageNumber);
		mpagePictures.loadPagePictures(mtitleName, mcurPageNumber);
	}
	/**
	 * Reloads the current page with the page-number overlay on, without changing mcurPageNumber.
	 * The number argument is only range-checked.
	 */
	public void scrollToPage(int number)
	{
		mpagePictures.noSearching = false;
		closeMessage();
		if (misStopSlide || mpagePictures.isRendering()) {
			return;
		}
		if (number > this.pageCounter.range || number < 1) {
			Message msg = new Message();
			msg.what = 15;
			mhandler.sendMessage(msg);
			return;
		}
		cleanMsgType();

		if (!misPptslide && !misTest && Constant.docType != 5) {
			activity.setProgressBarIndeterminateVisibility(true);
			DebugLog.log("goPage", "showDialog");
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		mContent.setCurrentPageNumber(mcurPageNumber);
		mContent.setShowPagenumInfo(true);
		mContent.showPagenumInfo();
		mpagePictures.loadPagePictures(mtitleName, mcurPageNumber);
	}
	/**
	 * @Title: selectPage
	 * @Description: 跳转到所选页
	 * @param @param position    所选页的序号（从0开始）
	 * @return void    
	 * @throws
	 */
	final void selectPage(int position)
	{
		goPage(position + 1);
		showPageNumInfo();
	}
	
	/**
	 * A slide toggle (cause 2) arriving while a re-layout (cause 3) is still pending keeps cause 3
	 * and the old zoom.
	 */
	public void refreshScreen(int layoutType, int zoomValue)
	{
		if ((layoutType == 2) && (mlayoutType == 3))
		{
			mlayoutType = 3;
		}
		else
		{
			mlayoutType = layoutType;
			mzoomValue = zoomValue;
		}
		requestLayout();
	}
	
	/**
	 * Only stores the cause and zoom. No layout pass is requested.
	 */
	public void rotateScreen(int layoutType, int zoomValue)
	{
		mlayoutType = layoutType;
		mzoomValue = zoomValue;
	}

	public void fullscreenView() 
	{
		mContent.fullscreenContent(misFullscreen);
		invalidate();
	}
	
	/**
	 * @Title: findTextFirst
	 * @Description: 第一次查找文字<br>
	 *                 如果有需要，创建新的子线程进行查找
	 * @param @param findText   需要查找的文字
	 * @param @param forwardFind   是否前向查找
	 * @param @param find2Case     是否区分大小写
	 * @return void    
	 * @throws
	 */
    public void findTextFirst(String findText, boolean forwardFind, boolean find2Case) 
    {
		// Runs only when no search thread is alive. The current page is searched right away, up to
		// 100 hits, and only when it has no hit does a low-priority FindTextThread search the
		// other pages.
		if (findTread == null || !findTread.isAlive()) 
		{
			mSearchData.clean();
			mfindedPageNumber = 0;
			mContent.clearfindpos();
			mSearchData.setSearchData(findText, find2Case, forwardFind);
			Rect rect = null;
			try
			{
				// Page picture loading is paused while searching, so the search and the picture
				// thread do not both use the native viewer. closeFindText resumes it.
				mpagePictures.pauseLoadPages();
				DebugLog.log("HYF======findTextFirst","0");
				mContent.loadPageContent(mcurPageNumber, false);
				jni_viewer.FindText(findText, find2Case,
						mSearchData, 100);
				rect = mSearchData.findNext(true);
				if (rect == null) 
				{
					setSearchBarFindable(false);

					findTread = new FindTextThread(this, findText, forwardFind,
							find2Case);
					findTread.setPriority(Thread.MIN_PRIORITY);
					findTread.start();
					
					DebugLog.log("HYF======findTextFirst","1");
				}
				else 
				{
					mfindedPageNumber = mcurPageNumber;
					
					// Only these types scroll the view so the hit rectangle is visible. Other
					// types just repaint with the hit highlighted.
					if(Constant.docType == 1 || Constant.docType == 4 ||
							Constant.docType == 19 || Constant.docType == 16 || Constant.docType == 5)
					{
						mContent.moveContent(rect);
						moveContent(0, 0, false);
					}
					if (isrefreshPage()) {
						refreshPage();
					}
					invalidate();
					mContent.paintMap();
				}
			}
			catch (HVException e)
			{
				e.printStackTrace();
			}
		}
	}
	
    /**
	 * @Title: findTextNext
	 * @Description: 查找下一项文字
	 * @param @param findText    需要查找的文字
	 * @param @param findForward    是否前向查找
	 * @param @param find2Case    是否区分大小写
	 * @return void    
	 * @throws
	 */
    public void findTextNext(String findText, boolean findForward, boolean find2Case) 
    {
		if (findTread == null || !findTread.isAlive()) 
		{
			// A hit more than one page away (types 4, 1 and 19), or on a different slide (type 3),
			// starts the search again from the page on screen. Found on page 3 while viewing page
			// 6, the search restarts.
			if ((Constant.docType == 4 || Constant.docType == 1 || Constant.docType == 19) && 
					Math.abs(mfindedPageNumber - mcurPageNumber) > 1) {
				findTextFirst(findText, findForward, find2Case);
			}
			else if (Constant.docType == 3 && mfindedPageNumber != mcurPageNumber ) {
				findTextFirst(findText, findForward, find2Case);
			}
			else 
			{
				// Otherwise the next hit is taken from the stored results. When they are used up,
				// the search continues in a background thread.
				mSearchData.setSearchData(findText, find2Case, findForward);
				Rect rect = null;
				DebugLog.log("HYF======findTextNext","0");
				rect = mSearchData.findNext(false);
				if (rect == null) {
					setSearchBarFindable(false);

					findTread = new FindTextThread(this, findText, findForward,
							find2Case);
					findTread.setPriority(Thread.MIN_PRIORITY);
					findTread.start();
				}
				else 
				{
					
					if(Constant.docType == 1 || Constant.docType == 4 ||
							Constant.docType == 19|| Constant.docType == 2|| Constant.docType == 16 || Constant.docType == 5)
					{
						mContent.moveContent(rect);
						moveContent(0, 0, false);
					}
					if (isrefreshPage()) {
						refreshPage();
					}
					invalidate();
					mContent.paintMap();
				}
			}
		}
	}

    /**
     * Reads the search thread's own running flag, which it clears just before it posts a result.
     */
    public boolean isFindingText()
    {
    	return findTread != null && findTread.misRuning;
    }
    
    public void showAnimation()
	{
		if (pause) {
			pause = false;
		}		
	}
	
	/**
	 * Freezes the animation and shows the decoder's current image.
	 */
	public void showCover()
	{
		if(gifDecoder != null) {
			pause = true;
			m_Bitmap = gifDecoder.getImage();
			invalidate();		
		} 
	}
	
	/**
	 * The activity shows dialog id on message 105. dissmissDialog uses 103, and
	 * DissmissProgressBar uses 108.
	 */
	public void showDialog(int id)
	{
		Message msg = mainHandler.obtainMessage();
		msg.what = 105;
		msg.arg1 = id;
		mainHandler.sendMessage(msg);		
	}
	public void dissmissDialog(int num)
	{
		Message msg = mainHandler.obtainMessage();
		msg.what = 103;
		msg.arg1 = num;
		mainHandler.sendMessage(msg);
	}

	public void DissmissProgressBar()
	{
		Message msg = mainHandler.obtainMessage();
		msg.what = 108;
		mainHandler.sendMessage(msg);
	}
	
	public boolean getThumbIsFinished()
	{
		return mpagePictures.isFinishPaintThumbs;
	}
	
	/**
	 * The three outline methods forward to mpdfOutlineTbl, which exists only after
	 * isExistPDFOutlineTbl has been called.
	 */
	public void gobackPDFOutline(ArrayList pdfoutlinelist)
	{
		mpdfOutlineTbl.gobackPDFOutline(pdfoutlinelist);
	}
	public void loadPDFOutlineTbl(ArrayList pdfoutlinelist)
	{
		mpdfOutlineTbl.loadPDFOutlineTbl(pdfoutlinelist);
	}

	public void selectPDFOutline(int idx, ArrayList pdfoutlinelist)
	{
		mpdfOutlineTbl.selectPDFOutline(idx, pdfoutlinelist);
	}

	/**
	 * Maps outline entries to their titles in the same order. Every element must be a DocInfo.
	 */
	final List throughOutlines(ArrayList outlines)
	{
		ArrayList titles = new ArrayList();
		for (Object o : outlines)
		{
			DocInfo info = (DocInfo) o;
			titles.add(info.title);
		}
		return titles;
	}

	/**
	 * Returns the native page for an outline name, or -1 when the lookup throws.
	 */
	public int getPageNumberForNameForOutline(String name)
	{
		try
		{
			return jni_viewer.HVebGetPageFromNameForOutline(name);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * @Title: loadDocument
	 * @Description: 加载文档,放在线程中执行,处理异步加载文档
	 * @param filePath    文档路径
	 * @return void    
	 * @throws
	 */
	public void loadDocument(String filePath)
	{
		misDestoryed = false;
		jni_viewer.setFilename(filePath);
		int scrWidth = getWidth();
		int scrHeight = getHeight();
		// On the way back from an attachment the fit zoom is not computed again, so the view keeps
		// the zoom it had.
		if( !isAttachBack ){
			misLoadZoom = true;
		}
		
		mContent.reflowContent(mzoomValue);
		mContent.setCurrentPageNumber( mcurPageNumber );
		mContent.setShowPagenumInfo(true);
		
		DebugLog.log("loadDocument", "1");
		
		// Type 14 and 15 documents are taken apart into a temp folder, which destroyDocument
		// empties later.
		if (14 == Constant.docType( filePath ) || 15 == Constant.docType( filePath )) {
			mfileTempFolder = Constant.Tmp_Path;
		}
		
		if (14 == Constant.docType( filePath ) ){
			mDoc = new EpubDocument();
			mDoc.LoadDocument(filePath);
		} else if (15 == Constant.docType( filePath ) ){
			mDoc = new ChmDocument();
			mDoc.LoadDocument(filePath);
		}
		
		mdocReadThread = new LoadDocumentThread(this,filePath,
				scrWidth, scrHeight, pageCounter, jni_viewer,
				Constant.reflowMode);
		mdocReadThread.setPriority(Thread.MIN_PRIORITY);
		mdocReadThread.start();
		
	}
	
	/*
	 * 重新进行文本文档的重排
	 * 停止所有的线程，然后再重新进行排版
	 */
	private void ReFormatText()
	{			
		misDestoryed = false;
		DebugLog.log("ReFormatText","begin");
		// destroyDocument sets misDestoryed. It is cleared again so this view is not treated as
		// already destroyed.
		destroyDocument(true);
		misDestoryed = false;
		String filename = mdocReadThread.fileName;
		int scrWidth = getWidth();
		int scrHeight = getHeight();
		mContent.reflowContent(100);
		mSearchData.clean();
		mfindedPageNumber = 0;				
		misSearchRepeat = true;
		clearSelection();
		mzoomValue = 100;
		
		mdocReadThread = new LoadDocumentThread(this, 
				filename, scrWidth, scrHeight, pageCounter, jni_viewer, Constant.reflowMode);
		mdocReadThread.setPriority(Thread.MIN_PRIORITY);
		mdocReadThread.start();
		
		while(misDestory){
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * reformat rebuilds the whole layout. A font or color change alone only redraws the current
	 * text picture, and never for an empty text document.
	 */
	public void RefreshTextDisplay(boolean reformat, boolean fontChanged, boolean colorChanged)
	{
		if (reformat)
		{
			ReFormatText();
		}
		else if (!misEmptyTxt && (fontChanged || colorChanged))
		{
			mContent.drawTextPicture();
			invalidate();
		}
	}
	
	/*
	 * 加载文档和放大或缩小时使用
	 * 在进行该操作时，先把整体布局清空后再进行显示
	 */
	private void clear(boolean reflow)
	{
		misFirstGetPagesize = true;
		misLoadZoom = false;
		misPptslide = false;
		mpptSlideRepeat = false;
		mpptIntervalSeconds = 5000;
		mlayoutType = 0;

		if( !reflow ){
			mzoomValue = 100;
			Constant.fontSize = 16;
			Constant.TxtMarginL = 5;
			Constant.TxtMarginR = 5;
			Constant.TxtMarginT = 5;
			Constant.TxtMarginB = 5;
			Constant.TxtCharSpace = 0;
			Constant.TxtLineSpace = 0;
			Constant.SetTxtCharSpace = 0;
			Constant.SetTxtLineSpace = 0;
			Constant.bBitmapFont = false;
		}

		mCurrDocumentPos    = 1;
		mtimer              = null;
		mcurPageNumber      = 1;
		mttscurPageNumber   = 1;
		mfindedPageNumber   = 0;
		misRendering        = false;
		misEmptyTxt         = false;
		minSlide            = null;
		moutSlide           = null;
		mpdfOutlineTbl      = null;
		mstartPaint         = false;
		mcanstartMove       = false;
		// Messages of the old document still in the queue are removed, so its page counts and
		// pictures do not reach the next document.
		mhandler.removeMessages(0);                                 // 删除文档前设置的消息，不再显示到新文档中
		mhandler.removeMessages(102);
		mhandler.removeMessages(101);
		mhandler.removeMessages(29);
		mhandler.removeMessages(6);
		setCurrentPage();

		mpagePictures.clear();

		StopVocie();
		
		msumPageCount = 0;
		if( !reflow ){
			misFullscreen     = false;
			misRotate         = false;
			mtitleName        = null;
			misMapview        = false;
		}
	}
	

	/**
	 * @Title: closeFindText
	 * @Description: 关闭查找搜索
	 * @return void    
	 * @throws
	 */
	public void closeFindText()
	{
		misSearching = false;

		mpagePictures.noSearching = true;
		mpagePictures.resumeLoadPages();
		if (findTread != null)
		{
			findTread.saveStop();
		}
		clearFindResult();
		
	}

	public void dataClean()
	{
		mSearchData.clean();
	}
	

	
	public boolean dataNotNull()
	{
		if (mSearchData.isEmpty()) {
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * @Title: destroyPage
	 * @Description: 关闭当前页，停止正在生成的页面图片
	 * @return void    
	 * @throws
	 */
	public void destroyPage()
	{
		if (misPageDestorying || !mpagePictures.isRendering())
		{
			return;
		}
		misPageDestorying = true;
		try
		{
			misDestory = true;
			mpagePictures.stopLoadPagePictures();
			jni_viewer.SetPageExit(true);
			mContent.closePage();
			DissmissProgressBar();
			jni_viewer.SetPageExit(false);
		}
		catch (HVException e)
		{
			e.printStackTrace();
		}
		misPageDestorying = false;
	}
	
	public void clearSelection()
	{
		mContent.clearSelection();
		misSelScreen = false;
	}

	public void clearFindResult()
	{
		mSearchData.clean();
		mfindedPageNumber = 0;

	}

	public String copySelectedText()
	{
		return mContent.copySelectedText();
	}

	public void adjustSelection(RectF rect)
	{
		mContent.adjustSelection(rect);
	}

	public void getMoveDistance(RectF rect)
	{
		mContent.getMoveDistance(rect);
	}

	public boolean canMoveBoxRectBottom()
	{
		return mContent.canMoveBoxRectBottom();
	}

	public boolean canMoveBoxRectLeft()
	{
		return mContent.canMoveBoxRectLeft();
	}

	public boolean canMoveBoxRectRight()
	{
		return mContent.canMoveBoxRectRight();
	}

	public boolean canMoveBoxRectTop()
	{
		return mContent.canMoveBoxRectTop();
	}

	public boolean isHitSelection(PointF point)
	{
		try
		{
			return mContent.isHitSelection(point);
		}
		catch (HVException e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Both hit tests use the handle rectangles that getCursor last computed, in view coordinates.
	 */
	public boolean isHitSelectionCursorL(PointF point)
	{
		if (rectCursorL != null && !rectCursorL.isEmpty())
		{
			return rectCursorL.contains(point.x, point.y);
		}
		return false;
	}

	public boolean isHitSelectionCursorR(PointF point)
	{
		if (rectCursorR != null && !rectCursorR.isEmpty())
		{
			return rectCursorR.contains(point.x, point.y);
		}
		return false;
	}
	
	/**
	 * @Title: setDateFromLocal
	 * @Description: 获取本地时间
	 * @param localDate2    本地时间
	 * @return void    
	 * @throws
	 */
	public void setDateFromLocal(long localDate2)
	{
		localDate = localDate2;
	}

	/**
	 * Layout also acts as the command step. It runs the action selected by mlayoutType and then
	 * resets that field to 0.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) 
	{
		mleft = left;
		mtop = top;
		mright = right;
		mbottom = bottom;			
		Constant.screenW = right;			
		Constant.ScreenH = bottom;							
		DebugLog.log("HYF=====Enter onLayout misRendering:", String.valueOf(misRendering));
		DebugLog.log("HYF Onlayout Top", String.valueOf(top));
		
		// A system layout during a slide show is ignored, so the slide position is not reset.
		if(mlayoutType == 0 && misPptslide)
		{
			return;
		}

		// Only a real size change resizes the content and, unless fullscreen is being toggled,
		// resets the view position.
		if (changed && mContent != null) 
		{
			DebugLog.log("HYF=====ScreenWidth:", String.valueOf(right));
			DebugLog.log("HYF=====ScreenHeight:", String.valueOf(bottom));

			mContent.setViewSize(right, bottom);
			if (Constant.docType == 2) {
				setScaleWidth_xls(right);
			}
			setAnimViewSize(right, bottom);
			
			if(mlayoutType != 1)
			{
				mContent.resetViewPos();
				mContent.resetpos();
			}
		}
		misFirstLayout = false;

		if (mlayoutType == 1) 
		{
			mContent.fullscreenContent(misFullscreen);
		}
		else if (mlayoutType == 2) 
		{
			// misPptslide was already toggled by PptSlide before cause 2 arrives. Leaving the show
			// releases the wake lock and the timer, and entering it takes a bright-screen wake
			// lock.
			if (!misPptslide)
			{
				if (mwl != null)
				{
					mwl.release();
				}
				mwl = null;
				if (mtimer != null)
				{
					mtimer.cancel();
				}
			}
			if (misPptslide) 
			{
				if(mpw != null)
				{
					mwl = mpw.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "OffReader");
				}
				if (mwl != null) 
				{
					mwl.acquire();
				}
				mContent.resetViewPos();
				pptSlideView();
				if (!changed)
				{
					invalidate();
				}
			}
			else if(!Constant.isPpsFile)
			{
				DebugLog.log("onLayout","2");
				mContent.resetViewPos();
				DebugLog.log("onLayout","3");
				mContent.zoomContent(mzoomValue);
				mcurPageNumber = mContent.getCurrentPageNumber();
				mContent.setMapContent();
			}
		}
		else if (mlayoutType == 3) 
		{
			// Cause 3 is ignored unless the size changed. Reflow modes need the text formatted
			// again, so they queue REFLOW_RELOAD instead of zooming.
			if (!changed) 
			{
				return;
			}
			if(Constant.reflowMode == 1
					|| Constant.reflowMode == 2)
			{
				Message msg = new Message();
				msg.what = REFLOW_RELOAD;
				mhandler.sendMessage(msg);
				return;
			}
			misLoadZoom = true;
			// 若该页是 PPT 文档，则不对其重新排版。<br>
			// 只是对当前的图片进行重新显示
			mContent.resetViewPos();
			// A single-slide document with no formatted page only repaints. Otherwise the view
			// waits here, in 100 ms steps, until the running render ends, and then rebuilds the
			// slide bitmap.
			if(Constant.isPpsFile)
			{
				if(this.msumPageCount < 1)
				{
					
					invalidate();
					mlayoutType = 0;
					return;
				}
				mContent.pptOneSlideView();
				
				while(mpagePictures.isRendering()){
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				minSlide = mContent.CreateSlideBitmap(null);
				mContent.SetSlideBitmapPos(minSlidePos);
				invalidate();
			}
			else if (Constant.docType == 3 || Constant.docType == 4 || Constant.docType == 1 || 
					Constant.docType == 5 || Constant.docType == 2 || Constant.docType == 19 
					|| (Constant.reflowMode == 1 &&
							(Constant.docType == 15  ||  Constant.docType == 14
							 || Constant.docType == 16 ))) 
			{
				// 首先计算恰好可以容纳到显示区域的缩放比例
				if (misLoadZoom) 
				{
					misLoadZoom = false;
					if (Constant.reflowMode == 0 &&Constant.docType != 5) 
					{
						min_zoom_value = (int) (mContent.matchFullView() * 100.0f);
					}
					else 
					{
						min_zoom_value = (int) (mContent.matchWidthView() * 100.0f);
					}
					Constant.ZOOM_MIN = min_zoom_value;// 保存折叠放缩的百分比 
					if (Constant.reflowMode == 0 && Constant.docType != 5 ) 
					{
						Constant.mzoomContinue = Constant.ZOOM_MIN;
						pptResetZoomControls();
					}
					viewZoom(min_zoom_value, false);
				}
				else
				{
					invalidate();
				}	
				mContent.setMapContent();
				System.currentTimeMillis();
				// 预先读取所有页面的尺寸信息
				for (int pageNumber = 1; pageNumber <= pageCounter.range; pageNumber++) 
				{
					mContent.getPageSize(pageNumber, false);
				}
			} 
			else 
			{
				mContent.setMapContent();
			}
			if (misMapview) 
			{
				mmapview.show();
			}
		}
		
		else if (mlayoutType == 4)
		{
			// Cause 4 loads mtitleName once any stream writing has finished. A missing file is
			// skipped.
			mlayoutType = 0;

			while (this.misWriteStream)
			{
				try
				{
					Thread.sleep(100);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}

			File file = new File(mtitleName);
			if ((file != null) && (file.exists()))
			{
				loadDocument(mtitleName);
			}
		}
		else if (mlayoutType == 5)
		{
			misTest = true;
			Test(mtitleName);
		}
		mlayoutType = 0;

		// Image files are centred. A 1080-wide view with an image 540 wide at scale 1 gives
		// m_fOriginX = 540 − 270 = 270.
		if(Constant.isImageFile){
						
			mScreenWidth =  mright;
			mScreenHeight =  mbottom;	

			if (m_Bitmap != null) {
				m_fOriginX = mScreenWidth/2f - getImageWidth()/2f;	
				m_fOriginY = mScreenHeight/2f - getImageHeight()/2f;
			}
			mDrawBitmapOver = true;
			invalidate();
		}
	}

	public void setMap()
	{
		misMapview = !misMapview;
		mContent.setMap(misMapview);
	}

	public void setMapView(DocumentMapView mapview)
	{
		mmapview = mapview;
		mContent.setMapView(mapview);
	}

	/**
	 * Toggles mContent's slide flag, which is separate from misPptslide. The timer's TimerTask
	 * posts nextPage to mhandler every mpptIntervalSeconds, unless countslide is set.
	 */
	public void pptSlideView()
	{
		mContent.misPptslide = (!mContent.misPptslide);
		if (!misPptslide)
		{
			mtimer.cancel();
		}
		else
		{
			mContent.pptOneSlideView();
			mSearchData.clean();
			mfindedPageNumber = 0;
			clearSelection();
			minSlide = mContent.CreateSlideBitmap(null);
			mContent.SetSlideBitmapPos(minSlidePos);
			if (!countslide)
			{
				mtimer = new Timer();
				mtimer.schedule(new TimerTask()
				{
					@Override
					public void run()
					{
						// 定时切换到下一张幻灯片
						mhandler.post(new Runnable()
						{
							@Override
							public void run()
							{
								nextPage();
							}
						});
					}
				}, mpptIntervalSeconds, mpptIntervalSeconds);
				
			}
		}
	}
	
	/**
	 * The encryption and password checks return false, or 0 for isDocEncrypt, when the native call
	 * throws.
	 */
	public boolean isPdfEncrypt(String path)
	{
		try{
			return jni_viewer.IsPdfEncrypt(path);
		}catch(HVException e){
			e.printStackTrace();
		}
		return false;
	}
	
	public boolean checkPdfPassword(String path,String pwd){
		try{
			return jni_viewer.CheckPdfPassword(path,pwd);
		}catch(HVException e){
			e.printStackTrace();
		}
		return false;
	}
	
	public int isDocEncrypt(String path){
		try{
			return jni_viewer.GetDocEncryptedType(path);
		}catch(HVException e){
			
		}
		return 0;
	}
	
	public boolean checkDocPassword(String path,String pwd){
		try{
			return jni_viewer.CheckDocPassword(path,pwd);
		}catch(HVException e){
			
		}
		return false;
	}
	
	public void closeViewer() {
		mainHandler.sendEmptyMessage(135);
	}
	
	/**
	 * The native viewer fills HVAttachments with all attachments before the list is returned.
	 */
	public List getAttachments()
	{
		HVAttachments attachments = new HVAttachments(jni_viewer);	
		attachments.loadAll();
		return attachments.attachMents;
	}

	/**
	 * Leaves reflow: the page is saved, the document destroyed, reflowMode set to 0, and the file
	 * loaded again at the reading position.
	 */
	public void attachmentNoReflow()
	{
		isLoadFileFinish = false;
		showDialog(4);
		int currentDocPos = getmCurrDocumentPos();
		mcurPageNumber_PDF = mcurPageNumber;
		destroyDocument(false);
		if (Constant.docType == 15 || Constant.docType == 14 || Constant.docType == 16)
		{
			Constant.mzoomContinue = 100;
		}
		Constant.reflowMode = 0;
		setmCurrDocumentPos(currentDocPos);
		setDocument(LAYOUT_CAUSE_LOADDOCUMENT, Constant.fileName, mzoomValue, mPassword);
	}

	/**
	 * Enters reflow only from reflowMode 0: mode 2 for type 4 and mode 1 otherwise, at 100% zoom.
	 * The file is then loaded again at the reading position.
	 */
	public void attachmentReflow()
	{
		isLoadFileFinish = false;
		showDialog(4);
		int currentDocPos = getmCurrDocumentPos();
		if (Constant.reflowMode == 0)
		{
			mcurPageNumber_PDF = mcurPageNumber;
			destroyDocument(true);
			if (Constant.docType == 4)
			{
				Constant.reflowMode = 2;
			}
			else
			{
				Constant.reflowMode = 1;
			}
			mzoomValue = 100;
			Constant.mzoomContinue = 100;
			orientationReflowSet();
		}
		setmCurrDocumentPos(currentDocPos);
		setDocument(LAYOUT_CAUSE_LOADDOCUMENT, Constant.fileName, mzoomValue, mPassword);
	}
	
	public boolean isBottomPageView() 
	{
		return mContent.isBottomPage();
	}
	
	public boolean isTopPageView() 
	{
		return mContent.isTopPage();
	}
	
	/**
	 * Returns false when no fling has been started yet.
	 */
	public boolean isFlingView() 
	{
		if(mflingRun == null)
			return false;
		return mflingRun.isfling();
	}
	
	public boolean isstopfiingView(int paramx, int paramy) 
	{
		return mContent.isstopfiingView(paramx, paramy);
	}
	
	public boolean isCarryFling() 
	{
		return mContent.isCarryFling();
	}
	
	public void setIsFling(boolean isfling) 
	{
		isFling = isfling;
	}
	/**
	 * 
	 * @Title: fiingImage 
	 * @Description: 图片滑动
	 * @param e1
	 * @param e2
	 * @param velocityX
	 * @param velocityY    
	 * @return void    
	 * @throws
	 */
	public void fiingImage(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		if(mflingRun == null || !mflingRun.isfling())
		{
			mflingRun = new FlingRunnable(this);
			mflingRun.start(e1, e2, velocityX, velocityY);
		}
	}
	/**
	 * 
	 * @Title: stopfiingView 
	 * @Description: 停止图片滑动
	 * @return void    
	 * @throws
	 */
	public void stopfiingView()
	{
		if (mflingRun != null && mflingRun.isfling())
		{
			mflingRun.endFling();
		}
	}
	
	public void stopFlingView() 
	{
		if (mflingRun != null) 
		{
			mflingRun.endFling();
		}
	}
	/**
	 * 
	 * @Title: moveContent 
	 * @Description: 移动内容
	 * @param xmove
	 * @param ymove
	 * @param mayTransition    
	 * @return void    
	 * @throws
	 */
	public void moveContent(int xmove, int ymove, boolean mayTransition) 
	{
		if (findTread == null || !findTread.misRuning) 
		{
			if ((xmove != 0 || ymove != 0)
					&& mpagePictures.isRendering()) 
			{
				try 
				{
					destroyPage();
					jni_viewer.SetPageExit(false);
					DebugLog.log("jni_viewer.SetPageExit(false)", "jni_viewer.SetPageExit(false)**********************************************");
				}
				catch (HVException e)
				{
					e.printStackTrace();
				}
			}
			// flip_page_type 1 limits upward moves on the last two pages to the limits that
			// mContent reports. Type 2 on page 1 limits downward moves to the space left above the
			// page, and shows the "first page" toast.
			switch(flip_page_type){
				case 1:				//按照翻页处理
					if(mcurPageNumber == mContent.getTotalNum() && ymove < mContent.getIsLastpage()){
						ymove = mContent.getIsLastpage();
						showMes();
					} 
					else if(mcurPageNumber ==mContent.getTotalNum()-1 && ymove < mContent.getIsEndSec()){
						ymove = mContent.getIsEndSec();
						showMes();
					}
					break;
				case 2:		//按照上下翻页处理
					if(mcurPageNumber == 1 && ymove > Math.abs( getPictureOff().y)){
							if (getPictureOff().y > 0) {
								ymove = 0;
							} else {
								ymove = Math.abs( getPictureOff().y);
							}
						Message msg = new Message();
						msg.what = 14;
						mhandler.sendMessage(msg);
					}
					break;
				default:
					break;
			}
			// A result of -1 is handled as moving before the start (message 14, or the previous
			// chapter) and 1 as moving past the end (message 13, or the next chapter).
			int stat = mContent.premoveContent(xmove, ymove);
			switch(stat) {
				case -1:
					// For types 15 and 14, moves of 1 pixel or less are dropped. A larger move at
					// either edge switches chapter when one exists in that direction, and nothing
					// is scrolled.
					if(Constant.docType == 15 || Constant.docType == 14) {
						if (Math.abs(ymove) > 1) {
							if(isExistChapter(false)) {
								showChapterBar();
								seekChapter(false);
								return;
							}
							Message msg = new Message();
							msg.what = 14;
							mhandler.sendMessage(msg);
						}
						return;
					} else {
						DebugLog.log("moveContent",String.valueOf(stat));
						Message msg = new Message();
						msg.what = 14;
						mhandler.sendMessage(msg);
					}
					break;
				case 1:
					if(Constant.docType == 15 || Constant.docType == 14) {
						if (Math.abs(ymove) > 1) {
							if(isExistChapter(true)){
								showChapterBar();
								seekChapter(true);
								return;
							}
							Message msg = new Message();
							msg.what = 13;								
							mhandler.sendMessage(msg);
							isShowLastPage = false;
						}
						return;
					} else {
						Message msg = new Message();
						msg.what = 13;								
						mhandler.sendMessage(msg);
						isShowLastPage = false;
					}
					break;
				default:
					break;
		}
			// mcurPageNumber is read back only when mContent reports a change, so a move that is
			// blocked keeps the old page.
			if (mContent.moveContent(xmove, ymove, mayTransition))
			{
				mcurPageNumber = mContent.getCurrentPageNumber();
			}
			
			if(!mBoxRect.isEmpty())
			{
				adjustSelection(mBoxRect);
			}
			// The slide bitmap is rebuilt only when both offsets are nonzero.
			if(xmove != 0 && ymove != 0 && Constant.isPpsFile)
			{
				minSlide = mContent.CreateSlideBitmap(null);
				mContent.setNowSlideBitmapPos(getWidth(), getHeight(), minSlidePos);
			}
			invalidate();
			mContent.paintMap();
		}
	}
	
	/**
	 * 
	 * @Title: viewZoom 
	 * @Description: 以指定中心点缩放文档
	 * @param newZoom
	 * @param zoomValue
	 * @param midPt    
	 * @return void    
	 * @throws
	 */
	public void viewZoom(int newZoom, int zoomValue, PointF midPt)
	{
		if(Constant.isPpsFile){
			return;
		}
		boolean isPdf = Constant.docType != 3;

		mzoomValue = zoomValue;
		if( Constant.reflowMode == 1
		|| Constant.reflowMode == 2){			
			reflowScale();
		}else{
			mContent.zoomContent(newZoom, zoomValue, midPt, isPdf);
			mcurPageNumber = mContent.getCurrentPageNumber();
			if(misSelScreen)
			{
				try {
					mContent.RecalculateSelection(mPaint);
				} catch (HVException e) {
					e.printStackTrace();
				}
			}
			invalidate();
			mContent.paintMap();
		}
	}
	/**
	 * @Title: viewZoom
	 * @Description: 设置文档的缩放比例
	 * @param newValue
	 *            新的缩放比例
	 * @param zoomContinue
	 * 		重排模式下是否重新排版
	 * @return void
	 * @throws
	 */
	public void viewZoom(int newValue, boolean zoomContinue)
	{
		if(Constant.isPpsFile){
			return;
		}
		mzoomValue = newValue;
		if( (Constant.reflowMode == 1
		|| Constant.reflowMode == 2)&&zoomContinue==true){
			reflowScale();
		}else{		
			mContent.zoomContent(newValue);
			mcurPageNumber = mContent.getCurrentPageNumber();
			if(misSelScreen)
			{
				try {
					mContent.RecalculateSelection(mPaint);
				} catch (HVException e) {
					e.printStackTrace();
				}
			}
			invalidate();
			mContent.paintMap();
		}
	}
	
	public boolean renderAllPage()
	{
		return mContent.renderAllPage();
	}

	public ViewNative getNative() 
	{
		return jni_viewer;
	}
	
	public int getZoomValue() {
		return mzoomValue;
	}

	public void setZoomValue(int zoomValue) {
		mzoomValue = zoomValue;
	}

	public int getCurpageNumber() {
		return mcurPageNumber;
	}
	public void setPpsPageChanged(boolean flag)
	{
		mContent.setPpsPageChanged(flag);
	}
	public void updateScreen() 
	{
		if ((Constant.docType == 4) || (Constant.docType == 19))
		{
			mContent.onPdfMoveUp();
		} 
		else 
		{
			mContent.onPptMoveUp();
		}
	}

	/**
	 * mlayoutType 3 at draw time requests another layout, so a pending re-layout runs. Reflow
	 * modes draw on white, others on dark gray.
	 */
	private void drawScreen(Canvas canvas)
	{
		if (3 == mlayoutType)
		{
			requestLayout();
			invalidate();
		}
		Paint paint = mPaint;
		if (Constant.reflowMode == 1 || Constant.reflowMode == 2)
		{
			canvas.drawColor(Color.WHITE);
		}
		else
		{
			canvas.drawColor(Color.DKGRAY);
		}
		if (misEmptyTxt)
		{
			canvas.drawColor(Constant.sysbackColor);
		}
		// Branches in order: slide show, single-slide file, normal pages with hits and selection,
		// and free-draw mode, which draws the pages only.
		if (misPptslide)
		{
			if (minSlide == null)
			{
				return;
			}
			mContent.setNowSlideBitmapPos(getWidth(), getHeight(), minSlidePos);
			mContent.setNowSlideBitmapPos(getWidth(), getHeight(), moutSlidePos);
			canvas.drawColor(Color.BLACK);
			OnDrawPptSlide(canvas, paint);
			DebugLog.log("pps", "show1");
		}
		else if (Constant.isPpsFile)
		{
			if (minSlide == null)
			{
				return;
			}
			canvas.drawColor(Color.BLACK);
			mContent.setNowSlideBitmapPos(getWidth(), getHeight(), minSlidePos);
			canvas.drawBitmap(minSlide, null, minSlidePos, paint);
			drawFindResult(canvas, paint);
			if (misSelScreen && !ISREAD)
			{
				drawSelectedText(canvas, paint);
			}
			DebugLog.log("pps", "show2");
		}
		else if (!FingerPaint.getbDraw())
		{
			if (Constant.reflowMode == 1 || Constant.docType == 5 || Constant.reflowMode == 2)
			{
				canvas.drawColor(Color.WHITE);
			}
			else
			{
				canvas.drawColor(Color.DKGRAY);
			}
			mContent.drawContent(canvas, paint);
			drawFindResult(canvas, paint);
			if (misSelScreen)
			{
				drawSelectedText(canvas, paint);
			}
		}
		else
		{
			if (Constant.reflowMode == 1 || Constant.docType == 5 || Constant.reflowMode == 2)
			{
				canvas.drawColor(Color.WHITE);
			}
			else
			{
				canvas.drawColor(Color.DKGRAY);
			}
			mContent.drawContent(canvas, paint);
		}
		if (mbDrawBox)
		{
			Paint boxPaint = new Paint();
			boxPaint.setStyle(Paint.Style.STROKE);
			boxPaint.setARGB(255, 49, 253, 255);
			canvas.drawRect(mBoxRect, boxPaint);
			paint.setAlpha(255);
		}
	}

	/**
	 * mContent moves the canvas to page coordinates. save and restore undo that, and the alpha is
	 * put back to opaque for later draws.
	 */
	private void drawFindResult(Canvas canvas, Paint paint)
	{
		canvas.save();
		mContent.drawFindResultBegin(canvas);
		mSearchData.drawFindResult(canvas, paint);
		canvas.restore();
		paint.setAlpha(255);
	}

	/**
	 * getCursor runs first so posSE and the handle rectangles match this frame. Pieces are drawn
	 * until getNextSelection returns a negative index.
	 */
	private void drawSelectedText(Canvas canvas, Paint paint)
	{
		paint.setARGB(120, 49, 253, 255);
		RectF rect = new RectF();
		getCursor();
		canvas.save();
		mContent.preDrawSelection(canvas);
		int pos = 0;
		while (pos >= 0)
		{
			pos = mContent.getNextSelection(pos, rect);
			if (pos >= 0)
			{
				selectRect.set(rect);
				mContent.transSelectionRect(selectRect);
				canvas.drawRect(rect, paint);
				if (pos == posSE.x)
				{
					drawCursor(true, canvas, paint, rect);
				}
				if (pos == posSE.y)
				{
					drawCursor(false, canvas, paint, rect);
				}
			}
		}
		canvas.restore();
		paint.setAlpha(255);
	}

	// 绘制选择区域首尾的光标
	private void drawCursor(boolean isLeft, Canvas canvas, Paint paint, RectF rect)
	{
		if (isLeft)
		{
			canvas.drawBitmap(rectCursorL_B, rect.left - rectCursorL_B.getWidth() / 2,
					rect.top - rectCursorL_B.getHeight(), paint);
		}
		else
		{
			canvas.drawBitmap(rectCursorR_B, rect.right - rectCursorR_B.getWidth() / 2, rect.bottom, paint);
		}
		paint.setARGB(120, 49, 253, 255);
	}

	/**
	 * The handle pictures are decoded once. The touch rectangles are recomputed on every call in
	 * the same geometry that drawCursor uses.
	 */
	public void getCursor()
	{
		int pos = 0;
		RectF rect = new RectF();
		posSE = mContent.getSelectionPos();
		while (pos >= 0)
		{
			pos = mContent.getNextSelection(pos, rect);
			if (pos >= 0)
			{
				Log.i("scale", "pos=" + pos);
				if (pos == posSE.x)
				{
					if (rectCursorL_B == null)
					{
						rectCursorL = new RectF();
						rectCursorL_B = BitmapFactory.decodeResource(getResources(),
								MResource.getIdByName(pcontext, "drawable", "selected_button_up"));
					}
					rectCursorL.set(rect.left - rectCursorL_B.getWidth() / 2, rect.top - rectCursorL_B.getHeight(),
							rect.left + rectCursorL_B.getWidth() / 2, rect.top);
				}
				if (pos == posSE.y)
				{
					if (rectCursorR_B == null)
					{
						rectCursorR = new RectF();
						rectCursorR_B = BitmapFactory.decodeResource(getResources(),
								MResource.getIdByName(pcontext, "drawable", "selected_button_dn"));
					}
					rectCursorR.set(rect.right - rectCursorR_B.getWidth() / 2, rect.bottom,
							rect.right + rectCursorR_B.getWidth() / 2, rect.bottom + rectCursorR_B.getHeight());
				}
			}
		}
	}
    
    /**
     * Synchronized, so frames are not drawn while another synchronized call on this view is
     * running.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas)
    {   	
		// While a free-draw block is being saved, the frozen snapshot is shown. bitmapScreen must
		// already exist.
		if (ISSAVEBLOCK) 
		{
			canvas.drawBitmap(bitmapScreen, 0, 0, null);
		} 
		else if(Constant.isImageFile) 
		{
			if(isGifFile)
			{
				if(gifDecoder == null) {
					return;
				} 
				if(m_Bitmap == null) {
					m_Bitmap = gifDecoder.getImage();
				}
			}
			if (m_Bitmap == null) 
			{
				return;
			}
			int savedCount = canvas.getSaveCount();
			canvas.save();
			
			// Images are translated to their origin and then scaled. The rectangle one pixel
			// larger than the image paints the blur shadow, when mContent has one, under the
			// picture.
			canvas.translate(m_fOriginX, m_fOriginY);
			canvas.scale(m_fScale, m_fScale);
			
			canvas.drawColor(Color.GRAY);
			
			Paint paint = new Paint();
			if(m_Bitmap != null) {

					if(mContent.blur != null)
						paint.setMaskFilter(mContent.blur);
					canvas.drawRect(-1, -1, m_Bitmap.getWidth()+1, m_Bitmap.getHeight()+1, paint);

				canvas.drawBitmap(m_Bitmap, 0, 0, null);
			}
			canvas.restore();
			canvas.save();
			if (mdocumentfreed != null)
			{
				freeDrawPath(mdocumentfreed.getPageFreeDrawList(), 1, canvas);
			}
			canvas.restore();
			canvas.restoreToCount(savedCount);
			mContent.drawDemo(canvas, mPaint);
		} 
		else 
		{
			mContent.drawDemo(canvas, mPaint);
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			// Pinch preview: the snapshot is scaled by the new distance over the old one, within
			// the zoom limits. Distances of 10 pixels or less draw nothing.
			if (mode == 2)
			{
				ZOOM_MAX = Constant.ZOOM_MAX;
				ZOOM_MIN = Constant.ZOOM_MIN;
				int temp;
				if (newDist > 10 && oldDist > 10)
				{
					canvas.save();
					float f = newDist / oldDist;

					if (Constant.isPpsFile)
						f = 1.0F;
					temp = (int) (f * zoomdown);
					if (temp > ZOOM_MAX)
						temp = ZOOM_MAX;
					else if (temp < ZOOM_MIN)
						temp = ZOOM_MIN;
					float ff = temp / (0.0F + zoomdown);
					int posx = 0;
					int posy = 0;
					if(Constant.reflowMode == 1 
							|| Constant.reflowMode == 2 ) 
					{
						posx = 0;
						posy = 0;
					}
					else
					{
						// Keeps the pinch centre fixed. With zoomdown 100, distances 200→300 and
						// mid.x 400, ff is 1.5 and posx is −200, and −200 + 400 × 1.5 = 400.
						posx = (int) (mid.x * (1.0F - ff));
						posy = (int) (mid.y * (1.0F - ff));
					}
					if( Constant.reflowMode == 1 
							|| Constant.reflowMode == 2 )
					{
						canvas.drawColor(Color.WHITE);
					}
					else
					{
						canvas.drawColor(Color.DKGRAY);
					}
					canvas.translate(posx, posy);
					canvas.scale(ff, ff);
					if (bitmapScreen != null)
					{
						canvas.drawBitmap(bitmapScreen, 0.0F, 0.0F, mPaint);
					}
					canvas.restore();
				}
			}
			else
			{
				drawScreen(canvas);
			}
			// The activity gets message 34 after every document frame. transfer below sends 114
			// after every frame of any kind.
			mainHandler.sendEmptyMessage(34);
		}  
     

        transfer();
    }
    
    public void transfer()
    {
    	Message msg = mainHandler.obtainMessage();
		msg.what = 114;

		mainHandler.sendMessage(msg);
    }
    
    private void reDraw() {  
    	if(redrawHandler != null) {
	        Message message = redrawHandler.obtainMessage();  
	        redrawHandler.sendMessage(message);  
    	}
    }  

	/**
	 * Captures the whole view into bitmapScreen before a pinch or a block save. When memory runs
	 * out the field stays null, and the pinch preview draws only the background.
	 */
	public void makeUpPictureForZoom()
	{
		try
		{
			if (bitmapScreen != null)
			{
				bitmapScreen = null;
			}
			bitmapScreen = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmapScreen);
			canvas.drawColor(Color.WHITE);
			if (Constant.isImageFile)
			{
				Matrix matrix = new Matrix();
				if (m_Bitmap != null)
				{
					canvas.translate(m_fOriginX, m_fOriginY);
				}
				canvas.scale(m_fScale, m_fScale);
				canvas.drawColor(Color.GRAY);
				if (m_Bitmap != null)
				{
					canvas.drawBitmap(m_Bitmap, matrix, mPaint);
				}
			}
			else
			{
				drawScreen(canvas);
			}
		}
		catch (OutOfMemoryError e)
		{
			bitmapScreen = null;
		}
	}
    
	/**
	 * Reads to end of stream in 1 KB chunks, closes the input, and returns every byte read.
	 */
	public static byte[] readStream(InputStream inStream) throws IOException
	{
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = inStream.read(buffer)) != -1)
		{
			outStream.write(buffer, 0, len);
		}
		outStream.close();
		inStream.close();
		return outStream.toByteArray();
	}
    
    /**
     * inNativeAlloc is set by reflection. Where that field does not exist, the exception text is
     * shown as a toast and decoding continues without it.
     */
    public Bitmap decodeFile(String filePath){  
    	Bitmap bitmap = null;   	
    	BitmapFactory.Options opts = new BitmapFactory.Options();    
    	opts.inPurgeable = true;   
    	
		try {
			BitmapFactory.Options.class.getField("inNativeAlloc").setBoolean(opts, true);
		} catch (Exception ex) {
			ToastHelper.getInstance(pcontext).showText(ex.toString());
			ex.printStackTrace();
		}
		 if (filePath != null) {
	    	bitmap = BitmapFactory.decodeFile(filePath, opts);  
	    	Toast.makeText(pcontext, "bitmap:"+bitmap, Toast.LENGTH_SHORT).show();  	 
		 }

		return bitmap;
    }
	

    /**
     * Each call raises inSampleSize before decoding, so a retry after a failure decodes at a
     * coarser size (1 becomes 2). Returns null when memory runs out.
     */
    public Bitmap getDecodeFile(BitmapFactory.Options opts, String filePath)
    {
    	Bitmap bitMap = null;
    	try
    	{
      	  opts.inSampleSize++;
    		bitMap = BitmapFactory.decodeFile(filePath, opts);
    	}
    	catch (OutOfMemoryError error)
    	{
    		bitMap = null;
    	}
    	return bitMap;
    }

	/**
	 * The bounds are read first, and the sample size is the larger whole-number ratio. A 4000×3000
	 * image for 1000×1000 gives ratios 4 and 3, so it samples by 4.
	 */
	public Bitmap editBitmap(int width, int height)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(m_imagePath, options);
		int outWidth = options.outWidth;
		int outHeight = options.outHeight;
		int widthRatio = outWidth / width;
		int heightRatio = outHeight / height;
		int sampleSize = widthRatio <= heightRatio ? heightRatio : widthRatio;
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(m_imagePath, options);
	}

	/**
	 * @Title: initialize
	 * @Description: 按EXIF方向载入图片，内存不足时增大采样比例重试
	 */
	public void initialize()
	{
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getWidth();
		display.getHeight();
		String orientation;
		try
		{
			orientation = new ExifInterface(m_imagePath).getAttribute("Orientation");
		}
		catch (IOException e)
		{
			e.printStackTrace();
			orientation = null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		boolean retry = true;
		int sampleSize = 1;
		Bitmap bitmap = null;
		while (retry)
		{
			try
			{
				options.inSampleSize = sampleSize;
				bitmap = BitmapFactory.decodeFile(m_imagePath, options);
				retry = false;
			}
			catch (OutOfMemoryError e)
			{
				sampleSize++;
			}
		}
		if (bitmap == null)
		{
			DebugLog.error("IMAGE", "image_load_error!");
		}
		else if ("6".equals(orientation))
		{
			Matrix matrix = new Matrix();
			matrix.postRotate(90.0f);
			m_Bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			bitmap.recycle();
		}
		else
		{
			m_Bitmap = bitmap;
		}
	}
    
    /**
	 * 切换重排模式：reflowMode 为 0 时进入重排（PDF 为 2，其它为 1），否则退出重排
	 */
    public void reflowView()
    {
    	isLoadFileFinish = false;
    	showDialog(4);
    	int currentDocPos = getmCurrDocumentPos();    	
    	if( Constant.reflowMode == 0 ){
    		mcurPageNumber_PDF = mcurPageNumber;
    		destroyDocument(true);    		
    		if (Constant.docType == 4){
    			Constant.reflowMode = 2;
    		}else{
    			Constant.reflowMode = 1;
    		}
			mzoomValue = 100;
    		Constant.mzoomContinue = 100;
			orientationReflowSet();
    	}else{
    		mcurPageNumber_PDF = mcurPageNumber;
    		destroyDocument(false);  
    		if (Constant.docType == 15 || Constant.docType == 14 || Constant.docType == 16)		Constant.mzoomContinue = 100;
    		Constant.reflowMode = 0;
    	}
    	setmCurrDocumentPos(currentDocPos);
    	setDocument(LAYOUT_CAUSE_LOADDOCUMENT, Constant.fileName, mzoomValue,mPassword);
    }
    
    /**
     * Reformats at the current zoom. Text documents first turn the zoom into font and spacing
     * sizes through zoomTextView.
     */
    public void reflowScale() {
    	showDialog(4);
    	isLoadFileFinish = false;
    	orientationReflowSet();
    	int currentDocPos = getmCurrDocumentPos();
    	if (Constant.docType == 5) {
    		zoomTextView( (mzoomValue / 100.0f));
    	}
    	mcurPageNumber_PDF = mcurPageNumber;
    	destroyDocument(true);    		
    	setmCurrDocumentPos(currentDocPos);
    	setDocument(LAYOUT_CAUSE_LOADDOCUMENT, Constant.fileName, mzoomValue,mPassword);
    }
    
    /**
     * In reflow modes only, the requested orientation is locked to the sensor form of the current
     * one, and ORIENTATION_FLAG records 1 for portrait or 2 for landscape.
     */
    public void orientationReflowSet() {
    	if(Constant.reflowMode == 1 
		|| Constant.reflowMode == 2) {
	    	int nowStat = activity.getRequestedOrientation();
	        if(Constant.ORIENTATION_FLAG != nowStat) {
		    	switch(nowStat) {
		    	case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
		    	case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
		    		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		    		Constant.ORIENTATION_FLAG = 2;
		    		break;
		    	case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
	    		case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
	    			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
	    			Constant.ORIENTATION_FLAG = 1;
		    		break;
		    	case ActivityInfo.SCREEN_ORIENTATION_SENSOR:
		    		// For full-sensor mode, the stored flag picks the lock. Flag 0 follows the
		    		// current configuration.
		    		switch(Constant.ORIENTATION_FLAG) {
		    		case 0:
		    			if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
		    				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		    			} else {
		    				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		    			}
		    			break;
		    		case 1:
		    			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		    			break;
		    		case 2:
		    			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		    			break;
		    		default:
		    			break;
		    		}
	    			break;
		    	default:
		    		break;
		    	}
	        }
    	}
    }
   
    
    /**
     * @Title: pptSlideStop
     * @Description: 退出幻灯片的播放
     * @return void    
     * @throws
     */
    public void pptSlideStop()
    {
    	Message msg = mainHandler.obtainMessage();
    	msg.what = 111;
    	mainHandler.sendMessage(msg);
    }
    
    public void pptResetZoomControls()
    {
    	Message msg = mainHandler.obtainMessage();
    	msg.what = 109;
    	mainHandler.sendMessage(msg);
    }
    
    
    /**
     * @Title: SlideorStop
     * @Description: 按幻灯片模式隐藏或显示标题栏，并切换全屏
     * @return void    
     * @throws
     */
    public void SlideorStop()
	{
    	invalidate();
    	try
    	{
    		int titleId = (Integer) Class.forName("com.android.internal.R$id").getField("title_container").get(null);  
    		v = activity.getWindow().findViewById(titleId);  		
    		if(misPptslide){                             //进入幻灯片模式
    			v.setVisibility(View.GONE);
    			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
    					WindowManager.LayoutParams.FLAG_FULLSCREEN);

    		} else{
    			v.setVisibility(View.VISIBLE);
    			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    		}
    	}catch(Exception e){

    		e.printStackTrace();
    	}
	}
    
    /**
     * @Title: PptSlide
     * @Description: 切换幻灯片放映模式
     * @return void    
     * @throws
     */
    public void PptSlide()
    {  	
		misPptslide = !misPptslide;
		misSearchRepeat = true;
		SlideorStop();
		if(misMapview)
		{
			setMap();
			mmapView.hide();
			setThumbnailPush(misMapview);
		}
		readPptSlideSetting();    		
		refreshScreen(2, Constant.mzoomContinue);    
    }

	/**
	 * An existing target is not written over directly. The annotations go to ~temp.pdf in the same
	 * folder, which then replaces the old file.
	 */
	public void SaveToFile(String savePath, String password)
	{
		boolean isExist = false;
		File file = new File(savePath);
		String savePathTemp;
		if(file.exists()){
			isExist = true;
			savePathTemp = file.getParent() + "/~temp.pdf";        						
		}
		else
		{
			savePathTemp = savePath;
		}

		PDFEditAnnotInk sAnnotink = mdocumentfreed.getPDFEditAnnotink();
		try {
			getNative().HVebPdfAnnotInkEdit(null, password, savePathTemp, sAnnotink);						
			if(isExist){
				File file2 = new File(savePathTemp);
				File file3 = new File(savePath);
				file3.delete();
				file2.renameTo(file3);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
    
	/**
     * @Title: readPptSlideSetting
     * @Description: 读取设置
     * @return void    
     * @throws
     */
	public void readPptSlideSetting()
	{        
		SharedPreferences setting= pcontext.getSharedPreferences("com.belralin_preferences",Context.MODE_MULTI_PROCESS); 
		String interval = setting.getString("slide_interval", "five");
		String effect = setting.getString("slide_transition", "fade");
		boolean isRepeat = setting.getBoolean("slide_repeat", false);
		boolean slideEffect = setting.getBoolean("slide_effect", true);
		// Unknown interval strings fall back to 5000 ms. An unknown effect string leaves
		// mslideEffect as it was.
		if (interval.compareTo("ten") ==0){
			mpptIntervalSeconds = 10000;
		} else if (interval.compareTo("fifteen") ==0){
			mpptIntervalSeconds = 15000;
		} else if (interval.compareTo("twenty") ==0){
			mpptIntervalSeconds = 20000;
		}else {
			mpptIntervalSeconds = 5000;
		}
		misPpteffect = slideEffect;
		if(slideEffect){
			if (effect.compareTo("horz") == 0) {
				mslideEffect = PPT_SLIDE_HORZ;
			}else if(effect.compareTo("vert")==0){
				mslideEffect = PPT_SLIDE_VERT;
			}else if (effect.compareTo("fade") == 0){
				mslideEffect = PPT_SLIDE_FADE;
			}else if (effect.compareTo("right_down") == 0){
				mslideEffect = PPT_SLIDE_RIGHT_DOWN;
			}else if (effect.compareTo("shrink") == 0){
				mslideEffect = PPT_SLIDE_SHRINK;
			}
		}
		mpptSlideRepeat = isRepeat;
	}

	/**
	 * @Title: PPTsettingWrite
	 * @Description: 把幻灯片放映设置写入配置文件
	 */
	public void PPTsettingWrite()
	{
		String path = "/data/data/" + pcontext.getPackageName() + "/shared_prefs/com.belralin_preferences.xml";
		new StringWriter();
		try
		{
			FileOutputStream os = new FileOutputStream(path);
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(os, "utf-8");
			serializer.startDocument("utf-8", null);
			serializer.text("\n");
			serializer.startTag("", "map");
			serializer.text("\n");
			serializer.startTag("", "string");
			serializer.attribute("", "name", "slide_interval");
			// The reverse of the read mapping. Any interval other than 10, 15 or 20 seconds is
			// saved as "five".
			switch (mpptIntervalSeconds)
			{
			case 10000:
				serializer.text("ten");
				break;
			case 15000:
				serializer.text("fifteen");
				break;
			case 20000:
				serializer.text("twenty");
				break;
			default:
				serializer.text("five");
				break;
			}
			serializer.endTag("", "string");
			serializer.text("\n");
			serializer.startTag("", "boolean");
			serializer.attribute("", "name", "slide_effect");
			if (misPpteffect)
			{
				serializer.attribute("", "value", "true");
			}
			else
			{
				serializer.attribute("", "value", "false");
			}
			serializer.endTag("", "boolean");
			serializer.text("\n");
			serializer.startTag("", "boolean");
			serializer.attribute("", "name", "slide_repeat");
			if (mpptSlideRepeat)
			{
				serializer.attribute("", "value", "true");
			}
			else
			{
				serializer.attribute("", "value", "false");
			}
			serializer.endTag("", "boolean");
			serializer.text("\n");
			serializer.startTag("", "string");
			serializer.attribute("", "name", "slide_transition");
			switch (mslideEffect)
			{
			case PPT_SLIDE_FADE:
				serializer.text("fade");
				break;
			case PPT_SLIDE_HORZ:
				serializer.text("horz");
				break;
			case PPT_SLIDE_VERT:
				serializer.text("vert");
				break;
			case PPT_SLIDE_RIGHT_DOWN:
				serializer.text("right_down");
				break;
			case PPT_SLIDE_SHRINK:
				serializer.text("shrink");
				break;
			default:
				break;
			}
			serializer.endTag("", "string");
			serializer.text("\n");
			serializer.endTag("", "map");
			serializer.endDocument();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	
   /** 停止放映幻灯片 
    * Stopslide()
    */
    public void stopSlide()
    {
    	DebugLog.log("stopSlide","1");
    	misStopSlide = true;
    	while (mpagePictures.isRendering())
    	{
    		DebugLog.log("HYF========stopSlide",String.valueOf(misRendering));
    		try {
				Thread.sleep(150);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
    	}
    	misStopSlide = false;
    	if (mtimer != null)
    	{
    		mtimer.cancel();
    	}
    	if (misPptslide)
    	{
    		DebugLog.log("stopSlide","2");
    		mContent.misPptslide = false;
    		misFullscreen = false;
    		misPptslide = false;
    		mContent.setCurrentPageNumber(mcurPageNumber);
    		DebugLog.log("stopSlide","3");
    		if(mwl != null){
    			mwl.release();
    		}
    		mwl = null;
			Message msg = new Message();
			msg.what = 2;
			mhandler.sendMessage(msg);
    	}
    	else{
			Message message = new Message();
			message.what = 13;
			mhandler.sendMessage(message);
    	}
    }
	
	/**
	 * @Title: cancelLoadDialogTimer
	 * @Description: 取消对话框控制的计时器
	 * @return void
	 * @throws
	 */
	public void cancelLoadDialogTimer() 
	{
		if (loading_timer != null) 
		{
			loading_timer.cancel();
			loading_timer.purge();
			loading_timer = null;
		}
	}
	
	private void initLoadingDialog() 
	{
		final String loadingMsg = this.getResources().getString(
				MResource.getIdByName(pcontext, "string",
						"wait_dialog_message"));
		loadDialog = new ProgressDialog(pcontext);
		loadDialog.setTitle(MResource.getIdByName(pcontext, "string",
				"parse_current_page"));
		loadDialog.setMessage(loadingMsg);
		loadDialog.setIndeterminate(true);
		loadDialog.setCancelable(false);
		loading_timer = new Timer();
	}
	
	/**
	 * @Title: startLoadDialogTimer
	 * @Description: 开启等待提示对话框
	 * @return void
	 * @throws
	 */
	public void startLoadDialogTimer() 
	{
		loading_timer.schedule(new TimerTask() 
		{
			@Override
			public void run() 
			{
				mpaintHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						if (loadDialog != null)
						{
							loadDialog.show();
						}
					}
				});
			}
		}, 1000);
	}
	
	/**
	 * @Title: showPageNumInfo
	 * @Description: 显示页码信息
	 * @return void    
	 * @throws
	 */
	public void showPageNumInfo()
	{
		mContent.setShowPagenumInfo(true);
		mContent.showPagenumInfo();
	}
	
	public void setmCurrDocumentPos(int pos)
	{
		mCurrDocumentPos = pos;
	}
	
	/**
	 * @Title: getmCurrDocumentPos
	 * @Description: 获取当前应该跳转的位置
	 * @return int    
	 * @throws
	 */
	public int getmCurrDocumentPos()
	{
		try 
		{
			mCurrDocumentPos = jni_viewer.getmCurrDocumentPos();
		} catch (HVException e) 
		{
			e.printStackTrace();
		}
		return mCurrDocumentPos;
		
	}
	
	/**
	 * Copies the drawing cache of the activity's content view into a new bitmap.
	 */
	public Bitmap getOwnBitmap() 
	{
		View view = activity.getWindow().findViewById(android.R.id.content);
		view.setDrawingCacheEnabled(true);
		return Bitmap.createBitmap(view.getDrawingCache(true));
	}
	
	public int getTxtOffsetX()
	{
		return mContent.getTxtOffsetX();
	}
	
	public int getTxtOffsetY()
	{
		return mContent.getTxtOffsetY();
	}
	
	public void setFingerZoomParm(PointF mid, float oldDist, float newDist,
			int mode, int zoom)
	{
		this.mid = mid;
		this.oldDist = oldDist;
		this.newDist = newDist;
		this.mode = mode;
		this.zoomdown = zoom;
	}

	/**
	 * Image files start the entry animations on each size change. applyRotation runs them only the
	 * first time.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		if(Constant.isImageFile){
			applyRotation(0, -90.0f, 0.0f);
		}		
	}
    
    public void closeFingerPaint()
    {
		ISSAVEBLOCK = false;
    }
    
	/**
	 * Recycles every cached thumbnail. The list still holds the recycled bitmaps.
	 */
	public void clearArrayBitmap()
    {
    	for (int i = 0; thumbs != null && i < thumbs.size(); i++)
    	{
    		Bitmap mBmp=(Bitmap) thumbs.get(i);
    		if (mBmp != null)
    		{
    		    mBmp.recycle();
    		}
    	}
    }
    
    public void updateTileForHyf()
    {
    	Message msg = mainHandler.obtainMessage();
    	msg.what = 119;
    	mainHandler.sendMessage(msg);
    }
 
    public void clearBitmap()
    {
		mpagePictures.clearMapTitmap();
    }

    public void clearDocScreenC()
    {
    	mContent.clearDocWords();
    }
    
    /**
     * @Title: stopPicThread
     * @Description: 停止页面图片生成线程
     */
    public void stopPicThread()
    {
    	if(mpagePictures.mcreatePagesthread != null)
    		mpagePictures.mcreatePagesthread.safeStop();
    }

    public void stopThumbThread()
    {
    	if(mpagePictures.mcreateThumbhread != null)
    		mpagePictures.mcreateThumbhread.safeStopThumbsThread();
    }
    
    /**
     * The thumbnail list is created hidden. The gallery is laid out for the current orientation,
     * and the loading dialog is prepared here as well.
     */
    public void initThumbs(RelativeLayout layout)
    {
    	thumbs = new ArrayList();
    	mpagePictures.initThumbThread();

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        	morientation = false;
        else
        	morientation = true;
        
        container = new ConvertibleGallery(pcontext, morientation);
        layout.addView(container);
        mThumbListView = container.getListView();
    	thumbAdapter = new ThumbAdapter(pcontext, thumbs);
    	mThumbListView.setAdapter(thumbAdapter);
    	mThumbListView.setCacheColorHint(0x00000000);
    	mThumbListView.setVisibility(View.GONE); 
		mThumbListView.setBackgroundColor(Color.argb(180, 200, 200, 200));
    	setThumbListeners(mThumbListView);
    	
    	if(Constant.docType != 3)
    	{
    		mThumbListView.setVisibility(View.GONE);
    	}

		initLoadingDialog();

    }

    private void setThumbListeners(ListView listview)
	{
		// 缩略图点击事件
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectPage(position);
			}

		});

		// 缩略图滚动事件
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			// Each scroll callback asks startThumbThread to continue; that method starts work only
			// when none is running.
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				startThumbThread();
			}

			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
		});
	}
    
    public void setThumbnailPush(boolean misThumbPush)
    {
		Message msg = mainHandler.obtainMessage();
    	msg.what = 117;
    	msg.obj = misThumbPush;
    	mainHandler.sendMessage(msg);
    }
    
    public int getThumbListViewVisibility()
    {
    	return mThumbListView.getVisibility();
    }
    
    public void setAnimViewSize(int surfwidth,int surfheight)
    {
    	Message msg = mainHandler.obtainMessage();
		msg.what = 118;
		msg.arg1 = surfwidth;
		msg.arg2 = surfheight;
		mainHandler.sendMessage(msg);
    }
    
    public void updateTotalPage()
    {
    	Message msg = mainHandler.obtainMessage();
		msg.what = 100;
		mainHandler.sendMessage(msg);
    }

    public void setTotalPage(int total)
    {
    	Message msg = mainHandler.obtainMessage();
    	msg.what = 101;
    	msg.arg1 = total;
    	mainHandler.sendMessage(msg);
    }
    
	/** 启动缩略图生成线程 */
	public void startThumbThread() {
		
		if(mpagePictures.thumbCounter <= totalCount && !isrunning)
		{
			mpagePictures.startThumbThread(totalCount);		
		}
	}
    
    /**
     * Draws only the strokes recorded for pagenum, at the image origin and scale.
     */
    public void freeDrawPath(ArrayList datas, int pagenum, Canvas canvas) {
		for (Object o : datas) {
			pageFreeDraw data = (pageFreeDraw) o;
			if (data.getPageNum() == pagenum) {
				data.drawPath(canvas, new Point((int)m_fOriginX, (int)m_fOriginY), m_fScale, chapterIndex, mcurPageNumber);
			}
		}
	}
    
    //图片模式，canvas设置
    public void setFlag() {
    	ISSAVEBLOCK = true;
    	if(Constant.isImageFile) {
	    	float[] dst = new float[2];
	    	dst[0] = getImageWidth()/m_fScale;
	    	dst[1] = getImageHeight()/m_fScale;
	    	
	    	if(Constant.isSdkVersionTwo){
	    		FingerPaint_hyf.InitFlag(mContent.mviewHeight, 1, new Point((int) m_fOriginX, (int) m_fOriginY),
						m_fScale, dst, 1, null);
	    	}else{
	    		FingerPaint.InitFlag(mContent.mviewHeight, 1, new Point((int) m_fOriginX, (int) m_fOriginY),
				m_fScale, dst, 1, null);
	    	}	    	
    	} else {
    		mContent.setFingerFlag();
    	}
    }
    
    public void setCurrentPage()
    {
    	Message msg = mainHandler.obtainMessage();
    	msg.what = 102;
    	mainHandler.sendMessage(msg);
    }
    
    // 刷新撤销/重做按钮状态
    public void showPathSize()
    {
    	Message msg = mainHandler.obtainMessage();
    	msg.what = 0;
    	mainHandler.sendMessage(msg);
    }
    
    // 退出随笔
    public void closeFreeDraw()
    {
    	scraw_mode = SCRAW_MODE_PEN;
		if (Constant.isSdkVersionTwo) {
			if (mfingerPaint_hyf.getmChange()) 
			{
				if (!mfingerPaint_hyf.isBlockFDEmpty())
				{
					addBlockFreeDraw(mfingerPaint_hyf.getblockFreeDraw(),
							mfingerPaint_hyf.getCurrentPage());
				}
			}
			mfingerPaint_hyf.clearPath();
		} else {
			if (mfingerPaint.getmChange()) 
			{
				if (!mfingerPaint.isBlockFDEmpty())
				{
					addBlockFreeDraw(mfingerPaint.getblockFreeDraw(),
							mfingerPaint.getCurrentPage());
				}
			}
			mfingerPaint.clearPath();
		}
    	closeFingerPaint();
    }
    
    // 保存随笔
	public void addBlockFreeDraw(blockFreeDraw block, int currentPage) {
		mContent.addBlockFreeDraw(block, currentPage);
	}

	/*
	 * 清空随笔数据
	 */
	public void getDocumentFreeDrawDate() {

		mdocumentfreed.clearDraw();
		mdocumentfreed.clearDrawTemp();
	}

	public void clearDocumentFreeDrawDate() {
		mdocumentfreed.clearDraw();
		mdocumentfreed.clearDrawTemp();
	}

	public boolean DocumentFreeDrawIsChange() {
		return mdocumentfreed.ismChange();
	}
    
    /**
     * Image files always count as page 1 for the stroke data.
     */
    public int showDocumentFDPathSize(boolean free)
    {
		if (Constant.isImageFile) {
			mcurPageNumber = 1;
		}
		if (free) {
			return mdocumentfreed.getPathSize(free, mcurPageNumber);
		} else {
			return mdocumentfreed.getPathSize(free, mcurPageNumber);
		}
    }
    
    /**
     * Undo or redo on the current page. The activity then refreshes its undo and redo buttons
     * through message 0.
     */
    public void repealPath(boolean free)
    {
    	if(Constant.isSdkVersionTwo)
    		mfingerPaint_hyf.isModifying = true;
    	else
    		mfingerPaint.isModifying = true;
    	if (free) {
    		repealDocumentFDPathSize(free);
		}else {
			repealDocumentFDPathSize(free);
		}
    	if(!Constant.isSdkVersionTwo)
    		FingerPaint.isRun = true;
    	showPathSize();
    }
    
    public void repealDocumentFDPathSize(boolean free)
    {
    	if (free) {
    		mdocumentfreed.repealAndRepeat(free, mcurPageNumber);
		}
		else {
			mdocumentfreed.repealAndRepeat(free, mcurPageNumber);
		}
    }
    
    public void setDcoumentFreeDraw(DocumentFreeDraw free)
    {
    	mContent.setDocumentFreeDraw(free);
    }
    
    public int getDocumentFreeDrawSize()
    {
    	return mdocumentfreed.size();
    }

    public void setMusepagePicture(boolean use)
    {
    	mContent.setMusePagePicture(use);
    }
    
    public float getImageHeight(){
		
		return (m_Bitmap.getHeight()* m_fScale);
	}

	public float getImageWidth(){
		
		return (m_Bitmap.getWidth()* m_fScale);
	}
	
	//触屏，点图缩放
	public void imageZoom(float x){
		if(x>=m_fScale){			
			zoomin( x);
		}else {
			zoomout( x);
		}
	}

	/**
	 * Keeps the image point under the screen centre fixed, with scale capped at 5. Centre 540,
	 * origin 40, scale 1→2: the point is 500, so the new origin is 540 − 1000 = −460.
	 */
	private void zoomin(float scale){		
		float focus_x = mScreenWidth/2;
		float focus_y = mScreenHeight/2;
		
		float cur_img_focus_x = (focus_x - m_fOriginX)/ m_fScale;
		float cur_img_focus_y = (focus_y - m_fOriginY)/ m_fScale;
		
				
		m_fScale = scale;	
		if(m_fScale >=5.0f){
			m_fScale = 5.0f;
		}		
		
		m_fOriginX = (mScreenWidth / 2) - (cur_img_focus_x * m_fScale);
		m_fOriginY = (mScreenHeight / 2) - (cur_img_focus_y * m_fScale);

		invalidate();	
	}
	
	/**
	 * Scale floor is 0.5. After scaling, edges are clamped so no gap opens, and an axis that
	 * became smaller than the screen is centred.
	 */
	private void zoomout(float scale){
		
		float focus_x = mScreenWidth/2;
		float focus_y = mScreenHeight/2;
		
		float cur_img_focus_x = (focus_x - m_fOriginX)/ m_fScale;
		float cur_img_focus_y = (focus_y - m_fOriginY)/ m_fScale;			
				
		m_fScale = scale;
		
		if(m_fScale <=0.5f){
			m_fScale = 0.5f;
		}

		
		m_fOriginX = (mScreenWidth / 2) - (cur_img_focus_x * m_fScale);
		m_fOriginY = (mScreenHeight / 2) - (cur_img_focus_y * m_fScale);
		
		if (m_fOriginX > 0) m_fOriginX = 0;			
		if ((m_fOriginX + getImageWidth()) < mScreenWidth) m_fOriginX = (float) (mScreenWidth - getImageWidth());			
		
		if(m_fOriginX >=0 && m_fOriginX + getImageWidth() <= mScreenWidth){
			m_fOriginX = (float) (mScreenWidth/2 - getImageWidth()/2f);
		}
		
		if (m_fOriginY > 0) m_fOriginY = 0;			
		if ((m_fOriginY + getImageHeight()) < mScreenHeight) m_fOriginY = (float) (mScreenHeight - getImageHeight());			
		
		if(m_fOriginY >=0 && m_fOriginY + getImageHeight() <= mScreenHeight){
			m_fOriginY = (float) (mScreenHeight/2 - getImageHeight()/2f);
		}
			
		invalidate();		    			
	}
	
	public void recycleBitmap() {
		if (m_Bitmap !=null) {
			m_Bitmap.recycle();
			m_Bitmap =null;
		}
	}
	
	/**
	 * Moves only along axes where the image is larger than the screen. A 2000-wide image on a 1000
	 * screen keeps m_fOriginX between −1000 and 0.
	 */
	public void scrollImage(float distanceX,float distanceY)
	{
		if(m_Bitmap==null) return;
		if (getImageWidth() > mScreenWidth) {
			m_fOriginX += distanceX;
			if (m_fOriginX > 0) m_fOriginX = 0;			
			if ((m_fOriginX + getImageWidth()) < mScreenWidth) m_fOriginX = (float) (mScreenWidth - getImageWidth());				
		}		

		if (getImageHeight() > mScreenHeight) {
			m_fOriginY += distanceY;
			if (m_fOriginY > 0) m_fOriginY = 0;			
			if ((m_fOriginY + getImageHeight()) < mScreenHeight) m_fOriginY = (float) (mScreenHeight - getImageHeight());
		}			
	}

    public void applyRotation(int position, float start, float end) {
    	if(isRotated == false)
    	{
			// 以视图中心为旋转中心
			final float centerX = mScreenWidth / 2f;
			final float centerY = mScreenHeight / 2f;
			
			Animation rotation = new TranslateAnimation(0,180,0,180);
			rotation.setDuration(5000);
			startAnimation(rotation);
			ImageRotate3dAnimation rotation2 = new ImageRotate3dAnimation(start, end,
					centerX, centerY, 0f,
					true);
			rotation2.setDuration(time);
			rotation2.setFillAfter(true);
			rotation2.setInterpolator(new AccelerateInterpolator());
			
			startAnimation(rotation2);
    	}
		isRotated = true;

	}
	
	
    /**
     * @Title: closeMessage
     * @Description: 通知主界面关闭提示消息
     */
    public void closeMessage()
	{
    	Message msg = mainHandler.obtainMessage();
    	msg.what = 106;
    	mainHandler.sendMessage(msg);
	}
    
    /**
     * @Title: getIntArray
     * @Description: 获取视图的边界
     * @param @return    
     * @return int[]    
     * @throws
     */
    
    public int[] getIntArray()
    {
    	return new int[] { mleft, mtop, mright, mbottom };
    }
    
    /**
     * Builds the selection from mBoxRect and mOriRect. Returns 0 when mContent throws.
     */
    public int doSelect()
    {
		Paint paint = mPaint;

		int result = 0;
		try {
			result = mContent.calculateSelection(mBoxRect, mOriRect, paint);
			return result;
		} catch (HVException e) {
			e.printStackTrace();
		}
		return result;
    }
    
    /**
     * @Title: stopAllCreatePicThread
     * @Description: 停止全部创建线程
     * @param @return true,false   
     * @return boolean    
     */
    public boolean stopAllCreatePicThread()
    {
    	stopPicThread();
    	stopThumbThread();
        return mpagePictures.isThumbRunning || mpagePictures.misPaintPage;

    }
    
    public void setDocScreenContent(DocScreenContent docscreenc)
    {
    	mContent = docscreenc;
    }
    
    public void setTest(int type, String titleName)
    {
    	mtitleName = titleName;
    	mlayoutType = type;
    }

    public void setRotateScreen(int layoutType)
    {
    	mlayoutType = layoutType;
    }
    
    public void setPPTandPPSPostion()
	{
		if (misPptslide || Constant.isPpsFile)
		{

			mrusumeflag = true;
			mContent.setNowSlideBitmapPos(getWidth(), getHeight(), minSlidePos);
		}
	}
    
    /**
     * Only stores the request. The actual load happens in onLayout once the layout pass runs with
     * this cause.
     */
    public void setDocument(int layoutType, String titleName, int zoomValue,String pass)
	{
		mlayoutType = layoutType;
		mtitleName = titleName;
		mzoomValue = zoomValue;
		mPassword = pass;
		DebugLog.log("setDocument","1");
		requestLayout();
		DebugLog.log("setDocument","3");
	}

	public void drawFreeDrawForBitmap(Canvas canvas) {
		mContent.drawFreeDrawForBitmap(canvas);
	}
	
	/**
	 * @Title: setSearchBarFindable
	 */
	public void setSearchBarFindable(boolean searchfindable)
	{
		Message msg = mainHandler.obtainMessage();
		msg.what = 107;
		msg.obj = searchfindable;
		mainHandler.sendMessage(msg);
	}

	/**
	 * @Title: CreateAnimation
	 * @Description: 载入动画
	 * @return void    
	 * @throws
	 */
	final void CreateAnimation() 
	{
		Animation fadeAnimation = null;
		int titee = activity.getWindowManager().getDefaultDisplay().getHeight()-mContent.mviewHeight;
		DebugLog.log("CreateAnimation TitleHeight", String.valueOf(0));
		
		if (!misPpteffect) 
		{
			fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
			fadeAnimation.setDuration(1000);
		} 
		else 
		{
			switch (mslideEffect) 
			{
			
			case PPT_SLIDE_FADE:{
				fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
				fadeAnimation.setDuration(1000);
				break;
			}
			case PPT_SLIDE_HORZ: {
				fadeAnimation = new TranslateAnimation(0, mContent.mviewWidth,
						0, 0);
				fadeAnimation.setDuration(2000);
				break;
			}
			case PPT_SLIDE_VERT:
				fadeAnimation = AnimationUtils.loadAnimation(
						pcontext,
						MResource.getIdByName(pcontext, "anim", "slide_in_up"));
				break;
			case PPT_SLIDE_RIGHT_DOWN:
				fadeAnimation = AnimationUtils.loadAnimation(pcontext,
						MResource.getIdByName(pcontext, "anim",
								"slide_in_left_up"));
				break;
			case PPT_SLIDE_SHRINK:
				fadeAnimation = AnimationUtils.loadAnimation(pcontext,
						MResource.getIdByName(pcontext, "anim", "zoom_enter"));
				break;
			
			}
		}
		// The overridden startAnimation stores this in mCurrentAnimation, which onDraw then steps
		// through.
		startAnimation(fadeAnimation);
	}
    
    /*
     * PPT幻灯片模式的绘制
     */
    private void OnDrawPptSlide(Canvas canvas, Paint paint) 
    {
    	if (mCurrentAnimation == null) 
    	{
    		if(minSlide != null){
    			canvas.drawBitmap(minSlide, null, minSlidePos, paint);
    		}
    		return;
    	}

    	// Horizontal and fade effects have their own drawing. Every other effect draws the
    	// incoming slide through the animation's transformation.
    	if (mslideEffect == PPT_SLIDE_HORZ) 
    	{
    		 OnDrawSlideHorz(canvas, paint);    		
    	} 
    	else if (mslideEffect == PPT_SLIDE_FADE) 
    	{
    		 OnDrawSlideFade(canvas, paint);
    	}
    	else
    	{
    		OnDrawSlideVert(canvas, paint);	
    	}
    }
    
    private void OnDrawSlideHorz(Canvas canvas, Paint paint) 
    {
        long currentTime = SystemClock.uptimeMillis();
        Animation animation = mCurrentAnimation;
        if (!animation.isInitialized()) 
        {
            int aWidth = Math.max(minSlidePos.width(), (moutSlidePos.width()));
            int aHeight = Math.max(minSlidePos.height(), (moutSlidePos.height()));
            int pWidth = mContent.mviewWidth;
            int pHeight = mContent.mviewHeight;
            animation.initialize(aWidth, aHeight, pWidth, pHeight);
        }

        // The outgoing slide is drawn while it is still left of the view's right edge. The
        // incoming slide is shifted one slide width further left, so it follows the outgoing one.
        if (animation.getTransformation(currentTime, mTransformation)) 
        {
        	Matrix matrixCan = canvas.getMatrix();

        	Matrix matrixMap = new Matrix(mTransformation.getMatrix());
        	canvas.setMatrix(matrixMap);

        	
        	RectF rect = new RectF(moutSlidePos);
        	matrixMap.mapRect(rect);

        	if (rect.left < mContent.mviewWidth)
        	{
        		canvas.drawBitmap(moutSlide, null, moutSlidePos, paint);
        	}

        	matrixMap.postTranslate(-moutSlidePos.right, 0);
        	rect.set(minSlidePos);
        	matrixMap.mapRect(rect);
        	
            if (rect.right < minSlidePos.right)
            {
            	canvas.setMatrix(matrixMap);
            }
            else
            {
            	canvas.setMatrix(matrixCan);	
            }
            canvas.drawBitmap(minSlide, null, minSlidePos, paint);
        	
        	canvas.setMatrix(matrixCan);
        	
            invalidate();
        } 
        else 
        {
            mCurrentAnimation = null;
            if(minSlide != null){
            	canvas.drawBitmap(minSlide, null, minSlidePos, paint);
            }
        }
    }
    
    private void OnDrawSlideVert(Canvas canvas, Paint paint) 
    {
        long currentTime = SystemClock.uptimeMillis();
        Animation animation = mCurrentAnimation;
        // Only the incoming slide is drawn. When the animation ends, the canvas matrix is reset to
        // identity.
        if (animation.getTransformation(currentTime, mTransformation)) 
        {
        	canvas.setMatrix(mTransformation.getMatrix());
            canvas.drawBitmap(minSlide, null, minSlidePos, paint);
            invalidate();
        } 
        else 
        {
        	canvas.setMatrix(new Matrix());
            canvas.drawBitmap(minSlide, null, minSlidePos, paint);
        }
    }
    
    private void OnDrawSlideFade(Canvas canvas, Paint paint) 
    {
        long currentTime = SystemClock.uptimeMillis();
        Animation animation = mCurrentAnimation;
        if (!animation.isInitialized()) 
        {
            int aWidth = Math.max(minSlidePos.width(), (moutSlidePos.width()));
            int aHeight = Math.max(minSlidePos.height(), (moutSlidePos.height()));
            int pWidth = mContent.mviewWidth;
            int pHeight = mContent.mviewHeight;
            animation.initialize(aWidth, aHeight, pWidth, pHeight);
        }

        // The outgoing slide fades as the incoming one appears. At alpha 0.25 they are drawn at 63
        // and 191 of 255.
        if (animation.getTransformation(currentTime, mTransformation)) 
        {
            float alpha = mTransformation.getAlpha();
            paint.setAlpha((int)(alpha * 255));
            canvas.drawBitmap(moutSlide, null, moutSlidePos, paint);
            paint.setAlpha((int)((1 - alpha) * 255));
            canvas.drawBitmap(minSlide, null, minSlidePos, paint);
            paint.setAlpha(255);
            invalidate();
        } 
        else 
        {
            mCurrentAnimation = null;
            if(minSlide != null){
            	canvas.drawBitmap(minSlide, null, minSlidePos, paint);
            }
        }
    }
    
    
	
	/**
	 * Steps of 50 pixels or the pinch ratio. The result is clamped to 1–2 view widths: on a 720
	 * view, 680 becomes 720 and 1500 becomes 1440.
	 */
	public void zoomContent_xls(boolean xls, boolean isUp, float newZoom, float oldZoom) {
		int scale;
		if (xls) {
			if (isUp) {
				scale = scaleWidth_xls + 50;
			} else {
				scale = scaleWidth_xls - 50;
			}
		} else {
			scale = (int) ((oldZoom / newZoom) * getWidth());
		}
		
		if (scale > getWidth() * 2) {
			scale = getWidth() * 2;
		} else if (scale < getWidth()) {
			scale = getWidth();
		}
		setScaleWidth_xls(scale);
	}
	
	public void setScaleWidth_xls(int scale) {
		scaleWidth_xls = scale;
		mpagePictures.setViewSize_xls(scaleWidth_xls);
		mContent.resetScale_xls(scaleWidth_xls);
	}
	
	/**
	 * 字体缩放
	 * @param fontScale
	 */
	private void zoomTextView(float fontScale) {
		Constant.TxtCharSpace = (int) (Constant.SetTxtCharSpace * fontScale);
		Constant.TxtLineSpace = (int) (Constant.SetTxtLineSpace * fontScale);
		int size = (int) (16.0f * fontScale);
		
		Constant.fontSize = (size / 2 ) * 2;
	}
	
	public float getScale() {
		return m_fScale;
	}
	public RectF getSelectRect() {
		return selectRect;
	}

	/**
	 * Converts every page to a picture and then combines the pictures into the PDF at
	 * targetFilePath, on a thread of its own. mainHandler gets 120 (with the progress dialog's
	 * text) first, then 121 on success, 124 on failure or 125 on cancel.
	 */
	public void excConvert(final String targetFilePath, int dialogId, final int res, final int quality, final int rgb)
	{
		Message msg = mainHandler.obtainMessage();
		msg.what = 120;
		msg.arg1 = dialogId;
		mainHandler.sendMessage(msg);
		File folder = new File(Constant.convertPdfTempPath);
		if (!folder.exists())
		{
			folder.mkdir();
		}
		new Thread()
		{
			@Override
			public void run()
			{
				// For types 3 and 17 the thumbnail thread is stopped and awaited in 50 ms steps
				// before pages are converted.
				isConverting = true;
				if ((Constant.docType == 3) || (Constant.docType == 17))
				{
					stopThumbThread();
					// wait until the thumbnail thread has stopped
					while (mpagePictures.isThumbRunning)
					{
						try
						{
							sleep(50L);
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
					}
				}
				PDFEditImage image = new PDFEditImage();
				convertCurNum = 1;
				// isConverted keeps the result of the last page converted, and that decides
				// between 121 and 124.
				while ((convertCurNum <= totalPageNum) && (!(cancelConvert)))
				{
					isConverted = mContent.CreatePageTOImage(image, convertCurNum, Constant.convertPdfTempPath, res, quality, rgb);
					convertCurNum = convertCurNum + 1;
				}
				Message message = mainHandler.obtainMessage();
				// On cancel an existing target file is deleted. The temp images are removed in
				// every outcome.
				if (cancelConvert)
				{
					message.what = 125;
					if (targetFilePath != null)
					{
						File file = new File(targetFilePath);
						if ((file != null) && (file.exists()))
							file.delete();
					}
				}
				else
				{
					try
					{
						image.PdfImageEdit(null, "", targetFilePath);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					if (isConverted)
						message.what = 121;
					else
						message.what = 124;
				}
				deletImageFile();
				isConverting = false;
				convertCurNum = 1;
				mainHandler.sendMessage(message);
			}
		}.start();
	}

	/**
	 * Deletes the files directly inside the temp conversion folder.
	 */
	public void deletImageFile()
	{
		if (new File(Constant.convertPdfTempPath).exists())
		{
			File[] files = new File(Constant.convertPdfTempPath).listFiles();
			for (int i = 0; i < files.length; i++)
			{
				files[i].delete();
			}
		}
	}

	/**
	 * The save runs on a new thread and writes its outcome to isConverted. Images save m_Bitmap,
	 * other documents save the snapshot, and a null bitmap writes nothing.
	 */
	public boolean saveImageFile(final String filePath, boolean overwrite)
	{
		isConverted = false;
		new Thread()
		{
			@Override
			public void run()
			{
				// 把当前显示的图片保存到指定文件
				Bitmap bitmap = Constant.isImageFile ? m_Bitmap : bitmapScreen;
				if (bitmap == null)
				{
					return;
				}
				FileOutputStream stream = null;
				try
				{
					stream = new FileOutputStream(filePath);
					isConverted = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
				finally
				{
					if (stream != null)
					{
						try
						{
							stream.close();
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
					}
				}
			}
		}.start();
		return isConverted;
	}
	
	public void showExpiredTip(int num)
	{
		Message msg = this.mainHandler.obtainMessage();
		msg.what = 130;
		msg.arg1 = num;
		this.mainHandler.sendMessage(msg);
	}
	
	/**
	 * The device check runs first. The date is checked only when the device matches.
	 */
	public boolean  validateExpriredData()
	{
		boolean ret = true;
		do
		{
			ret = validateDeviceId();
			if (!ret)
			{
				break;
			}
			ret = validateDate();
		}while (false);
		
		return ret;
	}
	
	/**
	 * Missing dates fail with 131. While offline (NET_TIME −1), a system clock earlier than
	 * localDate fails as well.
	 */
	public boolean validateDate()
	{
		if(expiredTD.BeginDate == null || expiredTD.ExpiredDate == null)
		{
			expire_flag = 131;
			return false;
		}
		
		long jdkNow = Constant.NET_TIME;
		
		if(jdkNow == -1)//未联网状态
		{
			if(System.currentTimeMillis() < localDate)
			{
				expire_flag = 131;
				return false;
			}
			jdkNow = System.currentTimeMillis();
		}
		// Dates are compared as yyyyMMdd numbers, which sort the same way as calendar dates. A
		// reversed begin and end are swapped first.
		SimpleDateFormat dateFmt = new SimpleDateFormat("yyyyMMdd");
		String now= dateFmt.format(new Date(jdkNow));
		long today = Long.valueOf(now);
		
		long begin = Long.valueOf(expiredTD.BeginDate.substring(0, 8));
		long end = Long.valueOf(expiredTD.ExpiredDate.substring(0, 8));
		
		if(end < begin)
		{
			long tmp = begin;
			begin = end;
			end = tmp;
		}
		
		boolean result = today <= end && today >= begin;
		
		if(result) return true;
		
		expire_flag = 131;
		
		return false;
	}	
	
	/**
	 * No device id in the data means no device restriction. Otherwise the trimmed stored id must
	 * match exactly, or the flag becomes 132.
	 */
	public boolean validateDeviceId()
	{
		if(expiredTD.DevID == null)
		{
			return true;
		}		
		String did = DeviceIdProvider.getDeviceId(activity);
		if(!did.equals(expiredTD.DevID.trim()))
		{
			expire_flag = 132;
			return false;
		}
		return true;
	}
	
	/**
	 * @Title: Test
	 * @Description: 载入指定文档
	 * @param @param TestfileName    路径
	 * @return void    
	 * @throws
	 */
	public void Test(String TestfileName)
	{
		loadDocument(TestfileName);
	}
	
	/**
	 * Creates the outline table that the three outline methods above need, and reports whether the
	 * document has outlines.
	 */
	public boolean isExistPDFOutlineTbl()
	{
		mpdfOutlineTbl = new PDFOutlineTable(jni_viewer);
		return mpdfOutlineTbl.isExistOutlines();
	}
	   
	public void makeInvertedImage(String filePath)
	{
		Message mMessage = mainHandler.obtainMessage();
		mMessage.what = 115;
		mMessage.obj = filePath;
		mainHandler.sendMessage(mMessage);
	}
	
	/**
	 * Loads the chapter at chapterIndex from the same document. Page counters and the previous
	 * chapter's layout are reset first, so message 0 starts counting again.
	 */
	public void loadChapter()
	{
		mpagePictures.setFormatedPages(0);
		msumPageCount = 0;
		mcurPageNumber = 1;
		// The previous chapter's pages, sizes and page display list go with it.
		mContent.clearContent(true);
		mContent.setCurrentPageNumber(1);
		int scrWidth = getWidth();
		int scrHeight = getHeight();
		showDialog(4);
		mdocReadThread = new LoadDocumentThread(this, 
				mtitleName, scrWidth, scrHeight, pageCounter, jni_viewer, Constant.reflowMode);
		mdocReadThread.setPriority(Thread.MIN_PRIORITY);
		mdocReadThread.start();
	}
	
	/**
	 * mDoc must be an EpubDocument. Images are parsed only when the callback has an image name.
	 */
	public void parseHtmlImage(){
		EpubDocument epub = ((EpubDocument)mDoc);
		if(pageCounter != null && pageCounter.imgname != null )
			epub.epub.parseImage(pageCounter.imgname);
	}

	/**
	 * frameIndex 1 stands for the first decoded frame, and −1 for the end of decoding.
	 */
	@Override
	public void parseOk(boolean parseStatus, int frameIndex)
	{
		if (!parseStatus)
		{
			return;
		}
		if (gifDecoder != null)
		{
			// WAIT_FINISH animates only after all frames are decoded. SYNC_DECODER shows the first
			// frame at once and starts one DrawThread on a later frame. COVER starts it at the end
			// when there are several frames.
			switch (animationType)
			{
			case WAIT_FINISH:
				if (frameIndex == -1)
				{
					if (gifDecoder.getFrameCount() > 1)
					{
						isRun = true;
						new DrawThread(this).start();
						break;
					}
					reDraw();
				}
				break;
			case SYNC_DECODER:
				if (frameIndex == 1)
				{
					m_Bitmap = gifDecoder.getImage();
					reDraw();
					break;
				}
				if (frameIndex == -1)
				{
					reDraw();
					break;
				}
				reDraw();
				if (drawThread == null)
				{
					drawThread = new DrawThread(this);
					drawThread.start();
				}
				break;
			case COVER:
				if (frameIndex == 1)
				{
					m_Bitmap = gifDecoder.getImage();
					reDraw();
					break;
				}
				if (frameIndex == -1)
				{
					if (gifDecoder.getFrameCount() > 1)
					{
						if (drawThread == null)
						{
							drawThread = new DrawThread(this);
							drawThread.start();
						}
						break;
					}
					reDraw();
				}
				break;
			default:
				break;
			}
		}
		else
		{
			DebugLog.error("gif", "parse error");
		}
	}

	public void setGifImage(int resId)
	{
		setGifDecoderImage(getResources().openRawResource(resId));
	}

	public void setGifImage(InputStream is)
	{
		setGifDecoderImage(is);
		isGifFile = true;
	}

	public void setGifImage(byte[] gif)
	{
		setGifDecoderImage(gif);
	}

	/**
	 * Any previous decoder is freed first, so only one decoder thread calls back into this view.
	 */
	private void setGifDecoderImage(InputStream is)
	{
		if (gifDecoder != null)
		{
			gifDecoder.free();
			gifDecoder = null;
		}
		gifDecoder = new GifDecoder(is, this);
		gifDecoder.start();
	}

	private void setGifDecoderImage(byte[] gif)
	{
		if (gifDecoder != null)
		{
			gifDecoder.free();
			gifDecoder = null;
		}
		gifDecoder = new GifDecoder(gif, this);
		gifDecoder.start();
	}

	public void setGifImageType(GifImageType type)
	{
		if (gifDecoder == null)
		{
			animationType = type;
		}
	}

	public void setImagePath(String imagePath)
	{
		m_imagePath = imagePath;
	}

	public void setIsAttachBack(boolean attachBack)
	{
		isAttachBack = attachBack;
	}

	public void setMOldGravityState(boolean state)
	{
		mOldGravityState = state;
	}
	
	/**
	 * Outside image mode the view's animation is the slide transition. Horizontal and fade return
	 * null because OnDrawSlideHorz and OnDrawSlideFade apply those themselves.
	 */
	@Override
	public Animation getAnimation()
	{
		if (!Constant.isImageFile)
		{
			if( mslideEffect == PPT_SLIDE_HORZ||mslideEffect == PPT_SLIDE_FADE)
			{
				return null;
			}
			return mCurrentAnimation;
		}
		else
			return super.getAnimation();
	}
	
	@Override
	public void setAnimation(Animation animation) {
		if (!Constant.isImageFile) {
	        mCurrentAnimation = animation;
	        if (animation != null) {
	            animation.reset();
	        }
		}
		else {
			super.setAnimation(animation);
		}
	}
	
	/**
	 * START_ON_FIRST_FRAME makes the timing begin at the first getTransformation call in onDraw,
	 * and postInvalidate schedules that frame.
	 */
	@Override
	public void startAnimation(Animation animation) {
		if (!Constant.isImageFile) {
	        animation.setStartTime(Animation.START_ON_FIRST_FRAME);
	        setAnimation(animation);
	        postInvalidate();
		}
		else {
			super.startAnimation(animation);
		}
	}
	
///////////////epub///////////////
	public int getTotalPageCount(  ) {
		int rs = 1;
		try {
			rs = jni_viewer.GetPageCount();
		} catch (HVException e) {
			e.printStackTrace();
		}
		return rs;
	}

	public boolean getDocReadingPageCount()
	{
		return isrunning;
	}
	
	/**
	 * With 5 files and chapterIndex 4 there is no next chapter; with chapterIndex 0 there is no
	 * previous one.
	 */
	public boolean isExistChapter(boolean isNext) {
		if(isNext){
			if(chapterIndex +1 < mFileList.size())
				return true;
		}else{
			if(chapterIndex -1 >=0){
				return true;
			}
		}
		return false;
	}
	/**
	 * isPress blocks repeated switches until message 101 clears it, or until it is cleared here
	 * when no chapter exists in that direction.
	 */
	public void seekChapter(boolean next) {
		if( !isPress ) {
			isPress = true;
			
			clearFindResult();
			
			if(next){
				if(chapterIndex + 1 < mFileList.size()) {
					chapterIndex += 1;
					loadChapter();
				} else {
					isPress = false;
					ToastHelper.getInstance(pcontext).showRes(MResource.getIdByName(pcontext, "string", "islastchapter"));
				}
			} else {
				if(chapterIndex - 1 >=0){
					chapterIndex -=1;
					loadChapter();
				} else {
					isPress = false;
					ToastHelper.getInstance(pcontext).showRes(MResource.getIdByName(pcontext, "string", "isfirstchapter"));
				}
			}
		}
	}
	
	/**
	 * Shows the last-page toast through message 13 and marks that the last-page notice was given.
	 */
	private void showMes(){
		Message msg = new Message();
		msg.what = 13;								
		mhandler.sendMessage(msg);
		isShowLastPage = false;
	}
	
	public Point getPictureOff() {
		return mContent.getPictureOff();
	}
	
	public void setPictureOff(Point pictureOff) {
		mContent.setPictureOff(pictureOff);
	}
	
	public void inflateChapters() {
        Message msg = mainHandler.obtainMessage();
        msg.what = 126;
        mainHandler.sendMessage(msg);
    }
	
	public void showChapterBar() {
        Message msg = mainHandler.obtainMessage();
        msg.what = 127;
        mainHandler.sendMessage(msg);
    }
    
    public void showMessage(int msg_index)
	{
		Message msg = mainHandler.obtainMessage();
		msg.what = 104;
		msg.arg1 = msg_index;
		mainHandler.sendMessage(msg);
	}
	public boolean selectInWhichPage(PointF movePt) {
		return mContent.selectInWhichPage(movePt);		
	}

	/**
	 * @Title: sendOnCompleteBroadcast
	 * @Description: 朗读完毕后发送广播
	 * @return void    
	 * @throws
	 */
	public void sendOnCompleteBroadcast() 
	{
		Intent intent = new Intent("com.sinovoice.action.OnTTSCompleteBroadcast");
		pcontext.sendBroadcast(intent);
	}

	/********** 朗读 ***************/
	public void hideReadBar()
	{
		Message msg = mainHandler.obtainMessage();
		msg.what = 112;
		mainHandler.sendMessage(msg);
	}

	/**
	 * Message 29 moves reading on to the next page, or stops it after the last page.
	 */
	public void infoTTSPlayedFinish()
	{
		Message msg = new Message();
		msg.what = 29;
		mhandler.sendMessage(msg);
	}

	/**
	 * Also hides the reading bar through message 112.
	 */
	public void StopVocie()
	{
		hideReadBar();
		ISREAD = false;
		if (tts != null)
		{
			tts.stop();
		}
	}

	public void Suspendreading()
	{
		if (tts != null)
		{
			tts.pause();
		}
	}

	public void BackVocie()
	{
		mcurPageNumber = mttscurPageNumber;
		goPage(mcurPageNumber);
	}

	/**
	 * Page text is split at the localized comma string and read one piece at a time. readNextInPDF
	 * speaks the rest, and an empty page moves straight on through message 29.
	 */
	public void startVocieForPDF()
	{
		readRectIndex = 0;
		if (tts != null)
		{
			ISREAD = true;
			mttscurPageNumber = mcurPageNumber;
			String pageText = mContent.getAllTextInThePageForPDF(mcurPageNumber);
			if (pageText == null || pageText.length() == 0)
			{
				infoTTSPlayedFinish();
			}
			else
			{
				readStr = pageText.split(getResources().getString(
						MResource.getIdByName(pcontext, "string", "comma")));
				if (readStr != null && readStr.length == 0)
				{
					tts.speak("");
				}
				else
				{
					tts.speak(readStr[readRectIndex]);
					readRectIndex++;
				}
			}
		}
		else
		{
			ToastHelper.getInstance(pcontext).showRes(MResource.getIdByName(pcontext, "string", "voice_error"));
		}
	}

	/**
	 * Restarts reading the current page from its start as a single text.
	 */
	public void ForwardVocieForPDF()
	{
		mttscurPageNumber = mcurPageNumber;
		goPage(mcurPageNumber);
		String pageText = mContent.getAllTextInThePageForPDF(mcurPageNumber);
		if (tts != null)
		{
			ISREAD = true;
			if (pageText != null && pageText.length() != 0)
			{
				tts.speak(pageText);
			}
		}
	}

	/**
	 * goPage only requests the new picture, and the text is then read from mContent at once for
	 * the page just set.
	 */
	public void NextVocieForPDF()
	{
		readRectIndex = 0;
		readStr = null;
		mttscurPageNumber = mcurPageNumber + 1;
		goPage(mcurPageNumber + 1);
		String pageText = mContent.getAllTextInThePageForPDF(mcurPageNumber);
		if (pageText == null)
		{
			infoTTSPlayedFinish();
			return;
		}
		readStr = pageText
				.split(getResources().getString(MResource.getIdByName(pcontext, "string", "comma")));
		if (tts != null)
		{
			ISREAD = true;
			if (readStr != null && readStr.length != 0)
			{
				tts.speak(readStr[readRectIndex]);
			}
			readRectIndex++;
		}
	}

	/**
	 * readStr must have been filled by a start or next call. After the last piece, reading moves
	 * on through message 29.
	 */
	public void readNextInPDF()
	{
		if (readRectIndex < readStr.length)
		{
			tts.speak(readStr[readRectIndex]);
			readRectIndex++;
		}
		else
		{
			readRectIndex = 0;
			infoTTSPlayedFinish();
		}
	}

	/**
	 * Slides are read piece by piece from mContent's text list. setReadRectIndex marks the piece
	 * being read, which invalidate then draws.
	 */
	public void StartVocieForPPT()
	{
		mContent.setIsReading(true);
		readRectIndex = 0;
		if (tts != null)
		{
			ISREAD = true;
			mttscurPageNumber = mcurPageNumber;
			mVoicePage = mcurPageNumber;
			ArrayList pageTexts = mContent.getAllTextInThePageForPPT(mcurPageNumber);
			if (pageTexts != null && pageTexts.size() != 0)
			{
				mContent.setReadRectIndex(0);
				String text = (String) pageTexts.get(0);
				readRectIndex++;
				if (text != null && !text.equals(""))
				{
					invalidate();
				}
				tts.speak(text);
			}
			else
			{
				infoTTSPlayedFinish();
			}
		}
		else
		{
			ToastHelper.getInstance(pcontext).showRes(MResource.getIdByName(pcontext, "string", "voice_error"));
		}
	}

	public void ForwardVocieForPPT()
	{
		mttscurPageNumber = mcurPageNumber;
		goPage(mcurPageNumber);
		ArrayList pageTexts = mContent.getAllTextInThePageForPPT(mcurPageNumber);
		if (pageTexts != null && pageTexts.size() != 0)
		{
			mContent.setReadRectIndex(0);
			invalidate();
			String text = (String) pageTexts.get(0);
			readRectIndex = 1;
			tts.speak(text);
		}
		else
		{
			infoTTSPlayedFinish();
		}
	}

	/**
	 * Does nothing on the last slide. Otherwise it moves on and reads the first piece of the next
	 * slide.
	 */
	public void NextVocieForPPT()
	{
		if (mcurPageNumber + 1 <= msumPageCount)
		{
			mttscurPageNumber = mcurPageNumber + 1;
			mVoicePage = mttscurPageNumber;
			goPage(mcurPageNumber + 1);
			ArrayList pageTexts = mContent.getAllTextInThePageForPPT(mcurPageNumber);
			if (pageTexts != null && pageTexts.size() != 0)
			{
				mContent.setReadRectIndex(0);
				String text = (String) pageTexts.get(0);
				readRectIndex++;
				if (text != null && !text.equals(""))
				{
					invalidate();
				}
				tts.speak(text);
			}
			else
			{
				infoTTSPlayedFinish();
			}
		}
	}

	/**
	 * Continues with mVoicePage's next piece. After the last one the index resets and message 29
	 * moves on.
	 */
	public void readNextInPage()
	{
		ArrayList pageTexts = mContent.getAllTextInThePageForPPT(mVoicePage);
		if (pageTexts != null && pageTexts.size() != 0)
		{
			if (readRectIndex < pageTexts.size())
			{
				mContent.setReadRectIndex(readRectIndex);
				String text = (String) pageTexts.get(readRectIndex);
				readRectIndex++;
				if (text != null && !text.equals(""))
				{
					invalidate();
				}
				tts.speak(text);
			}
			else
			{
				readRectIndex = 0;
				infoTTSPlayedFinish();
			}
		}
	}
	///////////////epub end///////////////

	static class LoadDocumentThread extends Thread {
	  public static final int ERR_LOAD_DOCUMENT = 1;
	  final DocScreenView docView;
	  String fileName;
	  private boolean chmflag = false;
	  private boolean cutMargin = false;
	  private ViewNative hviewer;
	  private int iFixWidth;
	  private int iFixHeight;
	  /**
	   * Receives the caller's Constant.reflowMode and passes it as the first LoadDocument argument
	   * for types other than 14, 15 and 16.
	   */
	  private int fixWidth;

	  public LoadDocumentThread(DocScreenView docView, String fileName, int iFixWidth, int iFixHeight, HVCallBack pCounter, ViewNative hviewer, int fixWidth)
	  {
	    this.docView = docView;
	    this.fileName = fileName;
	    this.pCounter = pCounter;
	    this.hviewer = hviewer;
	    this.fixWidth = fixWidth;
	    this.iFixWidth = iFixWidth;
	    this.iFixHeight = iFixHeight;
	    this.type = Constant.docType(this.fileName);
	  }

	  private int type;
	  private HVCallBack pCounter;
	  private String mfileName;
	  public synchronized void analyizeDocument()
	  {
	    try
	    {
	      DebugLog.log("analyizeDocument DVW===================", "0");
	      Constant.g_isExitPaintPage = false;

	      // Type 14 loads one chapter file, chosen by chapterIndex, from the parsed folder. An
	      // empty file sends error message 1, and loading is still attempted.
	      if (14 == this.type) {
	        this.chmflag = false;
	        if (this.docView.mFileList == null) {
	          this.docView.mFileList = this.docView.mDoc.getPageFileList();

	          ArrayList outlines = new ArrayList();
	          this.docView.mDoc.loadPDFOutlineTbl(outlines);
	          this.docView.chapters = this.docView.throughOutlines(outlines);

	          this.docView.inflateChapters();
	        }
	        if (this.docView.mFileList == null) {
	          DebugLog.logWarning("LoadDocumentThread EPUB mFileList", "mFileList null");
	        }
	        else if (this.docView.mFileList.isEmpty()) {
	          DebugLog.logWarning("LoadDocumentThread EPUB mFileList", "mFileList isEmpty");
	        }
	        else {
	          this.docView.epubFilePath = this.docView.mDoc.getFilePath();

	          ((EpubDocument)this.docView.mDoc).epub.parseFile(this.docView.chapterIndex);

	          String strPageFile = (String)this.docView.mFileList.get(this.docView.chapterIndex);
	          this.mfileName = (this.docView.epubFilePath + strPageFile);

	          File temp = new File(this.mfileName);
	          if (temp.length() == 0L) {
	            this.docView.formaterror = true;

	            Message m = new Message();
	            m.what = 1;
	            this.docView.mhandler.sendMessage(m);
	          }
	          this.hviewer.setFilename(this.mfileName);
	          if (!this.docView.misDestory)
	          {
	            // Types 14 and 15 always load in reflow mode 1, with zoom taken from
	            // Constant.mzoomContinue.
	            Constant.reflowMode = 1;
	            if (Constant.reflowMode == 1) {
	              this.docView.mzoomValue = Constant.mzoomContinue;
	            }
	            this.hviewer.LoadDocument(1, this.iFixWidth, this.iFixHeight, this.pCounter, this.docView.mPassword, 0, false, this.chmflag, this.docView.mzoomValue);
	          }

	        }

	      }
	      else if (15 == this.type) {
	        this.chmflag = true;
	        if (this.docView.mFileList == null) {
	          this.docView.mFileList = this.docView.mDoc.getPageFileList();

	          ArrayList outlines = new ArrayList();
	          this.docView.mDoc.loadPDFOutlineTbl(outlines);
	          this.docView.chapters = this.docView.throughOutlines(outlines);

	          this.docView.inflateChapters();
	        }
	        if (this.docView.mFileList.isEmpty()) {
	          this.docView.formaterror = true;

	          Message m = new Message();
	          m.what = 1;
	          this.docView.mhandler.sendMessage(m);
	        }
	        else {
	          this.docView.chmFilePath = this.docView.mDoc.getFilePath();

	          if (((ChmDocument)this.docView.mDoc).useMultithread) {
	            ((ChmDocument)this.docView.mDoc).chm.parseFile(this.docView.chapterIndex);
	          }
	          String strPageFile = (String)this.docView.mFileList.get(this.docView.chapterIndex);
	          // The anchor after '#' is dropped, so "a.htm#s2" loads "a.htm".
	          String[] Files = strPageFile.split("#");
	          strPageFile = Files[0];
	          this.mfileName = (this.docView.chmFilePath + strPageFile);

	          File temp = new File(this.mfileName);
	          if (temp.length() == 0L) {
	            this.docView.formaterror = true;

	            Message m = new Message();
	            m.what = 1;
	            this.docView.mhandler.sendMessage(m);
	          } else {
	            this.hviewer.setFilename(this.mfileName);
	            if (!this.docView.misDestory) {
	              Constant.reflowMode = 1;
	              if (Constant.reflowMode == 1) {
	                this.docView.mzoomValue = Constant.mzoomContinue;
	              }
	              this.hviewer.LoadDocument(1, this.iFixWidth, this.iFixHeight, this.pCounter, this.docView.mPassword, 0, false, this.chmflag, this.docView.mzoomValue);
	            }

	          }

	        }

	      }
	      else if (16 == this.type) {
	        this.chmflag = true;
	        Constant.reflowMode = 1;
	        this.hviewer.LoadDocument(1, this.iFixWidth, this.iFixHeight, this.pCounter, this.docView.mPassword, 0, false, this.chmflag, this.docView.mzoomValue);
	      }
	      else {
	        this.chmflag = false;

	        this.hviewer.LoadDocument(this.fixWidth, this.iFixWidth, this.iFixHeight, this.pCounter, this.docView.mPassword, this.docView.mCurrDocumentPos, false, this.chmflag, this.docView.mzoomValue);
	      }
	    }
	    catch (HVException e)
	    {
	      e.printStackTrace();
	      this.docView.isrunning = false;
	      // Result code 8 is treated as an empty text document with one page. Any other failure
	      // sends error message 1.
	      if (e.EBRESULT == 8) {
	        this.docView.msumPageCount = 1;
	        this.pCounter.range = 1;

	        this.docView.misEmptyTxt = true;
	      }
	      else {
	        Message m = new Message();
	        m.what = 1;
	        this.docView.mhandler.sendMessage(m);
	      }
	    }
	  }
	  @Override
	  public synchronized void run() {
	    this.docView.isrunning = true;
	    this.docView.misDestory = false;

	    // Waits, polling every 100 ms, until the "tempfile" preference reads true; a missing value
	    // counts as true.
	    while (true) {
	      SharedPreferences prefs = this.docView.pcontext.getSharedPreferences("hyfviewer", 0);
	      boolean cleanFile = prefs.getBoolean("tempfile", true);
	      DebugLog.log("load doc Clean File", String.valueOf(cleanFile));

	      if (cleanFile) {
	        break;
	      }
	      try
	      {
	        Thread.sleep(100L);
	      } catch (InterruptedException e) {
	        e.printStackTrace();
	      }
	    }
	    DebugLog.log("LoadDocumentThread", "analyizeDocument()");
	    analyizeDocument();
	    this.docView.expiredTD = this.hviewer.getExpiredData();
	    this.docView.animData = this.hviewer.getPDFBuff();
	    // When the document carries expiry data, a separate thread checks it, so this thread can
	    // go on to report completion.
	    if (this.docView.expiredTD != null) {
	      new ExpiredTipThread(this).start();
	    }

	    this.docView.mpagePictures.infoFormatedFinish();
	    this.docView.isrunning = false;
	    this.docView.mhandler.sendEmptyMessage(107);
	  }

	  /**
	   * Synchronized like run, so it cannot enter while run is active. It then polls isrunning
	   * every 200 ms.
	   */
	  public synchronized void safeStop()
	  {
	    try
	    {
	      while (this.docView.isrunning)
	        sleep(200L);
	    }
	    catch (InterruptedException e)
	    {
	      e.printStackTrace();
	    }
	  }

		static class ExpiredTipThread extends Thread
		{
		  final LoadDocumentThread loadThread;

		  ExpiredTipThread(LoadDocumentThread loadThread)
		  {
		    this.loadThread = loadThread;
		  }

		  @Override
		  public void run()
		  {
		    if (!this.loadThread.docView.validateExpriredData())
		      this.loadThread.docView.showExpiredTip(this.loadThread.docView.expire_flag);
		  }
		}
	}

	/**
	 * Plays decoded GIF frames: each frame's delay is slept through before the next. A delay of 0
	 * becomes 100 ms.
	 */
	static class DrawThread extends Thread {
	  final DocScreenView docView;

	  DrawThread(DocScreenView docView) {
	    this.docView = docView;
	  }

	  @Override
	  public void run() {
	    if (this.docView.gifDecoder == null) {
	      return;
	    }

	    while (this.docView.isRun) {
	      if (!this.docView.pause) {
	        GifFrame frame = this.docView.gifDecoder.next();
	        this.docView.m_Bitmap = frame.image;

	        long sp = frame.delay;

	        if (0L == sp) {
	          sp += 100L;
	        }

	        if (this.docView.redrawHandler != null) {
	          Message msg = this.docView.redrawHandler.obtainMessage();

	          this.docView.redrawHandler.sendMessage(msg);
	          SystemClock.sleep(sp);
	        }
	        else
	          return;
	      }
	      else {
	        SystemClock.sleep(10L);
	      }
	    }
	  }
	}

	/**
	 * Searches page after page from the current or last found page until a hit, an edge or a stop
	 * request. The caller's saved search data and page are restored unless it finds a hit.
	 */
	static class FindTextThread extends Thread
	{
	  final DocScreenView docView;
	  private String mfindText;
	  private boolean misCase;
	  private boolean misForward;
	  private boolean misStop = false;

	  public boolean misRuning = false;

	  public FindTextThread(DocScreenView docView, String findText, boolean forward, boolean caseSensitive)
	  {
	    this.docView = docView;
	    this.mfindText = findText;
	    this.misCase = caseSensitive;
	    this.misForward = forward;
	  }

	  @Override
	  public void run() {
	    this.misRuning = true;
	    DebugLog.log("DVW======run", "0");
	    this.docView.mSearchData.save();
	    this.docView.mSearchData.clean();
	    this.docView.mContent.savePos();
	    this.docView.mContent.clearpos();
	    this.docView.mContent.clearfindpos();

	    this.docView.misRendering = true;

	    if (this.docView.mfindedPageNumber != 0) {
	      this.docView.mcurPageNumber = this.docView.mfindedPageNumber;
	    }

	    // Forward searches end at the last formatted page. On page 3 of 5 it checks pages 4 and 5,
	    // then sends message 3.
	    int sumPageCount = this.docView.mpagePictures.formatedPages();
	    int srcPage = this.docView.mcurPageNumber;

	    try
	    {
	      do {
	        DebugLog.log("DVW======run 2 ", String.valueOf(this.misStop));
	        // On a hit the page is redrawn with its results, the iterator is reset (to the end for
	        // backward searches), and message 5 tells the UI thread.
	        if (this.docView.mSearchData.findNext(true) != null) {
	          if (5 == Constant.docType) {
	            this.docView.mContent.drawTextPageContents();
	          }
	          else {
	            this.docView.mContent.clearHVRDIBS();
	            this.docView.mContent.setCurrentPageNumber(this.docView.mcurPageNumber);
	            this.docView.mContent.throughPage(this.docView.mcurPageNumber, false);
	          }
	          this.misRuning = false;
	          this.docView.mSearchData.resetIter();
	          if (!this.misForward) {
	            this.docView.mSearchData.seekEndPos();
	          }
	          this.docView.misRendering = false;

	          this.docView.mfindedPageNumber = this.docView.mcurPageNumber;

	          Message m = new Message();
	          m.what = 5;
	          this.docView.mhandler.sendMessage(m);

	          System.gc();
	          return;
	        }

	        if (this.misForward) {
	          if (this.docView.mcurPageNumber >= sumPageCount) {
	            this.docView.mSearchData.restore();
	            this.docView.mcurPageNumber = srcPage;
	            this.docView.misRendering = false;

	            Message m = new Message();
	            m.what = 3;
	            this.docView.mhandler.sendMessage(m);
	            this.misRuning = false;

	            System.gc();

	            return;
	          }
	          this.docView.mcurPageNumber += 1;
	          DebugLog.log("DVW======run", "1");
	        }
	        else {
	          if (this.docView.mcurPageNumber - 1 <= 0) {
	            this.docView.mSearchData.restore();
	            this.docView.mcurPageNumber = srcPage;
	            this.docView.misRendering = false;

	            Message m = new Message();
	            m.what = 3;
	            this.docView.mhandler.sendMessage(m);

	            this.misRuning = false;

	            System.gc();

	            return;
	          }
	          this.docView.mcurPageNumber -= 1;
	        }

	        if (!this.misStop) {
	          if (5 == Constant.docType)
	            this.docView.mContent.loadTextPageContent(this.docView.mcurPageNumber);
	          else {
	            this.docView.mContent.loadPageContent(this.docView.mcurPageNumber, false);
	          }
	          this.docView.jni_viewer.FindText(this.mfindText, this.misCase, this.docView.mSearchData, 100);
	        }
	        else {
	          this.docView.mSearchData.restore();
	          this.docView.mcurPageNumber = srcPage;
	          this.docView.misRendering = false;

	          Message m = new Message();
	          m.what = 4;
	          this.docView.mhandler.sendMessage(m);
	          this.misRuning = false;

	          System.gc();

	          return;
	        }
	      } while (!this.misStop);

	      this.docView.mSearchData.restore();
	      this.docView.mcurPageNumber = srcPage;
	      this.docView.misRendering = false;

	      Message m = new Message();
	      m.what = 4;
	      this.docView.mhandler.sendMessage(m);
	      this.misRuning = false;

	      System.gc();
	    }
	    catch (HVException e) {
	      e.printStackTrace();

	      this.docView.mSearchData.restore();
	      this.docView.setSearchBarFindable(true);

	      System.gc();

	      this.docView.misRendering = false;
	    }
	  }

	  /**
	   * Blocks the caller until run has exited, then clears the stop flag.
	   */
	  public void saveStop() {
	    this.misStop = true;
	    DebugLog.log("DVW======saveStop", "0");
	    while (this.misRuning) {
	      try {
	        Thread.sleep(100L);
	      } catch (InterruptedException e) {
	        e.printStackTrace();
	      }
	    }
	    this.misStop = false;
	  }
	}

	/**
	 * Waits, checking every 2 s, until no fling is running and page painting has finished. After
	 * another 200 ms it starts thumbnail generation on mhandler's thread.
	 */
	static class MonitorThread extends Thread
	{
	  final DocScreenView docView;

	  MonitorThread(DocScreenView docView)
	  {
	    this.docView = docView;
	  }

	  @Override
	  public void run()
	  {
	    this.docView.isMonitoring = true;
	    while (true) {
	      DebugLog.logInfo("wait", " mpagePictures.misPaintFinish  == " + this.docView.mpagePictures.misPaintFinish);

	      if ((!this.docView.isFling) && (!this.docView.mpagePictures.misPaintPage) && (this.docView.mpagePictures.misPaintFinish))
	      {
	        break;
	      }

	      try {
	        Thread.sleep(2000L);
	      } catch (InterruptedException e) {
	        e.printStackTrace();
	      }
	    }

	    try {
	      Thread.sleep(200L);
	    } catch (InterruptedException e) {
	      e.printStackTrace();
	    }

	    this.docView.mhandler.post(new StartThumbTask(this));

	    this.docView.isMonitoring = false;
	  }

		static class StartThumbTask
		  implements Runnable
		{
		  final MonitorThread monitorThread;

		  StartThumbTask(MonitorThread monitorThread)
		  {
		    this.monitorThread = monitorThread;
		  }

		  @Override
		  public void run()
		  {
		    this.monitorThread.docView.startThumbThread();
		  }
		}
	}

	/**
	 * Draws all free-draw strokes onto a copy of the image at scale 1 and saves it as a PNG. The
	 * activity gets 120 at start, then 121 or 124.
	 */
	static class SaveBitmapThread extends Thread {
	  final DocScreenView docView;
	  private final String fileName;

	  SaveBitmapThread(DocScreenView docView, String fileName)
	  {
	    this.docView = docView;
	    this.fileName = fileName;
	  }

	  @Override
	  public void run() {
	    Message msgstartConver = this.docView.mainHandler.obtainMessage();
	    msgstartConver.what = 120;
	    this.docView.mainHandler.sendMessage(msgstartConver);
	    try {
	      Bitmap bmp = Bitmap.createBitmap(this.docView.m_Bitmap.getWidth(), this.docView.m_Bitmap.getHeight(), Bitmap.Config.ARGB_8888);

	      Canvas canvas = new Canvas(bmp);
	      canvas.drawBitmap(this.docView.m_Bitmap, 0.0F, 0.0F, null);
	      canvas.save();

	      if (this.docView.mdocumentfreed != null) {
	        for (pageFreeDraw pcurrDraw : (ArrayList<pageFreeDraw>) this.docView.mdocumentfreed.getPageFreeDrawList()) {
	          pcurrDraw.drawPath(canvas, new Point(0, 0), 1.0F, this.docView.chapterIndex, this.docView.mcurPageNumber);
	        }
	      }
	      canvas.restore();

	      FileOutputStream fos = new FileOutputStream(new File(this.fileName));

	      try {
	        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
	      } finally {
	        fos.close();
	      }

	      Message msgfinishConver = this.docView.mainHandler.obtainMessage();
	      msgfinishConver.what = 121;
	      this.docView.mainHandler.sendMessage(msgfinishConver);
	      this.docView.isConverted = true; } catch (Exception e) {
	      this.docView.isConverted = false;

	      Message msgfailConver = this.docView.mainHandler.obtainMessage();
	      msgfailConver.what = 124;
	      this.docView.mainHandler.sendMessage(msgfailConver);

	      e.printStackTrace();
	    }
	  }
	}

	/**
	 * In test mode waits 15 s, then goes to the next page.
	 */
	static class TestThread extends Thread
	{
	  final DocScreenView docView;

	  public TestThread(DocScreenView docView)
	  {
	    this.docView = docView;
	  }

	  @Override
	  public synchronized void run()
	  {
	    if (this.docView.misTest) {
	      try {
	        Thread.sleep(15000L);
	      } catch (InterruptedException e) {
	        e.printStackTrace();
	      }
	    }
	    DebugLog.log("TestThread mcurPageNumber", String.valueOf(this.docView.mcurPageNumber + 1));

	    this.docView.goPage(this.docView.mcurPageNumber + 1);
	  }
	}

	/**
	 * Turns a fling into per-frame image scrolls that shrink by a fixed step. start uses literals
	 * equal to the three MAX constants.
	 */
	static class FlingRunnable
	  implements Runnable
	{
	  final DocScreenView docView;
	  private float flingNumber = 0.0F;
	  private float flingNumberx = 0.0F;
	  private float mDelt = 0.0F;
	  private float mDeltx = 0.0F;
	  float numY;
	  float numX;
	  private float mcurFlyNumber = 0.0F;
	  private float mcurFlyNumberx = 0.0F;
	  private boolean misStopFling = false;
	  private final int MAX_VELOCITY_PIVOT = 4000;
	  private final int MAX_VELOCITY_FLYNUMBER = 60;
	  private final int MAX_VELOCITY_DELT = 60;

	  public FlingRunnable(DocScreenView docView)
	  {
	    this.docView = docView;
	    this.misStopFling = false;
	  }

	  public void endFling() { this.misStopFling = true; }

	  public boolean isfling() {
	    return !this.misStopFling;
	  }

	  @Override
	  public void run() {
	    if (this.misStopFling) {
	      DebugLog.log("FlingRunnable run", "stop1111111");
	      return;
	    }
	    this.mcurFlyNumber += 1.0F;
	    this.mcurFlyNumberx += 1.0F;
	    float localmcurFlyNumberx = this.mDeltx;
	    float localmcurFlyNumber = this.mDelt;

	    int deltartx = 1;
	    if (this.mDeltx < 0.0F) {
	      deltartx = -1;
	    }
	    int deltart = 1;
	    if (this.mDelt < 0.0F) {
	      deltart = -1;
	    }

	    // Each frame reduces the speed by |numX| and |numY| and stops at zero. A start of −30 with
	    // step −1 scrolls −29, −28 and so on down to 0.
	    float localdeltx = Math.abs(localmcurFlyNumberx) - Math.abs(this.numX);
	    if (localdeltx < 0.0F)
	      this.mDeltx = 0.0F;
	    else {
	      this.mDeltx = (deltartx * localdeltx);
	    }
	    float localdelt = Math.abs(localmcurFlyNumber) - Math.abs(this.numY);
	    if (localdelt < 0.0F)
	      this.mDelt = 0.0F;
	    else {
	      this.mDelt = (deltart * localdelt);
	    }
	    this.docView.scrollImage((int)this.mDeltx, (int)this.mDelt);

	    this.docView.invalidate();

	    // The runnable reposts itself until both frame counts are used up, or until endFling stops
	    // it.
	    if ((this.mcurFlyNumber < this.flingNumber) || (this.mcurFlyNumberx < this.flingNumberx)) {
	      this.docView.post(this);
	    } else {
	      this.docView.removeCallbacks(this);
	      this.misStopFling = true;
	      DebugLog.log("FlingRunnable run", "stop2222222");
	    }
	  }

	  public void start(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	  {
	    DebugLog.log("fling velocity", String.valueOf(velocityY));

	    float tempVY = Math.abs(velocityY);

	    int fx = velocityY > 0.0F ? -1 : 1;
	    float tempVX = Math.abs(velocityX);
	    int fy = velocityX > 0.0F ? -1 : 1;
	    // Frames = 60 × speed / 4000, so 2000 px/s gives 30 frames. A 250 px drag gives a start of
	    // 60 × 250 / 500 = 30, signed against the velocity, and numY = 30 / 30 = 1 per frame.
	    this.flingNumber = (60.0F * tempVY / 4000.0F);

	    this.mDelt = Math.abs((int)(e1.getY() - e2.getY()));
	    this.mDelt = (60.0F * this.mDelt / 500.0F);
	    this.mDelt *= fx;
	    this.numY = (this.mDelt / this.flingNumber);

	    this.flingNumberx = (60.0F * tempVX / 4000.0F);
	    this.mDeltx = Math.abs((int)(e1.getX() - e2.getX()));
	    this.mDeltx = (60.0F * this.mDeltx / 500.0F);
	    this.mDeltx *= fy;
	    this.numX = (this.mDeltx / this.flingNumberx);
	    this.docView.post(this);
	  }
	}
}
