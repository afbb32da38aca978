package com.belralin.docviewer;

/**
 * Posted to mhandler, so startThumbThread runs on the handler's thread rather than the monitor
 * thread.
 */
class DocScreenView$MonitorThread$StartThumbTask
  implements Runnable
{
  final DocScreenView$MonitorThread monitorThread;

  DocScreenView$MonitorThread$StartThumbTask(DocScreenView$MonitorThread monitorThread)
  {
    this.monitorThread = monitorThread;
  }

  @Override
  public void run()
  {
    this.monitorThread.docView.startThumbThread();
  }
}
