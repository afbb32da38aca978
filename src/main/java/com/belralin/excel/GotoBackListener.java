/*
 * Back button of the go-to submenu, built by GotoMenuListener with the same views it just toggled.
 * A click reverses that toggle and restores the popup title to the excel_tool string.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.belralin.docviewer.MResource;

class GotoBackListener implements View.OnClickListener {
    final GotoMenuListener gotoMenu;
    private final LinearLayout editPanel;
    private final ImageButton backButton;
    private final LinearLayout gotoPanel;

    GotoBackListener(GotoMenuListener menuListener, LinearLayout layout,
                     ImageButton button, LinearLayout layout1) {
        this.gotoMenu = menuListener;
        this.editPanel = layout;
        this.backButton = button;
        this.gotoPanel = layout1;
    }

    @Override
    public void onClick(View v) {
        // GotoMenuListener passes its go-to layout as editPanel and its edit layout as gotoPanel.
        // So this hides the go-to list and the back button and brings the edit layout back.
        editPanel.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        gotoPanel.setVisibility(View.VISIBLE);
        gotoMenu.activity.operationText
                .setText(MResource.getIdByName(gotoMenu.activity.getApplicationContext(),
                        "string", "excel_tool"));
    }
}
