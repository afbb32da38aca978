package com.belralin.docviewer;

import android.app.Dialog;
import android.view.View;

class HYFDocviewer$59$2
  implements View.OnClickListener
{
  final HYFDocviewer$59 this$1;
  private final Dialog val$dialog;

  HYFDocviewer$59$2(HYFDocviewer$59 param59, Dialog paramDialog)
  {
    this.this$1 = param59;
    this.val$dialog = paramDialog;
  }

  /**
   * Closes the language dialog and leaves DEFAULT_LANGUAGE unchanged.
   */
  public void onClick(View paramView)
  {
    this.val$dialog.dismiss();
  }
}
