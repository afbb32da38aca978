/*
 * Toolbar click handler that passes presentation playback to the viewer's onToolbarPptPlay.
 */
package com.belralin.docviewer;

import android.view.View;

class PptPlayClickListener implements View.OnClickListener
{
	final HYFDocviewer docViewer;
	
	PptPlayClickListener(HYFDocviewer docViewer)
	{
		this.docViewer = docViewer;
	}

	@Override
	public void onClick(final View v)
	{
		docViewer.onToolbarPptPlay();
	}
}
