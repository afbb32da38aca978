package com.belralin.docviewer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brisaria.dictionary.JNI;
import com.belralin.BookmarkActivity;
import com.belralin.BookmarkManager;
import com.belralin.ChapterToolbar;
import com.belralin.ColorChangeListener;
import com.belralin.CommunicationUtility;
import com.belralin.DebugLog;
import com.belralin.DialogBuilder;
import com.belralin.MyApplication;
import com.belralin.OnMenuSelectListener;
import com.belralin.RecentFileStore;
import com.belralin.StorageChecker;
import com.belralin.ZoomToolbar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class HYFDocviewer extends Activity implements ColorChangeListener,
		OnMenuSelectListener {
	int menuMode;
	String fileName;
	int mbookmarkPageNumber = 1;
	/**
	 * Static, so one bookmark store is shared by every instance of this activity.
	 */
	public static BookmarkManager mbookmark = new BookmarkManager();

	public DocScreenView mscreenView = null;
	ZoomToolbar mzoomContr = null;
	QuickToolbar mtoolBar = null;//工具条。
	LinearLayout btnOpenFile;
	LinearLayout btnOpenView;
	LinearLayout btnOpenBookmark;
	LinearLayout btnOpenSend;
	View drawButton = null;
	public ChapterToolbar chapterBar = null;
	SimpleStringAdapter chapterAdapter;

	boolean mexistContextMenu;
	public Handler mHandler;
	 public HYFDocviewer mSelf;

	
	ExpandableListView elv;	
	
    InputDialog mpwdDlg;
    
    boolean misAttachFile;
    boolean isModeView;
    
	TextView FileName;
	 private LinearLayout ll_title_back;
     RelativeLayout mroot;

	public boolean isFromHandler;
	InputDialog renameDlg = null;
	AlertDialog.Builder bookmarkbuilder;
	ImageButton translate;
    boolean misOpeningFile;
	private AlertDialog altdlg;	
	
	
	void onToolbarThumbnail() {
		// When the map view does not exist yet, message 12 is posted and this tap does not toggle
		// the thumbnail.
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
			// Case, newlines and spaces are removed before the length check and the lookup, so "Ab
			// c\n" is looked up as "abc".
			tempStr1 = tempStr1.toLowerCase();
			if (tempStr1.contains("\n")) {
				tempStr1 = tempStr1.replace("\n", "");
			}
			if (tempStr1.contains(" ")) {
				tempStr1 = tempStr1.replace(" ", "");
			}

			// Entries longer than 10 characters, after spaces and newlines are stripped, get the
			// "no-0" result without calling into JNI, so they always end in the "no_find" toast.
			if (tempStr1.trim().length() > 10) {
				result = "no-0";
			} else {
				result = jni.a(tempStr1.trim());
			}

			if (result.equals("no-0")) {
				Toast.makeText(
						mSelf,
						MResource.getIdByName(getApplication(), "string",
								"no_find"), Toast.LENGTH_SHORT).show();;
				return;
			} else {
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
						// A result with no "n.", "v." or "a." marker reaches its last character,
						// where charAt(n + 1) throws; the catch below then shows the "no_find"
						// toast. For result "ab\nxy n.z" the marker is at 6, so headline is "ab",
						// symbol is built from substring(3, 5) = "xy", and definition is "n.z".
						for (int n = 0; n < result.length(); n++) {
//						解析出词性，形容词，动词，名词。
							char current = result.charAt(n);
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
						// The popup text keeps the layout "headline  &symbol@definition", with the
						// same '@' split as the other branch.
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

	void openDocPwdFile(String pwd) {
		if (mpwdDlg.misResult) {
			resetStatus();
			mscreenView.destroyDocument(false);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		openFile(pwd);

	}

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
			// docType 19 gets this fixed string instead of the password that was entered.
			openFile("DOC_PASSWORD_PLACEHOLDER");
		}

		// Clearing the flag means a later call opens without first destroying the current
		// document.
		mpwdDlg.misResult = false;
	}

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
		if (Constant.docType == 5) {
			Constant.reflowMode = 1;
		}
		DebugLog.log("openFile", "1");
		String tempStr = fileName.toLowerCase();
		if(tempStr.endsWith("pps") || tempStr.endsWith("ppt")|| tempStr.endsWith("ppsx") || tempStr.endsWith("pptx")){
			StorageChecker.setSdState(4);
			StorageChecker.setDocviewer(this);
			// Attached files are never added to the recent-file list.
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
			// A PDF whose name after the last '/' equals the "exponent_normal" string is kept out
			// of recent files. With no '/', lastIndexOf gives -1 and the whole name is compared.
			if (!exponent.equals(fileName.substring(temp + 1))) {
				if (!misAttachFile) {
					rfs.addRecentFile(fileName, 0);
					rfs.saveFiles();
				}
			}
		}
		
		// Test runs never show dialog 1. DissmissDialog(1) catches the IllegalArgumentException
		// that comes from dismissing a dialog that was never shown.
		if (!isTest)
			showDialog(1);
		DebugLog.log("openFile", "1");
		if (i == 3) {
			rotateLandScape();
		}
		if (Constant.isPpsFile) {
			fullScreen();
		}
		// The zoom is reset to 100 on every open and passed to setDocument as the starting zoom.
		Constant.mzoomContinue = 100;
		int defaultZoom = Constant.mzoomContinue;
//		文档的名字路径
		mscreenView.mtitleName = fileName;
		// The page comes from the "bk_pagenumber" extra read in setParam, and is 1 when that extra
		// is missing.
		if (mscreenView.misBookmarkOpen) {
			mscreenView.mcurPageNumber = mbookmarkPageNumber;
			if (i == 5)
				mscreenView.misTxtOpenFromBk = true;
		}
		try {
			// A failure here is only logged, and the document is still opened.
			ViewNative.SetTempPath(Constant.Viewer_Tmp_Path);
		} catch (HVException e) {
			e.printStackTrace();
		}
		if (isTest) {
			mscreenView.setTest(5, fileName);
		} else {
			mscreenView.setDocument(4, fileName, defaultZoom, pwd);
		}
		// Both bookmark stores switch to the new document type only after the document has been
		// handed to the view.
		BookmarkActivity.bookmarks.switchType(Constant.docType);
		mbookmark.switchType(Constant.docType);
	}

	// 根据打开文档的Intent确定所选的存储根路径
	private void selectPath(Intent intent) {
		String path = null;
		if (intent.getType() != null) {
			Uri data = intent.getData();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// A content Uri has no usable file path, so the path becomes the "tempfilename" string
			// plus an extension taken from the MIME type. An unknown type leaves path null, and
			// selectedPath is not changed.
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
		if (path != null) {
			if (Constant.isHasUdisk() && 4 == Constant.appStyle) {
				// && binds tighter than ||, so each branch is "no root chosen yet and the path
				// matches" or "the other root is chosen and the path is under this one".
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
				// Without a second storage, the root is always "/sdcard" whenever a path was
				// found.
				Constant.selectedPath = "/sdcard";
			}
		}
	}

	/**
	 * Copies each group's expanded state from the bookmark store onto the list view.
	 */
	final void setBookmarkExpand() {
		int groupCount = mbookmark.getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			if (mbookmark.isExpanded(i)) {
				elv.expandGroup(i);
			} else {
				elv.collapseGroup(i);
			}
		}
	}
	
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
	
	private static void zsOutputStream(String result) {
		try {
			// The notes file is opened in append mode, so each call adds one line under the
			// selected storage root. getBytes uses the platform default charset.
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
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

	public void DissmissProgressBar(){
		HYFDocviewer.this.setProgressBarIndeterminateVisibility(false);
		misOpeningFile = false;
		if (Constant.isImageFile == false && mtoolBar != null && mtoolBar.getisShowed()) {
			mtoolBar.showImmediately();
		}		
	}

	public void DissmissDialog(int id) {
		try {
			// Only dialog 1 clears the opening flag and restores the chapter bar and toolbar.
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
			// Removing the dialog after dismissing it makes the next showDialog(1) build a new
			// one.
			removeDialog(id);
		} catch (java.lang.IllegalArgumentException e) {
			DebugLog.log("DissmissDialog", "Can not show");
		}
	}
	
	public void CreateInputDialog() {
		renameDlg = new InputDialog(
				this,
				MResource.getIdByName(getApplication(), "string",
						"viewer_input_bar_title"), false);
		renameDlg.setOnCancelClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				renameDlg.dismiss();

			}
		});
		renameDlg.setOnOkClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				mscreenView.setFocusable(false);
				mscreenView.requestFocus();
				renameDlg.dismiss();
				scrollLineViewStop();

			}
		});
	}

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
						String temp = bookmarkname.getText().toString().trim();
						String pdfbookmarkStr = temp;
						// An empty name falls back to the file name after the last '/'. Only a
						// typed name with docType 4 registers the context menu.
						if (!temp.equalsIgnoreCase("")) {
							mbookmark.appendBookmark(temp);
							if (Constant.docType == 4) {
								mexistContextMenu = true;
								registerForContextMenu(mscreenView);
							}
						} else {
							pdfbookmarkStr = fileName.substring(fileName
									.lastIndexOf("/") + 1);
							mbookmark.appendBookmark(pdfbookmarkStr);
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
	
	private void sendFileViaEMail(){
		String fileName = Constant.fileName;
		Intent is = new Intent(Intent.ACTION_SEND);
		is.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(fileName)));
		int documentType = Constant.docType(fileName);
		switch (documentType) {
		// docType 4 and 19 both map to PDF. Any type not listed here is sent as text/plain.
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
		// The chooser is started only when some activity can handle the intent. Otherwise a hint
		// dialog is shown.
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
	
	private void viewDrawed(){
		if(fileName != null && fileName.toLowerCase().endsWith(".pdf")){
			closeFreeDraw();
			// Pending ink annotations, when not in drawScreen mode, bring up the save/discard
			// prompt. Every other path finishes at once through message 135.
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
						setResult(Activity.RESULT_OK);
						int result = mscreenView.mdocumentfreed
								.pdfSaveChanges(mscreenView.mmuPDFCore.globals);
						// Only a result of 0 posts message 135. On failure the activity stays open
						// after the toast.
						if (result == 0) {
							mHandler.sendEmptyMessage(135);
						} else {
							Toast.makeText(
									mSelf,
									MResource.getIdByName(getApplication(),
											"string", "save_failed"),
									Toast.LENGTH_SHORT).show();
							
						}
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
						// Discard posts message 135 without saving the annotations.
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
	 * Mirror of scrollLineViewStop: any control added to one must be added to the other, or its
	 * focus stays off. The chapter controls are touched only for docType 14 or 15.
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

	final void resetStatus(){
		mzoomContr.setIsZoomOutEnabled(true);
		mzoomContr.setIsZoomInEnabled(true);
		mscreenView.mmapView.setVisibility(View.GONE);
		if(!Constant.isImageFile){
			// The old toolbar is detached before a new one is built and added at the bottom left.
			mroot.removeView(mtoolBar);
	        mtoolBar = null;
	        
	        View v = getToolBar();	        
	        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	        mroot.addView(v,params);
		}
        // The context menu is unregistered only if it was registered, as CreateBookmarkDlg does
        // for docType 4.
        if (mexistContextMenu)
			unregisterForContextMenu(mscreenView);
		mexistContextMenu = false;
		mscreenView.misSelectMode = false;
		mscreenView.misOpenWord = false;
		mscreenView.clearSelection();
		mscreenView.clearFindResult();
	}
	final int statusBarHeight(){
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The status bar height is read as the top of the window's visible display frame.
		int statusBarHeight = frame.top;		
		return statusBarHeight;
	}
}
