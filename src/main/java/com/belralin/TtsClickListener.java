package com.belralin;

import com.belralin.docviewer.Constant;

/**
 * The About screen's read-aloud button: tells whether reading documents aloud is on in this copy.
 */
class TtsClickListener extends AboutFeatureClickListener {

	TtsClickListener(AboutActivity activity) {
		super(activity, "about_tts");
	}

	boolean featureOn() {
		return Constant.isReading;
	}
}
