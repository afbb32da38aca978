package com.belralin.docviewer;

import android.view.View;

class MenuReflowListener
  implements View.OnClickListener
{
  final HYFDocviewer docviewer;

  MenuReflowListener(HYFDocviewer docviewer)
  {
    this.docviewer = docviewer;
  }

  /**
   * Toggles reflow, then closes the popup menu.
   */
  public void onClick(View view)
  {
    this.docviewer.changeReflow();
    this.docviewer.pop.dismiss();
  }
}
