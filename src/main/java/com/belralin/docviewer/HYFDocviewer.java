/*
 * Shows one document or image at a time, and lets the user page, zoom, search, bookmark,
 * hand-annotate, read aloud, translate, print and share it. onCreate validates the launch and
 * storage, builds DocScreenView with its toolbars, free-draw layer and title bar, and onResume
 * then checks the file and its password before calling openFile, which records the type in static
 * Constant fields and gives the path to the screen view. Touches pass through OnScreenViewTouch
 * either to browse handling (drag, pinch zoom, edge taps) or to edit handling (selection box and
 * cursors). Title-bar buttons pop up drop-down menus whose items fileOnClick wires to listener
 * classes. Constant.docType, reflowMode, isImageFile and the zoom range are reassigned by
 * openFile, onNewIntent, onResume and reLoadFile, so later checks depend on which of these ran
 * last.
 */
package com.belralin.docviewer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import com.belralin.MyApplication;
import com.belralin.ColorPickerDialog;
import com.belralin.ColorChangeListener;
import com.belralin.PathChangedListener;
import com.belralin.docviewer.slidemenu.SlidingMenu;
import com.belralin.effect.AnimView;
import com.belralin.ThemedDialog;
import com.belralin.DialogBuilder;
import com.belralin.MenuDialog;
import com.belralin.OutlineDialogBuilder;
import com.belralin.OnMenuSelectListener;
import com.belralin.AdBannerHelper;
import com.belralin.SaveAsDialog2;
import com.belralin.SaveAsDialog;
import com.belralin.ToastHelper;
import com.belralin.ChapterToolbar;
import com.belralin.ScreenToolbar;
import com.belralin.VoiceToolbar;
import com.belralin.ZoomToolbar;
import com.belralin.print.PrintSetting;
import com.belralin.transfer.MultiThreadServer;
import com.belralin.transfer.UtilTransfer;
import com.belralin.BookmarkManager;
import com.belralin.FontPathMap;
import com.belralin.docviewer.InputDialog.OnCancelClickListener;
import com.belralin.docviewer.InputDialog.OnOkClickListener;
import com.pelreno.R;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.WindowManager;
import com.belralin.HYFFileExploreGridList;
import com.belralin.RecentFileActivity;
import com.belralin.transfer.MultiThreadClient;
import android.graphics.Rect;
import android.util.FloatMath;
import com.brisaria.dictionary.JNI;
import com.belralin.BookmarkActivity;
import com.belralin.CommunicationUtility;
import com.belralin.DebugLog;
import com.belralin.RecentFileStore;
import com.belralin.StorageChecker;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import com.belralin.EcWordView;
import java.lang.reflect.Field;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.graphics.Canvas;
import android.text.ClipboardManager;
import com.belralin.TempFileCleaner;
import com.belralin.print.PrintPreviewDialog;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import com.belralin.net.StorageUtil;
import com.belralin.excel.ExcelEditActivity;

import com.belralin.ActivityStack;
import com.umeng.message.f;
import java.io.FileInputStream;
import java.util.Iterator;
import android.view.ContextMenu;
import android.view.KeyEvent;
import com.belralin.FileDetails;
import android.view.ViewGroup.LayoutParams;
import com.belralin.Logger;
import com.umeng.a.a_2;
import java.util.HashMap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.InputFilter;
import com.belralin.transfer.Constants;

/**
 * Main viewer activity. It hosts the document screen view and its toolbars and menus, and it
 * drives them through three handlers: handler for zoom and reflow, mHandler for toolbar state and
 * search, and myHandler for the file info dialog.
 * <p>
 * onCreate checks the launch, builds the document view and its overlays (PDF, Office, text, CHM,
 * EPUB, HTML and image files), and wires the title bar and D-pad focus. It handles the menu
 * buttons and routes touches on the document view to browse or edit handling; initLayout fills a
 * drop-down menu's content view for the File, View, Play and Insert menus, whose items depend on
 * Constant.docType, Constant.isImageFile and Constant.reflowMode.
 */
public class HYFDocviewer extends Activity implements ColorChangeListener, OnMenuSelectListener {

    /**
     * The request codes and menu ids declared here are mostly not referenced below: fileOnClick
     * switches on the literals 1 to 34, 204 and 205, and onActivityResult compares against 1, 3,
     * 4, 5 and 1000. Changing one of these constants alone therefore does not change which branch
     * runs.
     */
    public final static int OPEN_SDCARD = 103;
    private final static int VIEWER_VIEW_FULLSCREEN = 1;

    private static final int MENU_REFLOW_ID = 205;
    private final static int VIEWER_VIEW_GOTO = 6;

    private final static int VIEWER_SETTING_TIME = 11;

    /**
     * Set to true in onCreate only after the viewer has passed the one-viewer and storage checks.
     * onDestroy returns early while it is false, so a viewer that was refused at start never
     * clears Constant.g_isviewerrunning and never destroys a document it did not open.
     */
    private boolean isClearRunning = false;

    public static boolean drawConvertPdf = false;

    /**
     * Set to true in onCreate. While it is true, sdcardListener closes the viewer when the storage
     * is removed or unmounted.
     */
    private boolean inSdcard;

    static final int NONE = 0;

    static public final int FREEDRAW_WAIT = 6;
    private AlertDialog altdlg;

    /**
     * Static, so it is shared by every viewer instance. closeTransfer closes it and sets it back
     * to null.
     */
    public static MultiThreadServer mts;

    MyExpandableListAdapter adapter;

    ExpandableListView elv;

    public int PptslideStart;
	boolean isAuto = false;
    boolean isPlay = true;

    private TextView mMenu_start;
    private TextView mMenu_exit;
    private TextView mMenu_sta_screen;

    private LinearLayout ll_title_back;
    private LinearLayout linearLayout_title;

    /**
     * Created in onCreate. gestureListener goes into the DocScreenView constructor together with
     * mHandler; touchListener becomes the screen view's touch listener.
     */
    public ViewerGestureListener gestureListener;

    public ViewerTouchListener touchListener;

    /**
     * Set by isClick when a touch lands in the left tenth of the display. OnTouchEventBrowse reads
     * it on finger-up to turn back one page, then clears it.
     */
    public boolean isLeft = false;
    /**
     * Read by the back key when leaving an attachment. The value 1 or 2 restores the parent in
     * reflow, the value 0 restores it without reflow.
     */
    int saveReflowState;
    /**
     * Set while the Menu key repeats. onKeyUp then only clears the flag, so a long press toggles
     * the scroll mode and does not also open or close the key menu.
     */
    private boolean isLongPressKey = false;

    /**
     * Counterpart of isLeft for the right tenth of the display (above its bottom fifth). It turns
     * forward one page on finger-up.
     */
    public boolean isRight = false;

    /**
     * Stack of SaveState entries, one per nested attachment. reLoadFile pushes the current
     * document before opening an attachment, and onResume pops one entry when the back key
     * returns.
     */
    private ArrayList saveStates;

    MyApplication application;

    private static final int TRANSGER_SWITCH = 204;

    private static final int SEARCH_TEXT_COUNT = 32;

    private LinearLayout mRepeatLayout;
    private TextView mRepeatNum;
    LinearLayout mRepealLayout;
    private TextView mRepealNum;
    private SeekBar transparency;
    LinearLayout mScrawlBrushMode, mScrawlPenMode, mScrawlTransparency;
    private LinearLayout mScrawlColour, mScrawlthickLine, mScrawlClear;

    private RelativeLayout root;
    private LinearLayout mViewerLineOnDectionary;
	private boolean mstartOffReader = false;

    private LinearLayout mViewer_Thumbnail;
    private TextView mViewer_Thumbnail_text;
    
    private SharedPreferences mPreferences; 
    
    private SharedPreferences.Editor editor; 

    /**
     * Only one toast is kept. Each new one cancels the previous one, and onPause cancels it
     * through closeMessage unless misCloseMessage was cleared.
     */
    Toast mtoast = null;

    public final static int OPEN_TCARD = 104;

    TextView FileName;
    public static final int PDF_REQUEST_SAVEASFILE_NAME = 1000;

    LinearLayout btnOpenFile, mhyf_menu;
    LinearLayout btnOpenView;
    LinearLayout btnOpenGoto;
    LinearLayout btnOpenSearch;
    LinearLayout btnOpenBookmark, btnOpenSend;

    LinearLayout btnOpenPlay;
    LinearLayout btnOpenSeting;
    LinearLayout btnOpenBack;

    LinearLayout btnOpenSetting_Bookmark;
    LinearLayout btnOpenEdit;
    LinearLayout btnOpenFormat;
    ImageButton btnFile;
    private LinearLayout tran_remote_upLine;
    /**
     * Labels for the transfer menu: four entries when screenshots are enabled, two otherwise
     * (built in onCreate).
     */
    private String[] transfer = null;
    private LinearLayout btntitle_attachment;
    /**
     * Created in onCreate and replaced whenever dialog 102 is built. ShowReceiver forwards the
     * transfer broadcasts to whichever instance is current.
     */
    UtilTransfer utilTransfer = null;
    private ShowReceiver transferReceiver;
    protected final int REQUEST_CODE = 101;

    private final int IS_TRANSFER = 102;
    private final int OPENSERVER = 105;
    private final int CLOSESERVER = 106;

    /**
     * Same object as this. Anonymous listeners use it to reach the activity without
     * HYFDocviewer.this.
     */
    public HYFDocviewer mSelf = this;

    /**
     * Set only by message 30, when the opened file has no content.
     */
    boolean isEmptyFile;

    ImageButton btnEdit;
    ImageButton btnView;
    ImageButton btnInsert;
    ImageButton btnBack;
    ImageButton btnFormat;

    /**
     * Free-draw bar, added at the top right of root. For types 14, 15 and 16 it is kept hidden in
     * every place that shows it.
     */
    LinearLayout drawLayout;

    AlertDialog dialog;

    /**
     * Scroll mode chosen from the key menu: 0 none, 1 line by line, 2 screen by screen. D-pad up
     * and down read it in onKeyDown.
     */
    int menuMode = 0;

    /**
     * The single drop-down menu window. popMenu either creates it or closes it, so only one title
     * menu shows at a time.
     */
    PopupWindow pop;

    SelectPicPopupWindow menuWindow;

    AlertDialog.Builder bookmarkbuilder;

    TextView tv_server;

    Dialog convertDialog;
    private LinearLayout viewer_convert;

    private TextView tv_reflow;
    private LinearLayout viewer_reflow;

    private LinearLayout viewer_setting_show;
    private LinearLayout viewer_slide_show;

    ProgressBar TTS_progressB;

    boolean canDownLoadTTS;

    private TtsCompleteReceiver ttsReceiver;
    
    DialogBuilder TTSDialog;

	private final int MSG_WHAT_ZOOM_TOAST = 67;
	private final int MSG_WHAT_ZOOM_TOAST2 = 68;
	boolean flag_zoom_toast = true;

    private final static int VIEWER_SETTING_REPEAT = 16;

	private static final int VIEWER_TRANSLATE = 20;

	private static final int VIEWER_PRINT = 19;
	private static final int VIEWER_PRINT_SETTING = 18;
    
	int current_zoom = -2;
	int final_zoom = -1;
	private int final_zoom2 = -3;
	
	private  static final int VIEWER_BOOKMARK_APPEND = 9;
	private static final int VIEWER_PLAY_HANDLE = 29;
	private static final int VIEWER_PLAY_AUTO = 28;
	private int SlideEffect = 1;
	
	DialogBuilder searchWait;
	
	SlidingMenu slideMenu;
	View slideAnimBar;
	
	private final static int VIEWER_LAN_SETTING = 34;
	
	private final static int VIEWER_SETTING_EFFECT = 14;

    /**
     * Transfer server state (105, 106), save progress (64, 65) and the delayed zoom toast (67, 68).
     */
    Handler handler = new MessageHandler(this);

    private boolean isOpenThembnail = true;
    /**
     * True from onCreate until the opening dialog (id 1) or the progress bar is dismissed. While
     * it is set, onConfigurationChanged does not toggle misRotate or re-render.
     */
    boolean misOpeningFile = false;
    /**
     * The last password accepted in the prompt. SaveFreeDrawThread uses it to write the annotated
     * PDF, and reLoadFile stores it in SaveState so a protected parent can be reopened.
     */
    String password;

    /**
     * Last offsets computed by adjustFlyPopWindow, kept for the fly-tools popup.
     */
    int[] flyPopOffXY;

    /**
     * Inflated once by showFlyTools and reused; only its padding changes between selections.
     */
    View flyTools;

    /**
     * Starts at 1 and is replaced through setTotalPageCount. Page entries, print ranges and
     * toolbar labels are all checked against it.
     */
    int mTotalPageCount = 1;

    /**
     * Read-mode button on the free-draw bar. openFreeDraw shows it in place of drawButton, and
     * closeFreeDraw hides it again.
     */
    View readButton = null;

    ImageButton translate;
    
	/**
	 * Posted by scheduleDismissChapterBar 3000 ms after the chapter bar was shown. It plays the
	 * transparency animation on the bar rather than hiding it outright.
	 */
	private Runnable mDismissChapterBarRunnable = new Runnable() {
		public void run() {
			if (mscreenView != null && chapterBar != null)
				chapterBar.startAnimation(AnimationUtils.loadAnimation(
						HYFDocviewer.this, R.anim.transparency));
		}
	};

	boolean bCaseSenstive = false;
	// The last search: its text, case-sensitive and whole-word; the search bar repeats it.
	String string_searchInput;
	boolean casesen;
	boolean whole_word;

	private final static int VIEWER_CLOSE = 24;
	
	private int mscreenOrientation = Configuration.ORIENTATION_PORTRAIT;

	private final static int VIEWER_CONVERT = 30;
	
	/**
	 * Posted 1000 ms after the slide animation bar appears. Like the chapter bar runnable, it only
	 * animates the bar.
	 */
	private Runnable mDismissSlideAnimBarRunnable = new Runnable() {
		public void run() {
			
		if(slideAnimBar!=null){
			slideAnimBar.startAnimation(AnimationUtils.loadAnimation(
					HYFDocviewer.this, R.anim.transparency));
		}  

		}
	};

	/**
	 * Created on first use by getSearchBar and added to root in onCreate. onDestroy sets it to
	 * null.
	 */
	SearchToolBar msearchBar = null;

	/**
	 * Rebuilt by addSlideBarByLocation on each rotation during a slide show, so it is replaced
	 * rather than moved.
	 */
	PptSlideBar mpptslidebar = null;

    public ScreenToolbar mScreenbar = null;
    
	/**
	 * Same layout as root, assigned at the end of onCreate. resetStatus uses it to swap the quick
	 * toolbar.
	 */
	RelativeLayout mroot = null;

	/**
	 * Built once by CreatePwdInput in onCreate. Its misResult flag tells whether another document
	 * is still open behind the prompt; misPdfEncrypt and misDocEncrypt tell which check opened it,
	 * and onDestroy returns early while misPdfEncrypt is set.
	 */
	InputDialog mpwdDlg = null;

