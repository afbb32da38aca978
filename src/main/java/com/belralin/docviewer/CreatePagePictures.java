/*
 * Renders document pages through the ViewNative engine into recorded Pictures and bitmaps, and
 * reports progress to the caller's Handler with numeric message codes. A background
 * CreatePagesThread walks pages from the current one up to a small window end, limited by how many
 * pages have been formatted so far. It places each result in the current, next or third page slot
 * and in the matching ViewerRDIBS entry. A CreateThumbThread draws 90-pixel-wide thumbnails only
 * while no page is being painted, and the page thread in turn holds off while thumbnails run.
 * Other entry points render one page on demand: to a caller's canvas, to a JPEG with annotations,
 * or to preview PNG and .pic files, and setPagePictures and setPageRDIBS must supply the slots
 * before any loading starts.
 */
package com.belralin.docviewer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Picture;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.belralin.DebugLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class CreatePagePictures
{
	/**
	 * Pages the engine has formatted so far; together with misFormatedFinish it caps how far the
	 * page thread may render.
	 */
	int mformatedPages = 0;
	int mtotalPages = 0;
	private boolean misCreateCover = true;
	public boolean loadNativeInfo_pic;
	public int mScaleWidth_xls;
	boolean isThumbRunning;
	/**
	 * Thumbnail Pictures and 90-pixel bitmaps keyed by page number; created lazily by the
	 * CreatePagesThread constructor and dropped by clearMapTitmap.
	 */
	public HashMap thumbPictures;
	public HashMap thumbBitmaps;
	/**
	 * Maps the zero-based page index (page number minus one) to a Boolean telling whether the
	 * rendered page holds an image; isExistImage reads it back.
	 */
	HashMap mexistImageInPage = null;
	Handler mhandler;
	private ViewNative jni_viewer = null;
	Paint mpaint = null;
	CreatePagesThread mcreatePagesthread = null;
	CreateThumbThread mcreateThumbhread = null;
	/**
	 * Scratch state of the last UseNumGetPicture call: the recorded page, its size and its bounds.
	 * Callers read them right after the call and then set them to null.
	 */
	private Picture pagePicture;
	private HVHeight t_pheight;
	private HVWidth t_pwidth;
	private Rect scope;
	/**
	 * Display slots for the current, next and third page, supplied by setPagePictures; the render
	 * and check paths dereference them without null checks, so they must be set first.
	 */
	private pagePicture cpagePicture = null;
	private pagePicture cnextPagePicture = null;
	private pagePicture mThreePagePicture = null;
	private ViewerRDIBS mvrdibs = null;
	/**
	 * Set to stop the thumbnail loop, either by safeStopThumbsThread or by a failed thumbnail
	 * render.
	 */
	volatile boolean exitThumbThread;

	private BitmapFactory.Options opt;
	/**
	 * Output bitmap for CreatePageTOImage, sized to the page times res_value; createCanvas
	 * allocates it only when isPageToImage is set.
	 */
	private Bitmap pti;
	private FileOutputStream fos;
	private Point mPoint;
	private String tempName;
	public boolean  isPageToImage;
	/**
	 * Zero-based position of the page thread: the next page it renders is mcurrentLoadPage + 1.
	 */
	int mcurrentLoadPage = 0;
	/**
	 * Pixels per page unit of pti, computed as dpi / 72.
	 */
	private float res_value;
	/**
	 * 5 selects RGB_565 for the export bitmaps; any other value selects ARGB_8888.
	 */
	private int rgb;
	boolean misFormatedFinish = false;
	boolean isFinishPaintThumbs;
	/**
	 * Pause request read by the page thread at the top of each loop pass; pauseLoadPages sets it,
	 * and resumeLoadPages clears it and notifies.
	 */
	boolean misWaiting = false;
	boolean misExit = false;
	public int mcurrentPageNumber = 0;
	public int mbeginPageNumber = 0;
	public int mendPageNumber = 0;
	/**
	 * Number of pages rendered from the current page: the window end is current + picCount - 1, or
	 * current + picCount for doc types 3 and 17.
	 */
	public final int picCount = 2;
	public boolean noSearching = true;
	public boolean goPage = false;
	private Canvas pcanvas = null;
	private Canvas pageTICanVas = null;
	/**
	 * True while the page thread is inside a loop pass; volatile so that the thumbnail thread and
	 * pauseLoadPages see changes made on the page thread.
	 */
	public volatile boolean misPaintPage = false;
	public boolean loadPageFinish = false;
	public boolean misPaintFinish = false;
	/**
	 * Set once the reference PNG work for page 2 is done, so later loads skip createAndSavePNG.
	 */
	private boolean isMaked;
	/**
	 * Next page the thumbnail thread handles; clear and initThumbThread reset it to 3.
	 */
	int thumbCounter = 3;
	private HVRDIB rdib = null;
	/**
	 * Only the handler, engine and shared paint are set here; the page slots, the RDIB holder and
	 * the thumbnail maps come later from setPagePictures, setPageRDIBS and the page thread
	 * constructor.
	 */
	public CreatePagePictures(Handler handler, ViewNative jniViewer){
		mformatedPages = 0;
		mtotalPages = 0;
		this.mhandler = handler;
		mexistImageInPage = new HashMap();
		jni_viewer = jniViewer;
		mpaint = new Paint();
	}

	public void setViewSize_xls(int ScaleWidth){
		this.mScaleWidth_xls = ScaleWidth;
	}
	/**
	 * Loads and renders one page at 100 percent into pagePicture, leaving rdib, scope and the size
	 * holders in fields for the caller. HVException is rethrown; any other exception is only
	 * printed, so the caller then sees whatever those fields hold.
	 */
	private void UseNumGetPicture(int pageNum,int dpi) throws HVException {
		DebugLog.log("createdPagePicture", String.valueOf(pageNum));
		t_pheight = new HVHeight();
		t_pwidth = new HVWidth();
		pagePicture = new Picture();
		float scale_value = 0;
		try {
			jni_viewer.LoadPage(pageNum, 0, null);
			jni_viewer.GetPageSize(t_pwidth, t_pheight);
			// A page with no size, or reflow mode 1 or 2, is laid out on the screen instead: width
			// becomes the screen width and height the screen height, except for doc type 4, where
			// a page taller than the screen keeps its height.
			if(t_pwidth.width == 0 && t_pheight.height == 0 ||
				Constant.reflowMode == 1 || 
				Constant.reflowMode == 2){
			    t_pwidth.width = Constant.screenW;
				if(Constant.docType != 4)	t_pheight.height = Constant.ScreenH;
				else if(t_pheight.height < Constant.ScreenH)
					t_pheight.height = Constant.ScreenH;
			}
			
		 // Example: mScaleWidth_xls 1000 and page width 600 give (1000 - 100) / 600 = 1.5, so the
		 // page fills nine tenths of the view width.
		 scale_value =  ((float) (mScaleWidth_xls - mScaleWidth_xls/10)/(float) t_pwidth.width);
			scope = new Rect(0, 0, t_pwidth.width, t_pheight.height);
			if(isPageToImage)
			{
				// The bitmap is rebuilt only when both its width and its height differ from the
				// page; a bitmap that matches in one dimension is kept.
				if(pti != null && 
						pti.getWidth() != t_pwidth.width && pti.getHeight()!= t_pheight.height)
				{
					pti.recycle();
					pageTICanVas = null;
					createCanvas(dpi);
				}
				else if(pti == null)
				{
					createCanvas(dpi);
				}
			}
			
			jni_viewer.SetDocumentScale(100);
			rdib = jni_viewer.Render(scope);
			 rdib.scale_xls = scale_value;
			DebugLog.log("createdPagePicture===========================)", String.valueOf(pageNum));
			// The page is recorded as a Picture on a white background, clipped to the page bounds
			// so content cannot draw outside it.
			pcanvas = pagePicture.beginRecording(scope.width(), scope.height());
			pcanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG|Paint.ANTI_ALIAS_FLAG));
			mpaint.setStyle(Paint.Style.FILL);
			mpaint.setColor(Color.WHITE);
			mpaint.setAntiAlias(true);
			mpaint.setSubpixelText(true);
			pcanvas.save();
			pcanvas.drawRect(scope, mpaint);
			pcanvas.clipRect(scope);
			rdib.misOutputImage = true;
			rdib.drawContents(pcanvas, mpaint);
			// While an exit is in progress the image flag is not recorded, so a cancelled render
			// leaves no entry for isExistImage.
			if(!Constant.g_isExitPaintPage)
			mexistImageInPage.put((pageNum-1), rdib.misExistImage);
			pcanvas.restore();
			pagePicture.endRecording();
			//create thumbs
			if((Constant.docType == 3
					|| Constant.docType == 17) && 
					Constant.isShowThumbnailList)
			{
				Bitmap slideThumb = CreateThumbBitmap(pagePicture, scope.width(), scope.height());
				thumbBitmaps.put(pageNum, slideThumb);
				thumbPictures.put(pageNum, pagePicture);
			}
		
			misCreateCover = false;
		} catch (HVException e) {
			e.printStackTrace();
			throw e;
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Allocates pti at dpi / 72 times the page size. Example: dpi 144 and a 600 x 800 page give
	 * res 2 and a 1200 x 1600 bitmap. On OutOfMemoryError it calls itself with dpi lowered by 10,
	 * so 144 retries at 134, about 1.86 times the page size.
	 */
	private void createCanvas(int dpi) {
		 float res_def = 72.0f;
		Bitmap.Config config = null;
		if(rgb == 5)	config = Bitmap.Config.RGB_565;
		else config = Bitmap.Config.ARGB_8888;
		float res = (float) dpi/res_def;
		try
		{
			res_value = res;
			// For doc type 5 the page view size replaces the page size before scaling.
			if (Constant.docType == 5) {
				t_pwidth.width = Constant.PageViewW;
				t_pheight.height = Constant.PageViewH;
			}
			pti = Bitmap.createBitmap((int) (t_pwidth.width * res_value), (int) (t_pheight.height * res_value), config);
		}
		catch (OutOfMemoryError e) {
			e.printStackTrace();
			dpi -= 10;
			createCanvas(dpi);
		}
	}
	/**
	 * Returns true when the page still has to be built: its offset from the current page is not 0
	 * or 1, or that slot is empty, blank or holds another page. When the slot already holds it,
	 * false is returned, and message 102 is sent if the page is the next one or the last formatted
	 * page and no exit is pending.
	 */
	private boolean isCreatedPagePicture(int pageNum) {
		switch (pageNum - mcurrentPageNumber) {
		case 0:
			if (cpagePicture.m_pagepic == null || cpagePicture.m_isblank
					|| cpagePicture.m_pagenum != pageNum) {
				return true;
			} else {
				DebugLog.log("createdPagePicture - Current Picture",
						"Current Picture-----------------------------------------");
				break;
			}
		case 1:
			if (cnextPagePicture.m_pagepic == null || cnextPagePicture.m_isblank
					|| cnextPagePicture.m_pagenum != pageNum) {
				return true;
			} else {
				DebugLog.log("createdPagePicture - Next Picture",
						"Next Picture-----------------------------------------");
				break;
			}
		default:
			return true;
		}
		if (pageNum - mcurrentPageNumber == 1 || misFormatedFinish && pageNum == mformatedPages) {
			if ( !misExit) {
				Message endLoadMsg = new Message();
				endLoadMsg.what = 102;
				DebugLog.log("createdPagePicture =","CREATE_SPEC_PAGE_PIC_FINISH");
				mhandler.sendMessage(endLoadMsg);
			}
		}
		DebugLog.log("createdPagePicture",String.valueOf(pageNum));
		return false;
	}

	/**
	 * Same test as isCreatedPagePicture, but against the ViewerRDIBS entries, where the next entry
	 * matches when mcurPageN + 1 equals the page. Doc types 14 and 15 always answer true, so their
	 * pages are rendered every time.
	 */
	private boolean isCreatedPageRdib(int pageNum) {
		if(Constant.docType == 15
				|| Constant.docType == 14)
			return true;
		
		switch (pageNum - mcurrentPageNumber) {
		case 0:
			if (mvrdibs.curRdib == null || mvrdibs.curRdib.misblank
					|| mvrdibs.mcurPageN != pageNum) {
				return true;
			} 
			break;
		case 1:
			if (mvrdibs.nextRdib == null || mvrdibs.nextRdib.misblank
					|| mvrdibs.mcurPageN + 1 != pageNum) {
				return true;
			} 
			break;
		default:
			return true;
		}
		if (pageNum == mcurrentPageNumber + 1 || misFormatedFinish && pageNum == mformatedPages) {
			if ( !misExit) {
				Message endLoadMsg = new Message();
				endLoadMsg.what = 102;
				DebugLog.log("createdPagePicture =","CREATE_SPEC_PAGE_PIC_FINISH");
				mhandler.sendMessage(endLoadMsg);
			}
		}
		DebugLog.log("createdPagePicture",String.valueOf(pageNum));
		return false;
	}
	/**
	 * Renders one page at 100 percent into its own Picture and stores it, with a 90-pixel
	 * thumbnail, under the page number. It uses locals instead of the page scratch fields but
	 * shares the engine and mpaint. Any failure sets exitThumbThread, which ends the thumbnail
	 * loop.
	 */
	public void createdThumbPicture(int pageNum) {
		DebugLog.log("CreatePagePictures", "ThumbPicture : ="+ pageNum);
		HVHeight pheight = new HVHeight();
		HVWidth pwidth   = new HVWidth();
		Rect scope1 		= new Rect();
		Picture pagePicture = new Picture();
		try {
			DebugLog.trace("createThumbThread", "createPagesThread misPaintPage! ="+misPaintPage);
			jni_viewer.LoadPage(pageNum, 0, null);
			jni_viewer.GetPageSize(pwidth, pheight);
			int pageWidth  = pwidth.width;
			int pageHeight = pheight.height;
			scope1 = new Rect(0, 0, pageWidth, pageHeight);
			jni_viewer.SetDocumentScale(100);
			HVRDIB rdib = jni_viewer.Render(scope1);
			Canvas pcanvas = pagePicture.beginRecording(scope1.width(), scope1.height());
			pcanvas.setDrawFilter(new PaintFlagsDrawFilter(0, 
																       Paint.FILTER_BITMAP_FLAG|Paint.ANTI_ALIAS_FLAG));
			mpaint.setStyle(Paint.Style.FILL);
			mpaint.setColor(Color.WHITE);
			mpaint.setAntiAlias(true);
			mpaint.setSubpixelText(true);
			pcanvas.save();
			pcanvas.drawRect(scope1, mpaint);
			pcanvas.clipRect(scope1);
			rdib.drawContents(pcanvas, mpaint);
			pcanvas.restore();
			pagePicture.endRecording();
			Bitmap slideThumb = CreateThumbBitmap(pagePicture, scope1.width(), scope1.height());
			thumbBitmaps.put(pageNum, slideThumb);
			thumbPictures.put(pageNum, pagePicture);
		} catch (Exception e) {
			e.printStackTrace();
			exitThumbThread = true;
			DebugLog.trace("createThumbThread", "load thumb error = "+pageNum);
		}
	}
	/**
	 * Renders the given page onto the supplied canvas, scaled to the canvas width.
	 * @param canvas the canvas to draw on
	 * @param pageNum the page number
	 * @param paint the paint used for the page contents
	 */
	public void CreatePage(Canvas canvas, int pageNum, Paint paint)
	{
		Rect rect = null;
		HVRDIB tmpRdib = null;
		try
		{
			jni_viewer.LoadPage(pageNum, 0, null);
			HVHeight pheight = new HVHeight();
			HVWidth pwidth = new HVWidth();
			jni_viewer.GetPageSize(pwidth, pheight);
			 rect = new Rect(0, 0, pwidth.width, pheight.height);
			// The rectangle is reset to the canvas size, and the zoom makes the page width match
			// it: a 480-pixel canvas over a 600-unit page gives 480 * 100 / 600 = 80 percent.
			rect.set(0, 0, canvas.getWidth(), canvas.getHeight());
		int zoomPer = (int)(canvas.getWidth()*100.00 / pwidth.width);
			jni_viewer.SetDocumentScale(zoomPer);
			tmpRdib = jni_viewer.Render(rect);
		}
		catch(HVException e)
		{
			// On engine failure nothing is drawn and the canvas is left untouched.
			e.printStackTrace();
			return;
		}
		mpaint.setStyle(Paint.Style.FILL);
		mpaint.setColor(Color.WHITE);
		mpaint.setAntiAlias(true);	
		mpaint.setSubpixelText(true);
		canvas.save();
		canvas.drawRect(rect, mpaint);
		canvas.clipRect(rect);
		tmpRdib.misOutputImage = true;
		// The contents use the caller's paint, while the white background uses the shared mpaint.
		tmpRdib.drawContents(canvas, paint);
		canvas.restore();
		
	}
	 /**
	 * Renders a page together with its free-draw annotations into a JPEG file
	 * in the given directory and registers the file with the image list.
	 * @param image receives the written image
	 * @param pageNum the page number
	 * @param desPath the target directory
	 * @param draw the free-draw annotations
	 * @param content draws the annotations
	 * @param dpi the render resolution
	 * @param quality the JPEG quality
	 * @param rgb 5 for RGB_565, otherwise ARGB_8888
	 * @return true if the image was written
	 */
	public boolean CreatePageTOImage(PDFEditImage image, int pageNum,
			String desPath, DocumentFreeDraw draw, DocScreenContent content,
			int dpi, int quality, int rgb)
	{
		opt = new BitmapFactory.Options();
		this.rgb = rgb;
		// isPageToImage makes UseNumGetPicture allocate pti through createCanvas; it is cleared
		// again before returning.
		isPageToImage = true;
		mPoint = new Point(0, 0);
		boolean result;
		try
		{
			float start = System.nanoTime() / 1000 / 1000;
			UseNumGetPicture(pageNum,dpi);
			pageTICanVas = new Canvas(pti);
			pageTICanVas.save();
			// The recording is in page units, so scaling by res_value fills pti; the annotations
			// are drawn on the same scaled canvas with no offset.
			pageTICanVas.scale(res_value, res_value);
			pageTICanVas.drawPicture(pagePicture);
			if (draw.size() > 0)
			{
				content.freeDrawPath(draw.getPageFreeDrawList(), pageNum,
						pageTICanVas, mPoint, 1.0f);
			}
			pageTICanVas.restore();
			int w = pti.getWidth();
			int h = pti.getHeight();
			// The bitmap is padded with white to a fixed height-to-width ratio and centred.
			// Example: 1000 x 1200 has ratio 1.2, below the target, so height becomes (int)(1000 *
			// 1.4151261) = 1415 and the page is drawn 107 pixels down.
			float imageRatio = (float) h / w;
			float pdfRatio = 1.4151261f;
			int newX = w;
			int newY = h;
			if (imageRatio > pdfRatio)
			{
				newX = (int) (newY / pdfRatio);
			} else
			{
				newY = (int) (newX * pdfRatio);
			}
			Bitmap newbm = null;
			if (newX == w && newY == h)
			{
				newbm = pti;
			} else
			{
				Bitmap.Config config = Bitmap.Config.ARGB_8888;
				if(rgb == 5) config = Bitmap.Config.RGB_565;
				newbm = Bitmap.createBitmap(newX, newY, config);
				Canvas canvas = new Canvas(newbm);
				Paint pt = new Paint();
				pt.setAntiAlias(true);
				canvas.drawColor(Color.WHITE);
				canvas.drawBitmap(pti, (newbm.getWidth() - pti.getWidth()) / 2,
						(newbm.getHeight() - pti.getHeight()) / 2, pt);
				pti.recycle();
			}
			// The output is named after the page number, so page 4 gives desPath/4.jpg; an
			// existing file is deleted and replaced.
			tempName = desPath + "/" + pageNum + ".jpg";
			File file = new File(tempName);
			if(file.exists())
			{
				file.delete();
			}
			file.createNewFile();
			fos = new FileOutputStream(new File(tempName));
			newbm.compress(Bitmap.CompressFormat.JPEG, quality, fos);
			fos.flush();
			fos.close();
			fos = null;
			// The image is registered only after the JPEG has been fully written and closed.
			image.addEditImage(tempName, "", pageNum);
			// The shared render fields are released here so the page data is not kept after the
			// export.
			rdib = null;
			pagePicture = null;
			t_pheight = null;
			t_pwidth = null;
			scope = null;

			float stop =  System.nanoTime() / 1000 / 1000;

			DebugLog.log("th_thwy", "image" + pageNum + " load time:"
					+ (stop - start));
			if(pti != null)
			{
				pti.recycle();
				pti = null;
				pageTICanVas = null;
			}
			if(newbm != null)
			{
				newbm.recycle();
			}

			result = true;
		} catch (HVException e)
		{
			e.printStackTrace();
			DebugLog.warn("CreatePagePic", "page load content Exception");
			result = false;
		} catch (Exception e)
		{
			e.printStackTrace();
			DebugLog.warn("CreatePagePic", "page load Exception");
			result = false;
		}
		finally
		{
			// Closes the stream when the write failed before its normal close; after a normal
			// close fos is null and this does nothing.
			try
			{
				if(fos != null)
				{
					fos.close();
				}
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		// The reset also runs after a failure, so the next UseNumGetPicture call does not allocate
		// an export bitmap.
		mPoint = null;
		isPageToImage = false;
		return result;
	}
	/**
	 * Draws the picture into a bitmap 90 pixels wide with the page's aspect ratio, then returns a
	 * copy and recycles the working bitmap. Example: a 720 x 540 page gives 90 x 67 (integer
	 * division) and a scale of 0.125.
	 */
	public Bitmap CreateThumbBitmap(Picture slidePicture, int width, int height) {
		Bitmap slideBitmap = null;
		Bitmap returnBitmap = null;
		int bmWidth = 90;
		int bmHeight = 90 * height / width;
		try {
			slideBitmap = Bitmap.createBitmap(bmWidth, bmHeight, Bitmap.Config.ARGB_8888);
		} catch ( OutOfMemoryError er ) {
			DebugLog.warn("CreateThumbBitmap", "Out of memory when create slide bitmap!");
			if ( null != slideBitmap ) {
				slideBitmap.recycle();
				slideBitmap = null;
				return null;
			}
		}
		if ( slideBitmap != null ) {
			// Created the slide bitmap success, we draw the slide picture into the slide bitmap.
			slideBitmap.eraseColor(Color.WHITE);
			Rect slideRect = new Rect();
			Paint drawBmpPt = new Paint();
			drawBmpPt.setStyle(Paint.Style.FILL);
			drawBmpPt.setColor(Color.WHITE);
			drawBmpPt.setAntiAlias(true);	
			drawBmpPt.setSubpixelText(true);

			Canvas pageCanvas = new Canvas(slideBitmap);
			float scaleW = (float)bmWidth / (float)width;
			pageCanvas.scale(scaleW, scaleW);
			if ( slidePicture != null ) {
				slideRect.set(0, 0, width, height);
				pageCanvas.drawRect(slideRect, drawBmpPt);
				pageCanvas.clipRect(slideRect);
				pageCanvas.drawPicture(slidePicture);
			}
		}
		returnBitmap = Bitmap.createBitmap(slideBitmap);
		if ( slideBitmap != null && ( ! slideBitmap.isRecycled() ) ) {
			slideBitmap.recycle();
			slideBitmap = null;
		}
		return returnBitmap;
	}
	/**
	 * The engine's page exit flag is set only for the duration of DestroyPage; any HVException is
	 * printed and swallowed.
	 */
	public void closeRdib() {
		try {
			jni_viewer.SetPageExit(true);
			jni_viewer.DestroyPage();
			jni_viewer.SetPageExit(false);
		} catch (HVException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Renders a page at 100 percent and returns the engine's result, or null if any step throws.
	 */
	public HVRDIB readRdib(short beginPage){
		HVRDIB hvRdib = null;
			HVHeight pheight = new HVHeight();
			HVWidth pwidth   = new HVWidth();
			Rect pScope1 	 = new Rect();
			try{
			jni_viewer.LoadPage(beginPage, 0, null);
			jni_viewer.GetPageSize(pwidth, pheight);
			pScope1 = new Rect(0, 0, pwidth.width,
					pheight.height);
			jni_viewer.SetDocumentScale(100);
			hvRdib = jni_viewer.Render(pScope1);
			}catch(Exception e){
				e.printStackTrace();
			}
			return hvRdib;
	}

	public boolean isExistPicture(int pageNum){
		if(thumbBitmaps.containsKey(pageNum)){
			if(thumbBitmaps.get(pageNum) != null){
				// thumbnails are not reused as page pictures
			}
		}
		return false;
	}
	/**
	 * True only when the map exists and holds a non-null bitmap for that page.
	 */
	public boolean isExistThumb(int pageCount) {
		if (thumbBitmaps != null ) {
			if ( thumbBitmaps.containsKey(pageCount) ) {
				if ( thumbBitmaps.get(pageCount) != null ) {
					return true;
				}
			}
		}
		return false;
	}

	public void addFormatedPages(){
		mformatedPages ++; 
		DebugLog.log("format page = ",String.valueOf(mformatedPages));
	}
	public void setFormatedPages(int formatPage){
		this.mformatedPages = formatPage; 
		DebugLog.log("format page = ",String.valueOf(mformatedPages));
	}
	/**
	 * Once this is set, the page thread may stop at the last formatted page instead of waiting for
	 * more.
	 */
	public void infoFormatedFinish(){
		misFormatedFinish = true;
	}
	public void setTotalPages(int total){
		this.mtotalPages = total;
		DebugLog.log("total page = ",String.valueOf(mtotalPages));
	}
	public boolean isRendering(){
		if (mcreatePagesthread != null && mcreatePagesthread.isAlive()){
			return true;
		}else{
			return false;
		}
	}
	public boolean isfinishLoadPicture(){
		return misPaintFinish;
	}
	public boolean isfinishFormated(){
		return misFormatedFinish;
	}
	public int formatedPages(){
		return mformatedPages;
	}
	public int loadedPages(){
		return mcurrentLoadPage;
	}
	/**
	 * Clears the exit flags and asks any thumbnail thread to stop, then calls itself every 50 ms
	 * until isThumbRunning is false, and only then starts a new page thread at maximum priority.
	 * The thread constructor computes its window from mcurrentPageNumber, so setCurrentPageNumber
	 * must run first, as it does here.
	 */
	public void loadPagePictures(String filePath, int currentPage){
		SetExit(false);
		setCurrentPageNumber(currentPage);
		if(mcreateThumbhread != null){
			mcreateThumbhread.safeStopThumbsThread();
		}
		if(!isThumbRunning){
			misPaintFinish = false;
			mcreatePagesthread = new CreatePagesThread(filePath);
			mcreatePagesthread.setPriority(Thread.MAX_PRIORITY);
			mcreatePagesthread.start();
		}else{
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			loadPagePictures(filePath, currentPage);
		}
	}
	/**
	 * Values below 2, including 0 and negative numbers, become page 1.
	 */
	public void setCurrentPageNumber(int currentPage){
		if (currentPage > 1){
			mcurrentPageNumber = currentPage;
		}else{
			mcurrentPageNumber = 1;
		}
	}
	public void setPageRDIBS(ViewerRDIBS vrds){
		mvrdibs = vrds;
	}
	public HashMap getThumbBitmaps(){
		return thumbBitmaps;
	}
	/**
	 * Runs only for doc type 3 and only while thumbnails are unfinished; the exit and running
	 * flags are cleared first so that the new loop does not stop at once.
	 */
	public void startThumbThread(int totalPage){
		if(Constant.docType != 3) return;
		if (isFinishPaintThumbs) return;
		setThumbThreadExit();
		mcreateThumbhread = new CreateThumbThread(totalPage);
		mcreateThumbhread.start();
	}
	public void setThumbThreadExit(){
		exitThumbThread = false;
		isThumbRunning = false;
	}
	/**
	 * Page numbers are one-based here; a page that was never rendered, or was rendered during an
	 * exit, reads as having no image.
	 */
	public boolean isExistImage(int pageNum){
		if(mexistImageInPage.get(pageNum-1) == null){
			return false;
		}else{
			return (Boolean) mexistImageInPage.get(pageNum-1);
		}
	}
	/**
	 * Blocks the caller until the page thread reports misPaintFinish.
	 */
	public void stopLoadPagePictures(){
		if (mcreatePagesthread != null && mcreatePagesthread.isAlive()){
			SetExit(true);
			mcreatePagesthread.safeStop();
		}
	}
	/**
	 * Returns once the page thread has left its current pass; the thread then waits at its next
	 * loop check. Polls every 100 ms on the calling thread.
	 */
	public void pauseLoadPages(){
			misWaiting = true;
			while(misPaintPage){
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
	}
	/**
	 * The exit flag is mirrored into the global flag that UseNumGetPicture reads, and ElementImage
	 * is told to exit; clearing the exit does not reset ElementImage.
	 */
	public void SetExit(boolean exit){
		misExit = exit;
		Constant.g_isExitPaintPage = exit;
		if(exit){
			ElementImage.setExit(true);
		}
	}
	public void resumeLoadPages(){
		misWaiting = false;
		if(mcreatePagesthread != null){
			// run() waits inside a block synchronized on the thread object and wait() releases
			// that monitor, so notifying on the same object wakes the thread.
			synchronized (mcreatePagesthread) {
				DebugLog.log("resumeLoadPages", "notifyAll");
				mcreatePagesthread.notifyAll();
			}
		}
	}
	/**
	 * Stops the page thread and waits for it, empties the page slots and image flags, and leaves
	 * misExit set, so loadPagePictures must be called to render again. The thumbnail maps are
	 * kept; clearMapTitmap releases them.
	 */
	public void clear(){
		isThumbRunning = false;
		mformatedPages=0;
		mtotalPages=0;
		misExit = true;
		if(mcreatePagesthread != null){
			mcreatePagesthread.safeStop();
		}
		mcreatePagesthread = null;
		cpagePicture.clear();
		cnextPagePicture.clear();
		mcurrentLoadPage = 0;
		misFormatedFinish = false;
		misWaiting = false;
		misExit = true;
		misCreateCover = true;
		mexistImageInPage.clear();
		thumbCounter = 3;
	}
	/**
	 * Recycles bitmaps stored under keys 0 up to the map size minus one, then clears and nulls
	 * both maps; the next page thread constructor creates new ones.
	 */
	public void clearMapTitmap(){
		for(int i = 0; thumbBitmaps != null && i < thumbBitmaps.size(); i ++){
			Bitmap tempMp = (Bitmap) thumbBitmaps.get(i);
			if(tempMp != null)
				tempMp.recycle();
		}
		if (thumbBitmaps != null){
			thumbBitmaps.clear();
			thumbBitmaps = null;
		}
		if (thumbPictures != null){
			thumbPictures.clear();
			thumbPictures = null;
		}
	}
	/**
	 * Must be called before loading, because the render and check methods write into these
	 * objects.
	 */
	public void setPagePictures(pagePicture currentPage,
			pagePicture nextPage, pagePicture threePage ){
		cpagePicture = currentPage;
		cnextPagePicture = nextPage;
		mThreePagePicture = threePage;
	}
	/**
	 * Background loop that renders pages from the current page up to mendPageNumber, never past
	 * the formatted count, and then sends message 101 and ends.
	 */
	public class CreatePagesThread extends Thread{
		private String fileName;
		CreatePagesThread(String filePath){
			super();
			fileName = filePath;
			// Window example: current page 5 gives mcurrentLoadPage 4 and end 6, so pages 5 and 6
			// are rendered; for doc types 3 and 17 the end is 7, adding a third page. With page 1
			// the end is 2, or 3.
			if ((mcurrentPageNumber - 1) >= 0){
				mcurrentLoadPage = mcurrentPageNumber - 1;
				if(Constant.docType != 3 && Constant.docType != 17 )
				{
					mendPageNumber = mcurrentPageNumber + picCount -1;
				}
				else
				{
					
					mendPageNumber = mcurrentPageNumber + picCount ;
				}
			}else{
				mcurrentLoadPage = 0;
				if(Constant.docType != 3 && Constant.docType != 17)
				{
					mendPageNumber = picCount;
				}
				else
				{
					mendPageNumber = picCount + 1;
				}
			}
				mbeginPageNumber = mcurrentLoadPage;
			// The maps are created once and survive later threads until clearMapTitmap nulls them.
			if (thumbBitmaps == null ){
				thumbBitmaps = new HashMap();
				thumbPictures = new HashMap();
			}
		}
		/**
		 * wait() is called in a block synchronized on this thread, so resumeLoadPages can notify
		 * this thread.
		 */
		public void run() {
			try{
				while(true){
					// Exit is checked first in each pass, so a stop request ends the loop before
					// any further render.
					if(misExit){
						DebugLog.log("CreatePagesThread", "Exit");
						misPaintPage = false;
						loadPageFinish = false;
						break;
					}
					if (misWaiting){
						DebugLog.log("LoadPages wait...", "begin");
						misPaintPage = false;
						// Checking misWaiting again under the lock keeps the thread from waiting
						// after resumeLoadPages has already cleared it and notified.
						synchronized (this) {
							if (misWaiting) this.wait();
						}
						DebugLog.log("LoadPages wait...", "end");
					}
					misPaintPage = true;
					DebugLog.log("mformatedPages =", String.valueOf(mformatedPages));
					DebugLog.log("thwy_one", "mcurrentLoadPage:"+mcurrentLoadPage+"mformatedPages:"+mformatedPages+"mendPageNumber:"+mendPageNumber
							+"mformatedPages < mendPageNumber ? mformatedPages : mendPageNumber"+
							(mformatedPages < mendPageNumber ? mformatedPages : mendPageNumber));
					// The render limit is the smaller of the formatted pages and the window end.
					// Example: end 6, formatted 3, loaded 4: 4 < 3 fails, so the next branch is
					// tried.
					if (mcurrentLoadPage < (mformatedPages < mendPageNumber ?
									mformatedPages : mendPageNumber)){
						// continue skips the sleep, so the loop retries at once until the
						// thumbnails finish.
						if(isThumbRunning)
						{
							// pages are not rendered while thumbnails are being drawn
							misPaintPage = false;
							continue;
						}
						createdPagePicture(fileName, mcurrentLoadPage + 1);
						// Message 105 carries the one-based page just rendered in arg1; the
						// thumbnail thread uses the same code.
						Message thumbsMsg = new Message();
						thumbsMsg.what = 105;
						thumbsMsg.arg1 = mcurrentLoadPage + 1;
						mhandler.sendMessage(thumbsMsg);
						mcurrentLoadPage ++;
					}else if (mformatedPages != 0 && ( misFormatedFinish || mcurrentLoadPage == mendPageNumber )){
						DebugLog.log("misFormatedFinish", String.valueOf(misFormatedFinish));
						DebugLog.log("mformatedPages", String.valueOf(mformatedPages));
						DebugLog.log("mcurrentLoadPage", String.valueOf(mcurrentLoadPage));
						DebugLog.log("mendPageNumber", String.valueOf(mendPageNumber));
						misPaintPage = false;
						// The window end is lowered to the formatted count, so later readers see
						// the real last page.
						mendPageNumber = (mformatedPages < mendPageNumber ? mformatedPages : mendPageNumber);
						DebugLog.log("misFormatedFinish...", "......................");
						goPage = false;
						break;
					}else{
						this.sleep(200);
					}
					misPaintPage = false;
					DebugLog.log("control", String.valueOf(Thread.currentThread().getId())+"                  c run");
				}
				misPaintFinish = true;
				Message endLoadMsg = new Message();
				endLoadMsg.what = 101;
				mhandler.sendMessage(endLoadMsg);
			}catch (InterruptedException e) {
				// Every exit path sets misPaintFinish, which safeStop polls for.
				misPaintFinish = true;
				e.printStackTrace();
			}catch(HVException e){
				misPaintFinish = true;
				e.printStackTrace();
				
				// An engine result of 1 is reported as message 103.
				if(e.EBRESULT == 1)
				{
					Message versionMsg = new Message();
					versionMsg.what = 103;
					mhandler.sendMessage(versionMsg);
				}
			}
		}
		/**
		 * Thread.sleep is static, so this sleeps the calling thread, not the page thread, until
		 * misPaintFinish is set.
		 */
		public void safeStop(){
			while(!misPaintFinish){
				try {
					this.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Both exception types are printed and swallowed, so callers never see an HVException despite
	 * the declaration.
	 */
	public void loadPintPagePicture(int pageNum, int[] size) throws HVException {
		try {
			createdPreViewPagePicture(pageNum, size);
		} catch (HVException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Renders a page and stores it in the current or next slot. It writes the page as a full-size
	 * PNG and, for pages without images, as a serialized Picture file, both under
	 * Constant.TmpFilePath and named by page number. The other branch rebuilds the Picture from
	 * that .pic file and repeats the PNG and slot steps.
	 */
	public void createdPreViewPagePicture(int pageNum, int[] size) throws HVException, InterruptedException{
		try {
			if(!isExistPicture(pageNum))
			{	
				Picture preViewpic = new Picture();
				HVHeight pheight = new HVHeight();
				HVWidth pwidth   = new HVWidth();
				Rect scope1 	 = new Rect();
				HVRDIB rdib;
				jni_viewer.LoadPage(pageNum, 0, null);
				jni_viewer.GetPageSize(pwidth, pheight);
				scope1 = new Rect(0, 0, pwidth.width, pheight.height);
				jni_viewer.SetDocumentScale(100);
				rdib = jni_viewer.Render(scope1);
				Canvas pcanvas = preViewpic.beginRecording(scope1.width(), scope1.height());
				pcanvas.setDrawFilter(new PaintFlagsDrawFilter(0, 
						Paint.FILTER_BITMAP_FLAG|Paint.ANTI_ALIAS_FLAG));
				mpaint.setStyle(Paint.Style.FILL);
				mpaint.setColor(Color.WHITE);
				mpaint.setAntiAlias(true);	
				mpaint.setSubpixelText(true);
				pcanvas.save();
				pcanvas.drawRect(scope1, mpaint);
				pcanvas.clipRect(scope1);
				rdib.misOutputImage = true;
				rdib.drawContents(pcanvas, mpaint);
				if(!Constant.g_isExitPaintPage)
				mexistImageInPage.put((pageNum-1), rdib.misExistImage);
				pcanvas.restore();
				preViewpic.endRecording();
				switch(pageNum - mcurrentPageNumber){
				case 0:
					if(!misExit){
						if(cpagePicture.m_pagepic != null){
							// The lock is taken on the Picture being replaced, not on the slot, so
							// it only excludes code that locks that same Picture object.
							synchronized (cpagePicture.m_pagepic) {
								cpagePicture.m_pagepic = preViewpic;
							}
						}else{
							cpagePicture.m_pagepic = preViewpic;
						}
						cpagePicture.m_pagenum = pageNum;
						cpagePicture.m_isblank = false;
					}
					break;
				case 1:
					if(!misExit){
						if(cnextPagePicture.m_pagepic != null){
							synchronized (cnextPagePicture.m_pagepic) {
								cnextPagePicture.m_pagepic = preViewpic;
							}
						}else{
							cnextPagePicture.m_pagepic = preViewpic;
						}
						cnextPagePicture.m_pagenum = pageNum;
						cnextPagePicture.m_isblank = false;
					}
					break;
				case 2:
					break;
				}
				//create and save png
				DebugLog.log("Pic2PngThread", "if" + scope1.width() + ":" + scope1.height());			
				// start followed by join runs the PNG write on its own thread but waits for it, so
				// the file exists before this method continues.
				Pic2PngThread pthread = new Pic2PngThread(preViewpic, pageNum, scope1);
				pthread.start();
				pthread.join();
				if(!misExit){
					// Only pages with no image are serialized to .pic; pages with images keep only
					// the PNG.
					if(!isExistImage(pageNum)){
						FileOutputStream out = new FileOutputStream(Constant.TmpFilePath + "/" + String.valueOf(pageNum) + ".pic");
						preViewpic.writeToStream(out);
						out.close();
					}
				}
				System.gc();
				if ((pageNum - mcurrentPageNumber == 1 || misFormatedFinish && pageNum == mformatedPages) 
						&& !misExit){
					Message endLoadMsg = new Message();
					endLoadMsg.what = 102;
					DebugLog.log("createdPagePicture =","CREATE_SPEC_PAGE_PIC_FINISH");
					// arg1 carries the page height on this path only.
					endLoadMsg.arg1 = pheight.height;
					mhandler.sendMessage(endLoadMsg);
				}
				DebugLog.log("createdPagePicture",String.valueOf(pageNum));
			}else{
				Picture preViewpic = new Picture();
				String picFile =  Constant.TmpFilePath + "/" + String.valueOf(pageNum) + ".pic";
				DebugLog.log("Current Picture", picFile);
				FileInputStream in = new FileInputStream(picFile);				
				preViewpic = Picture.createFromStream(in);
				in.close();
				
				// The bounds come from the stored Picture's own size, since no engine call is made
				// on this path.
				Rect scope2 = new Rect(0, 0, preViewpic.getWidth(), preViewpic.getHeight());
				Pic2PngThread pthread = new Pic2PngThread(preViewpic, pageNum, scope2);
				pthread.start();
				pthread.join();
				
				switch(pageNum - mcurrentPageNumber){
				case 0:
					if(!misExit){
						if(cpagePicture.m_pagepic != null){
							synchronized (cpagePicture.m_pagepic) {
								cpagePicture.m_pagepic = preViewpic;
							}
						}else{
							cpagePicture.m_pagepic = preViewpic;
						}
						cpagePicture.m_pagenum = pageNum;
						cpagePicture.m_isblank = false;
					}
					break;
				case 1:
					if(!misExit){
						if(cnextPagePicture.m_pagepic != null){
							synchronized (cnextPagePicture.m_pagepic) {
								cnextPagePicture.m_pagepic = preViewpic;
							}
						}else{
							cnextPagePicture.m_pagepic = preViewpic;
						}
						cnextPagePicture.m_pagenum = pageNum;
						cnextPagePicture.m_isblank = false;
					}
					break;
				case 2:
					break;
				}
				System.gc();
				
				if ((pageNum - mcurrentPageNumber == 1 || misFormatedFinish && pageNum == mformatedPages) 
						&& !misExit){
					Message endLoadMsg = new Message();
					endLoadMsg.what = 102;
					DebugLog.log("createdPagePicture =","CREATE_SPEC_PAGE_PIC_FINISH");
					mhandler.sendMessage(endLoadMsg);
				}
				DebugLog.log("createdPagePicture",String.valueOf(pageNum));
			}
				
		} catch (HVException e) {
			e.printStackTrace();
			throw e;
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Rasterizes a Picture into an ARGB bitmap of the given bounds on white and writes it as a
	 * page-numbered PNG in Constant.TmpFilePath; file errors are printed and the thread ends.
	 */
	class Pic2PngThread extends Thread{
		Picture pagePicture = null;
		int pageNum = 0;
		Rect scope = null;
		Pic2PngThread(Picture pagepic, int pagenum, Rect scope){
			super();
			pagePicture = pagepic;
			pageNum = pagenum;
			this.scope = scope;
		}
		public void run(){
			try {
				System.gc();
				Bitmap bitmap = Bitmap.createBitmap(scope.width(), scope.height(), Bitmap.Config.ARGB_8888);
				Canvas pageC = new Canvas(bitmap);
				pageC.drawColor(Color.WHITE);
				// drawPicture with a destination rectangle stretches the recording to fill the
				// bounds.
				pageC.drawPicture(pagePicture, scope);
				String tmpFile =  Constant.TmpFilePath + "/" + String.valueOf(pageNum) + ".png";
				FileOutputStream out = new FileOutputStream(tmpFile);
				if ( null != bitmap ) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					if ( !bitmap.isRecycled() ) {
						bitmap.recycle();
						bitmap = null;
						System.gc();
					}
				}
				out.close();		
			}catch (FileNotFoundException e) {
				e.printStackTrace();
			}catch (java.io.IOException e) {
				e.printStackTrace();
			}   
			super.run();
		}
	}
	/**
	 * Called by the page thread for each page in the window. It renders through UseNumGetPicture
	 * and publishes both the Picture and the engine RDIB into the slot for offset 0, 1 or 2 from
	 * the current page; a page at any other offset is rendered but not stored. On an exit request
	 * during rendering the scratch fields are dropped and nothing is published.
	 */
	public void createdPagePicture(String fileName, int pageNum) throws HVException{
		try {
			if(isExistPicture(pageNum)){
				DebugLog.log("isExistPicture", " use picture exsits");
				if(isCreatedPagePicture(pageNum)){
					if(!misExit){
						switch(pageNum - mcurrentPageNumber){
						case 0:
							if(!misExit){
								if(cpagePicture.m_pagepic != null){
									synchronized (cpagePicture.m_pagepic) {
										cpagePicture.m_pagepic = null;
									}
								}else{
									cpagePicture.m_pagepic = null;
								}
								cpagePicture.m_pagenum = pageNum;
								cpagePicture.m_isblank = false;
							}
							break;
						case 1:
							if(!misExit){
								if(cnextPagePicture.m_pagepic != null){
									synchronized (cnextPagePicture.m_pagepic) {
										cnextPagePicture.m_pagepic = null;
									}
								}else{
									cnextPagePicture.m_pagepic = null;
								}
								cnextPagePicture.m_pagenum = pageNum;
								cnextPagePicture.m_isblank = false;
							}
							break;
						case 2:
							break;
						}
						System.gc();
						
						if ((pageNum - mcurrentPageNumber == 1 || misFormatedFinish && pageNum == mformatedPages) 
								&& !misExit){
							Message endLoadMsg = new Message();
							endLoadMsg.what = 102;
							DebugLog.log("createdPagePicture =","CREATE_SPEC_PAGE_PIC_FINISH");
							mhandler.sendMessage(endLoadMsg);
						}
						DebugLog.log("createdPagePicture",String.valueOf(pageNum));
					}
				}
			}else{
				// Normal navigation skips pages whose RDIB slot is already current; during a
				// search or a go-to-page jump the page is always rendered again.
				if(noSearching){
					if(!goPage){
						if(!isCreatedPageRdib(pageNum)){
							return;
						}
					}
				}
				UseNumGetPicture(pageNum,0);	
				// misExit is checked after the render because stopLoadPagePictures can set it
				// while the engine is working.
				if(misExit){
					rdib = null;
					pagePicture = null;
					t_pheight = null;
					t_pwidth = null;
					scope = null;
					System.gc();
					return;
				}
				switch(pageNum - mcurrentPageNumber){
				case 0:
					if(!misExit){
						if(mvrdibs.curRdib != null){
							synchronized (mvrdibs.curRdib) {
								mvrdibs.curRdib = rdib;
							}
						}else{
							mvrdibs.curRdib = rdib;
						}
						// Only the current slot updates mcurPageN; isCreatedPageRdib matches the
						// next slot as mcurPageN + 1.
						mvrdibs.mcurPageN = pageNum;
						if(cpagePicture.m_pagepic != null){
							synchronized (cpagePicture.m_pagepic) {
								cpagePicture.m_pagepic = pagePicture;
							}
						}else{
							cpagePicture.m_pagepic = pagePicture;
						}
						cpagePicture.m_pagenum = pageNum;
						cpagePicture.m_isblank = false;
					}
					break;
				case 1:
					if(!misExit){
						if(mvrdibs.nextRdib != null){
							synchronized (mvrdibs.nextRdib) {
								mvrdibs.nextRdib = rdib;
							}
						}else{
							mvrdibs.nextRdib = rdib;
						}
						if(cnextPagePicture.m_pagepic != null){
							synchronized (cnextPagePicture.m_pagepic) {
								cnextPagePicture.m_pagepic = pagePicture;
							}
						}else{
							cnextPagePicture.m_pagepic = pagePicture;
						}
						cnextPagePicture.m_pagenum = pageNum;
						cnextPagePicture.m_isblank = false;
					}
					break;
				case 2:
					if(!misExit){
						if(mvrdibs.threeRdib != null){
							synchronized (mvrdibs.threeRdib) {
								mvrdibs.threeRdib = rdib;
							}
						}else{
							mvrdibs.threeRdib = rdib;
						}
						if(mThreePagePicture.m_pagepic != null){
							synchronized (mThreePagePicture.m_pagepic) {
								mThreePagePicture.m_pagepic = pagePicture;
							}
						}else{
							mThreePagePicture.m_pagepic = pagePicture;
						}
						mThreePagePicture.m_pagenum = pageNum;
						mThreePagePicture.m_isblank = false;
					}
					break;
				}
				
				// Pages 1 and 2 are saved as reference PNGs while isMaked is false and reference
				// images are enabled.
				if((1 == pageNum|| 2 == pageNum) && Constant.isHaveRefImage && !isMaked){
					createAndSavePNG(fileName,pagePicture, pageNum, scope);
				}
				rdib = null;
				pagePicture = null;
				t_pheight = null;
				t_pwidth = null;
				scope = null;
				// Message 102 follows the next page, or the last formatted page once formatting is
				// finished.
				if ((pageNum == (mcurrentPageNumber+1) || misFormatedFinish && pageNum == mformatedPages) 
						&& !misExit){
					Message endLoadMsg = new Message();
					endLoadMsg.what = 102;
					DebugLog.log("createdPagePicture =","CREATE_SPEC_PAGE_PIC_FINISH");
					mhandler.sendMessage(endLoadMsg);
				}
				DebugLog.log("createdPagePicture",String.valueOf(pageNum));
			}
		} catch (HVException e) {
			e.printStackTrace();
			throw e;
		}
		float end = System.nanoTime() / 1000;
	}
		
	/**
	 * Rasterizes the picture and saves it once under Constant.ForeverImagePath, named after the
	 * source path with slashes turned into dashes: /docs/a.ppt gives -docs-a.ppt.png for page 1
	 * and -docs-a.ppt2.png for page 2. Existing files are not overwritten; a new file is announced
	 * with message 104, which carries its path under makeFileName.
	 */
	public void createAndSavePNG(String fileName,Picture pagePicture, int pageNum, Rect scope) {
		try {
			// A page of zero height produces nothing.
			if (scope.height() > 0) {
				Bitmap sbitemp;
				if (scope.height() > 850) {
					sbitemp = Bitmap.createBitmap(scope.width(), scope
							.height(), Bitmap.Config.ARGB_8888);
				} else {
					sbitemp = Bitmap.createBitmap(scope.width(), scope
							.height(), Bitmap.Config.ARGB_8888);
				}
				Canvas pageC = new Canvas(sbitemp);
				pageC.drawColor(Color.WHITE);
				pageC.drawPicture(pagePicture);

				if (null != fileName) {
					// Page 2 is kept only for ppt and pptx files, compared case-insensitively; for
					// other files isMaked is set and no file is written.
					if(pageNum == 2){
						String extension = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
						if(!(extension.equals("ppt")||extension.equals("pptx"))){
							isMaked = true;
							return;
						}
					}
					String tempName = fileName.replace("/", "-");
					String spicFile = Constant.ForeverImagePath + "/"
							+ tempName + ".png";
					if(pageNum == 2){
						spicFile = Constant.ForeverImagePath + "/" + tempName + 
								"2.png";
					}
					File file = new File(Constant.ForeverImagePath);
					if (!file.exists()) {
						file.mkdirs();
					}
					// if it already exists, skip it
					File extFile = new File(spicFile);
					if(!extFile.exists()){
	
						FileOutputStream out = new FileOutputStream(spicFile);
						if (sbitemp != null) {
							sbitemp.compress(Bitmap.CompressFormat.PNG, 100, out);
							sbitemp.recycle();
							sbitemp = null;
		
						}
						out.close();
		
						Message makeFileMsg = new Message();
						Bundle data = new Bundle();
						data.putString("makeFileName", spicFile);
						makeFileMsg.setData(data);
						makeFileMsg.what = 104;
						mhandler.sendMessage(makeFileMsg);
					}
					// isMaked is set after page 2 whether or not a file was written, and nothing
					// here clears it again.
					if (pageNum == 2) {
						isMaked = true;
					}
				}
			}
		} catch (FileNotFoundException e) {
			System.out.println("FileNotFoundException");
			e.printStackTrace();
		} catch (java.lang.OutOfMemoryError e) {
			e.printStackTrace();
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Walks thumbCounter up to endNum, rendering each missing thumbnail and reporting every page
	 * with message 105. After the last page it sets isFinishPaintThumbs and sends message 106.
	 */
	class CreateThumbThread extends Thread{
		int endNum;
		CreateThumbThread(int endNum){
			super();
			this.endNum = endNum;
		}
		public void run(){
			// While the page thread is painting, the loop spins without sleeping until
			// misPaintPage clears or an exit flag is set.
			while(true && !exitThumbThread && !isFinishPaintThumbs){
				// Thumbnails are drawn only while the page thread is not painting, so page
				// rendering comes first. Each scroll of the list may start another of these
				// threads: the check, drawing, report and step of thumbCounter are one step, so no
				// two threads report the same page or one past the last.
				if(!misPaintPage) synchronized (CreatePagePictures.this) {
					DebugLog.trace("thumbCounter", "thumbCounter = "+thumbCounter);
					if(thumbCounter <= endNum && thumbCounter >= 1){
						DebugLog.trace("createThumbThread", "running!  + currentThumbNum =" +thumbCounter);
						if (!isExistThumb(thumbCounter)) {
							// isThumbRunning stays true from the first rendered thumbnail until
							// this loop ends or setThumbThreadExit or clear resets it, and it
							// holds the page thread and loadPagePictures back meanwhile.
							isThumbRunning = true;
							createdThumbPicture(thumbCounter);
						}
						Message thumbsMsg = new Message();
						thumbsMsg.what = 105;
						thumbsMsg.arg1 = thumbCounter;
						mhandler.sendMessage(thumbsMsg);
						thumbCounter++;
						
						if(thumbCounter>endNum){
							isFinishPaintThumbs = true;
							mhandler.sendEmptyMessage(106);
						}
					}
				}
			}
			isThumbRunning = false;
			isThumbRunning = false;
		}
		
		/**
		 * Only raises the flag; the loop sees it at its next condition check, after any thumbnail
		 * in progress.
		 */
		public void safeStopThumbsThread(){
			exitThumbThread = true;
		}
	}	
	/**
	 * Restarts thumbnails at page 3 and empties both maps so every thumbnail is drawn again;
	 * startThumbThread must follow to run them.
	 */
	public void initThumbThread(){
		thumbCounter = 3;
		isFinishPaintThumbs = false;
		if(thumbBitmaps != null)
		thumbBitmaps.clear();
		if(thumbPictures != null)
		thumbPictures.clear();	
	}
}
