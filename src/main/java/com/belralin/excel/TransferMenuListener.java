/*
 * Opens the transfer screen from the menu, behind the same feature and payment gates as
 * ServerSwitchListener. It starts TransferMain with transferFlag 0 only when
 * RecentFileActivity.serverRunning is true, which ServerSwitchListener sets on start. Otherwise it
 * shows a no-server toast.
 */
package com.belralin.excel;

import android.content.Intent;
import android.view.View;

import com.belralin.RecentFileActivity;
import com.belralin.RegistrationDialog;
import com.belralin.AppLogger;
import com.belralin.ToastHelper;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;
import com.belralin.transfer.TransferMain;

class TransferMenuListener implements View.OnClickListener {
    final ExcelEditActivity activity;

    TransferMenuListener(ExcelEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!Constant.isCanRemoteHelp) {
            AppLogger.createExitDialog(
                    activity, activity.uiHandler).show();
        } else {
            if (Constant.isPay && !Constant.isPayRemote) {
                RegistrationDialog regd = new RegistrationDialog(
                        activity, 3);
                regd.show();
            } else {
                if (RecentFileActivity.serverRunning) {
                    TransferMain.transferFlag = 0;
                    Intent n1 = new Intent(activity,
                            TransferMain.class);
                    activity.startActivity(n1);
                } else {
                    ToastHelper.getInstance(activity)
                            .showRes(
                                    MResource.getIdByName(activity.getApplicationContext(), "string",
                                            "transfer_no_Server"));
                }
            }
            // Unlike ServerSwitchListener, the popup also closes after the registration dialog;
            // only the exit-dialog path leaves it open.
            activity.popupWindow.dismiss();
        }
    }
}
