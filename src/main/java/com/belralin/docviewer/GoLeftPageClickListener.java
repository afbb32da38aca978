/*
 * Turns to the previous page through the viewer, then hides the soft keyboard tied to the
 * toolbar's page-number field.
 */
package com.belralin.docviewer;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class GoLeftPageClickListener implements View.OnClickListener
{
	final HYFDocviewer docViewer;
	
	GoLeftPageClickListener(HYFDocviewer docViewer)
	{
		this.docViewer = docViewer;
	}

	@Override
	public void onClick(final View v)
	{
		boolean currentIsImageFile = Constant.isImageFile;
		docViewer.onToolbarGoLeftPage();

		// The keyboard is hidden after every left turn, using the page-number field's window
		// token, whatever page results.
		InputMethodManager imm = (InputMethodManager) docViewer.mSelf.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(docViewer.mtoolBar.mPageNumber.getWindowToken(), 0);
	}
}
