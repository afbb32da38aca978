/*
 * Opens the find popup for the current sheet. The find-and-replace helper is pointed at that sheet
 * and the search bar buttons are refreshed before a focusable FindTextPopup is shown at top
 * centre. After that, the menu popup closes if it is set.
 */
package com.belralin.excel;

import android.view.Gravity;
import android.view.View;

class PopupListener implements View.OnClickListener {
    final ExcelEditActivity activity;

    PopupListener(ExcelEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findReplaceHelper.setSheetView(activity.sheetController
                .getCurrentSheet());
        activity.updateSearchBarButtons();
        SheetView sheetView2 = (activity.sheetController
                .getCurrentSheet());
        activity.findPopup = new FindTextPopup(
                activity, activity);
        activity.findPopup.setFocusable(true);
        // The y offset adds offsetY to the top of the visible window area: with 50 and 24, the
        // popup sits 74 pixels down.
        activity.findPopup.showAtLocation(sheetView2,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, activity.offsetY
                        + activity.getWindowVisibleTop());
        if (activity.popupWindow != null)
            activity.popupWindow.dismiss();
    }
}
