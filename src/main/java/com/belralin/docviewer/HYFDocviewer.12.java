package com.belralin.docviewer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.os.Handler;
import android.text.InputFilter;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.belralin.ColorChangeListener;
import com.belralin.TempFileCleaner;
import com.belralin.DialogBuilder;
import com.belralin.DebugLog;
import com.belralin.ThemedDialog;
import com.belralin.MenuDialog;
import com.belralin.OnMenuSelectListener;
import com.belralin.RecentFileStore;
import com.belralin.AdBannerHelper;
import com.belralin.ToastHelper;
import com.belralin.ChapterToolbar;
import com.belralin.VoiceToolbar;
import com.belralin.ZoomToolbar;
import com.belralin.effect.AnimView;
import com.belralin.transfer.Constants;
import com.belralin.transfer.MultiThreadClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class HYFDocviewer extends Activity implements ColorChangeListener,
		OnMenuSelectListener {
	LinearLayout btnOpenBookmark;

	boolean isEmptyFile;

	CheckBox mCbox;
	EditText mEtext;

	String mImagePath;

	private TextView mRepealNum;// 撤回次数
	private TextView mRepeatNum;// 重做次数

	SelectPicPopupWindow menuWindow; // 自定义的弹出框类

	ThemedDialog officeDialog;

	private Bitmap originalImage;// 原图

	String password;

	private RelativeLayout root;// 顶层布局管理器

	private ArrayList saveStates;

	View slideAnimBar;

	int titleHeight;

	private View v;

	public DocScreenView mscreenView = null;
	ZoomToolbar mzoomContr = null;// 缩放条

	QuickToolbar mtoolBar = null;// 快捷带

	public VoiceToolbar mReadbar = null;

	public ChapterToolbar chapterBar = null;

	InputDialog renameDlg = null;// 重命名对话框

	private boolean misCloseMessage = true;

	private String[] transfer = null;
	public HYFDocviewer mSelf;

	int mprevMsg;// 之前出现的提示

	public Handler mHandler;
	int mTotalPageCount;

	private Runnable mDismissChapterBarRunnable;

	private Runnable mDismissSlideAnimBarRunnable;

	SearchToolBar msearchBar;

	InputDialog mpwdDlg;

	AnimView mAnimView;

	FlingRunnable mflingRun;

	View flyTools;
	View v1;
	PopupWindow popTools;
	ImageButton translate;

	/**
	 * 重新加载文档
	 * @param path
	 * @param isAddStep
	 * @param step
	 */
	public void reLoadFile(String path, boolean isAddStep, SaveState step) {
		// Pushes the state being left onto saveStates so it can be reopened later. It is captured
		// before the "filename" extra is overwritten below, so it records the old file, page,
		// zoom, offset and password.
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

		// Types 7, 8, 9, 12 and 13 are opened as images with a zoom range of 50 to 500. Every
		// other type clears isImageFile and leaves the zoom limits as they were.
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
				// Compares the last four characters, so a path such as "/a/b.GIF" matches.
				// substring needs a path of at least four characters.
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
				// Within this branch only Constant.isPicContainAvaiableSize decides, because
				// mImagePath is non-null here and a new File is never null.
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

			// Polls every 50 ms until the cleaner reports it is running or its thread has ended.
			// The document is not opened before the temp-directory cleanup has started.
			while (!tempCleaner.running && tempCleaner.isAlive()) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// True when returning to a saved step, false when moving forward to a new file.
			mscreenView.setIsAttachBack(!isAddStep);

			// 恢复状态栏
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			mscreenView.setMusepagePicture(true);// 保留显示
			// When going back, step must be non-null: its password reopens an encrypted PDF, and
			// its page, zoom and offset are applied below.
			if (!isAddStep) {
				if (mscreenView.isPdfEncrypt(path)) { // 若pdf加密
					openPdfPwdFile(step.pwd);
				} else {
					openFile(null);
				}
			} else {
				// Going forward into an encrypted PDF shows the password dialog and returns, so no
				// thumbnails or state restore happen on this path.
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

			// Thumbnails are built only for types 17 and 3, and only when the thumbnail list is
			// enabled.
			if ((Constant.docType == 17 || Constant.docType == 3)
					&& Constant.isShowThumbnailList) {
				mscreenView.initThumbs(root);
			}

			// Saved page, zoom and offset are applied only after the file has been opened.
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
		if (!Constant.isHaveRefImage) {
			return;
		}
		String path = getIntent().getStringExtra("imagePath");
		if (path == null) {
			// A path taken from the intent data is lowercased, and that lowercased path is used
			// for both decoding and the cache name.
			path = getIntent().getData().getPath().toLowerCase();
		}
		// Slashes become dashes to form a flat cache name. For example, "/sdcard/a.jpg" becomes
		// ForeverImagePath + "/-sdcard-a.jpg.png". An existing cache file skips all decoding.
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
			// Divides by the shorter screen side and rounds to the nearest integer. For example, a
			// 3000 px wide image on a 720 px wide portrait screen gives 3000/720 + 0.5 = 4.67, so
			// a sample size of 4.
			int scale = 1;
			if (screenHeight > screenWidth)
				scale = (int) ((float) options.outWidth / (float) screenWidth + 0.5f);
			else
				scale = (int) ((float) options.outWidth / (float) screenHeight + 0.5f);
			// 显示图片

			options.inJustDecodeBounds = false;
			int repeatScale = 0;
			// Each exception raises the sample size by one and decodes again. The loop ends on the
			// first decode that does not throw.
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
			// A null bitmap means the file could not be decoded, so the activity closes with an
			// "image damaged" message.
			if (newBitMap == null) {
				finish();
				Toast.makeText(mSelf,
						MResource.getIdByName(mSelf, "string",
								"image_damage"), Toast.LENGTH_SHORT).show();
				return;
			}

			// getAttribute returns a string, so the constant is compared as text. Only a 90-degree
			// EXIF orientation is rotated; other orientations are cached as decoded.
			if (("" + ExifInterface.ORIENTATION_ROTATE_90).equals(angle)) {
				Matrix matrix = new Matrix();
				matrix.postRotate(90);
				Bitmap bitmap = Bitmap.createBitmap(newBitMap, 0, 0,
						newBitMap.getWidth(), newBitMap.getHeight(), matrix,
						true);
				newBitMap.recycle();
				newBitMap = bitmap;
			}
			// originalImage is decoded again with the same sample size and is not rotated.
			originalImage = BitmapFactory.decodeFile(path, options);

			FileOutputStream fos;
			try {
				fos = new FileOutputStream(cachePath);
				// PNG is lossless, so the quality value 80 has no effect.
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
		// Removing the pending callback first makes repeated calls restart the 3-second timer
		// instead of queuing several dismissals.
		mHandler.removeCallbacks(mDismissChapterBarRunnable);
		mHandler.postDelayed(mDismissChapterBarRunnable, 3000);
	}

	/**
	 * 排队消除SlideBar
	 */
	public void scheduleDismissSlideAnimBar() {
		// Same restart pattern as the chapter bar, with a 1-second delay.
		mHandler.removeCallbacks(mDismissSlideAnimBarRunnable);
		mHandler.postDelayed(mDismissSlideAnimBarRunnable, 1000);
	}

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
		// Search text is limited to 32 characters.
		mEtext.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				32) });
		mEtext.addTextChangedListener(new FindTextWatcher(this));

		officeDialog = customBuilder.show();
	}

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
		// Only item ids 2, 3 and 4 are handled; any other id is ignored.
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
			// With the sensor off, orientation is locked to whichever orientation is current, so
			// the screen stops rotating.
			if (Configuration.ORIENTATION_LANDSCAPE == getResources()
					.getConfiguration().orientation) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 纵
			}

		}

		// Persists the new setting so it is kept for later sessions.
		Constant.putGravity(HYFDocviewer.this, Constant.g_isGravity);

	}

	public void setAnimViewSize(int width, int height) {
		// The title height is added because the animation view covers the title area as well.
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
		// The bar is made visible only if hidden, but the dismiss timer restarts in both cases.
		if (chapterBar != null && chapterBar.getVisibility() != View.VISIBLE) {
			chapterBar.setVisibility(View.VISIBLE);
			scheduleDismissChapterBar();
		}else{
			if(chapterBar != null){
				scheduleDismissChapterBar();
			}
		}
	}

	public void showFlyTools() {
		// The fly-tools layout and the title-container lookup are done only once. v1 stays null if
		// the internal "title_container" id cannot be read by reflection.
		if (flyTools == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			flyTools = layoutInflater.inflate(MResource.getIdByName(getApplication(), "layout", "fly_dialog"), null);

			mscreenView.getCursor();

			translate = (ImageButton) flyTools.findViewById(MResource.getIdByName(getApplication(), "id", "fly_translate"));
			// Padding is recomputed on every call, before each time the popup is shown.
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
			// A transparent background for the popup.
			popTools.setBackgroundDrawable(new ColorDrawable(0));
			popTools.setTouchInterceptor(new FlyTouchListener(this));
			popTools.setOutsideTouchable(false);
			popTools.showAsDropDown(v1, -1, 0);
			popTools.update();
		} else {
			flyTools.setPadding(adjustFlyPopWindow(translate)[0], adjustFlyPopWindow(translate)[1], 0, 0);
			popTools.showAsDropDown(v1, -1, 0); 
			popTools.update();

		}
	}

	public void showMessage(int errCode) {
		// Codes 2, 3 and 4 close the activity. Codes 2, 3, 4, 21, 23 and 24 also clear
		// misCloseMessage.
		switch (errCode) {
		case 2:
			ToastHelper.getInstance(this).showRes(
					MResource.getIdByName(getApplication(), "string",
							"viewer_alert_dialog_nosdcard"));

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
			// Drops the most recent entry from RecentFileStore when it is the file that failed to
			// open. Paths are compared ignoring case.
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
			// Reopens the rename dialog so the user can enter a name again.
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
			// First- and last-page messages are suppressed for type 5 and whenever reflowMode is
			// not 0.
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
		// Every code is recorded here, including codes that show nothing.
		mprevMsg = errCode;
	}

	protected void showOnScreenControls() {
		// The zoom bar is not shown for PPS files, during a search, or while the thumbnail list is
		// visible. For images it stays up without a dismiss timer.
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
		int progress = mscreenView.showDocumentFDPathSize(true);
		// Undo and redo counts are shown in parentheses, such as "(3)".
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
		// A static flag, so pausing affects every DocScreenView.
		DocScreenView.countslide = true;
	}

	public void slideRestore() {
		DocScreenView.countslide = false;
	}

	// 启动PPS放映
	public void startPPTSlideAnim() {
		// 停止滑动View
		stopfiingView();
		mAnimView.misPptslideAnim = true;
		// If the title container cannot be found, the exception skips the whole view swap. The
		// orientation lock below still runs.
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
		// Locks the current orientation so a rotation does not interrupt the slideshow.
		if (Configuration.ORIENTATION_LANDSCAPE == getResources()
				.getConfiguration().orientation) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 纵

		}

	}

	public void stopFlingView() {
		// 有惯性滑动时

		if (mflingRun != null) {
			// 停止惯性滑动
			mflingRun.endFling();
		}
	}

	// 停止PPS放映
	public void stopPPTSlideAnim() {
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
		// Rotation is released only when the gravity sensor is enabled. Otherwise the lock set at
		// start stays in place.
		if (Constant.g_isGravity) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}

	public void stopfiingView() {
		// Unlike stopFlingView, this ends the fling only while one is in progress.
		if (mflingRun != null && mflingRun.isfling()) {
			mflingRun.endFling();
		}
	}

	public void transfer() {
			// A snapshot of the whole window is handed to the transfer client only when it is open
			// and the document has not been destroyed.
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

		// Image files have no page toolbar, so page updates are skipped for them.
		if (!Constant.isImageFile)
			mtoolBar.setFormatProcess(mTotalPageCount, mscreenView.msumPageCount);
	}


}
