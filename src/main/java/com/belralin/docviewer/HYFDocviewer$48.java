/*
 * Button handler that only dismisses the dialog it was clicked in. It changes nothing on the
 * viewer.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

class HYFDocviewer$48
  implements DialogInterface.OnClickListener
{
  final HYFDocviewer viewer;

  HYFDocviewer$48(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
