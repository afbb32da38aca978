/*
 * Caches a row's name and icon views in the row's tag, so recycled rows skip the view lookups.
 */
package com.belralin;

import android.widget.ImageView;
import android.widget.TextView;

class PictureFileRowHolder {
    TextView nameView;
    ImageView iconView;
}
