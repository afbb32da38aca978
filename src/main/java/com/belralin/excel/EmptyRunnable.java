/*
 * Runnable with an empty body; running it has no effect.
 */
package com.belralin.excel;

class EmptyRunnable implements Runnable {
	final ExcelEditActivity activity;

	EmptyRunnable(ExcelEditActivity activity) {
		this.activity = activity;
	}

	public void run() {
	}
}
