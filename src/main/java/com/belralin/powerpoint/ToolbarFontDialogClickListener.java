/*
 * Closes all panels, then calls showFontDialog; it takes the same steps as
 * FontDialogClickListener.
 */
package com.belralin.powerpoint;

import android.view.View;

class ToolbarFontDialogClickListener implements View.OnClickListener {
    final PPTActivity activity;

    ToolbarFontDialogClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        activity.hideAllPanels();
        activity.showFontDialog();
    }
}
