/*
 * Reacts to a removal broadcast while the picture browser is active. It runs StorageChecker's
 * removal handling, shows a toast on the top activity of ActivityStack, and finishes activities
 * back to RecentFileActivity.
 */
package com.belralin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

class PictureBrowserSdRemovedReceiver extends BroadcastReceiver {
	final GridViewPictureBrowser browser;

	PictureBrowserSdRemovedReceiver(GridViewPictureBrowser picturebrowser) {
		super();
		browser = picturebrowser;
	}

	public void onReceive(Context context, Intent intent) {
		
		try {
			
			StorageChecker checker = new StorageChecker();
			checker.handleSdCardRemoved();
			ActivityStack nav = ActivityStack.getInstance();
			Activity currentAct = nav.peekActivity();
			// The toast needs a live activity, and its text is looked up through the browser's
			// context; an empty stack skips it but still unwinds.
			if (currentAct != null) {
				ToastHelper.getInstance(currentAct).showRes(
						MResource.getIdByName(browser.context, "string",
								"sd_removed"));
			}
			nav.finishUntil(RecentFileActivity.class);
		} catch (Exception e) {

		}

		boolean programStarted = Constant.isProgramStarted;
	}
}
