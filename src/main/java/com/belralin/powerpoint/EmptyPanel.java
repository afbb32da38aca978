/*
 * Inflates a fixed layout into a FadeLinearLayout and adds no controls or methods, so it offers
 * only the inherited fade-in show and fade-out hide.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;
import com.pelreno.R;

public class EmptyPanel extends FadeLinearLayout {

	public EmptyPanel(Context context) {
		super(context);
		String inflaterService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(inflaterService);
		layoutInflater.inflate(R.layout.ppt_empty_panel_layout, this, true);
	}
}
