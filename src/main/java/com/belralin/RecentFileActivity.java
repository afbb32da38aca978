/*
 * Shows the recently opened documents as a gallery and hosts the title bar menus that lead to
 * storage browsing, sharing, search, help and updates. onCreate sets device and version state,
 * builds the title bar through initViews and starts the update check. onStart reloads paid-feature
 * and trial flags from the psw_info preferences, shows or hides the banner and registers the SD
 * card receiver. onResume registers ShowReceiver, rebuilds menuItems and calls initGallery, which
 * seeds the default document; refreshFileList then loads entries through loadFiles and hands them
 * to setFileList. Static fields such as serverRunning, tcpServer and fileServer hold
 * transfer-server state that every instance shares.
 */
package com.belralin;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.ImportantFile;
import com.belralin.docviewer.MResource;
import com.belralin.net.StorageUtil;
import com.belralin.transfer.MultiThreadServer;
import com.belralin.transfer.TcpServer;
import com.belralin.transfer.UtilTransfer;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class RecentFileActivity extends Activity {
	public static boolean shareEnabled;
	public static int viewCount;
	/**
	 * Closed and cleared together with fileServer in restartApp.
	 */
	public static TcpServer tcpServer;
	public static MultiThreadServer fileServer;
	public static boolean flagD3=false;
	/**
	 * Chooses between the open and the close server label, both in the sharing popup and in
	 * menuItems; restartApp sets it back to false after closing both servers.
	 */
	public static boolean serverRunning = false;
	// 是否已开启
	public static boolean started = false;
	// 设备类型
	public static int deviceType = 0;
	
	/**
	 * Mount points from StorageUtil.getStoragePaths, refreshed by initGallery, showStorageDialog
	 * and refreshFileList; in each of them the first entry becomes Constant.selectedPath.
	 */
	ArrayList storagePaths;
	Dialog storageDialog;
	boolean firstRun = true;
	ProgressBar progressBar;
	/**
	 * Alias of this, passed wherever an explicit activity reference is needed, such as every
	 * MResource.getIdByName lookup.
	 */
	RecentFileActivity self = this;
	/**
	 * setFileList always resets this to a new empty list.
	 */
	List pendingList = null;
	/**
	 * Entries currently shown. refreshFileList replaces it with the result of loadFiles,
	 * initDefaultDocument seeds the recent store only while it is empty, and setFileList reads its
	 * size to pick the gallery selection.
	 */
	List fileList = new ArrayList();
	AlertDialog.Builder alertBuilder;
	AlertDialog alertDialog;

	/* UI components */
	ImageView moreIconImage;
	TextView titleText;
	private LinearLayout titleSharingLayout,titleMoreLayout, titleAboutLayout;
	private ImageButton titleAboutButton;
	private LinearLayout titleLayout;
	private LinearLayout updateLayout;
	private ImageView updateImage;
	LinearLayout titleSearchLayout,searchBarLayout;
	LinearLayout flipView;
	EditText titleSearchText;
	private Button searchButton,searchBackButton;
	private LinearLayout helpDocumentLayout;
	private TextView remoteAssistText;
	DisplayMetrics metrics;

	protected final int defaultMode = 0;
	/**
	 * initViews forces this to 2, the recent-files mode, so loadFiles reads from RecentFileStore
	 * and refreshFileList skips the background-loading branch.
	 */
	int browseMode = 0;						// 浏览模式
	int sortOrder = 0;						// 排序标志
	int selectedIndex = -1;
	int scrollPosition = 0;

	/**
	 * Builds the displayed items by handing a File array and the current browseMode and fileFilter
	 * to FileListBuilder2.
	 */
	List loadFiles(String path, int sortOrder) {
		File[] files = null;
		if (2 == browseMode) {
			// List 0 of RecentFileStore holds File objects; each is cast and copied into the array
			// in the store's order.
			ArrayList recentFiles = new RecentFileStore().getFileList(0);
			files = new File[recentFiles.size()];
			for (int index = 0; index < recentFiles.size(); index++) {
				files[index] = (File) recentFiles.get(index);
			}
		}
		// In any mode other than 2, files is still null at this point, so FileListBuilder2 gets no
		// array.
		FileListBuilder2 helper = new FileListBuilder2(this, 
				files,browseMode,fileFilter);
		List items = helper.buildItemList();
		return items;
	}

	int layoutMode;
	PopupWindow popupWindow;
	View contentView;
	private LinearLayout openSdcardLayout, openTcardLayout;
	AlertDialog infoDialog;
	/**
	 * Id 123, answered by onCreateDialog with the transfer dialog and sent by ShowReceiver with
	 * every forwarded broadcast.
	 */
	private final int transferDialogId = 123;
	/**
	 * Editor on the ftp_loginfo preferences, created in initViews. onDestroy writes through it, so
	 * initViews must have run before the activity is destroyed.
	 */
	SharedPreferences.Editor prefsEditor ;
	/**FTP登录信息的SharedPreferences**/
	private SharedPreferences ftpPrefs;	
	/**
	 * Labels for the server menu, rebuilt in onResume and onRestart. There are three entries
	 * normally, and five when Constant.isShowScreenShot adds the open or close server entry and
	 * the FTP entry.
	 */
	String[] menuItems = null;

	
	final void openAbout() {
		Intent mainActivityIntent = new Intent();
		mainActivityIntent.setClass(this, About.class);
		this.startActivity(mainActivityIntent);
	}
	TrialDialog trialDialog;
	/**
	 * Days since the stored setup time, counted from 1 by daysSince; onStart turns it into the
	 * remaining trial days as 31 - daysLeft.
	 */
	private long daysLeft;
	private String registerPassword;
	
	/**
	 * 初始化默认文档
	 */
	private void initDefaultDocument() {
		// The default document sits in the root directory under a file name taken from a string
		// resource; it is written only when that file is missing, so a copy left from an earlier
		// run is kept.
		String file_path = Constant.getRootdir()
				+ "/"
				+ getResources().getString(
						MResource.getIdByName(self, "string",
								"exponent_normal_tv"));
		if (new File(file_path).exists() == false) {
			Locale locale = Locale.getDefault();
			// Chinese locales copy the raw resource exponent_normal_tv and every other locale
			// copies exponent_e_normal, both to the same file name.
			if ((locale.getLanguage().equals("zh"))) {
				rawStream = this.getResources().openRawResource(
						MResource.getIdByName(self, "raw",
								"exponent_normal_tv"));
			} else {
				rawStream = this.getResources().openRawResource(
						MResource.getIdByName(self, "raw", "exponent_e_normal"));
			}
			DataOutputStream out;
			try {
				out = new DataOutputStream(new FileOutputStream(file_path));
				// The buffer is sized from available() and filled by one read, then written in a
				// single call before both streams are closed.
				byte[] buffer = new byte[rawStream.available()];
				rawStream.read(buffer);
				out.write(buffer);
				rawStream.close();
				out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Populate recent file list
		RecentFileStore store = new RecentFileStore();
		// 初始化语言
		initLanguage(store);
		// On the first initGallery call fileList is still the empty list from its initializer, so
		// the default document is added to list 0 and saved before refreshFileList reads the
		// store.
		if (fileList == null || fileList.size() == 0) {
			store.addRecentFile(file_path, 0);
			store.saveFiles();
		}

	}

	/**
	 * 初始化图片预览界面
	 */
	private void initGallery() {
		storagePaths = StorageUtil.getStoragePaths();
		// With no storage paths the placeholder sdcard_hangup layout is shown, no gallery exists
		// and nothing is loaded.
		if (storagePaths == null || storagePaths.size() <= 0) {
			this.setContentView(MResource.getIdByName(self, "layout",
					"sdcard_hangup"));

		} else {
			this.setContentView(MResource.getIdByName(self, "layout",
					"hyf_recent_imageview"));
			// The first mount point becomes the selected root. getRootdir is called before
			// ForeverImagePath is read, the same order showStorageDialog uses.
			Constant.selectedPath = (String) storagePaths.get(0);
			Constant.getRootdir();
			currentPath = Constant.selectedPath;
			File fa = new File(Constant.ForeverImagePath);
			// mkdirs also creates any missing parent directories.
			if (!fa.exists()) {
				fa.mkdirs();
			}

			RelativeLayout r = (RelativeLayout) findViewById(MResource
					.getIdByName(self, "id", "RelativeLayout011"));
			r.setBackgroundResource(MResource.getIdByName(self, "drawable",
					"bg1"));

			titleText = (TextView) findViewById(MResource.getIdByName(self,
					"id", "text"));
			gallery = (NewMainGallery) findViewById(MResource.getIdByName(self,
					"id", "Gallery01"));
			gallery.setOnItemClickListener(new RecentFileItemClickListener(this));
			gallery.setOnItemLongClickListener(new RecentFileItemLongClickListener(this));
			// Order matters: the default document must be in the recent store before
			// refreshFileList reads it, and refreshFileList is what assigns adapter through
			// setFileList.
			initDefaultDocument();
			refreshFileList();
			// Started on every call, and onResume calls initGallery on every resume.
			new ThumbnailCleanupThread(self).start();
			// adapter is only assigned in setFileList, which refreshFileList calls only for a
			// non-empty list; while it has never been set, the placeholder layout replaces the
			// gallery.
			if (null != adapter) {
				this.adapter.notifyDataSetChanged();
				if (this.fileList.size() != 0) {
					// The title shows the name of the first entry.
					titleText.setText(((RecentFileItem) fileList.get(0)).name);
				}
			} else {
				this.setContentView(MResource.getIdByName(self, "layout",
						"sdcard_hangup"));
			}
		}

	}

	

	/**
	 * With exactly one mount point the file explorer opens on it at once; with several, a dialog
	 * lists them for the user to pick; with none, nothing happens.
	 */
	final void showStorageDialog() {
		storagePaths = StorageUtil.getStoragePaths();
		if (storagePaths != null && storagePaths.size() > 0) {
			if (storagePaths.size() == 1) {
				Constant.selectedPath = (String) storagePaths.get(0);
				Constant.getRootdir();
				File fa = new File(Constant.ForeverImagePath);
				if (!fa.exists())
					fa.mkdirs();
				Intent intent = new Intent();
				intent.putExtra("current_dir", Constant.selectedPath);
				// The explorer opens only when Constant.isCanStart returns 0; any other value
				// shows the load-error toast instead.
				if (Constant.isCanStart() == 0) {
					intent.setClass(this, HYFFileExploreGridList.class);
					this.startActivity(intent);
				} else {
					Toast.makeText(
									self,
									MResource.getIdByName(self, "string",
											"viewer_warn_load_document_err"),
									1000).show();
				}
			} else {
				View v = inflater.inflate(MResource.getIdByName(self, "layout",
						"storage_view"), null);
				ListView lv = (ListView) v.findViewById(MResource.getIdByName(
						self, "id", "lv_usb_paths"));
				storageDialog = new Dialog(self, MResource.getIdByName(self,
						"style", "mydialog"));
				Display display = self.getWindowManager().getDefaultDisplay();
				WindowManager.LayoutParams lp = null;
				// Portrait takes two thirds of the width and half of the height, landscape two
				// fifths of the width and four fifths of the height. For a 1080x1920 portrait
				// display that gives 720x960, which the caps below cut to 500x600.
				if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					lp = new WindowManager.LayoutParams(
							display.getWidth() * 2 / 3,
							display.getHeight() * 1 / 2,
							WindowManager.LayoutParams.TYPE_PHONE,
							40, 1);
				} else {
					lp = new WindowManager.LayoutParams(
							display.getWidth() * 2 / 5,
							display.getHeight() * 4 / 5,
							WindowManager.LayoutParams.TYPE_PHONE,
							40, 1);
				}
				if (lp.width > 500) {
					lp.width = 500;
				}
				if (lp.height > 600) {
					lp.height = 600;
				}
				storageDialog.setContentView(v, lp);
				if (storagePaths != null && storagePaths.size() > 0) {
					lv.setAdapter(new StorageSelectAdapter(this));
					lv.setOnItemClickListener(new FileExplorerItemClickListener(this));
					lv.setVisibility(View.VISIBLE);
				} else {
					Toast.makeText(
							self,
							MResource.getIdByName(self, "string",
									"viewer_warn_load_document_err"), 1000)
							.show();
				}
				storageDialog.show();
			}
		}
	}

	/** 网络是否可用 */
	final boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false when there is no active network, and otherwise whether the active network
		// reports itself available.
		return connectivityManager.getActiveNetworkInfo() != null ? connectivityManager.getActiveNetworkInfo().isAvailable() : false;
	}
	
	private InputStream rawStream;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request code 100 checks registration again: without the isRegisterVersion flag the
		// register dialog is shown again and Constant.isDemoVirsion is cleared.
		if (requestCode==100)
		{
			SharedPreferences preferences = getSharedPreferences("psw_info",
					MODE_PRIVATE);
			boolean isRegisterVersion = preferences.getBoolean("isRegisterVersion", false);
			if(!isRegisterVersion){
				showRegisterDialog();
				Constant.isDemoVirsion = false;
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Item size and spacing depend on orientation, so they are recomputed before the adapter
		// redraws.
		adjustLayoutSize();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		// An open storage dialog is dismissed and rebuilt so that its size is worked out again for
		// the new orientation.
		if (storageDialog != null && storageDialog.isShowing()) {
			storageDialog.dismiss();
			storageDialog = null;
			showStorageDialog();
		}
	}
	
	/**
	 * Returns the last-modified time of the installed APK file, or 0 when the package cannot be
	 * resolved; onStart stores this as the trial start on first use.
	 */
	public long getApkModifiedTime() {
		String apkDir = null;
		long lastModifiedTime = 0l;
		PackageManager pm = this.getPackageManager();
		try {
			ApplicationInfo appInfo = pm.getApplicationInfo(this.getPackageName(), 0);
			apkDir = appInfo.sourceDir;
			File apkFile = new File(apkDir);
			lastModifiedTime = apkFile.lastModified();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return lastModifiedTime;
	}
	
	/**
	 * Whole days elapsed since oldl, plus one, so the day of setup counts as day 1. A time 36
	 * hours ago gives 1 + 1 = 2; a time less than a day in the future truncates toward zero and
	 * still gives 1.
	 */
	private long daysSince(long oldl) {
		long outDays = 0;
		long outl = System.currentTimeMillis();
		long ll = (outl - oldl) / (1000 * 60 * 60 * 24);
		outDays = ll + 1;
		return outDays;
	}
	
	/**
	 * A new instance is created and registered in onResume and unregistered in onPause, so the two
	 * calls must stay paired.
	 */
	private RecentFileActivity$ShowReceiver showReceiver;
	/**
	 * Set in onCreate; showStorageDialog inflates the storage list with it.
	 */
	public LayoutInflater inflater;
	
	/*
	 * 适配器
	 */
	public RecentFileListAdapter adapter;


	/**
	 * 根据屏幕尺寸调整布局
	 */
	private void adjustLayoutSize() {
		Display display = getWindowManager().getDefaultDisplay();
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			itemWidth = display.getWidth() / 6;
			itemSpacing = itemWidth / 3;
			// Landscape ends with itemWidth a quarter of the display width and spacing a quarter
			// of that; a width of 1280 gives 320 and 80.
			itemWidth = display.getWidth() / 4;
			itemSpacing = itemWidth / 4;
			layoutMode = 1;
		} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// Portrait uses two thirds of the width per item and a twelfth as spacing; a width of
			// 720 gives 480 and 60. Any other orientation leaves the previous values.
			itemWidth = (int) (display.getWidth() / 3.0F * 2.0F);
			itemSpacing = (int) (display.getWidth() / 12.0F);
			layoutMode = 0;
		}
		// gallery is null until initGallery has set the gallery layout; only the spacing is
		// applied to it here, while itemWidth and layoutMode stay in their fields.
		if (gallery != null) {
			gallery.setSpacing(itemSpacing);
		}
	}

	// 对密码做RC4变换，返回原字符串
	public String encryptPassword(String passwd) {
		char[] encodeContent;
		Rc4Cipher cipher = new Rc4Cipher();
		String password = "PLACEHOLDER_KEY";
		int keyLen = 4;
		cipher.initState(password, keyLen, cipher.state);
		encodeContent = passwd.toCharArray();
		cipher.transform(encodeContent, encodeContent.length, cipher.state);
		return passwd;
	}

	/** 初始化views */
	public void initViews() {
		// 获取SharedPreferences对象
		ftpPrefs = getSharedPreferences("ftp_loginfo", Context.MODE_PRIVATE);
		// 创建Editor对象
		prefsEditor = ftpPrefs.edit();
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		ActivityStack navigator = ActivityStack.getInstance();
		// When started with isStartFromReciver, the SD state is reset and every stacked activity
		// is finished before this one is pushed, so it becomes the only entry.
		boolean isStartFromReciver = this.getIntent().getBooleanExtra(
				"isStartFromReciver", false);
		if (isStartFromReciver) {
			StorageChecker.setSdState(0);
			navigator.finishAll();
		}
		navigator.pushActivity(this);
		// the recent list marks important files, as the file explorer does
		if (null == Constant.importantfile) {
			Constant.importantfile = new ImportantFile();
		}
		// Mode 2 is forced here, so the title is always the recent-files string.
		browseMode = 2;
		if(2==browseMode){
			setTitle(MResource.getIdByName(self, "string", "recent_files"));
		}

		// The wait dialog has to exist before refreshFileList may show it.
		initWaitDialog();
		// 显示布局
		setContentView(MResource.getIdByName(self, "layout", "sdcard_hangup"));
		// 获取自定义标题
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				MResource.getIdByName(self, "layout",
						"title_recentfile_editor_normal_tv"));
		titleLayout = (LinearLayout) findViewById(MResource.getIdByName(self,
				"id", "LinearLayoutNew2"));
		titleAboutButton = (ImageButton) findViewById(MResource.getIdByName(
				self, "id", "title_about"));
		flipView = (LinearLayout) findViewById(MResource.getIdByName(
				self, "id", "LinearLayout_title02"));

		Display display = getWindowManager().getDefaultDisplay();

		// measure(0, 0) gives the button's unconstrained width, so the slide-in starts just past
		// the right edge of the display and ends at its laid-out place over 500 ms.
		titleAboutButton.measure(0, 0);
		TranslateAnimation translateAnimation0 = new TranslateAnimation(
				display.getWidth() + titleAboutButton.getMeasuredWidth(), 0, 0f, 0f);
		translateAnimation0.setDuration(500);
		translateAnimation0.setFillAfter(true);
		translateAnimation0.setInterpolator(new DecelerateInterpolator());
		titleAboutButton.setAnimation(translateAnimation0);
		translateAnimation0
				.setAnimationListener(new FlipInAnimationListener(this));

		titleSearchLayout = (LinearLayout) findViewById(MResource.getIdByName(self, "id", "title_search"));
		searchBarLayout = (LinearLayout) findViewById(MResource.getIdByName(self, "id", "ll_title_search"));
		// Tapping the search title swaps it for the search bar; the back button and the Back key
		// reverse that swap.
		titleSearchLayout.setOnClickListener(new FlipOutClickListener(this));
		searchButton = (Button) findViewById(MResource.getIdByName(self, "id", "iv_title_click_search"));
		searchBackButton = (Button) findViewById(MResource.getIdByName(self, "id", "iv_title_click_back"));
		titleSearchText=(EditText)findViewById(MResource.getIdByName(self, "id", "et_title_click_content"));
		searchBackButton.setOnClickListener(new FlipBackClickListener(this));
		searchButton.setOnClickListener(new SearchClickListener(this));


		// 右侧更多布局
		titleMoreLayout = (LinearLayout) findViewById(MResource.getIdByName(
				self, "id", "title_more"));
		moreIconImage = (ImageView) findViewById(MResource.getIdByName(self,
				"id", "more_icon_image"));
		titleMoreLayout.setOnClickListener(new MoreClickListener(this));

		// 设置共享布局
		titleSharingLayout = (LinearLayout) findViewById(MResource
				.getIdByName(self, "id", "title_sharing"));
		titleSharingLayout.setOnClickListener(new SharingClickListener(this));

		// 关于布局
		titleAboutLayout = (LinearLayout) findViewById(MResource
				.getIdByName(self, "id", "title_th_about"));
		titleAboutLayout.setOnClickListener(new RefreshClickListener(this));
		// Both the about layout and the about button use RefreshClickListener.
		titleAboutButton.setOnClickListener(new RefreshClickListener(this));
		
		//帮助文档布局
		helpDocumentLayout = (LinearLayout) findViewById(MResource.getIdByName(self, "id", "help_document"));
		helpDocumentLayout.setOnClickListener(new HelpClickListener2(this));

		LinearLayout enterGridList = (LinearLayout) findViewById(MResource
				.getIdByName(self, "id", "title_grid_list"));
		enterGridList.setOnClickListener(new ServerMenuClickListener(this));

		LinearLayout moreLinerlayout = (LinearLayout) findViewById(MResource
				.getIdByName(self, "id", "LinearLayoutNew2"));
		// LinearLayoutNew2 is the same view already held as titleLayout, so tapping the title row
		// opens the more menu as well.
		moreLinerlayout.setOnClickListener(new MoreClickListener(this));

		LinearLayout title_back_layout = (LinearLayout) findViewById(MResource
				.getIdByName(self, "id", "title_back"));
		title_back_layout.setOnClickListener(new MenuClickListener(this));
		LinearLayout LL2 = (LinearLayout) findViewById(MResource.getIdByName(
				self, "id", "title_file_location"));
		// The file location entry is hidden and gets its listener only when the current layout
		// contains it.
		if(LL2!=null)
		{
			LL2.setVisibility(View.GONE);
		
		LL2.setOnClickListener(new ShowMenuClickListener(this));
		}
		LinearLayout title_open_layout = (LinearLayout) findViewById(MResource
				.getIdByName(self, "id", "title_open"));
		title_open_layout.setNextFocusLeftId(MResource.getIdByName(self, "id",
				"title_more"));
		title_open_layout.setOnClickListener(new BackClickListener2(this));

		LinearLayout title_file_manager_layout;
		title_file_manager_layout = (LinearLayout) findViewById(MResource
				.getIdByName(self, "id", "title_file_manager"));
		title_file_manager_layout
				.setOnClickListener(new ShowMenuClickListener(this));
	}

	/**
	 * Index 4 binds internal-storage browsing and 5 binds SD card browsing; any other index leaves
	 * the layout without a listener.
	 */
	public void setTitleClick(int index, LinearLayout layout) {
		switch (index) {
		case 4:
			layout.setOnClickListener(new InternalStorageClickListener2(this));
			break;
		case 5:
			layout.setOnClickListener(new SdCardBrowseClickListener(this));
			break;
		}
	}

	/**
	 * Wires the entries of a popup view according to the id of the title item that opened it; an
	 * id that matches none of the three leaves the popup unwired.
	 */
	public void initPopupItems(View popuView, int id) {
		LinearLayout.LayoutParams llp0 = new LinearLayout.LayoutParams(
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		// A new arrow image is made on each call, but only the sharing and more popups attach it.
		ImageView iv = new ImageView(this);
		iv.setBackgroundResource(MResource.getIdByName(self, "drawable",
				"dialog_arrow"));
		if (id == MResource.getIdByName(self, "id", "title_grid_list")) {
			openSdcardLayout = (LinearLayout) popuView.findViewById(MResource
					.getIdByName(self, "id", "open_sdcard"));
			setTitleClick(4, openSdcardLayout);

			openTcardLayout = (LinearLayout) popuView.findViewById(MResource
					.getIdByName(self, "id", "open_tcard"));
			setTitleClick(5, openTcardLayout);
		}

		if (id == MResource.getIdByName(self, "id", "title_sharing")) {
			LinearLayout popu_linerlayout = (LinearLayout) popuView
					.findViewById(MResource.getIdByName(self, "id",
							"new_file_layout1")); // 添加小三角
			popu_linerlayout.addView(iv, llp0);
			iv.measure(0, 0);
			// Half the arrow's measured width is subtracted from padOffset before it becomes the
			// left padding; with padOffset 5 and a 20-pixel arrow the padding is 5 - 10 = -5.
			padOffset -= iv.getMeasuredWidth() / 2;
			popu_linerlayout.setPadding(padOffset, 0, 2, 0);
			LinearLayout lanVisit = (LinearLayout) popuView.findViewById(MResource
					.getIdByName(self, "id", "access_local_area_network"));
			LinearLayout remoteAssi = (LinearLayout) popuView
					.findViewById(MResource.getIdByName(self, "id",
							"open_remote_assistance"));
			remoteAssistText = (TextView) popuView
					.findViewById(MResource.getIdByName(self, "id",
							"open_remote_assistance_text"));
			//如果服务开启则显示关闭SESSION,否则显示开启SESSION界面
			if (!serverRunning) {
				remoteAssistText.setText(this.getResources().getString(
						MResource.getIdByName(self, "string", "open_remote_assistance")));
			}else{
				remoteAssistText.setText(this.getResources().getString(
						MResource.getIdByName(self, "string", "close_remote_assistance")));
			}
			LinearLayout fileShare = (LinearLayout) popuView
					.findViewById(MResource.getIdByName(self, "id", "file_share"));
			lanVisit.setNextFocusUpId(MResource.getIdByName(self, "id",
					"file_share"));
			lanVisit.setOnClickListener(new LanVisitClickListener(this));
			remoteAssi.setOnClickListener(new RemoteAssistClickListener(this));
			fileShare.setOnClickListener(new ShareFileClickListener(this));
		}
		if (id == MResource.getIdByName(self, "id", "title_more")) {
			LinearLayout popu_linerlayout = (LinearLayout) popuView
					.findViewById(MResource.getIdByName(self, "id",
							"new_file_layout1")); // 添加小三角
			popu_linerlayout.addView(iv, llp0);
			iv.measure(0, 0);
			padOffset -= iv.getMeasuredWidth() / 2;
			popu_linerlayout.setPadding(padOffset, 0, 2, 0);
			LinearLayout about = (LinearLayout) popuView.findViewById(MResource
					.getIdByName(self, "id", "about"));
			LinearLayout help = (LinearLayout) popuView.findViewById(MResource
					.getIdByName(self, "id", "help"));
			
			about.setOnClickListener(new MenuDismissClickListener(this));
			help.setOnClickListener(new HelpClickListener2(this));
			updateLayout = (LinearLayout) popuView.findViewById(MResource
					.getIdByName(self, "id", "apk_update"));
			help.setNextFocusUpId(MResource.getIdByName(self, "id",
					"apk_update"));
			updateLayout.setNextFocusDownId(MResource.getIdByName(self, "id",
					"help"));
			
			// Demo versions hide the update entry, although its listener is still set.
			if (Constant.isDemoVirsion) {
				updateLayout.setVisibility(View.GONE);
			}
			updateLayout.setOnClickListener(new NetworkCheckClickListener(this));
			updateImage = (ImageView) popuView.findViewById(MResource
					.getIdByName(self, "id", "update_image"));
			// The update badge inside the popup follows the more icon in the title: it is shown
			// whenever that icon is visible.
			if (moreIconImage.getVisibility() == View.VISIBLE) {
				updateImage.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Handles three states: with no window, one is created that closes on outside touches; a
	 * showing window is dismissed and dropped; a hidden leftover window is replaced by a new one
	 * that does not close on outside touches.
	 */
	public void togglePopup(View popuView, View ll) {
		if (popupWindow == null) {
			popupWindow = new PopupWindow(popuView,
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			popupWindow.setOutsideTouchable(true);
			popupWindow.showAsDropDown(ll, 1, 0);
			popupWindow.update();
		} else if (popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		} else {
			popupWindow = null;
			popupWindow = new PopupWindow(popuView,
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			popupWindow.setOutsideTouchable(false);
			popupWindow.showAsDropDown(ll, 1, 0);
			popupWindow.update();
		}
	}

	private ThemedDialog registerDialog = null;
	private LinearLayout extraLayout = null;

	public void initLanguage(RecentFileStore store) {
		SharedPreferences sharedPreference = this.getSharedPreferences(
				"language", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreference.edit();
		// The language preference flag records which locale last set the top recent entry: 0
		// unset, 1 Chinese, 2 other. On first run the flag is only set from the locale. Later, a
		// change from 1 to English or from 2 to Chinese rewrites entry 0 of recent list 0 to the
		// exponent document path and saves it; for other locales the flag is left as it is.
		int flag = sharedPreference.getInt("flag", 0);
		if (flag == 0) {
			Locale locale = Locale.getDefault();
			if (!(locale.getLanguage().equals("zh"))) {
				flag = 2;
			} else {
				flag = 1;
			}
		} else if (flag == 1) {
			Locale locale = Locale.getDefault();
			if ((locale.getLanguage().equals("en"))) {
				store.setTopFile(
						0,
						Constant.getRootdir()
								+ "/"
								+ getResources().getString(
										MResource.getIdByName(self, "string",
												"exponent")), 0);
				store.saveFiles();
				flag = 2;
			}
		} else if (flag == 2) {
			Locale locale = Locale.getDefault();
			if ((locale.getLanguage().equals("zh"))) {
				store.setTopFile(
						0,
						Constant.getRootdir()
								+ "/"
								+ getResources().getString(
										MResource.getIdByName(self, "string",
												"exponent")), 0);
				store.saveFiles();
				flag = 1;
			}
		}
		// commit writes at once, so the flag is stored before initDefaultDocument goes on.
		editor.putInt("flag", flag);
		editor.commit();
		return;
	}

	/**
	 * Builds a new adapter over the given list, dismisses the wait dialog and attaches the adapter
	 * to the gallery; any exception is printed and swallowed.
	 */
	public void setFileList(List fileList) {
		try {
			adapterReady = true;
			listLoaded = true;
			adapter = null;
			pendingList = null;
			pendingList = new ArrayList();
			adapter = new RecentFileListAdapter(this, fileList);
			if (waitDialog != null) {
				waitDialog.dismiss();
			}
			gallery.setAdapter(adapter);
			// Runs after setAdapter so that the spacing is applied to the gallery that now holds
			// the items.
			adjustLayoutSize();
			// The selection is chosen from the size of this.fileList, not from the parameter:
			// three or more entries select the second item, and fewer select the first.
			if(this.fileList.size()>=3){
				gallery.setSelection(1);
			}
			else{
				gallery.setSelection(0);
			}
			if (refreshing) {
				refreshing = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 安装Apk
	 */
	public void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Opens the package installer on ApkUpdateAndroid.apk in the .jpg directory of external
		// storage.
		File file = new File(Environment.getExternalStorageDirectory() + "/.jpg",
				"ApkUpdateAndroid.apk");
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * 下载App
	 */
	public void downloadApk(String url) {
		// The download runs on ApkDownloadThread, away from the UI thread.
		new ApkDownloadThread(this, url).start();
	}
	
	/**
	 * Returns the active network's extra info, or an empty string when there is no active network;
	 * the WIFI and EDGE checks only print. The extra info the platform returns may itself be null.
	 */
	public  String getNetworkExtraInfo(){
		 ConnectivityManager  connectivityManager= (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		 NetworkInfo info=connectivityManager.getActiveNetworkInfo();
		 String extra = "";
		 if(info!=null){
		 if(info.getTypeName().equals("WIFI"))
		 {
			System.out.println("WIFI");
		 }
		 if(info.getTypeName().equals("EDGE"))
		 {
			 System.out.println("EDGE");
		 }
		 NetworkInfo netInfo = info;
		 	extra = netInfo.getExtraInfo();
			}
		 return extra;
		}
	
	/**
	 * Created in onCreate and replaced each time onCreateDialog builds the transfer dialog;
	 * ShowReceiver reads this field when it receives a broadcast, so it uses whichever instance is
	 * current.
	 */
	UtilTransfer transferUtil = null;
	int[] location = new int[2];
	int popupMarginDp = 280;
	View emptyView = null;
	int padOffset = 5;
	private VersionCheckTask updateChecker;	// 版本检测更新
	private DialogBuilder dialogBuilder;
	private String pendingPath = null;
	String currentFileName = null;
	private String lastOpenedPath = null;
	/**
	 * Passed to VersionCheckTask so that update results come back on this activity's handler.
	 */
	Handler handler = new RecentFileHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Constant.mPackage == null) {
			Constant.getMPackage(this);
		}
		
		// requestWindowFeature has to come before setContentView, which initViews calls, or the
		// custom title cannot be applied.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		inflater = LayoutInflater.from(this);
		Constant.getSDKVersion();
		Constant.getNetTime(this);
		//判断该软件是否过期
		if(Constant.getCreentDate() && Constant.timeLimit){
			Toast.makeText(this, 
					MResource.getIdByName(self, "string", "used_overdue"), Toast.LENGTH_LONG).show();
			finish();
		}	
		
		String model = android.os.Build.MODEL;
		Logger.info("android.os.Build.MODEL", Build.MODEL);
		Logger.debug("RecentFileActivity_hc", "device model:" + model);
		// Only the HT_PAD1051 model gets deviceType 1; every other model gets 0.
		if ("HT_PAD1051".equals(model)) {
			deviceType = 1;
		} else {
			deviceType = 0;
		}
		
		//创建UtilTransfer对象
		transferUtil = new UtilTransfer(); 
		Constant.inputTTSResource(self);			// 导入语音合成库
		initViews();
		started = true;
		//非演示版本
		if (!Constant.isDemoVirsion) {
			//检测更新
			sendUpdateInfo();
		}		
		// When statistics are enabled, this call pairs with the ones in onResume and onPause, and
		// CountServce is started.
		if (Constant.isStatistics) {
			com.umeng.a.a_2.c(this);
			startService(new Intent(this, CountServce.class));
		}
		if (Constant.isMessagePush) {
			com.umeng.message.f.a(this).a();
			com.umeng.message.f.a(this).g();
		}
	}
	
	/**
	 * 加载应用程序更新
	 */
	final void sendUpdateInfo() {
		String extraInfo = this.getNetworkExtraInfo();
		String versionName = this.getResources().getString(MResource.getIdByName(self, "string", "about_version"));
		// The version resource must contain an opening bracket, because substring(0, -1) throws
		// when lastIndexOf finds none.
		String versionNum = versionName.substring(0, versionName.lastIndexOf("("));
		String urlString = Constant.serverUrl(this, "update_server_url") + "/update.action";
		updateChecker= new VersionCheckTask(handler);
		HashMap params = new HashMap();
		// The full version string, bracket part included, is what gets sent.
		params.put("xywverno", versionName);
		params.put("versiontype", "2");
		params.put("imei",  DeviceIdProvider.getDeviceId(self));
		updateChecker.checkVersion(this, extraInfo, urlString, params);
	}
	
	@Override
	protected void onStart() {
		// Each paid-feature flag takes its stored value, and keeps its current Constant value when
		// the key is absent.
		if (Constant.isPay) {
			SharedPreferences spf = getSharedPreferences("psw_info",
					MODE_PRIVATE);
			Constant.isPayNote = spf.getBoolean("note", Constant.isPayNote);
			Constant.isPayCamera = spf.getBoolean("camera", Constant.isPayCamera);
			Constant.isPayFlash = spf.getBoolean("flash", Constant.isPayFlash);
			Constant.isPayHandwriting = spf.getBoolean("handwriting",
					Constant.isPayHandwriting);
			Constant.isPayNetprinting = spf.getBoolean("netprinting",
					Constant.isPayNetprinting);
			Constant.isPayRemote = spf.getBoolean("remote", Constant.isPayRemote);
			Constant.isPayScreenshot = spf.getBoolean("screenshot",
					Constant.isPayScreenshot);
			Constant.isPayShare = spf.getBoolean("share", Constant.isPayShare);
			Constant.isPayTranslation = spf.getBoolean("translation",
					Constant.isPayTranslation);
			Constant.isPayTTS = spf.getBoolean("tts", Constant.isPayTTS);
		}

		// This block runs while Constant.isRegister is false; the registered path below also sets
		// it to false, so the check repeats on every onStart.
		if (!Constant.isRegister) {
			SharedPreferences spf = getSharedPreferences("psw_info",
					MODE_PRIVATE);
			if (Constant.isPay) {
				Constant.isPayNote = spf.getBoolean("note", Constant.isPayNote);
				Constant.isPayCamera = spf.getBoolean("camera",
						Constant.isPayCamera);
				Constant.isPayFlash = spf.getBoolean("flash", Constant.isPayFlash);
				Constant.isPayHandwriting = spf.getBoolean("handwriting",
						Constant.isPayHandwriting);
				Constant.isPayNetprinting = spf.getBoolean("netprinting",
						Constant.isPayNetprinting);
				Constant.isPayRemote = spf.getBoolean("remote",
						Constant.isPayRemote);
				Constant.isPayScreenshot = spf.getBoolean("screenshot",
						Constant.isPayScreenshot);
				Constant.isPayShare = spf.getBoolean("share", Constant.isPayShare);
				Constant.isPayTranslation = spf.getBoolean("translation",
						Constant.isPayTranslation);
				Constant.isPayTTS = spf.getBoolean("tts", Constant.isPayTTS);

				System.out.println("note : " + Constant.isPayNote);
				System.out.println("remote : " + Constant.isPayRemote);
				System.out.println("handwriting : " + Constant.isPayHandwriting);
				System.out.println("tts : " + Constant.isPayTTS);
				System.out.println("translation : "
						+ Constant.isPayTranslation);
				System.out.println("netprinting : " + Constant.isPayNetprinting);
				System.out.println("screenshot : " + Constant.isPayScreenshot);
				System.out.println("share : " + Constant.isPayShare);
			}

			String original = spf.getString("setupdate", "");
			String outtimeflag = spf.getString("outtimeflag", "");
			long setupdate;
			// On the first start there is no setupdate, so the APK file's modification time is
			// stored as the trial start and used from then on.
			if (original != null && !"".equals(original.trim())) {
				setupdate = Long.parseLong(original);
				daysLeft = daysSince(setupdate);
			} else {
				SharedPreferences spf2 = getSharedPreferences("psw_info",
						MODE_PRIVATE);
				SharedPreferences.Editor editor = spf2.edit();
				setupdate = getApkModifiedTime();
				editor.putString("setupdate", String.valueOf(setupdate));
				editor.commit();
				daysLeft = daysSince(setupdate);
			}

			// ttl is the number of remaining days: a setup time 10 days ago gives daysLeft 11 and
			// ttl 20. A setup time later than now counts as a clock error.
			long ttl = 31 - daysLeft;
			String theLefttime = String.valueOf(ttl);
			if (System.currentTimeMillis() < setupdate) {
				Constant.timeError = true;
				Constant.notOutTime = false;
			} else if (ttl > 31) {
				Constant.timeError = true;
				Constant.notOutTime = false;
			} else if (ttl <= 0) {
				if (ttl < 1) {
					Constant.outTime = true;
				} else {
					Constant.overdue = true;
					Constant.notOutTime = false;
					SharedPreferences spf2 = getSharedPreferences("psw_info",
							MODE_PRIVATE);
					SharedPreferences.Editor editor = spf2.edit();
					editor.putString("outtimeflag", "1");
					editor.commit();
				}
			}

			// The result is stored as outTimeError, 1 for a clock error and 2 for expiry; when
			// both apply, 2 remains because it is written last.
			if (Constant.timeError) {
				SharedPreferences spf2 = getSharedPreferences("psw_info",
						MODE_PRIVATE);
				SharedPreferences.Editor editor = spf2.edit();
				editor.putString("outTimeError", "1");
				editor.commit();
			}
			if (Constant.outTime) {
				SharedPreferences spf2 = getSharedPreferences("psw_info",
						MODE_PRIVATE);
				SharedPreferences.Editor editor = spf2.edit();
				editor.putString("outTimeError", "2");
				editor.commit();
			}

			SharedPreferences passwordsp = getSharedPreferences("psw_info",
					MODE_PRIVATE);
			String password = passwordsp.getString("password", "");
			boolean isRegisterVersion = passwordsp.getBoolean(
					"isRegisterVersion", false);

			// A stored password that equals the one in psw_info1 after encryptPassword turns on
			// Constant.isEditor.
			if (password != null && !"".equals(password.trim())) {
				String enCryPassword = encryptPassword(password);
				SharedPreferences passwordsp1 = getSharedPreferences("psw_info1",
						MODE_PRIVATE);
				registerPassword = passwordsp1.getString("password", "");

				if (enCryPassword.equals(registerPassword)) {
					Constant.isEditor = true;
				} 
			}
			// The registered flag turns on every feature switch and hides the poster; without it
			// the register dialog is offered.
			if (isRegisterVersion) {
				Constant.isDemoVirsion = false;
				Constant.isOpenFingerPaint = true;
				Constant.isTranslate = true;
				Constant.isPDFTranslate = true;
				Constant.isReading = true;
				Constant.isPrint = true;		
				Constant.isFileManage = true;
				Constant.isShowScreenShot = true;
				Constant.isCanVisitLan = true;			// 显示“访问局域网”选项
				Constant.isCanShareFile = true;			// 显示“分享文件给局域网中好友”选项
				Constant.isCanWordTranslate = true;		// 显示"Word转译"选项
				Constant.isCanReadCHMEpub = true;		// 显示"EPUB CHM阅读"选项
				Constant.isCanRemoteHelp = true;		// 显示"远程协助"选项
				Constant.isPosterShow = false;
				Constant.isRegister = false;
			} else {
				showRegisterDialog();
				Constant.isDemoVirsion = false;
			}
		}


		LinearLayout adlayout = (LinearLayout) findViewById(MResource.getIdByName(self, "id", "linearLayout_poster1"));
		// The layout exists only in some screens; the banner helper is created once and reused,
		// and each start marks it running and loads an ad.
		if (adlayout != null) {
			if (Constant.isPosterShow) {
				adlayout.setVisibility(View.VISIBLE);
				if (posterAd == null) {
					posterAd = new AdBannerHelper(this);
					posterAd.isStopped = false;
					posterAd.loadAd();
				}else {
					posterAd.isStopped = false;
					posterAd.loadAd();
				}
			} else {
				adlayout.setVisibility(View.GONE);
			}
		}
		super.onStart();

		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_EJECT);
		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
		filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		// Media broadcasts carry file: URIs, so without this scheme the filter would match none of
		// them.
		filter.addDataScheme("file");
		registerReceiver(mSdCardReceiver, filter);
	}

	private AdBannerHelper posterAd;
	
	
	private void showRegisterDialog() {
		DialogBuilder builder = new DialogBuilder(self);
		builder.setTitle(MResource.getIdByName(self, "string", "hint"));
		builder.setMessage(MResource.getIdByName(self, "string", "main_register"));
		builder.setCancelable(true);
		builder.setPositiveButton(
				MResource.getIdByName(self, "string", "excel_help_register"),
				new OpenDialogListener(this));
		builder.setNegativeButton(
				MResource.getIdByName(self, "string", "cancel"),
				new CancelDialogListener2(this));
		// A new dialog is shown only when neither the register dialog nor the trial dialog is on
		// screen, so repeated onStart calls do not stack dialogs.
		if((registerDialog==null || !registerDialog.isShowing()) && (trialDialog==null||!trialDialog.isShowing())) {
			registerDialog = builder.show();
		}
	}

	/** 显示FTP登录设置对话框 */
	final void showFtpSettingDialog() {
		// Missing string keys default to the literal "null", which is taken as unset and leaves
		// the field empty; the port defaults to 21.
		String address = ftpPrefs.getString("ftp_address", "null");
		int port = ftpPrefs.getInt("ftp_port", 21);
		String username = ftpPrefs.getString("ftp_username", "null");
		String passwd = ftpPrefs.getString("ftp_passwd", "null");
		boolean anonymous = ftpPrefs.getBoolean("ftp_anony", false);
		View v = LayoutInflater.from(this).inflate(MResource.getIdByName(self, "layout",
				"ftp_setting_layout"), null);
		EditText addressText = (EditText) v.findViewById(MResource.getIdByName(self, "id", "et_ftp_address"));
		EditText portText = (EditText) v.findViewById(MResource.getIdByName(self, "id", "et_ftp_port"));
		EditText usernameText = (EditText) v.findViewById(MResource.getIdByName(self, "id", "et_ftp_username"));
		EditText passwdText = (EditText) v.findViewById(MResource.getIdByName(self, "id", "et_ftp_userpwd"));
		CheckBox anonyBox = (CheckBox) v.findViewById(MResource.getIdByName(self, "id", "cb_anony"));
		if (!address.equals("null")) {
			addressText.setText(address);
		}
		portText.setText("" + port);
		anonyBox.setChecked(anonymous);
		// Anonymous login disables the name and password fields and leaves them unfilled.
		if (anonymous) {
			usernameText.setEnabled(false);
			passwdText.setEnabled(false);
		} else {
			if (!username.equals("null")) {
				usernameText.setText(username);
			}
			if (!passwd.equals("null")) {
				passwdText.setText(passwd);
			}
		}
		dialogBuilder = new DialogBuilder(self);
		dialogBuilder.setAutoDismiss(false);
		dialogBuilder.setContentView(v).setTitle(MResource.getIdByName(self, "string", "logon"))
				.setPositiveButton(MResource.getIdByName(self, "string", "ok"),
						new FtpConfigDialogListener(this, addressText, portText, usernameText, passwdText, anonyBox))
				.setNegativeButton(MResource.getIdByName(self, "string", "cancel"), new CloseDialogListener3(this));
		anonyBox.setOnCheckedChangeListener(new ToggleEditFieldsListener(this, usernameText, passwdText, anonyBox));
		anonyBox.setOnClickListener(new CheckBoxClickListener(this));
		dialogBuilder.show();
	}
	

	/**
	 * Registered in onStart for media mount, unmount, eject and removal broadcasts.
	 */
	private final BroadcastReceiver mSdCardReceiver = new SdCardStateReceiver(this);

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		// Id 123 replaces transferUtil with a new instance each time and builds the transfer
		// dialog from it; other ids go to the platform.
		case transferDialogId: {
			Logger.debug("RecentFileActivity", "showTransferDialog");
			transferUtil = new UtilTransfer();
			dialog = transferUtil.createTransferDialog(this);
			break;
		}

		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	private int fileFilter;

	@Override
	protected void onDestroy() {
		// Before teardown, the ftp_loginfo editor records the exit time and sets everBox_first.
		prefsEditor.putLong("date", System.currentTimeMillis());
		prefsEditor.putBoolean("everBox_first", true);
		prefsEditor.commit();
		super.onDestroy();
		try {
			Constant.deleteCachesFiles();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (Constant.isPosterShow && posterAd != null) {
			posterAd.destroyAds();
		}
		// The SD card receiver is unregistered unless a non-/sdcard root or appStyle 3 is in use
		// while the second card is available.
		if ((!"/sdcard".equals(Constant.selectedPath) || 3 == Constant.appStyle) && Constant.isAigoSdcard2Available()) {
		} else {
			try {
				// unregisterReceiver throws when the receiver is not registered; the catch lets
				// teardown go on.
				unregisterReceiver(mSdCardReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE); 
		activityManager.restartPackage(this.getPackageName()); 
	}

	/***************************
	 ********** 返回键 ***********
	 ***************************
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back works in order of precedence: first the open search bar, then edit mode, then the
		// exit dialog; the key is always consumed.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (searchBarLayout.getVisibility() == View.VISIBLE) {
				flipView.measure(0, 0);
				float centerX = flipView.getMeasuredWidth() / 2f;
				float centerY = flipView.getMeasuredHeight() / 2f;
				// The title flips back from -90 to 0 degrees about its center over 200 ms, while
				// the search bar is hidden and its text cleared.
				FlipAnimation rotation = new FlipAnimation(-90, 0, centerX,centerY, 2);

				rotation.setFillAfter(true);
				flipView.setVisibility(View.VISIBLE);
				flipView.setAnimation(rotation);
				searchBarLayout.setVisibility(View.GONE);
				rotation.setDuration(200);
				titleSearchText.setText("");
				titleSearchLayout.setFocusable(true);
				titleSearchLayout.setFocusableInTouchMode(true);
				// Focus returns to the search title so that the key focus does not stay on the
				// hidden bar.
				titleSearchLayout.requestFocus();
				titleSearchLayout.requestFocusFromTouch();

				return true;
			} else if (adapter != null && adapter.isEditMode()) {
				adapter.setEditMode(false); 			// 取消编辑模式
				adapter.notifyDataSetChanged();
				return true;
			} else {
				showExitDialog();
				return true;
			}
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
	
	final boolean showExitDialog() {
		if (dialogBuilder != null) {
			dialogBuilder = null;
		}
		dialogBuilder = new DialogBuilder(this);
		dialogBuilder.setMessage(MResource.getIdByName(self, "string", "exit_message"))
				.setTitle(MResource.getIdByName(self, "string", "exit_title"))
				.setNegativeButton(MResource.getIdByName(self, "string", "exit_cancel"), new DismissDialogListener2(this))
				.setPositiveButton(MResource.getIdByName(self, "string", "exit_ok"), new ConfirmClickListener(this));
		dialogBuilder.show();
		return true;
	}

	long apkLength;
	/** Set when the user stops the update download. */
	boolean downloadCancelled = false;

	final void restartApp() {
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE); 
		activityManager.restartPackage("packagename"); 
		
		this.finish();
		
		// Both servers are closed if running and serverRunning is cleared, so the menus offer the
		// open entry again.
		if (fileServer != null) {
			fileServer.close();
			fileServer = null;
		}
		if (tcpServer!=null) {
			tcpServer.close();
			tcpServer=null;
		}	
		serverRunning=false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (Constant.isStatistics) {
			com.umeng.a.a_2.a(this);
		}

		// Paired with the registration in onResume.
		this.unregisterReceiver(showReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (Constant.isStatistics) {
			com.umeng.a.a_2.b(this);
		}

		// A new receiver on each resume; both filter actions are forwarded to the transfer helper.
		showReceiver = new RecentFileActivity$ShowReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.belralin.transfer.showActivity");
		filter.addAction("com.belralin.tranfer.RECEIVE_PHOTO");
		this.registerReceiver(showReceiver, filter);
		// A storage dialog left open before the pause is dismissed.
		if (storageDialog != null) {
			storageDialog.dismiss();
		}
		// The open or close server entry and the FTP entry appear only with
		// Constant.isShowScreenShot, and serverRunning picks which server label is used.
		if (Constant.isShowScreenShot) {
			if (!serverRunning) {
				menuItems = new String[] {
						getResources().getString(
								MResource.getIdByName(self, "string",
										"transfer_menuServer_sdcard")),
						getResources().getString(
								MResource.getIdByName(self, "string",
										"transfer_menuServer_lan")),
						getResources().getString(
								MResource.getIdByName(self, "string",
										"btn_search2")),
						getResources().getString(
								MResource.getIdByName(self, "string",
										"transfer_menuServer_openServer")),
						getResources().getString(
								MResource.getIdByName(self, "string",
										"ftp_file_handler")) };
			} else {
				menuItems = new String[] {
						getResources().getString(
								MResource.getIdByName(self, "string",
										"transfer_menuServer_sdcard")),
						getResources().getString(
								MResource.getIdByName(self, "string",
										"transfer_menuServer_lan")),
						getResources().getString(
								MResource.getIdByName(self, "string",
										"btn_search2")),
						getResources().getString(
								MResource.getIdByName(self, "string", "transfer_menuServer_closeServer")),
										getResources().getString(
								MResource.getIdByName(self, "string", "ftp_file_handler"))
											};
			}
		} else {
			menuItems = new String[] {
					getResources().getString(
							MResource
									.getIdByName(self, "string",
											"transfer_menuServer_sdcard")),
					getResources().getString(
							MResource.getIdByName(self, "string",
									"transfer_menuServer_lan")),
					getResources().getString(
							MResource.getIdByName(self, "string",
									"btn_search2")) };
		}
		// initGallery runs on every resume, so the list is loaded again from the recent store each
		// time.
		initGallery();
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		// Marks the banner helper stopped before startRotation is called.
		if(Constant.isPosterShow && posterAd!= null){
			posterAd.isStopped = true;
			posterAd.startRotation();
		}
		
	
		// An open search bar is closed without animation and its text cleared, so the title bar is
		// in its normal state when the activity returns.
		if(searchBarLayout.getVisibility()==View.VISIBLE)
		{
			flipView.setVisibility(View.VISIBLE);
			searchBarLayout.setVisibility(View.GONE);
			titleSearchText.setText("");
		}
	}

	/** 当前路径 */
	String currentPath = null;
	boolean autoRefresh = true;
	/** 是否正在刷新 */
	private Boolean refreshing = false;

	int filterIndex = 0;
	boolean detailView = false;
	ArrayList recentList = new ArrayList();
	/**
	 * Both flags are set to true by setFileList.
	 */
	boolean adapterReady = true;
	boolean listLoaded = true;
	private int itemSpacing;
	int itemWidth;
	private Gallery gallery;

	ThemedDialog waitDialog = null;

	@Override
	protected void onRestart() {
		super.onRestart();
		// Builds the same labels as onResume; since onResume always follows onRestart, they are
		// built again right after.
		if (Constant.isShowScreenShot) {
			if (!serverRunning) {
				menuItems = new String[] {
						getResources().getString(
								MResource.getIdByName(self, "string",
										"transfer_menuServer_sdcard")),
						getResources().getString(
								MResource.getIdByName(self, "string",
										"transfer_menuServer_lan")),
						getResources().getString(
								MResource.getIdByName(self, "string",
										"btn_search2")),
						getResources().getString(
								MResource.getIdByName(self, "string",
										"transfer_menuServer_openServer")),
						getResources().getString(
								MResource.getIdByName(self, "string",
										"ftp_file_handler"))};
			} else {
				menuItems = new String[] {
						getResources().getString(
								MResource.getIdByName(self, "string",
										"transfer_menuServer_sdcard")),
						getResources().getString(
								MResource.getIdByName(self, "string",
										"transfer_menuServer_lan")),
						getResources().getString(
								MResource.getIdByName(self, "string",
										"btn_search2")),
						getResources().getString(
								MResource.getIdByName(self, "string", "transfer_menuServer_closeServer")),
											getResources().getString(
								MResource.getIdByName(self, "string", "ftp_file_handler"))
											};
			}
		} else {
			menuItems = new String[] {
					getResources().getString(
							MResource
									.getIdByName(self, "string",
											"transfer_menuServer_sdcard")),
					getResources().getString(
							MResource.getIdByName(self, "string",
									"transfer_menuServer_lan")),
					getResources().getString(
							MResource.getIdByName(self, "string",
									"btn_search2")) };
		}		
	}
	
	
	private  void initWaitDialog() {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setTitle(MResource.getIdByName(self, "string", "hint"));
		builder.setMessage(getResources().getString(
				MResource.getIdByName(self, "string", "wait_dialog_message")));
				// Not cancelable, so it stays up until setFileList dismisses it.
				builder.setCancelable(false);
		waitDialog = builder.create();
	}
	
	/** 刷新文件列表 */
	final void refreshFileList() {
		// 外部存储未挂载时，切换到其他存储路径
		if (!Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			// When external storage is not mounted, the first mount point from StorageUtil is used
			// instead; with none at all, the method returns without loading.
			currentPath = "/data/data/" + Constant.mPackage;
			storagePaths = StorageUtil.getStoragePaths();
			if (storagePaths == null || storagePaths.size() <= 0) {
				return;
			} else {
				currentPath = (String) storagePaths.get(0);
				Constant.selectedPath = (String) storagePaths.get(0);
			}
		}
		File baseDir = new File(currentPath);
		// A missing base directory ends the refresh and leaves the list as it is.
		if (false == baseDir.exists()) {
			return;
		}
		File[] files1 = baseDir.listFiles();
		// listFiles returns null for a non-directory or on an I/O error, which is treated here as
		// an empty directory.
		if (files1 == null) {
			files1 = new File[0];
		}
		// 文件较多时在后台线程中加载
		if (files1.length > 300 && 1 != browseMode
				&& 2 != browseMode) {
			waitDialog.show();
			new FileListLoadThread(this).start();
		} else {
			fileList = this.loadFiles(currentPath, sortOrder);
			// An empty result keeps the previous adapter, so setFileList runs only when there are
			// entries.
			if (fileList.size() > 0) {
				this.setFileList(fileList);
			}
		}
	}
}
