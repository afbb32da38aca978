package com.belralin.docviewer;

import java.util.TimerTask;

/**
 * Timer task that calls the view's testpage on each tick, on the timer's own thread.
 */
class DocScreenView$2$1 extends TimerTask
{
  final DocScreenView$2 parent;

  DocScreenView$2$1(DocScreenView$2 handler)
  {
    this.parent = handler;
  }

  @Override
  public void run()
  {
    this.parent.docScreenView.testpage();
  }
}
