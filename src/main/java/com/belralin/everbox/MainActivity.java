/*
 * Runs the main document screen: a side-sliding menu beside a one-tab host whose grid or list
 * shows the user's folders and files from a web service. onCreate builds the views, then initView
 * resets navigation to the root folder and askWebForItems posts a listing request on a thread
 * given handler. webOffice2ListItemData and getDataByState turn allOfficeFiles into mfilelist for
 * the chosen view (private, public share, my share or recycle bin), and initMainView hands the
 * adapter a filtered, sorted copy. Share, move, copy, delete, restore and new-folder requests are
 * sent as comma-joined id lists on EverBoxThreadUtil threads with the same handler. The static
 * showFilesWay and parentDirId, with the dirIds stack, hold the navigation state that keyBack
 * walks back through, and showTitleByState chooses the bottom buttons for that state.
 */
package com.belralin.everbox;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.belralin.DebugLog;
import com.belralin.DialogBuilder;
import com.belralin.PathChangedListener;
import com.belralin.ThemedDialog;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;
import com.belralin.everbox.adapter.ImageAdapter;
import com.belralin.everbox.download.WebServerDownload;
import com.belralin.everbox.entity.AllOfficeFile;
import com.belralin.everbox.entity.DirFile;
import com.belralin.everbox.entity.ListItemData;
import com.belralin.everbox.entity.OfficeFile;
import com.belralin.everbox.entity.ShareFile;
import com.belralin.everbox.util.EverBoxThreadUtil;
import com.belralin.everbox.util.ListItemSortUtil;
import com.belralin.everbox.util.UtilTools;
import com.belralin.net.FileUtil;
import com.umeng.a.a_2;
import com.umeng.message.f;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Most fields are package-private, and the listener and handler objects built with this receive
 * the activity itself, so this class and those listener and handler classes share the same state.
 * All the methods here that touch views are meant for the main thread.
 */
public class MainActivity extends ActivityGroup {
	/**
	 * Read from the launching Intent in onCreate. The listing and new-folder requests send it with
	 * password, and getDataByState compares it with each share's host name to hide the user's own
	 * shares in the public view.
	 */
	private String userName;
	private String password;
	/**
	 * Read from the Intent with a default of 1 when the extra is absent.
	 */
	private int userType;

	/**
	 * Used as a prefix on the log lines written by getSelectFileList and getDownloadFileSize.
	 */
	private static String TAG = "ceHua_Activity";
	private ImageButton main_left_menu;
	private LinearLayout ll_main_left_menu;

	private View view_Main;
	private LayoutInflater inflater;

	/**
	 * Opened in onCreate as the private "ftp_loginfo" preferences. editor is created from it
	 * straight away.
	 */
	SharedPreferences mPreferences;
	SharedPreferences.Editor editor;
	private static final int LIST_FILES = 0;
	private static final int LIST_REFRESH = 1;
	private static final int DELETE_FILES = 2;
	private static final int NEW_DIR = 4;
	private static final int REBACK_FILES = 3;
	private static final int MOVE_FILES = 5;
	private static final int SHARE_FILES = 6;
	private static final int CANCEL_SHARE_FILES = 7;
	private static final int COPY_FILES = 8;
	/** 删除文件结束消息 **/
	private static final int MSG_DELETE_FILE_END = 50;
	private static final int MENU_SHOW_DETAILS = 0;
	private static final int MENU_EDIT_DELETE_FILE = 1;
	private static final int MENU_SEND = 2;

	private static final int SORT_BY_NAME = 0;
	private static final int SORT_BY_TIME = 1;
	private static final int SORT_BY_TYPE = 2;

	/**
	 * Only TAB_FILTER and TAB_SORT select a branch in initLayout. Any other value wires nothing.
	 */
	private static final int TAB_LIST = 20;
	private static final int TAB_SEARCH = 21;
	private static final int TAB_FILTER = 22;
	private static final int TAB_SORT = 23;
	private static final int TAB_BACK = 24;

	LinearLayout bottomLayoutSelectMore;// 选择更多
	LinearLayout bottomLayoutGridList;// 列表或者网格模式
	LinearLayout bottomLayoutNew;// 新建
	LinearLayout bottomLayoutTools;// 工具
	LinearLayout bottomLayoutRefresh;// 刷新
	LinearLayout bottomLayoutAbout;// 关于

	LinearLayout bottomLayoutBack;// 返回

	LinearLayout bottomLayoutCancelSelect;// 取消选择
	LinearLayout bottomLayoutAllSelect;// 全选

	LinearLayout bottomLayoutCut;// 移动
	LinearLayout bottomLayoutPast;// 粘贴
	LinearLayout bottomLayoutDelete;// 删除
	LinearLayout bottomLayoutShare;// 分享
	LinearLayout bottomLayoutCopy;// 复制
	LinearLayout bottomLayoutReback;// 回收站下 还原
	LinearLayout bottomLayoutCancelshare;// 取消共享
	LinearLayout bottomLayoutFilter;
	LinearLayout bottomLayoutSearch;
	LinearLayout bottomLayoutSort;
	LinearLayout bottomLayoutUpload;
	/**
	 * Created by onCreateDialog for both DIALOG_PROGRESS and DIALOG_DELETE. keyBack dismisses it
	 * when leaving search results, so one of those dialogs must have been created before that
	 * branch runs.
	 */
	private ThemedDialog showOrSearchFileProgress;// 显示或者搜索文件的转动图标
	public static final String TabList = "List";
	/**
	 * These are the values kept in mFilterType and passed to ListItemData.filter. Values 0 to 5
	 * also index the check images in ShowFilterType in the same order: all, word, excel, ppt, pdf,
	 * text.
	 */
	private static final int FILTER_ALL = 0;
	private static final int FILTER_WORD = 1;
	private static final int FILTER_EXCEL = 2;
	private static final int FILTER_PPT = 3;
	private static final int FILTER_PDF = 4;
	private static final int FILTER_TXT = 5;
	private static final int FILTER_IMAGE = 6;

	public static final int FILTER_TYPE_ALL = 3;
	public static final int FILTER_TYPE_WORD = 4;
	public static final int FILTER_TYPE_EXCEL = 5;
	public static final int FILTER_TYPE_PPT = 6;
	public static final int FILTER_TYPE_PDF = 7;
	public static final int FILTER_TYPE_IMAGE = 8;
	public static final int FILTER_TYPE_ECH = 9;
	public static final int FILTER_TYPE_IMPORTANT = 10;
	public static final int FILTER_TYPE_TXT=15;
	private static final int SEARCH_START = 3;
	/** 搜索文件阶段未输入 */
	private static final int SEARCH_NO_INPUT = 0;
	/** 搜索文件未搜索到结果 */
	private static final int SEARCH_NO_RESULT = 1;
	/** 搜索文件成功 */
	private static final int SEARCH_SUCCESS = 2;
	/** 初始化View结束 */
	public static final int MSG_INITVIEW_FINISH = 7;
	/**
	 * DOWNLOAD_END equals the what value 5 that DownLoadFileThread posts when a download finishes.
	 */
	private static final int DOWNLOAD_START = 4;
	private static final int DOWNLOAD_END = 5;

	/** 显示正在加载 **/
	private static final int MSG_SHOW_PROGRESSDIALOG = 0X008;
	/** 隐藏正在加载 **/
	private static final int MSG_DISMISS_PROGRESSDIALOG = 0X009;

	// 控件申明
	ThemedDialog adkIntentProgress;
	/**
	 * The connecting and downloading dialogs below are created lazily by onCreateDialog. onKeyDown
	 * checks them for null before testing isShowing.
	 */
	ThemedDialog progressDialogConnect;
	ThemedDialog progressDialog;
	ImageView mGridList;
	LinearLayout linearLayoutShowfiles;
	LinearLayout linearLayoutNofile;

	LinearLayout linearLayoutRecycle;
	LinearLayout linearLayoutMyShare;
	LinearLayout linearLayoutPublicShare;
	LinearLayout linearLayoutMyPrivate;
	LinearLayout linearLayoutAbout;
	LinearLayout detailLayout;
	TextView textViewTitleShow;
	GridView mGridView;
	ListView mListView;
	EditText searchEdit;
	EditText newdirEdit;
	Button searchButton;
	Button newdirButton;
	SideslipHorizontalScrollView mSideslipHorizontalScrollView;

	LinearLayout searchLayout;
	LinearLayout filterAllLayout, filterWordLayout, filterExcelLayout,
			filterPptLayout, filterPdfLayout, filterImageLayout,
			filterTxtLayout;
	/**
	 * The whole item list for the current view and folder, rebuilt by webOffice2ListItemData or
	 * getDataByState. The adapter only ever receives a filtered, sorted copy, except when the list
	 * is empty.
	 */
	List mfilelist;
	/**
	 * Search results, appended to by searchFile. That method does not clear it first.
	 */
	List fileList;// 搜索结果
	List oldfilelist;
	File mDir;
	String downPath;

	LinearLayout sortByNameLayout, sortByTimeLayout, sortByTypeLayout,
			sortBySizeLayout;
	LinearLayout bottomLayoutSetPath;
	ArrayList selectFiles;
	ArrayList copyFiles;// 复制文件
	ArrayList avaliblePaths;
	ImageAdapter adapter;
	ImageAdapter ia_radio;

	int[] mviewpos = new int[2];

	int mpaddingLeft = 5;

	/**
	 * Both are reset to 0, meaning all types and sort by name, by getDataByState and initView, and
	 * are changed by popWindowLayoutClick.
	 */
	int mFilterType = 0;// 筛选类型
	int msortType = 0;// 排序类型
	String titleText = "";// 标题栏文字显示
	String noFileShowText = ""; // 对没有文档和搜索结果中提示字段设置
	/**
	 * A stack of folder ids from the root 0 down to the folder now shown. keyBack pops it to go up
	 * one level, and initView seeds it with [0].
	 */
	List dirIds = null;
	View longpressView;// 长按的view
	/**
	 * A position in the adapter's filtered, sorted list, not in mfilelist.
	 */
	private int mlongClickPositon;
	/**
	 * When non-blank, the next back press clears it and returns to the private root. Choosing the
	 * "all" filter also clears it.
	 */
	String searchWord = "";// 搜索字符
	boolean refresh = true;
	/**
	 * 点击列表文件项
	 * **/
	AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
	/** 处理底部按钮和侧滑菜单 **/
	View.OnClickListener btnListener = new MenuClickListener(this);

