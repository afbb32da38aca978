package com.belralin.docviewer;

import android.view.View;

class MenuSelectModeListener
  implements View.OnClickListener
{
  final HYFDocviewer this$0;

  MenuSelectModeListener(HYFDocviewer paramHYFDocviewer)
  {
    this.this$0 = paramHYFDocviewer;
  }

  public void onClick(View paramView)
  {
    this.this$0.hideAllBar();
    // Select mode is flipped, and any old selection is cleared.
    this.this$0.mscreenView.misSelectMode = (!this.this$0.mscreenView.misSelectMode);
    this.this$0.mscreenView.clearSelection();
    // The context menu is unregistered at most once, because mexistContextMenu is reset.
    if (this.this$0.mexistContextMenu)
    {
      this.this$0.unregisterForContextMenu(this.this$0.mscreenView);
      this.this$0.mexistContextMenu = false;
    }
    // A failed full-page render shows message 19 instead of redrawing.
    if (!this.this$0.mscreenView.renderAllPage())
      this.this$0.showMessage(19);
    else
      this.this$0.mscreenView.invalidate();
    this.this$0.pop.dismiss();
  }
}
