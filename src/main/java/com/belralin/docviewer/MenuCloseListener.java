package com.belralin.docviewer;

import android.view.View;

class MenuCloseListener
  implements View.OnClickListener
{
  final HYFDocviewer this$0;

  MenuCloseListener(HYFDocviewer paramHYFDocviewer)
  {
    this.this$0 = paramHYFDocviewer;
  }

  public void onClick(View paramView)
  {
    // The finger-paint view that matches isSdkVersionTwo is hidden before the redraw.
    if (Constant.isSdkVersionTwo)
      this.this$0.mscreenView.mfingerPaint_hyf.hide();
    else
      this.this$0.mscreenView.mfingerPaint.hide();
    this.this$0.mscreenView.invalidate();
    // The extension check is case-insensitive. For PDFs, free draw is closed first. Back() runs
    // only if the drawing changed, and otherwise the activity finishes.
    if (this.this$0.fileName.toLowerCase().endsWith(".pdf"))
    {
      this.this$0.closeFreeDraw();
      if (this.this$0.mscreenView.DocumentFreeDrawIsChange())
        this.this$0.Back();
      else
        this.this$0.finish();
    }
    else
    {
      this.this$0.finish();
    }
    this.this$0.pop.dismiss();
  }
}
