/*
 * Confirm listener for deleting one entry. Only when exploreMode is 0 does it delete the item at
 * the stored position and remove its path from the important and recent lists. In every mode it
 * then calls onResume and dismisses the dialog.
 */
package com.belralin;

import android.content.DialogInterface;

import com.belralin.docviewer.Constant;

class DeleteFileListener implements android.content.DialogInterface.OnClickListener
{
	final HYFFileExploreGridList activity;
	private final int position;

	DeleteFileListener(HYFFileExploreGridList hyffileexplorelist, int itemPosition)
	{
		activity = hyffileexplorelist;
		position = itemPosition;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		if (activity.exploreMode == 0)
		{
			String path = (new StringBuilder(String.valueOf(activity.currentDir))).append("/").append(((FileItem)activity.fileItems.get(position)).name).toString();
			activity.deleteRecursive(path);
			Constant.importantfile.DeleteImportantFile(path);
			new RecentFileStore().removeRecentFile(path, 0);
		}
		activity.onResume();
		dialoginterface.dismiss();
	}
}
