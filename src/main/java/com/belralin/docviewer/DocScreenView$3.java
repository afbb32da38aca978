/*
 * Reacts to the view's render and search messages on the handler's Looper thread, and ignores
 * every message once misDestory is set. PAINT_FINISH swaps in a freshly rendered slide bitmap,
 * animated when effects are on, or for other documents restores the saved text position, applies a
 * one-time fit-width zoom for docType 3, refreshes the page number and overview map and dismisses
 * dialog 1. Code 1 dismisses that dialog, shows message 5 and closes the viewer. Code 5 moves the
 * display to the next search hit. In test mode the first paint also starts a Timer that calls
 * testpage().
 */
package com.belralin.docviewer;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

import com.belralin.DebugLog;

import java.util.Timer;

class DocScreenView$3 extends Handler
{
  final DocScreenView docScreenView;

  DocScreenView$3(DocScreenView view)
  {
    this.docScreenView = view;
  }

  @Override
  public void handleMessage(Message message)
  {
    if (this.docScreenView.misDestory)
      return;
    if (message.what == DocScreenView.PAINT_FINISH)
    {
      if (this.docScreenView.misPptslide)
      {
        if (this.docScreenView.misPpteffect)
        {
          // The on-screen slide must become the outgoing slide before minSlide is replaced, or
          // CreateAnimation would have no old bitmap to transition from.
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
        this.docScreenView.minSlide = this.docScreenView.mContent.CreateSlideBitmap(null);
        this.docScreenView.dissmissDialog(1);
        this.docScreenView.invalidate();
      }
      else
      {
        if (this.docScreenView.misEmptyTxt)
        {
          this.docScreenView.invalidate();
          return;
        }
        DebugLog.log("mpaintHandler 1", String.valueOf(this.docScreenView.misRendering));
        // A saved offset takes precedence over jumping to the end for a previous-page move, and
        // each flag is cleared once used so later paints do not reapply it.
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
        if (Constant.docType == 3)
        {
          // Only the first paint after misLoadZoom is set computes the fit-width zoom; later
          // paints just redraw.
          if (this.docScreenView.misLoadZoom)
          {
            this.docScreenView.misLoadZoom = false;
            // Example: a fit-width ratio of 0.3 gives i = 30 and ZOOM_MIN = 30, 0.8 gives 80 and
            // ZOOM_MIN = 50, and 0.05 gives 5, which is raised to 10 for both.
            int i = (int)(this.docScreenView.mContent.matchWidthView() * 100F);
            // minimum zoom is the fitted width, capped at 50 and never below 10
            Constant.ZOOM_MIN = i < 50 ? i : 50;
            if (i < 10)
            {
              i = 10;
              Constant.ZOOM_MIN = 10;
            }
            Constant.mzoomContinue = i;
            this.docScreenView.pptResetZoomControls();
            this.docScreenView.viewZoom(i, false);
          }
          else
          {
            this.docScreenView.invalidate();
          }
        }
        else
        {
          this.docScreenView.invalidate();
        }
        if (!(this.docScreenView.misPptslide))
          this.docScreenView.setCurrentPage();
        this.docScreenView.mContent.setMapContent();
        this.docScreenView.mContent.paintMap();
        // In test mode the dialog is left open.
        if ((!(this.docScreenView.misPptslide)) && (!(this.docScreenView.misTest)))
        {
          DebugLog.log("mpaintHandler 2", "dismissDialog");
          this.docScreenView.dissmissDialog(1);
        }
      }
      // misTestPage ensures only one test timer is created: it first fires after 3 s, then every 8
      // s.
      if ((!(this.docScreenView.misTestPage)) && (this.docScreenView.misTest))
      {
        this.docScreenView.testTimer = new Timer();
        this.docScreenView.testTimer.schedule(new DocScreenView$3$1(this), 3000L, 8000L);
        this.docScreenView.misTestPage = true;
      }
    }
    else if (message.what == 1)
    {
      this.docScreenView.dissmissDialog(1);
      this.docScreenView.showMessage(5);
      this.docScreenView.closeViewer();
    }
    else if (message.what == 5)
    {
      // findNext(true) supplies the hit rectangle, which only docTypes 4, 19 and 16 use to move
      // the content.
      Rect rect = this.docScreenView.mSearchData.findNext(true);
      DebugLog.log("FindThread 5", String.valueOf(this.docScreenView.misRendering));
      this.docScreenView.setSearchBarFindable(true);
      // PPS files re-render the slide, docType 3 resets its position instead of scrolling, and
      // every branch ends with a redraw and an overview map refresh.
      if (Constant.isPpsFile)
      {
        this.docScreenView.minSlide = this.docScreenView.mContent.CreateSlideBitmap(null);
        this.docScreenView.mContent.SetSlideBitmapPos(this.docScreenView.minSlidePos);
      }
      else if ((Constant.docType == 4) || (Constant.docType == 19) || (Constant.docType == 16))
      {
        this.docScreenView.mContent.moveContent(rect);
        this.docScreenView.moveContent(0, 0, false);
      }
      else if (Constant.docType == 3)
      {
        this.docScreenView.mContent.resetpos();
      }
      this.docScreenView.invalidate();
      this.docScreenView.mContent.setMapContent();
      this.docScreenView.mContent.paintMap();
    }
  }
}
