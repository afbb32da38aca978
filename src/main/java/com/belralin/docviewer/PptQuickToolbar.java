package com.belralin.docviewer;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Page toolbar of presentations: previous and next slide, the slide number field, the
 * formatted-slide count, the thumbnail strip, the slide show and full screen.
 */
public class PptQuickToolbar extends QuickToolbar {

	public PptQuickToolbar(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "viewer_ppt_toolbar"), this, true);
		mGoLeft = (ImageButton) findViewById(MResource.getIdByName(context, "id", "ppttoolbar_go_left"));
		mGoRight = (ImageButton) findViewById(MResource.getIdByName(context, "id", "ppttoolbar_go_right"));
		mThumbnail = (ImageButton) findViewById(MResource.getIdByName(context, "id", "ppttoolbar_thumbnail"));
		mFullscreen = (ImageButton) findViewById(MResource.getIdByName(context, "id", "toolbar_screen"));
		mPageNumber = (EditText) findViewById(MResource.getIdByName(context, "id", "ppttoolbar_page_number"));
		mAllPageNumber = (TextView) findViewById(MResource.getIdByName(context, "id", "ppttoolbar_all_pages"));
		mPptPlay = (ImageButton) findViewById(MResource.getIdByName(context, "id", "ppttoolbar_play"));
	}
}
