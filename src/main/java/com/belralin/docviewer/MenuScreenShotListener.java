package com.belralin.docviewer;

import android.content.Intent;
import android.view.View;
import com.belralin.AppLogger;
import com.belralin.RegistrationDialog;
import com.belralin.ScreenShot;

class MenuScreenShotListener
  implements View.OnClickListener
{
  final HYFDocviewer this$0;

  MenuScreenShotListener(HYFDocviewer paramHYFDocviewer)
  {
    this.this$0 = paramHYFDocviewer;
  }

  /**
   * The same feature and payment gating is used here, with registration dialog 8.
   */
  public void onClick(View paramView)
  {
    if (!Constant.isShowScreenShot)
    {
      AppLogger.createExitDialog(this.this$0.mSelf, this.this$0.mHandler).show();
    }
    else if ((Constant.isPay) && (!Constant.isPayScreenshot))
    {
      new RegistrationDialog(this.this$0.mSelf, 8).show();
    }
    else
    {
      this.this$0.pop.dismiss();
      // The 10 ms delay means message 55 is handled after this click returns, after the popup
      // dismissal above.
      this.this$0.myHandler.sendEmptyMessageDelayed(55, 10L);
      Intent localIntent = new Intent(this.this$0.mSelf, ScreenShot.class);
      this.this$0.startActivity(localIntent);
    }
  }
}
