/*
 * Dialog button listener with an empty onClick, so the click runs no code of its own.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

class HYFDocviewer$56
  implements DialogInterface.OnClickListener
{
  final HYFDocviewer this$0;

  HYFDocviewer$56(HYFDocviewer paramHYFDocviewer)
  {
    this.this$0 = paramHYFDocviewer;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
