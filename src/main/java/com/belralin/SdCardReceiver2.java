/*
 * Reacts to a storage broadcast for PictureBrowser: it runs StorageChecker's removal handling,
 * shows the sd_removed toast on the top activity if there is one, and closes activities back to
 * RecentFileActivity. Any exception in these steps is swallowed.
 */
package com.belralin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

class SdCardReceiver2 extends BroadcastReceiver{
	final private PictureBrowser owner;
	
	SdCardReceiver2(PictureBrowser browser) {
		owner = browser;
	}

	public void onReceive(Context context, Intent intent) {
		try{
			StorageChecker ash = new StorageChecker();
			ash.handleSdCardRemoved();
			ActivityStack stack = ActivityStack.getInstance();
			if (stack.peekActivity() != null)
				ToastHelper.getInstance(stack.peekActivity()).showRes(MResource.getIdByName(owner.context, "string", "sd_removed"));
			stack.finishUntil(RecentFileActivity.class);
		}catch(Exception e){
			
		}
		boolean isProgramStarted = Constant.isProgramStarted;
	}

}
