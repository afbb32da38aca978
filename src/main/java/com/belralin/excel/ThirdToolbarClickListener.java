/*
 * Click handler that replaces one match through replaceOne. It then triggers menu action 22 on
 * success, or hides the bar and triggers action 33 on failure, and in both cases marks the sheet
 * as modified.
 */
package com.belralin.excel;

import android.view.View;

class ThirdToolbarClickListener   implements View.OnClickListener{
    final ExcelEditActivity activity;

    ThirdToolbarClickListener(ExcelEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.findReplaceHelper.replaceOne()) {
            activity.hideFindReplaceBar();
            activity.handleMenuAction(33);
        } else {
            activity.handleMenuAction(22);
        }
        // Set even when replaceOne returns false.
        activity.sheetController.modified = true;
    }

}
