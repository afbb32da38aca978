/*
 * Lets the user browse folders under external storage and pick a save location, then finishes with
 * that choice as the activity result. Browsing starts at the "LastPathName" extra, or at the
 * storage root when that is missing or contains ".officeeditor". updateFileList rebuilds docfiles
 * and the adapter for mDir. Tapping a folder descends into it, Back climbs to the parent, and Back
 * at the root cancels. The three result paths (folder, existing file, cancel) all put the
 * "typedSaveAsFileName" extra into the result. A media-removal receiver is registered in onStart
 * only when the selected path is "/sdcard", and onStop releases it.
 */
package com.belralin;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SaveAsFile extends ListActivity {
	public static final String TAG = "SaveAsFile";
	Context mcontext = SaveAsFile.this;
	private static final int MSG_CREATEBITMAP_FINISH = 0;
	Handler mHandler = new ImageHandler(SaveAsFile.this);
	private final BroadcastReceiver sdcardListener = new SdRemovedReceiver(
			SaveAsFile.this);
	private boolean sdcardListenerRegistered = false;
	private AlertDialog.Builder builder = null;
	View view = null;
	private AlertDialog altdlg = null;
	boolean imageThreadFlog = true;
	boolean misOrder = true;
	private static final int SORT_BY_NAME = 0;
	private static final int SORT_BY_TYPE = 1;
	private static final int SORT_BY_SIZE = 2;
	private static final int SORT_BY_TIME = 3;
	private int msortType = SORT_BY_NAME;

	public static final int DOC_TYPE_UNKNOWN = 0;
	public static final int DOC_TYPE_DOC = 1;
	public static final int DOC_TYPE_XLS = 2;
	public static final int DOC_TYPE_PPT = 3;
	public static final int DOC_TYPE_PDF = 4;

	/**
	 * Matches only the lowercased ending of the path, so "Report.PDF" gives DOC_TYPE_PDF and
	 * "a.docx" gives DOC_TYPE_UNKNOWN because it does not end in ".doc"; a null path throws
	 * NullPointerException at toLowerCase.
	 */
	public static int docType(String docPath) {
		int fileType = DOC_TYPE_UNKNOWN;
		String lowerCase = docPath.toLowerCase();
		if (lowerCase.endsWith(".doc")) {
			fileType = DOC_TYPE_DOC;
		} else if (lowerCase.endsWith(".xls")) {
			fileType = DOC_TYPE_XLS;
		} else if (lowerCase.endsWith(".ppt")) {
			fileType = DOC_TYPE_PPT;
		} else if (lowerCase.endsWith(".pdf")) {
			fileType = DOC_TYPE_PDF;
		}
		return fileType;
	}

	/**
	 * Root of browsing; onBackKeyDown compares mDir to this by exact string to decide whether Back
	 * leaves the activity or climbs one folder.
	 */
	private String MEDIA_PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath();
	String mDir = null;
	String mtypedName = null;

	private List docfiles = new ArrayList();
	private FileListAdapter fileExploreAdapter;

	private TextView mTextView = null;
	LinearLayout mcreatefolder;
	LinearLayout mselect;
	LinearLayout mcancel;
	/**
	 * -1 means no list entry is chosen, so selectFile returns the current folder itself;
	 * onListItemClick sets it back to -1 after each successful descent.
	 */
	private int currentPosition = -1;
	private String saveasfilename = null;
	private boolean isWord = false;

	String isExcel = "";
	private DialogBuilder officeBuilder;

	/**
	 * Builds the create-folder dialog and pre-fills a name that is free in mDir. If the default
	 * name already exists there, the loop tries the suffixes (1) to (9) and takes the first
	 * missing one; for example, when the name and name(1) exist, the field shows name(2).
	 */
	final void insertSheetDlg() {
		if (officeBuilder == null) {
			officeBuilder = new DialogBuilder(this);
		}

		officeBuilder
				.setTitle(
						MResource.getIdByName(mcontext, "string",
								"saveas_createdir"))
				.setPositiveButton(
						MResource.getIdByName(mcontext, "string",
								"alert_dialog_ok"),
						new CreateFolderListener(this))
				.setNegativeButton(
						MResource.getIdByName(mcontext, "string",
								"alert_dialog_cancel"),
						new DismissListener3(this));

		view = View.inflate(this, MResource.getIdByName(mcontext, "layout",
				"new_flord_dialogl"), null);
		officeBuilder.setContentView(view);
		EditText etSheetName = (EditText) view.findViewById(MResource
				.getIdByName(mcontext, "id", "EditTextPos"));
		// Caps typed folder names at 32 characters.
		etSheetName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				32) });

		String MoreSheetName = mDir + "/"
				+ getResources().getString(
						MResource.getIdByName(mcontext, "string",
								"saveas_createdir"));
		if (new File(MoreSheetName).exists()) {
			for (int i = 1; i < 10; i++) {
				if (!new File(MoreSheetName + "(" + String.valueOf(i) + ")")
						.exists()) {
					MoreSheetName = getResources().getString(
							MResource.getIdByName(mcontext, "string",
									"saveas_createdir"))
							+ "(" + String.valueOf(i) + ")";
					break;
				}
			}
		} else {
			MoreSheetName = getResources().getString(
					MResource.getIdByName(mcontext, "string",
							"saveas_createdir"));
		}
		etSheetName.setText(MoreSheetName);
		etSheetName.selectAll();

		// show the dialog
		officeBuilder.show();
	}

	/**
	 * True when another storage root is selected, since only "/sdcard" is checked, or when
	 * external storage reports MEDIA_MOUNTED; a read-only card reports MEDIA_MOUNTED_READ_ONLY, so
	 * this returns false for it while "/sdcard" is selected.
	 */
	public static boolean isSDMounted() {
		return !"/sdcard".equals(Constant.selectedPath)
				|| Environment.MEDIA_MOUNTED.equalsIgnoreCase(Environment
						.getExternalStorageState());
	}

	// whether the sdcard is protected
	public static boolean isRO_SDMounted() {
		return Environment.MEDIA_MOUNTED_READ_ONLY.equalsIgnoreCase(Environment
				.getExternalStorageState());
	}

	/**
	 * At the root, returns RESULT_CANCELED on the launching intent with the typed name; otherwise
	 * moves mDir to its parent, or to the root when there is none, and relists. Returning true
	 * keeps the default Back handling from also finishing the activity.
	 */
	private boolean onBackKeyDown() {
		if (mDir.equals(MEDIA_PATH)) {
			Bundle bundle = new Bundle();
			bundle.putString("typedSaveAsFileName", mtypedName);
			Intent i = getIntent();
			i.putExtras(bundle);
			setResult(RESULT_CANCELED, i);
			finish();
		} else {
			File file = new File(mDir);
			if (file.getParent() != null) {
				mDir = file.getParent();
			} else {
				mDir = MEDIA_PATH;
			}

			updateFileList(mDir);
		}
		return true;
	}

	/**
	 * docfiles holds names relative to mDir, so the full path is rebuilt here. A folder is
	 * returned through setSaveAsFileName (RESULT_OK) and a plain file through setSaveAsFile
	 * (RESULT_FIRST_USER + 1).
	 */
	final void selectFile() {
		if (currentPosition == -1) {
			saveasfilename = mDir;
			setSaveAsFileName(saveasfilename);
		} else {
			saveasfilename = (String) (docfiles.get(currentPosition));
			if (saveasfilename != null) {
				saveasfilename = mDir + "/" + saveasfilename;
				File tmpfile = new File(saveasfilename);
				if (tmpfile.isDirectory()) {
					setSaveAsFileName(saveasfilename);
				} else {
					setSaveAsFile(saveasfilename);
				}
			}
		}
	}

	private void setSaveAsFile(String filename) {
		Bundle bundle = new Bundle();
		bundle.putString("SaveAsFileName", filename);
		bundle.putString("typedSaveAsFileName", mtypedName);
		Intent i = new Intent();
		i.putExtras(bundle);
		// This code differs from the RESULT_OK that setSaveAsFileName sends, which lets the caller
		// tell an existing file apart from a chosen folder.
		setResult(RESULT_FIRST_USER + 1, i);
		finish();
	}

	private void setSaveAsFileName(String filename) {
		Bundle bundle = new Bundle();
		bundle.putString("SaveAsFileName", filename);
		bundle.putString("typedSaveAsFileName", mtypedName);
		Intent i = new Intent();
		i.putExtras(bundle);
		setResult(RESULT_OK, i);
		finish();
	}

	/**
	 * Returns false only when the folder does not exist or cannot be listed, which lets the caller restore its
	 * previous mDir. Otherwise the list is rebuilt even when empty, so stale entries from the last
	 * folder never stay on screen.
	 */
	final boolean updateFileList(String filename) {
		boolean updated = true;
		File m_Dir = new File(filename);
		if (!m_Dir.exists()) {
			updated = false;
		} else {
			// listFiles returns null when the path is not a folder or cannot be read, which this
			// method reports as false.
			File[] paths = m_Dir.listFiles(new DocFileFilter(SaveAsFile.this));
			if (paths == null) {
				updated = false;
			} else if (paths.length > 0) {
				docfiles.clear();
				// docfiles is replaced by the sorter's list and the new adapter is built on that
				// same list, so the positions onListItemClick receives index the names on screen.
				docfiles = new FileSorter(SaveAsFile.this, paths)
						.getSortedNames(msortType);
				fileExploreAdapter = new FileListAdapter(SaveAsFile.this,
						SaveAsFile.this, docfiles);
				setListAdapter(fileExploreAdapter);
			} else {
				docfiles.clear();
				docfiles = new FileSorter(SaveAsFile.this, paths)
						.getSortedNames(msortType);
				fileExploreAdapter = new FileListAdapter(SaveAsFile.this,
						SaveAsFile.this, docfiles);
				setListAdapter(fileExploreAdapter);
			}
		}
		return updated;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// finish() only schedules the close, so the rest of onCreate still runs and builds the
		// layout.
		if(!(isSDMounted())){
			ToastHelper.getInstance(SaveAsFile.this).showRes(
					MResource.getIdByName(mcontext, "string",
							 "viewer_alert_dialog_nosdcard") );
			finish();
	}
		// Registered here and removed in onDestroy, so the stack holds this activity only for its
		// lifetime.
		ActivityStack.getInstance().pushActivity(this);

		
		// requestWindowFeature has to come before setContentView; the platform throws if a feature
		// is requested after content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		this.setContentView(MResource.getIdByName(mcontext, "layout",
				"saveas"));
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				MResource.getIdByName(mcontext, "layout",
						"title_saveas_normal"));

		mcreatefolder = (LinearLayout) findViewById(MResource.getIdByName(
				mcontext, "id", "title_createfolder"));
		mcreatefolder.setOnClickListener(new InsertSheetClickListener(this));

		mselect = (LinearLayout) findViewById(MResource.getIdByName(mcontext,
				"id", "title_select"));
		mselect.setOnClickListener(new SelectFileClickListener(this));

		mcancel = (LinearLayout) findViewById(MResource.getIdByName(mcontext,
				"id", "title_cancel"));
		mcancel.setOnClickListener(new SaveConfirmListener(this));

		mTextView = (TextView) findViewById(MResource.getIdByName(mcontext,
				"id", "saveasheader"));
		mTextView.setVisibility(View.GONE);
		mTextView.setOnClickListener(new SelectFileButtonListener(this));

		mDir = getIntent().getStringExtra("LastPathName");
		// The null check guards indexOf, and the later null check then covers a missing extra, so
		// mDir is never null when updateFileList runs.
		if (mDir != null && mDir.indexOf(".officeeditor") != -1) {
			mDir = MEDIA_PATH;
		}
		mtypedName = getIntent().getStringExtra("typedSaveAsFileName");
		isExcel = getIntent().getStringExtra("isExcel");
		if (mDir == null) {
			mDir = MEDIA_PATH;
		}
		updateFileList(mDir);
	}
	private Toast mtoast = null;
	/**
	 * Cancels the previous toast first, so repeated calls replace the message instead of queueing
	 * several.
	 */
	final void showToast(int msgid) {
		if (mtoast != null) {
			mtoast.cancel();
		}
		mtoast = Toast.makeText(this, msgid, 2000);
		mtoast.show();
	}

	@Override
	protected void onDestroy() {
		
		ActivityStack.getInstance().removeActivity(this);
		
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		switch (keycode) {
		case KeyEvent.KEYCODE_BACK:
			return onBackKeyDown();
		}
		return super.onKeyDown(keycode, event);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Tapping "Docs" in "/sdcard" sets mDir to "/sdcard/Docs"; if that cannot be listed, mDir
		// goes back to the parent and currentPosition keeps the tapped index. An entry deleted
		// since the listing is ignored, and a tapped file ends the activity through selectFile.
		currentPosition = position;
		File tmpfile = new File(mDir + "/" + (String) docfiles.get(position));
		if (!tmpfile.exists()) {
			return;
		}
		if (tmpfile.isDirectory()) {
			mDir = tmpfile.getAbsolutePath();
			if (!updateFileList(mDir)) {
				mDir = tmpfile.getParent();
			} else {
				currentPosition = -1;
			}
		} else {
			selectFile();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStop unregisters only what was registered here, because unregisterReceiver throws
		// IllegalArgumentException for a receiver that was never registered.
		if ("/sdcard".equals(Constant.selectedPath) && 3 != Constant.appStyle) {
			// The same conditions decide here and in onStop, through sdcardListenerRegistered,
			// whether the receiver is live.
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			filter.addAction(Intent.ACTION_MEDIA_EJECT);
			filter.addAction(Intent.ACTION_MEDIA_REMOVED);
			filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
			// Media broadcasts carry file: URIs, and a filter with actions but no data scheme
			// would not match them.
			filter.addDataScheme("file");

			registerReceiver(sdcardListener, filter);
			sdcardListenerRegistered = true;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (sdcardListenerRegistered) {
			unregisterReceiver(sdcardListener);
			sdcardListenerRegistered = false;
		}
	}

}
