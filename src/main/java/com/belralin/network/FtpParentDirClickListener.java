/*
 * Moves the server view up one folder and lists it again. At the root or on an empty path, only
 * the title is refreshed.
 */
package com.belralin.network;

import android.view.View;

class FtpParentDirClickListener implements View.OnClickListener {
FTPActivity activity;

FtpParentDirClickListener(FTPActivity activity) {
this.activity = activity;
}
@Override
public void onClick(View v) {
	if (!activity.serverPath.equals(activity.serverRoot) && !activity.serverPath.equals("")) {
		int index = activity.serverPath.lastIndexOf("/");
		// Cuts at the last '/': '/docs/sub' becomes '/docs', and '/docs' becomes '', which falls
		// back to serverRoot.
		activity.serverPath = activity.serverPath.substring(0, index);
		if (activity.serverPath.equals("")) {
			activity.serverPath = activity.serverRoot;
		}
		activity.serverFiles = activity.ftpClient.listFiles(activity.serverPath);
		activity.serverAdapter.setItems(activity.serverFiles);
	}	
	activity.updateServerTitle();
}
}
