/*
 * Background thread that sends handler message 8, calls deleteFile on the activity's selectFiles
 * with true, then sends 9 and 50 in that order. The selection is read from the activity when run
 * starts, not when the dialog was built.
 */
package com.belralin.everbox;

class DeleteAllThread extends Thread {
	final ConfirmDeleteAllListener dialogListener;
	
	DeleteAllThread(ConfirmDeleteAllListener listener) {
		this.dialogListener = listener;
	}
	
	@Override
	public void run() {
		this.dialogListener.outer.activity.handler.sendEmptyMessage(8);
		this.dialogListener.outer.activity.deleteFile(this.dialogListener.outer.activity.selectFiles, true);
		this.dialogListener.outer.activity.handler.sendEmptyMessage(9);
		this.dialogListener.outer.activity.handler.sendEmptyMessage(50);
	}
}
