/*
 * Carries out a confirmed slide deletion by removing the slide through the activity's surface view
 * and then re-applying fill-parent layout params to that view in the root layout.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

class DeleteSlideConfirmListener implements DialogInterface.OnClickListener {
	final DeleteSlideClickListener parent;
	
	DeleteSlideConfirmListener(final DeleteSlideClickListener parent) {
		this.parent = parent;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.surfaceView.deleteSlide();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		// The view is updated with new params rather than only redrawn, so the root layout
		// measures it again after the slide is gone.
		parent.activity.rootLayout.updateViewLayout(parent.activity.surfaceView, params);
	}
}
