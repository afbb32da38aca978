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
import com.belralin.ToastHelper;
import com.belralin.ChapterToolbar;
import com.belralin.ScreenToolbar;
import com.belralin.VoiceToolbar;
import com.belralin.ZoomToolbar;
import com.belralin.print.PrintSetting;
import com.belralin.transfer.MultiThreadServer;
import com.belralin.transfer.UtilTransfer;
import com.belralin.BookmarkManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Main viewer activity. It hosts the document screen view and its toolbars and menus, and it
 * drives them through three handlers: handler for zoom and reflow, mHandler for toolbar state and
 * search, and myHandler for the file info dialog.
 */
public class HYFDocviewer extends Activity implements ColorChangeListener, OnMenuSelectListener {

    public final static int OPEN_SDCARD = 103;
    private final static int VIEWER_VIEW_FULLSCREEN = 1;

    private static final int MENU_REFLOW_ID = 205;
    private final static int VIEWER_VIEW_GOTO = 6;

    private final static int VIEWER_SETTING_TIME = 11;

    private boolean isClearRunning = false;

    public static boolean drawConvertPdf = false;

    private boolean inSdcard;

    static final int NONE = 0;

    static public final int FREEDRAW_WAIT = 6;
    private AlertDialog altdlg;

    public static MultiThreadServer mts;

    HYFDocviewer.MyExpandableListAdapter adapter;

    ExpandableListView elv;

    public int PptslideStart;

    boolean isAuto;
    boolean isPlay = true;

    private TextView mMenu_start;
    private TextView mMenu_exit;
    private TextView mMenu_sta_screen;

    private LinearLayout ll_title_back;
    private LinearLayout linearLayout_title;

    public ViewerGuestLister gestureListener;

    public ViewerTouchLister touchListener;

    public boolean isLeft = false;
    int saveReflowState;
    private boolean isLongPressKey = false;

    public boolean isRight = false;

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
    private String[] transfer = null;
    private LinearLayout btntitle_attachment;
    UtilTransfer utilTransfer = null;
    private ShowReceiver transferReceiver;
    protected final int REQUEST_CODE = 101;

    private final int IS_TRANSFER = 102;
    private final int OPENSERVER = 105;
    private final int CLOSESERVER = 106;

    public HYFDocviewer mSelf = this;

    boolean isEmptyFile;

    ImageButton btnEdit;
    ImageButton btnView;
    ImageButton btnInsert;
    ImageButton btnBack;
    ImageButton btnFormat;

    LinearLayout drawLayout;

    AlertDialog dialog;

    int menuMode = 0;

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

    private MyReceiver ttsReceiver;
    
    DialogBuilder TTSDialog;

	private final int MSG_WHAT_ZOOM_TOAST = 67;
	private final int MSG_WHAT_ZOOM_TOAST2 = 68;
	/**
	 * When false, the next zoom report skips its toast, and the handler sets it back to true.
	 */
	boolean flag_zoom_toast = true;

    private final static int VIEWER_SETTING_REPEAT = 16;

	private static final int VIEWER_TRANSLATE = 20;

	private static final int VIEWER_PRINT = 19;
	private static final int VIEWER_PRINT_SETTING = 18;
    
