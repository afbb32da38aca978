package com.belralin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Searches a folder and its subfolders for documents whose names hold the keyword (the start
 * screen's search text). The search runs on a SearchThread; SearchStatusHandler lists each hit
 * and the count, SearchMessageHandler ends the search and browses folders in the choose-folder
 * dialog. A hit opens as on the start screen (SearchResultClickListener).
 */
public class SearchFile_Activity extends Activity {

	Context context = this;

	/** Hits, in the order found; the result list shows them. */
	List results = new ArrayList();
	SearchResultAdapter searchResultAdapter;
	SearchResultAdapter listAdapter;
	/** Hits as the folder walk reports them (SearchMessageHandler 100). */
	List filesList = new ArrayList();
	TextView countTextView;
	Dialog waitDialog;
	Handler statusHandler = new SearchStatusHandler(this);

	/* the choose-folder dialog */
	String currentDir;
	List dirEntries = new ArrayList();
	List dirHistory = new ArrayList();
	SearchDirAdapter dirBrowseAdapter;
	ListView dirListView;
	EditText dirEdit;
	Handler dirHandler = new SearchMessageHandler(this);
	private Dialog dirDialog;

	private EditText keywordEdit;
	private EditText dirPathEdit;
	private SearchThread searchThread;
	/** Cleared to stop a running search. */
	volatile boolean searching = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(context, "layout", "search_file"));
		ActivityStack.getInstance().pushActivity(this);
		keywordEdit = (EditText) findViewById(MResource.getIdByName(context, "id", "et_keyWord"));
		dirPathEdit = (EditText) findViewById(MResource.getIdByName(context, "id", "et_dirPath"));
		countTextView = (TextView) findViewById(MResource.getIdByName(context, "id", "search_file_number"));
		ListView resultList = (ListView) findViewById(MResource.getIdByName(context, "id", "lv_searchFile"));
		searchResultAdapter = new SearchResultAdapter(this, context, results);
		listAdapter = searchResultAdapter;
		resultList.setAdapter(searchResultAdapter);
		resultList.setOnItemClickListener(new SearchResultClickListener(this));

		String keyword = getIntent().getStringExtra("SearchText");
		keywordEdit.setText(keyword == null ? "" : keyword);
		dirPathEdit.setText(Constant.getRootdir());

		findViewById(MResource.getIdByName(context, "id", "imageBtn_searchFile"))
				.setOnClickListener(new StartSearchListener());
		findViewById(MResource.getIdByName(context, "id", "btn_choose_fileDIR"))
				.setOnClickListener(new ChooseDirListener());

		if (keyword != null && keyword.trim().length() > 0) {
			startSearch();
		}
	}

	/** Searches the folder in the folder field for the keyword in the keyword field. */
	final void startSearch() {
		String keyword = keywordEdit.getText().toString().trim();
		File directory = new File(dirPathEdit.getText().toString());
		if (keyword.length() == 0) {
			ToastHelper.getInstance(this).showRes(MResource.getIdByName(context, "string", "toast_search"));
			return;
		}
		if (!directory.isDirectory()) {
			ToastHelper.getInstance(this).showRes(
					MResource.getIdByName(context, "string", "warn_filelist_no_file"));
			return;
		}
		stopSearch();
		results.clear();
		filesList.clear();
		searchResultAdapter.notifyDataSetChanged();
		DialogBuilder builder = new DialogBuilder(this);
		builder.setMessage(MResource.getIdByName(context, "string", "pel_wait"));
		builder.setCancelable(false);
		waitDialog = builder.show();
		searching = true;
		searchThread = new SearchThread(this, keyword, directory);
		searchThread.start();
	}

	final void stopSearch() {
		if (searching) {
			searching = false;
			statusHandler.sendEmptyMessage(301);
		}
	}

	/**
	 * Walks directory (run by SearchThread): each document whose name holds the keyword, ignoring
	 * case, is posted as it is found. The top call (first) posts the end of the search.
	 */
	final void searchFiles(String keyword, File directory, boolean first) {
		File[] files = directory.listFiles(new DocumentFileFilter(this));
		if (files != null) {
			String key = keyword.toLowerCase();
			for (int i = 0; i < files.length && searching; i++) {
				if (files[i].isDirectory()) {
					searchFiles(keyword, files[i], false);
				} else if (files[i].getName().toLowerCase().contains(key)) {
					statusHandler.sendMessage(statusHandler.obtainMessage(100, files[i]));
					dirHandler.sendMessage(dirHandler.obtainMessage(100, files[i]));
				}
			}
		}
		if (first) {
			if (searching) {
				statusHandler.sendEmptyMessage(300);
			}
			searching = false;
			dirHandler.sendEmptyMessage(101);
			dirHandler.sendEmptyMessage(107);
		}
	}

	/** Lists the subfolders of path in the choose-folder dialog (posted as 102, then 104). */
	final void listSubdirectories(String path) {
		File[] dirs = new File(path).listFiles(new ActivityDirFilter(this));
		if (dirs != null) {
			for (int i = 0; i < dirs.length; i++) {
				if (!dirs[i].isHidden()) {
					dirHandler.sendMessage(dirHandler.obtainMessage(102, dirs[i].getAbsolutePath()));
				}
			}
		}
		dirHandler.sendEmptyMessage(104);
	}

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null && getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	/** The choose-folder dialog, opened on the folder field's folder. */
	final void showDirDialog() {
		View view = getLayoutInflater().inflate(
				MResource.getIdByName(context, "layout", "search_choose_dir"), null);
		dirEdit = (EditText) view.findViewById(MResource.getIdByName(context, "id", "et_searchDIR"));
		dirListView = (ListView) view.findViewById(MResource.getIdByName(context, "id", "lv_searchDIR"));
		dirEntries.clear();
		dirHistory.clear();
		dirBrowseAdapter = new SearchDirAdapter(this, context, dirEntries);
		dirListView.setAdapter(dirBrowseAdapter);
		dirListView.setOnItemClickListener(new DirectoryClickListener(this));
		currentDir = dirPathEdit.getText().toString();
		dirEdit.setText(currentDir);
		listSubdirectories(currentDir);
		dirHandler.sendEmptyMessage(105);

		((Button) view.findViewById(MResource.getIdByName(context, "id", "btn_return_DIR")))
				.setOnClickListener(new ParentDirListener());
		((Button) view.findViewById(MResource.getIdByName(context, "id", "btn_searchDIR_enter")))
				.setOnClickListener(new DirChosenListener());
		((Button) view.findViewById(MResource.getIdByName(context, "id", "btn_searchDIR_cancel")))
				.setOnClickListener(new DirCancelListener());
		dirDialog = new Dialog(this);
		dirDialog.setContentView(view);
		dirDialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && searching) {
			stopSearch();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		searching = false;
		ActivityStack.getInstance().removeActivity(this);
		super.onDestroy();
	}

	class StartSearchListener implements View.OnClickListener {
		public void onClick(View v) {
			hideKeyboard();
			startSearch();
		}
	}

	class ChooseDirListener implements View.OnClickListener {
		public void onClick(View v) {
			showDirDialog();
		}
	}

	/** Goes up to the parent folder. */
	class ParentDirListener implements View.OnClickListener {
		public void onClick(View v) {
			File parent = new File(currentDir).getParentFile();
			if (parent != null) {
				currentDir = parent.getAbsolutePath();
				dirEdit.setText(currentDir);
				dirEntries.clear();
				listSubdirectories(currentDir);
				dirHandler.sendEmptyMessage(105);
			}
		}
	}

	/** Takes the dialog's folder as the folder to search. */
	class DirChosenListener implements View.OnClickListener {
		public void onClick(View v) {
			dirPathEdit.setText(dirEdit.getText().toString());
			dirDialog.dismiss();
		}
	}

	class DirCancelListener implements View.OnClickListener {
		public void onClick(View v) {
			dirDialog.dismiss();
		}
	}
}
