/*
 * Handler that redraws its view: every message, whatever its what code, just calls invalidate() on
 * it.
 */
package com.belralin.docviewer;

import android.os.Handler;
import android.os.Message;

class DocScreenView$1 extends Handler
{
  final DocScreenView docScreenView;

  DocScreenView$1(DocScreenView view)
  {
    this.docScreenView = view;
  }

  @Override
  public void handleMessage(Message message)
  {
    this.docScreenView.invalidate();
  }
}
