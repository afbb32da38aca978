/*
 * Cancelling the dialog destroys the open document, sets RESULT_OK (-1) and finishes the viewer
 * activity.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

class HYFDocviewer$43
  implements DialogInterface.OnCancelListener
{
  final HYFDocviewer viewer;

  HYFDocviewer$43(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void onCancel(DialogInterface dialog)
  {
    this.viewer.mscreenView.destroyDocument(false);
    this.viewer.setResult(-1);
    this.viewer.finish();
  }
}
