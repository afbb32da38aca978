/*
 * Handles a toolbar click that leads to file transfer. If remote help is off, it only shows the
 * exit dialog. Otherwise it hides every bar except zoom and closes text search. It then shows the
 * registration dialog when isPay is set and isPayRemote is not. If neither case applies, it opens
 * TransferMain when RecentFileActivity reports the server running, or else toasts the
 * transfer_no_Server string.
 */
package com.belralin.docviewer;

import android.content.Intent;
import android.view.View;

import com.belralin.MiscUtils;
import com.belralin.RecentFileActivity;
import com.belralin.RegistrationDialog;
import com.belralin.ToastHelper;
import com.belralin.transfer.TransferMain;

class HYFDocviewer$65
  implements View.OnClickListener
{
  final HYFDocviewer this$0;

  HYFDocviewer$65(HYFDocviewer paramHYFDocviewer)
  {
    this.this$0 = paramHYFDocviewer;
  }

  public void onClick(View paramView)
  {
    if (!Constant.isCanRemoteHelp)
    {
      MiscUtils.createExitDialog(this.this$0.mSelf, this.this$0.mHandler).show();
      return;
    }
    this.this$0.hideAllBarExceptZoomBar();
    this.this$0.mscreenView.closeFindText();
    if ((Constant.isPay) && (!Constant.isPayRemote))
    {
      new RegistrationDialog(this.this$0.mSelf, 3).show();
    }
    else
    {
      if (RecentFileActivity.serverRunning)
      {
        TransferMain.transferFlag = 0;
        Intent localIntent = new Intent(this.this$0, TransferMain.class);
        this.this$0.startActivity(localIntent);
      }
      else
      {
        ToastHelper localToastHelper = ToastHelper.getInstance(this.this$0.mSelf);
        int i = MResource.getIdByName(this.this$0.getApplication(), "string", "transfer_no_Server");
        localToastHelper.showRes(i);
      }
      // Only the transfer branch dismisses the popup. The registration-dialog branch leaves it
      // showing.
      this.this$0.pop.dismiss();
    }
  }
}
