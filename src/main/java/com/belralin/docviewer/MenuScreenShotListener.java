package com.belralin.docviewer;

import android.content.Intent;
import android.view.View;
import com.belralin.AppLogger;
import com.belralin.RegistrationDialog;
import com.belralin.ScreenShot;

class MenuScreenShotListener
  implements View.OnClickListener
{
  final HYFDocviewer docviewer;

  MenuScreenShotListener(HYFDocviewer docviewer)
  {
    this.docviewer = docviewer;
  }

  /**
   * The same feature and payment gating is used here, with registration dialog 8.
   */
  public void onClick(View view)
  {
    if (!Constant.isShowScreenShot)
    {
      AppLogger.createExitDialog(this.docviewer.mSelf, this.docviewer.mHandler).show();
    }
    else if ((Constant.isPay) && (!Constant.isPayScreenshot))
    {
      new RegistrationDialog(this.docviewer.mSelf, 8).show();
    }
    else
    {
      this.docviewer.pop.dismiss();
      // The 10 ms delay means message 55 is handled after this click returns, after the popup
      // dismissal above.
      this.docviewer.myHandler.sendEmptyMessageDelayed(55, 10L);
      Intent intent = new Intent(this.docviewer.mSelf, ScreenShot.class);
      this.docviewer.startActivity(intent);
    }
  }
}
