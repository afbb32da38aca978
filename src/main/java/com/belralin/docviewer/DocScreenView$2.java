package com.belralin.docviewer;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belralin.DebugLog;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Main message handler for the document view, dispatching on message.what. Every case reads and
 * updates fields of the owning view on this handler's looper thread.
 */
class DocScreenView$2 extends Handler
{
  final DocScreenView docScreenView;

  DocScreenView$2(DocScreenView view)
  {
    this.docScreenView = view;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    // One more page has been formatted. totalPageNum counts every such message, whatever the
    // document type.
    case 0:
      this.docScreenView.totalPageNum += 1;
      if ((Constant.docType == 4) || (Constant.docType == 19))
      {
        // The total is read only while msumPageCount is still 0. For types 4 and 19 this branch
        // never increments it, so it stays at that total.
        if ((this.docScreenView.msumPageCount == 0) && (!(this.docScreenView.misDestoryed)))
        {
          int j = this.docScreenView.getTotalPageCount();
          DebugLog.log("scale", new StringBuilder().append("scale_totalCnt=").append(j).toString());
          this.docScreenView.pageCounter.range = j;
          this.docScreenView.msumPageCount = j;
          this.docScreenView.updateTotalPage();
          this.docScreenView.setTotalPage(j);
          this.docScreenView.mpagePictures.setFormatedPages(j);
          this.docScreenView.setCurrentPage();
        }
        break;
      }
      // For types 15, 14 and 16 the total goes to mpagePictures only once. msumPageCount instead
      // counts formatted pages, one per message.
      if ((Constant.docType == 15) || (Constant.docType == 14) || (Constant.docType == 16))
      {
        if ((this.docScreenView.msumPageCount == 0) && (!(this.docScreenView.misDestoryed)))
        {
          int i = this.docScreenView.getTotalPageCount();
          this.docScreenView.mpagePictures.setTotalPages(i);
        }
        this.docScreenView.mpagePictures.addFormatedPages();
        this.docScreenView.msumPageCount += 1;
        this.docScreenView.setTotalPage(this.docScreenView.msumPageCount);
        this.docScreenView.setCurrentPage();
        break;
      }
      // Type 5 never reads a total here. Its page count comes only from these per-page increments.
      if ((this.docScreenView.msumPageCount == 0) && (!(this.docScreenView.misDestoryed)) && (Constant.docType != 5))
      {
        int k = this.docScreenView.getTotalPageCount();
        this.docScreenView.mpagePictures.setTotalPages(k);
        this.docScreenView.setTotalPage(k);
      }
      this.docScreenView.mpagePictures.addFormatedPages();
      this.docScreenView.msumPageCount += 1;
      this.docScreenView.setTotalPage(this.docScreenView.msumPageCount);
      // Types 3 and 17 get one empty thumbnail slot per page, kept in step with msumPageCount.
      // Message 105 later fills the slot.
      if ((!(this.docScreenView.misDestoryed)) && ((Constant.docType == 3) || (Constant.docType == 17)) && (this.docScreenView.thumbs != null))
      {
        this.docScreenView.thumbs.add(null);
        this.docScreenView.thumbAdapter.changeThumbsData(this.docScreenView.thumbs, this.docScreenView.msumPageCount);
      }
      break;
    // Loading ended. With no formatted page, message 4 is shown; otherwise dialog 2 is shown. The
    // viewer closes in both cases.
    case 1:
      this.docScreenView.dissmissDialog(1);
      if (this.docScreenView.msumPageCount < 1)
        this.docScreenView.showMessage(4);
      else
        this.docScreenView.showDialog(2);
      this.docScreenView.closeViewer();
      break;
    case 2:
      this.docScreenView.pptSlideStop();
      break;
    // Reloads the current page. An HVException is only printed, and the search bar is made
    // findable again either way.
    case 3:
      this.docScreenView.showMessage(6);
      try
      {
        if (Constant.docType == 5)
          this.docScreenView.mContent.loadTextPageContent(this.docScreenView.mcurPageNumber);
        if ((Constant.docType == 4) || (Constant.docType == 19) || (Constant.docType == 16))
          this.docScreenView.mContent.restorePos();
        this.docScreenView.invalidate();
      }
      catch (HVException e)
      {
        e.printStackTrace();
      }
      this.docScreenView.setSearchBarFindable(true);
      break;
    // Unlike message 3, this shows no message and reloads non-text types through loadPageContent.
    case 4:
      try
      {
        if (Constant.docType == 5)
          this.docScreenView.mContent.loadTextPageContent(this.docScreenView.mcurPageNumber);
        else
          this.docScreenView.mContent.loadPageContent(this.docScreenView.mcurPageNumber, false);
        if ((Constant.docType == 4) || (Constant.docType == 19) || (Constant.docType == 16))
          this.docScreenView.mContent.restorePos();
      }
      catch (HVException e)
      {
        e.printStackTrace();
      }
      this.docScreenView.setSearchBarFindable(true);
      break;
    // A search hit was found. The rect from findNext positions the content for types 5, 1, 4, 19
    // and 16.
    case 5:
    {
      Rect rect = this.docScreenView.mSearchData.findNext(true);
      DebugLog.log("FindThread 5", String.valueOf(this.docScreenView.misRendering));
      this.docScreenView.setSearchBarFindable(true);
      if (Constant.isPpsFile)
      {
        this.docScreenView.minSlide = this.docScreenView.mContent.CreateSlideBitmap(null);
        this.docScreenView.mContent.SetSlideBitmapPos(this.docScreenView.minSlidePos);
      }
      else if ((Constant.docType == 5) || (Constant.docType == 1) || (Constant.docType == 4) || (Constant.docType == 19) || (Constant.docType == 16))
      {
        this.docScreenView.mContent.moveContent(rect);
        this.docScreenView.moveContent(0, 0, false);
        this.docScreenView.refreshPage();
      }
      else if (Constant.docType == 3)
      {
        this.docScreenView.mContent.resetpos();
      }
      this.docScreenView.scrollToPage(this.docScreenView.mcurPageNumber);
      this.docScreenView.invalidate();
      this.docScreenView.mContent.setMapContent();
      this.docScreenView.mContent.paintMap();
      break;
    }
    // After a bookmarked open, pictures for the saved page are loaded and the flag is cleared, so
    // this applies once. Otherwise type 4 goes to mcurPageNumber_PDF and all others go to the last
    // counted page.
    case 6:
      if (this.docScreenView.misBookmarkOpen)
      {
        this.docScreenView.mpagePictures.loadPagePictures(this.docScreenView.mtitleName, this.docScreenView.mcurPageNumber);
        this.docScreenView.misBookmarkOpen = false;
        break;
      }
      if (Constant.docType == 4)
      {
        this.docScreenView.goPage(this.docScreenView.mcurPageNumber_PDF);
        break;
      }
      this.docScreenView.goPage(this.docScreenView.msumPageCount);
      break;
    case 7:
      this.docScreenView.parseHtmlImage();
      break;
    case 13:
      this.docScreenView.showMessage(13);
      break;
    case 14:
      this.docScreenView.showMessage(14);
      break;
    case 15:
      this.docScreenView.showMessage(15);
      break;
    // Reading moves on while a next page exists (mcurPageNumber + 1 <= msumPageCount). At the last
    // page it stops.
    case 29:
      if (this.docScreenView.mcurPageNumber + 1 <= this.docScreenView.msumPageCount)
      {
        if (Constant.docType == 3)
        {
          this.docScreenView.NextVocieForPPT();
          break;
        }
        this.docScreenView.NextVocieForPDF();
        break;
      }
      this.docScreenView.StopVocie();
      break;
    case 101:
      // List rows are zero-based and pages one-based, so page 3 selects row 2.
      if ((Constant.docType == 3) && (this.docScreenView.thumbs.size() >= this.docScreenView.mcurPageNumber))
      {
        this.docScreenView.thumbAdapter.selectedPosition = (this.docScreenView.mcurPageNumber - 1);
        this.docScreenView.thumbAdapter.notifyDataSetChanged();
        this.docScreenView.mThumbListView.setSelection(this.docScreenView.mcurPageNumber - 1);
      }
      // A monitor thread starts only while thumbnails are unfinished and none of the monitor,
      // isrunning or page-to-image work is active.
      if (((Constant.docType == 3) || (Constant.docType == 17)) && (Constant.isShowThumbnailList) && (!(this.docScreenView.getThumbIsFinished())) && (!(this.docScreenView.isMonitoring)) && (!(this.docScreenView.isrunning)) && (!(this.docScreenView.mpagePictures.isPageToImage)))
      {
        this.docScreenView.monitorThread = new DocScreenView$MonitorThread(this.docScreenView);
        this.docScreenView.monitorThread.start();
      }
      // Both size variants of every page are fetched only on the first 101 message. The flag set
      // around the loop marks the fetch as unfinished while it runs.
      if (this.docScreenView.misFirstGetPagesize)
      {
        long l = System.currentTimeMillis();
        this.docScreenView.mContent.setisFinishedGetPagesize(false);
        // query both page dimensions of every page once
        for (int pageIndex = 1; pageIndex <= this.docScreenView.pageCounter.range; ++pageIndex)
        {
          this.docScreenView.mContent.getPageSize(pageIndex, true);
          this.docScreenView.mContent.getPageSize(pageIndex, false);
        }
        DebugLog.log("CREATE_ALL_PAGE_PIC_FINISH", new StringBuilder().append("getPageSize=============time: ").append(String.valueOf(System.currentTimeMillis() - l)).toString());
        this.docScreenView.misFirstGetPagesize = false;
        this.docScreenView.mContent.setisFinishedGetPagesize(true);
      }
      this.docScreenView.dissmissDialog(4);
      this.docScreenView.isPress = false;
      this.docScreenView.mpagePictures.loadPageFinish = false;
      break;
    // A page has been painted. This follows the PAINT_FINISH branch of the paint handler, with
    // more types taking the zoom fit.
    case 102:
      this.docScreenView.mstartPaint = true;
      this.docScreenView.mcanstartMove = true;
      // A failed setPageSize is only logged, and painting continues.
      if (!(this.docScreenView.mContent.setPageSize()))
        DebugLog.log("CREATE_SPEC_PAGE_PIC_FINISH", "failed to set PageSize for mContent!");
      if (this.docScreenView.misPptslide)
      {
        if (this.docScreenView.misPpteffect)
        {
          this.docScreenView.moutSlide = this.docScreenView.minSlide;
          this.docScreenView.moutSlidePos.set(this.docScreenView.minSlidePos);
          this.docScreenView.minSlide = this.docScreenView.mContent.CreateSlideBitmap(null);
          this.docScreenView.mContent.SetSlideBitmapPos(this.docScreenView.minSlidePos);
          this.docScreenView.CreateAnimation();
        }
        else
        {
          this.docScreenView.minSlide = this.docScreenView.mContent.CreateSlideBitmap(null);
          this.docScreenView.mContent.SetSlideBitmapPos(this.docScreenView.minSlidePos);
          this.docScreenView.invalidate();
        }
      }
      else if (Constant.isPpsFile)
      {
        this.docScreenView.mContent.pptOneSlideView();
        this.docScreenView.minSlide = this.docScreenView.mContent.CreateSlideBitmap(null);
        this.docScreenView.dissmissDialog(1);
        this.docScreenView.invalidate();
      }
      else
      {
        // An empty text file has nothing to place, so the view only redraws and stops.
        if (this.docScreenView.misEmptyTxt)
        {
          this.docScreenView.invalidate();
          break;
        }
        DebugLog.log("mpaintHandler 1", String.valueOf(this.docScreenView.misRendering));
        if (this.docScreenView.misTxtOpenFromBk)
        {
          this.docScreenView.mContent.moveContent(this.docScreenView.mtxtOffsetx, this.docScreenView.mtxtOffsety, false);
          this.docScreenView.misTxtOpenFromBk = false;
        }
        else if (this.docScreenView.misTxtPrevPage)
        {
          this.docScreenView.mContent.moveContentEnd();
          this.docScreenView.misTxtPrevPage = false;
        }
        // Only types 3, 4, 19, 1, 5 and 2 take the zoom-fit path, plus 15, 14 and 16 when
        // reflowMode is 1. All others just redraw.
        if ((Constant.docType != 3) && (Constant.docType != 4) && (Constant.docType != 19) && (Constant.docType != 1) && (Constant.docType != 5) && (Constant.docType != 2) && ((Constant.reflowMode != 1) || ((Constant.docType != 15) && (Constant.docType != 14) && (Constant.docType != 16))))
        {
          this.docScreenView.invalidate();
        }
        else if (this.docScreenView.misLoadZoom)
        {
          this.docScreenView.misLoadZoom = false;
          // Minimum zoom is a percentage: a fit factor of 0.62 gives 62. Full-page fit applies in
          // reflowMode 0 except for type 5; otherwise width fit applies.
          if ((Constant.reflowMode == 0) && (Constant.docType != 5))
            this.docScreenView.min_zoom_value = (int)(this.docScreenView.mContent.matchFullView() * 100F);
          else
            this.docScreenView.min_zoom_value = (int)(this.docScreenView.mContent.matchWidthView() * 100F);
          Constant.ZOOM_MIN = this.docScreenView.min_zoom_value;
          DebugLog.log("CREATE_SPEC_PAGE_PIC_FINISH-min_zoom_value:", String.valueOf(this.docScreenView.min_zoom_value));
          DebugLog.log("CREATE_SPEC_PAGE_PIC_FINISH-docviewer.ZOOM_MIN:", String.valueOf(Constant.ZOOM_MIN));
          if ((Constant.reflowMode == 0) && (Constant.docType != 5))
          {
            Constant.mzoomContinue = Constant.ZOOM_MIN;
            this.docScreenView.pptResetZoomControls();
          }
          this.docScreenView.viewZoom(this.docScreenView.min_zoom_value, false);
          if ((Constant.reflowMode == 1) || (Constant.docType == 5) || (Constant.reflowMode == 2))
            this.docScreenView.dissmissDialog(4);
        }
        else
        {
          this.docScreenView.invalidate();
        }
        if (!(this.docScreenView.misPptslide))
          this.docScreenView.setCurrentPage();
        this.docScreenView.mContent.setMapContent();
        this.docScreenView.mContent.paintMap();
        if ((!(this.docScreenView.misPptslide)) && (!(this.docScreenView.misTest)))
        {
          DebugLog.log("mpaintHandler 2", "dismissDialog");
          if ((Constant.docType != 3) && (Constant.docType != 17))
            this.docScreenView.dissmissDialog(1);
        }
      }
      // In test mode one timer starts, first calling testpage after 3 s and then every 8 s.
      // misTestPage prevents a second timer.
      if ((!(this.docScreenView.misTestPage)) && (this.docScreenView.misTest))
      {
        this.docScreenView.testTimer = new Timer();
        this.docScreenView.testTimer.schedule(new DocScreenView$2$1(this), 3000L, 8000L);
        this.docScreenView.misTestPage = true;
      }
      break;
    case 103:
      this.docScreenView.dissmissDialog(1);
      this.docScreenView.showMessage(30);
      break;
    case 104:
    {
      String fileName = message.getData().getString("makeFileName");
      this.docScreenView.makeInvertedImage(fileName);
      break;
    }
    // The thumbnail for page arg1 is ready. A page past the end of the list is appended. An
    // existing null slot is filled at index arg1 - 1, and any exception there is swallowed,
    // leaving the slot null.
    case 105:
      if (Constant.docType == 3)
      {
        if (this.docScreenView.thumbs == null)
          this.docScreenView.thumbs = new ArrayList();
        int pageIndex = message.arg1;
        if (pageIndex > this.docScreenView.thumbs.size())
        {
          Bitmap thumbBitmap = (Bitmap)this.docScreenView.mpagePictures.getThumbBitmaps().get(pageIndex);
          this.docScreenView.thumbs.add(thumbBitmap);
          this.docScreenView.thumbAdapter.changeThumbsData(this.docScreenView.thumbs, this.docScreenView.msumPageCount);
          break;
        }
        if (this.docScreenView.thumbs.get(pageIndex - 1) == null)
        {
          try
          {
            Bitmap thumbBitmap = (Bitmap)this.docScreenView.mpagePictures.getThumbBitmaps().get(pageIndex);
            ArrayList thumbList = this.docScreenView.thumbs;
            pageIndex -= 1;
            thumbList.set(pageIndex, thumbBitmap);
            this.docScreenView.thumbAdapter.changeThumbsData(this.docScreenView.thumbs, this.docScreenView.msumPageCount);
          }
          catch (Exception e)
          {
          }
        }
      }
      break;
    case 106:
      DebugLog.logEvent("createThumbThread", "all thumbs finished!!!");
      break;
    // File loading finished. docType is recomputed from the title first, because every check below
    // depends on it.
    case 107:
      Constant.docType(this.docScreenView.mtitleName);
      if ((Constant.docType != 15) && (Constant.docType != 14))
      {
        if ((!(this.docScreenView.misDestoryed)) && (Constant.docType != 5))
          this.docScreenView.totalCount = this.docScreenView.getTotalPageCount();
        if (((Constant.docType == 3) || (Constant.docType == 17)) && (Constant.isShowThumbnailList) && (this.docScreenView.mpagePictures.isfinishLoadPicture()))
          this.docScreenView.startThumbThread();
      }
      else
      {
        this.docScreenView.mContent.setpictureOff();
        this.docScreenView.refreshPage();
      }
      // The reflow loading flag is cleared for reflowMode 1 or 2, and for type 5.
      if ((Constant.reflowMode == 1) || (Constant.docType == 5) || (Constant.reflowMode == 2))
        Constant.REFLOW_ISLOADING = false;
      this.docScreenView.isLoadFileFinish = true;
      // With gravity on, the orientation follows the sensor again (4 is
      // SCREEN_ORIENTATION_SENSOR).
      if (Constant.g_isGravity)
        this.docScreenView.activity.setRequestedOrientation(4);
      if (((Constant.docType == 3) || (Constant.docType == 17)) && (this.docScreenView.isLoadFileFinish))
        this.docScreenView.dissmissDialog(1);
      break;
    case 201:
      if ((Constant.docType != 4) && (Constant.isShowThumbnailList))
        DebugLog.log("PPT--MSG", "PPT  DOCUMENT  load  finish");
      break;
    case 204:
      // arg1 holds the current page total and arg2 the overall total.
      Toast.makeText(this.docScreenView.pcontext, new StringBuilder().append("All Total Pages is ").append(message.arg2).append(",Current Total Pages is ").append(message.arg1).toString(), 100);
      break;
    case 206:
      DebugLog.log("PPT--MSG", "DISMISS_LOADING_DIALOG");
      this.docScreenView.dissmissDialog(1);
      break;
    case 207:
      this.docScreenView.reflowScale();
      break;
    default:
      break;
    }
  }
}
