package com.belralin;

import android.view.View;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

/**
 * The About screen's CHM button: tells whether reading CHM books is on in this copy.
 */
class ChmClickListener implements View.OnClickListener {

	final AboutActivity activity;

	ChmClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setTitle(MResource.getIdByName(activity, "string", "about_chm"));
		builder.setMessage(MResource.getIdByName(activity, "string",
				Constant.isShowChm && Constant.isCanReadCHMEpub ? "about_feature_on" : "about_feature_off"));
		builder.setPositiveButton(MResource.getIdByName(activity, "string", "ok"),
				new DismissClickListener2());
		builder.show();
	}
}
