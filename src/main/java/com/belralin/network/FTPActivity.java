/*
 * Runs a two-pane FTP file manager: one grid lists the remote server and the other lists a local
 * cache folder on external storage. onCreate reads the connection settings from the Intent and
 * calls initViews, which starts the logon on a background thread, chooses the cache folder and
 * builds the progress dialog; bindListeners then attaches the grid and button handlers. Transfers,
 * deletes and listings pass through the shared FtpSession in ftpClient, and the paths being
 * browsed live in serverPath and clientPath. Confirmation dialogs are stored in currentDialog, and
 * the helper threads and listeners receive this activity so they can read and update this shared
 * state.
 */
package com.belralin.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belralin.DialogBuilder;
import com.belralin.ThemedDialog;
import com.belralin.ToastHelper;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;
import com.belralin.net.StorageUtil;
import com.belralin.network.remote.FtpSession;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class FTPActivity extends Activity {

	public boolean sharing;
	ThemedDialog hintDialog;
	boolean atRoot = true;
	WindowManager windowManager = null;
	WindowManager.LayoutParams layoutParams = null;
	View floatView;
	/**
	 * serverRoot is compared with serverPath in confirmUpload to decide whether a separator is
	 * needed before an appended name.
	 */
	String serverRoot = "/";
	String serverPath = "/";
	/**
	 * Set elsewhere to the remote entry the user picked; downloadSelected and
	 * confirmDownloadFolder dereference it without a null check.
	 */
	b.a.a.n selectedItem = null;
	String address;
	String username;
	String password;
	int port;
	boolean anonymous;
	GridView serverGrid;
	GridView clientGrid;
	private ImageButton serverBackButton;
	private TextView serverTitle;
	private TextView clientTitle;
	private ImageButton clientBackButton;
	File selectedFile = null;
	/**
	 * These defaults are replaced in initViews with the cache folder, and sdcardRoot then marks
	 * the top of local browsing used by updateClientTitle.
	 */
	String sdcardRoot = "/mnt/sdcard";
	String clientPath = "/mnt/sdcard";
	String cacheDir = "/mnt/sdcard";
	DialogBuilder currentDialog;
	boolean pending;
	private TextView refreshView;
	LinearLayout deliverLayout;
	LinearLayout noConnectLayout;
	LinearLayout deleteLayout;
	LinearLayout deleteCancelLayout;
	LinearLayout deleteConfirmLayout;
	private LayoutInflater inflater;
	Dialog progressDialog;
	private TextView progressText;
	ProgressBar progressBar;
	boolean loaded = true;
	private final BroadcastReceiver mediaReceiver = new SdCardStateReceiver(this);
	/**
	 * Background threads and FtpSession receive this handler, which lets their results reach this
	 * activity.
	 */
	Handler handler = new FTPHandler(this);
	View.OnTouchListener clientTouchListener = new ClientTouchListener(this);
	private AlertDialog.Builder listDialogBuilder;
	private AlertDialog listDialog;
	ArrayList localFiles;
	private int filterMode = 0;
	FtpSession ftpClient;
	ArrayList serverFiles;
	ServerListAdapter serverAdapter;
	FTPActivity activity;
	Vibrator vibrator;

	/**
	 * The first call only creates the FtpSession, passing it the handler; a later call, once
	 * ftpClient exists, starts a thread that loads the remote listing.
	 */
	final void logon() {
		System.out.println("logon_Thread");
		if (ftpClient != null) {
			new FtpListLoaderThread(this).start();
		} else {
			ftpClient = new FtpSession(this, address, username, password, port,
					anonymous, handler);
		}
	}

	/**
	 * Canonical paths resolve ".." and symbolic links before the prefix test, and the trailing
	 * separator keeps "/cache/abc" from counting as inside "/cache/ab". The directory itself does
	 * not match its own prefix, and any IOException is treated as outside.
	 */
	private static boolean isWithin(File dir, File f) {
		try {
			String base = dir.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base
					+ File.separator;
			return f.getCanonicalPath().startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * The local target is cacheDir plus the selected entry's a() value; if that resolves outside
	 * cacheDir, nothing happens. A missing file is downloaded at once, and an existing one
	 * triggers a confirmation dialog instead.
	 */
	final void downloadSelected() {
		File file = new File(cacheDir + File.separator + selectedItem.a());
		if (!isWithin(new File(cacheDir), file)) {
			return;
		}
		if (!file.exists()) {
			downloadFile(file);
		} else {
			currentDialog = new DialogBuilder(activity);
			currentDialog
					.setMessage(
							MResource.getIdByName(getApplication(), "string",
									"wordeditor_file_exists_message"))
					.setPositiveButton(
							MResource.getIdByName(getApplication(), "string",
									"alert_dialog_ok"),
							new FTPFileOpenConfirmListener(this, file))
					.setNegativeButton(
							MResource.getIdByName(getApplication(), "string",
									"alert_dialog_cancel"),
							new FTPActivityDismissListener(this))
					.show();
		}
	}

	/**
	 * Builds the same cache-relative target as downloadSelected, then shows one of two
	 * confirmation dialogs depending on whether the folder already exists; the transfer itself is
	 * left to the chosen listener.
	 */
	final void confirmDownloadFolder() {
		final File selectedFolder = new File(cacheDir + File.separator
				+ selectedItem.a());
		if (!isWithin(new File(cacheDir), selectedFolder)) {
			return;
		}
		if (!selectedFolder.exists()) {
			currentDialog = new DialogBuilder(activity);
			currentDialog
					.setMessage(
							MResource.getIdByName(getApplication(), "string",
									"ftp_copy_allfiles"))
					.setPositiveButton(
							MResource.getIdByName(getApplication(), "string",
									"alert_dialog_ok"),
							new FTPConfirmPathListener(this, selectedFolder))
					.setNegativeButton(
							MResource.getIdByName(getApplication(), "string",
									"alert_dialog_cancel"),
							new FTPCancelDismissListener(this)).show();
		} else {
			currentDialog = new DialogBuilder(activity);
			currentDialog
					.setMessage(
							MResource.getIdByName(getApplication(), "string",
									"ftp_copy_files_exist"))
					.setPositiveButton(
							MResource.getIdByName(getApplication(), "string",
									"alert_dialog_ok"),
							new FTPConfirmPathAltListener(this, selectedFolder))
					.setNegativeButton(
							MResource.getIdByName(getApplication(), "string",
									"alert_dialog_cancel"),
							new FTPDialogDismissListener(this)).show();
		}
	}

	/**
	 * This remote listing runs on the calling thread. A null listing is treated as having no
	 * clash.
	 */
	final void checkAndUpload() {
		ArrayList list = ftpClient.listFiles(serverPath);//用来得到目标路径下的文件列表
		boolean alt = false;
		if (list != null) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {//遍历是否有同名的文件或文件夹
				b.a.a.n entry = (b.a.a.n) iter.next();
				// Names are compared ignoring case, so a local "Report.doc" clashes with a remote
				// "report.DOC".
				if (entry.a().equalsIgnoreCase(selectedFile.getName())) {
					alt = true;
					break;
				}
			}
		}
		if (alt) {//如果有同名的
			currentDialog = new DialogBuilder(activity);
			currentDialog
					.setMessage(
							MResource.getIdByName(getApplication(), "string",
									"wordeditor_file_exists_message"))
					.setPositiveButton(
							MResource.getIdByName(getApplication(), "string",
									"alert_dialog_ok"),
							new FTPDismissOnlyListener(this))
					.setNegativeButton(
							MResource.getIdByName(getApplication(), "string",
									"alert_dialog_cancel"),
							new FTPCloseDialogListener(this)).show();
		} else {//否则向指定位置上传文件
			uploadFile();
		}
	}

	/**
	 * Empty, "/" and "//" all count as the server root and get the home icon; any other path gets
	 * the back icon and is appended to the title.
	 */
	final void updateServerTitle() {
		String title = getResources().getString(
				MResource.getIdByName(getApplication(), "string",
						"ftp_pc_file"));
		if (serverPath.equals("") || serverPath.equals("/")
				|| serverPath.equals("//")) {
			serverBackButton.setBackgroundResource(MResource.getIdByName(
					getApplication(), "drawable", "server_homebg"));
			serverTitle.setText(title);
		} else {
			serverBackButton.setBackgroundResource(MResource.getIdByName(
					getApplication(), "drawable", "server_backbg"));
			serverTitle.setText(title + "  " + this.serverPath);
		}
	}

	final void updateClientTitle() {
		String title = getResources().getString(
				MResource.getIdByName(getApplication(), "string",
						"ftp_pad_file"));
		// The client pane's root is sdcardRoot, which initViews sets to the cache folder, so this
		// branch marks the top of local browsing.
		if (clientPath.equalsIgnoreCase(sdcardRoot)) {
			clientBackButton.setBackgroundResource(MResource.getIdByName(
					getApplication(), "drawable", "client_homebg"));
			clientTitle.setText(MResource.getIdByName(getApplication(),
					"string", "ftp_pad_file"));
		} else {
			clientBackButton.setBackgroundResource(MResource.getIdByName(
					getApplication(), "drawable", "client_backbg"));
			String pad = getResources().getString(
					MResource.getIdByName(getApplication(), "string", "sdcard"));
			// Every occurrence of "sdcard" in the path is replaced with the localized label,
			// including occurrences inside folder names.
			clientTitle.setText(title + "  " + clientPath.replace("sdcard", pad));
		}
	}

	/**
	 * The grids and title controls are looked up before the login thread starts and before the
	 * adapters are attached. inflater must already be set, which onCreate does before calling
	 * this.
	 */
	public void initViews() {
		
        vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
		serverGrid = (GridView) findViewById(MResource.getIdByName(
				getApplication(), "id", "server_gv"));
		// The server grid stays hidden until a listing has been loaded.
		serverGrid.setVisibility(View.GONE);
		clientGrid = (GridView) findViewById(MResource.getIdByName(
				getApplication(), "id", "client_gv"));
		serverBackButton = (ImageButton) findViewById(MResource.getIdByName(
				getApplication(), "id", "server_back"));
		serverTitle = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "server_back_title"));
		clientBackButton = (ImageButton) findViewById(MResource.getIdByName(
				getApplication(), "id", "client_back"));
		clientTitle = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "client_back_title"));
		deleteConfirmLayout = (LinearLayout) findViewById(MResource
				.getIdByName(getApplication(), "id", "title_delete_tv"));
		deleteCancelLayout = (LinearLayout) findViewById(MResource
				.getIdByName(getApplication(), "id", "title_delete_cancel"));
		deleteLayout = (LinearLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "title_delete"));
		deleteConfirmLayout.setVisibility(View.VISIBLE);
		deleteLayout.setVisibility(View.GONE);
		refreshView = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "server_refresh"));
		deliverLayout = (LinearLayout) findViewById(MResource.getIdByName(
				this.getApplication(), "id", "server_diliver"));
		noConnectLayout = (LinearLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "layout_no_connect"));
		// The hint dialog is stored in hintDialog so that code running after the logon can dismiss
		// it.
		showHintDialog("正在登录...");
		new LogonThread(this).start();
		serverAdapter = new ServerListAdapter(this, null);
		serverGrid.setAdapter(this.serverAdapter);
		
		// With external storage mounted, the cache goes under Constant.selectedPath. Otherwise the
		// first path from StorageUtil is used, and if there is none, cacheDir keeps its
		// "/mnt/sdcard" default.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			this.cacheDir = Constant.selectedPath + "/hyfcaches";
			File cp = new File(cacheDir);
			if (!cp.exists()) {
				cp.mkdirs();
			}
		} else {
			ArrayList paths = StorageUtil.getStoragePaths();
			if (paths != null && paths.size() > 0) {
				this.cacheDir = paths.get(0) + "/hyfcaches";
				File cp = new File(cacheDir);
				if (!cp.exists()) {
					cp.mkdirs();
				}
			}
		}
		// The local pane starts at the cache folder and treats it as its root.
		this.sdcardRoot = this.cacheDir;
		this.clientPath = this.sdcardRoot;
		this.refreshClientList(clientPath);
		View progressDialogView = inflater.inflate(MResource.getIdByName(
				getApplication(), "layout", "ftp_progress_dialog"), null);
		progressText = (TextView) progressDialogView.findViewById(MResource
				.getIdByName(getApplication(), "id", "tv_progress"));
		progressBar = (ProgressBar) progressDialogView.findViewById(MResource
				.getIdByName(getApplication(), "id", "ftp_progressbar"));
		progressBar.setProgressDrawable(getResources().getDrawable(
				MResource.getIdByName(getApplication(), "drawable",
						"thickline_bg")));
		// The progress dialog is built once here and shown again by showProgress for each
		// transfer.
		progressDialog = new Dialog(this, MResource.getIdByName(
				getApplication(), "style", "mydialog"));
		progressDialog.setContentView(progressDialogView);
		progressDialog.setOnCancelListener(new FtpLogonCancelListener(this));
	}

	public void showToast(int id) {
		ToastHelper.getInstance(this).showRes(id);
	}

	/**
	 * title is a string resource id whose text is prefixed to name; the dialog cannot be dismissed
	 * by Back or an outside touch, so only code can close it.
	 */
	public void showProgress(int title, String name) {
		progressText.setText(getResources().getString(title) + "  " + name);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	public void downloadFile(File file) {
		new DownloadThread(this, file).start();
	}

	/**
	 * Walks the local tree depth first and mirrors it under remotePath. A null or empty listing
	 * uploads nothing.
	 */
	public void uploadDirectory(File file, String remotePath) {
		File files[] = file.listFiles();
		if (files != null && files.length > 0) {
			for (File f : files) {
				if (!f.isDirectory()) {
					// The working directory is set again before each file because the recursive
					// call below leaves the session in a subfolder.
					ftpClient.changeDirectory(remotePath);
					ftpClient.uploadFile(f, true);
				} else {
					String currentPath = remotePath + "/"+ f.getName();
					// The remote folder is created before recursing, so its files have a
					// destination; afterwards the session returns to remotePath for the remaining
					// siblings.
					ftpClient.createDirectory(currentPath);
					uploadDirectory(f, currentPath);
					ftpClient.changeDirectory(remotePath);
				}
			}
		}
	}

	public void showHintDialog(String message) {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setTitle(
				MResource.getIdByName(getApplication(), "string", "hint"))
				.setMessage(message).setCancelable(false);
		hintDialog = builder.show();
	}

	public void downloadToFile(String file, File localFile) {
		new DownloadFileThread(this, file, localFile).start();
	}

	/**
	 * Called from onCreate and again from onResume; each call replaces the earlier listeners on
	 * the same views instead of adding more.
	 */
	public void bindListeners() {
		serverGrid.setOnItemLongClickListener(new FtpItemLongClickListener(
				this));
		serverGrid
				.setOnItemClickListener(new FtpItemClickListener(this));
		this.serverBackButton.setOnClickListener(new FtpParentDirClickListener(
				this));
		this.clientBackButton.setOnClickListener(new FTPParentDirClickListener(
				this));
		this.deleteLayout.setOnClickListener(new FTPListModeClickListener(this));
		this.deleteCancelLayout
				.setOnClickListener(new FTPSearchModeClickListener(this));
		this.deleteConfirmLayout
				.setOnClickListener(new FTPDeleteToggleClickListener(this));
		this.refreshView.setOnClickListener(new FTPLoginClickListener(this));
		this.clientGrid.setOnTouchListener(new FTPTouchDismissListener(this));
		this.clientGrid.setOnItemClickListener(new FTPItemClickListener(this));
		this.clientGrid
				.setOnItemLongClickListener(new FTPItemLongClickListener(this));
	}


	/**
	 * position indexes serverFiles, so it must match the order the server adapter displays. The
	 * item is handed to the choice listener so the chosen action knows its target.
	 */
	public void showServerItemMenu(int position) {
		this.listDialogBuilder = new AlertDialog.Builder(this);
		b.a.a.n item = (b.a.a.n) this.serverFiles.get(position);
		// type 1 is a folder
		if (item.b() == 1) {
			this.listDialogBuilder
					.setItems(
							MResource.getIdByName(getApplication(), "array",
									"ftp_server_longmenu_folder"),
							new ItemChoiceListener(this, item));
		} else {
			this.listDialogBuilder
					.setItems(
							MResource.getIdByName(getApplication(), "array",
									"ftp_server_longmenu_file"),
							new SingleChoiceListener(this, item));
		}
		this.listDialog = this.listDialogBuilder.show();
		// The menu closes on an outside touch, unlike the progress dialog.
		this.listDialog.setCanceledOnTouchOutside(true);
	}


	/**
	 * Deletes children before their parent, because a directory is only removed once it is empty.
	 * A plain file has a null listing and is deleted directly; failed deletes are ignored.
	 */
	public void deleteRecursive(File target) {
		File files[] = target.listFiles();
		if (files != null && files.length > 0) {
			for (File f : files) {
				if (f.isDirectory()) {
					deleteRecursive(f);
				} else {
					f.delete();
				}
			}
		}
		target.delete();
	}

	/**
	 * Builds a fresh adapter on each refresh, using this.activity, which onCreate sets before
	 * initViews calls this.
	 */
	public void refreshClientList(String dir) {
		this.localFiles = listVisibleFiles(dir);
		this.clientGrid.setAdapter(new ClientFileAdapter(this.activity,
				this.localFiles));
	}

	/**
	 * Mirrors the remote folder path into baseDir, creating local folders as it goes. A null
	 * listing stops the walk for that level.
	 */
	public void downloadDirectory(String path, File baseDir) {
		if (!baseDir.exists()) {
			baseDir.mkdirs();
		}
		ArrayList list = ftpClient.listFiles(path);
		if (list == null) {
			return;
		}
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			b.a.a.n entry = (b.a.a.n) iter.next();
			// Entries whose a() value would resolve outside baseDir are skipped, so a name such as
			// "../x" writes nothing.
			if (!isWithin(baseDir, new File(baseDir.getAbsolutePath() + "/"
					+ entry.a()))) {
				continue;
			}
			// type 0 is a file, type 1 a folder
			if (entry.b() == 0) {
				File f = new File(baseDir.getAbsolutePath() + "/"
						+ entry.a());
				// Remote paths are joined with "/", while the local file lives under baseDir; the
				// entry's c() value is passed to the download as well.
				ftpClient.downloadFile(path + "/" + entry.a(), f,
						entry.c(), true);
			} else if (entry.b() == 1) {
				// Recursing with both the extended remote path and the matching local subfolder
				// keeps the two trees aligned; types other than 0 and 1 are skipped.
				downloadDirectory(path + "/" + entry.a(), new File(
						baseDir.getAbsolutePath() + "/" + entry.a()));
			}
		}
	}

	/**
	 * Applies FileTypeFilter with the current filterMode, then drops hidden files. A missing or
	 * unreadable directory yields an empty list rather than null.
	 */
	public ArrayList listVisibleFiles(String path) {
		ArrayList result = new ArrayList();
		FileTypeFilter filter = new FileTypeFilter(this, this.filterMode);
		File dir = new File(path);
		File files[] = dir.listFiles(filter);
		if (files != null && files.length > 0) {
			for (File f : files) {
				if (!f.isHidden()) {
					result.add(f);
				}
			}
		}
		return result;
	}

	/**
	 * The remote target avoids a double slash at the root: with serverRoot "/" and serverPath "/",
	 * file "a.txt" gives "/a.txt", while serverPath "/docs" gives "/docs/a.txt".
	 */
	public void confirmUpload() {
		String target;
		if (serverPath.equals(serverRoot)) {
			target = serverPath + this.selectedFile.getName();
		} else {
			target = serverPath + "/" + this.selectedFile.getName();
		}
		ArrayList list = ftpClient.listFiles(serverPath);
		boolean exists = false;
		if (list != null && list.size() > 0) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				b.a.a.n entry = (b.a.a.n) iter.next();
				// Only a remote folder with the same name, ignoring case, counts as existing; a
				// plain file with that name does not switch the dialog.
				if (entry.b() == 1
						&& entry.a().equalsIgnoreCase(
								this.selectedFile.getName())) {
					exists = true;
					break;
				}
			}
		}
		if (exists) {
			currentDialog = new DialogBuilder(activity);
			currentDialog
					.setMessage(
							MResource
									.getIdByName(getApplication(), "string",
											"ftp_copy_files_exist"))
					.setPositiveButton(
							MResource.getIdByName(getApplication(), "string",
									"alert_dialog_ok"),
							new FTPDeleteRemoteListener(this, target))
					.setNegativeButton(
							MResource.getIdByName(getApplication(), "string",
									"alert_dialog_cancel"),
							new FTPCreateDirListener(this)).show();
		} else {
			currentDialog = new DialogBuilder(activity);
			currentDialog
					.setMessage(
							MResource.getIdByName(getApplication(), "string",
									"ftp_copy_allfiles"))
					.setPositiveButton(
							MResource.getIdByName(getApplication(), "string",
									"alert_dialog_ok"),
							new FTPDownloadRemoteListener(this, target))
					.setNegativeButton(
							MResource.getIdByName(getApplication(), "string",
									"alert_dialog_cancel"),
							new FTPSimpleDismissListener(this)).show();
		}
	}

	public void uploadFile() {
		new UploadThread(this).start();
	}

	public void deleteRemoteFileAsync(String file) {
		new DeleteRemoteThread(this, file).start();
	}

	/**
	 * Asks the user to confirm before connecting; the positive listener starts the login and the
	 * negative one closes the dialog.
	 */
	public void showConnectWarning() {
		currentDialog = new DialogBuilder(this);
		currentDialog
				.setTitle(
						MResource.getIdByName(
								getApplication(), "string", "hint"))
				.setMessage(
						MResource.getIdByName(
								getApplication(), "string",
								"ftp_connect_dialog_warnning"))
				.setPositiveButton(
						MResource.getIdByName(
								getApplication(), "string", "ok"),
						new LoginClickListener(this))
				.setNegativeButton(
						MResource.getIdByName(
								getApplication(), "string", "cancel"),
						new DismissClickListener(this));
		currentDialog.show();
	}

	/**
	 * Removes remote contents depth first: files are deleted, and each subfolder is emptied by
	 * recursion before it is removed. The target folder itself is left in place.
	 */
	public void deleteRemoteDirectory(String target) {
		ArrayList list = ftpClient.listFiles(target);
		if (list != null && list.size() > 0) {
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				b.a.a.n entry = (b.a.a.n) iter.next();
				String entryPath = target + "/" + entry.a();
				if (entry.b() == 0) {
					ftpClient.deleteFile(entryPath);
				} else if (entry.b() == 1) {
					deleteRemoteDirectory(entryPath);
					ftpClient.removeDirectory(entryPath);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The thread policy logs disk and network access on the main thread instead of failing, so
		// synchronous listFiles calls here produce log entries rather than crashes.
		StrictMode.ThreadPolicy policy = new 
		StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build(); 
		StrictMode.setThreadPolicy(policy); 
		super.onCreate(savedInstanceState);

		this.activity = this;
		// requestWindowFeature must run before setContentView, otherwise Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		inflater = LayoutInflater.from(this);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		// These parameters describe a floating overlay that neither takes focus nor receives
		// touches and keeps the screen on; floatView is removed through windowManager in
		// onDestroy.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.windowAnimations = 0;
		setContentView(MResource.getIdByName(getApplication(), "layout",
				"server_files"));
		ImageView fileSharedLogo = (ImageView)findViewById(MResource.getIdByName(getApplication(), "id", "file_shared_logo"));
		fileSharedLogo.setImageResource(MResource.getIdByName(getApplication(), "drawable", "xofficepro"));

		Intent intent = getIntent();
		address = intent.getStringExtra("ftp_address");
		// The port defaults to 21 and anonymous login defaults to true when the caller leaves
		// these extras out.
		port = intent.getIntExtra("ftp_port", 21);
		anonymous = intent.getBooleanExtra("ftp_anony", true);
		username = intent.getStringExtra("ftp_username");
		password = intent.getStringExtra("ftp_passwd");
		// initViews must come first, because bindListeners attaches handlers to the views it looks
		// up.
		initViews();
		bindListeners();
		// 开启推送服务
		if (Constant.isMessagePush) {
			com.umeng.message.f.a(this).g();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The overlay is removed only if one was added, and the field is cleared so it is not
		// removed twice.
		if (floatView != null) {
			windowManager.removeView(floatView);
			floatView = null;
		}
		
		if (ftpClient != null) {
			ftpClient.disconnect();
		}
		unregisterReceiver(mediaReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and opens an exit confirmation, so leaving happens only through the
		// dialog's positive listener.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			currentDialog = new DialogBuilder(this);
			currentDialog
					.setTitle(
							MResource.getIdByName(
									getApplication(), "string", "hint"))
					.setMessage(
							MResource.getIdByName(
									getApplication(), "string",
									"exit_message"))
					.setPositiveButton(
							MResource.getIdByName(
									getApplication(), "string", "ok"),
							new ExitClickListener(this))
					.setNegativeButton(
							MResource.getIdByName(
									getApplication(), "string", "cancel"),
							new CancelClickListener(this));
			currentDialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (Constant.isStatistics) {
			com.umeng.a.a_2.a(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Constant.isStatistics) {
			com.umeng.a.a_2.b(this);
		}
		// The local listing is rebuilt on resume so it reflects files added or removed while the
		// activity was paused.
		this.refreshClientList(clientPath);
		bindListeners();
	}

	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		iFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		iFilter.addAction(Intent.ACTION_MEDIA_EJECT);
		iFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
		iFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		// Media broadcasts carry file URIs, so the filter needs the "file" scheme or none of these
		// actions would match.
		iFilter.addDataScheme("file");
		registerReceiver(mediaReceiver, iFilter);
	}
}
