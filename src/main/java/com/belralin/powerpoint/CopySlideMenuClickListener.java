/*
 * Menu click that opens a confirmation dialog for copying the current slide, with
 * CopySlideConfirmListener and CancelCopySlideListener as its buttons.
 */
package com.belralin.powerpoint;

import android.app.AlertDialog;
import android.view.View;
import com.pelreno.R;

class CopySlideMenuClickListener implements View.OnClickListener {
    final PPTActivity activity;

    CopySlideMenuClickListener(PPTActivity pptactivity) {
        activity = pptactivity;
    }

    @Override
    public void onClick(View v) {
        // Without a surface view no dialog appears and the click has no effect.
        if (null != activity.surfaceView) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setIcon(R.drawable.alert_dialog).setTitle(R.string.copy)
                    .setPositiveButton(R.string.btn_sure, new CopySlideConfirmListener(this))
                    .setNegativeButton(R.string.btn_cancel, new CancelCopySlideListener(this));
            builder.create().show();
        }
    }
}
