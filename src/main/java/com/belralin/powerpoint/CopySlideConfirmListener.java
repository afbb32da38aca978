/*
 * Positive button of the copy-slide confirmation that refuses to copy a slide with no objects and
 * otherwise asks the surface view to copy it.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;
import android.widget.Toast;
import com.pelreno.R;

class CopySlideConfirmListener implements DialogInterface.OnClickListener {
    final CopySlideMenuClickListener menuListener;

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // An empty objs list shows an error toast and returns without copying; getCurrentSlide
        // must not return null here.
        if (PPTActivity.getCurrentDocument().getCurrentSlide().objs.size() == 0) {
            Toast.makeText(menuListener.activity, R.string.copyformeserror, Toast.LENGTH_SHORT).show();
            return;
        }
        // The success toast is shown before copySlide runs.
        Toast.makeText(menuListener.activity, R.string.copyok, Toast.LENGTH_SHORT).show();
        menuListener.activity.surfaceView.copySlide();
    }

    CopySlideConfirmListener(CopySlideMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }
}
