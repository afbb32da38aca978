/*
 * Negative-button handler that does nothing on click; the dialog closes by itself and the
 * browser's state is left unchanged.
 */
package com.belralin;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final GridViewPictureBrowser owner;
    DialogCancelListener(GridViewPictureBrowser owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //do nothing
    }

}
