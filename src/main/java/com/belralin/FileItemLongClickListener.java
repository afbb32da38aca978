/*
 * A long press stores the pressed position in selectedPos and opens the item menu through
 * showItemMenu; returning true consumes the event so no normal click follows.
 */
package com.belralin;

import android.view.View;
import android.widget.AdapterView;

class FileItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener{

	final HYFFileExploreGridList list;

	FileItemLongClickListener(HYFFileExploreGridList hyffileexplorelist) {
		
		list = hyffileexplorelist;
	}
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		System.out.println("onItemLongClick");
			list.selectedPos=position;
			list.showItemMenu();
		
		return true;
	}
	
}
