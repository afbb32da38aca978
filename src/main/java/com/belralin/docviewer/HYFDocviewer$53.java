package com.belralin.docviewer;

import android.content.DialogInterface;

class HYFDocviewer$53
  implements DialogInterface.OnClickListener
{
  final HYFDocviewer viewer;

  HYFDocviewer$53(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // The input is cleared before hiding, so the next open starts empty.
    this.viewer.renameDlg.clear();
    this.viewer.renameDlg.hide();
  }
}
