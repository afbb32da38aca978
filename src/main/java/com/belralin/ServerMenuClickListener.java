package com.belralin;

import android.view.View;
import android.view.View.OnClickListener;

import com.belralin.docviewer.MResource;

/**
 * The title's storage button: a popup with the built-in storage and the SD card, each opening
 * the file explorer on it.
 */
class ServerMenuClickListener implements OnClickListener {

	final RecentFileActivity activity;

	ServerMenuClickListener(RecentFileActivity recentFileActivity) {
		activity = recentFileActivity;
	}

	@Override
	public void onClick(View v) {
		View storages = activity.getLayoutInflater().inflate(
				MResource.getIdByName(activity.self, "layout", "open_modle_tv"), null);
		activity.initPopupItems(storages,
				MResource.getIdByName(activity.self, "id", "title_grid_list"));
		activity.togglePopup(storages, v);
	}

}
