package com.belralin.docviewer;

import android.view.View;

class MenuCloseListener
  implements View.OnClickListener
{
  final HYFDocviewer docviewer;

  MenuCloseListener(HYFDocviewer docviewer)
  {
    this.docviewer = docviewer;
  }

  public void onClick(View view)
  {
    // The finger-paint view that matches isSdkVersionTwo is hidden before the redraw.
    if (Constant.isSdkVersionTwo)
      this.docviewer.mscreenView.mfingerPaint_hyf.hide();
    else
      this.docviewer.mscreenView.mfingerPaint.hide();
    this.docviewer.mscreenView.invalidate();
    // The extension check is case-insensitive. For PDFs, free draw is closed first. Back() runs
    // only if the drawing changed, and otherwise the activity finishes.
    if (this.docviewer.fileName.toLowerCase().endsWith(".pdf"))
    {
      this.docviewer.closeFreeDraw();
      if (this.docviewer.mscreenView.DocumentFreeDrawIsChange())
        this.docviewer.Back();
      else
        this.docviewer.finish();
    }
    else
    {
      this.docviewer.finish();
    }
    this.docviewer.pop.dismiss();
  }
}
