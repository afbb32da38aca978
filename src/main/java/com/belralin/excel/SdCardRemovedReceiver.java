/*
 * Reacts to a broadcast by recording SD card removal through StorageChecker and showing a removal
 * toast on the top activity. It then finishes stacked activities until RecentFileActivity is
 * reached.
 */
package com.belralin.excel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belralin.ActivityStack;
import com.belralin.StorageChecker;
import com.belralin.RecentFileActivity;
import com.belralin.ToastHelper;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

class SdCardRemovedReceiver extends BroadcastReceiver {
    final FormulsActivity activity;

	SdCardRemovedReceiver(FormulsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try
		{
			StorageChecker stateHolder = new StorageChecker();
			stateHolder.handleSdCardRemoved();
			ActivityStack stack = ActivityStack.getInstance();
			// The toast needs an activity context, so it is skipped on an empty stack, while
			// finishUntil still runs.
			if (stack.peekActivity() != null) {
				ToastHelper.getInstance(stack.peekActivity()).showRes(MResource.getIdByName(activity, "string", "sd_removed"));
			}
			stack.finishUntil(RecentFileActivity.class);
		}
		catch(Exception exception) {}
		finally
		{
			boolean isProgramStarted = Constant.isProgramStarted;
		}
	}
}
