/*
 * Timer task that dismisses the view's load dialog if it is still showing when the timer fires.
 */
package com.belralin.docviewer;

import java.util.TimerTask;

class DocScreenView$7 extends TimerTask
{
  final DocScreenView docScreenView;

  DocScreenView$7(DocScreenView view)
  {
    this.docScreenView = view;
  }

  @Override
  public void run()
  {
    if (this.docScreenView.loadDialog.isShowing())
      this.docScreenView.loadDialog.dismiss();
  }
}
