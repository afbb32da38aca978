/*
 * Exits the viewer. It posts empty message 135 to the viewer's handler and sets RESULT_OK (-1).
 * When isSdkVersionTwo is false, it also sets FingerPaint.clearScreen. It then clears isPress and
 * finishes the activity.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

class HYFDocviewer$52
  implements DialogInterface.OnClickListener
{
  final HYFDocviewer viewer;

  HYFDocviewer$52(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    this.viewer.mHandler.sendEmptyMessage(135);
    this.viewer.setResult(-1);
    if (!Constant.isSdkVersionTwo)
      FingerPaint.clearScreen = true;
    this.viewer.mscreenView.isPress = false;
    this.viewer.mSelf.finish();
  }
}
