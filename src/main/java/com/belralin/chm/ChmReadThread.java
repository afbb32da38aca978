/*
 * Runs ChmFile.parseFiles for a ChmDocument on a background thread, with running set for the
 * duration. cancelAndWait sets forcexit and polls every 200 ms until run clears running.
 */
package com.belralin.chm;

import com.belralin.DebugLog;

class ChmReadThread extends Thread {
	ChmDocument document;

	public boolean running;

	public void cancelAndWait() {
		try {
			document.chm.forcexit = true;
			while(running) {
				sleep(200);
			}
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		running = true;
		try {	
			document.chm.parseFiles();
			System.gc();
		} catch (Exception e) {
			DebugLog.log("Epub", "Failed Parse file in the sub thread");
			e.printStackTrace();
		}

		// Cleared even after a caught Exception, so cancelAndWait does not wait forever.
		running = false;
	}
}
