package com.belralin.docviewer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.belralin.ColorChangeListener;
import com.belralin.TempFileCleaner;
import com.belralin.net.StorageUtil;
import com.belralin.effect.AnimView;
import com.belralin.DebugLog;
import com.belralin.excel.ExcelEditActivity;
import com.belralin.OnMenuSelectListener;
import com.belralin.AdBannerHelper;
import com.belralin.ActivityStateHolder;
import com.belralin.ActivityStack;
import com.belralin.ToastHelper;
import com.belralin.ChapterToolbar;
import com.belralin.ZoomToolbar;
import com.belralin.print.PrintSetting;
import com.belralin.transfer.UtilTransfer;
import com.umeng.message.f;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Viewer activity for PDF, Office, text, CHM, EPUB, HTML and image files. onCreate checks the
 * launch, builds the document view and its overlays, and wires the title bar and D-pad focus.
 */
public class HYFDocviewer extends Activity implements ColorChangeListener, OnMenuSelectListener{
    private RelativeLayout root;
    RelativeLayout mroot;
    
    public DocScreenView mscreenView = null;
    RelativeLayout rl_titleHeight;
    
    LinearLayout btnOpenFile;
    LinearLayout btnOpenView;
    LinearLayout btnOpenBookmark;
    LinearLayout btnOpenPlay;
    LinearLayout btnOpenSeting;
    LinearLayout btnOpenSend;    
    LinearLayout btnOpenBack;
    
    private LinearLayout linearLayout_title;
    TextView FileName;
    private LinearLayout btntitle_attachment; 
    private  LinearLayout ll_title_back;
    private TextView mMenu_exit;
    Toast mtoast;
    LinearLayout mhyf_menu;
    private TextView mMenu_sta_screen;
    private TextView mMenu_start;
    
    private boolean misStop = false;
    private boolean misCreateNewActivity;
    public boolean isFromHandler;
    private boolean isClearRunning;
    private boolean mCannotStart;
    private boolean mstartOffReader;
    private boolean mstartHistory;
    
    LinearLayout drawLayout ;
    ZoomToolbar mzoomContr = null;
     public ChapterToolbar chapterBar = null;
     
    View drawButton = null;
    View readButton = null; 
    
    LinearLayout mScrawlPenMode;
    LinearLayout mScrawlBrushMode;
    LinearLayout mRepealLayout;
    LinearLayout mScrawlTransparency;
    private LinearLayout mScrawlthickLine;
    private LinearLayout mScrawlColour;
    private LinearLayout mScrawlClear;
    private LinearLayout mRepeatLayout; 
    
    private Display mdisplay;
    
    private boolean inSdcard;
    private int mHeight = 0;
    private String[] transfer = null;
    UtilTransfer utilTransfer = null;
    public HYFDocviewer mSelf;
    boolean misOpeningFile;
    private Bitmap mBmp;
    private int mscreenOrientation;
    private TextView mRepealNum;
    private TextView mRepeatNum;
     AnimView mAnimView;
     DisplayMetrics metrics;
    
    String fileName;
    String mImagePath;
    public  Handler mHandler ;
    
    private MyReceiver ttsReceiver;
    private AdBannerHelper poster;
    
    PrintSetting mprintsetting;
    boolean morientation;
	public ViewerGuestLister gestureListener;
	public ViewerTouchLister touchListener;
	
    public requireCallback mRequireCallback;
    
	private final BroadcastReceiver sdcardListener;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // The package is looked up once and kept in Constant for later resource lookups.
        if (Constant.mPackage==null)
		{
        	Constant.getMPackage(this);
		}
        // Image files lower ZOOM_MIN to 50 further down. Constant is static and outlives this
        // activity, so each creation starts back at 100.
        Constant.ZOOM_MIN = 100;
       
		super.onCreate( savedInstanceState );
		
		
       if(Constant.getCreentDate() && Constant.timeLimit)
		{
			Toast.makeText(HYFDocviewer.this,MResource.getIdByName(getApplication(), "string", "used_overdue"),Toast.LENGTH_LONG).show();
			finish();	
		}  
		 // Mirrors the system auto-rotate setting into g_isGravity: 1 means on, anything else
		 // means off. If the setting is missing, the exception is only printed and g_isGravity
		 // keeps its previous value.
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
	        SharedPreferences pref= HYFDocviewer.this.getSharedPreferences("psw_info",Activity.MODE_PRIVATE); 
			// A registered install unlocks every optional feature and turns the poster off.
			// Otherwise the Constant flags keep whatever values they already hold.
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
    		Constant.getSDKVersion();	

