/*
 * Handles taps on sheet tabs. While the model is loading it only shows a toast. Otherwise it
 * leaves drawing mode and clears all tab selection flags. Tapping the trailing add tab creates a
 * new sheet. Tapping any other tab selects that sheet and, in the full version, shows the cursor
 * and, when editing is allowed, the keyboard.
 */
package com.belralin.excel;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belralin.AdBannerHelper;
import com.belralin.DebugLog;
import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

class SheetNameClickListener implements View.OnClickListener {
    final SheetNameView owner;

    SheetNameClickListener(SheetNameView owner) {
        this.owner = owner;
    }

    public void onClick(View view) {

        DebugLog.log("labelSheetNameClickListener", "labelSheetName listener");
        if (owner.sheetModel.isLoading) {
            AdBannerHelper.makeToast(owner.activity, MResource.getIdByName(owner.context, "string", "exit_current_brush_please"), null).show();
            return;
        }

        owner.activity.exitDrawMode();
        SheetTabEditText sheetEditText = (SheetTabEditText) view;

        // updateSelection clears every tab's flags, so only the tab marked below ends up selected.
        owner.updateSelection();


        if (Constant.isSimpleVirsion) {
            sheetEditText.setCursorVisible(false);
            owner.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            // 点击末尾的“添加”标签时新建工作表
            if (sheetEditText.isLast()) {
                // isLast is true only for the trailing add tab: updateSelection marks the final
                // child, and rebuildSheetTabs always appends the add tab last.
                owner.sheetModel.addNewSheet();
                // The rebuild recreates the tabs with the new sheet included before the new
                // current index is marked and the strip scrolled to show it.
                owner.rebuildSheetTabs();
                int currentSheetIndex = owner.sheetModel.getCurrentSheetIndex();
                owner.setSelectSheetName(currentSheetIndex);
                owner.scrollToEnd();
                return;
            }
            sheetEditText.setCursorVisible(true);
            sheetEditText.setSelect(true);
            if (Constant.isExcelEdit)
                owner.inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
        // Marking the tab happens before the sheet switch, and selectSheet does nothing if the
        // tapped sheet is already current.
        owner.setSelectSheetName(sheetEditText.getindex());
        owner.selectSheet(sheetEditText.getindex());
        owner.activity.updateZoomButtons(owner.sheetModel.getCurrentSheet());//更新缩放按钮状态
        sheetEditText.invalidate();
    }
}
