package com.belralin.docviewer;

/**
 * Runs the expiry check on its own thread and shows the tip with expire_flag only when
 * validateExpriredData returns false.
 */
class DocScreenView$LoadDocumentThread$ExpiredTipThread extends Thread
{
  final DocScreenView$LoadDocumentThread loadThread;

  DocScreenView$LoadDocumentThread$ExpiredTipThread(DocScreenView$LoadDocumentThread loadThread)
  {
    this.loadThread = loadThread;
  }

  @Override
  public void run()
  {
    if (!this.loadThread.docView.validateExpriredData())
      this.loadThread.docView.showExpiredTip(this.loadThread.docView.expire_flag);
  }
}
