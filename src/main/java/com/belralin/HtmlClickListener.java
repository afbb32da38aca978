package com.belralin;

import com.belralin.docviewer.Constant;

/**
 * The About screen's HTML button: tells whether reading HTML pages is on in this copy.
 */
class HtmlClickListener extends AboutFeatureClickListener {

	HtmlClickListener(AboutActivity activity) {
		super(activity, "about_html");
	}

	boolean featureOn() {
		return Constant.isShowHtml;
	}
}
