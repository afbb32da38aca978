/*
 * Background thread that sends handler message 8, calls deleteFile with the captured selection and
 * false, then sends 9. The steps run in order, so 9 is sent only after deleteFile returns.
 */
package com.belralin.everbox;

import java.util.ArrayList;

class RemoveThread extends Thread {
	final ConfirmRemoveClickListener dialogListener;
	private final ArrayList selectFiles;
	
	RemoveThread(ConfirmRemoveClickListener listener, ArrayList selectFiles) {
		this.dialogListener = listener;
		this.selectFiles = selectFiles;
	}
	
	@Override
	public void run() {
		this.dialogListener.outer.activity.handler.sendEmptyMessage(8);
		this.dialogListener.outer.activity.deleteFile(this.selectFiles, false);
		this.dialogListener.outer.activity.handler.sendEmptyMessage(9);
	}
}
