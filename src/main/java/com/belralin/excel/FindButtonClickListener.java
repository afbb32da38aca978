/*
 * Handles the Find button in FindTextPopup. It copies both input fields into the activity's
 * findReplaceHelper, marks the action as emFind and runs a search. On a match the popup closes and
 * the find/replace toolbar replaces the current bars. An empty search string, or a search with no
 * match, shows a toast and leaves the popup open.
 */
package com.belralin.excel;

import android.view.View;

import com.belralin.ToastHelper;
import com.belralin.docviewer.MResource;

class FindButtonClickListener implements View.OnClickListener
{

    final FindTextPopup popup;

    FindButtonClickListener(FindTextPopup popups)
    {
        popup = popups;

    }

    public void onClick(View v)
    {
        popup.activity.findReplaceHelper.findText = popup.searchInput.getText().toString();
        // The replacement text is copied even for a plain find, so the helper holds both strings
        // before the search runs.
        popup.activity.findReplaceHelper.replaceText = popup.replaceInput.getText().toString();
        popup.activity.findReplaceHelper.dialogResult = FindAction.emFind;
        {
            if (popup.activity.findReplaceHelper.findText.length() > 0) 
            {
                // A true result means a match was found; a false result leads to the not-found
                // toast below.
                if (popup.activity.findReplaceHelper.replaceOrFind(false)) // 查找
                {
                    popup.activity.findPopup.dismiss();
                    popup.activity.toolbarController.hideToolbars(true); // 隐藏查询bar
                    popup.activity.toolbarController.showToolbar(ToolbarType.em_FindReplace_toolbar); // 打开新的bar
                    // setBusy(false) comes after the toolbars are swapped; the existing comment
                    // ties it to closing the keyboard.
                    popup.activity.toolbarController.setBusy(false);// 关闭键盘
                }
                else
                {
                	ToastHelper.getInstance(popup.activity).showRes(MResource.getIdByName(popup.activity,"string", "excel_dont_find_message"));
                }
            }
            else
            {
            	 ToastHelper.getInstance(popup.activity).showRes(MResource.getIdByName(popup.activity,"string", "viewer_warn_input_find_string"));
            }
        }

    }
    
}
