/*
 * Single-choice handler for the zoom dialog: it records the chosen index, applies the matching
 * zoomLevels entry to the activity in modes 1 and 2, then dismisses the dialog.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

class ZoomChoiceListener implements DialogInterface.OnClickListener {
	final ZoomDialog owner;

	ZoomChoiceListener(ZoomDialog zoomDialog) {
		owner = zoomDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.selectedIndex = which;

		switch (owner.mode) {
		case 1:
		case 2:
			if (owner.activity != null) {
				// which is the list position, so it indexes zoomLevels directly; e.g. position 2
				// sets scale 2.0.
				owner.activity
						.setZoomScale(owner.zoomLevels[owner.selectedIndex]);
			}
			break;
		default:
			break;
		}

		owner.dialog.dismiss();
	}
}
