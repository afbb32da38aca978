package com.belralin;

import com.belralin.docviewer.Constant;

/**
 * The About screen's EPUB button: tells whether reading EPUB books is on in this copy.
 */
class EpubClickListener extends AboutFeatureClickListener {

	EpubClickListener(AboutActivity activity) {
		super(activity, "about_epub");
	}

	boolean featureOn() {
		return Constant.isShowEpub && Constant.isCanReadCHMEpub;
	}
}
