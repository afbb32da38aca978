/*
 * Opens the "more" popup next to the clicked view. It first works out a horizontal offset in
 * activity.padOffset from the view's screen position and the popup margin.
 */
package com.belralin;

import android.view.View;
import android.view.View.OnClickListener;

import com.belralin.docviewer.MResource;

class MoreClickListener implements OnClickListener {

	final RecentFileActivity activity;

	MoreClickListener(RecentFileActivity recentFileActivity) {
		activity = recentFileActivity;
	}

	// 更多选项
	@Override
	public void onClick(View v) {
		v.getLocationOnScreen(activity.location);
		// The margin in pixels is popupMarginDp times density plus 0.5, so the int cast rounds it
		// to the nearest pixel.
		if (activity.popupMarginDp * activity.metrics.density + 0.5f
				+ activity.location[0] < activity.metrics.widthPixels) {
		} else {
			activity.padOffset = (int) (activity.location[0] - (activity.metrics.widthPixels - (activity.popupMarginDp
					* activity.metrics.density + 0.5f)));
		}
		// With density 2, popupMarginDp 100, a 1080-pixel-wide screen, the view at x 980 and 80
		// pixels wide: 200.5 - 100 + 40 = 140.5, which is cast to 140.
		activity.padOffset = (int) (activity.popupMarginDp
				* activity.metrics.density + 0.5f
				- (activity.metrics.widthPixels - activity.location[0])
				+ v.getWidth() / 2);
		View more = activity.getLayoutInflater()
				.inflate(
						MResource.getIdByName(activity.self, "layout",
								"more_modle_tv"), null);
		activity.initPopupItems(
				more,
				MResource.getIdByName(activity.self, "id",
						"title_more"));
		activity.togglePopup(more, v);
	}

}
