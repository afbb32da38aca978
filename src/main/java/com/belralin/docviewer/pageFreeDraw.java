/*
 * Keeps the freehand drawing blocks recorded on one page, paints them onto a Canvas, and turns the
 * strokes of the newest block into ink annotation data. drawPath walks mblockList in list order
 * and hands each block to DrawBlock, which applies the page offset and a fill flag chosen by the
 * block's mode. Both setannotInkTD overloads read only the last block in mblockList, so at least
 * one block must have been added first, or get(-1) throws. mBufferblockList is only created and
 * sized here.
 */
package com.belralin.docviewer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.ArrayList;

public class pageFreeDraw {
	private int mpageNum;

	public ArrayList mblockList;
	public ArrayList mBufferblockList;
	private Paint mPaint;
	private float pageWidth, pageHeight;
	
	public pageFreeDraw(int pageNum, float w, float h) {
		InitPaint();
		mpageNum = pageNum;		
		pageWidth = w;
		pageHeight = h;
		mblockList = new ArrayList();
		mBufferblockList =  new ArrayList();
	}
	
	/**
	 * save and restore keep this block's translate from shifting the blocks drawn after it. Mode 2
	 * passes true to the block's drawPath and every other mode passes false.
	 */
	private void DrawBlock(Canvas canvas, Point translate, float scale, int blockid){
		canvas.save();
		canvas.translate(translate.x, translate.y);
		if(((blockFreeDraw) mblockList.get(blockid)).mode == 2)
			((blockFreeDraw) mblockList.get(blockid)).drawPath(canvas, mPaint, scale, true);
		else	
			((blockFreeDraw) mblockList.get(blockid)).drawPath(canvas, mPaint, scale, false);
		canvas.restore();
	}
	
	/**
	 * One opaque red, anti-aliased stroke paint, 2 pixels wide with round joins and caps, is
	 * shared by every block on the page.
	 */
	private void InitPaint()
    {
    	mPaint = new Paint();
    	mPaint.setAntiAlias(true);
    	mPaint.setDither(true);
    	mPaint.setColor(0xFFFF0000);
    	mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    	mPaint.setStrokeWidth(2);
    }
	
	public void addBlock(blockFreeDraw ablock) {
		mblockList.add(ablock);
	}
	
	/**
	 * Each block's stroke list is cleared before the blocks themselves are dropped from the list.
	 */
	public void clearMblock(){
		for(Object object : mblockList){
			blockFreeDraw block = (blockFreeDraw) object;
			block.clearStrokeL();
		}
		mblockList.clear();
	}
	
	/**
	 * Blocks are painted in insertion order, so later blocks cover earlier ones; for the other
	 * document types every block is painted regardless of chapter.
	 */
	public void drawPath(Canvas canvas, Point translate, float scale, int chapterId, int lastindex) {
		for(int i = 0; i < mblockList.size(); i++) {
			// document types 14 and 15 only draw the blocks of the current chapter
			if((Constant.docType == 14)||(Constant.docType == 15)){
				if((((blockFreeDraw) mblockList.get(i)).chapterIndex == chapterId)){
					DrawBlock(canvas, translate, scale,i);
				}
			}else{
				DrawBlock(canvas, translate, scale,i);
			}
		}
	}
	
	public blockFreeDraw getBlockFreeDraw(int blockindex) {
		return (blockFreeDraw) mblockList.get(blockindex);
	}
	
	public ArrayList getBlockFreeDrea() {
		return mblockList;
	}
	
	public int getBlockListSize() {
		return mblockList.size();
	}
	
	public int getBufferBlockListSize() {
		return mBufferblockList.size();
	}
	
	public float getPageHeight() {
		return pageHeight;
	}
	
	public int getPageNum() {
		return mpageNum;
	}
	
	public float getPageWidth() {
		return pageWidth;
	}
	
	public void setannotInkTD(PDFEditAnnotInk pfObj, int lineWidth, int lineColor, int lineAlpha,int fillmode) {
		blockFreeDraw block = (blockFreeDraw) mblockList.get(mblockList.size() - 1);
		int listsize = block.getStrokeListSize();
		if(listsize > 0) {
			ArrayList linkerList = block.getStrokeListForC();
			for(int i = 0; i < linkerList.size(); i++) {
				// Each stroke becomes its own annotation holding a single line, so a block with
				// three strokes adds three annotations to pfObj.
				pfAnnotInkTD plinetd=new pfAnnotInkTD();
				StrokeFreeDraw freedrawLinkerItem	=	(StrokeFreeDraw) linkerList.get(i);
				ArrayList pointlist = freedrawLinkerItem.getPointList();
				
				pfLineTD lineTd=new pfLineTD();
				float x,y;
				for (Object object : pointlist) {
					// Screen points are divided by the block's scale and then flipped against the
					// page height; with scale 2 and page height 792, the point (200, 300) becomes
					// (100, 492).
					StrokeFreeDraw.GPoint point=(com.belralin.docviewer.StrokeFreeDraw.GPoint) object;
					x=point.x/block.getMscale();
					y=point.y/block.getMscale();
	
					lineTd.addPoint(x, pageHeight - y);				
									
				}					
				
				plinetd.addLine(lineTd);
				// Only the low 24 bits are read, so 0xFF8000 gives R 255, G 128, B 0, and any
				// alpha byte is ignored.
				plinetd.setColor((lineColor & 0xff0000) >> 16, (lineColor & 0xff00) >> 8, lineColor & 0xff);
				// The rectangle covers the whole page, with left 0, right pageWidth, bottom 0 and
				// top pageHeight.
				plinetd.setRect(0.0f, pageWidth, 0.0f, pageHeight);
				plinetd.setPageNo(mpageNum);
				// lineAlpha runs 0 to 255 and maps to 0 to 1, so 128 gives about 0.502.
				plinetd.setCa((float)(lineAlpha/255.0));
				plinetd.setfillmode(fillmode);
					if(block.mode == 2)
						plinetd.setWid(2.0f);
					else
						plinetd.setWid(lineWidth);
				
				pfObj.addAnnotInkTD(plinetd);
			}
		}
	}
	// only one item
	public void setannotInkTD(pfAnnotInkTD annt, int lineWidth, int lineColor, int lineAlpha,int fillmode) {
		// Point conversion is left to the block itself, and the style fields below are set even
		// when the block has no strokes.
		blockFreeDraw block = (blockFreeDraw) mblockList.get(mblockList.size() - 1);
		int listsize = block.getStrokeListSize();
		if(listsize > 0) {
			block.setannotInkTD(annt, pageHeight);
		}

		annt.setColor((lineColor & 0xff0000) >> 16, (lineColor & 0xff00) >> 8, lineColor & 0xff);
		annt.setRect(0.0f, pageWidth, 0.0f, pageHeight);
		annt.setPageNo(mpageNum);
		annt.setCa((float)(lineAlpha/255.0));
		annt.setfillmode(fillmode);
			// As in the other overload, mode 2 fixes the width at 2 and ignores lineWidth.
			if(block.mode == 2)
				annt.setWid(2.0f);
			else
				annt.setWid(lineWidth);
	}


	
}