	/**
	 * Count of wrong passwords in the current prompt. After two wrong tries the next one ends the
	 * prompt and the count restarts at 0.
	 */
	int minputPwdCnt = 0;
    /**
     * Registered early in onCreate, before any of its returns, and unregistered in onDestroy.
     */
    private final BroadcastReceiver sdcardListener = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("sdcardListener", "revied some thing");
            String action = intent.getAction();
            // Of the actions in the onCreate filter, only removal, bad removal and unmount close
            // the viewer. Eject and the photo action do nothing here.
            if (action.equals("android.intent.action.MEDIA_REMOVED")
                    || action.equals("android.intent.action.MEDIA_BAD_REMOVAL")
                    || action.equals("android.intent.action.MEDIA_UNMOUNTED")) {

                if (inSdcard) {

                    Toast.makeText(getApplicationContext(),
                            R.string.viewer_sdcard_no, Toast.LENGTH_LONG)
                            .show();
                    finish();
                }
            }
        }
    };

    /**
     * getPenRegion uses the same band of 20 pixels, written there as a literal.
     */
    protected static final int EDGE_WIDTH = 20;

    /** 标志菜单的出现 */
    boolean mexistContextMenu = false;

    /**
     * The region bits getPenRegion returns. Corners are the sums 5, 6, 9 and 10, which
     * OnTouchEventEditActionMove handles as their own cases.
     */
    protected static final int PENRGN_TOP = 1;
    protected static final int PENRGN_BOTTOM = 2;
    protected static final int PENRGN_LEFT = 4;
    protected static final int PENRGN_RIGHT = 8;
    /**
     * The values that the mode field takes; the touch code writes them as the literals 2 and 1.
     */
    static final int ZOOM = 2;
    static final int DRAG = 1;

    private boolean misTxtLarge = false;
    String mFindString;

    private boolean misCreateNewActivity = true;
	public VoiceToolbar mReadbar = null;
    public ChapterToolbar chapterBar = null;

    /**
     * Set when the launch is refused (no storage, unsupported type). onDestroy returns before it
     * would destroy a document or reset reflow.
     */
    private boolean mCannotStart = false;

	/**
	 * True in landscape. Set in onCreate and in onConfigurationChanged; it chooses where the slide
	 * bar goes and which height popMenu records.
	 */
	boolean morientation = false;
    private boolean misStop = false; // 当前的Activity是暂停？

    /**
     * onDestroy returns early when this is set, leaving Constant.fileName unchanged.
     */
    private boolean mFileSizeLarge = false;
    int mbookmarkPageNumber = 1; 	// 当前的书签页
	/**
	 * Static, so bookmarks survive between viewer instances. The back key saves them, and openFile
	 * switches them to the type of the file being opened.
	 */
	public static BookmarkManager mbookmark = new BookmarkManager();	
	
	int mbookmarkChapterIndex = 1;  // 当前阅读到的书签章节数的下标

	AnimView mAnimView;
 	SubMenu msbmBookmark = null;
    private MenuItem mpptslideMenu = null;

    /**
     * The document view, created in onCreate. Almost every method reads or changes its public
     * flags (misSelectMode, misFullscreen, misPptslide, ISREAD, ISSAVEBLOCK) directly.
     */
    public DocScreenView mscreenView = null;

    View drawButton = null;

	private final static int VIEWER_SETTING_SILDE = 12;
	
	/**
	 * Last touch point. onTouch moves the content by the distance from it, so each drag step moves
	 * only by its own delta.
	 */
	float mstartx = 0;

	float mstarty = 0;

    /**
     * Taken from the launch intent. When true, the window has no title and is full screen, the
     * draw button is hidden and the file name is not written to the title.
     */
    public boolean isFromHandler = false;

	/**
	 * True while free draw is open. The play/pause key and the long Menu key do not toggle the
	 * scroll mode while it is set.
	 */
	boolean isHandlerWirteMode =false;

	/**
	 * True while the key menu is hidden. onKeyUp flips it each time the Menu key is released.
	 */
	boolean mhyf_menu_dismiss = true;
    
	/**
	 * Save-as of the free-draw notes: an empty file name shows message 33; otherwise ".pdf" is
	 * added when missing and SaveFreeDrawThread writes the file behind a progress dialog.
	 */
	PathChangedListener MyOnPathChangedListener = new PathChangedListener() {
		public void pathChangedListener(String path) {
			String name = getFileName(path);
			if (name.length() == 0) {
				showMessage(33);
				return;
			}
			// The check ignores case: "notes.PDF" is kept as it is, while "notes" is written as
			// "notes.pdf". Only path gets the suffix; name is not used again.
			if (!name.toLowerCase().endsWith(".pdf"))
				path = path + ".pdf";
			DialogBuilder builder = new DialogBuilder(mSelf);
			builder.setTitle(MResource.getIdByName(getApplication(), "string", "hint"));
			builder.setMessage(MResource.getIdByName(getApplication(), "string", "excel_writeingfile"));
			// Kept in a field so SaveFreeDrawThread can dismiss it from the UI thread when writing
			// ends.
			progressDialog = builder.show();
			new SaveFreeDrawThread(path).start();
		}
	};
	
	ThemedDialog progressDialog = null;
	
	ThemedDialog officeDialog;

	/**
	 * The running fling. fiingView starts a new one only when none is flinging, and contentDown
	 * and the page-turn code stop it.
	 */
	FlingRunnable mflingRun;
	
	/**
	 * Never created for image files; every method that uses it checks Constant.isImageFile first.
	 * resetStatus replaces it when the type changes.
	 */
	QuickToolbar mtoolBar = null;

	/**
	 * Midpoint of the two fingers, set when a pinch starts. The zoom keeps that point fixed.
	 */
	PointF mid = new PointF();	
	/**
	 * Finger-down point for selection handling. Edge scrolling shifts it by 16 px together with
	 * the content, so later movement deltas stay relative to the text.
	 */
	private PointF mdownPos = new PointF();

	/**
	 * What the document view and the viewer's threads post for the screen; see ViewerEventHandler.
	 */
	public Handler mHandler = new ViewerEventHandler(this);

	private View outlineView;
	MenuDialog outlineDialog;
	InputDialog bookmarkNameDialog;
	
	private static final int VIEWER_OPEN_WORD = 21;
	private static final int VIEWER_CLOSE_WORD = 22;

	private static final int VIEWER_PROPERTIES = 23;
	private static final int VIEWER_VIEW_SEARCH = 5;
	private static final int VIEWER_VIEW_PDFOUTLINE = 3;
	
    private static final int VIEWER_VIEW_THUMBNAIL = 25;
    private static final int VIEWER_VIEW_TRANSFERSERVER = 201;
	
	private static final int VIEWER_VIEW_PPTSLIDE = 4;
    private static final int VIEWER_VIEW_SELECT = 2;
    private static final int VIEWER_CLOSE_SELECT = 7;
    
	private static final int VIEWER_VOCIE = 13;
	private static final int VIEWER_SAVEAS = 32;
	private static final int VIEWER_VIEW_ATTACHMENT = 33;

	private static final int VIEWER_VOCIE_CLOSE = 15;
	private static final int VIEWER_SAVE = 31;
	private static final int VIEWER_VIEW_GRAVITY = 10;

	private static final int VIEWER_BOOKMARK_VIEW = 8;

    private static final int WORD_VIEW_SCREENSHOT = 26;
    private static final int WORD_VIEW_SCREENSHOT_ADD = 27;	

    private Display mdisplay;
	private HVRDIB hvrdib;
    
    public requireCallback mRequireCallback = null;
    /**
     * Message 55 (screenshot): the document view's picture is handed to the application, where
     * the screenshot screen takes it from.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case 55:
                application = (MyApplication) getApplication();
                // The bitmap is passed through the application object rather than an intent extra.
                application.setCachedBitmap(mscreenView.getOwnBitmap());
                break;
            default:
                break;
            }
        }
    };
	
	View MenuView = null;	

    int itemHeight;
    
    ThemedDialog mOfficeDialog;

    int mCurScreemWidth = 0;

    /**
     * Finger spacing at the last pinch step (newDist) and at its start or previous step (oldDist).
     * For documents the zoom scale is newDist / oldDist.
     */
    float newDist;
    float oldDist;

    /**
     * Created in getZoomControls; when run, it hides the zoom bar. closeZoombar and the pinch
     * handling remove any pending copy.
     */
    Runnable mDismissOnScreenControlsRunnable;
    /**
     * Menu width in dp. MenuonClick converts it with the display density.
     */
    int popWidth = 280; 
    /**
     * Left padding that places the menu arrow under the tapped button. MenuonClick sets it and
     * initLayout subtracts half the arrow width.
     */
    int mpaddingLeft = 0;  
    int mViewtoleftWidth = 0;

    /**
     * Screen position of the tapped title button, filled by getLocationOnScreen.
     */
    int[] mviewpos = { 0, 0 };

    View listmenuView;
    private SubMenu sbmView = null;
    private Menu mMenu = null;
    
    LinearLayout mViewer_file_open;
    LinearLayout mViewer_file_save;
    LinearLayout mViewer_file_saveas;
    LinearLayout mViewer_file_printsetting;
    LinearLayout mViewer_fullscreen;
    LinearLayout mViewer_select;
    LinearLayout mViewer_word;
    LinearLayout mViewer_outline_slide;

    LinearLayout mViewer_search;

    LinearLayout mViewer_goto;
    TextView mViewer_goto_text;
    LinearLayout mViewer_goto_diliver;
    LinearLayout mViewer_search_diliver;
    LinearLayout mViewer_gravity;
    LinearLayout mViewer_close_select;
    LinearLayout mViewer_close_word;

    LinearLayout mViewer_word_translate;
    
    LinearLayout mViewer_vocie;
    LinearLayout mViewer_vocie_close;
    LinearLayout View_up_line;

    LinearLayout mViewer_bookmark_view;
    LinearLayout mViewer_bookmark_append;
    LinearLayout mAttachment_up_line;
    LinearLayout mViewer_pdfoutline;
    LinearLayout mViewer_pdfoutline_line;

    LinearLayout mViewer_attachment;
    LinearLayout mViewer_setting_time;
    LinearLayout mViewer_setting_silde;
    LinearLayout mViewer_setting_repeat;
    LinearLayout mViewer_setting_effect;
    LinearLayout mViewer_setting_layout;

    LinearLayout mViewer_setting_time_layout;
    LinearLayout mViewer_setting_silde_layout;
    LinearLayout open_or_closeServer_layout;
    LinearLayout mViewer_lan_setting_layout;

    TextView mViewer_setting_text;
    ImageButton mViewer_setting_back;

    LinearLayout mViewer_view_play_auto;
    LinearLayout mViewer_view_paly_handle;

    ListView mlistview;
    ListView meffectview;

    private LinearLayout open_sdcard;
    private LinearLayout open_tcard;
    
    LinearLayout mViewerFileProperties;
    /**
     * True while an attachment opened from inside another document is shown. The back key then
     * returns to the parent instead of leaving, and openFile skips adding to recent files.
     */
    boolean misAttachFile = false; 
    /**
     * Set by the back key just before it calls onResume, so that onResume pops the saved parent
     * state instead of reopening the current file.
     */
    boolean misAttachFileBack = false;
    LinearLayout mViewer_file_close;
	static int mpopShowHeight = 0; 
    /**
     * Built in onCreate for the launch file. onConfigurationChanged asks it to resize its dialogs.
     */
    PrintSetting mprintsetting=null;
    int zoomTemp;

    protected static final int CONTEXTMENU_COPY = 0;
    protected static final int CONTEXTMENU_CUT = 1;
    protected static final int CONTEXTMENU_PASTE = 2;
    protected static final int CONTEXTMENU_TRANSLATE = 3;

    /**
     * Chapter list adapter; it is rebuilt in inflateChapters and refreshed when a chapter file
     * finishes loading.
     */
    SimpleStringAdapter chapterAdapter;
    private ListView chapterListView;
    /**
     * Time of the previous call to controlChapterclick, in milliseconds.
     */
    private long lastClickTime;
    private Bitmap mBmp;
    CheckBox mCbox;
    EditText mEtext;
    String mImagePath;
    DisplayMetrics metrics;
    private LinearLayout mwordViewScreenShot;
    private LinearLayout mwordViewScreenShotAdd;
    private Bitmap originalImage;
    private AdBannerHelper poster;
    RelativeLayout rl_titleHeight;
    int titleHeight;
    private View v;
    Vibrator vibrator;
    private Toast zoom_toast;
    boolean isPPTPlayAuto = true;
    boolean controlChapter = true;
    /**
     * Zoom bar, created once; its in and out buttons are enabled according to the zoom limits.
     */
    ZoomToolbar mzoomContr = null;
    InputDialog renameDlg = null;
    private InputDialog bookmarkDlg = null;
    /**
     * When cleared by showMessage, onPause does not cancel the current toast, so a closing message
     * stays visible after finish.
     */
    private boolean misCloseMessage = true;
    String mSaveBookmarkname = null;
    private int mHeight = 0;
    private boolean flag_server = true;
    ArrayList mPdfOutlinesTotal = new ArrayList<>();
    /**
     * Code of the last message showMessage displayed. It is reset to 0 when a new search starts or
     * the page entry changes.
     */
    int mprevMsg = 0;
    private boolean mstartHistory = false;
    String fileName = null;
    private GestureDetector gd = null;
    /**
     * Read from the explorer result. Both of its values lead to the same explorer class.
     */
    boolean misGridView = false;
    /**
     * true means browse mode, where the title buttons take focus; false means key-scroll mode,
     * where the D-pad moves the content.
     */
    boolean isModeView = true;
    /**
     * Touch mode: 0 none, 1 drag, 2 pinch zoom. contentUp always sets it back to 0.
     */
    int mode = 0;
    /**
     * Constant.mzoomContinue at the moment the pinch started. The pinch scales from this value
     * rather than from the last step.
     */
    int zoomdown = 0;
    float mdownY = 0;
    /**
     * Which selection cursor the finger went down on. Set in OnTouchEventEditActionDown and read
     * when moving, so only that end of the box follows the finger.
     */
    private boolean mpenDownInSelectionCurL = false;
    private boolean mpenDownInSelectionCurR = false;
    private AlertDialog altdlg1 = null;
    Boolean isShowTool = false;
    View v1 = null;
    /**
     * Popup with the translate button; created once and shown again below the title for each new
     * selection.
     */
    PopupWindow popTools = null;

	/**
	 * Builds the password prompt. OK checks the password against the file: the right one opens
	 * it, a wrong one shows message 16, the third wrong one message 17 and gives up. Cancel, and
	 * cancelling the dialog, go to cancelPwdDlg.
	 */
	private void CreatePwdInput() {
		// Runs once from onCreate, so the prompt is reused for every encrypted file:
		// onActivityResult, onResume and reLoadFile only set its flags and call show.
		mpwdDlg = new InputDialog(this, MResource.getIdByName(getApplication(), "string", "hint"),
                true);
		mpwdDlg.setOnCancelClickListener(new OnCancelClickListener() {

			public void onClick(View v) {
				cancelPwdDlg();
			}
		});
		mpwdDlg.setOnOkClickListener(new OnOkClickListener() {

			public void onClick(View v) {
				// Hides the soft keyboard before the check, because a wrong password keeps the
				// dialog open.
				InputMethodManager imm = (InputMethodManager) mSelf.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(((EditText) mpwdDlg.mrenameView.findViewById(MResource.getIdByName(getApplication(), "id", "rename_content"))).getWindowToken(), 0);
				// The password is checked against the file in the intent's "filename" extra, which
				// the callers update before showing the prompt.
				String fileName = getIntent().getStringExtra("filename");
				String input = mpwdDlg.GetInputText();
				// An empty entry shows message 31 and does not count as a wrong try.
				if ("".equals(input) || input == null) {
					showMessage(31);
					return;
				}
				// PDF passwords are checked only for type 4 and Word passwords only for type 1;
				// any other type goes straight to the wrong-password counting.
				if (Constant.docType == 4 && mscreenView.checkPdfPassword(fileName, input)) {
					password = input;
					openPdfPwdFile(input);
					mpwdDlg.misPdfEncrypt = false;
					mpwdDlg.clear();
					mpwdDlg.hide();
					return;
				}
				if (Constant.docType == 1 && mscreenView.checkDocPassword(fileName, input)) {
					password = input;
					openDocPwdFile(input);
					mpwdDlg.misDocEncrypt = false;
					mpwdDlg.clear();
					mpwdDlg.hide();
					return;
				}
				// Two wrong passwords are answered with message 16; the third ends the prompt.
				if (minputPwdCnt < 2) {
					mpwdDlg.clear();
					showMessage(16);
					minputPwdCnt++;
					return;
				}
				// Reached on the third wrong try in a row: the tries 0 and 1 show message 16 and
				// raise the count, and the try with the count at 2 resets it, shows 17 and
				// cancels.
				minputPwdCnt = 0;
				showMessage(17);
				cancelPwdDlg();
			}
		});
		mpwdDlg.createDialog();
		// Cancelling with the back key or outside the dialog takes the same path as the Cancel
		// button.
		mpwdDlg.getOfficeDialog().setOnCancelListener(new OnCancelListener(){

			public void onCancel(DialogInterface arg0) {
				cancelPwdDlg();
			}		
		});
	}		
	
	/**
	 * Offers a save as PDF starting in the folder of the current file, in mode 6. When no file is
	 * open yet, nothing is shown.
	 */
	private void FileSaveAs(boolean pdfOpenWordFile) {
		SaveAsListener mFileSaveAsListener = new SaveAsListener(this, this,
				pdfOpenWordFile);
		SaveAsDialog2 mSaveAsDialog = new SaveAsDialog2(this,
				mFileSaveAsListener,
				".pdf");
		if(fileName != null)
			mSaveAsDialog.showSaveAsDialog(new File(fileName).getParent(), null,
					6);

	}

	/**
	 * Toggles word-selection mode. The search, the selection and any registered context menu are
	 * cleared first, so a copy menu from a previous selection cannot appear in the new mode.
	 */
	final void ReadWord() {

		hideAllBarExceptZoomBar();
		mscreenView.closeFindText();
		mscreenView.misOpenWord = !mscreenView.misOpenWord;
		if (mscreenView.misOpenWord) {
			if (Constant.isShowPrompt) {
				AdBannerHelper.makeToast(mSelf, MResource.getIdByName(getApplication(),"string",
						"viewer_menu_open_word"), null).show();

			}

		} else {
			if (Constant.isShowPrompt) {
				AdBannerHelper.makeToast(mSelf, MResource.getIdByName(getApplication(),"string",
						"viewer_menu_closeword"), null).show();
			}
		}
		mscreenView.clearSelection();
		// unregister contextmenu listener to avoid display context menu
		if (mexistContextMenu) {
			unregisterForContextMenu(mscreenView);

			mexistContextMenu = false;

		}

		mscreenView.invalidate();
		
		}
	
    /**
     * A null or empty list gives a toast. Otherwise the names are listed in a dialog as tall as
     * the display minus the title and status bar.
     */
    final void ShowAttachment() {
        List    alistAtta  = mscreenView.getAttachments();

        if( alistAtta == null  || alistAtta.size() == 0 ) {
            ToastHelper.getInstance(mSelf).showRes(
                    MResource.getIdByName(getApplication(), "string", "no_attachment"));
           }

        else {
              SimpleStringAdapter attachmentAdapter = new SimpleStringAdapter(mSelf, alistAtta);
              View contentView = LayoutInflater.from(mSelf)
                      .inflate(MResource.getIdByName(getApplication(), "layout", "outline_list"), null);
              
              ListView lvAttach = (ListView) contentView
                      .findViewById(MResource.getIdByName(getApplication(), "id", "lv_outline"));
              lvAttach.setAdapter(attachmentAdapter); // 设置Listview
              OutlineDialogBuilder  attachmentBuilder =   new OutlineDialogBuilder(mSelf);
              attachmentBuilder.setTitleRes(MResource.getIdByName(getApplication(), "string", "viewer_menu_view_attachment"));
              attachmentBuilder.setBackgroundColor2(Color.argb(150, 191, 191, 191));
              attachmentBuilder.setHeight(getWindowManager()
                      .getDefaultDisplay().getHeight()
                      - (titleHeight + statusBarHeight()));
              attachmentBuilder.setContent(contentView);          
              attachmentBuilder.setNegativeListener(new DialogInterface.OnClickListener() {
                  public void onClick(DialogInterface dialog, int which) {
                      dialog.dismiss();
                  }
              });
              final MenuDialog menuDialog = attachmentBuilder.build();
              lvAttach.setOnItemClickListener(new AttachmentItemClickListener(this, menuDialog));
              menuDialog.show();
        }

    }
    
    /**
     * Places the translate popup above the touch point: y = down y − left cursor height − content
     * height − 5. For a touch at y 60 with a 40 px cursor and a 48 px button, that gives −33, so
     * the popup moves below instead: 60 + right cursor height 40 + 5 = 105. A negative x becomes
     * 5.
     */
    private int[] adjustFlyPopWindow(final View contentView){
        int[] xyOff={
                ((int)mdownPos.x), 
                (int)(mdownPos.y-mscreenView.rectCursorL.height()-contentView.getHeight()-5)
        };  
        
        if(xyOff[0]<0)
            xyOff[0]=5;
        
        if(xyOff[1]<0)
            xyOff[1]=(int)(mdownPos.y+mscreenView.rectCursorR.height()+5);        
            
        
        flyPopOffXY=xyOff;     
        
        Log.i("scale", "scale_T_offXY="+xyOff[0]+","+xyOff[1]);
        
        return xyOff;
    
    }
	
	/**
	 * The colour picker is sized to the shorter side of the display. For 720×1280 the size is 720
	 * and it is laid out as portrait.
	 */
	private void assignDialogSizeLimited() {
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		if (width < height) {
			ColorPickerDialog.setPickerSize(width);
			ColorPickerDialog.setLandscape(false);
		} else {
			ColorPickerDialog.setPickerSize(height);
			ColorPickerDialog.setLandscape(true);
		}
	}

	/**
	 * misResult is true when the prompt was opened while another document stays on screen (from a
	 * bookmark or file chooser). Cancelling then keeps that document. Otherwise no document is
	 * open, and cancelling returns to the file browser.
	 */
	final void cancelPwdDlg() { // 取消了密码输入
		if (mpwdDlg.misResult) {
			boolean isType3 = Constant.docType(mscreenView.mtitleName) == 3;
			// Rotates back when exactly one of "rotated" and "presentation type 3" holds; when
			// both or neither hold, the orientation already matches.
			if ( (mscreenView.misRotate || isType3)
					&& !(mscreenView.misRotate && isType3) ) {
				circumgyrateScreen();
			}
			// Points the intent back at the document still shown, so later docType lookups read
			// its path and not the one that was refused.
			getIntent().putExtra("filename", mscreenView.mtitleName);
			mpwdDlg.clear();
			mpwdDlg.hide();
			mpwdDlg.misResult = false;
		} else { // 取消打开文档，退回文件浏览器
			mpwdDlg.clear();
			mpwdDlg.hide();
			
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * Switches between page and reflow display. It only reflows once loading has finished;
	 * otherwise a warning toast is shown. Word mode is closed by calling ReadWord, which toggles
	 * it.
	 */
	final void changeReflow() {
		mscreenView.closeFindText(); // 关闭搜索
		hideAllBarExceptZoomBar(); // 隐藏所有工具条
		if (!mscreenView.isLoadFileFinish) {
			ToastHelper.getInstance(mSelf).showRes(MResource.getIdByName(getApplication(), "string", "reflow_warning"));
		} else {
			mscreenView.reflowView();
		}
		if (mscreenView.misOpenWord) {
			ReadWord();
		}
		
		// Free draw is offered only in page mode (reflowMode 0); the chapter types 14, 15 and 16
		// keep the whole draw bar hidden.
		if (Constant.reflowMode == 0) {
			drawButton.setVisibility(View.VISIBLE);
			if(Constant.docType==15||Constant.docType==14
					||Constant.docType==16){
				drawLayout.setVisibility(View.GONE);
			}
		} else {
			drawButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 改变手写颜色
	 */
	final void changeScrawlColour() {
		assignDialogSizeLimited();
		ColorPickerDialog dialog=null;
		// The picker starts at the colour of whichever painter this SDK level uses, and
		// colorChanged writes the result back to the same painter.
		if(Constant.isSdkVersionTwo){
			dialog =new ColorPickerDialog(this, this,mscreenView.mfingerPaint_hyf.getPaintColour());
		}else{
			dialog =new ColorPickerDialog(this, this,mscreenView.mfingerPaint.getPaintColour());
		}
		dialog.showFontColorDialog();
	}

	/**
	 * 根据标题栏宽度调整文件名显示宽度，空间不够时隐藏文件名
	 */
	private void changeWidth() {
		// Fits the file name into the title space that the buttons leave. For a 720 px screen and
		// 500 px of buttons, 720 − 530 = 190 > 20, so the name gets 720 − 535 = 185 px. For 480 px
		// and 450 px, 480 − 480 = 0 and the name is hidden.
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		linearLayout_title.measure(widthSpec, heightSpec);
		int titleWidth = linearLayout_title.getMeasuredWidth();
		if (screenWidth - (titleWidth + 30) > 20) {
			FileName.setWidth(screenWidth - (titleWidth + 35));
		} else {
			FileName.setVisibility(View.GONE);
		}
	}

	/**
	 * 文件是否存在，不存在时给出提示
	 */
	final boolean checkFileExist(String filePath) {
		// Returns true when the path exists. Otherwise it replaces any current toast with the
		// file-not-exists message and returns false; callers then stop or finish.
		if (new File(filePath).exists()) {
			return true;
		}
		if (mtoast != null) {
			mtoast.cancel();
		}
		mtoast = Toast.makeText(this, MResource.getIdByName(getApplication(), "string", "wordeditor_alert_dialog_file_not_exists"), 2000);
		mtoast.show();
		return false;
	}

	/**
	 * Returns false when there is no active network; otherwise it reports whether that network is
	 * available.
	 */
	private boolean checkNetWork() {

		ConnectivityManager cm = (ConnectivityManager) getSystemService(HYFDocviewer.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() != null) {
			return cm.getActiveNetworkInfo().isAvailable();
		}
		return false;
	}

	/**
	 * Asks the screen view to rotate (code 6) and fixes the orientation: a locked landscape stays
	 * landscape, and every other state, including unspecified, becomes portrait.
	 */
	final void circumgyrateScreen() {
		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			// 横屏保持横屏
			mscreenView.setRotateScreen(6);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			// 其余情况设为竖屏
			mscreenView.setRotateScreen(6);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * Marks every bookmark file group as collapsed in the manager; setBookmarkExpand applies the
	 * stored flags to the list.
	 */
	final void clearBookmarkExpand() {
		int nCount = mbookmark.getFileCount();
		for (int i = 0; i < nCount; i++) {
			mbookmark.setExpanded(i, false);
		}
	}

	/**
	 * Ends selection mode: the selection and the translate popup go, and misSelectMode is cleared.
	 */
	final void closeSelect() {
		mscreenView.clearSelection();
		if (popTools != null) {
			if (popTools.isShowing()) {
				popTools.dismiss();
			}
		}
		mscreenView.misSelectMode = false;
	}

	/**
	 * Stops every transfer part: this viewer's server, the explorer's TCP server and the client
	 * connections. It sends the close status before clearing serverRunning, which the View menu
	 * reads to label the server item.
	 */
	final void closeTransfer() {
		if (mts != null) {
			mts.close();
			mts = null;
		}
		if (RecentFileActivity.tcpServer != null) {
			RecentFileActivity.tcpServer.close();
			RecentFileActivity.tcpServer = null;
		}
		UtilTransfer.closeMtc();
		/**
		 * 关闭无线服务
		 */
		MultiThreadClient.sendCloseStatusCode();
		RecentFileActivity.serverRunning = false;
	}

	/**
	 * Only acts while the zoom bar is visible: the pending hide is removed and the zoom state
	 * cleared.
	 */
	final void closeZoombar() {
		if ((mzoomContr != null) && (mzoomContr.getVisibility() != View.GONE)) {
			// remove the previous task
			mHandler.removeCallbacks(mDismissOnScreenControlsRunnable);
			mzoomContr.clearZoom();
		}
	}

	/**
	 * Only tells the user that speech data is missing; nothing is downloaded here.
	 */
	final void downloadTTS() {
		DialogBuilder dlg = new DialogBuilder(this);
		dlg.setTitle(MResource.getIdByName(getApplication(), "string", "hint"));
		dlg.setMessage(MResource.getIdByName(getApplication(), "string", "huanwang_lost_tts"));
		dlg.setPositiveButton(MResource.getIdByName(getApplication(), "string", "ok"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}

	/**
	 * Shown when notes were drawn on a file type that can only be saved as PDF. OK and Cancel just
	 * close the notice, while the exit button closes the viewer.
	 */
	final void drawChangeCovertPdf() {
		DialogBuilder alertDialog = new DialogBuilder(mSelf);
		alertDialog.setTitle(MResource.getIdByName(mSelf, "string", "hint"));
		if(Constant.isImageFile){
			alertDialog.setMessage(MResource.getIdByName(mSelf, "string", "image_changed_is_saveas"));//图片修改转换成pdf提示信息
		}else{
			alertDialog.setMessage(MResource.getIdByName(mSelf, "string", "context_changed_is_convert_pdf"));
		}
		alertDialog.setCancelable(false);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setPositiveButton(MResource.getIdByName(mSelf, "string", "ok"),
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int i) {
				dialog.dismiss();
			}
		}).setNegativeButton(MResource.getIdByName(mSelf, "string", "cancel"),
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int i) {
				dialog.dismiss();
			}
		}).setNeutralButton(MResource.getIdByName(mSelf, "string", "title_exit"),
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int i) {
				finish();
			}
		}).show();
	}

	/**
	 * One screen down in key-scroll mode. Non-image content moves up by mbottom − mbottom/12; for
	 * mbottom 1200 that is 1100 px, leaving one twelfth of the screen as overlap. flip_page_type
	 * is 1 only during this move and refresh.
	 */
	private void exchangeScreenUp() {
		if(isModeView||mscreenView.misPptslide){
			ToastHelper.getInstance(mSelf).showRes(MResource.getIdByName(getApplication(), "string", "no_scroll_mode_pdf"));
		}else{
			if (!Constant.isImageFile) {
				mscreenView.flip_page_type = 1;
				mscreenView.moveContent(0, -(mscreenView.mbottom - (mscreenView.mbottom /12)), false);
				mscreenView.refreshPage();
				mscreenView.flip_page_type = 0;
			}else{
				ToastHelper.getInstance(mSelf).showRes(MResource.getIdByName(getApplication(), "string", "image_no_next_page_screen"));
			}
		}
	}

	/**
	 * True when the file's parent folder starts with the chosen storage root, so the file browser
	 * is opened in that folder only for files on it.
	 */
	private boolean fileIsInSdCard(File file) {
		String parent = file.getParent();
		String sdcard = Constant.getRootdir();
		return parent.startsWith(sdcard);
	}

	/**
	 * Text after the last '/'. For "/sdcard/a/b.pdf" it returns "b.pdf"; a path with no '/' is
	 * returned whole, because lastIndexOf gives −1 and the substring starts at 0.
	 */
	final String getFileName(String filePathName) {
		return filePathName.substring(filePathName.lastIndexOf("/") + 1, filePathName.length());
	}

	/**
	 * Text before the last '/': "/sdcard/a/b.pdf" gives "/sdcard/a".
	 */
	private String getPathName(String filePathName) {
		return filePathName.substring(0, filePathName.lastIndexOf("/"));
	}
	/**
	 * 获取幻灯片显示播放视图
	 * @param isPortrait
	 * @return
	 */
	private View getPptSlideBar(boolean isPortrait) {
		// Builds a new slide bar on every call and starts it hidden. Forward, back and close act
		// directly on the screen view, and close also hides the map view.
		mpptslidebar = new PptSlideBar(this, isPortrait);
		mpptslidebar.hide();
		mpptslidebar.setOnPPTForwardClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				mscreenView.nextPage();
			}

		});
		mpptslidebar.setOnPPTCloseClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				mscreenView.mmapView.hide();
				mscreenView.stopSlide();
			}

		});
		mpptslidebar.setOnPPTBackwardClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				mscreenView.prevPage();
			}

		});
		return mpptslidebar;
	}

	/**
	 * 获取搜索工具条，首次调用时创建
	 */
	private View getSearchBar() {
		// Built once. Backward searches the last text with forward set to false; forward shows the
		// bar again and searches only when there was a search before. Both mark the search as a
		// repeat. isFastDoubleClick drops taps that come too close together.
		if (msearchBar == null) {
			msearchBar = new SearchToolBar(this);
			msearchBar.hide();
			msearchBar.setOnBackwardClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if (HYFUtil.isFastDoubleClick())
						return;
					onSearchFile(string_searchInput, false, casesen);
					mscreenView.misSearchRepeat = true;
				}
			});

			msearchBar.setOnForwardClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if (HYFUtil.isFastDoubleClick())
						return;
					mscreenView.misFinding = true; // 搜索框正在搜索
					msearchBar.show();
					if (string_searchInput != null) {
						onSearchFile(string_searchInput, true, casesen);
						mscreenView.misSearchRepeat = true;
					}
				}
			});

			msearchBar.setOnCloseClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if (HYFUtil.isFastDoubleClick())
						return;
					mscreenView.closeFindText();
					mtoolBar.show();
					mscreenView.misFinding = false;
				}
			});
		}
		return msearchBar;
	}

	/**
	 * 虚拟键盘上去除输入的\n，各行以逗号连接
	 */
	private String getSymbol(String pageNuber) {
		// Joins the lines of the phonetic part with commas. For "ab \n cd" the parts are "ab " and
		// " cd", they are trimmed and joined to "ab,cd," and the last comma is cut, giving
		// "ab,cd".
		String EnterSYmbol[] = pageNuber.split("\n");
		StringBuilder s = new StringBuilder("");
		for (String str : EnterSYmbol) {
			if (str != null)
				s.append(str.trim()).append(",");
		}
		s = new StringBuilder(s.substring(0, s.lastIndexOf(",")));
		return s.toString();
	}

	private void gotoBrowserDownload(String download_url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri data = Uri.parse(download_url);
		intent.setData(data);
		startActivity(intent);
	}

	private boolean hasSuffix(String result) {
		// The comparison is case-sensitive, so ".PNG" does not match.
		return (result.endsWith(".tif") || result.endsWith(".emf") || result.endsWith(".wmf")
				|| result.endsWith(".png") || result.endsWith(".bmp") || result.endsWith(".gif")
				|| result.endsWith(".jpeg") || result.endsWith(".jpg"));
	}

	final void installTTS() {
		// Opens the package installer on TTS.apk in the hidden ".jpg" folder under the selected
		// storage root.
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(
				Uri.fromFile(new File(Constant.selectedPath + "/.jpg", "TTS.apk")),
				"application/vnd.android.package-archive");
		startActivity(install);
	}

	public static boolean intentIsAvailable(Context context, Intent mIntent) {
		// Reports false when nothing handles the intent, or when the only handler's package name
		// contains the given string; the share button then shows a hint dialog instead.
		final PackageManager mPackageManager = context.getPackageManager();
		List<ResolveInfo> mResolveInfo = mPackageManager.queryIntentActivities(mIntent,
				PackageManager.GET_ACTIVITIES);
		String packageName;
		if (mResolveInfo != null) {
			for (ResolveInfo ai : mResolveInfo) {
				packageName = ai.activityInfo.packageName.toString();
				if (mResolveInfo.size() == 1
						&& packageName.toLowerCase().contains("com.estrongs.android.pop")) {
					return false;
				}
			}
			return mResolveInfo.size() > 0;
		}
		return false;
	}

	/**
	 * 是否可以启动阅读器，不可以时给出提示
	 * @return true 可以启动
	 */
	private boolean isCanStartViewer() {
		// Maps Constant.isCanStart to a result: 0 can start. 1 storage busy, 2 no storage and 22
		// no space show a toast. Code 3 and any other code post message 3 to mHandler. Only 0
		// returns true, so every other code makes the callers stop or finish.
		boolean isCan = false;
		int code = Constant.isCanStart();
		switch (code) {
		case 0: // 可以打开阅读器
			isCan = true;
			break;
		case 1: // SDcard忙
			if (mtoast != null) {
				mtoast.cancel();
			}
			mtoast = Toast.makeText(this, MResource.getIdByName(getApplication(), "string", "viewer_alert_dialog_sdcardbusy"), 2000);
			mtoast.show();
			break;
		case 2: // 没有SD卡
			if (mtoast != null) {
				mtoast.cancel();
			}
			mtoast = Toast.makeText(this, MResource.getIdByName(getApplication(), "string", "viewer_alert_dialog_nosdcard"), 2000);
			mtoast.show();
			break;
		case 3:
			Message message = new Message();
			message.what = 3;
			mHandler.sendMessage(message);
			break;
			
			case 22: // 没有SD空间
				if (mtoast != null) {
					mtoast.cancel();
				}
				mtoast = Toast.makeText(this, MResource.getIdByName(getApplication(), "string", "sd_no_space"), 2000);
				mtoast.show();
				break;
		default:
			message = new Message();
			message.what = 3;
			mHandler.sendMessage(message);
			break;
		}

		return isCan;
	}

	/**
	 * 文档是否加密
	 */
	private int isDocEncrypt(String docPath) {
		// Only type 1 is checked; every other type counts as not encrypted (0).
		int isEncrypt = 0;
		if (Constant.docType(docPath) == 1) {
			isEncrypt = mscreenView.isDocEncrypt(docPath);
		}

		return isEncrypt;
	}

	/**
	 * 文件大小有无超过缓存
	 * @return true 超过，false 没有
	 */
	private boolean isFileSizeLarge() {
		// Estimates the temporary space the file needs: 1.5× its size for type 3, 2.5× for types 4
		// and 19, 2× for type 5, and 0 for any other type, which is never too large. A 40 MB type
		// 4 file needs 100 MB. A product above Integer.MAX_VALUE is cut to that value by the cast.
		File file = new File(Constant.fileName);
		int needTmpSize = 0;
		switch (Constant.docType) {
		case 3:
			needTmpSize = (int) (1.5 * file.length());
			break;
		case 4:
			needTmpSize = (int) (2.5 * file.length());
			break;
		case 5:
			needTmpSize = (int) (2 * file.length());
			break;
		case 19:
			needTmpSize=(int) (2.5 * file.length());
			break;
		}
		return needTmpSize > Constant.getAvailableSize(new File(Constant.Viewer_Tmp_Path)) ? true
					: false;
	}
	
	/**
	 * pdf文档是否加密
	 * @return true 是加密文档
	 */
	private boolean isPdfEncrypt(String docPath) {
		// Only types 4 and 19 are asked; all others count as not encrypted.
		return (Constant.docType(docPath)!=4&&Constant.docType(docPath) != 19) ? false
                : mscreenView.isPdfEncrypt(docPath);
	}

	/**
	 * 判断外存是不是存在
	 * @return
	 */
	final boolean isSdCardExist() {
		// False only when "/sdcard" is the chosen root and the storage is missing, unmounted or
		// read-only. Any other chosen root counts as present.
		return "/sdcard".equals(Constant.selectedPath)
				&& (Environment.getExternalStorageDirectory() == null
						|| !HYFFileExploreGridList.isSdCardMounted() || HYFFileExploreGridList
						.isSdCardReadOnly()) ? false : true;
	}

	private void lineFeedDown() {
		// Key-scroll only: a line is 30 px. Documents move and are then nudged by (0, 0) before
		// the page pictures are refreshed; images scroll their bitmap instead.
		if(isModeView||mscreenView.misPptslide){
			return;
		}
		if (!Constant.isImageFile) {
			mscreenView.moveContent(0, -30, false);
			mscreenView.moveContent(0, 0, false);
			mscreenView.refreshPage();

		} else {
			mscreenView.scrollImage(0, -30);
			mscreenView.invalidate();

		}
	}

	private void lineFeedUP() {
		// Same as lineFeedDown in the other direction (+30 px).
		if(isModeView||mscreenView.misPptslide){
			return;
		}
		if (!Constant.isImageFile) {
			mscreenView.moveContent(0, 30, false);
			mscreenView.moveContent(0, 0, false);
			mscreenView.refreshPage();
		} else {
			mscreenView.scrollImage(0, 30);
			mscreenView.invalidate();

		}

	}
	/**
	 * 焦点按钮调整
	 */
	private void menuSetNextFocus() {
		// For the chapter types, the full-screen and transfer items point their up and down focus
		// at each other, so the D-pad cycles between them.
		if (Constant.docType == 15
				|| Constant.docType == 14
				|| Constant.docType == 16) {
			mViewer_fullscreen.setNextFocusDownId(MResource.getIdByName(getApplication(),
					"id", "transfer_server"));
			mViewer_fullscreen.setNextFocusUpId(MResource.getIdByName(getApplication(),
					"id", "transfer_server"));
			open_or_closeServer_layout.setNextFocusDownId(MResource.getIdByName(
					getApplication(), "id", "viewer_fullscreen"));
			open_or_closeServer_layout.setNextFocusUpId(MResource.getIdByName(getApplication(),
					"id", "viewer_fullscreen"));
		}
	}
	private void midPoint(PointF point, MotionEvent event) {
		// Midpoint of the first two pointers. Fingers at (100, 100) and (300, 500) give (200,
		// 300).
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	/**
	 * 书签长按删除书签
	 * @param item
	 * @param alert_dialog
	 */
	private void onBookmarkDelete(MenuItem item, final MenuDialog alert_dialog) {

		// Only a bookmark row (child) can be deleted here, after a confirmation. A long press on a
		// file row (group) shows a hint to pick a bookmark instead.
		ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();

		int type = ExpandableListView.getPackedPositionType(info.packedPosition);

		if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
			final int groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
			final int childPos = ExpandableListView.getPackedPositionChild(info.packedPosition);

			// 弹出提示对话框
			DialogBuilder alertDialog = new DialogBuilder(mSelf);
			alertDialog.setTitle(MResource.getIdByName(getApplication(), "string", "viewer_bookmark_op_del"));
			alertDialog.setMessage(MResource.getIdByName(getApplication(), "string", "alert_bookmark_del"));
			alertDialog.setPositiveButton(MResource.getIdByName(getApplication(), "string", "viewer_alert_dialog_ok"), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					mbookmark.deleteBookmark(mSelf, groupPos, childPos);
					adapter.notifyDataSetChanged();
				}
			});
			alertDialog.setNegativeButton(MResource.getIdByName(getApplication(), "string", "viewer_alert_dialog_cancel"), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			alertDialog.create().show();

		} else if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
			ToastHelper.getInstance(this).showRes(MResource.getIdByName(getApplication(), "string", "viewer_bookmark_select_group"));
		}
	}

	/**
	 * Deletes every bookmark of one file after a confirmation. This acts only on a file row; a
	 * bookmark row is ignored.
	 */
	private void onBookmarkDeleteRoot(MenuItem item, final MenuDialog alert_dialog) {
		// 弹出提示框, 如确定删除该文件下所有书签?
		ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();

		int type = ExpandableListView.getPackedPositionType(info.packedPosition);

		if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
			final int groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);

			// 弹出提示对话框
			DialogBuilder alertDialog = new DialogBuilder(mSelf);
			alertDialog.setTitle(MResource.getIdByName(getApplication(), "string", "viewer_bookmark_op_del_root"));
			alertDialog.setMessage(MResource.getIdByName(getApplication(), "string", "alert_bookmark_del_root"));
			alertDialog.setPositiveButton(MResource.getIdByName(getApplication(), "string", "viewer_alert_dialog_ok"), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					mbookmark.removeFile(groupPos);
					adapter.notifyDataSetChanged();
				}
			});
			alertDialog.setNegativeButton(MResource.getIdByName(getApplication(), "string", "viewer_alert_dialog_cancel"), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			alertDialog.create().show();

		}
	}

	/**
	 * 书签重命名
	 * @param item
	 */
	private void onBookmarkRename(MenuItem item) {
		// Renames a bookmark row. A blank entry leaves the name unchanged, and the dialog closes
		// either way; a file row shows a hint instead.
		ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();
		int type = ExpandableListView.getPackedPositionType(info.packedPosition);

		if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
			final int group = ExpandableListView.getPackedPositionGroup(info.packedPosition);
			final int child = ExpandableListView.getPackedPositionChild(info.packedPosition);
			bookmarkNameDialog = new InputDialog(this, MResource.getIdByName(getApplication(), "string", "viewer_input_bar_title"), false);
			bookmarkNameDialog.SetInputText(mbookmark.getBookmarkName(group, child));
			bookmarkNameDialog.setOnCancelClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (HYFUtil.isFastDoubleClick())
						return;
					bookmarkNameDialog.cancel();
				}
			});

			bookmarkNameDialog.setOnOkClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					if (HYFUtil.isFastDoubleClick())
						return;
					if (!bookmarkNameDialog.getInputText().trim().isEmpty()) // 有效输入

					{

						try {
							mbookmark.renameBookmark(group, child, bookmarkNameDialog.getInputText());
						} catch (HVException e) {
							e.printStackTrace();
						}

					}
					bookmarkNameDialog.dismiss();
				}
			});
			bookmarkNameDialog.show();
		} else if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
			ToastHelper.getInstance(mSelf).showText(getResources().getString(MResource.getIdByName(getApplication(), "string", "viewer_bookmark_select_group")));
		}
	}

	/**
	 * 全屏显示
	 */
	private void onFullscreen() {
		// Toggles only the window's full-screen flag and the toolbar button. The title and draw
		// bar are left as they are (fullScreen handles those), and the page is then re-rendered at
		// the current zoom.
		mscreenView.misFullscreen = !mscreenView.misFullscreen;
		if (mscreenView.misFullscreen) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		}
		if (!Constant.isImageFile) {
			mtoolBar.setFullscreenPush(mscreenView.misFullscreen);
		}
		mscreenView.refreshScreen(1, Constant.mzoomContinue);

	}


	/**
	 * 查找文档内容
	 * @param forward
	 * @param caseSensitive
	 */
	void onSearchFile(String txt, boolean forward, boolean caseSensitive) {
		// An empty text shows a warning. While a search is still running, the next match is
		// requested. Otherwise a new search starts, and the last message code and the repeat flag
		// are reset.
		if (txt == null || txt.length() == 0) {
			AdBannerHelper.makeToast(this, MResource.getIdByName(getApplication(), "string", "viewer_warn_input_find_string"), null).show();
		} else {
			if (mscreenView.misSearching) { // 当前搜索未完成时
				mscreenView.findTextNext(txt, forward, caseSensitive);

			} else
			// 之前搜索结束，重新开始一个新的搜索

			{
				mscreenView.findTextFirst(txt, forward, caseSensitive);
				mprevMsg = 0;
				mscreenView.misSearchRepeat = false;
			}
		}

	}

	/**
	 * 工具栏去某一页
	 */
	final void onToolbarGoLeftPage() {
		// Checks the entered page against 1..mTotalPageCount; 0 or a number beyond the total shows
		// message 25 and restores the field. Entering the current page steps back one page. With
		// 10 pages and page 4 shown, entering 4 goes to 3 and entering 7 goes to 7.
		if (mtoolBar != null) {
			if (mtoolBar.isSamePageWithPrev() == false) {
				mprevMsg = 0;
			}
			int pageNum = mtoolBar.getGoPageNumber();
			if (pageNum == 0 || pageNum > mTotalPageCount) {
				// 输入非法,提示并恢复成原页
				showMessage(25);
				mtoolBar.setCurrentPageNumber(mscreenView.mcurPageNumber, mTotalPageCount);
				return;
			}
			if (pageNum == mscreenView.mcurPageNumber) { // 当前页，则上一页
				mscreenView.prevPage();
				mtoolBar.setCurrentPageNumber(mscreenView.mcurPageNumber, mTotalPageCount);
			} else {
				mscreenView.goPage(pageNum);
				mtoolBar.setCurrentPageNumber(mscreenView.mcurPageNumber, mTotalPageCount);
			}
		}
	}

	/**
	 * 工具条去某一页
	 */
	final int onToolbarGoRightPage() {
		// Returns 0 without a toolbar, 1 for an invalid page, 2 when it stepped forward, and 3
		// when it jumped. Entering the current page steps forward unless it is the last page: with
		// 10 pages, entering 10 while on 10 calls goPage(10) and returns 3.
		int nIndex = 0;
		if (mtoolBar != null) {
			if (mtoolBar.isSamePageWithPrev() == false) {
				mprevMsg = 0;
			}
			int pageNum = mtoolBar.getGoPageNumber();
			if (pageNum == 0 || pageNum > mTotalPageCount) {
				// 输入非法,提示并恢复成原页
				showMessage(25);
				mtoolBar.setCurrentPageNumber(mscreenView.mcurPageNumber, mTotalPageCount);
				return 1;
			}

			if (pageNum == mscreenView.mcurPageNumber && pageNum < mTotalPageCount) { // 当前页，则下一页
				mscreenView.nextPage();
				mtoolBar.setCurrentPageNumber(mscreenView.mcurPageNumber, mTotalPageCount);
				nIndex = 2;
			} else {
				mscreenView.goPage(pageNum);
				mtoolBar.setCurrentPageNumber(mscreenView.mcurPageNumber, mTotalPageCount);
				nIndex = 3;
			}
		}

		return nIndex;
	}

	/**
	 * 幻灯片播放
	 */
	final void onToolbarPptPlay() {
		// Toggles the slide show. Entering it sets full screen and drops any copy context menu;
		// leaving clears the flag. An open thumbnail map is closed first, then the slide settings
		// are reread and the screen re-rendered.
		mscreenView.misPptslide = !mscreenView.misPptslide;
		mscreenView.misSearchRepeat = true;
		if (mscreenView.misPptslide) {// 幻灯片播放
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			if (mexistContextMenu) { // 播放时取消长按菜单
				unregisterForContextMenu(mscreenView);
				mexistContextMenu = false;
			}
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		if (mscreenView.misMapview) { // 缩略图开启时关闭缩略图
			mscreenView.setMap();
			mscreenView.mmapView.hide();
			mtoolBar.setThumbnailPush(mscreenView.misMapview);
		}
		mscreenView.readPptSlideSetting();

		mscreenView.refreshScreen(2, Constant.mzoomContinue);
		mtoolBar.hide();
	}
	
	/**
	 * 工具条查找
	 */
	private void onToolbarSearch() {
		// Puts the view in find mode and swaps the quick toolbar for the search bar.
		mscreenView.misFinding = true;
		msearchBar.show();
		mtoolBar.hide();
		closeZoombar();
	}	
	
	
	void onToolbarThumbnail() {
		// When the map view does not exist yet, message 12 is posted (shown by showMessage as "map
		// not exist") and nothing is toggled.
		if(!mscreenView.mmapView.isExist()){
			Message createMapViewMsg = new Message();
			createMapViewMsg.what = 12;
			mHandler.sendMessage(createMapViewMsg);
			return;
		}
		mscreenView.setMap();// 缩略图
		if (mscreenView.misMapview) {
			mscreenView.mmapView.show();
		} else {
			mscreenView.mmapView.hide();
		}
		mtoolBar.setThumbnailPush(mscreenView.misMapview);
		
	}

	/**
	 * Looks the selected text up in the dictionary and shows the result in a popup.
	 */
	void translate() {
		JNI jni = ((MyApplication) getApplication()).getJni();
		String result;

		String tempStr1 = null, tempStr;

		try {
			tempStr = mscreenView.copySelectedText();
			tempStr1 = CommunicationUtility.cleanText(tempStr);
			if (tempStr1 == null || tempStr1.length() <= 0) {
				Toast.makeText(
						mSelf,
						MResource.getIdByName(getApplication(), "string",
								"select_word"), Toast.LENGTH_SHORT).show();;

				return;
			}
			// The text is lower-cased and has newlines and spaces removed, so "New York" is looked
			// up as "newyork".
			tempStr1 = tempStr1.toLowerCase();
			if (tempStr1.contains("\n")) {
				tempStr1 = tempStr1.replace("\n", "");
			}
			if (tempStr1.contains(" ")) {
				tempStr1 = tempStr1.replace(" ", "");
			}

			// More than 10 characters are not looked up at all and are treated like the
			// dictionary's "no-0" answer.
			if (tempStr1.trim().length() > 10) {
				result = "no-0";
			} else {
				result = jni.searchWord(tempStr1.trim());
			}

			if (result.equals("no-0")) {
				Toast.makeText(
						mSelf,
						MResource.getIdByName(getApplication(), "string",
								"no_find"), Toast.LENGTH_SHORT).show();;
				return;
			} else {
				// The character range decides the layout: in range, the popup shows "word@result"
				// unparsed; otherwise the result is split into headline, symbols and definition.
				char[] firstC = tempStr1.toCharArray();
//				第一个字母当不是英文时（既是中文时）
				if ((firstC[0] >= 913) && (firstC[0] <= 65509)) {
//					弹出窗口的文字以@分隔词条与释义
					String popText = tempStr1 + "@" + result;
					int x_y[] = caclRectWidth(tempStr1, result);
					getPopWindow(x_y[0], x_y[1], popText);
					return;
				} else {//是英文时！
					try {
						String headline = "";
						String symbol = "";
						String definition = "";
						// For a result "word\nsym\nn. meaning", the first "n." is at index 9. The
						// headline is "word" (up to the first newline), the symbol part is "sym"
						// (from after that newline to index 8), and the definition is "n.
						// meaning". The popup text becomes "word  &sym@n. meaning".
						for (int n = 0; n < result.length(); n++) {
//						解析出词性，形容词，动词，名词。
							char current = result.charAt(n);
							// When no "n.", "v." or "a." appears, the loop reaches the last
							// character and charAt(n + 1) throws; the catch below shows the
							// not-found toast.
							char next = result.charAt(n + 1);
							if (current == 'n' && next == '.'
									|| current == 'v' && next == '.'
									|| current == 'a' && next == '.') {
//								词条
								headline = result.substring(0,
										result.indexOf((char) 10));
//								自定义方法解析音标，以字符串的形式返回
								symbol = getSymbol(result.substring(
										result.indexOf((char) 10) + 1, n - 1));
//								释义
								definition = result.substring(n).trim();
								break;
							}
						}
						headline += "  &" + symbol;
						tempStr = headline + "@" + definition;
						int x_y[] = caclRectWidth(headline, definition);
						getPopWindow(x_y[0],x_y[1],tempStr);
						return;
					} catch (Exception abc) {
						abc.printStackTrace();
						Toast.makeText(
								mSelf,
								MResource.getIdByName(getApplication(),
										"string", "no_find"), Toast.LENGTH_SHORT).show();
					}
				}
			}
		} catch (OutOfMemoryError e) {
			Toast.makeText(
					mSelf,
					MResource.getIdByName(getApplication(), "string",
							"no_memory"), Toast.LENGTH_SHORT).show();;
		}
	}
	
	private void rotateLandScape() {
	}

	/**
	 * When a document is still open behind the prompt (misResult), the viewer is reset and that
	 * document destroyed before the protected one opens.
	 */
	void openDocPwdFile(String pwd) {
		if (mpwdDlg.misResult) {
			resetStatus();
			mscreenView.destroyDocument(false);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		openFile(pwd);

	}

	/**
	 * Same as openDocPwdFile, but for PDF types. It also clears misResult afterwards, so a later
	 * cancel leaves the viewer instead of keeping a document. Type 19 files are opened with a
	 * fixed argument rather than the typed password.
	 */
	void openPdfPwdFile(String pwd) {
		if (mpwdDlg.misResult) {
			resetStatus();
			mscreenView.destroyDocument(false);
			DebugLog.log("onActivityResult", "end destroyDocument");
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		}
		
		if (Constant.docType != 19) {
			openFile(pwd);
		} else {
			openFile("DOC_PASSWORD_PLACEHOLDER");
		}

		mpwdDlg.misResult = false;
	}

	/**
	 * Opens the file named in the intent's "filename" extra. It sets Constant.fileName and
	 * Constant.docType, records ppt-family and PDF files in the recent list, shows the opening
	 * dialog (id 1), resets the zoom to 100 and gives the path to the screen view. The view's
	 * loading code later closes the dialog through DissmissDialog.
	 */
	void openFile(String pwd) {
		boolean isTest = getIntent().getBooleanExtra("Test", false); // 是否跑自动化测试
		DebugLog.trace("viewer_dev", "HYFDocviewer, open by search");
		DebugLog.log("openFile", "showDialog");
		fileName = getIntent().getStringExtra("filename");
		if (!isFromHandler)
			FileName.setText(getFileName(fileName));
		Constant.fileName = fileName;
		int i = Constant.docType(fileName);
		Constant.docType = i;
		// Type 5 always opens reflowed (reflowMode 1).
		if (Constant.docType == 5) {
			Constant.reflowMode = 1;
		}
		DebugLog.log("openFile", "1");
		String tempStr = fileName.toLowerCase();
		// Extensions are compared without a dot and in lower case, so "a.PPT" and "x.pps" match.
		// Attachments are not added to the recent list.
		if(tempStr.endsWith("pps") || tempStr.endsWith("ppt")|| tempStr.endsWith("ppsx") || tempStr.endsWith("pptx")){
			StorageChecker.setSdState(4);
			StorageChecker.setDocviewer(this);
			if (!misAttachFile) {
				RecentFileStore rfs = new RecentFileStore();
				rfs.addRecentFile(fileName, 0);
				rfs.saveFiles();
			}
		}else if (tempStr.endsWith("pdf")) {
			StorageChecker.setSdState(3);
			StorageChecker.setDocviewer(this);
			RecentFileStore rfs = new RecentFileStore();
			String exponent = getResources().getString(
					MResource.getIdByName(getApplication(), "string",
							"exponent_normal"));
			int temp = fileName.lastIndexOf("/");
			// A PDF whose file name equals the "exponent_normal" string resource is not recorded
			// as a recent file.
			if (!exponent.equals(fileName.substring(temp + 1))) {
				if (!misAttachFile) {
					rfs.addRecentFile(fileName, 0);
					rfs.saveFiles();
				}
			}
		}
		
		// During automated tests (the "Test" extra) no dialog is shown and setTest is used instead
		// of setDocument.
		if (!isTest)
			showDialog(1);
		DebugLog.log("openFile", "1");
		if (i == 3) {
			rotateLandScape();
		}
		if (Constant.isPpsFile) {
			fullScreen();
		}
		Constant.mzoomContinue = 100;
		int defaultZoom = Constant.mzoomContinue;
//		文档的名字路径
		mscreenView.mtitleName = fileName;
		// A bookmark start begins at the bookmark's page; for type 5 the screen view is also told
		// it came from a bookmark, so that the text offsets from setParam apply.
		if (mscreenView.misBookmarkOpen) {
			mscreenView.mcurPageNumber = mbookmarkPageNumber;
			if (i == 5)
				mscreenView.misTxtOpenFromBk = true;
		}
		try {
			ViewNative.SetTempPath(Constant.Viewer_Tmp_Path);
		} catch (HVException e) {
			e.printStackTrace();
		}
		if (isTest) {
			mscreenView.setTest(5, fileName);
		} else {
			mscreenView.setDocument(4, fileName, defaultZoom, pwd);
		}
		// Both bookmark stores are switched to the new type, so lists and additions use that
		// type's bookmarks.
		BookmarkActivity.bookmarks.switchType(Constant.docType);
		mbookmark.switchType(Constant.docType);
	}

	// 根据打开文档的Intent确定所选的存储根路径
	private void selectPath(Intent intent) {
		// Chooses the storage root (Constant.selectedPath) from the launching intent. content:
		// URIs get a temporary name built from a resource string plus an extension taken from the
		// MIME type; any other URI uses its path. Intents without a type leave the root unchanged.
		String path = null;
		if (intent.getType() != null) {
			Uri data = intent.getData();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// For a content URI with an unlisted MIME type, extension stays null and no path is
			// chosen, so the root is left as it was.
			if (data != null && data.getScheme().compareTo("content") == 0) {
				DebugLog.log("getIntent().getType()", getIntent().getType());
				String type = getIntent().getType();
				String extension = null;
				if (type.compareTo("application/vnd.ms-powerpoint") == 0) {
					extension = ".ppt";
				} else if (type.compareTo("application/vnd.openxmlformats-officedocument.presentationml.presentation") == 0) {
					extension = ".pptx";
				} else if (type.compareTo("application/vnd.openxmlformats-officedocument.presentationml.template") == 0) {
					extension = ".potx";
				} else if (type.compareTo("application/vnd.openxmlformats-officedocument.presentationml.slideshow") == 0) {
					extension = ".ppsx";
				} else if (type.compareTo("application/vnd.ms-powerpoint.presentation.macroEnabled.12") == 0) {
					extension = ".pptm";
				} else if (type.compareTo("application/vnd.ms-powerpoint.slideshow.macroEnabled.12") == 0) {
					extension = ".ppsm";
				} else if (type.compareTo("application/vnd.ms-powerpoint.template.macroEnabled.12") == 0) {
					extension = ".potm";
				} else if (type.compareTo("application/pdf") == 0) {
					extension = ".pdf";
				}
				if (extension != null) {
					path = getResources().getString(
							MResource.getIdByName(getApplication(), "string",
									"tempfilename")) + extension;
				}
			} else {
				path = getIntent().getData().getPath();
			}
		}
		// With TCARD set and no root chosen yet, "/mnt/sdcard-ext/a.pdf" contains "sdcard-ext" and
		// selects "/sdcard-ext"; the "/sdcard" test comes second, so it does not catch that path
		// first. Devices with neither a U disk nor TCARD always use "/sdcard".
		if (path != null) {
			if (Constant.isHasUdisk() && 4 == Constant.appStyle) {
				if (Constant.selectedPath == null && path.contains("udisk")
						|| "/sdcard".equals(Constant.selectedPath) && path.contains("/udisk")) {
					Constant.selectedPath = "/udisk";
				} else if (Constant.selectedPath == null && path.contains("/sdcard")
						|| "/udisk".equals(Constant.selectedPath) && path.contains("/sdcard")) {
					Constant.selectedPath = "/sdcard";
				}
			} else if (Constant.TCARD) {
				if (Constant.selectedPath == null && path.contains("sdcard-ext")
						|| "/sdcard".equals(Constant.selectedPath) && path.contains("/sdcard-ext")) {
					Constant.selectedPath = "/sdcard-ext";
				} else if (Constant.selectedPath == null && path.contains("/sdcard")
						|| "/sdcard-ext".equals(Constant.selectedPath) && path.contains("/sdcard")) {
					Constant.selectedPath = "/sdcard";
				}
			} else {
				Constant.selectedPath = "/sdcard";
			}
		}
	}

	/**
	 * Applies the stored expanded or collapsed flag of each file group to the bookmark list.
	 */
	final void setBookmarkExpand() {
		int groupCount = mbookmark.getFileCount();
		for (int i = 0; i < groupCount; i++) {
			if (mbookmark.isExpanded(i)) {
				elv.expandGroup(i);
			} else {
				elv.collapseGroup(i);
			}
		}
	}
	
	/**
	 * Reads the bookmark extras only for a bookmark start: page (default 1), text offsets (default
	 * 0) and font size, which is applied at once.
	 */
	private void setParam(Intent i) {
		mscreenView.misBookmarkOpen = i.getBooleanExtra("isBookmarkStart",
				false);
		if (mscreenView.misBookmarkOpen) {
			mbookmarkPageNumber = i.getIntExtra("bk_pagenumber", 1);
			mscreenView.mtxtOffsetx = i.getIntExtra("bk_txtoffsetx", 0);
			mscreenView.mtxtOffsety = i.getIntExtra("bk_txtoffsety", 0);
			Constant.setFontSize(i.getIntExtra("bk_txtfontsize", 0));
		}
	}
	
	/**
	 * Appends one line to viewer_notes.txt under the selected root, creating the file if needed;
	 * write errors are only logged.
	 */
	private static void zsOutputStream(String result) {
		try {
			OutputStream fw = new FileOutputStream(Constant.selectedPath + "/viewer_notes.txt", true);
			fw.write(result.getBytes());
			fw.write("\n".getBytes());
			fw.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();			
		} catch (IOException e) {
			e.printStackTrace();	
		}
	}
    
    // 两个触点之间的距离
    private float spacing(MotionEvent event) {
        // Distance between the first two pointers: fingers at (100, 100) and (400, 500) are 300
        // and 400 apart on the axes, so the result is 500.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

	/**
	 * Called when loading ends without the opening dialog. It clears misOpeningFile and shows the
	 * toolbar again if it was marked as shown.
	 */
	public void DissmissProgressBar(){
		HYFDocviewer.this.setProgressBarIndeterminateVisibility(false);
		misOpeningFile = false;
		if (Constant.isImageFile == false && mtoolBar != null && mtoolBar.getisShowed()) {
			mtoolBar.showImmediately();
		}		
	}

	/**
	 * For the opening dialog (1): clears misOpeningFile, shows the chapter bar and refreshes the
	 * chapter list for .chm and .epub files, and hides the toolbar in reflow or shows it otherwise
	 * (unless a search is active). Dismissing a dialog that was never shown throws
	 * IllegalArgumentException, which is logged.
	 */
	public void DissmissDialog(int id) {
		try {
			if (id == 1) {
				misOpeningFile = false;
				String filename = getIntent().getStringExtra("filename");
				if (filename.toLowerCase().endsWith(".chm")  // 查看 chm文档
						|| filename.toLowerCase().endsWith(".epub")) { // 查看 epub文档
					if (chapterBar != null && chapterBar.getVisibility() == View.GONE) {
						showChapterBar();
					}
					if (chapterAdapter != null){
						chapterAdapter.notifyDataSetChanged();
					}
					if (menuMode != 2 && menuMode != 1 && isModeView) {
					}
				}
				if (Constant.isImageFile == false && mtoolBar != null) {
					if (Constant.reflowMode !=0) {//状态是textreflow
						mtoolBar.hide();
					} else if (mtoolBar.getisShowed() && !mscreenView.misFinding) {
						mtoolBar.showImmediately();
					}
				}
			}
			dismissDialog(id);
			removeDialog(id);
		} catch (java.lang.IllegalArgumentException e) {
			DebugLog.log("DissmissDialog", "Can not show");
		}
	}
	
	/**
	 * Creates the bookmark-name dialog used by messages 7 and 28; its button handlers are separate
	 * listener classes.
	 */
	public void CreateInputDialog() {
		renameDlg = new InputDialog(
				this,
				MResource.getIdByName(getApplication(), "string",
						"viewer_input_bar_title"), false);
		renameDlg.setOnCancelClickListener(new BookmarkNameCancelListener(this));
		renameDlg.setOnOkClickListener(new BookmarkNameOkListener(this));
	}

	/** Adds a bookmark of the current page under name. */
	private void appendBookmark(String name) {
		// Failures in the bookmark manager are only logged, so the caller's success toast shows
		// either way.
		try {
			mbookmark.addBookmark(fileName, name, mscreenView.chapterIndex, mscreenView.mcurPageNumber, false, 100, 0, 0, 0);
		} catch (HVException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A blank name falls back to the file name after the last '/'. The toast replaces "t1" in its
	 * resource text with the name used. Only a named bookmark on a type 4 file registers the copy
	 * context menu.
	 */
	public void CreateBookmarkDlg() {
		bookmarkbuilder = new AlertDialog.Builder(this);
		bookmarkbuilder.setTitle(MResource.getIdByName(getApplication(),
				"string", "viewer_menu_bookmark_append"));
		final View mview = View.inflate(mSelf, MResource.getIdByName(
				getApplication(), "layout", "boolmarkdlg"), null);
		final EditText bookmarkname = (EditText) mview.findViewById(MResource
				.getIdByName(getApplication(), "id", "bookmarkname"));
		bookmarkbuilder.setPositiveButton(MResource.getIdByName(
				getApplication(), "string", "wordeditor_ok"),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// altdlg is assigned by show() below, before any button can be pressed, so
						// both handlers can cancel it.
						String temp = bookmarkname.getText().toString().trim();
						String pdfbookmarkStr = temp;
						if (!temp.equalsIgnoreCase("")) {
							appendBookmark(temp);
							if (Constant.docType == 4) {
								mexistContextMenu = true;
								registerForContextMenu(mscreenView);
							}
						} else {
							pdfbookmarkStr = fileName.substring(fileName
									.lastIndexOf("/") + 1);
							appendBookmark(pdfbookmarkStr);
						}

						Toast.makeText(
								mSelf,
								getString(MResource.getIdByName(
										getApplication(),
										"string",
										"bookmark_append_success")).replace("t1",
										pdfbookmarkStr),
								Toast.LENGTH_SHORT).show();;
						setBookmarkExpand();
						altdlg.cancel();
					}
				});
		bookmarkbuilder.setNegativeButton(MResource.getIdByName(
				getApplication(), "string", "wordeditor_cancel"),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						altdlg.cancel();

					}
				});
		bookmarkbuilder.setView(mview);
		altdlg = bookmarkbuilder.show();
		altdlg.setCanceledOnTouchOutside(true);
	}
	
	/**
	 * Shares the current file through the chooser. The MIME type follows the document type: 1
	 * Word, 2 Excel, 3 PowerPoint, 4 and 19 PDF, anything else plain text. With no usable handler,
	 * a hint dialog is shown instead.
	 */
	private void sendFileViaEMail(){
		String fileName = Constant.fileName;
		Intent is = new Intent(Intent.ACTION_SEND);
		is.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(fileName)));
		int documentType = Constant.docType(fileName);
		switch (documentType) {
		case 1:
			is.setType("application/msword");
			break;
		case 2:
			is.setType("application/vnd.ms-excel");
			break;
		case 3:
			is.setType("application/vnd.ms-powerpoint");
			break;
		case 4:
			is.setType("application/pdf");
			break;
		case 19:
			is.setType("application/pdf");
			break;
		default:
			is.setType("text/plain");
			break;
		}
		String title = getResources().getString(MResource.getIdByName(getApplication(),"string","share")) ;
		if(intentIsAvailable(HYFDocviewer.this,is)){
			HYFDocviewer.this.startActivity(Intent.createChooser(is, title)); 
		}else {
			DialogBuilder db=new DialogBuilder(HYFDocviewer.this);
			db.setTitle(MResource.getIdByName(getApplication(),"string","hint")).setMessage(MResource.getIdByName(getApplication(),"string","no_share_tools_hint")) ; 
			db.setPositiveButton(MResource.getIdByName(getApplication(), "string", "ok"), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().show();
		}
	}
	
	/**
	 * Back-key path for a document that has no attachment to return to. For a .pdf, free draw is
	 * closed; ink notes on a screen not yet saved ask through Back(), otherwise message 135 is
	 * posted. Word, type 3, type 17 and image files with unsaved drawing get the convert notice;
	 * everything else posts 135.
	 */
	private void viewDrawed(){
		if(fileName != null && fileName.toLowerCase().endsWith(".pdf")){
			closeFreeDraw();
			if (this.mscreenView.mdocumentfreed.pdfEditAnnotInk.m_pdfAnnotInkTD.size() > 0) {
				if(!mscreenView.drawScreen){
					Back();
				}else{
					setResult(Activity.RESULT_OK);
					mscreenView.clearDocScreenC();
					mHandler.sendEmptyMessage(135);
				}
			} else {
				setResult(Activity.RESULT_OK);
				mscreenView.clearDocScreenC();
				mHandler.sendEmptyMessage(135);
			}
		}else if((Constant.docType == 1 || Constant.docType == 3
				|| Constant.docType == 17 || Constant.isImageFile)
				&& !mscreenView.drawScreen 
				&& mscreenView.mdocumentfreed.drawIsNull()){
			drawChangeCovertPdf();
		}else{
			setResult(Activity.RESULT_OK);
			mscreenView.clearDocScreenC();
			mHandler.sendEmptyMessage(135);
		}
		
	}
	
	/**
	 * Asks what to do with changed notes. Save offers a PDF save-as (on old SDKs it also marks the
	 * painter to be cleared), Cancel stays, and Discard posts message 135.
	 */
	public void Back() {
		DialogBuilder dialog = new DialogBuilder(mSelf);
		dialog.setCancelable(true);
		dialog.setTitle(MResource.getIdByName(getApplication(), "string",
				"hint"));
		dialog.setMessage(
				MResource.getIdByName(getApplication(), "string",
						"wordeditor_file_changed"));
		dialog.setPositiveButton(
				MResource.getIdByName(getApplication(), "string",
						"wordeditor_alert_dialog_save"),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// Save offers a save-as of the notes, as a PDF.
						new SaveAsDialog(mSelf, 3, MyOnPathChangedListener, null, null).showDialog();
						if (!Constant.isSdkVersionTwo)
							FingerPaint.clearScreen = true;
						arg0.dismiss();
					}
				}).setNegativeButton(
				MResource.getIdByName(getApplication(), "string",
						"wordeditor_alert_dialog_cancel"),
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				}).setNeutralButton(
				MResource.getIdByName(getApplication(), "string",
						"wordeditor_alert_dialog_discard"),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						mHandler.sendEmptyMessage(135);
					}
				}

		);
		dialog.show();
	}
		 
	final void scheduleDismissOnScreenControls()
    {
    }

	/**
	 * Enters key-scroll mode. The title and zoom buttons stop taking focus, so the D-pad reaches
	 * onKeyDown instead of moving focus between them. The chapter buttons are included for types
	 * 14 and 15.
	 */
	final void scrollLineViewStart(){
		isModeView = false;
		ll_title_back.setFocusable(false);
		btnOpenFile.setFocusable(false);
		btnOpenView.setFocusable(false);
		btnOpenBookmark.setFocusable(false);
		btnOpenSend.setFocusable(false);
		drawButton.setFocusable(false);
		mzoomContr.zoomInButton.setFocusable(false);
		mzoomContr.zoomOutButton.setFocusable(false);
		if(Constant.docType == 15 || Constant.docType == 14){
			chapterBar.chapterView.setFocusable(false);
			chapterBar.lastChapterView.setFocusable(false);
			chapterBar.nextChapterView.setFocusable(false);
		}
		
	}
	/**
	 * Leaves key-scroll mode and makes the same buttons focusable again.
	 */
	final void scrollLineViewStop(){
		isModeView = true;
		ll_title_back.setFocusable(true);
		btnOpenFile.setFocusable(true);
		btnOpenView.setFocusable(true);
		btnOpenBookmark.setFocusable(true);
		btnOpenSend.setFocusable(true);
		drawButton.setFocusable(true);
		mzoomContr.zoomInButton.setFocusable(true);
		mzoomContr.zoomOutButton.setFocusable(true);
		if(Constant.docType == 15 || Constant.docType == 14){
			chapterBar.chapterView.setFocusable(true);
			chapterBar.lastChapterView.setFocusable(true);
			chapterBar.nextChapterView.setFocusable(true);
		}
	}
	
	final void removeMessage(int what){
		mHandler.removeMessages(what);
	}

	/**
	 * Prepares the viewer for another document. The quick toolbar is removed and rebuilt at the
	 * bottom left, because getToolBar only builds a new one while the field is null and the
	 * toolbar class depends on the new file type. Selection, word mode, search results and the
	 * context menu are all cleared.
	 */
	final void resetStatus(){
		mzoomContr.setIsZoomOutEnabled(true);
		mzoomContr.setIsZoomInEnabled(true);
		mscreenView.mmapView.setVisibility(View.GONE);
		if(!Constant.isImageFile){
			mroot.removeView(mtoolBar);
	        mtoolBar = null;
	        
	        View v = getToolBar();	        
	        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	        mroot.addView(v,params);
		}
        if (mexistContextMenu)
			unregisterForContextMenu(mscreenView);
		mexistContextMenu = false;
		mscreenView.misSelectMode = false;
		mscreenView.misOpenWord = false;
		mscreenView.clearSelection();
		mscreenView.clearFindResult();
	}
	/**
	 * Height of the status bar, taken as the top of the window's visible frame (0 when the status
	 * bar is hidden).
	 */
	final int statusBarHeight(){
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;		
		return statusBarHeight;
	}

	/**
	 * Opens the menu for the tapped title button. Free-draw or reading-aloud mode blocks the File,
	 * View and Share buttons with a toast, and free draw also blocks the tools menu.
	 */
	public void MenuonClick(View v) {

		// 判断菜单弹出位置
		mpaddingLeft = 10;
		v.getLocationOnScreen(mviewpos);

		// If a menu popWidth dp wide would run past the screen edge, the arrow is moved right.
		// With density 2 on a 720 px screen, the menu is 560.5 px, and a button at x 300 overflows
		// (860.5), giving padding (int)(300 − 159.5) = 140. The File, View and tools branches
		// overwrite this with half the button width, so only the Play menu keeps it.
		if (!(mviewpos[0] + (popWidth * metrics.density + 0.5f) < metrics.widthPixels)) {
			mpaddingLeft = (int) (mviewpos[0] - (metrics.widthPixels - (popWidth
					* metrics.density + 0.5f)));
		}

		String docPath = getIntent().getStringExtra("filename");

		Constant.docType(docPath);

		if (v.getId() == MResource.getIdByName(getApplication(), "id",
				"title_attachment")) {
			ShowAttachment();
		} else if (v.getId() == MResource.getIdByName(getApplication(), "id",
				"OpenFile")) {
			if (mscreenView.ISSAVEBLOCK) {
				ToastMsg(MResource.getIdByName(getApplication(), "string",
						"exit_current_brush_please"));

			} else if (mscreenView.ISREAD) {
				ToastMsg(MResource.getIdByName(getApplication(), "string",
						"please_close_Voice"));

			} else {

				// Only the second inflated layout (the "_tv" one) is shown and filled.
				listmenuView = getLayoutInflater().inflate(
						MResource.getIdByName(getApplication(), "layout",
								"viewer_file"), null);
				mpaddingLeft = v.getWidth() / 2;
				listmenuView = getLayoutInflater().inflate(
						MResource.getIdByName(getApplication(), "layout",
								"viewer_file_tv"), null);
				popMenu(listmenuView, v);

				initLayout(listmenuView, MResource.getIdByName(getApplication(),
						"id", "OpenFile"));
			}

			// 视图
		} else if (v.getId() == MResource.getIdByName(getApplication(), "id",
				"OpenView")) {

			if (mscreenView.ISSAVEBLOCK) {
				ToastMsg(MResource.getIdByName(getApplication(), "string",
						"exit_current_brush_please"));

			} else if (mscreenView.ISREAD) {
				ToastMsg(MResource.getIdByName(getApplication(), "string",
						"please_close_Voice"));

			} else {

				listmenuView = getLayoutInflater().inflate(
						MResource.getIdByName(getApplication(), "layout",
								"phone_viewer_view"), null);
				mpaddingLeft = v.getWidth() / 2;
				listmenuView = getLayoutInflater().inflate(
						MResource.getIdByName(getApplication(), "layout",
								"phone_viewer_view_tv"), null);
				popMenu(listmenuView, v);

				initLayout(listmenuView, MResource.getIdByName(getApplication(),
						"id", "OpenView"));
			}

		} else if (v.getId() == MResource.getIdByName(getApplication(), "id",
				"OpenInsert")) {
			if (mscreenView.ISSAVEBLOCK) {
				ToastMsg(MResource.getIdByName(getApplication(), "string",
						"exit_current_brush_please"));

			} else {

				MenuView = getLayoutInflater().inflate(
						MResource.getIdByName(getApplication(), "layout",
								"view_tool"), null);
				mpaddingLeft = v.getWidth() / 2;
				MenuView = getLayoutInflater().inflate(
						MResource.getIdByName(getApplication(), "layout",
								"view_tool_tv"), null);
				// The tools menu has three item groups: the normal items, those shown in selection
				// mode, and those shown in word mode. Word mode hides the normal group.
				final LinearLayout LinearLayout_Viewer1 = (LinearLayout) MenuView
						.findViewById(MResource.getIdByName(getApplication(),
								"id", "LinearLayout_Viewer1"));
				final LinearLayout LinearLayout_Viewer2 = (LinearLayout) MenuView
						.findViewById(MResource.getIdByName(getApplication(),
								"id", "LinearLayout_Viewer2"));
				LinearLayout LinearLayout_Viewer3 = (LinearLayout) MenuView
						.findViewById(MResource.getIdByName(getApplication(),
								"id", "LinearLayout_Viewer3"));
				if (mscreenView.misSelectMode) {
					LinearLayout_Viewer1.setVisibility(View.GONE);
					LinearLayout_Viewer2.setVisibility(View.VISIBLE);
				} else {
					LinearLayout_Viewer1.setVisibility(View.VISIBLE);
					LinearLayout_Viewer2.setVisibility(View.GONE);
				}
				if (mscreenView.misOpenWord) {
					LinearLayout_Viewer1.setVisibility(View.GONE);
					LinearLayout_Viewer3.setVisibility(View.VISIBLE);
				} else {
					LinearLayout_Viewer3.setVisibility(View.GONE);
				}

				popMenu(MenuView, v);

				initLayout(
						MenuView,
						MResource.getIdByName(getApplication(), "id",
								"OpenInsert"));

				// hideAllBar2 makes most tools items visible again (unless reading aloud), so the
				// type and mode rules below are applied after it and not before.
				hideAllBar2();

				if (mscreenView.misSelectMode) {
					LinearLayout_Viewer1.setVisibility(View.GONE);
					LinearLayout_Viewer2.setVisibility(View.VISIBLE);
				} else {
					LinearLayout_Viewer1.setVisibility(View.VISIBLE);
					LinearLayout_Viewer2.setVisibility(View.GONE);
				}
				if (mscreenView.misOpenWord) {
					LinearLayout_Viewer1.setVisibility(View.GONE);
					LinearLayout_Viewer3.setVisibility(View.VISIBLE);
				} else {
					LinearLayout_Viewer3.setVisibility(View.GONE);
				}

				if (Constant.docType != 3 && Constant.docType != 17) {
					mViewer_Thumbnail.setVisibility(View.GONE);
				}

				if (Constant.docType == 2) {
					mViewerLineOnDectionary.setVisibility(View.GONE);
				}

				// 语音
				if (mscreenView.ISREAD) {

					mViewer_vocie.setVisibility(View.GONE);
					mViewer_attachment.setVisibility(View.GONE);
					mViewer_vocie_close.setVisibility(View.VISIBLE);
				} else {
					mViewer_vocie.setVisibility(View.VISIBLE);
					mViewer_vocie_close.setVisibility(View.GONE);
				}
				// 目录
				if (Constant.docType == 4) {
					if (Constant.reflowMode == 1 || Constant.reflowMode == 2) {
						View_Gone(mViewer_bookmark_view);
						View_Gone(mViewer_bookmark_append);
						View_Gone(mViewer_pdfoutline_line);
					}
					View_Go(mViewer_pdfoutline);
					if (mViewer_Thumbnail != null) {
						mViewer_Thumbnail.setVisibility(View.GONE);
					}
				} else {
					mViewer_pdfoutline.setVisibility(View.GONE);
				}

				if (Constant.docType == 2) {
					View_Gone(mViewer_vocie);
					View_Gone(mViewer_bookmark_view);
					View_Gone(mViewer_bookmark_append);

				}

				if (Constant.docType == 15 || Constant.docType == 14
						|| Constant.docType == 16) {

					View_Gone(mViewer_select);
					View_Gone(mViewer_word);
					View_Gone(mViewer_vocie);

					if (Constant.reflowMode == 1) {
						View_Gone(mViewer_bookmark_view);
						View_Gone(mViewer_bookmark_append);
						View_Gone(mViewer_search_diliver);

					}
				}

				if (Constant.docType == 5) {
					View_Gone(mViewer_goto);

					View_Gone(mViewer_bookmark_view);
					View_Gone(mViewer_bookmark_append);

					View_Gone(mViewerLineOnDectionary);

				}
				if (Constant.reflowMode != 0) {
					if (Constant.docType == 1) {
						View_Gone(mViewer_goto);

						View_Gone(mViewer_bookmark_view);
						View_Gone(mViewer_bookmark_append);

						View_Gone(mViewerLineOnDectionary);
					}
				}

				// 重排模式下隐藏页码跳转
				if ((Constant.reflowMode == 1 || Constant.reflowMode == 2)
						&& (Constant.docType == 16 || Constant.docType == 4)) {
					View_Gone(mViewer_goto);
				}
			}
		} else if (v.getId() == MResource.getIdByName(getApplication(), "id",
				"OpenFormat")) {
			if (mscreenView.ISSAVEBLOCK) {
				ToastMsg(MResource.getIdByName(getApplication(), "string",
						"exit_current_brush_please"));

			} else if (mscreenView.ISREAD) {
				ToastMsg(MResource.getIdByName(getApplication(), "string",
						"please_close_Voice"));

			} else {
				// The Share button; it sends the file out through the chooser, and any failure is
				// only logged.
				try {
					sendFileViaEMail();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		} else if (v.getId() == MResource.getIdByName(getApplication(), "id",
				"OpenPlay")) {
			listmenuView = getLayoutInflater().inflate(
					MResource.getIdByName(getApplication(), "layout",
							"viewer_play"), null);

			popMenu(listmenuView, v);
			initLayout(
					listmenuView,
					MResource
							.getIdByName(getApplication(), "id", "OpenPlay"));
		}

	}

	/**
	 * 屏幕触摸事件:选择或选取文字模式下按编辑处理,否则按浏览处理
	 */
	public boolean OnScreenViewTouch(MotionEvent event) {

		// Selection and word modes get the edit handling; everything else browses. The toolbar
		// page number is updated after every event.
		if (mscreenView.misSelectMode // 是否选择模式
				|| mscreenView.misOpenWord) { // 是否选取文字
			OnTouchEventEdit(event);
		} else {
			OnTouchEventBrowse(event);

		}
		setCurrentPage();
		return true;
	}

	/**
	 * Handles pinch zoom, edge taps and finger-up in browse mode. Single-finger drags reach
	 * contentDown and contentMove through the gesture listener. Nothing moves while a reflow is
	 * loading.
	 */
	protected void OnTouchEventBrowse(MotionEvent event) {
		// 不让滑动屏幕
		if (Constant.REFLOW_ISLOADING) {
			return;
		}

		int tempIndex = -1;

		// Masking with 0xff removes the pointer index, so a second finger going down reads as
		// ACTION_POINTER_DOWN.
		tempIndex = event.getAction() & 0xff;

		switch (tempIndex) {
		case MotionEvent.ACTION_POINTER_DOWN:

			if (Constant.isPpsFile) {
				return;
			}

			oldDist = spacing(event);

			zoomdown = Constant.mzoomContinue;

			DebugLog.log("OnTouchEventBrowse-" + "MotionEvent.ACTION_POINTER_DOWN", "oldDist=" + oldDist);

			// Fingers closer than 10 px do not start a zoom. Otherwise the midpoint is kept and a
			// sharper picture is prepared for the scaling.
			if (oldDist > 10f) {
				midPoint(mid, event);
				mode = 2;

				// 加载清晰大图用于缩放
				mscreenView.makeUpPictureForZoom();

				DebugLog.log("OnTouchEventBrowse", "mode=ZOOM");
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == 2) { // pinch zooming

				if (mscreenView.misPptslide) {
					return;
				}

				// Images zoom step by step: each move multiplies the current scale by dist /
				// oldDist, and oldDist then becomes dist.
				if (Constant.isImageFile) {

					if (oldDist > 10f) {
						float dist = spacing(event);

						if (dist > 10f) {

							// ZOOM_MAX / 100 is integer division, so with ZOOM_MAX 500 the limit
							// is scale 5. At scale 1.2, going from 200 to 240 px gives 1.44,
							// stored as zoom 144.
							if (mscreenView.getScale() * dist / oldDist > Constant.ZOOM_MAX / 100) {
								DebugLog.log("scale----th", "zoomdown * scale) > ZOOM_MAX");
								Constant.mzoomContinue = Constant.ZOOM_MAX;
								mzoomContr.setIsZoomInEnabled(false);
								mzoomContr.setIsZoomOutEnabled(true);
							} else if (mscreenView.getScale() * dist
									/ oldDist < (float) Constant.ZOOM_MIN / 100) {
								DebugLog.log("scale----th", "zoomdown * scale) > ZOOM_MIN");
								Constant.mzoomContinue = Constant.ZOOM_MIN;
								mzoomContr.setIsZoomInEnabled(true);
								mzoomContr.setIsZoomOutEnabled(false);
							} else {

								DebugLog.log("scale----th", "else");
								Constant.mzoomContinue = (int) ((mscreenView
										.getScale() * dist / oldDist) * 100);
								mzoomContr.setIsZoomInEnabled(true);
								mzoomContr.setIsZoomOutEnabled(true);
							}

							mscreenView.imageZoom(mscreenView.getScale()
									* dist / oldDist);

							oldDist = dist;

							int temp = (int) (mscreenView.getScale() * 100);

							if (temp == Constant.ZOOM_MAX) {
								ToastHelper.getInstance(mSelf).showRes(
										MResource.getIdByName(getApplication(),
												"string", "zoom_out_max_size"));
								return;

							} else if (temp == Constant.ZOOM_MIN) {
								ToastHelper.getInstance(mSelf).showRes(
										MResource.getIdByName(getApplication(),
												"string", "zoom_in_min_size"));
								return;

							} else {

								ToastHelper
										.getInstance(this)
										.showText(
												(getResources()
														.getString(MResource
																.getIdByName(
																		getApplication(),
																		"string",
																		"viewer_menu_zoom_view"))
														+ ":" + temp + "%"));
							}
						}
					}

				} else {
					// 返回两指触摸时的两点距离
					newDist = spacing(event);
					DebugLog.log("OnTouchEventBrowse", "newDist=" + newDist);
					// Documents zoom from the start of the pinch: zoom = zoomdown × newDist /
					// oldDist, and oldDist is not updated. From 100 at 200 px, spreading to 300 px
					// gives 150.
					if (newDist > 10) {
						float scale = (float) (newDist / oldDist);
						DebugLog.log("scale----th", String.valueOf(scale));

						mHandler.removeCallbacks(mDismissOnScreenControlsRunnable);

						float tmpMzoomContinue = zoomdown * scale;

						// In reflow the lower limit becomes 100, so reflowed text cannot be shrunk
						// below its base size.
						if (Constant.reflowMode == 1
								|| Constant.reflowMode == 2) {
							Constant.ZOOM_MIN = 100;
						}

						if (tmpMzoomContinue > Constant.ZOOM_MAX) {
							DebugLog.log("scale----th", "zoomdown * scale) > ZOOM_MAX");

							Constant.mzoomContinue = Constant.ZOOM_MAX;
							mzoomContr.setIsZoomInEnabled(false);
							mzoomContr.setIsZoomOutEnabled(true);
						} else if (tmpMzoomContinue < Constant.ZOOM_MIN) {

							DebugLog.log("scale----th", "zoomdown * scale) > ZOOM_MIN");

							Constant.mzoomContinue = Constant.ZOOM_MIN;
							mzoomContr.setIsZoomInEnabled(true);
							mzoomContr.setIsZoomOutEnabled(false);
						} else {

							DebugLog.log("scale----th", "else");

							Constant.mzoomContinue = (int) (zoomdown * scale);
							mzoomContr.setIsZoomInEnabled(true);
							mzoomContr.setIsZoomOutEnabled(true);
						}

						if (!Constant.isImageFile) {
							scheduleDismissOnScreenControls();
						}

						// Type 2 content is scaled through its own call as well as the common one
						// below.
						if (Constant.docType == 2) {

							mscreenView.zoomContent_xls(false, false, oldDist,
									newDist);

						}

						// The last value is the zoom divided by the scale, which is zoomdown again
						// unless a limit clamped it (150 / 1.5 = 100).
						mscreenView.setFingerZoomParm(mid, oldDist, newDist,
								mode, (int) (Constant.mzoomContinue / scale));

						// 刷新放大图片
						mscreenView.invalidate();

						if (Constant.isShowPrompt) {

							if (Constant.docType != 2) {
								if (Constant.mzoomContinue == Constant.ZOOM_MAX) {
									ToastHelper
											.getInstance(mSelf)
											.showRes(
													MResource
															.getIdByName(
																	getApplication(),
																	"string",
																	"zoom_out_max_size"));
									return;

								} else if (Constant.mzoomContinue == Constant.ZOOM_MIN) {
									ToastHelper
											.getInstance(mSelf)
											.showRes(
													MResource
															.getIdByName(
																	getApplication(),
																	"string",
																	"zoom_in_min_size"));
									return;

								} else {

									ToastHelper
											.getInstance(mSelf)
											.showText(
													(mSelf.getResources()
															.getString(
																	MResource
																			.getIdByName(
																					getApplication(),
																					"string",
																					"viewer_menu_zoom_view"))
															+ ":"
															+ Constant.mzoomContinue
															+ "%"));
								}
							}

						}

					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// An edge tap turns the page only if the finger is still in the same edge band when it
			// lifts, because isClick is checked again here.
			if (isLeft) {

				if (isClick(event)) {
					mscreenView.prevPage();
					isLeft = false;
				}

			}
			// 触摸右
			if (isRight) {
				if (isClick(event)) {
					mscreenView.nextPage();
					isRight = false;
				}
			}
			// Each finger-up sends a fresh screen picture to connected transfer clients (see
			// transfer).
			transfer();
			contentUp(event);

			// While a fling runs, the page pictures are not refreshed here.
			if (mflingRun != null && mflingRun.isfling()) {
				return;
			}

			if (mscreenView.isrefreshPage()) {
				mscreenView.refreshPage();// 翻页，重新加载图片
			}

		default:

			break;
		}

	}

	/**
	 * 编辑模式下的触摸事件处理
	 * 
	 * @param event
	 */
	protected void OnTouchEventEdit(MotionEvent event) {

		// The action is not masked here, so second-finger events fall to the default case and are
		// ignored.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			OnTouchEventEditActionDown(event);

			break;
		case MotionEvent.ACTION_MOVE:
			OnTouchEventEditActionMove(event);

			break;
		case MotionEvent.ACTION_UP:
			OnTouchEventEditActionUp(event);
			break;
		default:
			break;
		}

	}

	/**
	 * Records where the finger went down and checks what it hit. A tap on a selection cursor arms
	 * that cursor; a tap outside both the selection and its cursors ends the selection and its
	 * context menu. A tap inside the selection keeps it.
	 */
	protected void OnTouchEventEditActionDown(MotionEvent event) {
		// 编辑模式下手指按下时的处理
		DebugLog.log("HYFDocviewer__OnTouchEventEditActionDown", event.toString());

		mdownPos.set(event.getX(), event.getY());// 记录手指的接触位置
		mscreenView.selectInWhichPage(mdownPos);

		if (mscreenView.misSelScreen) {

			PointF downPos = new PointF(event.getX(), event.getY());
			boolean FullScreen = false;
			FullScreen = mscreenView.misFullscreen;
			mpenDownInSelectionCurL = mpenDownInSelectionCurR = false;
			if (!mscreenView.isHitSelection(downPos)) {
				if (mscreenView.isHitSelectionCursorL(downPos)
						|| mscreenView.isHitSelectionCursorR(downPos)) {
					Log.i("scale", "scale_isHitCursor=====");
					if (mscreenView.isHitSelectionCursorL(downPos)) {
						mpenDownInSelectionCurL = true;
					}
					if (mscreenView.isHitSelectionCursorR(downPos)) {
						mpenDownInSelectionCurR = true;
					}
				} else {
					Log.i("scale",
							"Copy_mscreenView.copySelectedText()="
									+ mscreenView.copySelectedText());

					closeSelect();
					if (mexistContextMenu == true) {
						unregisterForContextMenu(mscreenView);
					}
					mexistContextMenu = false;

					mscreenView.invalidate();

				}

			}
		}
		mstartx = event.getX();
		mstarty = event.getY();
		// The quick toolbar is hidden on each touch down in edit mode.
		if (Constant.isImageFile || mtoolBar.getVisibility() != View.VISIBLE) {
			return;
		}
		mtoolBar.hide();
	}
	
	/**
	 * Moves the selection while the finger is on the screen. The finger position decides what
	 * happens: within 20 px of an edge the content scrolls or the box grows, elsewhere a held
	 * cursor follows the finger.
	 */
	protected void OnTouchEventEditActionMove(MotionEvent event)
	{
		DebugLog.log("HYFDocviewer__OnTouchEventEditActionMove" , event.toString());
		int  edgeFlag = getPenRegion((int)event.getX(), (int)event.getY());		
		RectF disRect = new RectF();
		switch (edgeFlag) {
		
		// A cursor drag needs more than 1 px of movement on both axes. The left cursor moves the
		// box's left and top by the same amount as the finger. The top may not pass bottom − 2.
		case 0: // inside the selection: drag the selection cursors
			if(Math.abs(mdownPos.x - event.getX())>1
					&&Math.abs(mdownPos.y  - event.getY())>1)//判断point down and move position
			{
				if(mpenDownInSelectionCurL)
				{
					float nleft =  mscreenView.mBoxRect.left -(mdownPos.x-event.getX());
					float ntop = mscreenView.mBoxRect.top -(mdownPos.y-event.getY());
						mdownPos.set(event.getX(),event.getY());
						
						if(ntop > mscreenView.mBoxRect.bottom - 2)
							ntop = mscreenView.mBoxRect.bottom - 2;
						mscreenView.mOriRect.left = nleft;
						mscreenView.mOriRect.top = ntop;
						float tmp = nleft;
						// If the left end is dragged past the right end, the ends swap: with left
						// 100 and right 300, dragging the left cursor 250 px right gives nleft
						// 350, so right becomes 350 and left becomes 300.
						if(nleft > mscreenView.mBoxRect.right)
						{
							tmp = mscreenView.mBoxRect.right;
							mscreenView.mBoxRect.right = nleft;				
						}
						
						// The box outline is turned off and a redraw requested before the new
						// bounds are set, so the old box is not drawn while it moves.
						mscreenView.mbDrawBox = false;
						mscreenView.invalidate();
						
						mscreenView.mBoxRect.left = tmp ;
						mscreenView.mBoxRect.top = ntop;
						
						mscreenView.adjustSelection(mscreenView.mBoxRect);						
				}
				// The right cursor mirrors the left one: right and bottom follow the finger,
				// bottom stays at least top + 2, and passing the left end swaps the ends.
				if(mpenDownInSelectionCurR)
				{
					float nright =  mscreenView.mBoxRect.right -(mdownPos.x-event.getX());
					float nbottom = mscreenView.mBoxRect.bottom -(mdownPos.y-event.getY());
					
						mdownPos.set(event.getX(),event.getY());
						
						if(nbottom < mscreenView.mBoxRect.top + 2)
							nbottom = mscreenView.mBoxRect.top + 2;
						mscreenView.mOriRect.right = nright;
						mscreenView.mOriRect.bottom = nbottom;
						float tmp = nright;
						if(nright < mscreenView.mBoxRect.left)
						{
							tmp = mscreenView.mBoxRect.left;
							mscreenView.mBoxRect.left = nright;										
						}							
						
						mscreenView.mbDrawBox = false;
						mscreenView.invalidate();
						
						mscreenView.mBoxRect.right = tmp ;
						mscreenView.mBoxRect.bottom = nbottom;
						
						mscreenView.adjustSelection(mscreenView.mBoxRect);						
				}
				
				// After either cursor moved, the selection is recomputed and the copy context menu
				// registered once.
				mscreenView.misSelScreen = true;
				mscreenView.doSelect();
				mscreenView.invalidate();
				if(!mexistContextMenu)
				{
					registerForContextMenu(mscreenView);
				}
				
				mexistContextMenu = true;
			}
			break;
		// At the top edge the box is first sorted. When getMoveDistance reports room at the top,
		// the content moves 16 px, and the box's far side and the down point shift by the same 16
		// px. Otherwise the box grows 16 px upward and the selection is adjusted.
		case 1: // top edge
				Log.i("OnTouchEventEditActionMove:", "edgeFlag = EDGE_TOP");
				mscreenView.mBoxRect.sort();
				mscreenView.getMoveDistance(disRect);
				if(disRect.top>0)
				{
					mscreenView.mBoxRect.bottom += 16;
					mscreenView.mOriRect.bottom += 16;
					OnTouchEventEditMoveText(0,16);
					mdownPos.offset(0, 16);	//change down Point pos
				}
				else
				{
					mscreenView.mBoxRect.top -= 16;
					mscreenView.mOriRect.top -= 16;
					
					mscreenView.adjustSelection(mscreenView.mBoxRect);	
					
					mscreenView.invalidate();
				}
			break;
		case 2: // bottom edge
				Log.i("OnTouchEventEditActionMove:", "edgeFlag = EDGE_BOTTOM");
				mscreenView.mBoxRect.sort();
				mscreenView.getMoveDistance(disRect);
				if(disRect.bottom>0)
				{
					mscreenView.mBoxRect.top -= 16;
					mscreenView.mOriRect.top -= 16;
					OnTouchEventEditMoveText(0,-16);
					mdownPos.offset(0,-16);		//change down Point pos
				}
				else
				{
					mscreenView.mBoxRect.bottom += 16;
					mscreenView.mOriRect.bottom += 16;
					
					mscreenView.adjustSelection(mscreenView.mBoxRect);	
					
					mscreenView.invalidate();
				}
		break;
		// At the left edge, the end of the box that is not held follows the 16 px content move;
		// without room, both branches extend the left side by 16 px.
		case 4: // left edge
				Log.i("OnTouchEventEditActionMove:", "edgeFlag = EDGE_LEFT");
				mscreenView.mBoxRect.sort();
				mscreenView.getMoveDistance(disRect);
				if(disRect.left>0)
				{
					if(mpenDownInSelectionCurR)
					{
						mscreenView.mBoxRect.left+=16;
						mscreenView.mOriRect.left+=16;
					}else
					{
						mscreenView.mBoxRect.right += 16;
						mscreenView.mOriRect.right += 16;
					}
					OnTouchEventEditMoveText(16,0);
					mdownPos.offset(16, 0);	//change down Point pos
				}
				else
				{
					if(mpenDownInSelectionCurR)
					{
						mscreenView.mBoxRect.left-=16;
						mscreenView.mOriRect.left-=16;
					}
					else
					{
						mscreenView.mBoxRect.left -= 16;
						mscreenView.mOriRect.left -= 16;
					}
					
					mscreenView.adjustSelection(mscreenView.mBoxRect);	
					
					mscreenView.invalidate();
				}		
				Log.i("scale", "scale_disRect=" + disRect);
				Log.i("scale", "scale_mBoxRect=" + mscreenView.mBoxRect);
				Log.i("scale", "scale_mOriRect=" + mscreenView.mOriRect);
			
			break;
		// Corner regions combine two edges: here top and left, with 16 px on both axes.
		case 5: // top and left edges
				Log.i("OnTouchEventEditActionMove:", "edgeFlag = EDGE_TOP | EDGE_LEFT");
				mscreenView.mBoxRect.sort();
				mscreenView.getMoveDistance(disRect);
				if(disRect.left>0||disRect.top>0)
				{
					mscreenView.mBoxRect.bottom += 16;
					mscreenView.mBoxRect.right += 16;
					mscreenView.mOriRect.bottom += 16;
					mscreenView.mOriRect.right += 16;
					OnTouchEventEditMoveText(16,16);
					mdownPos.offset(16, 16);								
				}
				else
				{
					mscreenView.mBoxRect.top -= 16;
					mscreenView.mBoxRect.left -= 16;
					mscreenView.mOriRect.top -= 16;
					mscreenView.mOriRect.left -= 16;
					mscreenView.adjustSelection(mscreenView.mBoxRect);	
					
					mscreenView.invalidate();
				}
			break;
		case 6: // bottom and left edges
				Log.i("OnTouchEventEditActionMove:", "edgeFlag = EDGE_BOTTOM | EDGE_LEFT");
				mscreenView.mBoxRect.sort();
				mscreenView.getMoveDistance(disRect);
				if(disRect.left>0||disRect.bottom>0)
				{
					mscreenView.mBoxRect.top -= 16;
					mscreenView.mBoxRect.right += 16;
					mscreenView.mOriRect.top -= 16;
					mscreenView.mOriRect.right += 16;
					OnTouchEventEditMoveText(16,-16);
					mdownPos.offset(16,  -16);								
				}
				else
				{
					mscreenView.mBoxRect.bottom += 16;
					mscreenView.mBoxRect.left -= 16;
					mscreenView.mOriRect.bottom += 16;
					mscreenView.mOriRect.left -= 16;
					mscreenView.adjustSelection(mscreenView.mBoxRect);	
					
					mscreenView.invalidate();
				}
			break;
		// At the right edge, the mirror of the left edge: the unheld end follows a −16 px content
		// move, otherwise the box grows right or its held left end moves.
		case 8: // right edge
				Log.i("OnTouchEventEditActionMove:", "edgeFlag = EDGE_RIGHT");
				mscreenView.mBoxRect.sort();
				mscreenView.getMoveDistance(disRect);
				if(disRect.right>0)
				{					          
					   if(mpenDownInSelectionCurL)   
					   {                           
						   mscreenView.mBoxRect.right -= 16;
						   mscreenView.mOriRect.right -= 16;
					   }
					   else{
						   mscreenView.mBoxRect.left -= 16;
						   mscreenView.mOriRect.left -= 16;
					   }
					OnTouchEventEditMoveText(-16,0);
					mdownPos.offset(-16, 0);	//change down Point pos
				}
				else
				{
					if(mpenDownInSelectionCurL)
					{
						mscreenView.mBoxRect.left += 16;
						mscreenView.mOriRect.left += 16;
					}
					else
					{
						mscreenView.mBoxRect.right+=16;
						mscreenView.mOriRect.right+=16;
					}
					
					mscreenView.adjustSelection(mscreenView.mBoxRect);	
					
					mscreenView.invalidate();
				}
			break;
		case 9: // top and right edges
				Log.i("OnTouchEventEditActionMove:", "edgeFlag = EDGE_TOP | EDGE_RIGHT");
				mscreenView.mBoxRect.sort();
				mscreenView.getMoveDistance(disRect);
				if(disRect.right>0||disRect.top>0)
				{
					mscreenView.mBoxRect.bottom += 16;
					mscreenView.mBoxRect.left -= 16;
					mscreenView.mOriRect.bottom += 16;
					mscreenView.mOriRect.left -= 16;
					OnTouchEventEditMoveText(-16,16);
					mdownPos.offset(-16, 16);				
				}
				else
				{
					mscreenView.mBoxRect.top -= 16;
					mscreenView.mBoxRect.right += 16;
					mscreenView.mOriRect.top -= 16;
					mscreenView.mOriRect.right += 16;
					mscreenView.adjustSelection(mscreenView.mBoxRect);	
					
					mscreenView.invalidate();
				}
			break;
		case 10: // bottom and right edges
				Log.i("OnTouchEventEditActionMove:", "edgeFlag = EDGE_BOTTOM | EDGE_RIGHT");
				mscreenView.mBoxRect.sort();
				mscreenView.getMoveDistance(disRect);
				if(disRect.right>0||disRect.bottom>0)
				{
					mscreenView.mBoxRect.top -= 16;
					mscreenView.mBoxRect.left -= 16;
					mscreenView.mOriRect.top -= 16;
					mscreenView.mOriRect.left -= 16;
					OnTouchEventEditMoveText(-16,-16);
					mdownPos.offset(-16, -16);								
				}
				else
				{
					mscreenView.mBoxRect.bottom  += 16;
					mscreenView.mBoxRect.right += 16;
					mscreenView.mOriRect.bottom  += 16;
					mscreenView.mOriRect.right += 16;
					mscreenView.adjustSelection(mscreenView.mBoxRect);	
					
					mscreenView.invalidate();
				}
			break;		
		default:
			break;
		}
	} 
	
    
    /**
     * On finger-up, unless the left cursor of an existing selection was being dragged: a move of
     * more than 3 px on both axes selects the swept area and registers the copy menu, while a
     * smaller move just shows the zoom controls.
     */
    protected void OnTouchEventEditActionUp(MotionEvent event){		    	
    	DebugLog.log("HYFDocviewer__OnTouchEventEditActionUp" , event.toString());    	
    	mscreenView.selectInWhichPage(mdownPos);
    	if (!mscreenView.misPptslide) {
    		boolean misFinding = mscreenView.misFinding;
    	}
    	
    	mscreenView.mbDrawBox = false;
    	if(!mscreenView.misSelScreen || !mpenDownInSelectionCurL)
    	{
    		if(Math.abs(mdownPos.x - event.getX()) > 3
    				&&Math.abs(mdownPos.y  - event.getY())>3)//判断point down and move position
    		{
    			
    			mscreenView.misSelScreen = true;		    			    			
    			mscreenView.doSelect();	
    			mscreenView.invalidate();		    			
    			if(!mexistContextMenu)
    			{
    				registerForContextMenu(mscreenView);
    			}
    			
    			mexistContextMenu = true;

    		}
    		else
    		{
    			showOnScreenControls();
    		}		    			
    	}
    	contentUp(event);
    	
    	if(mscreenView.isrefreshPage())
    	{
    		mscreenView.refreshPage();
    	}
    }
    /**
     * Moves the content by whole pixels (the float values are truncated) and shows the zoom
     * controls.
     */
    protected boolean OnTouchEventEditMoveText(float dx , float dy){
		
    	int movex = (int)dx;
		int movey = (int)dy;
		mscreenView.moveContent(movex, movey, false);

		showOnScreenControls();
		return true;
	}
    
    /////////////////////open_print_dlg////////////////
	public void ToastMsg(int Id)
	{
		AdBannerHelper.makeToast(this,Id, null).show();		
	}
	
	/**
	 * The print dialog is always given at least one page, so an empty document still reports a
	 * page count of 1.
	 */
	public void OpenPrintSetting()
	{
		// report at least one page
		if(mTotalPageCount < 1)
			mTotalPageCount = 1;
		mprintsetting.showPrintDialogWithPages(false, mTotalPageCount);
	}
	
	/**
	 * Print callback: produces page iOut as a PNG in the temporary folder and returns its path,
	 * for example ".../3.png" for page 3. Image files write the displayed bitmap; documents ask
	 * the page pictures to render that page.
	 */
	public String RequirePrintData(int[] iBegin, int iCount, int iOut, int[] plen, int iSize)
	{
		String TmpFilePath = Constant.TmpFilePath+"/"+String.valueOf(iOut)+".png";
		File file=new File(TmpFilePath);
		if(Constant.isImageFile){
			try {
				FileOutputStream out = new FileOutputStream(file);
				if (mscreenView.m_Bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
					out.flush();
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else{
			try {
				mscreenView.mpagePictures.loadPintPagePicture(iOut, iBegin);
			} catch (HVException e) {
				e.printStackTrace();
			}
		}
		return new StringBuilder(String.valueOf(Constant.TmpFilePath)).append("/").append(iOut).append(".png").toString();
	}
	
	public void SDCardRemoved(){
		}
	
	/**
	 * The arguments are ignored; the print engine always gets mTotalPageCount.
	 */
	public int RequireTotalPageNumber(int[] iEnd, int iTotal){
		return 	mTotalPageCount;
	}
/////////////////////line mode////////////////////////////////////
    public void changeScrawlThickLine(){
    	
			// Line-width dialog on a scale of 0 to 100. In brush mode (2) the bar starts at
			// multiple_flag × 5; otherwise at the painter's stroke width × 5, so width 4 shows as
			// 20. PenWidthSeekBarListener applies the changes.
			LayoutInflater factory = LayoutInflater
			.from(HYFDocviewer.this);
			final View textEntryView = factory
			.inflate(MResource.getIdByName(getApplication(), "layout", "thickline_degrees"),null);
			transparency = (SeekBar)textEntryView.findViewById(MResource.getIdByName(getApplication(), "id", "thickLine_bar"));
			transparency.setProgressDrawable(this.getResources()
					.getDrawable(MResource.getIdByName(getApplication(), "drawable", "thickline_bg")));
			if( mscreenView.scraw_mode == 2 ){
				transparency.setMax(100);
				int value = (int) (Constant.multiple_flag * 5);
				transparency.setProgress(value);
			}else{
				transparency.setMax(100);
				if(Constant.isSdkVersionTwo){
					transparency.setProgress(mscreenView.mfingerPaint_hyf.getPaintStrokeWidth()*5);
				}else{
					transparency.setProgress(mscreenView.mfingerPaint.getPaintStrokeWidth()*5);
				}
				
			}
			transparency.setOnSeekBarChangeListener(new PenWidthSeekBarListener(this));
			DialogBuilder builder = new DialogBuilder(this);
			builder
					.setTitle(
						MResource.getIdByName(getApplication(), "string", "viewer_thickLine"))
					.setContentView(textEntryView)
					.setPositiveButton(
						MResource.getIdByName(getApplication(), "string", "alert_dialog_ok"),
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
								}
					})
					.setNegativeButton(
						MResource.getIdByName(getApplication(), "string", "alert_dialog_cancel"),
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
								}
					});
		    builder.show();
    }

	///////////////////transparency////////////////////////////////
	public void changeScrawlTransparency(){
		// Change transparency
			LayoutInflater factory = LayoutInflater.from(HYFDocviewer.this);
			// Transparency dialog. The bar starts at the painter's alpha, and the value is applied
			// only when the finger leaves the bar.
			final View textEntryView = factory.inflate(MResource.getIdByName(getApplication(), "layout", "transparentd_degree"), null);
			transparency = (SeekBar) textEntryView
					.findViewById(MResource.getIdByName(getApplication(), "id", "transparency_bar"));
			transparency.setProgressDrawable(this.getResources()
					.getDrawable(MResource.getIdByName(getApplication(), "drawable", "thickline_bg")));
			if(Constant.isSdkVersionTwo){
				transparency.setProgress(mscreenView.mfingerPaint_hyf.getPaintAlpha());
			}else{
				transparency.setProgress(mscreenView.mfingerPaint.getPaintAlpha());
			}
			transparency
					.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					public void onStopTrackingTouch(
							SeekBar seekBar) {
						if(Constant.isSdkVersionTwo){
							mscreenView.mfingerPaint_hyf.setPaintAlpha(seekBar.getProgress());
						}else{
							mscreenView.mfingerPaint.setPaintAlpha(seekBar.getProgress());
						}		
						
					}

					public void onStartTrackingTouch(
							SeekBar seekBar) {
						
					}
					
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						
					}
				});
			new AlertDialog.Builder(this)
					.setTitle(
						MResource.getIdByName(getApplication(), "string", "viewer_transparency"))
					.setView(textEntryView)
					.setPositiveButton(
						MResource.getIdByName(getApplication(), "string", "alert_dialog_ok"),
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
								}
							})
					.setNegativeButton(
						MResource.getIdByName(getApplication(), "string", "alert_dialog_cancel"),
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
								}
							}).create().show();
		
	}
	   /**
	    * Clears all drawn paths and the painter's bitmap, then shows (0) on both the undo and the
	    * redo counters.
	    */
	   public void clearFingerPaintNum(){
		   mscreenView.clearDocumentFreeDrawDate();
		   if( Constant.isSdkVersionTwo ){
			   mscreenView.mfingerPaint_hyf.eraseBitmap();
		   }else{
			   mscreenView.mfingerPaint.eraseBitmap();
		   }
		   mRepealNum.setText("(0)");
		   mRepeatNum.setText("(0)");
		   mscreenView.invalidate();
	   }
	   /**
	    * Leaves free-draw mode: the painter and its tools are hidden, and the draw button comes
	    * back. The chapter types keep the whole bar hidden.
	    */
	   public void closeFreeDraw(){
		   	if( Constant.isSdkVersionTwo ){
		   		mscreenView.mfingerPaint_hyf.hide();
		   	}else{
		   		mscreenView.mfingerPaint.hide();
		   	}
			mScrawlPenMode.setVisibility(View.GONE);
			mScrawlBrushMode.setVisibility(View.GONE);
			readButton.setVisibility(View.GONE);
			drawButton.setVisibility(View.VISIBLE);
			if((Constant.docType == 15)
					||(Constant.docType == 14)
					||(Constant.docType == 16)){
				drawLayout.setVisibility(View.GONE);
			}
			mRepealLayout.setVisibility(View.GONE);
			mRepeatLayout.setVisibility(View.GONE);
			mScrawlColour.setVisibility(View.GONE);
			mScrawlClear.setVisibility(View.GONE);
			mScrawlTransparency.setVisibility(View.GONE);
			mScrawlthickLine.setVisibility(View.GONE);		
			mscreenView.closeFreeDraw();
	    }
	   /**
	    * Title-bar buttons open their menus; a running slide show is stopped first, and full
	    * screen is left for all but pps files.
	    */
	   public void btnClick(LinearLayout button){
		   button.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					if (mscreenView.misPptslide) {
						if (!Constant.isPpsFile)
							mscreenView.misFullscreen = false;
						mscreenView.stopSlide();
					}
					MenuonClick(v);
				}
			});  
	    }
	   // Measures width and height needed to show the file name and the message, wrapping lines wider than 400px.
	   public int[] caclRectWidth(String file,String messag) {
			// Size of the translation popup with 25 px text. The width starts at the width of the
			// headline; each message line wider than 400 px is split in two at the first character
			// that crosses 400, and any split sets the width to 450. Height is (line height + 4) ×
			// (lines + 1) + 70, and the result adds 100 to the width and 30 to the height.
			int length = 0;
			char enterFlag = '\n';
			Paint textPaint = new Paint();
			textPaint.setTextSize(25.0F);
			String[] mshow = messag.trim().split(enterFlag + "");
			List<String> str = new ArrayList<String>();
			for (int j = 0; j < file.length(); j++) {
				char ch = file.charAt(j);
				float[] widths = new float[1];
				textPaint.getTextWidths(ch + "", widths);
				float widthLimit = widths[0];
				widthLimit = (float) Math.ceil(widthLimit);
				length = length + (int) widthLimit;
			}
			for (int i = 0; i < mshow.length; i++) {
				int ps = mshow[i].trim().length();
				int width = 0;
				int heigth = 0;
				for (int j = 0; j < ps; j++) {
					char ch = mshow[i].charAt(j);
					float[] widths = new float[1];
					textPaint.getTextWidths(ch + "", widths);
					float widthLimit = widths[0];
					widthLimit = (float) Math.ceil(widthLimit);
					width = width + (int) widthLimit;
					if (width > 400) {
						if (heigth == 0)
							heigth = j;
					}
				}
				if (length < width)
					length = width;
				if (heigth > 0) {
					str.add(mshow[i].trim().substring(0, heigth));
					str.add(mshow[i].trim().substring(heigth));
					// With headline width 120 and lines of 200 and 300 px, nothing splits, the
					// width is 300 and 400 is returned. Any split line instead returns 550.
					length = 450;
				} else
					str.add(mshow[i]);
			}
			Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
			int height = ((int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 4) * (str.size() + 1) + 70;
			length = length + 100;
			return new int[] { length, height + 30 };
		}
	   public void cleanMsgType()
	    {
	    	mprevMsg = 0;
	    }
		public void View_Gone(View view){
			
			view.setVisibility(View.GONE);
			
		}
		public void View_Show(View view){
			
			view.setVisibility(View.VISIBLE);
			
		}
		/**
		 * Shows an item, except while reading aloud, when menu items stay hidden.
		 */
		public void View_Go(View view){
			if(mscreenView.ISREAD){
				view.setVisibility(View.GONE);
			}else
				view.setVisibility(View.VISIBLE);
			
		}
		public void addSlideBarByLocation(boolean orientationMode)
		{
		        // The old bar is removed and a new one built from the field morientation.
		        // orientationMode only chooses the place: landscape at the right edge and
		        // vertically centred with rotated buttons, portrait at the bottom centre.
		        if(mpptslidebar != null)
		            root.removeView(mpptslidebar);
		        mpptslidebar = (PptSlideBar) getPptSlideBar(morientation);
		        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
		                RelativeLayout.LayoutParams.WRAP_CONTENT);
		        if(orientationMode)
		        {
		            p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		            p.addRule(RelativeLayout.CENTER_VERTICAL);
		        }  
		        else
		        {
		            p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		            p.addRule(RelativeLayout.CENTER_HORIZONTAL);
		        }
		        root.addView(mpptslidebar, p);
		        if(orientationMode)
		        {
		            mpptslidebar.rotateButton();
		        }
		}
		
		public void addSlideAnimBar(int HPadding)
		{
			// Replaces any previous bar, centres it with the given side padding, and adds it
			// hidden; showSlideAnimBar makes it visible.
			if(slideAnimBar != null)
				mroot.removeView(slideAnimBar);
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			slideAnimBar = inflater.inflate(MResource.getIdByName(getApplication(), "layout", "anim_view_controler"), null);
			int top = slideAnimBar.getPaddingTop();
			int bottom = slideAnimBar.getPaddingBottom();
			slideAnimBar.setPadding(HPadding, top, HPadding, bottom);
			RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
			mroot.addView(slideAnimBar, layoutParam);
			slideAnimBar.setVisibility(View.GONE);
		}

	public void closeMessage() {
		if (mtoast != null) {
			mtoast.cancel();
		}
	}
	
	@Override
	public void colorChanged(int color) {

        // The colour goes to the painter that this SDK level uses.
        if(Constant.isSdkVersionTwo){
            mscreenView.mfingerPaint_hyf.setPaintColour(color);
        }else{
            mscreenView.mfingerPaint.setPaintColour(color);
        }
        
	}

	/**
	 * Start of a drag in browse mode. It stops any fling, remembers the point, marks edge taps
	 * through isClick, hides the toolbar and sets mode 1.
	 */
	public boolean contentDown(MotionEvent evt) {

		if (!Constant.isImageFile) {
			if (mscreenView.ISREAD && !mReadbar.isShown()) {
				showReadBar();
			}
		}
		stopfiingView();
		mstartx = evt.getX();
		mstarty = evt.getY();
		isClick(evt);
		if (!Constant.isImageFile) {
			if (mtoolBar.getVisibility() == View.VISIBLE) {
				mtoolBar.hide();
			}
		}
		if (mscreenView.misPptslide || mscreenView.misFinding) {
		}
		if (Constant.isPpsFile) {
			mscreenView.setPpsPageChanged(false);
		}
		DebugLog.log("OnTouchEventBrowse", "mode=DRAG");
		mode = 1;

		return true;
	}

	/**
	 * Moves by the distance from the previous point and then makes this point the new start, so
	 * each move step uses only its own delta.
	 */
	public boolean contentMove(MotionEvent evt, MotionEvent evt1) {
		if (mode == 1) {
			onTouch(evt1.getX(), evt1.getY());
			mstartx = evt1.getX();
			mstarty = evt1.getY();
		}
		return true;
	}

	/**
	 * At the end of a pinch, the final zoom is applied from zoomdown to mzoomContinue around the
	 * midpoint. At the end of a drag with no fling, onTouch is called with the stored point, so it
	 * moves nothing but still shows the controls or stops a slide show.
	 */
	public boolean contentUp(MotionEvent evt) {
		if (mode == 2) {
			mode = 0;
			mscreenView.setFingerZoomParm(mid, oldDist, newDist, mode,
					zoomdown);
			mscreenView.viewZoom(zoomdown, Constant.mzoomContinue, mid);
		} else if (mode == 1 && !isFlingView()) {
			onTouch(mstartx, mstarty);
		}
		if (mscreenView.misPptslide || mscreenView.misFinding) {
		}
		mode = 0;
		return true;
	}

	/**
	 * Accepts a chapter click only when more than 1000 ms passed since the previous call. The time
	 * is updated on every call, so calls at 0, 600 and 1700 ms are accepted, refused (600 ms) and
	 * accepted (1100 ms since 600).
	 */
	public boolean controlChapterclick() {
		boolean isClick = false;
		long currentTime = System.currentTimeMillis();
		if (currentTime - lastClickTime > 1000) {
			isClick = true;

		} else {
			isClick = false;
		}
		lastClickTime = currentTime;
		return isClick;
	}

	/**
	 * Double-tap into full screen. It is refused while a reflow is still loading; type 3 also
	 * hides its thumbnail list first.
	 */
	public void doubleClickFullScreenMax() {
		hideAllBarExceptsearchAndZoom();
		if ((Constant.reflowMode == 1 || Constant.reflowMode == 2)
				&& !mscreenView.isLoadFileFinish) {
			ToastHelper.getInstance(mSelf).showRes(MResource.getIdByName(getApplication(), "string", "reflow_warning"));
		} else {
			if (Constant.docType == 3) {
				mscreenView.mThumbListView.setVisibility(View.GONE);
			}
			fullScreen();
			if(!Constant.isImageFile){
				mtoolBar.setFullscreenPush(mscreenView.misFullscreen);
			}
		}

	}

	public void doubleClickFullScreenMin() {
		if ((Constant.reflowMode == 1 || Constant.reflowMode == 2)
				&& !mscreenView.isLoadFileFinish) {
			ToastHelper.getInstance(mSelf).showRes(MResource.getIdByName(getApplication(), "string", "reflow_warning"));
		} else {
			fullScreen();
		}
	}

	/**
	 * TtsDownloadThread's run is called directly inside a new thread, so the download runs on that
	 * wrapper thread and not on one of its own.
	 */
	public void downlaodTTSThread(final String str) {
		Thread thread = new Thread() {
			public void run() {
				new TtsDownloadThread(HYFDocviewer.this, str).run();
			}
		};
		thread.start();
	}

	public void excConvert(String filePath, int fileType, int width,
			int height, int reStrict) {
		// 定义临时转换存储地址
		Constant.convertPdfTempPath = Constant.getRootdir() + "/.jpg";
		mscreenView.cancelConvert = false;
		mscreenView.isConverting = true;

		mscreenView.excConvert(filePath, fileType, width, height, reStrict);

	}

	/** 下翻屏 */
	public void exchangeScreenDown() {
		// One screen up in key-scroll mode: the content moves down by mbottom − mbottom/12 (1100
		// px for 1200). flip_page_type is 2 during the move.
		if (!isModeView && !mscreenView.misPptslide) {
			if (!Constant.isImageFile) {
				mscreenView.flip_page_type = 2;
				mscreenView.moveContent(0, mscreenView.mbottom
						- mscreenView.mbottom / 12, false);
				mscreenView.refreshPage();
				mscreenView.flip_page_type = 0;
			} else {
				ToastHelper.getInstance(mSelf).showRes(MResource.getIdByName(
						getApplication(), "string",
						"image_no_next_page_screen"));
			}
		} else {
			ToastHelper
					.getInstance(mSelf)
					.showRes(
							MResource
									.getIdByName(getApplication(), "string",
											"no_scroll_mode_pdf"));
		}
	}

	/**
	 * @param e1 开始滑动点
	 * @param e2 结束点
	 */
	public void fiingView(MotionEvent e1, MotionEvent e2, int fileType) {
		// Starts an inertial scroll after a swipe, unless a reflow is loading (except for .chm and
		// .epub) or the slide bar is showing. The current zoom goes in as a fraction, so zoom 150
		// becomes 1.5.
		if (!(fileName.endsWith(".chm") || fileName.endsWith(".epub"))
				&& ((Constant.reflowMode == 1 || Constant.reflowMode == 2) && Constant.REFLOW_ISLOADING)) {
			// 自由模式加载中，不做惯性滑动
			return;
		}
		// 判断ppt幻灯片放映界面，是否处于显示状态
		boolean pptslidebar = (mpptslidebar == null ? false : mpptslidebar
				.isShowing());
		if (pptslidebar) {
			return;
		}
		if (mflingRun == null || !mflingRun.isfling()) {
			mflingRun = new FlingRunnable(this);
			mflingRun.start(e1, e2, fileType, Constant.mzoomContinue / 100.0f);

		}
	}

	/** 为菜单项设置点击响应 */
	public void fileOnClick(final int type, LinearLayout menuItem) {

		
		// Attaches the listener class for a menu item; the type numbers are the same ones
		// initLayout passes. Types 2 and 7 share the selection listener, 21 and 22 the word
		// listener, and 26 and 27 the screenshot listener. Unknown types get no listener.
		final Configuration config = getResources().getConfiguration();
		
		switch (type) {

		case 1:
			menuItem.setOnClickListener(new MenuFullScreenListener(this));
			break;
		case 2:
		case 7:
			menuItem.setOnClickListener(new MenuSelectModeListener(this));
			break;
		case 3:
			menuItem.setOnClickListener(new MenuOutlineListener(this));
			break;
		case 4:
			menuItem.setOnClickListener(new MenuSlideShowListener(this));
			break;
		case 5:
			menuItem.setOnClickListener(new MenuSearchListener(this));
			break;
		case 6:
			menuItem.setOnClickListener(new MenuGotoListener(this));
			break;
		case 8:
			menuItem.setOnClickListener(new MenuBookmarkListListener(this));
			break;
		case 9:
			menuItem.setOnClickListener(new MenuBookmarkAddListener(this));
			break;
		case 10:
			menuItem.setOnClickListener(new MenuGravityListener(this));
			break;
		case 11:
			menuItem.setOnClickListener(new MenuSlideTimeListener(this));
			break;
		case 12:
			menuItem.setOnClickListener(new MenuSlideEffectListener(this));
			break;
		case 13:
			menuItem.setOnClickListener(new MenuReadAloudListener(this));
			break;
		case 14:
			menuItem.setOnClickListener(new PptEffectClickListener(this));
			break;
		case 15:
			menuItem.setOnClickListener(new MenuReadCloseListener(this));
			break;
		case 16:
			menuItem.setOnClickListener(new MenuSlideRepeatListener(this));
			break;
		case 18:
			menuItem.setOnClickListener(new PrintClickListener(this));
			break;
		case 20:
			menuItem.setOnClickListener(new MenuTranslateListener(this));
			break;
		case 21:
		case 22:
			menuItem.setOnClickListener(new MenuWordListener(this));
			break;
		case 23:
			menuItem.setOnClickListener(new MenuDetailsListener(this));
			break;
		case 24:
			menuItem.setOnClickListener(new MenuCloseListener(this));
			break;
		case 25:
			menuItem.setOnClickListener(new MenuThumbnailListener(this));
			break;
		case 26:
		case 27:
			menuItem.setOnClickListener(new MenuScreenShotListener(this));
			break;
		case 28:
			menuItem.setOnClickListener(new AutoPlayClickListener(this));
			break;
		case 29:
			menuItem.setOnClickListener(new ManualPlayClickListener(this));
			break;
		case 30:
		case 32:
			// 30 converts the document; 32 saves a picture as.
			menuItem.setOnClickListener(new MenuConvertListener(this, type));
			break;
		case 31:
			menuItem.setOnClickListener(new MenuSaveImageListener(this));
			break;
		case 33:
			menuItem.setOnClickListener(new MenuAttachmentListener(this));
			break;
		case 34:
			menuItem.setOnClickListener(new MenuLanguageListener(this, config));
			break;
		case 204:
			menuItem.setOnClickListener(new MenuTransferServerListener(this));
			break;
		case 205:
			menuItem.setOnClickListener(new MenuReflowListener(this));
			break;
		default:
			break;
		}
		
		
	}

	/**
	 * 全屏和完全退出全屏
	 * 也可以用于直接进入全屏
	 */
	public void fullScreen() {
		// Toggles full screen. It hides or shows the platform's title container, found by
		// reflection, the full-screen flag and the screen bar, then re-renders: reflow and text
		// through viewZoom, pages through refreshScreen. If reflection fails before the toggle,
		// the exception is logged and nothing changes.
		try {
			@SuppressWarnings({ "rawtypes" })
			Class idClass = Class.forName("com.android.internal.R$id");
			Field titleField = idClass.getField("title_container");
			int titleId = ((Integer) titleField.get(null)).intValue();
			View titleView = getWindow().findViewById(titleId);
			mscreenView.misFullscreen = !mscreenView.misFullscreen;
			if (mscreenView.misFullscreen) {
				mScreenbar.show();
				titleView.setVisibility(View.GONE);
				// The draw bar shows only in page mode for non-text types, and the chapter types
				// hide it again.
				if (Constant.reflowMode == 0 && Constant.docType != 5) {
					drawLayout.setVisibility(View.VISIBLE);
					if ((Constant.docType == 15) || (Constant.docType == 14) || (Constant.docType == 16)) {
						drawLayout.setVisibility(View.GONE);
					}
				}
				// Hides the status bar while in full screen.
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
				
				if (Constant.isShowPrompt) {
					AdBannerHelper.makeToast(mSelf,MResource.getIdByName(getApplication(), "string","viewer_menu_view_fullscreen"), null)
							.show();
				}
				if ((Constant.reflowMode == 1) || Constant.docType == 5
						|| (Constant.reflowMode == 2)) {
					mscreenView.viewZoom(Constant.mzoomContinue, true);
				} else {
					mscreenView.refreshScreen(2, Constant.mzoomContinue);
					mscreenView.updateScreen();
					mscreenView.invalidate();
				}
			} else {
				mScreenbar.hide();
				if (Constant.reflowMode == 0 && Constant.docType != 5) {
					drawLayout.setVisibility(View.VISIBLE);
				}
				if ((Constant.docType == 15) || (Constant.docType == 14) || (Constant.docType == 16)) {
					drawLayout.setVisibility(View.GONE);

				}
				titleView.setVisibility(View.VISIBLE);
				// Clears the same FLAG_FULLSCREEN bit that was set on entry.
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				if ((Constant.reflowMode == 1) || Constant.docType == 5
						|| (Constant.reflowMode == 2)) {
					mscreenView.viewZoom(Constant.mzoomContinue, true);

				} else {
					mscreenView.refreshScreen(2, Constant.mzoomContinue);
					mscreenView.invalidate();

				}
				if (Constant.isShowPrompt) {
					ToastHelper.getInstance(mSelf).showRes(MResource.getIdByName(getApplication(),
							"string", "excel_view_normal"));
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化章节
	 * */
	public void getChapterBar() {
		// Builds the chapter bar once with its previous, list and next buttons, and shows it for a
		// few seconds.
		if (chapterBar == null) {
			chapterBar = new ChapterToolbar(this);
			chapterBar.setLastChapterClickListener(new PrevChapterClickListener(this));
			chapterBar.setOnChapterClickListener(new ChapterMenuClickListener(this));
			chapterBar.setNextChapterClickListener(new NextChapterClickListener(this));

			showChapterBar();
			if (chapterAdapter != null) {
				chapterAdapter.notifyDataSetChanged();
			}
		}
	}

	/** 获取字体高度 */
	public int getFontHeight() {
		// Line height of 16 px text, rounded up from descent − ascent.
		Paint paint = new Paint();
		paint.setTextSize(16.0F);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		return (int) Math.ceil(metrics.descent
				- metrics.ascent);
	}

	/**
	 * Combines the 20 px edge bands into bits. On a 720×1280 view, a touch at (10, 1270) gives
	 * left 4 | bottom 2 = 6. x = 700 counts as right because 700 ≥ 720 − 20.
	 */
	protected int getPenRegion(int x, int y) {
		int region = 0;
		if (x < 20) {
			region = 4;
		} else if (x >= mscreenView.getWidth() - 20) {
			region = 8;
		}
		if (y < 20) {
			region |= 1;
		} else if (y >= mscreenView.getHeight() - 20) {
			region = region | 2;
		}
		return region;
	}

	/**
	 * 显示译文的弹出框
	 * */
	public void getPopWindow(int width, int height, String word) {
		// A popup as tall as the content area or taller is clipped to the content height and shows
		// the word with its view scrolled to the given width. A smaller one uses an EcWordView at
		// exactly the measured size. Both are centred and close on an outside touch.
		View contentView = getWindow().findViewById(android.R.id.content);
		int subheight = contentView.getHeight();
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		int layoutId = MResource.getIdByName(getApplication(), "layout", "translate_view");
		View popupWindowView = layoutInflater.inflate(layoutId, null);

		PopupWindow popWindow = null;
		EcWordView ecwordview;
		if (height >= subheight) {
			ecwordview = (EcWordView) popupWindowView.findViewById(MResource.getIdByName(
					getApplication(), "id", "ecwordview"));
			ecwordview.setSelectWord(word);
			ecwordview.setPosition(width, 1000);

			popupWindowView.invalidate();
			popWindow = new PopupWindow(popupWindowView, width, subheight, true);
			popWindow.setFocusable(true);
			popWindow.setBackgroundDrawable(new ColorDrawable(0));
			popWindow.setOutsideTouchable(true);
			popWindow.showAtLocation(mscreenView, Gravity.CENTER,
					contentView.getLeft(), contentView.getTop());
			popWindow.update();
		} else {
			ecwordview = new EcWordView(this, word);
			popWindow = new PopupWindow(ecwordview, width, height, true);
			popWindow.setBackgroundDrawable(new ColorDrawable(0));
			popWindow.setOutsideTouchable(true);
			popWindow.showAtLocation(mscreenView, Gravity.CENTER, 0, 0);
			popWindow.update();
		}
	}

	// 获取朗读工具栏
	public View getReadToolBar() {
		// Built once and hidden. Its buttons go to the voice listener classes, and close uses the
		// same listener as the menu's stop-reading item.
		if (mReadbar == null) {
			mReadbar = new VoiceToolbar(this);
			mReadbar.hide();
			mReadbar.setOnBackClickListener(new ForwardVoiceClickListener(this));
			mReadbar.setOnPauseClickListener(new PauseVoiceClickListener(this));
			mReadbar.setOnPlayClickListener(new PlayVoiceClickListener(this));
			mReadbar.setOnCloseClickListener(new MenuReadCloseListener(this));
		}
		return mReadbar;
	}

	/**
	 * The small button shown in full screen; a tap leaves full screen through
	 * doubleClickFullScreenMin.
	 */
	public View getScreenButton() {
		if (mScreenbar == null) {
			mScreenbar = new ScreenToolbar(this);
			mScreenbar.hide();
			mScreenbar.setOnScreenClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					doubleClickFullScreenMin();
				}
			});
		}
		return mScreenbar;
	}

	/**
	 * Top of the content view within the window, which is the height taken by the title and status
	 * bars.
	 */
	public int getTitleHight() {
		Rect frame = new Rect();
		Window window = getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(frame);
		View content = window.findViewById(android.R.id.content);
		return content.getTop();
	}

	// 获取界面初始工具栏
	public View getToolBar() {
		
		// Chooses the quick toolbar from the file type: PdfQuickToolbar for the paged types
		// listed, PptQuickToolbar for 3 and 17. It starts hidden. When the filename extra is
		// missing, the intent's data path is used.
		if (mtoolBar == null) {
			String path = getIntent().getStringExtra("filename");
			int fileType;
			if (path == null) {
				path = getIntent().getData().getPath().toLowerCase();
			}
			fileType = Constant.docType(path);
			switch (fileType) {
			case 1:
			case 2:
			case 4:
			case 5:
			case 7:
			case 9:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 19:
				mtoolBar = new PdfQuickToolbar(this);
				break;
			case 3:
			case 17:
				mtoolBar = new PptQuickToolbar(this);
				break;
			default:
				break;
			}
			
			mtoolBar.setOnFullscreenClickListener(new FullScreenClickListener(this));
			mtoolBar.setOnGoRightPageClickListener(new GoRightPageClickListener(this));
			mtoolBar.setOnGoLeftPageClickListener(new GoLeftPageClickListener(this));
			mtoolBar.setOnThumbnailClickListener(new ThumbnailClickListener(this));
			mtoolBar.setOnPptPlayClickListener(new PptPlayClickListener(this));
			mtoolBar.setVisibility(View.GONE);
		}
		return mtoolBar;
	}

	// 获取缩放工具栏
	public View getZoomControls() {
		// Built once and visible at once. The hide runnable is created here for the other methods
		// to schedule or cancel.
		if (mzoomContr == null) {
			mzoomContr = new ZoomToolbar(this);
			mzoomContr.setVisibility(View.VISIBLE);
			mzoomContr.setZoomSpeed(0L);
			mDismissOnScreenControlsRunnable = new Runnable()
			{
				public void run()
				{
					mzoomContr.setVisibility(View.GONE);
				}
			};
			// Each tap zooms in or out by 25%, within ZOOM_MIN and ZOOM_MAX.
			mzoomContr.setOnZoomInClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Constant.mzoomContinue = Math.min(Constant.mzoomContinue + 25, Constant.ZOOM_MAX);
					mscreenView.viewZoom(Constant.mzoomContinue, false);
				}
			});
			mzoomContr.setOnZoomOutClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Constant.mzoomContinue = Math.max(Constant.mzoomContinue - 25, Constant.ZOOM_MIN);
					mscreenView.viewZoom(Constant.mzoomContinue, false);
				}
			});
		}

		return mzoomContr;
	}

	/**
	 * Image files have no toolbars, so nothing is hidden for them.
	 */
	public void hideAllBar() {
		if (!Constant.isImageFile) {
			mtoolBar.setVisibility(View.GONE);
			mReadbar.setVisibility(View.GONE);
			msearchBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the tools-menu items again through View_Go, which keeps them hidden while reading
	 * aloud.
	 */
	public void hideAllBar2() {
		 this.View_Go(mViewer_bookmark_view);
		 this.View_Go(mViewer_bookmark_append);
		 this.View_Go(mViewerLineOnDectionary);
		 this.View_Go(mViewer_search);
		 this.View_Go(mViewer_goto);
		 this.View_Go(mViewer_Thumbnail);
		 this.View_Go(mwordViewScreenShot);
		 this.View_Go(mwordViewScreenShotAdd);
		 this.View_Go(mViewer_pdfoutline);
		 this.View_Go(View_up_line);
	}

	// 隐藏全部栏
	public void hideAllBarExceptZoomBar() {
		if (!Constant.isImageFile) {
			mtoolBar.setVisibility(View.GONE);
			mReadbar.setVisibility(View.GONE);
			msearchBar.setVisibility(View.GONE);
		}
	}

	// 隐藏除查找和缩放栏以外的栏
	public void hideAllBarExceptsearchAndZoom() {
		if (!Constant.isImageFile) {
			mtoolBar.setVisibility(View.GONE);
			mReadbar.setVisibility(View.GONE);
		}
	}

	/** 隐藏朗读栏 */
	public void hideReadBar() {
		// Also brings the draw bar back when it is not shown, except for the chapter types.
		if (!Constant.isImageFile) {
			if (mReadbar.isShown()) {
				mReadbar.hide();
			}
		}
		if (!drawLayout.isShown()) {
			drawLayout.setVisibility(View.VISIBLE);
			if ((Constant.docType == 15) || (Constant.docType == 14) || (Constant.docType == 16)) {
				drawLayout.setVisibility(View.GONE);
			}
		}
	}

	/** 隐藏幻灯片动画控制条 */
	public void hideSlideAnimBar() {
		if (slideAnimBar != null) {
			slideAnimBar.setVisibility(View.GONE);
		}
	}

	/** 构建左边抽屉 */
	public void inflateChapters(boolean showSlideView) {
		// Builds the chapter drawer from the screen view's file list; nothing happens without a
		// list. Types 14 and 15 get a sliding menu once, its menu part taking 0.618 of the display
		// width (444 px of 720).
		int chapterIndex = 0;
		chapterIndex = mscreenView.chapterIndex;

		if (mscreenView.mFileList != null) {
			if ((Constant.docType == 14 || Constant.docType == 15)
					&& (slideMenu == null)) {
				slideMenu = new SlidingMenu(this);
				slideMenu.setMode(0);
				slideMenu.setTouchModeAbove(1);
				slideMenu.setShadowWidthRes(MResource.getIdByName(
						getApplication(), "dimen", "shadow_width"));
				slideMenu.setShadowDrawable(MResource.getIdByName(
						getApplication(), "drawable", "shadow"));
				slideMenu.setBehindOffset((int) (mdisplay.getWidth() * 0.618));
				slideMenu.setFadeDegree(0.35f);
				slideMenu.attachToActivity(this, 1);
				slideMenu.setBackgroundColor(Color.WHITE);
			}
			chapterAdapter = new SimpleStringAdapter(this, mSelf,
					mscreenView.mFileList);
			outlineView = LayoutInflater.from(mSelf).inflate(
					MResource.getIdByName(getApplication(), "layout", "outline_list"),
					null);
			chapterListView = (ListView) outlineView.findViewById(MResource.getIdByName(
					getApplication(), "id", "lv_outline"));
			chapterListView.setAdapter(chapterAdapter);
			slideMenu.setMenu(outlineView);
			chapterListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// While the file is still parsing, only a toast is shown. isPress stops a
							// second chapter load from starting while one is pending.
							if (mscreenView.isLoadFileFinish) {
								if (!mscreenView.isPress) {
									mscreenView.isPress = true;
									mscreenView.chapterIndex = position;
									mscreenView.loadChapter();
								}
								chapterAdapter.notifyDataSetChanged();
								if (slideMenu != null)
									slideMenu.showContent();
							} else {
								Toast.makeText(mSelf, MResource.getIdByName(getApplication(), "string", "parse_current_page"), Toast.LENGTH_SHORT).show();
							}
						}
					});
			// Scrolls the list to the chapter being read; SimpleStringAdapter also colours that
			// row.
			chapterListView.setSelection(chapterIndex);
			slideMenu.setSlidingEnabled(true);
			if (showSlideView) {
				slideMenu.showMenu(true);
			} else {
				slideMenu.showContent();
			}
		}
	}
	
	/**
	 * Fills the drop-down menu that MenuonClick inflated, for the button id given: it places the
	 * arrow, finds each item, attaches its listener through fileOnClick, and hides the items that
	 * do not apply to the current type and mode.
	 */
	public void initLayout(View contentView, int id)
	{
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout.LayoutParams linelayoutParams = new LinearLayout.LayoutParams(
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						40));

		ImageView image_arrow = new ImageView(this);
		image_arrow.setBackgroundResource(MResource.getIdByName(getApplication(),
				"drawable", "dialog_arrow"));
		
		if (id == MResource.getIdByName(getApplication(), "id", "OpenFile")) 
		{
			LinearLayout fileLayout = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_file_layout"));
	
			// The arrow's centre goes under the button: with mpaddingLeft 80 (half a 160 px
			// button) and a 24 px arrow, the padding becomes 68.
			fileLayout.addView(image_arrow, layoutParams);
			image_arrow.measure(0, 0);			
			mpaddingLeft -= image_arrow.getMeasuredWidth() / 2;			
			fileLayout.setPadding(mpaddingLeft, 0, 0, 0);		
			mViewer_file_save = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_save"));
			fileOnClick(31, mViewer_file_save);
	
			mViewer_file_saveas = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_saveas"));
	
			fileOnClick(32, mViewer_file_saveas);
			// convert file
			viewer_convert = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_convert"));
	
			fileOnClick(30, viewer_convert);
			
			// Save and save-as appear only for images. Convert appears only in page mode and not
			// for types 4, 5, 14, 15 or 16, and printing is hidden in reflow and for type 5.
			if(!Constant.isImageFile)
			{
				mViewer_file_save.setVisibility(View.GONE);				
				mViewer_file_saveas.setVisibility(View.GONE);
				if(Constant.reflowMode == 0)				
					viewer_convert.setVisibility(View.VISIBLE);				
				else 
				{
					viewer_convert.setVisibility(View.GONE);
					contentView.findViewById(MResource.getIdByName(getApplication(), "id", "viewer_printsetting")).setVisibility(View.GONE);		
				}
				
				if(Constant.docType == 15 || Constant.docType == 14 ||  Constant.docType == 16 ){
					viewer_convert.setVisibility(View.GONE);
				}

				if(Constant.docType == 4 || Constant.docType == 5 ){
					viewer_convert.setVisibility(View.GONE);
				}
				if(Constant.docType == 5 ){
					contentView.findViewById(MResource.getIdByName(getApplication(), "id", "viewer_printsetting")).setVisibility(View.GONE);		
				}
			}
			else
			{
				mViewer_file_save.setVisibility(View.VISIBLE);
				mViewer_file_saveas.setVisibility(View.VISIBLE);
				viewer_convert.setVisibility(View.GONE);
			}
			LinearLayout ll_line_on_printSets = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"view_line_on_printSets"));	
			mViewer_file_printsetting = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_printsetting"));		
			fileOnClick(18, mViewer_file_printsetting);
			mViewer_file_close = (LinearLayout)contentView.findViewById(MResource.getIdByName(getApplication(), "id", "wordfile_close"));			
			fileOnClick(24, mViewer_file_close);
			mViewerFileProperties = (LinearLayout) contentView
				.findViewById(MResource.getIdByName(getApplication(), "id",
						"wordfile_properties"));
			fileOnClick(23, mViewerFileProperties);
			mViewerFileProperties
				.setNextFocusUpId(MResource.getIdByName(getApplication(), "id",
						"wordfile_close"));
			mViewer_file_close
				.setNextFocusDownId(MResource.getIdByName(getApplication(), "id",
						"wordfile_properties"));
			
			if(Constant.docType == 4)
			{
				viewer_convert.setVisibility(View.GONE);
			}
		}
		else if (id == MResource.getIdByName(getApplication(), "id", "OpenView")) 
		{
			LinearLayout viewLayout = (LinearLayout) contentView.findViewById(
					MResource.getIdByName(getApplication(), "id",
							"viewer_view_layout"));

			viewLayout.addView(image_arrow, layoutParams);
			image_arrow.measure(0, 0);
			mpaddingLeft -= image_arrow.getMeasuredWidth() / 2;
			viewLayout.setPadding(mpaddingLeft, 0, 0, 0);
			// full screen
			mViewer_setting_layout = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"LinearLayout_Setting"));
			mViewer_fullscreen = (LinearLayout) contentView.findViewById(MResource
					.getIdByName(getApplication(), "id", "viewer_fullscreen"));
			fileOnClick(1, mViewer_fullscreen);

			TextView fullscreen_text = (TextView) mViewer_fullscreen
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_fullscreen_text"));
			if (mscreenView.misFullscreen) 
			{
				fullscreen_text.setText(MResource.getIdByName(getApplication(),
						"string", "excel_view_normal"));
			} 
			else 
			{
				fullscreen_text.setText(MResource.getIdByName(getApplication(),
						"string", "viewer_menu_view_fullscreen"));
			}

			// reflow mode
			viewer_reflow = (LinearLayout) contentView.findViewById(MResource.getIdByName(getApplication(), "id", "wordview_aps"));
		
			LinearLayout play_ppt_upLine = (LinearLayout) contentView.findViewById(MResource.getIdByName(getApplication(), "id", "play_ppt_upLine"));
			// Reflow is first offered for types 1, 4, 14, 15 and 16. Further down, types 14, 15
			// and 16 hide it again, so in the end only types 1 and 4 show it.
			if (Constant.docType != 1 && Constant.docType != 4 && Constant.docType != 15 && Constant.docType != 16 && Constant.docType != 14)
				View_Gone(viewer_reflow);
			
			// ppt slide show
			mViewer_outline_slide = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_outline_slide"));
			fileOnClick(4, mViewer_outline_slide);

			// slide settings
			mViewer_setting_time_layout = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_settiong_time_layout"));
			mViewer_setting_silde_layout = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_setting_silde_layout"));
			mViewer_setting_text = (TextView) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_setting_text"));
			mlistview = (ListView) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_setting_time_list"));
			meffectview = (ListView) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_setting_silde_list"));

			viewer_setting_show = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_setting_show"));

			viewer_slide_show = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_slide_show"));
			// transfer server
			open_or_closeServer_layout = (LinearLayout) contentView.findViewById(MResource.getIdByName(getApplication(), "id",
							"transfer_server"));
			fileOnClick(204, open_or_closeServer_layout);
			tv_server = (TextView) open_or_closeServer_layout.findViewById(MResource.getIdByName(getApplication(), "id", "tv_transferServer"));
			// The server label is set through the handler: 106 when the transfer server is already
			// running, 105 when it is not.
			if(RecentFileActivity.serverRunning)
			{
				Message msgMessage = handler.obtainMessage();
				msgMessage.what = 106;
				handler.sendMessage(msgMessage);
			}
			else
			{
				Message msgMessage = handler.obtainMessage();
				msgMessage.what = 105;
				handler.sendMessage(msgMessage);
			}
			
			fileOnClick(205, viewer_reflow);
			tv_reflow = (TextView) viewer_reflow
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"word_auto_Page"));
			
			if(Constant.reflowMode == 0){
				tv_reflow.setText((MResource.getIdByName(getApplication(), "string", "wordeditor_reflow")));
			}else{
				tv_reflow.setText((MResource.getIdByName(getApplication(), "string", "wordeditor_unreflow")));
			}
			tran_remote_upLine = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"remote_upLine"));			
			tran_remote_upLine.setVisibility(View.VISIBLE);
			int currentType = Constant.docType;
			
			mViewer_lan_setting_layout = (LinearLayout) contentView.findViewById(
					MResource.getIdByName(getApplication(), "id", "voice_lan"));

			fileOnClick(34, mViewer_lan_setting_layout);
			
			if(Constant.isImageFile||Constant.docType == 15 || Constant.docType == 14 ||  Constant.docType == 16)
			{
				mViewer_lan_setting_layout.setVisibility(View.GONE);
			}

			// gravity sensing
			mViewer_gravity = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_gravity"));
			LinearLayout viewer_gravity_sensorLine = (LinearLayout) contentView
			.findViewById(MResource.getIdByName(getApplication(), "id",
					"gravity_sensor_line"));
			// The gravity item is always hidden, although its label and listener are still set
			// below.
			mViewer_gravity.setVisibility(View.GONE);
			
			mscreenView.readPptSlideSetting();
			TextView effect_text = (TextView) contentView.findViewById(MResource
					.getIdByName(getApplication(), "id",
							"viewer_setting_effect_text"));
			if (mscreenView.misPpteffect) {
				effect_text.setText(MResource.getIdByName(getApplication(),
						"string", "viewer_slide_effect_use_close"));
			} else {
				effect_text.setText(MResource.getIdByName(getApplication(),
						"string", "viewer_slide_effect_use_open"));
			}

			TextView Repeat_text = (TextView) contentView.findViewById(MResource
					.getIdByName(getApplication(), "id",
							"viewer_setting_repeat_text"));
			if (mscreenView.mpptSlideRepeat) {
				Repeat_text.setText(MResource.getIdByName(getApplication(),
						"string", "viewer_repeat_slide_close"));
				DebugLog.log("Repeat", "true");
			}

			mViewer_setting_time = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_setting_time"));
			fileOnClick(11, mViewer_setting_time);

			mViewer_setting_silde = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_setting_slide"));
			fileOnClick(12, mViewer_setting_silde);

			mViewer_setting_repeat = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_setting_repeat"));
			fileOnClick(16, mViewer_setting_repeat);

			mViewer_setting_effect = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_setting_effect"));
			fileOnClick(14, mViewer_setting_effect);

			mViewer_setting_back = (ImageButton) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_setting_back"));
			mViewer_setting_back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mViewer_setting_silde_layout.setVisibility(View.GONE);
					mViewer_setting_layout.setVisibility(View.VISIBLE);
				}
			});
			TextView gravity_text = (TextView)contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
					"viewer_gravity_text"));
			if (Constant.g_isGravity) {
				gravity_text.setText(MResource.getIdByName(getApplication(),
						"string", "viewer_close_gravity_sensing"));
			} else {
				gravity_text.setText(MResource.getIdByName(getApplication(),
						"string", "viewer_open_gravity_sensing"));
			}
			fileOnClick(10, mViewer_gravity);
			// The slide-show and slide-setting items appear only for types 3 and 17.
			if (Constant.docType != 3 && Constant.docType != 17) {
				mViewer_outline_slide.setVisibility(View.GONE);
				mViewer_setting_time.setVisibility(View.GONE);
				mViewer_setting_silde.setVisibility(View.GONE);
				mViewer_setting_repeat.setVisibility(View.GONE);
				mViewer_setting_effect.setVisibility(View.GONE);
			}
			if(Constant.isImageFile)
				open_or_closeServer_layout.setVisibility(View.GONE);
			if(Constant.docType == 15 || Constant.docType == 14 ||  Constant.docType == 16)
			{
				viewer_reflow.setVisibility(View.GONE);
			}
			mViewer_fullscreen.setNextFocusUpId(MResource.getIdByName(getApplication(),
					"id", "voice_lan"));
			mViewer_lan_setting_layout.setNextFocusDownId(MResource.getIdByName(getApplication(),
					"id", "viewer_fullscreen"));
			menuSetNextFocus();
		} else if (id == MResource.getIdByName(getApplication(), "id", "OpenPlay")) {
			LinearLayout handleLayout = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_file_layout"));
			handleLayout.addView(image_arrow, layoutParams);
			// Unlike the other menus, the Play menu's padding is not reduced by half the arrow
			// width, and it keeps the overflow padding MenuonClick computed.
			handleLayout.setPadding(mpaddingLeft, 0, 0, 0);
			// play Auto
			mViewer_view_play_auto = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_play_auto"));
			fileOnClick(28, mViewer_view_play_auto);

			// play handle
			mViewer_view_paly_handle = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"viewer_play_handle"));

			fileOnClick(29, mViewer_view_paly_handle);

		} else if (id == MResource.getIdByName(getApplication(), "id", "OpenInsert")) {
			LinearLayout viewLayout = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"word_edit_layout"));
			viewLayout.addView(image_arrow, layoutParams);
			image_arrow.measure(0, 0);
			mpaddingLeft -= image_arrow.getMeasuredWidth() / 2;
			viewLayout.setPadding(mpaddingLeft, 0, 0, 0);
			mViewer_bookmark_view = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"view_tool_rmark"));
			fileOnClick(8, mViewer_bookmark_view);
			mViewer_bookmark_append = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"view_tool_amark"));
			mAttachment_up_line = (LinearLayout) contentView
				.findViewById(MResource.getIdByName(getApplication(), "id",
						"attachment_up_line"));
			fileOnClick(9, mViewer_bookmark_append);
			mViewer_attachment = (LinearLayout )contentView.findViewById(MResource
					.getIdByName(getApplication(), "id",
							"view_tool_attachment"));
			// Attachments exist only for type 4.
			if(Constant.docType != 4)
			{
				mViewer_attachment.setVisibility(View.GONE);
			}
			fileOnClick(33, mViewer_attachment);

			mViewer_pdfoutline = (LinearLayout)contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"view_tool_outline"));
			mViewer_pdfoutline_line = (LinearLayout)contentView
			.findViewById(MResource.getIdByName(getApplication(), "id",
					"view_tool_outline_line"));
			fileOnClick(3, mViewer_pdfoutline);

			//View Thumbnail
			if(Constant.docType == 3 || Constant.docType == 17){			
				mViewer_Thumbnail_text = (TextView)contentView
						.findViewById(MResource.getIdByName(getApplication(), "id",
								"viewer_Thumbnail_text"));
				if(mscreenView.mThumbListView.getVisibility() == View.GONE)
					mViewer_Thumbnail_text.setText(MResource.getIdByName(getApplication(), "string", "Viewer_Thumbnail"));
				else
					mViewer_Thumbnail_text.setText(MResource.getIdByName(getApplication(), "string", "Viewer_Close_Thumbnail"));
			}
			
			mViewer_Thumbnail = (LinearLayout)contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"view_thumbnail"));
			fileOnClick(25, mViewer_Thumbnail);
			if(Constant.docType != 3 && Constant.docType != 17)
				mViewer_Thumbnail.setVisibility(View.GONE);
			
			mViewer_select = (LinearLayout) contentView.findViewById(MResource
					.getIdByName(getApplication(), "id", "view_tool_select"));
			mViewer_select.setVisibility(View.GONE);

			fileOnClick(2, mViewer_select);
			mViewerLineOnDectionary = (LinearLayout) contentView.findViewById(MResource.getIdByName(getApplication(), "id", "view_Dictionary"));
			if (Constant.docType == 2) 
				mViewerLineOnDectionary.setVisibility(View.GONE);

			mViewer_word = (LinearLayout) contentView.findViewById(MResource
					.getIdByName(getApplication(), "id", "view_start_word"));
			mViewer_word.setVisibility(View.GONE);
			fileOnClick(21, mViewer_word);

			mViewer_search = (LinearLayout) contentView.findViewById(MResource
					.getIdByName(getApplication(), "id", "view_tool_search"));

			fileOnClick(5, mViewer_search);
			mViewer_search_diliver = (LinearLayout) contentView.findViewById(MResource
					.getIdByName(getApplication(), "id", "mViewer_search_diliver"));
			
			// goto chapter
			mViewer_goto = (LinearLayout) contentView.findViewById(MResource
					.getIdByName(getApplication(), "id", "view_tool_goto"));
			fileOnClick(6, mViewer_goto);
			mViewer_goto_text = (TextView) contentView.findViewById(MResource
					.getIdByName(getApplication(), "id", "viewer_goto_text"));
			
			ImageView mViewer_goto_image = (ImageView) contentView.findViewById(MResource
					.getIdByName(getApplication(), "id", "title_image_chapter"));
			if(Constant.docType == 15 || Constant.docType == 14)
			{
				mViewer_goto_text.setText((MResource.getIdByName(getApplication(), "string", "viewer_menu_view_chapter")));
				if(mViewer_goto_image != null)
				{
					mViewer_goto_image.setImageResource(MResource.getIdByName(getApplication(), "drawable", "title_image_chapter"));
				}
			}
			
			mViewer_goto_diliver = (LinearLayout) contentView.findViewById(MResource
					.getIdByName(getApplication(), "id", "mViewer_goto_diliver"));
			
			mViewer_word_translate = (LinearLayout) contentView
			.findViewById(MResource.getIdByName(getApplication(), "id",
					"viewer_translate_text"));
			fileOnClick(20, mViewer_word_translate);
			mViewer_close_select = (LinearLayout)contentView
					.findViewById(MResource.getIdByName(getApplication(), "id", "viewer_close_select"));
			fileOnClick(7, mViewer_close_select);
			
			mViewer_close_word = (LinearLayout)contentView
					.findViewById(MResource.getIdByName(getApplication(), "id", "viewer_closeword"));
			fileOnClick(22, mViewer_close_word);
				
			mViewer_vocie = (LinearLayout) contentView
			.findViewById(MResource.getIdByName(getApplication(), "id",
					"view_tool_read"));
			fileOnClick(13, mViewer_vocie);
			mViewer_vocie_close = (LinearLayout)contentView
					.findViewById(MResource.getIdByName(getApplication(), "id", "view_tool_close"));
			fileOnClick(15, mViewer_vocie_close);
			View_up_line = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"View_up_line"));
			mwordViewScreenShot = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"view_tool_ScreenShot"));
			fileOnClick(26, mwordViewScreenShot);

			
			mwordViewScreenShotAdd = (LinearLayout) contentView
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"view_tool_ScreenShot_add"));
			fileOnClick(27, mwordViewScreenShotAdd);

			// The screenshot items depend on the licence flag set in onCreate.
			if (!Constant.isShowScreenShot){
				mwordViewScreenShot.setVisibility(View.GONE);
				mwordViewScreenShotAdd.setVisibility(View.GONE);
			}
			if(Constant.docType == 5){
				mViewer_search_diliver.setVisibility(View.GONE);
			}
			if(Constant.docType == 1 && Constant.reflowMode == 1){
				mViewer_search_diliver.setVisibility(View.GONE);
			}
			if(mscreenView.ISREAD)
			{
				mViewer_vocie.setVisibility(View.GONE);
				mViewer_vocie_close.setVisibility(View.VISIBLE);
			}
			else
			{
				mViewer_vocie.setVisibility(View.VISIBLE);
				mViewer_vocie_close.setVisibility(View.GONE);
			}
				
				if(Constant.docType == 4 || Constant.docType == 19)
				{
					View_Go(mViewer_pdfoutline);
					if(mViewer_Thumbnail!=null)
						mViewer_Thumbnail.setVisibility(View.GONE);
					
				}
				
				if(Constant.docType == 2)
				{
					View_Gone(mViewer_vocie);
					View_Gone(mViewer_bookmark_view);
					View_Gone(mViewer_bookmark_append);
				}
				if(Constant.docType == 15 || Constant.docType == 14 ||  Constant.docType == 16)
				{
					View_Gone(mViewer_select);
					View_Gone(mViewer_word);
					View_Gone(mViewer_vocie);
				}
				mwordViewScreenShotAdd
					.setNextFocusDownId(MResource.getIdByName(getApplication(), "id",
							"view_tool_rmark"));
				mViewer_bookmark_view.setNextFocusUpId(MResource.getIdByName(
						getApplication(), "id", "view_tool_ScreenShot_add"));
			}
	}

