/*
 * Opens the item menu for a long-pressed server row after clearing pending.
 */
package com.belralin.network;

import android.view.View;
import android.widget.AdapterView;

class FtpItemLongClickListener implements AdapterView.OnItemLongClickListener {
FTPActivity activity;
FtpItemLongClickListener(FTPActivity activity) {
this.activity = activity;
}

@Override
public boolean onItemLongClick(AdapterView parent,
		View view, int position, long id) {
	activity.pending = false;
	activity.showServerItemMenu(position);
	// Returning true consumes the long press, so no item click follows it.
	return true;
}
}
