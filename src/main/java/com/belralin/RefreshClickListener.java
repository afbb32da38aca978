/*
 * Forwards each click to RecentFileActivity.openAbout and keeps no state beyond the activity it
 * was built with.
 */
package com.belralin;

import android.view.View;
import android.view.View.OnClickListener;

class RefreshClickListener implements OnClickListener {

	final RecentFileActivity activity;

	RefreshClickListener(RecentFileActivity recentFileActivity) {
		activity = recentFileActivity;
	}

	// 加载about界面
	@Override
	public void onClick(View v) {
		activity.openAbout();
	}

}
