package com.belralin;

import android.view.View;

import com.belralin.docviewer.MResource;

/**
 * An About screen's feature button: a dialog titled with the feature that tells whether it is on
 * in this copy, read at the time of the click.
 */
abstract class AboutFeatureClickListener implements View.OnClickListener {

	final AboutActivity activity;
	private final String title;

	AboutFeatureClickListener(AboutActivity activity, String title) {
		this.activity = activity;
		this.title = title;
	}

	abstract boolean featureOn();

	public void onClick(View v) {
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setTitle(MResource.getIdByName(activity, "string", title));
		builder.setMessage(MResource.getIdByName(activity, "string",
				featureOn() ? "about_feature_on" : "about_feature_off"));
		builder.setPositiveButton(MResource.getIdByName(activity, "string", "ok"),
				new DismissClickListener2());
		builder.show();
	}
}
