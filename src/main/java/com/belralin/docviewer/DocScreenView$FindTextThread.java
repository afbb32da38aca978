package com.belralin.docviewer;

import android.os.Message;

import com.belralin.DebugLog;

/**
 * Searches page by page from the current page, forward or backward, until it finds a match,
 * reaches the document edge or is stopped by saveStop.
 */
class DocScreenView$FindTextThread extends Thread
{
  final DocScreenView docView;
  private String mfindText;
  private boolean misCase;
  private boolean misForward;
  private boolean misStop = false;

  public boolean misRuning = false;

  public DocScreenView$FindTextThread(DocScreenView docView, String findText, boolean forward, boolean caseSensitive)
  {
    this.docView = docView;
    this.mfindText = findText;
    this.misCase = caseSensitive;
    this.misForward = forward;
  }

  @Override
  public void run() {
    this.misRuning = true;
    DebugLog.log("DVW======run", "0");
    // Search data and content position are saved first, so the no-match and stop exits can put
    // them back.
    this.docView.mSearchData.save();
    this.docView.mSearchData.clean();
    this.docView.mContent.savePos();
    this.docView.mContent.clearpos();
    this.docView.mContent.clearfindpos();

    this.docView.misRendering = true;

    // A repeated search continues from the page of the last match rather than the current page.
    if (this.docView.mfindedPageNumber != 0) {
      this.docView.mcurPageNumber = this.docView.mfindedPageNumber;
    }

    int sumPageCount = this.docView.mpagePictures.formatedPages();
    int srcPage = this.docView.mcurPageNumber;

    try
    {
      do {
        DebugLog.log("DVW======run 2 ", String.valueOf(this.misStop));
        // A match ends the search: the page is redrawn, the iterator is reset and, for a backward
        // search, moved to its end position.
        if (this.docView.mSearchData.findNext(true) != null) {
          if (5 == Constant.docType) {
            this.docView.mContent.drawTextPageContents();
          }
          else {
            this.docView.mContent.clearHVRDIBS();
            this.docView.mContent.setCurrentPageNumber(this.docView.mcurPageNumber);
            this.docView.mContent.throughPage(this.docView.mcurPageNumber, false);
          }
          this.misRuning = false;
          this.docView.mSearchData.resetIter();
          if (!this.misForward) {
            this.docView.mSearchData.seekEndPos();
          }
          this.docView.misRendering = false;

          this.docView.mfindedPageNumber = this.docView.mcurPageNumber;

          Message m = new Message();
          m.what = 5;
          this.docView.mhandler.sendMessage(m);

          System.gc();
          return;
        }

        if (this.misForward) {
          // Pages run from 1 to formatedPages(). For example, with 10 pages a forward search
          // leaving page 10 restores srcPage and posts 3.
          if (this.docView.mcurPageNumber >= sumPageCount) {
            this.docView.mSearchData.restore();
            this.docView.mcurPageNumber = srcPage;
            this.docView.misRendering = false;

            Message m = new Message();
            m.what = 3;
            this.docView.mhandler.sendMessage(m);
            this.misRuning = false;

            System.gc();

            return;
          }
          this.docView.mcurPageNumber += 1;
          DebugLog.log("DVW======run", "1");
        }
        else {
          if (this.docView.mcurPageNumber - 1 <= 0) {
            this.docView.mSearchData.restore();
            this.docView.mcurPageNumber = srcPage;
            this.docView.misRendering = false;

            Message m = new Message();
            m.what = 3;
            this.docView.mhandler.sendMessage(m);

            this.misRuning = false;

            System.gc();

            return;
          }
          this.docView.mcurPageNumber -= 1;
        }

        // misStop is checked after the page number changes but before loading, so a stop skips the
        // load, restores srcPage and posts 4.
        if (!this.misStop) {
          if (5 == Constant.docType)
            this.docView.mContent.loadTextPageContent(this.docView.mcurPageNumber);
          else {
            this.docView.mContent.loadPageContent(this.docView.mcurPageNumber, false);
          }
          // FindText fills mSearchData for the newly loaded page, and the next pass reads it
          // through findNext.
          this.docView.jni_viewer.FindText(this.mfindText, this.misCase, this.docView.mSearchData, 100);
        }
        else {
          this.docView.mSearchData.restore();
          this.docView.mcurPageNumber = srcPage;
          this.docView.misRendering = false;

          Message m = new Message();
          m.what = 4;
          this.docView.mhandler.sendMessage(m);
          this.misRuning = false;

          System.gc();

          return;
        }
      } while (!this.misStop);

      this.docView.mSearchData.restore();
      this.docView.mcurPageNumber = srcPage;
      this.docView.misRendering = false;

      Message m = new Message();
      m.what = 4;
      this.docView.mhandler.sendMessage(m);
      this.misRuning = false;

      System.gc();
    }
    catch (HVException e) {
      e.printStackTrace();

      this.docView.mSearchData.restore();
      this.docView.setSearchBarFindable(true);

      System.gc();

      this.docView.misRendering = false;
    }
  }

  /**
   * Blocks the caller in 100 ms steps until run clears misRuning, then clears misStop. If run has
   * not yet set misRuning, this returns at once and the stop request is dropped.
   */
  public void saveStop() {
    this.misStop = true;
    DebugLog.log("DVW======saveStop", "0");
    while (this.misRuning) {
      try {
        Thread.sleep(100L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    this.misStop = false;
  }
}
