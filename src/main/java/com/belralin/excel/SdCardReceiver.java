/*
 * Broadcast receiver that, on any received intent, runs StorageChecker's SD-removal handling,
 * shows the sd_removed toast on the top activity of the stack, and calls finishUntil with
 * RecentFileActivity.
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

class SdCardReceiver extends BroadcastReceiver {
	final ExcelEditActivity activity;

	SdCardReceiver(ExcelEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any exception in this sequence is swallowed, so a failure part-way silently skips the
		// remaining steps.
		try {
			StorageChecker ash = new StorageChecker();
			ash.handleSdCardRemoved();
			ActivityStack acStack = ActivityStack.getInstance();
			// The toast appears only when the stack is not empty; its string id is still resolved
			// through this receiver's own activity.
			if (null != acStack.peekActivity()) {
				ToastHelper
						.getInstance(acStack.peekActivity())
						.showRes(
								MResource
										.getIdByName(
												activity.getApplication(),
												"string",
												"sd_removed"));
			}
			acStack.finishUntil(RecentFileActivity.class);
		} catch (Exception e) {
		}
		if (Constant.isProgramStarted) {
		}
	}

}
