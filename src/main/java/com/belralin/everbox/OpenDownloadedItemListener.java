package com.belralin.everbox;

import android.content.DialogInterface;
import android.content.Intent;

import com.belralin.docviewer.HYFDocviewer;

/**
 * Opens the file at activity.downLoadFilePath, reached through outer, in HYFDocviewer as
 * "filename" with FromOffReader true, then clears the path and dismisses.
 */
class OpenDownloadedItemListener implements DialogInterface.OnClickListener {
	final ItemClickListener outer;
	
	OpenDownloadedItemListener(ItemClickListener outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.putExtra("filename",this.outer.activity.downLoadFilePath);
		intent.setClass(this.outer.activity, HYFDocviewer.class);
		intent.putExtra("FromOffReader", true);
		this.outer.activity.startActivity(intent);
		// The path is cleared only after the intent holds it, so a second press would pass null.
		this.outer.activity.downLoadFilePath = null;
		dialog.dismiss();
	}
}
