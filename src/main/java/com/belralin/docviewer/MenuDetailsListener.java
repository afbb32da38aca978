package com.belralin.docviewer;

import android.view.View;

class MenuDetailsListener
  implements View.OnClickListener
{
  final HYFDocviewer this$0;

  MenuDetailsListener(HYFDocviewer paramHYFDocviewer)
  {
    this.this$0 = paramHYFDocviewer;
  }

  /**
   * Shows the file details, then closes the popup menu.
   */
  public void onClick(View paramView)
  {
    this.this$0.onFileDetails();
    this.this$0.pop.dismiss();
  }
}
