package com.belralin.docviewer;

import com.belralin.DebugLog;

/**
 * Moves to the page after mcurPageNumber, after a 15 s delay when misTest is set and at once
 * otherwise.
 */
class DocScreenView$TestThread extends Thread
{
  final DocScreenView docView;

  public DocScreenView$TestThread(DocScreenView docView)
  {
    this.docView = docView;
  }

  @Override
  public synchronized void run()
  {
    if (this.docView.misTest) {
      try {
        Thread.sleep(15000L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    DebugLog.log("TestThread mcurPageNumber", String.valueOf(this.docView.mcurPageNumber + 1));

    this.docView.goPage(this.docView.mcurPageNumber + 1);
  }
}
