package com.belralin.docviewer;

import android.view.View;

class MenuSaveImageListener
  implements View.OnClickListener
{
  final HYFDocviewer docviewer;

  MenuSaveImageListener(HYFDocviewer docviewer)
  {
    this.docviewer = docviewer;
  }

  /**
   * Saves the image at mImagePath with false as the flag, then closes the popup.
   */
  public void onClick(View view)
  {
    this.docviewer.saveImageFile(this.docviewer.mImagePath, false);
    this.docviewer.pop.dismiss();
  }
}
