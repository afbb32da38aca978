/*
 * Opens the system camera with an image-capture intent under request code 12, after storing the
 * activity's imageView in its pictureView field.
 */
package com.belralin.powerpoint;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import com.pelreno.R;

class CameraCaptureClickListener implements View.OnClickListener {
	final PPTActivity activity;
	
	CameraCaptureClickListener(PPTActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.pictureView = (ImageView)activity.findViewById(R.id.imageView);
		Intent newIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The captured result comes back to the activity's onActivityResult under request code 12.
		activity.startActivityForResult(newIntent, 12);
	}

}
