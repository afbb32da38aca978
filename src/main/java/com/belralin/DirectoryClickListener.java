/*
 * Handles a tap on a folder row in SearchFile_Activity's folder browser. If the tapped folder has
 * entries accepted by ActivityDirFilter, it records the folder in dirHistory, refills dirEntries
 * through listSubdirectories, shows the path in dirEdit and posts message 105 to dirHandler;
 * otherwise it only shows a toast and leaves the list unchanged.
 */
package com.belralin;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.belralin.docviewer.MResource;

import java.io.File;

class DirectoryClickListener implements AdapterView.OnItemClickListener {

	final SearchFile_Activity activity;

	DirectoryClickListener(SearchFile_Activity searchfile_activity){
		activity = searchfile_activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The row's text holds the full folder path, and it becomes currentDir before any check,
		// so currentDir changes even when the folder turns out to have no subfolders.
		TextView d = (TextView) view.findViewById(MResource.getIdByName(activity.context, "id", "tv_lvItem_chooseDir"));
		
		/* 当前点击的文件夹的路径 */
		activity.currentDir = d.getText().toString();
		/* 点击文件夹的父文件夹 */
		File temp_1 =(new File(activity.currentDir)).getParentFile();
		/* 点击的文件夹*/
		File temp_3 = new File(activity.currentDir);
		DebugLog.info("SearchFile_Activity", "点击时的目录path："+activity.currentDir);
		// listFiles returns null when the path is not a readable directory, and that case gets the
		// same toast as an empty result.
		File[] temp_2 = temp_3.listFiles(new ActivityDirFilter(activity));
		DebugLog.info("SearchFile_Activity", "点击时的目录下的子目录数："+activity.currentDir);
		if(temp_2 !=null){
			if(temp_2.length > 0)
			{
				activity.dirHistory.add(activity.currentDir);
				DebugLog.info("SearchFile_Activity", "lv1,size:"+activity.dirEntries.size());
				// dirEntries is emptied and the adapter told before listSubdirectories fills it
				// again, so rows from the old folder are not kept.
				activity.dirEntries.clear();
				activity.dirBrowseAdapter.notifyDataSetChanged();
				activity.listSubdirectories(activity.currentDir);
				activity.dirEdit.setText(d.getText().toString());
				// The parent folder of the tapped one is sent along as obj with message 105.
				Message message2 = activity.dirHandler.obtainMessage();
				message2.what = 105;
				message2.obj = temp_1;
				activity.dirHandler.sendMessage(message2);//通知处理器刷新目录列表
			}
			else
			{
				Toast.makeText(activity, "该目录下不包含子目录", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(activity, "该目录下不包含子目录", Toast.LENGTH_SHORT).show();
		}
		
	}
}
