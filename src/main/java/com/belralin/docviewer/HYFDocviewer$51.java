/*
 * Only dismisses the dialog it was clicked in. No viewer state is changed or saved.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

class HYFDocviewer$51
  implements DialogInterface.OnClickListener
{
  final HYFDocviewer viewer;

  HYFDocviewer$51(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
