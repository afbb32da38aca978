/*
 * Runs deletepre on the surface view for each click, then sets the delete-list bar's two icons
 * from the surface view's two lists. Each icon is enabled, with its active drawable, only while
 * its list has entries.
 */
package com.belralin.powerpoint;

import android.view.View;
import com.pelreno.R;

class DeletePreviousListener implements View.OnClickListener {
    final PPTActivity activity;

    DeletePreviousListener(PPTActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.surfaceView.deletepre();
        // Icon 01 follows getLists: with zero entries it is disabled and falls back to deletlist,
        // otherwise it shows deletlist01.
        if (activity.surfaceView.getLists().size() > 0) {
            activity.deleteListBar.getIcondlletelist01().setEnabled(true);
            activity.deleteListBar.getIcondlletelist01().setImageResource(
                    R.drawable.deletlist01);
        } else {
            activity.deleteListBar.getIcondlletelist01().setEnabled(false);
            activity.deleteListBar.getIcondlletelist01().setImageResource(
                    R.drawable.deletlist);
        }

        // Icon 02 follows getListradd in the same way, switching between retrunlist01 and
        // retrunlist.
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
