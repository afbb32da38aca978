package com.belralin.docviewer;

import android.view.View;
import com.belralin.AppLogger;
import com.belralin.RegistrationDialog;

class MenuWordListener
  implements View.OnClickListener
{
  final HYFDocviewer docviewer;

  MenuWordListener(HYFDocviewer docviewer)
  {
    this.docviewer = docviewer;
  }

  /**
   * The same feature and payment gating is used here, with registration dialog 6. The popup closes
   * only when ReadWord runs.
   */
  public void onClick(View view)
  {
    if (!Constant.isCanWordTranslate)
    {
      AppLogger.createExitDialog(this.docviewer.mSelf, this.docviewer.mHandler).show();
    }
    else if ((Constant.isPay) && (!Constant.isPayTranslation))
    {
      new RegistrationDialog(this.docviewer.mSelf, 6).show();
    }
    else
    {
      this.docviewer.ReadWord();
      this.docviewer.pop.dismiss();
    }
  }
}
