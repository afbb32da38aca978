/*
 * On confirm, copies the current slide through the surface view. If the current document's slide
 * holds no objects, it only shows a slide-empty toast.
 */
package com.belralin.powerpoint;

import android.content.DialogInterface;

import com.belralin.ToastHelper;
import com.pelreno.R;

class CopySlideListener implements DialogInterface.OnClickListener {

	final PPTActivity activity;
	CopySlideListener(PPTActivity activity) {
		this.activity = activity;
	}

		public void onClick(DialogInterface dialog, int which) {
			if (PPTActivity.getCurrentDocument().getCurrentSlide().objs.size() == 0) {
				ToastHelper.getInstance(this.activity).showRes(R.string.slide_null);
			}else {
				// The copy toast is shown before copySlide runs.
				ToastHelper.getInstance(this.activity).showRes(R.string.slide_copy);
				this.activity.surfaceView.copySlide();
			}
		}
	};
