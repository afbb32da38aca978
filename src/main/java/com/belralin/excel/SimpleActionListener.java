/*
 * Shows the file details through the activity, then closes the popup menu.
 */
package com.belralin.excel;

import android.view.View;

class SimpleActionListener implements View.OnClickListener {
    final ExcelEditActivity activity;

    SimpleActionListener(ExcelEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFileDetails();
        activity.popupWindow.dismiss();
    }
}
