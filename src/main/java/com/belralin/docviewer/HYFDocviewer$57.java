package com.belralin.docviewer;

import android.view.View;

class HYFDocviewer$57
  implements View.OnClickListener
{
  final HYFDocviewer this$0;

  HYFDocviewer$57(HYFDocviewer paramHYFDocviewer)
  {
    this.this$0 = paramHYFDocviewer;
  }

  /**
   * A running slideshow is stopped before the menu click is handled. Fullscreen is cleared only
   * for non-pps files.
   */
  public void onClick(View paramView)
  {
    if (this.this$0.mscreenView.misPptslide)
    {
      if (!Constant.isPpsFile)
        this.this$0.mscreenView.misFullscreen = false;
      this.this$0.mscreenView.stopSlide();
    }
    this.this$0.MenuonClick(paramView);
  }
}
