package com.belralin.docviewer;

import android.app.Dialog;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;

class HYFDocviewer$72$1
  implements AdapterView.OnItemClickListener
{
  final HYFDocviewer$72 this$1;
  private final Dialog val$d;

  HYFDocviewer$72$1(HYFDocviewer$72 param72, Dialog paramDialog)
  {
    this.this$1 = param72;
    this.val$d = paramDialog;
  }

  /**
   * The tapped entry's service package name is passed to initTTS along with mHandler. drawLayout
   * is hidden first.
   */
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.this$1.this$0.drawLayout.setVisibility(8);
    String str = ((ResolveInfo)paramAdapterView.getItemAtPosition(paramInt)).serviceInfo.packageName;
    this.this$1.this$0.mscreenView.initTTS(str, this.this$1.this$0.mHandler);
    this.val$d.dismiss();
  }
}
