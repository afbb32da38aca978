/*
 * Runs picture browser work on the handler's thread, chosen by message code. Code 0 reloads
 * currentPath and rebinds the grid with a new adapter, codes 1 and 2 show the matching message,
 * and any other code is ignored.
 */
package com.belralin;

import android.os.Handler;
import android.os.Message;

class PictureBrowserHandler extends Handler {
	final GridViewPictureBrowser owner;

	PictureBrowserHandler(GridViewPictureBrowser picturebrowser) {
		super();
		owner = picturebrowser;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		case 0:
			owner.fileList = owner.loadFiles(owner.currentPath);
			owner.fileGrid.setAdapter(new FileGridAdapter(owner.context,
					owner.fileList));
			break;

		case 1:
			owner.showMessage(1);
			break;

		case 2:
			owner.showMessage(2);
			break;
		}
	}
}
