/*
 * Caches one thumbnail row's name and icon views in the row's tag, so recycled rows skip the view
 * lookups.
 */
package com.belralin;

import android.widget.ImageView;
import android.widget.TextView;

class ThumbnailHolder {
    public ThumbnailHolder(ThumbnailAdapter thumbnailadapter) {
        adapter = thumbnailadapter;
    }

    TextView nameView;
    ImageView iconView;
    final ThumbnailAdapter adapter;
}
