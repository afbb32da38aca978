package com.belralin.docviewer;

import android.view.View;

class MenuDetailsListener
  implements View.OnClickListener
{
  final HYFDocviewer docviewer;

  MenuDetailsListener(HYFDocviewer docviewer)
  {
    this.docviewer = docviewer;
  }

  /**
   * Shows the file details, then closes the popup menu.
   */
  public void onClick(View view)
  {
    this.docviewer.onFileDetails();
    this.docviewer.pop.dismiss();
  }
}
