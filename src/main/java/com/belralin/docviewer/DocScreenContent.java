/*
 * Keeps the scroll, zoom and page state of a paged document view, and paints it. Page sizes and
 * rendered page objects (HVRDIB) come from the ViewNative engine, which acts on whichever page
 * LoadPage last selected. Rendered pages sit in the cur, next and three slots of a ViewerRDIBS;
 * recorded Pictures for the same pages sit in pagePicture objects that the constructor shares with
 * CreatePagePictures. Dragging and zooming change mscale and mPicturePos; when the current page
 * leaves the view, scrollNextPage or scrollPrevPage rotates the slots and the page number, and
 * onPdfMoveUp, onPptMoveUp or onPptMoveUp_xls clamp the offset after a zero move or a zoom.
 * drawContent stacks the current, next and (for docType 3 and 17) third page with pagespace
 * between them, and selection methods turn screen points into page coordinates, re-rendering mRdib
 * through getmRdib when it holds another page.
 */
package com.belralin.docviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Picture;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.widget.Toast;

import com.belralin.DebugLog;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Most methods read and write the same fields (mPicturePos, mviewPos, mscale, morgPageSize,
 * mpageSize), so call order matters. For example, loadPageContent must set morgPageSize before
 * drawPageContents renders a rect of that size, and selectInWhichPage must run before the
 * selection methods that read mselectInCurPage and mcpageSize.
 */
public class DocScreenContent {
	private final String TAG = "DocScreenContent";
	private int Size;
	/**
	 * Engine handle. LoadPage changes the engine's current page, and later GetPageSize and Render
	 * calls act on that page, so any method that calls LoadPage also changes what the next Render
	 * produces.
	 */
	private ViewNative jni_viewer = null;
	private DocScreenView mDScreenView = null;
	/**
	 * Last page object rendered at 100% for selection and text queries. mcurmRdibPageNumber
	 * records its page, and the selection methods call getmRdib again whenever that page differs
	 * from the one being selected.
	 */
	private HVRDIB mRdib = null;
	/**
	 * Size of the current page in screen pixels: morgPageSize times mscale, or times the stepped
	 * text scale in reflow mode 2. canMoveBox*, isBottomPage and getTxtOffsetYBottom compare
	 * mviewPos against it.
	 */
	private Rect mpageSize = new Rect();//slide的pageSize
	/**
	 * Written only by selectInWhichPage from curRdib times mscale. Selection code subtracts its
	 * bottom plus pagespace to turn a point below the current page into next-page coordinates.
	 */
	private RectF mcpageSize = new RectF(); //当前页pageSize 每次重新布局时要更新 0,0坐标
	/**
	 * Next-page rect stacked under mcpageSize. For a scaled current page 1000 high and pagespace
	 * 30, its top is 1030.
	 */
	private RectF mnpageSize = new RectF(); //下一页pageSize
	/**
	 * Visible box, normally (0, 0, mviewWidth, mviewHeight). Scrolling changes mPicturePos, so
	 * most code reads only the width, height and bottom of this box.
	 */
	private Rect mviewPos = new Rect();// box size
	private Rect msaveViewPos = new Rect();//save box size
	/**
	 * Unscaled page size from the engine or from a recorded picture; zoom methods multiply it by
	 * mscale to rebuild mpageSize.
	 */
	private Rect morgPageSize = new Rect();
	/**
	 * Reused as the render rect by drawPageContents, drawTextPageContents and drawTextPicture, so
	 * each of them overwrites it before use.
	 */
	private Rect mscope = new Rect();
	public int mviewWidth = 0;
	public int mviewHeight = 0;
	/**
	 * Display zoom (percent / 100). clearContent resets it to 1.0, and loadPageContent may replace
	 * it with a fit scale while misFirstOpen is true.
	 */
	private float mscale = 1.3f;
	private float mfitScale = 1.0f;
	//处理屏幕绘制----------------------------------------------------------
	public pagePicture mpagePicture = null;
	/**
	 * Current, next and third page pictures. The constructor gives these same objects to
	 * CreatePagePictures, so the page loader and this class share them; code here changes their
	 * fields instead of replacing them.
	 */
	public pagePicture mnextPagePicture = null;
	public pagePicture mThreePagePicture = null;
	/**
	 * White placeholder that getBlankPicture puts into empty slots; isrefreshPage finds
	 * placeholder slots by comparing against this picture.
	 */
	public pagePicture mblankPicture = null;
	private ViewerRDIBS mvRdibs = null;
	/**
	 * Static, so all instances share it; the constructor resets it to null and setPicture replaces
	 * it.
	 */
	private static Picture mPicture = null; //全局picture，保护临时添加的切图
	
	/**
	 * True: the whole page is rendered at 100% and scaled while drawing. False: the engine renders
	 * only mviewPos at the current zoom (readScreenContent). loadPageContent picks the mode from
	 * the page area.
	 */
	boolean musePagePicture = true;
	
	/**
	 * Output holders reused by loadPageContent and loadTextPageContent for GetPageSize, so their
	 * values persist between calls.
	 */
	private HVHeight mheight = new HVHeight();
	private HVWidth mwidth = new HVWidth(); 
	/**
	 * Horizontal and vertical move offsets. Many methods reset them to 0; the scroll methods use
	 * mmoveDisX to shift mviewPos horizontally.
	 */
	private int mmoveDisX = 0;
	private int mmoveDisy = 0;
	private int msaveMoveDisx = 0;
	private int msaveMoveDisy = 0;
	/**
	 * Search-result offsets. mfindDisYn counts page turns since the offset was last cleared (minus
	 * one per next page, plus one per previous page), and drawFindResultBegin and
	 * moveContent(Rect) turn it into pixels in mfindDisY.
	 */
	private int mfindDisX = 0;
	private int mfindDisY = 0;
	private int mfindDisYn = 0;
	private int msavefindDisX = 0;
	private int msavefindDisy = 0;
	private int msavefindDisYn = 0;
	/**
	 * When true, loadPageContent calls matchFullView, which sets mscale so the whole slide fits
	 * the view.
	 */
	public boolean misPptslide = false;
	/**
	 * Once ppsMoveContent turns a page it sets this, and later pps drags turn no page until
	 * setPpsPageChanged(false) or clearContent clears it.
	 */
	public boolean misPpsPageChanged = false;
	
	/**
	 * Once true, putPageSizeIntoSavedList stops recording, and getPageSize(n, false) reads from
	 * mfitPageSizeList instead of computing.
	 */
	public boolean misFinishedGetPagesize = false;
	
	public boolean misMapview = false;
	private boolean misShowPageInfo = false; //当前是否正在显示文件的当前页码信息
	
	private DocumentMapView mmapview = null;
	private CreatePagePictures mpages = null;
	HVCallBack mpageCounter = null;
	/**
	 * 1-based current page. drawContent draws the current page only when it is at least 1.
	 */
	public int mcurrentPageNumber = 0;//当前页
	/**
	 * Page that mRdib was rendered for. It is set before the render call in getmRdib, so it names
	 * the page even when rendering fails.
	 */
	private int mcurmRdibPageNumber = 0;//当前对应得到的RDI位图对应的pagenumber
	
	/**
	 * Set when the engine reports zero pages; drawPageContents then skips rendering.
	 */
	private boolean misEmpty = false;      //当前页内容是否为空
	private Context mcontext = null;
	private Toast toast = null;
	/**
	 * Gap in screen pixels between stacked pages. drawContent and the zoom methods rewrite it
	 * (centred gap for docType 3, -3 in reflow or docType 5, otherwise 30), so code that runs
	 * later uses the last value written.
	 */
	private int pagespace = 30;  //两页之间的间距  默认30
	/**
	 * Screen y where drawContent placed the next page. The same value offsets the next page's free
	 * drawing and is returned by getnextPicturey.
	 */
	int nextPicturey;//下一页Picture开始的Y坐标
	int threePicturey;
	/**
	 * Index into getAllRectInThePage's list for the highlight drawn while reading; it must stay
	 * below the list size.
	 */
	public int rectIndex = 0; //朗读的单词的rectIndex
	/**
	 * moveContent sets 1 after a next-page turn and 2 after a previous-page turn; onPptMoveUp
	 * compares it with MOVE_UP and MOVE_DOWN, then resets it to NONE.
	 */
	int direction = 0; //记录上下移动的方向
	static final int MOVE_UP = 1; //从下往上移动
	static final int MOVE_DOWN = 2;//从上往下移动
	static final int NONE = 0;

	/**
	 * Screen position of the current page's top-left corner; a negative y means the page is
	 * scrolled up. setPictureOff swaps in the caller's Point, while getPoint hands out this live
	 * object.
	 */
	private Point mPicturePos = new Point(0,0);//当前画布对于VIEW的便宜 
	private Point msavePciturePos = new Point(0,0);//当前画布对于VIEW的便宜 
	
	//文本选取功能----------------------------------------------------------
	public RectF mTxtRect = new RectF();
	/**
	 * mTxtRect and mOriRect keep the last selection in page coordinates, meaning mPicturePos is
	 * removed and, on the next page, the current page bottom plus pagespace as well. The zoom
	 * methods rescale mTxtRect.
	 */
	public RectF mOriRect = new RectF();
	/**
	 * Set by selectInWhichPage. True means selection, hit tests and copying act on the current
	 * page; false means they act on the page below it.
	 */
	private boolean mselectInCurPage = true;
	
	
	/**
	 * Raw map from page number to Rect. putPageSizeIntoSavedList adds a page only when its size
	 * differs from the last entry, so getPageSizeFromSavedList falls back to the nearest earlier
	 * key. Insertion order is ascending only if pages are recorded in ascending order.
	 */
	LinkedHashMap morgPageSizeList = null;
	LinkedHashMap mfitPageSizeList = null;
	private final int listlimit = 3;  //用3即可
	
	//cut margin
    private boolean mcutMargin = false;
    
	/**
	 * Must be set through setDocumentFreeDraw before drawContent, CreateSlideBitmap or the
	 * free-draw methods run, because they use it directly.
	 */
	private DocumentFreeDraw mdocumentfreedraw = null;
	
	/**
	 * While true, loadPageContent picks mscale from Constant.mMethodFit; reflowContent clears it
	 * so a chosen zoom survives page loads.
	 */
	public boolean misFirstOpen = true;
	public boolean isReading = false;
	
	/**
	 * Stroke paint with a solid blur, drawn around a page rect just before the white fill, so only
	 * the blurred halo outside the page stays visible.
	 */
	private Paint shadowPaint ;
	MaskFilter blur;
	
	/**
	 * Wires the three shared picture slots and a new ViewerRDIBS into CreatePagePictures, so pages
	 * loaded in the background land in the objects this class draws.
	 */
	public DocScreenContent(ViewNative jni_viewer, CreatePagePictures pages,
			HVCallBack pageCounter, Context c, DocScreenView docScreenView) {
		mPicture = null;
		this.mDScreenView = docScreenView;
		this.jni_viewer = jni_viewer;
		mpages = pages;
		mpageCounter = pageCounter;
		
		mcontext = c;
		
		mpagePicture = new pagePicture();
		mnextPagePicture = new pagePicture();
		mThreePagePicture = new pagePicture();
		mblankPicture = new pagePicture();
		morgPageSizeList = new LinkedHashMap();
		mfitPageSizeList = new LinkedHashMap();
		// Must come after the four pagePicture objects are created, because the loader keeps these
		// references.
		mpages.setPagePictures(mpagePicture, mnextPagePicture, mThreePagePicture);
		
		mvRdibs = new ViewerRDIBS();
		mpages.setPageRDIBS(mvRdibs);
		DebugLog.log(TAG, "DocScreenContent");
		
		shadowPaint = new Paint();
		shadowPaint.setColor(Color.BLACK);
		shadowPaint.setStyle(Style.STROKE); 
		// Radius 6 with SOLID keeps the stroke solid and adds a blurred edge outside it.
		blur = new BlurMaskFilter(6, BlurMaskFilter.Blur.SOLID);
		shadowPaint.setMaskFilter(blur);
	}

	protected static final int EDGE_WIDTH = 6;
	/**创建白色的图片*/
	private void createBlankPicture(){
		// Built once, sized like the current picture or 286 by 406 when there is none, and then
		// reused until clearContent clears mblankPicture.
		if(mblankPicture.m_pagepic == null){
			int pageWidth = 286,pageHeight = 406;
			if(mpagePicture.m_pagepic != null){
				pageWidth = mpagePicture.m_pagepic.getWidth();
				pageHeight = mpagePicture.m_pagepic.getHeight();
			}
				
			mblankPicture.m_pagepic = new Picture();
			Paint paint =  new Paint();
			Rect rect = new Rect(0,0,pageWidth,pageHeight);
			Canvas c = 	mblankPicture.m_pagepic.beginRecording(pageWidth, pageHeight);
			paint.setStyle(Style.FILL);
			paint.setColor(Color.WHITE);
			c.drawRect(rect, paint);
			mblankPicture.m_pagepic.endRecording();
		}
	}
	
	/**
	 * Lazily creates the placeholder. Every caller gets the same Picture object, which
	 * isrefreshPage depends on.
	 */
	private Picture getBlankPicture(){
		if(mblankPicture.m_pagepic == null)
			createBlankPicture();
		return mblankPicture.m_pagepic;
	}
	
