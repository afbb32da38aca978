/*
 * Menu click that asks the VM for a garbage collection, clears the activity's newDocument flag,
 * runs menu action 4 and closes the popup menu.
 */
package com.belralin.excel;

import android.view.View;

class GarbageCollectListener implements View.OnClickListener {
    final ExcelEditActivity activity;

    GarbageCollectListener(ExcelEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        System.gc();
        activity.newDocument = false;
        activity.handleMenuAction(4);
        activity.popupWindow.dismiss();
    }
}
