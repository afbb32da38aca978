package com.belralin.docviewer;

import android.content.DialogInterface;

class HYFDocviewer$34
  implements DialogInterface.OnClickListener
{
  final HYFDocviewer viewer;

  HYFDocviewer$34(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // The Cancel button and the back key (see $36) both route to cancelPwdDlg.
    this.viewer.cancelPwdDlg();
  }
}
