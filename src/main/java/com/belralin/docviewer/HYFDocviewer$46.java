/*
 * Dismisses the managed dialog with id 2, destroys the open document and finishes the viewer
 * activity. No result is set.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

class HYFDocviewer$46
  implements DialogInterface.OnClickListener
{
  final HYFDocviewer viewer;

  HYFDocviewer$46(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    this.viewer.dismissDialog(2);
    this.viewer.mscreenView.destroyDocument(false);
    this.viewer.finish();
  }
}
