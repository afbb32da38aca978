/*
 * Renames a bookmark using the text from the bookmark-name dialog. A blank name shows a warning
 * and opens the dialog again. A valid name renames the bookmark at the stored group and child,
 * refreshes and expands the list, then clears and hides the dialog.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

import com.belralin.ToastHelper;

class SaveBookmarkClickListener implements DialogInterface.OnClickListener
{
	final HYFDocviewer docViewer;
	
	/**
	 * The group and child indexes are fixed when the listener is built and passed unchanged to
	 * renameBookmark.
	 */
	final private int group;
	final private int child;
	
	SaveBookmarkClickListener(
			HYFDocviewer docViewer,
			int group,
			int child)
	{
		this.docViewer = docViewer;
		this.group = group;
		this.child = child;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		String name = docViewer.bookmarkNameDialog.GetInputText();
		// Empty input, or input that Constant.isWhiteString accepts such as a few spaces, is
		// rejected before renameBookmark is called.
		if (name.length() == 0 || Constant.isWhiteString(name)) {
			ToastHelper.getInstance(docViewer.mSelf).showText(docViewer.getResources().getString(MResource.getIdByName(docViewer.getApplication(), "string", "viewer_warn_not_input_bookmark_name")));
			docViewer.bookmarkNameDialog.showDialog();
		} else {
			// The refresh, expand, clear and hide steps run only if renaming does not throw. On
			// HVException the dialog stays as it is: code 7 gets a toast and all other codes are
			// silent.
			try {
				HYFDocviewer.mbookmark.renameBookmark(group, child, name);
				docViewer.adapter.notifyDataSetChanged();
				docViewer.setBookmarkExpand();
				docViewer.bookmarkNameDialog.clear();
				docViewer.bookmarkNameDialog.hide();
			} catch (HVException e) {
				// 7: a bookmark with this name already exists
				if (e.EBRESULT == 7) {
					ToastHelper.getInstance(docViewer.mSelf).showText(docViewer.getResources().getString(MResource.getIdByName(docViewer.getApplication(), "string", "viewer_warn_bookmark_exist")));
				}
			}
		}
	}
}
