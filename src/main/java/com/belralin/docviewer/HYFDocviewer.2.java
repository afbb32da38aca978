package com.belralin.docviewer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.belralin.AdBannerHelper;
import com.belralin.BookmarkManager;
import com.belralin.ColorChangeListener;
import com.belralin.ColorPickerDialog;
import com.belralin.DialogBuilder;
import com.belralin.HYFFileExploreGridList;
import com.belralin.MenuDialog;
import com.belralin.OnMenuSelectListener;
import com.belralin.RecentFileActivity;
import com.belralin.ToastHelper;
import com.belralin.ZoomToolbar;
import com.belralin.transfer.MultiThreadClient;
import com.belralin.transfer.MultiThreadServer;
import com.belralin.transfer.UtilTransfer;

import java.io.File;
import java.util.List;

public class HYFDocviewer extends Activity implements ColorChangeListener, OnMenuSelectListener {

	public static BookmarkManager mbookmark = new BookmarkManager();
	
	public DocScreenView mscreenView = null;

	ZoomToolbar mzoomContr = null;	

	QuickToolbar mtoolBar = null;

	Runnable mDismissOnScreenControlsRunnable;
	/** 书签重命名对话框*/
	InputDialog bookmarkNameDialog ;
	public static MultiThreadServer mts;
	/** 画笔按钮*/
	View drawButton = null;	
	LinearLayout drawLayout;
	TextView FileName;
	private LinearLayout linearLayout_title;
	/** 上下文引用，设置为自己*/
	public HYFDocviewer mSelf;
	Toast mtoast;
	int mprevMsg;
	/** 程序消息处理器*/
	public Handler mHandler;
	int mTotalPageCount;
	/** 搜索工具条*/
	SearchToolBar msearchBar;
	/** ppt工具条*/
	PptSlideBar mpptslidebar;
	/** 打开PDF文件密码对话框*/
	InputDialog mpwdDlg;
	boolean mexistContextMenu;
	boolean isModeView;
	LinearLayout mViewer_fullscreen;
	LinearLayout open_or_closeServer_layout;
	PopupWindow popTools;

