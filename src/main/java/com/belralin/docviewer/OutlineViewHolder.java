/*
 * Caches one outline row's title and icon views, set once as that row's tag.
 */
package com.belralin.docviewer;

import android.widget.ImageView;
import android.widget.TextView;

class OutlineViewHolder
{
  final OutlineAdapter owner;
  TextView text;
  ImageView icon;
  
  OutlineViewHolder(OutlineAdapter expandableOutlineListView)
  {
	this.owner=expandableOutlineListView;
  }
}
