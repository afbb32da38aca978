package com.belralin;

import android.view.View;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

/**
 * The About screen's HTML button: tells whether reading HTML pages is on in this copy.
 */
class HtmlClickListener implements View.OnClickListener {

	final AboutActivity activity;

	HtmlClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setTitle(MResource.getIdByName(activity, "string", "about_html"));
		builder.setMessage(MResource.getIdByName(activity, "string",
				Constant.isShowHtml ? "about_feature_on" : "about_feature_off"));
		builder.setPositiveButton(MResource.getIdByName(activity, "string", "ok"),
				new DismissClickListener2());
		builder.show();
	}
}
