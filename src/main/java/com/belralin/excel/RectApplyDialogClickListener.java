/*
 * Dialog click listener that, for any button, applies one row rectangle to two cell panes and then
 * redraws the editor view.
 */
package com.belralin.excel;

import android.content.DialogInterface;
import android.graphics.Rect;

class RectApplyDialogClickListener implements DialogInterface.OnClickListener {

    final SheetEditor owner;
    private final SheetCells firstPane;
    private final Rect bounds;
    private final SheetCells secondPane;

    RectApplyDialogClickListener(SheetEditor owner, SheetCells first, Rect dim,
            SheetCells second) {
        this.owner = owner;
        firstPane = first;
        bounds = dim;
        secondPane = second;
    }

    @Override
    public void onClick(DialogInterface pDialog, int which) {
        firstPane.moveRowRangeAt(bounds);
        secondPane.shiftRowsDown(bounds);
        // Invalidating after both pane updates lets one redraw show both changes.
        owner.sheetView.invalidate();
    }
}
