/*
 * Handler that turns messages posted by SearchFile_Activity's folder walk into list updates: found
 * files go into filesList, subfolder paths into dirEntries with an adapter refresh, and codes 104,
 * 105 and 107 handle an empty folder list, redraw that list, or refresh the results and close the
 * wait dialog. Unknown codes are ignored.
 */
package com.belralin;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belralin.docviewer.MResource;

import java.io.File;

class SearchMessageHandler extends Handler
{
	final SearchFile_Activity activity;

	SearchMessageHandler(SearchFile_Activity searchfile_activity){
	    activity = searchfile_activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 100: // 遍历文件夹结果
			// A null obj adds nothing, in both this case and case 102.
			if (msg.obj != null)
			{
				activity.filesList.add((File) msg.obj);
			}
			break;
		case 101: // 遍历文件夹结束
			// The warning depends on code 100 messages having been handled first, so the end
			// message must be posted after the last result.
			if (activity.filesList.size() == 0)
			{
				Toast.makeText(activity, MResource.getIdByName(activity.context, "string", "toast_search_fail"), Toast.LENGTH_SHORT).show();
			}
			break;
		case 102: // 遍历子目录
			if (msg.obj != null)
			{
				String tem=(String)msg.obj;
				activity.dirEntries.add(tem);
				activity.dirBrowseAdapter.notifyDataSetChanged();
			}

			break;
		case 104:
			// Acts only when no subfolder was collected, recording currentDir in dirHistory and
			// posting code 111 back to dirHandler.
			if (activity.dirEntries.size() <= 0)
			{
				activity.dirHistory.add(activity.currentDir);
				Message message1 = activity.dirHandler.obtainMessage();
				message1.what = 111;
				activity.dirHandler.sendMessage(message1);
			}
			break;
		case 105:
			// With entries, the list view gets a transparent cache colour hint and
			// dirBrowseAdapter is set on it again; with none, only a toast appears.
			if (activity.dirEntries.size() > 0)
			{
				DebugLog.info("SearchFile_Activity","lv点击事件1");
				activity.dirBrowseAdapter.notifyDataSetChanged();
				activity.dirListView.setCacheColorHint(Color.TRANSPARENT);
				activity.dirListView.setAdapter(activity.dirBrowseAdapter);
			}
			else if (activity.dirEntries.size() == 0)
			{
				Toast.makeText(activity, MResource.getIdByName(activity.context, "string", "warn_filelist_no_file"), Toast.LENGTH_SHORT).show();
			}
			break;
		case 107:
			// The result list refreshes before the wait dialog closes; a null waitDialog means
			// only the refresh happens.
			activity.listAdapter.notifyDataSetChanged();
			if (activity.waitDialog != null)
			{
				activity.waitDialog.dismiss();
			}
			break;
		default:
			break;
		}
	}
}
