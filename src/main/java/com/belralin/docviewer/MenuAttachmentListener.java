package com.belralin.docviewer;

import android.view.View;

class MenuAttachmentListener
  implements View.OnClickListener
{
  final HYFDocviewer this$0;

  MenuAttachmentListener(HYFDocviewer paramHYFDocviewer)
  {
    this.this$0 = paramHYFDocviewer;
  }

  /**
   * Closes any open text search before the attachment view is shown.
   */
  public void onClick(View paramView)
  {
    this.this$0.mscreenView.closeFindText();
    this.this$0.hideAllBarExceptZoomBar();
    this.this$0.ShowAttachment();
    this.this$0.pop.dismiss();
  }
}
