/*
 * Shows a fixed about screen with no title bar, loading its layout by resource name through
 * MResource, and makes flag-gated calls on create, pause and resume.
 */
package com.belralin;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.MResource;

public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title-bar feature has to be requested before setContentView below, or the window has
		// already been built with a title.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;

		// The layout name is fixed, so the same screen is used whatever the display metrics read
		// above report.
		setContentView(MResource.getIdByName(getApplication(), "layout", "about_320_480_tv"));
		if (Constant.isMessagePush) {
			com.umeng.message.f.a(this).g();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (Constant.isStatistics) {
			com.umeng.a.a_2.a(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (Constant.isStatistics) {
			com.umeng.a.a_2.b(this);
		}
	}

}
