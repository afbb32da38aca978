package com.belralin.docviewer;

import android.view.View;

class MenuAttachmentListener
  implements View.OnClickListener
{
  final HYFDocviewer docviewer;

  MenuAttachmentListener(HYFDocviewer docviewer)
  {
    this.docviewer = docviewer;
  }

  /**
   * Closes any open text search before the attachment view is shown.
   */
  public void onClick(View view)
  {
    this.docviewer.mscreenView.closeFindText();
    this.docviewer.hideAllBarExceptZoomBar();
    this.docviewer.ShowAttachment();
    this.docviewer.pop.dismiss();
  }
}
