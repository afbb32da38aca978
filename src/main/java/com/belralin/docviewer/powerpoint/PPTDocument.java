/*
 * Holds a presentation's slides and masters and moves them to and from native code through one
 * HVnative instance and a PPTReaderAndWriterHandle. Reading goes open, counts, then
 * begin/element/end per slide, then close; writing mirrors this with Write_ methods. Slides and
 * masters live in Vectors. Read_Begin* appends them in call order, and the one-argument add
 * methods keep them sorted by slide number. createPageNum records a slide into a Picture and hands
 * it to one of three PagePicture buffers chosen by its offset from the surface view's current
 * slide. mPaint and scope are shared with CreatePageThread.
 */
package com.belralin.docviewer.powerpoint;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Picture;
import android.graphics.Rect;
import android.os.Handler;

import com.belralin.docviewer.DocumentFreeDraw;
import com.belralin.docviewer.HVnative;

import java.io.Serializable;
import java.util.Vector;

public class PPTDocument implements Serializable {
	/**
	 * Latest recording. It is replaced on each createPageNum call and then handed to a buffer.
	 */
	private Picture pagePic;
	
	
	/**
	 * Kind codes passed to native calls to pick slides, masters or notes.
	 */
	private static final int PPT_SLIDE = 0;
	private static final int PPT_MASTER = 1;
	private static final int PPT_NOTE = 2;
	public PPTSlide mCurrentSlide = null;
	/**
	 * Set by Read_BeginSlide, Write_BeginSlide and setCurrentSlideNo. getCurrentSlide compares
	 * against it.
	 */
	private int mCurrentSlideNo = 0;

	private HVnative PPTNative = null;
	public PPTReaderAndWriterHandle PPTReaderAndWriter = null;


	/**
	 * Counts come from native via Read_get*Number and are zeroed in Read_openDocument; some add
	 * and delete methods adjust them.
	 */
	private int mSlideNumber = 0;
	private int mMasterNumber = 0;
	private int mNoteNumber = 0;
	private Vector mslides = null;
	private Vector mMasterSlide = null;
	private Vector mfontnames = null;

	public boolean isEmptySlide = false;


	/**
	 * Leaves mPPtSurfaceView and mHandler null, so page creation needs the other constructor.
	 */
	public PPTDocument() {
		PPTNative = new HVnative();
		PPTReaderAndWriter = new PPTReaderAndWriterHandle();
		mslides = new Vector();
		mMasterSlide = new Vector();
		mPaint = new Paint();
	}

	// 构造器
	public PPTDocument(PPTSurfaceView m,Handler hander) {
		PPTNative = new HVnative();
		PPTReaderAndWriter = new PPTReaderAndWriterHandle();
		mslides = new Vector();
		mMasterSlide = new Vector();
		mPaint = new Paint();
		mPPtSurfaceView = m;
		mHandler = hander;
	}

	/**
	 * Returns true for a null slide. Otherwise it returns removeElement's result, which is false
	 * when the slide was not in the list even though delete() already ran. mSlideNumber is not
	 * changed.
	 */
	public boolean DeleteSlideX(PPTSlide slide) {
		boolean bDelete = true;

		if (slide != null) {

			slide.delete();
			bDelete = mslides.removeElement(slide);
		}

		return bDelete;
	}

	/**
	 * The slide is kept in the master list only when native returns 0, but it is returned either
	 * way. Null is returned only when there is no handle.
	 */
	public PPTSlide Read_BeginMasterSlide(int nMasterNo) {
		PPTSlide slide = null;
		if (PPTReaderAndWriter != null) {

			// *******************************//
			// 创建PPTSlide类实例，在创建实例时，需要传递参数说明当前页是第几页
			// *******************************//

			mCurrentSlide = new PPTSlide(nMasterNo);
		
			int result = PPTNative.PowerPointReader_BeginSlide(
					PPTReaderAndWriter, mCurrentSlide, nMasterNo, PPT_MASTER);
			if (result == 0) {
				mMasterSlide.add(mCurrentSlide);
			}

			slide = mCurrentSlide;
		}
		return slide;
	}

