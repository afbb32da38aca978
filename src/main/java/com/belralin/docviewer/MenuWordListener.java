package com.belralin.docviewer;

import android.view.View;
import com.belralin.AppLogger;
import com.belralin.RegistrationDialog;

class MenuWordListener
  implements View.OnClickListener
{
  final HYFDocviewer this$0;

  MenuWordListener(HYFDocviewer paramHYFDocviewer)
  {
    this.this$0 = paramHYFDocviewer;
  }

  /**
   * The same feature and payment gating is used here, with registration dialog 6. The popup closes
   * only when ReadWord runs.
   */
  public void onClick(View paramView)
  {
    if (!Constant.isCanWordTranslate)
    {
      AppLogger.createExitDialog(this.this$0.mSelf, this.this$0.mHandler).show();
    }
    else if ((Constant.isPay) && (!Constant.isPayTranslation))
    {
      new RegistrationDialog(this.this$0.mSelf, 6).show();
    }
    else
    {
      this.this$0.ReadWord();
      this.this$0.pop.dismiss();
    }
  }
}
