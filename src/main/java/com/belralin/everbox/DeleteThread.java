/*
 * Background thread that sends handler message 8, calls deleteFile with the captured selection and
 * true, then sends 9. The steps run in order on this thread, so 9 is sent only after deleteFile
 * returns.
 */
package com.belralin.everbox;

import java.util.ArrayList;

class DeleteThread extends Thread {
	final ConfirmDeleteClickListener dialogListener; 
	private final ArrayList selectFiles;
	
	DeleteThread(ConfirmDeleteClickListener listener, ArrayList selectFiles) {
		this.dialogListener = listener;
		this.selectFiles = selectFiles;
	}
	
	@Override
	public void run() {
		this.dialogListener.outer.activity.handler.sendEmptyMessage(8);
		this.dialogListener.outer.activity.deleteFile(this.selectFiles, true);
		this.dialogListener.outer.activity.handler.sendEmptyMessage(9);
	}
}
