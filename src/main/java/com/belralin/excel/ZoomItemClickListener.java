/*
 * Applies the zoom picked from the zoom list. It checks the picked entry in the shared zoomItems
 * and unchecks the rest. It then sets the current sheet's zoom from zoomLevels and closes the
 * popup.
 */
package com.belralin.excel;

import android.view.View;
import android.widget.AdapterView;

import com.belralin.CheckItem;

class ZoomItemClickListener implements AdapterView.OnItemClickListener {
    final ZoomMenuListener zoomMenu;

    ZoomItemClickListener(ZoomMenuListener menuListener) {
        this.zoomMenu = menuListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v,
                            int position, long id) {

        // Single-choice marking, as in GotoItemClickListener: with position 2, only item 2 ends up
        // checked.
        for (int index = 0; index < zoomMenu.activity.zoomItems
                .size(); index++) {

            if (position == index) {
                CheckItem checkItem = (CheckItem) zoomMenu.activity.zoomItems
                        .get(index);
                checkItem.checked = true;
            } else {
                CheckItem checkItem = (CheckItem) zoomMenu.activity.zoomItems
                        .get(index);
                checkItem.checked = false;
            }
        }

        SheetView activeView = zoomMenu.activity.sheetController
                .getCurrentSheet();
        // The zoom is the reciprocal of the table entry: an entry of 2 gives 0.5, and 0.5 gives 2.
        // The position must be a valid index into zoomLevels as well as zoomItems.
        activeView
                .setZoom(1.0F / zoomMenu.activity.zoomLevels[position]);
        zoomMenu.activity.popupWindow.dismiss();
    }
}