	/**
	 * Same as the master form, but the slide also becomes the current slide number.
	 */
	public PPTSlide Read_BeginSlide(int nSlideNo) {
		PPTSlide slide = null;

		if (PPTReaderAndWriter != null) {
			// 创建PPTSlide类
			mCurrentSlide = new PPTSlide(nSlideNo);
			// 设置当前第几页
			mCurrentSlideNo = nSlideNo;

			int result = PPTNative.PowerPointReader_BeginSlide(
					PPTReaderAndWriter, mCurrentSlide, nSlideNo, PPT_SLIDE);
			if (result == 0) {
				mslides.add(mCurrentSlide);
			}

			slide = mCurrentSlide;

		}
		return slide;
	}

	public boolean Read_Element(PPTSlide slide) {

		boolean ok = false;
		if (slide == null || PPTReaderAndWriter == null) {

		} else {

			ok = PPTNative.PowerPointReader_ReadElement(PPTReaderAndWriter,
					slide, PPT_SLIDE);
		}
		return ok;
	}

	public int Read_EndMasterSlide(int nMasterNo) {

		int result = 0;

		if (PPTReaderAndWriter != null) {

			result = PPTNative.PowerPointReader_EndSlide(PPTReaderAndWriter,
					nMasterNo, PPT_MASTER);
		}

		return result;
	}

	public int Read_EndSlide(int nSlideNo) {

		int result = 0;

		if (PPTReaderAndWriter != null) {

			result = PPTNative.PowerPointReader_EndSlide(PPTReaderAndWriter,
					nSlideNo, PPT_SLIDE);
		}

		return result;
	}

	public boolean Read_MasterElement(PPTSlide slide) {

		boolean ok = false;
		if (slide == null || PPTReaderAndWriter == null) {

		} else {

			ok = PPTNative.PowerPointReader_ReadElement(PPTReaderAndWriter,
					slide, PPT_MASTER);
		}
		return ok;
	}

	public int Read_closeDocument() {

		int result = 0;

		if (PPTReaderAndWriter != null) {

			result = PPTNative.PowerPointReader_Close(PPTReaderAndWriter);
		}

		return result;
	}

	/**
	 * Returns 1 when native returns 1, 0 for any other native result, and -1 only without a
	 * handle. Font names are taken from the handle whatever the result.
	 */
	public int Read_getFontNames() {
		int result = -1;
		if (PPTReaderAndWriter != null) {

			result = PPTNative.PowerPointReader_GetFontNames(PPTReaderAndWriter);
			mfontnames = PPTReaderAndWriter.getVectorStr();

			if (result == 1) {
				result = 1;
			} else {
				result = 0;
			}
		}
		return result;
	}

	/**
	 * Without a handle, the last stored count is returned unchanged.
	 */
	public int Read_getMasterSlideNumber() {

		if (PPTReaderAndWriter != null) {

			mMasterNumber = PPTNative.PowerPointReader_GetSlideNumber(
					PPTReaderAndWriter, PPT_MASTER);
		}

		return mMasterNumber;
	}

	public int Read_getNoteSlideNumber() {

		if (PPTReaderAndWriter != null) {

			mNoteNumber = PPTNative.PowerPointReader_GetSlideNumber(
					PPTReaderAndWriter, PPT_NOTE);
		}

		return mNoteNumber;
	}

	public int Read_getSlideNumber() {

		if (PPTReaderAndWriter != null) {

			mSlideNumber = PPTNative.PowerPointReader_GetSlideNumber(
					PPTReaderAndWriter, PPT_SLIDE);
		}

		return mSlideNumber;
	}

	/**
	 * Counts are zeroed before opening, so they stay 0 if the open fails. getBytes uses the
	 * platform default charset, and a null path or password is passed as a null array.
	 */
	public int Read_openDocument(String szDocumentPath,String szDocumentPassword) {

		int result = -1;
		mSlideNumber = 0;
		mMasterNumber = 0;
		mNoteNumber = 0;

		byte[] pathByte = null;
		if (szDocumentPath != null) {
			pathByte = szDocumentPath.getBytes();
		}
		
		byte[] passwordByte = null;
		if (szDocumentPassword != null) {
			passwordByte = szDocumentPassword.getBytes();
		}

		// 调用JNI，open函数
		result = PPTNative.PowerPointReader_Open(PPTReaderAndWriter, pathByte, passwordByte);

		return result;
	}

	/**
	 * Looks up the master by 1-based list position, which may give null. The native result is
	 * discarded.
	 */
	public void Write_BeginMasterSlide(int nMasterNo) {
		if (PPTReaderAndWriter != null) {

			mCurrentSlide = getMasterSlide(nMasterNo);
			int result = PPTNative.PowerPointWriter_BeginSlide(
					PPTReaderAndWriter, mCurrentSlide, nMasterNo, PPT_MASTER);
		}
	}

