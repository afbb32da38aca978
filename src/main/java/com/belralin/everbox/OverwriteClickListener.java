/*
 * Overwrite button for a file that is already downloaded. It dismisses the dialog, deletes the
 * local copy at downLoadFilePath if present, and sends message 4. It then starts a fresh
 * DownLoadFileThread to downPath plus the item name, using a URL built from fileAbsolutePath
 * without its first character.
 */
package com.belralin.everbox;

import android.content.DialogInterface;
import android.os.Message;

import com.belralin.everbox.entity.ListItemData;
import com.belralin.everbox.util.UtilTools;

import java.io.File;

class OverwriteClickListener implements DialogInterface.OnClickListener {
	final ItemClickListener outer;
	private final ListItemData item;
	
	OverwriteClickListener(ItemClickListener outer, ListItemData item) {
		this.outer = outer;
		this.item = item;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// new File throws on a null path, so downLoadFilePath must be set; ItemClickListener
		// assigns it just before showing this dialog.
		File file = new File(this.outer.activity.downLoadFilePath);
		if (file.exists()) {
			file.delete();
		}
		Message msg = this.outer.activity.handler.obtainMessage();
		msg.what = 4;
		this.outer.activity.handler.sendMessage(msg);
		this.outer.activity.downloadUrl = UtilTools.URL + this.item.fileAbsolutePath.substring(1);
		this.outer.activity.new DownLoadFileThread(this.outer.activity, this.outer.activity.downloadUrl, this.outer.activity.downPath + "/" + this.item.fileName).start();
	}
}
