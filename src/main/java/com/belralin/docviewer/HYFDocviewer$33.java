/*
 * Switches the viewer to full screen. While reflow mode is 1 or 2 and the screen view has not
 * finished loading the file, it shows a reflow warning toast instead and leaves the screen as it
 * is.
 */
package com.belralin.docviewer;

import android.view.View;

import com.belralin.ToastHelper;

class HYFDocviewer$33
  implements View.OnClickListener
{
  final HYFDocviewer viewer;

  HYFDocviewer$33(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void onClick(View view)
  {
    if (((Constant.reflowMode == 1) || (Constant.reflowMode == 2)) && (!this.viewer.mscreenView.isLoadFileFinish))
    {
      ToastHelper.getInstance(this.viewer.mSelf).showRes(MResource.getIdByName(this.viewer.getApplication(), "string", "reflow_warning"));
      return;
    }
    this.viewer.fullScreen();
  }
}
