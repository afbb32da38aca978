/*
 * Reacts to a storage broadcast by choosing a new cache folder and resetting the local browser to
 * it. It then shows a toast and closes activities back to RecentFileActivity.
 */
package com.belralin.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import com.belralin.ActivityStack;
import com.belralin.RecentFileActivity;
import com.belralin.StorageChecker;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;
import com.belralin.net.StorageUtil;

import java.io.File;
import java.util.ArrayList;

class SdCardStateReceiver extends BroadcastReceiver {
FTPActivity activity;
SdCardStateReceiver(FTPActivity activity) {
this.activity = activity;
}
@Override
public void onReceive(Context context, Intent intent) {
	String state = android.os.Environment.getExternalStorageState();
	// When storage is mounted, the cache goes under Constant.selectedPath. Otherwise the first
	// path from StorageUtil.getStoragePaths is used, and if there is none, cacheDir keeps its old
	// value.
	if (state.equals(Environment.MEDIA_MOUNTED)) {
		activity.cacheDir = Constant.selectedPath +"/hyfcaches";
		File cacheFile = new File(activity.cacheDir);
		if (!cacheFile.exists()) {
			cacheFile.mkdirs();
		}
	} else {
		ArrayList sdPath = StorageUtil.getStoragePaths();
		if (sdPath != null && sdPath.size() > 0) {
			activity.cacheDir = sdPath.get(0)+"/hyfcaches";
			File cacheFile = new File(activity.cacheDir);
			if (!cacheFile.exists()) {
				cacheFile.mkdirs();
			}
		}
	}
	// Both roots follow cacheDir, so the refreshed client list starts in the cache folder.
	activity.sdcardRoot =activity.cacheDir;
	activity.clientPath =activity.sdcardRoot;
	activity.refreshClientList(activity.clientPath);
	
	// This cleanup runs on every broadcast, including the mounted case.
	new StorageChecker().handleSdCardRemoved();
	ActivityStack navigator = ActivityStack.getInstance();
	if (navigator.peekActivity() != null) {
		Toast.makeText(navigator.peekActivity(), MResource.getIdByName(activity.getApplication(),"string","sd_removed"), 2000).show();
	}
	navigator.finishUntil(RecentFileActivity.class);
}
}