//This is for controlling the single-click: checks whether the touch is at the left or right edge.
public boolean isClick(MotionEvent e) {
	// Left band: x below 10% of the display width, at any height. Right band: x above 90% of the
	// width and y above the bottom 20% of the height. On 720×1280, x < 72 is left, while x > 648
	// with y < 1024 is right. Any other touch clears both flags.
	int w, h;
	w = this.getWindowManager().getDefaultDisplay().getWidth();
	h = getWindowManager().getDefaultDisplay().getHeight();

	boolean bool = false;
	if (e.getX() < (w * 0.1)) {
		isRight = false;
		isLeft = true;
		bool = true;
	} else if (e.getX() > (w - (w * 0.1))
			&& (e.getY() < (h - (h * 0.2)))) {
		isLeft = false;
		isRight = true;
		DebugLog.log("touch", "bool: Y");
		bool = true;
	} else {
		isLeft = false;
		isRight = false;
		bool = false;
	}
	return bool;

}

public boolean isFlingView() {
	return mflingRun == null ? false : mflingRun.isfling();

}

//A text document (type 5) matches only if the bookmark's font size is the current one.
boolean isSameParam(Intent i) {
	// For the font size, 0 is also the value used when the extra is missing.
	int fontSize;

	fontSize = i.getIntExtra("bk_txtfontsize", 0);
	if (Constant.docType(this.getIntent().getStringExtra("filename")) != 5
			|| (fontSize == Constant.fontSize)) {
		return true;
	}
	return false;
}