    	IntentFilter filter = new IntentFilter();
        filter.addAction("com.belralin.tranfer.RECEIVE_PHOTO");      
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);             // Add sdcard unmount filter
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        // With a data scheme on the filter, only intents whose data carries a file: URI match.
        // This covers the media mount broadcasts and the photo-receive action alike.
        filter.addDataScheme("file");
        registerReceiver(sdcardListener, filter);
        
        utilTransfer = new UtilTransfer();
        // The transfer menu has four entries when screenshots are enabled and only the sdcard and
        // LAN entries otherwise.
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
       

        
     
       ttsReceiver = new MyReceiver();      
    	  IntentFilter filter1 = new IntentFilter("com.sinovoice.action.OnTTSCompleteBroadcast"); 
    	  this.registerReceiver(ttsReceiver, filter1);
    	  
    	  inSdcard = true;
       
       String isFromNet = this.getIntent().getStringExtra("isFromNet");
      
    	metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		 
		
		mdisplay =  getWindowManager().getDefaultDisplay();
        // mscreenOrientation is 1 when the display is taller than wide and 2 otherwise, square
        // included.
        if (mdisplay.getHeight() >  mdisplay.getWidth())
        	 mscreenOrientation = 1;
        else 
        	 mscreenOrientation = 2;
		
		mRequireCallback = new requireCallback(HYFDocviewer.this);
		
        Constant.isProgramStarted = true;
         
        ActivityStateHolder.setDocviewer( this );
        ActivityStateHolder.setSdState(3);
    	ActivityStack.getInstance().pushActivity(this);
    	
        // requestWindowFeature must be called before any setContentView, or Android throws. The
        // choice between no title and a custom title is therefore made here, ahead of the layout
        // inflation below.
        isFromHandler = getIntent().getBooleanExtra("isFromHandler", false);
        if (isFromHandler) {
            requestWindowFeature(Window.FEATURE_NO_TITLE); 
        }else {
           requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        }
        isClearRunning = false;
        misOpeningFile = true;
        // Only one viewer may run at a time, tracked by the static g_isviewerrunning flag. A
        // second instance shows a toast and finishes; everything else in onCreate sits in the else
        // branch.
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
            // With the default "/sdcard" root, the first storage root whose path occurs anywhere
            // in the filename is chosen. For example, with roots [/storage/emulated/0,
            // /storage/sdcard1] and filename /storage/sdcard1/a.pdf, selectedPath becomes
            // /storage/sdcard1. With no filename extra or no match, it stays "/sdcard".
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
            if( !isCanStartViewer() )
            {
            	mCannotStart = true;
            	finish();
            	return;
            }
            // isClearRunning turns true only here, right before this instance claims the global
            // running flag. An instance refused by isCanStartViewer() or the duplicate check
            // leaves it false.
            isClearRunning = true;
            
            Constant.g_isviewerrunning = true; 
            DebugLog.log("onCreate", "HYF===============onCreate");
            
            DebugLog.log( "misStop", String.valueOf(misStop));
            misCreateNewActivity = true;
    		if(getIntent().getBooleanExtra("FromOffReader", false))
    		{
    			mstartOffReader = true;
    		}
    		
    		mstartHistory = getIntent().getBooleanExtra("is_from_history", false);
			// Without a MIME type, the temp cleaner starts immediately and is not waited on. Typed
			// intents start their own cleaner below and wait for it.
			if(getIntent().getType()==null)
    		{
    			TempFileCleaner cleaner = new TempFileCleaner(this, Constant.Viewer_Tmp_Path, "hyfviewer");
    			cleaner.start();
    		}
			
			// The layout inflated here supplies the view container, the poster area and the root
			// relative layout that all overlays are added to.
			setContentView( MResource.getIdByName(getApplication(), "layout", "viewer_ad") );
			//设置手势监听器
			gestureListener = new ViewerGuestLister(this,mHandler);
			
			//设置触摸监听器
			touchListener =new ViewerTouchLister(this);
			//容纳主要显示区域的linearLayout
			LinearLayout mscreenView_parent = ( LinearLayout )findViewById(MResource.getIdByName(getApplication(), "id", "viewer_view"));
			mscreenView = new DocScreenView(this, mSelf,mHandler,gestureListener);
            mscreenView_parent.addView(mscreenView);
            //设置mscreenView的触摸监听器
            mscreenView.setOnTouchListener(touchListener);
            
			// The animation view is added after the document view so it sits above it in the same
			// parent. It starts hidden.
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
					// Short pause so the cleaner thread can get scheduled before its state is
					// first logged and polled.
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				DebugLog.log("Empty File thread is runing",String.valueOf(cleaner.isAlive()));
				
				// Blocks the UI thread, polling every 50 ms, until the cleaner thread raises its
				// running flag. The isAlive() test ends the wait if the thread finishes without
				// ever setting the flag, so this cannot spin forever on a dead thread.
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
				 // The path is lower-cased before the extension checks. This lower-cased form is
				 // what is stored as the "filename" extra below.
				 fileName = (getIntent().getData().getPath()).toLowerCase();
				 // Excel files are passed on rather than opened here. The same intent, with its
				 // data, type and extras, is retargeted to ExcelEditActivity, and this activity
				 // finishes before any viewer UI is built.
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
            			|| fileName.toLowerCase().endsWith(".htm"))) {
            		// Any extension outside the list above is refused. The toast is shown,
            		// mCannotStart is set and the activity finishes, so the rest of onCreate never
            		// runs for that file.
            		Toast.makeText(HYFDocviewer.this, 
            				MResource.getIdByName(getApplication(), "string","warn_invalidate_file_type"),
            				5000).show();
            		mCannotStart = true;
            		finish();
            		return;
            	}             
            	else   getIntent().putExtra("filename", fileName);
			}
			// The document type comes from the "filename" extra, which by now is either the
			// caller's extra or the path set above.
			int fileTyp = Constant.docType(this.getIntent().getStringExtra("filename"));	
	        Constant.docType= fileTyp;
	        switch (fileTyp) {
	        
			case 7:
			case 8:
			case 9:
			case 12:
			case 13:
				Constant.isImageFile = true;
				
				// Image types allow zooming from 50 to 500.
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
	        // The thumbnail strip is built only for types 17 and 3, and only when
	        // isShowThumbnailList is on.
	        if((Constant.docType==17||Constant.docType ==3)&&Constant.isShowThumbnailList ){
	        	mscreenView.initThumbs(root);
	        }       
	        mscreenView.setDcoumentFreeDraw(mscreenView.mdocumentfreed);
	        
	        DebugLog.log("HYF", "HYFDocviewer");
	        View temView;
	        RelativeLayout.LayoutParams lpk;
	        temView = getZoomControls();
	        lpk = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
	        lpk.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM );
	        lpk.addRule(RelativeLayout.ALIGN_PARENT_RIGHT );
	        root.addView(temView,lpk);        
	        // Zoom controls are always added. The edit toolbar, reading toolbar and search bar are
	        // added only for non-image documents.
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
	        if (Constant.isSdkVersionTwo)
	        {
		        mscreenView.mfingerPaint_hyf = new FingerPaint_hyf( mscreenView, mSelf,mBmp, mHeight);
		        root.addView(mscreenView.mfingerPaint_hyf,lpk);
	        }
	        else
	        {
		        // This paint view is a SurfaceView. setZOrderOnTop puts its surface above the
		        // window so strokes appear over the document, and the TRANSPARENT pixel format
		        // lets the page show through.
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

	                // The draw button is hidden when launched from a handler and for type 5.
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
			                   
								mhyf_menu = (LinearLayout) getLayoutInflater()
                                         .inflate(MResource.getIdByName(mSelf, "layout", "hyf_menu"), null);
			                mhyf_menu.setVisibility(View.GONE);
							mMenu_start = (TextView) mhyf_menu.findViewById(MResource.getIdByName(mSelf, "id", "hyf_meun_start"));
							mMenu_sta_screen = (TextView) mhyf_menu.findViewById(MResource.getIdByName(mSelf, "id", "hyf_menu_sta_screen"));
							mMenu_exit = (TextView) mhyf_menu.findViewById(MResource.getIdByName(mSelf, "id", "hyf_menu_exit"));
							
							// The D-pad focus cycles through the three menu items: down goes start
							// → screen → exit → start, and up goes the reverse way.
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
									// Pressing "start" feeds a synthetic ACTION_DOWN at (0,0) into
									// the single-tap handler, so it acts exactly like a tap on the
									// document.
									touchListener.onSingleTapUp(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
								}
							});
							mMenu_sta_screen.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View arg0) {
										arg0.setFocusable(false);
										arg0.setFocusableInTouchMode(false);
									 Intent in=new Intent(mSelf, ViewerFullScreen.class);
									 HYFDocviewer.this.startActivity(in);
																		 
									 mhyf_menu.setVisibility(View.GONE);	
								}
							});
							mMenu_exit.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View arg0) {
										arg0.setFocusable(false);
										arg0.setFocusableInTouchMode(false);
									mhyf_menu.setVisibility(View.GONE);
								}
							});
							RelativeLayout.LayoutParams  menu_lpk = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
							menu_lpk.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
							menu_lpk.addRule(RelativeLayout.CENTER_HORIZONTAL);
							root.addView(mhyf_menu,menu_lpk);
	               
			  				// Types 14 and 15 get a chapter bar at the right edge, 120 px in.
			  				// Types 14, 15 and 16 also hide the drawing toolbar.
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
				       // The assembled root becomes the content view after all overlays are added.
				       // The custom title setup below depends on this call having happened.
				       setContentView(root); 
				      
					    if (!isFromHandler) {
					    	// The custom title layout can only be installed with setFeatureInt
					    	// after setContentView. The title-bar views looked up below exist only
					    	// on this path.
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
			                
			                // morientation is true for any orientation other than portrait.
			                if (this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {
			                	morientation = false;
			                }else {
								morientation = true;
							}


						   btnOpenFile =  (LinearLayout) findViewById(MResource.getIdByName(this.getApplication(), "id", "OpenFile"));
			               btnClick(btnOpenFile);
			               btnOpenView =  (LinearLayout) findViewById(MResource.getIdByName(this.getApplication(), "id", "OpenView"));
			               btnClick(btnOpenView);       
			               // For images the bookmark slot is hidden. Otherwise it is reused as a
			               // tools button with its own icon and label.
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
						 // The edit and share slots are hidden. The share slot still gets its
						 // icon, text and click handler.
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
			                  btnOpenSend.setVisibility(View.GONE);   
							  ll_title_back.setNextFocusLeftId(MResource.getIdByName(this.getApplication(), "id", "OpenFormat"));   
							  ll_title_back.setNextFocusRightId(MResource.getIdByName(this.getApplication(), "id", "OpenFile"));
							  
			                  btnOpenBack =  (LinearLayout) findViewById(MResource.getIdByName(this.getApplication(), "id", "OpenBack"));
			                  btnOpenBack.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									  Intent it = new Intent();
									  HYFDocviewer.this.startActivity(it.setClass(HYFDocviewer.this, com.belralin.FileChooser.FileManager.class));
									  
									 // When launched with an "isFromNet" extra, opening the file
									 // manager also closes this viewer; otherwise the viewer stays
									 // in the back stack.
									 if (isFromNet!=null) {									    	
									    	finish();
									}
								}
							});
					    }
					    else {
					    	// The handler launch has no title bar and runs fullscreen.
					    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
						}
		
		
		            setParam(getIntent());
					CreatePwdInput();
					 linearLayout_title = (LinearLayout) findViewById(MResource.getIdByName(this.getApplication(), "id", "LinearLayout_title_file")); 
					if (!isFromHandler) {
					   changeWidth();
					}
					 
					// For images the "filename" extra is the image path. If it is missing,
					// onCreate stops here, before the print setup and focus wiring.
					if (Constant.isImageFile) {
	    	            mImagePath = getIntent().getStringExtra("filename");
	    	            fileName = mImagePath;
	    	            if (mImagePath == null)
	    				{
	    					return;
	    				}
	    	            Constant.fileName = fileName;
	    	            // Files ending in ".gif", compared case-insensitively, are decoded
	    	            // synchronously from a file stream.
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
	    	            
	    	            // Images over the size limit are rejected with a toast, and the activity
	    	            // finishes.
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
					ll_title_back.setNextFocusUpId(mzoomContr.zoomOutButton.getId());
		
		
					// Moving focus down from either zoom button lands on the title back button,
					// closing the D-pad loop across the toolbars.
					mzoomContr.zoomInButton.setNextFocusDownId(MResource.getIdByName(this.getApplication(), "id", "ll_title_back"));
					mzoomContr.zoomOutButton.setNextFocusDownId(MResource.getIdByName(this.getApplication(), "id", "ll_title_back"));
					
					// Push messaging is started only when isMessagePush is set.
					if (Constant.isMessagePush) {
						 f.a(this).g();
					}
					
					rl_titleHeight = (RelativeLayout) findViewById(MResource.getIdByName(HYFDocviewer.this.getApplication(), "id", "relativeLayout1"));
					// The title heights are known only after layout, so the measurement is posted
					// to the view's queue.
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
								// A negative top margin pulls the title bar up by its own height
								// plus the window title's height, moving it off screen. For
								// example, a 48 px window title and a 60 px bar give topMargin =
								// -108.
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

}
