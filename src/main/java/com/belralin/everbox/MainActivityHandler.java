/*
 * Runs the activity's UI reactions to numbered messages that other code posts, chosen by msg.what,
 * and reads and writes many MainActivity fields directly. Message 10 carries a server reply whose
 * meaning depends on the shared MainActivity.operate value. Any change operation (2 to 8) that
 * succeeds resets operate to 1 and calls askWebForItems. That request's reply comes back as
 * another message 10, which the listing branch parses into allOfficeFiles and turns into list
 * rows. Messages 8 and 9 show and hide one reused progress dialog, and 11 reports a failed
 * request.
 */
package com.belralin.everbox;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belralin.DebugLog;
import com.belralin.DialogBuilder;
import com.belralin.docviewer.MResource;
import com.belralin.everbox.adapter.ImageAdapter;
import com.belralin.everbox.entity.AllOfficeFile;

class MainActivityHandler extends Handler 
{
	/* 保持对外部类对象的引用 */
	final MainActivity mainActivity;
		
	/**
	 * fields: <br>
	 * mainActivity: 传入的外部类对象<br>
	 */
	MainActivityHandler(MainActivity mainActivity)
	{
		super();
		this.mainActivity = mainActivity;
	}
	
	/**
	 * <pre>
	 * 	description: Handler消息事件响应函数<br>
	 * @param msg Message对象
	 */
	@Override
	public void handleMessage(Message msg) 
	{
		switch(msg.what)
		{
		// Message 0 only asks the user to type a search term.
		case 0:
			Toast.makeText(mainActivity, MResource.getIdByName(
					mainActivity.getApplication(), "string", "input_to_search"), Toast.LENGTH_SHORT).show();
			break;
		case 1:
			// A non-empty result needs nothing here; only an empty fileList produces the failure
			// toast.
			if (mainActivity.fileList.size() == 0)
			{
				Toast.makeText(mainActivity, MResource.getIdByName(
						mainActivity.getApplication(), "string", "toast_search_fail"), Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			// Message 2 switches to list mode: mfilelist now refers to the same list object as
			// fileList, and a new adapter is built with showGridView false.
			mainActivity.showGridView = false;
			mainActivity.mfilelist = mainActivity.fileList;
			mainActivity.refresh = false;
			
			TextView split_text  = (TextView) mainActivity.findViewById(MResource.getIdByName(
					mainActivity.getApplication(), "id", "grid_list_text") );
			final ImageView split_image = (ImageView) mainActivity.findViewById(MResource.getIdByName(
					mainActivity.getApplication(), "id", "grid_list_image"));
			
			mainActivity.mListView.setVisibility(View.VISIBLE	);
			mainActivity.mGridView.setVisibility(View.GONE);
			mainActivity.adapter = new ImageAdapter(mainActivity, mainActivity.mfilelist, mainActivity.showGridView);
			mainActivity.mListView.setAdapter(mainActivity.adapter);
			
			mainActivity.mListView.setOnItemClickListener(mainActivity.itemClickListener);
			// The toggle's label and icon are set to the grid choice, so the next tap on it offers
			// grid view.
			split_text.setText(MResource.getIdByName(
					mainActivity.getApplication(), "string", "title_grid"));
			
			split_image.setBackgroundResource(MResource.getIdByName(
					mainActivity.getApplication(), "drawable", "fileexplorestyle_grid"));
			break;
		case 3:		
			// showSearchResult is set before showDialog(2), so dialog 2 is created or prepared
			// with it already true.
			mainActivity.showSearchResult=true;
			mainActivity.showDialog(2);
			break;
		case 4:
			mainActivity.showDialog(4);
			break;
		case 5:
			if (mainActivity.progressDialogConnect != null) {
				mainActivity.progressDialogConnect.dismiss();
			}
			// The payload is the downloaded file's path, and null means the download failed;
			// dialog 5 opens only while isActivityAlive is set.
			mainActivity.downLoadFilePath = (String) msg.obj;
			if (mainActivity.downLoadFilePath == null) {
				Toast.makeText(mainActivity, MResource.getIdByName(
						mainActivity.getApplication(), "string", "download_error"), Toast.LENGTH_LONG).show();
				break;
			}
			if (mainActivity.isActivityAlive) {
				mainActivity.showDialog(5);	
			}		
			break;
		case 6:
			mainActivity.showDialog(6);
			break;
		case 7:
			mainActivity.setTitleIconVisible(null); 
			break;
		case 8:
			// The dialog is built once and then reused; message 9 only hides it, so later 8
			// messages show the same instance again.
			if (mainActivity.progressDialog == null) {
				DialogBuilder builder = new DialogBuilder(mainActivity);
				builder.setCancelable(true);
				mainActivity.progressDialog = builder.show();
			} else {
				mainActivity.progressDialog.show();
			}
			break;
		case 9:
			if (mainActivity.progressDialog != null) {
				mainActivity.progressDialog.dismiss();
			}
			break;
		case 10:
			// keyCodeBack drops exactly one reply without touching the progress dialog, then
			// clears itself so the next reply is handled.
			if (mainActivity.keyCodeBack) {
				mainActivity.keyCodeBack  = false;
				break;
			}
			//网络请求完成后**
			if (mainActivity.adkIntentProgress != null) { //隐藏adk请求进度条
				if (mainActivity.adkIntentProgress.isShowing()) {
					mainActivity.adkIntentProgress.dismiss();
				}
			}
			// The reply text travels in the message Bundle under "returnMsg"; no text there is
			// reported as a network error.
			String strInfo = msg.getData().getString("returnMsg");
			DebugLog.log("wangpan", "MainActivity retCode=" + strInfo);	
			if (strInfo == null) {
				Toast.makeText(mainActivity,  MResource.getIdByName(mainActivity.getApplication(), "string", "net_error"), Toast.LENGTH_LONG).show();
				break;
			}
			//*****************业务逻辑处理*************************************
			if ("false".equals(strInfo)) {
				Toast.makeText(mainActivity,  MResource.getIdByName(mainActivity.getApplication(), "string", "file_empty"), Toast.LENGTH_LONG).show();
				break;
			} 
			// indexOf("true") == 0 tests that the reply starts with "true", so "true" followed by
			// more text still counts as success.
			if (MainActivity.operate == 4) { 
				if (strInfo.indexOf("true") == 0) { //创建文件夹
					Toast.makeText(mainActivity,  MResource.getIdByName(mainActivity.getApplication(), "string", "create_folder_success"), Toast.LENGTH_LONG).show();	
					MainActivity.operate = 1;
					mainActivity.askWebForItems();
				} else if ("exist".equals(strInfo)) {
					Toast.makeText(mainActivity,  MResource.getIdByName(mainActivity.getApplication(), "string", "saveas_direxists"), Toast.LENGTH_LONG).show();
				} 
			} else if (MainActivity.operate == 2) { //删除
				if (strInfo.indexOf("true") == 0) { 
					Toast.makeText(mainActivity,  MResource.getIdByName(mainActivity.getApplication(), "string", "delete_success"), Toast.LENGTH_LONG).show();
				    	MainActivity.operate = 1;
					mainActivity.askWebForItems();
				} else {
					Toast.makeText(mainActivity,  MResource.getIdByName(mainActivity.getApplication(), "string", "delete_fail"), Toast.LENGTH_LONG).show();
				}
			} else if (MainActivity.operate == 3) { //还原
				if (strInfo.indexOf("true") == 0) { 
					Toast.makeText(mainActivity,  MResource.getIdByName(mainActivity.getApplication(), "string", "restore_success"), Toast.LENGTH_LONG).show();
                	MainActivity.operate = 1;
					mainActivity.askWebForItems();
				} else {
					Toast.makeText(mainActivity,  MResource.getIdByName(mainActivity.getApplication(), "string", "restore_fail"), Toast.LENGTH_LONG).show();
				}
			} else if (MainActivity.operate == 5) { //移动
				if (strInfo.indexOf("true") == 0) { 
					Toast.makeText(mainActivity, MResource.getIdByName(mainActivity.getApplication(), "string", "move_success"), Toast.LENGTH_LONG).show();
                			MainActivity.operate = 1;
					mainActivity.askWebForItems();
				} else {
					Toast.makeText(mainActivity, MResource.getIdByName(mainActivity.getApplication(), "string", "move_fail"), Toast.LENGTH_LONG).show();
				}
			}  else if (MainActivity.operate == 6) { //共享
				if (strInfo.indexOf("true") == 0) { 
					Toast.makeText(mainActivity, MResource.getIdByName(mainActivity.getApplication(), "string", "share_success"), Toast.LENGTH_LONG).show();
                			MainActivity.operate = 1;
					mainActivity.askWebForItems();
				} else {
					Toast.makeText(mainActivity, MResource.getIdByName(mainActivity.getApplication(), "string", "share_fail"), Toast.LENGTH_LONG).show();
				}
			} else if (MainActivity.operate == 8) { //复制
				if (strInfo.indexOf("true") == 0) { 
					Toast.makeText(mainActivity,  MResource.getIdByName(mainActivity.getApplication(), "string", "copy_success"), Toast.LENGTH_LONG).show();
					MainActivity.operate = 1;
					mainActivity.askWebForItems();
				} else {
					Toast.makeText(mainActivity,  MResource.getIdByName(mainActivity.getApplication(), "string", "copy_fail"), Toast.LENGTH_LONG).show();
				}
			} else if (MainActivity.operate == 7) { //取消共享
				if (strInfo.indexOf("true") == 0) { 
					Toast.makeText(mainActivity, MResource.getIdByName(mainActivity.getApplication(), "string", "cancel_share_success"), Toast.LENGTH_LONG).show();
                			MainActivity.operate = 1;
					mainActivity.askWebForItems();
				} else {
					Toast.makeText(mainActivity, MResource.getIdByName(mainActivity.getApplication(), "string", "cancel_share_fail"), Toast.LENGTH_LONG).show();
				}
			} else if ((MainActivity.operate == 1 || MainActivity.operate == 0) && !"The operation timed out".equals(strInfo)) { 
				Gson gson = new Gson();
				mainActivity.allOfficeFiles = gson.fromJson(strInfo, AllOfficeFile.class);
				mainActivity.webOffice2ListItemData();
				break;
			} else if ("The operation timed out".equals(strInfo)) {
				Toast.makeText(mainActivity,  MResource.getIdByName(mainActivity.getApplication(), "string", "net_timeout"), Toast.LENGTH_LONG).show();
			}
			break;
		case 11:
			// Message 11 hides the same request progress as message 10 but always reports a
			// network error.
			if (mainActivity.adkIntentProgress != null) { //隐藏adk请求进度条
				if (mainActivity.adkIntentProgress.isShowing()) {
					mainActivity.adkIntentProgress.dismiss();
				}
			}	
			Toast.makeText(mainActivity,  MResource.getIdByName(mainActivity.getApplication(), "string", "net_error"), Toast.LENGTH_LONG).show();
			break;
		case 50:
			// Message 50 leaves selection mode and needs adapter to be set already; selectFiles is
			// set to null, so later readers must check for null.
			mainActivity.isSelectMode = false;
			if (mainActivity.longClick) {
				mainActivity.longClick = false;
			}
			mainActivity.adapter.setSelectState(mainActivity.isSelectMode);
			mainActivity.showTitleByState();
			if (mainActivity.selectFiles != null) {
				mainActivity.selectFiles.clear();
				mainActivity.selectFiles = null;
			}
			break;
		}
	}	
}
