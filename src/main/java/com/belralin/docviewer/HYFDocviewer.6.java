package com.belralin.docviewer;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;
import com.belralin.AdBannerHelper;
import com.belralin.ChapterToolbar;
import com.belralin.ColorChangeListener;
import com.belralin.DebugLog;
import com.belralin.EcWordView;
import com.belralin.OnMenuSelectListener;
import com.belralin.ScreenToolbar;
import com.belralin.ToastHelper;
import com.belralin.VoiceToolbar;
import com.belralin.ZoomToolbar;
import com.belralin.docviewer.slidemenu.SlidingMenu;
import java.lang.reflect.Field;

public class HYFDocviewer extends Activity implements
		OnMenuSelectListener, ColorChangeListener {
	SimpleStringAdapter chapterAdapter;
	private ListView chapterListView;
	LinearLayout drawLayout;
	private long lastClickTime;
	Runnable mDismissOnScreenControlsRunnable;
	private LinearLayout mViewerLineOnDectionary;
	private LinearLayout mViewer_Thumbnail;
	private Display mdisplay;
	private LinearLayout mwordViewScreenShot;
	private LinearLayout mwordViewScreenShotAdd;
	float newDist;
	float oldDist;
	private View outlineView;
	View slideAnimBar;
	SlidingMenu slideMenu;
	public DocScreenView mscreenView = null;
	float mstartx = 0.0F;
	float mstarty = 0.0F;
	ZoomToolbar mzoomContr = null;
	QuickToolbar mtoolBar = null;
	public VoiceToolbar mReadbar = null;
	public ChapterToolbar chapterBar = null;
	public HYFDocviewer mSelf;
	Toast mtoast;
	SearchToolBar msearchBar;
	PptSlideBar mpptslidebar;
	public ScreenToolbar mScreenbar;
	String fileName;
	boolean isModeView;
	FlingRunnable mflingRun;
	PointF mid;
	int mode;
	int zoomdown;
	LinearLayout mViewer_search;
	LinearLayout mViewer_goto;
	LinearLayout View_up_line;
	LinearLayout mViewer_bookmark_view;
	LinearLayout mViewer_bookmark_append;
	LinearLayout mViewer_pdfoutline;

	public void closeMessage() {
		if (mtoast != null) {
			mtoast.cancel();
		}
	}
	
	@Override
	public void colorChanged(int color) {

        if(Constant.isSdkVersionTwo){
            // Constant.isSdkVersionTwo decides which of the two paint objects receives the colour.
            mscreenView.mfingerPaint_hyf.setPaintColour(color);
        }else{
            mscreenView.mfingerPaint.setPaintColour(color);
        }
        
	}

	public boolean contentDown(MotionEvent evt) {

		if (!Constant.isImageFile) {
			// In read mode, any touch brings the read bar back if it was hidden.
			if (mscreenView.ISREAD && !mReadbar.isShown()) {
				mReadbar.show();
			}
		}
		// Any running fling is stopped before the new start point is recorded, so it cannot move
		// the content under the finger.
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
		// mode 1 is a drag. contentUp treats 2 as a pinch zoom and 0 as idle.
		mode = 1;

		return true;
	}

	public boolean contentMove(MotionEvent evt, MotionEvent evt1) {
		if (mode == 1) {
			// The start point is moved to the current point after each step, so onTouch receives
			// successive positions.
			onTouch(evt1.getX(), evt1.getY());
			mstartx = evt1.getX();
			mstarty = evt1.getY();
		}
		return true;
	}

	public boolean contentUp(MotionEvent evt) {
		if (mode == 2) {
			// mode is cleared before it is passed, so setFingerZoomParm always receives 0 here.
			mode = 0;
			mscreenView.setFingerZoomParm(mid, oldDist, newDist, mode,
					zoomdown);
			mscreenView.viewZoom(zoomdown, Constant.mzoomContinue, mid);
		} else if (mode == 1 && !isFlingView()) {
			// A drag that ends without a fling is finished with the last position recorded during
			// the move.
			onTouch(mstartx, mstarty);
		}
		if (mscreenView.misPptslide || mscreenView.misFinding) {
		}
		mode = 0;
		return true;
	}

	public boolean controlChapterclick() {
		boolean isClick = false;
		long currentTime = System.currentTimeMillis();
		// Taps closer than 1000 ms are rejected. lastClickTime is updated even on a rejected tap,
		// so steady tapping keeps extending the block. Taps at 0, 800 and 1900 ms: the first
		// passes, 800 fails, and 1900 passes because it is 1100 ms after 800.
		if (currentTime - lastClickTime > 1000) {
			isClick = true;

		} else {
			isClick = false;
		}
		lastClickTime = currentTime;
		return isClick;
	}

	public void doubleClickFullScreenMax() {
		hideAllBarExceptsearchAndZoom();
		// In reflow modes 1 and 2, toggling full screen before the file finishes loading only
		// shows a warning.
		if ((Constant.reflowMode == 1 || Constant.reflowMode == 2)
				&& !mscreenView.isLoadFileFinish) {
			ToastHelper.getInstance(mSelf).showRes(MResource.getIdByName(getApplication(), "string", "reflow_warning"));
		} else {
			// For docType 3 the thumbnail list is hidden before entering full screen.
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

	public void downlaodTTSThread(final String str) {
		// The TTS download runs on its own thread, so the UI thread is not blocked.
		Thread thread = new Thread() {
			public void run() {
				mscreenView.downloadTTS(str);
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
		if (!isModeView && !mscreenView.misPptslide) {
			if (!Constant.isImageFile) {
				mscreenView.flip_page_type = 2;
				// Scrolls by 11/12 of the view height, so part of the previous screen stays
				// visible. With mbottom 1200 the move is 1200 - 100 = 1100. Integer division makes
				// mbottom 1000 give 1000 - 83 = 917.
				mscreenView.moveContent(0, mscreenView.mbottom
						- mscreenView.mbottom / 12, false);
				mscreenView.refreshPage();
				// flip_page_type stays 2 only during the move and refresh, then goes back to 0.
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
		// In reflow modes 1 and 2, fling is skipped while REFLOW_ISLOADING is set. .chm and .epub
		// files are exempt from this check.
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
		// A fling that starts while another is still running is ignored rather than restarting it.
		if (mflingRun == null || !mflingRun.isfling()) {
			mflingRun = new FlingRunnable(this);
			// The zoom is passed as a fraction: mzoomContinue 150 becomes 1.5f.
			mflingRun.start(e1, e2, fileType, Constant.mzoomContinue / 100.0f);

		}
	}

	/** 为菜单项设置点击响应 */
	public void fileOnClick(final int type, LinearLayout menuItem) {

		
		final Configuration config = getResources().getConfiguration();
		
		switch (type) {

		case 1:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					mscreenView.fileInfo();
				}
			});
			break;
		case 2:
		case 7:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					mscreenView.fileInfo();
				}
			});
			break;
		case 3:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					mscreenView.fileInfo();
				}
			});
			break;
		case 4:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					mscreenView.fileInfo();
				}
			});
			break;
		case 5:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					mscreenView.fileInfo();
				}
			});
			break;
		case 6:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					mscreenView.fileInfo();
				}
			});
			break;
		case 8:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					mscreenView.fileInfo();
				}
			});
			break;
		case 9:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					mscreenView.fileInfo();
				}
			});
			break;
		case 10:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					mscreenView.fileInfo();
				}
			});
			break;
		case 11:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					mscreenView.fileInfo();
				}
			});
			break;
		case 12:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					mscreenView.fileInfo();
				}
			});
			break;
		case 13:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					mscreenView.fileInfo();
				}
			});
			break;
		case 14:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					mscreenView.fileInfo();
				}
			});
			break;
		case 15:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					mscreenView.fileInfo();
				}
			});
			break;
		case 16:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					mscreenView.fileInfo();
				}
			});
			break;
		case 18:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					mscreenView.fileInfo();
				}
			});
			break;
		case 20:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					mscreenView.fileInfo();
				}
			});
			break;
		case 21:
		case 22:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					mscreenView.fileInfoClose();
				}
			});
			break;
		case 23:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mscreenView.fileInfoClose();
				}
			});
			break;
		case 24:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					mscreenView.textCopy();
					// mlongOnClick is cleared after copying only for type 24. Type 25 leaves it
					// unchanged.
					mscreenView.mlongOnClick = false;
				}
			});
			break;
		case 25:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					mscreenView.textCopy();
				}
			});
			break;
		case 26:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					mscreenView.share();
					mscreenView.mlongOnClick = false;
				}
			});
			break;
		case 27://进行注释删除
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mscreenView.annotDelete();
					mscreenView.fileInfoClose();
				}
			});
			break;
		case 28://查看知识卡片
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mscreenView.annotCard();
					mscreenView.fileInfoClose();
				}
			});
			break;
		case 29://网络查词
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mscreenView.annotDicWeb();
				}
			});
			break;
		case 30:
		case 32:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					// type is captured when the listener is bound. 30 opens the file info and 32
					// closes it.
					if (type == 30) {
						mscreenView.fileInfo();
					} else {
						mscreenView.fileInfoClose();
					}
				}
			});
			break;
		case 31:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mscreenView.HyfWordClose();
				}
			});
			break;
		case 33:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mscreenView.fileInfoClose();
				}
			});
			break;
		case 34:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					// Landscape closes the info view and any other orientation opens it.
					if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
						mscreenView.fileInfoClose();
					} else {
						mscreenView.fileInfo();
					}
				}
			});
			break;
		case 204:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					mscreenView.fileInfo();
				}
			});
			break;
		case 205:
			menuItem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					hideAllBar();
					mscreenView.fileInfoClose();
				}
			});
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
		try {
			@SuppressWarnings({ "rawtypes" })
			Class localClass = Class.forName("com.android.internal.R$id");
			Field localField = localClass.getField("title_container");
			int i1 = ((Integer) localField.get(null)).intValue();
			View localView1 = getWindow().findViewById(i1);
			// Both doubleClickFullScreenMax and doubleClickFullScreenMin go through here. Each
			// call flips the mode, so enter and exit are the same operation.
			mscreenView.misFullscreen = !mscreenView.misFullscreen;
			if (mscreenView.misFullscreen) {
				mScreenbar.show();
				View localView2 = localView1;
				localView2.setVisibility(View.GONE);
				if (Constant.reflowMode == 0 && Constant.docType != 5) {
					drawLayout.setVisibility(View.VISIBLE);
					// Document types 14, 15 and 16 always end with drawLayout GONE, even right
					// after it was made visible.
					if ((Constant.docType == 15) || (Constant.docType == 14) || (Constant.docType == 16)) {
						drawLayout.setVisibility(View.GONE);
					}
				}
				// 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status bar
				// while in full screen.
				getWindow().setFlags(1024, 1024);
				
				if (Constant.isShowPrompt) {
					AdBannerHelper.makeToast(mSelf,MResource.getIdByName(getApplication(), "string","viewer_menu_view_fullscreen"), null)
							.show();
				}
				// Reflow modes 1 and 2 and docType 5 are laid out again through viewZoom. Other
				// types only redraw at the current zoom.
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
				View localView3 = localView1;
				localView3.setVisibility(View.VISIBLE);
				// Clears the same FLAG_FULLSCREEN (1024) bit that was set on entry.
				getWindow().clearFlags(1024);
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
		if (chapterBar == null) {
			chapterBar = new ChapterToolbar(this);
			// Previous and next chapter share one lastClickTime, so a quick tap on either one
			// after the other is also dropped.
			chapterBar.setLastChapterClickListener(new ChapterToolbar.OnLastChapterClickListener() {

				@Override
				public void onLastChapterClick() {
					if (controlChapterclick()) {
						mscreenView.viewLastChapter();
					}
				}

			});
			chapterBar.setOnChapterClickListener(new ChapterToolbar.OnChapterClickListener() {

				@Override
				public void onChapterClick() {
					inflateChapters(true);
				}
			});
			chapterBar.setNextChapterClickListener(new ChapterToolbar.OnNextChapterClickListener() {

				@Override
				public void onNextChapterClick() {
					if (controlChapterclick()) {
						mscreenView.viewNextChapter();
					}
				}

			});

			showChapterBar();
			if (chapterAdapter != null) {
				chapterAdapter.notifyDataSetChanged();
			}
		}
	}

	/** 获取字体高度 */
	public int getFontHeight() {
		Paint localPaint = new Paint();
		localPaint.setTextSize(16.0F);
		Paint.FontMetrics localFontMetrics = localPaint.getFontMetrics();
		// ascent is negative, so descent - ascent is the full line height, rounded up. For
		// example, ascent -14.8 and descent 3.9 give 18.7, which becomes 19.
		return (int) Math.ceil(localFontMetrics.descent
				- localFontMetrics.ascent);
	}

	/**
	 * Returns edge bit flags for a 20-pixel margin: left 4, right 8, top 1, bottom 2. Corners
	 * combine, so on a 480-wide view x=470, y=10 gives 8|1 = 9; an interior point gives 0.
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
		View contentView = getWindow().findViewById(android.R.id.content);
		int subheight = contentView.getHeight();
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		int layoutId = MResource.getIdByName(getApplication(), "layout", "translate_view");
		View popupWindowView = layoutInflater.inflate(layoutId, null);

		PopupWindow popWindow = null;
		EcWordView ecwordview;
		// If the requested height does not fit the content area, the popup is clamped to the
		// content height and uses the inflated layout. Otherwise an EcWordView fills exactly width
		// by height.
		if (height >= subheight) {
			ecwordview = (EcWordView) popupWindowView.findViewById(MResource.getIdByName(
					getApplication(), "id", "ecwordview"));
			ecwordview.setSelectWord(word);
			ecwordview.setPosition(width, 1000);

			popupWindowView.invalidate();
			popWindow = new PopupWindow(popupWindowView, width, subheight, true);
			popWindow.setFocusable(true);
			// A ColorDrawable(0) gives a transparent background. PopupWindow needs a background to
			// handle outside touches on older Android versions.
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
		if (mReadbar == null) {
			mReadbar = new VoiceToolbar(this);
			mReadbar.hide();
			mReadbar.setOnBackClickListener(new VoiceToolbar.OnBackClickListener() {

				@Override
				public void onBackClick() {
					if (mscreenView.misPptslide) {
						exchangeScreen(true);
					} else {
						exchangeScreenUp();
					}

				}

			});
			mReadbar.setOnPauseClickListener(new VoiceToolbar.OnPauseClickListener() {

				@Override
				public void onPauseClick() {
					voicePause();
				}

			});
			mReadbar.setOnPlayClickListener(new VoiceToolbar.OnPlayClickListener() {

				@Override
				public void onPlayClick() {
					voicePlay();
				}

			});
			mReadbar.setOnCloseClickListener(new VoiceToolbar.OnCloseClickListener(){

				@Override
				public void onCloseClick() {
					// Continuous reading is turned off before the sound is stopped.
					Constant.isContinueRead=false;
					mReadbar.hide();
					mscreenView.stopSound();
					drawLayout.setVisibility(View.VISIBLE);
					if ((Constant.docType == 15) || (Constant.docType == 14) || (Constant.docType == 16)) {
						drawLayout.setVisibility(View.GONE);
					}
					mScreenbar.hide();
				}
				
			});
		}
		return mReadbar;
	}

	public View getScreenButton() {
		if (mScreenbar == null) {
			mScreenbar = new ScreenToolbar(this);
			mScreenbar.hide();
			mScreenbar.setOnScreenClickListener(new ScreenToolbar.OnScreenClickListener() {

				@Override
				public void onScreenClick() {
					doubleClickFullScreenMin();
				}
			});
		}
		return mScreenbar;
	}

	public int getTitleHight() {
		Rect localRect = new Rect();
		Window localWindow = getWindow();
		View localView1 = localWindow.getDecorView();
		localView1.getWindowVisibleDisplayFrame(localRect);
		int i = localRect.top;
		View localView2 = localWindow.findViewById(android.R.id.content);
		// Returns the top of the content view inside the window, which is the space taken above
		// the content.
		int j = localView2.getTop();
		return j;
	}

	// 获取界面初始工具栏
	public View getToolBar() {
		
		if (mtoolBar == null) {
			String path = getIntent().getStringExtra("filename");
			int fileType;
			// The "filename" extra is used as given. The fallback path from the intent data is
			// lowercased before the type lookup.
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
			
			mtoolBar.setOnFullscreenClickListener(new QuickToolbar.OnFullscreenClickListener() {
				@Override
				public void onFullscreenClick() {
					// 如果是图片
					if (Constant.isImageFile) {
						mscreenView.imageFullScreen();
					} else {
						doubleClickFullScreenMax();
					}
				}
			});
			mtoolBar.setOnGoRightPageClickListener(new QuickToolbar.OnGoRightPageClickListener() {
				@Override
				public void onGoRightPageClick() {
					// When mzoomContinue does not exceed maxContinue, the arrows change pages with
					// exchangImage. Otherwise they move by screen.
					if (Constant.maxContinue >= Constant.mzoomContinue) {
						mscreenView.exchangImage(true);
					} else {
						mscreenView.exchangeScreen(true);
					}
				}
			});
			mtoolBar.setOnGoLeftPageClickListener(new QuickToolbar.OnGoLeftPageClickListener() {
				@Override
				public void onGoLeftPageClick() {
					if (Constant.maxContinue >= Constant.mzoomContinue) {
						mscreenView.exchangImage(false);
					} else {
						mscreenView.exchangeScreen(false);
					}
				}
			});
			mtoolBar.setOnThumbnailClickListener(new QuickToolbar.OnThumbnailClickListener() {
				@Override
				public void onThumbnailClick() {
					if (mscreenView.mThumbListView.getVisibility() == View.GONE) {
						mscreenView.mThumbListView.setVisibility(View.VISIBLE);
					} else {
						mscreenView.mThumbListView.setVisibility(View.GONE);
					}

				}
			});
			mtoolBar.setOnPptPlayClickListener(new QuickToolbar.OnPptPlayClickListener() {
				@Override
				public void onPptPlayClick() {
					pptplay();
				}
			});
			mtoolBar.setVisibility(View.GONE);
		}
		return mtoolBar;
	}

	// 获取缩放工具栏
	public View getZoomControls() {
		if (mzoomContr == null) {
			mzoomContr = new ZoomToolbar(this);
			mzoomContr.setVisibility(View.VISIBLE);
			// Zoom speed is set to 0.
			mzoomContr.setZoomSpeed(0L);
			mDismissOnScreenControlsRunnable = new Runnable()
			{
				public void run()
				{
					mzoomContr.setVisibility(View.GONE);
				}
			};
			mzoomContr.setOnZoomInClickListener(new ZoomToolbar.OnZoomInClickListener() {

				@Override
				public void onZoomInClick(View v) {
					mscreenView.zoomScreen(Constant.mzoomContinue, 2);
				}
			});
			mzoomContr.setOnZoomOutClickListener(new ZoomToolbar.OnZoomOutClickListener() {
				@Override
				public void onZoomOutClick(View v) {
					mscreenView.zoomScreen(Constant.mzoomContinue, 1);
				}
			});
		}

		return mzoomContr;
	}

	public void hideAllBar() {
		// For image files these bars are left untouched.
		if (!Constant.isImageFile) {
			mtoolBar.setVisibility(View.GONE);
			mReadbar.setVisibility(View.GONE);
			msearchBar.setVisibility(View.GONE);
		}
	}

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
		if (!Constant.isImageFile) {
			if (mReadbar.isShown()) {
				mReadbar.hide();
			}
		}
		// drawLayout is shown again when the read bar goes away, except for document types 14, 15
		// and 16.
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
		int chapterIndex = 0;
		chapterIndex = mscreenView.chapterIndex;

		if (mscreenView.mFileList != null) {
			// The sliding menu is created once, and only for docType 14 or 15.
			if ((Constant.docType == 14 || Constant.docType == 15)
					&& (slideMenu == null)) {
				slideMenu = new SlidingMenu(this);
				slideMenu.setMode(0);
				slideMenu.setTouchModeAbove(1);
				slideMenu.setShadowWidthRes(MResource.getIdByName(
						getApplication(), "dimen", "shadow_width"));
				slideMenu.setShadowDrawable(MResource.getIdByName(
						getApplication(), "drawable", "shadow"));
				// The drawer offset is 0.618 of the display width, truncated. A width of 1080
				// gives 667.
				slideMenu.setBehindOffset((int) (mdisplay.getWidth() * 0.618));
				slideMenu.setFadeDegree(0.35f);
				slideMenu.attachToActivity(this, 1);
				slideMenu.setBackgroundColor(Color.WHITE);
			}
			// The adapter, the list and the menu view are rebuilt on every call. Each call
			// replaces the previous menu content.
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
							// Any open toast is cancelled before jumping to the chapter.
							closeMessage();
							mscreenView.viewContentChapter(position);
							slideMenu.showContent();
						}
					});
			// Scrolls the list to the current chapter.
			chapterListView.setSelection(chapterIndex);
			slideMenu.setSlidingEnabled(true);
			if (showSlideView) {
				slideMenu.showMenu(true);
			} else {
				slideMenu.showContent();
			}
		}
	}

}
