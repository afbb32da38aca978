/*
 * Requests a text box: it hides the insert bar if shown, refuses with a toast when the surface
 * view's point is (0, 0), and otherwise cancels all selections and sends the
 * com.brisaria.action.INSERT_TEXTBOX broadcast.
 */
package com.belralin.powerpoint;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.Toast;
import com.pelreno.R;

class InsertTextBoxClickListener implements View.OnClickListener {
	final PPTActivity activity;
	
	InsertTextBoxClickListener(PPTActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// The insert bar is hidden before the point check, so it closes even when insertion is
		// refused.
		if (activity.insertBar.isShown()) {
			activity.insertBar.hidePanel();
		}
		Point curSlide = activity.surfaceView.getPoint();
		if (0 == curSlide.x && 0 == curSlide.y) {
			Toast.makeText(activity, R.string.can_not_insert_image, Toast.LENGTH_SHORT).show();
		}
		else {
			if (activity.surfaceView != null) {
				activity.surfaceView.cancelAllSelect();
			}
			Intent intent = new Intent("com.brisaria.action.INSERT_TEXTBOX");
			activity.sendBroadcast(intent);
		}
	}

}
