/*
 * Closes all of the activity's panels, then opens its font dialog; ToolbarFontDialogClickListener
 * takes the same two steps.
 */
package com.belralin.powerpoint;

import android.view.View;

class FontDialogClickListener implements View.OnClickListener {
    final PPTActivity activity;

    FontDialogClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        activity.hideAllPanels();
        activity.showFontDialog();
    }
}
