/*
 * Leaves delete mode, the reverse of FTPListModeClickListener. It shows deleteLayout, hides
 * deleteCancelLayout, sets atRoot, inverts sharing and reloads the local list.
 */
package com.belralin.network;

import android.view.View;

class FTPSearchModeClickListener implements View.OnClickListener {

    final FTPActivity owner;

    FTPSearchModeClickListener(FTPActivity o) {
        owner = o;
    }

    @Override
    public void onClick(View v) {
        owner.deleteLayout.setVisibility(View.VISIBLE);
        owner.deleteCancelLayout.setVisibility(View.GONE);
        owner.atRoot = true;
        owner.sharing = !owner.sharing;
        owner.refreshClientList(owner.clientPath);
    }
}
