/*
 * Holds a single temporary stroke buffer for one page and paints it with a 3-pixel red
 * round-capped stroke after offsetting the canvas. The three-argument constructor creates a buffer
 * at a fixed scale of 1.0. The no-argument constructor leaves mblockList null, so addBlock must
 * run before drawPath.
 */
package com.belralin.docviewer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

public class pageFreeDrawTemp {
	private int mpageNum;

	public StrokeFreeDrawTemp mblockList;
	private Paint mPaint;
	private float pageWidth, pageHeight;
	
	private float mscale = 1.0f;
	
	public pageFreeDrawTemp() {
		InitPaint();
	}
	
	public pageFreeDrawTemp(int pageNum, float w, float h) {
		InitPaint();
		mpageNum = pageNum;		
		pageWidth = w;
		pageHeight = h;
		mblockList = new StrokeFreeDrawTemp(mscale);
	}
	
	private void InitPaint()
    {
    	mPaint = new Paint();
    	mPaint.setAntiAlias(true);
    	mPaint.setDither(true);
    	mPaint.setColor(0xFFFF0000);
    	mPaint.setStyle(Paint.Style.STROKE);
    	mPaint.setStrokeJoin(Paint.Join.ROUND);
    	mPaint.setStrokeCap(Paint.Cap.ROUND);
    	mPaint.setStrokeWidth(3f);
    }
	
	/**
	 * The given buffer replaces the current one rather than being appended to it.
	 */
	public void addBlock(StrokeFreeDrawTemp ablock) {
		mblockList = ablock;
	}
	
	/**
	 * save and restore confine the translate to this buffer's drawing.
	 */
	public void drawPath(Canvas canvas, Point translate, float scale) {
			canvas.save();
			canvas.translate(translate.x, translate.y);
			mblockList.drawPath(canvas, mPaint, scale);
			canvas.restore();
	}
	
	public StrokeFreeDrawTemp getBlockFreeDrea() {
		return mblockList;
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

	public void setMpageNum(int mpageNum) {
		this.mpageNum = mpageNum;
	}

	public void setPageHeight(float pageHeight) {
		this.pageHeight = pageHeight;
	}

	public void setPageWidth(float pageWidth) {
		this.pageWidth = pageWidth;
	}
	

	
}