	final void cancelPwdDlg() { // 取消了密码输入
		if (mpwdDlg.misResult) {
			boolean isType3 = Constant.docType(mscreenView.mtitleName) == 3;
			// Rotates only when exactly one of misRotate and the type-3 check holds; when both or
			// neither are true the orientation is left alone.
			if ( (mscreenView.misRotate || isType3)
					&& !(mscreenView.misRotate && isType3) ) {
				circumgyrateScreen();
			}
			// After a password retry is cancelled, the current title is stored back into the
			// intent's "filename" extra.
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

	final void changeReflow() {
		mscreenView.closeFindText(); // 关闭搜索
		hideAllBarExceptZoomBar(); // 隐藏所有工具条
		// Reflow is refused until the file has finished loading.
		if (!mscreenView.isLoadFileFinish) {
			ToastHelper.getInstance(mSelf).showRes(MResource.getIdByName(getApplication(), "string", "reflow_warning"));
		} else {
			mscreenView.reflowView();
		}
		if (mscreenView.misOpenWord) {
			ReadWord();
		}
		
		// The draw button is offered only when reflowMode is 0. Types 14 to 16 additionally hide
		// the draw layout.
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
		// The paint whose colour is read depends on isSdkVersionTwo. The dialog starts from that
		// paint's current colour.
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
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// UNSPECIFIED specs measure the title at its natural width rather than the width the
		// parent would allow.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		linearLayout_title.measure(widthSpec, heightSpec);
		int titleWidth = linearLayout_title.getMeasuredWidth();
		// Natural title width, plus a margin, must leave more than 20 px for the file name,
		// otherwise the name is hidden. For example, a 480 px screen with a 300 px title gives 480
		// - 330 = 150, so the name gets 480 - 335 = 145 px.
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
		if (new File(filePath).exists()) {
			return true;
		}
		// Cancels the previous toast so repeated failures replace the message instead of queuing
		// it.
		if (mtoast != null) {
			mtoast.cancel();
		}
		mtoast = Toast.makeText(this, MResource.getIdByName(getApplication(), "string", "wordeditor_alert_dialog_file_not_exists"), 2000);
		mtoast.show();
		return false;
	}

	private boolean checkNetWork() {

		ConnectivityManager cm = (ConnectivityManager) getSystemService(HYFDocviewer.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() != null) {
			return cm.getActiveNetworkInfo().isAvailable();
		}
		return false;
	}

	final void circumgyrateScreen() {
		// Landscape stays landscape. Every other requested orientation, including unspecified,
		// becomes portrait.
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

	final void clearBookmarkExpand() {
		int nCount = mbookmark.getFileCount();
		for (int i = 0; i < nCount; i++) {
			mbookmark.setExpanded(i, false);
		}
	}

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
	 * Each static reference is nulled after closing, so repeated calls skip those closes.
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

	final void closeZoombar() {
		if ((mzoomContr != null) && (mzoomContr.getVisibility() != View.GONE)) {
			// remove the previous task
			mHandler.removeCallbacks(mDismissOnScreenControlsRunnable);
			mzoomContr.clearZoom();
		}
	}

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

	private void exchangeScreenUp() {
		if(isModeView||mscreenView.misPptslide){
			ToastHelper.getInstance(mSelf).showRes(MResource.getIdByName(getApplication(), "string", "no_scroll_mode_pdf"));
		}else{
			if (!Constant.isImageFile) {
				// flip_page_type is 1 only for the duration of this move and refresh, and is then
				// reset to 0.
				mscreenView.flip_page_type = 1;
				// Scrolls by the view height less one twelfth, so part of the previous screen
				// stays visible. For example, an mbottom of 1200 moves 1100.
				mscreenView.moveContent(0, -(mscreenView.mbottom - (mscreenView.mbottom /12)), false);
				mscreenView.refreshPage();
				mscreenView.flip_page_type = 0;
			}else{
				ToastHelper.getInstance(mSelf).showRes(MResource.getIdByName(getApplication(), "string", "image_no_next_page_screen"));
			}
		}
	}

	private boolean fileIsInSdCard(File file) {
		String parent = file.getParent();
		String sdcard = Constant.getRootdir();
		return parent.startsWith(sdcard);
	}

	/**
	 * Without a '/', the whole string is returned as the name.
	 */
	final String getFileName(String filePathName) {
		return filePathName.substring(filePathName.lastIndexOf("/") + 1, filePathName.length());
	}

	/**
	 * The path must contain a '/'. The result excludes the final separator.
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
		mpptslidebar = new PptSlideBar(this, isPortrait);
		mpptslidebar.hide();
		mpptslidebar.setOnPPTForwardClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				mscreenView.readPptSlideSetting();
				mscreenView.function = DocScreenView.FUNCTION_PPTFORWARD;
				mscreenView.invalidate();
			}

		});
		mpptslidebar.setOnPPTCloseClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// The quick toolbar is shown only if it was hidden, and the zoom bar is hidden
				// only if ZoomModel marks it as shown.
				if(mtoolBar.getVisibility()!=View.VISIBLE){
					mPostHandler.sendEmptyMessage(Constant.SHOW_QUICKBAR_CODE);
				}
				if(ZoomModel.isShow){
					ZoomModel.isShow = false;
					mPostHandler.sendEmptyMessage(HideZoombar);
				}
				mscreenView.mmapView.hide();
				mscreenView.function = DocScreenView.FUNCTION_CLOSEPPTVIEWER;
				mscreenView.invalidate();
			}

		});
		mpptslidebar.setOnPPTBackwardClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				mscreenView.readPptSlideSetting();
				mscreenView.function = DocScreenView.FUNCTION_PPTBACKWARD;
				mscreenView.invalidate();
			}

		});
		return mpptslidebar;
	}

	/**
	 * 获取搜索工具条，首次调用时创建
	 */
	private View getSearchBar() {
		// Created once and reused, so the listeners are attached a single time.
		if (msearchBar == null) {
			msearchBar = new SearchToolBar(this);
			msearchBar.hide();
			msearchBar.setOnBackwardClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if (HYFUtil.isFastDoubleClick())
						return;
					onSearchFile(string_searchInput, casesen, whole_word);
					mscreenView.misSearchRepeat = true;
				}
			});

			msearchBar.setOnForwardClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if (HYFUtil.isFastDoubleClick())
						return;
					mscreenView.misFinding = true; // 搜索框正在搜索
					msearchBar.show();
					// Without earlier input, forward only shows the bar. Backward always calls
					// onSearchFile, which warns on null input.
					if (string_searchInput != null) {
						onSearchFile(string_searchInput, casesen, whole_word);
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
		String EnterSYmbol[] = pageNuber.split("\n");
		StringBuilder s = new StringBuilder("");
		for (String str : EnterSYmbol) {
			if (str != null)
				s.append(str.trim()).append(",");
		}
		// Drops the trailing comma added by the loop, so "12\n 3" becomes "12,3".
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
		return (result.endsWith(".tif") || result.endsWith(".emf") || result.endsWith(".wmf")
				|| result.endsWith(".png") || result.endsWith(".bmp") || result.endsWith(".gif")
				|| result.endsWith(".jpeg") || result.endsWith(".jpg"));
	}

	final void installTTS() {
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(
				Uri.fromFile(new File(Constant.selectedPath + "/.jpg", "TTS.apk")),
				"application/vnd.android.package-archive");
		startActivity(install);
	}

	public static boolean intentIsAvailable(Context context, Intent mIntent) {
		final PackageManager mPackageManager = context.getPackageManager();
		List<ResolveInfo> mResolveInfo = mPackageManager.queryIntentActivities(mIntent,
				PackageManager.GET_ACTIVITIES);
		String packageName;
		if (mResolveInfo != null) {
			for (ResolveInfo ai : mResolveInfo) {
				packageName = ai.activityInfo.packageName.toString();
				// Returns false when the only activity that resolves the intent comes from this
				// package. With two or more resolvers, the size check is never true and the loop
				// falls through.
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
		boolean isCan = false;
		// Only code 0 allows the viewer to start. Code 3 and any unknown code post message 3 to
		// mHandler. The other cases show a toast.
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
		int isEncrypt = 0;
		// Only type-1 documents are checked; every other type reports 0.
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
		File file = new File(Constant.fileName);
		int needTmpSize = 0;
		switch (Constant.docType) {
		case 3:
			// Temporary space is estimated as a multiple of the file size per document type. For
			// example, a 10 MB file of type 4 needs 25 MB. Other types need 0 and are never
			// reported as large. A product above the int range narrows to Integer.MAX_VALUE.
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
		return needTmpSize > Constant.getAvailuableSize(new File(Constant.Viewer_Tmp_Path)) ? true
					: false;
	}
	
	/**
	 * pdf文档是否加密
	 * @return true 是加密文档
	 */
	private boolean isPdfEncrypt(String docPath) {
		// Only types 4 and 19 are checked for encryption; all other types report false.
		return (Constant.docType(docPath)!=4&&Constant.docType(docPath) != 19) ? false
                : mscreenView.isPdfEncrypt(docPath);
	}

	/**
	 * 判断外存是不是存在
	 * @return
	 */
	final boolean isSdCardExist() {
		// Reports false only when the selected path is exactly "/sdcard" and storage is absent,
		// unmounted or read-only. Any other selected path counts as present.
		return "/sdcard".equals(Constant.selectedPath)
				&& (Environment.getExternalStorageDirectory() == null
						|| !HYFFileExploreGridList.isSdCardMounted() || HYFFileExploreGridList
						.isSdCardReadOnly()) ? false : true;
	}

	private void lineFeedDown() {
		// No line scrolling in slide playback or while isModeView is set.
		if(isModeView||mscreenView.misPptslide){
			return;
		}
		if (!Constant.isImageFile) {
			// Steps 30 px per call. Image files scroll the image and invalidate instead of
			// refreshing the page.
			mscreenView.moveContent(0, -30, false);
			mscreenView.moveContent(0, 0, false);
			mscreenView.refreshPage();

		} else {
			mscreenView.scrollImage(0, -30);
			mscreenView.invalidate();

		}
	}

	private void lineFeedUP() {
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
		// For types 14 to 16, focus moves back and forth between the full-screen and
		// transfer-server items in both directions.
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
	/**
	 * Needs at least two pointers in the event. The result is the midpoint of pointers 0 and 1, so
	 * (100,200) and (300,400) give (200,300).
	 */
	private void midPoint(PointF point, MotionEvent event) {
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

		ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();

		int type = ExpandableListView.getPackedPositionType(info.packedPosition);

		// Only a bookmark entry can be deleted here. A long press on a file group shows a hint
		// instead.
		if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
			final int groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
			final int childPos = ExpandableListView.getPackedPositionChild(info.packedPosition);

			// 弹出提示对话框
			DialogBuilder alertDialog = new DialogBuilder(mSelf);
			alertDialog.setTitle(MResource.getIdByName(getApplication(), "string", "viewer_bookmark_op_del"));
			alertDialog.setMessage(MResource.getIdByName(getApplication(), "string", "alert_bookmark_del"));
			alertDialog.setPositiveButton(MResource.getIdByName(getApplication(), "string", "viewer_alert_dialog_ok"), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					mbookmark.deleteBookmark(groupPos, childPos);
					alert_dialog.refresh();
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

	private void onBookmarkDeleteRoot(MenuItem item, final MenuDialog alert_dialog) {
		// 弹出提示框, 如确定删除该文件下所有书签?
		ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();

		int type = ExpandableListView.getPackedPositionType(info.packedPosition);

		// Only a file group can be deleted here. A long press on a single bookmark does nothing.
		if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
			final int groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);

			// 弹出提示对话框
			DialogBuilder alertDialog = new DialogBuilder(mSelf);
			alertDialog.setTitle(MResource.getIdByName(getApplication(), "string", "viewer_bookmark_op_del_root"));
			alertDialog.setMessage(MResource.getIdByName(getApplication(), "string", "alert_bookmark_del_root"));
			alertDialog.setPositiveButton(MResource.getIdByName(getApplication(), "string", "viewer_alert_dialog_ok"), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					mbookmark.deleteFile(groupPos);
					alert_dialog.refresh();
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
					// Blank input keeps the old name but still closes the dialog. Non-blank input
					// is stored untrimmed.
					if (!bookmarkNameDialog.getInputText().trim().isEmpty()) // 有效输入

					{

						mbookmark.setBookmarkName(group, child, bookmarkNameDialog.getInputText());

					}
					bookmarkNameDialog.dismiss();
				}
			});
			bookmarkNameDialog.show();
		} else if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
			ToastHelper.getInstance(mSelf).show(getResources().getString(MResource.getIdByName(getApplication(), "string", "viewer_bookmark_select_group")));
		}
	}

	/**
	 * 全屏显示
	 */
	private void onFullscreen() {
		// Each call toggles full screen. The window flag and the view's misFullscreen value change
		// together.
		mscreenView.misFullscreen = !mscreenView.misFullscreen;
		if (mscreenView.misFullscreen) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		}
		// Image files do not update the toolbar's full-screen button.
		if (!Constant.isImageFile) {
			mtoolBar.setFullscreenPush(mscreenView.misFullscreen);
		}
		mscreenView.refreshScreen(1, Constant.mzoomContinue);

	}

	/**
	 * 幻灯片显示设置
	 */
	private void onPptPreference() {
		Intent gviewSet = new Intent();
		gviewSet.setClass(HYFDocviewer.this, PPTSlidePreferences.class);
		Configuration config = getResources().getConfiguration();
		// If the orientation is neither landscape nor portrait, no isPortrait extra is sent.
		// Results return with request code 2.
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			gviewSet.putExtra("isPortrait", false);
		} else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
			gviewSet.putExtra("isPortrait", true);
		}
		startActivityForResult(gviewSet, 2);
	}

