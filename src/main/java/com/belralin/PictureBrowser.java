/*
 * A list activity that lets the user browse folders from the root directory and pick a file
 * accepted by ImageFileFilter2, returning its absolute path as the "GetInsertPictureName" extra
 * with RESULT_OK. currentPath and fileList are the shared state: each navigation or sort rebuilds
 * fileList through listFiles and sets a new PictureFileRowAdapter, and clicks, the context menu
 * and details all index into that same list. The back key climbs one level at a time until it
 * reaches the root, where the activity cancels. A grid browser started for result passes its
 * outcome back through onActivityResult, and a media receiver registered in onStart is removed in
 * onStop.
 */
package com.belralin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureBrowser extends ListActivity {
	/**
	 * Read once from Constant when the class loads. navigateUp compares currentPath to it by
	 * string equality to detect the top level.
	 */
	private static String rootDir = Constant.getRootdir();
	public static String imageFolder = Constant.getRootdir()
			+ "/wordeditorimgfolder";

	/**
	 * Holds entry names relative to currentPath, as built by PictureListBuilder. It is null when
	 * currentPath does not exist.
	 */
	List fileList;

	String currentPath;

	boolean sortAscending = true;

	/**
	 * Read by onCreateContextMenu and showSelectedDetails. A negative value makes the details
	 * action post message 2 to the handler instead of opening a file.
	 */
	int selectedIndex = 0;

	/**
	 * Passed to listNames when the list is built. Menu items 1 to 4 select modes 0, 1, 3 and 2
	 * respectively.
	 */
	private int sortMode = 0;

	Toast toast = null;

	Context context = this;

	Handler handler = new PictureBrowserHandler2(this);

	/**
	 * Maps a name's suffix, ignoring case, to a numeric code: "A.JPG" gives 2, and any unlisted
	 * suffix such as ".gif" gives 0. parseInt only ever sees one of these fixed digits.
	 */
	public static int getImageTypeCode(String tempString) {
		String fileType;
		if (tempString.toLowerCase().endsWith(".png"))
			fileType = "1";
		else if (tempString.toLowerCase().endsWith(".jpg"))
			fileType = "2";
		else if (tempString.toLowerCase().endsWith(".bmp"))
			fileType = "3";
		else if (tempString.toLowerCase().endsWith(".emf"))
			fileType = "4";
		else if (tempString.toLowerCase().endsWith(".wmf"))
			fileType = "5";
		else
			fileType = "0";

		int tempInteger = Integer.parseInt(fileType);
		return tempInteger;
	}

	// 列出当前文件夹下面经过筛选的文件
	final List listFiles(String currentPath) {
		File directory = new File(currentPath);
		ArrayList t = null;
		if (directory.exists()) {
			File[] files = directory.listFiles(new ImageFileFilter2(this));
			PictureListBuilder lb = new PictureListBuilder(this, files);
			t = lb.listNames(sortMode);
		}
		return t;
	}

	// 模拟浏览器的后退，也就是返回上一级的文件目录
	private boolean navigateUp() {
		// At the root the activity finishes with RESULT_CANCELED. Anywhere else it moves to the
		// parent folder and reloads the list. Because it always returns true, onKeyDown treats the
		// back key as handled.
		if (currentPath.equals(rootDir)) {
			this.setResult(RESULT_CANCELED, this.getIntent());
			finish();
		} else {
			File temp = new File(currentPath);
			currentPath = temp.getParent();
			fileList = listFiles(currentPath);
			setListAdapter(new PictureFileRowAdapter(this, fileList));
		}
		return true;
	}

	/**
	 * Only codes 1 and 2 show a message; any other code does nothing.
	 */
	void showErrorDialog(int code) {
		switch (code) {
		case 1:
			ToastHelper.getInstance(this).showRes(MResource.getIdByName(context, "string", "delete_file_err"));
			break;
		case 2:
			ToastHelper.getInstance(this).showRes(MResource.getIdByName(context, "string", "alert_dialog_pickfile"));
			break;
		}
	}

	// 查看文件的详情
	protected boolean showSelectedDetails() {
		int index = selectedIndex;
		if (index < 0) {
			Message msg = new Message();
			msg.what = 2;
			handler.sendMessage(msg);
		} else {
			String fullName = currentPath + "/" + (String) fileList.get(index);
			Intent intent = new Intent();
			intent.setClass(this, DetailsActivity.class);
			intent.putExtra("filename", fullName);
			startActivity(intent);
		}
		return true;
	}

	// 用于接收图片浏览界面的返回值
	protected void onActivityResult(int requestCode, int resultCode,
			android.content.Intent intent) {
		Intent intentsend = new Intent();
		// Results arrive from the grid browser started with request code 1000. Whatever the
		// result, this activity finishes too, forwarding either the picked name in a new intent or
		// a cancellation.
		if (resultCode == 0)  //RESULT_CANCELED = 0
		{
			setResult(RESULT_CANCELED, intentsend);
			finish();
		} 
		else if ( RESULT_OK == resultCode ) //RESULT_OK = -1
		{
			String showName = (String) intent.getCharSequenceExtra("GetInsertPictureName");

			Bundle bundle = new Bundle();
			bundle.putString("GetInsertPictureName", showName);
			intentsend.putExtras(bundle);

			setResult(RESULT_OK, intentsend);
			finish();
		}
		else
		{
			setResult(RESULT_CANCELED, intentsend);
			finish();
		}

	}

	public boolean onContextItemSelected(MenuItem aItem) {
		switch (aItem.getItemId()) {
		}
		return true;
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		getListView().setBackgroundColor(0xffc0c0c0);
		ActivityStack.getInstance().pushActivity(this);

		// A caller can open the browser at a given folder through the "LastPathName" extra.
		// Without it, browsing starts at the root.
		currentPath = getIntent().getStringExtra("LastPathName");
		if (currentPath == null) {
			currentPath = rootDir;
		}

		fileList = listFiles(currentPath);
		setListAdapter(new PictureFileRowAdapter(this, fileList));
		registerForContextMenu(getListView());
		// A cache colour hint of 0 keeps the grey background visible while the list scrolls.
		getListView().setCacheColorHint(0);
		getListView().setOnItemLongClickListener(
				new PictureItemLongClickListener(this));
	}

	public void onCreateContextMenu(ContextMenu aMenu, View aView,
			ContextMenu.ContextMenuInfo aMenuInfo) {
		int index = selectedIndex;
		// Every menu gets details (id 8). Delete (id 6) is added only for files, not folders.
		// These ids match the cases in onMenuItemSelected.
		String s = currentPath + "/" + (String) fileList.get(index);

		File f = new File(s);
		aMenu
				.add(0, 8, 0,
						MResource.getIdByName(
								context,
								"string",
								"wordeditor_menu_details"));
		if (!f.isDirectory()) {
			aMenu.add(
					0,
					6,
					1,
					MResource.getIdByName(context, "string",
							"wordeditor_menu_fileexplore_filedelete"));
		}
	}

	protected Dialog onCreateDialog(final int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			// Dialog 1 is requested by menu item 6. Its OK button hands off to
			// PictureDeleteClickListener, and its cancel button hands off to
			// PictureNoOpClickListener.
			dialog = new AlertDialog.Builder(this)
					.setIcon(MResource.getIdByName(context, "drawable", "icon_dialog_question_del"))
					.setTitle(MResource.getIdByName(context, "string", "wordeditor_menu_fileexplore_filedelete"))
					.setMessage(
							MResource.getIdByName(context, "string",
									"alert_dialog_delete_file_info"))
					.setPositiveButton(MResource.getIdByName(context, "string", "wordeditor_alert_dialog_ok"),
							new PictureDeleteClickListener(this))
					.setNegativeButton(
							MResource.getIdByName(context, "string", "wordeditor_alert_dialog_cancel"),
							new PictureNoOpClickListener(this)).create();
			break;
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu aMenu) {
		return super.onCreateOptionsMenu(aMenu);
	}

	protected void onDestroy() {
		ActivityStack.getInstance().removeActivity(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			handled = navigateUp();
			break;
		}
		if (!handled) {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onListItemClick(ListView listView, View view, int position,
			long id) {
		super.onListItemClick(listView, view, position, id);
		// A folder becomes the new currentPath and the list is rebuilt. A file ends the activity,
		// returning its absolute path with RESULT_OK.
		File lastFile = new File(currentPath + "/" + (String) fileList.get(position));
		if (lastFile.isDirectory()) {
			currentPath = lastFile.getAbsolutePath();
			fileList = listFiles(currentPath);
			setListAdapter(new PictureFileRowAdapter(this, fileList));
			return;
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("GetInsertPictureName", lastFile.getAbsolutePath());
			Intent intent = new Intent();
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	public boolean onMenuItemSelected(int featureId, MenuItem aItem) {
		boolean result = false;
		Intent intent;
		switch (aItem.getItemId()) {
		case 1:
			// Choosing the current sort mode again flips sortAscending, while switching to a
			// different mode resets it to ascending. The same pattern repeats for each sort item
			// below.
			if (sortMode != 0) {
				sortAscending = true;
			} else {
				sortAscending = !sortAscending;
			}
			sortMode = 0;
			fileList = listFiles(currentPath);
			setListAdapter(new PictureFileRowAdapter(this, fileList));
			break;
		case 2:
			if (sortMode != 1) {
				sortAscending = true;
			} else {
				sortAscending = !sortAscending;
			}
			sortMode = 1;
			fileList = listFiles(currentPath);
			setListAdapter(new PictureFileRowAdapter(this, fileList));
			break;
		case 3:
			if (sortMode != 3) {
				sortAscending = true;
			} else {
				sortAscending = !sortAscending;
			}
			sortMode = 3;
			fileList = listFiles(currentPath);
			setListAdapter(new PictureFileRowAdapter(this, fileList));
			break;
		case 4:
			if (sortMode != 2) {
				sortAscending = true;
			} else {
				sortAscending = !sortAscending;
			}
			sortMode = 2;
			fileList = listFiles(currentPath);
			setListAdapter(new PictureFileRowAdapter(this, fileList));
			break;
		// 删除
		case 6:
			showDialog(1);
			break;
		// 网格方式浏览图片
		case 7:
			intent = new Intent();
			intent.setClass(this, GridViewPictureBrowser.class);
			intent.putExtra("LastPathName", currentPath);
			// Request code 1000 marks the grid browser, whose result onActivityResult relays back
			// to this activity's caller.
			this.startActivityForResult(intent, 1000);
			break;
		// 详情
		case 8:
			showSelectedDetails();
			break;
		}
		// The superclass is called for every item, including items already handled above.
		result = super.onMenuItemSelected(featureId, aItem);
		return result;
	}

	private final BroadcastReceiver mediaReceiver = new SdCardReceiver2(this);
	private boolean mediaReceiverRegistered = false;

	protected void onStart() {
		super.onStart();
		// onStop unregisters only what was registered here, because unregisterReceiver throws
		// for a receiver that was never registered.
		if ("/sdcard".equals(Constant.selectedPath)) {
			// When appStyle is 3 nothing is registered, so mediaReceiverRegistered stays false and
			// onStop skips unregistering.
			if (3 == Constant.appStyle) {
				return;
			}
			IntentFilter mediaFilter = new IntentFilter();
			mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			mediaFilter.addAction(Intent.ACTION_MEDIA_EJECT);
			mediaFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
			mediaFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
			// Media broadcasts carry a file: URI, so without this data scheme the filter would not
			// match them.
			mediaFilter.addDataScheme("file");
			registerReceiver(mediaReceiver, mediaFilter);
			mediaReceiverRegistered = true;
		}
	}

	protected void onStop() {
		super.onStop();
		if (mediaReceiverRegistered) {
			unregisterReceiver(mediaReceiver);
			mediaReceiverRegistered = false;
		}
	}

}