	/*记录下一页的pagepicture*/
	private void loadNextPagePicture(int pagenumber){
		// Fills the next slot for pagenumber + 1. An existing picture of that page is kept; if
		// mpages reports an image, the page is rendered through the engine instead; otherwise the
		// recorded .pic file is read. If the next page is beyond the formatted count, the slot is
		// cleared and the loop polls until loading finishes. Exceptions are printed and leave the
		// slot as it was.
		try {
			do{
				if(pagenumber+1<=mpages.formatedPages()){
					if( mnextPagePicture.m_pagepic != null && !mnextPagePicture.m_isblank &&
						mnextPagePicture.m_pagenum == pagenumber+1){
						DebugLog.log("Next Picture", "Next Picture-----------------------------------------");
						return;
					}
						
					// throughPage renders the page, and because pagenumber + 1 is one past
					// mcurrentPageNumber here, drawPageContents stores the result in
					// mvRdibs.nextRdib.
					if(mpages.isExistImage(pagenumber+1)){
						if(Constant.docType != 5)
							throughPage(pagenumber + 1, false);
						else
							throughTextPage(pagenumber + 1);
						return;
					}
					// Recorded pictures live as TmpFilePath/<page>.pic; a missing file throws
					// FileNotFoundException, which is only printed.
					String strFile = Constant.TmpFilePath+"/"
					+String.valueOf(pagenumber + 1)+".pic";
					DebugLog.log("Next Picture", strFile);
					FileInputStream fis = new FileInputStream(strFile);
					mnextPagePicture.m_pagepic = Picture.createFromStream(fis);
					mnextPagePicture.m_isblank = false;
					mnextPagePicture.m_pagenum = pagenumber+1;
					fis.close(); 
					return;
				}
				// Reached only while pagenumber + 1 exceeds formatedPages(); the slot stays empty
				// on each pass until the loader reports it is finished.
				mnextPagePicture.clear();
			}while(!mpages.isfinishLoadPicture());
		} catch (HVException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	//调整缩放比例与位图缩放比例之间的关系
	private float matchPdfTextScale(float scale){
		// Maps a continuous zoom to fixed render steps. With Constant.bBitmapFont, 1.5 falls below
		// 2.00 and gives 1.31; without it, 1.5 falls below 1.80 and gives 1.32, and 0.5 gives
		// 0.62.
		float fDstScale = 1.0f;
		if(Constant.bBitmapFont){
			if(scale<0.90)
				fDstScale = 0.77f;
			else if(scale<1.25)
				fDstScale = 1.00f; //100%
			else if(scale<2.00)
				fDstScale = 1.31f;
			else
				fDstScale = 1.85f;
		}else{
			if (scale < 0.45)
				fDstScale = 0.54f; //40%
			else if (scale < 0.55)
				fDstScale = 0.62f;
			else if (scale < 0.65)
				fDstScale = 0.70f;
			else if (scale < 0.85)
				fDstScale = 0.85f;
			else if (scale < 1.10)
				fDstScale = 1.00f; //100%
			else if (scale < 1.30)
				fDstScale = 1.16f;
			else if (scale < 1.80)
				fDstScale = 1.32f; //150%
			else if (scale < 2.20)
				fDstScale = 1.48f;
			else if (scale < 2.70)
				fDstScale = 1.62f;
			else
				fDstScale = 1.85f;
		}
		return fDstScale;
	}
	
	/**
	 * Makes the following page current: it sizes the blank slot, rotates mvRdibs forward, moves
	 * the next picture into the current slot, refills the next slot and recomputes sizes. Returns
	 * false when no following page may be shown yet.
	 */
	private boolean scrollNextPage(boolean bFirstTime){
		boolean bSuccess = false;
		int nTotal = mpages.formatedPages();
		// After formatting, the next page only has to exist; while formatting runs it needs a
		// margin of two. With 10 pages formatted and formatting unfinished, page 7 may advance (9
		// < 10) but page 8 may not.
		if(mpages.isfinishFormated() ? (mcurrentPageNumber+1<=nTotal)
				: (mcurrentPageNumber+2<nTotal)) {
			
			// The page two ahead is measured before switchForward, and its size goes to
			// setBlankSize. In reflow modes the width is the screen width, and the height is the
			// screen height, or the page height when a docType 4 page is taller.
			Rect rectNext2Page = getPageSize(mcurrentPageNumber + 2, true);
			
			if (Constant.docType == 5 && rectNext2Page==null){
				mvRdibs.setBlankSize(Constant.PageViewW, Constant.PageViewH);
			}else{
				if (Constant.reflowMode == 1 || Constant.reflowMode == 2) { //自动重排时
					if(Constant.docType == 4 && rectNext2Page.height()>Constant.ScreenH)
						mvRdibs.setBlankSize(Constant.screenW, rectNext2Page.height());
					else
						mvRdibs.setBlankSize(Constant.screenW, Constant.ScreenH);
				} 
				else
					mvRdibs.setBlankSize(rectNext2Page.width(), rectNext2Page.height());
			}
			// Zoom of a docType 2 page is nine tenths of mScaleWidth_xls over the page width; for
			// example 1000 and a width of 450 give 900 / 450 = 2.0.
			if(Constant.docType==2){
				mvRdibs.blankRdib.scale_xls = (float) (mpages.mScaleWidth_xls - (mpages.mScaleWidth_xls/10)) / rectNext2Page.width();
			}
			
			mvRdibs.switchForward();
			
			mvRdibs.mcurPageN = mcurrentPageNumber+1;
			//------------------------------------记录当前画布-----------------------------------------
			if(mnextPagePicture.m_pagepic == null){
				// The old next picture becomes current. When none exists, the blank placeholder is
				// marked with the new page number so the slot counts as still to be filled.
				mpagePicture.m_isblank = true;
				mpagePicture.m_pagenum = mcurrentPageNumber+1;
				mpagePicture.m_pagepic = getBlankPicture();
			}else{
				mpagePicture.m_isblank = mnextPagePicture.m_isblank;
				mpagePicture.m_pagenum = mnextPagePicture.m_pagenum;
				mpagePicture.m_pagepic = mnextPagePicture.m_pagepic;
			}
			//------------------------------------记录当前画布-----------------------------------------
			
			mcurrentPageNumber++;
			
			// Refills the next slot. A recorded picture that exists leaves m_pagepic null with
			// only the page number set, and drawContent skips null pictures. docType 3 and 17
			// shift the third picture up and blank the third slot; other types get the blank
			// placeholder.
			do{
				if(mcurrentPageNumber+1<=nTotal){
					//记录下一页的pagepicture
					if(mpages.isExistPicture(mcurrentPageNumber + 1) && !bFirstTime){//如果已经生成图片
						String strFile = Constant.TmpFilePath + "/" +String.valueOf(mcurrentPageNumber + 1)+".hyfpic";
						DebugLog.log("Next Picture", strFile);
						
						mnextPagePicture.m_pagepic = null;
						mnextPagePicture.m_isblank = false;
						mnextPagePicture.m_pagenum = mcurrentPageNumber + 1;
					}else if (Constant.docType == 3 || Constant.docType == 17) {//PPS PPT文件
						mnextPagePicture.m_pagepic = mThreePagePicture.m_pagepic;
						mnextPagePicture.m_isblank = mThreePagePicture.m_isblank;
						mnextPagePicture.m_pagenum = mThreePagePicture.m_pagenum; 
						
						mThreePagePicture.m_pagepic = getBlankPicture();
						mThreePagePicture.m_isblank = true;
						mThreePagePicture.m_pagenum = mcurrentPageNumber + 2;
						DebugLog.log("mnextPagePicture:", "mnextPagePicture....getBlankPicture()");
					} else {
						mnextPagePicture.m_pagepic = getBlankPicture();
						mnextPagePicture.m_isblank = true;
						mnextPagePicture.m_pagenum = mcurrentPageNumber + 1;
					}
					break;
				}
				mnextPagePicture.clear();  //没有下一页的时候也需要置为空白
			}while(!mpages.isfinishLoadPicture());
			// Sizes follow the new current page object; docType 2 scales by its scale_xls and
			// other types by mscale.
			if (mvRdibs.curRdib != null) {
				morgPageSize.set(0, 0, mvRdibs.curRdib.width, mvRdibs.curRdib.height);
				if(Constant.docType == 2)
					mpageSize.set(0, 0, (int)(mvRdibs.curRdib.scale_xls * mvRdibs.curRdib.width),(int)(mvRdibs.curRdib.scale_xls * mvRdibs.curRdib.height));
				else
					mpageSize.set(0, 0, (int) (mscale * mvRdibs.curRdib.width), (int) (mscale * mvRdibs.curRdib.height));
			}
			// Resets the view box to the origin, keeping the horizontal move; callers then shift
			// mPicturePos.y by a page height.
			mviewPos.set(0, 0, mviewWidth, mviewHeight);
			mviewPos.offset(mmoveDisX, 0);
			mmoveDisy = 0;
			return true;
		}
		return bSuccess;
	}
	/**
	 * Mirror of scrollNextPage for page - 1; it needs the current page to be above 1 and returns
	 * false otherwise.
	 */
	private boolean scrollPrevPage(boolean bFirstTime){
		boolean bSuccess = false;
		if(mvRdibs == null)
			return false;
		if (mcurrentPageNumber - 1 > 0) {
			// The current picture slides down to the next slot, and the current slot gets a blank
			// placeholder tagged with the previous page number until a picture for it arrives.
			mnextPagePicture.m_isblank = mpagePicture.m_isblank;
			mnextPagePicture.m_pagepic = mpagePicture.m_pagepic;
			mnextPagePicture.m_pagenum = mpagePicture.m_pagenum;
			mpagePicture.m_isblank = true;
			mpagePicture.m_pagepic = getBlankPicture();
			mpagePicture.m_pagenum = mcurrentPageNumber - 1;
			
				
			// The previous page's size goes to setBlankSize before switchBackward, with the same
			// reflow and docType 5 rules as scrollNextPage.
			Rect rectPrev2Page = getPageSize(mcurrentPageNumber - 1, true);
			
			if (Constant.docType == 5 && rectPrev2Page==null){
				mvRdibs.setBlankSize(Constant.PageViewW, Constant.PageViewH);
			}else{
				if (Constant.reflowMode == 1 || Constant.reflowMode == 2) { //自动重排时
					if(Constant.docType == 4 && rectPrev2Page.height()>Constant.ScreenH)
						mvRdibs.setBlankSize(Constant.screenW, rectPrev2Page.height());
					else
						mvRdibs.setBlankSize(Constant.screenW, Constant.ScreenH);
				}
				else
					mvRdibs.setBlankSize(rectPrev2Page.width(), rectPrev2Page.height());
			}
			if(Constant.docType==2){
				mvRdibs.blankRdib.scale_xls = (float) (mpages.mScaleWidth_xls - (mpages.mScaleWidth_xls/10)) / rectPrev2Page.width();
			}
			//记录下一页
			mvRdibs.switchBackward();
			mvRdibs.mcurPageN = mcurrentPageNumber-1;
			mcurrentPageNumber--;
			if (mvRdibs.nextRdib != null) {
				morgPageSize.set(0, 0, mvRdibs.nextRdib.width, mvRdibs.nextRdib.height);
				morgPageSize.set(0, 0, mvRdibs.curRdib.width, mvRdibs.curRdib.height);
				if(Constant.docType == 2)
					mpageSize.set(0, 0, (int)(mvRdibs.nextRdib.scale_xls * mvRdibs.nextRdib.width),(int)(mvRdibs.nextRdib.scale_xls * mvRdibs.nextRdib.height));
				else
					mpageSize.set(0, 0, (int) (mscale * mvRdibs.nextRdib.width), (int) (mscale * mvRdibs.nextRdib.height));
			}
			mviewPos.set(0, 0, mviewWidth, mviewHeight);
			mviewPos.offset(mmoveDisX, 0);
			mmoveDisy = 0;
			bSuccess = true;
		}
		return bSuccess;
	}
	
	//处理全局切图
	public static void setPicture(Picture mPicture){
		DocScreenContent.mPicture  = mPicture;
	}
	/**
	 * Delegates to CreatePagePictures and passes this object and the free-draw data so annotations
	 * can be included in the image.
	 */
	public boolean CreatePageTOImage(PDFEditImage saveImage,int pageNumber, String filename,int type, int quality, int mode){
		return mpages.CreatePageTOImage(saveImage, pageNumber, filename, mdocumentfreedraw, this, type, quality, mode);
	}
	
	/**
	 * Paints a picture (the current one when null) into a new ARGB bitmap of mpageSize, scaled by
	 * mscale on a white background, clipped to the current page object's size, with the current
	 * page's free drawing on top. Needs curRdib and mdocumentfreedraw to be set when a picture is
	 * available; returns null when allocation runs out of memory.
	 */
	public Bitmap CreateSlideBitmap(Picture pagePicture){
		Picture dstp = pagePicture;
		if(dstp == null){
			dstp = mpagePicture.m_pagepic;
		}
	    Canvas canvas = null;  
	    Rect clip;  
	    Bitmap bitmap = null;  
	    Paint paint;  
	    final float scale = mscale;
	     
	    DebugLog.log(TAG, "HYF========CreateSlideBitmap pagewidth "+String.valueOf(mpageSize.width()));
	    DebugLog.log(TAG, "HYF========CreateSlideBitmap pageheight "+String.valueOf(mpageSize.height()));
	    DebugLog.log(TAG, "HYF========CreateSlideBitmap scale "+String.valueOf(scale));
	    // An OutOfMemoryError is caught here and leaves bitmap null, so nothing is drawn and the
	    // method returns null.
	    try {  
		      bitmap = 
		        Bitmap.createBitmap((int)mpageSize.width(), (int)mpageSize.height(),
		          Bitmap.Config.ARGB_8888);
		    } catch (OutOfMemoryError o) {  
		      DebugLog.error("DocScreenContent","Out of memory when create slide bitmap!");  
		      if (bitmap != null) {
		        bitmap.recycle();  
		        bitmap = null;
		      }	  
		    }  
	    if (bitmap!=null) {
	      bitmap.eraseColor(Color.WHITE);
	      clip = new Rect();  
	      paint = new Paint();  
	      paint.setStyle(Paint.Style.FILL);
	      paint.setColor(Color.WHITE);
	      paint.setAntiAlias(true);  
	      paint.setSubpixelText(true);
		  canvas = new Canvas(bitmap);
		  // The canvas is scaled first, so the clip and the free drawing use unscaled page units
		  // and drawPath gets a factor of 1.0.
		  canvas.scale((float)scale, (float)scale);
		  if(dstp != null){
			  clip.set(0, 0, mvRdibs.curRdib.width, mvRdibs.curRdib.height);  
			  canvas.drawRect(clip, paint); 
			  canvas.clipRect(clip);
			  mvRdibs.curRdib.misOutputImage = true;
			  canvas.drawPicture(dstp);
			  pageFreeDraw pageFD = mdocumentfreedraw.getPageFreeDraw(mcurrentPageNumber);//画笔
			  if(pageFD != null){
				  pageFD.drawPath(canvas, new Point(0,0), 1.0f,mDScreenView.chapterIndex,mDScreenView.mcurPageNumber);
			}
		  }
	    }
	    
	   // Bitmap.createBitmap(Bitmap) returns an immutable copy, so the mutable bitmap used for
	   // drawing can be recycled right after.
	   Bitmap mBitmap = bitmap != null ? Bitmap.createBitmap(bitmap) : null;
	   
	    if(bitmap != null && !bitmap.isRecycled()){
	      bitmap.recycle();
	      bitmap = null;
	    }
	    return mBitmap ;
	}
	
	//这个函数的目的是为了跟新顶节点中mRdib函数进行同步
	public int RecalculateSelection(Paint paint) throws HVException {	
		float scale = mscale;
		if (mTxtRect.isEmpty())
			return 0;
		else {
			clearSelection();
			mTxtRect.sort();
			return mRdib.calculateSelection(mTxtRect, mTxtRect, paint, scale);
		}
	}
	/**
	 * Centres the page on each axis where it fits in the view and uses 0 where it does not: a page
	 * 900 wide in a view 1080 wide gives posx 90. The result goes to cr and mPicturePos, and the
	 * search offsets are cleared.
	 */
	public void SetSlideBitmapPos(Rect cr){
		  int posy = 0;
		  int posx = 0;
		  
		  DebugLog.log("SetSlideBitmapPos", "SetSlideBitmapPos--------------");
		    
		  if(mpageSize.width() <= mviewPos.width())
			  posx = (mviewPos.width() - mpageSize.width())/2;
		    
		  if(mpageSize.height() <= mviewPos.height())
			  posy = (mviewPos.height() - mpageSize.height())/2;     
		    
		  cr.left = posx;
		  cr.right = posx + (int)mpageSize.width();
		  cr.top = posy;
		  cr.bottom = posy + (int)mpageSize.height();
		    
		  mPicturePos.set(cr.left, cr.top);
		  clearfindpos();
	}

	public void addBlockFreeDraw(blockFreeDraw blockfreedraw,int docScreenNumber){
		if(mvRdibs.curRdib != null){
			mdocumentfreedraw.addBlockFreeDraw(blockfreedraw,docScreenNumber,mvRdibs.curRdib.width,mvRdibs.curRdib.height);
			mdocumentfreedraw.setmChange(true);
		}
	}
	
	/**
	 * Clamps a screen selection rect to page content. It moves the rect into page space, keeps
	 * only the part inside the current page (or else the next page), empties it when it touches
	 * neither, then moves it back to the screen.
	 */
	public void adjustSelection(RectF selectRect){
		selectRect.sort();
			
	    selectRect.offset(-mPicturePos.x, -mPicturePos.y);
	    
	    if (mselectInCurPage){
	    	// RectF.intersect already shrinks the rect when it returns true, so the setIntersect
	    	// that follows leaves the same result.
	    	if (selectRect.intersect(mcpageSize))
	    		selectRect.setIntersect(selectRect, mcpageSize);
	    	else if (selectRect.intersect(mnpageSize))
	    		selectRect.setIntersect(selectRect, mnpageSize);
	    	else
	    		selectRect.setEmpty();
	    }
	    else
	    	selectRect.setIntersect(selectRect, mnpageSize);
	    
	    selectRect.offset(mPicturePos.x, mPicturePos.y);
	}
	
	/*
	 * txtRect 像素化的屏幕坐标
	 * oriRect 像素化的放大前屏幕坐标
	 */
	public int calculateSelection(RectF txtRect, RectF oriRect, Paint pt) throws HVException {
		// Stores both rects in page coordinates and asks mRdib for the selection. For the next
		// page the current page height and gap are subtracted too: with mPicturePos.y of -200,
		// current bottom 1000 and pagespace 30, screen y 900 becomes 1100 - 1030 = 70 on the next
		// page.
		float scale = mscale;
		
		mTxtRect.set(txtRect);
		mOriRect.set(oriRect);
		mTxtRect.sort();
		
		if (mselectInCurPage){
			mTxtRect.offset(-mPicturePos.x, -mPicturePos.y);
			mOriRect.offset(-mPicturePos.x, -mPicturePos.y);
		}
		else{
			// The Chinese note says the part above the selection rect stays on the current page
			// and the part below belongs to the next page.
			mTxtRect.offset(-mPicturePos.x, -mPicturePos.y);
			//选中文字为当前页下一页的时候SelectRect之上的部分控制在当前页内，之下为下页内
			//如果超过下页内容就不改变任何位置（包括空白哦）
			mTxtRect.offset(0, -mcpageSize.bottom - pagespace);
			mOriRect.offset(-mPicturePos.x, -mPicturePos.y);
			mOriRect.offset(0, -mcpageSize.bottom - pagespace);
		}
		// Same lazy check as the other selection methods: render when there is no page object, or
		// when mRdib belongs to a page other than the one being selected (current, or current +
		// 1).
		if(mRdib == null){
			if(mselectInCurPage)
				getmRdib(mcurrentPageNumber);
			else
				getmRdib(mcurrentPageNumber + 1);
		}
		else if((mselectInCurPage && mcurmRdibPageNumber != mcurrentPageNumber) 
				|| (!mselectInCurPage && mcurmRdibPageNumber != mcurrentPageNumber + 1)){
			if(mselectInCurPage)
				getmRdib(mcurrentPageNumber);
			else		
				getmRdib(mcurrentPageNumber + 1);
		}
		
		return mRdib.calculateSelection(mTxtRect, mOriRect, pt, scale);
	}

	/**
	 * Nothing can scroll until a current page object has been rendered.
	 */
	public boolean canMove() {
		return mvRdibs.curRdib != null;
	}
	
	/**
	 * The canMoveBox methods compare only the view box with the scaled page bounds; for example,
	 * the box can move down while its bottom is above mpageSize's height.
	 */
	public boolean canMoveBoxRectBottom(){
		if(mviewPos.bottom < mpageSize.height())
			return true;
		else
			return false;
	}
	
	public boolean canMoveBoxRectLeft(){
		if(mviewPos.left > 0)
			return true;
		else
			return false;
	}

	public boolean canMoveBoxRectRight(){
		if(mviewPos.right < mpageSize.width())
			return true;
		else
			return false;
	}

	public boolean canMoveBoxRectTop(){
		if(mviewPos.top > 0)
			return true;
		else
			return false;
	}

	/**
	 * Resets state before another document or page set: zoom 1.0, empty picture slots and size
	 * caches, zeroed offsets, cancelled toast and cleared free-draw list.
	 */
	public void clearContent(boolean icloseMap) {
		this.mRdib = null;
		mviewPos.set(0, 0, mviewWidth, mviewHeight);
		mmoveDisX = 0;
		mmoveDisy = 0;
		this.mscale = 1.0f;
		misPptslide = false;
		
		// Passing true keeps the map-view flag as it is; passing false turns the map view off.
		if(!icloseMap)
			misMapview = false;
		
		clearHVRDIBS();
		
		misShowPageInfo = false;
		misPpsPageChanged = false;
		
		misFinishedGetPagesize = false;
		
		mpagePicture.clear();
		mnextPagePicture.clear();
		mThreePagePicture.clear();
		mblankPicture.clear();
		
		morgPageSizeList.clear();
		mfitPageSizeList.clear();
		clearpos();
		clearfindpos();
		if(mmapview != null)
			mmapview.clear();
		if(toast!=null)
			toast.cancel();
		if(mdocumentfreedraw!=null){
			mdocumentfreedraw.getPageFreeDrawList().clear();
			mdocumentfreedraw.setmChange(false);
		}
	}
	
	/**
	 * Switches to view-box rendering, so drawPage renders only the visible box from then on.
	 */
	public void clearDocWords() {
		this.musePagePicture = false;
	}
	
	public void clearHVRDIBS(){
		mvRdibs.clear();
	}

	public void clearSelection() {
		if(mRdib!=null)
			mRdib.clearSelection();
	}
	
	public void clearfindpos(){
		mfindDisX = 0;
		mfindDisY = 0;
		mfindDisYn = 0;
	}

	public void clearpos(){
		mPicturePos.y = mPicturePos.x = 0;
	}

	/**
	 * Engine errors are printed only; callers get no signal that the page stayed open.
	 */
	public void closePage(){
		try{
			jni_viewer.DestroyPage();
		}catch(HVException e){
			e.printStackTrace();
		}
	}

	public float computeCutMarginZoom(){
		return mscale;
	}

	/**
	 * Ensures mRdib belongs to the selected page before copying its text.
	 */
	public String copySelectedText() {
		if(mRdib == null){
			if(mselectInCurPage)
				getmRdib(mcurrentPageNumber);
			else
				getmRdib(mcurrentPageNumber + 1);
		}
		else if((mselectInCurPage && mcurmRdibPageNumber != mcurrentPageNumber) 
				|| (!mselectInCurPage && mcurmRdibPageNumber != mcurrentPageNumber + 1)){
			if(mselectInCurPage)
				getmRdib(mcurrentPageNumber);
			else		
				getmRdib(mcurrentPageNumber + 1);
		}
		return mRdib.copySelectedText();
	}

	/**
	 * Draws the bitmap at the current page's screen offset, unscaled.
	 */
	public void drawBitmap(Canvas canvas, Paint paint, Bitmap bitmap){
		canvas.drawBitmap(bitmap, mPicturePos.x, mPicturePos.y, paint);
	}
	
	/**
	 * Paints one frame: the current page at mPicturePos, the next page below it at nextPicturey,
	 * the third page for docType 3 and 17, then free drawing and the demo overlay. Each page is
	 * drawn under translate-then-scale, so pictures stay in unscaled page units.
	 */
	public void drawContent(Canvas canvas, Paint paint) 
	{
		int curWidth = 0, curHeight = 0,nextWidth = 0, nextHeight = 0,threeWidth=0,threeHeight=0;
		float curscale = 1.0f,nextscale = 1.0f,threescale = 1.0f;
		if(mvRdibs.curRdib != null){
			curWidth = mvRdibs.curRdib.width;
			curHeight = mvRdibs.curRdib.height;
			curscale = mvRdibs.curRdib.scale_xls;
			// docType 3 centres the slide vertically with a gap of half the leftover height, at
			// least 30. A view 1200 high with a page 600 high at zoom 1.0 gives 300.
			if(Constant.docType == 3){
				pagespace = (int) (mviewPos.height() - curHeight * mscale)/2;//居中分布
				if(pagespace<30)
					pagespace = 30;
			}
			
			if(Constant.docType ==2)
			{
				pagespace = 30;
				// Centres horizontally only when the page is narrower than the view; a view 1080
				// wide with a page 800 wide at zoom 1.0 gives x = 140. Wider pages keep the
				// current x.
				if(curWidth*curscale<mviewPos.width())
					mPicturePos.x = (int) ((mviewPos.width()-curWidth*curscale)/2);
			}
			else
			{
				if(curWidth*mscale<mviewPos.width())
					mPicturePos.x = (int) ((mviewPos.width()-curWidth*mscale)/2);
				
			}
		}
		Rect rct = new Rect();
		Paint pt = new Paint();
		// Page 0 means nothing is loaded, so no current page is drawn.
		if (mcurrentPageNumber >= 1) 
		{
			canvas.save();
			// Clears no flags and forces anti-aliasing and bitmap filtering on every draw inside
			// this save/restore pair.
			PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG
				| Paint.FILTER_BITMAP_FLAG);
		    canvas.setDrawFilter(pfd);
		    // The translation is in screen pixels and comes before the scale, so mPicturePos is
		    // not multiplied by the zoom.
		    canvas.translate(mPicturePos.x, mPicturePos.y);
			if(Constant.docType == 2)
				canvas.scale(curscale, curscale);
			else
				canvas.scale(mscale, mscale);
			pt.setStyle(Style.FILL);
			pt.setColor(Color.WHITE);
			pt.setAntiAlias(true);			
			pt.setDither(true);
			pt.setSubpixelText(true);
			if (mpagePicture.m_pagepic != null) {//绘制文档(PDF, XLSX等)
				rct.set(0, 0, curWidth,curHeight);
				// Reflow modes draw the picture with no shadow and no white page background.
				if(Constant.reflowMode==1 || Constant.reflowMode==2)
					;
				else{
					// Draws the shadow stroke first and the white fill over it, so only the blur
					// outside the page edge shows.
					canvas.drawRect(rct, shadowPaint);
					canvas.drawRect(rct, pt);
				}
				canvas.clipRect(rct);
				
				canvas.drawPicture(mpagePicture.m_pagepic);
				
				// While reading docType 3 aloud on this page, the word at rectIndex gets a
				// translucent grey box. getAllRectInThePage may render mRdib again for this page.
				if(Constant.docType==3&&isReading&&mDScreenView.mVoicePage == mcurrentPageNumber)
				{
					ArrayList list = getAllRectInThePage(mcurrentPageNumber);
					if(list!=null&&list.size()>0)
					{
						RectF rect =(RectF)list.get(rectIndex);
						Paint paint2 = new Paint();
						paint2.setARGB(150, 191, 191, 192);
						paint2.setStyle(Style.FILL);
						canvas.drawRect(rect, paint2);
					}
				}
				
			} else {
				rct.set(0, 0, curWidth,curHeight);
				canvas.drawRect(rct, pt);
				canvas.clipRect(rct);
				
			}
			canvas.restore();

		}

		// Next page top = page y + scaled current height + gap. For y -100, height 1000, zoom 1.2
		// and pagespace 30 that is -100 + 1200 + 30 = 1130.
		if (mvRdibs.nextRdib != null) 
		{
			nextWidth = mvRdibs.nextRdib.width;
			nextHeight = mvRdibs.nextRdib.height;
			nextscale = mvRdibs.nextRdib.scale_xls;
			if(Constant.docType ==2)
				nextPicturey = (int) (mPicturePos.y + curHeight*curscale + pagespace);
			else
			{
				// In reflow modes and docType 5 the gap of -3 plus the +3 in the translate below
				// puts the next page right against the current one.
				if(Constant.reflowMode==1||Constant.docType==5||Constant.reflowMode==2)
					pagespace = -3;
				else
					pagespace = 30;
				nextPicturey = (int) (mPicturePos.y + curHeight*mscale + pagespace);
			}
		}
		
		// The next page is drawn only when its picture exists and it lies within the formatted
		// page count.
		if (mnextPagePicture.m_pagepic != null && (mcurrentPageNumber + 1<=mpages.formatedPages())) 
		{//绘制下一页
			canvas.save();
			PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG
					| Paint.FILTER_BITMAP_FLAG
					| Paint.FILTER_BITMAP_FLAG);
			canvas.setDrawFilter(pfd);

			
		    if(Constant.docType == 2){
				canvas.translate(mPicturePos.x, nextPicturey);
				canvas.scale(nextscale, nextscale);
			}
			else{
				// The extra 3 pixels pair with the -3 gap used in reflow modes.
				canvas.translate(mPicturePos.x, nextPicturey + 3);
				canvas.scale(mscale, mscale);
			}
			
			pt.setStyle(Style.FILL);
			pt.setColor(Color.WHITE);
			pt.setAntiAlias(true);			
			pt.setDither(true);
			pt.setSubpixelText(true);
			if (mnextPagePicture.m_pagepic != null) {
				pt.setColor(Color.WHITE);
					rct.set(0, 0, nextWidth, nextHeight);
				if(Constant.reflowMode==1||Constant.reflowMode==2||Constant.docType==5)
					;
				else{
					canvas.drawRect(rct, shadowPaint);
					canvas.drawRect(rct, pt);
				}
				
				canvas.clipRect(rct);
				
				canvas.drawPicture(mnextPagePicture.m_pagepic);

			} else {
				rct.set(0, 0, nextWidth, nextHeight);
				canvas.drawRect(rct, pt);
				canvas.clipRect(rct);
			}
			canvas.restore();
		}

		// With no third page object, the third page reuses the next page's width, height and
		// scale.
		if( Constant.docType == 3 || Constant.docType == 17){//PPS PPT文件
			// 没有第三页时沿用下一页的尺寸
			threeWidth = nextWidth;
			threeHeight = nextHeight;
			threescale = nextscale;
			// threePicturey is updated only while a third page object exists; otherwise the value
			// from the last update is used.
			if(mvRdibs.threeRdib != null){
				threeWidth = mvRdibs.threeRdib.width;
				threeHeight = mvRdibs.threeRdib.height;
				threescale = mvRdibs.threeRdib.scale_xls;
				if(Constant.docType ==2)
					nextPicturey = (int) (curHeight*curscale + mPicturePos.y + pagespace);
				else
				{
					if(Constant.reflowMode==1||Constant.docType==5||Constant.reflowMode==2)
						pagespace = -3;
					else
						pagespace = 30;
					threePicturey = (int) (nextPicturey + curHeight*mscale + pagespace);
				}
			}
			
			// The third page is drawn only when it lies within the formatted page count, in the
			// same way as the next page.
			if(mThreePagePicture.m_pagepic!= null && (mcurrentPageNumber + 2<=mpages.formatedPages())){
				
					canvas.save();
					PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0,
							Paint.ANTI_ALIAS_FLAG
							| Paint.FILTER_BITMAP_FLAG
							| Paint.FILTER_BITMAP_FLAG);
					canvas.setDrawFilter(pfd);

					
				    if(Constant.docType == 2){
						canvas.translate(mPicturePos.x, threePicturey);
						canvas.scale(threescale, threescale);
					}
					else{
						canvas.translate(mPicturePos.x, threePicturey + 3);
						canvas.scale(mscale, mscale);
					}
					
					pt.setStyle(Style.FILL);
					pt.setColor(Color.WHITE);
					pt.setAntiAlias(true);			
					pt.setDither(true);
					pt.setSubpixelText(true);
					if (mThreePagePicture.m_pagepic != null) {
						pt.setColor(Color.WHITE);
						rct.set(0, 0, threeWidth, threeHeight);
						if(Constant.reflowMode==1||Constant.reflowMode==2||Constant.docType==5)
							;
						else{
							canvas.drawRect(rct, shadowPaint);
							canvas.drawRect(rct, pt);
						}
						canvas.clipRect(rct);
						
						canvas.drawPicture(mThreePagePicture.m_pagepic);
					} else {
						rct.set(0, 0, threeWidth, threeHeight);
						canvas.drawRect(rct, pt);
						canvas.clipRect(rct);
					}
					canvas.restore();
				}
		}
		// Free drawing is painted only when a page is rendered, strokes exist and the view's
		// drawScreen flag is off. The current page uses mPicturePos and the next page uses the
		// nextPicturey computed above.
		if (mvRdibs.curRdib != null && mdocumentfreedraw.size()>0 && !mDScreenView.drawScreen) {
			ArrayList pageFreeDraws = mdocumentfreedraw.getPageFreeDrawList();
			/*绘制所有同步页的画笔*/
			freeDrawPath(pageFreeDraws,mcurrentPageNumber,canvas,mPicturePos);
			freeDrawPath(pageFreeDraws,mcurrentPageNumber+1,canvas,new Point(mPicturePos.x, nextPicturey));
			
		}
		if(mvRdibs.curRdib != null)
			drawDemo(canvas,paint);
		
	}
	
	/**
	 * Passes the view size to Constant.ShowDemo; drawContent calls this only when a current page
	 * object exists.
	 */
	public void drawDemo(Canvas canvas,Paint paint){
		
		Constant.ShowDemo(canvas,mviewWidth,mviewHeight,0);
		
	}

	/**
	 * Moves the canvas to where results found on the search's starting page now appear. With
	 * mfindDisYn -2, height 1000, zoom 1 and pagespace 30 the shift is -2060; pps files step by
	 * view height instead.
	 */
	public void drawFindResultBegin(Canvas canvas) {
		if (mvRdibs.curRdib != null) 
		{
			if(Constant.isPpsFile)
				mfindDisY = mviewPos.height() * mfindDisYn;
			else
				mfindDisY =  (int) ((mvRdibs.curRdib.height * mscale + pagespace) * mfindDisYn);
		}
		canvas.translate(mPicturePos.x, mPicturePos.y + mfindDisY);
		canvas.scale(mscale, mscale);
	}
	
	/**
	 * Draws the current page's strokes at mPicturePos and the current zoom, for callers painting
	 * onto their own bitmap.
	 */
	public void drawFreeDrawForBitmap(Canvas canvas){
		pageFreeDraw freeDraw = mdocumentfreedraw.getPageFreeDraw(mcurrentPageNumber);
		if(freeDraw != null)
			freeDraw.drawPath(canvas, new Point(mPicturePos.x,mPicturePos.y), mscale, mDScreenView.chapterIndex, mDScreenView.mcurPageNumber);
	}
	
	/**
	 * In page-picture mode it renders the full current page; otherwise it sets the engine zoom to
	 * mscale (e.g. 1.5 becomes 150) and renders just the view box.
	 */
	public void drawPage() {
		if (musePagePicture) {
			DebugLog.log("HYF=====DocScreenContent", "drawPage1");
			drawPageContents(mcurrentPageNumber);
			DebugLog.log("HYF=====DocScreenContent", "drawPage2");
		} else {
			try {
				jni_viewer.SetDocumentScale((int) (mscale * 100));
			} catch (HVException e1) {
				e1.printStackTrace();
			}
			mmoveDisX = 0;
			mmoveDisy = 0;
			readScreenContent();
		}
	}

	/**
	 * Renders the page at 100% over morgPageSize and stores it in the slot given by its distance
	 * from the current page: 0 cur, 1 next, 2 three. Page 5 while page 4 is current goes to
	 * nextRdib; other distances update only mRdib.
	 */
	public void drawPageContents(int pagenum) {
		DebugLog.log(TAG, "drawPageContents BEGIN HYF========="+String.valueOf(Calendar.getInstance().getTimeInMillis()));
		//不用每次都重新设定new Rect()了
		Rect rct = mscope;
		rct.set(0, 0, morgPageSize.width(),morgPageSize.height());

		// Empty documents skip rendering, so mRdib keeps its earlier value.
		if(!misEmpty){
			try {
				jni_viewer.SetDocumentScale(100);
				mRdib = jni_viewer.Render(rct);
				mcurmRdibPageNumber = pagenum;

			} catch (HVException e) {
				e.printStackTrace();
			}
		}
		
		mmoveDisX = 0;
		mmoveDisy = 0;
		// Each slot is replaced while holding the monitor of the object it had before.
		int offsetPageNum = pagenum - mcurrentPageNumber;
		switch(offsetPageNum){
		case 0:
			if(mvRdibs.curRdib != null){
				synchronized (mvRdibs.curRdib) {
					mvRdibs.curRdib = mRdib;
				}
			}
			else
				mvRdibs.curRdib = mRdib;
			mvRdibs.mcurPageN = pagenum;
			break;
		case 1:
			if(mvRdibs.nextRdib != null){
				synchronized (mvRdibs.nextRdib) {
					mvRdibs.nextRdib = mRdib;
				}
			}
			else
				mvRdibs.nextRdib = mRdib;
			break;
		case 2:
			if(mvRdibs.threeRdib != null){
				synchronized (mvRdibs.threeRdib) {
					mvRdibs.threeRdib = mRdib;
				}
			}
			else
				mvRdibs.threeRdib = mRdib;
			break;
		}
		DebugLog.log(TAG, "drawPageContents END HYF========="+String.valueOf(Calendar.getInstance().getTimeInMillis()));
	}
	
	/**
	 * Draws a rounded rectangle the size of the picture, offset 5 pixels right and down. It
	 * changes the caller's paint colour to red and skips pictures with a zero side.
	 */
	public void drawPptShadow(Canvas c,Paint p,Picture picture,Point offset){
		int picturH = picture.getHeight();
		int picturW = picture.getWidth();
		if(picturH == 0 || picturW == 0)
			return;
		Point shadowOffset = new Point(offset);
		shadowOffset.offset(5, 5);
		
		RectF rect = new RectF(shadowOffset.x,shadowOffset.y,shadowOffset.x+picturW,shadowOffset.y+picturH);
		p.setColor(Color.RED);
		
		c.drawRoundRect(rect, 5, 5, p);
	}

	/**
	 * Needs mRdib to be non-null; save/restore keeps canvas changes made by drawContents from
	 * reaching the demo overlay.
	 */
	public void drawTextContent(Canvas canvas,Paint pt)
	{
		canvas.save();
		mRdib.drawContents(canvas, pt);//绘制文本内容
		canvas.restore();
		drawDemo(canvas,pt);
	}
	
	/**
	 * Renders the current text page at its unscaled size into mRdib; engine errors are caught here
	 * and printed.
	 */
	public void drawTextPageContents() throws HVException {
		//不用每次都重新设定new Rect()了
		Rect rct = mscope;
		rct.set(0, 0, morgPageSize.width(),morgPageSize.height());
		try {
				DebugLog.log("drawTextPageContents", "2");
				mRdib = jni_viewer.Render(rct);
				mcurmRdibPageNumber = mcurrentPageNumber;
				DebugLog.log("drawTextPageContents", "3");
		} catch (HVException e) {
				e.printStackTrace();
				
		}
		return;
	}
	
	/**
	 * Records mRdib's text layout onto the system background colour as the new current picture;
	 * mRdib must already hold this page.
	 */
	public void drawTextPicture(){
		//不用每次都重新设定new Rect()了
		Rect rct = mscope;
		rct.set(0, 0, morgPageSize.width(),morgPageSize.height());
		mpagePicture.m_pagepic = new Picture();
		Paint pt = new Paint();
		DebugLog.log("drawPageContents", "4");
		Canvas canvas = mpagePicture.m_pagepic.beginRecording(rct.width(), rct.height());
		DebugLog.log("drawPageContents", "5");
		canvas.drawColor(Constant.sysbackColor);
		DebugLog.log("drawPageContents", "6");
		mRdib.drawContents(canvas, pt);
		DebugLog.log("drawPageContents", "7");
		mpagePicture.m_pagepic.endRecording();
		mpagePicture.m_isblank = false;
		mpagePicture.m_pagenum = mcurrentPageNumber;
	}
	
	/**
	 * Draws the strokes belonging to one page. docType 2 uses that page's own scale_xls and only
	 * for the current or next page; other types use mscale for every page.
	 */
	public void freeDrawPath(ArrayList pageFreeDraws,int pageNum,Canvas c,Point offset){
		pageFreeDraw pageFreeDraw ;
		Iterator<pageFreeDraw> pageFreeDrawIt = pageFreeDraws.iterator();
		while(pageFreeDrawIt.hasNext()){
			pageFreeDraw = pageFreeDrawIt.next();
			if(pageFreeDraw.getPageNum() == pageNum){
				// For docType 2 there is no per-page scale for other pages, so their strokes are
				// skipped.
				if(Constant.docType == 2){//xlsx
					if(mvRdibs.curRdib != null && pageNum == mcurrentPageNumber)
						pageFreeDraw.drawPath(c, offset, mvRdibs.curRdib.scale_xls,mDScreenView.chapterIndex,mDScreenView.mcurPageNumber);
					else if(mvRdibs.nextRdib != null && pageNum == mcurrentPageNumber + 1)
						pageFreeDraw.drawPath(c, offset, mvRdibs.nextRdib.scale_xls,mDScreenView.chapterIndex,mDScreenView.mcurPageNumber);
				}
				else
					pageFreeDraw.drawPath(c, offset, mscale,mDScreenView.chapterIndex,mDScreenView.mcurPageNumber);
			}
		}
	}
	
	/**
	 * Same loop, but the caller chooses the scale for every page.
	 */
	public void freeDrawPath(ArrayList pageFreeDraws,int pageNum,Canvas c,Point offset,float scale){
		pageFreeDraw pageFreeDraw ;
		Iterator<pageFreeDraw> pageFreeDrawIt = pageFreeDraws.iterator();
		while(pageFreeDrawIt.hasNext()){
			pageFreeDraw = pageFreeDrawIt.next();
			if(pageFreeDraw.getPageNum() == pageNum){
				pageFreeDraw.drawPath(c, offset, scale, mDScreenView.chapterIndex, mDScreenView.mcurPageNumber);
			}
		}
	}

	/**
	 * Re-renders only in view-box mode, because in page-picture mode the whole page is already
	 * rendered.
	 */
	public void fullscreenContent(boolean bFullScreen)
	{
		if (!musePagePicture) {
			Rect rct = null;
			rct = mviewPos;
			rct.set(0, 0, mviewWidth, mviewHeight);
			mmoveDisX = 0;
			mmoveDisy = 0;
			readScreenContent();
		}
	}

	/*得到一页中的所有矩形*/
	public ArrayList getAllRectInThePage(int PageNumber){
		// Uses the cached page object when it belongs to this page and renders again otherwise,
		// which also changes the page used by selection; returns null outside 1..formatedPages().
		if (PageNumber >= 1 && PageNumber <= mpages.formatedPages()) {
			if (mRdib != null && mcurmRdibPageNumber == PageNumber)
				return mRdib.getAllRectInThePage();
			else{
				getmRdib(PageNumber);
				return mRdib.getAllRectInThePage();
			}
		}
		return null;
	}
	
	/*得到一页中的所有文本,用于PDF*/
	public String getAllTextInThePageForPDF(int PageNumber){
		// Same lookup; returns an empty string outside the page range.
		if (PageNumber >= 1 && PageNumber <= mpages.formatedPages()) {
			if (mRdib != null && mcurmRdibPageNumber == PageNumber)
				return mRdib.getAllTextInThePageForPDF();
			else{
				getmRdib(PageNumber);
				return mRdib.getAllTextInThePageForPDF();
			}
		}
		return new String();
	}
	
	/*得到一页中的所有文本,用于PPT*/
	public ArrayList getAllTextInThePageForPPT(int PageNumber){
		// Same lookup; returns null outside the page range.
		if (PageNumber >= 1 && PageNumber <= mpages.formatedPages()) {
			if (mRdib != null && mcurmRdibPageNumber == PageNumber)
				return mRdib.getAllTextInThePageForPPT();
			else{
				getmRdib(PageNumber);
				return mRdib.getAllTextInThePageForPPT();
			}
		}
		return null;
	}
	
	public int getCurrentPageNumber() {
		return mcurrentPageNumber;
	}

	public int getDirection() {
		return this.direction;
	}
	
	public boolean getFirstOpen(){
		return this.misFirstOpen;
	}
	
	public int getIsEndSec()
	{
		// Positive once the view bottom passes the end of the current and next pages. Heights 1000
		// and 1000, zoom 1, gap 30, y -1500 and view bottom 600 give 1500 + 600 - 2030 = 70.
		int mpageSizecur = 0,mpageSizenxt = 0;
		if(mpagePicture.m_pagepic != null)
			mpageSizecur = mpagePicture.m_pagepic.getHeight();
		if(mnextPagePicture.m_pagepic != null)
			mpageSizenxt = mnextPagePicture.m_pagepic.getHeight();
		int Picturey = (int) (mpageSizecur*mscale+mpageSizenxt*mscale+pagespace);
		return -(int) ( Picturey - Math.abs(mPicturePos.y) -mviewPos.bottom );
	}
	public int getIsLastpage(){
		// Returns minus the scaled page height still below the view, or 0. Page 2000 high, y -500
		// and bottom 800 leave 700, so the result is -700; a centred page shorter than the view
		// gives 0.
		int mpageSizecur = 0;
		if(mpagePicture.m_pagepic != null)
			mpageSizecur =(int) (mpagePicture.m_pagepic.getHeight()*mscale);
		int current = mpageSizecur - Math.abs(mPicturePos.y) - mviewPos.bottom;
		return mPicturePos.y > 0 && mpageSizecur < mviewPos.bottom ? 0 : (current > 0 ? -current : 0);
	}

	public float getFitScale() {
		return mfitScale;
	}

	/**
	 * Writes how far the view reaches past each page edge, each side clamped to 0..16. Top is
	 * measured only on page 1 and bottom only on the last page; other cases and next-page
	 * selections get 16.
	 */
	public void getMoveDistance(RectF cutMarginOffset) {
		int totalPageNumber = mpages.formatedPages();
		RectF cpageSize = new RectF();
		RectF npageSize = new RectF();
		cpageSize.set(mcpageSize);
		npageSize.set(mnpageSize);
		cpageSize.offset(mPicturePos.x, mPicturePos.y);
		npageSize.offset(mPicturePos.x, mPicturePos.y);
		
		if (mselectInCurPage) {
			float left = mviewPos.left - cpageSize.left;
			left = left < 0 ? 0 : left;
			left = left > MAX_MOVE_CONTENT_SIZE ? MAX_MOVE_CONTENT_SIZE : left;

			float right = cpageSize.right - mviewPos.right;
			right = right < 0 ? 0 : right;
			right = right > MAX_MOVE_CONTENT_SIZE ? MAX_MOVE_CONTENT_SIZE : right;

			// Pages between the first and last may scroll freely up and down, so the full limit is
			// reported for them.
			float top = MAX_MOVE_CONTENT_SIZE;
			if (mcurrentPageNumber == 1) {
				top = mviewPos.top - cpageSize.top;
				top = top < 0 ? 0 : top;
				top = top > MAX_MOVE_CONTENT_SIZE ? MAX_MOVE_CONTENT_SIZE : top;
			}

			float bottom = MAX_MOVE_CONTENT_SIZE;
			if (mcurrentPageNumber == totalPageNumber) {
				bottom = cpageSize.bottom - mviewPos.bottom;
				bottom = bottom < 0 ? 0 : bottom;
				bottom = bottom > MAX_MOVE_CONTENT_SIZE ? MAX_MOVE_CONTENT_SIZE : bottom;
			}
			cutMarginOffset.set(left, top, right, bottom);
			
		}
		else {
			float left = mviewPos.left - npageSize.left;
			left = left < 0 ? 0 : left;
			left = left > MAX_MOVE_CONTENT_SIZE ? MAX_MOVE_CONTENT_SIZE : left;

			float right = npageSize.right - mviewPos.right;
			right = right < 0 ? 0 : right;
			right = right > MAX_MOVE_CONTENT_SIZE ? MAX_MOVE_CONTENT_SIZE : right;

			float top = MAX_MOVE_CONTENT_SIZE;

			float bottom = MAX_MOVE_CONTENT_SIZE;

			cutMarginOffset.set(left, top, right, bottom);
			
		}

	}

	/**
	 * Ensures mRdib matches the selected page, then gets the next selection after start.
	 */
	public int getNextSelection(int start, RectF selRect) {
		if(mRdib == null){
			if(mselectInCurPage)
				getmRdib(mcurrentPageNumber);
			else
				getmRdib(mcurrentPageNumber + 1);
		}
		else if((mselectInCurPage && mcurmRdibPageNumber != mcurrentPageNumber) 
				|| (!mselectInCurPage && mcurmRdibPageNumber != mcurrentPageNumber + 1)){
			if(mselectInCurPage)
				getmRdib(mcurrentPageNumber);
			else		
				getmRdib(mcurrentPageNumber + 1);
		}
		return mRdib.getNextSelection(start, selRect);
	}

	/**
	 * Vertical step between page tops: scaled height plus gap, or 0 with no current page object.
	 */
	public int getPageHeight(boolean iFull) {
		int pageH = 0;
		if (mvRdibs.curRdib != null) {
			pageH = (int) (mvRdibs.curRdib.height * mscale + pagespace);
		}
		return pageH;
	}

	/**
	 * Engine mode returns the unscaled size, 300 by 460 when nothing is known. docType 3 uses the
	 * current picture or page object whatever pageNumber is; docType 2 loads the page in the
	 * engine; other types ask GetPDFPageSize and record the result. Fit mode returns mpageSize for
	 * docType 3, otherwise a cached or freshly computed fit size.
	 */
	public Rect getPageSize(int pageNumber, boolean isEngine) {
		Rect size = new Rect();
		size.set(0, 0, 300, 460);
		if (isEngine) {
			if (Constant.docType == 3) {
				if (mpagePicture.m_pagepic != null)
					size.set(0, 0, mpagePicture.m_pagepic.getWidth(),mpagePicture.m_pagepic.getHeight());
				if (mvRdibs.curRdib != null)
					size.set(0, 0, mvRdibs.curRdib.width,mvRdibs.curRdib.height);
				else if(mvRdibs.nextRdib != null)
					size.set(0, 0, mvRdibs.nextRdib.width,mvRdibs.nextRdib.height);
			} else if (Constant.docType == 2) {//---------------------------------------------------------------Excel文件
				HVHeight height = new HVHeight();;
				HVWidth width = new HVWidth();
				// docType 2 pages outside mpageCounter.range keep the 300 by 460 default, while
				// the other branch gives 0 by 0 for them.
				if (pageNumber >= 1 && pageNumber <= mpageCounter.range) {
					try {
						jni_viewer.LoadPage(pageNumber, 0, null);
						jni_viewer.GetPageSize(width, height);
					} catch (HVException e) {
						e.printStackTrace();
					}

					// Reflow modes replace the engine size with the screen width and the screen
					// height (at least the screen height for docType 4).
					if (Constant.reflowMode == 1|| Constant.reflowMode == 2) { //自动重排时
						width.width = Constant.screenW;
						if(Constant.docType == 4){
							if(height.height < Constant.ScreenH)
								height.height = Constant.ScreenH;
						}
						else
							height.height = Constant.ScreenH;
					}
					size.set(0, 0, (int) width.width, (int) height.height);
					
				}
				
			} else {//---------------------------------------------------------------PDF或JPG文件
				HVHeight height = new HVHeight();
				HVWidth width = new HVWidth();
				int pwidth = 0;
				int pheight = 0;
				if (pageNumber >= 1 && pageNumber <= mpageCounter.range) {
					try {
						jni_viewer.GetPDFPageSize(pageNumber, width, height);
					} catch (HVException e) {
						e.printStackTrace();
					}
					pwidth = (int) (width.width * 1);
					pheight = (int) (height.height * 1);
				}
				// Engine sizes for this branch are recorded so fit sizes of later pages can be
				// looked up without the engine.
				size.set(0, 0, pwidth, pheight);
				
				putPageSizeIntoSavedList(pageNumber, size, isEngine);
				
			}
		} else {
			// docType 3 returns the mpageSize field itself, so changes the caller makes to it
			// change this object's state.
			if (Constant.docType == 3) {
				size = mpageSize;
			} else if (misFinishedGetPagesize && mfitPageSizeList.size() > 0)
				size = getPageSizeFromSavedList(pageNumber, isEngine);
			else {
				// matchFullView(pageNumber) may also change mscale for slides, and the engine size
				// is requested twice here.
				float fitscale = matchFullView(pageNumber);
				size.set(0, 0, (int)(fitscale * getPageSize(pageNumber, true).width()), (int)(fitscale * getPageSize(pageNumber, true).height()));
				
				putPageSizeIntoSavedList(pageNumber, size, isEngine);
			}
		}
		return size;
	}

	/**
	 * Needs a current picture to be loaded.
	 */
	public int[] getPageSize() {
		return new int[] {mpagePicture.m_pagepic.getWidth(),mpagePicture.m_pagepic.getHeight()};
	}

	/**
	 * Exact key first. Once sizing has finished, a missing page takes the value of the last key
	 * not greater than it: with keys 1 and 5, page 3 gets page 1's size and page 7 gets page 5's.
	 * Returns null when the list is empty or sizing has not finished.
	 */
	public Rect getPageSizeFromSavedList(int pageNumber, boolean isEngine) {
		Rect tSize = null;
		int seqNumber=0;

		if(isEngine && morgPageSizeList.size() > 0){
			tSize = (Rect) morgPageSizeList.get(pageNumber);
			if(tSize == null && misFinishedGetPagesize){
				// The walk relies on keys having been inserted in ascending page order, because
				// LinkedHashMap iterates in insertion order.
				Set<Entry<Integer, Rect> > set1 = morgPageSizeList.entrySet();
				Iterator<Entry<Integer, Rect> > iter1 = set1.iterator();
				while(iter1.hasNext()){
					seqNumber = iter1.next().getKey();
					if(seqNumber>pageNumber)
						break;
					tSize = (Rect) morgPageSizeList.get(seqNumber);
					
				}
			}
		}
		else if(!isEngine && mfitPageSizeList.size() > 0){
			tSize = (Rect) mfitPageSizeList.get(pageNumber);
			if(tSize == null && misFinishedGetPagesize){
				Set<Entry<Integer, Rect> > set2 = mfitPageSizeList.entrySet();
				Iterator<Entry<Integer, Rect> > iter2 = set2.iterator();
				while(iter2.hasNext()){
					seqNumber = iter2.next().getKey();
					if(seqNumber>pageNumber)
						break;
					tSize = (Rect) mfitPageSizeList.get(seqNumber);
				}
			}
		}
		return tSize;
	}

	public int getPageWidth() {
		return mpageSize.width();
	}
	
	/**
	 * Returns a copy, so the caller cannot move the page through it.
	 */
	public Point getPictureOff(){
		return new Point(mPicturePos);
	}

	/**
	 * Returns the live offset object; changes made by the caller move the page.
	 */
	public Point getPoint() {
		return mPicturePos;
	}

	public Point getSelectionPos() {
		if(mRdib == null){
			if(mselectInCurPage)
				getmRdib(mcurrentPageNumber);
			else
				getmRdib(mcurrentPageNumber + 1);
		}
		else if((mselectInCurPage && mcurmRdibPageNumber != mcurrentPageNumber) 
				|| (!mselectInCurPage && mcurmRdibPageNumber != mcurrentPageNumber + 1)){
			if(mselectInCurPage)
				getmRdib(mcurrentPageNumber);
			else		
				getmRdib(mcurrentPageNumber + 1);
		}
		return mRdib.getSelectionPos();
	}

	/**
	 * Empty string until a page has been rendered.
	 */
	public String getTitleString(int flag) {
		if(mRdib==null)
			return new String();
		else
			return mRdib.getStrings(flag);
	}
	
	public int getTotalNum(){
		return mpages.formatedPages();
	}

	public int getTxtOffsetX() {
		return mviewPos.left;
	}

	public int getTxtOffsetY() {
		return mviewPos.top;
	}

	/**
	 * Largest top for the view box: scaled page height minus view height, negative when the page
	 * is shorter.
	 */
	public int getTxtOffsetYBottom() {
		return (int) mpageSize.height() - mviewPos.height();
	}

	public boolean getisFinishedGetPagesize(){
		return misFinishedGetPagesize;
	}
	
	/**
	 * Replaces mRdib with a fresh 100% render of the page, pausing background loading around the
	 * engine calls. Any exception is printed, and the method then returns null with mRdib null.
	 */
	public HVRDIB getmRdib(int PageNumber) {
		mRdib = null;
		DebugLog.log("mRdib == null:", "getmRdib....");
		mcurmRdibPageNumber = PageNumber;
		mpages.pauseLoadPages();
		try {
			jni_viewer.LoadPage(PageNumber, 0, null);
		
			HVHeight _height = new HVHeight();
			HVWidth _width = new HVWidth();
			jni_viewer.GetPageSize(_width, _height);
			if (Constant.reflowMode == 1|| Constant.reflowMode == 2) {//reflow
				_width.width = Constant.screenW;
				if(Constant.docType == 4){
					if(_height.height < Constant.ScreenH)
						_height.height = Constant.ScreenH;
				}
				else
					_height.height = Constant.ScreenH;
			}
			Rect rct = new Rect(0, 0, _width.width, _height.height);
			// Renders at 100% so the page object works in unscaled coordinates; the selection
			// calls receive mscale separately.
			jni_viewer.SetDocumentScale(100);
			mRdib = jni_viewer.Render(rct);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		mpages.resumeLoadPages();
		return mRdib;
	}

	public float getmscale() {
		return mscale;
	}
	public int getnextPicturey(){
		return nextPicturey;
	}

	/**
	 * True when the view box reaches the scaled page bottom, or when mRdib has no element below
	 * the view bottom in page units. mpageSize 2000 high over morgPageSize 1000 gives 2, so a
	 * bottom of 800 tests below 400.
	 */
	public boolean isBottomPage() 
	{
		if (mviewPos.bottom >= mpageSize.height())
			return true;
		else if (mRdib != null) 
		{
			float nScale = mpageSize.height() * 1.0f / morgPageSize.height();
			if (!mRdib.hasElementBelowV((int) (mviewPos.bottom / nScale)))
				return true;
		}
		return false;
	}

	/**
	 * A fling is handled only when the scaled page is taller than the view.
	 */
	public boolean isCarryFling() {
        int vheight = (int) (mviewHeight * 1);
        if (mpageSize.height() > vheight) {
            return true;
        }
        return false;
    }
	
	public boolean isEmpty() {
		return mRdib == null;
	}
	
	
	/**
	 * Changes the caller's point into page coordinates (next-page coordinates when selecting
	 * there) before testing it against the selection.
	 */
	public boolean isHitSelection(PointF outSelectionPos) throws HVException {
		if (mselectInCurPage)
			outSelectionPos.offset(-mPicturePos.x, -mPicturePos.y);
		else{
			outSelectionPos.offset(-mPicturePos.x, -mPicturePos.y);
			outSelectionPos.offset(0, -mcpageSize.bottom - pagespace);
		}
		
		if(mRdib == null){
			if(mselectInCurPage)
				getmRdib(mcurrentPageNumber);
			else
				getmRdib(mcurrentPageNumber + 1);
		}
		else if((mselectInCurPage && mcurmRdibPageNumber != mcurrentPageNumber) 
				|| (!mselectInCurPage && mcurmRdibPageNumber != mcurrentPageNumber + 1)){
			if(mselectInCurPage)
				getmRdib(mcurrentPageNumber);
			else		
				getmRdib(mcurrentPageNumber + 1);
		}
				
		return mRdib.isHitSelection(outSelectionPos);
	}

	public boolean isTopPage(){
		return (mviewPos.top <= mpageSize.top);
	}
	/**
	 * True when any slot still holds the blank placeholder, meaning a real page picture is not in
	 * place yet.
	 */
	public boolean isrefreshPage(){
		boolean result = false;
		if((Constant.docType == 3 || Constant.docType == 17)&&  
			mThreePagePicture.m_pagepic != null)
			result = mThreePagePicture.m_pagepic.equals(mblankPicture.m_pagepic);
		if(mnextPagePicture.m_pagepic != null)
			result = result | mnextPagePicture.m_pagepic.equals(mblankPicture.m_pagepic);
		if(mpagePicture.m_pagepic != null)
			result = result | mpagePicture.m_pagepic.equals(mblankPicture.m_pagepic);
		return result;
	}
	/**
	 * Predicts whether moving by (mdx, mdy) would go past the start or end of the document. Only
	 * pages near the ends are checked; middle pages always return false. For one page 800 high at
	 * zoom 1 in a view 1200 high the page sits at 200..1000, so a new y of 250 stops.
	 */
	public boolean isstopfiingView(int mdx,int mdy){
		boolean bVal = false;
		Point tPoint = new Point();
		int totalPageNum = mpages.formatedPages();
		int mviewleft = mviewPos.left;
		int mviewtop = mviewPos.top;
		int mviewright = mviewPos.right;
		int mviewbottom = mviewPos.bottom;
		tPoint.x = mdx + mPicturePos.x;
		tPoint.y = mdy + mPicturePos.y;
		
		int mtpageheight =0,mpageheight = 0;
		if(mpagePicture.m_pagepic != null ){
			mpagePicture.m_pagepic.getWidth();
			mpageheight = mpagePicture.m_pagepic.getHeight();
		}
		if(mnextPagePicture.m_pagepic != null ) {
			mnextPagePicture.m_pagepic.getWidth();
			mtpageheight = mnextPagePicture.m_pagepic.getHeight();
		}
		
		// The edge window is one page once formatting has finished and two pages while it
		// continues.
		if(mpages.isfinishFormated() ? (mcurrentPageNumber <= 1 || mcurrentPageNumber >= totalPageNum - 1)//格式化文档已经结束
				: (mcurrentPageNumber <= 1 || mcurrentPageNumber >= totalPageNum - 2)){
			if(Constant.docType == 4 || Constant.docType == 19){
				if(totalPageNum == 1)
					bVal = true;
				else if(totalPageNum > 1){
					if(mcurrentPageNumber == 1 && tPoint.y >= 0)
						bVal = true;
					else if(mcurrentPageNumber == totalPageNum - 1){
						if(tPoint.y + mpageheight*mscale + mtpageheight*mscale + pagespace <= mviewbottom)
							return true;
					}
					else if(mcurrentPageNumber == totalPageNum){
						if(tPoint.y + mpageheight*mscale <= mviewbottom)
							bVal = true;
					}
				}
			}
			else if (totalPageNum == 1) {//单页
				// A single page taller than the view stops at its top and bottom edges; a shorter
				// one stops when it leaves its centred position.
				if(mpageheight*mscale >= mviewPos.height()){ //当页高度大过 view
					if(tPoint.y >= 0){
						bVal = true;
					}
					else{
						if(mviewPos.height()-tPoint.y >= mpageheight* mscale){
							bVal = true;
						}
					}
				
				}else {//当页高度小过 view
					int top = (int)(((float)mviewPos.height() - mpageheight* mscale)/2.0f);
					int bottom = mviewPos.height() - top;
					if(tPoint.y >= top){
						bVal = true;
					}
					else{
						if(tPoint.y + mpageheight* mscale <= bottom){
							bVal = true;
						}
					}
				}
			} else if (totalPageNum > 1) {
				if (mcurrentPageNumber == 1 && tPoint.y >= 0) 
					bVal = true;

				else if (mcurrentPageNumber == totalPageNum - 1) 
				{
					if(tPoint.y + mpageheight*mscale + mtpageheight*mscale + pagespace <= mviewbottom)
						return true;
				}

				if (mcurrentPageNumber == totalPageNum)
				{
					if(tPoint.y + mpageheight*mscale <= mviewbottom)
						bVal = true;
				}
			}
		}
		
		return bVal;
	}
	
	public void loadPageContent(int pagenum,boolean isClearCache) throws HVException
	{
		// Selects the page in the engine, sets morgPageSize and mpageSize, resets the view box,
		// picks the fit zoom on first open and chooses the render mode from the page area.
		// HVException is rethrown after loading resumes.
		try {
			// Background page loading is paused while the engine's current page is switched, and
			// resumed only after sizing completes or the engine fails.
			mpages.pauseLoadPages();
			int pagecount;
			if(Constant.docType == 5)
				pagecount = mDScreenView.totalPageNum;
			else
				pagecount = jni_viewer.GetCurrentPageCount();
			// Documents with no pages use the view size as the page size and set misEmpty so
			// nothing is rendered.
			if (pagecount == 0) {
				misEmpty = true;
				this.morgPageSize.set(0, 0, mviewWidth, mviewHeight);
				this.mpageSize.set(0, 0, (int) (mviewWidth * mscale),
						(int) (mviewHeight * mscale));
			} else {
				misEmpty = false;
				// The engine takes 1 or 0 for clearing its page cache.
				int clearcache = isClearCache ? 1:0;
				jni_viewer.LoadPage(pagenum, clearcache, null);//切换页面要清除相对应的PageCache
				HVHeight _height = mheight;
				HVWidth _width = mwidth;
				jni_viewer.GetPageSize(_width, _height);

				if (Constant.reflowMode == 1|| Constant.reflowMode == 2) {//自动重排的时候
					_width.width = Constant.screenW;
					if(Constant.docType == 4){
						if(_height.height < Constant.ScreenH)
							_height.height = Constant.ScreenH;
					}
					else
						_height.height = Constant.ScreenH;
				}

				this.morgPageSize.set(0, 0, (int) (_width.width),(int) (_height.height));
				// Slides are fitted before mpageSize is computed, so the scale used below is the
				// fitted one.
				if (misPptslide)
					matchFullView();
				
				this.mpageSize.set(0, 0, (int) (_width.width * mscale),
						(int) (_height.height * mscale));
				mviewPos.set(0, 0, mviewWidth, mviewHeight);//initial content
				DebugLog.log("DocScreenContent", "hello word 1");
				if (misFirstOpen){//根据缩放模式设置 mfitScale 和 mscale
					if(Constant.docType != 5 && Constant.reflowMode == 0 ){
						// Mode 0 keeps mscale; mode 1 fits width; mode 2 fits height; mode 3 fits
						// the whole page in portrait views and the width in landscape. A view 1080
						// by 1920 with a page 600 by 800 gives 1.8 and 2.4, so mode 3 picks 1.8.
						switch (Constant.mMethodFit) {
						case 0:
							mfitScale = 1.0f;
							break;
						case 1:
							mscale = ((float) mviewWidth) / this.morgPageSize.width();
							mfitScale = mscale;
							break;
						case 2:
							mscale = ((float) mviewHeight) / this.morgPageSize.height();
							mfitScale = mscale;
							break;
						case 3:
							if (mviewWidth <= mviewHeight) {
								final float mWidthFit = (float) mviewWidth / this.morgPageSize.width(); ;
								final float mHeightFit = (float) mviewHeight / this.morgPageSize.height(); ;
								mscale = (mWidthFit > mHeightFit) ? mHeightFit : mWidthFit;
							} else {
								mscale = ((float) mviewWidth) / this.morgPageSize.width();
							}
							mfitScale = mscale;
							break;
						}
					}
					else{
						mfitScale = 1.0f;
					}
				}
				
				// Reflow mode 2 for docType 4 and 19 sizes the page by the stepped text scale
				// instead of mscale.
				if((Constant.docType == 4||Constant.docType == 19)&&Constant.reflowMode == 2)
				{
					float pdftxtScale = matchPdfTextScale(mscale);
					this.mpageSize.set(0, 0, (int) (_width.width * pdftxtScale),(int) (_height.height * pdftxtScale));
				}
				else
				{
					this.mpageSize.set(0, 0, (int) (_width.width * mscale),(int) (_height.height * mscale));
				}
				// A quarter of the page area is compared with 1048576: 1000 by 1000 gives 250000,
				// which keeps page-picture mode, while 2500 by 2000 gives 1250000 and switches to
				// view-box rendering.
				int renderedPicSize = (int)(_height.height * _width.width * 0.25f);
				if(renderedPicSize < 1048576)
					musePagePicture = true;
				else
					musePagePicture = false;
				
				// pps files are refitted to one slide per view after the size is known.
				if(Constant.isPpsFile)
					pptOneSlideView();
				
				mpages.resumeLoadPages();  //加载内容完成后再开启格式化队列
			}

		} catch (HVException e) {
			e.printStackTrace();
			mpages.resumeLoadPages();
			throw e;
		}
	}
	
	/**
	 * Reads the picture saved by savePicture from ViewNative.mcurTempPath/<page>.pic; a missing
	 * file returns false so the caller can load the page again.
	 */
	public boolean loadPicture() {
		boolean result = false;
		String strFile = ViewNative.mcurTempPath + "/" + mcurrentPageNumber
				+ ".pic";
		try {
			FileInputStream fis = new FileInputStream(strFile);
			mpagePicture.m_pagepic = Picture.createFromStream(fis);
			mpagePicture.m_isblank = false;
			mpagePicture.m_pagenum = mcurrentPageNumber;
			fis.close();
			result = true;
		} catch (FileNotFoundException e) {
			DebugLog.log(TAG, "Page picture not ready, reload required.");
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Text pages are sized without zoom, made at least as tall as the view, and always use
	 * page-picture mode; the page number is set before sizing.
	 */
	public void loadTextPageContent(int pagenum) throws HVException {
		try {
				
			jni_viewer.LoadPage(pagenum, 0, null);
			HVHeight _height = mheight;
			HVWidth _width = mwidth;
			mcurrentPageNumber = pagenum;
			jni_viewer.GetPageSize(_width, _height);

			if (Constant.reflowMode == 1|| Constant.reflowMode == 2) {//自动重排的时候
				_width.width = Constant.screenW;
				if(Constant.docType == 4){
					if(_height.height < Constant.ScreenH)
						_height.height = Constant.ScreenH;
				}
				else
					_height.height = Constant.ScreenH;
			}

			// Short pages are stretched to the view height, so the page background fills the
			// screen.
			if( _height.height < mviewHeight ){
				_height.height = mviewHeight;
			}
			
			this.morgPageSize.set(0, 0, (int) (_width.width),(int) (_height.height));
			
			this.mpageSize.set(0, 0, (int) (_width.width), (int) (_height.height));
			mviewPos.set(0, 0, mviewWidth, mviewHeight);//initial content
			musePagePicture = true;
		} catch (HVException e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Returns the smaller of the width and height fits, with 10 pixels taken from the view except
	 * for docType 3. A view 1080 by 1920 and a page 1000 by 1500 give 1.07 and 1.273, so 1.07.
	 * mscale changes only for slides or pps files.
	 */
	public float matchFullView() {
		final float mWidthFit = matchWidthView();//屏幕宽度/PAGESIZE宽度
		final float mHeightFit = matchHeightView();//屏幕高度/PAGESIZE高度
		
		if(misPptslide||Constant.isPpsFile)
		mscale = (mWidthFit > mHeightFit) ? mHeightFit : mWidthFit;//这个放够后面如果需要做选择就需要重新计算
		
		if (!musePagePicture) {
			try {
				jni_viewer.SetDocumentScale((int) (mscale * 100));
			} catch (HVException e1) {
				e1.printStackTrace();
			}
		}
		
		/*两个参数控制得到最佳的缩放系数*/
		return mWidthFit > mHeightFit ? mHeightFit : mWidthFit;//选取较小的系数
	}

	/**
	 * Like matchFullView() but, for docType 4 and 19, it uses the engine size of the given page;
	 * docType 3 still uses morgPageSize.
	 */
	public float matchFullView(int PageNumber) {
		Rect rect = new Rect();
		if(Constant.docType == 4||Constant.docType == 19)
			rect = getPageSize(PageNumber, true);
		
		final float mWidthFit = Constant.docType == 3 ? (float)mviewPos.width() / morgPageSize.width()
				: ((float) mviewPos.width() - 10) / rect
						.width();//屏幕宽度/PAGESIZE宽度
		final float mHeightFit = Constant.docType == 3 ? (float)mviewPos.height() /morgPageSize.height()
				: ((float) mviewPos.height() - 10)/ rect
						.height();//屏幕高度/PAGESIZE高度
		
		if(misPptslide||Constant.isPpsFile)
			mscale = (mWidthFit > mHeightFit) ? mHeightFit : mWidthFit;//这个放够后面如果需要做选择就需要重新计算
		
		if (!musePagePicture) {
			try {
				jni_viewer.SetDocumentScale((int) (mscale * 100));
			} catch (HVException e1) {
				e1.printStackTrace();
			}
		}
		/*两个参数控制得到最佳的缩放系数*/
		return mWidthFit > mHeightFit ? mHeightFit : mWidthFit;
	}

	public float matchHeightView() 
	{
		return Constant.docType == 3 ? (float)mviewPos.height() / morgPageSize.height()
				: ((float) mviewPos.height() - 10)/ morgPageSize.height();
	}

	public float matchWidthView() 
	{
		return Constant.docType == 3 ? (float)mviewPos.width() / morgPageSize.width()
				: ((float) mviewPos.width() - 10) / morgPageSize.width();
	}

	/**
	 * Upper limit, in pixels, for each side reported by getMoveDistance.
	 */
	private static int MAX_MOVE_CONTENT_SIZE= 16;
	
	/**
	 * Scrolls so the rect's centre meets the view centre. The distance is scaled by mscale, and
	 * the current offset and search offset are subtracted so the relative moveContent lands on an
	 * absolute position.
	 */
	public void moveContent(Rect mtpageSize)
	{
		if(mtpageSize != null){
			int selcenterX = mviewPos.centerX();
			int selcentery = mviewPos.centerY();

			int orgcenterX = mtpageSize.centerX();
			int orgcentery = mtpageSize.centerY();

			int mpdx = 0;
			int mpdy = 0;

			// For a view centre of (540, 960), a rect centre of (300, 500) and zoom 2, the targets
			// are 480 and 920.
			mpdx = (int)((selcenterX - orgcenterX) * mscale);
			mpdy = (int)((selcentery - orgcentery) * mscale);
			if(mpagePicture.m_pagepic != null){
				if(Constant.isPpsFile)
					mfindDisY = mviewPos.height() * mfindDisYn;
				else
					mfindDisY =  (int) ((mpagePicture.m_pagepic.getHeight() * mscale + pagespace) * mfindDisYn);
			}
			
			moveContent(mpdx - mPicturePos.x, mpdy - mPicturePos.y - mfindDisY, false);
		}
	}

	/**
	 * Applies a drag. A zero move clamps the position instead (onPptMoveUp_xls for docType 2,
	 * onPdfMoveUp otherwise). Otherwise it turns to the next page once the current page is fully
	 * above the view and to the previous page once a gap's height shows above it, shifting y by
	 * one page so the picture does not jump. Returns false only with no current page object.
	 */
	public boolean moveContent(int mdx, int mdy,boolean isNight) {
		int mviewleft = mviewPos.left;
		int mviewtop = mviewPos.top;
		int mviewright = mviewPos.right;
		int mviewbottom = mviewPos.bottom;
		boolean bVal = false;
		
		if (mvRdibs.curRdib == null)
			return bVal;
		else if(Constant.isPpsFile){
			ppsMoveContent(mdx,mdy);
			return true;
		}
		
		mPicturePos.x += mdx;
		mPicturePos.y += mdy;
		// A zero move is treated as the finger lifting and snaps the page into its allowed range.
		if (mdx == 0 && mdy == 0) {
			if(Constant.docType == 2)
				onPptMoveUp_xls();
			else
				onPdfMoveUp();
		}
		else {
			int curheight = mvRdibs.curRdib != null ? mvRdibs.curRdib.height : morgPageSize.height();//correct 
			if (mvRdibs.curRdib != null)  curheight = mvRdibs.curRdib.height;
			else if(mvRdibs.nextRdib != null) curheight = mvRdibs.nextRdib.height;
	
			if(mPicturePos.y < 0 ){//向下滑动，上页在当页前面
				if(Constant.docType == 2){//xls
					float scale_xls = 1.0f;
					if (mvRdibs.curRdib != null) scale_xls = mvRdibs.curRdib.scale_xls;
					else if(mvRdibs.nextRdib != null) scale_xls = mvRdibs.nextRdib.scale_xls;
					
					// Page 1000 high at scale 1 with gap 30: y reaching -1010 turns the page and y
					// becomes 1000 + 30 - 1010 = 20.
					if ((int)(curheight * scale_xls) + mPicturePos.y  <= 0) {
						if (scrollNextPage(isNight)) {
							direction = 1;//向下滑
							if(Constant.docType == 4 && (Constant.reflowMode == 1||Constant.reflowMode == 2) && mvRdibs.curRdib != null)//pdf自动重排
								curheight = mvRdibs.curRdib.height;
							mPicturePos.y = (int)(curheight * scale_xls + pagespace + mPicturePos.y);
							mfindDisYn--;
							setShowPagenumInfo(true);
							showPagenumInfo();
						}
					}
					else;
						
				}
				else{
					if ((int)(curheight * mscale)  + mPicturePos.y <= 0){	
						if (scrollNextPage(isNight)) {
							direction = 1;//向下滑
							mPicturePos.y = (int)(curheight * mscale + pagespace + mPicturePos.y);
							mfindDisYn--;
							setShowPagenumInfo(true);
							showPagenumInfo();
						}
					}
					else;
					
				}
					
			}
			else if(mPicturePos.y>=pagespace && mcurrentPageNumber>0){ //向上滑动,当页在上页前面 如果是第一页滑动无效
				if(Constant.docType == 2){//xls
					if(scrollPrevPage(isNight)){
					
						float scale_xls = 1.0f;
						if (mvRdibs.curRdib != null){ 
							curheight = mvRdibs.curRdib.height;
							scale_xls = mvRdibs.curRdib.scale_xls;
						}
						
						direction = 2;//向上滑
						mPicturePos.y -= (int)(curheight * scale_xls) + pagespace;
						mfindDisYn++;
						setShowPagenumInfo(true);
						showPagenumInfo();
					}
					else;
				}
				else{
					if(scrollPrevPage(isNight) ){
						direction = 2;//向上滑
						if(Constant.docType == 4 && (Constant.reflowMode == 1||Constant.reflowMode == 2) &&  mvRdibs.curRdib != null)
							curheight = mvRdibs.curRdib.height;
						mPicturePos.y -= (int)(curheight * mscale) + pagespace;
						mfindDisYn++;
						setShowPagenumInfo(true);
						showPagenumInfo();
					}
					else;
				}
					
			}
			else;
		}
		
		// mmapview must be set, because the map scope is updated after every move.
		setMapContent();
		return true;
	}
	/**
	 * Builds a rect covering the last view height of the scaled page and centres on it through
	 * moveContent(Rect).
	 */
	public void moveContentEnd()
	{
		Rect rct = null;
		rct = new Rect();
		rct.set(0, mpageSize.height() - mviewHeight, mviewWidth, mpageSize.height());
		moveContent(rct);
	}
	/**
	 * Clamps mPicturePos for continuous pages. Pages wider than the view stay inside the view
	 * horizontally and narrower ones are centred; vertically, page 1 cannot drop below the top and
	 * the last pages cannot leave blank space below them. The variable mtpageheight holds the page
	 * width.
	 */
	public void onPdfMoveUp(){
		int mviewleft = mviewPos.left;
		int mviewtop = mviewPos.top;
		int mviewright = mviewPos.right;
		int mviewbottom = mviewPos.bottom;
		
		int mtpageheight = 0,mpageheight = 0,nextpageheight = 0;
		if(mvRdibs.curRdib != null ){
			mtpageheight = mvRdibs.curRdib.width;
			mpageheight = mvRdibs.curRdib.height;
		}else {
			mtpageheight = getPageSize(mvRdibs.mcurPageN,true).width();
			mpageheight = getPageSize(mvRdibs.mcurPageN,true).height();
		}
		if( mvRdibs.nextRdib != null) {
			nextpageheight = mvRdibs.nextRdib.width;
			nextpageheight = mvRdibs.nextRdib.height;
		}else {
			nextpageheight =  getPageSize(mvRdibs.mcurPageN+1,true).width();
			nextpageheight =  getPageSize(mvRdibs.mcurPageN+1,true).height();
		}
		
		int totalPageNum = mpages.formatedPages();
		//mPicturePos的范围应该控制的是一个长方形（view）是否足在页面范围内 分4条边考察（Points）
		//超出视图的不再重新计算位置,在视图内的矫正mPicturePos得到新的view内容
		if (mtpageheight* mscale >= mviewPos.width()) {//判断向左、向右超出极限
			// Page 1000 wide at zoom 1.5 is 1500 against a view 1080 wide; x of -500 leaves 1580 >
			// 1500, so x becomes -420.
			if (mPicturePos.x > 0)
				mPicturePos.x = 0;
			else if ((mviewPos.width() - mPicturePos.x) > mtpageheight* mscale)//判断向左、向右超出极限
				mPicturePos.x = (int) (-((float)mtpageheight) * mscale + mviewPos.width());
			else;
		} else
			mPicturePos.x = (int) (((float) (mviewPos.width() - mtpageheight* mscale)) / 2.0f);
		
		//只需要考虑当页到底后上下跳转的过程即可
		if( totalPageNum == 1){//单页
			// A single page taller than the view is held between its top and bottom edges; a
			// shorter one is centred.
			if(mpageheight*mscale >= mviewPos.height()){ //当页高度大过 view
				if(mPicturePos.y > 0){
					mPicturePos.y = 0;
				}
				else{
					if(mviewPos.height()-mPicturePos.y > mpageheight* mscale)
						mPicturePos.y = (int) (-((float)mpageheight) * mscale + mviewPos.height());
				}
				
			}else {//当页高度小过 view
				 mPicturePos.y = (int)(((float)mviewPos.height() - mpageheight* mscale)/2.0f);
			}
		}
		else if (totalPageNum > 1) {
			// The first page cannot be pulled below the top of the view.
			if (mcurrentPageNumber == 1 && mPicturePos.y >= 0) 
				mPicturePos.y = 0;

			if (mcurrentPageNumber == totalPageNum - 1) 
			{
				if(mPicturePos.y + mpageheight*mscale + nextpageheight*mscale + pagespace < mviewbottom)
					mPicturePos.y = (int) (mviewbottom - mpageheight* mscale - nextpageheight*mscale - pagespace);//赋值
			}

			if (mcurrentPageNumber == totalPageNum)
			{
				// On the last page, if the view bottom is at least a gap below the page's scaled
				// height, the previous page becomes current so the last two pages fill the view
				// down to its bottom.
				if(mviewbottom - mpageheight*mscale >= pagespace){
					if (scrollPrevPage(false)) {
						if (mvRdibs.curRdib != null)  mpageheight = mvRdibs.curRdib.height;
						
						mPicturePos.y = (int) (mviewbottom - mpageheight* mscale - pagespace - nextpageheight*mscale);
						mfindDisYn++;
						setShowPagenumInfo(true);
						showPagenumInfo();
					}
				}
				else if (mviewbottom - mpageheight*mscale >= 0){
					mPicturePos.y = (int) (mviewbottom - mpageheight*mscale);//赋值
				}
				else if(mPicturePos.y + mpageheight*mscale < mviewbottom)
					mPicturePos.y = (int) (mviewbottom - mpageheight*mscale);//赋值
			
			}
		}
	}
	/**
	 * Snaps slides. Slides shorter than the view are centred vertically, and dragging a slide
	 * above its centre turns to the next slide or back to the centre. Slides taller than the view
	 * are only kept from leaving blank space above page 1 or below the last page.
	 */
	public void onPptMoveUp(){
		int mviewleft = mviewPos.left;
		int mviewtop = mviewPos.top;
		int mviewright = mviewPos.right;
		int mviewbottom = mviewPos.bottom;
		int mtpageheight = 0,mpageheight = 0,nextpageheight = 0;
		if(mvRdibs.curRdib != null ){
			mtpageheight = mvRdibs.curRdib.width;
			mpageheight = mvRdibs.curRdib.height;
		}else {
			mtpageheight = getPageSize(mvRdibs.mcurPageN,true).width();
			mpageheight = getPageSize(mvRdibs.mcurPageN,true).height();
		}
		if( mvRdibs.nextRdib != null) {
			nextpageheight = mvRdibs.nextRdib.width;
			nextpageheight = mvRdibs.nextRdib.height;
		}else {
			nextpageheight =  getPageSize(mvRdibs.mcurPageN+1,true).width();
			nextpageheight =  getPageSize(mvRdibs.mcurPageN+1,true).height();
		}
		int totalPageNum = mpages.formatedPages();
		//mPicturePos的范围应该控制的是一个长方形（view）是否足在页面范围内 分4条边考察（Points）
		//超出视图的不再重新计算位置,在视图内的矫正mPicturePos得到新的view内容
		
		if (mtpageheight* mscale >= mviewPos.width()) {//判断向左、向右超出极限
			if (mPicturePos.x > 0)
				mPicturePos.x = 0;
			else if ((mviewPos.width() - mPicturePos.x) > mtpageheight* mscale)//判断向左、向右超出极限
				mPicturePos.x = (int) (-((float)mtpageheight) * mscale + mviewPos.width());
			else;
		} else
			mPicturePos.x = (int) (((float) (mviewPos.width() - mtpageheight* mscale)) / 2.0f);
		
		if( totalPageNum == 1){//单页
			if(mpageheight*mscale >= mviewPos.height()){ //当页高度大过 view
				if(mPicturePos.y > 0){
					mPicturePos.y = 0;
				}
				else{
					if(mviewPos.height()-mPicturePos.y > mpageheight* mscale)
						mPicturePos.y = (int) (-((float)mpageheight) * mscale + mviewPos.height());
				}
				
			}else {//当页高度小过 view
				 mPicturePos.y = (int)(((float)mviewPos.height() - mpageheight* mscale)/2.0f);
			}
		}
		else if (totalPageNum > 1) {
			// Centred top of a short slide: a view 1920 high with a slide 1000 high at zoom 1
			// gives 460.
			int mtViewPicy = (int) (((float)mviewPos.height()-(float)(mpageheight* mscale))/2.0f);
			int mvalidy = mtViewPicy*3/4;
			// For slides shorter than the view, any upward drag leads to a page turn or a return
			// to the centre.
			if(mpageheight *mscale < mviewPos.height()){
				//向上滑动
				if(mPicturePos.y < 0){
					// Each branch turns to the next slide when it can, otherwise re-centres; the
					// move direction is then cleared. A downward move turns only once the next
					// slide's bottom is within the view.
					if(direction == MOVE_UP){
						if(scrollNextPage(false)){//下一页设置完成
							mtViewPicy =  (int) (((float)mviewPos.height()-(float)(mpageheight* mscale))/2.0f);
							mPicturePos.y = (int) (mPicturePos.y + mpageheight *mscale + pagespace);
							mfindDisYn--;
							this.mPicturePos.y = mtViewPicy;
							setShowPagenumInfo(true);
							showPagenumInfo();
						}
						else
							this.mPicturePos.y = (int) ((mviewPos.height()-(float)(mpageheight* mscale))/2.0f);
						direction = NONE;
					}
					else if(direction == MOVE_DOWN){
						if(mPicturePos.y + mpageheight *mscale + pagespace + nextpageheight*mscale > mviewbottom)
							mPicturePos.y = mtViewPicy;
						
						else if(scrollNextPage(false)){
							mtViewPicy =  (int) (((float)mviewPos.height()-(float)(mpageheight* mscale))/2.0f);
							mPicturePos.y = (int) (mPicturePos.y + mpageheight *mscale + pagespace);
							mfindDisYn--;
							this.mPicturePos.y = mtViewPicy;
							setShowPagenumInfo(true);
							showPagenumInfo();
						}
						else
							this.mPicturePos.y = (int) ((mviewPos.height()-(float)(mpageheight* mscale))/2.0f);
						direction = NONE;
					}
					else{
						if(scrollNextPage(false)){//下一页设置完成
							mtViewPicy =  (int) (((float)mviewPos.height()-(float)(mpageheight* mscale))/2.0f);
							mPicturePos.y = (int) (mPicturePos.y + mpageheight *mscale + pagespace);
							mfindDisYn--;
							this.mPicturePos.y = mtViewPicy;
							setShowPagenumInfo(true);
							showPagenumInfo();
						}
						else
							this.mPicturePos.y = (int) ((mviewPos.height()-(float)(mpageheight* mscale))/2.0f);
						direction = NONE;
					}
				}
				//向下滑动
				else if(mPicturePos.y >= 0 && mPicturePos.y >= mtViewPicy){
					// Slides pulled down to or past their centre go back to the centre.
					this.mPicturePos.y = (int) (((float)mviewPos.height()-(float)(mpageheight* mscale))/2.0f);
				}
				else if(mPicturePos.y > mtViewPicy){
					if(scrollPrevPage(false)){
						mtViewPicy =  (int) (((float)mviewPos.height()-(float)(mpageheight* mscale))/2.0f);
						mPicturePos.y =(int)(mPicturePos.y - (mpageheight* mscale+pagespace));
						mfindDisYn++;
						this.mPicturePos.y = mtViewPicy;
						setShowPagenumInfo(true);
						showPagenumInfo();
					}
					else
						this.mPicturePos.y = (int) ((mviewPos.height()-(float)(mpageheight* mscale))/2.0f);
				
				}
			
			}
			else{
				// Slides taller than the view are clamped only on the first and last pages.
				if (mcurrentPageNumber == 1 ) 
				{
					if(mPicturePos.y >= 0)
						mPicturePos.y = 0;
				}

				//最后一页
				else if (mcurrentPageNumber == totalPageNum)
				{

					if(mPicturePos.y +mpageheight*mscale < mviewbottom){
						mPicturePos.y = (int) (mviewbottom - mpageheight* mscale);//赋值
					}
				}
				
				else;
			}
		}
	
		
		
		return ;

	}
	
	/**
	 * The same clamping as onPdfMoveUp for docType 2, using each page's scale_xls instead of
	 * mscale.
	 */
	public void onPptMoveUp_xls(){
		int mviewleft = mviewPos.left;
		int mviewtop = mviewPos.top;
		int mviewright = mviewPos.right;
		int mviewbottom = mviewPos.bottom;
		
		int mtpageheight = 0,mpageheight = 0,nextpageheight = 0;
		float tscale = 1.0f,scale = 1.0f;
		if(mvRdibs.curRdib != null ){
			mtpageheight = mvRdibs.curRdib.width;
			mpageheight = mvRdibs.curRdib.height;
			
			scale = mvRdibs.curRdib.scale_xls;
		}else {
			mtpageheight = getPageSize(mvRdibs.mcurPageN,true).width();
			mpageheight = getPageSize(mvRdibs.mcurPageN,true).height();
			
			// Without a current page object, the scale is worked out again as nine tenths of
			// mScaleWidth_xls over the page width, the same rule scrollNextPage uses.
			scale = (float) (mpages.mScaleWidth_xls - (mpages.mScaleWidth_xls/10)) / mtpageheight;
		}
		if( mvRdibs.nextRdib != null) {
			nextpageheight = mvRdibs.nextRdib.width;
			nextpageheight = mvRdibs.nextRdib.height;
		}else {
			nextpageheight =  getPageSize(mvRdibs.mcurPageN+1,true).width();
			getPageSize(mvRdibs.mcurPageN+1,true).height();
			tscale = (float) (mpages.mScaleWidth_xls - (mpages.mScaleWidth_xls/10)) / nextpageheight;
		}
		
		int totalPageNum = mpages.formatedPages();
		//mPicturePos的范围应该控制的是一个长方形（view）是否足在页面范围内 分4条边考察（Points）
		//超出视图的不再重新计算位置,在视图内的矫正mPicturePos得到新的view内容
		if (mtpageheight* scale >= mviewPos.width()) {//判断向左、向右超出极限
			if (mPicturePos.x > 0)
				mPicturePos.x = 0;
			else if ((mviewPos.width() - mPicturePos.x) > mtpageheight* scale)//判断向左、向右超出极限
				mPicturePos.x = (int) (-((float)mtpageheight) * scale + mviewPos.width());
			else;
		} else
			mPicturePos.x = (int) (((float) (mviewPos.width() - mtpageheight* scale)) / 2.0f);
		
		if( totalPageNum == 1){//单页
			if(mpageheight*scale >= mviewPos.height()){ //当页高度大过 view
				if(mPicturePos.y > 0){
					mPicturePos.y = 0;
				}
				else{
					if(mviewPos.height()-mPicturePos.y > mpageheight* scale)
						mPicturePos.y = (int) (-((float)mpageheight) * scale + mviewPos.height());
				}
				
			}else {//当页高度小过 view
				 mPicturePos.y = (int)(((float)mviewPos.height() - mpageheight* scale)/2.0f);
			}
		}
		else if (totalPageNum > 1) {
			//第一页
			if (mcurrentPageNumber == 1 && mPicturePos.y >= 0){ 
				mPicturePos.y = 0;
			}
			else if (mcurrentPageNumber == totalPageNum)//最后一页 
			{
				// A last page shorter than the view is placed one gap below the top.
				if(mpageheight*scale > mviewPos.height()){
					//如果底部有空白
					if(mPicturePos.y + mpageheight*scale < mviewbottom)
						mPicturePos.y = (int) (mviewbottom - mpageheight* scale);//赋值
				}
				else{
					mPicturePos.y = pagespace;
				}
			}
		}
	}

	public int pageHeight() {
		return morgPageSize.height();
	}

	public int pageWidth() {
		return morgPageSize.width();
	}

	/**
	 * The map scope is the view box shifted into page space; it is drawn only while the map view
	 * is on.
	 */
	public void paintMap(){
		Rect rct = new Rect(mviewPos);
		rct.offset(-mPicturePos.x, -mPicturePos.y);
		mmapview.setScope(rct, mscale);
		if(misMapview)
			mmapview.paintMap();
	}

	/**
	 * Makes pagenum current in page-picture mode. It uses a cached picture of that page, an engine
	 * render, or the recorded .pic file, then prepares the next page. Background loading stays
	 * paused until the finally block.
	 */
	public void paintPageContents(int pagenum) {
		mpages.pauseLoadPages();
		try {
			mcurrentPageNumber = pagenum;
			musePagePicture = true;
			// A cached non-blank picture of the same page only needs its sizes reapplied.
			if (mpagePicture.m_pagepic != null && !mpagePicture.m_isblank
					&& mpagePicture.m_pagenum == pagenum) {
				morgPageSize.set(0, 0, mpagePicture.m_pagepic.getWidth(), mpagePicture.m_pagepic.getHeight());
				mpageSize.set(0, 0, (int) (mscale * mpagePicture.m_pagepic.getWidth()),
						(int) (mscale * mpagePicture.m_pagepic.getHeight()));
				mviewPos.set(0, 0, mviewWidth, mviewHeight);
				mmoveDisX = 0;
				mmoveDisy = 0;
				DebugLog.log("Current Picture", "Current Picture-----------------------------------------");
			} else if (mpages.isExistImage(pagenum)) {
				if (Constant.docType != 5)
					throughPage(pagenum, false);
				else
					throughTextPage(pagenum);
			} else {
				// The page size comes from the recorded picture, so later zooms use the size it
				// was recorded at.
				String strFile = Constant.TmpFilePath + "/" + String.valueOf(pagenum) + ".pic";
				DebugLog.log("Current Picture", strFile);
				FileInputStream fis = new FileInputStream(strFile);
				mpagePicture.m_pagepic = Picture.createFromStream(fis);
				mpagePicture.m_isblank = false;
				mpagePicture.m_pagenum = pagenum;
				fis.close();
				morgPageSize.set(0, 0, mpagePicture.m_pagepic.getWidth(), mpagePicture.m_pagepic.getHeight());
				mpageSize.set(0, 0, (int) (mscale * mpagePicture.m_pagepic.getWidth()),
						(int) (mscale * mpagePicture.m_pagepic.getHeight()));
				mviewPos.set(0, 0, mviewWidth, mviewHeight);
				mmoveDisX = 0;
				mmoveDisy = 0;
			}
			// The next page is prepared on every path, including after an engine render.
			loadNextPagePicture(pagenum);
		} catch (HVException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			mpages.resumeLoadPages();
		}
	}

	/**
	 * pps files turn one slide per drag: 30 pixels or more up goes forward, 30 or more down goes
	 * back. After a turn, drags do nothing until misPpsPageChanged is cleared.
	 */
	public void  ppsMoveContent(int mdx, int mdy){
		int mpagetop = 0 ,mpageright = mpageSize.width(),mpagebottom = mpageSize.height(),mpageleft = 0;
		int mtViewPicy = 0;
		if(mpageSize.height() <= mviewPos.height())
        	mpagetop = mtViewPicy = (mviewPos.height() - (int)mpageSize.height())/2;
		mpagebottom = mpageSize.height() + mpagetop;
		
		if(!misPpsPageChanged){
			DebugLog.log("ppsMoveContent- ydis", String.valueOf(mdy));
			if(mdx!=0 || mdy!=0){
				DebugLog.log("ppsMoveContent-mPicturePos.y", String.valueOf(mPicturePos.y));
				DebugLog.log("ppsMoveContent-topy + step", String.valueOf(mpagetop+30));
				DebugLog.log("ppsMoveContent-topy - step", String.valueOf(mpagetop-30));
				// A drag of 29 pixels either way turns no slide.
				if(mdy <= -30){
					if(scrollNextPage(false)){
					mfindDisYn--;
					this.setPpsPageChanged(true);
					setShowPagenumInfo(true);
					showPagenumInfo();
					}
				}
				else if(mdy >= 30){
					if(scrollPrevPage(false)){
						mfindDisYn++;
						this.setPpsPageChanged(true);
						setShowPagenumInfo(true);
						showPagenumInfo();
					}
				}
				else;
			}
		}
	}
	
	/**
	 * Fits the slide to the view, resets the view box and scaled size, and re-renders only in
	 * view-box mode.
	 */
	public void pptOneSlideView(){
		matchFullView();
		mmoveDisX = 0;
		mmoveDisy = 0;
		
		mviewPos.set(0, 0, mviewPos.width(), mviewPos.height());//initial content
		mpageSize.set(0, 0, (int)(morgPageSize.width() * mscale), (int)(morgPageSize.height() * mscale));
		
		if(!musePagePicture){
			readScreenContent();
		}
	}

	/**
	 * Moves the canvas to page space before drawing the selection: 1 pixel down on the current
	 * page, and the current page height plus the gap plus 5 pixels for the next page.
	 */
	public void preDrawSelection(Canvas c) {
		if (mselectInCurPage)
			c.translate(mPicturePos.x, mPicturePos.y + 1);
		else{
			c.translate(mPicturePos.x, mPicturePos.y + 5 + (int)(mcpageSize.bottom + pagespace));//选中部分始终从原点出发
		}
	}

	public void predrawContent(Canvas canvas) {
		canvas.translate(-mPicturePos.x, -mPicturePos.y);
	}

	
	/**
	 * Returns -1 when the move would pull page 1 below the top, 1 when it would leave blank space
	 * after the end, and 0 otherwise. One-page documents and pages other than the first and the
	 * last two always return 0.
	 */
	public int premoveContent(int xdis, int ydis) {
		int totalPageNum = mpages.formatedPages();
		
		int mviewleft = mviewPos.left;
		int mviewtop = mviewPos.top;
		int mviewright = mviewPos.right;
		int mviewbottom = mviewPos.bottom;
		if(totalPageNum == 1){
			return 0;
		}
		else if(totalPageNum > 1){
			// Only page 1 and the last two pages can reach a document end.
			if (mcurrentPageNumber > 1 && mcurrentPageNumber < totalPageNum - 1) 
				return 0;
		}
		
		int outval = 0;

		// pps and docType 3 decide by direction alone: pulling page 1 down while it is already
		// below the top gives -1, and any upward move on the last page gives 1.
		if(Constant.isPpsFile ||Constant.docType == 3){
			if (mcurrentPageNumber == 1 && mPicturePos.y > 0 && ydis > 0) 
				return -1;
			else if (mcurrentPageNumber == totalPageNum && ydis < 0)
				return 1;
			else;
			return outval;
		}
		else if(Constant.docType == 2){
			// docType 2 scales each picture by nine tenths of mScaleWidth_xls over that picture's
			// width.
			Point tPoint = new Point();
			float tscale = 1.0f,scale = 1.0f;int mtpageheight =0,mpageheight = 0,nextpageheight = 0;
			if(mpagePicture.m_pagepic != null ){
				mtpageheight = mpagePicture.m_pagepic.getWidth();
				mpageheight = mpagePicture.m_pagepic.getHeight();
				scale = (float) (mpages.mScaleWidth_xls - (mpages.mScaleWidth_xls/10)) / mtpageheight;
			}
			if(mnextPagePicture.m_pagepic != null) {
				nextpageheight = mnextPagePicture.m_pagepic.getWidth();
				tscale = (float) (mpages.mScaleWidth_xls - (mpages.mScaleWidth_xls/10)) / nextpageheight;
				nextpageheight = mnextPagePicture.m_pagepic.getHeight();
			}
			
			tPoint.x = xdis  + mPicturePos.x;
			tPoint.y = ydis + mPicturePos.y;
			if (mcurrentPageNumber == 1 && tPoint.y > 0) 
				outval = -1;
			else if (mcurrentPageNumber == totalPageNum - 1 ) 
			{
				if(tPoint.y + mpageheight*scale + nextpageheight*tscale + pagespace < mviewPos.bottom)
					return 1;
			}

			if (mcurrentPageNumber == totalPageNum)
			{
				if(tPoint.y + mpageheight*scale + pagespace < mviewPos.bottom)
					outval = 1;
			}
		}
		else{
			Point tPoint = new Point();
			float scale = mscale;int mtpageheight =0,mpageheight = 0,nextpageheight = 0;
			if(mpagePicture.m_pagepic != null ){
				mtpageheight = mpagePicture.m_pagepic.getWidth();
				mpageheight = mpagePicture.m_pagepic.getHeight();
			}
			if(mnextPagePicture.m_pagepic != null) {
				nextpageheight = mnextPagePicture.m_pagepic.getWidth();
				nextpageheight = mnextPagePicture.m_pagepic.getHeight();
			}
			
			tPoint.x = xdis + mPicturePos.x;
			tPoint.y = ydis + mPicturePos.y;
			
			// docType 14 and 15 also count an exact fit at either edge, while other types need a
			// strict overshoot.
			if(Constant.docType == 14 || Constant.docType == 15)
			{
				if(mcurrentPageNumber == 1 && tPoint.y >= 0)
					outval = -1;
				else if(mcurrentPageNumber == totalPageNum-1)
				{
					if(tPoint.y + mpageheight*scale + nextpageheight*scale + pagespace <= mviewPos.bottom)
						return 1;
				}
				else if(mcurrentPageNumber == totalPageNum)
				{
					if(tPoint.y + mpageheight*scale + pagespace <= mviewPos.bottom)
						outval = 1;
				}
			}
			else
			{
				if (mcurrentPageNumber == 1 && tPoint.y > 0) 
					outval = -1;
				else if (mcurrentPageNumber == totalPageNum - 1 ) 
				{
					if(tPoint.y + mpageheight*scale + nextpageheight*scale + pagespace < mviewPos.bottom)
						return 1;
				}

				if (mcurrentPageNumber == totalPageNum)
				{
					if(tPoint.y + mpageheight*scale + pagespace < mviewPos.bottom)
						outval = 1;
				}
			}
		}
		return outval;
	}

	
	/**
	 * Records a size only before sizing finishes, only for pages with no entry, and only when it
	 * differs from the last entry. Pages 1 to 4 at 600 by 800 and page 5 at 600 by 900 store keys
	 * 1 and 5 only. The map keeps the caller's Rect object.
	 */
	public void putPageSizeIntoSavedList(int pageNumber,Rect size, boolean isEngine){
		if(misFinishedGetPagesize)
			return;
		Rect tmpSize = null;
		if(isEngine){
			tmpSize = (Rect) morgPageSizeList.get(pageNumber);
			if(tmpSize == null){
				if(morgPageSizeList.size() == 0){
					morgPageSizeList.put(pageNumber, size);
				}
				else{
					int seqNumber=0;
					int seqCount=0;
					Set<Entry<Integer, Rect> > set1 = morgPageSizeList.entrySet();
					Iterator<Entry<Integer, Rect> > iter1 = set1.iterator();
					while(iter1.hasNext()){
						seqCount++;
						seqNumber = iter1.next().getKey();
						// True only on the final entry, so the new size is compared with the most
						// recently recorded one.
						if((morgPageSizeList.size() == seqCount) && (!morgPageSizeList.get(seqNumber).equals(size))){//到最后一项且尺寸不同时记录
							morgPageSizeList.put(pageNumber, size);
						}
					}
				}
			}
		}
		else{
			tmpSize = (Rect) mfitPageSizeList.get(pageNumber);
			if(tmpSize == null){
				if(mfitPageSizeList.size() == 0){
					mfitPageSizeList.put(pageNumber, size);
				}
				else{
					int seqNumber=0;
					int seqCount=0;
					Set<Entry<Integer, Rect> > set2 = mfitPageSizeList.entrySet();
					Iterator<Entry<Integer, Rect> > iter2 = set2.iterator();
					while(iter2.hasNext()){
						seqCount++;
						seqNumber = iter2.next().getKey();
						if((mfitPageSizeList.size() == seqCount) && (!mfitPageSizeList.get(seqNumber).equals(size))){
							mfitPageSizeList.put(pageNumber, size);
						}
					}
				}
			}
		}
				
	}
	
	/**
	 * Renders just the view box at the engine's current zoom; on failure mRdib stays null.
	 */
	public void readScreenContent() {
		mRdib = null;
		try {
			mRdib = jni_viewer.Render(mviewPos);
			mcurmRdibPageNumber = mcurrentPageNumber;
		} catch (HVException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Throws HVException(1) when no page has been rendered, instead of writing an empty stream.
	 */
	public void readStringContents(OutputStream outputstream) 
		throws HVException 
		{
		int n = 0;
		if (mRdib == null)
			n = 1;
		if(n>0)
			throw new HVException(1);
		else
			mRdib.outputTextContents(outputstream);
	}
	
	/**
	 * Sets the zoom from a percentage (150 gives 1.5) and stops first-open fitting from overriding
	 * it on later page loads.
	 */
	public void reflowContent(int progress) {
		DebugLog.log(TAG, "reflowContent " + String.valueOf(progress));
		mscale = (float) (progress / 100.0f);
		misFirstOpen = false;
		mfitScale = 1.0f;
	}

	public boolean renderAllPage() {
		return musePagePicture;
	}

	/**
	 * Recomputes every loaded page's scale_xls from mScaleWidth_xls so each fills the same screen
	 * width.
	 */
	public void resetScale_xls(int nWidth){
		if (mvRdibs.curRdib != null)
			mvRdibs.curRdib.scale_xls = (float) (mpages.mScaleWidth_xls - (mpages.mScaleWidth_xls/10)) / mvRdibs.curRdib.width;
		if (mvRdibs.nextRdib != null)
			mvRdibs.nextRdib.scale_xls = (float) (mpages.mScaleWidth_xls - (mpages.mScaleWidth_xls/10)) / mvRdibs.nextRdib.width;
		if (mvRdibs.threeRdib != null)
			mvRdibs.threeRdib.scale_xls = (float) (mpages.mScaleWidth_xls - (mpages.mScaleWidth_xls/10)) / mvRdibs.threeRdib.width;
	}
	/**
	 * Puts the view box back at the top-left corner; mPicturePos is left as it is.
	 */
	public void resetViewPos(){
		// 重置界面到左上角
		this.mmoveDisX = 0;
		this.mmoveDisy = 0;
		mviewPos.left = 0;
		mviewPos.right = this.mviewWidth;
		mviewPos.top = 0;
		mviewPos.bottom = this.mviewHeight;

	}
	
	public void resetpos(){
		int mviewleft = mviewPos.left;
		int mviewtop = mviewPos.top;
		int mviewright = mviewPos.right;
		int mviewbottom = mviewPos.bottom;
		int tpageheight =0,mpageheight = 0;
		if(mvRdibs.curRdib != null ){
			tpageheight = mvRdibs.curRdib.width;
			mpageheight = mvRdibs.curRdib.height;
		}
		if(Constant.docType == 3){
			mPicturePos.x = mPicturePos.y = 0;
		}
		else
		{
			mPicturePos.y = mPicturePos.x = 0;
		}
	}
	
	/**
	 * Restores the state saved by savePos; the offset is copied into the existing mPicturePos
	 * object.
	 */
	public void restorePos(){
		mviewPos.set(msaveViewPos);//initial content
		mmoveDisX = msaveMoveDisx;
		mmoveDisy = msaveMoveDisy;
		this.mfindDisX = msavefindDisX;
		this.mfindDisY = msavefindDisy;
		this.mPicturePos.set(msavePciturePos.x,msavePciturePos.y);
		this.mfindDisYn = msavefindDisYn;
	}
	
	/**
	 * Writes the current picture to ViewNative.mcurTempPath/<page>.pic for loadPicture; a current
	 * picture must exist.
	 */
	public void savePicture(){
		String strFile = ViewNative.mcurTempPath + "/" + mcurrentPageNumber
				+ ".pic";
		try {
			FileOutputStream fos = new FileOutputStream(strFile);
			mpagePicture.m_pagepic.writeToStream(fos);
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	/**
	 * Keeps the view box, move and search offsets and page position for a later restorePos.
	 */
	public void savePos(){
		this.msaveViewPos.set(mviewPos);//initial content
		msaveMoveDisx = mmoveDisX;
		msaveMoveDisy = mmoveDisy;
		msavefindDisX = mfindDisX;
		msavefindDisy = mfindDisY;
		this.msavePciturePos.set(mPicturePos.x, mPicturePos.y);
		msavefindDisYn = mfindDisYn;
	}
	
	/**
	 * Rebuilds the scaled current and next page rects, then picks the next page only when the
	 * tapped point lies outside the current page and inside the next. The choice stays in
	 * mselectInCurPage for later selection calls.
	 */
	public boolean selectInWhichPage(PointF point){
		mselectInCurPage = true;
		boolean result = mselectInCurPage;
		
		PointF clickPointInFront = new PointF();
		clickPointInFront.set(point);
		
		if (mvRdibs.curRdib != null){
			int w = mvRdibs.curRdib.width;
			int h = mvRdibs.curRdib.height;
			mcpageSize.set(0,0, (int)(w * mscale), (int)(h * mscale));
		}
			
		if (mvRdibs.nextRdib != null){
			int w = mvRdibs.nextRdib.width;
			int h = mvRdibs.nextRdib.height;
			// The next page rect starts one gap below the current page bottom. With no next page
			// object it keeps its earlier value.
			mnpageSize.set(0,(int)(mcpageSize.bottom + pagespace), (int)(w * mscale), (int)(h * mscale + (mcpageSize.bottom + pagespace)));
		}
			
		
		clickPointInFront.offset(-mPicturePos.x, -mPicturePos.y);
		// Points in the gap or outside both pages count as the current page.
		if (!mcpageSize.contains(clickPointInFront.x, clickPointInFront.y))
		{
			if (mnpageSize.contains(clickPointInFront.x,clickPointInFront.y)){
				mselectInCurPage = false;
				result = mselectInCurPage;
			}
		}
		
		return result;
		
	}

	/**
	 * Only sets the number; nothing is loaded or rendered.
	 */
	public void setCurrentPageNumber(int pagenum) {
		mcurrentPageNumber = pagenum;
	}

	public void setCutMargin(boolean cutMargin) {
		mcutMargin = cutMargin;
	}
	
	public void setDocumentFreeDraw(DocumentFreeDraw documentfreedraw){
		this.mdocumentfreedraw = documentfreedraw;
	}
	
	/**
	 * Raises global exit flags in Constant and ElementImage.
	 */
	public void setExit(){
		Constant.g_isExitPaintPage = true;
		ElementImage.setExit(true);
	}

	/**
	 * Passes the page position, zoom and page sizes to FingerPaint_hyf or FingerPaint, chosen by
	 * Constant.isSdkVersionTwo. docType 2 sends each page's scale_xls plus the next page when it
	 * exists; other types send mscale. The live mPicturePos object is passed.
	 */
	public void setFingerFlag() {
		if(mvRdibs.curRdib != null)
		{
			if(Constant.isSdkVersionTwo)
			{
				if(Constant.docType == 2){
					if(mvRdibs.nextRdib != null)
						FingerPaint_hyf.InitFlag(mviewHeight, mcurrentPageNumber, mPicturePos, mvRdibs.curRdib.scale_xls, new float[]{(float)mvRdibs.curRdib.width,(float)mvRdibs.curRdib.height},
								mvRdibs.nextRdib.scale_xls,new float[]{(float)mvRdibs.nextRdib.width,(float)mvRdibs.nextRdib.height});
					else
						FingerPaint_hyf.InitFlag(mviewHeight, mcurrentPageNumber, mPicturePos, mvRdibs.curRdib.scale_xls,new float[]{(float)mvRdibs.curRdib.width,(float)mvRdibs.curRdib.height},1.0f,null);
				}
				else
					FingerPaint_hyf.InitFlag(mviewHeight, mcurrentPageNumber, mPicturePos, mscale, new float[]{(float)mvRdibs.curRdib.width,(float)mvRdibs.curRdib.height},1.0f,null);
			}
			else
			{
				if(Constant.docType == 2){
					if(mvRdibs.nextRdib != null)
						FingerPaint.InitFlag(mviewHeight, mcurrentPageNumber, mPicturePos, mvRdibs.curRdib.scale_xls, new float[]{(float)mvRdibs.curRdib.width,(float)mvRdibs.curRdib.height},
								mvRdibs.nextRdib.scale_xls,new float[]{(float)mvRdibs.nextRdib.width,(float)mvRdibs.nextRdib.height});
					else
						FingerPaint.InitFlag(mviewHeight, mcurrentPageNumber, mPicturePos, mvRdibs.curRdib.scale_xls,new float[]{(float)mvRdibs.curRdib.width,(float)mvRdibs.curRdib.height},1.0f,null);
				}
				else
					FingerPaint.InitFlag(mviewHeight, mcurrentPageNumber, mPicturePos, mscale, new float[]{(float)mvRdibs.curRdib.width,(float)mvRdibs.curRdib.height},1.0f,null);	
			}
		}	
	}
	
	public void setFirstOpen(boolean bFirst){
		this.misFirstOpen = bFirst;
	}
	
	public void setIsReading(boolean isReading)
	{
		this.isReading = isReading;
	}
	public void setMap(boolean closemap){
		misMapview = closemap;
	}
	
	/**
	 * mmapview must be set; the map gets the view scope, the current picture and the view size.
	 */
	public void setMapContent(){
		Rect rct = new Rect(mviewPos);
		rct.offset(-mPicturePos.x, -mPicturePos.y);
		mmapview.setScope(rct, mscale);
		mmapview.updateMapInfo(mpagePicture.m_pagepic, mviewPos.width(), mviewPos.height());
		mmapview.updateScopeCenterPos();
	}

	public void setMapView(DocumentMapView mapview){
		mmapview = mapview;
	}

	public void setMusePagePicture(boolean val) {
		musePagePicture = true;
	}
	
	/**
	 * Scales mpageSize by the smaller of the width and height ratios and centres it in the target
	 * box. A target of 1000 by 1000 and a page of 500 by 800 give 2.0 and 1.25, so 625 by 1000 at
	 * x 187.
	 */
	public void setNowSlideBitmapPos(int width,int height, Rect cr){
		int posy = 0;
		int posx = 0;
		    
		float wscale = width*1.0f / mpageSize.width();
		float hscale = height*1.0f / mpageSize.height();
		if(wscale > hscale)
			wscale = hscale;
		mpageSize.set(0,0, (int)(mpageSize.width() * wscale), (int)(mpageSize.height() * wscale));
		
		if(mpageSize.width() <= width)
			posx = (width - mpageSize.width())/2;
		    
		if(mpageSize.height() <= height)
			posy = (height - mpageSize.height())/2;     
		    
		cr.left = posx;
		cr.right = posx + (int)mpageSize.width();
		cr.top = posy;
		cr.bottom = posy + (int)mpageSize.height();
		    
		mPicturePos.set(cr.left, cr.top);
	}

	/**
	 * Rebuilds the sizes from the current page object and resets the view box; returns false when
	 * there is none.
	 */
	public boolean setPageSize() {
		boolean result = false;
		if (mvRdibs.curRdib != null) {
			morgPageSize.set(0, 0, mvRdibs.curRdib.width, mvRdibs.curRdib.height);
			mpageSize.set(0, 0, (int) (mscale * mvRdibs.curRdib.width), (int) (mscale * mvRdibs.curRdib.height));
			mviewPos.set(0, 0, mviewWidth, mviewHeight);// initial content
			mmoveDisX = 0;
			mmoveDisy = 0;
			result = true;
		}
		else  DebugLog.log("setPageSize()", "mpagePicture.m_pagepic == null");
		return result;
	}
	
	/**
	 * After this, the caller's Point object is the live page offset.
	 */
	public void setPictureOff(Point point){
		mPicturePos = point;
	}
	
	public void setPpsPageChanged(boolean changed){
		misPpsPageChanged = changed;
	}
	public void setReadRectIndex(int index)
	{
		rectIndex = index;
	}
	public void setShowPagenumInfo(boolean bval){
		misShowPageInfo = bval;
	}
	 
	public void setViewSize(int width, int height) {
		mviewWidth = width;
		mviewHeight = height;
	}
	
	public void setisFinishedGetPagesize(boolean bFinished){
		misFinishedGetPagesize = bFinished;
	}
	
	public void setpictureOff(){
		this.mPicturePos.x = 0;
		this.mPicturePos.y =0;
	}
	/**
	 * Shows "current/total" (e.g. "3/12") in a single reused toast at the top-left, 55 pixels
	 * down. Reflow modes, docType 5 and calls made while the flag is off show nothing.
	 */
	public void showPagenumInfo(){
		
		if(Constant.reflowMode != 0 || Constant.docType == 5)
			return;
		int totalPageNum = mpages.formatedPages();
		String strnum = new String();
		if(misShowPageInfo){
			strnum = String.valueOf(mcurrentPageNumber) + String.valueOf("/") + String.valueOf(totalPageNum);
			if(toast!=null)
				toast.setText(strnum);
			else
				toast = Toast.makeText(mcontext, strnum, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.TOP|Gravity.LEFT,0,55);
			toast.show();
		}
		
	}
	
	/**
	 * Renders again when mRdib belongs to a page other than the current one.
	 */
	public void test(){
		DebugLog.log("test():mcurmRdibPageNumber", String.valueOf(mcurmRdibPageNumber));
		DebugLog.log("test():mcurrentPageNumber", String.valueOf(mcurrentPageNumber));
		if(mcurmRdibPageNumber != mcurrentPageNumber){
			getmRdib(mcurrentPageNumber);
		}
		
	}

	/**
	 * Loads the page, then renders it in whichever mode loadPageContent chose; load errors are
	 * rethrown.
	 */
	public void throughPage(int PageNumber, boolean isClearCache) throws HVException {
		DebugLog.log(TAG,"*******Version: V2.1.3********\n");
		try {
			loadPageContent(PageNumber,isClearCache);
		} catch (HVException e) {
			e.printStackTrace();
			throw e;
		}
	
		if (musePagePicture)
			drawPageContents(PageNumber);
		else {
			try {
				jni_viewer.SetDocumentScale((int) (mscale * 100));
			} catch (HVException e1) {
				e1.printStackTrace();
			}
			mmoveDisX = 0;
			mmoveDisy = 0;
			readScreenContent();
		}
		
	}
	
	/**
	 * Text pages are loaded and rendered at their unscaled size; either failure is rethrown.
	 */
	public void throughTextPage(int PageNumber)
		throws HVException {
			try {
				loadTextPageContent(PageNumber);
			} catch (HVException e) {
				e.printStackTrace();
				throw e;
			} 
			try {
				drawTextPageContents();
			} catch (HVException e1) {
				DebugLog.error(TAG, e1.getMessage());
				throw e1;
			}
		}
	
	/**
	 * Reverse of the page-space conversion: moves a page-space rect back onto the screen, adding
	 * the current page height and gap for the next page.
	 */
	public void transSelectionRect(RectF rect) {
		if (mselectInCurPage)
			rect.offset(mPicturePos.x, mPicturePos.y);
		else
			rect.offset(mPicturePos.x, mPicturePos.y + (int)(mcpageSize.bottom + pagespace));//选中部分始终从原点出发
	}
	
	/**
	 * Sets the zoom from a percentage and rescales the stored selection by new / old (zoom 1.0 to
	 * 150% gives 1.5). It then clamps the position (onPdfMoveUp for docType 4 and 19, onPptMoveUp
	 * otherwise), re-renders in view-box mode and updates the map.
	 */
	public void zoomContent(int percent)
	{
		int mviewleft = mviewPos.left;
		int mviewtop = mviewPos.top;
		int mviewright = mviewPos.right;
		int mviewbottom = mviewPos.bottom;
		if (mvRdibs.curRdib == null)
			return;
		else {
			int curHeight = mvRdibs.curRdib.height;
			int curWidth = mvRdibs.curRdib.width;
			// The selection is rescaled before mscale changes, because the ratio needs the old
			// zoom.
			if (!mTxtRect.isEmpty()) {
				float scale = (float) (percent / 100.0f) / mscale;
				mTxtRect.set(mTxtRect.left * scale, mTxtRect.top * scale,
						mTxtRect.right * scale, mTxtRect.bottom * scale);
			}
			
			mscale = (float) (percent / 100.0f);
			this.mpageSize.set(0, 0, (int) (morgPageSize.width() * mscale),
					(int) (morgPageSize.height() * mscale));// important
			// The gap is computed again with the new zoom, so a docType 3 slide stays vertically
			// centred.
			if(Constant.docType == 3){//pps居中效果
				pagespace = (int) (mviewbottom - curHeight * mscale)/2;
				if(pagespace < 30)
					pagespace = 30;
			}
			
			// Clamping uses the new mpageSize and gap set above.
			if(Constant.docType == 4 || Constant.docType == 19)
				onPdfMoveUp();
			else
				onPptMoveUp();
			
			if(!musePagePicture){
				try {
					jni_viewer.SetDocumentScale(percent);
				} catch (HVException e) {
					e.printStackTrace();
				}
				readScreenContent();
			}
			
			setMapContent();
		}
	}
		
	/**
	 * Zooms from startper to endper around the screen point mid. When driver is true, the page
	 * moves so that point stays under the finger; then the position is clamped by docType,
	 * rendered again in view-box mode, and the map is updated.
	 */
	public void zoomContent(int startper, int endper, PointF mid, boolean driver)
	{
		int mviewleft = mviewPos.left;
		int mviewtop = mviewPos.top;
		int mviewright = mviewPos.right;
		int mviewbottom = mviewPos.bottom;

		if (mvRdibs.curRdib != null) 
		{
			if (!mTxtRect.isEmpty()) {
				float scale = (float) (endper / 100.0f) / mscale;
				mTxtRect.set(mTxtRect.left * scale, mTxtRect.top * scale,
						mTxtRect.right * scale, mTxtRect.bottom * scale);
			}
			mscale = (float) (endper / 100.0f);
			float priscale = ((float) startper / (float) 100);

			mpageSize.set(0, 0, (int) (morgPageSize.width() * mscale),
					(int) (morgPageSize.height() * mscale));
			if(Constant.docType == 3){//pps居中效果
				if(driver){
					pagespace = (int) (mviewbottom - mvRdibs.curRdib.height * mscale)/2;
					if(pagespace<30)
						pagespace = 30;
				}
				else{
					pagespace = (int) (mviewbottom - mvRdibs.curRdib.height * mscale)/2;
					mPicturePos.y = pagespace/2;
					if(pagespace<30)
						pagespace = 30;
					mPicturePos.x = (int) ((mviewPos.width()-mvRdibs.curRdib.width*mscale)/2);//居中分布
				}
			}
		
			DebugLog.log("PointF mid", String.valueOf(mid.x));
			DebugLog.log("PointF mid", String.valueOf(mid.y));
			
			// mid is in screen pixels; removing the page offset gives its position on the page at
			// the old zoom.
			PointF midd = new PointF(mid.x,mid.y);
			//规范化鼠标全局而不是屏幕局部
			midd.offset(-mPicturePos.x, -mPicturePos.y);//canvas up
			
			DebugLog.log("PointF startmid", String.valueOf(midd.x));
			DebugLog.log("PointF startmid", String.valueOf(midd.y));
			
			// The same page point at the new zoom: 100 pixels at 100% becomes 200 at 200%.
			PointF mcd = new PointF(midd.x / priscale * mscale,midd.y / priscale * mscale);
			
			DebugLog.log("PointF endmid", String.valueOf(mcd.x));
			DebugLog.log("PointF endmid", String.valueOf(mcd.y));
			
			// Moving by old minus new position, -100 in that example, keeps the point under the
			// finger.
			if(driver)
			{
				moveContent((int)(midd.x - mcd.x),(int)((midd.y - mcd.y)), false);
			}
			
			if(Constant.docType == 4 || Constant.docType == 19)
				onPdfMoveUp();
			else if(Constant.docType == 2)
				onPptMoveUp_xls();
			else
				onPptMoveUp();
			
			if(!musePagePicture) {
				try {
					jni_viewer.SetDocumentScale(endper);
				} catch (HVException e) {
					e.printStackTrace();
				}
			
				readScreenContent();
			}
			
			setMapContent();
		}
	}

}
