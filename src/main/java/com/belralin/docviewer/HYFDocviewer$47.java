/*
 * Only dismisses the managed dialog with id 2. The document stays open and the activity keeps
 * running.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

class HYFDocviewer$47
  implements DialogInterface.OnClickListener
{
  final HYFDocviewer viewer;

  HYFDocviewer$47(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    this.viewer.dismissDialog(2);
  }
}
