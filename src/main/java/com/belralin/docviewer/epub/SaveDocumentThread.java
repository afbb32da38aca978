/*
 * Background thread that runs the EpubFile's bulk extraction from the document's current index;
 * safeStop sets forcexit and polls every 200 ms until run has cleared isrunning.
 */
package com.belralin.docviewer.epub;

import com.belralin.DebugLog;

class SaveDocumentThread extends Thread {
	final EpubDocument document;

	public SaveDocumentThread(EpubDocument document) {
		this.document = document;
	}
	
	public boolean isrunning = false;
	
	public void run() {
		isrunning = true;
		try {
			document.epub.parseFiles(document.curIndexHtml);
			System.gc();
		} catch (Exception e) {
			DebugLog.log("Epub","Failed Parse file in the sub thread");
			e.printStackTrace();
		}
		isrunning = false;
	}
	
	public void safeStop(){
		try {
			document.epub.forcexit = true;
			while(isrunning)
				sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
