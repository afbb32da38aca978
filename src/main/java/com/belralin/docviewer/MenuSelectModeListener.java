package com.belralin.docviewer;

import android.view.View;

class MenuSelectModeListener
  implements View.OnClickListener
{
  final HYFDocviewer docviewer;

  MenuSelectModeListener(HYFDocviewer docviewer)
  {
    this.docviewer = docviewer;
  }

  public void onClick(View view)
  {
    this.docviewer.hideAllBar();
    // Select mode is flipped, and any old selection is cleared.
    this.docviewer.mscreenView.misSelectMode = (!this.docviewer.mscreenView.misSelectMode);
    this.docviewer.mscreenView.clearSelection();
    // The context menu is unregistered at most once, because mexistContextMenu is reset.
    if (this.docviewer.mexistContextMenu)
    {
      this.docviewer.unregisterForContextMenu(this.docviewer.mscreenView);
      this.docviewer.mexistContextMenu = false;
    }
    // A failed full-page render shows message 19 instead of redrawing.
    if (!this.docviewer.mscreenView.renderAllPage())
      this.docviewer.showMessage(19);
    else
      this.docviewer.mscreenView.invalidate();
    this.docviewer.pop.dismiss();
  }
}
