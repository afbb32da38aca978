/*
 * Cancel button of the copy-slide confirmation; it does nothing itself, and the AlertDialog closes
 * on its own after the click.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class CancelCopySlideListener implements DialogInterface.OnClickListener {
    final CopySlideMenuClickListener menuListener;

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }

    CancelCopySlideListener(CopySlideMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }
}
