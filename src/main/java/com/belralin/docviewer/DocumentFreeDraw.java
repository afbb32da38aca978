/*
 * Collects freehand drawing per page: each pageFreeDraw entry in docfreedraw holds one page's
 * blocks, and addBlockFreeDraw either adds to the matching entry or creates one. Undo and redo go
 * through repealAndRepeat, which moves the newest block between a page's live list and its buffer
 * list and then forwards the same request to pdfEditAnnotInk. setPDFAnntoInkOrPolygon hands point
 * input to the page entry and the shared PDFEditAnnotInk. Pages are looked up by page number with
 * linear scans, so list order does not matter.
 */
package com.belralin.docviewer;

import java.util.ArrayList;
import java.util.Iterator;

public class DocumentFreeDraw  {
	private boolean mChange = false;
	private boolean ishave = false;
	/**
	 * One pageFreeDraw per page is expected here, keyed by getPageNum, not by list index.
	 */
	public ArrayList docfreedraw = new ArrayList();
	/**
	 * Points at the most recently created page entry; lookups never read it.
	 */
	public pageFreeDraw pagefreedraw;
	private ArrayList docfreedrawtemp = new ArrayList();
	public PDFEditAnnotInk pdfEditAnnotInk = new PDFEditAnnotInk();
	public DocumentFreeDraw(){
		
	}
	/**
	 * Every entry with this page number gets the block, because the loop does not stop at the
	 * first match; a new entry sized pagewidth by pageheight is made only when none matched.
	 */
	public synchronized void  addBlockFreeDraw(blockFreeDraw blockfreeDraw,int pageNum,float pagewidth,float pageheight){
		ishave = false;
		for(int i = 0 ; i < docfreedraw.size();i++){
			if(((pageFreeDraw)(docfreedraw.get(i))).getPageNum() == pageNum){
				((pageFreeDraw)(docfreedraw.get(i))).addBlock(blockfreeDraw);
				ishave = true;
			}	
		}
		if(!ishave){
			pagefreedraw = new pageFreeDraw(pageNum, pagewidth, pageheight);
			pagefreedraw.addBlock(blockfreeDraw);
			addPageFreeDraw(pagefreedraw);
			ishave = false;
		}
		
	}
	
	public void addPageFreeDraw(pageFreeDraw pagefreedraw){
		docfreedraw.add(pagefreedraw);
	}
	
