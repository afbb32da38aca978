/*
 * Opens a SaveAsDialog, passing 3 and the viewer's path-change listener, and then dismisses this
 * dialog. When isSdkVersionTwo is false, it also sets the static FingerPaint.clearScreen flag.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

import com.belralin.SaveAsDialog;

class HYFDocviewer$50
  implements DialogInterface.OnClickListener
{
  final HYFDocviewer viewer;

  HYFDocviewer$50(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    new SaveAsDialog(this.viewer.mSelf, 3, this.viewer.MyOnPathChangedListener, null, null).showDialog();
    if (!Constant.isSdkVersionTwo)
      FingerPaint.clearScreen = true;
    dialog.dismiss();
  }
}
