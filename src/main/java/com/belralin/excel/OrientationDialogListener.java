/*
 * Menu click gated by Constant.isPDFTranslate. When the flag is off it shows the exit dialog from
 * AppLogger and leaves the popup open. Otherwise it locks portrait, shows a new ConvertDialog and
 * closes the popup.
 */
package com.belralin.excel;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.belralin.ConvertDialog;
import com.belralin.AppLogger;
import com.belralin.docviewer.Constant;

class OrientationDialogListener implements View.OnClickListener {
    final ExcelEditActivity activity;

    OrientationDialogListener(ExcelEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!Constant.isPDFTranslate) {
            AppLogger.createExitDialog(activity,
                    activity.uiHandler).show();
        } else {// 锁定屏幕
            // The lock is set before the dialog appears. OrientationCancelListener clears it when
            // the dialog is cancelled.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            if (activity.convertDialog != null) {
                activity.convertDialog = null;
            }

            activity.convertDialog = new ConvertDialog(activity.activity,
                    2, 0);
            // Touches outside no longer cancel the dialog, so they do not release the orientation
            // lock.
            activity.convertDialog.setCanceledOnTouchOutside(false);
            activity.convertDialog.setOnCancelListener(new OrientationCancelListener(this));
            activity.convertDialog.show();
            activity.popupWindow.dismiss();
        }

    }
}
