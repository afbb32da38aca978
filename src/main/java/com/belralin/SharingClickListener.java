/*
 * Opens the sharing popup anchored at the clicked view, setting activity.padOffset first from the
 * view's screen position and width.
 */
package com.belralin;

import android.view.View;
import android.view.View.OnClickListener;

import com.belralin.docviewer.MResource;

class SharingClickListener implements OnClickListener {

	final RecentFileActivity activity;

	SharingClickListener(RecentFileActivity recentFileActivity) {
		activity = recentFileActivity;
	}

	// 分享朋友
	@Override
	public void onClick(View v) {
		v.getLocationOnScreen(activity.location);
		if (activity.popupMarginDp * activity.metrics.density + 0.5f
				+ activity.location[0] < activity.metrics.widthPixels) {
		} else {
			activity.padOffset = (int) (activity.location[0] - (activity.metrics.widthPixels - (activity.popupMarginDp
					* activity.metrics.density + 0.5f)));
		}
		// padOffset ends as half the clicked view's width, for example 40 for an 80-pixel button.
		activity.padOffset = v.getWidth() / 2;
		activity
				.getLayoutInflater()
				.inflate(
						MResource.getIdByName(activity.self, "layout",
								"sharing_modle"), null);
		// The sharing_modle_tv view is set up by initPopupItems with the title_sharing id, then
		// passed with the anchor view to togglePopup.
		View layout_sharing = activity
				.getLayoutInflater()
				.inflate(
						MResource.getIdByName(activity.self, "layout",
								"sharing_modle_tv"), null);
		activity.initPopupItems(
				layout_sharing,
				MResource.getIdByName(activity.self, "id",
						"title_sharing"));
		activity.togglePopup(layout_sharing, v);
	}

}
