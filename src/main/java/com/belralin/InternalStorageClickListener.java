/*
 * Click handler that clears Constant.TCARD, starts a new HYFFileExploreGridList for result with
 * request code 101, and then dismisses the activity's popup window.
 */
package com.belralin;

import android.content.Intent;
import android.view.View;

import com.belralin.docviewer.Constant;

class InternalStorageClickListener implements android.view.View.OnClickListener {

	final HYFFileExploreGridList activity;

	InternalStorageClickListener(HYFFileExploreGridList hyffileexplorelist) {
		activity = hyffileexplorelist;
	}

	public void onClick(View view) {
		Constant.TCARD = false;
		Intent intent = new Intent();
		intent.setClass(activity, HYFFileExploreGridList.class);
		activity.startActivityForResult(intent, 101);
		activity.popupWindow.dismiss();
	}
}