	/**
	 * Sentinels: -2 means no zoom recorded yet, -1 means no pending zoom, and -3 means no reflow
	 * scale captured. scaleByCpu is passed whether current_zoom has left -2.
	 */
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
     * The what codes are -1 (zoom report or thumbnail capture), -3 (finish a zoom), -4 (reflow
     * refresh). Any other code just redraws the current page.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {        	
            if (msg.what == -1) {
            	 if(isOpenThembnail){
            		 byte state[] = (byte[]) msg.obj;
                 	// The first byte of the state buffer is reset before any view is saved into
                 	// it.
                 	state[0] = 0;
                 	saveStates = new ArrayList();
                     // saveView writes into the same buffer on every pass, so each state is cloned
                     // before it is stored. Without the clone, all Constant.mAnimMax entries would
                     // point at one array holding the last state.
                     for (int i = 0; i < Constant.mAnimMax; i++) {
                         mscreenView.getDocumentReflow().saveView(
                                 i,
                                 mscreenView.getDocumentReflow()
                                 .getCurrentVision(), state);
                         byte state1[] = state.clone();
                         saveStates.add(state1);
                     }
                     // Index -1 saves the current view into the live buffer after the numbered
                     // slots are filled.
                     mscreenView.getDocumentReflow().saveView(-1,
                             mscreenView.getDocumentReflow().getCurrentVision(),
                          state);

                     mscreenView.mcurPageNumberEnh = mscreenView
                             .getDocumentReflow().getCurrentPage() + 1;
                     mscreenView.mcurChapterNumberEnh = mscreenView
                             .getDocumentReflow().getChaperNum();

                     // The reflow scale is kept in final_zoom2 so that the next -3 message can use
                     // it.
                     final_zoom2 = mscreenView.getDocumentReflow().getScale();
                     if (slideMenu.isMenuShowing()) {
                         slideMenu.toggle();
                     }
           		if(slideMenu.isAnimaShowing()){
      		   	slideMenu.dismissAnima();
      	   		}                     
						if (msg.obj != null) {
							byte[] b = (byte[]) msg.obj;
							if (b != null) {
								// The strip is mAnimCount seek-bar widths wide and half the root
								// height tall. Coordinates.bitmapRGBResult must hold at least
								// width * height ints or setPixels throws. For example, a 100 px
								// seek bar with mAnimCount 5 and a 600 px root needs 500 * 300 =
								// 150000 entries.
								mBmp = Bitmap.createBitmap(mScreenbar
										.getSeekBarWidth() * Constant.mAnimCount,
										mroot.getHeight() / 2, Config.ARGB_8888);
								mBmp.setPixels(Coordinates.bitmapRGBResult, 0,
										mBmp.getWidth(), 0, 0, mBmp.getWidth(),
										mBmp.getHeight());
								
							}
						}                     
                     
                     // A menu that is already showing was closed above, so this toggle always
                     // opens it.
                     slideMenu.toggle();
                     current_zoom = msg.arg1;
                 }
            	 else{
            		 // flag_zoom_toast suppresses a single toast and is then re-armed. Code that
            		 // wants to skip a toast must clear it again before each message.
            		 if (flag_zoom_toast)
      	                Toast.makeText(mSelf,
      	                        getString(MResource.getIdByName(getApplication(), "string", 
      	                                "viewer_the_current_zoom_is"))
      	                                + msg.arg1 + "%",
      	                        Toast.LENGTH_LONG).show();
      	            flag_zoom_toast = true;
            	 }
            	
            } else if (msg.what == -3) {
                // A positive final_zoom2 is added onto final_zoom. Otherwise final_zoom is kept as
                // it is.
                final_zoom = final_zoom2 > 0 ? final_zoom2 + final_zoom:final_zoom;
                
                // A negative final_zoom2 means no reflow scale was captured. The page is then
                // rescaled from the bytes in msg.obj and the old bitmap is dropped.
                if(final_zoom2<0){
                	scaleByCpu(current_zoom != -2,1,(byte[])msg.obj,-1);
                	mscreenView.setImageBitmap(null);
                	
                }
                else{
                	scaleByCpu(current_zoom != -2,0, null, -1);
                }
                // The zoom bar shows the reflow scale in large text when there is one, and
                // otherwise shows final_zoom.
                if(final_zoom2>0){
                	mScreenbar.setZoomText(final_zoom2
                            + "%");
                	mScreenbar.getZoomText().setTextSize(32);
                }
                else mScreenbar.setZoomText(final_zoom
                        + "%");
                       
                mScreenbar.setVision(Constant.mRVisionWidth, Constant.mRVisionHeight);
                Toast.makeText(mSelf,
                        getString(MResource.getIdByName(getApplication(), "string", 
                        "viewer_the_current_zoom_is"))
                        + final_zoom + "%",
                        Toast.LENGTH_LONG).show();
                // The zoom is recorded, and the pending values go back to their sentinels (-1 and
                // -3) so the next zoom starts clean.
                current_zoom = final_zoom;
                final_zoom = -1;
                final_zoom2 = -3;
            	
            }else if(msg.what == -4){
            	mscreenView.mcurPageNumberEnh = mscreenView
                        .getDocumentReflow().getCurrentPage() + 1;
                mscreenView.mcurChapterNumberEnh = mscreenView
                        .getDocumentReflow().getChaperNum();
            	
            	scaleByCpu(current_zoom != -2,0, null, -1);
			    tv_reflow.setText(MResource.getStringByName(getApplication(), "exit_reflow_viewer"));  
            }
            else{
            	mscreenView.Bitmap(getDocumentPage(), false);           
            }
        }
    };

    /**
     * While true, -1 messages take the thumbnail capture path instead of only showing a zoom
     * toast.
     */
    private boolean isOpenThembnail = true;
    boolean misOpeningFile = false;
    String password;

    int[] flyPopOffXY;

    View flyTools;

    int mTotalPageCount = 1;

    View readButton = null;

    ImageButton translate;
    
	/**
	 * Fades the chapter bar out. It does nothing until both the screen view and the chapter bar
	 * exist.
	 */
	private Runnable mDismissChapterBarRunnable = new Runnable() {
		public void run() {
			if (mscreenView != null && chapterBar != null)
				chapterBar.startAnimation(AnimationUtils.loadAnimation(
						HYFDocviewer.this, R.anim.transparency));
		}
	};

	boolean bCaseSenstive = false;

	private final static int VIEWER_CLOSE = 24;
	
	private int mscreenOrientation = Configuration.ORIENTATION_PORTRAIT;

	private final static int VIEWER_CONVERT = 30;
	
	private Runnable mDismissSlideAnimBarRunnable = new Runnable() {
		public void run() {
			
		if(slideAnimBar!=null){
			slideAnimBar.startAnimation(AnimationUtils.loadAnimation(
					HYFDocviewer.this, R.anim.transparency));
		}  

		}
	};

	SearchToolBar msearchBar = null;

	PptSlideBar mpptslidebar = null;

    public ScreenToolbar mScreenbar = null;
    
	RelativeLayout mroot = null;

	InputDialog mpwdDlg = null;

	int minputPwdCnt = 0;
    private final BroadcastReceiver sdcardListener = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("sdcardListener", "revied some thing");
            String action = intent.getAction();
            // Removal, bad removal and unmount of media all close the viewer, but only when the
            // open document is on the SD card.
            if (action.equals("android.intent.action.MEDIA_REMOVED")
                    || action.equals("android.intent.action.MEDIA_BAD_REMOVAL")
                    || action.equals("android.intent.action.MEDIA_UNMOUNTED")) {

                if (inSdcard) {

                    Toast.makeText(getApplicationContext(),
                            R.string.viewer_sdcard_no, Toast.LENGTH_LONG)
                            .show();
                    exit();
                }
            }
        }
    };

    protected static final int EDGE_WIDTH = 20;

    /** 标志菜单的出现 */
    boolean mexistContextMenu = false;

    /**
     * Pen region flags are single bits so they can be combined. For example, TOP | LEFT is 5 and
     * BOTTOM | RIGHT is 10.
     */
    protected static final int PENRGN_TOP = 1;
    protected static final int PENRGN_BOTTOM = 2;
    protected static final int PENRGN_LEFT = 4;
    protected static final int PENRGN_RIGHT = 8;
    /**
     * Touch modes stored in mode, with NONE (0) when no gesture is active.
     */
    static final int ZOOM = 2;
    static final int DRAG = 1;

    private boolean misTxtLarge = false;
    String mFindString;

    private boolean misCreateNewActivity = true; // 当前的Activity是否是新建

    public VoiceToolbar mReadbar;
    public ChapterToolbar chapterBar = null;

    private boolean mCannotStart = false; // 当前的Activity不能创建

    boolean morientation;
    private boolean misStop = false; // 当前的Activity是暂停？

    private boolean mFileSizeLarge = false;
    int mbookmarkPageNumber = 1; 	// 当前的书签页
	public static BookmarkManager mbookmark = new BookmarkManager();	
	
	int mbookmarkChapterIndex = 1;  // 当前阅读到的书签章节数的下标

	AnimView mAnimView;
 	SubMenu msbmBookmark = null;
    private MenuItem mpptslideMenu = null;

    public DocScreenView mscreenView = null;

    View drawButton = null;

	private final static int VIEWER_SETTING_SILDE = 12;
	
	float mstartx = 0;

	float mstarty = 0;

    public boolean isFromHandler = false;

	boolean isHandlerWirteMode =false;

	boolean mhyf_menu_dismiss = true;
    
	PathChangedListener MyOnPathChangedListener = new PathChangedListener() {
		public void onPenPathChanged() {
			if (mtoolBar != null) {
				mtoolBar.setPenEnable(true);
			}
		}
	};
	
	ThemedDialog progressDialog = null;
	
	ThemedDialog officeDialog;

	HYFDocviewer.PostMotionEventThread mpostMotion;  
	HYFDocviewer.FlingRunnable mflingRun;
	
	QuickToolbar mtoolBar = null;

	PointF mid = new PointF();	
	private PointF mdownPos = new PointF();

	/**
	 * Codes 1 to 4 set the annotation undo and redo buttons: 1 is undo only, 2 is redo only, 3 is
	 * both, 4 is neither. Code 0 closes the slide bar, 5 switches the layout orientation, 6 hides
	 * the toolbar, 7 updates the match counter and 8 repeats the search.
	 */
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
			        mpptslidebar.cancel(); 	
				break;
			case 1:
				mtoolBar.setAnnotUnDo(true);
				mtoolBar.setAnnotRedo(false);
				break;
			case 2:
				mtoolBar.setAnnotUnDo(false);
				mtoolBar.setAnnotRedo(true);
				break;
			case 3:
				mtoolBar.setAnnotUnDo(true);
				mtoolBar.setAnnotRedo(true);
				break;
			case 4:
				mtoolBar.setAnnotUnDo(false);
				mtoolBar.setAnnotRedo(false);
				break;
			case 5:
				if (morientation){
					mtoolBar.changeLocation(true);
					mscreenView.setOrientation(
							mscreenView.CHANGE_VERTICAL, true);
				}
				else{
					mtoolBar.changeLocation(true);
					mscreenView.setOrientation(
	                        mscreenView.CHANGE_HORIZONTAL, true);
					Log.i("change vision", "CHANGE_HORIZONTAL");
				}
				break;
			case 6:
				mtoolBar.hideToolBar();
				break;
			case 7:
				// The match counter is only updated once a search string exists.
				if(mFindString!=null)mtoolBar.setIndexNum(mFindString,mscreenView.mMatchNum,mscreenView.mCurMatch);
				break;
			case 8:
				mscreenView.setPdfFind(mFindString,mscreenView.mCurMatch,bCaseSenstive);				
			break;
		    }
		}
	};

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
     * Shows the file info dialog for large files only. mOfficeDialog.view must already be inflated
     * with an R.id.name text view.
     */
    Handler myHandler = new Handler() {    
    	  public void handleMessage(Message msg) {   
    	       switch (msg.what) {   
    	       case 1:
	            	 if (mFileSizeLarge) {
	            	if (MResource.getIdByName(getApplication(), "layout", "pdf_file_info_dialog") != 0) {
	            	
		            		// A null folder gets a fixed default, so the name line never begins
		            		// with null.
		            		if (msg.obj == null) {
		            			msg.obj = "hello";
		            		}
		            		if (fileName != null)
		            			((TextView) mOfficeDialog.view.findViewById(R.id.name)).setText((String)msg.obj+File.separator+fileName);
		            		mOfficeDialog.show();
		            	}
	            	 
	            	 }
    	       }   
    	  }   
    	};
	
	View MenuView = null;	

    int itemHeight;
    
    ThemedDialog mOfficeDialog;

    int mCurScreemWidth = 0;

    float newDist;
    float oldDist;

    Runnable mDismissOnScreenControlsRunnable;
    int popWidth = 280; 
    int mpaddingLeft = 0;  
    int mViewtoleftWidth = 0;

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
    boolean misAttachFile = false; 
    boolean misAttachFileBack = false;
    LinearLayout mViewer_file_close;
	static int mpopShowHeight = 0; 
    PrintSetting mprintsetting=null;
    int zoomTemp;

    protected static final int CONTEXTMENU_COPY = 0;
    protected static final int CONTEXTMENU_CUT = 1;
    protected static final int CONTEXTMENU_PASTE = 2;
    protected static final int CONTEXTMENU_TRANSLATE = 3;

    HYFDocviewer.SimpleStringAdapter chapterAdapter;
    private ListView chapterListView;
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
    ZoomToolbar mzoomContr = null;
    InputDialog renameDlg = null;
    private InputDialog bookmarkDlg = null;
    private boolean misCloseMessage = true;
    String mSaveBookmarkname = null;
    private int mHeight = 0;
    private boolean flag_server = true;
    ArrayList mPdfOutlinesTotal = new ArrayList<>();
    int mprevMsg = 0;
    private boolean mstartHistory = false;
    String fileName = null;
    private GestureDetector gd = null;
    boolean misGridView = false;
    boolean isModeView = true;
    int mode = 0;
    int zoomdown = 0;
    float mdownY = 0;
    private boolean mpenDownInSelectionCurL = false;
    private boolean mpenDownInSelectionCurR = false;
    private AlertDialog altdlg1 = null;
    Boolean isShowTool = false;
    View v1 = null;
    PopupWindow popTools = null;

	/**
	 * Builds the password prompt. Each retry calls this method again and so creates a fresh
	 * dialog. All closing paths call activityFinished, and they also start the off reader when the
	 * file is flagged as encrypted.
	 */
	private void CreatePwdInput() {
		mpwdDlg = new InputDialog(this, MResource.getIdByName(getApplication(), "string", "hint"),
                true);
		mpwdDlg.setOnCancelClickListener(new OnCancelClickListener() {

			public void onClick(View v) {
				mpwdDlg.getOfficeDialog().cancel();
				// Below three attempts, cancelling shows the failure dialog, which offers to
				// reopen the prompt or close the viewer.
				if (minputPwdCnt != 3)// 输入次数少于3，提示密码错误
				{
					mOfficeDialog = new ThemedDialog(mSelf,null,true);
					// Cancelling the failure dialog, by back key or by touching outside, finishes
					// the viewer just like Close does.
					mOfficeDialog.setOnCancelListener(new OnCancelListener() {

						public void onCancel(DialogInterface arg0) {
							mscreenView.activityFinished();
							if (Constant.ismIsEncrptFile) {
								startOffReader();
							}
							finish();							
						}});		
					
					if (MResource.getIdByName(getApplication(), "layout", "pdf_file_info_dialog") != 0) {
						mOfficeDialog.view = LayoutInflater.from(mSelf).inflate(
								MResource.getIdByName(getApplication(), "layout", "pdf_file_info_dialog"), null);
		                mOfficeDialog.setCanceledOnTouchOutside(true);
		                TextView openfile = (TextView) mOfficeDialog.view
		                        .findViewById(MResource.getIdByName(getApplication(), "id", "openfileencrypt"));
		                openfile.setVisibility(View.VISIBLE);
		                TextView mdialogName = (TextView) mOfficeDialog.view
		                        .findViewById(MResource.getIdByName(getApplication(), "id", "name"));                                
		                if (openfile != null) {
		                    String strEncrypFile = getResources().getString(
		                            MResource.getIdByName(getApplication(), "string", "viewer_pdf_openfile_not"));
		                    openfile.setText(strEncrypFile);
		                    if (fileName != null ) {
		                    	openfile.setText(strEncrypFile);
		                    }else{ 
		                    	String filename = getResources()
		                    			.getString(MResource.getIdByName(getApplication(), "string", "viewer_filename"));
		                    	mdialogName.setText(filename);		             
		                    }           
		                }
						TextView reopen = (TextView) mOfficeDialog.view
								.findViewById(MResource.getIdByName(getApplication(), "id", "reopen"));
						reopen.setVisibility(View.VISIBLE);
						TextView close = (TextView) mOfficeDialog.view
								.findViewById(MResource.getIdByName(getApplication(), "id", "close"));
						
						close.setOnClickListener(new OnClickListener() {

						        public void onClick(View arg0) {
						        	mOfficeDialog.dismiss();
									mscreenView.activityFinished();
									if (Constant.ismIsEncrptFile) {
										startOffReader();
										
									}
									finish();
						        }
						});
						reopen.setOnClickListener(new OnClickListener() {

							public void onClick(View arg0) {
								if (mOfficeDialog != null) {
									mOfficeDialog.dismiss();
								}
								// Reopen dismisses the failure dialog and starts a new password
								// prompt.
								CreatePwdInput();
							}
						});
						mOfficeDialog.setContentView(mOfficeDialog.view);
	                mOfficeDialog.show();			
					}			
				}	
			}
		});
		mpwdDlg.setOnOkClickListener(new OnOkClickListener() {

			public void onClick(View v) {
				mpwdDlg.getOfficeDialog().cancel();
				EditText editText = (EditText)mpwdDlg.getInputEditText();
				password = editText.getText().toString();

				DocumentReflow docmentReflow = mscreenView.getDocumentReflow();
				// 新的密码设置成功
				if (0 == docmentReflow.enterPassword(password)) {
					// The document ID is read after the password is accepted and before the
					// document is reopened with the screen size.
					Constant.mID = docmentReflow.getDocumentID(null);					
						mscreenView.openDocument(fileName, null, false,
								getWindowManager().getDefaultDisplay().getWidth(),
								getWindowManager().getDefaultDisplay().getHeight(),
								mid.x, mid.y);
					
					if (mscreenView.isOpenOK())
					{								
						mTotalPageCount = mscreenView.getPageCount();						
						setToolVisibility(true);

						// Once the file opens, the encrypted flag is cleared, so later closes no
						// longer start the off reader.
						if (Constant.ismIsEncrptFile) {
							Constant.ismIsEncrptFile = false;
						}

					} else {
						mscreenView.activityFinished();
						mTotalPageCount = 1;

						if (Constant.ismIsEncrptFile) {
							mscreenView.activityFinished();
							startOffReader();
						}
					}
				} else {
					// input error
					mOfficeDialog = new ThemedDialog(mSelf,null,true);
					mOfficeDialog.setOnCancelListener(new OnCancelListener() {

						public void onCancel(DialogInterface arg0) {
							mscreenView.activityFinished();
							if (Constant.ismIsEncrptFile) {
								startOffReader();
								
							}
							finish();
							
						}});
					if (MResource.getIdByName(getApplication(), "layout", "pdf_file_info_dialog") != 0) {
							mOfficeDialog.view = LayoutInflater.from(mSelf).inflate(
									MResource.getIdByName(getApplication(), "layout", "pdf_file_info_dialog"), null);
			                mOfficeDialog.setCanceledOnTouchOutside(true);
			                TextView openfile = (TextView) mOfficeDialog.view
			                        .findViewById(MResource.getIdByName(getApplication(), "id", "openfileencrypt"));
			                openfile.setVisibility(View.VISIBLE);	
			                TextView mdialogName = (TextView) mOfficeDialog.view
			                        .findViewById(MResource.getIdByName(getApplication(), "id", "name"));                            
			                if (openfile != null) {
			                    String strEncrypFile = getResources().getString(
			                            MResource.getIdByName(getApplication(), "string", "viewer_pdf_password_not"));
			                    openfile.setText(strEncrypFile);
			                    if (fileName != null ) {
			                    	openfile.setText(strEncrypFile);
			                    }else{
			                    	String filename = getResources()
			                    			.getString(MResource.getIdByName(getApplication(), "string", "viewer_filename"));
			                    	mdialogName.setText(filename);
			                    }		                
			                }
			                
			                TextView reopen = (TextView) mOfficeDialog.view
									.findViewById(MResource.getIdByName(getApplication(), "id", "reopen"));
							reopen.setVisibility(View.VISIBLE);
							TextView close = (TextView) mOfficeDialog.view
									.findViewById(MResource.getIdByName(getApplication(), "id", "close"));
							close.setOnClickListener(new OnClickListener() {

								public void onClick(View arg0) {
							        	mOfficeDialog.dismiss();
										mscreenView.activityFinished();
										if (Constant.ismIsEncrptFile) {
											startOffReader();
											
										}
										finish();
								}
							});
							reopen.setOnClickListener(new OnClickListener() {

								public void onClick(View arg0) {
									if (mOfficeDialog != null) {
										mOfficeDialog.dismiss();
									}
									CreatePwdInput();
								}
							});						
			                mOfficeDialog.setContentView(mOfficeDialog.view);
			                mOfficeDialog.show();				
					}
				}
			
			}
		});
		mpwdDlg.createDialog();
		// Cancelling the prompt itself only finishes the activity when the file is flagged as
		// encrypted.
		mpwdDlg.getOfficeDialog().setOnCancelListener(new OnCancelListener(){

			public void onCancel(DialogInterface arg0) {
				mscreenView.activityFinished();
				if (Constant.ismIsEncrptFile) {
					startOffReader();
					finish();
				}		
			}		
		});
	}		
	
	/**
	 * Offers to save as a PDF in the folder of the open file. Nothing is shown when no file name
	 * is set.
	 */
	private void FileSaveAs(boolean pdfOpenWordFile) {
		FileSaveAsListener mFileSaveAsListener = new FileSaveAsListener(this,
				pdfOpenWordFile);
		SaveAsDialog2 mSaveAsDialog = new SaveAsDialog2(this,
				mFileSaveAsListener,
				".pdf");
		if(fileName != null)
			mSaveAsDialog.showSaveAsDialog(new File(fileName).getParent(), null,
					6);

	}

	/**
	 * Toggles word reading mode. The find highlight is closed first and the selection is cleared,
	 * so neither carries over into the new mode.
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

		// Redraws the view so that the mode change and the cleared selection become visible.
		mscreenView.invalidate();
		
		}
	
    /**
     * Lists the document attachments in a dialog. A null or empty list only shows a toast.
     */
    final void ShowAttachment() {
        List    alistAtta  = mscreenView.getAttachments();

        if( alistAtta == null  || alistAtta.size() == 0 ) {
            ToastHelper.getInstance(mSelf).show(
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
              // The dialog fills the screen below the title bar and the status bar. For example,
              // 1280 - (96 + 50) = 1134 px.
              attachmentBuilder.setHeight(getWindowManager()
                      .getDefaultDisplay().getHeight()
                      - (titleHeight + statusBarHeight()));
              attachmentBuilder.setContent(contentView);          
              attachmentBuilder.setNegativeListener(new OnClickListener() {
                  public void onClick(View arg0) {
                  }
              });
              final MenuDialog menuDialog = attachmentBuilder.build();
              lvAttach.setOnItemClickListener(new OnItemClickListener() {
                  @Override
                  public void onItemClick(AdapterView<?> arg0, View v, int index,
                          long arg3) { 
                	 
                	      // The list is dismissed before jumping to the attachment.
                	      menuDialog.dismiss();
                     
                      // The attachment list is fetched again here, so index only matches if the
                      // list keeps the same order as when the dialog was built.
                      ShowAttachment_Location((PdfAttachment) mscreenView
                              .getAttachments().get(index));
                  }
              });
              menuDialog.show();
        }

    }
    
    /**
     * Places the floating popup above the touch point: down y minus the left cursor height, minus
     * the popup height, minus 5. For example, 400 - 30 - 100 - 5 = 265. getHeight is 0 before the
     * popup is laid out, and then the popup only clears the cursor.
     */
    private int[] adjustFlyPopWindow(final View contentView){
        int[] xyOff={
                ((int)mdownPos.x), 
                (int)(mdownPos.y-mscreenView.rectCursorL.height()-contentView.getHeight()-5)
        };  
        
        // A negative x is pulled to a 5 px margin.
        if(xyOff[0]<0)
            xyOff[0]=5;
        
        // If the popup would go above the top, it moves below the touch point instead. For
        // example, 400 + 30 + 5 = 435.
        if(xyOff[1]<0)
            xyOff[1]=(int)(mdownPos.y+mscreenView.rectCursorR.height()+5);        
            
        
        // The offset is kept in flyPopOffXY and is also returned.
        flyPopOffXY=xyOff;     
        
        Log.i("scale", "scale_T_offXY="+xyOff[0]+","+xyOff[1]);
        
        return xyOff;
    
    }
	
	/**
	 * Sizes the color picker to the shorter screen side and marks landscape when the width is not
	 * less than the height. For example, 720 x 1280 gives 720 in portrait, and a square screen
	 * counts as landscape.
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
    
	}