	/**
	 * Returns the stored slide at that 1-based position, or null when it is out of range or there
	 * is no handle.
	 */
	public PPTSlide Write_BeginSlide(int nSlideNo) {
		PPTSlide slide = null;
		if (PPTReaderAndWriter != null) {

			PPTSlide writeSlide = getSlide(nSlideNo);
			mCurrentSlide = writeSlide;

			mCurrentSlideNo = nSlideNo;
			// 调用JNI
			int result = PPTNative.PowerPointWriter_BeginSlide(
					PPTReaderAndWriter, writeSlide, nSlideNo, PPT_SLIDE);

			slide = mCurrentSlide;

		}
		return slide;
	}

	public boolean Write_Element(PPTSlide slide, PPTObject obj) {
		boolean ok = false;
		if (slide == null || PPTReaderAndWriter == null) {

		} else {

			ok = PPTNative.PowerPointWriter_WriteElement(PPTReaderAndWriter,
					slide, obj, PPT_SLIDE);
		}
		return ok;
	}

	public int Write_EndMasterSlide(int nMasterNo) {

		int result = 0;

		if (PPTReaderAndWriter != null) {

			result = PPTNative.PowerPointWriter_EndSlide(PPTReaderAndWriter,
					nMasterNo, PPT_MASTER);
		}

		return result;
	}

	public int Write_EndSlide(int nSlideNo) {

		int result = 0;
		if (PPTReaderAndWriter != null) {

			result = PPTNative.PowerPointWriter_EndSlide(PPTReaderAndWriter,
					nSlideNo, PPT_SLIDE);
		}

		return result;
	}

	/**
	 * With no font names it returns 1 without calling native; without a handle it returns 0.
	 */
	public int Write_FontNames() {
		int result = 0;
		if (PPTReaderAndWriter != null) {

			if (mfontnames == null) {
				result = 1;
			} else {
				result = PPTNative.PowerPointWriter_WriteFontNames(
						PPTReaderAndWriter, mfontnames);
			}

		}
		return result;
	}

	public boolean Write_MasterElement(PPTSlide slide, PPTObject obj) {
		boolean ok = false;
		if (slide == null || PPTReaderAndWriter == null) {

		} else {

			ok = PPTNative.PowerPointWriter_WriteElement(PPTReaderAndWriter,
					slide, obj, PPT_MASTER);
		}
		return ok;
	}

	public int Write_closeDocument() {

		int result = 0;

		if (PPTReaderAndWriter != null) {

			result = PPTNative.PowerPointWriter_Close(PPTReaderAndWriter);
		}

		return result;
	}

	/**
	 * Unlike the other Write_ methods, there is no handle null check here.
	 */
	public int Write_openDocument(String szDocumentPath) {

		int result = -1;
		byte[] pathByte = null;

		if (szDocumentPath != null) {
			pathByte = szDocumentPath.getBytes();
		}
		result = PPTNative.PowerPointWriter_Open(PPTReaderAndWriter, pathByte);

		return result;
	}

	public int Write_saveDocument() {
		int result = 0;

		if (PPTReaderAndWriter != null) {
			result = PPTNative.PowerPointWriter_Save(PPTReaderAndWriter);
		}

		return result;
	}

	public void addFontnames(String fontname) {

		if (mfontnames != null) {

			mfontnames.add(fontname);

		} else {
			mfontnames = new Vector();
			mfontnames.add(fontname);
		}

	}


	/**
	 * Keeps masters sorted by slide number and rejects duplicates with false. Example: numbers
	 * [1,3], adding 2 inserts at index 1 to give [1,2,3]; adding 4 falls through the loop and is
	 * appended.
	 */
	public boolean addMasterSlide(PPTSlide slide) {
		boolean bAdd = false;
		if (slide != null) {
			int i = 0;
			int nSlideNumber = 0;
			for (i = 0; i < mMasterSlide.size(); ++i) {
				nSlideNumber = ((PPTSlide) mMasterSlide.elementAt(i))
						.getSlideNumber();
				if (nSlideNumber == slide.getSlideNumber()) {
					return false;
				} else if (nSlideNumber > slide.getSlideNumber()) {
					mMasterSlide.add(i, slide);
					mMasterNumber++;
					return true;
				}
			}
			// The loop returns from inside on any insert, so reaching here means i equals the
			// size.
			if (i == mMasterSlide.size()) {
				mMasterSlide.add(i, slide);
				mMasterNumber++;
			}

			bAdd = true;
		}

		return bAdd;
	}

