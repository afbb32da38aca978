/*
 * Runs PictureBrowser's follow-up work on the main thread: message 0 lists currentPath again and
 * sets a new PictureFileRowAdapter, while messages 1 and 2 pass their code to showErrorDialog.
 */
package com.belralin;

import android.os.Handler;
import android.os.Message;

class PictureBrowserHandler2 extends Handler{
	final private PictureBrowser owner;
	
	PictureBrowserHandler2(PictureBrowser browser) {
		owner = browser;
	}

	public void handleMessage(Message msg) {
		// Any other message code is ignored.
		switch (msg.what){
			case 0:
				owner.fileList = owner.listFiles(owner.currentPath);
				owner.setListAdapter(new PictureFileRowAdapter(owner.context, owner.fileList));
				break;
			case 1:
				owner.showErrorDialog(1);
				break;
			case 2:
				owner.showErrorDialog(2);
				break;
		}				
	}
}
