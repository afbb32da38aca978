package com.belralin.docviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.belralin.HYFFileExploreGridList;
import com.belralin.ColorChangeListener;
import com.belralin.TempFileCleaner;
import com.belralin.docviewer.slidemenu.SlidingMenu;
import com.belralin.effect.AnimView;
import com.belralin.Logger;
import com.belralin.MenuSelectListener;
import com.belralin.AdBannerHelper;
import com.belralin.ChapterToolbar;
import com.belralin.ZoomToolbar;
import com.umeng.a.a_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Document viewer activity that also handles colour changes and menu selections.
 */
public class HYFDocviewer extends Activity implements ColorChangeListener,
		MenuSelectListener {
	public DocScreenView mscreenView = null;
	float mstartx = 0;
	float mstarty = 0;
	ZoomToolbar mzoomContr = null;	
	public ChapterToolbar chapterBar = null;
	
	View drawButton = null;
	View readButton = null;
	
	LinearLayout drawLayout;
	
	LinearLayout mScrawlPenMode;
	private LinearLayout mRepeatLayout;
	private LinearLayout mScrawlColour;
	private LinearLayout mScrawlthickLine;
	private LinearLayout mScrawlClear;
	LinearLayout mScrawlBrushMode;
	
	
	LinearLayout mRepealLayout;
	LinearLayout mScrawlTransparency;

	boolean morientation = false;
	boolean isAuto = false;
	private Display mdisplay;
	private SharedPreferences mPreferences;
	private RelativeLayout root;
	private AdBannerHelper poster;
	private HYFDocviewer.ShowReceiver transferReceiver;
	private SharedPreferences.Editor editor;
	static int mpopShowHeight = 0;
	private SubMenu sbmView = null;
	private Menu mMenu = null;
	PopupWindow pop;
	private boolean misStop = false;
	private boolean misCloseMessage = true;
	public HYFDocviewer mSelf;
	InputDialog mpwdDlg;
	private boolean mstartOffReader = false;
	private boolean mCannotStart = false;
	private boolean mstartHistory = false;
	
	
	boolean misAttachFile;
	boolean misAttachFileBack;
	private ArrayList saveStates;	

	String fileName;

	SlidingMenu slideMenu;
	PptSlideBar mpptslidebar;
	
	AnimView mAnimView;
	


	boolean misGridView;
	boolean isModeView;
	boolean isHandlerWirteMode;

	@Override
	protected void onNewIntent(Intent intent) {
		Logger.debug("onNewIntent",
				"HYF===============onNewIntent the activity...");

		boolean isPpt = false;

		int docType = Constant.docType(getIntent().getStringExtra("filename"));
		if (docType == 3) {
			isPpt = true;
		}

		// Rotates only when exactly one of misRotate and isPpt is true; when both or neither hold,
		// the orientation is left alone.
		if (mscreenView.misRotate || isPpt) {
			if (!mscreenView.misRotate || !isPpt) {
				circumgyrateScreen();
			}
		}
		if (mscreenView.misRotate && isPpt) {
		}

		boolean isFullScreen = mscreenView.misFullscreen;
		// The current document is torn down before the temp directory cleaner starts.
		mscreenView.destroyDocument(false);
		TempFileCleaner tempFileCleaner = new TempFileCleaner(this,
				Constant.Viewer_Tmp_Path, "hyfviewer");
		tempFileCleaner.start();
		try {
			// Gives the cleaner thread a brief start before its state is polled below.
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
		// image and set the zoom range to 50..500. Other types leave isImageFile and the limits as
		// they were.
		switch (Constant.docType = Constant.docType(fileName)) {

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
		// Only intents with a MIME type are checked. The path is lower-cased, so extension matches
		// ignore case.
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
			// The lower-cased path is written into both intents, so later docType lookups read the
			// same value.
			getIntent().putExtra("filename", filename);
			intent.putExtra("filename", filename);
		}
		// Cleared so the following onResume opens the new file instead of only redrawing.
		misStop = false;

		if (Constant.docType(intent.getStringExtra("filename")) == 3) {
		}
		setParam(intent);
		// Later lifecycle calls read getIntent(), so the new intent must replace the old one here.
		setIntent(intent);

		// The thumbnail list is built only for types 17 and 3, when enabled.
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
	 * Opened by a typed intent (not off-reader) or from history, the explorer is started for
	 * result with request code 1. Otherwise the explorer replaces this activity.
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
			// The folder is passed only when it is on the SD card and not named ".officeeditor".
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
		// Makes the next onResume redraw instead of reopening the file.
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
	 * Items 17 to 20 set mpptIntervalSeconds to 5000, 10000, 15000 or 20000. Item 21 toggles
	 * repeat and relabels itself with the opposite action. Always returns true.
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
		// The repeat toggle is never marked checked; the interval items are.
		if(item.getItemId() != 21)
		item.setChecked(true);
		return flag;
	}

	@Override
	protected void onRestart() {
		// The banner is restarted before super.onRestart, reusing an existing helper when there is
		// one.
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
		// The intent must carry a "filename" extra; it is lower-cased before its type is taken.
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
		// Returning from an attached file: the last saved state is popped and reloaded.
		// misAttachFile is set again only while earlier states remain.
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

				// The menu sits behind at 0.618 of the display width, e.g. 720 px gives (int)
				// 444.96 = 444.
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
				// After a stop the document is already open, so it is only redrawn.
				if (!misStop) {

					// Files other than type 1 are checked as encrypted PDFs. Only type 4 prompts
					// for a password.
					if (!(Constant.docType == 1) && isPdfEncrypt(fileName)) { 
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
			// The sliding menu is built once, only for types 14 and 15.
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
		// A new receiver is registered on every start. onStop unregisters it, so the two calls
		// must stay paired.
		transferReceiver = new HYFDocviewer.ShowReceiver(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.belralin.transfer.showActivity");
		filter.addAction("com.belralin.tranfer.RECEIVE_PHOTO");
		registerReceiver(transferReceiver, filter);
		mPreferences = this.getSharedPreferences("ftp_loginfo",
				Context.MODE_PRIVATE);
		editor = mPreferences.edit();
		// -1 is passed when no date has been stored.
		mscreenView.setDateFromLocal(mPreferences.getLong("date", -1));

		Logger.debug("onStart",
				"HYF=============== onStart the activity...");

	}

	@Override
	protected void onStop() {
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

		// A running slideshow is stopped and the fullscreen menu title restored.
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
	 * Offsets are relative to mstartx/mstarty, e.g. a touch at 300 with mstartx 250 moves the
	 * content by 50. During a slideshow the touch stops the slide unless countslide is set.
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
		// Touches are consumed only while the animation view is visible.
		if (mAnimView.getVisibility() == View.VISIBLE)
			return mAnimView.gestureDetector.onTouchEvent(ev);
		else
			return false;

	};

	public void openFreeDraw(int scraw_mode, int colorId) {


		boolean isFullScreen = mscreenView.misFullscreen;

		isHandlerWirteMode = true;

		isModeView = true;

		// drawScreen is true only for the makeUpPictureForZoom call.
		mscreenView.drawScreen = true;

		mscreenView.makeUpPictureForZoom();

		mscreenView.drawScreen = false;


		// Locks the screen to the current orientation, still letting the sensor flip within
		// landscape or portrait.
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
		// When this file exists, the screen size comes from AdBannerHelper instead of the default
		// display.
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
			AdBannerHelper tempadView = AdBannerHelper.makeToast(
					mSelf,
					MResource.getIdByName(getApplication(), "string",
							"Handwritten_mode"), null);
			tempadView.show();
		}
		mRepeatLayout.setVisibility(LinearLayout.VISIBLE);
		mScrawlClear.setVisibility(LinearLayout.GONE);

		// Builds the left/right focus chain cer_btn_view, brush, repeal, repeat, colour, thickLine
		// and back to cer_btn_view, so D-pad navigation cycles through the drawing controls.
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

	public void popMenu(View mLayout, View MenuBtn) {

		// 521 - 221 = 300 when morientation is set, otherwise 965 - 443 = 522.
		if (morientation) {
			mpopShowHeight = 521 - 221;
		} else {
			mpopShowHeight = 965 - 443;

		}

		// Acts as a toggle: a showing popup is dismissed and dropped, while a hidden one is
		// rebuilt and shown. Only the first build allows outside touches.
		if (pop == null) {
			pop = new PopupWindow(mLayout, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, true);
			// A transparent background.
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
	 * Order: stop the slide, restore the title bar for PPS files, hide the slide bar, then
	 * refresh. The draw layout is hidden for types 14, 15 and 16.
	 */
	public void pptSlideStop() {
		isAuto = false;
		Logger.log("pptSlideStop", "1");
		mscreenView.SlideorStop();
		if (Constant.isPpsFile) {
			mscreenView.titleBarView.setVisibility(View.VISIBLE);
		}
		mpptslidebar.hide();

		drawButton.setVisibility(View.VISIBLE);
		if (Constant.docType == 15 || Constant.docType == 14
				|| Constant.docType == 16)
			drawLayout.setVisibility(View.GONE);
		Logger.log("pptSlideStop", "2");
		mscreenView.refreshScreen(2, Constant.mzoomContinue);

	}

}
