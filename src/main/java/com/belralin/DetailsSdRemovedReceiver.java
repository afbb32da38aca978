/*
 * Reacts to a removal broadcast while the details screen is active. It runs StorageChecker's
 * removal handling, shows a toast on the activity at the top of ActivityStack, and then finishes
 * activities back to RecentFileActivity.
 */
package com.belralin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

class DetailsSdRemovedReceiver extends BroadcastReceiver {
	final DetailsActivity activity;

	DetailsSdRemovedReceiver(DetailsActivity detailsactivity) {
		super();
		activity = detailsactivity;
	}

	public void onReceive(Context context, Intent intent) {
		try {
			StorageChecker checker = new StorageChecker();
			checker.handleSdCardRemoved();

			ActivityStack nav = ActivityStack.getInstance();
			Activity currentAct = nav.peekActivity();
			// The toast needs a live activity, so an empty stack skips the toast, but the stack is
			// still unwound.
			if (currentAct != null) {
				Toast.makeText(currentAct, MResource.getIdByName(context,"string", "sd_removed"),
						2000).show();
			}
			nav.finishUntil(RecentFileActivity.class);
		} catch (Exception e) {

		}

		boolean programStarted = Constant.isProgramStarted;
	}
}
