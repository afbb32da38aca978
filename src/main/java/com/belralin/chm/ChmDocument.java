/*
 * Adapts a ChmFile to the viewer's IDocument interface. LoadDocument opens the archive, which
 * builds the table of contents. For small inputs it also extracts every page at once; for large
 * ones it only sets useMultithread and skips extraction. Outline queries and navigation forward to
 * the ChmFile's TocTree, and page position is just a stored integer. DestoryDocument stops any
 * background ChmReadThread, empties the temporary output folder on another thread and closes the
 * native handle.
 */
package com.belralin.chm;

import com.belralin.DebugLog;
import com.belralin.docviewer.EmptyTempFileThread;
import com.belralin.docviewer.IDocument;

import java.io.File;
import java.util.ArrayList;

public class ChmDocument implements IDocument
{
	String mfileName;
	int mcurPageNumber = 1;
	
	public boolean useMultithread = false;
	
	ChmReadThread mdocReadThread = null;
	
	public ChmFile chm = null;

	public int getCurrentPageNumber()
	{
		return mcurPageNumber;
	}

	public void DestoryDocument()
	{
		try {
			// Stop the background parsing thread
			if(mdocReadThread != null)
			{
				// This waits for the thread to stop before the handle is closed below, so parsing
				// never runs against a closed handle.
				mdocReadThread.cancelAndWait();
			}
			if (chm.outfolder != null) {
				new EmptyTempFileThread(chm.outfolder).start();
			}
			// Any exception in this sequence, including one from a null chm after a failed load,
			// is logged rather than thrown.
			chm.close();
		} catch (Exception e) {
			DebugLog.log("Chm", "deinit failure.");
		}
		
		return;
	}
	
	public int getDocumentCurrentPosition()
	{
		return mcurPageNumber;
	}
	
	public String getFilePath() {
		return chm.outfolder;
	}

	public String getOutlineTitleSpecPage(int pagenum) {
		// Returns an empty title when there is no ChmFile or its outline is empty.
		if (!isExistPDFOutlineTbl()) {
			return "";
		}

		return chm.mtocs.getName(pagenum);
	}

	public ArrayList getPageFileList() {
		return chm.hrefs;
	}
	
	public boolean isCanOpen()
	{
		return true;
	}
	
	public boolean isExistPDFOutlineTbl()
	{
		if (chm == null) {
			return false;
		}
		return chm.mtocs.isExistOutlines();
	}

	// Load document outline
	public void loadPDFOutlineTbl(ArrayList pagenumlist) {
		try {
			chm.mtocs.loadtocs(pagenumlist);
		} catch (Exception e) {
			DebugLog.log("Chm", "load outline failure.");
		}
		return;
	}

	// Load file document
	public void LoadDocument(String fileName) {
		try {
			mfileName = fileName;

			chm = new ChmFile();
			int result = chm.open(mfileName);
			
			File file = new File(mfileName);
			// Either condition is enough to switch to multithreaded mode. For example, a
			// 2,000,000-byte file exceeds 1048576 and skips the synchronous parseFiles call below.
			if (file.length() > 1048576 || result > 500) {
				useMultithread =  true;
			}
			if (!useMultithread) {
				chm.parseFiles();
			}
		} catch (Exception e) {
			DebugLog.log("Chm", "load document failure.");
		}
	}

	public void selectPDFOutline(int index, ArrayList pagenumlist) {
		chm.mtocs.select(index, pagenumlist);
		return;
	}
	
	public void gobackPDFOutline(ArrayList pagenumlist) {
		chm.mtocs.goback(pagenumlist);
		return;
	}

	public void setDocumentPosition(int position)
	{
		{
			mcurPageNumber = position;
		}
	}
}
