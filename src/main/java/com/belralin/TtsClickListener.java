package com.belralin;

import android.view.View;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

/**
 * The About screen's read-aloud button: tells whether reading documents aloud is on in this copy.
 */
class TtsClickListener implements View.OnClickListener {

	final AboutActivity activity;

	TtsClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setTitle(MResource.getIdByName(activity, "string", "about_tts"));
		builder.setMessage(MResource.getIdByName(activity, "string",
				Constant.isReading ? "about_feature_on" : "about_feature_off"));
		builder.setPositiveButton(MResource.getIdByName(activity, "string", "ok"),
				new DismissClickListener2());
		builder.show();
	}
}
