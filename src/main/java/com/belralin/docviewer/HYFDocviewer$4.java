/*
 * Hides the slide animation bar if one exists. When the bar is null, the run does nothing.
 */
package com.belralin.docviewer;

class HYFDocviewer$4
  implements Runnable
{
  final HYFDocviewer viewer;

  HYFDocviewer$4(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void run()
  {
    if (this.viewer.slideAnimBar != null)
      this.viewer.slideAnimBar.setVisibility(8);
  }
}
