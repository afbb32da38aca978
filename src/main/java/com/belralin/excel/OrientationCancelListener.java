/*
 * Cancel handler for the convert dialog shown by OrientationDialogListener. It releases the
 * portrait lock that listener set by returning the activity to unspecified orientation.
 */
package com.belralin.excel;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;

class OrientationCancelListener implements DialogInterface.OnCancelListener {
    final OrientationDialogListener listener;

    OrientationCancelListener(OrientationDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        listener.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);//解除屏幕锁定
    }
}