	public void clearDraw(){
		if(docfreedraw != null)
			docfreedraw.clear();
		// A fresh PDFEditAnnotInk replaces the old one, so a reference taken earlier from
		// getPDFEditAnnotink no longer sees new ink.
		pdfEditAnnotInk = new PDFEditAnnotInk();
	}
	public void clearDrawTemp(){
		if(docfreedrawtemp != null)
			docfreedrawtemp.clear();
	}
	/**
	 * Each page's blocks are cleared before the entries are dropped.
	 */
	public synchronized void deleteDocfreeDraw(){
		for(pageFreeDraw pagefg : (ArrayList<pageFreeDraw>)docfreedraw){
			pagefg.clearMblock();
		}
		docfreedraw.clear();
	}
	/**
	 * Returns true as soon as any page holds at least one block, and false for an empty list or
	 * pages with no blocks.
	 */
	public boolean drawIsNull(){
		boolean dis = false;
		for(int i = 0 ; i < docfreedraw.size();i++){
			if(((pageFreeDraw)(docfreedraw.get(i))).getBlockListSize() > 0)
			   dis = true;
		}
		return dis;
	}
	public int getDocmentFreeDrawSize(){
		return docfreedraw.size();
	}
	public PDFEditAnnotInk getPDFEditAnnotink(){
		return pdfEditAnnotInk;	
	}
	public int getPDFEditAnnotinkSize(){
		return pdfEditAnnotInk.getPfAnnotInkTdSize();	
	}
	public pageFreeDraw getPageFreeDraw(int pageIndex){
		pageFreeDraw pageFree = null;
		Iterator iterator = docfreedraw.iterator();
		while(iterator.hasNext()){
			pageFree= 	(pageFreeDraw) iterator.next();
			if(pageFree.getPageNum() == pageIndex)
				return pageFree;					
		}	
		return null;	
	}
	/**
	 * The live list is returned, so callers' changes act on this object's pages directly.
	 */
	public ArrayList getPageFreeDrawList(){
		return docfreedraw;	
	}
	public pageFreeDraw getPageFreeDrawPosition(int  position){
	
		// A position outside 0 to size()-1 throws IndexOutOfBoundsException.
		return (pageFreeDraw)docfreedraw.get(position);	
	}
	/**
	 * isblocklist picks the live block count, false picks the buffered (undone) count; the result
	 * is 0 when the list is empty or no entry has this page number.
	 */
	public int getPathSize(boolean isblocklist,int pageIndex){
		pageFreeDraw pageFree = null;
		int path_Size = 0;
		if(docfreedraw.size() > 0){
			if(isblocklist){
				Iterator iterator = docfreedraw.iterator();
				while(iterator.hasNext()){
					pageFree= 	(pageFreeDraw) iterator.next();
					if(pageFree.getPageNum() == pageIndex){
						path_Size = pageFree.getBlockListSize();
						break;
					}				
				}
			}else{
				Iterator iterator = docfreedraw.iterator();
				while(iterator.hasNext()){
					pageFree= 	(pageFreeDraw) iterator.next();
					if(pageFree.getPageNum() == pageIndex){
						path_Size = pageFree.getBufferBlockListSize();
						break;
					}				
				}
				
			}
		}
		return path_Size;
	}
	public boolean ismChange() {
		return mChange;
	}
	/**
	 * isRelease true is undo, false is redo. Example: blocks [A,B], buffer [] gives [A] and [B]
	 * after undo, then [A,B] and [] after redo. Nothing moves when the source list is empty.
	 */
	public void pathAddDele(ArrayList docfreedrawlist,boolean isRelease,int pageIndex){
		pageFreeDraw pageFree = null;
		if(docfreedrawlist.size() > 0){
			for(int i = 0 ; i < docfreedrawlist.size() ; i ++){
				pageFree = (pageFreeDraw)docfreedrawlist.get(i);
				if(pageFree.getPageNum() == pageIndex)
					break;
			}	
		}else{
			return;	
		}
			
		// When the scan found no match, pageFree holds the last entry, and this check stops the
		// move from landing on the wrong page.
		if(pageFree.getPageNum() != pageIndex)
			return;
		
		if(isRelease){
			if(pageFree.mblockList.size() > 0){
				blockFreeDraw bfd = (blockFreeDraw)pageFree.mblockList.remove(pageFree.mblockList.size() - 1);
				pageFree.mBufferblockList.add(bfd);
			}
				
		}else{
			if(pageFree.mBufferblockList.size() > 0){
				blockFreeDraw bfd =  (blockFreeDraw) pageFree.mBufferblockList.remove(pageFree.mBufferblockList.size() - 1);
				pageFree.mblockList.add(bfd);
			} 
		}
	}
	public void repealAndRepeat(boolean isRelease,int pageIndex) {
		// Strokes and ink annotations for the same page are stepped together so they stay in step.
		pathAddDele(docfreedraw,isRelease,pageIndex);
		pdfEditAnnotInk.repealAndRepeat(isRelease,pageIndex) ;	
	}
	public void setPDFAnntoInkOrPolygon(int x,int y,int point,int pdfEditType,int pageIndex) {
		pageFreeDraw pageFree = null;
		for(int i = 0 ; i < this.size() ; i++){
			pageFree = (pageFreeDraw) docfreedraw.get(i);
			if(pageFree.getPageNum()== pageIndex)
				break;
		}
		// pageFree is null only when the list is empty.
		if(pageFree == null || pageFree.getPageNum() != pageIndex)
			return;
		// Type 0 makes a new pfAnnotInkTD for each call and registers it with pdfEditAnnotInk;
		// other types pass the shared pdfEditAnnotInk itself to the page.
		if(pdfEditType == 0){
			pfAnnotInkTD pfAnnotInk = new pfAnnotInkTD();
			pageFree.setannotInkTD(pfAnnotInk, x, y, point, pdfEditType);
			pdfEditAnnotInk.addAnnotInkTD(pfAnnotInk);
		}else{
			pageFree.setannotInkTD(pdfEditAnnotInk, x, y, point, pdfEditType);
	
		}
				
	}
	public void setmChange(boolean mChange) {
		this.mChange = mChange;
	}
	public int size(){
		return docfreedraw.size();
	}
}
