/*
 * Follows the same flow as the first toolbar listener but calls replaceOrFind with false; a false
 * result hides the find/replace bar and triggers menu action 7.
 */
package com.belralin.excel;

import android.view.View;

class SecondToolbarClickListener  implements View.OnClickListener {
    final ExcelEditActivity activity;

    SecondToolbarClickListener(ExcelEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.findReplaceHelper.replaceOrFind(false)) {
            activity.hideFindReplaceBar();
            activity.handleMenuAction(7);
        }
    }
}
