package com.belralin.docviewer;

import android.view.View;

class MenuReflowListener
  implements View.OnClickListener
{
  final HYFDocviewer this$0;

  MenuReflowListener(HYFDocviewer paramHYFDocviewer)
  {
    this.this$0 = paramHYFDocviewer;
  }

  /**
   * Toggles reflow, then closes the popup menu.
   */
  public void onClick(View paramView)
  {
    this.this$0.changeReflow();
    this.this$0.pop.dismiss();
  }
}
