/*
 * Hides the viewer's bookmark-name dialog without calling clear on it. SaveBookmarkClickListener,
 * by contrast, clears the dialog before hiding it after a successful rename.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

class HideBookmarkDialogClickListener implements DialogInterface.OnClickListener
{
	final HYFDocviewer docViewer;
	
	HideBookmarkDialogClickListener(HYFDocviewer docViewer)
	{
		this.docViewer = docViewer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		docViewer.bookmarkNameDialog.hide();
	}
}
