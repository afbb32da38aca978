/*
 * Caches the icon and two text views of one search-result row, so SearchResultAdapter can fetch
 * them from the view tag when a row is reused.
 */
package com.belralin;

import android.widget.ImageView;
import android.widget.TextView;

class ResultViewHolder{
	final SearchFile_Activity activity;
	ResultViewHolder(SearchFile_Activity activity){
		this.activity=activity;
	}
	public ImageView icon = null;
	public TextView  pathText = null;
	public TextView  allPathText = null;
}
