/*
 * Tracks whether the thumbnail list is moving, so the adapter starts thumbnail loads only while it
 * is at rest. When scrolling stops, it asks the list to rebind the visible rows.
 */
package com.belralin;

import android.widget.AbsListView;

class ThumbnailScrollListener implements AbsListView.OnScrollListener {
    ThumbnailScrollListener(ThumbnailGrid thumbnailgrid) {
        grid = thumbnailgrid;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }


    // SCROLL_STATE_FLING / TOUCH_SCROLL / IDLE
    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        // 1 and 2 mean a finger drag or a fling, and any other state counts as idle.
        if (i == 2 || i == 1) {
            grid.scrollIdle = false;
        } else {
            grid.scrollIdle = true;
            // Rebinding the rows when scrolling stops makes getView start loaders for visible rows
            // that were skipped while moving.
            grid.adapter.notifyDataSetChanged();
        }
    }

    final ThumbnailGrid grid;
}
