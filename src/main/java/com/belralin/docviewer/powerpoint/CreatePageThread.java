/*
 * Pre-records up to three pages starting at the surface view's current slide, off the UI thread,
 * then posts message 107 to the document's handler. Nothing is created while a fling is running.
 * The first run also builds a white placeholder picture the size of the current page.
 */
package com.belralin.docviewer.powerpoint;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;

/*
 * 创建页的线程类(完成缓存和滑动判断)
 */
public class CreatePageThread extends Thread {
	final PPTDocument document;
	/**
	 * Offset from the current slide of the next page to create, counted up from 0 during this run.
	 */
	private int loadCurNum = 0;
	/**
	 * Cap of three pages, matching the three offsets (0, 1, 2) that createPageNum stores.
	 */
	private int endPageNum = 3;

	public CreatePageThread(PPTDocument PPTDocument) {
		super();
		document = PPTDocument;
	}

	public void run() {
		if (document.mPPtSurfaceView.mflingRun != null
				&& document.mPPtSurfaceView.mflingRun.isfling()) {
			// 快速滑动时不创建页
			return;
		}
		// Bound is the smaller of the page count and endPageNum: 2 pages gives pages current and
		// current+1; 10 pages gives three.
		while ((loadCurNum) < ((document.mPPtSurfaceView.mpagenum < endPageNum) ? document.mPPtSurfaceView.mpagenum: // 根据文档的大小
						endPageNum)) { // 决定缓存的大小
			int mPageNum;
			mPageNum = loadCurNum + document.mPPtSurfaceView.mcurrentSlideNumber;
			document.createPageNum(mPageNum);
			loadCurNum++;
		}
		// Built once and kept on the surface view. It takes its size from the current page's
		// recording, so that page must already be recorded.
		if (document.mPPtSurfaceView.mTempPicture == null) {
			document.mPPtSurfaceView.mTempPicture = new PagePicture();
			document.mPPtSurfaceView.mTempPicture.m_pagepic = new Picture();
			Canvas c = document.mPPtSurfaceView.mTempPicture.m_pagepic.beginRecording(document.mCurrPagePic.m_pagepic.getWidth(), document.mCurrPagePic.m_pagepic.getHeight());
			document.mPaint.setStyle(Paint.Style.FILL);
			document.mPaint.setColor(Color.WHITE);
			c.drawRect(document.scope, document.mPaint);
			document.mPPtSurfaceView.mTempPicture.m_pagepic.endRecording();
		}
		// Sent even when no page was created. It is not sent after the early fling return.
		document.mHandler.sendEmptyMessage(107);
	}

}
