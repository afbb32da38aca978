package com.belralin.docviewer;

import android.view.View;

class MenuSaveImageListener
  implements View.OnClickListener
{
  final HYFDocviewer this$0;

  MenuSaveImageListener(HYFDocviewer paramHYFDocviewer)
  {
    this.this$0 = paramHYFDocviewer;
  }

  /**
   * Saves the image at mImagePath with false as the flag, then closes the popup.
   */
  public void onClick(View paramView)
  {
    this.this$0.saveImageFile(this.this$0.mImagePath, false);
    this.this$0.pop.dismiss();
  }
}
