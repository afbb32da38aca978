/*
 * Lets the user walk folders from Constant's root and pick an image, listing entry names in a grid
 * and returning the chosen file's absolute path under "GetInsertPictureName" with RESULT_OK.
 * currentPath and fileList are the shared state: every descent, sort change or back step reloads
 * fileList through loadFiles and installs a fresh FileGridAdapter, and grid positions,
 * selectedPosition and the context menu all index into that list. Options and context menu choices
 * are both handled by id in onMenuItemSelected, with delete confirmed through dialog 1. Back
 * climbs to the parent and leaves with RESULT_CANCELED once currentPath equals the root.
 */
package com.belralin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

import java.io.File;
import java.util.List;

public class GridViewPictureBrowser extends Activity {
	
	
	/**
	 * Navigation floor: goBack compares currentPath to this string with equals, so only a path
	 * spelled exactly the same counts as the root.
	 */
	private static String rootDir = Constant.getRootdir();
	public static String wordEditorImageFolder = Constant.getRootdir() + "/wordeditorimgfolder";
	/**
	 * Entry names relative to currentPath, cast to String where read and joined as currentPath +
	 * "/" + name; null when loadFiles was given a path that does not exist.
	 */
	List fileList;
	GridView fileGrid;
	String currentPath;
	boolean sortAscending = true;
	int selectedPosition = 0;
	/**
	 * 0 name, 1 type, 2 size, 3 time, set by the menu ids 1, 2, 4 and 3 respectively in
	 * onMenuItemSelected.
	 */
	private int sortType = 0;							// 排序方式 
	Toast toast = null;
	Context context = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Added here and removed in onDestroy, so ActivityStack holds this activity for its whole
		// lifetime.
		ActivityStack.getInstance().pushActivity(this);	
		
		Intent intent = getIntent();
		// Lets a caller, or the view switch in onMenuItemSelected, reopen at a given folder;
		// without the extra, browsing starts at the root.
		currentPath = intent.getStringExtra("LastPathName");
		if (currentPath == null) {
			currentPath = rootDir;
		}
		
		fileList = loadFiles(currentPath);
		
		setContentView(MResource.getIdByName(context, "layout", "fileexploregrid"));
		fileGrid = (GridView) findViewById(MResource.getIdByName(context, "id", "fileGrid"));
		fileGrid.setAdapter(new FileGridAdapter(this, fileList));
		// The menu contents come from onCreateContextMenu, which reads selectedPosition rather
		// than the pressed cell's menu info.
		registerForContextMenu(fileGrid);
		
