package com.belralin.docviewer;

import com.belralin.DebugLog;

/**
 * Checks every 2 s until there is no fling, no page painting and painting is finished. After
 * another 200 ms it posts StartThumbTask.
 */
class DocScreenView$MonitorThread extends Thread
{
  final DocScreenView docView;

  DocScreenView$MonitorThread(DocScreenView docView)
  {
    this.docView = docView;
  }

  @Override
  public void run()
  {
    // isMonitoring stays true for the whole wait, until the task is posted.
    this.docView.isMonitoring = true;
    while (true) {
      DebugLog.logInfo("wait", " mpagePictures.misPaintFinish  == " + this.docView.mpagePictures.misPaintFinish);

      if ((!this.docView.isFling) && (!this.docView.mpagePictures.misPaintPage) && (this.docView.mpagePictures.misPaintFinish))
      {
        break;
      }

      try {
        Thread.sleep(2000L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    try {
      Thread.sleep(200L);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }

    this.docView.mhandler.post(new DocScreenView$MonitorThread$StartThumbTask(this));

    this.docView.isMonitoring = false;
  }
}
