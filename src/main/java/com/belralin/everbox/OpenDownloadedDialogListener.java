package com.belralin.everbox;

import android.content.DialogInterface;
import android.content.Intent;

import com.belralin.docviewer.HYFDocviewer;

/**
 * Opens the file at activity.downLoadFilePath in HYFDocviewer, passing it as "filename" with
 * FromOffReader true, then clears the path and dismisses the dialog.
 */
class OpenDownloadedDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	OpenDownloadedDialogListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.putExtra("filename",this.activity.downLoadFilePath);
		intent.setClass(this.activity, HYFDocviewer.class);
		intent.putExtra("FromOffReader", true);
		this.activity.startActivity(intent);
		// The path is cleared only after the intent holds it, so a second press would pass null.
		this.activity.downLoadFilePath = null;
		dialog.dismiss();						
	}
}