		fileGrid.setOnItemLongClickListener(new GridItemLongClickListener(this));
		fileGrid.setOnItemClickListener(new GridItemClickListener(this));
		
		
		if (Constant.isMessagePush) {
			com.umeng.message.f.a(this).g();
		}

	}

	
	// SD卡移除监听
	private final BroadcastReceiver mediaReceiver = new PictureBrowserSdRemovedReceiver(this);
	
	/**
	 * Case-insensitive suffix test: "A.PNG" gives 1, "b.jpg" 2, "c.bmp" 3, "d.emf" 4, "e.wmf" 5,
	 * and any other ending, such as "f.jpeg", gives 0. Only the name is checked, never the
	 * contents.
	 */
	public static int getFileType(String filepath) {
		
		 if (filepath.toLowerCase().endsWith(".png")) {
		 	return 1;
		} else if (filepath.toLowerCase().endsWith(".jpg")) {
		 	return 2;
		} else if (filepath.toLowerCase().endsWith(".bmp")) {
		 	return 3;
		} else if (filepath.toLowerCase().endsWith(".emf")) {
		 	return 4;
		} else if (filepath.toLowerCase().endsWith(".wmf")) {
		 	return 5;
		} else {
			return 0;
		}
	}
	
	
	/**
	 * Lists only entries accepted by ImageFileFilter and lets FileListSorter return their names
	 * ordered by the current sortType. Callers store the result in fileList before building an
	 * adapter, since every position is resolved against that field.
	 */
	final List loadFiles(String path) {
		List fileList = null;
		File f = new File(path);
		
		if (f.exists()) {
			File[] files = f.listFiles(new ImageFileFilter(this));
			FileListSorter sorter = new FileListSorter(this, files);
			fileList = sorter.getSortedNames(sortType);
		} 
		
		return fileList;	
	}
	
	/**
	 * At the root it ends with RESULT_CANCELED and the caller's own intent; anywhere else it moves
	 * currentPath to File.getParent and reloads. Both branches return true.
	 */
	private boolean goBack() {
		if (currentPath.equals(rootDir)) {
			setResult(RESULT_CANCELED, getIntent());
			finish();
		} else {
			File file = new File(currentPath);
			currentPath = file.getParent();
			fileList = loadFiles(currentPath);
			fileGrid.setAdapter(new FileGridAdapter(this, fileList));
		}
		return true;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		// Back never reaches the default Activity handling, which would finish the activity even
		// while below the root.
		case KeyEvent.KEYCODE_BACK:
			goBack();
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		}
		return true;
	}
	
	/**
	 * Activity routes both options and context menu picks through this method, so ids 6 and 8 from
	 * onCreateContextMenu are acted on here alongside the sort and view ids from
	 * onCreateOptionsMenu.
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			// 如果当前不是按名称排序，则按名称排序时默认改为升序排列 
			// 否则，切换上一次排序方式
			if (sortType != 0) {
				sortAscending = true;
			} else {
				sortAscending = (sortAscending ? false : true);
			}
			// Example: from sortType 0 with ascending true, choosing name flips ascending to
			// false; then choosing size (id 4) sets sortType 2 and resets ascending to true.
			sortType = 0;
			fileList = loadFiles(currentPath);
			fileGrid.setAdapter(new FileGridAdapter(this, fileList));
			break;
		case 2:
			if (sortType != 1) {
				sortAscending = true;
			} else {
				sortAscending = (sortAscending ? false : true);
			}
			sortType = 1;
			fileList = loadFiles(currentPath);
			fileGrid.setAdapter(new FileGridAdapter(this, fileList));
			break;
		case 4:
			if (sortType != 2) {
				sortAscending = true;
			} else {
				sortAscending = (sortAscending ? false : true);
			}
			sortType = 2;
			fileList = loadFiles(currentPath);
			fileGrid.setAdapter(new FileGridAdapter(this, fileList));
			break;
		case 3:
			if (sortType != 3) {
				sortAscending = true;
			} else {
				sortAscending = (sortAscending ? false : true);
			}
			sortType = 3;
			fileList = loadFiles(currentPath);
			fileGrid.setAdapter(new FileGridAdapter(this, fileList));
			break;
		case 7:
			// Passes currentPath under the same extra onCreate reads, then finishes this grid so
			// only the PictureBrowser remains.
			Intent intent = new Intent();
			intent.setClass(this, PictureBrowser.class);
			intent.putExtra("LastPathName", currentPath);
			startActivity(intent);
			finish();
			break;
		case 8:
			openDetails();
			break;
		case 6:
			// Dialog id 1 is the delete confirmation built in onCreateDialog.
			showDialog(1);
			break;
		}
		
		// The Activity implementation still runs and dispatches to onOptionsItemSelected or
		// onContextItemSelected.
		return super.onMenuItemSelected(featureId, item);
	}
	
	// 详细信息
	protected boolean openDetails() {
		// A negative selectedPosition posts what = 2 to handler instead of opening anything;
		// otherwise the selected name is joined to currentPath and sent to DetailsActivity as
		// "filename".
		int pos = -1;
		pos = selectedPosition;
		if(pos < 0){
			Message msg = new Message();
			msg.what = 2;
			handler.sendMessage(msg);
			return true;
		}
		
		String filename = currentPath +"/"+ fileList.get(pos);
		
		Intent intent = new Intent();
		intent.setClass(this, DetailsActivity.class);
		intent.putExtra("filename", filename);
		startActivity(intent);
		
		return true;
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		// Sort items carry ids 1, 4, 3, 2 in display order name, size, time, type;
		// onMenuItemSelected keys on these ids, not on their order.
		SubMenu sortMenu = menu.addSubMenu(0, 0, 1, MResource.getIdByName(context, "string", "viewer_menu_fileexplore_sort"));
		sortMenu.setIcon(MResource.getIdByName(context, "drawable", "sort"));
		sortMenu.add(1, 1, 0, MResource.getIdByName(context, "string", "viewer_menu_fileexplore_sort_name"));
		sortMenu.add(1, 4, 1, MResource.getIdByName(context, "string", "viewer_menu_fileexplore_sort_size"));
		sortMenu.add(1, 3, 2, MResource.getIdByName(context, "string", "viewer_menu_fileexplore_sort_time"));
		sortMenu.add(1, 2, 3, MResource.getIdByName(context, "string", "viewer_menu_fileexplore_sort_type"));
		menu.add(0, 7, 0, MResource.getIdByName(context, "string", "viewer_menu_fileexplore_show_list")).setIcon(MResource.getIdByName(context, "drawable", "fileexplorestyle_list"));
		return super.onCreateOptionsMenu(menu);
	}
	
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 2:
			// Only request 2 is handled; any result other than RESULT_CANCELED starts a
			// TempFileCleaner over Constant.Viewer_Tmp_Path.
			if (resultCode != Activity.RESULT_CANCELED) {
				new TempFileCleaner(this, Constant.Viewer_Tmp_Path, "hyfviewer").start();
			}
			break;
		}
	}
	
	Handler handler = new PictureBrowserHandler(this);
	
	/**
     * 长按菜单：详细信息，非目录时可删除
     */
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {
        // The entry is taken from selectedPosition, so the menu describes whatever position was
        // last stored there; the delete item is added only when that entry is not a directory.
        int pos = -1;
        pos = selectedPosition;
        Object selectItem = fileList.get(pos);
        String fileName = (String) selectItem;
        String name = currentPath + "/" + fileName;
        File f = new File(name);
        menu.add(0, 8, 0, MResource.getIdByName(context, "string", "wordeditor_menu_details"));
        if (!f.isDirectory()) {
        	menu.add(0, 6, 1, MResource.getIdByName(context, "string", "wordeditor_menu_fileexplore_filedelete"));
        }
    }
    /**
     * Only id 1 yields a dialog; any other id returns null.
     */
    protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			dialog = new AlertDialog.Builder(this)
				.setIcon(MResource.getIdByName(context, "drawable", "icon_dialog_question_del"))
				.setTitle(MResource.getIdByName(context, "string", "wordeditor_menu_fileexplore_filedelete"))
				.setMessage(MResource.getIdByName(context, "string", "alert_dialog_delete_file_info"))
				.setPositiveButton(MResource.getIdByName(context, "string", "wordeditor_alert_dialog_ok"), new DeleteFileConfirmListener(this))
				.setNegativeButton(MResource.getIdByName(context, "string", "wordeditor_alert_dialog_cancel"),new DialogCancelListener(this)).create();
			;
			break;
		}
		return dialog;
	}
    /**
     * Code 1 shows the delete error text and code 2 the prompt to pick a file; other codes show
     * nothing.
     */
    void showMessage(int message) {
		switch (message) {
		case 1:
			ToastHelper.getInstance(this).showRes(MResource.getIdByName(context, "string", "delete_file_err"));
			break;
		case 2:
			ToastHelper.getInstance(this).showRes(MResource.getIdByName(context, "string", "alert_dialog_pickfile"));
			break;
		}
	}
    protected void onDestroy(){
    	ActivityStack.getInstance().removeActivity(this);
    	super.onDestroy();
    }
    
	protected void openItem(AdapterView parent, View v, int position, long id) {
		
		// A directory tap descends and reloads in place; a file tap returns its absolute path with
		// RESULT_OK and ends the activity.
		String filename = (String) fileList.get(position);
		File file = new File(currentPath + "/" + filename);
		
		if (file.isDirectory()) {	// 打开目录
			currentPath = file.getAbsolutePath();
			fileList = loadFiles(currentPath);
			fileGrid.setAdapter(new FileGridAdapter(this, fileList));
		} else {					// 选择图片
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("GetInsertPictureName", file.getAbsolutePath());
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		}
	}
    
    protected  void onStart() {
		super.onStart();
		
		 // 注册广播接收器
		if ("/sdcard".equals(Constant.selectedPath) && Constant.appStyle!=3) {
			IntentFilter filter = new IntentFilter();
			 filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			 filter.addAction(Intent.ACTION_MEDIA_EJECT);
			 filter.addAction(Intent.ACTION_MEDIA_REMOVED);
			 filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
			 filter.addDataScheme("file");
			 registerReceiver(mediaReceiver, filter);
		} 
	}
	
	protected void onStop() {
		super.onStop();
		
		 // 取消注册广播接收器
		if ("/sdcard".equals(Constant.selectedPath) && Constant.appStyle!=3) {
			 unregisterReceiver(mediaReceiver);
		}
	}
	
	protected void onPause(){
		super.onPause();
		 
		 if (Constant.isStatistics) {
			 com.umeng.a.a_2.a(this);
		 }
	}
    protected void onResume(){
    	super.onResume();
    	
    	if (Constant.isStatistics) {
    		com.umeng.a.a_2.b(this);
    	}
    }
}