	/**
	 * Chooses between the grid and the list in initView. The same flag is passed to the adapter so
	 * it builds matching item views.
	 */
	boolean showGridView = true;
	boolean showSearchResult = false;

	/**
	 * 长按图片出现的弹出框监听
	 * **/
	AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView parent, View view, int position,
				long id) {
			// The position is stored before the dialog opens so that later menu handlers can find
			// the pressed item.
			mlongClickPositon = position;
			DebugLog.log("wangpan", "adapter=" + adapter);
			// getItem reads the adapter's own filtered and sorted list, so the position matches
			// the cell that was pressed even when a filter hides items of mfilelist.
			ListItemData data = (ListItemData) (adapter.getItem(position));
			longClickDialogShow(data);
			// Returning true consumes the long press, so itemClickListener does not also fire for
			// the same touch.
			return true;
		}
	};
	PathChangedListener MyOnPathChangedListener = new DownPathListener(this);

	@Override
	protected void onPause() {
		super.onPause();
		// The a_2 hooks run only when Constant.isStatistics is set. They are paired with the a_2
		// call in onResume.
		if (Constant.isStatistics) {
			a_2.a(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Constant.isStatistics) {
			a_2.b(this);
		}
		DebugLog.log("wangpan", "MainActivity OnResume");
	}

	AlertDialog dialog = null;

	AlertDialog.Builder builder1 = null;

	/** 更多的弹出窗视图 **/
	View menuView;
	/** 点击文件列表的更多按钮弹出窗 **/
	PopupWindow pop;
	int popWidth = 280;
	/**
	 * Filled in onCreate and refreshed on rotation. onConfigurationChanged and setTitleIconVisible
	 * read widthPixels from it.
	 */
	DisplayMetrics metrics;

	/**
	 * Switches to the view chosen in showFilesWay, which is 0 private, 1 public share, 2 my share,
	 * any other value the recycle bin. It first clears the filter, sort, multi-select mode and
	 * dirIds, so each view opens unfiltered at its top level.
	 */
	final void getDataByState() {
		dirIds.clear();
		mFilterType = 0;
		msortType = 0;
		adapter.setSelectState(false);// 取消多选模式
		switch (showFilesWay) {
		case 0:
			// Only the private view reseeds the folder stack with the root 0. The other views
			// leave dirIds empty.
			dirIds.add(0);
			parentDirId = 0;
			fileStatus = 0;
			fileShareStatus = 0;
			int idByName = MResource.getIdByName(getApplication(), "string",
					"myzone_private");
			textViewTitleShow.setText(idByName);
			webOffice2ListItemData();
			break;
		case 1:
			// The list is emptied before the null checks, so a missing share list shows the empty
			// view instead of the previous view's items.
			mfilelist.clear();
			textViewTitleShow.setText(MResource.getIdByName(getApplication(),
					"string", "myzone_commonshare"));// 公共分享标题
			if (allOfficeFiles != null) {
				ArrayList shareFiles = allOfficeFiles.getShareFiles();
				if (shareFiles != null && shareFiles.size() > 0) {
					mfilelist.clear();
					for (int i = 0; i < shareFiles.size(); i++) {
						ShareFile shareFile = (ShareFile) shareFiles.get(i);
						// 不显示自己分享的文件
						if (shareFile.getHostName() != null
								&& shareFile.getHostName().equals(userName))
							continue;
						ListItemData data = new ListItemData();
						data.fileName = shareFile.getOfficeName();
						data.fileAbsolutePath = shareFile.getPath();
						data.fileConvertStatus = shareFile.getCovert();
						data.fileDate = shareFile.getTime();
						data.fileId = shareFile.getOfficeId();
						data.dirId = shareFile.getDirId();
						mfilelist.add(data);
					}
				}
			}
			// Public shares come from getShareFiles and not from the folder and office lists, so
			// this case fills mfilelist itself and redraws with initMainView instead of calling
			// webOffice2ListItemData.
			initMainView();
			break;
		case 2:
			parentDirId = 0;
			fileStatus = 0;
			// fileShareStatus 1 marks the my-share view. webOffice2ListItemData picks that view by
			// showFilesWay == 2 and keeps files whose share flag is 1.
			fileShareStatus = 1;
			textViewTitleShow.setText(MResource.getIdByName(getApplication(),
					"string", "myzone_share"));
			webOffice2ListItemData();
			break;
		// The recycle-bin case leaves parentDirId and fileStatus as they were.
		// webOffice2ListItemData selects recycle-bin items by status 1 alone.
		default:
			textViewTitleShow.setText(MResource.getIdByName(getApplication(),
					"string", "myzone_recycle"));
			webOffice2ListItemData();
			break;
		}
		// The side menu is closed last, after the title and list have changed, so the new view is
		// what appears when it slides shut.
		mSideslipHorizontalScrollView.closeMenu();// 关闭侧滑菜单
	}

	/** 获取选中的文件列表 **/
	final ArrayList getSelectFileList() {
		// An empty list is returned when nothing is tracked, never null.
		ArrayList selectFileList = new ArrayList();
		int size = adapter.mItemSelectedState.size();
		if (size <= 0) {
			return selectFileList;
		}
		for (int i = 0; i < size; i++) {
			// Index i walks mItemSelectedState in step with adapter.mFileList, so both lists must
			// have the same length and order. Selected items come back in display order.
			if ((Boolean) adapter.mItemSelectedState.get(i)) {
				DebugLog.log("wangpan", TAG + " select file is "
						+ ((ListItemData) adapter.mFileList.get(i)).fileAbsolutePath);
				selectFileList.add((ListItemData) adapter.mFileList.get(i));// 选中的添加到list
			}
		}
		return selectFileList;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Metrics are re-read because width and height swap after rotation.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int orientation = this.getResources().getConfiguration().orientation;
		// 屏幕旋转时重新计算侧滑菜单展开宽度
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			// The division runs before the multiplication in int arithmetic. For a 1080-pixel-wide
			// portrait screen the result is 1080 / 3 * 2 = 720, and for a 1920-pixel landscape
			// screen it is 1920 / 4 * 3 = 1440.
			SideslipHorizontalScrollView.EXPANDWIDTH = (int) (metrics.widthPixels / 3 * 2);
		} else {
			SideslipHorizontalScrollView.EXPANDWIDTH = (int) (metrics.widthPixels / 4 * 3);
		}
		// The scroll view's own layout listener is registered again so that it runs on the next
		// layout pass after rotation, when the new EXPANDWIDTH applies.
		mSideslipHorizontalScrollView
				.getViewTreeObserver()
				.addOnGlobalLayoutListener(
						mSideslipHorizontalScrollView.onGlLayoutistener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mPreferences = this.getSharedPreferences("ftp_loginfo", MODE_PRIVATE);
		editor = mPreferences.edit();

		inflater = LayoutInflater.from(this);
		setContentView(MResource.getIdByName(getApplication(), "layout",
				"main_cehua"));
		metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);// 获得屏幕
		Intent intent = getIntent();
		userName = intent.getStringExtra("userName");
		password = intent.getStringExtra("password");
		userType = intent.getIntExtra("userType", 1);
		// The order matters. initCehua inflates view_Main, which initTabHost then casts to a
		// TabHost. initBottomLayout finds the buttons and title view that initView and
		// showTitleByState use. mfilelist and dirIds must exist before initView passes mfilelist
		// to the adapter and clears dirIds.
		initCehua();
		initTabHost();
		initBottomLayout();
		// isActivityAlive stays true until onDestroy, so other code can check it before touching
		// this activity.
		isActivityAlive = true;
		mfilelist = new ArrayList();
		dirIds = new ArrayList();
		initView();

		if (Constant.isMessagePush) {
			// Runs only when Constant.isMessagePush is set.
			f.a(this).g();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isActivityAlive = false;
	}

	/**
	 * Shows the save dialog for downloadUrl. It fills in a default folder, the file name and the
	 * remote size, and the start button begins the download or asks before overwriting.
	 */
	private void showDownloadDetail() {
		view = View.inflate(this, MResource.getIdByName(getApplication(),
				"layout", "saveasfiledlg_white_x"), null);
		DialogBuilder dialogBuilder = new DialogBuilder(this);
		dialogBuilder.setTitle(MResource.getIdByName(getApplication(),
				"string", "filedetail"));
		dialogBuilder.setContentView(view);
		// 用于显示默认的下载地址
		mFileList = (TextView) view.findViewById(MResource.getIdByName(
				getApplication(), "id", "filelist"));
		// 保存的文件名以网络地址的/分隔，最后一个字符为文件名称
		String scrPath = downloadUrl;
		// The name is the text after the last "/", in lower case. For ".../docs/Report.DOC" the
		// name is "report.doc".
		int index = scrPath.lastIndexOf("/");
		final String fileName = scrPath.substring(index + 1, scrPath.length())
				.toLowerCase();
		// The dialog always starts with "/sdcard" as the target folder. On start, the folder is
		// read back from this view.
		mFileList.setText("/sdcard");
		mFileName = (EditText) view.findViewById(MResource.getIdByName(
				getApplication(), "id", "saveasfilename"));
		mFileName.setText(fileName);
		mFileSize = (TextView) view.findViewById(MResource.getIdByName(
				getApplication(), "id", "filesize"));
		// getDownloadFileSize opens a connection to learn the size. The value -1 (length unknown)
		// is shown as 0.
		int contentLength = getDownloadFileSize();
		if (contentLength < 0) {
			contentLength = 0;
		}
		// 1.048576E06 is 1024 × 1024, so bytes become megabytes. The substring keeps one digit
		// after the point without rounding: 1572864 bytes gives 1.5 and the text "1.5 MB", and
		// 1.56 MB would also show as "1.5".
		float fileSize = contentLength / 1.048576E06F;
		String string = String.valueOf(fileSize);
		int lastIndexOf = string.lastIndexOf(".");
		String substring2 = string.substring(0, lastIndexOf + 2);
		mFileSize.setText(substring2 + " " + "MB");

		mNetDetail = (TextView) view.findViewById(MResource.getIdByName(
				getApplication(), "id", "netdetail"));
		mNetDetail.setText(UtilTools.netTypeDetail
				+ " "
				+ getResources()
						.getString(
								MResource.getIdByName(getApplication(),
										"string", "netLang")));
		otherdir = (ImageButton) view.findViewById(MResource.getIdByName(
				getApplication(), "id", "otherdir"));
		// The other-folder button only dismisses the dialog through altdlg, which show() assigns
		// at the end of this method.
		otherdir.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				altdlg.dismiss();
			}
		});
		dialogBuilder
				.setNegativeButton(
						MResource.getIdByName(getApplication(), "string",
								"download_start"),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								downPath = mFileList.getText().toString();
								// The full path is the folder text, a "/", then the lower-cased
								// name, for example "/sdcard/report.doc".
								downLoadFilePath = downPath + "/" + fileName;
								// 文件已存在则弹出覆盖对话框
								if (isExistFile(downLoadFilePath)) {
									showDialog(DIALOG_DOWNLOAD_EXIST);
								} else {
									showDialog(DIALOG_DOWNLOAD_PROGRESS);
									new DownLoadFileThread(MainActivity.this,
											downloadUrl, downLoadFilePath).start();
								}
							}
						});
		dialogBuilder.setPositiveButton(
				MResource.getIdByName(getApplication(), "string", "cancel"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		// The shown dialog is kept in altdlg so that the other-folder button can dismiss it.
		altdlg = dialogBuilder.show();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// Both ids get the same "searching" dialog, stored in showOrSearchFileProgress for keyBack
		// to dismiss.
		case DIALOG_PROGRESS:
		case DIALOG_DELETE:
			DialogBuilder searDialog = new DialogBuilder(MainActivity.this);
			searDialog.setTitle(MResource.getIdByName(getApplication(),
					"string", "viewer_search_btn_find"));
			searDialog.setMessage(getResources().getString(
					MResource.getIdByName(getApplication(), "string",
							"viewer_warn_searching_text")));
			showOrSearchFileProgress = searDialog.create();
			dialog = showOrSearchFileProgress;
			break;
		case DIALOG_DOWNLOAD_PROGRESS: // 显示正在下载的对话框
			DialogBuilder dialogBuilder = new DialogBuilder(this);
			dialogBuilder.setTitle(MResource.getIdByName(getApplication(),
					"string", "hint"));
			dialogBuilder.setMessage(getResources().getString(
					MResource.getIdByName(getApplication(), "string",
							"downloading")));
			// Not cancelable, so the back key cannot close it through the dialog itself. onKeyDown
			// dismisses it explicitly.
			dialogBuilder.setCancelable(false);
			progressDialogConnect = dialogBuilder.create();
			dialog = progressDialogConnect;
			break;
		case DIALOG_DOWNLOAD_FINISHED: // 显示已下载完成对话框
			DialogBuilder finishedBuilder = new DialogBuilder(this);
			finishedBuilder.setTitle(MResource.getIdByName(getApplication(), "string",
					"hint"))
					.setMessage(
							MResource.getIdByName(getApplication(), "string",
									"hyf_down_finish"));
			finishedBuilder.setPositiveButton(
					MResource.getIdByName(getApplication(), "string",
							"dialog_ok"),
					new OpenDownloadedDialogListener(this));
			finishedBuilder.setNegativeButton(
					MResource.getIdByName(getApplication(), "string",
							"dialog_cancel"),
					new DismissDialogListener(this));
			// Unlike the other cases, this one calls show() itself and also returns the dialog to
			// the platform.
			altdlg = finishedBuilder.show();
			dialog = altdlg;
			break;
		case DIALOG_PROGRESS_SHOW:
			DialogBuilder adkIntentBuilder = new DialogBuilder(this);
			adkIntentBuilder.setTitle(MResource.getIdByName(getApplication(),
					"string", "hint"));
			adkIntentBuilder.setMessage(getResources().getString(
					MResource.getIdByName(getApplication(), "string",
							"connecting")));
			adkIntentProgress = adkIntentBuilder.create();
			dialog = adkIntentProgress;
			break;
		case DIALOG_DOWNLOAD_EXIST: // 显示覆盖对话框
			DialogBuilder existBuilder = new DialogBuilder(this);
			existBuilder.setTitle(MResource.getIdByName(getApplication(),
					"string", "hyf_down_exist"));
			existBuilder.setPositiveButton(
					MResource.getIdByName(getApplication(), "string",
							"dialog_ok"),
					new OpenDownloadedPromptListener(this));
			existBuilder.setNegativeButton(
					MResource.getIdByName(getApplication(), "string",
							"dialog_cancel"),
					new DismissPromptListener(this));
			altdlg = existBuilder.create();
			// The overwrite question is made non-cancelable and shown here, so only its two
			// buttons close it.
			altdlg.setCancelable(false);
			altdlg.show();
			dialog = altdlg;
			break;
		default:
			break;
		}
		return dialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (adkIntentProgress != null
					&& adkIntentProgress.isShowing() == true) {
				adkIntentProgress.dismiss();
				// keyCodeBack records that back cancelled a pending operation. Nothing in this
				// class resets it to false.
				keyCodeBack = true;
				result = true;
			} else if (progressDialogConnect != null
					&& progressDialogConnect.isShowing() == true) {
				progressDialogConnect.dismiss();
				keyCodeBack = true;
				result = true;
			} else {
				keyBack();
				result = true;
			}
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	boolean keyCodeBack = false;

	boolean isActivityAlive = false;

	EditText mFileName = null;
	private TextView mFileList = null;
	private TextView mFileSize = null;
	private TextView mNetDetail = null;
	private ImageButton otherdir = null;

	/**
	 * Must be set before showDownloadDetail runs, since the file name, the size request and the
	 * download thread all use it.
	 */
	public String downloadUrl = "";
	private AlertDialog.Builder builder = null;
	/**
	 * Holds whichever dialog was built last: the save dialog, the finished dialog or the overwrite
	 * dialog.
	 */
	private ThemedDialog altdlg = null;
	private View view = null;

	/**
	 * 键盘返回处理 根据状态 返回上级
	 * **/
	public void keyBack() {
		if (isSelectMode) {
			isSelectMode = false;
			isSelectPathMode = false;
			showTitleByState();
		}
		// A non-blank search word takes the user back to the private root view, even if another
		// view was open.
		if (!searchWord.trim().equals("")) {
			searchWord = "";

			showFilesWay = 0;
			getDataByState();

		} else if (showSearchResult) {
			showSearchResult = false;
			searchWord = "";

			if (showOrSearchFileProgress.isShowing()) {
				showOrSearchFileProgress.dismiss();
			}
			webOffice2ListItemData();
		} else if (adapter.getSelectState()) {
			if (longClick)
				longClick = false;
			adapter.setSelectState(false);
		} else if (mFilterType != 0) {
			mFilterType = 0;
			webOffice2ListItemData();
		} else if (showFilesWay == 3) {// 回收站
			if (dirIds.size() == 1) {
				dirIds.clear();
				webOffice2ListItemData();
			}
			if (parentDirId != 0 && dirIds != null && !dirIds.isEmpty()) {
				DebugLog.log("wangpan", "keyback  dirIds.size()="
						+ dirIds.size());
				if (dirIds.size() > 1) {
					parentDirId = (Integer) dirIds.get(dirIds.size() - 2);
					dirIds.remove(dirIds.size() - 1);
				} else {
					parentDirId = (Integer) dirIds.get(0);
				}

				webOffice2ListItemData();
			} else {
				finish();
			}
		} else {// 退出到外面
			// dirIds works as a stack. With dirIds [0, 12, 30] and parentDirId 30, back sets
			// parentDirId to 12 and leaves [0, 12]. The next press sets it to 0 and leaves [0]. At
			// the root, parentDirId is 0, so the activity finishes.
			if (parentDirId != 0 && dirIds != null && !dirIds.isEmpty()) {
				DebugLog.log("wangpan", "keyback  dirIds.size()="
						+ dirIds.size());
				if (dirIds.size() > 1) {
					parentDirId = (Integer) dirIds.get(dirIds.size() - 2);
					dirIds.remove(dirIds.size() - 1);
				} else {
					parentDirId = (Integer) dirIds.get(0);
				}

				webOffice2ListItemData();
			} else {
				finish();
			}
		}

	}

	/**
	 * These fields are static, so they are shared by every instance of the class and keep their
	 * values after the activity is recreated in the same process. initView resets them.
	 */
	static int parentDirId = 0;// 本目录id
	private static int fileStatus = 0;// 有效0， 删除1
	private static int fileShareStatus = 0;// 未分享0 分享1
	static int showFilesWay = 0;// 展示文件的方式 0私有文档 1公共分享 2我的分享 3回收站
	static int operate = 0;

	/**
	 * 分享文档或取消分享，文件夹不参与分享
	 * */
	final void shareFile(List shareFiles, boolean isShare) {
		String officeIds = "";

		boolean hasDir = false;
		if (shareFiles.size() > 0) {
			for (int i = 0; i < shareFiles.size(); i++) {
				if (!((ListItemData) shareFiles.get(i)).isDir) {
					// Ids are joined with a trailing comma, which is removed below. Files 5 and 9
					// give "5,9," and then the posted value "5,9".
					officeIds += ((ListItemData) shareFiles.get(i)).fileId
							+ ",";
				} else {
					hasDir = true;
				}
			}
		}

		// The folder warning is shown only when sharing, not when cancelling a share.
		if (hasDir && isShare) {
			Toast.makeText(
					MainActivity.this,
					MResource.getIdByName(getApplication(), "string",
							"no_support_folder_share"), Toast.LENGTH_LONG)
					.show();
		}
		DebugLog.log("wangpan", "shareFile  officeIds=" + officeIds
				+ "   dirIds=" + dirIds + "   dirId=" + parentDirId);

		List postparams = new ArrayList();

		if (officeIds.length() > 0) {
			postparams.add(new BasicNameValuePair("officeIds", officeIds
					.substring(0, officeIds.length() - 1)));
		}

		EverBoxThreadUtil thread;
		// isShare chooses between the share and cancel-share actions. The other parameters are the
		// same, and results are sent to handler.
		if (isShare)
			thread = new EverBoxThreadUtil(
					handler,
					this,
					UtilTools.checkNetType(this),
					"androiddocofficeinfo!shareOfficeFile.action",
					false, postparams);
		else
			thread = new EverBoxThreadUtil(
					handler,
					this,
					UtilTools.checkNetType(this),
					"androiddocofficeinfo!cancelshareOfficeFile.action",
					false, postparams);
		thread.start();
	}

	/**
	 * Creates a folder named newDir under the folder id parentId. The user's credentials are sent
	 * with the request.
	 */
	final void newDir(String parentId, String newDir) {
		List postparams = new ArrayList();
		postparams.add(new BasicNameValuePair("userCode", userName));
		postparams.add(new BasicNameValuePair("userPassword", password));
		postparams.add(new BasicNameValuePair("parentRoot", parentId));
		postparams.add(new BasicNameValuePair("dirName", newDir));
		EverBoxThreadUtil thread = new EverBoxThreadUtil(handler, this,
				UtilTools.checkNetType(this),
				"androiddocofficeinfo!addFileclass.action", false, postparams);
		thread.start();
	}

	/**
	 * Moves the given folders and files into the folder now shown. Folder ids go in dirIds and
	 * file ids in officeIds, each comma-joined with the trailing comma removed.
	 */
	final void moveFile(List moveFiles) {
		String officeIds = "";
		String dirIdsString = "";
		if (moveFiles.size() > 0) {
			for (int i = 0; i < moveFiles.size(); i++) {
				if (((ListItemData) moveFiles.get(i)).isDir) {
					dirIdsString += ((ListItemData) moveFiles.get(i)).fileId
							+ ",";
				} else {
					officeIds += ((ListItemData) moveFiles.get(i)).fileId + ",";
				}
			}
		}

		DebugLog.log("wangpan", "moveFile  officeIds=" + officeIds
				+ "   dirIds=" + dirIdsString + "   dirId=" + parentDirId);

		List postparams = new ArrayList();
		if (dirIdsString.length() > 0) {
			postparams.add(new BasicNameValuePair("dirIds", dirIdsString
					.substring(0, dirIdsString.length() - 1)));
		}
		if (officeIds.length() > 0) {
			postparams.add(new BasicNameValuePair("officeIds", officeIds
					.substring(0, officeIds.length() - 1)));
		}
		// The target folder is always parentDirId, so the user must first open the destination
		// folder before calling this.
		postparams.add(new BasicNameValuePair("dirId", parentDirId + ""));
		EverBoxThreadUtil thread = new EverBoxThreadUtil(handler, this,
				UtilTools.checkNetType(this),
				"androiddocofficeinfo!moveOfficeFile.action", false,
				postparams);
		thread.start();
	}

	/**
	 * Copies the selected files into the current folder. Folders are skipped.
	 */
	private void copyFiles(List rebackFiles) {
		String officeIds = "";

		// The posted value starts with the current folder id, followed by the file ids. With
		// parentDirId 12 and files 5 and 9 it becomes "12,5,9". Because that id is always present,
		// the parameter is never empty.
		officeIds += parentDirId + ",";

		if (rebackFiles.size() > 0) {
			for (int i = 0; i < rebackFiles.size(); i++) {
				if (!((ListItemData) rebackFiles.get(i)).isDir) {
					officeIds += ((ListItemData) rebackFiles.get(i)).fileId
							+ ",";
				}
			}
		}

		DebugLog.log("wangpan", "shareFile  officeIds=" + officeIds
				+ "   dirIds=" + dirIds + "   dirId=" + parentDirId);

		List postparams = new ArrayList();

		if (officeIds.length() > 0) {
			postparams.add(new BasicNameValuePair("officeIds", officeIds
					.substring(0, officeIds.length() - 1)));
		}

		EverBoxThreadUtil thread = new EverBoxThreadUtil(
				handler,
				this,
				UtilTools.checkNetType(this),
				"androiddocofficeinfo!copyOfficeFile.action", false,
				postparams);
		thread.start();
	}

	/**
	 * 列表删除或还原文件 所选中的可能是文档，也可能是文件夹
	 * */
	final void deleteFile(List officeFiles, boolean deleteOrReback) {
		String dirIds = "";
		String officeIds = "";
		if (officeFiles.size() > 0) {
			for (int i = 0; i < officeFiles.size(); i++) {
				if (((ListItemData) officeFiles.get(i)).isDir) {
					dirIds += ((ListItemData) officeFiles.get(i)).fileId + ",";
				} else {
					officeIds += ((ListItemData) officeFiles.get(i)).fileId
							+ ",";
				}
			}
		}
		if (deleteOrReback) {
			DebugLog.log("wangpan", "delete  officeIds=" + officeIds
					+ "   dirIds=" + dirIds);
		} else {
			DebugLog.log("wangpan", "rebackFile  officeIds=" + officeIds
					+ "   dirIds=" + dirIds);
		}

		List postparams = new ArrayList();

		if (dirIds.length() > 0) {
			postparams.add(new BasicNameValuePair("dirIds", dirIds.substring(0,
					dirIds.length() - 1)));
		}
		if (officeIds.length() > 0) {
			postparams.add(new BasicNameValuePair("officeIds", officeIds
					.substring(0, officeIds.length() - 1)));
		}
		EverBoxThreadUtil thread;
		if (deleteOrReback)
			thread = new EverBoxThreadUtil(handler, this,
					UtilTools.checkNetType(this),
					"androiddocofficeinfo!deleteOfficeFile.action", false,
					postparams);
		else
			thread = new EverBoxThreadUtil(handler, this,
					UtilTools.checkNetType(this),
					"androiddocofficeinfo!rebackOfficeFile.action", false,
					postparams);
		thread.start();
	}

	/** 长按条目弹出菜单 **/
	public void longClickDialogShow(final ListItemData data) {
		builder = new AlertDialog.Builder(MainActivity.this);
		final ArrayList alertFile = new ArrayList();
		// alertFile wraps the pressed item in a one-element list, which is handed to
		// ItemActionClickListener together with the item.
		alertFile.add(data);
		// Files, and any item outside the private view, get the menu of the current view. Private
		// folders get the shorter folder menu. ItemActionClickListener handles both: 0 is
		// details; 1 is delete, or cancel share in my share; 2 is restore in the recycle bin, or
		// share in the private view.
		if (!data.isDir || showFilesWay != 0) {
			int reboundects = 0;
			switch (showFilesWay) {
			case 0:
				reboundects = MResource.getIdByName(getApplication(), "array",
						"everbox_file_longclick_private");
				break;
			case 1:
				reboundects = MResource.getIdByName(getApplication(), "array",
						"everbox_file_longclick_public");
				break;
			case 2:
				reboundects = MResource.getIdByName(getApplication(), "array",
						"everbox_file_longclick_share");
				break;
			case 3:
				reboundects = MResource.getIdByName(getApplication(), "array",
						"everbox_file_longclick_recyle");
				break;
			default:
				break;
			}

			builder.setItems(reboundects, new ItemActionClickListener(this, data, alertFile));
		} else {

			builder.setItems(
					MResource.getIdByName(getApplication(), "array",
							"folder_longclick"),
					new ItemActionClickListener(this, data, alertFile));

		}
		// The dialog is stored in the shared dialog field, which onFileDetails also reuses.
		// Touching outside it closes it.
		dialog = builder.show();
		dialog.setCanceledOnTouchOutside(true);
	}

	public void onLongClickShowDeleteFileDialog() {
	}

	String sDStateString = null;

	/**
	 * These are the ids passed to showDialog and handled in onCreateDialog.
	 */
	private static final int DIALOG_PROGRESS = 2;
	private static final int DIALOG_DELETE = 3;
	private static final int DIALOG_DOWNLOAD_PROGRESS = 4;
	private static final int DIALOG_DOWNLOAD_FINISHED = 5;
	private static final int DIALOG_PROGRESS_SHOW = 6;
	private static final int DIALOG_DOWNLOAD_EXIST = 7;

	/**
	 * 侧滑界面中间gridview或者list点列表的更新or重新加载
	 * **/
	final void webOffice2ListItemData() {
		DebugLog.log("wangpan", "MainActivity webOffice2ListItemData parentDirId="
				+ parentDirId);

		mfilelist.clear();

		if (allOfficeFiles == null) {
			initMainView();
		} else {
			ArrayList dirFiles = allOfficeFiles.getDocFiles();
			// The my-share view (2) lists only files, so folders are skipped entirely.
			if (dirFiles != null && showFilesWay != 2) {
				for (int i = 0; i < dirFiles.size(); i++) {
					DirFile dirFile = (DirFile) dirFiles.get(i);
					// The private view keeps folders whose parentRoot is the current folder and
					// whose status equals fileStatus. The recycle bin keeps folders with status 1
					// from any level. Any other view adds every folder.
					if (showFilesWay == 0) {
						if (dirFile.getParentRoot() != parentDirId
								|| fileStatus != dirFile.getStatus()) {
							continue;
						}
					} else if (showFilesWay == 3) {
						if (dirFile.getStatus() != 1) {
							continue;
						}
					}
					DebugLog.log("wangpan", "MainActivity getDirName="
							+ dirFile.getDirName());
					ListItemData data = new ListItemData();
					data.fileName = dirFile.getDirName();
					data.fileId = dirFile.getDirId();
					data.dirSize = dirFile.getDirSize();
					DebugLog.log("wangpan", "MainActivity getDirId="
							+ dirFile.getDirId());
					data.isDir = true;
					mfilelist.add(data);
				}
			}
			ArrayList officeFiles = allOfficeFiles.getOfficeFiles();
			if (officeFiles != null) {
				for (int i = 0; i < officeFiles.size(); i++) {
					OfficeFile officeFile = (OfficeFile) officeFiles.get(i);
					// Files follow the same rules, keyed on their dirId. For view 2, a file is
					// kept only when fileStatus is 0 and its share flag is 1.
					if (showFilesWay == 0) {
						if (officeFile.getDirId() != parentDirId
								|| fileStatus != officeFile.getStatus()) {
							continue;
						}
					} else if (showFilesWay == 3) {
						if (officeFile.getStatus() != 1) {
							continue;
						}
					} else if (showFilesWay == 2) {
						if (fileStatus != 0 || 1 != officeFile.getShare()) {
							continue;
						}
					}
					ListItemData data = new ListItemData();
					DebugLog.log("wangpan", "MainActivity getOfficeName="
							+ officeFile.getOfficeName() + "  fileConvertStatus"
							+ "=" + officeFile.getCovert());
					data.fileName = officeFile.getOfficeName();
					data.fileAbsolutePath = officeFile.getPath();
					data.fileDate = officeFile.getTime();
					data.fileStatus = officeFile.getStatus();
					data.fileId = officeFile.getOfficeId();
					data.fileConvertStatus = officeFile.getCovert();
					data.fileSize = officeFile.getSize();
					data.officePath = officeFile.getOfficePath();
					mfilelist.add(data);
				}
			}
			// The redraw happens once, after both loops, so the adapter never sees a half-built
			// list.
			initMainView();
		}
	}

	public void shareFile() {

	}

	/**
	 * Returns the byte length reported by the server for downloadUrl, or 0 when the connection
	 * fails. The connection runs on the calling thread.
	 */
	public int getDownloadFileSize() {

		String NetType = UtilTools.checkNetType(this);

		String[] split = downloadUrl.split("/");
		int length = split.length;
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 3; i < length; i++) {
			stringBuilder.append(split[i]);
		}
		DebugLog.log("wangpan", TAG + " stringBuilder:"
				+ stringBuilder.toString());
		DebugLog.log("wangpan", TAG + " NetType:" + NetType);
		int contentLength;
		try {
			URL url;
			// cmwap 需通过代理访问
			if (null != NetType && NetType.equals("cmwap")) {
				url = new URL("http://10.0.0.172:80/" + stringBuilder.toString());
			} else {
				url = new URL(downloadUrl);
			}
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			if (null != NetType && NetType.equals("cmwap")) {
				conn.setRequestProperty("X-Online-Host",
						"http://192.168.1.59:8080");
			}
			conn.connect();
			// HttpURLConnection returns -1 when the server sends no length, and that value is
			// passed on to the caller.
			contentLength = conn.getContentLength();
		} catch (Exception e) {
			// Any exception shows the weak-signal toast and yields 0, so callers never see an
			// exception.
			Toast.makeText(
					this,
					MResource.getIdByName(getApplication(), "string",
							"net_signal_weak"), Toast.LENGTH_LONG)
					.show();
			contentLength = 0;
		}
		return contentLength;
	}

	/**
	 * Toggles the more-actions popup. With no popup it creates and shows one. If one is showing it
	 * dismisses it and returns null. If one exists but has been closed, it builds a fresh one.
	 */
	public PopupWindow popMenu(View menuView) {

		if (pop == null) {
			// -2 is WRAP_CONTENT for both width and height, and true makes the popup focusable.
			pop = new PopupWindow(menuView, -2, -2, true);
			// A transparent background is set so that outside touches reach the popup and can
			// close it.
			pop.setBackgroundDrawable(new ColorDrawable(0));
			pop.setOutsideTouchable(true);
			// Gravity 17 is CENTER, so the popup sits in the middle of the file area.
			pop.showAtLocation(linearLayoutShowfiles, 17, 0, 0);
			pop.update();
		} else if (pop.isShowing()) {
			pop.dismiss();
			pop = null;
		} else {
			pop = null;
			pop = new PopupWindow(menuView, -2, -2, true);
			pop.setBackgroundDrawable(new ColorDrawable(0));
			// The recreated popup does not react to outside touches, unlike the first one.
			pop.setOutsideTouchable(false);
			pop.showAtLocation(linearLayoutShowfiles, 17, 0, 0);
			pop.update();
		}
		return pop;
	}

	/**
	 * Looks up the list views, the title and every side-menu and bottom button, and gives all the
	 * buttons the shared btnListener. showTitleByState later decides which buttons are visible.
	 */
	private void initBottomLayout() {

		mGridView = (GridView) findViewById(MResource.getIdByName(
				getApplication(), "id", "gridview"));
		mListView = (ListView) findViewById(MResource.getIdByName(
				getApplication(), "id", "listview"));
		linearLayoutShowfiles = (LinearLayout) findViewById(MResource
				.getIdByName(getApplication(), "id", "layout_showfiles"));
		linearLayoutNofile = (LinearLayout) findViewById(MResource
				.getIdByName(getApplication(), "id", "layout_nofile"));
		textViewTitleShow = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "textview_title_show"));
		// titleText starts as "" and is appended to here, so calling this method a second time
		// would double the title.
		titleText += getResources().getString(
				MResource.getIdByName(getApplication(), "string",
						"privatefile"));

		textViewTitleShow.setText(titleText);
		// 功能界面
		linearLayoutAbout = (LinearLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "ll_cehua_menu_about"));
		linearLayoutAbout.setOnClickListener(btnListener);
		linearLayoutRecycle = (LinearLayout) findViewById(MResource
				.getIdByName(getApplication(), "id", "ll_cehua_menu_recycle"));
		linearLayoutRecycle.setOnClickListener(btnListener);
		linearLayoutMyShare = (LinearLayout) findViewById(MResource
				.getIdByName(getApplication(), "id", "ll_cehua_menu_myshare"));
		linearLayoutMyShare.setOnClickListener(btnListener);
		linearLayoutPublicShare = (LinearLayout) findViewById(MResource
				.getIdByName(getApplication(), "id", "ll_cehua_menu_publicshare"));
		linearLayoutPublicShare.setOnClickListener(btnListener);
		linearLayoutMyPrivate = (LinearLayout) findViewById(MResource
				.getIdByName(getApplication(), "id", "ll_cehua_menu_myprivate"));
		linearLayoutMyPrivate.setOnClickListener(btnListener);

		bottomLayoutSelectMore = (LinearLayout) findViewById(MResource
				.getIdByName(getApplication(), "id", "bottomlayout_selectmore"));
		bottomLayoutSelectMore.setOnClickListener(btnListener);

		bottomLayoutGridList = (LinearLayout) findViewById(MResource
				.getIdByName(getApplication(), "id", "bottomlayout_grid_list"));
		bottomLayoutGridList.setOnClickListener(btnListener);

		bottomLayoutNew = (LinearLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "bottomlayout_new"));
		bottomLayoutNew.setOnClickListener(btnListener);
		// The new-folder button is hidden from the start, and showTitleByState keeps it hidden.
		bottomLayoutNew.setVisibility(View.GONE);// 新建功能 锁定 不可用

		bottomLayoutTools = (LinearLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "bottomlayout_tools"));
		bottomLayoutTools.setOnClickListener(btnListener);

		bottomLayoutRefresh = (LinearLayout) findViewById(MResource
				.getIdByName(getApplication(), "id", "bottomlayout_refresh"));
		bottomLayoutRefresh.setOnClickListener(btnListener);

		bottomLayoutAbout = (LinearLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "bottomlayout_about"));
		bottomLayoutAbout.setOnClickListener(btnListener);

		bottomLayoutBack = (LinearLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "bottomlayout_normal_back"));
		bottomLayoutBack.setOnClickListener(btnListener);

		bottomLayoutCancelSelect = (LinearLayout) findViewById(MResource
				.getIdByName(getApplication(), "id", "bottomlayout_cancelselect"));
		bottomLayoutCancelSelect.setOnClickListener(btnListener);

		bottomLayoutAllSelect = (LinearLayout) findViewById(MResource
				.getIdByName(getApplication(), "id", "bottomlayout_allselect"));
		bottomLayoutAllSelect.setOnClickListener(btnListener);

		bottomLayoutCut = (LinearLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "bottomlayout_move"));
		bottomLayoutCut.setOnClickListener(btnListener);

		bottomLayoutPast = (LinearLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "bottomlayout_past"));
		bottomLayoutPast.setOnClickListener(btnListener);

		bottomLayoutDelete = (LinearLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "bottomlayout_delete"));
		bottomLayoutDelete.setOnClickListener(btnListener);

		bottomLayoutCancelshare = (LinearLayout) findViewById(MResource
				.getIdByName(getApplication(), "id", "bottomlayout_cancelshare"));
		bottomLayoutCancelshare.setOnClickListener(btnListener);

		bottomLayoutCopy = (LinearLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "bottomlayout_copy"));
		bottomLayoutCopy.setOnClickListener(btnListener);

		bottomLayoutReback = (LinearLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "bottomlayout_reback"));
		bottomLayoutReback.setOnClickListener(btnListener);

		bottomLayoutShare = (LinearLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "bottomlayout_share"));
		bottomLayoutShare.setOnClickListener(btnListener);

	}

	private void initTabHost() {
		// view_Main must already have been inflated by initCehua, and its root must be a TabHost.
		TabHost tabs = (TabHost) view_Main;
		// setup() is required before addTab when the TabHost is not owned by a TabActivity.
		tabs.setup();

		// Tab切换事件监听器
		View.OnTouchListener otl = new ButtonTouchListener(this);
		// 添加tab标签
		TabHost.TabSpec spec = tabs.newTabSpec(TabList);
		spec.setIndicator("");
		spec.setContent(MResource.getIdByName(getApplication(), "id", "view1"));
		tabs.addTab(spec);
		// The TabWidget is found by position, as child 1 of the host's child 1, so this depends on
		// the structure of the "tabhost" layout.
		TabWidget tabWidget = ((TabWidget) ((LinearLayout) tabs.getChildAt(1))
				.getChildAt(1));
		ViewGroup topTabView = (ViewGroup) tabWidget.getChildAt(0);
		topTabView.setBackgroundColor(Color.parseColor("#E6E6E6"));
		// The tab keeps an empty indicator text. Its own view gets a grey background, the touch
		// listener and the icon-and-label view from composeLayout.
		topTabView.setOnTouchListener(otl);
		topTabView
				.addView(composeLayout(
						TabList,
						MResource.getIdByName(getApplication(), "drawable",
								"tabhost_list")));

		((LinearLayout) view_Main
				.findViewById(MResource.getIdByName(getApplication(), "id",
						"toHidden"))).setVisibility(View.INVISIBLE);
	}

	/**
	 * 初始化菜单
	 * **/
	private void initCehua() {

		// view_Main is inflated without a parent. initViews then places it beside the menu inside
		// the scroll view.
		view_Main = inflater.inflate(MResource.getIdByName(getApplication(),
				"layout", "tabhost"), null);

		main_left_menu = (ImageButton) view_Main
				.findViewById(MResource.getIdByName(getApplication(), "id",
						"main_left_menu"));
		// The scroll view and menu container come from the activity's content, which
		// setContentView loaded in onCreate before this call.
		mSideslipHorizontalScrollView = (SideslipHorizontalScrollView) findViewById(MResource
				.getIdByName(getApplication(), "id", "sideslip_scrollView"));
		ll_main_left_menu = (LinearLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "ll_main_left_menu"));
		SideslipLeftMenuView menuView2 = new SideslipLeftMenuView(
				MainActivity.this);

		menuView2.setBackgroundColor(0x00000000);
		// The order matters: the menu view comes first and the main view second inside the
		// horizontal scroll view.
		View[] children = new View[] { menuView2, view_Main };
		// The same handler is passed to the scroll view, so its messages arrive in the same
		// MainActivityHandler as the network replies.
		mSideslipHorizontalScrollView.initViews(children,
				new SizeCallBackForMenu(main_left_menu), ll_main_left_menu,
				handler);
		mSideslipHorizontalScrollView.setMenuBtn(main_left_menu);
		main_left_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While items are being selected, the menu button does nothing, so the view cannot
				// change under a selection.
				if (isSelectMode) {
					// 选择内容时，禁用左侧菜单
					return;
				}
				mSideslipHorizontalScrollView.setClickMenuBtn();
				DebugLog.log("wangpan", " click main_left_menu menu");
			}
		});

		view_Main.setOnTouchListener(new MenuTouchListener(this));

	}

	public View composeLayout(String title, int drawable) {
		LinearLayout layout = new LinearLayout(this);
		// -1 is MATCH_PARENT and -2 is WRAP_CONTENT. The icon sits above a single-line, centred
		// grey label.
		layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		layout.setOrientation(LinearLayout.VERTICAL);

		// first
		ImageView img = new ImageView(this);
		img.setImageResource(drawable);
		layout.addView(img, new LinearLayout.LayoutParams(-1, -2));

		// second
		TextView words = new TextView(this);
		words.setTextColor(Color.DKGRAY);
		words.setGravity(Gravity.CENTER);
		words.setSingleLine(true);

		words.setText(title);
		layout.addView(words, new LinearLayout.LayoutParams(-1, -2));
		return layout;
	}

	boolean longClick = false;

	/**
	 * Multi-select mode. keyBack and showTitleByState read it to switch the bottom buttons.
	 */
	public boolean isSelectMode = false; // 选择文件（多选文件）
	public boolean isSelectPathMode = false;

	/**
	 * Stays null until a listing reply is stored. Until then webOffice2ListItemData shows only the
	 * empty view.
	 */
	AllOfficeFile allOfficeFiles = null;

	String downLoadFilePath = null;
	/**
	 * Shows the connecting dialog and posts the user's credentials to the listing action. The back
	 * key can dismiss the dialog while the thread runs.
	 */
	final void askWebForItems() {
		showDialog(DIALOG_PROGRESS_SHOW);
		List postparams = new ArrayList();
		postparams.add(new BasicNameValuePair("userCode", userName));
		postparams.add(new BasicNameValuePair("userPassword", password));
		EverBoxThreadUtil thread = new EverBoxThreadUtil(handler, this,
				UtilTools.checkNetType(this),
				"androiddocofficeinfo!listOfficeinfos.action", false,
				postparams);
		thread.start();

	}

	/**
	 * These two lists are rebuilt on every showTitleByState call and then used to set visibility.
	 */
	private ArrayList visibleTitles = new ArrayList();
	private ArrayList invisibleTitles = new ArrayList();

	/**
	 * Field initializers run before onCreate, so the handler already exists when initCehua and the
	 * request methods pass it on.
	 */
	Handler handler = new MainActivityHandler(this);

	/**
	 * When mfilelist is empty, only the empty layout is shown and the adapter gets the empty list.
	 * Otherwise the adapter gets a filtered, sorted copy of mfilelist, which stays whole, so each
	 * filter applies to the full list.
	 */
	private void initMainView() {
		if (mfilelist.size() == 0) {
			linearLayoutNofile.setVisibility(View.VISIBLE);
			linearLayoutShowfiles.setVisibility(View.INVISIBLE);
			adapter.setFileList(mfilelist);
		} else {
			linearLayoutNofile.setVisibility(View.INVISIBLE);
			linearLayoutShowfiles.setVisibility(View.VISIBLE);
			adapter.setFileList(sortAndFilter());
		}
	}

	/** 按当前筛选类型过滤后再排序 **/
	private ArrayList sortAndFilter() {
		// Only items whose filter accepts mFilterType are copied. For example, with a PDF filter
		// and 10 items of which 3 are PDFs, a sorted list of 3 is returned and mfilelist keeps all
		// 10.
		ArrayList filterList = new ArrayList();
		for (int i = 0; i < mfilelist.size(); i++) {
			if (((ListItemData) mfilelist.get(i)).filter(mFilterType)) {
				filterList.add((ListItemData) mfilelist.get(i));
			}
		}
		return new ListItemSortUtil(filterList, msortType).sortFileList();
	}

	/**
	 * 构建私有存放文件的文件夹列表
	 * 
	 */
	private void initView() {
		// The visible view gets the adapter and both click listeners, and the other view is
		// hidden. The adapter must exist before getDataByState, keyBack or initMainView run.
		if (showGridView) {
			mGridView.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
			adapter = new ImageAdapter(this, mfilelist, showGridView);
			mGridView.setAdapter(adapter);
			mGridView.setOnItemClickListener(itemClickListener);
			mGridView.setOnItemLongClickListener(itemLongClickListener);

		} else {
			mListView.setVisibility(View.VISIBLE);
			mGridView.setVisibility(View.GONE);
			adapter = new ImageAdapter(this, mfilelist, showGridView);
			mListView.setAdapter(adapter);
			mListView.setOnItemClickListener(itemClickListener);
			mListView.setOnItemLongClickListener(itemLongClickListener);
		}
		// Navigation is reset to the private root with no filter or sort, matching the view the
		// first listing will fill.
		dirIds.clear();
		dirIds.add(0);
		parentDirId = 0;
		mFilterType = 0;
		msortType = 0;
		fileStatus = 0;
		showFilesWay = 0;
		// The request is sent before the buttons are set up. The list stays empty until the reply
		// arrives.
		askWebForItems();

		showTitleByState();
	}

	final void searchFileThread() {
		// searchFile reads allOfficeFiles and fills fileList off the UI thread; SearchRunnable
		// then reports the result to the handler.
		new Thread(new SearchRunnable(this)).start();
	}

	final void searchFile() {
		// A blank word sends SEARCH_NO_INPUT to the handler and returns without touching fileList.
		if (searchWord == null || searchWord.trim().equals("")
				|| searchWord.length() <= 0) {

			Message message = new Message();
			message.what = SEARCH_NO_INPUT;
			handler.sendMessage(message);
			return;
		}
		// The search covers every folder level, not only the current one, and keeps only items
		// whose status equals fileStatus.
		ArrayList dirFiles = allOfficeFiles.getDocFiles();
		if (dirFiles != null) {
			for (int i = 0; i < dirFiles.size(); i++) {
				DirFile dirFile = (DirFile) dirFiles.get(i);
				if (fileStatus != dirFile.getStatus()) {
					continue;
				}
				// The search word is lowercased before the contains test, but the stored name is
				// not. Names without a name are skipped.
				if (dirFile.getDirName() != null
						&& ((dirFile.getDirName().contains(searchWord
								.toLowerCase())))) {
					DebugLog.log("wangpan", "MainActivity getDirName="
							+ dirFile.getDirName());
					ListItemData data = new ListItemData();
					data.fileName = dirFile.getDirName();
					data.fileId = dirFile.getDirId();
					DebugLog.log("wangpan", "MainActivity getDirId="
							+ dirFile.getDirId());
					data.isDir = true;
					// Folder hits carry only the name and id. File hits also carry path, date,
					// status, share flag and conversion state, but not size.
					fileList.add(data);
				}
			}
		}
		ArrayList officeFiles = allOfficeFiles.getOfficeFiles();
		if (officeFiles != null) {
			for (int i = 0; i < officeFiles.size(); i++) {
				OfficeFile officeFile = (OfficeFile) officeFiles.get(i);
				if (fileStatus != officeFile.getStatus()) {
					continue;
				}
				if (officeFile.getOfficeName() != null
						&& ((officeFile.getOfficeName().contains(searchWord
								.toLowerCase())))) {
					ListItemData data = new ListItemData();
					DebugLog.log("wangpan", "MainActivity getOfficeName="
							+ officeFile.getOfficeName()
							+ "  fileConvertStatus" + "="
							+ officeFile.getCovert());
					data.fileName = officeFile.getOfficeName();
					data.fileAbsolutePath = officeFile.getPath();
					data.fileDate = officeFile.getTime();
					data.fileStatus = officeFile.getStatus();
					data.fileShareStatus = officeFile.getShare();
					data.fileId = officeFile.getOfficeId();
					data.fileConvertStatus = officeFile.getCovert();
					fileList.add(data);
				}
			}
		}
	}

	ArrayList imageList = null;

	/**
	 * Marks the check image at index as on and the rest as off. Images are collected in the order
	 * all, word, excel, ppt, pdf, text, so FILTER_PDF (4) lights the fifth image, and FILTER_IMAGE
	 * (6) matches none.
	 */
	public void ShowFilterType(View view, int index) {

		imageList = new ArrayList();
		imageList.add(((ImageView) view.findViewById(MResource.getIdByName(
				getApplication(), "id", "filter_all_type"))));
		imageList.add(((ImageView) view.findViewById(MResource.getIdByName(
				getApplication(), "id", "filter_word_type"))));
		imageList.add(((ImageView) view.findViewById(MResource.getIdByName(
				getApplication(), "id", "filter_excel_type"))));
		imageList.add(((ImageView) view.findViewById(MResource.getIdByName(
				getApplication(), "id", "filter_ppt_type"))));
		imageList.add(((ImageView) view.findViewById(MResource.getIdByName(
				getApplication(), "id", "filter_pdf_type"))));
		imageList.add(((ImageView) view.findViewById(MResource.getIdByName(
				getApplication(), "id", "filter_txt_type"))));
		int size = imageList.size();

		for (int i = 0; i < size; i++) {
			if (index == i) {
				((ImageView) imageList.get(i)).setBackgroundResource(MResource
						.getIdByName(getApplication(), "drawable",
								"btn_check_buttonless_on"));
			} else {
				((ImageView) imageList.get(i)).setBackgroundResource(MResource
						.getIdByName(getApplication(), "drawable",
								"btn_check_buttonless_off"));
			}

		}
	}

	/**
	 * Wires the rows of a filter or sort popup view to popWindowLayoutClick. For the filter popup,
	 * it also marks the current mFilterType.
	 */
	public void initLayout(View view, int tabIndex) {

		switch (tabIndex) {
		case TAB_FILTER: // 过滤
			filterAllLayout = (LinearLayout) view
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"filter_all_layout"));
			filterAllLayout.setOnClickListener(popWindowLayoutClick);
			filterTxtLayout = (LinearLayout) view
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"filter_txt_layout"));
			filterTxtLayout.setOnClickListener(popWindowLayoutClick);
			filterWordLayout = (LinearLayout) view
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"filter_word_layout"));
			filterWordLayout.setOnClickListener(popWindowLayoutClick);
			filterExcelLayout = (LinearLayout) view
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"filter_excel_layout"));
			filterExcelLayout.setOnClickListener(popWindowLayoutClick);
			filterPptLayout = (LinearLayout) view
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"filter_ppt_layout"));
			filterPptLayout.setOnClickListener(popWindowLayoutClick);
			filterPdfLayout = (LinearLayout) view
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"filter_pdf_layout"));
			filterPdfLayout.setOnClickListener(popWindowLayoutClick);

			ShowFilterType(view, mFilterType);
			break;
		case TAB_SORT: // 排序
			sortByNameLayout = (LinearLayout) view
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"sort_by_name_layout"));
			sortByNameLayout.setOnClickListener(popWindowLayoutClick);
			sortByTimeLayout = (LinearLayout) view
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"sort_by_time_layout"));
			sortByTimeLayout.setOnClickListener(popWindowLayoutClick);
			sortByTypeLayout = (LinearLayout) view
					.findViewById(MResource.getIdByName(getApplication(), "id",
							"sort_by_type_layout"));
			sortByTypeLayout.setOnClickListener(popWindowLayoutClick);
			break;

		default:
			break;
		}
	}

	public String getSearchWord() {
		return searchWord;
	}

	View.OnClickListener popWindowLayoutClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The clicked row id is compared with each resource id in turn. A matching row sets
			// msortType or mFilterType, and any other id returns without a redraw.
			int id = v.getId();
			if (id == MResource.getIdByName(getApplication(), "id",
					"sort_by_name_layout")) {
				msortType = SORT_BY_NAME;
			} else if (id == MResource.getIdByName(getApplication(), "id",
					"sort_by_time_layout")) {
				msortType = SORT_BY_TIME;
			} else if (id == MResource.getIdByName(getApplication(), "id",
					"sort_by_type_layout")) {
				msortType = SORT_BY_TYPE;
			// 筛选按钮
			} else if (id == MResource.getIdByName(getApplication(), "id",
					"filter_all_layout")) {
				mFilterType = FILTER_ALL;
				// Choosing "all" also clears searchWord, so a later back press will not jump to
				// the private root.
				searchWord = "";// 清空动态搜索
			} else if (id == MResource.getIdByName(getApplication(), "id",
					"filter_txt_layout")) {
				mFilterType = FILTER_TXT;
			} else if (id == MResource.getIdByName(getApplication(), "id",
					"filter_word_layout")) {
				mFilterType = FILTER_WORD;
			} else if (id == MResource.getIdByName(getApplication(), "id",
					"filter_excel_layout")) {
				mFilterType = FILTER_EXCEL;
			} else if (id == MResource.getIdByName(getApplication(), "id",
					"filter_ppt_layout")) {
				mFilterType = FILTER_PPT;
			} else if (id == MResource.getIdByName(getApplication(), "id",
					"filter_pdf_layout")) {
				mFilterType = FILTER_PDF;
			} else {
				return;
			}
			// The list is re-filtered and re-sorted from mfilelist without a new request to the
			// server.
			initMainView();
		}
	};

	View normalView;

	public boolean isExistFile(String fileName) {
		File file = new File(fileName);
		if (file.exists()) {
			return true;
		} else {
			return false;
		}

	}

	/** 显示文件或文件夹的详细信息 **/
	public boolean onFileDetails(ListItemData data) {
		// Index 6 of fileTypes is the PPS entry and is used whenever Constant.isPpsFile is set.
		// Otherwise the index is the value from Constant.docType.
		int ppsIndex = 6;
		String[] fileTypes = { "", "MS Word", "MS Excel", "MS Powerpoint",
				"Adobe PDF", "Text", "MS PPS", "PNG", "JPEG", "BMP", "EMF",
				"WMF", "TIF", "GIF" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view;
		if (data.isDir) {
			builder.setTitle(MResource.getIdByName(getApplication(), "string",
					"viewer_folder_details_activity_title"));
			view = View.inflate(this, MResource.getIdByName(getApplication(),
					"layout", "everbox_folder_detail"), null);
			((TextView) view.findViewById(MResource.getIdByName(
					getApplication(), "id", "attrvalue_filename")))
					.setText(data.fileName);
			((TextView) view.findViewById(MResource.getIdByName(
					getApplication(), "id", "attrvalue_containsfile")))
					.setText("" + data.dirSize);
		} else {
			view = View.inflate(this, MResource.getIdByName(getApplication(),
					"layout", "everbox_file_detail"), null);
			builder.setTitle(MResource.getIdByName(getApplication(), "string",
					"viewer_file_details_activity_title"));
			((TextView) view.findViewById(MResource.getIdByName(
					getApplication(), "id", "attrvalue_filename")))
					.setText(data.fileName);
			((TextView) view.findViewById(MResource.getIdByName(
					getApplication(), "id", "attrvalue_filepath")))
					.setText(data.officePath);
			((TextView) view.findViewById(MResource.getIdByName(
					getApplication(), "id", "attrvalue_filesize")))
					.setText(FileUtil.formatSize(data.fileSize));
			((TextView) view.findViewById(MResource.getIdByName(
					getApplication(), "id", "attrvalue_filemodified")))
					.setText(data.fileDate);
			TextView typeView = (TextView) view.findViewById(MResource
					.getIdByName(getApplication(), "id", "attrvalue_filetype"));
			int docType = Constant.docType(data.fileName);
			typeView.setText(fileTypes[!Constant.isPpsFile ? docType : ppsIndex]);
			TextView stateView = (TextView) view.findViewById(MResource
					.getIdByName(getApplication(), "id", "attrvalue_filestate"));
			// 转换状态
			if (data.fileConvertStatus == 0) {
				stateView.setText(MResource.getIdByName(getApplication(),
						"string", "notransform"));
			} else if (data.fileConvertStatus == 1) {
				stateView.setText(MResource.getIdByName(getApplication(),
						"string", "transformed"));
			} else if (data.fileConvertStatus == 2) {
				stateView.setText(MResource.getIdByName(getApplication(),
						"string", "transfering"));
			} else {
				stateView.setText(MResource.getIdByName(getApplication(),
						"string", "transferfailed"));
			}
		}
		builder.setView(view);
		dialog = builder.show();
		dialog.setCanceledOnTouchOutside(true);
		return true;
	}

	/** 标题栏宽度不够时隐藏图标 **/
	public void setTitleIconVisible(View view) {
		int widthPixels = metrics.widthPixels;
		LinearLayout iconLayout = (LinearLayout) findViewById(MResource
				.getIdByName(getApplication(), "id", "title_icon"));
		// makeMeasureSpec(0, 0) is an UNSPECIFIED spec, so each layout reports its natural width
		// however it is laid out now.
		iconLayout.measure(View.MeasureSpec.makeMeasureSpec(0, 0),
				View.MeasureSpec.makeMeasureSpec(0, 0));
		int measuredWidth = iconLayout.getMeasuredWidth();
		LinearLayout buttonsLayout = (LinearLayout) findViewById(MResource
				.getIdByName(getApplication(), "id", "title_buttons"));
		buttonsLayout.measure(View.MeasureSpec.makeMeasureSpec(0, 0),
				View.MeasureSpec.makeMeasureSpec(0, 0));
		// The icon needs its own width plus 50 pixels. With a 480-pixel screen, 300-pixel buttons
		// and a 150-pixel icon, 180 < 200, so the icon is hidden.
		if (widthPixels - buttonsLayout.getMeasuredWidth() < measuredWidth + 50) {
			iconLayout.setVisibility(View.GONE);
		} else {
			iconLayout.setVisibility(View.VISIBLE);
		}
	}

	/** 根据展示方式和多选状态切换底部按钮 **/
	public void showTitleByState() {
		// Leaving path-select mode empties copyFiles and re-enables the move button before the
		// buttons are chosen.
		if (isSelectPathMode) {
			copyFiles.clear();
			bottomLayoutCut.setEnabled(true);
			isSelectPathMode = false;
		}
		visibleTitles.clear();
		invisibleTitles.clear();
		switch (showFilesWay) {
		case 0:
			// In private multi-select mode, the selection actions cut, paste, delete and share are
			// shown and the normal tools are hidden.
			if (isSelectMode) {
				visibleTitles.add(bottomLayoutCancelSelect);
				visibleTitles.add(bottomLayoutAllSelect);
				visibleTitles.add(bottomLayoutCut);
				visibleTitles.add(bottomLayoutPast);
				visibleTitles.add(bottomLayoutDelete);
				visibleTitles.add(bottomLayoutShare);
				invisibleTitles.add(bottomLayoutSelectMore);
				invisibleTitles.add(bottomLayoutGridList);
				invisibleTitles.add(bottomLayoutNew);
				invisibleTitles.add(bottomLayoutTools);
				invisibleTitles.add(bottomLayoutRefresh);
				invisibleTitles.add(bottomLayoutAbout);
				break;
			}
			visibleTitles.add(bottomLayoutSelectMore);
			visibleTitles.add(bottomLayoutGridList);
			visibleTitles.add(bottomLayoutNew);
			visibleTitles.add(bottomLayoutTools);
			visibleTitles.add(bottomLayoutRefresh);
			visibleTitles.add(bottomLayoutAbout);
			invisibleTitles.add(bottomLayoutCancelSelect);
			invisibleTitles.add(bottomLayoutAllSelect);
			invisibleTitles.add(bottomLayoutCut);
			invisibleTitles.add(bottomLayoutPast);
			invisibleTitles.add(bottomLayoutCopy);
			invisibleTitles.add(bottomLayoutShare);
			invisibleTitles.add(bottomLayoutDelete);
			invisibleTitles.add(bottomLayoutReback);
			invisibleTitles.add(bottomLayoutCancelshare);
			break;
		case 1:
			// In the public-share view with multi-select on, every button is put in the hidden
			// list, so the bottom bar is empty.
			if (isSelectMode) {
				invisibleTitles.add(bottomLayoutCancelSelect);
				invisibleTitles.add(bottomLayoutAllSelect);
				invisibleTitles.add(bottomLayoutCopy);
				invisibleTitles.add(bottomLayoutSelectMore);
				invisibleTitles.add(bottomLayoutGridList);
				invisibleTitles.add(bottomLayoutNew);
				invisibleTitles.add(bottomLayoutTools);
				invisibleTitles.add(bottomLayoutRefresh);
				invisibleTitles.add(bottomLayoutAbout);
				invisibleTitles.add(bottomLayoutCut);
				invisibleTitles.add(bottomLayoutPast);
				invisibleTitles.add(bottomLayoutDelete);
				invisibleTitles.add(bottomLayoutShare);
				invisibleTitles.add(bottomLayoutCancelshare);
				break;
			}
			visibleTitles.add(bottomLayoutGridList);
			visibleTitles.add(bottomLayoutTools);
			visibleTitles.add(bottomLayoutRefresh);
			visibleTitles.add(bottomLayoutAbout);
			invisibleTitles.add(bottomLayoutSelectMore);
			invisibleTitles.add(bottomLayoutNew);
			invisibleTitles.add(bottomLayoutCancelSelect);
			invisibleTitles.add(bottomLayoutAllSelect);
			invisibleTitles.add(bottomLayoutCut);
			invisibleTitles.add(bottomLayoutCopy);
			invisibleTitles.add(bottomLayoutPast);
			invisibleTitles.add(bottomLayoutShare);
			invisibleTitles.add(bottomLayoutDelete);
			invisibleTitles.add(bottomLayoutReback);
			invisibleTitles.add(bottomLayoutCancelshare);
			break;
		case 2:
			// In my-share multi-select mode, only cancel-select, select-all and cancel-share are
			// offered.
			if (isSelectMode) {
				visibleTitles.add(bottomLayoutCancelSelect);
				visibleTitles.add(bottomLayoutAllSelect);
				visibleTitles.add(bottomLayoutCancelshare);
				invisibleTitles.add(bottomLayoutSelectMore);
				invisibleTitles.add(bottomLayoutGridList);
				invisibleTitles.add(bottomLayoutNew);
				invisibleTitles.add(bottomLayoutTools);
				invisibleTitles.add(bottomLayoutRefresh);
				invisibleTitles.add(bottomLayoutDelete);
				invisibleTitles.add(bottomLayoutAbout);
				invisibleTitles.add(bottomLayoutCut);
				invisibleTitles.add(bottomLayoutPast);
				invisibleTitles.add(bottomLayoutShare);
				break;
			}
			visibleTitles.add(bottomLayoutSelectMore);
			visibleTitles.add(bottomLayoutGridList);
			visibleTitles.add(bottomLayoutTools);
			visibleTitles.add(bottomLayoutRefresh);
			visibleTitles.add(bottomLayoutAbout);
			invisibleTitles.add(bottomLayoutNew);
			invisibleTitles.add(bottomLayoutCancelSelect);
			invisibleTitles.add(bottomLayoutAllSelect);
			invisibleTitles.add(bottomLayoutCut);
			invisibleTitles.add(bottomLayoutCopy);
			invisibleTitles.add(bottomLayoutPast);
			invisibleTitles.add(bottomLayoutShare);
			invisibleTitles.add(bottomLayoutDelete);
			invisibleTitles.add(bottomLayoutReback);
			invisibleTitles.add(bottomLayoutCancelshare);
			break;
		case 3:
			// In recycle-bin multi-select mode, delete and restore are offered beside the select
			// buttons.
			if (isSelectMode) {
				visibleTitles.add(bottomLayoutCancelSelect);
				visibleTitles.add(bottomLayoutAllSelect);
				visibleTitles.add(bottomLayoutDelete);
				visibleTitles.add(bottomLayoutReback);
				invisibleTitles.add(bottomLayoutSelectMore);
				invisibleTitles.add(bottomLayoutGridList);
				invisibleTitles.add(bottomLayoutNew);
				invisibleTitles.add(bottomLayoutTools);
				invisibleTitles.add(bottomLayoutRefresh);
				invisibleTitles.add(bottomLayoutAbout);
				invisibleTitles.add(bottomLayoutCut);
				invisibleTitles.add(bottomLayoutPast);
				invisibleTitles.add(bottomLayoutShare);
				invisibleTitles.add(bottomLayoutCancelshare);
				break;
			}
			visibleTitles.add(bottomLayoutSelectMore);
			visibleTitles.add(bottomLayoutGridList);
			visibleTitles.add(bottomLayoutTools);
			visibleTitles.add(bottomLayoutRefresh);
			visibleTitles.add(bottomLayoutAbout);
			invisibleTitles.add(bottomLayoutNew);
			invisibleTitles.add(bottomLayoutCancelSelect);
			invisibleTitles.add(bottomLayoutAllSelect);
			invisibleTitles.add(bottomLayoutCut);
			invisibleTitles.add(bottomLayoutCopy);
			invisibleTitles.add(bottomLayoutPast);
			invisibleTitles.add(bottomLayoutShare);
			invisibleTitles.add(bottomLayoutDelete);
			invisibleTitles.add(bottomLayoutReback);
			invisibleTitles.add(bottomLayoutCancelshare);
			break;
		default:
			break;
		}
		// 新建和多选按钮始终隐藏
		for (Object item : visibleTitles) {
			// Buttons named in neither list keep their current visibility. For example, copy,
			// restore and cancel-share are untouched in private multi-select mode.
			View titleView = (View) item;
			if (titleView.getId() != MResource.getIdByName(getApplication(),
					"id", "bottomlayout_new")
					&& titleView.getId() != MResource.getIdByName(
							getApplication(), "id", "bottomlayout_selectmore")) {
				titleView.setVisibility(View.VISIBLE);
				continue;
			}
			titleView.setVisibility(View.GONE);
		}
		for (Object item : invisibleTitles) {
			((View) item).setVisibility(View.GONE);
		}
	}

	/**
	 * Downloads url to filePath on its own thread and reports the result to the activity's
	 * handler.
	 */
	class DownLoadFileThread extends Thread 
	{
		/* 保持对外部类对象的引用 */
		final MainActivity mainActivity;
	
		private Activity activity; 
		private String url;
		private String filePath;
	
		/**
		 * <pre>
		 * 	description: 下载文件线程构造函数<br>
		 * <br>
		 * 	filed:
		 * activity: 活动Activity对象<br>
		 * url: 文件下载链接url<br>
		 * filePath: 下载的文件暂存的绝对路径<br>
		 */
		public DownLoadFileThread (Activity activity, String url ,String filePath) 
		{
			// mainActivity is the enclosing instance and supplies handler. The activity argument
			// is used only to open the URL.
			this.mainActivity = MainActivity.this;
			this.activity = activity;
			this.url = url; 
			this.filePath = filePath;
		}
	
		/**
		 * <pre>
		 * 	description: 下载文件线程重载函数<br>
		 */
		@Override
		public void run() 
		{
			boolean result = false;
			// openURL and downloadFile both run on this thread. The boolean result only decides
			// whether the path is attached to the message.
			result = WebServerDownload.downloadFile(WebServerDownload.openURL(activity, url), filePath);
			Message msg = mainActivity.handler.obtainMessage();
			// What 5 equals DOWNLOAD_END. obj is the saved path on success and stays null on
			// failure, so the handler can tell the two apart.
			msg.what = 5;
			if (result) {
				msg.obj = filePath;
			}	
			mainActivity.handler.sendMessage(msg);
		}
	}

}
