package com.belralin.docviewer;

import android.content.DialogInterface;

class HYFDocviewer$36
  implements DialogInterface.OnCancelListener
{
  final HYFDocviewer viewer;

  HYFDocviewer$36(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void onCancel(DialogInterface dialog)
  {
    // Dismissing by back key behaves like pressing Cancel.
    this.viewer.cancelPwdDlg();
  }
}
