package com.belralin.docviewer;

import android.view.View;

class MenuThumbnailListener
  implements View.OnClickListener
{
  final HYFDocviewer this$0;

  MenuThumbnailListener(HYFDocviewer paramHYFDocviewer)
  {
    this.this$0 = paramHYFDocviewer;
  }

  public void onClick(View paramView)
  {
    // Only docType 3 has a thumbnail list, and the click toggles it. The zoom control is hidden
    // before the thumbnails are shown.
    if (Constant.docType == 3)
    {
      if (this.this$0.mscreenView.mThumbListView.getVisibility() == 0)
      {
        this.this$0.mscreenView.mThumbListView.setVisibility(8);
      }
      else
      {
        if (this.this$0.mzoomContr.getVisibility() == 0)
          this.this$0.mzoomContr.setVisibility(View.GONE);
        this.this$0.mscreenView.mThumbListView.setVisibility(0);
      }
    }
    // The popup closes for every document type.
    this.this$0.pop.dismiss();
  }
}
