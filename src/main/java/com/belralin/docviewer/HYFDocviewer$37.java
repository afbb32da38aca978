/*
 * Menu action that sets menuMode to 1 before calling scrollLineViewStart. It then marks the viewer
 * menu as dismissed, hides it (View.GONE) and shows a start notice from a string resource.
 */
package com.belralin.docviewer;

import android.util.Log;
import android.view.View;

import com.belralin.ToastHelper;

class HYFDocviewer$37
  implements View.OnClickListener
{
  final HYFDocviewer viewer;

  HYFDocviewer$37(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void onClick(View view)
  {
    this.viewer.menuMode = 1;
    Log.i("devlog", "menuMode mMenu_start");
    this.viewer.scrollLineViewStart();
    this.viewer.mhyf_menu_dismiss = true;
    this.viewer.mhyf_menu.setVisibility(8);
    ToastHelper.getInstance(this.viewer.mSelf).showRes(MResource.getIdByName(this.viewer.getApplication(), "string", "scroll_line_view_start"));
  }
}
