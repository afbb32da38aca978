package com.belralin.docviewer;

import android.content.DialogInterface;

class HYFDocviewer$64$1
  implements DialogInterface.OnCancelListener
{
  final HYFDocviewer$64 this$1;

  HYFDocviewer$64$1(HYFDocviewer$64 param64)
  {
    this.this$1 = param64;
  }

  /**
   * Cancelling the convert dialog sets -1, SCREEN_ORIENTATION_UNSPECIFIED, which releases the
   * orientation lock set before it was shown.
   */
  public void onCancel(DialogInterface paramDialogInterface)
  {
    this.this$1.this$0.setRequestedOrientation(-1);
  }
}