public boolean isstopfiingView(int x, int y) {
	return mscreenView.isstopfiingView(x, y);

}

//Renders the given view into a new bitmap.
public Bitmap loadBitmapFromView(View view) {
	// Renders the view into an RGB_565 bitmap, which has no alpha. The canvas is shifted down by
	// the title height only after the view is drawn, so the offset applies only to the free-draw
	// notes added in save mode.
	Bitmap bitmap;
	if (view == null) {
		bitmap = null;
	} else {
		bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		canvas.translate(0.0f, getTitleHight());
		if (mscreenView.ISSAVEBLOCK) {
			mscreenView.drawFreeDrawForBitmap(canvas);
		}
	}
	return bitmap;
}

/**
 * This method is for system handler the long click screen. It selects the
 * text around the touched point.
 * 
 * @param e
 *            Motion event.
 */
public void longPress(final MotionEvent e) {
	// A long press selects text: the device vibrates for 100 ms and a 200×20 px box around the
	// touch becomes the selection. If it holds text, the translate popup is shown. If not every
	// page can be rendered, message 19 is shown.
	hideAllBar();
	vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
	// vibrate for 100 ms
	vibrator.vibrate(100);

	mscreenView.misSelectMode = true;
	mscreenView.clearSelection();
	mdownPos.set(e.getX(), e.getY());
	mscreenView.selectInWhichPage(mdownPos);
	mscreenView.mBoxRect.left = mdownPos.x - 100.0f;
	mscreenView.mBoxRect.top = mdownPos.y - 10.0f;
	mscreenView.mBoxRect.right = mdownPos.x + 100.0f;
	mscreenView.mBoxRect.bottom = mdownPos.y + 10.0f;
	mscreenView.mOriRect.left = mdownPos.x - 100.0f;
	mscreenView.mOriRect.top = mdownPos.y - 10.0f;
	mscreenView.mOriRect.right = mdownPos.x + 100.0f;
	mscreenView.mOriRect.bottom = mdownPos.y + 10.0f;
	mscreenView.adjustSelection(mscreenView.mBoxRect);
	mscreenView.misSelScreen = true;
	mscreenView.doSelect();
	if (mscreenView.copySelectedText() == null
			|| mscreenView.copySelectedText().length() == 0) {
		// nothing selected
	} else {
		showFlyTools();
	}
	if (mexistContextMenu) {
		unregisterForContextMenu(mscreenView);
		mexistContextMenu = false;
	}

	if (!mscreenView.renderAllPage()) {
		showMessage(19);
	} else {
		mscreenView.invalidate();
	}

}

