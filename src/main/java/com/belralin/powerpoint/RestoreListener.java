package com.belralin.powerpoint;

import android.view.View;
import com.pelreno.R;

class RestoreListener implements View.OnClickListener {
    final PPTActivity activity;

    RestoreListener(PPTActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.surfaceView.huifu();
        // This repeats DeletePreviousListener's button refresh. It runs after huifu, so the states
        // reflect the list changes that huifu made.
        if (activity.surfaceView.getLists().size() > 0) {
            activity.deleteListBar.getIcondlletelist01().setEnabled(true);
            activity.deleteListBar.getIcondlletelist01().setImageResource(
                    R.drawable.deletlist01);
        } else {
            activity.deleteListBar.getIcondlletelist01().setEnabled(false);
            activity.deleteListBar.getIcondlletelist01().setImageResource(
                    R.drawable.deletlist);
        }

        if (activity.surfaceView.getListradd().size() > 0) {
            activity.deleteListBar.getIcondlletelist02().setEnabled(true);
            activity.deleteListBar.getIcondlletelist02().setImageResource(
                    R.drawable.retrunlist01);
        } else {
            activity.deleteListBar.getIcondlletelist02().setEnabled(false);
            activity.deleteListBar.getIcondlletelist02().setImageResource(
                    R.drawable.retrunlist);
        }
    }
}
