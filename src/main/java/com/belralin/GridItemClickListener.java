/*
 * Forwards a single tap on a grid cell to the browser's openItem, passing the adapter view, cell,
 * position and id unchanged.
 */
package com.belralin;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener{

    final GridViewPictureBrowser owner;
    GridItemClickListener(GridViewPictureBrowser owner) {
        this.owner = owner;
    }

    //该接口为单击
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.openItem( parent, view, position, id);
    }

}
