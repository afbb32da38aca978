/*
 * Toggles FTPActivity's local delete mode. atRoot and sharing flip together, deleteConfirmLayout
 * switches between the tv_cancel_delete and tv_delete backgrounds, and the list reloads so taps
 * follow the new mode.
 */
package com.belralin.network;

import android.view.View;

import com.belralin.docviewer.MResource;

class FTPDeleteToggleClickListener implements View.OnClickListener {

    final FTPActivity owner;

    FTPDeleteToggleClickListener(FTPActivity o) {
        owner = o;
    }

    @Override
    public void onClick(View v) {
        if (owner.atRoot) {
            owner.deleteConfirmLayout.setBackgroundResource(MResource.getIdByName(owner.getApplication(), "drawable",
                    "tv_cancel_delete"));
            owner.atRoot = false;
        } else {
            owner.deleteConfirmLayout.setBackgroundResource(MResource.getIdByName(owner.getApplication(), "drawable", "tv_delete"));
            owner.atRoot = true;
        }
        // sharing is inverted rather than derived from atRoot. The two stay in step only if they
        // agreed before the click.
        owner.sharing = !owner.sharing;
        owner.refreshClientList(owner.clientPath);
    }
}
