package com.belralin.docviewer;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Page toolbar of paged documents (PDF, Word, text, pictures): previous and next page, the
 * page number field ("3/10", where a page number is typed to go to it), the formatted-page count,
 * the page map and full screen.
 */
public class PdfQuickToolbar extends QuickToolbar {

	public PdfQuickToolbar(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "viewer_pdf_toolbar"), this, true);
		mGoLeft = (ImageButton) findViewById(MResource.getIdByName(context, "id", "pdftoolbar_go_left"));
		mGoRight = (ImageButton) findViewById(MResource.getIdByName(context, "id", "pdftoolbar_go_right"));
		mThumbnail = (ImageButton) findViewById(MResource.getIdByName(context, "id", "pdftoolbar_thumbnail"));
		mFullscreen = (ImageButton) findViewById(MResource.getIdByName(context, "id", "toolbar_screen"));
		mPageNumber = (EditText) findViewById(MResource.getIdByName(context, "id", "pdftoolbar_page_number"));
		mAllPageNumber = (TextView) findViewById(MResource.getIdByName(context, "id", "pdftoolbar_all_pages"));

	}
}
