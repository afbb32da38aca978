/*
 * Opens the activity's print settings and then dismisses the activity's popup window, in that
 * order.
 */
package com.belralin.excel;

import android.view.View;

class ExcelEditCloseClickListener implements View.OnClickListener {
   ExcelEditCloseClickListener(final ExcelEditActivity activity) {
      this.activity = activity;
   }

   public void onClick(final View v) {
      this.activity.showPrintSetting();
      this.activity.popupWindow.dismiss();
   }

   final ExcelEditActivity activity;
}
