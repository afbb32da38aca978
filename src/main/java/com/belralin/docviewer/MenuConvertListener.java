package com.belralin.docviewer;

import android.view.View;
import com.belralin.ConvertDialog;
import com.belralin.AppLogger;
import com.belralin.ToastHelper;
import android.content.DialogInterface;

class MenuConvertListener
  implements View.OnClickListener
{
  final HYFDocviewer this$0;
  private final int val$index;

  MenuConvertListener(HYFDocviewer paramHYFDocviewer, int paramInt)
  {
    this.this$0 = paramHYFDocviewer;
    this.val$index = paramInt;
  }

  public void onClick(View paramView)
  {
    // Runs when PDF translation is enabled or when index is 32. Otherwise the exit dialog is shown
    // and the popup stays open.
    if ((Constant.isPDFTranslate) || (this.val$index == 32))
    {
      if (this.this$0.isEmptyFile)
      {
        ToastHelper localToastHelper = ToastHelper.getInstance(this.this$0);
        int i = MResource.getIdByName(this.this$0.getApplication(), "string", "file_no_content");
        localToastHelper.showRes(i);
      }
      else
      {
        // Orientation 2 is landscape. The screen is locked to sensor landscape (6) or sensor
        // portrait (7), so rotating cannot recreate the activity under the dialog.
        int j = this.this$0.mSelf.getResources().getConfiguration().orientation;
        if (j == 2)
          this.this$0.setRequestedOrientation(6);
        else
          this.this$0.setRequestedOrientation(7);
        if (this.this$0.convertDialog != null)
          this.this$0.convertDialog = null;
        this.this$0.convertDialog = new ConvertDialog(this.this$0.mSelf, 4, 0);
        this.this$0.convertDialog.setCanceledOnTouchOutside(false);
        this.this$0.convertDialog.setOnCancelListener(new ConvertCancel(this));
        this.this$0.convertDialog.show();
      }
      // Reached for both the empty-file toast and the dialog, so the popup closes either way.
      this.this$0.pop.dismiss();
      return;
    }
    AppLogger.createExitDialog(this.this$0.mSelf, this.this$0.mHandler).show();
  }

	static class ConvertCancel
	  implements DialogInterface.OnCancelListener
	{
	  final MenuConvertListener this$1;

	  ConvertCancel(MenuConvertListener param64)
	  {
	    this.this$1 = param64;
	  }

	  /**
	   * Cancelling the convert dialog sets -1, SCREEN_ORIENTATION_UNSPECIFIED, which releases the
	   * orientation lock set before it was shown.
	   */
	  public void onCancel(DialogInterface paramDialogInterface)
	  {
	    this.this$1.this$0.setRequestedOrientation(-1);
	  }
	}
}
