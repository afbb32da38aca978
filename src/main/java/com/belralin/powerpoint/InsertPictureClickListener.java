/*
 * Opens the picture browser to insert an image, unless the surface view's point is (0, 0), in
 * which case a short can-not-insert toast is shown instead.
 */
package com.belralin.powerpoint;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import com.pelreno.R;

class InsertPictureClickListener implements View.OnClickListener {
	final PPTActivity activity;
	
	InsertPictureClickListener(PPTActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (0 == activity.surfaceView.getPoint().x && 0 == activity.surfaceView.getPoint().y) {
			Toast.makeText(activity, R.string.can_not_insert_image, Toast.LENGTH_SHORT).show();
		}
		else {
			// pictureView is stored before browsing, as in the camera listener.
			activity.pictureView = (ImageView)activity.findViewById(R.id.imageView);
			activity.openPictureBrowser();
		}
	}

}
