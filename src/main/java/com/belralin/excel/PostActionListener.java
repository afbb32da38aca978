/*
 * Toggles full screen, closes the popup menu, then posts a FocusRunnable to the UI handler so
 * focus links are redone once the toggle has run.
 */
package com.belralin.excel;

import android.view.View;

class PostActionListener implements View.OnClickListener {
    final ExcelEditActivity activity;

    PostActionListener(ExcelEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleFullScreen();
        activity.popupWindow.dismiss();
        activity.uiHandler.post(new FocusRunnable(this));
    }
}
