/*
 * Timer task that calls the view's nextPage() each time the timer fires, on the timer's background
 * thread.
 */
package com.belralin.docviewer;

import java.util.TimerTask;

class DocScreenView$4 extends TimerTask
{
  final DocScreenView docScreenView;

  DocScreenView$4(DocScreenView view)
  {
    this.docScreenView = view;
  }

  @Override
  public void run()
  {
    this.docScreenView.nextPage();
  }
}
