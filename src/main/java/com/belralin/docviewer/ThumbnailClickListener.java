/*
 * Toolbar click handler that hands thumbnail display to the viewer's onToolbarThumbnail.
 */
package com.belralin.docviewer;

import android.view.View;

class ThumbnailClickListener implements View.OnClickListener
{
	final HYFDocviewer docViewer;
	
	ThumbnailClickListener(HYFDocviewer docViewer)
	{
		this.docViewer = docViewer;
	}

	@Override
	public void onClick(final View v)
	{
		docViewer.onToolbarThumbnail();
	}
}
