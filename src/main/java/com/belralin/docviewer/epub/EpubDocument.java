/*
 * Wraps an EpubFile behind IDocument. LoadDocument opens the archive and builds its table of
 * contents, after which the title, path, page-list and outline queries read the EpubFile's fields
 * directly. A SaveDocumentThread may extract the remaining entries in the background, and
 * DestoryDocument stops it before the archive is closed.
 */
package com.belralin.docviewer.epub;

import com.belralin.docviewer.IDocument;
import com.belralin.DebugLog;

import java.util.ArrayList;

public class EpubDocument implements IDocument{
	private String mfileName;
	public SaveDocumentThread mdocReadThread = null;
	/**
	 * Start index handed to the background thread; parseFiles only does its first-pass prefetch
	 * when this is 0.
	 */
	public int curIndexHtml = 0;
	
	private int mtotalPageNumber = 0;
	
	public EpubFile epub = null;
	public EpubDocument(){
		
	}
	private boolean canOpen = true;
	private EpubInformation epub_info = null;
	
	
	
	/**
	 * The thread is stopped first because safeStop blocks until parseFiles leaves its loop, and
	 * that loop still reads from the zip that close shuts.
	 */
	public void DestoryDocument() {
		try{
			if(mdocReadThread != null)
				mdocReadThread.safeStop();
			epub.close();
			} catch (Exception e) {	
				DebugLog.log("Epub","deinit failure.");
			}		
	}

	public void LoadDocument(String mfileName) {
		try{
			this.mfileName = mfileName;
			epub = new EpubFile();
			int ret= epub.open(this.mfileName);
			if(ret != 0){
				DebugLog.log("Epub","canOpen failure.");
				canOpen = false;
			}
			epub.buildToc();
			// Page count is the number of html files listed in the OPF; any exception in this
			// block, including one from buildToc when there was no NCX, leaves canOpen false.
			mtotalPageNumber = epub.htmls.size();
		} catch (Exception e) {
				DebugLog.log("Epub","load document failure.");
				canOpen = false;
		}		
	}

	public String getCurrentDocumentTitle(int curPageIndex) {		
		String docName ="";
		MetaReader mr = epub.getMeta();
		if(mr != null){
			if(mr.mtitle != null){
				docName += mr.mtitle;
			}
		}
		return docName;
	}

	public String getFilePath() {
		return EpubFile.outfolder+epub.opfpath;
	}


	public String getOutlineTitleSpecPage(int curPageIndex) {		
		if(!isExistPDFOutlineTbl())
			return "";
		
		return epub.tocs.getName(curPageIndex);
	}

	public ArrayList getPageFileList(){//获取OPF中列出的HTML文件名称
		return epub.htmls;
	}
	
	public void gobackPDFOutline(ArrayList list) {
		epub.tocs.goback(list);
	}

	public boolean isCanOpen() {
		return canOpen;
	}

	/**
	 * Gives false when nothing is loaded or no outline was built, so callers can check it before
	 * the tocs-delegating methods.
	 */
	public boolean isExistPDFOutlineTbl() {
		boolean isExistOutlines = false;
		
		if(epub != null && epub.tocs != null){
			isExistOutlines = epub.tocs.isExistOutlines();
		}

		return isExistOutlines;
	}

	public void loadPDFOutlineTbl(ArrayList list) {
		try {
			epub.tocs.loadtocs(list);
		} catch (Exception e) {
			DebugLog.log("Epub","load outline failure.");
		}
	}

	public void selectPDFOutline(int pdfPageIndex, ArrayList list) {
		epub.tocs.select(pdfPageIndex, list);		
	}
	

}