	/**
	 * nSlideIndex is a 1-based position: 0 and 1 both insert at the front, up to mMasterNumber it
	 * inserts at index-1, and anything larger appends. It returns true even when mMasterSlide is
	 * null.
	 */
	public boolean addMasterSlide(PPTSlide slide, int nSlideIndex) {
		boolean bAdd = false;
		if (slide != null) {
			if (mMasterSlide != null) {
				if (nSlideIndex == 0 || nSlideIndex == 1) {
					mMasterSlide.add(0, slide);
				} else if (nSlideIndex <= mMasterNumber) {
					mMasterSlide.add(nSlideIndex - 1, slide);
				} else
					mMasterSlide.add(slide);

				mMasterNumber++;
			}

			bAdd = true;
		}

		return bAdd;

	}

	/**
	 * Same sorted insert as addMasterSlide, but mSlideNumber is left unchanged.
	 */
	public boolean addSlide(PPTSlide slide) {
		boolean bAdd = false;
		if (slide != null) {
			int i = 0;
			int nSlideNumber = 0;
			for (i = 0; i < mslides.size(); ++i) {
				nSlideNumber = ((PPTSlide) mslides.elementAt(i))
						.getSlideNumber();
				if (nSlideNumber == slide.getSlideNumber()) {
					return false;
				} else if (nSlideNumber > slide.getSlideNumber()) {
					mslides.add(i, slide);
					return true;
				}
			}
			if (i == mslides.size()) {
				mslides.add(i, slide);
			}

			bAdd = true;
		}

		return bAdd;
	}

	/**
	 * iPosition is 1-based. On an empty list the slide is added only when iPosition exceeds
	 * mSlideNumber, yet the method still marks the slide changed and returns true. Otherwise
	 * Vector.add needs 1 ≤ iPosition ≤ size+1.
	 */
	public boolean addSlide(PPTSlide slide, int iPosition) {

		boolean bAdd = false;
		if (slide != null) {

			if (mslides == null || mslides.size() == 0) {

				if (iPosition > mSlideNumber) {
					mslides.add(slide);
					mSlideNumber++;
				}

			} else {

				mslides.add(iPosition - 1, slide);
				mSlideNumber++;
			}
			slide.isContentChanged = true;
			bAdd = true;

		}
		return bAdd;
	}


	/**
	 * 1-based. Positions past the end return false, and iPosition must be at least 1.
	 */
	public boolean cancelCursorInPage(int iPosition) {
		boolean operate = false;
		if (iPosition - 1 < mslides.size()) {
			PPTSlide mSlide = (PPTSlide) mslides.elementAt(iPosition - 1);

			operate = mSlide.cancelCursorInTextBox();
		}
		return operate;
	}

	/**
	 * Walks back to front so each remove(i) leaves the unvisited lower indices in place. Count
	 * fields are not reset.
	 */
	public void clear() {
		if (mslides != null) {
			for (int i = mslides.size() - 1; i >= 0; i--) {
				PPTSlide slide = (PPTSlide) mslides.elementAt(i);
				if (slide != null)
					slide.clear();
				mslides.remove(i);
			}

		}

		if (mMasterSlide != null) {
			for (int i = mMasterSlide.size() - 1; i >= 0; i--) {
				PPTSlide slide = (PPTSlide) mMasterSlide.elementAt(i);
				if (slide != null)
					slide.clear();
				mMasterSlide.remove(i);
			}
		}

		if (mfontnames != null) {
			for (int i = mfontnames.size() - 1; i >= 0; i--) {
				mfontnames.remove(i);
			}
		}
	}

	/**
	 * Starts a fresh thread on every call, so several may run at once; createPageNum is
	 * synchronized for that.
	 */
	public void createPage() {

		mCreatePage = new CreatePageThread(this);
		mCreatePage.start();
	}

