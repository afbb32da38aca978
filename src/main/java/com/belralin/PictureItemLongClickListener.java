/*
 * Records which list row was long-pressed, so the delete listener knows which file to remove.
 */
package com.belralin;

import android.view.View;
import android.widget.AdapterView;

class PictureItemLongClickListener implements AdapterView.OnItemLongClickListener {
    PictureItemLongClickListener(PictureBrowser pictureBrowser) {
        browser = pictureBrowser;
    }

    @Override
    public boolean onItemLongClick(AdapterView arg0, View arg1, int arg2,
                                   long arg3) {
        // Stores the pressed position. Returning false leaves the long click unconsumed.
        browser.selectedIndex = arg2;
        return false;
    }

    final PictureBrowser browser;
}
