/*
 * Dismisses the viewer's mOfficeDialog, not the dialog passed in. The passed-in dialog and the
 * button index are ignored.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

class HYFDocviewer$49
  implements DialogInterface.OnClickListener
{
  final HYFDocviewer viewer;

  HYFDocviewer$49(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    this.viewer.mOfficeDialog.dismiss();
  }
}
