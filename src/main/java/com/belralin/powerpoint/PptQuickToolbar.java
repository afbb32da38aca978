package com.belralin.powerpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageButton;

import com.belralin.docviewer.QuickToolbar;
import com.pelreno.R;

/**
 * Page bar of the presentation editor: previous and next buttons around the "page/total" field.
 */
public class PptQuickToolbar extends QuickToolbar {

	public PptQuickToolbar(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.ppt_quick_toolbar, this, true);
		mGoLeft = (ImageButton) findViewById(R.id.ppt_quick_left);
		mGoRight = (ImageButton) findViewById(R.id.ppt_quick_right);
		mPageNumber = (EditText) findViewById(R.id.ppt_quick_page);
	}
}
