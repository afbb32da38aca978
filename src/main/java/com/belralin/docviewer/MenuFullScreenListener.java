package com.belralin.docviewer;

import android.view.View;
import com.belralin.ToastHelper;

class MenuFullScreenListener
  implements View.OnClickListener
{
  final HYFDocviewer docviewer;

  MenuFullScreenListener(HYFDocviewer docviewer)
  {
    this.docviewer = docviewer;
  }

  public void onClick(View view)
  {
    this.docviewer.hideAllBarExceptZoomBar();
    // In reflow modes 1 and 2, fullscreen is allowed only after the file has finished loading.
    // Until then a warning toast is shown.
    if (((Constant.reflowMode != 1) && (Constant.reflowMode != 2)) || (this.docviewer.mscreenView.isLoadFileFinish))
    {
      if (Constant.docType == 3)
        this.docviewer.mscreenView.mThumbListView.setVisibility(View.GONE);
      this.docviewer.fullScreen();
      // Image files skip syncing the toolbar's fullscreen state.
      if (!Constant.isImageFile)
        this.docviewer.mtoolBar.setFullscreenPush(this.docviewer.mscreenView.misFullscreen);
      this.docviewer.mScreenbar.requestFocus();
    }
    else
    {
      ToastHelper.getInstance(this.docviewer.mSelf).showRes(MResource.getIdByName(this.docviewer.getApplication(), "string", "reflow_warning"));
    }
    this.docviewer.pop.dismiss();
  }
}
