/*
 * Closes the in-document search. It resets the zoom controls, turns off the find and repeat-search
 * flags, clears the find highlight, hides the search bar (8 is View.GONE) and redraws. It then
 * asks the input method service to hide the soft keyboard, using the search bar's window token.
 */
package com.belralin.docviewer;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HYFDocviewer$32
  implements View.OnClickListener
{
  final HYFDocviewer viewer;

  HYFDocviewer$32(HYFDocviewer docviewer)
  {
    this.viewer = docviewer;
  }

  public void onClick(View view)
  {
    this.viewer.mzoomContr.reset();
    this.viewer.mscreenView.misFinding = false;
    this.viewer.mscreenView.misSearchRepeat = false;
    this.viewer.mprevMsg = 0;
    this.viewer.mscreenView.closeFindText();
    this.viewer.msearchBar.setVisibility(8);
    this.viewer.mscreenView.invalidate();
    InputMethodManager imm = (InputMethodManager)this.viewer.getSystemService("input_method");
    if (imm.isActive())
      imm.hideSoftInputFromWindow(this.viewer.msearchBar.getWindowToken(), 0);
  }
}
