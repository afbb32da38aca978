package com.belralin.docviewer;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import com.belralin.ConvertDialog;
import com.belralin.AppLogger;
import com.belralin.ToastHelper;
import android.content.DialogInterface;

class MenuConvertListener
  implements View.OnClickListener
{
  final HYFDocviewer docviewer;
  private final int index;

  MenuConvertListener(HYFDocviewer docviewer, int index)
  {
    this.docviewer = docviewer;
    this.index = index;
  }

  public void onClick(View view)
  {
    // Runs when PDF translation is enabled or when index is 32. Otherwise the exit dialog is shown
    // and the popup stays open.
    if ((Constant.isPDFTranslate) || (this.index == 32))
    {
      if (this.docviewer.isEmptyFile)
      {
        ToastHelper.getInstance(this.docviewer).showRes(MResource.getIdByName(this.docviewer.getApplication(), "string", "file_no_content"));
      }
      else
      {
        // The screen is locked to sensor landscape or sensor portrait, so rotating cannot
        // recreate the activity under the dialog.
        if (this.docviewer.mSelf.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
          this.docviewer.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        else
          this.docviewer.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        if (this.docviewer.convertDialog != null)
          this.docviewer.convertDialog = null;
        this.docviewer.convertDialog = new ConvertDialog(this.docviewer.mSelf, 4, 0);
        this.docviewer.convertDialog.setCanceledOnTouchOutside(false);
        this.docviewer.convertDialog.setOnCancelListener(new ConvertCancel(this));
        this.docviewer.convertDialog.show();
      }
      // Reached for both the empty-file toast and the dialog, so the popup closes either way.
      this.docviewer.pop.dismiss();
      return;
    }
    AppLogger.createExitDialog(this.docviewer.mSelf, this.docviewer.mHandler).show();
  }

	static class ConvertCancel
	  implements DialogInterface.OnCancelListener
	{
	  final MenuConvertListener listener;

	  ConvertCancel(MenuConvertListener listener)
	  {
	    this.listener = listener;
	  }

	  /**
	   * Cancelling the convert dialog sets SCREEN_ORIENTATION_UNSPECIFIED, which releases the
	   * orientation lock set before it was shown.
	   */
	  public void onCancel(DialogInterface dialog)
	  {
	    this.listener.docviewer.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	  }
	}
}
