/*
 * Returns the settings panel to its main page. The main settings layout is made visible, and the
 * time, slide and back views are hidden with View.GONE. The title is then set to the
 * viewer_menu_setting string resource.
 */
package com.belralin.docviewer;

import android.view.View;

class HYFDocviewer$58
  implements View.OnClickListener
{
  final HYFDocviewer this$0;

  HYFDocviewer$58(HYFDocviewer paramHYFDocviewer)
  {
    this.this$0 = paramHYFDocviewer;
  }

  public void onClick(View paramView)
  {
    this.this$0.mViewer_setting_layout.setVisibility(0);
    this.this$0.mViewer_setting_time_layout.setVisibility(8);
    this.this$0.mViewer_setting_silde_layout.setVisibility(8);
    this.this$0.mViewer_setting_back.setVisibility(8);
    int i = MResource.getIdByName(this.this$0.getApplication(), "string", "viewer_menu_setting");
    this.this$0.mViewer_setting_text.setText(i);
  }
}
