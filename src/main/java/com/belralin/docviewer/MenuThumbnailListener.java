package com.belralin.docviewer;

import android.view.View;

class MenuThumbnailListener
  implements View.OnClickListener
{
  final HYFDocviewer docviewer;

  MenuThumbnailListener(HYFDocviewer docviewer)
  {
    this.docviewer = docviewer;
  }

  public void onClick(View view)
  {
    // Only docType 3 has a thumbnail list, and the click toggles it. The zoom control is hidden
    // before the thumbnails are shown.
    if (Constant.docType == 3)
    {
      if (this.docviewer.mscreenView.mThumbListView.getVisibility() == View.VISIBLE)
      {
        this.docviewer.mscreenView.mThumbListView.setVisibility(View.GONE);
      }
      else
      {
        if (this.docviewer.mzoomContr.getVisibility() == View.VISIBLE)
          this.docviewer.mzoomContr.setVisibility(View.GONE);
        this.docviewer.mscreenView.mThumbListView.setVisibility(View.VISIBLE);
      }
    }
    // The popup closes for every document type.
    this.docviewer.pop.dismiss();
  }
}