	/**
	 * m_pagenum is 1-based, and pages past the slide count are skipped. setPagePicture must have
	 * been called before this, and mPPtSurfaceView must be set. Page threads can overlap (a scroll,
	 * the refresh timer, go to page), so one page is recorded at a time: the recording is pagePic.
	 */
	public synchronized void createPageNum(int m_pagenum) {
		if (m_pagenum <= mslides.size()) {
			PPTSlide slide = (PPTSlide) mslides.get(m_pagenum - 1);

			// Also read by CreatePageThread for the placeholder rectangle.
			scope = new Rect(0, 0, slide.mSlideWidth, slide.mSlideHigh);

			// Matched by master ID, not number. It is null when no master matches and is passed to
			// draw as is.
			PPTSlide mymaster = getMasterSlideForSlide(slide.getMasterID());

			// 实例化Picture

			pagePic = new Picture();

			Canvas c = pagePic.beginRecording(scope.right, scope.bottom);
			// PaintFlagsDrawFilter(clear, set) clears nothing and adds anti-aliasing and bitmap
			// filtering to every paint drawn on this canvas.
			c.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(Color.WHITE);
			mPaint.setAntiAlias(true);
			mPaint.setSubpixelText(true);
			// save/restore keeps the clip limited to the slide drawing.
			c.save();
			c.drawRect(scope, mPaint);
			c.clipRect(scope);
			// 画页信息
			slide.draw(c, mymaster, mDFreeDraw, m_pagenum);

			c.restore();

			pagePic.endRecording();
			
			// Offset from the current slide picks the buffer: current 5, page 6 gives 1, so the
			// next-page buffer. Any offset outside 0–2 drops the recording.
			switch (m_pagenum - mPPtSurfaceView.mcurrentSlideNumber ) {
			case 0:
				mCurrPagePic.m_pagepic = pagePic;
				mCurrPagePic.m_pagenum = m_pagenum;
				mCurrPagePic.m_isblank = false;
				break;
			case 1:
				mNextPagePic.m_pagepic = pagePic;
				mNextPagePic.m_pagenum = m_pagenum;
				mNextPagePic.m_isblank = false;
				break;
			case 2:
				mThreePagePic.m_pagepic = pagePic;
				mThreePagePic.m_pagenum = m_pagenum;
				mThreePagePic.m_isblank = false;
				break;

			}
		}
	}

	/**
	 * Removes from both lists and decrements the count whether or not the slide was found, and
	 * always returns true.
	 */
	public boolean deleteSlide(PPTSlide ppt) {
		if (mslides != null) {
			mslides.remove(ppt);
			mMasterSlide.remove(ppt);
			mSlideNumber--;
		}
		return true;
	}

	public Vector getAllSlide() {
		return mslides;
	}

	/**
	 * 获取复制、剪切、删除的页
	 * 
	 * @return PPTSlide 如果没有此标志，则返回null
	 */
	public PPTSlide getCurrentCopiedSlide() {
		// Returns the first flagged slide in list order. The cut and deleted variants below work
		// the same way.
		for (int i = 0; i < mslides.size(); i++) {
			PPTSlide slide = (PPTSlide) mslides.get(i);
			if (slide.isCopied) {
				return slide;
			}
		}
		return null;
	}

	public PPTSlide getCurrentCutSlide() {
		for (int i = 0; i < mslides.size(); i++) {
			PPTSlide slide = (PPTSlide) mslides.get(i);
			if (slide.isCut) {
				return slide;
			}
		}
		return null;
	}

	public PPTSlide getCurrentDeletedSlide() {
		for (int i = 0; i < mslides.size(); i++) {
			PPTSlide slide = (PPTSlide) mslides.get(i);
			if (slide.isDeleted) {
				return slide;
			}
		}
		return null;
	}

	/**
	 * Refreshes the cached slide when its number differs from mCurrentSlideNo. mCurrentSlide must
	 * be non-null, and the result can be null when the number is out of range.
	 */
	public PPTSlide getCurrentSlide() {
		if (mCurrentSlide.getmSlideNo() != mCurrentSlideNo)
			mCurrentSlide = getSlide(mCurrentSlideNo);
		return mCurrentSlide;
	}

	public int getCurrentSlideNo() {
		return mCurrentSlideNo;
	}

	public int getMasterNumber() {
		return mMasterNumber;
	}

	/**
	 * 1-based list position, not slide number.
	 */
	public PPTSlide getMasterSlide(int nNumber) {
		if (nNumber >= 1 && mMasterSlide.size() >= nNumber)
			return ((PPTSlide) mMasterSlide.elementAt(nNumber - 1));
		else
			return null;
	}

