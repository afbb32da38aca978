/*
 * Enters delete mode. It hides deleteLayout, shows deleteCancelLayout, clears atRoot, inverts
 * sharing rather than setting it, and reloads the local list.
 */
package com.belralin.network;

import android.view.View;

class FTPListModeClickListener implements View.OnClickListener {

    final FTPActivity owner;

    FTPListModeClickListener(FTPActivity o) {
        owner = o;
    }

    @Override
    public void onClick(View v) {
        owner.deleteLayout.setVisibility(View.GONE);
        owner.deleteCancelLayout.setVisibility(View.VISIBLE);
        owner.atRoot = false;
        owner.sharing = !owner.sharing;
        owner.refreshClientList(owner.clientPath);
    }
}