	/**
	 * 查找文档内容
	 * @param caseSensitive
	 * @param wholeWord
	 */
	private void onSearchFile(String txt, boolean caseSensitive, boolean wholeWord) {
		// A null or empty query only shows a warning.
		if (txt == null || txt.length() == 0) {
			AdBannerHelper.makeToast(this, MResource.getIdByName(getApplication(), "string", "viewer_warn_input_find_string"), null).show();
		} else {
			// While a search is still running, the next match is found. Otherwise a new search
			// starts and mprevMsg and the repeat flag are reset.
			if (mscreenView.misSearching) { // 当前搜索未完成时
				mscreenView.findTextNext(txt, caseSensitive, wholeWord);

			} else
			// 之前搜索结束，重新开始一个新的搜索

			{
				mscreenView.findTextFirst(txt, caseSensitive, wholeWord);
				mprevMsg = 0;
				mscreenView.misSearchRepeat = false;
			}
		}

	}

	/**
	 * 工具栏去某一页
	 */
	final void onToolbarGoLeftPage() {
		if (mtoolBar != null) {
			if (mtoolBar.isSamePageWithPrev() == false) {
				mprevMsg = 0;
			}
			int pageNum = mtoolBar.getGoPageNumber();
			// Page 0 or a page past the total is rejected, and the toolbar is reset to the current
			// page.
			if (pageNum == 0 || pageNum > mTotalPageCount) {
				// 输入非法,提示并恢复成原页
				showMessage(25);
				mtoolBar.setCurrentPageNumber(mscreenView.mcurPageNumber, mTotalPageCount);
				return;
			}
			// Entering the page already shown steps back one page instead of jumping.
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
		// Each call toggles playback, so the same call starts and stops the slide show.
		mscreenView.misPptslide = !mscreenView.misPptslide;
		mscreenView.misSearchRepeat = true;
		if (mscreenView.misPptslide) {// 幻灯片播放
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// The long-press menu is removed while slides play. Leaving playback here does not
			// register it again.
			if (mexistContextMenu) { // 播放时取消长按菜单
				unregisterForContextMenu(mscreenView);
				mexistContextMenu = false;
			}
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// The thumbnail map is closed before the slide refresh so it does not overlay the
		// playback.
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
		mscreenView.misFinding = true;
		msearchBar.show();
		mtoolBar.hide();
		closeZoombar();
	}
}
