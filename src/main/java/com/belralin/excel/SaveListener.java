/*
 * Save menu click with three outcomes. While the workbook is still reading it sends handler
 * message 9. If the open did not complete it shows a can-not-be-saved toast. Otherwise it calls
 * saveWorkbook(false).
 */
package com.belralin.excel;

import android.view.View;

import com.belralin.ToastHelper;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

class SaveListener implements View.OnClickListener {
    final ExcelEditActivity activity;

    SaveListener(ExcelEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.loadState.isReading()) {
            activity.sendHandlerMessage(9);
        } else {
            // FileLoadRunnable sets Constant.isOpenCompleted when readWorkbook returns anything
            // but 20. After a read that returns 20, the flag keeps its earlier value.
            if (!Constant.isOpenCompleted) {// Cannot be saved

                ToastHelper.getInstance(
                        activity).showRes(
                        MResource.getIdByName(activity.getApplicationContext(), "string",
                                "can_not_be_saved"));

            } else {
                activity.saveWorkbook(false);
            }
        }

        // The popup closes in every branch.
        activity.popupWindow.dismiss();
    }
}
