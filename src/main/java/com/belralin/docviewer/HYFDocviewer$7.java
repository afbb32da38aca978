package com.belralin.docviewer;

import android.os.Handler;
import android.os.Message;

import com.belralin.MyApplication;

class HYFDocviewer$7 extends Handler
{
  final HYFDocviewer this$0;

  HYFDocviewer$7(HYFDocviewer paramHYFDocviewer)
  {
    this.this$0 = paramHYFDocviewer;
  }

  /**
   * Only message 55 is handled: the screen view's bitmap is cached on the application. Other codes
   * are ignored.
   */
  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    switch (paramMessage.what)
    {
    case 55:
      this.this$0.application = ((MyApplication)this.this$0.getApplication());
      this.this$0.application.setCachedBitmap(this.this$0.mscreenView.getOwnBitmap());
      break;
    default:
      break;
    }
  }
}
