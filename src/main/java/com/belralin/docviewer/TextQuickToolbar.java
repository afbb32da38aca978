/*
 * Text-document variant of QuickToolbar that inflates its own layout and keeps only the fullscreen
 * button. Every other inherited listener or push setter finds a null button and does nothing.
 */
package com.belralin.docviewer;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageButton;

public class TextQuickToolbar extends QuickToolbar {



	public TextQuickToolbar(Context context) {
		super(context);

		LayoutInflater infla = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int layout = MResource.getIdByName(context, "layout",
				"viewer_text_toolbar");
		infla.inflate(layout, this, true);

		// Clears every inherited view field before binding the one button this layout provides.
		super.mGoRight = null;
		super.mGoLeft = null;
		super.mThumbnail = null;
		super.mPptPlay = null;
		super.mFullscreen = null;
		super.mPageNumber = null;

		super.mFullscreen = (ImageButton) findViewById(MResource.getIdByName(
				context, "id", "texttoolbar_fullscreen"));

	}

}
