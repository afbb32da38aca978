/*
 * Each click runs the owner's handleBack, the same action the reload listener performs.
 */
package com.belralin;

import android.view.View;

class ListRefreshClickListener implements View.OnClickListener{

    final HYFFileExploreGridList owner;
    ListRefreshClickListener(HYFFileExploreGridList owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.handleBack();
    }

}
