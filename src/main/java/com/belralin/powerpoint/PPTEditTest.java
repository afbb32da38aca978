/*
 * Toolbar whose constructor only inflates ppteditor_test into itself. It looks up no buttons and
 * offers no listener setters.
 */
package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;

import com.belralin.docviewer.QuickToolbar;
import com.pelreno.R;

public class PPTEditTest extends QuickToolbar{

	public PPTEditTest(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.ppteditor_test, this, true);

	}
}
