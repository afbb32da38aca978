/*
 * Re-links keyboard focus after the screen mode changes. PostActionListener posts it to the
 * activity's UI handler right after toggleFullScreen, so it runs on a later pass of the message
 * queue and reads normalScreen as the toggle left it.
 */
package com.belralin.excel;

import com.belralin.docviewer.MResource;

class FocusRunnable implements Runnable {
    final PostActionListener listener;

    FocusRunnable(PostActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Outside normal screen the title note image takes focus and gets up, left and right
        // neighbours. In both modes the first sheet tab's up neighbour is reset: here to
        // excel_exceledit2_ImageView, otherwise to ll_title_back.
        if (!listener.activity.normalScreen) {
            listener.activity.titleNoteImage.requestFocus();
            listener.activity.sheetNameBar.sheetLayout.getChildAt(0)
                    .setNextFocusUpId(MResource.getIdByName(listener.activity.getApplicationContext(), "id",
                            "excel_exceledit2_ImageView"));
            listener.activity.titleNoteImage.setNextFocusUpId(MResource.getIdByName(listener.activity.getApplicationContext(),
                    "id", "cer_btn_edit1"));
            listener.activity.titleNoteImage
                    .setNextFocusLeftId(listener.activity.sheetController.viewHelper.zoomInButton.getId());
            listener.activity.titleNoteImage
                    .setNextFocusRightId(listener.activity.sheetController.viewHelper.zoomOutButton.getId());
        } else {
            listener.activity.sheetNameBar.sheetLayout.getChildAt(0)
                    .setNextFocusUpId(MResource.getIdByName(listener.activity.getApplicationContext(), "id",
                            "ll_title_back"));
        }
    }
}
