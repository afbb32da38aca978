package com.belralin.docviewer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Vibrator;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import com.belralin.ColorChangeListener;
import com.belralin.DebugLog;
import com.belralin.HYFFileExploreGridList;
import com.belralin.OnMenuSelectListener;
import com.belralin.SaveAsDialog2;
import com.belralin.TempFileCleaner;
import com.belralin.ToastHelper;
import com.belralin.print.PrintPreviewDialog;
import com.belralin.print.PrintSetting;

import java.io.File;
import java.util.ArrayList;

//Document viewer activity.
//
//Inherits from Activity class.

public class HYFDocviewer extends Activity implements ColorChangeListener,
OnMenuSelectListener {

PopupWindow pop;
public boolean isFromHandler;
public boolean isLeft;
public boolean isRight;
boolean mexistContextMenu;
/** When opening file, it is true. */
boolean misOpeningFile;
//True when the screen is in landscape orientation.
boolean morientation;
//The path of the current file.
String fileName;
//Status determination for Gridview.
boolean misGridView;
ImageButton translate;
//PPT mode has the slide bar designed for being turned over.
PptSlideBar mpptslidebar;
FlingRunnable mflingRun;
InputDialog mpwdDlg;
PrintSetting mprintsetting;
int mbookmarkPageNumber = 1;
DisplayMetrics metrics;
Vibrator vibrator;
/** The viewscreen */
public DocScreenView mscreenView = null;
private PointF mdownPos = new PointF();
public HYFDocviewer mSelf;
//Declare the member mPdfOutlinesTotal to store the information of the pdf bookmarks for jumping to corresponding position.
ArrayList mPdfOutlinesTotal;
private int mscreenOrientation;

//This is for controlling the single-click: checks whether the touch is at the left or right edge.
public boolean isClick(MotionEvent e) {
	int w, h;
	w = this.getWindowManager().getDefaultDisplay().getWidth();
	h = getWindowManager().getDefaultDisplay().getHeight();

	boolean bool = false;
	// Left edge is the first 10% of the width. Right edge is the last 10%, and only above the
	// bottom 20% of the height. For a 1080x1920 display: x < 108, or x > 972 with y < 1536.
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
	// False when no fling has been set up.
	return mflingRun == null ? false : mflingRun.isfling();

}

//A text document (type 5) matches only if the bookmark's font size is the current one.
boolean isSameParam(Intent i) {
	int fontSize;

	fontSize = i.getIntExtra("bk_txtfontsize", 0);
	// Any document that is not type 5 always matches.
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
	Bitmap bitmap;
	if (view == null) {
		bitmap = null;
	} else {
		bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		// The translate comes after view.draw, so only the free-draw overlay is shifted down by
		// the title height. RGB_565 drops any alpha.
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
	hideAllBar();
	vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
	// vibrate for 100 ms
	vibrator.vibrate(100);

	mscreenView.misSelectMode = true;
	mscreenView.clearSelection();
	mdownPos.set(e.getX(), e.getY());
	mscreenView.selectInWhichPage(mdownPos);
	// Seeds a 200x20 selection box centred on the touch point. mOriRect keeps the same starting
	// box for later adjustment.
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
	// While text is selected, the context menu is detached from the screen view.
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
	DebugLog.log("onActivityResult", "onActivityResult run");

	if (requestCode == 1000) {
		boolean needopenfile = data.getBooleanExtra("openFile", false);
		switch (resultCode) {
		case RESULT_CANCELED:
			String oldName = (String)data.getCharSequenceExtra("typedSaveAsFileName");
			String path = Constant.getRootdir();
			// With a typed name, the dialog reopens in the current file's folder (or the file
			// itself if it is a directory); otherwise in the root dir.
			if(oldName != null && oldName.length() > 0)
			{
				File f = new File(fileName);
				if(f.isDirectory())
					path = fileName;
				else
					path = f.getParent();
			}
			FileSaveAsListener l = new FileSaveAsListener(
					this, this, needopenfile);
			new SaveAsDialog2(this, l,
						".pdf").showSaveAsDialog(path, oldName, 0);
			break;
		case RESULT_OK:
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
			// When the chosen path is a directory, the name falls back to the typed one.
			if(name == null || name.length() <= 0)
				name = tmp;

			FileSaveAsListener flistener = new FileSaveAsListener(
					this, this, needopenfile);
			new SaveAsDialog2(this, flistener, ".pdf")
					.showSaveAsDialog(fullPath, name, 0);
			return;
		default:
			return;
		}
	}

	if (requestCode == 1 && 1000 == resultCode) {
		misGridView = data.getBooleanExtra("StartGrid", false);
		if (misGridView) {
			// Both branches relaunch the same file explorer with the returned intent.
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
			if (!mscreenView.isPdfEncrypt(fName)) {
				this.resetStatus();
				mscreenView.destroyDocument(false);
				TempFileCleaner t = new TempFileCleaner(HYFDocviewer.this,	Constant.Viewer_Tmp_Path, "acmereader");
				t.start();
				// Blocks until the cleaner thread has either started (running) or died, polling
				// every 50 ms, so the document is not reopened before the temp-file cleanup
				// begins.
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
				if (Constant.docType == 4) {
					mpwdDlg.misResult = true;
					mpwdDlg.misPdfEncrypt = true;
					mpwdDlg.show();
				} else {
					// Encrypted files other than type 4 do not prompt; they are opened with this
					// fixed string as the password.
					openFile("PASSWORD_PLACEHOLDER");

				}
			}
		}
	} else if (3 == requestCode) {
		if (resultCode == 0) {
			// A cancelled settings screen restores the font size and colors saved before it
			// opened.
			Constant.fontSize = Constant.savefontSize;
			Constant.setFontSize((int) Constant.fontSize);
			Constant.fontColor = Constant.savefontColor;
			Constant.fontColorIdx = Constant.fontColor;
			Constant.backGroundColor = Constant.saveBackColor;
			Constant.backColorIdx = Constant.backGroundColor;
		} else {

			// The change flags must be taken before GetSysColor, while the saved values can still
			// be compared.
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

		// Reset even when the bookmark screen is cancelled.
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
		// The same file with a matching text font size only needs a page jump; otherwise the
		// document is closed and reopened at the bookmark.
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
				// Unlike the same-file path, this toast ignores Constant.isShowPrompt.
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

			// 0 and -1 mean no target page; the outline list is stored only after a jump.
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
	super.onConfigurationChanged(newConfig);

	mscreenOrientation = newConfig.orientation;
	// In reflow modes 1 and 2 the activity is locked to the sensor side the device turned to.
	// ORIENTATION_FLAG records it so the same orientation is not requested twice.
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

	// ORIENTATION_LANDSCAPE is 2 and PORTRAIT is 1, so this bit test counts any value with bit 2
	// set (such as square, 3) as landscape.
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
		// Sleeps the UI thread for 100 ms before the rotation is applied.
		Thread.sleep(100);
	} catch (InterruptedException e) {
		e.printStackTrace();
	}

	if (!misOpeningFile) {
		// Every configuration change outside file opening flips misRotate, so it stays in step
		// only if changes arrive in pairs of turn and turn back.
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

	if (pop != null)
		pop.dismiss();

	// print
	if (mprintsetting != null) {
		mprintsetting.adjustDialogWidth();
		if (PrintPreviewDialog.dialog != null) {
			mprintsetting.progressHelper.refresh();
		}
	}

}

// Context menu items: 0 copy, 1 notes, 2 search status, 3 translate.
@Override
public boolean onContextItemSelected(MenuItem item) {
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
		// Returns false even though translate runs.
		translate();
		break;
	}
	default: {
		used = false;
	}
	}

	return used;
}
}