	/**
	 * Matches by slide ID and returns the first hit.
	 */
	public PPTSlide getMasterSlideForSlide(int nMasterID) {

		for (int i = 0; i < mMasterSlide.size(); i++) {

			PPTSlide slide = ((PPTSlide) mMasterSlide.elementAt(i));

			if (nMasterID == slide.getSlideID()) {
				return slide;
			}

		}
		return null;
	}

	public int getNoteNumber() {
		return mNoteNumber;
	}

	public PPTSlide getSlide(int nNumber) {
		if (nNumber >= 1 && mslides.size() >= nNumber)
			return ((PPTSlide) mslides.elementAt(nNumber - 1));
		else
			return null;
	}

	public int getSlideNumber() {
		return mSlideNumber;
	}

	public Vector getmasterslide() {
		return mMasterSlide;
	}

	public Vector getslide() {
		return mslides;
	}

	/**
	 * Stops at the first larger number, so it relies on ascending order. Entries appended unsorted
	 * by Read_BeginMasterSlide can be missed.
	 */
	public boolean isMasterSlideHaveRead(int nMasterNo) {
		boolean find = false;
		int nMasterNumber = 0;
		for (int i = 0; i < mMasterSlide.size(); ++i) {
			nMasterNumber = ((PPTSlide) mMasterSlide.elementAt(i))
					.getSlideNumber();
			if (nMasterNumber == nMasterNo) {
				find = true;
				break;
			} else if (nMasterNumber > nMasterNo) {
				break;
			}
		}
		return find;
	}

	public boolean isSlideHaveRead(int nSlideNo) {
		boolean find = false;
		int nSlideNumber = 0;
		for (int i = 0; i < mslides.size(); ++i) {
			nSlideNumber = ((PPTSlide) mslides.elementAt(i)).getSlideNumber();
			if (nSlideNumber == nSlideNo) {
				find = true;
				break;
			} else if (nSlideNumber > nSlideNo) {
				break;
			}
		}
		return find;
	}

	/**
	 * Turns bullets off in every text box and auto-shape text box on all slides. Masters and other
	 * object types are left alone.
	 */
	public void removeBullet() {
		Vector mySlides = mslides;
		Vector myObjs;
		for (int i = 0; i < mySlides.size(); i++) {
			PPTSlide mySlide = (PPTSlide) mySlides.get(i);
			myObjs = mySlide.getobjs();
			for (int j = 0; j < myObjs.size(); j++) {
				PPTObject myObj = (PPTObject) myObjs.get(j);
				if (myObj instanceof PPTAutoShape) {
					PPTAutoShape ppt = (PPTAutoShape) myObj;
					ppt.getmTextBox().FormatBullet(false);
				} else if (myObj instanceof TextBox) {
					TextBox text = (TextBox) myObj;
					text.FormatBullet(false);
				}
			}
		}
	}

	public void setCurrentSlideNo(int nNumber) {
		mCurrentSlideNo = nNumber;
	}

	public void setDocumentFreeD(DocumentFreeDraw docFreeDraw) {
		mDFreeDraw = docFreeDraw;
	}

	public void setMasterNumber(int nMasterNumber) {
		mMasterNumber = nMasterNumber;
	}

	public void setNoteNumber(int nNoteNumber) {
		mNoteNumber = nNoteNumber;
	}

	/**
	 * createPageNum writes into these same objects, so the caller's references see each new
	 * recording.
	 */
	public void setPagePicture(PagePicture CurrPagePic, PagePicture NextPagePic,PagePicture ThreePagePic) {
		mCurrPagePic = CurrPagePic;
		mNextPagePic = NextPagePic;
		mThreePagePic = ThreePagePic;
	}

	public void setSlideNumber(int nSlideNumber) {
		mSlideNumber = nSlideNumber;
	}

	private DocumentFreeDraw mDFreeDraw;
	/**
	 * Shared with CreatePageThread, which resets its style and color before drawing.
	 */
	Paint mPaint;

	/**
	 * Rectangle of the slide most recently recorded.
	 */
	Rect scope;
	PPTSurfaceView mPPtSurfaceView;
	Handler mHandler;
	private CreatePageThread mCreatePage;
	PagePicture mCurrPagePic;
	private PagePicture mNextPagePic,mThreePagePic;
}
