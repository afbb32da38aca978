/*
 * Copies the title bar's measured height into titleHeight. Before layout has run, getHeight
 * returns 0.
 */
package com.belralin.docviewer;

class HYFDocviewer$42
  implements Runnable
{
  final HYFDocviewer viewer;

  HYFDocviewer$42(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void run()
  {
    this.viewer.titleHeight = this.viewer.rl_titleHeight.getHeight();
  }
}
