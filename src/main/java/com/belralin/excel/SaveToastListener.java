/*
 * Save-as counterpart of SaveListener. The same reading and open-completed checks guard a call to
 * saveWorkbookAs(false), and the popup closes in every branch.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

class SaveToastListener implements View.OnClickListener {
    final ExcelEditActivity activity;

    SaveToastListener(ExcelEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.loadState.isReading()) {
            activity.sendHandlerMessage(9);
        } else {
            if (!Constant.isOpenCompleted) {
                // Any previous toast is cancelled before a new one replaces it in activity.toast,
                // so repeated clicks show one message instead of queueing several.
                if (activity.toast != null) {
                    activity.toast.cancel();
                }
                activity.toast = Toast
                        .makeText(
                                activity,
                                MResource.getIdByName(activity.getApplicationContext(), "string",
                                        "can_not_be_saved"),
                                2000);
                activity.toast.show();
            } else {
                activity.saveWorkbookAs(false);
            }
        }

        activity.popupWindow.dismiss();
    }
}
