/*
 * Sets menuMode to 2 before calling scrollLineViewStart, then marks the viewer menu dismissed,
 * hides it and shows a notice. It differs from the mode-1 action only in the mode value and the
 * message resource.
 */
package com.belralin.docviewer;

import android.util.Log;
import android.view.View;

import com.belralin.ToastHelper;

class HYFDocviewer$38
  implements View.OnClickListener
{
  final HYFDocviewer viewer;

  HYFDocviewer$38(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void onClick(View view)
  {
    this.viewer.menuMode = 2;
    Log.i("devlog", "menuMode mMenu_sta_screen");
    this.viewer.scrollLineViewStart();
    this.viewer.mhyf_menu_dismiss = true;
    this.viewer.mhyf_menu.setVisibility(8);
    ToastHelper.getInstance(this.viewer.mSelf).showRes(MResource.getIdByName(this.viewer.getApplication(), "string", "scroll_tra_screen"));
  }
}