public void makeInvertedImage(String s) {
	if (Constant.isHaveRefImage) {
	}
}

// Request codes: 1000 save as, 1 file chooser, 3 settings, 4 bookmarks,
// 5 outline page jump.
@Override
protected void onActivityResult(int requestCode, int resultCode,
		final Intent data) {
	// Handles the results of the activities this viewer starts: 1000 save as, 1 file chooser, 3
	// settings, 4 bookmarks and 5 outline page jump.
	DebugLog.log("onActivityResult", "onActivityResult run");

	if (requestCode == 1000) {
		// A cancelled save-as reopens the dialog with the typed name. When a name was typed, it
		// starts in the folder of the current file (or the file itself if it is a folder);
		// otherwise at the storage root.
		boolean needopenfile = data.getBooleanExtra("openFile", false);
		switch (resultCode) {
		case RESULT_CANCELED:
			String oldName = (String)data.getCharSequenceExtra("typedSaveAsFileName");
			String path = Constant.getRootdir();
			if(oldName != null && oldName.length() > 0)
			{
				File f = new File(fileName);
				if(f.isDirectory())
					path = fileName;
				else
					path = f.getParent();
			}
			SaveAsListener l = new SaveAsListener(
					this, this, needopenfile);
			new SaveAsDialog2(this, l,
						".pdf").showSaveAsDialog(path, oldName, 0);
			break;
		case RESULT_OK:
			// A chosen path is split into folder and name; a folder alone takes the typed name.
			// The save-as dialog then opens again on that choice in mode 0.
			String newName = (String) data
					.getCharSequenceExtra("SaveAsFileName");
			File fl = new File(newName);
			String fullPath = null, name = null, tmp;
			if (fl.isDirectory()) {
				fullPath = newName;
			} else {
				fullPath = fl.getParent();
				name = fl.getName();
			}

			tmp = (String) data
					.getCharSequenceExtra("typedSaveAsFileName");
			if(name == null || name.length() <= 0)
				name = tmp;

			SaveAsListener flistener = new SaveAsListener(
					this, this, needopenfile);
			new SaveAsDialog2(this, flistener, ".pdf")
					.showSaveAsDialog(fullPath, name, 0);
			return;
		default:
			return;
		}
	}

	// The chooser's 1000 result asks to restart the file explorer, again for a result.
	if (requestCode == 1 && 1000 == resultCode) {
		misGridView = data.getBooleanExtra("StartGrid", false);
		if (misGridView) {
			data.setClass(this, HYFFileExploreGridList.class);
		} else {
			data.setClass(this, HYFFileExploreGridList.class);
		}

		this.startActivityForResult(data, 1);
	} else if (resultCode == 0
			&& 2 != requestCode
			&& 3 != requestCode
			&& 4 != requestCode) {
		int docType;

		docType = Constant.docType(this.getIntent().getStringExtra(
				"filename"));

		// Any other cancelled result, except from 2, 3 and 4, rotates back when exactly one of
		// "rotated" and "type 3" holds.
		boolean isPPT = docType == 3 ? true
				: false;

		// rotate back when exactly one of rotation and PPT applies
		if ((mscreenView.misRotate || isPPT)
				&& !(mscreenView.misRotate && isPPT)) {
			circumgyrateScreen();
		}

	} else if (requestCode == 1) {

		String fName = data.getStringExtra("filename");
		if (checkFileExist(fName)) {

			Constant.docType(fName);
			this.getIntent().putExtra("filename", fName);
			setParam(data);
			mpwdDlg.misPdfEncrypt = false;
			// The old document is destroyed and the temp cleaner started. The loop waits until the
			// cleaner reports it is running (or has already ended) before the start checks and
			// openFile run.
			if (!mscreenView.isPdfEncrypt(fName)) {
				this.resetStatus();
				mscreenView.destroyDocument(false);
				TempFileCleaner t = new TempFileCleaner(HYFDocviewer.this,	Constant.Viewer_Tmp_Path, "acmereader");
				t.start();
				while(!t.running && t.isAlive())
				{
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				boolean blockClose = isCanStartViewer();
				if (blockClose) {
					DebugLog.log("onActivityResult",
							"end destroyDocument");
					HYFDocviewer.this.getWindow().clearFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
					openFile(null);
				}

			} else {
				// An encrypted type 4 file opens the prompt with misResult set, so cancelling
				// keeps the current document on screen.
				if (Constant.docType == 4) {
					mpwdDlg.misResult = true;
					mpwdDlg.misPdfEncrypt = true;
					mpwdDlg.show();
				} else {
					openFile("PASSWORD_PLACEHOLDER");

				}
			}
		}
	} else if (3 == requestCode) {
		// Cancelled settings restore the saved font size and colours. Accepted settings redraw the
		// text only for the values that changed.
		if (resultCode == 0) {
			Constant.fontSize = Constant.savefontSize;
			Constant.setFontSize((int) Constant.fontSize);
			Constant.fontColor = Constant.savefontColor;
			Constant.fontColorIdx = Constant.fontColor;
			Constant.backGroundColor = Constant.saveBackColor;
			Constant.backColorIdx = Constant.backGroundColor;
		} else {

			final boolean bnewFontSize = (Constant.fontSize != Constant.savefontSize ? true
					: false);
			final boolean bnewFontColor = (Constant.fontColor != Constant.savefontColor ? true
					: false);
			final boolean bnewBackColor = (Constant.backGroundColor != Constant.saveBackColor ? true
					: false);
			Constant.GetSysColor();
			mscreenView.RefreshTextDisplay(bnewFontSize, bnewFontColor,
					bnewBackColor);
		}
	} else if (4 == requestCode) {

		mscreenView.mpagePictures.noSearching = false;

		if (resultCode == 0)
			return;

		final String fname = data.getStringExtra("bk_fileName");
		if (!checkFileExist(fname)) {
			return;
		}

		data.putExtra("isBookmarkStart", true);

		int type = Constant.docType(this.getIntent()
				.getStringExtra("filename"));
		boolean sourceType = ((type == 3) ? true : false);
		boolean isSameFile = ((data
				.getStringExtra("bk_fileName")
				.compareTo(this.getIntent().getStringExtra("filename")) == 0) ? true
				: false);
		// For the same file and, for type 5, the same font size, the view just jumps to the
		// bookmark's page. Any other case reopens the document the same way as the file chooser.
		if (((isSameFile) && (isSameParam(data)))) {

			if (Constant.isShowPrompt) {
				ToastHelper.getInstance(mSelf)
						.showText(
								getResources().getString(
										MResource.getIdByName(getApplication(),
												"string",
												"viewer_input_bar_title"))
										+ data.getStringExtra("bookmarkname"));
			}
			setParam(data);
			mscreenView.goPage(mbookmarkPageNumber);

		} else {
			boolean rotate;
			boolean isSlide = Constant.isPpsFile;
			rotate = (mscreenView.misRotate || sourceType);
			if (rotate && !(mscreenView.misRotate && sourceType))
			{
				this.circumgyrateScreen();
			}
			final String fName = data.getStringExtra("bk_fileName");

			this.getIntent().putExtra("filename", fName);
			Constant.docType(fName);
			setParam(data);
			mpwdDlg.misPdfEncrypt = false;
			if (!mscreenView.isPdfEncrypt(fName)) {
				this.resetStatus();

				mscreenView.destroyDocument(false);

				mscreenView.drawScreen = true;
				TempFileCleaner t = new TempFileCleaner(this, Constant.Viewer_Tmp_Path, "acmereader");
				t.start();
				while(!t.running && t.isAlive())
				{
					try {
						Thread.sleep(50);
					}catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				DebugLog.log("onActivityResult", "end destroyDocument");
				this.getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				mscreenView.setMusepagePicture(true);
				openFile(null);
				ToastHelper.getInstance(mSelf)
						.showText(
								getResources().getString(
										MResource.getIdByName(getApplication(),
												"string",
												"viewer_input_bar_title"))
										+ data.getStringExtra("bookmarkname"));
			} else {
				mpwdDlg.misResult = true;
				mpwdDlg.misPdfEncrypt = true;
				mpwdDlg.show();
			}
		}

		return;

	} else if (5 == requestCode) {
		if (resultCode == 0) {
			return;
		} else {

			int itemIdx = data.getIntExtra("PageNumber", 0);

			// Page 0 and −1 mean that no page was chosen.
			if (itemIdx == 0 || itemIdx == -1) {
				return;
			} else {
				mscreenView.goPage(itemIdx);
			}
			mPdfOutlinesTotal = (ArrayList) data
					.getSerializableExtra("list");
		}
	}
}

/**
 * This method is called when the configuration, for example the screen
 * orientation, changes.
 * 
 * @param newConfig
 *            The new configuration.
 */
@Override
public void onConfigurationChanged(Configuration newConfig) {
	// Runs on every orientation change because the activity handles its own configuration changes.
	super.onConfigurationChanged(newConfig);

	mscreenOrientation = newConfig.orientation;
	// In reflow, the orientation is locked to the side the phone turned to, using the sensor, and
	// ORIENTATION_FLAG remembers it so the same turn is not handled twice.
	if ((1 == Constant.reflowMode || Constant.reflowMode == 2)
			&& Constant.ORIENTATION_FLAG != mscreenOrientation) {
		// keep the reflow display in the orientation the phone has turned to
		if (mscreenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}
		Constant.ORIENTATION_FLAG = mscreenOrientation;

	}

	// Refresh the screen display.
	if (isFromHandler == false) {
		changeWidth();
	}

	getWindowManager().getDefaultDisplay().getMetrics(metrics);

	DebugLog.log("onConfigurationChanged", newConfig.toString());

	// ORIENTATION_LANDSCAPE is 2, so the test is true for landscape (2 & 2) and false for portrait
	// (1 & 2 = 0).
	if ((newConfig.orientation & Configuration.ORIENTATION_LANDSCAPE) != 0) {
		morientation = true;
	} else {
		morientation = false;
	}

	if (mscreenView.container != null) {
		mscreenView.container.oritation = morientation;
		mscreenView.container.setPositon();
	}
	try {
		Thread.sleep(100);
	} catch (InterruptedException e) {
		e.printStackTrace();
	}

	// While a file is opening, the rotation is not recorded. Otherwise misRotate toggles on every
	// change, a running slide show pauses with its bar rebuilt for the new side, and reflow or
	// text content is re-rendered at the current zoom.
	if (!misOpeningFile) {
		mscreenView.misRotate = !mscreenView.misRotate;
		int zoin = Constant.mzoomContinue;

		if (mscreenView.misPptslide) {
			slidePause();
			if (mpptslidebar.isShown()) {
				addSlideBarByLocation(morientation);
				mpptslidebar.setVisibility(View.VISIBLE);
			}
		}
		if((Constant.reflowMode == 1)
				|| (Constant.docType == 5) || (Constant.reflowMode == 2))
			mscreenView.rotateScreen(3, zoin);
		DebugLog.log("scale", "scale_rotate");
	}
	assignDialogSizeLimited();

	// An open title menu is closed, because its position was computed for the old orientation.
	if (pop != null)
		pop.dismiss();

	// print
	if (mprintsetting != null) {
		mprintsetting.adjustDialogWidth();
		if (PrintPreviewDialog.dialog != null) {
			mprintsetting.progressHelper.adjustDialogWidth();
		}
	}

}

// Context menu items: 0 copy, 1 notes, 2 search status, 3 translate.
@Override
public boolean onContextItemSelected(MenuItem item) {
	// Only item 0, Copy, is added in onCreateContextMenu; it puts the selected text on the
	// clipboard. Items 1 and 2 are only consumed, and item 3 translates but still returns false.
	boolean used = false;

	switch (item.getItemId()) {
	case 0: {
		// Copy the selected text to the clipboard.
		DebugLog.log("onContextItemSelected",
				"Context menu item \"Copy\" is selected!");

		String seletedText = mscreenView.copySelectedText();
		ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		cmb.setText(seletedText);
		used = true;
		break;
	}

	case 1: {
		used = true;
		break;
	}
	case 2: {
		used = true;
		break;
	}
	case 3: {
		translate();
		break;
	}
	default: {
		used = false;
	}
	}

	return used;
}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs the start checks in order: licence date and features, receivers, one viewer at a
        // time, storage root, then file type. After that it builds the screen view and its bars,
        // the draw and key menus, and the title bar. The document itself is opened later, by
        // onResume.
        if (Constant.mPackage==null)
		{
        	Constant.getMPackage(this);
		}
        // Every launch starts with the document zoom floor of 100; image types lower it to 50
        // further down.
        Constant.ZOOM_MIN = 100;
       
		super.onCreate( savedInstanceState );
		
		
       // finish() only schedules closing, so the rest of onCreate still runs after the expiry
       // toast.
       if(Constant.getCreentDate() && Constant.timeLimit)
		{
			Toast.makeText(HYFDocviewer.this,MResource.getIdByName(getApplication(), "string", "used_overdue"),Toast.LENGTH_LONG).show();
			finish();	
		}  
		 // The viewer follows the system's auto-rotate setting.
		 try {
			 //判断是否重力感应
	            if (Settings.System.getInt(getContentResolver(),
	                    Settings.System.ACCELEROMETER_ROTATION) == 1) { //开启
	            	Constant.g_isGravity = true;
	            } else { //关闭
	            	Constant.g_isGravity = false;
	            }
	        } catch (Settings.SettingNotFoundException e) {
	            e.printStackTrace();
	        }
	        // A registered copy unlocks every feature flag and turns the banner off.
	        SharedPreferences pref= HYFDocviewer.this.getSharedPreferences("psw_info",Activity.MODE_PRIVATE); 
			if(pref.getBoolean("isRegisterVersion", false)){//已经注册用户
				Constant.isDemoVirsion = false;
				Constant.isOpenFingerPaint = true;
				Constant.isTranslate = true;
				Constant.isPDFTranslate = true;
				Constant.isReading = true;
				Constant.isPrint = true;
				Constant.isFileManage = true;
				Constant.isShowScreenShot  = true;
				Constant.isCanVisitLan = true;
				Constant.isCanShareFile = true;
				Constant.isCanWordTranslate = true;
				Constant.isCanReadCHMEpub = true;
				Constant.isCanRemoteHelp = true;
				Constant.isPosterShow = false;
				Constant.isRegister = false;
			}
		Constant.loadFontTypes(HYFDocviewer.this);
		// The font files a document names are looked up through this map (assets/fonts).
		FontPathMap.loadFontPaths(HYFDocviewer.this);
    		Constant.getSDKVersion();	

    	IntentFilter filter = new IntentFilter();
        filter.addAction("com.belralin.tranfer.RECEIVE_PHOTO");      
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);             // Add sdcard unmount filter
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        // With a data scheme set, only intents that carry a file: URI match this filter.
        filter.addDataScheme("file");
        registerReceiver(sdcardListener, filter);
        
        utilTransfer = new UtilTransfer();
        if (Constant.isShowScreenShot) {
        	transfer = new String[] {
    				getResources().getString(
    						MResource.getIdByName(getApplication(), "string",
    								"transfer_menuServer_sdcard")),
    				getResources().getString(
    						MResource.getIdByName(getApplication(), "string",
    								"transfer_menuServer_lan")),
    				getResources().getString(
    						MResource.getIdByName(getApplication(), "string",
    								"transfer_menuServer_openServer")),
    				getResources().getString(
    						MResource.getIdByName(getApplication(), "string",
    								"btn_search2")) };
        	
		}else {
			transfer = new String[] {
    				getResources().getString(
    						MResource.getIdByName(getApplication(), "string",
    								"transfer_menuServer_sdcard")),
    				getResources().getString(
    						MResource.getIdByName(getApplication(), "string",
    								"transfer_menuServer_lan"))};
		}
       

        
     
       ttsReceiver = new TtsCompleteReceiver(this);      
    	  IntentFilter filter1 = new IntentFilter("com.sinovoice.action.OnTTSCompleteBroadcast"); 
    	  this.registerReceiver(ttsReceiver, filter1);
    	  
    	  // Tells sdcardListener that the viewer depends on the storage.
    	  inSdcard = true;
       
       String isFromNet = this.getIntent().getStringExtra("isFromNet");
      
    	metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		 
		
		// 1 and 2 are the values of Configuration's portrait and landscape, taken from the
		// display's proportions.
		mdisplay =  getWindowManager().getDefaultDisplay();
        if (mdisplay.getHeight() >  mdisplay.getWidth())
        	 mscreenOrientation = 1;
        else 
        	 mscreenOrientation = 2;
		
		mRequireCallback = new requireCallback(HYFDocviewer.this);
		
        Constant.isProgramStarted = true;
         
        StorageChecker.setDocviewer( this );
        StorageChecker.setSdState(3);
    	ActivityStack.getInstance().pushActivity(this);
    	
        // requestWindowFeature must come before the first setContentView below.
        isFromHandler = getIntent().getBooleanExtra("isFromHandler", false);
        if (isFromHandler) {
            requestWindowFeature(Window.FEATURE_NO_TITLE); 
        }else {
           requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        }
        isClearRunning = false;
        misOpeningFile = true;
        // The static flag allows one viewer at a time; a second launch shows a toast and finishes.
        if (Constant.g_isviewerrunning) 
        {//already exist a viewer
            if (mtoast!=null) {
                    mtoast.cancel();
            }
            mtoast = Toast.makeText( HYFDocviewer.this, 
                            MResource.getIdByName(getApplication(), "string","viewer_only_once")  ,
                            2000);			
            mtoast.show();
            finish();            
        }
        else {
        	
            
        	selectPath(getIntent());
            // For the default root, the first storage path contained in the file's path becomes
            // the root, so a file on a second card uses that card.
            if (Constant.selectedPath.equals("/sdcard"))
            {
                ArrayList<String> list = StorageUtil.getStoragePaths();
                String filename = this.getIntent().getStringExtra("filename");
                if (filename!=null)
                {
                	Iterator iter = list.iterator();
                	while (iter.hasNext())
                	{
                		String path = (String)iter.next();
                		if (filename.contains(path))
                		{
                			Constant.selectedPath = path;
                			break;
                		}
                	}
                }
            }
            // A refused start marks mCannotStart. Because isClearRunning is still false, onDestroy
            // skips the document cleanup.
            if( !isCanStartViewer() )
            {
            	mCannotStart = true;
            	finish();
            	return;
            }
            isClearRunning = true;
            
            Constant.g_isviewerrunning = true; 
            // The temp folders on the chosen storage, for the cleaner and the native library.
            Constant.selectTempPath();
            Constant.createViewerTempPath();
            DebugLog.log("onCreate", "HYF===============onCreate");
            
            DebugLog.log( "misStop", String.valueOf(misStop));
            misCreateNewActivity = true;
    		if(getIntent().getBooleanExtra("FromOffReader", false))
    		{
    			mstartOffReader = true;
    		}
    		
    		mstartHistory = getIntent().getBooleanExtra("is_from_history", false);
			// Without a MIME type (opened from inside the app), the temp cleaner starts here
			// without waiting; typed intents start it below and wait for it.
			if(getIntent().getType()==null)
    		{
    			TempFileCleaner cleaner = new TempFileCleaner(this, Constant.Viewer_Tmp_Path, "hyfviewer");
    			cleaner.start();
    		}
			
			setContentView( MResource.getIdByName(getApplication(), "layout", "viewer_ad") );
			//设置手势监听器
			gestureListener = new ViewerGestureListener(this,mHandler);
			
			//设置触摸监听器
			touchListener =new ViewerTouchListener(this);
			//容纳主要显示区域的linearLayout
			LinearLayout mscreenView_parent = ( LinearLayout )findViewById(MResource.getIdByName(getApplication(), "id", "viewer_view"));
			// The screen view receives mHandler for its messages back to this activity. The slide
			// AnimView is placed beside it and stays hidden until a slide animation starts.
			mscreenView = new DocScreenView(this, mSelf,mHandler,gestureListener);
            mscreenView_parent.addView(mscreenView);
            //设置mscreenView的触摸监听器
            mscreenView.setOnTouchListener(touchListener);
            
			mAnimView = new AnimView(this,mscreenView);
			mscreenView_parent.addView(mAnimView);
			
			mAnimView.hide();
			
			if(getIntent().getType()!=null)
    		{
				TempFileCleaner cleaner = new TempFileCleaner(this, Constant.Viewer_Tmp_Path, "hyfviewer");
				cleaner.start();
				DebugLog.log("Empty File thread is runing 1",String.valueOf(cleaner.isAlive()));
				 Uri uri = getIntent().getData();
				fileName = null;
				 
				 try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				DebugLog.log("Empty File thread is runing",String.valueOf(cleaner.isAlive()));
				
				// Waits until the cleaner thread reports it is running, or has already ended,
				// before reading the intent's file.
				while (!cleaner.running && cleaner.isAlive()) {
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				 DebugLog.log("HYF=====MMS====Scheme", uri.getScheme());
				 
				String TempPath = getIntent().getData().getPath().toLowerCase();				 
				if(TempPath.toLowerCase().endsWith(".ppt") 
						|| TempPath.toLowerCase().endsWith(".pptx") 
						|| TempPath.toLowerCase().endsWith(".potx") 
						|| TempPath.toLowerCase().endsWith(".ppsx") 
						|| TempPath.toLowerCase().endsWith(".pptm") 
						|| TempPath.toLowerCase().endsWith(".ppsm") 
						|| TempPath.toLowerCase().endsWith(".potm") 
						|| TempPath.toLowerCase().endsWith(".pdf") 
						|| TempPath.toLowerCase().endsWith(".doc") 
						|| TempPath.toLowerCase().endsWith(".docx") 
						|| TempPath.toLowerCase().endsWith(".txt") 
						|| TempPath.toLowerCase().endsWith(".bmp") 
						|| TempPath.toLowerCase().endsWith(".png") 
						|| TempPath.toLowerCase().endsWith(".gif") 
						|| TempPath.toLowerCase().endsWith(".jpg") 
						|| TempPath.toLowerCase().endsWith(".jpeg") 
						|| TempPath.toLowerCase().endsWith(".htm") 
						|| TempPath.toLowerCase().endsWith(".chm") 
						|| TempPath.toLowerCase().endsWith(".epub")) {
					 
				}
				 // The extension checks below compare lower-cased; the path itself is stored as the
				 // "filename" extra unchanged, as the file system names it.
				 fileName = getIntent().getData().getPath();
				 // Excel files are passed on to the spreadsheet activity with the same intent, and
				 // this viewer closes.
				 if ( fileName.toLowerCase().endsWith(".xls" )
							|| fileName.toLowerCase().endsWith(".xlsx" )
							|| fileName.toLowerCase().endsWith(".xlsm" )
							|| fileName.toLowerCase().endsWith(".xltm" )
							) {
					 Intent exceltent = getIntent();
					 exceltent.setClass(HYFDocviewer.this, ExcelEditActivity.class);
					 startActivity(exceltent);
					 finish();
					 return ;
				}else if (fileName == null 
            			|| !(fileName.toLowerCase().endsWith(".pdf")
            			|| fileName.toLowerCase().endsWith(".ppt")
            			|| fileName.toLowerCase().endsWith(".pps")
            			|| fileName.toLowerCase().endsWith(".pptx")
            			|| fileName.toLowerCase().endsWith(".pptm")
            			|| fileName.toLowerCase().endsWith(".potm")
            			|| fileName.toLowerCase().endsWith(".ppsm")
            			|| fileName.toLowerCase().endsWith(".potx")
            			|| fileName.toLowerCase().endsWith(".ppsx")
						|| fileName.toLowerCase().endsWith(".doc")
						|| fileName.toLowerCase().endsWith(".docx")
						|| fileName.toLowerCase().endsWith(".txt")
						|| fileName.toLowerCase().endsWith(".chm")
						|| fileName.toLowerCase().endsWith(".epub")
						|| fileName.toLowerCase().endsWith(".bmp")
            			|| fileName.toLowerCase().endsWith(".png")
            			|| fileName.toLowerCase().endsWith(".gif")
            			|| fileName.toLowerCase().endsWith(".jpg")
            			|| fileName.toLowerCase().endsWith(".jpeg")
            			|| fileName.toLowerCase().endsWith(".htm")
            			|| fileName.toLowerCase().endsWith(".html"))) {
            		// Extensions outside the list end the launch with a toast shown for 5000 ms.
            		Toast.makeText(HYFDocviewer.this, 
            				MResource.getIdByName(getApplication(), "string","warn_invalidate_file_type"),
            				5000).show();
            		mCannotStart = true;
            		finish();
            		return;
            	}             
            	else   getIntent().putExtra("filename", fileName);
			}
			// The listed types are images: they set isImageFile and a zoom range of 50 to 500.
			int fileTyp = Constant.docType(this.getIntent().getStringExtra("filename"));	
	        Constant.docType= fileTyp;
	        switch (fileTyp) {
	        
			case 7:
			case 8:
			case 9:
			case 12:
			case 13:
				Constant.isImageFile = true;
				
				Constant.ZOOM_MAX = 500;
				Constant.ZOOM_MIN = 50;
				break;
			default:
				break;
			}
			
			
			LinearLayout AdLayout = (LinearLayout)findViewById(MResource.getIdByName(this.getApplication(), "id", "linearLayout_poster1"));
			if( Constant.isPosterShow){
				AdLayout.setVisibility(View.VISIBLE);
				if(poster == null){
					poster = new AdBannerHelper(this);
					poster.isStopped = false;
					poster.loadAd();
				}else{
					poster.isStopped = false;
					poster.loadAd();
				}
			}else {
				AdLayout.setVisibility(View.GONE);
			}
			
			root = (RelativeLayout) findViewById(MResource.getIdByName(this.getApplication(), "id", "ViewerRelativeLayout"));
	        // Thumbnail strips are built only for types 17 and 3, and only when enabled.
	        if((Constant.docType==17||Constant.docType ==3)&&Constant.isShowThumbnailList ){
	        	mscreenView.initThumbs(root);
	        }       
	        mscreenView.setDcoumentFreeDraw(mscreenView.mdocumentfreed);
	        
	        DebugLog.log("HYF", "HYFDocviewer");
	        View temView;
	        RelativeLayout.LayoutParams lpk;
	        // Overlays are stacked on root in this order: zoom bar at the bottom right, and for
	        // documents the quick toolbar at the bottom left, read bar at the top left and search
	        // bar at the bottom centre. The map view, painter, draw bar, key menu, chapter bar and
	        // screen button follow.
	        temView = getZoomControls();
	        lpk = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
	        lpk.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM );
	        lpk.addRule(RelativeLayout.ALIGN_PARENT_RIGHT );
	        root.addView(temView,lpk);        
	        if(!Constant.isImageFile){
		        temView = getToolBar();
		        lpk = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		        lpk.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM );
		        lpk.addRule(RelativeLayout.ALIGN_PARENT_LEFT );
		        root.addView(temView,lpk);
		        
		        temView = getReadToolBar();
		        
		        lpk = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		        lpk.addRule(RelativeLayout.ALIGN_PARENT_TOP );
		        lpk.addRule(RelativeLayout.ALIGN_PARENT_LEFT );
		        root.addView(temView,lpk);
		       
		       temView = getSearchBar();
		       
		      lpk = new RelativeLayout.LayoutParams(   ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			       
		      lpk.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		      lpk.addRule(RelativeLayout.CENTER_HORIZONTAL);
			  root.addView(temView,lpk);
	        }

	        mscreenView.mmapView = new DocumentMapView( this,mscreenView );
	        lpk = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
	        root.addView(mscreenView.mmapView,lpk);
	        
	        lpk = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
	        lpk.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);   
	        // Newer SDK levels use FingerPaint_hyf. Older ones use a FingerPaint surface placed on
	        // top with a transparent format, so the page below shows through.
	        if (Constant.isSdkVersionTwo)
	        {
		        mscreenView.mfingerPaint_hyf = new FingerPaint_hyf( mscreenView, mSelf,mBmp, mHeight);
		        root.addView(mscreenView.mfingerPaint_hyf,lpk);
	        }
	        else
	        {
		        mscreenView.mfingerPaint = new FingerPaint( mscreenView, mSelf,mBmp, mHeight);
		        mscreenView.mfingerPaint.setZOrderOnTop(true);    //necessary	        
		        mscreenView.mfingerPaint.getHolder().setFormat(PixelFormat.TRANSPARENT);
		        root.addView(mscreenView.mfingerPaint,lpk);
	        }
	        
	        drawLayout = (LinearLayout) getLayoutInflater()
                    .inflate(MResource.getIdByName(this.getApplication(), "layout", "viewer_handdraw"), null);
	        drawButton = drawLayout.findViewById(MResource.getIdByName(getApplication(), "id",
	                         "cer_btn_edit"));
	                drawButton.setOnClickListener(new HYFDocviewer.drawClick());

	                // The draw button is hidden when started from the handler and for type 5.
	                if (isFromHandler) {
		               drawButton.setVisibility(View.GONE);
		           }		
	               if(Constant.docType == 5)
	                       {
		  				 drawButton.setVisibility(View.GONE);
			           }
			  	readButton = drawLayout.findViewById(MResource.getIdByName(getApplication(), "id",
		  	         "cer_btn_view"));
		  		readButton.setOnClickListener(new HYFDocviewer.drawClick()); 
		  		
			  				  mScrawlPenMode = (LinearLayout)drawLayout.findViewById(MResource.getIdByName(getApplication(), "id",
							                         "cer_scrawl_pen"));
			  				  mScrawlPenMode.setOnClickListener(new HYFDocviewer.drawClick());
			  				  
			  				mScrawlBrushMode = (LinearLayout) drawLayout.findViewById(MResource.getIdByName(getApplication(), "id",
			                         "cer_scrawl_brush"));
			  				mScrawlBrushMode.setOnClickListener(new HYFDocviewer.drawClick());
			  				mRepealLayout = (LinearLayout) drawLayout.findViewById(MResource.getIdByName(getApplication(), "id",
							                         "cer_linearLayout_repeal"));
							mRepealLayout.setOnClickListener(new HYFDocviewer.drawClick());
							mRepealNum = (TextView) drawLayout.findViewById(MResource.getIdByName(getApplication(), "id",
                                    "cer_btn_repeal_num"));
							mRepeatLayout = (LinearLayout) drawLayout.findViewById(MResource.getIdByName(getApplication(), "id",
							                         "cer_linearLayout_repeat"));
							mRepeatLayout.setOnClickListener(new HYFDocviewer.drawClick());
							mRepeatNum = (TextView) drawLayout.findViewById(MResource.getIdByName(getApplication(), "id",
									"cer_btn_repeat_num"));
							mScrawlClear = (LinearLayout) drawLayout.findViewById(MResource.getIdByName(getApplication(), "id",
							                         "cer_scrawl_clear"));
							mScrawlClear.setOnClickListener(new HYFDocviewer.drawClick());
							mScrawlColour = (LinearLayout) drawLayout.findViewById(MResource.getIdByName(getApplication(), "id",
							                         "cer_scrawl_colour"));
							mScrawlColour.setOnClickListener(new HYFDocviewer.drawClick());
							mScrawlTransparency = (LinearLayout) drawLayout.findViewById(MResource.getIdByName(getApplication(), "id",
							                         "cer_scrawl_transparency"));
							mScrawlTransparency.setOnClickListener(new HYFDocviewer.drawClick());
							mScrawlthickLine = (LinearLayout) drawLayout.findViewById(MResource.getIdByName(getApplication(), "id",
	                         "cer_scrawl_thickLine"));
			                   mScrawlthickLine.setOnClickListener(new HYFDocviewer.drawClick());
			                   RelativeLayout.LayoutParams  draw_lpk = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
								if (!isFromHandler) {
									draw_lpk.addRule(RelativeLayout.ALIGN_PARENT_TOP);
							    	}else{
								draw_lpk.addRule(RelativeLayout.BELOW, 1);
									}
								draw_lpk.rightMargin = 5;
								draw_lpk.topMargin = 5;
								draw_lpk.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							root.addView(drawLayout,draw_lpk);
			                   
								// Key-driven menu with three items. Their up and down focus links
								// form a loop (start, screen, exit, start), so the D-pad cycles
								// through them.
								mhyf_menu = (LinearLayout) getLayoutInflater()
                                         .inflate(MResource.getIdByName(mSelf, "layout", "hyf_menu"), null);
			                mhyf_menu.setVisibility(View.GONE);
							mMenu_start = (TextView) mhyf_menu.findViewById(MResource.getIdByName(mSelf, "id", "hyf_meun_start"));
							mMenu_sta_screen = (TextView) mhyf_menu.findViewById(MResource.getIdByName(mSelf, "id", "hyf_menu_sta_screen"));
							mMenu_exit = (TextView) mhyf_menu.findViewById(MResource.getIdByName(mSelf, "id", "hyf_menu_exit"));
							
							mMenu_start.setNextFocusDownId(MResource.getIdByName(mSelf, "id", "hyf_menu_sta_screen"));
							mMenu_sta_screen.setNextFocusDownId(MResource.getIdByName(mSelf, "id", "hyf_menu_exit"));
		                	mMenu_exit.setNextFocusDownId(MResource.getIdByName(mSelf, "id", "hyf_meun_start"));
		                	
		                	mMenu_exit.setNextFocusUpId(MResource.getIdByName(mSelf, "id", "hyf_menu_sta_screen"));
		                	mMenu_sta_screen.setNextFocusUpId(MResource.getIdByName(mSelf, "id", "hyf_meun_start"));
		                	mMenu_start.setNextFocusUpId(MResource.getIdByName(mSelf, "id", "hyf_menu_exit"));
							mMenu_start.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View arg0) {
										arg0.setFocusable(false);
										arg0.setFocusableInTouchMode(false);
									// Line-by-line scrolling with the keys.
									menuMode = 1;
									scrollLineViewStart();
									mhyf_menu_dismiss = true;
									mhyf_menu.setVisibility(View.GONE);
									ToastHelper.getInstance(mSelf).showRes(MResource.getIdByName(getApplication(), "string", "scroll_line_view_start"));
								}
							});
							mMenu_sta_screen.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View arg0) {
										arg0.setFocusable(false);
										arg0.setFocusableInTouchMode(false);
									// Screen-by-screen scrolling with the keys.
									menuMode = 2;
									scrollLineViewStart();
									mhyf_menu_dismiss = true;
									mhyf_menu.setVisibility(View.GONE);
									ToastHelper.getInstance(mSelf).showRes(MResource.getIdByName(getApplication(), "string", "scroll_tra_screen"));
								}
							});
							mMenu_exit.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View arg0) {
										arg0.setFocusable(false);
										arg0.setFocusableInTouchMode(false);
									mhyf_menu.setVisibility(View.GONE);
									scrollLineViewStop();
									mhyf_menu_dismiss = true;
									menuMode = 0;
									ToastHelper.getInstance(mSelf).showRes(MResource.getIdByName(getApplication(), "string", "scroll_line_excel_stop"));
								}
							});
							RelativeLayout.LayoutParams  menu_lpk = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
							menu_lpk.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
							menu_lpk.addRule(RelativeLayout.CENTER_HORIZONTAL);
							root.addView(mhyf_menu,menu_lpk);
	               
			  				// Chapter types 14 and 15 get the chapter bar, centred vertically 120
			  				// px from the right edge.
			  				if (Constant.docType == 15 || Constant.docType == 14) {
			  	                   getChapterBar();    	//初始化    
			  	                   RelativeLayout.LayoutParams chapter_lpk = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);	                   
			  	                   chapter_lpk.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);	                   
			  	                   chapter_lpk.addRule(RelativeLayout.CENTER_VERTICAL);	                                 
			  	                   chapter_lpk.rightMargin = 120;
			  	                   root.addView(chapterBar, chapter_lpk);
			         }
			  				if (Constant.docType == 15 || Constant.docType == 14 || Constant.docType == 16) {
			  					drawLayout.setVisibility(View.GONE);
			         }
			                   temView = getScreenButton();
					            lpk = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
								lpk.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
								lpk.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
								root.addView(temView, lpk);
				       
				       mscreenView.setMapView( mscreenView.mmapView );
				      
				       mroot=root;
				       setContentView(root); 
				      
					    // With a title bar, the custom title layout and its buttons are set up.
					    // Started from the handler, the window is full screen instead.
					    if (!isFromHandler) {
					    	this.getWindow().setFeatureInt(
					                Window.FEATURE_CUSTOM_TITLE,
					                MResource.getIdByName(this.getApplication(), "layout", "title_file_normal_tv"));


					    	ll_title_back = (LinearLayout) findViewById(MResource.getIdByName(this.getApplication(), "id", "ll_title_back"));
					    	ll_title_back.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									finish();
									}
							});
							FileName = (TextView) findViewById(MResource.getIdByName(this.getApplication(), "id", "filename"));
			                
			                if (this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {
			                	morientation = false;
			                }else {
								morientation = true;
							}


						   btnOpenFile =  (LinearLayout) findViewById(MResource.getIdByName(this.getApplication(), "id", "OpenFile"));
			               btnClick(btnOpenFile);
			               btnOpenView =  (LinearLayout) findViewById(MResource.getIdByName(this.getApplication(), "id", "OpenView"));
			               btnClick(btnOpenView);       
			               if (Constant.isImageFile) {
			                  btnOpenBookmark =  (LinearLayout) findViewById(MResource.getIdByName(this.getApplication(), "id", "OpenInsert"));
			                   btnOpenBookmark.setVisibility(View.GONE);    
						   }
			               else {
			                   btnOpenBookmark =  (LinearLayout) findViewById(MResource.getIdByName(this.getApplication(), "id", "OpenInsert"));
			                   
	                           ImageView img1 = (ImageView)findViewById(MResource.getIdByName(this.getApplication(), "id", "OpenInsert_image"));
	                           img1.setBackgroundResource(MResource.getIdByName(this.getApplication(), "drawable", "tools"));
	                           TextView txt = (TextView)findViewById(MResource.getIdByName(this.getApplication(), "id", "OpenInsert_text"));
	                           txt.setText(MResource.getIdByName(this.getApplication(), "string", "excel_tool"));
	                           btnClick(btnOpenBookmark);
						}    
						 btnOpenPlay =  (LinearLayout) findViewById(MResource.getIdByName(this.getApplication(), "id", "OpenPlay"));       
						 if (btnOpenPlay != null) {
							 btnClick(btnOpenPlay);
						 }
						 btnOpenSeting =  (LinearLayout) findViewById(MResource.getIdByName(this.getApplication(), "id", "OpenEdit"));       
						 btnOpenSeting.setVisibility(View.GONE);
						 btnOpenSend =  (LinearLayout) findViewById(MResource.getIdByName(this.getApplication(), "id", "OpenFormat"));
						 ImageView img = (ImageView)findViewById(MResource.getIdByName(this.getApplication(), "id", "OpenFormat_image"));
			                  img.setBackgroundResource(MResource.getIdByName(this.getApplication(), "drawable", "sharingb"));
			                  TextView txt = (TextView)findViewById(MResource.getIdByName(this.getApplication(), "id", "OpenFormat_text"));
			                  txt.setText(MResource.getIdByName(this.getApplication(), "string", "share"));		                  
			                  btnClick(btnOpenSend);
			                  btntitle_attachment= (LinearLayout) findViewById(MResource.getIdByName(this.getApplication(), "id", "title_attachment"));
			                  btnClick(btntitle_attachment);
			                  // The share button is wired but starts hidden.
			                  btnOpenSend.setVisibility(View.GONE);   
							  ll_title_back.setNextFocusLeftId(MResource.getIdByName(this.getApplication(), "id", "OpenFormat"));   
							  ll_title_back.setNextFocusRightId(MResource.getIdByName(this.getApplication(), "id", "OpenFile"));
							  
			                  btnOpenBack =  (LinearLayout) findViewById(MResource.getIdByName(this.getApplication(), "id", "OpenBack"));
			                  btnOpenBack.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									  Intent it = new Intent();
									  HYFDocviewer.this.startActivity(it.setClass(HYFDocviewer.this, com.belralin.HYFFileExploreGridList.class));
									  
									 // The back button opens the file explorer; the viewer closes
									 // as well only when it was started with the "isFromNet"
									 // extra.
									 if (isFromNet!=null) {									    	
									    	finish();
									}
								}
							});
					    }
					    else {
					    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
						}
		
		
		            setParam(getIntent());
					// The password prompt is built here, so it exists before onResume may need to
					// show it.
					CreatePwdInput();
					 linearLayout_title = (LinearLayout) findViewById(MResource.getIdByName(this.getApplication(), "id", "LinearLayout_title_file")); 
					if (!isFromHandler) {
					   changeWidth();
					}
					 
					if (Constant.isImageFile) {
	    	            mImagePath = getIntent().getStringExtra("filename");
	    	            fileName = mImagePath;
	    	            if (mImagePath == null)
	    				{
	    					return;
	    				}
	    	            Constant.fileName = fileName;
	    	            // Images ending in ".gif" are decoded through the GIF path. Images too
	    	            // large for the available memory close the viewer with a toast.
	    	            if(mImagePath.substring(mImagePath.length()-4, mImagePath.length()).equalsIgnoreCase(".gif"))
	    	            {
	    	            	mscreenView.setGifImageType(GifImageType.SYNC_DECODER);
	    	            	FileInputStream gif_is = null;
	    	            	try {
	    	            		gif_is = new FileInputStream(new File(mImagePath));
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							}
	    	            	mscreenView.setGifImage(gif_is);
	    	            }
	    	            
	    	            if(mImagePath != null && new File(mImagePath)!=null && !Constant.isPicContainAvaiableSize(mImagePath)){   	            	
	    	            	ToastHelper.getInstance(mSelf).showRes(MResource.getIdByName(getApplication(), "string", "image_large"));
	    	            	finish();
	    					return;
	    	            }else{
		    	            mscreenView.setImagePath(mImagePath);
		    	            showOnScreenControls();
		    	            reflectImage();
	    	            }
					}
					 
					/** 打印       */
					mprintsetting = new PrintSetting(mSelf,getIntent().getStringExtra("filename"),mRequireCallback,null);
					
					/** 
					*工具条遍历消失，设置后遍历
					*/
					if (ll_title_back != null)
						ll_title_back.setNextFocusUpId(mzoomContr.zoomOutButton.getId());
		
		
					mzoomContr.zoomInButton.setNextFocusDownId(MResource.getIdByName(this.getApplication(), "id", "ll_title_back"));
					mzoomContr.zoomOutButton.setNextFocusDownId(MResource.getIdByName(this.getApplication(), "id", "ll_title_back"));
					
					if (Constant.isMessagePush) {
						 f.a(this).g();
					}
					
					// After layout, linearLayout_title gets a negative top margin equal to the
					// title height plus its own height, for example −108 for 48 and 60. While both
					// are still 0, the runnable posts itself again.
					rl_titleHeight = (RelativeLayout) findViewById(MResource.getIdByName(HYFDocviewer.this.getApplication(), "id", "relativeLayout1"));
					rl_titleHeight.post(new Runnable() {
						private int heightTv;
						public void run() {
							if (linearLayout_title == null) {
								return;
							}
							if (!isFromHandler) {
								View title = HYFDocviewer.this.findViewById(android.R.id.title);
								if (title != null) {
									heightTv = title.getHeight();
								}
							}
							
							int heightLin = linearLayout_title.getHeight();
							if (heightLin != 0 || heightTv != 0) {
								LinearLayout.LayoutParams mm = (LinearLayout.LayoutParams) linearLayout_title.getLayoutParams();
								mm.topMargin = -heightTv - heightLin;
								linearLayout_title.setLayoutParams(mm);
								linearLayout_title.invalidate();
							}else {
								// not laid out yet, measure again on the next pass
								rl_titleHeight.post(this);
							}
						
						}
					});
					
		
					drawButton.setNextFocusDownId(mzoomContr.zoomInButton.getId());																																											
					}
				
					
		}


	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// The context menu has a single entry, Copy, with id 0.
		menu.add(
				0,
				0,
				0,
				MResource.getIdByName(getApplication(), "string",
						"viewer_menu_view_copy"));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// 102 is the transfer dialog. 1 is the opening dialog, which cannot be cancelled. 2 is the
		// load error, whose OK closes the viewer. 3 offers a bookmark named after the current page
		// before closing. 4 and 6 are a non-cancelable loading notice.
		Dialog dialog;
		switch (id) {
		// file transfer
		case 102:
			utilTransfer = new UtilTransfer();
			dialog=utilTransfer.createTransferDialog(this);
			break;
		// opening the document
		case 1:
			DialogBuilder builder = new DialogBuilder(mSelf);
			builder.setTitle(
					MResource.getIdByName(getApplication(), "string", "hint"))
					.setMessage(
							this.getResources()
									.getString(
											MResource
													.getIdByName(
															getApplication(),
															"string",
															"excel_openingfile")));
			builder.setCanceledOnTouchOutside(false);
			builder.setCancelable(false);
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					Constant.isLoading = true;

				}
			});
			dialog = builder.create();
			break;
		// document failed to load
		case 2:
			builder = new DialogBuilder(mSelf);
			builder.setTitle(
					MResource.getIdByName(mSelf.getApplication(), "string",
							"hint")).setMessage(
					MResource.getIdByName(mSelf.getApplication(), "string",
							"viewer_msg_load_document_err"));
			dialog = builder.setPositiveButton(
					MResource.getIdByName(mSelf.getApplication(), "string",
							"wordeditor_ok"),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();

						}

					})
					.setNegativeButton(
							MResource.getIdByName(mSelf.getApplication(),
									"string", "wordeditor_alert_dialog_cancel"),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									if (mscreenView.misPptslide) {
										mscreenView.stopSlide();
									}
								}
							}).create();
			break;

		// closing the document
		case 3:
			builder = new DialogBuilder(mSelf);
			builder.setTitle(
					MResource.getIdByName(getApplication(), "string", "hint"))
					.setMessage(
							MResource.getIdByName(getApplication(), "string",
									"bookmark_name_exist"));

			dialog = builder
					.setPositiveButton(
							MResource.getIdByName(mSelf.getApplication(),
									"string", "wordeditor_ok"),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									appendBookmark(String.valueOf(mscreenView.mcurPageNumber));
									finish();

								}

							})
					.setNegativeButton(
							MResource.getIdByName(getApplication(), "string",
									"wordeditor_alert_dialog_cancel"),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									if (mscreenView.misPptslide) {
										mscreenView.stopSlide();
									}
									finish();

								}
							}).create();

			break;
		case 4:
			builder = new DialogBuilder(mSelf);
			builder.setTitle(
					MResource.getIdByName(getApplication(), "string", "hint"))
					.setMessage(
							MResource.getIdByName(getApplication(), "string",
									"just_load"));
			builder.setCanceledOnTouchOutside(false);
			builder.setCancelable(false);
			dialog = builder.create();
			break;
		case 6:
			builder = new DialogBuilder(mSelf);
			builder.setTitle(
					MResource.getIdByName(getApplication(), "string", "hint"))
					.setMessage(
							MResource.getIdByName(getApplication(), "string",
									"just_load"));
			builder.setCanceledOnTouchOutside(false);
			builder.setCancelable(false);
			dialog = builder.create();
			break;

		default:
			dialog = null;
			break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// No options menu items are added; the title-bar menus are used instead.
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// Cleanup that any viewer needs runs first: receivers, bitmaps, orientation, ads and the
		// activity stack. Only a viewer that really opened a document goes past the early returns
		// to destroy it and reset the shared state.
		super.onDestroy();
		if (mscreenView != null) {
			mscreenView.isPress = false;
		}
		//called by free drawing
		if (Constant.docType != 4 && !Constant.isImageFile && mscreenView != null && mscreenView.getDocumentFreeDrawSize() > 0) {
			Toast.makeText(
					this,
					MResource.getIdByName(getApplication(), "string",
							"format_write_save_not_support"), Toast.LENGTH_LONG)
					.show();
		}
		Constant.REFLOW_ISLOADING = false;
		if (ttsReceiver != null) {
			unregisterReceiver(ttsReceiver);
		}
		UtilTransfer.closeMtc();
		if (mscreenView != null) {
			mscreenView.cancelLoadDialogTimer();
		// 调用内存管理，将放大前的保存位图删掉
			mscreenView.clearArrayBitmap();
			mscreenView.clearBitmap();

			Constant.ORIENTATION_FLAG = 0;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
		unregisterReceiver(sdcardListener);

		if (Constant.isPosterShow && poster != null) {
			poster.destroyAds();
		}

		StorageChecker.setDocviewer(null);
		StorageChecker.setSdState(0);

		ActivityStack.getInstance().removeActivity(this);

		if (!isClearRunning) {
			return;
		}

		// Lets the next launch start a viewer.
		Constant.g_isviewerrunning = false;

		if (mCannotStart || mFileSizeLarge) {
			return;
		}

		Constant.fileName = null;
		if (misTxtLarge) {
			return;
		}
		if (mpwdDlg != null && mpwdDlg.misPdfEncrypt) {
			mpwdDlg.hide();
			return;
		}
		if (mscreenView != null && mscreenView.misPptslide) {
			mscreenView.stopSlide();
		}

		stopfiingView();

		if (mexistContextMenu) {
			unregisterForContextMenu(mscreenView);
			mexistContextMenu = false;
		}

		if (mscreenView != null) {
			mscreenView.destroyDocument(false);
			Constant.reflowMode = 0;
		}
		msearchBar = null;

		// Typed launches used temp files from another app's data, so the cleaner runs again.
		if (this.getIntent().getType() != null) {
			TempFileCleaner tfc = new TempFileCleaner(this,
					Constant.Viewer_Tmp_Path, "hyfviewer");
			tfc.start();
		}

		if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		Constant.isImageFile = false;
		
		if (mscreenView != null)
		{
			mscreenView.recycleBitmap();
		}

		// The font map is rebuilt by onResume on the next start.
		if (Constant.fonts != null) {
			Constant.fonts.clear();
			Constant.fonts = null;
		}
	}

	/*
	 * Displays the specified file details.
	 */
	protected void onFileDetails() {
		// Shows the details of the file in the intent in a dialog; OK only closes it.
		String filePath = this.getIntent().getStringExtra("filename");

		FileDetails dialog = new FileDetails(filePath, this);
		View fileDetailsView = View.inflate(this, MResource.getIdByName(
				getApplication(), "layout", "explore_file_details_activity"),
				null);
		DialogBuilder builder = new DialogBuilder(mSelf);
		builder.setTitle(
				MResource.getIdByName(getApplication(), "string",
						"viewer_file_details_activity_title")).setPositiveButton(
				MResource
						.getIdByName(getApplication(), "string", "wordeditor_ok"),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.setContentView(dialog
				.populateView(fileDetailsView));
		builder.setCancelable(true);
		mOfficeDialog = builder.show();
	}

	/**
	 * Handles the hardware keys. Menu is tracked for a long press. Back closes an open chapter
	 * drawer, otherwise it saves bookmarks, stops printing and closes transfers that have clients.
	 * D-pad, channel, play/pause and Enter keys scroll and page in key-scroll mode.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (event.getRepeatCount() == 0) {
				event.startTracking(); 
				isLongPressKey=false;
			}
			else {
				isLongPressKey=true;
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& (Constant.docType == 14 || Constant.docType == 15)
			     && slideMenu != null && slideMenu.isMenuShowing()) {
			slideMenu.showContent();
			
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (Constant.docType == 3) {
					mscreenView.mThumbListView.setVisibility(View.GONE);
				}
				if (Constant.g_isGravity) {
					mSelf.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				}
				mbookmark.save();

				if (PrintSetting.printEngine != null) {
					PrintSetting.printEngine.stopped = true;
				}
				
				if (RecentFileActivity.serverRunning && MultiThreadClient.list_ip.size()>0)
					closeTransfer();
			}

			// A running slide animation, then free draw on old SDKs, then a slide show, is each
			// ended by Back before the general key handling.
			if (keyCode == KeyEvent.KEYCODE_BACK && mAnimView.misPptslideAnim) {
				stopPPTSlideAnim();
			}  else if(keyCode == KeyEvent.KEYCODE_BACK && mscreenView.ISSAVEBLOCK && !Constant.isSdkVersionTwo)
			{
				controlChapter = true;
				FingerPaint.clearScreen=true;
				isHandlerWirteMode = false;
				closeFreeDraw();
				mscreenView.invalidate();
				if (Constant.isShowPrompt)
					AdBannerHelper.makeToast(mSelf , MResource.getIdByName(getApplication(), "string", "Browse_mode"), null).show();
				isModeView = true;
				drawButton.requestFocus();
			} else if (mscreenView.misPptslide) {
				if (keyCode != KeyEvent.KEYCODE_BACK) {
					return super.onKeyDown(keyCode, event);
				} else {
					mscreenView.stopSlide();
				}
			} else {

				switch (keyCode) {

				case KeyEvent.KEYCODE_BACK:
					// In full screen, Back first leaves full screen (refused while a reflow
					// loads). The title container is looked up by reflection and may be missing,
					// so it is checked for null.
					if (mscreenView.misFullscreen) {
						if ((Constant.reflowMode == 1 || Constant.reflowMode == 2)
								&& !mscreenView.isLoadFileFinish) {
							ToastHelper.getInstance(mSelf).showRes(MResource.getIdByName(
									getApplication(), "string",
									"reflow_warning"));
							return true;
						}
						mscreenView.misFullscreen = !mscreenView.misFullscreen;
						int title_of_id = 0;
						try {
							title_of_id = (Integer) Class
									.forName("com.android.internal.R$id")
									.getField("title_container").get(null);
						} catch (Exception e) {
							e.printStackTrace();
						}
						View title_of = getWindow().findViewById(title_of_id);
						mScreenbar.hide();
						// the title container may be missing on this platform
						if (title_of != null) {
							title_of.setVisibility(View.VISIBLE);
						}
						getWindow().clearFlags(
								WindowManager.LayoutParams.FLAG_FULLSCREEN);

						if ((Constant.reflowMode == 1)
								|| (Constant.docType == 5)
								|| (Constant.reflowMode == 2)) {
							mscreenView.viewZoom(Constant.mzoomContinue, true);
							drawButton.setVisibility(View.GONE);
						} else {
							drawButton.setVisibility(View.VISIBLE);
							if (Constant.docType == 15
									|| Constant.docType == 14
									|| Constant.docType == 16) {
								drawLayout.setVisibility(View.GONE);
							}

							mscreenView.refreshScreen(2,
									Constant.mzoomContinue);
							mscreenView.invalidate();
						}
						ToastHelper.getInstance(mSelf)
								.showRes(MResource.getIdByName(getApplication(),
								"string", "viewer_menu_view_exit_fullscreen"));
						return true;

					} else {
						if (Constant.isSdkVersionTwo) {
							mscreenView.mfingerPaint_hyf.hide();
						} else {
							mscreenView.mfingerPaint.hide();
						}

						mscreenView.invalidate();

						// Back from an attachment clears its notes and pops the saved parent state
						// through onResume. Then it restores the search bar and the parent's
						// reflow state.
						if (misAttachFile) {
							mscreenView.clearDocumentFreeDrawDate();
							misAttachFile = false;
							misAttachFileBack = true;
							onResume();

							if (mscreenView.misFinding) {
								mscreenView.closeFindText();
								msearchBar.setVisibility(View.GONE);
							}

							if ((saveReflowState == 1) || (saveReflowState == 2)) {
								mscreenView.attachmentReflow();
							} else if (saveReflowState == 0) {
								mscreenView.attachmentNoReflow();
							}
						} else {
							viewDrawed();
						}
					}
					return true;

				case KeyEvent.KEYCODE_DPAD_UP:

					if (mhyf_menu.getVisibility() == View.VISIBLE) {

					} else {
						// In screen mode (2), D-pad up calls exchangeScreenDown and D-pad down
						// calls exchangeScreenUp, while a slide step or a render is not running.
						// In any other mode the keys move the content 30 px per line.
						if (menuMode == 2) {
							if (!mscreenView.misStopSlide && !mscreenView.mpagePictures.isRendering())
								exchangeScreenDown();
						} else
							lineFeedUP();
					}
					break;

				case KeyEvent.KEYCODE_DPAD_DOWN:

					if (mhyf_menu.getVisibility() == View.VISIBLE) {
					} else {
						if (menuMode == 2) {
							if (!mscreenView.misStopSlide && !mscreenView.mpagePictures.isRendering())
								exchangeScreenUp();
						} else 
							lineFeedDown();
					}
					break;

				case KeyEvent.KEYCODE_DPAD_LEFT:

					if (!isModeView && !mscreenView.misPptslide) {
						if (!Constant.isImageFile) {
							mscreenView.moveContent(30, 0, false);
							mscreenView.moveContent(0, 0, false);
						} else {
							mscreenView.scrollImage(30, 0);
							mscreenView.invalidate();
						}
					}
					break;

				case KeyEvent.KEYCODE_DPAD_RIGHT:
					if (!isModeView && !mscreenView.misPptslide) {
						if (!Constant.isImageFile) {
							mscreenView.moveContent(-30, 0, false);

						mscreenView.moveContent(0, 0, false);
						onTouch(0, 0);
						} else {
							mscreenView.scrollImage(-30, 0);
							mscreenView.invalidate();
						}
					}
					break;

				// Play/pause toggles key-scroll mode the same way as scrollLineViewStart and
				// scrollLineViewStop, with a toast, but not while free draw is open.
				case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
					if (!isHandlerWirteMode) {
						if (isModeView) {

							isModeView = false;

							ll_title_back.setFocusable(false);
							btnOpenFile.setFocusable(false);
							btnOpenView.setFocusable(false);
							btnOpenBookmark.setFocusable(false);
							btnOpenSend.setFocusable(false);
							drawButton.setFocusable(false);
							mzoomContr.zoomInButton.setFocusable(false);
							mzoomContr.zoomOutButton.setFocusable(false);

							if ((Constant.docType == 15)
									|| (Constant.docType == 14)) {
								chapterBar.chapterView.setFocusable(false);
								chapterBar.lastChapterView.setFocusable(false);
								chapterBar.nextChapterView.setFocusable(false);
							}
							ToastHelper.getInstance(mSelf)
									.showRes(MResource.getIdByName(getApplication(),"string", "scroll_line_view_start"));
						} else {
							isModeView = true;

							ll_title_back.setFocusable(true);
							btnOpenFile.setFocusable(true);
							btnOpenView.setFocusable(true);
							btnOpenBookmark.setFocusable(true);
							btnOpenSend.setFocusable(true);
							drawButton.setFocusable(true);
							mzoomContr.zoomInButton.setFocusable(true);
							mzoomContr.zoomOutButton.setFocusable(true);
							
							if ((Constant.docType == 15)
									|| (Constant.docType == 14)) {
								chapterBar.chapterView.setFocusable(true);
								chapterBar.lastChapterView.setFocusable(true);
								chapterBar.nextChapterView.setFocusable(true);
							}
							ToastHelper.getInstance(mSelf).showRes(
									MResource.getIdByName(getApplication(),
											"string", "scroll_line_view_stop"));
						}
					}
					break;
				case KeyEvent.KEYCODE_CHANNEL_UP:
					if (!mscreenView.misStopSlide && !mscreenView.mpagePictures.isRendering())
						exchangeScreenDown();
					break;

				case KeyEvent.KEYCODE_CHANNEL_DOWN:
					if (!mscreenView.misStopSlide && !mscreenView.mpagePictures.isRendering())
						exchangeScreenUp();
					break;

				case KeyEvent.KEYCODE_ENTER:
					if (!Constant.isImageFile) {
						onToolbarGoRightPage();
					}
					break;

				default:
					break;
				}

				// Keys handled in the switch, other than BACK, still reach the default handling.
				return super.onKeyDown(keyCode, event);
			}
		}
		return true;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		// A long Menu press toggles key-scroll mode, except during free draw. isLongPressKey was
		// set by the repeated key in onKeyDown.
		if (isLongPressKey && keyCode == KeyEvent.KEYCODE_MENU) {
				if (!isHandlerWirteMode) {
					if (isModeView) {
						isModeView = false;

						ll_title_back.setFocusable(false);
						btnOpenFile.setFocusable(false);
						btnOpenView.setFocusable(false);
						btnOpenBookmark.setFocusable(false);
						btnOpenSend.setFocusable(false);
						drawButton.setFocusable(false);
						mzoomContr.zoomInButton.setFocusable(false);
						mzoomContr.zoomOutButton.setFocusable(false);

						if ((Constant.docType == 15)
								|| (Constant.docType == 14)) {
							chapterBar.chapterView.setFocusable(false);
							chapterBar.lastChapterView.setFocusable(false);
							chapterBar.nextChapterView.setFocusable(false);
						}

						ToastHelper.getInstance(mSelf).showRes(MResource.getIdByName(
								getApplication(), "string",
								"scroll_line_view_start"));
					} else {
						isModeView = true;

						ll_title_back.setFocusable(true);
						btnOpenFile.setFocusable(true);
						btnOpenView.setFocusable(true);
						btnOpenBookmark.setFocusable(true);
						btnOpenSend.setFocusable(true);
						drawButton.setFocusable(true);
						mzoomContr.zoomInButton.setFocusable(true);
						mzoomContr.zoomOutButton.setFocusable(true);

						if ((Constant.docType == 15)
								|| (Constant.docType == 14)) {
							chapterBar.chapterView.setFocusable(true);
							chapterBar.lastChapterView.setFocusable(true);
							chapterBar.nextChapterView.setFocusable(true);
						}

						ToastHelper.getInstance(mSelf).showRes(
								MResource.getIdByName(getApplication(),
										"string", "scroll_line_view_stop"));
					}
				}
				return super.onKeyLongPress(keyCode, event);
		}
		return super.onKeyLongPress(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// A short Menu press (no repeat) opens or closes the key menu, unless free draw or reading
		// aloud blocks it. A long press only clears the flag here.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if(isLongPressKey){
				isLongPressKey=false;
			}else{
			if (mscreenView.ISSAVEBLOCK) {
				ToastMsg(MResource.getIdByName(getApplication(),
						"string", "exit_current_brush_please"));
			} else if (mscreenView.ISREAD) {
				ToastMsg(MResource.getIdByName(getApplication(),
						"string", "please_close_Voice"));
			} else if (mhyf_menu != null) {
				if (mhyf_menu_dismiss == true) {
					mhyf_menu_dismiss = false;
					isModeView = true;
					scrollLineViewStart();
					mhyf_menu.setVisibility(View.VISIBLE);
					mMenu_start.setFocusable(true);
					mMenu_sta_screen.setFocusable(true);
					mMenu_exit.setFocusable(true);
					mMenu_start.setFocusableInTouchMode(true);
					mMenu_start.requestFocus();
					mMenu_start.requestFocusFromTouch();
				} else {
					mhyf_menu_dismiss = true;
					mhyf_menu.setVisibility(View.GONE);
					scrollLineViewStop();
					mMenu_start.setFocusable(false);
					mMenu_sta_screen.setFocusable(false);
					mMenu_exit.setFocusable(false);
				}
			}
			}
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	/**
	 * Reuses this viewer for a new file. It rotates back if needed, destroys the current document,
	 * waits for the temp cleaner, validates the new path and writes it into both intents. The file
	 * is then opened by onResume, which follows, because misStop is cleared here.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		Logger.debug("onNewIntent",
				"HYF===============onNewIntent the activity...");

		boolean isPpt = false;

		int docType = Constant.docType(getIntent().getStringExtra("filename"));
		if (docType == 3) {
			isPpt = true;
		}

		// Rotates back when exactly one of "rotated" and "type 3" holds.
		if (mscreenView.misRotate || isPpt) {
			if (!mscreenView.misRotate || !isPpt) {
				circumgyrateScreen();
			}
		}
		if (mscreenView.misRotate && isPpt) {
		}

		boolean isFullScreen = mscreenView.misFullscreen;
		mscreenView.destroyDocument(false);
		TempFileCleaner tempFileCleaner = new TempFileCleaner(this,
				Constant.Viewer_Tmp_Path, "hyfviewer");
		tempFileCleaner.start();
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		Logger.log("Empty File thread is runing",
				String.valueOf(tempFileCleaner.isAlive()));
		// Wait for the temp-file cleanup thread
		while (!tempFileCleaner.running && tempFileCleaner.isAlive()) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}


		if (chapterBar != null)
			chapterBar.hide();
		if (slideMenu != null && slideMenu.isMenuShowing()) {
			slideMenu.showContent();
		}
		// Also assigns the shared Constant.docType. The five listed types mark the file as an
		// image and set the zoom range to 50..500. Other types clear isImageFile and leave the
		// limits as they were.
		switch (Constant.docType = Constant.docType((intent.getStringExtra("filename") != null
				? intent.getStringExtra("filename") : intent.getData().getPath()).toLowerCase())) {

		case 7:
		case 8:
		case 9:
		case 12:
		case 13: {

			Constant.isImageFile = true;
			Constant.ZOOM_MAX = 500;
			Constant.ZOOM_MIN = 50;
			break;
		}
		default:
			Constant.isImageFile = false;
			break;
		}
		// Typed intents from other apps must name a supported extension; anything else closes the
		// viewer with a toast.
		if (intent.getType() != null) {
			Logger.log("Empty File thread is runing 1",
					String.valueOf(tempFileCleaner.isAlive()));
			Uri uri = intent.getData();
			String filename = intent.getData().getPath().toLowerCase();

			if (filename.endsWith(".ppt") || filename.endsWith(".pptx")
					|| filename.endsWith(".potx") || filename.endsWith(".ppsx")
					|| filename.endsWith(".pptm") || filename.endsWith(".ppsm")
					|| filename.endsWith(".potm") || filename.endsWith(".pdf")
					|| filename.endsWith(".doc") || filename.endsWith(".docx")
					|| filename.endsWith(".txt") || filename.endsWith(".bmp")
					|| filename.endsWith(".png") || filename.endsWith(".gif")
					|| filename.endsWith(".jpg") || filename.endsWith(".jpeg")
					|| filename.endsWith(".htm")) {

			}

			Logger.log("HYF=====MMS====Scheme", uri.getScheme());

			filename = intent.getData().getPath().toLowerCase();
			if ((filename != null && (filename.endsWith(".pdf")
					|| filename.endsWith(".ppt") || filename.endsWith(".pps")
					|| filename.endsWith(".pptx") || filename.endsWith(".ppsx")))
					|| filename.endsWith(".doc") || filename.endsWith(".docx")
					|| filename.endsWith(".txt") || filename.endsWith(".chm")
					|| filename.endsWith(".epub") || filename.endsWith(".bmp")
					|| filename.endsWith(".png") || filename.endsWith(".gif")
					|| filename.endsWith(".jpg") || filename.endsWith(".jpeg")
					|| filename.endsWith(".htm")) {

			} else {
				Toast.makeText(
						this,
						MResource.getIdByName(getApplication(), "string",
								"warn_invalidate_file_type"), 5000).show();
				mCannotStart = true;
				finish();
				return;
			}
			// The path, as the file system names it, is written into both intents, so later docType
			// lookups read the same value.
			getIntent().putExtra("filename", intent.getData().getPath());
			intent.putExtra("filename", intent.getData().getPath());
		}
		misStop = false;

		if (Constant.docType(intent.getStringExtra("filename")) == 3) {
		}
		setParam(intent);
		setIntent(intent);

		if (Constant.docType == 17 || Constant.docType == 3) {
			if (Constant.isShowThumbnailList) {
				mscreenView.initThumbs(root);
			}

		}
		resetStatus();

		Window attrs = getWindow();
		attrs.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	

	/**
	 * When the viewer was launched by another app (not from the off-reader) or from history, the
	 * explorer opens for a result in the file's folder, if that folder is on the chosen storage
	 * and is not ".officeeditor". Otherwise the explorer replaces the viewer.
	 */
	protected void onOpenFileExplore() {
		boolean isPpt;
		if (((getIntent().getType() != null)
					&& !mstartOffReader)
				|| mstartHistory) {
			Intent intent = new Intent();

			isPpt = false;
			int docType = Constant.docType(getIntent().getStringExtra("filename"));
			if (docType == 3) { 
				isPpt = true;
			}
			if (isPpt) { 
				intent.putExtra("isPPT", true);
			}

			if (mscreenView.misRotate || isPpt) {
				if (!mscreenView.misRotate || !isPpt) {
					circumgyrateScreen();
				}
			}

			intent.putExtra("isStartFromReciver", true);
			File file = new File(getIntent().getStringExtra("filename"));
			if (!file.getParent().endsWith(".officeeditor") && fileIsInSdCard(file)) { 
				intent.putExtra("current_dir", file.getParent());
			}
			if (misGridView)
				intent.setClass(this, HYFFileExploreGridList.class);
			else
				intent.setClass(this, HYFFileExploreGridList.class);
			startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent();
			intent.setClass(this, HYFFileExploreGridList.class);
			startActivity(intent);
			finish();
		}
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		Logger.debug("onPause", "HYF=============== onPause the activity...");
		// misStop stops later resumes from reopening the document; only onNewIntent clears it.
		misStop = true;
		Logger.log("misStop", String.valueOf(misStop));
		if (misCloseMessage)
			closeMessage();
		if (Constant.isImageFile == false)
			closeZoombar();
		if (Constant.isStatistics)
			a_2.a(this);
	}

	/**
	 * Slide timing items 17 to 20 set 5, 10, 15 or 20 seconds. Item 21 toggles repeat and swaps
	 * its title. Every item except 21 is shown as checked.
	 */
	protected boolean onPptSlideSetting(int menuID, MenuItem item) {
		boolean flag = true;
		int id = item.getItemId();
		switch (id) {
		case 17:
			mscreenView.mpptIntervalSeconds = 5000;
			break;
		case 18:
			mscreenView.mpptIntervalSeconds = 10000;
			break;
		case 19:
			mscreenView.mpptIntervalSeconds = 15000;
			break;
		case 20:
			mscreenView.mpptIntervalSeconds = 20000;
			break;
		case 21:
			mscreenView.mpptSlideRepeat = !mscreenView.mpptSlideRepeat;
			if (mscreenView.mpptSlideRepeat)
				item.setTitle(MResource.getIdByName(getApplication(), "string",
						"viewer_menu_pptslide_norepeat"));
			else
				item.setTitle(MResource.getIdByName(getApplication(), "string",
						"viewer_menu_pptslide_repeat"));
			break;
		}
		if(item.getItemId() != 21)
		item.setChecked(true);
		return flag;
	}

	@Override
	protected void onRestart() {
		// The banner is reloaded when the activity becomes visible again.
		if (Constant.isPosterShow) {
			if (poster == null) {
				poster = new AdBannerHelper(this);
				poster.isStopped = false;

				poster.loadAd();
			} else {
				poster.isStopped = false;
				poster.loadAd();
			}
		}
		super.onRestart();
		Logger.debug("onRestart",
				"HYF=============== onRestart the activity...");
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Constant.fonts == null) {
			Constant.fonts = new HashMap<>();
		}
		// Recomputes the type from the intent. The image types set the image flag and the 50 to
		// 500 zoom range; other types leave both as they were.
		switch (Constant.docType = Constant.docType(getIntent()
				.getStringExtra("filename").toLowerCase())) {
		case 7:
		case 8:
		case 9:
		case 12:
		case 13: {
			Constant.isImageFile = true;
			Constant.ZOOM_MAX = 500;
			Constant.ZOOM_MIN = 50;
		}

		}
		// Back from an attachment: the last SaveState is popped and reloaded at its page, zoom and
		// offset. If more remain, the viewer is still inside an attachment.
		if (misAttachFileBack) {
			misAttachFileBack = false;
			SaveState state = (SaveState) saveStates.remove(saveStates.size() - 1);

			if (saveStates.size() > 0)
				misAttachFile = true;

			reLoadFile(state.fileName, false, state);
			if ((Constant.docType == 14 || Constant.docType == 15)
					&& slideMenu == null) {

				slideMenu = new SlidingMenu(this);
				slideMenu.setMode(0);
				slideMenu
						.setTouchModeAbove(1);
				slideMenu.setShadowWidthRes(MResource.getIdByName(
						getApplication(), "dimen", "shadow_width"));
				slideMenu.setShadowDrawable(MResource.getIdByName(
						getApplication(), "drawable", "shadow"));

				slideMenu.setBehindOffset((int) (mdisplay.getWidth() * 0.618));

				slideMenu.setFadeDegree(0.35f);

				slideMenu.attachToActivity(this, 1);

				slideMenu.setBackgroundColor(Color.WHITE);

			}
		} else {
			if (Constant.isImageFile == false) {
				Logger.debug("onResume",
						"HYF===============Resume the activity...");
				String fileName = getIntent().getStringExtra("filename");
				// misStop is false only before the first pause and after onNewIntent, so the
				// document is opened on the first resume; a resume after another activity just
				// redraws.
				if (!misStop) {

					// A file that is not there gets the message of the other open paths, and the
					// viewer closes. Files other than type 1 are checked as encrypted PDFs. Only
					// type 4 prompts for a password.
					if (!checkFileExist(fileName)) {
						finish();
					} else if (!(Constant.docType == 1) && isPdfEncrypt(fileName)) { 
						if (Constant.docType == 4) {
							mpwdDlg.misResult = false;
							mpwdDlg.misPdfEncrypt = true;
							mpwdDlg.show();
						} else {

							openFile("belralin123");

						}
					} else if ((Constant.docType == 1)
							&& !fileName.endsWith(".docx")
							&& isDocEncrypt(fileName) != 0) {
						mpwdDlg.misResult = false;
						mpwdDlg.misDocEncrypt = true;
						mpwdDlg.show();
					} else {

						openFile(null);
					}
				} else {
					mscreenView.invalidate();
				}
			} else if (Constant.isImageFile) {
				mscreenView.setImagePath(getIntent().getStringExtra(
						"filename"));
				mscreenView.initialize();
				mscreenView.requestLayout();
				mscreenView.invalidate();
			}
			// The sliding chapter menu is created once, on the first resume of a type 14 or 15
			// document.
			if ((Constant.docType == 14 || Constant.docType == 15)
					&& slideMenu == null) {

				slideMenu = new SlidingMenu(this);
				slideMenu.setMode(0);
				slideMenu
						.setTouchModeAbove(1);
				slideMenu.setShadowWidthRes(MResource.getIdByName(
						getApplication(), "dimen", "shadow_width"));
				slideMenu.setShadowDrawable(MResource.getIdByName(
						getApplication(), "drawable", "shadow"));

				slideMenu.setBehindOffset((int) (mdisplay.getWidth() * 0.618));

				slideMenu.setFadeDegree(0.35f);

				slideMenu.attachToActivity(this, 1);

				slideMenu.setBackgroundColor(Color.WHITE);

			}
		}

		if (Constant.isStatistics)
			a_2.b(this);

	}

	@Override
	protected void onStart() {
		super.onStart();
		// The transfer receiver lives only while the activity is started; onStop unregisters it.
		transferReceiver = new HYFDocviewer.ShowReceiver(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.belralin.transfer.showActivity");
		filter.addAction("com.belralin.tranfer.RECEIVE_PHOTO");
		registerReceiver(transferReceiver, filter);
		mPreferences = this.getSharedPreferences("ftp_loginfo",
				Context.MODE_PRIVATE);
		editor = mPreferences.edit();
		// The stored date is read with −1 when it is missing.
		mscreenView.setDateFromLocal(mPreferences.getLong("date", -1));

		Logger.debug("onStart",
				"HYF=============== onStart the activity...");

	}

	@Override
	protected void onStop() {
		// Stopping clears the painter's current path and ends any slide show. The banner is marked
		// stopped and its rotation started.
		super.onStop();
		unregisterReceiver(transferReceiver);
		if (Constant.isSdkVersionTwo) {
			mscreenView.mfingerPaint_hyf.clearPath();
		} else {
			mscreenView.mfingerPaint.clearPath();
		}
		Logger.debug("onStop", "HYF=============== stop the activity...");
		misStop = true;
		Logger.log("misStop", String.valueOf(misStop));

		if (mscreenView.misPptslide) {
			if (sbmView != null) {
				MenuItem item = mMenu.findItem(MResource.getIdByName(
						getApplication(), "id", "MENU_VIEW_FULLSCREEN"));
				if (item != null)
					item.setTitle(MResource.getIdByName(getApplication(),
							"string", "viewer_menu_view_fullscreen"));
			}
			mscreenView.stopSlide();
		}
		if (Constant.isPosterShow) {
			if (poster != null) {
				poster.isStopped = true;
				poster.startRotation();
			}
		}
	}

	/**
	 * Drags by the distance from the last point. During a slide show, a touch stops the show
	 * unless slidePause has set countslide.
	 */
	protected void onTouch(float downX, float y) {
		float x = downX - mstartx;
		float y_offset = y - mstarty;
		if (mscreenView.misPptslide) {
			if (sbmView != null) {
				MenuItem item = mMenu.findItem(MResource.getIdByName(
						getApplication(), "id", "MENU_VIEW_FULLSCREEN"));
				if (item != null)
					item.setTitle(MResource.getIdByName(getApplication(),
							"string", "viewer_menu_view_fullscreen"));

			}
			if (!DocScreenView.countslide)
				mscreenView.stopSlide();
		} else {
			mscreenView.moveContent((int) x, (int) y_offset, false);
			showOnScreenControls();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Touches reach the activity only when no view consumed them; they are given to the slide
		// animation view while it is visible.
		if (mAnimView.getVisibility() == View.VISIBLE)
			return mAnimView.gestureDetector.onTouchEvent(ev);
		else
			return false;

	};

	/**
	 * Enters free-draw mode. A clear page picture is made with drawScreen briefly set, the
	 * orientation is locked to the current side, and the painter is shown at the screen size (read
	 * from HY-display.ini when that file exists). Pen mode starts with the brush toggle, undo and
	 * redo, colour and line width visible.
	 */
	public void openFreeDraw(int scraw_mode, int colorId) {


		boolean isFullScreen = mscreenView.misFullscreen;

		isHandlerWirteMode = true;

		isModeView = true;

		mscreenView.drawScreen = true;

		mscreenView.makeUpPictureForZoom();

		mscreenView.drawScreen = false;


		if (mSelf.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

			mSelf.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else if (mSelf.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

			mSelf.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		}

		if (Constant.isSdkVersionTwo) {
			mscreenView.mfingerPaint_hyf.setDocScreenView(mscreenView);
		} else {
			mscreenView.mfingerPaint.setDocScreenView(mscreenView);
		}
		mscreenView.setFlag();
		int scrwidth = 0;
		int scrheight = 0;
		File realedisplayFile = new File("/sdcard/HY-display.ini");
		if (realedisplayFile.exists()) {
			scrwidth = AdBannerHelper.readScreenConfig();
			scrheight = AdBannerHelper.getScreenHeight();

		} else {
			scrwidth = getWindowManager().getDefaultDisplay().getWidth();
			scrheight = getWindowManager().getDefaultDisplay().getHeight();
		}
		if (Constant.isSdkVersionTwo) {
			mscreenView.mfingerPaint_hyf.clearPath();
			mscreenView.mfingerPaint_hyf.show(scrwidth, scrheight);
		} else {
			mscreenView.mfingerPaint.clearPath();
			mscreenView.mfingerPaint.show(scrwidth, scrheight);
		}
		mscreenView.scraw_mode = 1;
		mScrawlPenMode.setVisibility(View.GONE);
		mScrawlBrushMode.setVisibility(View.VISIBLE);
		drawButton.setVisibility(View.GONE);
		readButton.setVisibility(View.VISIBLE);
		mRepealLayout.setVisibility(View.VISIBLE);

		mScrawlColour.setVisibility(View.VISIBLE);
		mScrawlTransparency.setVisibility(View.GONE);
		mScrawlthickLine.setVisibility(View.VISIBLE);
		showPathSize();
		if (Constant.isShowPrompt) {
			Toast tempadView = AdBannerHelper.makeToast(
					mSelf,
					MResource.getIdByName(getApplication(), "string",
							"Handwritten_mode"), null);
			tempadView.show();
		}
		mRepeatLayout.setVisibility(LinearLayout.VISIBLE);
		mScrawlClear.setVisibility(LinearLayout.GONE);

		// The draw-bar focus links form a loop: read, brush, undo, redo, colour, line width, then
		// back to read.
		readButton.setNextFocusUpId(MResource.getIdByName(getApplication(),
				"id", "cer_scrawl_thickLine"));
		mScrawlthickLine.setNextFocusDownId(MResource.getIdByName(
				getApplication(), "id", "cer_btn_view"));
		readButton.setNextFocusLeftId(MResource.getIdByName(getApplication(),
				"id", "cer_scrawl_thickLine"));
		readButton.setNextFocusRightId(MResource.getIdByName(getApplication(),
				"id", "cer_scrawl_brush"));
		mScrawlBrushMode.setNextFocusLeftId(MResource.getIdByName(
				getApplication(), "id", "cer_btn_view"));
		mScrawlBrushMode.setNextFocusRightId(MResource.getIdByName(
				getApplication(), "id", "cer_linearLayout_repeal"));
		mRepealLayout.setNextFocusLeftId(MResource.getIdByName(getApplication(),
				"id", "cer_scrawl_brush"));
		mRepealLayout.setNextFocusRightId(MResource.getIdByName(
				getApplication(), "id", "cer_linearLayout_repeat"));
		mRepeatLayout.setNextFocusLeftId(MResource.getIdByName(getApplication(),
				"id", "cer_linearLayout_repeal"));
		mRepeatLayout.setNextFocusRightId(MResource.getIdByName(
				getApplication(), "id", "cer_scrawl_colour"));
		mScrawlColour.setNextFocusLeftId(MResource.getIdByName(getApplication(),
				"id", "cer_linearLayout_repeat"));
		mScrawlColour.setNextFocusRightId(MResource.getIdByName(
				getApplication(), "id", "cer_scrawl_thickLine"));
		mScrawlthickLine.setNextFocusLeftId(MResource.getIdByName(
				getApplication(), "id", "cer_scrawl_colour"));
		mScrawlthickLine.setNextFocusRightId(MResource.getIdByName(
				getApplication(), "id", "cer_btn_view"));
		readButton.requestFocus();
	}

	/**
	 * Toggles the single drop-down. Tapping a second button while a menu is open closes it without
	 * showing the new one; the next tap shows it. mpopShowHeight is 300 in landscape and 522 in
	 * portrait.
	 */
	public void popMenu(View mLayout, View MenuBtn) {

		if (morientation) {
			mpopShowHeight = 521 - 221;
		} else {
			mpopShowHeight = 965 - 443;

		}

		if (pop == null) {
			pop = new PopupWindow(mLayout, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, true);
			pop.setBackgroundDrawable(new ColorDrawable(0));
			pop.setOutsideTouchable(true);
			pop.showAsDropDown(MenuBtn, -1, 0);
			pop.update();
		} else {
			if (pop.isShowing()) {
				pop.dismiss();
				pop = null;
			} else {
				pop = null;
				pop = new PopupWindow(mLayout, LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, true);
				pop.setBackgroundDrawable(new ColorDrawable(0));
				pop.setOutsideTouchable(false);
				pop.showAsDropDown(MenuBtn, -1, 0);
				pop.update();
			}
		}
	}

	public void pptResetZoomControls() {

		mzoomContr.setIsZoomInEnabled(true);
		mzoomContr.setIsZoomOutEnabled(true);
	}

	/**
	 * Ends the slide show: the slide bar is hidden, the draw button restored (the chapter types
	 * keep the draw bar hidden) and the screen re-rendered.
	 */
	public void pptSlideStop() {
		isAuto = false;
		Logger.log("pptSlideStop", "1");
		mscreenView.SlideorStop();
		if (Constant.isPpsFile) {
			mscreenView.v.setVisibility(View.VISIBLE);
		}
		mpptslidebar.hide();

		drawButton.setVisibility(View.VISIBLE);
		if (Constant.docType == 15 || Constant.docType == 14
				|| Constant.docType == 16)
			drawLayout.setVisibility(View.GONE);
		Logger.log("pptSlideStop", "2");
		mscreenView.refreshScreen(2, Constant.mzoomContinue);

	}

	/**
	 * 重新加载文档
	 * @param path
	 * @param isAddStep
	 * @param step
	 */
	public void reLoadFile(String path, boolean isAddStep, SaveState step) {
		// isAddStep is true when opening an attachment: the current file, page, zoom, offset and
		// password are pushed onto saveStates, and the attachment is opened. It is false when
		// returning: the given state's file is reopened and its page, zoom and offset restored.
		if (isAddStep) {
			if (!checkFileExist(path))
				return;

			if (saveStates == null)
				saveStates = new ArrayList<SaveState>();

			saveStates.add(new SaveState(HYFDocviewer.this, getIntent()
					.getStringExtra("filename"), mscreenView.mcurPageNumber,
					mscreenView.getZoomValue(), mscreenView.getPictureOff(),
					password));
		}

		// The type and image flag are recomputed for the path before resetStatus rebuilds the
		// toolbar for it.
		Constant.docType = Constant.docType(path);
		// 图片类型
		switch (Constant.docType) {
		case 7:
		case 8:
		case 9:
		case 12:
		case 13:
			Constant.isImageFile = true;
			Constant.ZOOM_MAX = 500;
			Constant.ZOOM_MIN = 50; // 支持缩小 50
			break;
		default:
			Constant.isImageFile = false;
			break;
		}

		getIntent().putExtra("filename", path);
		resetStatus();
		if (Constant.isImageFile) {
			btnOpenBookmark.setVisibility(View.GONE);
			mImagePath = getIntent().getStringExtra("filename");
			if (mImagePath != null) {
				Constant.fileName = mImagePath;
				if (mImagePath
						.substring(mImagePath.length() - 4, mImagePath.length())
						.equalsIgnoreCase(".gif")) {
					mscreenView.setGifImageType(GifImageType.SYNC_DECODER);

					FileInputStream is = null;
					try {
						is = new FileInputStream(new File(mImagePath));
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
					mscreenView.setGifImage(is);
				}
				if (mImagePath == null || new File(mImagePath) == null
						|| Constant.isPicContainAvaiableSize(mImagePath)) {
					mscreenView.setImagePath(mImagePath);
					mscreenView.initialize();
				}
			}
		} else {
			btnOpenBookmark.setVisibility(View.VISIBLE);
			mscreenView.destroyDocument(false);

			TempFileCleaner tempCleaner = new TempFileCleaner(mSelf,
					Constant.Viewer_Tmp_Path, "hyfviewer");
			tempCleaner.start();

			// Waits for the cleaner thread to report that it is running before reopening.
			while (!tempCleaner.running && tempCleaner.isAlive()) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			mscreenView.setIsAttachBack(!isAddStep);

			// 恢复状态栏
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			mscreenView.setMusepagePicture(true);// 保留显示
			if (!isAddStep) {
				// Returning to an encrypted parent reuses its stored password. Opening an
				// encrypted attachment shows the prompt and stops here, so the page, zoom and
				// offset are not restored.
				if (mscreenView.isPdfEncrypt(path)) { // 若pdf加密
					openPdfPwdFile(step.pwd);
				} else {
					openFile(null);
				}
			} else {
				mpwdDlg.misPdfEncrypt = false;
				if (mscreenView.isPdfEncrypt(path)) { // 若pdf加密
					mpwdDlg.misResult = true;
					mpwdDlg.misPdfEncrypt = true;

					mpwdDlg.show();
					return;
				} else {
					openFile(null);
				}
			}

			if ((Constant.docType == 17 || Constant.docType == 3)
					&& Constant.isShowThumbnailList) {
				mscreenView.initThumbs(root);
			}

			if (!isAddStep) {
				mscreenView.mcurPageNumber = step.pageNum;
				mscreenView.setZoomValue(step.zoomValue);
				mscreenView.setPictureOff(step.point);
				mscreenView.invalidate();
			}
		}
	}

	// 图片反转处理
	public void reflectImage() {
		// Builds a cached upright copy of the image when reflected images are enabled. The cache
		// name is the path with '/' replaced by '-' plus ".png": "/sdcard/a.jpg" becomes
		// "-sdcard-a.jpg.png" in ForeverImagePath. An existing cache file is kept.
		if (!Constant.isHaveRefImage) {
			return;
		}
		String path = getIntent().getStringExtra("imagePath");
		if (path == null) {
			path = getIntent().getData().getPath().toLowerCase();
		}
		String cachePath = Constant.ForeverImagePath + "/"
				+ path.replace("/", "-") + ".png";

		File file = new File(cachePath);
		Bitmap newBitMap = null;
		if (!file.exists()) {
			BitmapFactory.Options options = new BitmapFactory.Options();

			ExifInterface exifInterface = null;
			String angle = null;
			try {
				exifInterface = new ExifInterface(path);
				angle = exifInterface
						.getAttribute(ExifInterface.TAG_ORIENTATION);
			} catch (IOException e) {
				e.printStackTrace();
			}
			Display display = getWindowManager().getDefaultDisplay();
			int screenWidth = display.getWidth();
			int screenHeight = display.getHeight();
			options.inJustDecodeBounds = true;

			BitmapFactory.decodeFile(path, options);
			int scale = 1;
			// The sample size is the image width over the screen's shorter side, rounded. A 3000
			// px wide image on a 720×1280 portrait screen gives (int)(4.17 + 0.5) = 4.
			if (screenHeight > screenWidth)
				scale = (int) ((float) options.outWidth / (float) screenWidth + 0.5f);
			else
				scale = (int) ((float) options.outWidth / (float) screenHeight + 0.5f);
			// 显示图片

			options.inJustDecodeBounds = false;
			int repeatScale = 0;
			// A decode that throws an Exception is retried with the next larger sample size.
			do {
				Exception ex = null;
				try {
					repeatScale = 0;
					options.inSampleSize = scale;
					newBitMap = BitmapFactory.decodeFile(path, options);
				} catch (Exception e) {
					ex = e;
					repeatScale = 1;
					scale++;
				}

				if (null == ex)
					repeatScale = 0;

			} while (repeatScale == 1);
			// An image that cannot be decoded closes the viewer with a damaged-image toast.
			if (newBitMap == null) {
				finish();
				Toast.makeText(mSelf,
						MResource.getIdByName(mSelf, "string",
								"image_damage"), Toast.LENGTH_SHORT).show();
				return;
			}

			// Only the EXIF value for a 90° rotation turns the bitmap; other orientations are
			// saved as decoded.
			if (("" + ExifInterface.ORIENTATION_ROTATE_90).equals(angle)) {
				Matrix matrix = new Matrix();
				matrix.postRotate(90);
				Bitmap bitmap = Bitmap.createBitmap(newBitMap, 0, 0,
						newBitMap.getWidth(), newBitMap.getHeight(), matrix,
						true);
				newBitMap.recycle();
				newBitMap = bitmap;
			}
			originalImage = BitmapFactory.decodeFile(path, options);

			FileOutputStream fos;
			try {
				fos = new FileOutputStream(cachePath);
				newBitMap.compress(Bitmap.CompressFormat.PNG, 80, fos);
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			newBitMap.recycle();
			System.gc();
		}
	}

	public void saveImageFile(String path, boolean flag) {
		mscreenView.saveImageFile(path, flag);
	}

	/**
	 * 排队消除chapterBar
	 */
	public void scheduleDismissChapterBar() {
		// Any pending dismissal is removed first, so the bar fades 3000 ms after the last call.
		mHandler.removeCallbacks(mDismissChapterBarRunnable);
		mHandler.postDelayed(mDismissChapterBarRunnable, 3000);
	}

	/**
	 * 排队消除SlideBar
	 */
	public void scheduleDismissSlideAnimBar() {
		// The same pattern with a 1000 ms delay.
		mHandler.removeCallbacks(mDismissSlideAnimBarRunnable);
		mHandler.postDelayed(mDismissSlideAnimBarRunnable, 1000);
	}

	/**
	 * Opens the find dialog, which limits the search text to 32 characters. Its buttons and text
	 * watcher are separate listener classes.
	 */
	public void search() {
		mscreenView.misFinding = true;
		DialogBuilder customBuilder = new DialogBuilder(mSelf);
		customBuilder.setCancelable(true);
		customBuilder.setTitle(
				MResource.getIdByName(getApplication(), "string",
						"excel_find"));
		customBuilder
				.setPositiveButton(
						MResource.getIdByName(getApplication(), "string",
								"excel_find"),
						new FindClickListener(this))
				.setNegativeButton(
						MResource.getIdByName(getApplication(), "string",
								"cancel"), new CancelClickListener(this));

		View view = View.inflate(
				mSelf,
				MResource.getIdByName(getApplication(), "layout",
						"excel_find_replace"), null);
		// 将自定义的layout文件添加到builder中
		customBuilder.setContentView(view);

		mCbox = (CheckBox) view
				.findViewById(MResource.getIdByName(getApplication(), "id",
						"CheckBoxfind"));
		mEtext = (EditText) view
				.findViewById(MResource.getIdByName(getApplication(), "id",
						"EditTextfind"));
		mEtext.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				32) });
		mEtext.addTextChangedListener(new FindTextWatcher(this));

		officeDialog = customBuilder.show();
	}

	/**
	 * Shows the search popup under the title and the status bar.
	 */
	public void searchPop() {
		// 实例化SelectPicPopupWindow
		mscreenView.misFinding = true;
		menuWindow = new SelectPicPopupWindow(HYFDocviewer.this, this);
		menuWindow.setFocusable(true);
		// 显示窗口
		menuWindow.showAtLocation(mscreenView, Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0	, titleHeight+ this.statusBarHeight()); // 设置layout在PopupWindow中显示的位置

	}

	@Override
	public void select(MenuItem item, final MenuDialog dialog) {
		// Bookmark context items: 2 rename, 3 delete a bookmark, 4 delete all bookmarks of a file.
		switch (item.getItemId()) {
		case 2:
			onBookmarkRename(item);
			break;
		case 3:
			onBookmarkDelete(item, dialog);
			break;
		case 4:
			onBookmarkDeleteRoot(item, dialog);
			break;
		}
	}

	/**
	 * 设置重力感应
	 */
	public void selectGravitySenser() {
		
		// Turning gravity on frees the orientation. Turning it off locks the current side. The
		// choice is saved through Constant.putGravity.
		Constant.g_isGravity = !Constant.g_isGravity;
		
		if (Constant.g_isGravity) {
			if (Constant.isShowPrompt) {
				AdBannerHelper
						.makeToast(
								mSelf,
								MResource
										.getIdByName(
												getApplication(),
												"string",
												"viewer_open_gravity_sensing"),
								null).show();
			}
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

		} else {

			if (Constant.isShowPrompt) {
				
				AdBannerHelper
						.makeToast(
								mSelf,
								MResource
										.getIdByName(
												getApplication(),
												"string",
												"viewer_close_gravity_sensing"),
								null).show();
			}
			if (Configuration.ORIENTATION_LANDSCAPE == getResources()
					.getConfiguration().orientation) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 纵
			}

		}

		Constant.putGravity(HYFDocviewer.this, Constant.g_isGravity);

	}

	public void setAnimViewSize(int width, int height) {
		// The animation view also covers the title area, so the title height is added.
		mAnimView.setViewSize(width, getTitleHight() + height);
	}

	public void setCurrentPage() {
		if (!Constant.isImageFile)
			mtoolBar.setCurrentPageNumber(mscreenView.mcurPageNumber,
					mTotalPageCount);
	}

	public void setSearchBarFindable(boolean flag) {
		if (msearchBar != null)
			msearchBar.setFindable(flag);
	}

	public void setTotalPageCount(int mTotalPageCount) {
		this.mTotalPageCount = mTotalPageCount;
	}

	public void showChapterBar() {
		// Either way the fade-out is rescheduled, so repeated calls keep the bar visible.
		if (chapterBar != null && chapterBar.getVisibility() != View.VISIBLE) {
			chapterBar.setVisibility(View.VISIBLE);
			scheduleDismissChapterBar();
		}else{
			if(chapterBar != null){
				scheduleDismissChapterBar();
			}
		}
	}

	/**
	 * Shows the translate popup next to the selection. The layout and the title anchor (found by
	 * reflection) are set up once, and the popup window is created once. Each later call only
	 * recomputes the padding from the new touch point and shows it again.
	 */
	public void showFlyTools() {
		if (flyTools == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			flyTools = layoutInflater.inflate(MResource.getIdByName(getApplication(), "layout", "fly_dialog"), null);

			mscreenView.getCursor();

			translate = (ImageButton) flyTools.findViewById(MResource.getIdByName(getApplication(), "id", "fly_translate"));
			flyTools.setPadding(adjustFlyPopWindow(translate)[0], adjustFlyPopWindow(translate)[1], 0, 0); //此行代码parenView padding
			
			translate.setOnClickListener(new TranslateClickListener(this));
			

			try {
				Class<?> clazz = Class.forName("com.android.internal.R$id");
				Field field = clazz.getField("title_container");
				int res = (Integer) field.get(null);
				v1 = getWindow().findViewById(res);

			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}

		}

		

		if (popTools == null) {
			flyTools.setPadding(adjustFlyPopWindow(translate)[0], adjustFlyPopWindow(translate)[1], 0, 0);
			popTools = new PopupWindow(flyTools, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popTools.setBackgroundDrawable(new ColorDrawable(0));
			popTools.setTouchInterceptor(new FlyToolsTouchListener(this));
			popTools.setOutsideTouchable(false);
			popTools.showAsDropDown(v1, -1, 0);
			popTools.update();
		} else {
			flyTools.setPadding(adjustFlyPopWindow(translate)[0], adjustFlyPopWindow(translate)[1], 0, 0);
			popTools.showAsDropDown(v1, -1, 0); 
			popTools.update();

		}
	}

	/**
	 * Shows the message for a code and remembers it in mprevMsg. Codes 2, 3 and 4 close the
	 * viewer; 4 and 17 also drop the most recent file when it is the current one. 7 and 28 reopen
	 * the rename dialog, 8 shows dialog 3, and 13 and 14 appear only in page mode for types other
	 * than 5.
	 */
	public void showMessage(int errCode) {
		switch (errCode) {
		case 2:
			ToastHelper.getInstance(this).showRes(
					MResource.getIdByName(getApplication(), "string",
							"viewer_alert_dialog_nosdcard"));

			// misCloseMessage is cleared so that onPause, caused by finish, does not cancel the
			// toast.
			misCloseMessage = false;
			finish();
			break;
		case 3:
			ToastHelper.getInstance(this).showRes(
					MResource.getIdByName(getApplication(), "string",
							"tmpdir_failed"));
			misCloseMessage = false;
			finish();
			break;
		case 4: {
			RecentFileStore recentStore = new RecentFileStore();
			if (Constant.docType == 3) {
				File file = recentStore.getLastFile(0);
				if (file != null) {
					String currentPath = getIntent().getStringExtra("filename");
					if (file.getAbsolutePath().equalsIgnoreCase(currentPath))
						recentStore.removeLastFile(0);
				}
			} else {
				File file = recentStore.getLastFile(0);
				if (file != null) {
					String currentPath = getIntent().getStringExtra("filename");
					if (file.getAbsolutePath().equalsIgnoreCase(currentPath))
						recentStore.removeLastFile(0);
				}
			}

			ToastHelper.getInstance(this).showRes(
					MResource.getIdByName(getApplication(), "string",
							"open_error"));
			mscreenView.destroyDocument(false);

			misCloseMessage = false;
			finish();
			break;
		}
		case 5:
			ToastHelper
					.getInstance(this)
					.showRes(
							MResource
									.getIdByName(getApplication(), "string",
											"viewer_alert_dialog_file_cannot_render"));
			break;
		case 6:
			ToastHelper.getInstance(this).showRes(
					MResource.getIdByName(getApplication(), "string",
							"excel_dont_find_message"));
			break;
		case 7:
			ToastHelper
					.getInstance(this)
					.showRes(
							MResource
									.getIdByName(getApplication(), "string",
											"viewer_warn_not_input_bookmark_name"));
			renameDlg.showDialog();
			break;
		case 8:
			showDialog(3);
			break;
		case 9:
			ToastHelper.getInstance(this).showRes(
					MResource.getIdByName(getApplication(), "string",
							"viewer_warn_bookmark_file_overflow"));
			break;
		case 10:
			ToastHelper.getInstance(this).showRes(
					MResource.getIdByName(getApplication(), "string",
							"viewer_warn_bookmark_overflow"));
			break;
		case 11:
			ToastHelper.getInstance(this).showRes(
					MResource.getIdByName(getApplication(), "string",
							"viewer_warn_searching_text"));
			break;
		case 12:
			ToastHelper.getInstance(this).showRes(
					MResource.getIdByName(getApplication(), "string",
							"viewer_warn_map_not_exist"));
			break;
		case 13:
			if (Constant.docType != 5 && Constant.reflowMode == 0) {
				ToastHelper.getInstance(this).showRes(
						MResource.getIdByName(getApplication(), "string",
								"viewer_msg_lastpage"));
			}
			break;
		case 14:
			if (Constant.docType != 5 && Constant.reflowMode == 0) {
				ToastHelper.getInstance(this).showRes(
						MResource.getIdByName(getApplication(), "string",
								"viewer_msg_firstpage"));
			}
			break;
		case 15:
			ToastHelper.getInstance(mSelf).showRes(
					MResource.getIdByName(getApplication(), "string",
							"viewer_msg_cannot_gopage"));
			break;
		case 16:
			ToastHelper.getInstance(this).showRes(
					MResource.getIdByName(getApplication(), "string",
							"viewer_warn_password_error"));
			break;
		case 17: {
			RecentFileStore recentStore = new RecentFileStore();
			if (Constant.docType == 3) {
				File file = recentStore.getLastFile(0);
				if (file != null) {
					String currentPath = getIntent().getStringExtra("filename");
					if (file.getAbsolutePath().equalsIgnoreCase(currentPath))
						recentStore.removeLastFile(0);
				}
			} else {
				File file = recentStore.getLastFile(0);
				if (file != null) {
					String currentPath = getIntent().getStringExtra("filename");
					if (file.getAbsolutePath().equalsIgnoreCase(currentPath))
						recentStore.removeLastFile(0);
				}
			}

			ToastHelper.getInstance(this).showRes(
					MResource.getIdByName(getApplication(), "string",
							"open_error"));
			break;
		}
		case 19:
			ToastHelper
					.getInstance(this)
					.showRes(
							MResource
									.getIdByName(getApplication(), "string",
											"viewer_page_large_notselect"));
			break;
		case 20:
			ToastHelper.getInstance(this).showRes(
					MResource.getIdByName(getApplication(), "string",
							"viewer_apprunning"));
			break;
		case 21:
			ToastHelper
					.getInstance(this)
					.showRes(
							MResource
									.getIdByName(getApplication(), "string",
											"viewer_file_size_large"));
			misCloseMessage = false;
			break;
		case 22:
			ToastHelper.getInstance(this).showRes(
					MResource.getIdByName(getApplication(), "string",
							"sd_no_space"));
			break;
		case 23:
			ToastHelper.getInstance(this).showRes(
					MResource.getIdByName(getApplication(), "string",
							"viewer_storage_space_full"));
			misCloseMessage = false;
			break;
		case 24:
			ToastHelper.getInstance(this).showRes(
					MResource.getIdByName(getApplication(), "string",
							"viewer_warn_not_input_pagenumber"));
			misCloseMessage = false;
			break;
		case 25:
			ToastHelper.getInstance(this).showRes(
					MResource.getIdByName(getApplication(), "string",
							"viewer_warn_not_input_pagenumber"));
			break;
		case 26:
			ToastHelper.getInstance(this).showRes(
					MResource.getIdByName(getApplication(), "string",
							"viewer_warn_not_pdfoutline"));
			break;
		case 28:
			ToastHelper.getInstance(this).showRes(
					MResource.getIdByName(getApplication(), "string",
							"bookmark_name_error"));
			renameDlg.showDialog();
			break;
		case 30:
			isEmptyFile = true;
			ToastHelper.getInstance(this).showRes(
					MResource.getIdByName(getApplication(), "string",
							"file_no_content"));
			break;
		case 31:
			ToastHelper.getInstance(this).showRes(
					MResource.getIdByName(getApplication(), "string",
							"viewer_warn_password_empty"));
			break;
		case 33:
			ToastHelper.getInstance(this).showRes(
					MResource.getIdByName(getApplication(), "string",
							"empty_file_rename"));
			break;
		default:
			break;
		}
		mprevMsg = errCode;
	}

	protected void showOnScreenControls() {
		// The zoom bar is not shown for pps files, during a search or while thumbnails are
		// visible. When it was hidden, it is reset and given focus.
		if (mzoomContr != null && !Constant.isPpsFile && !mscreenView.misFinding
				&& (mscreenView.mThumbListView == null || mscreenView.mThumbListView.getVisibility() != View.VISIBLE)) {
			if (mzoomContr.getVisibility() == View.GONE) {
				mzoomContr.reset();
				mzoomContr.requestFocus();
			}
			if(!Constant.isImageFile ){
				scheduleDismissOnScreenControls();
			}
		}
	}

	public void showPathSize() {
		// Undo count (true) and redo count (false) from the screen view, shown in brackets.
		int progress = mscreenView.showDocumentFDPathSize(true);
		mRepealNum.setText("(" + progress + ")");
		progress = mscreenView.showDocumentFDPathSize(false);
		mRepeatNum.setText("(" + progress + ")");
		mscreenView.invalidate();
	}

	public void showReadBar() {
		if (!mReadbar.isShown()) {
			mReadbar.reset();
		}
	}

	public void showSlideAnimBar() {
		if (slideAnimBar != null) {
			slideAnimBar.setVisibility(View.VISIBLE);
			scheduleDismissSlideAnimBar();
		}
	}

	public void slidePause() {
		// countslide makes onTouch leave a running slide show alone; slideRestore clears it.
		DocScreenView.countslide = true;
	}

	public void slideRestore() {
		DocScreenView.countslide = false;
	}

	// 启动PPS放映
	public void startPPTSlideAnim() {
		// 停止滑动View
		stopfiingView();
		// Starts the slide animation: flinging stops, the title and the screen view are hidden,
		// the animation starts on the current page, and the orientation is locked. A reflection
		// failure is logged, and the orientation is still locked.
		mAnimView.misPptslideAnim = true;
		try {
			Class<?> clazz = Class.forName("com.android.internal.R$id");
			Field field = clazz.getField("title_container");
			int res = (Integer) field.get(null);
			v = getWindow().findViewById(res);

			mAnimView.setStartPage(mscreenView.mcurPageNumber);
			v.setVisibility(View.GONE);
			this.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			mscreenView.setVisibility(View.GONE);
			mAnimView.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (Configuration.ORIENTATION_LANDSCAPE == getResources()
				.getConfiguration().orientation) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 纵

		}

	}

	/**
	 * Ends a fling whether or not one is running; stopfiingView checks first.
	 */
	public void stopFlingView() {
		// 有惯性滑动时

		if (mflingRun != null) {
			// 停止惯性滑动
			mflingRun.endFling();
		}
	}

	// 停止PPS放映
	public void stopPPTSlideAnim() {
		// Reverses startPPTSlideAnim: the title, the flag and the screen view come back, and the
		// orientation is freed again if gravity is on.
		mAnimView.misPptslideAnim = false;
		mAnimView.closeAnimData();
		try {
			Class<?> clazz = Class.forName("com.android.internal.R$id");
			Field field = clazz.getField("title_container");
			int res = (Integer) field.get(null);
			v = getWindow().findViewById(res);
			v.setVisibility(View.VISIBLE);
			this.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			mAnimView.hide();
			mscreenView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (Constant.g_isGravity) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}

	public void stopfiingView() {
		if (mflingRun != null && mflingRun.isfling()) {
			mflingRun.endFling();
		}
	}

	public void transfer() {
			// While a transfer client is open, each call snapshots the whole window into
			// Constants.send_bmp and sets isrun for the client to send it.
			if (MultiThreadClient.isOpen  && !(mscreenView.misDestoryed)) {
				DebugLog.log("tracer", "HYFDocviewer-->4552,isopen:" + MultiThreadClient.isOpen);
				Constants.send_bmp = loadBitmapFromView(this.getWindow().getDecorView());
				MultiThreadClient.isrun = true;
			}
	}

	
	public void updateMapView() {
		RelativeLayout.LayoutParams mlayoutParams;
		mlayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	}

	public void updateTotalPage() {

		// Passes both the page count and the view's total count to the toolbar's progress display.
		if (!Constant.isImageFile)
			mtoolBar.setFormatProcess(mTotalPageCount, mscreenView.msumPageCount);
	}

	/**
	 * List rows of plain strings (chapter files, attachments): each item's text, the current
	 * chapter marked when the adapter belongs to the viewer's chapter list.
	 */
	static class SimpleStringAdapter extends android.widget.BaseAdapter {
		/**
		 * Without a viewer (the attachment list), no row is highlighted.
		 */
		private final HYFDocviewer viewer;
		private final Context context;
		private final List items;

		SimpleStringAdapter(Context context, List items) {
			this(null, context, items);
		}

		SimpleStringAdapter(HYFDocviewer viewer, Context context, List items) {
			this.viewer = viewer;
			this.context = context;
			this.items = items;
		}

		public int getCount() {
			return items == null ? 0 : items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, android.view.ViewGroup parent) {
			TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
			text.setPadding(16, 12, 16, 12);
			text.setText(String.valueOf(items.get(position)));
			boolean current = viewer != null && viewer.mscreenView != null && viewer.mscreenView.chapterIndex == position;
			text.setTextColor(current ? Color.BLUE : Color.BLACK);
			return text;
		}
	}

	/** The speech engines to choose from: each one's name. */
	static class TTSAdapter extends android.widget.BaseAdapter {
		/**
		 * Lists speech engines by their label.
		 */
		private final HYFDocviewer viewer;
		private final List<ResolveInfo> engines;

		TTSAdapter(HYFDocviewer viewer, List<ResolveInfo> engines) {
			this.viewer = viewer;
			this.engines = engines;
		}

		public int getCount() {
			return engines.size();
		}

		public Object getItem(int position) {
			return engines.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, android.view.ViewGroup parent) {
			TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(viewer);
			text.setPadding(16, 12, 16, 12);
			text.setText(engines.get(position).loadLabel(viewer.getPackageManager()));
			return text;
		}
	}

	/**
	 * Buttons of the free-draw bar: draw and read mode, pen and brush, undo and redo, clear,
	 * colour, transparency and line width.
	 */
	class drawClick implements OnClickListener {
		/**
		 * Pen mode (1) hides the transparency item and offers the brush; brush mode (2) shows
		 * transparency and offers the pen. Undo and redo call repealPath with true and false.
		 */
		public void onClick(View v) {
			int id = v.getId();
			if (id == MResource.getIdByName(getApplication(), "id", "cer_btn_edit")) {
				openFreeDraw(1, 0);
			} else if (id == MResource.getIdByName(getApplication(), "id", "cer_btn_view")) {
				isHandlerWirteMode = false;
				closeFreeDraw();
				isModeView = true;
			} else if (id == MResource.getIdByName(getApplication(), "id", "cer_scrawl_pen")) {
				mscreenView.scraw_mode = 1;
				mScrawlPenMode.setVisibility(View.GONE);
				mScrawlBrushMode.setVisibility(View.VISIBLE);
				mScrawlTransparency.setVisibility(View.GONE);
			} else if (id == MResource.getIdByName(getApplication(), "id", "cer_scrawl_brush")) {
				mscreenView.scraw_mode = 2;
				mScrawlBrushMode.setVisibility(View.GONE);
				mScrawlPenMode.setVisibility(View.VISIBLE);
				mScrawlTransparency.setVisibility(View.VISIBLE);
			} else if (id == MResource.getIdByName(getApplication(), "id", "cer_linearLayout_repeal")) {
				mscreenView.repealPath(true);
			} else if (id == MResource.getIdByName(getApplication(), "id", "cer_linearLayout_repeat")) {
				mscreenView.repealPath(false);
			} else if (id == MResource.getIdByName(getApplication(), "id", "cer_scrawl_clear")) {
				clearFingerPaintNum();
			} else if (id == MResource.getIdByName(getApplication(), "id", "cer_scrawl_colour")) {
				changeScrawlColour();
			} else if (id == MResource.getIdByName(getApplication(), "id", "cer_scrawl_transparency")) {
				changeScrawlTransparency();
			} else if (id == MResource.getIdByName(getApplication(), "id", "cer_scrawl_thickLine")) {
				changeScrawlThickLine();
			}
		}
	}

	/**
	 * Writes the document with its free-draw notes as a PDF at path, then closes the progress
	 * dialog and tells whether it was saved.
	 */
	class SaveFreeDrawThread extends Thread {
		/**
		 * The notes are written with the last accepted password, or "" when none was entered. The
		 * file existing afterwards counts as success, and the result is shown on the UI thread.
		 */
		private final String path;

		SaveFreeDrawThread(String path) {
			this.path = path;
		}

		@Override
		public void run() {
			mscreenView.SaveToFile(path, password == null ? "" : password);
			final boolean saved = new File(path).exists();
			runOnUiThread(new Runnable() {
				public void run() {
					if (progressDialog != null)
						progressDialog.dismiss();
					ToastHelper.getInstance(mSelf).showRes(MResource.getIdByName(getApplication(), "string",
							saved ? "save_success" : "save_fail"));
				}
			});
		}
	}

	/** Transfer broadcasts (a client asks to show, a picture arrives) go to the transfer helper. */
	static class ShowReceiver extends BroadcastReceiver {
		/**
		 * Every transfer broadcast is passed to the current UtilTransfer with the transfer dialog
		 * id 102.
		 */
		final HYFDocviewer viewer;

		ShowReceiver(HYFDocviewer viewer) {
			this.viewer = viewer;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			viewer.utilTransfer.broadCastReceiver_Transfer(viewer.mSelf, viewer.mSelf, intent.getAction(), 102);
		}
	}

	/**
	 * Where the viewer was before it opened an attachment: the file, page, zoom, page offset and
	 * password, for going back to it.
	 */
	static class SaveState {
		/**
		 * Immutable snapshot that reLoadFile takes before opening an attachment and restores on
		 * the way back.
		 */
		final String fileName;
		final int pageNum;
		final int zoomValue;
		final android.graphics.Point point;
		final String pwd;

		SaveState(HYFDocviewer viewer, String fileName, int pageNum, int zoomValue, android.graphics.Point point, String pwd) {
			this.fileName = fileName;
			this.pageNum = pageNum;
			this.zoomValue = zoomValue;
			this.point = point;
			this.pwd = pwd;
		}
	}
}
