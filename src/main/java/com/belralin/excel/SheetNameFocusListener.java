/*
 * Reacts to focus moving between sheet tabs. After the loading check it sends message 134 to the
 * handler for every focus change. When a tab loses focus it hides the keyboard. When a tab gains
 * focus it selects that sheet, refreshes the zoom and find/replace controls, and attaches a
 * SheetNameTextWatcher bound to that tab.
 */
package com.belralin.excel;

import android.os.Message;
import android.view.View;

import com.belralin.AdBannerHelper;
import com.belralin.DebugLog;
import com.belralin.docviewer.MResource;

class SheetNameFocusListener implements View.OnFocusChangeListener {
    final SheetNameView owner;

    SheetNameFocusListener(SheetNameView owner) {
        this.owner = owner;
    }

    public void onFocusChange(View view, boolean hasFocus) {

        if (owner.sheetModel.isLoading) {
            AdBannerHelper.makeToast(owner.activity, MResource.getIdByName(owner.context, "string", "exit_current_brush_please"), null).show();
            return;
        }

        DebugLog.log("sheetNameView", "OnFocusChangeListener");

        SheetTabEditText sheetEditText = (SheetTabEditText) view;
        Message msg = new Message();
        msg.what = 134;
        owner.handler.sendMessage(msg);

        if (!hasFocus) {
            owner.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        else {
            // Plain focus keeps the cursor hidden; only the click and edit-name listeners show it.
            sheetEditText.setCursorVisible(false);

            owner.activity.leaveDrawMode();
            owner.updateSelection();
            owner.setSelectSheetName(sheetEditText.getindex());
            owner.selectSheet(sheetEditText.getindex());

            owner.activity.updateZoomButtons(owner.sheetModel.getCurrentSheet());//更新缩放按钮状态
            owner.activity.refreshFindReplace();

            sheetEditText.addTextChangedListener(new SheetNameTextWatcher(this, sheetEditText));
            sheetEditText.invalidate();
        }
    }
}
