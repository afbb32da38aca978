/*
 * On confirm, shows a downloading toast and starts DownloadService. It passes the activity's
 * downloadUrl as Url, the constructor's fileName as LoadName, and the fixed path /sdcard as
 * Loadfile.
 */
package com.belralin.everbox;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.belralin.docviewer.MResource;
import com.belralin.everbox.download.DownloadService;

class StartDownloadListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	private final String fileName;

	StartDownloadListener(MainActivity activity, String fileName) {
		this.activity = activity;
		this.fileName = fileName;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.mFileName.getText().toString();
		Toast.makeText(this.activity, MResource.getIdByName(this.activity.getApplication(), "string", "downloading"), Toast.LENGTH_LONG).show();
		Intent intent = new Intent();
		// downloadUrl is read from the activity at click time, not when the listener was built, so
		// a later assignment to that field changes what is downloaded.
		intent.putExtra("Url", this.activity.downloadUrl);
		intent.putExtra("LoadName", this.fileName);
		intent.putExtra("Loadfile", "/sdcard");
		intent.setClass(this.activity, DownloadService.class);
		this.activity.startService(intent);
	}
}
