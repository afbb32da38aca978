/*
 * Confirm handler for deleting a bookmark group. It removes the group at the stored index from the
 * shared static bookmark store and refreshes the viewer's list adapter. It then closes the outline
 * dialog if no groups remain, or shows a success toast otherwise.
 */
package com.belralin.docviewer;

import android.content.DialogInterface;

import com.belralin.MenuDialog;
import com.belralin.ToastHelper;

class DeleteBookmarkClickListener implements DialogInterface.OnClickListener
{
	final HYFDocviewer docViewer;
	
	/**
	 * Both values are fixed when the listener is built, so group is the position as it was when
	 * the dialog opened.
	 */
	final private int group;
	final private MenuDialog outLineDialog;
	
	DeleteBookmarkClickListener(
			HYFDocviewer docViewer,
			int group,
			MenuDialog outLineDialog)
	{
		this.docViewer = docViewer;
		this.group = group;
		this.outLineDialog = outLineDialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		HYFDocviewer.mbookmark.removeFile(group);
		docViewer.adapter.notifyDataSetChanged();
		
		// Example: deleting the only remaining group leaves a count of 0, so the outline dialog
		// closes and no toast appears.
		if ( HYFDocviewer.mbookmark.getFileCount() == 0) {
			outLineDialog.dismiss();
		} else {
			// The toast text is the bookmark label string followed directly by the delete-success
			// string, with no separator.
			ToastHelper.getInstance(docViewer.mSelf).showText(docViewer.getResources().getString(MResource.getIdByName(docViewer.getApplication(), "string", "viewer_menu_bookmark")) + docViewer.getResources().getString(MResource.getIdByName(docViewer.getApplication(), "string", "delete_successed")));	
		}
	}
}
