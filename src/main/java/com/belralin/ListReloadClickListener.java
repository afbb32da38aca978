/*
 * Each click calls the owner's handleBack, the same action as the refresh listener.
 */
package com.belralin;

import android.view.View;

class ListReloadClickListener implements View.OnClickListener{

    final HYFFileExploreGridList owner;
    ListReloadClickListener(HYFFileExploreGridList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.handleBack(); 

    }

}
