package com.belralin;

import android.view.View;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

/**
 * The About screen's EPUB button: tells whether reading EPUB books is on in this copy.
 */
class EpubClickListener implements View.OnClickListener {

	final AboutActivity activity;

	EpubClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setTitle(MResource.getIdByName(activity, "string", "about_epub"));
		builder.setMessage(MResource.getIdByName(activity, "string",
				Constant.isShowEpub && Constant.isCanReadCHMEpub ? "about_feature_on" : "about_feature_off"));
		builder.setPositiveButton(MResource.getIdByName(activity, "string", "ok"),
				new DismissClickListener2());
		builder.show();
	}
}
