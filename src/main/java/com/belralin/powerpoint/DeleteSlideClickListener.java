/*
 * Asks before deleting a slide: on click it shows an alert whose OK button runs
 * DeleteSlideConfirmListener and whose Cancel button runs DeleteSlideCancelListener, each holding
 * this listener as parent.
 */
package com.belralin.powerpoint;

import android.app.AlertDialog;
import android.view.View;
import com.pelreno.R;

class DeleteSlideClickListener implements View.OnClickListener {
	final PPTActivity activity;
	
	DeleteSlideClickListener(PPTActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Without a surface view there is no slide to delete, so the click is ignored.
		if (activity.surfaceView != null) {
			new AlertDialog.Builder(activity)
				.setIcon(R.drawable.dialog_icon)
				.setTitle(R.string.dialog_title_giveup)
				.setPositiveButton(R.string.dialog_button_ok, new DeleteSlideConfirmListener(this))
				.setNegativeButton(R.string.dialog_button_cancel, new DeleteSlideCancelListener(this))
				.create().show();
		}
	}
}
