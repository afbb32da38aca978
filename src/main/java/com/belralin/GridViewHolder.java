/*
 * Holds a grid cell's label and icon views, stored as the cell's tag.
 */
package com.belralin;

import android.widget.ImageView;
import android.widget.TextView;

class GridViewHolder {
    TextView label;
    ImageView icon;
}
