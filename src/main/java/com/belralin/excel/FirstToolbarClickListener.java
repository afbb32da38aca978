/*
 * Click handler that runs one find/replace step with argument true. When that step returns false,
 * it hides the find/replace bar and passes action 7 to the activity's menu handler.
 */
package com.belralin.excel;

import android.view.View;

/**
 * toolbar点击处理类
 */
class FirstToolbarClickListener  implements View.OnClickListener{
    final ExcelEditActivity activity;

    FirstToolbarClickListener(ExcelEditActivity excelEditActivity) {
        activity = excelEditActivity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.findReplaceHelper.replaceOrFind(true)) {
            activity.hideFindReplaceBar();
            activity.handleMenuAction(7);
        }
    }
}
