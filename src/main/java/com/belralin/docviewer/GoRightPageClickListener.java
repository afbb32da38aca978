/*
 * Turns to the next page through the viewer. Depending on the returned page index, it then hides
 * the keyboard or shows the toolbar.
 */
package com.belralin.docviewer;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class GoRightPageClickListener implements View.OnClickListener
{
	final HYFDocviewer docViewer;
	
	GoRightPageClickListener(HYFDocviewer docViewer)
	{
		this.docViewer = docViewer;
	}

	@Override
	public void onClick(final View v)
	{
		int pageIndex = docViewer.onToolbarGoRightPage();
		// Only a return value of exactly 1 shows the toolbar immediately. Any other value, such as
		// 5, hides the keyboard of the page-number field instead.
		if (pageIndex != 1) {
			InputMethodManager imm = (InputMethodManager) docViewer.mSelf.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(docViewer.mtoolBar.mPageNumber.getWindowToken(), 0);
		} else {
			docViewer.mtoolBar.showImmediately();
		}
	}
}
