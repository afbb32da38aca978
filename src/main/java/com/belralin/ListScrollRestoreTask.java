/*
 * Runnable that scrolls listView back to the position and top offset saved in
 * Constant.ListScrollState.
 */
package com.belralin;

import com.belralin.docviewer.Constant;

class ListScrollRestoreTask implements Runnable
{
	final HYFFileExploreGridList activity;

	ListScrollRestoreTask(HYFFileExploreGridList hyffileexplorelist)
	{
		activity = hyffileexplorelist;
	}

	public void run()
	{
		activity.listView.setSelectionFromTop(Constant.ListScrollState[0], Constant.ListScrollState[1]);
	}
}
