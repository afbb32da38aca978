/*
 * Click handler for the second card. If Constant reports that card available, it sets TCARD and
 * starts a new HYFFileExploreGridList for result with request code 101; otherwise it shows the
 * no_such_card toast. Either way the popup window is dismissed.
 */
package com.belralin;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

class SdcardClickListener implements android.view.View.OnClickListener {

	final HYFFileExploreGridList activity;

	SdcardClickListener(HYFFileExploreGridList hyffileexplorelist) {
		activity = hyffileexplorelist;
	}

	public void onClick(View view) {
        if (Constant.isAigoSdcard2Available()) {
			Constant.TCARD = true;
			Intent intent = new Intent();
			intent.setClass(activity, HYFFileExploreGridList.class);
			activity.startActivityForResult(intent, 101);
        } else {
            Toast.makeText(activity, MResource.getIdByName(activity.self, "string", "no_such_card"), Toast.LENGTH_LONG).show();
        }
		activity.popupWindow.dismiss();
	}
}
