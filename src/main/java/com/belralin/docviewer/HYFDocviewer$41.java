/*
 * Close handler whose exit depends on the mark given at construction. It first leaves drawing mode
 * in the same way as the save-block case of the close button. After that, "isFromNet" finishes
 * with no result set. A PDF with changed free-draw data goes to Back. Every other case sets
 * RESULT_OK (-1) and then finishes.
 */
package com.belralin.docviewer;

import android.view.View;

import com.belralin.AdBannerHelper;

class HYFDocviewer$41
  implements View.OnClickListener
{
  final HYFDocviewer viewer;
  private final String mark;

  HYFDocviewer$41(HYFDocviewer docviewer, String mark)
  {
    this.viewer = docviewer;
    this.mark = mark;
  }

  public void onClick(View view)
  {
    if ((this.viewer.mscreenView.ISSAVEBLOCK) && (!Constant.isSdkVersionTwo))
    {
      this.viewer.mscreenView.mfingerPaint.clearScreen = true;
      this.viewer.isHandlerWirteMode = false;
      this.viewer.closeFreeDraw();
      this.viewer.mscreenView.invalidate();
      if (Constant.isShowPrompt)
        AdBannerHelper.makeToast(this.viewer.mSelf, MResource.getIdByName(this.viewer.getApplication(), "string", "Browse_mode"), null).show();
      this.viewer.isModeView = true;
      this.viewer.drawButton.requestFocus();
      return;
    }
    this.viewer.mscreenView.invalidate();
    // When mark is null, the null check skips this branch before equals is called.
    if ((this.mark != null) && (this.mark.equals("isFromNet")))
    {
      this.viewer.mSelf.finish();
      return;
    }
    if (this.viewer.fileName.toLowerCase().endsWith(".pdf"))
    {
      if (this.viewer.mscreenView.DocumentFreeDrawIsChange())
      {
        this.viewer.Back();
        return;
      }
      this.viewer.setResult(-1);
      this.viewer.mSelf.finish();
      return;
    }
    this.viewer.setResult(-1);
    this.viewer.mSelf.finish();
  }
}
