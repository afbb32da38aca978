/*
 * A dialog click listener whose onClick does nothing, for a button that needs no action of its own
 * beyond what the dialog does by default.
 */
package com.belralin;

import android.content.DialogInterface;

class PictureNoOpClickListener implements DialogInterface.OnClickListener {
    PictureNoOpClickListener(PictureBrowser pictureBrowser) {
        browser = pictureBrowser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    final PictureBrowser browser;
}
