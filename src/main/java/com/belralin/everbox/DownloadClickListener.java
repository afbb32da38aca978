/*
 * Positive button of the first-download prompt. It sends message 4 to the activity handler and
 * builds the download URL from the item's path. It then starts a DownLoadFileThread that writes to
 * downPath plus the file name, and finally dismisses the dialog.
 */
package com.belralin.everbox;

import android.content.DialogInterface;
import android.os.Message;

import com.belralin.everbox.entity.ListItemData;
import com.belralin.everbox.util.UtilTools;

class DownloadClickListener implements DialogInterface.OnClickListener {
	final ItemClickListener outer;
	
	private final ListItemData item;
	
	DownloadClickListener(ItemClickListener outer, ListItemData item) {
		this.outer = outer;
		this.item = item;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Message msg = this.outer.activity.handler.obtainMessage();
		msg.what = 4;
		this.outer.activity.handler.sendMessage(msg);
		// Drops the first character of fileAbsolutePath, so that path must be non-empty; the
		// result replaces the activity's shared downloadUrl field.
		this.outer.activity.downloadUrl = UtilTools.URL + this.item.fileAbsolutePath.substring(1);
		this.outer.activity.new DownLoadFileThread(this.outer.activity, this.outer.activity.downloadUrl, this.outer.activity.downPath + "/" + this.item.fileName).start();
		dialog.dismiss();
	}
}
