package com.belralin;

import com.belralin.docviewer.Constant;

/**
 * The About screen's CHM button: tells whether reading CHM books is on in this copy.
 */
class ChmClickListener extends AboutFeatureClickListener {

	ChmClickListener(AboutActivity activity) {
		super(activity, "about_chm");
	}

	boolean featureOn() {
		return Constant.isShowChm && Constant.isCanReadCHMEpub;
	}
}
