/*
 * Records the long-pressed position for later actions such as deleting. It returns false, so the
 * long press is not consumed here.
 */
package com.belralin;

import android.view.View;
import android.widget.AdapterView;

class GridItemLongClickListener implements AdapterView.OnItemLongClickListener{

    final GridViewPictureBrowser owner;
    GridItemLongClickListener(GridViewPictureBrowser owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                     final int position, long id) {
            owner.selectedPosition = position;
        return false;
    }
}
