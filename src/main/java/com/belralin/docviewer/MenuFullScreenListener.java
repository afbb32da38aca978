package com.belralin.docviewer;

import android.view.View;
import com.belralin.ToastHelper;

class MenuFullScreenListener
  implements View.OnClickListener
{
  final HYFDocviewer this$0;

  MenuFullScreenListener(HYFDocviewer paramHYFDocviewer)
  {
    this.this$0 = paramHYFDocviewer;
  }

  public void onClick(View paramView)
  {
    this.this$0.hideAllBarExceptZoomBar();
    // In reflow modes 1 and 2, fullscreen is allowed only after the file has finished loading.
    // Until then a warning toast is shown.
    if (((Constant.reflowMode != 1) && (Constant.reflowMode != 2)) || (this.this$0.mscreenView.isLoadFileFinish))
    {
      if (Constant.docType == 3)
        this.this$0.mscreenView.mThumbListView.setVisibility(8);
      this.this$0.fullScreen();
      // Image files skip syncing the toolbar's fullscreen state.
      if (!Constant.isImageFile)
        this.this$0.mtoolBar.setFullscreenPush(this.this$0.mscreenView.misFullscreen);
      this.this$0.mScreenbar.requestFocus();
    }
    else
    {
      ToastHelper localToastHelper = ToastHelper.getInstance(this.this$0.mSelf);
      int i = MResource.getIdByName(this.this$0.getApplication(), "string", "reflow_warning");
      localToastHelper.showRes(i);
    }
    this.this$0.pop.dismiss();
  }
}
