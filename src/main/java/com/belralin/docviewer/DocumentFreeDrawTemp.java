/*
 * Holds an unmerged list of pageFreeDrawTemp entries; unlike DocumentFreeDraw, entries for the
 * same page are never combined.
 */
package com.belralin.docviewer;

import java.util.ArrayList;

public class DocumentFreeDrawTemp {
	private  ArrayList docfreedraw;
	
	
	public DocumentFreeDrawTemp(){
		docfreedraw = new ArrayList();
	}
	
	public void addBlockFreeDraw(pageFreeDrawTemp pagefreedraw,int pageNum,float pagewidth,float pageheight){
		// The page number and size are stamped onto the entry before it is appended, so callers
		// need not set them.
		pagefreedraw.setMpageNum(pageNum);
		pagefreedraw.setPageWidth(pagewidth);
		pagefreedraw.setPageHeight(pageheight);
		docfreedraw.add(pagefreedraw);
	}
	
	public void addPageFreeDraw(pageFreeDrawTemp pagefreedraw){
		docfreedraw.add(pagefreedraw);
	}
	public void deleteDocfreeDraw(){
		docfreedraw.clear();
	}
	public ArrayList getPageFreeDrawList(){
		return docfreedraw;	
	}
	
	public int size(){
		return docfreedraw.size();
	}
	
}
