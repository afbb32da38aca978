/*
 * Leaves line-scroll mode. It hides the viewer menu, stops the line-scroll view, marks the menu
 * dismissed, resets menuMode to 0 and shows a stop notice. Unlike the start actions, the menu is
 * hidden before the scroll call.
 */
package com.belralin.docviewer;

import android.util.Log;
import android.view.View;

import com.belralin.ToastHelper;

class HYFDocviewer$39
  implements View.OnClickListener
{
  final HYFDocviewer viewer;

  HYFDocviewer$39(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void onClick(View view)
  {
    this.viewer.mhyf_menu.setVisibility(8);
    this.viewer.scrollLineViewStop();
    this.viewer.mhyf_menu_dismiss = true;
    this.viewer.menuMode = 0;
    Log.i("devlog", "menuMode mMenu_exit");
    ToastHelper.getInstance(this.viewer.mSelf).showRes(MResource.getIdByName(this.viewer.getApplication(), "string", "scroll_line_excel_stop"));
  }
}
